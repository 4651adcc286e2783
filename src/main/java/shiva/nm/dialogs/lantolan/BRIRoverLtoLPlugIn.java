/*
 * Plug-in entry that gives the base plug-in the LAN-to-LAN resource bundle, title, icon and label,
 * and builds the launch tab for the Device passed as the parameter. It returns no fixed dialog
 * size.
 */
package shiva.nm.dialogs.lantolan;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class BRIRoverLtoLPlugIn extends BasePlugin
{
	protected String getBundleName()
	{
		return "shiva.nm.resources.LanToLanBundle";
	}

	protected String getDialogTitle()
	{
		return ResUtil.get("IDS_LanToLanLabel");
	}

	protected Dimension getDialogSize()
	{
		return null;
	}

	protected TabDialogPanel createPanel(Object param)
	{
		return (new BRIRoverLanToLanLaunchTab((Device) param));
	}

	protected String getIconImage()
	{
		return ResUtil.get("IDR_LANTOLAN32");
	}

	protected String getIconString()
	{
		return ResUtil.get("IDS_LanToLanLabel");
	}
}
