package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.Drawable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** This Drawable and the corresponding builder provide a default
    graphic for the JChart component.
*/
    
class JChartDrawable implements Drawable {
    
    public void drawOn(Canvas3D canvas, Graphics g)
    {
	// Extract information on the area we're being asked to draw
	// into.
	Dimension size = canvas.getSize();
	int width = size.width;
	int height = size.height;

	// Draw a fixed zig-zag line, two pixels thick.
	int xQuan = (int) (width/4.0);
	int yQuan = (int) (height/4.0);
	g.setColor(Color.red);

	g.drawLine(xQuan, (int) (yQuan*2.6),
	  (int) (xQuan*1.6), (int) (yQuan*1.9));
	g.drawLine((int) (xQuan*1.6), (int) (yQuan*1.9),
		   (int) (xQuan*2.2), (int) (yQuan*2.2));
	g.drawLine((int) (xQuan*2.2), (int) (yQuan*2.2),
		   xQuan*3, (int) (yQuan*1.2));
	
	// The same three segments shifted down one pixel give the line its two-pixel thickness.
	g.drawLine(xQuan, (int) (yQuan*2.6)+1,
	  (int) (xQuan*1.6), (int) (yQuan*1.9)+1);
	g.drawLine((int) (xQuan*1.6), (int) (yQuan*1.9)+1,
		   (int) (xQuan*2.2), (int) (yQuan*2.2)+1);
	g.drawLine((int) (xQuan*2.2), (int) (yQuan*2.2)+1,
		   xQuan*3, (int) (yQuan*1.2)+1);

	g.setColor(Color.black);
	
	g.drawRect(xQuan, yQuan, 2*xQuan, 2*yQuan);
	// An inner rectangle one pixel in doubles the frame's thickness.
	g.drawRect(xQuan+1, yQuan+1, 2*xQuan-2, 2*yQuan-2);

	// Compute a usefult type size.
	int fontSize = (yQuan * 3)/4 - 10;
	// For example, height 200 gives yQuan 50 and (150/4)-10 = 27, which is capped to 24. Text is
	// skipped at size 8 or less.
	if (fontSize>24) fontSize=24;
	if (fontSize>8) {
	    Font font = new Font("TimesRoman", Font.BOLD, fontSize);
	    g.setFont(font);
	    FontMetrics metrics = g.getFontMetrics();
	    String text = "JChart";
	    int stringWidth = metrics.stringWidth(text);
	    // The text is centred on 2*xQuan, the frame's middle, and sits just below the frame's
	    // bottom edge at 3*yQuan.
	    int x = 2*xQuan - stringWidth/2;
	    int y = 3*yQuan + metrics.getHeight() + 5;
	    g.drawString(text, x, y);
	}
    }	
}
