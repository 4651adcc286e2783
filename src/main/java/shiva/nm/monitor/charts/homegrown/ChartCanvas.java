/*
 * Holds a data model and the minimum and maximum tick counts for a number scale (3 and 8 unless
 * setJumps changes them), and finds the tallest stacked column. Data update events are accepted
 * and do nothing here.
 */
package shiva.nm.monitor.charts.homegrown;

import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.events.DataUpdateEvent;
import com.ralsanex.chart.v1_0.events.DataUpdateListener;

import java.awt.Canvas;

public class ChartCanvas extends Canvas implements DataUpdateListener
{
  int minJumps, maxJumps;
  public DataModel chartDataModel;
  
  public ChartCanvas(DataModel chartDataModel)
  {
    this.chartDataModel = chartDataModel;
    minJumps = 3;
    maxJumps = 8;
  }

  public void setJumps(int minJumps, int maxJumps)
  {        
    this.minJumps = minJumps;
    this.maxJumps = maxJumps;
  }

  public double getStackedRangeHigh() { return getStackedRangeHigh(chartDataModel); }

  /**
   * Sums the rows of each column and keeps the largest sum, starting from 0, so a model with no
   * columns or only negative totals gives 0; e.g. columns {2,3} and {4,4} give totals 5 and 8, so
   * the result is 8.
   */
  public double getStackedRangeHigh(DataModel dataModel)
  { double high = 0;
    double total = 0;
    for(int c = 0; c < dataModel.getColumnCount(); ++c)
    { total = 0;
      for(int r = 0; r < dataModel.getRowCount(); ++r)
         total += dataModel.getValue(r, c);
      high = Math.max(high, total);
    }
    return high;
  }

  public void dataUpdate(DataUpdateEvent due)
  {
  }
}
