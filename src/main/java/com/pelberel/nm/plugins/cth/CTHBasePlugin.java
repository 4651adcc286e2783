/*
 * Base for plugins that open a help topic instead of a dialog, so subclasses supply only icon keys
 * and a topic ID. go checks with the callback, sets return flag 2, reports dismissal with no
 * panel, then launches help between DialogUtil.waitOn and waitOff.
 */
package com.pelberel.nm.plugins.cth;

import java.awt.Dimension;
import java.awt.Frame;

import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.TabDialogPanel;

public abstract class CTHBasePlugin extends BasePlugin
{
	
	protected String getBundleName() {return "com.pelberel.nm.plugins.cth.CTHBundle";}
    protected abstract String getHelpTopicID();

	/**
	 * These are final and return null so no subclass can supply a dialog; go below never calls
	 * them.
	 */
	protected final  TabDialogPanel createPanel(Object o){return null;}
	protected final String getDialogTitle(){return null;}
	protected final Dimension getDialogSize() {return null;}
    
	// Shows the plugin's help topic instead of a configuration dialog
	protected final  void go()
    {
        // If taskEntry returns false, the call ends before the frame is touched.
        if(!getParameters().getCallback().taskEntry(this, getParameters(), 2))
            return;
        Frame f = getParameters().getFrame();
        DialogUtil.waitOn(f);
        f.setEnabled(false);
        getParameters().setReturnFlag(2, true);
        panelDismissed(null);
        f.setEnabled(true); 
        DialogUtil.LaunchHelp(getHelpTopicID());
        DialogUtil.waitOff(f);
    }
}
