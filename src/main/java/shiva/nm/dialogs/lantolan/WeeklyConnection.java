/*
 * Edits one weekly LAN-to-LAN connection: a start and an end day picked from combo boxes, plus
 * hours and minutes typed into two-character fields. The constructor stores the device, the list
 * and the entry. CreateControls builds the controls once, and InitialiseControls loads the entry's
 * six values into them. checkControls validates the values and tests a modified copy against the
 * list, and OKClicked writes the controls back into the entry. The list's verdict is kept in a
 * static field, which WeeklyTab reads through getErrors after checkControls returns. A null entry
 * greys every control out and lets validation pass.
 */
package shiva.nm.dialogs.lantolan;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import shiva.nm.clientconfig.LtoLWeeklyConnection;
import shiva.nm.clientconfig.LtoLWeeklyConnectionList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.TimePart;

/**
 * A single Weekly Connection. The data is stored in a LtoLWeeklyConnection
 * object.
 */
public class WeeklyConnection extends DialogPanel implements
		DialogClient, ActionListener, ItemListener {

	/**
	 * Guards CreateControls, so a second call returns false instead of adding a second set of
	 * controls.
	 */
	boolean fInitialized = false;
	/**
	 * Set by InitialiseControls when no entry was given; checkControls then returns true at once,
	 * skipping both the field checks and the list check.
	 */
	boolean allNull = false;
	/**
	 * Static, so every instance shares it; it holds the list's verdict from the latest
	 * checkControls that reached the list check.
	 */
	static ErrorList errorList;

	Device dev;

	LtoLWeeklyConnectionList siteWeeklies;
	/**
	 * The entry being edited, or null when the dialog has nothing to show.
	 */
	LtoLWeeklyConnection siteWeekly;

	/**
	 * Filled from siteWeekly in InitialiseControls; these six objects tie the entry's fields to
	 * the controls for setValue, checkValue and getValue.
	 */
	ConStringTable siteStartDay;
	TimePart siteStartHours;
	TimePart siteStartMinutes;
	ConStringTable siteEndDay;
	TimePart siteEndHours;
	TimePart siteEndMinutes;

	PicturePanel picturePanel;

	Image bigImage;

	MyPanel mainPanel;

	GroupPanel startPanel;

	GrayLabel labelstartDay;
	TSComboBox startDay;

	GrayLabel labelstartTime;
	MyPanel startTimePanel;
	TSLtdTextField startHours;
	GrayLabel startTimeSeparator;
	TSLtdTextField startMinutes;

	GroupPanel endPanel;

	GrayLabel labelendDay;
	TSComboBox endDay;

	GrayLabel labelendTime;
	MyPanel endTimePanel;
	TSLtdTextField endHours;
	GrayLabel endTimeSeparator;
	TSLtdTextField endMinutes;

	/**
	 * Disposes the shared error list, then uses reflection to null every field this class
	 * declares. Because errorList is static, disposing any one instance clears it for all
	 * instances.
	 */
	public boolean dispose() {
		if (errorList != null) {
			errorList.dispose();
		}
		Field refs[] = getClass().getDeclaredFields();
		for (int i = 0; i < refs.length; i++) {
			try {
				// A field that cannot be set makes set throw; the exception is swallowed, so that
				// field is skipped and the rest are still cleared.
				refs[i].set(this, null);
			} catch (Exception e) {
			}
		}
		return super.dispose();
	}

	/**
	 * Store the data objects and load the dialog's picture.
	 */
	public WeeklyConnection(Device d, LtoLWeeklyConnectionList wList, LtoLWeeklyConnection w) {

		dev = d;
		siteWeeklies = wList;
		siteWeekly = w;

		// Toolkit.getImage returns at once, and the picture data is fetched as it is needed.
		bigImage = Toolkit.getDefaultToolkit().getImage(
				DialogUtil.getImageURL(StringTable.get("IDR_WEEKLY32")));

	}

	/**
	 * Create the controls in the dialog box.
	 */
	public boolean CreateControls() {

		if (fInitialized) {
			return false;
		}

		setLayout(new GridBagLayout());

		setHelpID("IDH_LtLWeeklyCon");

		// Picture panel
		picturePanel = new PicturePanel(bigImage, StringTable
				.get("IDS_EnterWeeklyDetails"));
		// The picture sits at the top; mainPanel goes below it and is the only part set to fill
		// and take extra space in both directions.
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10,
				10, 10, 10);

		// The main panel.
		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10,
				10, 10);

		// The Start box
		startPanel = new GroupPanel(StringTable.get("IDS_Start"));
		startPanel.setAlignLeft();

		// layout
		startPanel.setLayout(new GridBagLayout());
		// The Start group sits above the End group inside mainPanel, and both share the spare
		// height.
		DialogUtil.constrain(mainPanel, startPanel, 0, 0, 1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 0,
				10, 0);

		labelstartDay = new GrayLabel(StringTable.get("IDS_Day:"));
		DialogUtil.constrain(startPanel, labelstartDay, 0, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10,
				3, 0);

		startDay = new TSComboBox();
		DialogUtil.constrain(startPanel, startDay, 1, 0, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 3, 0);

		labelstartTime = new GrayLabel(StringTable.get("IDS_Time:"));
		DialogUtil.constrain(startPanel, labelstartTime, 2, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10,
				0, 0);

		// Hours, separator and minutes are placed in a left-aligned flow with a 2-pixel horizontal
		// gap and no vertical gap, so they read as a single time field.
		startTimePanel = new MyPanel();
		startTimePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
		DialogUtil.constrain(startPanel, startTimePanel, 3, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 8, 0,
				0);

		startHours = new TSLtdTextField(2, 2, LtdTextField.DIGITS, true);
		startTimePanel.add(startHours);
		startTimeSeparator = new GrayLabel(StringTable.get("IDS_TimeSeparator"));
		startTimePanel.add(startTimeSeparator);
		startMinutes = new TSLtdTextField(2, 2, LtdTextField.DIGITS, true);
		startTimePanel.add(startMinutes);

		// The End box
		endPanel = new GroupPanel(StringTable.get("IDS_End"));
		endPanel.setAlignLeft();

		// layout
		endPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(mainPanel, endPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,
				GridBagConstraints.NORTH, 1.0, 1.0, 0, 0, 0, 0);

		labelendDay = new GrayLabel(StringTable.get("IDS_Day:"));
		DialogUtil.constrain(endPanel, labelendDay, 0, 0, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 3, 0);

		endDay = new TSComboBox();
		DialogUtil.constrain(endPanel, endDay, 1, 0, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 3, 0);

		labelendTime = new GrayLabel(StringTable.get("IDS_Time:"));
		DialogUtil.constrain(endPanel, labelendTime, 2, 0, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

		// Built the same way as the start time.
		endTimePanel = new MyPanel();
		endTimePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
		DialogUtil.constrain(endPanel, endTimePanel, 3, 0, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST, 1.0, 1.0, 0, 8, 0, 0);

		endHours = new TSLtdTextField(2, 2, LtdTextField.DIGITS, true);
		endTimePanel.add(endHours);
		endTimeSeparator = new GrayLabel(StringTable.get("IDS_TimeSeparator"));
		endTimePanel.add(endTimeSeparator);
		endMinutes = new TSLtdTextField(2, 2, LtdTextField.DIGITS, true);
		endTimePanel.add(endMinutes);

		// Set only once every control exists, because InitialiseControls and greyAll use these
		// controls directly.
		fInitialized = true;

		return true;
	}

	/**
	 * Initialise the panels.
	 */
	public boolean InitialiseControls() {

		// CreateControls must already have run, because greyAll dereferences the controls.
		if (siteWeekly == null) {
			allNull = true;
			greyAll();
			return true;
		}

		// The casts assume the entry stores these types under these keys.
		siteStartDay = (ConStringTable) siteWeekly.get("StartDay");
		siteStartHours = (TimePart) siteWeekly.get("StartHours");
		siteStartMinutes = (TimePart) siteWeekly.get("StartMinutes");
		siteEndDay = (ConStringTable) siteWeekly.get("EndDay");
		siteEndHours = (TimePart) siteWeekly.get("EndHours");
		siteEndMinutes = (TimePart) siteWeekly.get("EndMinutes");

		// Each model value is copied into its control; the day calls are also handed the label
		// beside the combo.
		DialogUtil.setValue(siteStartDay, startDay, labelstartDay);
		DialogUtil.setValue(siteStartHours, startHours);
		DialogUtil.setValue(siteStartMinutes, startMinutes);
		DialogUtil.setValue(siteEndDay, endDay, labelendDay);
		DialogUtil.setValue(siteEndHours, endHours);
		DialogUtil.setValue(siteEndMinutes, endMinutes);

		return true;
	}

	/**
	 * Check the controls in the dialog panel
	 */
	public boolean checkControls() {

		if (allNull) {
			return true;
		}

		// The checks run in screen order and stop at the first failure. The message key and the
		// offending control travel in the UserException, and returning false keeps the dialog from
		// closing.
		try {

			if (!DialogUtil.checkValue(siteStartDay, startDay)) {
				throw new UserException("IDS_YouMustSelectAStartDay", startDay);
			}
			if (!DialogUtil.checkValue(siteStartHours, startHours)) {
				throw new UserException("IDS_YouHaveEnteredAnInvalidStartHours", startHours);
			}
			if (!DialogUtil.checkValue(siteStartMinutes, startMinutes)) {
				throw new UserException("IDS_YouHaveEnteredAnInvalidStartMinutes", startMinutes);
			}
			if (!DialogUtil.checkValue(siteEndDay, endDay)) {
				throw new UserException("IDS_YouMustSelectAnEndDay", endDay);
			}
			if (!DialogUtil.checkValue(siteEndHours, endHours)) {
				throw new UserException("IDS_YouHaveEnteredAnInvalidEndHours", endHours);
			}
			if (!DialogUtil.checkValue(siteEndMinutes, endMinutes)) {
				throw new UserException("IDS_YouHaveEnteredAnInvalidEndMinutes", endMinutes);
			}

		} catch (UserException e) {
			DialogUtil.messageBox(e);
			showMe();
			return false;
		}

		// Check the entered weekly against the rest of the list.

		int sDay = startDay.getSelectedIndex();
		// Parsing relies on checkValue having accepted each field, since any rejected field
		// returns false above.
		int shValue = Integer.parseInt(startHours.getText());
		int smValue = Integer.parseInt(startMinutes.getText());
		int eDay = endDay.getSelectedIndex();
		int ehValue = Integer.parseInt(endHours.getText());
		int emValue = Integer.parseInt(endMinutes.getText());

		// They do need a name.
		if (siteWeekly.getName() == null) {
			// Built from the indexes and values as typed, with no padding. For example, start day
			// 1 at 9:05 and end day 5 at 17:30 give the name "1,9:5-5,17:30".
			siteWeekly.setName(sDay + "," + shValue + ":" + smValue + "-" + eDay + ","
					+ ehValue + ":" + emValue);
		}

		// Clears the edit flags across the list so that only this entry carries the flag during
		// the check.
		siteWeeklies.clearEditFlags();
		siteWeekly.setEditFlag(true);

		// The new values go onto the object returned by copy() rather than onto siteWeekly. The
		// entry itself is changed only in OKClicked.
		LtoLWeeklyConnection objToCheck = (LtoLWeeklyConnection) siteWeekly.copy();
		((ConStringTable) objToCheck.get("StartDay")).setIndex(sDay);
		((ConInt) objToCheck.get("StartHours")).setValue(shValue);
		((ConInt) objToCheck.get("StartMinutes")).setValue(smValue);
		((ConStringTable) objToCheck.get("EndDay")).setIndex(eDay);
		((ConInt) objToCheck.get("EndHours")).setValue(ehValue);
		((ConInt) objToCheck.get("EndMinutes")).setValue(emValue);
		// WeeklyTab.crossCheck reads this through getErrors. A null result there means no
		// problems, and a non-null result opens the error box.
		errorList = siteWeeklies.whatsWrongWithEntry(objToCheck);

		return true;
	}

	/**
	 * When the user clicks OK.
	 */
	public boolean OKClicked() {

		// WeeklyTab calls this only after checkControls and crossCheck have both returned true.
		DialogUtil.getValue(siteStartDay, startDay);
		DialogUtil.getValue(siteStartHours, startHours);
		DialogUtil.getValue(siteStartMinutes, startMinutes);
		DialogUtil.getValue(siteEndDay, endDay);
		DialogUtil.getValue(siteEndHours, endHours);
		DialogUtil.getValue(siteEndMinutes, endMinutes);

		return true;

	}

	/**
	 * Static, so a caller reads the result without needing this instance.
	 */
	public static ErrorList getErrors() {
		return errorList;
	}

	/**
	 * Called when a dialog is dismissed - i.e. no longer in front. Not used in
	 * this dialog.
	 */
	public void dialogDismissed(Dialog d) {
	}

	/**
	 * Process an "action" events centrally
	 */
	public void actionPerformed(ActionEvent event) {
	}

	/**
	 * Process an "item" events centrally.
	 */
	public void itemStateChanged(ItemEvent event) {

		switch (event.getID()) {
	
		default: break;
		}

	}

	/**
	 * Grey out everything.
	 */
	public void greyAll() {

		// Called from InitialiseControls when there is no entry; it disables both group panels and
		// every label and field inside them.
		startPanel.setEnabled(false);
		labelstartDay.setEnabled(false);
		startDay.setEnabled(false);
		labelstartTime.setEnabled(false);
		startHours.setEnabled(false);
		startTimeSeparator.setEnabled(false);
		startMinutes.setEnabled(false);
		endPanel.setEnabled(false);
		labelendDay.setEnabled(false);
		endDay.setEnabled(false);
		labelendTime.setEnabled(false);
		endHours.setEnabled(false);
		endTimeSeparator.setEnabled(false);
		endMinutes.setEnabled(false);

	}

}
