/*
 * Declares the single method that receives a DataUpdateEvent carrying a data model.
 */
package com.ralsanex.chart.v1_0.events;

public interface DataUpdateListener {
  public void dataUpdate(DataUpdateEvent e);
}
