/*
 * Edits a device's accounting settings: a checkbox for logging to the activity log, plus a
 * checkable RADIUS section with an entry form and a server list. The constructor loads the
 * Accounting object from the device. CreateControls builds and lays out the controls and fetches
 * the LogAccounting, RADIUSAccounting and RADIUSAcctServer values; InitialiseControls then fills
 * the controls from them, so it must run after CreateControls. Add and Remove change the server
 * list object and rebuild the GUI list from it. OKClicked copies back both checkbox states and
 * writes Accounting to the device.
 */
package shiva.nm.dialogs.accounting;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.StringHelpers;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.util.Enumeration;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.Accounting;
import shiva.nm.clientconfig.ClientSecurityEntry;
import shiva.nm.clientconfig.ClientSecurityList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.Primitive;

class AccountingTab extends DialogPanel
	implements DialogClient, ActionListener, JCItemListener, ItemListener
{

	private Device _device;
	private boolean _controlsCreated = false;
	private TSCheckbox _saveToLog;
	private TSCheckBoxPanel _radiusServerPanel;
	private GroupPanel _newEntryPanel;
	private Label _ipAddrLabel;
	private Label _udpPortLabel;
	private Label _secretLabel;
	private TSLtdTextField _ipAddrField;
	private TSLtdTextField _udpPortField;
	private TSLtdTextField _secretField;
	private MultiColumnList _radiusServerList;
	private Button _addButton;
	private Button _removeButton;

	/**
	 * These four model references stay null until CreateControls fetches them, so
	 * InitialiseControls, OKClicked and the Add/Remove handlers depend on that call having run.
	 */
	Bool _logAccounting;
	Bool _radiusAccounting;
	Accounting _accounting;
	ClientSecurityList _accountingServerList;

	/**
	 * Nulls every field this class declares, by reflection; access to private fields is allowed
	 * because the call is made from this class. Primitive fields such as _controlsCreated reject
	 * null, and the exception is swallowed, so they keep their values. Inherited fields are left
	 * to the superclass dispose.
	 */
	public boolean dispose()
	{
		Field[] refs = getClass().getDeclaredFields();
		for (int i=0; i<refs.length; i++) {
			try {
				refs[i].set(this, null);
			}
			catch (Exception ignored) {}
		}
		return super.dispose();
	}

	// Constructor.
	public AccountingTab(Device device)
	{
		super();
		setHelpID("IDH_AccountingDialog");

		_device = device;
		// The device must hold an Accounting object under this key, or readDevice throws
		// NullPointerException. The values are read from the device before any control is built.
		_accounting = (Accounting)device.get("Accounting");
		_accounting.readDevice();
	}

	/**
	 * Create specific dialog controls, but do not apply any values to them.
	 * Return true if OK, false if there was a problem creating the controls.
	 */
	public boolean CreateControls()
	{
		// A second call returns false and leaves the existing controls and listeners as they are.
		if (_controlsCreated)
			return false;

		_saveToLog = new TSCheckbox(ResUtil.get("IDS_SaveToLog"));
		// The panel's checkbox is cast to JCCheckbox so this tab receives its JClass item events,
		// which refresh the Remove button state.
		_radiusServerPanel = new TSCheckBoxPanel(ResUtil.get("IDS_SaveToRADIUS"), true);
                ((JCCheckbox)_radiusServerPanel.getCheckBox()).addItemListener(this);

		_newEntryPanel = new GroupPanel(ResUtil.get("IDS_ServerInformation"));
		_newEntryPanel.setAlignLeft();

		_ipAddrLabel = new Label(ResUtil.get("IDS_IPAddress"));
		_udpPortLabel = new Label(ResUtil.get("IDS_UdpPort"));
		_secretLabel = new Label(ResUtil.get("IDS_Secret"));

		_ipAddrField = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
		_udpPortField = new TSLtdTextField(15, 5, LtdTextField.DIGITS, true);
		_secretField = new TSLtdTextField(15, 64);

		// The header string splits on commas into three columns, matching the three cells that
		// addEntryToList fills. Multiple mode lets one Remove click delete several selected rows.
		_radiusServerList = new MultiColumnList(StringHelpers.parseString(ResUtil.get("IDS_ServerList_Headers"),","), true);
		_radiusServerList.setSortable(true);
		_radiusServerList.setSortInversible(true);
		_radiusServerList.setNumberSort(0, true);
		_radiusServerList.setMultipleMode(true);
		_radiusServerList.addItemListener(this);

		_addButton = new Button(ResUtil.get("IDS_Add"));
		_removeButton = new Button(ResUtil.get("IDS_Remove"));

		// Lay out the controls we just created.
		layoutControls();

		// Add event listeners.
		_addButton.addActionListener(this);
		_removeButton.addActionListener(this);

		// Add and Remove edit the list object fetched here, and OKClicked writes through
		// _accounting.
		_logAccounting = (Bool)_accounting.get("LogAccounting");
		_radiusAccounting = (Bool)_accounting.get("RADIUSAccounting");
		_accountingServerList = (ClientSecurityList)_accounting.get("RADIUSAcctServer");

		return (_controlsCreated = true);
	}

	/**
	 * Initialise the controls created in CreateControls using values from the
	 * device object. Return true if OK, false if there was a problem getting the
	 * objects you are concerned with.
	 */
	public boolean InitialiseControls()
	{
		updateList();
		updateRemoveButtonState();

		DialogUtil.setValue(_logAccounting, _saveToLog);
		DialogUtil.setValue(_radiusAccounting, _radiusServerPanel);

		// A new entry supplies default IPAddress, PortNumber and Secret primitives to set up the
		// entry fields and their labels. This method never adds that entry to the server list.
		ClientSecurityEntry dummy =
			(ClientSecurityEntry)_accountingServerList.newEntry();
		DialogUtil.setValue(
			(IPAddress)dummy.get("IPAddress"), _ipAddrField, _ipAddrLabel);
		DialogUtil.setValue(
			(ConInt)dummy.get("PortNumber"), _udpPortField, _udpPortLabel);
		DialogUtil.setValue(
			(ConString)dummy.get("Secret"), _secretField, _secretLabel);

		return true;
	}

	/**
	 * Nothing is checked at this stage; each server entry is validated when Add is pressed.
	 */
	public boolean checkControls()
		{ return true; }

	/**
	 * The ok button was clicked, decide if the dialog will go away. Return true
	 * if it will, false if not. Apply any settings that have been made.
	 */
	public boolean OKClicked()
	{
		// Only the two checkbox states are copied back, because the server list was already
		// changed by Add and Remove. If writeDevice returns false, the short-circuit && skips
		// super.OKClicked.
		DialogUtil.getValue(_logAccounting, _saveToLog);
		DialogUtil.getValue(_radiusAccounting, _radiusServerPanel);
		return (_accounting.writeDevice() && super.OKClicked());
	}

	/** Called before this dialog is disposed. */
	public void dialogDismissed(Dialog d)
	{
		// Undoes the listener registrations made in CreateControls. If called before
		// CreateControls, the null button throws NullPointerException.
		_removeButton.removeActionListener(this);
		_addButton.removeActionListener(this);
                ((JCCheckbox)_radiusServerPanel.getCheckBox()).removeItemListener(this);
	}

	// Layout all the controls for this dialog.
	private void layoutControls() {
		// Three grids are laid out. In the group panel, labels sit in column 0 and fields in
		// column 1. In the RADIUS panel, the group panel sits above the server list in column 0,
		// with Add and Remove beside them in column 1. In this panel, the picture, the log
		// checkbox and the RADIUS panel stack in rows 0 to 2, and the RADIUS panel alone fills
		// both ways with weights 1.0.
		setLayout(new GridBagLayout());
		_radiusServerPanel.setLayout(new GridBagLayout());
		_newEntryPanel.setLayout(new GridBagLayout());

		DialogUtil.constrain(_newEntryPanel, _ipAddrLabel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 0.0, 0, 5, 5, 5);
		DialogUtil.constrain(_newEntryPanel, _ipAddrField, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 5, 5, 5);
		DialogUtil.constrain(_newEntryPanel, _udpPortLabel, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 0.0, 0, 5, 5, 5);
		DialogUtil.constrain(_newEntryPanel, _udpPortField, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 5, 5, 5);
		DialogUtil.constrain(_newEntryPanel, _secretLabel, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 0.0, 0, 5, 5, 5);
		DialogUtil.constrain(_newEntryPanel, _secretField, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 5, 5, 5);
		DialogUtil.constrain(_radiusServerPanel, _newEntryPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 10, 10);
		DialogUtil.constrain(_radiusServerPanel, _radiusServerList, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 10, 10);
		DialogUtil.constrain(_radiusServerPanel, _addButton, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 0.0, 0.0, 15, 0, 10, 10);
		DialogUtil.constrain(_radiusServerPanel, _removeButton, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 0.0, 0.0, 10, 0, 10, 10);
		DialogUtil.constrain(this,
			new PicturePanel(
				DialogUtil.getImage("IDR_AccountingIcon_32"),
				ResUtil.get("IDS_AccountingIcon_Text")),
			0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 20, 10);
		DialogUtil.constrain(this, _saveToLog, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 15, 10, 10);
		DialogUtil.constrain(this, _radiusServerPanel, 0, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 10);
	}

        /** Update the list in the GUI. */
        private void updateList() {
		// The GUI list is cleared and rebuilt from the model on each call, so it mirrors the model
		// without leftover or doubled rows.
		_radiusServerList.clear();
                Enumeration e=_accountingServerList.elements();
                while (e.hasMoreElements())
                        addEntryToList((ClientSecurityEntry)e.nextElement());
        }

        /** Given a list entry, add it to the GUI listbox. */
        private void addEntryToList(ClientSecurityEntry entry) {
                // Cells follow the header order: IP, port, secret. The entry itself is attached as
                // the tag, which removeButtonClicked reads back to remove the matching model
                // element.
                String[] headers=new String[3];
                headers[0]=entry.get("IPAddress").toString();
                headers[1]=entry.get("PortNumber").toString();
                headers[2]=entry.get("Secret").toString();
                _radiusServerList.addItem(new ListItem(headers, null, entry));
        }

	/** Form a list entry from the stuff in the GUI. */
        private ClientSecurityEntry formEntry() {
                // Fills a new entry from the raw field text through init, without validation;
                // addButtonClicked checks the entry afterwards.
                ClientSecurityEntry newEntry=(ClientSecurityEntry)_accountingServerList.newEntry();
                ((Primitive)newEntry.get("IPAddress")).init(_ipAddrField.getText());
                ((Primitive)newEntry.get("PortNumber")).init(_udpPortField.getText());
                ((Primitive)newEntry.get("Secret")).init(_secretField.getText());
                return newEntry;
        }

        private void updateRemoveButtonState() {
                // Remove is enabled only when all three hold: the RADIUS checkbox state is
                // nonzero, the list is enabled, and at least one row is selected. Example: with
                // the checkbox on but nothing selected, it is disabled.
                _removeButton.setEnabled(
			((JCCheckbox)_radiusServerPanel.getCheckBox()).getState() != 0 &&
                        ((Component)_radiusServerList).isEnabled() &&
                        _radiusServerList.getSelectedItems().length > 0
                );
        }

        /**
         * Each button action is followed by a refresh, because adding rebuilds the list and
         * removing drops the selected rows.
         */
        public void actionPerformed(ActionEvent event) {
                if (event.getSource() == _addButton) {
                        addButtonClicked();
                        updateRemoveButtonState();
                } else if (event.getSource() == _removeButton) {
                        removeButtonClicked();
                        updateRemoveButtonState();
                } else if (event.getSource() == _radiusServerList) {
                        updateRemoveButtonState();
                }
        }

        /**
         * Selection changes in the server list arrive as AWT item events, while the RADIUS
         * checkbox sends JClass item events; both lead to the same refresh.
         */
        public void itemStateChanged(ItemEvent event) { 
		if (event.getSource() == _radiusServerList)
                        updateRemoveButtonState();
        }

        public void itemStateChanged(JCItemEvent event) {
                if (event.getSource() == _radiusServerPanel.getCheckBox())
                        updateRemoveButtonState();
        }

        private void addButtonClicked() {
                // New entry?
                ClientSecurityEntry newEntry=formEntry();

                // Valid new entry?
                try{
                        // The first failed check throws a UserException carrying the message key
                        // and the offending field. The message box shows it and the add ends with
                        // nothing changed. The secret is not checked here.
                        if (!DialogUtil.checkValue(
				(IPAddress)newEntry.get("IPAddress"), _ipAddrField))
				throw new UserException(
				"IDS_YouHaveEnteredAnInvalidIPAddress", _ipAddrField);
                        if (!DialogUtil.checkValue((ConInt)newEntry.get("PortNumber"), _udpPortField))
				throw new UserException(
				"IDS_YouHaveEnteredAnInvalidPortNumber", _udpPortField);				
                } catch(UserException e) {
			DialogUtil.messageBox(e);
			return;
		}

		// Add the entry to the array?
		boolean canAdd=false;

                // Any errors with the new entry?
                ErrorList errorList=_accountingServerList.whatsWrongWithEntry(newEntry);
                // A null or empty error list means the entry is accepted without asking the user.
                if (errorList == null || errorList.size() == 0) {
                        addEntryToList(newEntry);
			canAdd=true;
		} else {
			// With errors, the user sees them in an ErrorBox, and the entry is added only if they
			// choose Ignore.
			canAdd = (ErrorBox.ShowErrors(
				DialogUtil.getApplet(this), DialogUtil.getFrame(this),
				_device, errorList, ResUtil.get("IDS_AccountingDialog_Title")) == ErrorBox.IGNORE);
		}
		// When the error list carries a tag, removeDuplicates runs with the new entry before it is
		// appended. The GUI list is then rebuilt from the model.
		if (canAdd) {
			// De-dup the list if necessary.
			if (errorList != null && errorList.tag() != null)
		               _accountingServerList.removeDuplicates(newEntry);
			// Add to the client side.
                        _accountingServerList.addElement(newEntry);
			// Update list.
			updateList();
		}
        }

        /**
         * removeSelectedItems takes the rows out of the GUI list and returns them. Each row's tag
         * is its model entry, so the same entries leave the server list.
         */
        private void removeButtonClicked() {
                // Remove the list entry.
                ListItem[] items=_radiusServerList.removeSelectedItems();
                for (int i=0; i < items.length; i++)
                        _accountingServerList.removeElement((ClientSecurityEntry)items[i].getTagalong());
        }

}
