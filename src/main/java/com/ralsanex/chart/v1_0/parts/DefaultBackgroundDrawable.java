/*
 * Paints the whole canvas light gray and draws two nested raised 3D borders, 10 and 11 pixels in
 * from each edge, framing the chart area.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.Drawable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

class DefaultBackgroundDrawable implements Drawable {
    public void drawOn(Canvas3D c, Graphics g) {
	Dimension d = c.size();
	g.setColor(Color.lightGray);
	g.fillRect(0, 0, d.width, d.height);
	g.draw3DRect(10, 10, d.width-2*10, d.height-2*10, true);
	g.draw3DRect(10+1, 10+1, d.width-2*(10+1), d.height-2*(10+1), true);
    }
}
