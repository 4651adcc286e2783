package shiva.nm.monitor.charts;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.Drawable;

import java.awt.Graphics;

/*
 * This class is the code that actually gets called by the chart during
 * drawOn(). It is handed out by ShivaCustomizer and currently draws nothing.
 */

class ShivaCustomizerDrawable implements Drawable 
{
    public ShivaCustomizerDrawable()
    {
    }
    
    // this method should do the drawing
    public void drawOn(Canvas3D c, Graphics g)
    {
		// The size is fetched and discarded. Nothing depends on it.
		c.getSize();
    }
}
