/*
 * Puts the four panels used to add or edit one frame relay circuit group into a tabbed dialog, all
 * built from the same device, group list, circuits vector and group. OK first runs checkControls
 * on every panel, then crossCheck, which merges the IP, RIP and remote-address panels' values into
 * the group's IP object and validates the whole group, and only then calls OKClicked on each
 * panel. A false result at any step returns false before the later steps run.
 */
package shiva.nm.dialogs.fr;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientconfig.FRCGIPRemAddrList;
import shiva.nm.clientconfig.FRCctGroupIP;
import shiva.nm.clientconfig.FRCircuitGroup;
import shiva.nm.clientconfig.FRCircuitGroupList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPNetMask;
import shiva.nm.utilities.Trace;

public class GroupTab extends TabDialogPanel {
		
    /**
     * Passed to the error box in crossCheck; groupList supplies the check of the group against the
     * list's other entries.
     */
    Device dev;
    FRCircuitGroupList groupList;

  /** Constituent panels */
    GroupGeneral genDialog;
    GroupIP ipDialog;
    GroupIPRIP ipRipDialog;
    GroupTranslation transDialog;
	
  /** general methods */
    public boolean dispose() {
	// Panels are disposed before the fields are nulled, since the nulling loop drops the only
	// references to them.
	if(genDialog != null) {
	    genDialog.dispose();
	}
	if(ipDialog != null) {
	    ipDialog.dispose();
	}
	if(ipRipDialog != null) {
	    ipRipDialog.dispose();
	}
	if(transDialog != null) {
	    transDialog.dispose();
	}

	// null out all references
	Field refs[] = this.getClass().getDeclaredFields();
	// Fields that reject null, or that fail to be set for any other reason, are skipped silently.
	for(int i=0; i < refs.length; i++) {
	    try {
		refs[i].set(this,null);
	    } catch (Exception ignore) { } // ignore
	}

	return super.dispose();
    }

    // convenience constructor
    public GroupTab(Device device) {
	// Passes null for the list, circuits and group; the panels receive those nulls as given.
	this(device,null,null,null);
    }
    
    public GroupTab(Device device, FRCircuitGroupList gList, Vector circuits, FRCircuitGroup group) {
	dev = device;
	groupList = gList;
	// The General and Remote Addresses panels are given the same circuits vector.
	genDialog = new GroupGeneral(device, groupList, circuits, group);
	ipDialog = new GroupIP(device, groupList, group);
	ipRipDialog = new GroupIPRIP(device, groupList, group);
	transDialog = new GroupTranslation(device, groupList, circuits, group);
	
	// These tab labels are also the keys selectPanel uses in crossCheck, so both must come from
	// the same strings.
	addPanel(StringTable.get("IDS_General"),genDialog);
	addPanel(StringTable.get("IDS_IP"),ipDialog);
	addPanel(StringTable.get("IDS_IPRIP"),ipRipDialog);
	addPanel(StringTable.get("IDS_RemoteAddresses"),transDialog);
	
	// Failures are only traced; construction continues regardless.
	if (!CreateControls())
	    Trace.error(this, "Group: CreateControls failed");
	
	if (!InitialisePanels())
	    Trace.error(this, "Group: InitialisePanels failed");

    }

  /** DialogPanel overrides */
    public boolean OKClicked() {
		
	// check items on every panel
	Enumeration allPanels = panels.elements();
	// Every panel is validated before any commits, so a bad value on one tab stops all panels from
	// applying their changes.
	while(allPanels.hasMoreElements()){
	    if(((DialogPanel)allPanels.nextElement()).checkControls() == false)
		return(false);
	}	

	// cross panel check
	if(crossCheck() == false) {
	    return(false);
	}

	// if all successful then write the device
	Enumeration remainingPanels = panels.elements();
	// Panels commit in tab order; if one returns false, those before it have already run.
	while (remainingPanels.hasMoreElements()) {
	    if (((DialogPanel)remainingPanels.nextElement()).OKClicked() == false)
		return(false);
	}

	return(true);
    }
	
