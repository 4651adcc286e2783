/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.Component;

import jclass.util.JCVector;

/**
 * Turns a delimited row text into the vector of its cells.
 */
public class JCConverter {

	/**
	 * Splits text on delim into a JCVector of Strings (empty cells are kept), trimming each cell
	 * when asked. The component is the one the cells are meant for.
	 */
	public JCVector toVector(Component comp, String text, char delim, boolean trim) {
		JCVector v = new JCVector();
		if (text == null)
			return v;
		int start = 0;
		while (true) {
			int end = text.indexOf(delim, start);
			String cell = end < 0 ? text.substring(start) : text.substring(start, end);
			v.addElement(trim ? cell.trim() : cell);
			if (end < 0)
				break;
			start = end + 1;
		}
		return v;
	}
}
