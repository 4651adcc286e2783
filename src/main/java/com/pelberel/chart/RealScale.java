package com.pelberel.chart;

import java.awt.Color;

/** Provides a scale for real (non-integer) values.
 * The main functions this class provides are scaling of values to the
 * Y-axis view and displaying that scale.
 */
public class RealScale extends GenericScale implements ChartShortcuts {

	/* Data */
	int			_nJumps;		// int number of jumps along the y-axis
	int			_jump;			// int minimum jump (1, 2, 5, 10, 20, 50, ...)
	int			_startY;
	int			_stopY;
	double		_scale;			// double factor to convert a value to pixel
	int			_y;
	boolean		_stacked;		// use sums of the rows.

	/* Flags */
	private final boolean DEBUG = false;

	/* *************************************************** PUBLIC METHODS == */
	/* ======================================================== constructor == */
	/**
	 * Constructor used for orientation specific scales, eg: X-axis and
	 * Y-axis.
	 * @param vertical <li>true for vertical orientation
	 * <li>false for horizontal orientation
	 * @param chart properties (links) to the rest of the chart
	 */
	public RealScale(boolean vertical, XYChart chart)
	{
		super(vertical, chart);
	}

	/**
	 * Determine the range of the y-axis.
	 */
	public void calculateYScale() {
		/* The user may define a range for the axes */
		_stacked					= _chart.get("Stacked", false);
		double dHigh, dLow;
		if (_stacked) {
			dHigh					= ((ChartDataModel) _data).getStackedRangeHigh();
			dLow					= ((ChartDataModel) _data).getStackedRangeLow();
		}
		else {
			dHigh					= _data.getRangeHigh();
			dLow					= _data.getRangeLow();
		}

		/* Set user override values if any supplied */
		dHigh						= _chart.get("YAxisHigh", dHigh);
		dLow						= _chart.get("YAxisLow", dLow);
		// Equal bounds become a 5-unit range.
		if (dLow >= dHigh)
			/* We don't want a useless range */
			dHigh					+= 5;
		/* Limit the number of labels the height can handle */
		int		maxLabels		= _height / (int)(_labelHeight * 1.5);
		/* If maxLabels < minLabels and the user hasn't explicitly been choosing
		 * a minimal jump, then the scale was squeezed and the labels spread-out
		 * too large. In that case we allow for some leeway [but the user
		 * will probably only want to increase his Minimum Jump, the only
		 * parameter he can actually influence]
		 */
		int		minLabels		= Math.max(maxLabels - 4, 2);
		// Each label needs 1.5 label heights: height 300 and label height 12 give maxLabels 16 and
		// minLabels 12. minLabels only exceeds maxLabels when maxLabels is below 2, and maxLabels
		// then becomes 4.
		if (minLabels > maxLabels)
			/* Make sure we have at least some leeway. Best not more than 2 */
			maxLabels			= minLabels + 2;
		int[]	smallJumpSize	= {1, 2, 5};
		// The jump starts at 1 and grows tenfold until the labels fit within maxLabels.
		_jump						= 1;
		int		range		= (int)(dHigh - dLow);
		while (true) {
			/* Use the minimum Jump and round the numbers to it, then
			 * see what numbers result the internal scale calculations */
			calculateJumps(dLow, dHigh, range);
			/* If it is OK, we stop iterating */
			if (_nJumps <= maxLabels)
				break;
			/* Move to the next factor of 10 */
			_jump				*= 10;
		}
		// The same jump divided by 1, 2 and 5 is tried, keeping the first that reaches minLabels;
		// 100 tries 100, 50, 20. If none does, baseJump / 5 stays, never below 1.
		if (_nJumps < minLabels) {
			/* The jump size OK now make it smaller as long as the user
			 * hasn't explicitly stated it should be something bigger */
			int baseJump = _jump;
			for (int i=0; i<smallJumpSize.length; i++) {
				_jump			= Math.max(baseJump / smallJumpSize[i], 1);
				calculateJumps(dLow, dHigh, range);
				if (_nJumps >= minLabels)
					break;
			}
		}
		/* Initialize internal stuff */
		_stopY				= _startY + _nJumps * _jump;
		_labelWidth		= _fm.stringWidth(String.valueOf(_stopY));
		_preferredWidth	= _labelWidth + _tickLength + _tickGap;
		// Half a label height is kept free so the top label fits. With height 300, label height 12
		// and 5 jumps of 100 from 0, the effective height is 294, bucket 58, height used 290, and
		// _scale 500/290, about 1.72 units per pixel.
		int	effectiveHeight	= _height - (_labelHeight / 2);
		/* The bucketHeight is the number of y-axis pixels a label jump
		 * needs to have. */
		_bucketHeight			= effectiveHeight / _nJumps;
		/* The Effective height in pixels is the new height we'll be using.
		 * Because of remainders in the integer division that is the bucketHeight.
		 */
		effectiveHeight	= _bucketHeight * _nJumps;
		range			= _stopY - _startY;
		_scale			= (double)range / effectiveHeight;

	}

