/*
 * Assembles a 3D line chart from a data model: each data row becomes a part stacked front to back
 * along z, and a platform, grid and scales are added around the parts. Everything is then joined
 * into a binary sort tree split by planes, and the 3D and 2D bounds are recorded. Settings
 * properties can replace the platform and each scale with other Customizer objects. build needs at
 * least one data row, since the tree starts from parts[0].
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.ChartGraphics;
import com.ralsanex.chart.v1_0.Customizer;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.ColorArray;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.SortTreeInternal;
import com.ralsanex.chart.v1_0.graphics.SortTreeLeaf;
import com.ralsanex.chart.v1_0.graphics.SortTreeNode;
import com.ralsanex.chart.v1_0.graphics.StandardColors;
import com.ralsanex.chart.v1_0.graphics.Transform3D;
import com.ralsanex.chart.v1_0.parts.BinScale;
import com.ralsanex.chart.v1_0.parts.ChartPart;
import com.ralsanex.chart.v1_0.parts.NumericGrid;
import com.ralsanex.chart.v1_0.parts.NumericScale;
import com.ralsanex.chart.v1_0.parts.Platform;
import com.ralsanex.chart.v1_0.parts.Spacer;

public class XYChartConstructor implements ChartConstructor {

	private static final double defaultDepth = 0.8;

	private final boolean DEBUG = false;

	/**
	 * Creates a graphical representation of the given chart data.
	 * @param settings the chart settings used to control graphics creation
	 * @param data the chart data
	 * @return the graphical representation of the chart data.
	 */
	public ChartGraphics build(ChartSettings settings, DataModel data) {
		double depth = settings.getProperty("PartDepth", defaultDepth);
		ChartGraphics graphics = new ChartGraphics();
		ColorArray colors = new StandardColors();
		final int rows = data.getRowCount();
		final int columns = data.getColumnCount();
		// Chart rows equal data rows here; a subclass overriding this count changes both the array
		// size and the z spacing below.
		final int numRows = getChartRowCount(rows);

		ChartPart[] parts = new ChartPart[numRows];

		// pass back the part array for interested parties
		graphics.setParts( parts );

		Transform3D trans;
		// Parts occupy unit slots centered on z = 0: with 4 rows backZ is 2 and the parts sit at z
		// -2, -1, 0 and 1, so the last slot ends at the back plane.
		double backZ = (double)numRows / 2.0;
		double frontZ = -backZ;
		double z = frontZ;

		// draw the parts
		for (int f = 0; f < numRows; f++) {
			trans = Transform3D.translate(0,0,z);
			parts[f] = makeRow(settings, data, f, trans, colors);
			// z stays put only when the chart row count is 1 but the data has several rows, which
			// needs an overridden getChartRowCount; the single part then sits at frontZ.
			if (numRows != 1 || rows == 1)
				z += 1.0;
		}

		Customizer platform3D = new Platform(numRows);
		// A Customizer stored under 3DPlatform replaces the default platform.
		platform3D = (Customizer)settings.getProperty("3DPlatform", platform3D);
		Drawable platformDrawable = platform3D.getDrawable( settings, data );
		SortTreeLeaf stlPlatform = new SortTreeLeaf();
		stlPlatform.addDrawable(platformDrawable);

		// add to the chart graphics the 2D axis
		BinScale binScale = new BinScale(columns, 0, true, true, false);

		Drawable bscale = binScale.getDrawable(settings, data);
		graphics.add2DDrawable(bscale);

		Spacer spacer;

		double scaleIncrement = 10;

		double range = settings.getDataRangeHigh() - settings.getDataRangeLow();
		// Picks a grid step giving about 5 to 10 steps: for a data range of 350 the step grows
		// from 10 to 100, then halves to 50, giving 7 steps.
		while (range / scaleIncrement > 10)
			scaleIncrement *= 10;
		while (range / scaleIncrement < 5)
			scaleIncrement /= 2;

		// An explicit ScaleIncrement property wins over the computed step.
		scaleIncrement = settings.getProperty("ScaleIncrement", scaleIncrement);
		// The int cast truncates toward zero, so a low of 120 with step 50 gives 100, and a low of
		// -75 gives -50.
		double lowLine = (int)(settings.getDataRangeLow() / scaleIncrement) * scaleIncrement;
		spacer = new Spacer(settings, lowLine, scaleIncrement);

		// draw the grid lines
		SortTreeLeaf backDropNode = new SortTreeLeaf();
		trans = Transform3D.translate(0,0,backZ);
		Customizer numericGrid = new NumericGrid(lowLine, scaleIncrement, trans);
		Drawable grid = numericGrid.getDrawable( settings, data );
		backDropNode.addDrawable(grid);
		// The same grid drawable goes into both the 3D backdrop and the 2D view.
		graphics.add2DDrawable(grid);

		Customizer scale;
		double halfWidth = (double)columns/2.0;
		int rightScaleAlignment = 2;
		Point3D upper = new Point3D(halfWidth, 0, backZ);

		scale = new NumericScale(
				columns, lowLine, scaleIncrement, backZ, true, true);
		scale = (Customizer)settings.getProperty("3DRightScale", scale);
		if (scale != null)
			backDropNode.addDrawable(scale.getDrawable( settings, data ));

		// The left 3D scale defaults to null, so it appears only when 3DLeftScale is set.
		scale = null;
		scale = (Customizer)settings.getProperty("3DLeftScale", scale);
		if (scale != null)
			backDropNode.addDrawable(scale.getDrawable( settings, data ));

		scale = new NumericScale(
				columns, lowLine, scaleIncrement, true);
		scale = (Customizer)settings.getProperty("2DLeftScale", scale);
		// Unlike the 3D scales this one has no null check, so 2DLeftScale must hold a Customizer.
		graphics.add2DDrawable(scale.getDrawable( settings, data ));

		// The first separating plane lies between part 0 and part 1.
		z = frontZ + 1.0;

		// now we build the sort tree by adding the parts using the
		// separating planes derived from the z values place for the
		// parts
		SortTreeNode stnRows = parts[0].getSortTree();
		Point3D[] testPoints;
		// Each pass nests the tree built so far with the next part, split by the plane of constant
		// z through the three test points; with 4 rows the planes lie at -1, 0 and 1.
		for (int f = 1; f < numRows; f++) {
			testPoints = new Point3D[]{
					new Point3D(0, 0, z),
					new Point3D(0, 1, z),
					new Point3D(1, 0, z) };
			stnRows = new SortTreeInternal(
					stnRows, parts[f].getSortTree(), testPoints);
			z += 1.0;
		}

		testPoints = new Point3D[]{
				new Point3D(0,0,0),
				new Point3D(1,0,0),
				new Point3D(0,0,1)};
		// The platform is split from all rows by the plane y = 0; the backdrop is then split from
		// both by the plane z = backZ.
		SortTreeNode stn = new SortTreeInternal(stlPlatform, stnRows, testPoints);

		testPoints = new Point3D[]{
				new Point3D(0,0,backZ),
				new Point3D(0,1,backZ),
				new Point3D(1,0,backZ)};
		graphics.setSortTree(new SortTreeInternal(stn, backDropNode, testPoints));

		graphics.setBounds3D( get3DBoundingBox(settings, data, spacer, frontZ, backZ ));
		graphics.setBounds2D( get2DBoundingBox(settings, data, frontZ, backZ ));

		return graphics;
	}

	/*
	 * Utility method to return the bounding box of the 3D graphics.
	 */
	public Point3D[] get3DBoundingBox(ChartSettings settings, DataModel data, Spacer spacer, double baseFrontZ, double baseBackZ)
	{
		final int rows = data.getRowCount();
		final int columns = data.getColumnCount();
		final int nIncr = spacer.valueCount();
		// min is the scaled height of the last spacer value, so the box reaches the top grid line
		// even when it is above the chart height.
		double min = settings.scaleY(spacer.getValue(nIncr-1));

		double left = -columns / (double)2;
		// With 6 columns the box runs in x from -3 to 4.
		double right = columns / (double)2 + 1;

		double lower = 0;
		double height = Math.max( min, settings.getChartHeight() );

		double frontZ = baseFrontZ;
		double backZ = baseBackZ;

		// The first four corners are on the left face and the last four on the right, each going
		// front-bottom, back-bottom, back-top, front-top.
		return new Point3D[] { new Point3D(left, lower, frontZ),
				new Point3D(left, lower, backZ),
				new Point3D(left, height, backZ),
				new Point3D(left, height, frontZ),

				new Point3D(right, lower, frontZ),
				new Point3D(right, lower, backZ),
				new Point3D(right, height, backZ),
				new Point3D(right, height, frontZ)};

	}

	/*
	 * Utility method to return the bounding box of the 2D graphics.  The box
	 * lies in the xy plane.
	 */
	Point3D[] get2DBoundingBox(ChartSettings settings, DataModel data, double baseFrontZ, double baseBackZ)
	{
		final int rows = data.getRowCount();
		final int columns = data.getColumnCount();

		// The flat box sits at z = 0 and starts half a unit left of the 3D box; with 6 columns x
		// runs from -3.5 to 3.
		double left = -columns / (double)2 - 0.5;
		double right = columns / (double)2;

		double lower = 0;
		double height = settings.getChartHeight();

		double atZ = 0;

		return new Point3D[] { new Point3D(left, lower, atZ),
				new Point3D(left, height, atZ),
				new Point3D(right, lower, atZ),
				new Point3D(right, height, atZ) };
	}

	// make a single row
	public ChartPart makeRow(ChartSettings settings, DataModel data, int row, Transform3D trans, ColorArray colors) {
		// Each data row becomes one XYChartRow placed by trans.
		return new XYChartRow(settings, data, row, trans, colors);
	}

	public int getChartRowCount(int dataRows) {
		return dataRows;
	}

	/**
	 * Only view modes 0, 1 and 2 are accepted.
	 */
	public boolean supports(int viewMode) {
		switch (viewMode) {
		case 0:
		case 1:
		case 2:
			return true;
		default:
			return false;
		}
	}
}
