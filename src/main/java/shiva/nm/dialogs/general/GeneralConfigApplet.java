/*
 * Runs an applet that loads a device file named by the files parameter and shows its
 * GeneralConfigTabs in an OCHDialog. When the dialog closes, it either applies the changes and
 * reopens the dialog or exits.
 */
package shiva.nm.dialogs.general;

import com.pelberel.nm.util.DeviceLoader;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.StringHelpers;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Dialog;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;

/**
 * The general config applet.
 */
public class GeneralConfigApplet extends Applet
					             implements DialogClient
{
	Device						_device;
	GeneralConfigTabs			_tabs;
	OCHDialog					_och;

	public void init ()
	{
		ResUtil.setChecking(true);
		
		DialogUtil.setMainApplet (this);
		
		ResUtil.registerBundle(this);
		
		DialogUtil.centerOnScreen (this);
		DialogUtil.setImageDirectory (ResUtil.get ("IDR_GIFS_PATH"));
    }
    
	public void start ()
	{
		_device = DeviceLoader.newDeviceFile (StringHelpers.parseString (getParameter ("files"), ","), "5p2");
		// close exits with status 1, so the layout below runs only with a loaded device.
		if (_device == null)
			close (1);
		setLayout (new BorderLayout ());
		_tabs = new GeneralConfigTabs (_device);
		_och = new OCHDialog (DialogUtil.getFrame (this), this, _tabs, ResUtil.get ("IDS_GeneralConfig_Dialog"), true);
		DialogUtil.centerOnParent (_och);
		_och.setVisible (true);
	}
	
	public void destroy ()
	{
		super.destroy ();	
	}
	/**
	 * @see DialogClient#dialogDismissed
	 */
	public void dialogDismissed (Dialog d)
	{
		if (!_och.wasCancelled ())
		{
			// Call the Apply operation on the ApplyChanges object.
			ApplyChanges apply = (ApplyChanges)_device.get ("ApplyChanges");
			apply.apply ();
					
			// start reloads the device from its files and opens a new dialog, so the user can keep
			// making changes until they cancel.
			start ();
		}
		else
			close (0);
	}
	
	/**
	 * Cancelling exits with status 0 and a failed load with status 1. destroy runs before
	 * System.exit.
	 */
	private void close (int exitValue)
	{
		destroy ();
		System.exit (exitValue);
	}
}
