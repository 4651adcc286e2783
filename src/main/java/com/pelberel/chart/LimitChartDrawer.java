package com.pelberel.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * A chart drawer which know how to draw itself in the right colours and 
 * sub-scale, as well as how to print appropriate labels.
 */

public class LimitChartDrawer extends ChartDrawer implements ChartShortcuts {

	Vector _limits;
	Color _baseColour;
	RealScale _realScale;
	Font _font;
	int[] _yLimits;
	int _labelWidth;
	Color _labelColour;
	int _keyHeight;
	
	/**
	 * One limit: a short label drawn beside its line, a full name for the key, a value in data
	 * units, and the colour filled above it up to the next limit.
	 */
	public class LimitData {
		
		private String	_label;
		private String	_fullName;
		private double _value;
		private Color	_colour;
		
		public LimitData(String label, String fullName, double value, Color colour) {
			_label		= label;
			_fullName	= fullName;
			_value		= value;
			_colour		= colour;
		}
		
		public double getValue() {
			return _value;
		}
		public Color getColor() {
			return _colour;
		}
		public String getLabel() {
			return _label;
		}
		public String getFullName() {
			return _fullName;
		}
		public void setValue(double value) {
			_value		= value;
		}
	  }

	private final boolean DEBUG		= false;

	/**
	 * Creates a new limit chart drawer instance.
	 * @param chart the chart to use.
	 */
	public LimitChartDrawer(XYChart chart) {
		super(chart);
		// With a non-real y-scale the constructor stops here, leaving _realScale, _limits, _font
		// and the colours null; draw then does nothing.
		if (!(_yScale instanceof RealScale))
			return;
		_realScale = (RealScale) _yScale;
		_baseColour		= Color.green;
		_limits			= new Vector();
		_font			= new Font("Helvetica", Font.PLAIN, 9);
		_labelColour	= Color.black;
		
	}

	/**
	 * Draw the limits.
	 * 
	 */
	public void draw(Graphics g) {
		/* If we don't have a real y-axis we probably don't have any data */
		if (_realScale == null)
			return;

		Rectangle	oldClip	= (Rectangle) g.getClip();
		int			nPoints	= _data.getColumnCount();
		if (nPoints == 0)
			return;
		int			x1		= _xScale.getScaledPoint(0, 0);
		int			x2		= _xScale.getScaledPoint(0, nPoints - 1);
		int			y1		= _realScale.getTop();
		int			y2		= _realScale.getHeight();
		int			wid		= x2 - x1;

		int			nRows	= _data.getRowCount();

		/* Prepare point arrays */
		int x = 0, y = 0;
		// The polygon runs along row 0's values left to right, then back along the base right to
		// left. With 3 columns, xPoints = x0,x1,x2,x2,x1,x0 and yPoints = y0,y1,y2,base,base,base.
		int	nCoords			= nPoints * 2;
		int	lastPoint		= nCoords - 1;
		int[]	xPoints		= new int[nCoords];
		int[]	yPoints		= new int[nCoords];
		int[]	yLinePoints	= new int[nPoints];
		int	halfThickness	= _scheme.getRowThickness(0) / 2;
		for (int c = 0; c < nPoints; c++) {
			x		 = _xScale.getScaledPoint(0, c);
			y		 = _yScale.getScaledPoint(0, c);

			/* Build the polygon */
			xPoints[c]					= x;
			xPoints[lastPoint - c]		= x;
			yLinePoints[c]				= y;
			yPoints[c]					= y;
			yPoints[lastPoint - c]		= _realScale.getBase();
		}

		Color	lastColour	= _baseColour;
		int		yBase		= _realScale.getBase();
		int		wide		= _xScale.getWidth();
		// Limit pixel rows are kept for drawLabels, which returns until draw has filled them. Both
		// read _limits by index, so it must keep the same elements in between.
		_yLimits			= new int[_limits.size()];

		/* Fill the band below each limit in the colour of the previous limit */
		for (int i = 0; i < _limits.size(); i++) {
			// Each pass clips to the strip between the previous limit (the base on the first pass)
			// and this limit, and fills it in the previous colour (_baseColour first). The strip
			// only has positive height when this limit lies above the previous one, so limits are
			// expected in ascending value.
			LimitData limit	= (LimitData) _limits.elementAt(i);
			y				= _realScale.getScaledValue(limit.getValue());
			_yLimits[i]		= y;

			g.setColor(lastColour);
			g.setClip(oldClip.x, y, oldClip.width, yBase - y);
			g.fillPolygon(xPoints, yPoints, nCoords);
			g.drawPolyline(xPoints, yLinePoints, nPoints);

			yBase							= y;
			lastColour						= limit.getColor();
		}
		/* Draw the top segment in the last used colour, which is the top of
		 * the chart */
		g.setColor(lastColour);
		// Everything from the clip's top down to the highest drawn limit gets the last limit's
		// colour. With no limits, this is the whole area above the base in _baseColour.
		g.setClip(oldClip.x, oldClip.y, oldClip.width, yBase - oldClip.y);
		g.fillPolygon(xPoints, yPoints, nCoords);
		g.setClip(oldClip);

		/* Draw the limit lines in blue */
		g.setColor(Color.blue);
		// Drawn last, so the lines sit on top of the fills across the full clip width.
		for (int i = 0; i < _yLimits.length;  i++)
			g.drawLine(oldClip.x, _yLimits[i], oldClip.x + oldClip.width, _yLimits[i]); 
		}

