/*
 * Shows the device's user list as a seven-column table and drives adding, copying, editing and
 * removing users. The constructor takes the "UserList" object from the device and builds the
 * controls. InitializeControls then fills the table and selects the first row, or greys everything
 * when the device has no user list. Add and Edit open a SpawnULConfigAssistant, and Copy opens a
 * copy dialog. Remove asks for confirmation, deletes the user from the list object and writes the
 * list back to the device. When a spawned dialog is dismissed, dialogDismissed rebuilds the table
 * and clears the buttonClicked guard that blocks button handling in the meantime.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import gjt.Util;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserList;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

public class D56UListPanel extends MyPanel implements ActionListener, ItemListener, DialogClient {


	protected Device m_device;
	UserList m_userList;
	SpawnULConfigAssistant m_configAssistant;

	/**
	 * Set once createPanelDetail finishes, so CreateControls builds the controls at most once.
	 */
	boolean fInitialized = false;
	/**
	 * True when the device has no user list; updateList then returns without touching the table.
	 */
	boolean allNull = false;
	/**
	 * Blocks actionPerformed while a handler or its dialog is active; it is cleared by
	 * dialogDismissed and at the end of handleRemove.
	 */
	boolean buttonClicked = false;
	String sOn = ResUtil.get("IDS_ON");
	String sOff = ResUtil.get("IDS_OFF");

	/**
	 * One heading per column; newListItem fills an array of this length by index: 0 name, 1
	 * dial-in, 2 dial-out, 3 change password, 4 IP address, 5 connection time, 6 dial-back.
	 */
	String [] listHeadings = {ResUtil.get("IDS_USER_NAME"), 
		ResUtil.get("IDS_DIAL_IN"), ResUtil.get("IDS_DIAL_OUT"),
		ResUtil.get("IDS_CHANGE_PASSWORD"), ResUtil.get("IDS_IP_ADDRESS"), 
		ResUtil.get("IDS_CONNECTION_TIME"),ResUtil.get("IDS_DIAL_BACK")};

	/**
	 * Relative column widths, matched to listHeadings by position; the seven values add up to 1.00
	 * (0.16+0.10+0.10+0.14+0.18+0.16+0.16).
	 */
	float [] coeffs = {0.16f, 0.10f, 0.10f, 0.14f, 0.18f, 0.16f, 0.16f};
	Image smallImage;
	
	MyPanel 	buttonPanel;
	static ErrorList errorList;
	MultiColumnList list;

	Button userAdd;
	Button userCopy;
	Button userEdit;
	Button userRemove;
	
	/**
	 * Code of the last requested action, set by each handler (1 add, 2 edit, 3 remove, 5 copy) and
	 * handed to the assistant by spawnAssistant.
	 */
	Integer m_Action = new Integer(0);


	public D56UListPanel(Device device) {
		m_device = device;
		// The list object is read from the device here, before the controls exist; a null result
		// is dealt with later by InitializeControls.
		m_userList = (UserList)m_device.get("UserList");
		if (m_userList != null)
			((ConfigList)m_userList).readDevice();
		CreateControls();
	}

	/*******************************************************************
	 	Called by constructor.  This determines the size and position of this panel.
	 	@return true	Successfully created controls
		@return false	Controls already created
	********************************************************************/
	public boolean CreateControls() {

		if (fInitialized) {
			return false;
		}

		createPanelDetail();

		return true;
	}


	/*****************************************************************
		Initializes the controls with values got from the device
	 	@return true	always
	*****************************************************************/
	public boolean InitializeControls() {
		// Must run after CreateControls, because both branches use the list and buttons it builds.
		if (m_device != null) {
			if (m_userList == null) {
				allNull = true;
				list.setEnabled(false);
				userAdd.setEnabled(false);
				userCopy.setEnabled(false);
				userEdit.setEnabled(false);
				userRemove.setEnabled(false);
			} else {
				updateList();

				// If at least one user exists, then select the first one.
				if (list != null) {
					int length = list.countItems();
					if (length > 0)
						list.select(0);
				}
				// Copy, Edit and Remove follow the selection, so an empty user list leaves only
				// Add usable.
				greyRelevantButtons();
			}
		}
		return true;
	}



	/***********************************************************************************
	 * Creates the panel.
	 ***********************************************************************************/
	private void createPanelDetail() {
		
		setLayout(new GridBagLayout());

		list = new MultiColumnList(listHeadings, coeffs, true);
		list.setFont(new Font("Dialog", 0, 12));
		list.setMinVisibleRows(15);
		list.setMultipleMode(false);
		// The preferred width is a hundred 'x' characters of the list font; with a 7-pixel 'x',
		// for example, that is 700 pixels.
		list.setPreferredWidth(list.getFontMetrics(list.getFont()).charWidth('x')*100);
		list.addActionListener(this);
		list.addItemListener(this);
		
		// The list takes all spare width and height (weights 1.0, 1.0), while the button row below
		// gets no extra height (weighty 0.0).
		DialogUtil.constrain(this, list, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0,0,0,0);

		buttonPanel = new MyPanel();
		buttonPanel.setLayout(new GridBagLayout());
		
		DialogUtil.constrain(this, buttonPanel, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5,20,15,20);

		userAdd = new Button(StringTable.get("IDS_Add..."));
		DialogUtil.constrain(buttonPanel, userAdd, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTH, 0.0, 0.0, 0,5,0,5);

		userCopy = new Button(StringTable.get("IDS_Copy..."));
		DialogUtil.constrain(buttonPanel, userCopy, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTH, 0.0, 0.0, 0,5,0,5);

		userEdit = new Button(StringTable.get("IDS_Edit..."));
		DialogUtil.constrain(buttonPanel, userEdit, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTH, 0.0, 0.0, 0,5,0,5);

		userRemove = new Button(StringTable.get("IDS_Remove"));
		DialogUtil.constrain(buttonPanel, userRemove, 3, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTH, 0.0, 0.0, 0,5,0,5);
		
		// All four buttons and the list report to actionPerformed, which tells them apart by event
		// source.
		userAdd.addActionListener(this);
		userCopy.addActionListener(this);
		userEdit.addActionListener(this);
		userRemove.addActionListener(this);

		fInitialized = true;
	}



	/*****************************************************************
		Updates the Items in the ListBox
	 	@return None.
	*****************************************************************/
	public void updateList() {

		if (allNull) {
			return;
		}

		// The table is cleared and rebuilt from scratch, so row i always corresponds to element i
		// of the user list.
		list.clear();

		// Re-reads from the device when the list object reports a false status, so the rows
		// reflect device data.
		if (!((ConfigObject)m_userList).getStatus())
			((ConfigList)m_userList).readDevice();

		User temp_user = null;
		for (int i = 0; i < ((ConfigList)m_userList).size(); i++) {
			temp_user = (User)((ConfigList)m_userList).elementAt(i);
			// Each row carries its User as tagalong; the handlers get the user back from the
			// selected row rather than by index.
			list.addItem(newListItem(temp_user));
		}
		list.repaint();
	}

	
	/*****************************************************************
		Creates a new ListItem based on the User passed
	 	@return ListItem
	*****************************************************************/
	protected ListItem newListItem(User temp_user) {
		ListItem userListItem = null;
		// A null user yields a null item.
		if (temp_user != null) {
			String itemStrings[]= new String[listHeadings.length];
			// item name
			ConString tmpS = (ConString)temp_user.get("UserName");
			itemStrings[0] = tmpS.getValue();

			Bool tmpB1 = (Bool)temp_user.get("AllowDialIn");
			// Each flag column shows "?" for a tristate value, otherwise the localized on or off
			// text.
			if (tmpB1.isTristate())
				itemStrings[1] = "?";
			else
				itemStrings[1] = tmpB1.isTrue() ? sOn : sOff;
			
			Bool tmpB = (Bool)temp_user.get("AllowDialOut");
			if (tmpB.isTristate())
				itemStrings[2] = "?";
			else
				itemStrings[2] = tmpB.isTrue() ? sOn : sOff;
			
			tmpB = (Bool)temp_user.get("AllowChangePassword");
			if (tmpB.isTristate())
				itemStrings[3] = "?";
			else
				itemStrings[3] = tmpB.isTrue() ? sOn : sOff;
			
			// tmpB1 still holds AllowDialIn here: the IP and dial-back columns are filled only
			// when dial-in is on or tristate; otherwise both show "   N/A".
			if (tmpB1.isTrue() || tmpB1.isTristate())
			{
				tmpS = (ConString)temp_user.get("IPAddress");
				if (tmpS.isTristate())
					itemStrings[4] = "?";
				else
					itemStrings[4] = tmpS.isAssigned() ? tmpS.getValue() : "<no fixed IP>";
				
				tmpS = (ConString)temp_user.get("DialBackType");
				// For "required" the column shows the dial-back number itself; a type other than
				// roaming, required or disabled leaves column 6 null.
				if (tmpS.isTristate())
					itemStrings[6] = "?";
				else if (tmpS.getValue().equals("roaming"))
					itemStrings[6] = "<roaming>";
				else if (tmpS.getValue().equals("required"))
				{
					tmpS = (ConString)temp_user.get("DialBackNumber");
					itemStrings[6] = tmpS.getValue();
				}
				else if (tmpS.getValue().equals("disabled"))
					itemStrings[6] = "<disabled>";
			}
			else
			{
				itemStrings[6] = "   N/A";
				itemStrings[4] = "   N/A";
			}
					
			ConInt tmpI = (ConInt)temp_user.get("MaxConnectionTime");
			if (tmpI.isTristate())
				itemStrings[5] = "?";
			else if (tmpI.getValue() == 0)
				itemStrings[5] = "<unlimited>";
			else
				itemStrings[5] = Integer.toString(tmpI.getValue());
			
			userListItem = new ListItem(itemStrings, smallImage, temp_user);
		}
		return userListItem;
	}


	/*****************************************************************
		Called by the dialog manager when the dialog is dismissed
	 	@return None.
	*****************************************************************/
	public void dialogDismissed(Dialog d) {

		// Rebuilds the table after the spawned dialog has changed the list, then clears the guard
		// so the buttons respond again.
		updateList();
		buttonClicked = false;
		greyRelevantButtons();

		// this invokes the GarbageCollector from the JRE
		System.gc();
	}


	/*****************************************************************
		Called by the application when a button/action is performed
	 	@return None.
	*****************************************************************/
	public void actionPerformed(ActionEvent event) {
		// Every branch requires !buttonClicked, so actions arriving while a handler's dialog is
		// open are ignored; an action from the list itself is handled like the Edit button.
		if (event.getSource() == userAdd && !buttonClicked) {
			handleAdd();	
		} else if (event.getSource() == userCopy && !buttonClicked) {
			handleCopy();
		} else if ((event.getSource() == userEdit || event.getSource() == list) && !buttonClicked) {
			handleEdit();
		} else if (event.getSource() == userRemove && !buttonClicked) {
			handleRemove();
		}
	}


	/*****************************************************************
		Called by the application when the list selection changes
	 	@return None.
	*****************************************************************/
	public void itemStateChanged(ItemEvent event) {
		if (event.getSource() == list) {
			greyRelevantButtons();
		}
	}
	


	/*****************************************************************
		Called when the Add button is clicked
	 	@return None.
	*****************************************************************/
	public void handleAdd() {
		m_Action = new Integer(1);
		buttonClicked = true;
		
		// The new entry comes from the list object's newEntry and gets default settings before the
		// assistant opens on it.
		User user = (User)((ConfigList)m_userList).newEntry();
		user.setDefault();
		spawnAssistant(user);
		new Integer(((ConfigList)m_userList).findFree()).toString();
	}


	/*****************************************************************
		Called when the copy button is clicked
		copies the selected item
	 	@return None.
	*****************************************************************/

	public void handleCopy() {
		m_Action = new Integer(5);
		buttonClicked = true;
		int selected = list.getSelectedIndex();
		if (selected != -1) {
			User user = (User)list.getSelectedItem().getTagalong();
			// The copy dialog receives this panel, the user list and the selected user.
			D56AssistantCopyUserDialog copyDlg = new D56AssistantCopyUserDialog(Util.getFrame(this), this, m_userList, user, this);
			copyDlg.setVisible(true);
		}
		// The guard is left set here, for dialogDismissed to clear.
		greyRelevantButtons();
	}

	/*****************************************************************
		Called when the edit button is clicked
		(spawns the user assistant)
	 	@return None.
	*****************************************************************/

	public void handleEdit() {

		m_Action = new Integer(2);
		buttonClicked = true;
		// Relies on a selected row; the user is marked for editing before the assistant opens on
		// it.
		User user = (User)list.getSelectedItem().getTagalong();
		user.setEditFlag(true);
		ConString usrName = (ConString) (user.get("UserName"));
		spawnAssistant(user);
	}


	/*****************************************************************
		Called when the remove button is clicked
	 	@return None.
	*****************************************************************/

	public void handleRemove() {

		m_Action = new Integer(3);
		buttonClicked = true;
		int selected = list.getSelectedIndex();

		if (selected != -1) {
			// get the user selected and display verfication dialog
			User temp_user = (User)list.getSelectedItem().getTagalong();
			ConString userName = (ConString)temp_user.get("UserName");

			// Asks for confirmation, with the user's name inserted into the localized prompt.
			int yesOrNo =MessageBox.DoModal(
								DialogUtil.getApplet(this), 
			                	DialogUtil.getFrame(this), 
			                	ResUtil.get("IDS_REMOVE_USER%1?", userName.getValue()), 
			                	ResUtil.get("IDS_Confirmation"), 
			                	12312);

			// 16 is the "no" answer
			if (yesOrNo == MessageBox.NO) {
				buttonClicked = false;
				return;
			} else {
				//remove item from device
				((ConfigList)m_userList).removeElement(temp_user);
				m_userList.writeDevice();
				//remove item from list
				list.delItem(selected);
	
				int length = list.countItems();
				// After deletion the same index is reselected, moved back one if it fell past the
				// end; deleting row 2 of three leaves two rows, so row 1 is selected.
				if (length > 0) {
					if (selected > length-1)
						selected--;
					list.select(selected);
				}
			}
		}
		greyRelevantButtons();
		buttonClicked = false;
	}

	
	/**
	 * Opens the user assistant for the given user, passing the device, the user list and the
	 * current m_Action code.
	 */
	protected void spawnAssistant(User user) {

		m_configAssistant = new SpawnULConfigAssistant(Util.getFrame(this), this, 
			m_device, m_userList, user, m_Action);

		m_configAssistant.setTitle("User Permissions");
		m_configAssistant.setTitle("User Permissions");
	}


	/*****************************************************************
		Enables/Disables the buttons depending on the value in the ListBox
	 	@return None.
	*****************************************************************/
	public void greyRelevantButtons() {
		// Copy, Edit and Remove need a selected row; Add is not changed here.
		if (list != null) {
			if (list.getSelectedIndex() != -1) {
				userCopy.setEnabled(true);
				userEdit.setEnabled(true);
				userRemove.setEnabled(true);

			} else {
				userCopy.setEnabled(false);
				userEdit.setEnabled(false);
				userRemove.setEnabled(false);
			}
		}
	}

	/***********************************************************************
		No lookup is done
	 			@return -1
	***********************************************************************/
	public int findEntry ( User user ) {

		return -1;
	}



	/*****************************************************************
	cleanup method for this class
	 	@return None.
	*****************************************************************/
	public void cleanup () {
		// Releases children, listeners and references; afterwards any method touching the list or
		// buttons meets null fields.
		removeAll();

		userAdd.removeActionListener(this);
		userAdd = null;
		userCopy.removeActionListener(this);
		userCopy = null;
		userEdit.removeActionListener(this);
		userEdit = null;
		userRemove.removeActionListener(this);
		userRemove = null;
		list.removeActionListener(this);
		list.removeItemListener(this);
		
		list = null;
		sOn = null;
		sOff = null;
		m_Action = null;
		listHeadings = null;
		coeffs = null;
		smallImage = null;
		m_device = null;
		m_userList = null;
		m_configAssistant = null;

	}
}
