/*
 * Declares the one method through which a ChartClickEvent is delivered.
 */
package com.ralsanex.chart.v1_0.events;

public interface ChartClickListener {
  public void chartClick(ChartClickEvent e);
}
