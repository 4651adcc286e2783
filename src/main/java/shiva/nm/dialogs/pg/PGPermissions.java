/*
 * Builds a dialog page for one phone group: a grid of checkboxes that enable dial-in, dial-out and
 * LAN-to-LAN for each protocol, plus groups for LAN-to-LAN direction, virtual connections and PPP
 * options. The host must call the constructor, then CreateControls, then InitialiseControls, and
 * later OKClicked. InitialiseControls reads Bool entries from the PhoneGroup, and from its
 * per-protocol sub-objects, into fields and passes each with its checkbox to DialogUtil.setValue.
 * OKClicked passes the same pairs to DialogUtil.getValue and stores the four protocol sub-objects
 * back in the group. With no group, every control is disabled and nothing is stored.
 */
package shiva.nm.dialogs.pg;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupAT;
import shiva.nm.clientconfig.PhoneGroupIP;
import shiva.nm.clientconfig.PhoneGroupIPX;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.PhoneGroupNetBEUI;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.Bool;

public class PGPermissions extends DialogPanel {
	/**
	 * Set once CreateControls has built the components, so a second call adds no duplicate
	 * controls.
	 */
	boolean fInitialized = false;
	/**
	 * Set only when InitialiseControls finds no group.
	 */
	boolean allNull = false;
	/**
	 * Static, so every instance shares it and getErrors returns it without an instance.
	 */
	static ErrorList errorList;
	Device dev;
	PhoneGroupList groupList;
	PhoneGroup group;
	Image bigImage;
	/**
	 * The Bool fields below are filled by InitialiseControls and reused by OKClicked, which needs
	 * the same objects to write the checkbox states back.
	 */
	Bool groupLanToLanOriginate;
	Bool groupLanToLanAnswer;
	Bool groupVirtualDialin;
	Bool groupVirtualLanToLan;
	PhoneGroupIP groupIP;
	PhoneGroupIPX groupIPX;
	PhoneGroupAT groupAT;
	PhoneGroupNetBEUI groupNetBEUI;
	Bool groupPPPBACPEnabled;
	Bool groupPPPCompressionMicrosoft;
	Bool groupIPDialIn;
	Bool groupIPDialOut;
	Bool groupIPLanToLan;
	Bool groupIPXDialIn;
	Bool groupIPXDialOut;
	Bool groupIPXLanToLan;
	Bool groupATDialIn;
	Bool groupATDialOut;
	Bool groupATLanToLan;
	Bool groupNetBEUIDialIn;
	PicturePanel picturePanel;
	MyPanel mainPanel;
	GroupPanel protocolsPanel;
	GrayLabel labeldialIn;
	GrayLabel labeldialOut;
	GrayLabel labellantoLan;
	GrayLabel labelip;
	TSCheckbox ipDialIn;
	TSCheckbox ipDialOut;
	TSCheckbox ipLantoLan;
	GrayLabel labelipx;
	TSCheckbox ipxDialIn;
	TSCheckbox ipxDialOut;
	TSCheckbox ipxLantoLan;
	GrayLabel labelat;
	TSCheckbox atDialIn;
	TSCheckbox atDialOut;
	TSCheckbox atLantoLan;
	GrayLabel labelnetBeui;
	TSCheckbox netBeuiDialIn;
	GroupPanel virtualConnectionsPanel;
	TSCheckbox dialIn;
	TSCheckbox lantoLan;
	GroupPanel lantoLanPanel;
	TSCheckbox originate;
	TSCheckbox answer;
	GroupPanel bacpPanel;
	TSCheckbox pppBACPEnabled;
	TSCheckbox pppMicrosoft;
	/**
	 * The field list includes the static errorList, so disposing any one instance clears it for
	 * all of them. Setting null on the primitive boolean fields throws IllegalArgumentException,
	 * which the empty catch swallows, so fInitialized and allNull keep their values. After this no
	 * other method of the page may run, because every control reference is null.
	 */
	@Override public boolean dispose()  {
		// Clear every declared field so the referenced objects can be released
		Field [] refs =  PGPermissions.class.getDeclaredFields();
		for (int i=0; i < refs.length; i++) {
			try {
				
				Field mref = refs[i];
				
				mref.set(this, null);
				
			} catch (Exception e) {
				
			}
		}
		// The parent's dispose runs only after this class's own references are cleared.
		return super.dispose();
	}

	/**
	 * The group may be null; InitialiseControls then greys out the page instead of loading values.
	 */
	public PGPermissions(Device d, PhoneGroupList gList, PhoneGroup g) {
		dev = d;
		groupList = gList;
		group = g;
		// Toolkit.getImage returns at once and loads the image lazily, so a bad path shows up only
		// when the picture is drawn.
		bigImage = Toolkit.getDefaultToolkit().getImage(
				DialogUtil.getImageURL(StringTable.get("IDR_PGroup32")));
	}

