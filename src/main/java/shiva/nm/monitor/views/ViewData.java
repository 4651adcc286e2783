/*
 * Holds a timestamp with an array of long values; the single-value constructors and accessors all
 * work on index 0. Constructors given no date stamp the current time.
 */
package shiva.nm.monitor.views;

import java.util.Date;

/**
 * Default data format class, holds a date item and an array of long values.
 */
public class ViewData {
    long[] _values;
    Date _date;

    public ViewData( long value ) {
        this( value, new Date() );
    }

    public ViewData( long[] values ) {
        this( values, new Date() );
    }

    public ViewData( long value, Date date ) {
        _date = date;
        _values = new long[1];
        _values[0] = value;
    }

    public ViewData( long[] values, Date date ) {
        _date = date;
        // Stores the caller's array itself, so later changes to it show through here; setValues
        // does the same.
        _values = values;
    }

    public long getValue() {
        return getValue( 0 );
    }

    public long getValue(int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return _values[index];
    }

    public Date getDate() {
        return _date;
    }

    public void setValue( long value ) {
        setValue( 0, value );
    }

    public void setValue( int index, long value ) {
        _values[index] = value;
    }

    public void setValues( long[] values ) {
        _values = values;
    }

    public void setDate( Date date ) {
        _date = date;
    }
}
