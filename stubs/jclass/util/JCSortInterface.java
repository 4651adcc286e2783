/*
 * Stand-in for the outside UI toolkit library (package jclass.util): written from the project's
 * callers, with only the members they use.
 */
package jclass.util;

/**
 * Orders two cell values for the sorts of the lists.
 */
public interface JCSortInterface {

	/** True when a is greater than b. */
	public boolean compare(Object a, Object b);
}
