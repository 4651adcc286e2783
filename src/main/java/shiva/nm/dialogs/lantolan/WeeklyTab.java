package shiva.nm.dialogs.lantolan;

import java.lang.reflect.Field;

import shiva.nm.clientconfig.LtoLWeeklyConnection;
import shiva.nm.clientconfig.LtoLWeeklyConnectionList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.NoTabDialogPanel;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

/**
 * Single panel dialog holding one Weekly Connection.
 */
public class WeeklyTab extends NoTabDialogPanel {

	Device dev;
	boolean duplicateConnection = false;

	WeeklyConnection weeklyDialog;

	/*
	 * Cleaning up to help with GC.
	 */
	public boolean dispose() {
		// Disposes the inner panel first, while this reference is still set; the loop below nulls
		// it.
		if (weeklyDialog != null) {
			weeklyDialog.dispose();
		}

		/* Dispose of all of the references.*/
		Field refs[] = getClass().getDeclaredFields();
		for (int i = 0; i < refs.length; i++) {
			try {
				refs[i].set(this, null);
			} catch (Exception e) {
			}
		}

		return super.dispose();
	}

	/**
	 * Single argument (device object) constructor, with no weekly connection.
	 */
	public WeeklyTab(Device device) {
		// Null list and weekly make WeeklyConnection grey all controls and skip its checks.
		this(device, null, null);
	}

	/**
	 * Create the visual interface to this dialog - using NoTabDialogPanel.
	 */
	public WeeklyTab(Device device, LtoLWeeklyConnectionList wList,
			LtoLWeeklyConnection w) {

		dev = device;

		weeklyDialog = new WeeklyConnection(device, wList, w);

		addPanel(StringTable.get("IDS_Weekly"), weeklyDialog);

		// Controls must exist before InitialisePanels, since loading values or greying uses them.
		if (!CreateControls()) {
			Trace.error(this, "Interface CreateControls failed");
		}

		if (!InitialisePanels()) {
			Trace.error(this, "Interface InitialisePanels failed");
		}

	}

	/**
	 * Called when the user presses OK.
	 */
	public boolean OKClicked() {

		// checkControls computes the shared error list that crossCheck reads, so this order must
		// hold. Values are written back only after both pass.
		if (!super.panel.checkControls()) {
			return false;
		}

		if (!crossCheck()) {
			return false;
		}

		if (!super.panel.OKClicked()) {
			return false;
		}

		return true;
	}

	/**
	 * Cross check the values in the dialog.
	 */
	public boolean crossCheck() {

		ErrorList finalErrorList;

		finalErrorList = WeeklyConnection.getErrors();

		String title;

		// A null list means no errors, and OK goes ahead.
		if (finalErrorList != null) {
			// The parent of this panel is an OCHDialog.
			title = ((OCHDialog) parent).title;
			int answer = ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil
					.getFrame(this), dev, finalErrorList, title);

			// Any other answer keeps the dialog open by returning false.
			if (answer == ErrorBox.IGNORE) {
				// Remember whether the entry duplicates an existing weekly.
				for (int i = 0; i < finalErrorList.size(); i++) {
					String errorKey = finalErrorList.elementAt(i).getError().key();
					if (errorKey.equals("IDS_DuplicateWeeklyConnection")) {
						duplicateConnection = true;
					}
				}
				return true;
			}
			return false;
		}
		return true;
	}

	public boolean isDuplicateConnection() {
		return duplicateConnection;
	}
}