	/**
	 * Returns false without doing anything if already built, and true after building. The first
	 * two numbers passed to DialogUtil.constrain are the grid column and row, followed by the cell
	 * width and height.
	 */
	public boolean CreateControls() {
		if (fInitialized)
			return false;
		this.setLayout(new GridBagLayout());
		setHelpID("IDH_PGPermissions");
		picturePanel = new PicturePanel(bigImage, StringTable
				.get("IDS_EnterProtocolDetailsForThisPhoneGroup"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0D, 0.0D, 10, 10,
				10, 10);
		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0D, 1.0D, 0, 10, 10,
				10);
		protocolsPanel = new GroupPanel(StringTable.get("IDS_Protocols"));
		protocolsPanel.setLayout(new GridBagLayout());
		protocolsPanel.setAlignLeft();
		// The protocols group spans both columns of row 0 of mainPanel. Below it the LAN-to-LAN
		// group sits at column 0 and the virtual connections group at column 1 of row 1, and the
		// PPP group spans row 2.
		DialogUtil.constrain(mainPanel, protocolsPanel, 0, 0, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0D, 1.0D, 0, 0,
				10, 0);
		// Row labels go in column 0, rows 1 to 3, and the protocol headings go in row 0, columns 1
		// to 4.
		labeldialIn = new GrayLabel(StringTable.get("IDS_Dial-in"));
		DialogUtil.constrain(protocolsPanel, labeldialIn, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 0, 10,
				0, 0);
		labeldialOut = new GrayLabel(StringTable.get("IDS_Dial-out"));
		DialogUtil.constrain(protocolsPanel, labeldialOut, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 0, 10,
				0, 0);
		labellantoLan = new GrayLabel(StringTable.get("IDS_LAN-to-LAN"));
		// Only the last row label gets the extra value of 10, which sits under the LAN-to-LAN row
		// and separates it from the panel edge.
		DialogUtil.constrain(protocolsPanel, labellantoLan, 0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 0, 10,
				10, 0);
		labelip = new GrayLabel(StringTable.get("IDS_IP"));
		DialogUtil.constrain(protocolsPanel, labelip, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0, 0);
		labelipx = new GrayLabel(StringTable.get("IDS_IPX"));
		DialogUtil.constrain(protocolsPanel, labelipx, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0, 0);
		labelat = new GrayLabel(StringTable.get("IDS_AppleTalk"));
		DialogUtil.constrain(protocolsPanel, labelat, 3, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0, 0);
		labelnetBeui = new GrayLabel(StringTable.get("IDS_NetBEUI"));
		DialogUtil.constrain(protocolsPanel, labelnetBeui, 4, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10,
				0, 0);
		// The matrix checkboxes have empty captions, because the row label and column heading name
		// each one. For example, ipxDialOut at column 2, row 2 lies under the IPX heading and
		// beside the Dial-out label.
		ipDialIn = new TSCheckbox("");
		DialogUtil.constrain(protocolsPanel, ipDialIn, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0, 0);
		ipDialOut = new TSCheckbox("");
		DialogUtil.constrain(protocolsPanel, ipDialOut, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0, 0);
		ipLantoLan = new TSCheckbox("");
		DialogUtil.constrain(protocolsPanel, ipLantoLan, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0, 0);
		ipxDialIn = new TSCheckbox("");
		DialogUtil.constrain(protocolsPanel, ipxDialIn, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0, 0);
		ipxDialOut = new TSCheckbox("");
		DialogUtil.constrain(protocolsPanel, ipxDialOut, 2, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0, 0);
		ipxLantoLan = new TSCheckbox("");
		DialogUtil.constrain(protocolsPanel, ipxLantoLan, 2, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0, 0);
		atDialIn = new TSCheckbox("");
		DialogUtil.constrain(protocolsPanel, atDialIn, 3, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0, 0);
		atDialOut = new TSCheckbox("");
		DialogUtil.constrain(protocolsPanel, atDialOut, 3, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0, 0);
		atLantoLan = new TSCheckbox("");
		DialogUtil.constrain(protocolsPanel, atLantoLan, 3, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0, 0);
		// NetBEUI has a dial-in checkbox only, so its column has one cell, at row 1.
		netBeuiDialIn = new TSCheckbox("");
		DialogUtil.constrain(protocolsPanel, netBeuiDialIn, 4, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0D, 1.0D, 0, 10, 0,
				0);
		lantoLanPanel = new GroupPanel(StringTable.get("IDS_LAN-to-LAN"));
		lantoLanPanel.setLayout(new GridBagLayout());
		lantoLanPanel.setAlignLeft();
		DialogUtil.constrain(mainPanel, lantoLanPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0D, 1.0D, 0, 0, 10, 0);
		originate = new TSCheckbox(StringTable.get("IDS_Originate"));
		DialogUtil.constrain(lantoLanPanel, originate, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 0, 10, 0, 0);
		answer = new TSCheckbox(StringTable.get("IDS_Answer"));
		DialogUtil.constrain(lantoLanPanel, answer, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 0, 10, 0, 0);
		virtualConnectionsPanel = new GroupPanel(StringTable
				.get("IDS_VirtualConnections"));
		virtualConnectionsPanel.setLayout(new GridBagLayout());
		virtualConnectionsPanel.setAlignLeft();
		DialogUtil.constrain(mainPanel, virtualConnectionsPanel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0D, 1.0D, 0,
				10, 10, 0);
		dialIn = new TSCheckbox(StringTable.get("IDS_Dial-in"));
		DialogUtil.constrain(virtualConnectionsPanel, dialIn, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 0, 10, 0,
				0);
		lantoLan = new TSCheckbox(StringTable.get("IDS_LAN-to-LAN"));
		DialogUtil.constrain(virtualConnectionsPanel, lantoLan, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 0, 10,
				0, 0);
		// The PPP group and its two checkboxes take their captions from ResUtil, while every other
		// caption comes from StringTable.
		bacpPanel = new GroupPanel(ResUtil.get("IDS_PG_PPP"));
		bacpPanel.setLayout(new GridBagLayout());
		bacpPanel.setAlignLeft();
		DialogUtil.constrain(mainPanel, bacpPanel, 0, 2, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0D, 1.0D, 0, 0, 10, 0);
		pppBACPEnabled = new TSCheckbox(ResUtil.get("IDS_PG_EnableBACP"));
		DialogUtil.constrain(bacpPanel, pppBACPEnabled, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 0, 10, 0, 0);
		pppMicrosoft = new TSCheckbox(ResUtil.get("IDS_PG_EnableMicrosoftPPP"));
		DialogUtil.constrain(bacpPanel, pppMicrosoft, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0D, 1.0D, 0, 10, 0, 0);
		// Set last, so a failure while building leaves the flag false.
		fInitialized = true;
		return true;
	}

