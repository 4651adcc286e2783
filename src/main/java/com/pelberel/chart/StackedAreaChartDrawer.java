package com.pelberel.chart;

import java.awt.Graphics;

/**
 * <p>Title: StackedAreaChartDrawer</p>
 * <p>Description: A ChartDrawer to draw a StackedAreaChart. It receives the
 * chart information via the constructor. </p>
 */


public class StackedAreaChartDrawer extends ChartDrawer {

    public StackedAreaChartDrawer(XYChart chart) {
        super(chart);
    }

    /**
     * Each row is filled as one polygon of 2*nPoints vertices. The first nPoints vertices are the
     * top edge, left to right. The second half is the bottom edge, right to left. Row values add
     * onto running totals, so each band sits on the previous one.
     */
    public void draw(Graphics g) {
        int nPoints = _data.getColumnCount();
        if(nPoints == 0) return;
        int nRows = _data.getRowCount();

        int x = 0;
        int y = 0;
        int nCoords = nPoints * 2;
        int lastPoint = nCoords - 1;
        int[] xPoints = new int[nCoords];
        int[] yPoints = new int[nCoords];

        int baseLine = ((RealScale)_yScale).getBase();

        // The first row's bottom edge is the y-scale baseline.
        for(int i=0; i<nPoints; i++) yPoints[i + nPoints] = baseLine;

        // x values for the top edge, mirrored for the bottom edge of the polygon.

        for(int c=0; c<nPoints; c++) {
            int scaled = _xScale.getScaledPoint(0,c);
            xPoints[c] = scaled;
            // Mirrored index: with nPoints 3, column 0 goes to indices 0 and 5.
            xPoints[lastPoint-c] = scaled;
        }


        // Starts at zero, so the first band's top is the first row's own value.
        double[] stackedValues = new double[nPoints];

        for(int row=0; row<nRows; row++) {
            for(int i=0; i<nPoints; i++) {
                stackedValues[i] += _data.getValue(row,i);
                y = _yScale.getScaledValue(stackedValues[i]);
                yPoints[i] = y;
            }
            g.setColor(_scheme.getRowColor(row));
            g.fillPolygon(xPoints, yPoints, nCoords);

            // The top edge of this row becomes the bottom edge of the next one
            for(int i = 0; i < nPoints; i++)
                yPoints[nPoints + i] = yPoints[nPoints - i - 1];
        }

    }
}
