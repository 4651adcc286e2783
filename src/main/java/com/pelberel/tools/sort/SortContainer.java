package com.pelberel.tools.sort;

/**
 * Something holding elements that can be sorted.
 */
public interface SortContainer
{
	/** Sorts the elements in place, ascending, and returns when done. */
	public void blockingSort();
}