	/**
	 * CreateControls must have run first, since both paths touch the checkboxes. Returns true on
	 * both paths.
	 */
	public boolean InitialiseControls() {
		if (group == null) {
			allNull = true;
			greyAll();
			return true;
		}
		// Each group.get result is cast to its expected type, so an entry of another type throws
		// ClassCastException here.
		groupLanToLanOriginate = (Bool) group.get("LanToLanOriginate");
		groupLanToLanAnswer = (Bool) group.get("LanToLanAnswer");
		groupVirtualDialin = (Bool) group.get("VirtualDialin");
		groupVirtualLanToLan = (Bool) group.get("VirtualLanToLan");
		groupIP = (PhoneGroupIP) group.get("IP");
		groupIPX = (PhoneGroupIPX) group.get("IPX");
		groupAT = (PhoneGroupAT) group.get("AT");
		groupNetBEUI = (PhoneGroupNetBEUI) group.get("NetBEUI");
		groupPPPBACPEnabled = (Bool) group.get("PPPBACPEnabled");
		groupPPPCompressionMicrosoft = (Bool) group.get("PPPCompressionMicrosoft");
		// The protocol sub-objects must be non-null, because each is dereferenced here to read its
		// per-direction Bool values.
		groupIPDialIn = (Bool) groupIP.get("DialIn");
		groupIPDialOut = (Bool) groupIP.get("DialOut");
		groupIPLanToLan = (Bool) groupIP.get("LanToLan");
		groupIPXDialIn = (Bool) groupIPX.get("DialIn");
		groupIPXDialOut = (Bool) groupIPX.get("DialOut");
		groupIPXLanToLan = (Bool) groupIPX.get("LanToLan");
		groupATDialIn = (Bool) groupAT.get("DialIn");
		groupATDialOut = (Bool) groupAT.get("DialOut");
		groupATLanToLan = (Bool) groupAT.get("LanToLan");
		groupNetBEUIDialIn = (Bool) groupNetBEUI.get("DialIn");
		// Each call pairs a Bool read above with the checkbox placed at the matching cell, for
		// example the IP DialIn value with the IP column, dial-in row checkbox.
		DialogUtil.setValue(groupIPDialIn, ipDialIn);
		DialogUtil.setValue(groupIPDialOut, ipDialOut);
		DialogUtil.setValue(groupIPLanToLan, ipLantoLan);
		DialogUtil.setValue(groupIPXDialIn, ipxDialIn);
		DialogUtil.setValue(groupIPXDialOut, ipxDialOut);
		DialogUtil.setValue(groupIPXLanToLan, ipxLantoLan);
		DialogUtil.setValue(groupATDialIn, atDialIn);
		DialogUtil.setValue(groupATDialOut, atDialOut);
		DialogUtil.setValue(groupATLanToLan, atLantoLan);
		DialogUtil.setValue(groupNetBEUIDialIn, netBeuiDialIn);
		DialogUtil.setValue(groupVirtualDialin, dialIn);
		DialogUtil.setValue(groupVirtualLanToLan, lantoLan);
		DialogUtil.setValue(groupLanToLanOriginate, originate);
		DialogUtil.setValue(groupLanToLanAnswer, answer);
		DialogUtil.setValue(groupPPPBACPEnabled, pppBACPEnabled);
		DialogUtil.setValue(groupPPPCompressionMicrosoft, pppMicrosoft);
		return true;
	}

