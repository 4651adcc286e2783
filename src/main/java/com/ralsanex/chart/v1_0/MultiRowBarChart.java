package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.graphics.Transform3D;
import com.ralsanex.chart.v1_0.parts.BarChartMultiRowColumn;
import com.ralsanex.chart.v1_0.parts.ChartPart;

/** A small subclass of BarChartBase that gives every row of data its
    own chart row. */
public class MultiRowBarChart extends BarChartBase {
    protected ChartPart makePart(ChartProperties props, DataModel data,
				 int column, Transform3D trans)
    {
	return new BarChartMultiRowColumn(props, data, column, trans);
    }

    protected int chartRows(int modelRows)
    {
	// There is one chart row per model row, so depth grows with the model's row count.
	return modelRows;
    }
}
