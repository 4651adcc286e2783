/*
 * Draws a fixed list of drawables in order. When a font is given, it is first set on the Graphics,
 * so the members drawn after it see that font unless they change it.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.Drawable;

import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

class CompoundDrawable implements Drawable {
    Drawable[] drawables_;
    Font font_;
    public CompoundDrawable(Vector v) {
	this(v, null);
    }
    
    public CompoundDrawable(Vector v, Font f) {
	// Copies the Vector into an array once, so later changes to the Vector are not seen.
	drawables_ = new Drawable[v.size()];
	for(int i=0; i<drawables_.length; i++) {
	    drawables_[i] = (Drawable) v.elementAt(i);
	}
	font_ = f;
    }
    
    public void drawOn(Canvas3D c, Graphics g) {
	if(font_ != null)
	    g.setFont(font_);
	for(int i = 0; i<drawables_.length; i++) {
	    drawables_[i].drawOn(c, g);
	}
    }
}
