/*
 * Builds a dialog tab for editing the device's SNMP trap host list, where each host is either an
 * IP address or an IPX network, node and socket. InitialiseControls takes a copy of the list from
 * the device's SNMPConf, so Add and Remove change only that copy. checkControls runs the list's
 * own validation, and OKClicked stores the copy back into SNMPConf. CreateControls must run before
 * InitialiseControls, because the latter uses the controls it builds. When there is no SNMPConf or
 * no list, allNull is set, greyAll is called, and the validate, commit and list-refresh steps
 * return at once.
 */
package shiva.nm.dialogs.logging;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.SNMPConf;
import shiva.nm.clientconfig.SNMPTrapHostEntry;
import shiva.nm.clientconfig.SNMPTrapHostList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Hex8DigitAddressWithPrefix;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.HexAddress;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.lras.LRASSNMPTrapHostTypes;
import shiva.nm.primitives.lras.v4p5p7.LRASSNMPCommAccessv4p5p7;

public class LoggingHosts extends DialogPanel 
implements DialogClient, ActionListener, ItemListener, JCItemListener
{
	/**
	 * Set at the end of CreateControls, so a second call returns false without building the
	 * controls again.
	 */
	boolean			fInitialized	= false;
	/**
	 * True when there is no SNMPConf or no trap host list; trapHostList may then be null, which is
	 * why checkControls, OKClicked and updateList test this first.
	 */
	boolean			allNull			= false;
	/**
	 * Blocks a second Add or Remove while one is being handled; every return path of a handled
	 * click resets it together with the wait state.
	 */
	boolean			buttonClicked	= false;

	Device	dev;
	SNMPConf				snmpConf;
	/**
	 * Working copy edited by Add and Remove; the device's list is replaced with it only in
	 * OKClicked.
	 */
	SNMPTrapHostList		trapHostList;

	ConString							communityEntryName;
	LRASSNMPCommAccessv4p5p7			communityEntryAccess;

	PicturePanel		picturePanel;
	Image				bigImage;

	MyPanel				mainPanel;

	GroupPanel			entryPanel;
	TSRadioButtonGroup			hostType;
	TSRadioButton					hostTypeIp;
	TSRadioButton					hostTypeIpx;
	TSLtdTextField	ipAddress;
	TSLtdTextField	ipxNode;
	TSLtdTextField	ipxNetwork;
	TSLtdTextField	ipxSocket;

	GrayLabel		labelipAddress;
	GrayLabel		labelipxNode;
	GrayLabel		labelipxNetwork;
	GrayLabel		labelipxSocket;

	MyPanel				entryButtonsPanel;
	Button				add;

	MultiColumnList		list;

	MyPanel				listButtonsPanel;
	Button				remove;


/**
 * Clears every declared field of this panel before disposing it.
 */
public boolean dispose()
{
	Field[]			refs = getClass().getDeclaredFields();

	for (int i = 0; i < refs.length; i++)
	{
		try
		{
			// getDeclaredFields returns only this class's fields, so superclass fields keep their
			// values; the three boolean fields cannot hold null, so set throws for them and the
			// catch leaves them unchanged.
			refs[i].set(this, null);
		} catch (Exception e)
		{
			// ignore
		}
	}

	return super.dispose();
}


    public LoggingHosts(Device device)
    {
	super();
        dev = device;
        // The icon is fetched once here and handed to the PicturePanel when CreateControls builds
        // the layout.
        bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_LOGGING32")));
    }

public boolean CreateControls() {
        // init may happen in two steps
        if (fInitialized) return false;

	setLayout(new GridBagLayout());
    setHelpID("IDH_LoggingHosts");

	picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_HostTabBlurb"));
	// The tab is a single-column grid: the picture with its blurb on row 0, and mainPanel on row
	// 1, which takes all extra space.
	DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 20, 10);

	mainPanel = new MyPanel();
	mainPanel.setLayout(new GridBagLayout());
	DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 0, 10, 0);

	entryPanel = new GroupPanel(StringTable.get("IDS_HostEntry"));
	entryPanel.setAlignLeft();

	entryPanel.setLayout(new GridBagLayout());
	// Inside mainPanel, column 0 holds the entry group (row 0) and the host list (row 1) with
	// weight 0.8, and column 1 holds their button panels with weight 0.2.
	DialogUtil.constrain(mainPanel, entryPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.8, 0.0, 0, 10, 10, 0);

		hostType = new TSRadioButtonGroup ();
        // hostType will not use a panel
        hostType.dontUsePanel() ;
		hostTypeIp = new TSRadioButton(StringTable.get("IDS_IP"));
		hostTypeIp.addItemListener(this);
		DialogUtil.constrain(entryPanel, hostTypeIp, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 10, 0);

		hostTypeIpx = new TSRadioButton(StringTable.get("IDS_IPX"));
		hostTypeIpx.addItemListener(this);
		DialogUtil.constrain(entryPanel, hostTypeIpx, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

		// Grouping the buttons makes the IP/IPX choice a single selection, which actionPerformed
		// and greyRelevantControls read through hostTypeIp.
		hostType.add(hostTypeIp);
		hostType.add(hostTypeIpx);

		labelipAddress = new GrayLabel(StringTable.get("IDS_IPAddress:"));
		DialogUtil.constrain(entryPanel, labelipAddress, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 10, 0);

		labelipxNetwork = new GrayLabel(StringTable.get("IDS_IPXNetwork:"));
		DialogUtil.constrain(entryPanel, labelipxNetwork, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

		labelipxNode = new GrayLabel(StringTable.get("IDS_IPXNode:"));
		DialogUtil.constrain(entryPanel, labelipxNode, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

		labelipxSocket = new GrayLabel(StringTable.get("IDS_IPXSocket:"));
		DialogUtil.constrain(entryPanel, labelipxSocket, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

		// The limits of 15, 8, 12 and 4 fit a dotted IPv4 address and the 8, 12 and 4 hex digits
		// of an IPX network, node and socket.
		ipAddress = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(entryPanel, ipAddress, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 0);

		ipxNetwork = new TSLtdTextField(8, 8, LtdTextField.HEX_DIGITS, true);
		DialogUtil.constrain(entryPanel, ipxNetwork, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		ipxNode = new TSLtdTextField(12, 12, LtdTextField.HEX_DIGITS, true);
		DialogUtil.constrain(entryPanel, ipxNode, 2, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		ipxSocket = new TSLtdTextField(4, 4, LtdTextField.HEX_DIGITS, true);
		DialogUtil.constrain(entryPanel, ipxSocket, 2, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);



	entryButtonsPanel = new MyPanel();
	entryButtonsPanel.setLayout(new GridLayout(2, 1, 0, 10));
	DialogUtil.constrain(mainPanel, entryButtonsPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.2, 0.0, 0, 10, 0, 10);

		add = new Button(StringTable.get("IDS_Add"));
		add.addActionListener(this);
		entryButtonsPanel.add(add);

	String [] listHeadings =
	{
		StringTable.get("IDS_HostType"),
		StringTable.get("IDS_HostAddress")
	};

	float[] coefs = { 0.25f, 0.75f };

	list = new MultiColumnList(listHeadings, coefs, true);
	list.addItemListener(this);
	list.addActionListener(this);
	DialogUtil.constrain(mainPanel, list, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 0.8, 1.0, 0, 10, 0, 0);

	listButtonsPanel = new MyPanel();
	listButtonsPanel.setLayout(new GridLayout(1, 1, 0, 0));
	DialogUtil.constrain(mainPanel, listButtonsPanel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.2, 1.0, 0, 10, 0, 10);

		remove = new Button(StringTable.get("IDS_Remove"));
		remove.addActionListener(this);
		listButtonsPanel.add(remove);

        fInitialized		= true;
        return true;
}

public boolean InitialiseControls()
{
	SNMPTrapHostList		realTrapHostList;

	snmpConf = (SNMPConf) dev.get("SNMPConf");

	// With no SNMPConf the method returns before a host type is chosen, so all controls stay
	// greyed.
	if (snmpConf == null)
	{
		allNull = true;
		greyAll();
		return true;
	}



	realTrapHostList = (SNMPTrapHostList) snmpConf.get("SNMPTrapHostList");

	if (realTrapHostList != null)
	{
		// Working on a copy keeps the device's list untouched until OKClicked stores the edited
		// copy.
		trapHostList = (SNMPTrapHostList) realTrapHostList.copy();
		updateList();
		greyAndFill();
	} else
	{
		allNull = true;
		greyAll();
	}

	// IP is the starting host type; greyRelevantControls then enables only the IP address field
	// and its label.
	hostTypeIp.setState(true);
	greyRelevantControls();

	return true;
}

public boolean checkControls()
{
	ErrorList	tempErrorList;
	if (allNull)	return true;
	// A null result means the list has no problems; otherwise the user's choice in the error box
	// decides, with IGNORE accepting the page and any other answer returning false.
	tempErrorList = trapHostList.whatsWrong();

	if (tempErrorList != null)
	{
		if (ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), dev, tempErrorList, panelName) == ErrorBox.IGNORE)
        		return true;						// button = OK

		else
		        return false;					// button = Cancel
    }
	return true;
}

// implementor should commit any data to the configuration database
public boolean OKClicked()
{
	if (allNull)		return true;

	if (snmpConf != null)
	{
		// When allNull is false, InitialiseControls has set both snmpConf and trapHostList, so the
		// stored list is the edited copy.
		snmpConf.set("SNMPTrapHostList", trapHostList);
	}

    return true;
}
public void dialogDismissed(Dialog event)
{
}

public void actionPerformed(ActionEvent event)
{
	boolean						entryAdded = false;
	SNMPTrapHostEntry			entryToAdd;
	SNMPTrapHostEntry			entryToRemove;
	int							selected;
	ErrorList					tempErrorList;

	if ((event.getSource() == add) && !buttonClicked)
	{
		buttonClicked = true;
		DialogUtil.waitOn(add);
		// The new entry comes from the list's own template and is not in the list until addElement
		// is called below.
		entryToAdd = (SNMPTrapHostEntry) trapHostList.newEntry();

		LRASSNMPTrapHostTypes type = (LRASSNMPTrapHostTypes) entryToAdd.get("AddrType");

		// All four fields are copied whatever the host type; only the chosen type's fields are
		// validated below.
		DialogUtil.getValue((IPAddress) entryToAdd.get("IPAddress"), ipAddress);
		DialogUtil.getValue((HexAddress) entryToAdd.get("IPXNetwork"), ipxNetwork);
		DialogUtil.getValue((HexAddress) entryToAdd.get("IPXNode"), ipxNode);
		DialogUtil.getValue((HexAddress) entryToAdd.get("IPXSocket"), ipxSocket);

		// state 1: the IP radio button is checked
		if (type != null)
		{
			if (hostTypeIp.getState() == 1)
				type.select("ip");
			else
				type.select("ipx");
		}

		try
		{
			// The empty-text test rejects a blank IP field even when checkValue accepts it.
			if (hostTypeIp.getState() == 1)
			{
				if (!DialogUtil.checkValue((IPAddress) entryToAdd.get("IPAddress"), ipAddress))
					throw new UserException("IDS_YouHaveEnteredAnInvalidIPAddress", ipAddress);

				else if (ipAddress.getText().equals(""))
					throw new UserException("IDS_YouHaveEnteredAnInvalidIPAddress", ipAddress);
			}

			else		// ipx
			{
				// The network is checked as an 8-digit hex address with a prefix, while the node
				// and socket are checked as plain hex addresses.
				if (!DialogUtil.checkValue((Hex8DigitAddressWithPrefix) entryToAdd.get("IPXNetwork"), ipxNetwork))
					throw new UserException("IDS_YouHaveEnteredAnInvalidIPXNetwork", ipxNetwork);

				if (!DialogUtil.checkValue((HexAddress) entryToAdd.get("IPXNode"), ipxNode))
					throw new UserException("IDS_YouHaveEnteredAnInvalidIPXNode", ipxNode);

				if (!DialogUtil.checkValue((HexAddress) entryToAdd.get("IPXSocket"), ipxSocket))
					throw new UserException("IDS_YouHaveEnteredAnInvalidIPXSocket", ipxSocket);
			}

		} catch (UserException e)
		{
			// A bad field shows its message, clears the guard and the wait state, and adds
			// nothing.
			DialogUtil.messageBox(e);
			buttonClicked = false;
			DialogUtil.waitOff(add);
			return;
		}

		// The address is encoded only after the field checks pass, and whatsWrongWithEntry then
		// checks the entry against the list; null means no problems.
		entryToAdd.encodeAddress();
		tempErrorList = trapHostList.whatsWrongWithEntry(entryToAdd);

		if (tempErrorList != null)
		{
			// Choosing IGNORE adds the entry despite the errors, and entryAdded stops the add
			// below from adding it a second time.
			if (ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), dev, tempErrorList, panelName) == ErrorBox.IGNORE)
			{
				trapHostList.addElement(entryToAdd);
				entryAdded = true;
			} else
			{					// button = Cancel
				buttonClicked = false;
				DialogUtil.waitOff(add);
				return;
			}
		}

		if (!entryAdded)
			trapHostList.addElement(entryToAdd);

		updateList();

		// Selecting the last row gives greyAndFill a selection, so it enables Remove.
		if (list.countItems() > 0)
			list.select(list.countItems() - 1);

		// Also clears the entry fields and refills the socket with its default, ready for the next
		// host.
		greyAndFill();

		buttonClicked = false;
		DialogUtil.waitOff(add);

	} else if ((event.getSource() == remove) && !buttonClicked)
	{
		buttonClicked = true;
		DialogUtil.waitOn(remove);
		selected = list.getSelectedIndex();
		// The tagalong is the entry object that updateList attached to the row, so removeElement
		// gets the entry itself rather than matching on its text.
		entryToRemove = (SNMPTrapHostEntry) (list.getSelectedItem().getTagalong());
		int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this), StringTable.get("IDS_RemoveHost"), StringTable.get("IDS_Confirmation"), 12312);

		// 16: the user answered No
		if (yesOrNo == MessageBox.NO)
		{
			buttonClicked = false;
			DialogUtil.waitOff(remove);
			return;
		}

		trapHostList.removeElement(entryToRemove);
		// The row is deleted directly instead of rebuilding the list, which keeps list rows and
		// trapHostList in the same order.
		list.delItem(selected);
		if (list.countItems() > 0)
		{
			// Example: with rows 0 to 2, removing row 2 leaves two rows and selected drops to 1,
			// the new last row; removing row 0 keeps selected at 0, the row that moved up.
			if (selected > list.countItems() - 1)
				selected--;

			list.select(selected);
		}

		greyAndFill();
		buttonClicked = false;
		DialogUtil.waitOff(remove);
	}
}

