/*
 * Builds and runs a phone-group permissions page whose checkboxes cover IP, IPX and NetBEUI
 * protocol rights, LAN-to-LAN originate and answer, virtual connections, and two PPP options.
 * CreateControls lays out the widgets once, InitialiseControls copies the group's Bool values into
 * them, and OKClicked copies the checkbox states back, so the calls must come in that order.
 * InitialiseControls stores the group's values in inherited fields, and OKClicked later writes
 * into those same fields. With a null group the page is greyed, and nothing is read from or
 * written to the group.
 */
package shiva.nm.dialogs.pg;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import joltz.GroupPanel;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupIP;
import shiva.nm.clientconfig.PhoneGroupIPX;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.PhoneGroupNetBEUI;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.Bool;

/**
 * Declares no fields of its own: every control and value holder it assigns, along with group,
 * fInitialized and allNull, comes from PGPermissions.
 */
public class PGPermissionsNoAT extends PGPermissions
{
	/**
	 * Constructor
	 * group can be null
	 */
	public PGPermissionsNoAT (Device dev, PhoneGroupList groupList, PhoneGroup group_)
	{
		// The possibly null group goes to the superclass; InitialiseControls and OKClicked later
		// test the inherited group field for null.
		super (dev, groupList, group_);
	}

	/**
	 * Creates the controls
	 */
	public boolean CreateControls()
	{
		// A second call returns false without rebuilding anything, so a caller can tell whether
		// this call created the controls.
		if (fInitialized) {
			return false; // Avoid initialising twice
		}

		// The page has two rows: the picture panel at 0,0 and the main panel holding every group
		// at 0,1.
		setLayout (new GridBagLayout());
		setHelpID ("IDH_PGPermissions");
		/*
		 * Create the picture panel at the top
		 */
		picturePanel = new PicturePanel (bigImage, StringTable.get ("IDS_EnterProtocolDetailsForThisPhoneGroup"));
		DialogUtil.constrain (this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.NORTHWEST, 1.0, 0, 10, 10, 10, 10);
		/*
		 * Create a panel for the main body
		 */
		mainPanel = new MyPanel ();
		mainPanel.setLayout (new GridBagLayout());
		DialogUtil.constrain (this, mainPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);
		/*
		 * Protocols group
		 */
		protocolsPanel = new GroupPanel (StringTable.get("IDS_Protocols"));
		protocolsPanel.setLayout (new GridBagLayout());
		protocolsPanel.setAlignLeft ();
		// The protocols group is a table. Column 0 holds the Dial-in, Dial-out and LAN-to-LAN
		// labels at rows 1 to 3, and row 0 holds the IP, IPX and NetBEUI headings at columns 1, 2
		// and 4. Each checkbox sits at its heading's column and its label's row. Column 3 stays
		// empty, and NetBEUI has only a dial-in box, at 4,1.
		DialogUtil.constrain (mainPanel, protocolsPanel, 0, 0, 2, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 10, 0);
		labeldialIn = new GrayLabel (StringTable.get ("IDS_Dial-in"));
		DialogUtil.constrain (protocolsPanel, labeldialIn, 0, 1, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		labeldialOut = new GrayLabel (StringTable.get ("IDS_Dial-out"));
		DialogUtil.constrain (protocolsPanel, labeldialOut, 0, 2, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		labellantoLan = new GrayLabel (StringTable.get ("IDS_LAN-to-LAN"));
		DialogUtil.constrain (protocolsPanel, labellantoLan, 0, 3, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 0);
		labelip = new GrayLabel (StringTable.get ("IDS_IP"));
		DialogUtil.constrain (protocolsPanel, labelip, 1, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		labelipx = new GrayLabel (StringTable.get ("IDS_IPX"));
		DialogUtil.constrain (protocolsPanel, labelipx, 2, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		labelnetBeui = new GrayLabel (StringTable.get ("IDS_NetBEUI"));
		DialogUtil.constrain (protocolsPanel, labelnetBeui, 4, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		// The protocol checkboxes get empty captions because their row label and column heading
		// name them.
		ipDialIn = new TSCheckbox ("");
		DialogUtil.constrain (protocolsPanel, ipDialIn, 1, 1, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		ipDialOut = new TSCheckbox ("");
		DialogUtil.constrain (protocolsPanel, ipDialOut, 1, 2, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		ipLantoLan = new TSCheckbox ("");
		DialogUtil.constrain (protocolsPanel, ipLantoLan, 1, 3, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		ipxDialIn = new TSCheckbox ("");
		DialogUtil.constrain (protocolsPanel, ipxDialIn, 2, 1, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		ipxDialOut = new TSCheckbox ("");
		DialogUtil.constrain (protocolsPanel, ipxDialOut, 2, 2, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		ipxLantoLan = new TSCheckbox ("");
		DialogUtil.constrain (protocolsPanel, ipxLantoLan, 2, 3, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		netBeuiDialIn = new TSCheckbox ("");
		DialogUtil.constrain (protocolsPanel, netBeuiDialIn, 4, 1, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);

		/*
		 * LAN to LAN group
		 */
		lantoLanPanel = new GroupPanel (StringTable.get("IDS_LAN-to-LAN"));
		lantoLanPanel.setLayout (new GridBagLayout());
		lantoLanPanel.setAlignLeft ();
		// The LAN-to-LAN and Virtual Connections groups share main-panel row 1, in columns 0 and
		// 1, under the protocols group, which spans both columns.
		DialogUtil.constrain (mainPanel, lantoLanPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 10, 0);
		originate = new TSCheckbox (StringTable.get ("IDS_Originate"));
		DialogUtil.constrain (lantoLanPanel, originate, 0, 0, 1, 1, GridBagConstraints.NONE,
			  GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		answer = new TSCheckbox (StringTable.get ("IDS_Answer"));
		DialogUtil.constrain (lantoLanPanel, answer, 1, 0, 1, 1, GridBagConstraints.NONE,
			  GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		/*
		 * Virtual Connections group
		 */
		virtualConnectionsPanel = new GroupPanel (StringTable.get("IDS_VirtualConnections"));
		virtualConnectionsPanel.setLayout (new GridBagLayout());
		virtualConnectionsPanel.setAlignLeft ();
		DialogUtil.constrain (mainPanel, virtualConnectionsPanel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 0);
		dialIn = new TSCheckbox (StringTable.get ("IDS_Dial-in"));
		DialogUtil.constrain (virtualConnectionsPanel, dialIn, 0, 0, 1, 1, GridBagConstraints.NONE,
			  GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		lantoLan = new TSCheckbox (StringTable.get ("IDS_LAN-to-LAN"));
		DialogUtil.constrain (virtualConnectionsPanel, lantoLan, 1, 0, 1, 1, GridBagConstraints.NONE,
			  GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		/*
		 * PPP group (BACP and Microsoft PPP)
		 */
		bacpPanel = new GroupPanel (ResUtil.get ("IDS_PG_PPP"));
		// The PPP group spans both columns in row 2. Its title and captions are fetched through
		// ResUtil rather than StringTable, so their keys are resolved by a different lookup.
		bacpPanel.setLayout (new GridBagLayout());
		bacpPanel.setAlignLeft ();
		DialogUtil.constrain (mainPanel, bacpPanel, 0, 2, 2, 1, GridBagConstraints.BOTH,
			GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 10, 0);

		pppBACPEnabled = new TSCheckbox (ResUtil.get ("IDS_PG_EnableBACP"));
		DialogUtil.constrain (bacpPanel, pppBACPEnabled, 0, 0, 1, 1, GridBagConstraints.NONE,
			  GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		pppMicrosoft = new TSCheckbox (ResUtil.get ("IDS_PG_EnableMicrosoftPPP"));
		DialogUtil.constrain (bacpPanel, pppMicrosoft, 0, 1, 1, 1, GridBagConstraints.NONE,
			  GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		// The flag is set only after every control exists, so an exception partway through leaves
		// it false, and a later call builds the page again.
		fInitialized = true;
		return true;
	}

	public boolean InitialiseControls()
	{
		// allNull records that no group exists. greyAll dereferences every control, so
		// CreateControls must have run before this branch.
		if (group == null) {
			// The group doesn't exist so all controls must be greyed
			allNull = true;
			greyAll();
			return true;
		}

		// Each value is looked up by a fixed key and cast, so a key holding another type throws
		// ClassCastException. The IP, IPX and NetBEUI objects must be fetched here before their
		// DialIn, DialOut and LanToLan entries are read from them below.
		groupLanToLanOriginate =  (Bool) group.get ("LanToLanOriginate");
		groupLanToLanAnswer =     (Bool) group.get ("LanToLanAnswer");
		groupVirtualDialin =      (Bool) group.get ("VirtualDialin");
		groupVirtualLanToLan =    (Bool) group.get ("VirtualLanToLan");
		groupIP =                 (PhoneGroupIP)     group.get ("IP");
		groupIPX =                (PhoneGroupIPX)    group.get ("IPX");
		groupNetBEUI =            (PhoneGroupNetBEUI)group.get ("NetBEUI");

		groupPPPBACPEnabled = 			(Bool)group.get("PPPBACPEnabled");
		groupPPPCompressionMicrosoft = 	(Bool)group.get("PPPCompressionMicrosoft");

		groupIPDialIn =           (Bool) groupIP.get ("DialIn");
		groupIPDialOut =          (Bool) groupIP.get ("DialOut");
		groupIPLanToLan =         (Bool) groupIP.get ("LanToLan");
		groupIPXDialIn =          (Bool) groupIPX.get ("DialIn");
		groupIPXDialOut =         (Bool) groupIPX.get ("DialOut");
		groupIPXLanToLan =        (Bool) groupIPX.get ("LanToLan");
		groupNetBEUIDialIn =      (Bool) groupNetBEUI.get ("DialIn");


		// DialogUtil.setValue pushes each stored Bool into its checkbox. These pairings must match
		// the getValue pairings in OKClicked, or a box would be saved into a different setting
		// than the one it showed.
		DialogUtil.setValue (groupIPDialIn, ipDialIn);
		DialogUtil.setValue (groupIPDialOut, ipDialOut);
		DialogUtil.setValue (groupIPLanToLan, ipLantoLan);
		DialogUtil.setValue (groupIPXDialIn, ipxDialIn);
		DialogUtil.setValue (groupIPXDialOut, ipxDialOut);
		DialogUtil.setValue (groupIPXLanToLan, ipxLantoLan);
		DialogUtil.setValue (groupNetBEUIDialIn, netBeuiDialIn);
		DialogUtil.setValue (groupVirtualDialin, dialIn);
		DialogUtil.setValue (groupVirtualLanToLan, lantoLan);
		DialogUtil.setValue (groupLanToLanOriginate, originate);
		DialogUtil.setValue (groupLanToLanAnswer, answer);
		DialogUtil.setValue (groupPPPBACPEnabled, pppBACPEnabled);
		DialogUtil.setValue (groupPPPCompressionMicrosoft, pppMicrosoft);

		return true;
	}

	/**
	 * Reads the checkboxes back into the values fetched by InitialiseControls; with no group
	 * nothing is stored.
	 */
	public boolean OKClicked ()
	{
		// With no group, InitialiseControls filled none of the value fields, so nothing is read
		// back, and the method still reports success.
		if (group == null)
			return true;
		// Each protocol's Bools are updated from the boxes first, and only then does group.set
		// store that protocol object back under its key. Swapping the order would store the object
		// before its edits.
		DialogUtil.getValue (groupIPDialIn, ipDialIn);
		DialogUtil.getValue (groupIPDialOut, ipDialOut);
		DialogUtil.getValue (groupIPLanToLan, ipLantoLan);
		group.set ("IP", groupIP);
		DialogUtil.getValue (groupIPXDialIn, ipxDialIn);
		DialogUtil.getValue (groupIPXDialOut, ipxDialOut);
		DialogUtil.getValue (groupIPXLanToLan, ipxLantoLan);
		group.set ("IPX", groupIPX);
		DialogUtil.getValue (groupNetBEUIDialIn, netBeuiDialIn);
		group.set ("NetBEUI", groupNetBEUI);
		// The virtual-connection, LAN-to-LAN and PPP Bools go through getValue with no group.set
		// call after them, unlike the three protocol objects above.
		DialogUtil.getValue (groupVirtualDialin, dialIn);
		DialogUtil.getValue (groupVirtualLanToLan, lantoLan);
		DialogUtil.getValue (groupLanToLanOriginate, originate);
		DialogUtil.getValue (groupLanToLanAnswer, answer);

		DialogUtil.getValue (groupPPPBACPEnabled, pppBACPEnabled);
		DialogUtil.getValue (groupPPPCompressionMicrosoft, pppMicrosoft);

		return true;
	}

	/**
	 * This routine greys out all controls when there is no data defined
	 */
	public void greyAll()
	{
		// Only disables the controls. Nothing in this class enables them again, so a page greyed
		// for a null group stays greyed.
		protocolsPanel.setEnabled (false);
		labeldialIn.setEnabled (false);
		labeldialOut.setEnabled (false);
		labellantoLan.setEnabled (false);
		labelip.setEnabled (false);
		ipDialIn.setEnabled (false);
		ipDialOut.setEnabled (false);
		ipLantoLan.setEnabled (false);
		labelipx.setEnabled (false);
		ipxDialIn.setEnabled (false);
		ipxDialOut.setEnabled (false);
		ipxLantoLan.setEnabled (false);
		labelnetBeui.setEnabled (false);
		netBeuiDialIn.setEnabled (false);
		virtualConnectionsPanel.setEnabled (false);
		dialIn.setEnabled (false);
		lantoLan.setEnabled (false);
		lantoLanPanel.setEnabled (false);
		originate.setEnabled (false);
		answer.setEnabled (false);
		bacpPanel.setEnabled (false);
		pppBACPEnabled.setEnabled (false);
		pppMicrosoft.setEnabled (false);

	}


}
