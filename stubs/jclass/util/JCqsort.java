/*
 * Stand-in for the outside UI toolkit library (package jclass.util): written from the project's
 * callers, with only the members they use.
 */
package jclass.util;

import java.util.Vector;

/**
 * Sorts a Vector of rows in place, ascending. A row is a Vector of cells (or any other object,
 * which then stands for its only cell). Without a JCSortInterface the cells are compared by their
 * text, numbers by value.
 */
public class JCqsort {

	Vector rows;
	JCSortInterface method;

	public JCqsort(Vector rows, JCSortInterface method) {
		this.rows = rows;
		this.method = method;
	}

	/** Sorts the rows by the cells of the given column. */
	public void sort(int column) {
		sort(column, false);
	}

	/** Sorts the rows by the cells of the given column, descending when asked. Equal rows keep their order. */
	public void sort(int column, boolean descending) {
		if (rows == null)
			return;
		Object[] a = new Object[rows.size()];
		rows.copyInto(a);
		// Insertion sort: stable, and the lists here are short.
		for (int i = 1; i < a.length; i++) {
			Object row = a[i];
			Object key = cell(row, column);
			int j = i - 1;
			while (j >= 0 && (descending ? greater(key, cell(a[j], column))
					: greater(cell(a[j], column), key))) {
				a[j + 1] = a[j];
				j--;
			}
			a[j + 1] = row;
		}
		for (int i = 0; i < a.length; i++)
			rows.setElementAt(a[i], i);
	}

	static Object cell(Object row, int column) {
		if (row instanceof Vector) {
			Vector v = (Vector) row;
			return column >= 0 && column < v.size() ? v.elementAt(column) : null;
		}
		return row;
	}

	boolean greater(Object a, Object b) {
		if (method != null)
			return method.compare(a, b);
		return defaultGreater(a, b);
	}

	/** The default order: numbers by value, other text by its characters; nothing sorts first. */
	public static boolean defaultGreater(Object a, Object b) {
		if (a == null)
			return false;
		if (b == null)
			return true;
		String sa = a.toString().trim();
		String sb = b.toString().trim();
		try {
			return Double.valueOf(sa).doubleValue() > Double.valueOf(sb).doubleValue();
		} catch (NumberFormatException e) {
			return sa.compareTo(sb) > 0;
		}
	}
}
