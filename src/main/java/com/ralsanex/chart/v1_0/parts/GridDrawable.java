/*
 * Draws a fixed array of 3D lines in black, such as the grid that BinGrid builds. The array is
 * kept as given.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Line3D;

import java.awt.Color;
import java.awt.Graphics;

class GridDrawable implements Drawable {
    Line3D[] lines_;
    GridDrawable(Line3D[] lines) {
	lines_ = lines;
    }

    public void drawOn(Canvas3D c, Graphics g) {
	for(int i=0;i<lines_.length; i++) {
	    c.drawLine(lines_[i], g, Color.black);
	}
    }
}