	/* ================================================= calculateJumps == */
	/**
	 * Calculate the number of jumps required to render a scale up to the
	 * supplied values using the supplied _jump.
	 * <br>The resulting values ar written to the instance variables _nJumps and
	 * _startY (the y-value to start from).
	 * <br>Doing this calculation with its own function makes the code in
	 * the calculateYScale() considerably more readable.
	 * @param dLow lowest axis value
	 * @param dHigh highest axis value
	 * @param range difference between highest and lowest.
	 */
	public void calculateJumps(double dLow, double dHigh, double range) {
		// The start is dLow rounded down to a multiple of the jump by Math.floor. With
		// dLow 37, dHigh 412 and jump 100, the start is 0; 412/100 rounds to 4, and 400 < 412 adds
		// one, giving 5 jumps and a top of 500.
		_startY					= ((int)Math.floor(dLow / _jump)) * _jump;
		range					= dHigh - _startY;
		_nJumps					= (int)Math.round(range / _jump);
		if (_startY + (_nJumps * _jump) < dHigh)
			_nJumps++;
	}

	/* ================================================= getScaledPoint == */
	/**
	 * Return the y value to draw a matrix item at.
	 * @param	row matrix row that the value is part of.
	 * @param	column matrix column that the value is part of.
	 * @return	y-axis point to draw the value at, if it is shown.
	 */
	public int getScaledPoint(int row, int column) {
		double dValue;
		// Row -1 on a stacked scale stands for the column's stacked value.
		if (_stacked  &&  (row == -1))
			dValue			= ((ChartDataModel) _data).getStackedValue(column);
		else
			dValue	= _data.getValue(row, column);
		int	y	= getScaledValue(dValue);
		return y;
	}

	/* ==================================================== getScaledValue == */
	/**
	 * Get the scaled pixel value for a (double) real value.
	 * @param dValue value to calculate the scaled value for
	 * @return the scaled value
	 */
	public int getScaledValue(double dValue) {
		// Pixels grow downward, so the value's height above _startY is subtracted from the base
		// _y, which only drawVertical sets. With _scale 1.72, the value 250 lands about 145 px
		// above the base.
		dValue		-= _startY;
		dValue		/= _scale;
		dValue		= _y - dValue;
		return (int) dValue;
	}
	
	/**
	 * The y-value at the top of the scale.
	 * @return <i>y</i> of the top of the scale
	 */
	public int getTop() {
		// Uses the full allotted height, not the effective height, so the top can sit above the
		// top tick.
		return _y - _height;
	}
	
	/** Return the y value at the x-axis.
	 * @return the y-axis base.
	 */
	public int getBase() {
		return _y;
	}

	/**
	 * Return the Effective height that this scale will visually use.
	 * @return new effective height in pixels.
	 */
	public int getEffectiveHeight() {
		return _bucketHeight * _nJumps;
	}
	
	/* ======================================================= drawVertical == */
	/**
	 * Draws vertically oriented Y-axis [for use with normal charts].
	 * @param	x x-position to use as the origin
	 * @param	y y-position of the base of the scale
	 */
	public void drawVertical(int x, int y) {
		int	length	= _nJumps * _bucketHeight;
		_y			= y;
		_foreground	= (Color) _chart.get("YAxisColor", _foreground);
		_graphics.setColor(_foreground);

		/* Draw the scale line at the right edge [x + width] */
		_graphics.drawLine(x + _width, y, x + _width, y - length);

		/* Draw labels and ticks */
		_graphics.setFont(_font);
		int halfLabelHeight	= _labelHeight / 2;
		// Baselines sit half a label height below each tick so the text centres on it. _nJumps + 1
		// labels are drawn from the base upward, _bucketHeight apart.
		int yLabel				= y + halfLabelHeight;
		int xLabel				= x;
		for (int i = 0; i <= _nJumps; i++) {
			String strLabel	= String.valueOf(_startY + (i * _jump));
			/* Font should already be set */
			xLabel				= x + _width - _tickLength - _tickGap
				- _fm.stringWidth(strLabel);
			_graphics.drawString(strLabel, xLabel, yLabel);
			/* Draw the ticks */
			int yTick				= yLabel - halfLabelHeight;
			_graphics.drawLine(x + _width, yTick,
						x + _width - _tickLength, yTick);

			yLabel				-= _bucketHeight;
		}

	}

}
