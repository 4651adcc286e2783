/*
 * Builds and drives a dialog page for choosing a security key type and editing the settings behind
 * it. A combo box picks the type, and a card layout swaps among a SecurID card, a Digital Pathways
 * card with an editable server list, and an "Empty" card. The constructor only stores the device
 * and the three configuration objects. CreateControls must run before InitialiseControls, which
 * loads values into the controls and picks the card. checkControls then validates the visible card
 * and gathers errors, and OKClicked hands the control values back to the objects and stores the
 * edited server list under Server.
 */
package shiva.nm.dialogs.security;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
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
import shiva.nm.clientconfig.DigPathServer;
import shiva.nm.clientconfig.DigPathServerList;
import shiva.nm.clientconfig.DigitalPathways;
import shiva.nm.clientconfig.SecurID;
import shiva.nm.clientconfig.Security;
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
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.HexAddress;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IntLimits;
import shiva.nm.primitives.StringMap;
import shiva.nm.primitives.StringTab;

/**
 * Handles three kinds of event. AWT item events from keyType swap the cards, JCItemEvents from the
 * ip and ipx radio buttons toggle their field groups, and button actions from add and remove edit
 * the server list.
 */
public class SecurityKey extends DialogPanel implements ItemListener, JCItemListener, ActionListener {
	/**
	 * Guards CreateControls so the controls are built only once; a second call returns false and
	 * adds nothing.
	 */
	boolean	m_fInitialized = false;
	/**
	 * Set by checkControls and returned by getErrors; it stays null unless the Digital Pathways
	 * card was showing when the check ran.
	 */
	ErrorList errorList;
	
	/**
	 * Set when no Security object was supplied. displayRelevantPanel then shows only the Empty
	 * card with the key type disabled, and OKClicked returns at once without touching any object.
	 */
	boolean allNull = false;
	/**
	 * Set by InitialiseControls when its object is missing, so that picking that key type shows
	 * the Empty card instead of a card with no data behind it.
	 */
	boolean securIDIsNull = false;
	boolean digPathIsNull = false;
	/**
	 * Raised while handleAdd or handleRemove runs, and actionPerformed ignores Add and Remove
	 * while it is set; every early return in those handlers lowers it again.
	 */
	boolean buttonClicked = false;
	/**
	 * Record which card is showing. checkControls and OKClicked read isSecurID and isDigitalPath
	 * to decide which controls to validate and save.
	 */
	boolean isNotApplicable = false;
	boolean isSecurID = false;
	boolean isDigitalPath = false;

	Device dev;
	Security co_security;
	SecurID co_securID;
	DigitalPathways co_digPath;

	/**
	 * Properties fetched by name by the get*Data methods; they stay null until InitialiseControls
	 * finds the matching object.
	 */
	ConStringTable	co_secureKeyType;
	Bool				co_siEnabled, co_des;
	IPAddress		co_masterAddr;
	ConInt			co_masterPort;
	IPAddress		co_slaveAddr;
	ConInt			co_slavePort;
	Bool				co_dpEnabled;
	ConStringTable	co_protocol;
	HexAddress		co_agentKey;
	ConString		co_agentID;
	/**
	 * The list returned by copy() on the Digital Pathways Server property. Add and Remove edit
	 * this list, checkControls validates it, and OKClicked stores it back under Server.
	 */
	DigPathServerList	co_server;

	PicturePanel picturePanel;
	MyPanel mainPanel;

	GrayLabel labelkeyType;	
	TSComboBox	keyType;

	MyPanel keyPanel;
	/**
	 * The cards are registered as "SecurID", "Digital Pathways" and "Empty", and
	 * displayRelevantPanel shows them by these exact names.
	 */
	CardLayout keyCard = new CardLayout();
	MyPanel securidPanel;
	GroupPanel subSecurid;
	GrayLabel labelmainAddress;
	TSLtdTextField	mainAddress;
	GrayLabel labelmainPort;
	TSSpinBox	mainPort;
	GrayLabel labelslaveAddress;
	TSLtdTextField	slaveAddress;
	GrayLabel labelslavePort;
	TSSpinBox	slavePort;
	GrayLabel labelencryptionType;
	TSRadioButtonGroup	encryptionType;
	TSRadioButton	des;
	TSRadioButton	sdi;

	GroupPanel digPathPanel;
	MyPanel topPanel;
	GrayLabel labelhexKey;
	TSLtdTextField	hexKey;
	GrayLabel labelid;
	TSLtdTextField	id;
	MyPanel protoPanel;
	GrayLabel labelprotocolType;
	TSComboBox	protocolType;
	GroupPanel digPathEntry;
	TSRadioButtonGroup	protocol;
	TSRadioButton	ip;
	TSRadioButton	ipx;
	GrayLabel labelipAddress;
	TSLtdTextField	ipAddress;
	GrayLabel labelipPort;
	TSSpinBox	ipPort;
	GrayLabel labelipxNet;
	TSLtdTextField	ipxNet;
	GrayLabel labelipxNode;
	TSLtdTextField	ipxNode;
	GrayLabel labelipxSocket;
	TSLtdTextField	ipxSocket;
	Button	add;
	MultiColumnList	digPathList;
	Button	remove;

