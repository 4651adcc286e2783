/*
 * Wraps one DataModel reference so a DataUpdateListener can retrieve it through getData.
 */
package com.ralsanex.chart.v1_0.events;

import com.ralsanex.chart.v1_0.DataModel;

public class DataUpdateEvent {
  DataModel data_;

  public DataUpdateEvent(DataModel d) {
    data_=d;
  }

  public DataModel getData() {
    return data_;
  }
}
