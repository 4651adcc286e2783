/*
 * Paints the legend in screen pixels. It measures every label to size a background strip and
 * places the strip with the RelativePosition. It then draws each item left to right as a bevelled
 * colour swatch followed by its text, and finishes with a sunken two-line border. colors_ must
 * have at least as many entries as legendItems_.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.RelativePosition;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

class SingleRowLegendDrawable implements Drawable
{
    String[]         legendItems_;
    Color[ ]         colors_;
    RelativePosition position_;
    Font             legendFont_;
    int              boxSize_;
    Color            textColor_;
    Color            backgroundColor_;

    public SingleRowLegendDrawable(String[ ]         legendItems,
                                   Color[ ]          colors,
                                   RelativePosition  position,
                                   Font              legendFont,
                                   int               boxSize,
                                   Color             textColor,
                                   Color             backgroundColor)
    {
        legendItems_     = legendItems;
        colors_          = colors;
        position_        = position;
        legendFont_      = legendFont;
        boxSize_         = boxSize;
        textColor_       = textColor;
        backgroundColor_ = backgroundColor;
    }

    public void drawOn( Canvas3D canvas, Graphics g )
    {
        Dimension dim = canvas.size();
        g.setFont(legendFont_);
        FontMetrics metrics = g.getFontMetrics();
        int totalWidth = 0;
        for ( int i=0; i < legendItems_.length; i++ )
        {
            totalWidth += metrics.stringWidth(legendItems_[i]);
        }
        // Each item is allowed its text width plus the box plus 6 px, and the strip adds 5 px
        // margins on each side; two labels of 40 and 60 px with a 14 px box give lwidth 140,
        // twidth 150 and theight 23.
        int lwidth = totalWidth + ( boxSize_ + 6 ) * legendItems_.length;
        int twidth = lwidth + 10;
        int theight = boxSize_ + 9;
        int x = position_.left( dim.width, twidth );
        int y = position_.top( dim.height, theight );
        g.setColor(backgroundColor_);
        g.fillRect( x, y, twidth, theight );
        // Puts the text baseline below the strip's centre by half of (height - maxDescent), which
        // centres the visible glyphs vertically.
        int labelY = (int) ( y + theight/2.0
                             + ( metrics.getHeight() - metrics.getMaxDescent() )/2.0 + 0.5 );
        int bx = x + 5;
        for ( int i=0; i < legendItems_.length; i++ )
        {
            g.setColor(backgroundColor_);
            // Two nested raised rectangles in the background colour form the bevel, and the swatch
            // fills the area inset 2 px inside them.
            g.draw3DRect(bx, y+5,
                         boxSize_, boxSize_, true);
            g.draw3DRect(bx+1, y+6,
                        boxSize_-2, boxSize_-2, true);
            g.setColor(colors_[i]);
            g.drawRect( bx+2, y+7, boxSize_-4, boxSize_-4 );
            g.fillRect( bx+2, y+7, boxSize_-4, boxSize_-4 );
            g.setColor(textColor_);
            g.drawString(legendItems_[i], bx+boxSize_+1, labelY);
            // The step matches the per-item allowance used for lwidth, so the items exactly fill
            // the measured strip.
            bx += metrics.stringWidth(legendItems_[i]) + boxSize_ + 6;
        }
        g.setColor(backgroundColor_);
        // The border is drawn last so it sits over the fill and the outer edges of the swatches.
        g.draw3DRect( x, y,
                      twidth, theight, false);
        g.draw3DRect( x+1, y+1,
                      twidth-2, theight-2, false);
    }
}
