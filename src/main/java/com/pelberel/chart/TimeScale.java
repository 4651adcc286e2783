/*
 * Maps time-of-day column labels onto a horizontal axis in pixels. calculateXScale parses the
 * first and last labels as times and picks a tick interval. It first tries the _magnitudes in
 * order and then refines the choice with multiples from _scales. From that interval it derives the
 * start, stop, bucket width and milliseconds per pixel. drawHorizontal draws the ticks and labels
 * and records the axis x position. getScaledPoint combines that position with the computed scale,
 * so it gives placed values only after drawHorizontal has run.
 */
package com.pelberel.chart;

import java.awt.Graphics;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import shiva.nm.utilities.Trace;

public class TimeScale extends GenericScale implements Scale, ChartShortcuts{
	int _nJumps;
	long _jump;
	long _startX, _stopX;
	double _scale;
	int _x;
    DateFormat _df;
    int _nPoints;

    int _scales[][] = {
        {30,20,15,10,5,2},
        {30,20,15,10,5,2},
        {12,8,6,4,2}};

    /**
     * Tick intervals in milliseconds, tried from smallest upward. The row of _scales used for
     * refinement is the one just below the chosen magnitude, which is why _scales has one row
     * fewer.
     */
    int _magnitudes[] = {1000, 60000, 3600000, 75098112};

    public TimeScale(boolean vertical, XYChart chart) {
		super(vertical, chart);
		_df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
	}

	public void setGraphics(Graphics g) {
		super.setGraphics(g);

        Date d = new Date();
        d.setTime(0);

        String strSample = _df.format(d);
		// The width of a formatted sample time limits how many labels calculateXScale allows
		// across the axis.
		_labelWidth = _fm.stringWidth(strSample);
	}

	public void calculateXScale() {
        long dLow, dHigh;
        _nPoints = _data.getColumnCount();

        if(_nPoints == 0) {
            dLow = (new Date()).getTime();
        }
        else {
            dLow = parseLabel(_data.getColumnLabel(0),0);
        }
        dHigh = dLow;

		if(_nPoints > 1) {
            String strHigh = _data.getColumnLabel(_nPoints - 1);
            dHigh = parseLabel(strHigh, dHigh);
        }

        // Keeps the range at least five seconds, so a single column or out-of-order labels still
        // give a positive span.
        if(dLow >= dHigh) dHigh = dLow + 5000;

        // Example: a width of 1000 and a label width of 90 give maxLabels 10 and minLabels 6,
        // which means maxJumps 9 and minJumps 5.
        int maxLabels = Math.max(_width / (_labelWidth + 10), 2);
        int minLabels = Math.max(maxLabels - 4, 2);

		int maxJumps = maxLabels - 1;
		int minJumps = minLabels - 1;

        if(minJumps > maxJumps) minJumps = maxJumps - 1;

		long range = dHigh - dLow;
		int longRange = 0;

        // Find the smallest magnitude that fits within the maximum number of jumps
        int magLength = _magnitudes.length;
		// If no magnitude fits, the loop ends with longRange equal to the array length, and the
		// step below corrects for that.
		for (;longRange < magLength; longRange++) {
            _jump = _magnitudes[longRange];

            calculateJumps(dLow, dHigh, range);
            if(_nJumps <= maxJumps) {
				break;
			}
		}

		// Too few labels: refine using multiples of the next smaller magnitude
		if(_nJumps < minJumps){
			if(longRange > 0) {
				// Steps back so the refinement uses the last magnitude's row of _scales instead of
				// indexing past the end.
				if(longRange == _magnitudes.length) longRange--;
				long magnitude = _magnitudes[longRange - 1];
				int[] scales = _scales[longRange - 1];
				for(int i = 0; i < scales.length; i++) {
                    _jump = magnitude * scales[i];
					calculateJumps(dLow, dHigh, range);
					if(_nJumps >= minJumps) {
						break;
					}
				}
			}
		}
		_stopX = _startX + (_nJumps * _jump);
		int effectiveWidth = _width - _origin - (_labelWidth / 2);
		// _nJumps is at least 1 here, because calculateJumps bumps a zero count whenever _startX
		// is below dHigh.
		_bucketWidth = effectiveWidth / _nJumps;
		effectiveWidth = _bucketWidth * _nJumps;
		
		range = _stopX - _startX;
		_scale = (double)range / (double)effectiveWidth;
		_originOverlap = _labelWidth / 2;
	}

	public void calculateJumps(long dLow, long dHigh, long range) {
		// Rounds the start down to a whole multiple of the jump, so tick labels fall on round
		// times.
		_startX  = (int)(dLow / _jump) * _jump;
		range = dHigh - _startX;
		_nJumps = (int)(Math.round((double)range / (double)_jump));
		// Adds one more jump if the rounded count stops short of the last label, so the axis
		// always covers dHigh.
		if (_startX + (_nJumps * _jump) < dHigh) _nJumps++;
	}

    //Return default value on problems...
	public long parseLabel(String label, long defaultValue) {
        long value = defaultValue;
		try {
            value = _df.parse(label).getTime();
		} catch (ParseException e) {
			Trace.error(this, "Parse Exception parsing '" + label + "'");
			e.printStackTrace();
		}
		return value;
	}

	public int getScaledPoint(int row, int column) {
		String strLabel = _data.getColumnLabel(column);
		// A label that fails to parse maps to time 0, which is placed relative to _startX.
		double value = parseLabel(strLabel, 0);
		value -= _startX;
		value /= _scale;
		value += _x;
		return (int)value;
	}

	public void drawHorizontal(int x, int y) {
		x += _origin;
		// Stores the axis start for getScaledPoint. The origin offset is applied here, so the
		// scaled points line up with the ticks.
		_x = x;
		int length = _nJumps * _bucketWidth;
		_graphics.drawLine(x, y, x + (_nJumps * _bucketWidth), y);
        _graphics.setFont(_font);

        int yLabel = y + _preferredHeight;
		long value = _startX;
		int xTick = x;
		// Draws _nJumps + 1 ticks, one at each bucket boundary including both ends. Each label is
		// centred on its tick.
		for(int i = 0; i <= _nJumps; i++) {
			_graphics.drawLine(xTick, y, xTick, y + _tickLength);
			String strLabel = _df.format(new Date(value));
			int xLabel = xTick - (_fm.stringWidth(strLabel) / 2);
			_graphics.drawString(strLabel, xLabel, yLabel);
			xTick += _bucketWidth;
			value += _jump;
		}
	}
}
