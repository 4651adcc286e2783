/*
 * Hosts one DiscoveredList as the only page of a tabless dialog panel, built in the constructor,
 * and passes its selection result and disposal through to it.
 */
package com.pelberel.nm.frontend.dialogs.discovery;

import java.util.Vector;

import shiva.nm.dialogs.utils.NoTabDialogPanel;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class DiscoveredListHolder extends NoTabDialogPanel {
    DiscoveredList listDialog;

    public DiscoveredListHolder() {

    }
    
    
    public DiscoveredListHolder( Vector devices, String community, long timeout) {
	
	listDialog = new DiscoveredList(devices, community, timeout);
	addPanel( "", listDialog);
	create();
	
    }

    public boolean OKClicked() {

	return super.OKClicked();
    }


    public Vector getResult() {

	return listDialog.getResult();
	
    }


    /**
     * Disposes the inner list first and drops the reference, so a second call skips it.
     */
    public boolean dispose() {
	
	if( listDialog != null) {
	    listDialog.dispose();
	    listDialog = null;
	}
	
	return super.dispose();
    }
 
}
