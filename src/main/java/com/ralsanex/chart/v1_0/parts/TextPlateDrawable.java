/*
 * Draws a title string on a filled plate whose size comes from the font metrics. The plate is
 * placed on the canvas by a RelativePosition, and two raised 3D borders are drawn over it.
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

class TextPlateDrawable implements Drawable {

    String title_;
    RelativePosition position_;
    Color titleColor_;
    Color titleBackgroundColor_;
    Font titleFont_;

    public TextPlateDrawable(String title, RelativePosition position, Color titleColor, Font titleFont, Color titleBackgroundColor) {
        title_ = title;
        position_ = position;
        titleColor_ = titleColor;
        titleBackgroundColor_ = titleBackgroundColor;
        titleFont_ = titleFont;
    }

    public void drawOn(Canvas3D canvas, Graphics g) {

        Dimension size = canvas.size();

        // draw the Title Plate
        g.setFont(titleFont_);

        FontMetrics metrics = g.getFontMetrics();
        int stringWidth = metrics.stringWidth(title_);
        // Pads the text by 10 px on each side and 5 px above and below; e.g. text 100 wide in a
        // font 16 high gives a plate of 120 by 26.
        int plateWidth = stringWidth + 20;
        int plateHeight = metrics.getHeight() + 10;

        int x = position_.left(size.width, plateWidth);
        int y = position_.top(size.height, plateHeight);

        g.setColor(titleBackgroundColor_);
        g.fillRect(x, y, plateWidth, plateHeight);

        g.setColor(titleColor_);
        // Centres the text's baseline vertically; with plate height 26, font height 16 and max
        // descent 4, the baseline is y + (26 + 12) / 2 = y + 19.
        g.drawString(title_, x + 10, y + (plateHeight + (metrics.getHeight() - metrics.getMaxDescent())) / 2);

        // draw the Outer Box
        // draw the Inner Box
        g.setColor(titleBackgroundColor_);
        // The borders are drawn after the text, in the background colour; the second one sits one
        // pixel inside the first.
        g.draw3DRect(x, y, plateWidth, plateHeight, true);
        g.draw3DRect(x + 1, y + 1, plateWidth - 2, plateHeight - 2, true);
    }

}