	/**
	 * Performs no validation and always accepts the page.
	 */
	public boolean checkControls() {
		return true;
	}

	/**
	 * With no group, group and the Bool fields are null, so nothing is stored and it returns at
	 * once.
	 */
	public boolean OKClicked() {
		// Uses the Bool objects stored by InitialiseControls, so that method must have run on this
		// group first.
		if (group == null)
			return true;
		DialogUtil.getValue(groupIPDialIn, ipDialIn);
		DialogUtil.getValue(groupIPDialOut, ipDialOut);
		DialogUtil.getValue(groupIPLanToLan, ipLantoLan);
		// Only the four protocol sub-objects are put back with group.set. The top-level Bools,
		// such as VirtualDialin, get no set call here.
		group.set("IP", groupIP);
		DialogUtil.getValue(groupIPXDialIn, ipxDialIn);
		DialogUtil.getValue(groupIPXDialOut, ipxDialOut);
		DialogUtil.getValue(groupIPXLanToLan, ipxLantoLan);
		group.set("IPX", groupIPX);
		DialogUtil.getValue(groupATDialIn, atDialIn);
		DialogUtil.getValue(groupATDialOut, atDialOut);
		DialogUtil.getValue(groupATLanToLan, atLantoLan);
		group.set("AT", groupAT);
		DialogUtil.getValue(groupNetBEUIDialIn, netBeuiDialIn);
		group.set("NetBEUI", groupNetBEUI);
		DialogUtil.getValue(groupVirtualDialin, dialIn);
		DialogUtil.getValue(groupVirtualLanToLan, lantoLan);
		DialogUtil.getValue(groupLanToLanOriginate, originate);
		DialogUtil.getValue(groupLanToLanAnswer, answer);
		DialogUtil.getValue(groupPPPBACPEnabled, pppBACPEnabled);
		DialogUtil.getValue(groupPPPCompressionMicrosoft, pppMicrosoft);
		return true;
	}
	
	/**
	 * Returns null until something assigns errorList, and again after any instance's dispose.
	 */
	public static ErrorList getErrors() {
        return errorList;
	}

	/**
	 * Requires CreateControls to have run.
	 */
	public void greyAll() {
		// Disables the group panels, labels and checkboxes but leaves their checked states
		// unchanged. Nothing in the page enables them again.
		protocolsPanel.setEnabled(false);
		labeldialIn.setEnabled(false);
		labeldialOut.setEnabled(false);
		labellantoLan.setEnabled(false);
		labelip.setEnabled(false);
		ipDialIn.setEnabled(false);
		ipDialOut.setEnabled(false);
		ipLantoLan.setEnabled(false);
		labelipx.setEnabled(false);
		ipxDialIn.setEnabled(false);
		ipxDialOut.setEnabled(false);
		ipxLantoLan.setEnabled(false);
		labelat.setEnabled(false);
		atDialIn.setEnabled(false);
		atDialOut.setEnabled(false);
		atLantoLan.setEnabled(false);
		labelnetBeui.setEnabled(false);
		netBeuiDialIn.setEnabled(false);
		virtualConnectionsPanel.setEnabled(false);
		dialIn.setEnabled(false);
		lantoLan.setEnabled(false);
		lantoLanPanel.setEnabled(false);
		originate.setEnabled(false);
		answer.setEnabled(false);
		bacpPanel.setEnabled(false);
		pppBACPEnabled.setEnabled(false);
		pppMicrosoft.setEnabled(false);
	}
}
