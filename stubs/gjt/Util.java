/*
 * Stand-in for the outside library package gjt (not available from any registry).
 * Written from the calls the project makes.
 */
package gjt;

import java.awt.Component;
import java.awt.Frame;

public class Util {

	/**
	 * The Frame that holds the component, or null when it is not inside one.
	 */
	public static Frame getFrame(Component c) {
		while (c != null && !(c instanceof Frame))
			c = c.getParent();
		return (Frame) c;
	}
}
