/*
 * Tab dialog that edits one LAN-to-LAN site through five panels: general, protocols, phone
 * numbers, connections and timed connections. All five are built on the same device, site list and
 * site. On OK it first runs each panel's checks. crossCheck then copies values from the other
 * panels into the site held by the general panel and collects errors from the site, the site list
 * and the phone number panel. Only after that does each panel write its values.
 */
package shiva.nm.dialogs.lantolan;

import com.pelberel.resources.manager.ResUtil;

import java.lang.reflect.Field;
import java.util.Enumeration;

import shiva.nm.clientconfig.LtoLPortAndPhoneNumberList;
import shiva.nm.clientconfig.LtoLSite;
import shiva.nm.clientconfig.LtoLSiteList;
import shiva.nm.clientconfig.LtoLSpecialConnectionList;
import shiva.nm.clientconfig.LtoLWeeklyConnectionList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

public class SiteTab extends TabDialogPanel {
	/**
	 * Set to true only when the user chose to ignore errors that included a duplicate site name.
	 * The code never clears it.
	 */
	boolean duplicateSite = false;
	Device dev;
	LtoLSiteList siteList;
	SiteGeneral generalDialog;
	SiteProtocols protocolsDialog;
	SitePhoneNumbers phoneNumbersDialog;
	SiteConnections connectionsDialog;
	SiteTimedConnections timedConnectionsDialog;

	/**
	 * The child panels are disposed first, because the reflective loop that follows nulls the
	 * fields that refer to them.
	 */
	public boolean dispose() {
		if (generalDialog != null)
			generalDialog.dispose();
		if (protocolsDialog != null)
			protocolsDialog.dispose();
		if (phoneNumbersDialog != null)
			phoneNumbersDialog.dispose();
		if (connectionsDialog != null)
			connectionsDialog.dispose();
		if (timedConnectionsDialog != null)
			timedConnectionsDialog.dispose();
		Field[] refs = this.getClass().getDeclaredFields();
		for (int i=0;i<refs.length;i++) {
			try {refs[i].set(this,null); } catch (Exception e) { }
		}
		return super.dispose();
	}

	public SiteTab(Device device) {
		this(device, null, null);
	}

	/**
	 * The protocols panel comes from an overridable factory method, while the other four panels
	 * are built directly. create() runs only after all five panels have been added.
	 */
	public SiteTab(Device device, LtoLSiteList sList, LtoLSite s) {
		dev = device;
		siteList = sList;
		generalDialog = new SiteGeneral(device, sList, s);
		protocolsDialog = getNewSiteProtocols(device, sList, s);
		phoneNumbersDialog = new SitePhoneNumbers(device, sList, s);
		connectionsDialog = new SiteConnections(device, sList, s);
		timedConnectionsDialog = new SiteTimedConnections(device, sList, s);
	// add panels to dialog
		addPanel(ResUtil.get("IDS_General"), generalDialog);
		addPanel(ResUtil.get("IDS_Protocols"), protocolsDialog);
		addPanel(ResUtil.get("IDS_PhoneNumbers"), phoneNumbersDialog);
		addPanel(ResUtil.get("IDS_Connections"), connectionsDialog);
		addPanel(ResUtil.get("IDS_TimedConnections"), timedConnectionsDialog);
		create();	
	}

	/**
	 * Runs three phases and stops at the first panel or check that returns false: every panel's
	 * checkControls, then crossCheck, then every panel's OKClicked. This ordering means no panel
	 * saves anything unless all validation passed.
	 */
	public boolean OKClicked() {
		for (Enumeration allPanels = panels.elements(); allPanels.hasMoreElements(); )
			if (!((DialogPanel)allPanels.nextElement()).checkControls())
				return false;
		if (!crossCheck())
			return false;
		// The loop variable is named panels and shadows the inherited field, so its initializer
		// names super.panels.
		for (Enumeration panels = super.panels.elements(); panels.hasMoreElements(); )
			if (!((DialogPanel) panels.nextElement()).OKClicked())
				return false;
		return true;
	}

