/*
 * Stand-in for the outside library package symantec.itools.lang (not available from any
 * registry). Written from the calls the project makes.
 */
package symantec.itools.lang;

import java.applet.Applet;

import shiva.nm.dialogs.utils.DialogUtil;

/**
 * Where the running program keeps its applet.
 */
public class Context {

	/**
	 * The applet the program runs in, as the project's dialog utilities know it.
	 */
	public static Applet getApplet() {
		return DialogUtil.getApplet();
	}
}
