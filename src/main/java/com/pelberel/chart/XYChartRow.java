/*
 * Turns one data row into a 3D line: each pair of neighbouring column values becomes a thin box
 * that slopes from the left value to the right one over one unit of x. The boxes are chained left
 * to right into a sort tree split by planes of constant x. Each box's front face is also added as
 * 2D geometry.
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.ColorArray;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3D;
import com.ralsanex.chart.v1_0.graphics.SortTreeInternal;
import com.ralsanex.chart.v1_0.graphics.SortTreeLeaf;
import com.ralsanex.chart.v1_0.graphics.SortTreeNode;
import com.ralsanex.chart.v1_0.graphics.Transform3D;
import com.ralsanex.chart.v1_0.parts.ChartPart;

import java.awt.Color;

public class XYChartRow extends ChartPart {

	private static final double defaultDepth = 0.8;
	private static final double defaultThickness = 0.1;
	private static final boolean defaultShowOutline = false;

	/**
	 * One slab between two values, built in a local frame with x from 0 to 1 and then moved by
	 * transform; faces[0] and frontFace[0] are the same polygon.
	 */
	public class XYRowSegment {

		private Polygon3D[] faces;
		private Polygon3D[] frontFace;

		public XYRowSegment(double leftValue, double rightValue,
				double thickness, double depth, Transform3D transform, Color c, boolean isChart3D) {
			double halfthick = thickness / 2;
			double range = 1 - depth;

			// zOff centers the slab in a unit-deep slot: depth 0.8 gives zOff 0.1, so the front
			// lies at 0.1 and the back, shifted by depth, at 0.9.
			double zOff = range / 2;

			// define the corners
			Point3D left1raw = new Point3D(0, leftValue+halfthick, zOff);
			// Each end is thickness tall, centered on its value.
			Point3D left2raw = new Point3D(0, leftValue-halfthick, zOff);
			Point3D right1raw = new Point3D(1, rightValue+halfthick, zOff);
			Point3D right2raw = new Point3D(1, rightValue-halfthick, zOff);

			Point3D p1 = transform.transform(left1raw);
			Point3D p2 = transform.transform(right1raw);
			Point3D p3 = transform.transform(right2raw);
			Point3D p4 = transform.transform(left2raw);

			// create the back
			Transform3D backTrans = Transform3D.translate(0,0,depth);
			// The back corners are the transformed front corners pushed by depth along z, so p8,
			// p7, p6 and p5 mirror p1, p2, p3 and p4.
			Point3D p8 = backTrans.transform(p1);
			Point3D p7 = backTrans.transform(p2);
			Point3D p6 = backTrans.transform(p3);
			Point3D p5 = backTrans.transform(p4);

			// define the faces
			faces = new Polygon3D[6];
			frontFace = new Polygon3D[1];

			// front
			faces[0] = new Polygon3D(4, c);
			faces[0].addPoint(p1);
			faces[0].addPoint(p2);
			faces[0].addPoint(p3);
			faces[0].addPoint(p4);
			frontFace[0] = faces[0];

			// The flag comes from the ShowOutline setting; since the front polygon is shared with
			// faces[0], it marks the 3D face too.
			frontFace[0].setHighlight(isChart3D);

			// back
			faces[1] = new Polygon3D(4, c);
			faces[1].addPoint(p5);
			faces[1].addPoint(p6);
			faces[1].addPoint(p7);
			faces[1].addPoint(p8);

			// top
			faces[2] = new Polygon3D(4, c);
			faces[2].addPoint(p1);
			faces[2].addPoint(p8);
			faces[2].addPoint(p7);
			faces[2].addPoint(p2);

			// bottom
			faces[3] = new Polygon3D(4, c);
			faces[3].addPoint(p3);
			faces[3].addPoint(p6);
			faces[3].addPoint(p5);
			faces[3].addPoint(p4);

			// side 1
			faces[4] = new Polygon3D(4, c);
			faces[4].addPoint(p1);
			faces[4].addPoint(p4);
			faces[4].addPoint(p5);
			faces[4].addPoint(p8);

			// side 2
			faces[5] = new Polygon3D(4, c);
			faces[5].addPoint(p2);
			faces[5].addPoint(p7);
			faces[5].addPoint(p6);
			faces[5].addPoint(p3);
		}

		public Polygon3D[] polygons() {
			return faces;
		}

		public Polygon3D[] front() {
			return frontFace;
		}
	}

	private final boolean DEBUG = false;

	public XYChartRow(ChartSettings settings, DataModel data, int row, Transform3D transform, ColorArray colors) {

		double depth, thickness;
		double y1, y2;

		Color c = settings.getColor(row, 0, colors.color(row), 0);
		depth = settings.getProperty("PartDepth", defaultDepth);
		thickness = settings.getProperty("LineThickness", defaultThickness);

		// ShowOutline defaults to false when the setting is absent.
		boolean showOutline = ((Boolean)settings.getSetting("ShowOutline", new Boolean(defaultShowOutline))).booleanValue();

		int dataLength = data.getColumnCount();
		// Centers the segments on x = 0: with 5 columns x starts at -2 and the four segments cover
		// -2 to 2.
		double x = -(dataLength - 1) / 2.0;
		// The thickness/2 lift cancels the lower half-thickness, so each box's lower edge sits
		// exactly at its scaled value.
		Transform3D trans = new Transform3D(transform, Transform3D.translate(x, thickness/2, 0));

		// The first segment reads columns 0 and 1, so the row needs at least two columns.
		y1 = settings.getScaledValue(data, row, 0);
		y2 = settings.getScaledValue(data, row, 1);

		XYRowSegment segment = new XYRowSegment(y1, y2, thickness, depth,
				trans, c, showOutline);
		add2DPolygons(segment.front());
		SortTreeNode stnPrevious = new SortTreeLeaf(segment.polygons());
		SortTreeLeaf stlNew;

		// Column c joins values c and c+1, reusing the previous right value as the new left one.
		for (int column = 1; column < dataLength - 1; column++) {
			y1 = y2;
			y2 = settings.getScaledValue(data, row, column + 1);
			x += 1;
			trans = new Transform3D(transform, Transform3D.translate(x, thickness/2, 0));

			segment = new XYRowSegment(y1, y2, thickness, depth, trans, c, showOutline);
			stlNew = new SortTreeLeaf(segment.polygons());
			add2DPolygons(segment.front());

			// The tree grows left-nested, with each new segment split from all earlier ones by the
			// plane of constant x where they meet.
			stnPrevious = new SortTreeInternal(stnPrevious, stlNew, getTestPoints(x));
		}

		setSortTree(stnPrevious);
	}

	/**
	 * The three points span the plane of constant x through the given value.
	 */
	public Point3D[] getTestPoints(double x) {
		Point3D[] testPoints = new Point3D[]{
				new Point3D(x, 0, 0),
				new Point3D(x, 0, 1),
				new Point3D(x, 1, 1)};
		return testPoints;
	}
}
