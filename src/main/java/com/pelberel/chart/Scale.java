package com.pelberel.chart;

import java.awt.Graphics;

/** The Scale interface defines a scale along an axis of the chart.
 * The main functions of a scale are scaling of values to the axis view,
 * displaying that scale and decoding x,y matrix data coordinates. 
 * <p>
 * This interface does not carry constants intended for use by classes only
 * implementing this interface. The methods, however, do define a constant
 * for the vertical orientation (true) and horizontal (false).
 * <br>These both have value-meaning when comparing them to a boolean type.
 */
public interface Scale {

	/**
	 * These match the boolean vertical argument of scale constructors such as RealScale(boolean,
	 * XYChart), so true always selects the vertical orientation and false the horizontal.
	 */
	public static final boolean VERTICAL	= true;
	public static final boolean HORIZONTAL	= false;
	
	/** Set the graphics context to use for this scale.
	 * @param g graphics object to use.
	 */
	public void setGraphics(Graphics g);
	

	/** Return the preferred width.
	 * <br>This is the width that the scale needs <i>in order to do
	 * all it's kinks and wiggles</i>.
	 * @return preferred width in pixels.
	 */
	public int getPreferredWidth();

	/** Return the preferred height.
	 * <br>This is the height that the scale needs <i>in order to do
	 * all it's kinks and wiggles</i>.
	 * @return preferred height in pixels.
	 */
	public int getPreferredHeight();
	
	/** Return the width of the longest label.
	 * @return pixel width of longest label.
	 */
	public int getLabelWidth();

	/** Return the height of the longest label.
	 * @return pixel height of the labels.
	 */
	public int getLabelHeight();
	

	/** Return the width of the scale as allocated to it. A scale keeps track
	 * of the size it's been given so it can properly ajust the position of it's
	 * labels.
	 * @return allocated width in pixels.
	 */
	public int getWidth();

	/** Return the height of the scale as allocated to it. A scale keeps track
	 * of the size it's been given so it can properly ajust the position of it's
	 * labels.
	 * @return allocated height in pixels.
	 */
	public int getHeight();
	
	/** Set the amount of width actually available on a screen device.
	 * <br>If a scale is allowed half the space of the graph it does not mean
	 * that the scale will have a <i>preferred</i> with of half the
	 * graph-screen's width. So in the drawer the setWidth() should always
	 * be called.
	 * @param width
	 */
	public void setWidth(int width);

	/** Set the amount of height actually available on a screen device.
	 * <br>If a scale is allowed half the space of the graph it does not mean
	 * that the scale will have a <i>preferred</i> height of half the
	 * graph-screen's height. So in the drawer the setHeight() should always
	 * be called.
	 */
	public void setHeight(int height);

	/** Set the absolute x or y start pixel for the scale.
	 * An x-origin for horizontal scales, or a y-origin for vertical.
	 * @param origin
	 */
	public void setOrigin(int origin);
	
	/** Get the absolute x or y start pixel for the scale.
	 * An x-origin for horizontal scales, or a y-origin for vertical.
	 * @return	absolute position of the coordinates used to draw the scale
	 */
	public int getOrigin();
	
	/** Get the absolute amount of pixels covered by the sale line if there was
	 * only the scale line. Thus the sum of the label-, tick- and line-lengths.
	 * @return
	 */
	public int getOriginOverlap();
	

	/**
	 * Determine the range of the scale, using the data this scale object
	 * belongs to as well as possible 'override' property values.
	 */
	public void calculateScale();


	/**
	 * Draw the scale.
	 * @param	dMin first co-ordinate to use
	 * @param	dMax second co-ordinate to use
	 */
	public void draw(int dMin, int dMax);

	/**
	 * Get the scaled position for a matrix item.
	 * @param	row row from the matrix needed to interpret the column
	 * @param	column column where the item is requested for.
	 * @return	scaled position of the item
	 */
	public int getScaledPoint(int row, int column);

	/**
	 * Get the scaled pixel return value for a (double) real value.
	 * @param dValue value to calculate the scaled return value for
	 * @return the scaled return value
	 */
	public int getScaledValue(double dValue);

}
