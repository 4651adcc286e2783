/*
 * Lays out a bar-chart column whose rows stack on top of one another at a single x and z position,
 * by overriding the layout values, the sorting test points and the bottom-height step of
 * BarChartColumnPart.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Transform3D;

public class BarChartStack extends BarChartColumnPart {
    public BarChartStack(ChartProperties props,
			 DataModel data,
			 int col,
			 Transform3D baseTransform) {
	init(props, data, col, baseTransform);
    }

    protected void chartTypeSpecificInit(ChartProperties props,
					 DataModel data) {
	xSpacing_ = 0.;
	xCenterStart_ = 0.5;
	
	// Zero z spacing and a zero z start put every row at the same depth, so the rows differ only
	// in height.
	zSpacing_ = 0.;
	zCenterStart_ = 0.;
	barWidth_ = props.getProperty("PartWidth", 0.8);
	barDepth_ = props.getProperty("PartDepth", 0.8);
    }

	/**
	 * Returns three points spanning the horizontal plane at height y. The x and z arguments are
	 * not used.
	 */
	protected Point3D[] sortPoints(double x, double y, double z) {
	Point3D[] testPoints = new Point3D[3];
	testPoints[0] = new Point3D( 0., y, 0.);
	testPoints[1] = new Point3D( 1., y, 0.);
	testPoints[2] = new Point3D( 0., y, 1.);
	return testPoints;
    }
    
	/**
	 * Each bar starts where the one below it ended: a bottom of 2 and a height of 3 give 5.
	 */
	protected double newYBottom(double currentYBottom, double barHeight) {
	return currentYBottom + barHeight;
    }
}