	/**
	 * Returns true without checking anything when the general panel has no site. Each value from
	 * the other panels is copied into tempSite only when it is non-null, so the site-level and
	 * list-level checks see the edited values.
	 */
	public boolean crossCheck() {
		LtoLSite tempSite = generalDialog.getSite();
		if (tempSite == null)
			return true;
		LtoLPortAndPhoneNumberList tempPhoneList = phoneNumbersDialog.getPhoneList();
		if (tempPhoneList != null) 
			tempSite.set("PortAndPhoneNumberList", tempPhoneList);
		ConInt tempInit = connectionsDialog.getInitialSeconds();
		if (tempInit != null)
			((ConInt)tempSite.get("InitialConnectTryWait")).setValue(tempInit.getValue());
		ConInt tempMax = connectionsDialog.getMaxSeconds();
		if (tempMax != null)
			((ConInt)tempSite.get("MaxConnectTryWait")).setValue(tempMax.getValue());
		Bool tempEnableTimed = timedConnectionsDialog.getEnableTimed();
		if (tempEnableTimed != null)
			((Bool)tempSite.get("EnableTimed")).setValue(tempEnableTimed.isTrue());
		LtoLWeeklyConnectionList tempWeeklies = timedConnectionsDialog.getWeeklies();
		if (tempWeeklies != null)
			tempSite.set("WeeklyConnections", tempWeeklies);
		LtoLSpecialConnectionList tempSpecials = timedConnectionsDialog.getSpecials();
		if (tempSpecials != null)
			tempSite.set("SpecialConnections", tempSpecials);
		ErrorList el[] = {	tempSite.whatsWrong(),
							siteList.whatsWrongWithEntry(tempSite),
							SitePhoneNumbers.getErrors()
		};
		// A null joined list means that none of the three sources reported an error.
		ErrorList finalErrorList = DialogUtil.joinErrorLists(el);
		if (finalErrorList != null) {
			String s1 = ((OCHDialog)parent).title;
			// Ignore: the user chose to save the configuration despite the errors
			if (ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), dev, finalErrorList, s1) == ErrorBox.IGNORE) {
				// When the user ignores the errors, the dialog is accepted and a duplicate name
				// anywhere in the list is recorded for isDuplicateSite.
				for (int j = 0; j < finalErrorList.size(); j++) {
                   	String s3 = finalErrorList.elementAt(j).getError().key();
                	if (s3.equals("IDS_DuplicateSiteName"))
                		duplicateSite = true;
				}
				return true;
			}

			// Only the first error picks the tab to show. For example, if IDS_NoPhoneNumberEntries
			// comes first, the Phone Numbers tab is selected even when later errors belong to
			// other tabs.
			String focus = finalErrorList.elementAt(0).getError().key();
			if (focus.equals("IDS_DuplicateSiteName"))
				selectPanel(ResUtil.get("IDS_General"));
			else if (focus.equals("IDS_MustHaveDialBackNumber"))
				selectPanel(ResUtil.get("IDS_General"));
			else if (focus.equals("IDS_NoPhoneNumberEntries"))
				selectPanel(ResUtil.get("IDS_PhoneNumbers"));
			else if (focus.equals("IDS_InitialMustBeLessThanMax"))
				selectPanel(ResUtil.get("IDS_Connections"));
			else if (focus.equals("IDS_MustHaveAtLeastOneTimedConnection"))
				selectPanel(ResUtil.get("IDS_TimedConnections"));
			else if (focus.equals("IDS_MustHaveAtLeastOneRoute"))
				selectPanel(ResUtil.get("IDS_DIRDO"));
			else if (focus.equals("IDS_DIRDONeedsOnlyOnePhoneNumber"))
				selectPanel(ResUtil.get("IDS_PhoneNumbers"));
			return false;
		}
		return true;
	}

	public boolean isDuplicateSite() {
		return duplicateSite;
	}

	/**
	 * Subclasses can override this method to supply a different protocols panel. The constructor
	 * calls it before any panel is added.
	 */
	protected SiteProtocols getNewSiteProtocols(Device device, LtoLSiteList sList, LtoLSite s) {
		return new SiteProtocols(device, sList, s);
	}
}
