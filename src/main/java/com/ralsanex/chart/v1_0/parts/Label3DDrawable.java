/*
 * Draws a text label made of 3D stroke lines in black. The lines are copied from the Vector into
 * an array once. transform replaces each line with its transformed result, changing the label in
 * place, which BinScale uses to turn row labels.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Line3D;
import com.ralsanex.chart.v1_0.graphics.Transform3D;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

class Label3DDrawable implements Drawable {
    Line3D[] lines_;
    public Label3DDrawable(Vector lines) {
	lines_ = new Line3D[lines.size()];
	for(int i=0; i<lines_.length; i++) {
	    lines_[i] = (Line3D) lines.elementAt(i);
	}
    }
    
    public void drawOn(Canvas3D c, Graphics g) {
	for(int i=0; i<lines_.length; i++)
	    c.drawLine(lines_[i], g, Color.black);
    }

    public void transform(Transform3D t) {
	for(int i=0; i<lines_.length; i++) {
	    lines_[i] = lines_[i].transform(t);
	}
    }
}