public void itemStateChanged(JCItemEvent e)
{
	// Enables the IP or the IPX fields to match the chosen host type.
	greyRelevantControls();
}


public void itemStateChanged(ItemEvent event)
{
	// Updates Remove from the list selection and resets the entry fields, so any text typed there
	// is cleared.
	greyAndFill();
}


public void updateList()
{
	SNMPTrapHostEntry	entryToDisplay;

	if (allNull)
		return;

	// The list is rebuilt from scratch, so row i always shows trapHostList element i.
	list.clear();

	for (int i = 0; i < trapHostList.size(); i++)
	{
		entryToDisplay = (SNMPTrapHostEntry) trapHostList.elementAt(i);
		String[] itemStrings =new String[2];

		// Column 0 shows the type's display text from lookup, while index() gives the key that is
		// compared with "ip".
		itemStrings[0] = ((LRASSNMPTrapHostTypes) entryToDisplay.get("AddrType")).lookup();

		if (((LRASSNMPTrapHostTypes) entryToDisplay.get("AddrType")).index().equals("ip"))
		{
			itemStrings[1] = ((IPAddress) entryToDisplay.get("IPAddress")).toString();

		} else
		{
			HexAddress						ipxnet = (HexAddress) entryToDisplay.get("IPXNetwork");
			HexAddress						ipxnode = (HexAddress) entryToDisplay.get("IPXNode");
			HexAddress						ipxsock = (HexAddress) entryToDisplay.get("IPXSocket");

			// IPX hosts are shown as network:node:socket, each part passed through
			// trimAndRemovePrefix.
			itemStrings[1] = ipxnet.trimAndRemovePrefix(ipxnet.toString()) + ":" + ipxnode.trimAndRemovePrefix(ipxnode.toString()) + ":" + ipxsock.trimAndRemovePrefix(ipxsock.toString());
		}

		// The entry is attached to the row so Remove can find it again from the selection.
		ListItem item = new ListItem(itemStrings, entryToDisplay);
		list.addItem(item);
	}

	repaint();
}



