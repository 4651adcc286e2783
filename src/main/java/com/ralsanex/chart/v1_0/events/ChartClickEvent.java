/*
 * Carries a data model with parallel row and column index arrays, so element i names one cell of
 * the model, and getValue reads that cell back through the model.
 */
package com.ralsanex.chart.v1_0.events;

import com.ralsanex.chart.v1_0.DataModel;

public class ChartClickEvent {
  DataModel data_;

  int[] row_;
  int[] column_;

  public ChartClickEvent(DataModel data, int[] row, int[] col) {
    data_=data;
    row_=row;
    column_=col;
  }

  public int getRow(int element) {
    return row_[element];
  }

  public int getColumn(int element) {
    return column_[element];
  }

  /**
   * The count comes from the row array alone, so the column array must be at least as long.
   */
  public int getValueCount() {
    return row_.length;
  }

  public double getValue(int element) {
    return data_.getValue(row_[element], column_[element]);
  }

  public DataModel getDataModel() {
    return data_;
  }
}
