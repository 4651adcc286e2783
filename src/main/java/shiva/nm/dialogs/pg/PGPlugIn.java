/*
 * Supplies the Phone Groups dialog settings to BasePlugin: the resource bundle name, a title, icon
 * and label read through ResUtil, a fixed 470 by 330 size, and the panel to show.
 */
package shiva.nm.dialogs.pg;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

/**
 * This is the code-based plugin module for the
 *  Phone Groups dialog.
 *
 */
public class PGPlugIn extends BasePlugin
{
    protected String getBundleName()
    {
        return "shiva.nm.dialogs.pg.PhoneGroupBundle";
    }

    protected String getDialogTitle()
    {
        return ResUtil.get("IDS_PhoneGroups");
    }

    protected TabDialogPanel createPanel(Object param)
    {
        // The parameter is cast without a check, so it must be a Device.
        return new PGLaunchTabHolder((Device) param);
    }

    protected Dimension getDialogSize()
    {
        return new Dimension(470,330);
    }

    protected String getIconImage()
    {
        return ResUtil.get("IDR_PGroup32");
    }

    protected String getIconString()
    {
        return ResUtil.get("IDS_PGIconLabel");
    }
}
