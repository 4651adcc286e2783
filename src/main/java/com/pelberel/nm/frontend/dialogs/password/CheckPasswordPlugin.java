/*
 * Puts an "Enter Password" entry in a host menu and icon bar, and opens a CheckPasswordDialog for
 * the first device in the current params when either is used. go() asks the host callback for a
 * task with code 2 and builds the dialog only if the host agrees, then reports the task's exit.
 * The params field is shared: populateMenu, getIcons and iconClicked each overwrite it, so go()
 * acts on whichever set came last.
 */
package com.pelberel.nm.frontend.dialogs.password;

import com.pelberel.nm.plugins.ConfiguratorPlugin;
import com.pelberel.nm.plugins.IconDefinition;
import com.pelberel.nm.plugins.IconEvent;
import com.pelberel.nm.plugins.IconListener;
import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CheckPasswordPlugin
implements ConfiguratorPlugin, ActionListener, IconListener {
    Menu menu;
    PluggableParams params;
    MenuItem menuItem;
    CheckPasswordDialog dlg;
    IconDefinition[] icons;

    private void registerMyBundles() {
	ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.password."+
			       "PasswordDialogBundle");
    }

    /**
     * dlg is cleared as go returns, so taskTerminate finds a dialog only while go is still
     * running.
     */
    private void go() {
	// 2 = modal task
	if (params.getCallback().taskEntry(this, params, 2)) {
	    // Only element 0 is used; an empty device array throws ArrayIndexOutOfBoundsException
	    // here.
	    dlg = new CheckPasswordDialog(params.getFrame(), params.getDevices()[0]);
	    params.getCallback().taskExit(this, params);
	}
	dlg = null;
    }

    public boolean populateMenu(Menu menu, PluggableParams params) {
	this.menu = menu;
	this.params = params;
	registerMyBundles();
	// The new item takes the menu's own label as its text.
	menu.add(menuItem = new MenuItem(menu.getLabel()));
	menuItem.addActionListener(this);
	return true;
    }

    public void actionPerformed(ActionEvent e) {
	if (menuItem == e.getSource()) {
	    go();
	}
    }

    public IconDefinition[] getIcons(PluggableParams params) {
	this.params = params;
	// The icon array is built once and cached, so later calls return the same definition even
	// though params is still replaced each time.
	if (icons == null) {
	    registerMyBundles();
	    icons = new IconDefinition[1];
	    icons[0] = new IconDefinition(this,
					  ResUtil.get("IDR_CHECKPASSWORDICON"),
					  ResUtil.get("IDS_CHECKPASSWORDICONLABEL"));
	}
	return icons;
    }

    public void iconClicked(IconEvent e) {
	params = e.getParams();
	go();
    }

    /**
     * Always returns true, whether or not a dialog was open.
     */
    public boolean taskTerminate() {
	if (dlg != null) {
	    dlg.setVisible(false);
	    dlg = null;
	    System.gc();
	    }
	return true;
    }

}
