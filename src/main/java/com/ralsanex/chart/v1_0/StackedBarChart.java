package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.graphics.Transform3D;
import com.ralsanex.chart.v1_0.parts.BarChartStack;
import com.ralsanex.chart.v1_0.parts.ChartPart;

/** A class for creating charts where the bars in each
 * row (or column) are adjacent and drawn heaped on
 * each other.
 */


public class StackedBarChart extends BarChartBase {

 protected ChartPart makePart(
  ChartProperties properties, DataModel data,
  int row, Transform3D transform
 ) {

  // The row argument picks the stack. chartRows returning 1 means the chart builds only a single
  // part.
  return new BarChartStack(properties, data, row, transform);
 }

 protected int chartRows(int dataRows) {
  return 1;
 }
}