  /** Misc utils */

    // cross panel check
    public boolean crossCheck() {
	    
	// The RIP panel's current settings object becomes the group's IP, then takes the IP tab's
	// enabled flag, address and netmask wherever that tab returns non-null, so those three values
	// win over the RIP panel's.
	FRCircuitGroup groupToCheck = genDialog.getGroup();
	    
	FRCctGroupIP objectToCheck = ipRipDialog.getCurSettings();
	// set the group circuit group's IP
	((ClientObject)groupToCheck).set("IP",objectToCheck);

	// update IP tab values
	Bool enableToChange = (Bool)((ClientObject)objectToCheck).get("Enabled");
	if(ipDialog.getIPEnabled() != null)
	    ((ConInt)enableToChange).setValue(((ConInt)ipDialog.getIPEnabled()).getValue());
	IPAddress addressToChange = (IPAddress)((ClientObject)objectToCheck).get("Address");
	if(ipDialog.getIPAddress() != null)
	    ((ConString)addressToChange).setValue(ipDialog.getIPAddress());
	IPNetMask netmaskToChange = (IPNetMask)((ClientObject)objectToCheck).get("Netmask");
	if(ipDialog.getNetmask() != null)
	    ((ConString)netmaskToChange).setValue(ipDialog.getNetmask());
	
	// reset the remote address list
	FRCGIPRemAddrList addressList = (FRCGIPRemAddrList)((ClientObject)objectToCheck).get("RemoteAddress");
	((ConfigList)addressList).removeAllElements();
	((ClientObject)objectToCheck).set("RemoteAddress",transDialog.getRemoteAddresses());
	
	// error check the data
	ErrorList[] errorListArray = new ErrorList[3];
	// Three checks: the group itself, the group against the rest of the list, and the merged IP
	// settings; the group already carries the merged values here, even if a check fails.
	errorListArray[0] = ((ConfigObject)groupToCheck).whatsWrong();
	errorListArray[1] = ((ConfigList)groupList).whatsWrongWithEntry(groupToCheck);
	errorListArray[2] = ((ConfigObject)objectToCheck).whatsWrong();
	
	// join up all the error lists into one
	ErrorList finalErrorList = DialogUtil.joinErrorLists(errorListArray);
	// A null joined list is taken as no errors, and the check passes.
	if(finalErrorList != null) {
	    // The error box reuses the enclosing dialog's title, so parent is cast to OCHDialog.
	    String title = ((OCHDialog) parent).title;
	    
	    // Ignore lets OK go ahead despite the listed errors. Any other result keeps the
	    // dialog open.
	    if(ErrorBox.ShowErrors(DialogUtil.getApplet(this),DialogUtil.getFrame(this),dev,finalErrorList,title) == ErrorBox.IGNORE) {
		return(true);
	    } else {
		// bring up suitable tab
		String errorForFocus = finalErrorList.elementAt(0).getError().key();
		// Only the first error picks the tab to show; an unrecognized key leaves the current tab
		// selected.
		if(errorForFocus.equals("IDS_RipIgnoreHostRoutesSet")) {
		    selectPanel(StringTable.get("IDS_IPRIP"));
		} else if(errorForFocus.equals("IDS_RipOutputHostRoutes")) {
		    selectPanel(StringTable.get("IDS_IPRIP"));
		} else if(errorForFocus.equals("IDS_Circuit%1IsAlsoInGroup%2")) {
		    selectPanel(StringTable.get("IDS_General"));
		} else if(errorForFocus.equals("IDS_TheCircuitsInAGroup")) {
		    selectPanel(StringTable.get("IDS_General"));
		} else if(errorForFocus.equals("IDS_AGroupMustHaveAnIPAddress")) {
		    selectPanel(StringTable.get("IDS_IP"));
		} else if(errorForFocus.equals("IDS_RemoteAddress%1IsNotOnSameNetwork")) {
		    selectPanel(StringTable.get("IDS_RemoteAddresses"));
		}
			
		return(false);
	    }
	}

	return true;
    }
	
}
