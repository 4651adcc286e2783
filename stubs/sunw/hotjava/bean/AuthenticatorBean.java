/*
 * Stand-in for the outside browser component package sunw.hotjava.bean (not available from any
 * registry). The browser is not rebuilt: this plain stand-in shows the document as text.
 * Written from the calls the project makes.
 */
package sunw.hotjava.bean;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Invisible part of the browser that would ask for a password when a site wants one; this
 * stand-in asks for none.
 */
public class AuthenticatorBean extends Component {

	public AuthenticatorBean() {
		setVisible(false);
	}

	public Dimension getPreferredSize() {
		return new Dimension(0, 0);
	}
}
