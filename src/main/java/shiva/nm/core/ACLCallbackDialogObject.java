/*
 * Callback object that shows a dialog; action(title) uses the applet stored by setApplet, which
 * stays null until that method is called.
 */
package shiva.nm.core;

import java.applet.Applet;

public abstract class ACLCallbackDialogObject extends ACLCallbackObject
{
	Applet applet;

	ACLCallbackDialogObject( ACL acl )
	{
		super( acl );
	}

	public void setApplet( Applet applet )
	{
		this.applet = applet;
	}

	public abstract int action( Applet applet, String title );

	public int action( String title )
	{
		return action( applet, title );
	}
}
