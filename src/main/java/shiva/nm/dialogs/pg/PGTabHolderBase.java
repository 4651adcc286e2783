/*
 * Hosts the phone group dialogs as tabs of one dialog. The constructor stores its arguments, lets
 * the subclass create the seven panels through constructTabs, adds them in a fixed order and calls
 * create. OKClicked validates every panel first, then crossCheck joins the static error lists of
 * the general, phone numbers and timeslots panels, and only after that is each panel asked to
 * write its values. dispose disposes each panel and then clears the fields.
 */
package shiva.nm.dialogs.pg;

import java.lang.reflect.Field;
import java.util.Enumeration;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;

/**
* Phone Groups tab host dialog - the dialog that
* launches all the Phone Groups dialogs
* Effectively it launches a dialog holding a tabbed dialog,
* the tabs being individual Phone Group dialogs.
*
*/

public abstract class PGTabHolderBase extends TabDialogPanel {

	// a phone group, add, edit

	Device dev;
	long deviceType;
	PhoneGroupList groupList;
	PhoneGroup group;
	SlotList slotList;
	PGGeneral generalDialog;
	PGPermissions permissionsDialog;
	PGPhoneNumbers phoneNumbersDialog;
	PGPools poolsDialog;
	PGTimeslots timeslotsDialog;
	PGModems modemsDialog;
	PGIPFilters ipfiltersDialog;

	/**
	 * Must assign all seven panel fields; it is called from the constructor after dev, groupList,
	 * group and slotList are set, before any subclass fields are initialized.
	 */
	public abstract void constructTabs();

	public boolean dispose(){

		if (generalDialog != null){ generalDialog.dispose(); }
		if (permissionsDialog != null){ permissionsDialog.dispose(); }
		if (phoneNumbersDialog != null){ phoneNumbersDialog.dispose(); }
		if (poolsDialog != null){ poolsDialog.dispose(); }
		if (timeslotsDialog != null){ timeslotsDialog.dispose(); }
		if (modemsDialog != null){ modemsDialog.dispose(); }
		if (ipfiltersDialog != null){ ipfiltersDialog.dispose(); }

		// The primitive deviceType rejects null and that exception is swallowed, so only the
		// reference fields are cleared.
		Field[] refs;
		// The fields declared here are nulled, whatever the concrete subclass is.
		refs = PGTabHolderBase.class.getDeclaredFields();
		for (int i = 0; i < refs.length; i++){
			try {
				refs[i].set(this, null);
			}
			catch (Exception e){}
		}

		return super.dispose();
	}

	public PGTabHolderBase(Device device, SlotList sList,
		PhoneGroupList gList, PhoneGroup g) {

		dev = device;
		groupList = gList;
		group = g;
		slotList = sList;

		constructTabs();

		// Tab order follows these calls, and crossCheck selects tabs by the same titles.
		addPanel(StringTable.get("IDS_General"), generalDialog);
		addPanel(StringTable.get("IDS_Permissions"), permissionsDialog);
		addPanel(StringTable.get("IDS_PhoneNumbers"), phoneNumbersDialog);
		addPanel(StringTable.get("IDS_Pools"), poolsDialog);
		addPanel(StringTable.get("IDS_SlotLine"), timeslotsDialog);
		addPanel(StringTable.get("IDS_Modems"), modemsDialog);
		addPanel(StringTable.get("IDS_IPFilters"), ipfiltersDialog);
		create();
	}

	public boolean OKClicked() {

		// Three passes run in order: every checkControls, then crossCheck, then every OKClicked.
		// The first false stops and returns false, so no panel writes while any check fails, but
		// panels written before a failing OKClicked stay written.
		Enumeration allPanels = panels.elements();
		while (allPanels.hasMoreElements()) {
			if (!(((DialogPanel) allPanels.nextElement()).checkControls())) {
				return false;
			}
		}

		if (!crossCheck()) {
			return false;
		}
		allPanels = panels.elements();
		while (allPanels.hasMoreElements()) {
			if (!(((DialogPanel) allPanels.nextElement()).OKClicked())) {
				return false;
			}
		}
		return true;
	}

	public boolean crossCheck(){

		// These static lists come from each panel's most recent checkControls, so this must run
		// after that first pass.
		ErrorList[] errorListArray = {PGGeneral.getErrors(),
							PGPhoneNumbers.getErrors(),
							PGTimeslots.getErrors(),
							};
		ErrorList finalErrorList = DialogUtil.joinErrorLists(errorListArray);
		if (finalErrorList != null){
			// parent is cast to OCHDialog, and its title heads the error box.
			String title = ((OCHDialog) parent).title;
			int action = ErrorBox.ShowErrors(DialogUtil.getApplet(this),
					DialogUtil.getFrame(this), dev, finalErrorList, title);
			// IGNORE lets the save go ahead despite the errors.
			if (action == ErrorBox.IGNORE) {
				return true;
			}
			else {
				// focus the tab that holds the first error
				String errorForFocus;
				// Only the first error picks the tab; a key not listed below leaves the current
				// tab shown.
				errorForFocus = finalErrorList.elementAt(0)
											.getError().key();
				if (errorForFocus.equals("IDS_MustHaveAtLeastOnePhoneNumber") ||
				   errorForFocus.equals("IDS_MustHaveAPhoneNumber") ||
				   errorForFocus.equals("IDS_CanOnlyHaveOneNumber")){
						selectPanel(StringTable.get("IDS_PhoneNumbers"));
				}
				else if (errorForFocus.equals("IDS_MustHaveATimeslotEntry") ||
				   errorForFocus.equals("IDS_SlotLineEntriesMustBeUnique") ||
				   errorForFocus.equals("IDS_MustOnlyHaveOneTimeslotEntry")){
						selectPanel(StringTable.get("IDS_SlotLine"));
				}
				else if (errorForFocus.equals("IDS_CantHaveMoreThanARAV1")){
						selectPanel(StringTable.get("IDS_General"));
				}
				return false;
			}
		}
		else {
			return true;
		}
	}
}
