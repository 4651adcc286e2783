package com.pelberel.tools.sort;

import java.util.Vector;

/**
 * Sorts a Vector of {@link Sortable} elements in place, ascending by their lowerThan.
 */
public class SortVector implements SortContainer
{
	protected Vector vector;
	protected QuickSort algorithm;

	public SortVector(Vector vector, QuickSort algorithm)
	{
		this.vector = vector;
		this.algorithm = algorithm;
	}

	public void blockingSort()
	{
		synchronized (vector)
		{
			algorithm.sort(vector, this);
		}
	}

	/** Whether a comes before b. */
	protected boolean lowerThan(Object a, Object b)
	{
		return ((Sortable) a).lowerThan((Sortable) b);
	}
}