public void greyAll()
{
	// Used when there is no configuration to edit; the list and both buttons are disabled along
	// with the entry controls.
	mainPanel.setEnabled(false);
	entryPanel.setEnabled(false);
		hostType.setEnabled(false);
			hostTypeIp.setEnabled(false);
			hostTypeIpx.setEnabled(false);
		ipAddress.setEnabled(false);
		ipxNetwork.setEnabled(false);
		ipxNode.setEnabled(false);
		ipxSocket.setEnabled(false);
		labelipAddress.setEnabled(false);
		labelipxNetwork.setEnabled(false);
		labelipxNode.setEnabled(false);
		labelipxSocket.setEnabled(false);
	add.setEnabled(false);
	remove.setEnabled(false);
	list.setEnabled(false);
}


public void greyRelevantControls()
{
	// Exactly one address group is enabled: the IP field and its label, or else the three IPX
	// fields and their labels.
	if (hostTypeIp.isTrue())
	{
		ipxNetwork.setEnabled(false);
		labelipxNetwork.setEnabled(false);
		ipxNode.setEnabled(false);
		labelipxNode.setEnabled(false);
		ipxSocket.setEnabled(false);
		labelipxSocket.setEnabled(false);
		ipAddress.setEnabled(true);
		labelipAddress.setEnabled(true);
	}
	else
	{
		ipxNetwork.setEnabled(true);
		labelipxNetwork.setEnabled(true);
		ipxNode.setEnabled(true);
		labelipxNode.setEnabled(true);
		ipxSocket.setEnabled(true);
		labelipxSocket.setEnabled(true);
		ipAddress.setEnabled(false);
		labelipAddress.setEnabled(false);
	}
}

public void greyAndFill()
{
	// Remove is enabled only while a row is selected, which the Remove handler needs in order to
	// read getSelectedItem.
	if (list.getSelectedIndex() == -1)
		remove.setEnabled(false);

	else
		remove.setEnabled(true);

	// trapHostList is null when InitialiseControls found no list, so the fields are left as they
	// are.
	if (trapHostList != null)
	{
		// This entry is made only to read the socket field's default value and is never added to
		// the list.
		SNMPTrapHostEntry dummy = (SNMPTrapHostEntry) trapHostList.newEntry();

		ipAddress.setText("");
		ipxNode.setText("");
		ipxNetwork.setText("");

		HexAddress tempSocket = (HexAddress) dummy.get("IPXSocket");
		ipxSocket.setText(tempSocket.trimAndRemovePrefix(tempSocket.getDefault()));
	}
}
}
