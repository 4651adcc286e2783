/*
 * Assembles the preferences dialog as four tabs, General, Password, Discovery and Views, all built
 * on the same Preferences object. Only the password page is also given the password cache.
 */
package com.pelberel.nm.frontend.dialogs.preferences;

import com.pelberel.nm.frontend.Preferences;
import com.pelberel.resources.manager.ResUtil;

import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.primitives.PasswordCache;

public class PreferencesHolder extends TabDialogPanel {

    PrefGeneral genDialog;
    PrefPassword passDialog;
    PrefDiscovery discDialog;
    PrefView viewDialog;

    /**
     * All four panels are added before create() is called, and the tabs appear in the order of the
     * addPanel calls.
     */
    public PreferencesHolder(Preferences preferences,PasswordCache cache) {
        genDialog=new PrefGeneral(preferences);
        passDialog=new PrefPassword(preferences,cache);
        discDialog=new PrefDiscovery(preferences);
        viewDialog=new PrefView(preferences);

        addPanel(ResUtil.get("IDS_General"),genDialog);
        addPanel(ResUtil.get("IDS_Password"),passDialog);
        addPanel(ResUtil.get("IDS_Discovery"),discDialog);
        addPanel(ResUtil.get("IDS_Views"),viewDialog);
        create();
    }

    /**
     * Only delegates, so confirming the dialog behaves exactly as in TabDialogPanel.
     */
    public boolean OKClicked() {
		return super.OKClicked();
	}
}