	/**
	 * Draw the labels.
	 * @param g graphics instance to draw on.
	 * @param xKey x-position of the first key line
	 * @param yKey y-position of the first key line
	 */
	public void drawLabels(Graphics g, int xKey, int yKey) {
		if ((_yLimits		== null)
		||  (getLimitCount()	== 0)) {
			return;
		}

		Rectangle	clip	= (Rectangle) g.getClip();
		// Labels start _labelWidth in from the clip's right edge, with their baseline on the limit
		// line.
		int			x		= clip.x + clip.width - _labelWidth;

		g.setFont(_font);
		/* Fetch property values for label colour */
		_labelColour	= (Color) _chart.get("LimitLabelColor", _labelColour);

		g.setColor(_labelColour);
		int		labelHeight		= g.getFontMetrics().getHeight();
		
		for (int i=0; i < _yLimits.length; i++) {
			String	strLabel		= ((LimitData)_limits.elementAt(i)).getLabel();

			g.drawString(strLabel, x, _yLimits[i]);
			/* Draw the key lines */
			String	strFullName		= strLabel + " = ";
			strFullName	+= ((LimitData)_limits.elementAt(i)).getFullName();

			// The key starts one line below yKey, one line per limit in list order.
			yKey += labelHeight;
			g.drawString(strFullName, xKey, yKey);
		}
	}

	/**
	 * Returns the width required by the limit labels.
	 * @return
	 */
	public int getLabelWidth() {
		return _labelWidth;
	}
	
	/** Returns the height of the key. In this case, the
	 * height of one line per limit.
	 * @return the height of the key in pixels.
	 */
	public int getKeyHeight() {
		return _keyHeight;
	}
	/**
	 * Set whatever graphics settings are required.
	 * <br>Set the width of the labels.
	 * @param g graphics object to use.
	 */
	public void setGraphics(Graphics g) {
		// Reset first so an empty limit list reports zero width and key height.
		_labelWidth	= 0;
		_keyHeight	= 0;
		if (_limits == null)
			return;
		/* Set the font in which the labels will be drawn */
		_font							= (Font) _chart.get("LimitLabelFont", _font);
		g.setFont(_font);
		/* Calculate the length of the longest label */
		FontMetrics	fm				= g.getFontMetrics();
		int			n				= _limits.size();
		if (n == 0)
			return;

		String		strLabel		= ((LimitData) _limits.elementAt(0)).getLabel();
		int			widest			= fm.stringWidth(strLabel);
		for (int i=1; i < n; i++) {
			strLabel	= ((LimitData) _limits.elementAt(i)).getLabel();
			widest		= Math.max(widest, fm.stringWidth(strLabel));
		}
		
    	// Labels 18 and 24 px wide give a width of 29; three limits at font height 11 give a key
    	// height of 33.
    	_labelWidth	= widest + 5; // bit of gap
		/* Set the area required by the key */
		_keyHeight	= n * fm.getHeight();
	}

	/**
	 * Returns the number of limits in the series.
	 * @return
	 */
	public int getLimitCount() {
		if (_limits == null)
			return 0;
		return _limits.size();
	}
	
	/**
	 * Returns the value of the limit with the highest value.
	 * @return
	 */
	public double getHighestLimit() {
	    /* If there are no limits, return 0 */
	    int n = getLimitCount();
	    // An empty list gives 0.0 here but 1000000 from getLowestLimit, so lowest then exceeds
	    // highest; check getLimitCount first.
	    if (n == 0)
	        return 0.0;
			
	    /* Calculate the highest limit */
	    double highest = ((LimitData)_limits.elementAt(0)).getValue();
	    for (int i=1; i < n; i++)
			highest = Math.max(highest, ((LimitData)_limits.elementAt(i)).getValue());
	    
	    return highest;
	}
	
	/**
     * Returns the value of the limit with the lowest value.
     * @return
     */
    public double getLowestLimit() {
        /* If there are no limits, return 1000000 */
        int n = _limits.size();
        if (n == 0)
            return 1000000;
            
        /* Calculate the lowest limit */
        double lowest = ((LimitData)_limits.elementAt(0)).getValue();
        for (int i=1; i < n; i++)
            lowest = Math.min(lowest, ((LimitData)_limits.elementAt(i)).getValue());

        return lowest;
    }
    
	public void addLimit(String label, String fullName, double value, Color colour) {
		LimitData limit = new LimitData(label, fullName, value, colour);
		_limits.addElement(limit);
	}
	
	/** <p>Method <code>setLimits.</code> sets a new list of LimitData values.
	 * 
	 * @param newLimits
	 */
	public void setLimits(Vector newLimits) {
		// Stores this Vector itself, so later changes to it show up here; each element must be a
		// LimitData.
		_limits = newLimits;
	}
	/**
	 * Removes all the current limits.
	 */
	public void clearLimits() {
	    _limits = new Vector();
	}
	
	/**
	 * Builds a limit without adding it; collect these in a Vector for setLimits.
	 */
	public LimitData createLimit(String label, String fullName, double value, Color colour) {
		return new LimitData(label, fullName, value, colour);
	}
}
