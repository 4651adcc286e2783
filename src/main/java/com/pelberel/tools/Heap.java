package com.pelberel.tools;

import java.util.Vector;

/**
 * A queue of pending items: {@link #pop} returns the item pushed first.
 */
public class Heap extends Vector
{
	public Heap(int initialCapacity)
	{
		super(initialCapacity);
	}

	public synchronized void push(Object o)
	{
		addElement(o);
	}

	/** Removes and returns the oldest item; null when empty. */
	public synchronized Object pop()
	{
		if (isEmpty())
			return null;
		Object o = elementAt(0);
		removeElementAt(0);
		return o;
	}
}
