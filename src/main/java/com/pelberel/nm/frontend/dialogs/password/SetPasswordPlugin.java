/*
 * Adds a "Set Password" menu item and icon that open a SetPasswordDialog on the first device from
 * the stored params. Like its menu and icon handlers, go() first asks the host callback to enter
 * task 2 and reports the exit afterwards. Once the dialog exists, go() requests focus on its
 * current-password field. Each of populateMenu, getIcons and iconClicked replaces the shared
 * params, and go() reads whichever was stored last.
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

public class SetPasswordPlugin
implements ConfiguratorPlugin, ActionListener, IconListener {
    Menu menu;
    PluggableParams params;
    MenuItem menuItem;
    SetPasswordDialog dlg;
    IconDefinition[] icons;

    private void registerMyBundles() {
	ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.password."+
			       "PasswordDialogBundle");
    }

    /**
     * dlg is non-null only during go, which is the only time taskTerminate can hide it.
     */
    private void go() {
	// 2 = modal task
	if (params.getCallback().taskEntry(this, params, 2)) {
	    // An empty device array throws ArrayIndexOutOfBoundsException here.
	    dlg = new SetPasswordDialog(params.getFrame(), params.getDevices()[0]);
	    params.getCallback().taskExit(this, params);
	    // This runs after taskExit, on the dialog that its constructor has already shown.
	    dlg.setFocusToFirstTextField();
	}
	dlg = null;
    }

    public boolean populateMenu(Menu menu, PluggableParams params) {
	this.menu = menu;
	this.params = params;
	registerMyBundles();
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
	// Built once; later calls return the cached array.
	if (icons == null) {
	    registerMyBundles();
	    icons = new IconDefinition[1];
	    icons[0] = new IconDefinition(this,
					  ResUtil.get("IDR_SETPASSWORDICON"),
					  ResUtil.get("IDS_SETPASSWORDICONLABEL"));
	}
	return icons;
    }

    public void iconClicked(IconEvent e) {
	params = e.getParams();
	go();
    }

    /**
     * Always returns true.
     */
    public boolean taskTerminate() {
	if (dlg != null) {
	    dlg.setVisible(false);
	    dlg = null;
	    System.gc();
	}
	return true;
    }

    /**
     * Returns the fully qualified name,
     * com.pelberel.nm.frontend.dialogs.password.SetPasswordPlugin.
     */
    public String toString() {
	return getClass().getName();
    }
}
