/*
 * Builds a limit chart panel whose canvas comes from createChart, which the constructor calls
 * before the layout. Data and limits reach the canvas through onDataReady.
 */
package shiva.nm.monitor.charts.homegrown;

import com.ralsanex.chart.v1_0.DataModel;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.util.Vector;

public class LimitChart extends NumDateChart
{
  Label lTitle;
  Label lXAxis;
  Label lYAxis;
  Vector limitVector;

  /**
   * Uses a default title saying that no data is ready.
   */
  public LimitChart(Color normalColour, 
                    Color bgColour,
                    Color chartColour,
                    Color textColour,
                    boolean fillMode) 
  { this(normalColour, bgColour, chartColour, 
         textColour, fillMode, 
         "Limit Chart - no usable data available yet");
  }
  
  public LimitChart(Color normalColour, 
                    Color bgColour,
                    Color chartColour,
                    Color textColour,
                    boolean fillMode,
                    String title)
  { super(null, true, title, textColour, bgColour);
    setLayout(new GridBagLayout());
    setBackground(bgColour);
    
    cChart = createChart(normalColour, bgColour, chartColour, textColour, fillMode);

    layoutChart();
  }
  
  public LimitChartCanvas createChart(Color normalColour, 
                                      Color bgColour,
                                      Color chartColour,
                                      Color textColour,
                                      boolean fillMode)
  { 
    return new LimitChartCanvas(normalColour, bgColour, chartColour, 
           textColour, fillMode, true);
  }
  
  /**
   * Always keeps the model and limits, but passes them to the canvas and redraws the titles only
   * while isActive is set.
   */
  public void onDataReady(DataModel dm, Vector limitVector)
  { chartDataModel = dm;
    this.limitVector = limitVector;

    if (isActive) 
    { ((LimitChartCanvas)cChart).onDataReady(chartDataModel, limitVector);
      drawTitles(chartDataModel);
    }
  }
}
