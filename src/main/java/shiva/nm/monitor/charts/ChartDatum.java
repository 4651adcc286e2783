package shiva.nm.monitor.charts;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.utilities.Trace;

/**
 * A "helper" class holding a named, variable length set of points.
 * setValue() replaces a single point, and addValue() appends a point,
 * increasing the set size with each point.
 */

public class ChartDatum {
    Vector points;
    String name;

    /** Creates a chart datum with a name. */
    public ChartDatum(String setName) {
	super();
	// A null name throws here.
	name = new String(setName);
	points = new Vector();
    }

    /** Adds a point to the end of the set. */
    public void addValue(double p) {
	points.addElement(new Double(p));
    }
    
    /** Sets a point by position. */
    public void setValue(int pos, double d) {
	// Only replaces an existing point. A position at or past the end is logged and ignored, and it
	// never grows the set.
	try {
	    points.setElementAt(new Double(d), pos);
	} catch (ArrayIndexOutOfBoundsException e) {
	    Trace.error("Can't replace point "+pos+" - it doesn't exist!");
	}
    }

    /** Returns a point by position. */
    public double getValue(int pos) {
	double dvalue;
	
	// A missing position is logged and reads as 0, so 0 does not prove the point exists.
	try {
	    dvalue = ((Double)points.elementAt(pos)).doubleValue();
	} catch (ArrayIndexOutOfBoundsException e) {
	    Trace.error("The position "+pos+"does not exist in this Vector");
	    dvalue = 0;
	}
	return dvalue;
    }
    
    /** Returns a sum of all points in the set. */
    public double total() {
	int i; // standin for index, since we can't get it using the Enum.
	double d;
	
	i = 0;
	d = 0;
	Enumeration e = points.elements();
	
	while (e.hasMoreElements()) {
	    d += ((Double)e.nextElement()).doubleValue();
	    i++;
	}
	
	return d;
    }

    /** Returns the highest point in the set. */
    public double getRangeHigh() {
	double dvalue;
	int i; // standin for index, since we can't get it using the Enum.
	double maxValue;
	
	i = 0;
	// An empty set returns negative infinity, so callers must handle that before using it as a
	// chart range.
	maxValue = Double.NEGATIVE_INFINITY;
	Enumeration e = points.elements();
	
	while (e.hasMoreElements()) {
	    dvalue = ((Double)e.nextElement()).doubleValue();
	    maxValue = dvalue > maxValue ? dvalue : maxValue;
	    i++;
	}
	
	return maxValue;
    }

    /** Returns the lowest point in the set. */
    public double getRangeLow() {
	double dvalue;
	int i; // standin for index, since we can't get it using the Enum.
	double minValue;
	
	i = 0;
	// An empty set returns positive infinity.
	minValue = Double.POSITIVE_INFINITY;
	Enumeration e = points.elements();
	
	while (e.hasMoreElements()) {
	    dvalue = ((Double)e.nextElement()).doubleValue();
	    minValue = dvalue < minValue ? dvalue : minValue;
	    i++;
	}
	
	return minValue;
    }
    
    /** Returns all the points in the set. */
    public double[] getSet() {
	double dvalue;
	int i; // standin for index, since we can't get it using the Enum.
	double[] d;
	
	d = new double[points.size()];
	i = 0;
	dvalue = 0;
	Enumeration e = points.elements();
	
	while (e.hasMoreElements()) {
	    d[i] = ((Double)e.nextElement()).doubleValue();
	    i++;
	}
	
	return d;
    }
    
    /** Returns an array of all or part of the points in the set. */
    public double[] getLimitedSet(int startHere, int stopHere) {
	double dvalue;
	int i; // standin for index, since we can't get it using the Enum.
	double[] d;
	
	// Covers startHere to stopHere inclusive, so 2..4 gives 3 points. Positions past the end stay
	// 0, and stopHere below startHere-1 gives a negative size and throws.
	d = new double[stopHere-startHere+1];
	i = 0;
	dvalue = 0;
	Enumeration e = points.elements();
	
	while (e.hasMoreElements()) {
	    dvalue = ((Double)e.nextElement()).doubleValue();
	    if (i>=startHere && i<=stopHere)
		d[i-startHere] = dvalue;
	    i++;
	}
	
	return d;
    }
    
    public String getName() {
	return name;
    }
}
