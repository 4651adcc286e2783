package com.ralsanex.chart.v1_0;

/**
 * <EM>CellProperty</EM> is a single named appearance property of a cell.
 *
 * <EM>CellProperty</EM> inherits from Object.
 *
 */

public class CellProperty
{

    /**
     * Both fields are package-visible and hold the references passed in, so classes in this
     * package can change them after construction.
     */
    String name_;
    Object property_;

    /**
     * Either argument may be null here, but lookups in CellProperties need a non-null name.
     */
    public CellProperty( String name, Object propertyValue )
    {
	name_ = name;
	property_ = propertyValue;
    }



    /**
     * <PRE>
     * <EM>Purpose</EM>
     *   Returns the <EM>name</EM> of a cell property.
     *
     * <EM>Example</EM>
     *   // Return the name of <EM>cp</EM>, the cellProperty object which
     *   // represents the name and value of the <EM>fontStyle</EM> property.
     *   cp.getName();
     * </PRE>
     *
     */
    public String getName()
    {
	return name_;
    }

    /**
     * <PRE>
     * <EM>Purpose</EM>
     *   Returns the <EM>value</EM> of a cell property.
     *
     * <EM>Example</EM>
     *   // Return the value of <EM>cp</EM>, the cellProperty object which
     *   // represents the name and value of the property.
     *   cp.getProperty();
     *
     * </PRE>
     *
     * <EM>Usage Notes</EM>
     *   Returns an Object that should be cast to a particular type.
     *
     */
    public Object getProperty()
    {
	return property_;
    }

}
