/*
 * Gives BasePlugin what it needs for the IP dialog: the bundle name, a localized title, the icon
 * image and label, a fixed 590 by 430 size, and an IPTabHolder built from the parameter.
 */
package shiva.nm.dialogs.ip;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class IPPlugIn extends BasePlugin
	{
	// methods
	protected String getBundleName()	{ return "shiva.nm.dialogs.ip.IPBundle"; }

	protected String getDialogTitle()
		{
		return ResUtil.get( "IDS_TCPIPDialog" );
		}
	protected TabDialogPanel createPanel(Object param)
		{
		// The parameter must be a Device, or the cast fails.
		return new IPTabHolder((Device) param);
		}
	protected Dimension getDialogSize()
		{
		return new Dimension( 590,430 );
		}
	protected String getIconImage()
		{
		return ResUtil.get( "IDR_IP32" );
		}
	protected String getIconString()
		{
		return ResUtil.get( "IDR_TCPIPIconLabel" );
		}
}
