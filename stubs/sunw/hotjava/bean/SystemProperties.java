/*
 * Stand-in for the outside browser component package sunw.hotjava.bean (not available from any
 * registry). The browser is not rebuilt: this plain stand-in shows the document as text.
 * Written from the calls the project makes.
 */
package sunw.hotjava.bean;

import java.util.Hashtable;

/**
 * A set of browser settings (such as http.proxyHost and http.proxyPort).
 */
public class SystemProperties {

	Hashtable values;

	public SystemProperties(Hashtable values) {
		this.values = values != null ? values : new Hashtable();
	}

	/**
	 * The table itself, not a copy.
	 */
	public Hashtable getValues() {
		return values;
	}
}
