package com.pelberel.chart;

import com.ralsanex.chart.v1_0.DataModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import shiva.nm.utilities.Trace;

/**
 * One colour box and label per data row. Size is cached and recomputed only when it is marked
 * modified.
 */
public class ChartLegend implements ChartComponent, ChartShortcuts {

	//////////////
	// INSTANCES//
	//////////////

	DataModel _data;					 // Data source for this chart
  XYChart _chart;           // The parent chart
	Graphics _graphics;				 // The graphics context
	Font _font;								 // The font to render the labels in
	boolean _modified;				 // Class variables have changed?
	Dimension _preferredSize;  // The preferred size of the legend
	int _xGap, _yGap; 				 // The gap (space) between legend elements
	int _xMargin, _yMargin;		 // The margin from the edge
	int _xItemGap;						 // The spacing between legend items horizontally
	int _boxWidth, _boxHeight; // The dimensions of the row color srepresentation boxes
	int _nRows;								 // The number of rows in this legend
	int _labelHeight;					 // The height of each text label
	int _legendItemHeight;		 // The calculated height of each legend element
	boolean _vertical;				 // Is the legend in vertical or horizontal mode
	FontMetrics _fm;					 // Font metrics used to calculate the size of the text labels
	ChartStyleScheme _scheme;  // The scheme of this chart

	///////////////
	//   MAIN    //
	///////////////
	
	public ChartLegend(XYChart chart) {
		_chart = chart;
		_data = _chart.getData();
		_modified = true;
		_xGap = 5;
		_yGap = 5;
		_xMargin = 5;
		_yMargin = 5;
		_boxWidth = 12;
		_boxHeight = 12;
		_xItemGap = 20;
		_font = new Font("Helvetica", Font.PLAIN, 10);
		_vertical = true;
	}

	//////////////
	// GRAPHICS //
	//////////////

	public void setGraphics(Graphics g) {
		// Must be called before getPreferredSize and draw, since sizing and drawing both use this
		// context and its metrics.
		_graphics = g;
		Font f = g.getFont();
		// A "LegendFont" chart setting overrides the default font.
		_font = (Font)_chart.get("LegendFont", _font);
		g.setFont(_font);
		_fm = g.getFontMetrics();
		_labelHeight = _fm.getHeight();
		// The caller's font is restored after measuring.
		g.setFont(f);
		_modified = true;
	}

	////////////
	// SIZING //
	////////////
	
	public Dimension getPreferredSize() {
		int placement = _chart.get("LegendPlacement", 2);
		boolean oldVertical = _vertical;
		// placements 2 and 1 lay the legend out vertically
		_vertical = placement == 2 || placement == 1;
		// A change of orientation forces a new size calculation; data updates alone do not.
		_modified |= oldVertical != _vertical;
		if (_modified) {
			if (_vertical) 
				this.calculateSizeVertical();
			else 
				this.calculateSizeHorizontal();
			_modified = false;
		}
		return _preferredSize;
	}

	/**
	 * Three rows, widest label 40, label height 13: width 40+12+5+10 = 67, height 3*13 + 2*5 + 10
	 * = 59.
	 */
	public void calculateSizeVertical() {

		// default size not returning null
		_preferredSize = new Dimension(100, 100);

		// check for null Graphics
		if (_graphics == null) {
			Trace.error(this, "The graphics context has not been set yet!");
			return;
		}

		// check for no rows of data
		_nRows = _data.getRowCount();
		// With no rows the 100x100 default stays and _nRows is 0, so draw shows only the border.
		if (_nRows == 0) {
			Trace.error(this, "There are no rows of data!");
			return;
		}

		// get maximum string width of data lables
		int width = _fm.stringWidth(_data.getRowLabel(0));
		for (int i = 1; i < _nRows; i++) {
			width = Math.max(width, _fm.stringWidth(_data.getRowLabel(i)));
		}

		// add spacings for box, elmenet gaps, and margins
		width += _boxWidth + _xGap + 2 * _xMargin;

		_legendItemHeight = Math.max(_labelHeight,  _boxHeight);

		// calculate the height
		int height = _nRows * _legendItemHeight;

		// add in element gaps and margins
		height += (_nRows - 1) * _yGap + 2 * _yMargin;

		// return the size
		_preferredSize = new Dimension(width, height);
	}

