/*
 * Stand-in for the outside browser component package sunw.hotjava.bean (not available from any
 * registry). The browser is not rebuilt: this plain stand-in shows the document as text.
 * Written from the calls the project makes.
 */
package sunw.hotjava.bean;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Hashtable;

/**
 * Invisible holder of the browser's user settings. The proxy settings among them are handed on
 * to the Java runtime, which then uses them for the documents it fetches.
 */
public class HotJavaSystemState extends Component {

	static final String[] PASSED_ON = { "http.proxyHost", "http.proxyPort" };

	SystemProperties userProperties = new SystemProperties(new Hashtable());

	public HotJavaSystemState() {
		setVisible(false);
	}

	public SystemProperties getUserProperties() {
		return userProperties;
	}

	public void setUserProperties(SystemProperties sp) {
		userProperties = sp;
		Hashtable ht = sp.getValues();
		for (int i = 0; i < PASSED_ON.length; i++) {
			Object v = ht.get(PASSED_ON[i]);
			if (v != null && v.toString().length() > 0)
				System.setProperty(PASSED_ON[i], v.toString());
			else
				System.getProperties().remove(PASSED_ON[i]);
		}
	}

	public Dimension getPreferredSize() {
		return new Dimension(0, 0);
	}
}
