/*
 * Supplies the base plugin with the resource bundle, title, size and icon of the
 * general-configuration dialog, and builds its tabbed panel for a device.
 */
package shiva.nm.dialogs.general;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class GeneralConfigPlugin extends BasePlugin
{
    private static final String BUNDLE = "shiva.nm.dialogs.general.GeneralConfigBundle";

    protected String getBundleName()
    {
        return BUNDLE;
    }

    protected String getDialogTitle()
    {
        return ResUtil.get("IDS_GeneralConfig_Dialog");
    }

    protected TabDialogPanel createPanel(Object arg)
    {
        // The argument must be a Device; anything else fails the cast.
        return new GeneralConfigTabs((Device)arg);
    }

    protected Dimension getDialogSize()
    {
        // The resource must hold a Dimension, or the cast fails.
        return (Dimension)ResUtil.getObject("IDR_GENERALCONFIG_SIZE");
    }

    protected String getIconImage()
    {
        return ResUtil.get("IDR_GeneralConfig_GIF");
    }

    protected String getIconString()
    {
        return ResUtil.get("IDR_GeneralConfig_IconLabel");
    }
}
