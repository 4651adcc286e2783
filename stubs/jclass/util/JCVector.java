/*
 * Stand-in for the outside UI toolkit library (package jclass.util): written from the project's
 * callers, with only the members they use.
 */
package jclass.util;

import java.util.Vector;

/**
 * A Vector that holds the cells of one row (or the rows of a list). Its text form joins the
 * elements with ", ", which is the form callers split rows on.
 */
public class JCVector extends Vector {

	public JCVector() {
		super();
	}

	public JCVector(int size) {
		super(size);
	}

	public JCVector(Object[] items) {
		super(items.length);
		for (int i = 0; i < items.length; i++)
			addElement(items[i]);
	}

	public synchronized String toString() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < size(); i++) {
			if (i > 0)
				buf.append(", ");
			Object o = elementAt(i);
			buf.append(o == null ? "" : o.toString());
		}
		return buf.toString();
	}
}
