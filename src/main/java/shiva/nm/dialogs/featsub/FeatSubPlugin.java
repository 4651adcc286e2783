/*
 * Plugs the Power Kits dialog into the host menu and icon bar by giving its bundle name, title,
 * size and icon resources, and when the dialog opens it loads the kit descriptions and builds the
 * tab panel for the chosen device. Menus and icons are offered only when the first selected device
 * has a FeatureTable.
 */
package shiva.nm.dialogs.featsub;

import com.pelberel.nm.plugins.IconDefinition;
import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;
import java.awt.Menu;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.NullMultiBasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class FeatSubPlugin extends NullMultiBasePlugin
{
	protected String getBundleName()
	{
		return "shiva.nm.dialogs.featsub.FeatSubDlgBundle";
	}

	protected TabDialogPanel createPanel(Object anyParam)
	{
		// Fills the kit table before the tabs are built, since FeaturesTab looks up which kits
		// hold each feature.
		FeatureKitNames.parseKits();
		return new FeatSubTabs((Device) anyParam);
	}

	protected String getDialogTitle()
 	{
		return ResUtil.get("IDS_Feature_Main_Title");
	}

	protected Dimension getDialogSize()
 	{
		return (Dimension) ResUtil.getObject("IDS_Feature_Main_Size");
	}

	protected String getIconImage()
	{
		return ResUtil.get("IDR_POWER_KITS_GIF");
	}

	protected String getIconString()
	{
		return ResUtil.get("IDR_POWER_KITS_LABEL");
	}

	public boolean populateMenu(Menu menu, PluggableParams params)
	{
		if (params.getDevices()[0].get("FeatureTable") == null)
			return false;
		else
			return super.populateMenu(menu, params);
	}

	public IconDefinition[] getIcons(PluggableParams params)
	{
		if (params.getDevices()[0].get("FeatureTable") == null)
			return null;
        return super.getIcons(params);
	}
}
