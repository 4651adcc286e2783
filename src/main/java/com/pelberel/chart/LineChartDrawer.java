package com.pelberel.chart;

import java.awt.Graphics;

/**
 * A chart drawer which know how to draw itself in the right colours and 
 * sub-scale, as well as how to print appropriate labels.
 */

public class LineChartDrawer extends ChartDrawer {

	/**
	 * Creates a new line chart drawer instance.
	 * @param chart the chart to use.
	 */
	public LineChartDrawer(XYChart chart) {
		super(chart);
	}

	/**
	 * Draw the chart to the supplied graphics context.
	 * @param	g graphics context to paint to.
	 */
	public void draw(Graphics g) {
		int nPoints	= _data.getColumnCount();
		int nRows	= _data.getRowCount();

		/* Prepare point arrays */
		int x = 0, y = 0;
		// Each row becomes a band: upper edge left to right, lower edge right to left, each
		// halfThickness from the point. The x values are filled once and reused for every row.
		int	nCoords			= nPoints * 2;
		int	lastPoint		= nCoords - 1;
		int[]	xPoints		= new int[nCoords];
		int[]	yPoints		= new int[nCoords];
		int[]	yLinePoints	= new int[nPoints];
		for (int c = 0; c < nPoints; c++) {
			x		= _xScale.getScaledPoint(0, c);
			xPoints[c]				= x;
			xPoints[lastPoint - c]	= x;
		}
		for (int row = 0; row < nRows; row++) {
			int	halfThickness	= _scheme.getRowThickness(row) / 2;
			for (int i = 0; i < nPoints; i++) {
				/* Now the y co-ordinates */
				y					 = _yScale.getScaledPoint(row, i);
				yPoints[i]				= y - halfThickness;
				yPoints[lastPoint - i]	= y + halfThickness;
				yLinePoints[i]			= y;
			}
			g.setColor(_scheme.getRowColor(row));
				// A one-point polygon has no area, so a single column becomes a dot at least 4 px
				// wide.
				if (nPoints == 1)
					/* Prevent a single column from being invisible */
					g.fillOval(x - Math.max(halfThickness, 2), y - Math.max(halfThickness, 2), Math.max(halfThickness * 2, 4), Math.max(halfThickness * 2, 4));
				else {
					g.fillPolygon(xPoints, yPoints, nCoords);
					g.drawPolyline(xPoints, yLinePoints, nPoints);
				}
		}
		}

}
