/*
 * Callback object that, when acted on, creates and shows a WaitAutoSPIDAni wait animation and can
 * later hide it.
 */
package shiva.nm.core;

import java.applet.Applet;

import shiva.nm.dialogs.animations.WaitAnimation;
import shiva.nm.dialogs.animations.WaitAutoSPIDAni;

public class ACLAutoSPIDCBO extends ACLCallbackDialogObject
{
	WaitAutoSPIDAni dialog;

	public ACLAutoSPIDCBO( ACL acl )
	{
		super( acl );
	}

	public int action( Applet applet, String title )
	{
		dialog = new WaitAutoSPIDAni( applet, title );
		((WaitAnimation)dialog).display();
		return 1;
	}

	/**
	 * Does nothing until action has created the dialog.
	 */
	public void hideDialog()
	{
		if ( dialog != null )
			((WaitAnimation)dialog).setVisible( false );
	}

	public String toString()
	{
		return "WaitAutoSPIDAni dialog callback";
	}
}
