/*
 * Builds the stacked-area time chart panel by giving NumDateChart a placeholder title and colours
 * and installing a DateStackedAreaCanvas with the multiplying flag set. It then draws titles and
 * lays out. The 3D switch is passed on to that canvas.
 */
package shiva.nm.monitor.charts.homegrown;

import com.ralsanex.chart.v1_0.DataModel;

import java.awt.Color;

public class DateStackedArea extends NumDateChart
{
  public DateStackedArea(DataModel dataModel, boolean view3D)
  { super(dataModel, true, "History chart - no data ready yet", Color.black, Color.lightGray);
    cChart = new DateStackedAreaCanvas(dataModel, view3D, true);
        
    drawTitles(dataModel);

    layoutChart();
  }
  
  public void setDisplay(boolean view3D, boolean redrawMe)
  { getChart().setDisplay(view3D, redrawMe); 
  }

  public DateStackedAreaCanvas getChart()
  { return (DateStackedAreaCanvas)cChart; }
}
