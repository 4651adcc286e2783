package shiva.nm.dialogs.fr;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

/** 
* This is the entry point into FR Dialogs.
* It just creates the System Dialog and sets up properties.
*/
public class FRPlugIn extends BasePlugin
{

	protected String getBundleName()
	{
		// Must be the fully qualified class name of the bundle to load.
		return "shiva.nm.dialogs.fr.FrDialogBundle";
	}

	protected String getDialogTitle()
	{
		return ResUtil.get("IDS_FrameRelayDialog");
	}

	protected TabDialogPanel createPanel(Object param)
	{
		// The launch parameter is cast to Device, so the plugin must be started with one.
		return new LaunchTab((Device)param);
	}


    protected Dimension getDialogSize()
    {
		// Fixed dialog size in pixels, 470 wide by 330 high.
		return new Dimension(470, 330);
    }


	protected String getIconImage()
    {
		return ResUtil.get("IDR_FR32");
    }


	protected String getIconString()
    {
        return ResUtil.get("IDR_FRIconLabel");
    }

}
