/*
 * Lays out a bar-chart column whose rows stand one behind another along z, by overriding the
 * layout values and the sorting test points of BarChartColumnPart.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Transform3D;

public class BarChartMultiRowColumn extends BarChartColumnPart {
    public BarChartMultiRowColumn(ChartProperties props,
				  DataModel data,
				  int col, 
				  Transform3D baseTransform) {
	init(props, data, col, baseTransform);
    }

    protected void chartTypeSpecificInit(ChartProperties props, 
					 DataModel data) {
	xSpacing_ = 0.;
	xCenterStart_ = 0.5;

	zSpacing_ = 1.;
	// Centers the rows around z = 0. With 4 rows the first center is -4/2 + 0.5 = -1.5, and a
	// spacing of 1 gives -0.5, 0.5 and 1.5 for the rest.
	zCenterStart_ = -data.getRowCount()/2. + 0.5;
	
	// When PartWidth or PartDepth is not set, the bar width or depth falls back to 0.8 of a cell.
	barWidth_ = props.getProperty("PartWidth", 0.8);
	barDepth_ = props.getProperty("PartDepth", 0.8);
    }

	/**
	 * Returns three points spanning the plane at depth z. The x and y arguments are not used.
	 */
	protected Point3D[] sortPoints(double x, double y, double z) {
	Point3D[] testPoints = new Point3D[3];
	testPoints[0] = new Point3D( 0., 0., z);
	testPoints[1] = new Point3D( 0., 1., z);
	testPoints[2] = new Point3D( 1., 0., z);
	return testPoints;
    }
}
