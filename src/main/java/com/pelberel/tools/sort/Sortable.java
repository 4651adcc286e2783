package com.pelberel.tools.sort;

/**
 * An element that orders itself against others of its kind.
 */
public interface Sortable
{
	public boolean lowerThan(Sortable other);

	public boolean upperThan(Sortable other);

	public boolean equalTo(Sortable other);
}
