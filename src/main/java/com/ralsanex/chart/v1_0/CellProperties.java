package com.ralsanex.chart.v1_0;

import java.awt.Color;
import java.util.Vector;

/**
 * <EM>CellProperties</EM> holds a list of named appearance properties
 * of a cell.
 *
 * <EM>CellProperties</EM> inherits from Object.
 *
 */

public class CellProperties
{

    /**
     * Entries are kept in insertion order, and a name may appear more than once.
     */
    private Vector properties_ = new Vector();
    Color color_;

    public CellProperties()
    {
    }



    /**
     * <PRE>
     * <EM>Purpose</EM>
     *   Adds a property to this <EM>CellProperties</EM> list.
     *
     * <EM>Example</EM>
     *   // Add a foreground color in red to this list.
     *   cellProperties.addProperty("ForegroundColor", Color.red);
     * </PRE>
     *
     * @param name           a String describing the property.
     * @param propertyValue  the property itself; an Object of arbitrary type.
     */
    public void addProperty( String name, Object propertyValue )
    {
	// Appends without replacing an existing entry of the same name, so getProperty keeps returning
	// the earlier value.
	properties_.addElement( new CellProperty( name, propertyValue ) );

    }



    /**
     * <PRE>
     * <EM>Purpose</EM>
     *   Returns the first property described by <EM>name</EM>, or null
     *   if there is none.
     *
     * <EM>Example</EM>
     *   // Returns the foreground color property specified by this cell's
     *   // properties list.
     *   cell.getProperty( "ForegroundColor" );
     *
     * </PRE>
     *
     * @param  name  a String.
     *
     * <EM>Usage Notes</EM>
     *   The result is cast as an Object; it should be cast to the appropriate property type.
     *
     */
    public Object getProperty( String name )
    {
	// Linear search in which the earliest entry with a matching name wins. Stored names must not
	// be null, because equals is called on each one. A null lookup name finds nothing and returns
	// null.
	for(int i=0; i<properties_.size(); i++)
	{
	    CellProperty cp = (CellProperty)properties_.elementAt(i);
	    if( cp.getName().equals( name ) )
	    {
		return cp.getProperty();
	    }
	}

	return null;
    }

    /**
     * <PRE>
     * <EM>Purpose</EM>
     *   Adds the <EM>ForegroundColor</EM> property to the list of cell
     *   properties.
     *
     * <EM>Example</EM>
     *   // Set this cell's foreground color to blue.
     *   cell.setForegroundColor( Color.blue );
     * </PRE>
     *
     * @param c  a Color.
     *
     * @see #getForegroundColor()
     *
     */
    public void setForegroundColor( Color c )
    {
	// Unlike addProperty, this replaces any earlier ForegroundColor entry.
	removeProperties( "ForegroundColor" );
	properties_.addElement( new CellProperty( "ForegroundColor", c ) );
    }

    /**
     * <PRE>
     * <EM>Purpose</EM>
     *   Returns the <EM>ForegroundColor</EM> property of this cell.
     *
     * <EM>Example</EM>
     *   // Return the cell's foreground color.
     *   cell.getForegroundColor();
     *
     *   // Assign cell's foreground color to a pre-defined color object c.
     *   c = cell.getForegroundColor();
     * </PRE>
     *
     * @see #setForegroundColor( Color )
     *
     */
    public Color getForegroundColor()
    {
	// Returns null when no ForegroundColor was set. A non-Color value under this name throws
	// ClassCastException.
	return (Color) getProperty("ForegroundColor");
    }

    /**
     * <PRE>
     * <EM>Purpose</EM>
     *   Adds the <EM>fontStyle</EM> property to the list of cell
     *   properties.
     *
     * <EM>Example</EM>
     *   // Set the cell's font style.
     *   cell.setFontStyle( 1 );
     * </PRE>
     *
     * @param style  an integer.
     *               See the Font class for details.
     *
     * @see #getFontStyle()
     *
     */
    public void setFontStyle( int style )
    {
	removeProperties( "fontStyle" );
	properties_.addElement( new CellProperty( "fontStyle", new Integer( style ) ) );
    }

    private void removeProperties( String name )
    {
	for(int i=properties_.size()-1; i>=0; i--)
	{
	    CellProperty cp = (CellProperty)properties_.elementAt(i);
	    if( name.equals( cp.getName() ) )
	    {
		properties_.removeElementAt(i);
	    }
	}
    }

    /**
     * <PRE>
     * <EM>Purpose</EM>
     *   Returns an int that represents the style of the font
     *   used on a cell's labels.
     *
     * <EM>Example</EM>
     *   // Return an integer representing the cell's font style.
     *   cell.getFontStyle();
     *
     *   // Assign cell's font style to a pre-defined integer i.
     *   i = cell.getFontStyle();
     * </PRE>
     *
     * @see #setFontStyle( int )
     *
     */
    public int getFontStyle()
    {
	// Throws NullPointerException if fontStyle was never set, and ClassCastException if it holds a
	// non-Integer.
	return ((Integer) getProperty("fontStyle")).intValue();
    }

}
