/*
 * Paints an XY chart onto an AWT canvas, using the scales, drawer, legend and titles taken from
 * the chart when the canvas is built. paint first rebuilds the chart data, then hands one shared
 * Rectangle to each title and legend method in turn. Each of those methods draws its part and
 * shrinks that rectangle in place, so the order of calls decides who gets space first. The scales
 * are then sized from what is left, the axes are drawn at the resulting origin, and the drawer
 * paints the data last.
 */
package com.pelberel.chart;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class ChartCanvas extends Canvas implements ChartShortcuts {
    /**
     * These references are read from the chart only once, in the constructor; paint uses these
     * fields and does not ask the chart again.
     */
    XYChart _chart;
    Scale _xScale;
    Scale _yScale;
    ChartDrawer _drawer;
    ChartLegend _legend;
    ChartTitle _title;
    ChartTitle _xTitle;
    ChartTitle _yTitle;

    public ChartCanvas(XYChart chart) {
        super();
        _chart = chart;
        _drawer = chart.getDrawer();
        _xScale = chart.getXScale();
        _yScale = chart.getYScale();
        _legend = chart.getLegend();
        _title = chart.getTitle();
        _xTitle = chart.getXTitle();
        _yTitle = chart.getYTitle();
    }

    public void paint(Graphics g) {
        // Starts as the whole canvas; drawTitle, drawLegend, drawXTitle and drawYTitle each cut
        // their space out of this same object.
        Rectangle rChart =
            new Rectangle(0, 0, getSize().width, getSize().height);
        _chart.buildData();

        // Draw the ChartTitle first - might shrink drawing rectangle
        drawTitle(_title, rChart, g);
 
        drawLegend(_legend, rChart, g);

        drawXTitle(_xTitle, rChart, g);
  
        drawYTitle(_yTitle, rChart, g);
 
        _xScale.setGraphics(g);
        _yScale.setGraphics(g);

        // Only the size of the reduced rectangle is passed; its x and y offsets are added back
        // when the axes are drawn.
        calculateScales(rChart.getSize());

        int xHt = _xScale.getHeight();

        g.setClip(rChart.x, rChart.y, rChart.width, rChart.height);

        // Puts the x-axis line just above the x scale's labels, e.g. a height of 300 with an x
        // scale 30 high gives oY = 270.
        int oY = rChart.height - xHt;
        // calculateScales starts the origin at the y scale's width, so oX is 0 unless the overlap
        // loop moved the origin right; e.g. origin 60 and width 50 draws the y scale 10 px to the
        // right.
        int oX = _xScale.getOrigin() - _yScale.getWidth();
        _yScale.draw(rChart.x + oX, rChart.y + oY);

        _xScale.draw(rChart.x, rChart.y + oY);

        _drawer.draw(g);
    }

    public void drawYTitle(ChartTitle yTitle, Rectangle rChart, Graphics g)  {
        if   (yTitle != null) {
            yTitle.setGraphics(g);
            Dimension tSize = yTitle.getPreferredSize();
            Point pTitle = new Point();
            pTitle.x = rChart.x;
            pTitle.y = rChart.y + (rChart.height - tSize.height) / 2;
            // The y title takes a strip on the left that is as wide as the title and is centred
            // vertically; only x and width change.
            rChart.x     += tSize.width;
            rChart.width -= tSize.width;
            yTitle.draw(pTitle.x, pTitle.y);
       }
    }

    public void drawXTitle(ChartTitle xTitle, Rectangle rChart, Graphics g)  {
        if   (xTitle != null) {
            xTitle.setGraphics(g);
            Dimension tSize = xTitle.getPreferredSize();
            Point pTitle = new Point();
            pTitle.x = rChart.x + (rChart.width - tSize.width) / 2;
            pTitle.y = rChart.y + rChart.height - tSize.height;
            // The x title sits at the bottom, centred horizontally, and only the height shrinks.
            rChart.height -= tSize.height;
            xTitle.draw(pTitle.x, pTitle.y);
       }
    }

    public void drawLegend(ChartLegend legend, Rectangle rChart, Graphics g) {
        if (legend != null) {
             legend.setGraphics(g);
             Dimension legendSize = legend.getPreferredSize();
             // 1 = left, 2 = right, 3 = top, 4 = bottom
             int align = _chart.get("LegendPlacement", 2);
             Point pLegend = new Point(0, 0);
             // Each side placement reserves the legend's size plus a 10 px gap; e.g. placement 2
             // with width 500 and a legend 80 wide leaves 410 and draws the legend at x + 420. Any
             // other value draws the legend at (0, 0) and keeps the whole rectangle.
             switch (align) {
                 case 1:
                     rChart.width -= (legendSize.width + 10);
                     pLegend.x    =  rChart.x;
                     rChart.x     += (legendSize.width + 10);
                     pLegend.y    =  rChart.y;
                     break;
                 case 2:
                     rChart.width -= (legendSize.width + 10);
                     pLegend.x    = rChart.x + rChart.width + 10;
                     pLegend.y    = rChart.y;
                     break;
                 case 3:
                     pLegend.y    = rChart.y;
                     pLegend.x    = ((rChart.width - legendSize.width) / 2) + rChart.x;
                     rChart.height -= (legendSize.height + 10);
                     rChart.y      += (legendSize.height + 10);
                     break;
                 case 4:
                     rChart.height -= (legendSize.height + 10);
                     pLegend.y     = rChart.y + rChart.height + 10;
                     pLegend.x     = ((rChart.width - legendSize.width) / 2) + rChart.x;
                     break;
                 default:
                     break;
            }
            legend.draw(pLegend.x, pLegend.y);
        }
    }

    public void drawTitle(ChartTitle title, Rectangle rChart, Graphics g)   {
        if (title != null)  {
            title.setGraphics(g);
            Dimension tSize = title.getPreferredSize();
            Point pTitle = new Point();
            pTitle.x  = rChart.x + (rChart.width - tSize.width) / 2;
            pTitle.y  = rChart.y;
            // The main title takes a band at the very top, which is why it is drawn before the
            // legend.
            rChart.y += tSize.height;
            rChart.height -= tSize.height;
            title.draw(pTitle.x, pTitle.y);
        }
    }

    public void calculateScales(Dimension size) {
        int height = size.height;
        int width = size.width;

        // 1st compute the rectangle encompassing both scales
        int yScaleLabelHeight = _yScale.getLabelHeight();
        int xScaleHeight = _xScale.getPreferredHeight();
        _xScale.setHeight(xScaleHeight);
        // Example: height 300, x scale 30 high and y labels 12 high give the y scale 300 - 30 + 6
        // = 276.
        _yScale.setHeight(height - xScaleHeight + yScaleLabelHeight / 2);
        _yScale.calculateScale();

        int yScaleWidth = _yScale.getPreferredWidth();
        _yScale.setWidth(yScaleWidth);
        _xScale.setWidth(width);
        // The y scale's width is needed here, so the y scale must be calculated before the x
        // scale.
        _xScale.setOrigin(yScaleWidth);
        _xScale.calculateScale();

        // move the origin right until the first x label no longer
        // overlaps it, recalculating the x scale a few times at most
        int attempts = 3;
        // Runs at most three times and stops early once the first label's overlap fits within the
        // origin, so the overlap can still exceed the origin after the last try.
        for(int i=0; i < attempts; i++)    {
            int overlap = _xScale.getOriginOverlap();
            int origin = _xScale.getOrigin();
            if(overlap <= origin) {
                break;
            }
            _xScale.setOrigin(overlap);
            _xScale.calculateScale();
        }
    }
}
