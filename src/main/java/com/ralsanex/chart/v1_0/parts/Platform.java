/*
 * Builds the base the chart stands on and returns all of its parts as one CompoundDrawable. It
 * makes a box one unit wide per column and one unit deep per row, plus padding front and back,
 * drawn as polygons. Column labels and divider ticks are marked on the rear face. Row labels, or
 * the column variable name when there is a single row, go on the right-hand side face. Grid lines
 * are drawn on the top face at y = 0. Labels use the "romans" stroke font, squeezed horizontally
 * so each fits within 0.9 units.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.Customizer;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Font3D;
import com.ralsanex.chart.v1_0.graphics.Font3DLoader;
import com.ralsanex.chart.v1_0.graphics.Line3D;
import com.ralsanex.chart.v1_0.graphics.Markings3D;
import com.ralsanex.chart.v1_0.graphics.Markings3DDrawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3DDrawable;
import com.ralsanex.chart.v1_0.graphics.ScaledFont3D;
import com.ralsanex.chart.v1_0.graphics.Transform3D;

import java.awt.Color;
import java.util.Vector;

public class Platform implements Customizer
{
	private static final double defaultBasePad = 0.25;
	private static final double defaultBaseHeight = 0.5;
	private static final Color defaultPlatformColor = Color.lightGray;
	private static final Color defaultPlatformLabelColor = Color.black;

	int rows_;

	public Platform(int rows)
	{
		rows_ = rows;
	}

	public Drawable getDrawable(ChartProperties properties, DataModel data)
	{
		double basePad = properties.getProperty("BasePad",
			defaultBasePad);
		double baseHeight = properties.getProperty("PlatformHeight",
			defaultBaseHeight);
		Color platformColor = (Color) properties.getProperty("PlatformColor",
			defaultPlatformColor);
		Color platformLabelColor = (Color)
			properties.getProperty("PlatformLabelColor",
			defaultPlatformLabelColor);
		int cols = data.getColumnCount();
		// The rear and front faces lie at plus or minus half the depth; for example, 3 rows with a
		// pad of 0.25 put them at z = -1.75 and z = 1.75.
		double rearZ = -rows_/2. - basePad;
		double frontZ = rows_/2. + basePad;
		Vector drawables = new Vector();
		// The box is cols wide, rows_ + 2*basePad deep and baseHeight tall, built from a point at
		// y = -baseHeight.
		Bar bar = new Bar(new Point3D(0, -baseHeight, 0),
			cols, rows_ + 2*basePad, baseHeight, platformColor);
		Polygon3D[] polys = bar.polygons();
		for (int i = 0; i < polys.length; i++)
		{
			drawables.addElement(new Polygon3DDrawable(polys[i]));
		}
		Font3D f3d = Font3DLoader.load("romans");
		double fontHeight = baseHeight*.8;
		ScaledFont3D f = new ScaledFont3D(f3d, fontHeight, true);
		double faux = 0.1;
		double x = -cols/2.;
		// With baseHeight 0.5 the baseline is at -0.45 - maxDescent, which lifts the text a tenth
		// of the base height off the bottom.
		double y = -baseHeight - f.getMaxDescent() + baseHeight*faux;
		// These three points fix the rear-face plane z = rearZ on which the column markings are
		// laid.
		Point3D[] labPlane = new Point3D[3];
		labPlane[0] = new Point3D(0, 0, rearZ);
		labPlane[1] = new Point3D(0, 1, rearZ);
		labPlane[2] = new Point3D(1, 0, rearZ);
		double d = 0.5;
		// Text is drawn at half its natural width by default.
		Transform3D reTransform =  Transform3D.scale(d, 1, 1);
		Vector topline = new Vector();
		for (int i = 0; i < cols; i++)
		{
			String lab = data.getColumnLabel(i);
			double w = f.stringWidth(lab)*d;
			double target = 0.9;
			Transform3D thisTrans = reTransform;
			// Labels wider than 0.9 are squeezed to exactly 0.9: w = 1.8 at d = 0.5 gives d1 = 0.5
			// * (1/1.8) * 0.9 = 0.25, and the new width is 0.9.
			if (w > target)
			{
				double d1 = d*(1/w)*target;
				thisTrans = Transform3D.scale(d1, 1, 1);
				w = f.stringWidth(lab)*d1;
			}
			// Column i spans x to x+1, so offsetting by 0.5 - w/2 centres the label on it.
			Point3D o = new Point3D(x + 0.5 - w/2, y, rearZ);
			Vector vlab = f.stringLines(lab, o, thisTrans);
			// A vertical tick at each column's right edge runs from the top to the bottom of the
			// base, and a matching top line runs from the rear face to the front face.
			vlab.addElement(new Line3D(new Point3D(x+1, 0, rearZ),
				new Point3D(x+1, -baseHeight, rearZ)));
			Markings3D labMark = new Markings3D(labPlane, vlab);
			Markings3DDrawable lmd = new Markings3DDrawable(labMark,
				platformLabelColor);
			drawables.addElement(lmd);
			Line3D gl = new Line3D(new Point3D(x+1, 0, rearZ),
				new Point3D(x+1, 0, frontZ));
			topline.addElement(gl);
			x += 1;
		}
		// Rotating 90 degrees about Y turns the text so it runs along z on the side face at x =
		// cols/2.
		Transform3D reTransform1 = new Transform3D(
			Transform3D.rotateY(90), Transform3D.scale(d, 1, 1));
		x = cols/2.;
		labPlane = new Point3D[3];
		labPlane[0] = new Point3D(x, 0, 0);
		labPlane[1] = new Point3D(x, 1, 0);
		labPlane[2] = new Point3D(x, 0, 1);
		// Only multi-row data gets per-row labels; a single row gets the column variable name
		// centred at z = 0.
		if (rows_ != 1)
		{
			// z0 starts at -rows_/2, so row i spans z0 to z0+1.
			double z0 = rearZ + basePad;
			for (int i = 0; i < rows_; i++)
			{
				String lab = data.getRowLabel(i);
				double w = f.stringWidth(lab)*d;
				double target = 0.9;
				Transform3D thisTrans = reTransform1;
				if (w > target)
				{
					double d1 = d*(1/w)*target;
					thisTrans = new Transform3D(
						Transform3D.rotateY(90),
						Transform3D.scale(d1, 1, 1));
					w = f.stringWidth(lab)*d1;
				}
				Point3D o = new Point3D(x, y, z0 + 0.5 - w/2);
				Vector vlab = f.stringLines(lab, o, thisTrans);
				// Row 0 gets no tick or top line, so dividers appear only between rows; each top
				// line spans the full width from -x to x.
				if ( i != 0 )
				{
					vlab.addElement(new Line3D(new Point3D(x, 0, z0),
						new Point3D(x, -baseHeight, z0)));
					Line3D gl = new Line3D(new Point3D(-x, 0, z0),
						new Point3D(x, 0, z0));
					topline.addElement(gl);
				}
				Markings3D labMark = new Markings3D(labPlane, vlab);
				Markings3DDrawable lmd = new Markings3DDrawable(labMark,
					platformLabelColor);
				drawables.addElement(lmd);
				z0 += 1;
			}
		}
		else
		{
			String lab = data.getColumnVariableName();
			double w = f.stringWidth(lab)*d;
			double target = 0.9;
			Transform3D thisTrans = reTransform1;
			if (w > target)
			{
				double d1 = d*(1/w)*target;
				thisTrans = new Transform3D(
					Transform3D.rotateY(90),
					Transform3D.scale(d1, 1, 1));
				w = f.stringWidth(lab)*d1;
			}
			Point3D o = new Point3D(x, y, -w/2);
			Vector vlab = f.stringLines(lab, o, thisTrans);
			Markings3D labMark = new Markings3D(labPlane, vlab);
			Markings3DDrawable lmd = new Markings3DDrawable(labMark,
				platformLabelColor);
			drawables.addElement(lmd);
		}
		// These points set the plane y = 0, where the top grid lines lie.
		Point3D[] gp = new Point3D[3];
		gp[0] = new Point3D(0, 0, 0);
		gp[1] = new Point3D(0, 0, 1);
		gp[2] = new Point3D(1, 0, 0);
		Markings3D topMark = new Markings3D(gp, topline);
		Markings3DDrawable topDraw = new Markings3DDrawable(topMark, Color.black);
		drawables.addElement(topDraw);
		return new CompoundDrawable(drawables);
	}
}