	/**
	 * Labels 30 and 40 wide, height 13: width 70 + 2*17 + 10 + 20 = 134, height 13 + 10 = 23.
	 */
	public void calculateSizeHorizontal() {
		
		_preferredSize = new Dimension(100,100);
		if (_graphics == null) {
			Trace.error(this, "The graphics context has not been set yet!");
			return;
		}
		_nRows = _data.getRowCount();
		if (_nRows == 0) {
			Trace.error(this, "There are no rows of data!");
			return;
		}

		// get total width of labels
		int width = 0;
		for (int i = 0; i < _nRows; i++)
			width += _fm.stringWidth(_data.getRowLabel(i));

		// calculate necessary spaces, margins
		width += _nRows * (_boxWidth + _xGap) + 2 * _xMargin;
		width += (_nRows -1) * _xItemGap;

		// top calculate height
		_legendItemHeight = Math.max(_labelHeight, _boxHeight);
		int height = _legendItemHeight + 2 * _yMargin;
		_preferredSize = new Dimension(width, height);
	}

	//////////
	// DRAW //
	//////////
	
	public void draw(int x, int y) {

		// get color scheme
		_scheme = _chart.getStyleScheme();

		// draw border
		this.drawBorder(x, y);
		
		// nothing more to draw without rows
		if (_nRows == 0) return;

		// calculate offset
		int oX = x + _xMargin;
		// _nRows and _vertical come from the last size calculation, so getPreferredSize must run
		// before draw.
		int oY = y + _yMargin;

		// set the font
		_graphics.setFont(_font);

		// call appropriate function
		if (_vertical)
			this.drawVertical(oX, oY);
		else
			this.drawHorizontal(oX, oY);
	}

	public void drawVertical(int oX, int oY) {

		// calculate initial text and box locations
		int xLabel = oX + _boxWidth + _xGap;
		// The baseline is centred in the item, and the box bottom sits on it. With item and label
		// height 13, the baseline is oY+13 and the box starts at oY+1.
		int yLabel = oY + (_legendItemHeight + _labelHeight) / 2;
		int yBox = yLabel - _boxHeight;
		
		// draw the colored boxes and their labels
		for (int r = 0; r < _nRows; r++) {
			_graphics.setColor(_scheme.getRowColor(r));
			_graphics.fillRect(oX, yBox, _boxWidth, _boxHeight);
			_graphics.setColor(Color.black);
			_graphics.drawRect(oX, yBox, _boxWidth, _boxHeight);
			_graphics.drawString(_data.getRowLabel(r), xLabel, yLabel);
			yBox += _legendItemHeight;
			yLabel += _legendItemHeight;
		}
	}

	public void drawHorizontal(int oX, int oY) {

		int xBox = oX;
		int xLabel = oX + _boxWidth + _xGap;
		int yLabel = oY + (_legendItemHeight + _labelHeight) / 2;
		int yBox = yLabel - _boxHeight;

		for (int r = 0; r < _nRows; r++) {
			_graphics.setColor(_scheme.getRowColor(r));
			_graphics.fillRect(xBox, yBox, _boxWidth, _boxHeight);
			_graphics.setColor(Color.black);
			_graphics.drawRect(xBox, yBox, _boxWidth, _boxHeight);
			_graphics.setColor(Color.black);
			String str = _data.getRowLabel(r);
			_graphics.drawString(str, xLabel, yLabel);
			// Advances by the same widths that calculateSizeHorizontal adds up, so items fit the
			// computed size.
			int width = _fm.stringWidth(str) + _boxWidth + _xGap + _xItemGap;
			xBox += width;
			xLabel += width;
		}	
	}

	public void drawBorder(int x, int y) {
		_graphics.setColor(Color.black);
		// drawRect covers width+1 by height+1 pixels, so subtracting 1 keeps the outline inside
		// the preferred size.
		_graphics.drawRect(x, y, _preferredSize.width - 1, _preferredSize.height - 1);
	}

	/////////////////
	//  LISTENERS  //
	/////////////////
	
	public void dataUpdate(DataModel newData) {
		// The cached size is not marked modified here.
		_data = newData;
	}
}
