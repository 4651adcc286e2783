package com.pelberel.tools.sort;

import java.util.Vector;

/**
 * Sorts a Vector of Strings in place, in alphabetical order.
 */
public class StringSortVector extends SortVector
{
	public StringSortVector(Vector vector, QuickSort algorithm)
	{
		super(vector, algorithm);
	}

	protected boolean lowerThan(Object a, Object b)
	{
		return ((String) a).compareTo((String) b) < 0;
	}
}
