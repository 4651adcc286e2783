/*
 * Holds what one chart part draws: a sort tree of 3D geometry, plus lists of polygon arrays,
 * clickables and line vectors that are drawn flat. Subclasses fill these through setSortTree and
 * the protected add methods. add3DTo and add2DTo then push the contents into a Canvas3D.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.ClickableDrawable;
import com.ralsanex.chart.v1_0.graphics.Line3D;
import com.ralsanex.chart.v1_0.graphics.Markings3D;
import com.ralsanex.chart.v1_0.graphics.Markings3DDrawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3D;
import com.ralsanex.chart.v1_0.graphics.SortTreeNode;

import java.awt.Color;
import java.util.Vector;

public class ChartPart {
    private SortTreeNode stn_;
    /**
     * Each element is the Polygon3D array from one add2DPolygons call.
     */
    private Vector twoDPolygons_ = new Vector(); 
    private Vector twoDClickables_ = new Vector(); 
    /**
     * Each element is a Vector of Line3D from one add2DLines call.
     */
    private Vector twoDLines_ = new Vector(); 
    /**
     * Must be called before add3DTo, which uses the tree directly.
     */
    protected void setSortTree(SortTreeNode stn) {
	stn_ = stn;
    }

    public SortTreeNode getSortTree() {return stn_;}

    /**
     * Returns the internal list itself, so changes made by a caller show up in add2DTo.
     */
    public Vector get2DPolygons() {return twoDPolygons_;}

    public Vector get2DClickables() {return twoDClickables_;}

    protected void add3DTo(Canvas3D c) {
	stn_.addTo(c);
    }

    /**
     * Flattens every stored polygon and line with zeroZ. All the lines are merged into one black
     * Markings3D drawable. Clickables are added as they are.
     */
    public void add2DTo(Canvas3D c) {
	for(int i=0; i<twoDPolygons_.size(); i++) {
	    Polygon3D[] pp = (Polygon3D[]) twoDPolygons_.elementAt(i);
	    for(int j=0; j<pp.length; j++) {
		c.addPolygon(pp[j].zeroZ());
	    }
	}
	for(int i=0; i<twoDClickables_.size(); i++) {
	    c.addClickable((ClickableDrawable) twoDClickables_.elementAt(i));
	}

	Vector zeroZLines = new Vector();
	for (int i=0; i<twoDLines_.size(); i++) {
	    Vector v = (Vector) twoDLines_.elementAt(i);
	    for(int j=0; j<v.size(); j++) {
		Line3D l = (Line3D) v.elementAt(j);
		zeroZLines.addElement(l.zeroZ());
	    }
	}
	// These test points span the plane z = 0, which is where every flattened line lies.
	Point3D[] textTestPoints = new Point3D[3];
	textTestPoints[0] = new Point3D(0, 0, 0);
	textTestPoints[1] = new Point3D(0, 1, 0);
	textTestPoints[2] = new Point3D(1, 0, 0);
	Markings3D text = new Markings3D(textTestPoints,
					 zeroZLines);
	Markings3DDrawable textDrawable = new Markings3DDrawable(text,
								 Color.black);
	c.addDrawable(textDrawable);
    }

    protected void add2DPolygons(Polygon3D[] pp) {
	twoDPolygons_.addElement(pp);
    }

    protected void add2DClickable(ClickableDrawable cd) {
	twoDClickables_.addElement(cd);
    }

    protected void add2DLines(Vector lines) {
	twoDLines_.addElement(lines);
    }
}
