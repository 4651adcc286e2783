/*
 * Static access to one shared resource manager: text lookups with optional formatting arguments, a
 * stored dimension, a flag read as Boolean or Integer, and images whose URL comes from a resource
 * string, prefixed by a codebase when setCodeBase has been called first.
 */
package shiva.nm.dialogs.assistant;

import com.pelberel.resources.manager.ResManager;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import shiva.nm.utilities.Trace;

public class AssistantUtil {
	protected AssistantUtil() {
	}

	public final static String get(String key) {
		return resources.get(key);
	}

	public final static String get(String key, String arg1) {
		return resources.get(key, arg1);
	}

	public final static String get(String key, Object arg1) {
		return resources.get(key, arg1);
	}

	/**
	 * Packs both arguments into a two-element array so formatting runs through the Object[]
	 * overload.
	 */
	public final static String get(String key, Object arg1, Object arg2) {
		Object[] args = new Object[2];

		args[0] = arg1;
		args[1] = arg2;

		return get(key, args);
	}

	public final static String get(String key, Object[] args) {
		return resources.get(key, args);
	}

	public final static Dimension getDimension(String key) {
		return (Dimension)resources.getObject(key);
	}

	public final static void registerBundle(String bundle) {
		resources.registerBundle(bundle);
	}

	public final static void setCodeBase(URL codeBase) {
		codebase = codeBase;
	}

	/**
	* Method (public) -- getBool
	* get the boolean or int value of key.
	* Return false on failure
	*/
	public static boolean getBool(String key) {
		// A Boolean is tried first, then an Integer, where only positive numbers count: 3 gives
		// true, 0 or -1 gives false; null or any other type gives false.
		try {
			Boolean B = (Boolean)resources.getObject(key);

			return (B == null) ? false : B.booleanValue();
		} catch(ClassCastException e) {}
		try {
			Integer I = (Integer)resources.getObject(key);

			return (I == null) ? false : (I.intValue() > 0) ? true : false;
		} catch(ClassCastException e) {}
		return false;
	}

	/**
	 * With a codebase, the resource string is appended to its external form, so it must be
	 * relative; otherwise it must be a full URL, and a malformed one is logged and yields null.
	 */
	public final static Image getImage(String key) {
		try {
			// get the name of the thing
			URL url =
				(codebase == null) ?
				new URL(get(key))
				:
				new URL(codebase.toExternalForm() + get(key));

			// get the image
			return Toolkit.getDefaultToolkit().getImage(url);
		} catch(MalformedURLException e) {
			Trace.debug("Could not retrieve image " + key + " : " + e);
			return null;
		}
	}

	private static URL codebase = null;
	private static ResManager resources = new ResManager();
} // end of AssistantUtil