	MyPanel emptyPanel;
	GroupPanel subEmpty;
	GrayLabel labelnotApplicable;
	
	/**
	 * Clearing the references lets the panel's controls and config objects be released. A field
	 * that cannot be set throws, the exception is swallowed and the loop goes on; the superclass
	 * result is returned.
	 */
	public boolean dispose() {
		// Clear every field reference declared by this class
		Field [] refs = getClass().getDeclaredFields();
		for (int i = 0; i < refs.length; ++i) 
		{
			try {
				refs[i].set(this, null);
			} catch (Exception e) {
			}
		}
		return super.dispose();
	}
	
	/**
	 * Any of the three config objects may be null; InitialiseControls checks each one and sets the
	 * matching flag.
	 */
	public SecurityKey(Device dev, Security security, SecurID securID, DigitalPathways digPath) {
		this.dev = dev;
		co_security = security;
		co_securID = securID;
		co_digPath = digPath;
	}

	/**
	 * Lays out a picture panel on top and a main panel below it, which holds the key type combo
	 * and the keyPanel card stack. Every control the other methods use is created here, so this
	 * must run before InitialiseControls.
	 */
	public boolean CreateControls() {
		if (m_fInitialized) {
			return false;
		}
		setLayout(new GridBagLayout());		

		setHelpID("IDH_SecurityKey");
		Image image = DialogUtil.getImage("IDR_SecurityChest");
		picturePanel = new PicturePanel(image, ResUtil.get("IDS_SecureKeyIntro"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());		
		DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 10, 10, 10);

		labelkeyType = new GrayLabel(ResUtil.get("IDS_SecureKeyType:"));
		DialogUtil.constrain(mainPanel, labelkeyType, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 10, 0);
		keyType = new TSComboBox();
		// Selecting a key type reaches itemStateChanged(ItemEvent), which swaps the card.
		keyType.addItemListener(this);
		DialogUtil.constrain(mainPanel, keyType, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 10, 0);

		keyPanel = new MyPanel();
		keyPanel.setLayout(keyCard);
		DialogUtil.constrain(mainPanel, keyPanel, 0, 1, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);

		securidPanel = new MyPanel();
		securidPanel.setLayout(new GridBagLayout());		
		subSecurid = new GroupPanel(ResUtil.get("IDS_SecurIDSettings"));
		subSecurid.setLayout(new GridBagLayout());
		subSecurid.setAlignLeft();
		DialogUtil.constrain(securidPanel, subSecurid, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
		labelmainAddress = new GrayLabel(ResUtil.get("IDS_MainServerIPAddress:"));
		DialogUtil.constrain(subSecurid, labelmainAddress, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 10, 10, 0, 0);
		mainAddress = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(subSecurid, mainAddress, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 10, 10, 0, 0);
		labelmainPort = new GrayLabel(ResUtil.get("IDS_Sec_UDPPort:"));
		DialogUtil.constrain(subSecurid, labelmainPort, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 10, 10, 0, 0);
		// A single limits object is shared by mainPort, slavePort and ipPort, so all three spin
		// boxes accept 1 to 32767.
		IntLimits limits = new IntLimits(1, 32767);
		mainPort = new TSSpinBox();
		mainPort.setLimits(limits);
		DialogUtil.constrain(subSecurid, mainPort, 3, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 0, 10);
		labelslaveAddress = new GrayLabel(ResUtil.get("IDS_SlaveServerIPAddress:"));
		DialogUtil.constrain(subSecurid, labelslaveAddress, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 10, 0);
		slaveAddress = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(subSecurid, slaveAddress, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 10, 0);
		labelslavePort = new GrayLabel(ResUtil.get("IDS_Sec_UDPPort:"));
		DialogUtil.constrain(subSecurid, labelslavePort, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 10, 0);
		slavePort = new TSSpinBox();
		slavePort.setLimits(limits);
		DialogUtil.constrain(subSecurid, slavePort, 3, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 10);
		labelencryptionType = new GrayLabel(ResUtil.get("IDS_DataEncryptionType:"));
		DialogUtil.constrain(subSecurid, labelencryptionType, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 10);
		encryptionType = new TSRadioButtonGroup();
		encryptionType.setOrientation(TSRadioButtonGroup.HORIZONTAL);
		DialogUtil.constrain(subSecurid, encryptionType, 1, 2, 2, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 10);
		// The two buttons share encryptionType, which InitialiseControls sets from co_des and
		// OKClicked reads back into it.
		sdi = new TSRadioButton(ResUtil.get("IDS_SDI"));
		des = new TSRadioButton(ResUtil.get("IDS_DES"));
		encryptionType.add(sdi);
		encryptionType.add(des);
		
		digPathPanel = new GroupPanel(ResUtil.get("IDS_DigitalPathwaysSettings"));
		digPathPanel.setLayout(new GridBagLayout());
		digPathPanel.setAlignLeft();
		topPanel = new MyPanel();
		topPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(digPathPanel, topPanel, 0, 0, 2, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 0, 0);
		labelhexKey = new GrayLabel(ResUtil.get("IDS_AgentKey:"));
		DialogUtil.constrain(topPanel, labelhexKey, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
		hexKey = new TSLtdTextField(16, 16, LtdTextField.HEX_DIGITS, true);
		DialogUtil.constrain(topPanel, hexKey, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
		labelid = new GrayLabel(ResUtil.get("IDS_AgentID:"));
		DialogUtil.constrain(topPanel, labelid, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
		id = new TSLtdTextField(16, 16);
		DialogUtil.constrain(topPanel, id, 3, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 10);
		protoPanel = new MyPanel();
		protoPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(topPanel, protoPanel, 0, 1, 2, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 5, 10, 0, 0);
		labelprotocolType = new GrayLabel(ResUtil.get("IDS_ServerTypeToUse:"));
		DialogUtil.constrain(protoPanel, labelprotocolType, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 0, 0, 0);
		protocolType = new TSComboBox();
		DialogUtil.constrain(protoPanel, protocolType, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		digPathEntry = new GroupPanel(ResUtil.get("IDS_DigitalPathwaysServerEntry"));
		digPathEntry.setLayout(new GridBagLayout());
		digPathEntry.setAlignLeft();
		DialogUtil.constrain(digPathPanel, digPathEntry, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.9, 0.0, 10, 10, 10, 0);
		// ip and ipx are placed into the digPathEntry grid one by one below, each on the row of
		// the fields it enables.
		protocol = new TSRadioButtonGroup();
		protocol.dontUsePanel();
		ip = new TSRadioButton(ResUtil.get("IDS_Sec_IP"));
		// Both radio buttons report to itemStateChanged(JCItemEvent), which enables one field
		// group and disables the other.
		ip.addItemListener(this);
		ipx = new TSRadioButton(ResUtil.get("IDS_Sec_IPX"));
		ipx.addItemListener(this);
		protocol.add(ip);
		protocol.add(ipx);
		DialogUtil.constrain(digPathEntry, ip, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
		labelipAddress = new GrayLabel(ResUtil.get("IDS_Sec_IPAddress:"));
		DialogUtil.constrain(digPathEntry, labelipAddress, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
		ipAddress = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(digPathEntry, ipAddress, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		labelipPort = new GrayLabel(ResUtil.get("IDS_Sec_TCPPort:"));
		DialogUtil.constrain(digPathEntry, labelipPort, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
		ipPort = new TSSpinBox();
		ipPort.setLimits(limits);
		DialogUtil.constrain(digPathEntry, ipPort, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		DialogUtil.constrain(digPathEntry, ipx, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 10, 10, 0, 0);
		labelipxNet = new GrayLabel(ResUtil.get("IDS_Sec_Network:"));
		DialogUtil.constrain(digPathEntry, labelipxNet, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 10, 10, 0, 0);
		ipxNet = new TSLtdTextField(8, 8, LtdTextField.HEX_DIGITS, true);
		DialogUtil.constrain(digPathEntry, ipxNet, 2, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 0, 0);
		labelipxNode = new GrayLabel(ResUtil.get("IDS_Sec_Node:"));
		DialogUtil.constrain(digPathEntry, labelipxNode, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
		ipxNode = new TSLtdTextField(12, 12, LtdTextField.HEX_DIGITS, true);
		DialogUtil.constrain(digPathEntry, ipxNode, 2, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		labelipxSocket = new GrayLabel(ResUtil.get("IDS_Sec_Socket:"));
		DialogUtil.constrain(digPathEntry, labelipxSocket, 1, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
		ipxSocket = new TSLtdTextField(4, 4, LtdTextField.HEX_DIGITS, true);
		DialogUtil.constrain(digPathEntry, ipxSocket, 2, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		add = new Button(ResUtil.get("IDS_Add"));
		add.addActionListener(this);
		DialogUtil.constrain(digPathPanel, add, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.1, 0.0, 10, 10, 10, 10);
		String[] digPathHeadings = { ResUtil.get("IDS_ServerType"), ResUtil.get("IDS_ServerAddress") };
		float[] coeffs = { 0.25f, 0.75f };
		// Each row is a ListItem whose tagalong is the DigPathServer entry it shows; handleRemove
		// reads that entry back to remove it from co_server.
		digPathList = new MultiColumnList(digPathHeadings, coeffs, true);
		digPathList.setNumberSort(1, true);
		DialogUtil.constrain(digPathPanel, digPathList, 0, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.9, 1.0, 0, 10, 10, 0);
		remove = new Button(ResUtil.get("IDS_Remove"));
		remove.addActionListener(this);
		DialogUtil.constrain(digPathPanel, remove, 1, 2, 1, 1,GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.1, 1.0, 0, 10, 0, 10);

		emptyPanel = new MyPanel();
		emptyPanel.setLayout(new GridBagLayout());
		subEmpty = new GroupPanel(ResUtil.get("IDS_Sec_Settings"));
		subEmpty.setLayout(new GridBagLayout());
		subEmpty.setAlignLeft();
		DialogUtil.constrain(emptyPanel, subEmpty, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
		labelnotApplicable = new GrayLabel(ResUtil.get("IDS_Sec_NotApplicable"));
		DialogUtil.constrain(subEmpty, labelnotApplicable, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 0);

		((java.awt.Container)keyPanel).add("SecurID", securidPanel);
		((java.awt.Container)keyPanel).add("Digital Pathways", digPathPanel);
		((java.awt.Container)keyPanel).add("Empty", emptyPanel);

		// Set only after all three cards are in keyPanel, so the guard never skips a partly built
		// page.
		m_fInitialized = true;
		return true;
	}
	
	/**
	 * The casts assume the SecureKeyType property is a ConStringTable.
	 */
	void getSecurityData() {
		co_secureKeyType = (ConStringTable)((ClientObject)co_security).get("SecureKeyType");
	}

	/**
	 * Each property is looked up by name on the SecurID object, and the casts fix the type
	 * expected for each name.
	 */
	void getSecurIDData() {
		co_siEnabled = (Bool)((ClientObject)co_securID).get("Enabled");
		co_des = (Bool)((ClientObject)co_securID).get("DES");
		co_masterAddr = (IPAddress)((ClientObject)co_securID).get("MasterAddr");
		co_masterPort = (ConInt)((ClientObject)co_securID).get("MasterPort");
		co_slaveAddr = (IPAddress)((ClientObject)co_securID).get("SlaveAddr");
		co_slavePort = (ConInt)((ClientObject)co_securID).get("SlavePort");
	}

	/**
	 * Server is not read here; InitialiseControls fetches it separately so that it can work on the
	 * list returned by copy().
	 */
	void getDigPathData() { 
		co_dpEnabled = (Bool)((ClientObject)co_digPath).get("Enabled");
		co_protocol = (ConStringTable)((ClientObject)co_digPath).get("Protocol");
		co_agentKey = (HexAddress)((ClientObject)co_digPath).get("AgentKey");
		co_agentID = (ConString)((ClientObject)co_digPath).get("AgentID");
	}

	/**
	 * Loads keyType first, then each card whose object exists, then resets the server entry
	 * fields. It calls displayRelevantPanel last so the card matches the loaded type. With no
	 * Security object only allNull is set and the Empty card shown. It returns true in every case.
	 */
	public boolean InitialiseControls() {
		if (co_security != null) {
			getSecurityData();
			DialogUtil.setValue(co_secureKeyType, keyType, labelkeyType);
			if (co_securID != null) {
				getSecurIDData();
				DialogUtil.setValue(co_des, encryptionType);
				DialogUtil.setValue(co_masterAddr, mainAddress, labelmainAddress);
				DialogUtil.setValue(co_masterPort, mainPort, labelmainPort);
				DialogUtil.setValue(co_slaveAddr, slaveAddress, labelslaveAddress);
				DialogUtil.setValue(co_slavePort, slavePort, labelslavePort);
			} else {
				securIDIsNull = true;
			}
			if (co_digPath != null) {
				getDigPathData();
				DialogUtil.setValue(co_protocol, protocolType);
				DialogUtil.setValue(co_agentKey, hexKey);
				DialogUtil.setValue(co_agentID, id);
				// With no Server property co_server stays null, the list stays empty and the entry
				// fields are not filled below.
				DigPathServerList realServerList = (DigPathServerList)((ClientObject)co_digPath).get("Server");
				if (realServerList != null) {
					co_server = (DigPathServerList)((ConfigObject)realServerList).copy();
					fillDigPathList();
				}
			} else {
				digPathIsNull = true;
			}
			// IP is the default protocol, so the IP fields start enabled and the IPX fields
			// disabled to match the selected radio button.
			ip.setState(true);
			enableIPControls(true);
			enableIPXControls(false);
			if (co_server != null) {
				// A fresh entry from newEntry supplies the default values loaded into the five
				// server entry fields.
				DigPathServer dummy = (DigPathServer)((ConfigList)co_server).newEntry();
				DialogUtil.setValue((IPAddress)((ClientObject)dummy).get("IPAddress"), ipAddress);
				DialogUtil.setValue((ConInt)((ClientObject)dummy).get("IPPort"), ipPort);
				DialogUtil.setValue((HexAddress)((ClientObject)dummy).get("IPXNetwork"), ipxNet);
				DialogUtil.setValue((HexAddress)((ClientObject)dummy).get("IPXNode"), ipxNode);
				DialogUtil.setValue((HexAddress)((ClientObject)dummy).get("IPXSocket"), ipxSocket);
			}
			// Runs after keyType has its value, because the card is chosen from the combo's
			// selected index.
			displayRelevantPanel();
			return true;
		} else {
			allNull = true;
			displayRelevantPanel();
		}
		return true;
	}
	
	/**
	 * Validates only the controls on the card that is showing. At the first bad field it shows a
	 * message, brings this page back with showMe and returns false. When every field passes on the
	 * Digital Pathways card, it also gathers whole-object errors for getErrors; for other cards
	 * errorList is cleared.
	 */
	public boolean checkControls() {
		try {
			if (isSecurID) {
				if (!DialogUtil.checkValue(co_masterAddr, mainAddress))
					throw new UserException("IDS_InvalidMainAddress", mainAddress);
				if (!DialogUtil.checkValue(co_masterPort, mainPort))
					throw new UserException("IDS_InvalidMainPort", mainPort);
				if (!DialogUtil.checkValue(co_slaveAddr, slaveAddress))
					throw new UserException("IDS_InvalidSlaveAddress", slaveAddress);
				// The slave port is checked only when the slave address is non-empty or tristate.
				// For example, an empty, non-tristate slave address skips the port check, so no
				// port is needed without a slave server.
				if (!(slaveAddress.getText().equals("")) || slaveAddress.isTristate()) {
					if (!DialogUtil.checkValue(co_slavePort, slavePort))
						throw new UserException("IDS_InvalidSlavePort", slavePort);
				}
			} else if (isDigitalPath) {
				if (!DialogUtil.checkValue(co_agentKey, hexKey))
					throw new UserException("IDS_InvalidAgentKey", hexKey);
				if (!DialogUtil.checkValue(co_agentID, id))
					throw new UserException("IDS_InvalidAgentID", id);
			}
		} catch (UserException e) {
			DialogUtil.messageBox(e);
			showMe();
			return false;
		}
		if (isDigitalPath) {
			// Enabled is set true on the object returned by copy(), since OKClicked enables
			// Digital Pathways whenever dpi is the key, and whatsWrong should see that state along
			// with the edited server list.
			DigitalPathways tempObject = (DigitalPathways)((ConfigObject)co_digPath).copy();
			((Bool)((ClientObject)tempObject).get("Enabled")).setValue(true);
			if (co_server != null)
				((ClientObject)tempObject).set("Server", co_server);
			errorList = ((ConfigObject)tempObject).whatsWrong();
		} else {
			errorList = null;
		}
		return true;
	}

	/**
	 * Returns true at once when no Security object exists. Otherwise it saves the key type and
	 * sets the two Enabled flags to match it, then saves only the fields of the card showing;
	 * edits on a hidden card are not saved.
	 */
	public boolean OKClicked() {
		if (allNull) {
			return true;
		}

		DialogUtil.getValue(co_secureKeyType, keyType);
		// A tristate combo leaves both Enabled flags as they are. Otherwise, for example,
		// "securid" sets co_siEnabled true and co_dpEnabled false; keys are compared ignoring
		// case, and any key other than the three changes neither flag.
		if (!keyType.isTristate()) {
			if (co_secureKeyType.getKey().equalsIgnoreCase("none")) {
				if (co_siEnabled != null) co_siEnabled.setValue(false);
				if (co_dpEnabled != null) co_dpEnabled.setValue(false);
			} else if (co_secureKeyType.getKey().equalsIgnoreCase("securid")) {
				if (co_siEnabled != null) co_siEnabled.setValue(true);
				if (co_dpEnabled != null) co_dpEnabled.setValue(false);
			} else if (co_secureKeyType.getKey().equalsIgnoreCase("dpi")) {
				if (co_siEnabled != null) co_siEnabled.setValue(false);
				if (co_dpEnabled != null) co_dpEnabled.setValue(true);
			}
		}

		// isSecurID and isDigitalPath reflect the last displayRelevantPanel call, so they match
		// the card the user saw.
		if (isSecurID) {
			DialogUtil.getValue(co_des, encryptionType);
			DialogUtil.getValue(co_masterAddr, mainAddress);
			DialogUtil.getValue(co_masterPort, mainPort);
			DialogUtil.getValue(co_slaveAddr, slaveAddress);
			// The same rule as in checkControls: an empty, non-tristate slave address leaves
			// co_slavePort untouched.
			if (!(slaveAddress.getText().equals("")) || slaveAddress.isTristate()) {
				DialogUtil.getValue(co_slavePort, slavePort);
			}
		} else if (isDigitalPath) {
			DialogUtil.getValue(co_protocol, protocolType);
			DialogUtil.getValue(co_agentKey, hexKey);
			DialogUtil.getValue(co_agentID, id);
			// Only here does the edited server list replace the Server property of co_digPath.
			if (co_server != null)
				((ClientObject)co_digPath).set("Server", co_server);
		}

		return true;
	}

	/**
	 * Returns null when the last check was not on the Digital Pathways card or checkControls has
	 * not run.
	 */
	public ErrorList getErrors() {
		return errorList;
	}

	/**
	 * Only keyType changes matter here; the radio buttons report through the JCItemEvent overload
	 * instead.
	 */
	public void itemStateChanged(ItemEvent event) {
		if (event.getSource() == keyType) {
			displayRelevantPanel();
		}
	}
	
	/**
	 * Keeps exactly one address group usable: choosing ipx disables the IP fields and enables the
	 * IPX fields, and ip does the reverse.
	 */
	public void itemStateChanged(JCItemEvent event) {
		if (event.getSource() == ip) {
			enableIPControls(true);
			enableIPXControls(false);
		} else if (event.getSource() == ipx) {
			enableIPControls(false);
			enableIPXControls(true);
		}
	}
	
	/**
	 * Clicks are ignored while buttonClicked is set, so a second Add or Remove cannot start while
	 * a handler is still running.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == add && !buttonClicked) {
			handleAdd();
		} else if (event.getSource() == remove && !buttonClicked) {
			handleRemove();
		}
	}

	/**
	 * Maps the combo's selected index to the key at the same index in co_secureKeyType, so the
	 * combo items must follow the table's order. For example, if index 1 holds "dpi" and
	 * digPathIsNull is false, the Digital Pathways card is shown. A tristate combo, a null table
	 * or an index past the table's end all show Empty.
	 */
	void displayRelevantPanel() {
		if (allNull) {
			keyCard.show(keyPanel, "Empty");
			isNotApplicable = true;
			isSecurID = false;
			isDigitalPath = false;
			// Disabling keyType as well stops the user from picking a type that has no object
			// behind it.
			subEmpty.setEnabled(false);
			labelnotApplicable.setEnabled(false);
			labelkeyType.setEnabled(false);
			keyType.setEnabled(false);
			return;
		}
		if (co_secureKeyType != null && !keyType.isTristate()) {
			int index = keyType.getSelectedIndex();
			// An index past the end of the table falls to the else branch and shows Empty instead
			// of failing the lookup.
			if (index < ((StringTab)co_secureKeyType).size()) {
				StringMap lookup = ((StringTab)co_secureKeyType).elementAt(index);
				if (lookup.key().equalsIgnoreCase("securid")) {
					if (!securIDIsNull) {
						keyCard.show(keyPanel, "SecurID");
						isNotApplicable = false;
						isSecurID = true;
						isDigitalPath = false;
					} else {
						keyCard.show(keyPanel, "Empty");
						isNotApplicable = true;
						isSecurID = false;
						isDigitalPath = false;
					}
				} else if (lookup.key().equalsIgnoreCase("dpi")) {
					if (!digPathIsNull) {
						keyCard.show(keyPanel, "Digital Pathways");
						isNotApplicable = false;
						isSecurID = false;
						isDigitalPath = true;
					} else {
						keyCard.show(keyPanel, "Empty");
						isNotApplicable = true;
						isSecurID = false;
						isDigitalPath = false;
					}
				} else if (lookup.key().equalsIgnoreCase("none")) {
					keyCard.show(keyPanel, "Empty");
					isNotApplicable = true;
					isSecurID = false;
					isDigitalPath = false;
				}
			} else {
				keyCard.show(keyPanel, "Empty");
				isNotApplicable = true;
				isSecurID = false;
				isDigitalPath = false;
			}
		} else {
			keyCard.show(keyPanel, "Empty");
			isNotApplicable = true;
			isSecurID = false;
			isDigitalPath = false;
		}
	}

	/**
	 * Enables or disables the IP address and port fields together with their labels.
	 */
	public void enableIPControls(boolean state) {
		ipAddress.setEnabled(state);
		labelipAddress.setEnabled(state);
		ipPort.setEnabled(state);
		labelipPort.setEnabled(state);
	}

	/**
	 * Enables or disables the IPX network, node and socket fields together with their labels.
	 */
	public void enableIPXControls(boolean state) {
		ipxNet.setEnabled(state);
		labelipxNet.setEnabled(state);
		ipxNode.setEnabled(state);
		labelipxNode.setEnabled(state);
		ipxSocket.setEnabled(state);
		labelipxSocket.setEnabled(state);
	}

	/**
	 * Appends one row per entry in co_server without clearing the list first. IP rows read
	 * "address,port". Any other protocol is shown as IPX with net, node and socket joined by
	 * colons, each passed through trimAndRemovePrefix. handleAdd and findEntry build the same
	 * text, and findEntry depends on it matching.
	 */
	public void fillDigPathList() {
		for (int i = 0; i < ((ConfigList)co_server).size(); i++) {
			DigPathServer entry = (DigPathServer)(((ConfigList)co_server).elementAt(i));
			ConStringTable type = (ConStringTable)((ClientObject)entry).get("ProtocolType");
			String[] displayLine = new String[2];
			// The type key is compared ignoring case, and any key other than IP falls to the IPX
			// branch.
			if (type.getKey().equalsIgnoreCase("IP")) {
				IPAddress address = (IPAddress)((ClientObject)entry).get("IPAddress");
				ConInt port = (ConInt)((ClientObject)entry).get("IPPort");
				displayLine[0] = "IP";
				displayLine[1] = address.toString() + "," + port.toString();
			} else {
				HexAddress net = (HexAddress)((ClientObject)entry).get("IPXNetwork");
				HexAddress node = (HexAddress)((ClientObject)entry).get("IPXNode");
				HexAddress socket = (HexAddress)((ClientObject)entry).get("IPXSocket");
				displayLine[0] = "IPX";
				displayLine[1] = net.trimAndRemovePrefix(net.toString()) + ":" + node.trimAndRemovePrefix(node.toString()) + ":" + socket.trimAndRemovePrefix(socket.toString());
			}
			ListItem displayItem = new ListItem(displayLine, entry);
			digPathList.addItem(displayItem);
		}
		// Selects the first row when there is one; an empty list disables Remove, since there is
		// nothing to remove.
		int length = digPathList.countItems();
		if (length > 0)
			digPathList.select(0);
		else
			remove.setEnabled(false);
	}

	/**
	 * Builds a new entry from the fields of the selected protocol, checks it against the list with
	 * whatsWrongWithEntry and appends it to co_server and to the display. A bad field or an error
	 * report that the user does not ignore ends the handler with nothing added. Afterwards the
	 * entry fields are reset and Remove is enabled.
	 */
	public void handleAdd() {
		buttonClicked = true;
		boolean entryAdded = false;
		DigPathServer entryToAdd = (DigPathServer)((ConfigList)co_server).newEntry();
		IPAddress addressToAdd = (IPAddress)((ClientObject)entryToAdd).get("IPAddress");
		ConInt portToAdd = (ConInt)((ClientObject)entryToAdd).get("IPPort");
		HexAddress netToAdd = (HexAddress)((ClientObject)entryToAdd).get("IPXNetwork");
		HexAddress nodeToAdd = (HexAddress)((ClientObject)entryToAdd).get("IPXNode");
		HexAddress socketToAdd = (HexAddress)((ClientObject)entryToAdd).get("IPXSocket");
		// ip.isTrue() picks the IP fields; otherwise the IPX fields are validated and stored.
		if (ip.isTrue()) {
			try {
				if (!DialogUtil.checkValue(addressToAdd, ipAddress))
					throw new UserException("IDS_Sec_InvalidIPAddress", ipAddress);
				if (!DialogUtil.checkValue(portToAdd, ipPort))
					throw new UserException("IDS_Sec_InvalidTCPPort", ipPort);
			} catch (UserException e) {
				DialogUtil.messageBox(e);
				showMe();
				buttonClicked = false;
				return;
			}
			DialogUtil.getValue(addressToAdd, ipAddress);
			DialogUtil.getValue(portToAdd, ipPort);
			((ConStringTable)((ClientObject)entryToAdd).get("ProtocolType")).setValue("IP");
			((ConfigObject)entryToAdd).setName(addressToAdd.toString() + "," + portToAdd.toString());
		} else {
			try {
				if (!DialogUtil.checkValue(netToAdd, ipxNet))
					throw new UserException("IDS_Sec_InvalidNetwork", ipxNet);
				if (!DialogUtil.checkValue(nodeToAdd, ipxNode))
					throw new UserException("IDS_Sec_InvalidNode", ipxNode);
				if (!DialogUtil.checkValue(socketToAdd, ipxSocket))
					throw new UserException("IDS_Sec_InvalidSocket", ipxSocket);
			} catch (UserException e) {
				DialogUtil.messageBox(e);
				showMe();
				buttonClicked = false;
				return;
			}
			DialogUtil.getValue(netToAdd, ipxNet);
			DialogUtil.getValue(nodeToAdd, ipxNode);
			DialogUtil.getValue(socketToAdd, ipxSocket);
			((ConStringTable)((ClientObject)entryToAdd).get("ProtocolType")).setValue("IPX");
			((ConfigObject)entryToAdd).setName(netToAdd.toString() + ":" + nodeToAdd.toString() + ":" + socketToAdd.toString());
		}
		// A null result means no problem was reported, and the entry is appended below without
		// duplicate handling.
		ErrorList tempErrorList = ((ConfigList)co_server).whatsWrongWithEntry(entryToAdd);
		if (tempErrorList != null) {
			int response = ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), dev, tempErrorList, ResUtil.get("IDS_Security"));
			// Any response other than IGNORE discards the new entry.
			if (response != ErrorBox.IGNORE) {
				buttonClicked = false;
				return;
			}
			((ConfigList)co_server).removeDuplicates(entryToAdd);
			((ConfigList)co_server).addElement(entryToAdd);
			// findEntry returns only the first matching row and rows shift after each delete, so
			// the loop repeats until no row shows the same text. The new row is not yet in the
			// list, so it is never deleted here.
			int duplicate = findEntry(entryToAdd);
			while (duplicate != -1) {
				digPathList.delItem(duplicate);
				duplicate = findEntry(entryToAdd);
			}
			entryAdded = true;
		}
		// entryAdded stops the entry being added twice after the duplicate path above has already
		// added it.
		if (!entryAdded) {
			((ConfigList)co_server).addElement(entryToAdd);
		}

		// The row text follows the same format as fillDigPathList, so findEntry can match this row
		// on later adds.
		String[] headers = new String[2];
		if (ip.isTrue()) {
			headers[0] = "IP";
			headers[1] = addressToAdd.toString() + "," + portToAdd.toString();
		} else {
			headers[0] = "IPX";
			headers[1] = netToAdd.trimAndRemovePrefix(netToAdd.toString()) + ":" + nodeToAdd.trimAndRemovePrefix(nodeToAdd.toString()) + ":" + socketToAdd.trimAndRemovePrefix(socketToAdd.toString());
		}
		ListItem displayItem = new ListItem(headers, entryToAdd);
		digPathList.addItem(displayItem);
		// The new row was appended last, so the last index selects it.
		digPathList.select(digPathList.countItems()-1);

		// Reloads the entry fields from a fresh entry's defaults so the next Add starts from a
		// blank form.
		DigPathServer dummy = (DigPathServer)((ConfigList)co_server).newEntry();
		DialogUtil.setValue((IPAddress)((ClientObject)dummy).get("IPAddress"), ipAddress);
		DialogUtil.setValue((ConInt)((ClientObject)dummy).get("IPPort"), ipPort);
		DialogUtil.setValue((HexAddress)((ClientObject)dummy).get("IPXNetwork"), ipxNet);
		DialogUtil.setValue((HexAddress)((ClientObject)dummy).get("IPXNode"), ipxNode);
		DialogUtil.setValue((HexAddress)((ClientObject)dummy).get("IPXSocket"), ipxSocket);
		remove.setEnabled(true);
		buttonClicked = false;
	}

	/**
	 * Asks for confirmation, then removes the selected entry from co_server by its tagalong object
	 * and the row by its index. Only a NO answer cancels. The selection stays on the same index,
	 * or moves up one when the last row was removed: removing index 2 of 3 leaves 2 rows, and 2 >
	 * 1, so index 1 is selected.
	 */
	public void handleRemove() {
		buttonClicked = true;
		int selected = digPathList.getSelectedIndex();
		DigPathServer entryToRemove = (DigPathServer)digPathList.getSelectedItem().getTagalong();
		int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this), StringTable.get("IDS_RemoveDigPathServer?"), StringTable.get("IDS_Confirmation"), 12312);
		if (yesOrNo == MessageBox.NO) {
			buttonClicked = false;
			return;
		}
		((ConfigList)co_server).removeElement(entryToRemove);
		digPathList.delItem(selected);
		int length = digPathList.countItems();
		if (length > 0) {
			if (selected > length-1)
				selected -= 1;
			digPathList.select(selected);
		} else {
			// With no rows left, Remove is disabled because there is no selection to act on.
			remove.setEnabled(false);
		}
		buttonClicked = false;
	}

	/**
	 * Rebuilds the display text an entry would have and returns the index of the first row with
	 * the same type and text, or -1. IP text is compared exactly, while IPX text and the type
	 * ignore case. A missing IPX part counts as empty text, so a missing node gives the net text,
	 * "::" and the socket text.
	 */
	public int findEntry(DigPathServer entry) {
		String typeStr = ((ConStringTable)((ClientObject)entry).get("ProtocolType")).getKey();
		String addrStr = "", portStr = "";
		String netStr = "", nodeStr = "", socketStr = "";
		if (typeStr.equalsIgnoreCase("IP")) {
			addrStr = ((IPAddress)((ClientObject)entry).get("IPAddress")).toString();
			portStr = ((ConInt)((ClientObject)entry).get("IPPort")).toString();
		} else {
			HexAddress hexNetStr = (HexAddress)((ClientObject)entry).get("IPXNetwork");
			if (hexNetStr != null) netStr = hexNetStr.trimAndRemovePrefix(hexNetStr.toString());
			HexAddress hexNodeStr = (HexAddress)((ClientObject)entry).get("IPXNode");
			if (hexNodeStr != null) nodeStr = hexNodeStr.trimAndRemovePrefix(hexNodeStr.toString());
			HexAddress hexSocketStr = (HexAddress)((ClientObject)entry).get("IPXSocket");
			if (hexSocketStr != null) socketStr = hexSocketStr.trimAndRemovePrefix(hexSocketStr.toString());
		}
		// Each row is checked in order and the first match wins, which handleAdd relies on when it
		// deletes matches one at a time.
		for (int i = 0; i < digPathList.countItems(); i++) {
			ListItem displayed = digPathList.getItem(i);
			String[] displayedStrings = displayed.getColumns();
			if (displayedStrings[0].equalsIgnoreCase(typeStr)) {
				if (typeStr.equalsIgnoreCase("IP")) {
					if (displayedStrings[1].equals(addrStr + "," + portStr))
						return i;
				} else {
					if (displayedStrings[1].equalsIgnoreCase(netStr + ":" + nodeStr + ":" + socketStr))
						return i;
				}
			}
		}
		return -1;
	}
}
