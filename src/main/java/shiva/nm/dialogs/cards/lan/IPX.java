/*
 * Builds and drives the IPX tab of a LAN card dialog, with one row per frame type (an enable
 * checkbox, a network number field and a Locked checkbox) plus an autosense checkbox.
 * CreateControls lays out the controls. InitialiseControls copies values into them from the
 * device's Netware object and from the IPX protocol objects of the first LAN line. checkControls
 * validates the network fields, and OKClicked copies the controls back into the same client
 * objects. The co_ fields are filled only by InitialiseControls, so it has to run after
 * CreateControls and before the other two. CreateControls, InitialiseControls, checkControls and
 * OKClicked all skip the 802.3 and Ethernet II rows when m_isTkrCard is set.
 */
package shiva.nm.dialogs.cards.lan;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.LAN;
import shiva.nm.clientconfig.LANIPXProtocol;
import shiva.nm.clientconfig.LANList;
import shiva.nm.clientconfig.Netware;
import shiva.nm.clientconfig.Slot;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.slotman.SLUtil;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.Hex8DigitAddressWithPrefix;

/**
*This panel appears in the IPX tab in the LanCard dialog <br>
*It contains configuration options for IPX frame types and their network numbers
*@see LanCardLaunchTabHolder
*/
public class IPX extends DialogPanel implements DialogClient {
	boolean fInitialized = false; // Set true if controls have been Initialised
	boolean allNull = false; // when set, initialising, checking and saving are skipped

	static ErrorList errorList;
	Device m_device;
	Slot m_slot;
	Card m_card;
	/**
	 * Lines of the card; only element 0 is ever read, in InitialiseControls.
	 */
	LANList m_lines;
	/**
	 * When true, the 802.3 and Ethernet II controls and their co_ objects are never assigned and
	 * stay null.
	 */
	boolean m_isTkrCard = false;

//dialog objects
	PicturePanel		picturePanel;

	TSCheckbox	autosense;

	/**
	 * Grid of frame type rows: column 0 is the enable checkbox, column 1 a sub-panel with label
	 * and network field, column 2 the Locked checkbox.
	 */
	GroupPanel framePanel;
	TSCheckbox	_8023;
	MyPanel _8023Panel;
	GrayLabel	labelnetwork8023;
	TSLtdTextField	network8023;
	TSCheckbox	locked8023;
	TSCheckbox	etherII;
	MyPanel etherIIPanel;
	GrayLabel	labelnetworketherII;
	TSLtdTextField	networketherII;
	TSCheckbox	lockedetherII;
	TSCheckbox	snap;
	MyPanel snapPanel;
	GrayLabel	labelnetworksnap;
	TSLtdTextField	networksnap;
	TSCheckbox	lockedsnap;
	TSCheckbox	_8022;
	MyPanel _8022Panel;
	GrayLabel	labelnetwork8022;
	TSLtdTextField	network8022;
	TSCheckbox	locked8022;

//ClientObjects
	Bool co_autosense;
	/**
	 * Null when the device has no Netware entry; co_autosense is then null too, and OKClicked
	 * writes nothing to the device.
	 */
	Netware co_netware;

	/**
	 * Each frame type keeps three objects from its LANIPXProtocol (enabled, network, locked);
	 * OKClicked writes the controls back into these same objects.
	 */
	Bool co_8022_enabled;
	Hex8DigitAddressWithPrefix co_8022_network;
	Bool co_8022_locked;

	Bool co_8023_enabled;
	Hex8DigitAddressWithPrefix co_8023_network;
	Bool co_8023_locked;

	Bool co_snap_enabled;
	Hex8DigitAddressWithPrefix co_snap_network;
	Bool co_snap_locked;

	Bool co_etherII_enabled;
	Hex8DigitAddressWithPrefix co_etherII_network;
	Bool co_etherII_locked;

	/**clears all field references, then disposes the panel.
	@see DialogPanel#dispose()
	*/
	public boolean dispose() {
		// Only fields declared by the runtime class are listed, so a subclass would clear its own
		// fields, not these.
		Field[] refs = getClass().getDeclaredFields();

		// Null all references.
		for (int i = 0; i < refs.length; i++) {
			try {
				// The primitive boolean fields reject null and the exception is swallowed, so they
				// keep their values; the static errorList is cleared for every instance.
				refs[i].set(this, null);
			} catch (Exception e) {
			}
		}
		// Runs after the fields are cleared, so the superclass dispose cannot reach this panel's
		// controls through them.
		return super.dispose();
	}

	/**Constructor passed a device and slot for current card.
	@param device device to which card belongs.
	@param slot slot to which card belongs.
	*/
	public  IPX(Device device, Slot slot, boolean isTkrCard, LANList lines)	{
		m_device = device;
		m_slot = slot;
		m_isTkrCard = isTkrCard;
		m_lines = lines;
	}

	/**sets up the various controls on the tab.
	@return true if set up OK.
	@see DialogClient#CreateControls()
	*/
	public boolean CreateControls()	{
		// A second call builds nothing and returns false, leaving the first set of controls in
		// place.
		if(fInitialized) return false;

		// set up the main dialog, but don't resize it
		setLayout(new GridBagLayout());
		setHelpID("IDH_LanIPX");

		picturePanel = new PicturePanel(SLUtil.getBigSlotImage(m_slot), ResUtil.get("IDS_EnterLanCardIPXDetails"));
		// Row 0 holds the slot picture and prompt, anchored top-left without stretching.
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);
// create the area that will take the networks
		framePanel = new GroupPanel(ResUtil.get("IDS_FrameTypes"));
		framePanel.setLayout(new GridBagLayout());
		framePanel.setAlignLeft();
		// Row 1 has weighty 1.0, so this panel takes the extra vertical space and pushes autosense
		// to the bottom.
		DialogUtil.constrain(this, framePanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

// create the autosense panel
		autosense = new TSCheckbox(ResUtil.get("IDS_AutosenseFrameTypes"));
		// Placed in row 2, below the frame panel, although it is created after it.
		DialogUtil.constrain(this, autosense, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 10, 10);

		// For token ring cards rows 0 and 1 of the frame panel stay empty and SNAP and 802.2 keep
		// their rows 2 and 3.
		if(!m_isTkrCard) {
			_8023 = new TSCheckbox(ResUtil.get("IDS_8023"));
			DialogUtil.constrain(framePanel, _8023, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
			_8023Panel = new MyPanel();
			_8023Panel.setLayout(new GridBagLayout());
			DialogUtil.constrain(framePanel, _8023Panel, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
				labelnetwork8023 = new GrayLabel(ResUtil.get("IDS_Network:"));
				DialogUtil.constrain(_8023Panel, labelnetwork8023, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
				// Each network field is a TSLtdTextField limited to LtdTextField.HEX_DIGITS; all
				// four are built with the same arguments.
				network8023 = new TSLtdTextField(8, 8, LtdTextField.HEX_DIGITS, true);
				DialogUtil.constrain(_8023Panel, network8023, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
			locked8023 = new TSCheckbox(ResUtil.get("IDS_Locked"));
			DialogUtil.constrain(framePanel, locked8023, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

			etherII = new TSCheckbox(ResUtil.get("IDS_EthernetII"));
			DialogUtil.constrain(framePanel, etherII, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
			etherIIPanel = new MyPanel();
			etherIIPanel.setLayout(new GridBagLayout());
			DialogUtil.constrain(framePanel, etherIIPanel, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
				labelnetworketherII = new GrayLabel(ResUtil.get("IDS_Network:"));
				DialogUtil.constrain(etherIIPanel, labelnetworketherII, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
				networketherII = new TSLtdTextField(8, 8, LtdTextField.HEX_DIGITS, true);
				DialogUtil.constrain(etherIIPanel, networketherII, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
			lockedetherII = new TSCheckbox(ResUtil.get("IDS_Locked"));
			DialogUtil.constrain(framePanel, lockedetherII, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		}

		// SNAP and 802.2 rows are built for every card type.
		snap = new TSCheckbox(ResUtil.get("IDS_SNAP"));
		DialogUtil.constrain(framePanel, snap, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		snapPanel = new MyPanel();
		snapPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(framePanel, snapPanel, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
			labelnetworksnap = new GrayLabel(ResUtil.get("IDS_Network:"));
			DialogUtil.constrain(snapPanel, labelnetworksnap, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
			networksnap = new TSLtdTextField(8, 8, LtdTextField.HEX_DIGITS, true);
			DialogUtil.constrain(snapPanel, networksnap, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		lockedsnap = new TSCheckbox(ResUtil.get("IDS_Locked"));
		DialogUtil.constrain(framePanel, lockedsnap, 2, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		_8022 = new TSCheckbox(ResUtil.get("IDS_8022"));
		DialogUtil.constrain(framePanel, _8022, 0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		_8022Panel = new MyPanel();
		_8022Panel.setLayout(new GridBagLayout());
		DialogUtil.constrain(framePanel, _8022Panel, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		labelnetwork8022 = new GrayLabel(ResUtil.get("IDS_Network:"));
			DialogUtil.constrain(_8022Panel, labelnetwork8022, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
			network8022 = new TSLtdTextField(8, 8, LtdTextField.HEX_DIGITS, true);
			DialogUtil.constrain(_8022Panel, network8022, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		locked8022 = new TSCheckbox(ResUtil.get("IDS_Locked"));
		DialogUtil.constrain(framePanel, locked8022, 2, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		// Set only after every control exists, so a failure part way leaves the guard open for
		// another try.
		fInitialized = true;
		return true;
	}
	/**fills dialog from the device's Netware settings and the first LAN line's IPX protocols.
	@return true if OK.
	@see DialogClient#InitialiseControls()
	*/
	public boolean InitialiseControls() {
		if(allNull) return true;

		// Needs m_lines to be non-null and non-empty; any other line in the list is ignored.
		LAN line = (LAN)m_lines.elementAt(0);
		// Cleared first so a missing Netware object leaves a null here rather than a value from an
		// earlier call.
		co_autosense = null;
		co_netware = (Netware)m_device.get("Netware");
		if(co_netware != null)
			co_autosense = (Bool)co_netware.get("Autosense");
		DialogUtil.setValue(co_autosense, autosense);

		LANIPXProtocol	elanipx;

	// get the bits from 802.2
		elanipx = (LANIPXProtocol)line.get("IPX_8022");
		// The line must hold an IPX_8022 entry; elanipx is used without a null check here and for
		// each later frame type.
		co_8022_enabled = (Bool)elanipx.get("Enabled");
		co_8022_network = (Hex8DigitAddressWithPrefix)elanipx.get("Network");
		co_8022_locked = (Bool)elanipx.get("Locked");
		DialogUtil.setValue(co_8022_enabled, _8022);
		DialogUtil.setValue(co_8022_network, network8022, labelnetwork8022);
		DialogUtil.setValue(co_8022_locked, locked8022);

	//	 get the bits from SNAP
		elanipx = (LANIPXProtocol)line.get("IPX_SNAP");
		co_snap_enabled = (Bool)elanipx.get("Enabled");
		co_snap_network = (Hex8DigitAddressWithPrefix)elanipx.get("Network");
		co_snap_locked = (Bool)elanipx.get("Locked");
		DialogUtil.setValue(co_snap_enabled, snap);
		DialogUtil.setValue(co_snap_network, networksnap, labelnetworksnap);
		DialogUtil.setValue(co_snap_locked, lockedsnap);

		// Same guard as CreateControls, since the 802.3 and Ethernet II controls do not exist for
		// token ring cards.
		if(!m_isTkrCard) {
		//	 get the bits from 802.3
			elanipx = (LANIPXProtocol)line.get("IPX_8023");
			co_8023_enabled = (Bool)elanipx.get("Enabled");
			co_8023_network = (Hex8DigitAddressWithPrefix)elanipx.get("Network");
			co_8023_locked = (Bool)elanipx.get("Locked");
			DialogUtil.setValue(co_8023_enabled, _8023);
			DialogUtil.setValue(co_8023_network, network8023, labelnetwork8023);
			DialogUtil.setValue(co_8023_locked, locked8023);

			// get the bits from ETHERII
			elanipx = (LANIPXProtocol)line.get("IPX_ETHERII");
			co_etherII_enabled = (Bool)elanipx.get("Enabled");
			co_etherII_network = (Hex8DigitAddressWithPrefix)elanipx.get("Network");
			co_etherII_locked = (Bool)elanipx.get("Locked");
			DialogUtil.setValue(co_etherII_enabled, etherII);
			DialogUtil.setValue(co_etherII_network, networketherII, labelnetworketherII);
			DialogUtil.setValue(co_etherII_locked, lockedetherII);
		}
		return true;
	}

	/**check user input.
	@return true if OK.
	@see DialogClient#checkControls()
	*/
	public boolean checkControls(){
		if(allNull) return true;
		// Checks run 802.3, Ethernet II, SNAP, then 802.2; the first invalid field throws, so
		// later fields are not checked on that call.
		try {
			if(!m_isTkrCard) {
// check 802.3 network
				if(!DialogUtil.checkValue(co_8023_network,network8023))
					throw new UserException("IDS_YouHaveEnteredAnInvalid8023IPXAddress", network8023);
		// check ethernetII network
				if(!DialogUtil.checkValue(co_etherII_network,networketherII))
						throw new UserException("IDS_YouHaveEnteredAnInvalidetherIIIPXAddress", networketherII);
			}
	// check SNAP
			if(!DialogUtil.checkValue(co_snap_network,networksnap))
					throw new UserException("IDS_YouHaveEnteredAnInvalidSnapIPXAddress", networksnap);
	// Check 802.2
			if(!DialogUtil.checkValue(co_8022_network,network8022))
					throw new UserException("IDS_YouHaveEnteredAnInvalid8022IPXAddress", network8022);
		} catch(UserException e) {
			// The UserException carries the message key and the offending field.
			DialogUtil.messageBox(e);
			showMe();
			// Returning false reports the failed check to the caller.
			return false;
		}
		return true;
	}

	/**updates the client objects from the dialog and writes Netware settings to the device.
	@see DialogClient#OKClicked()
	*/
	public boolean OKClicked()	{
		// OKClicked does no validation of its own; it copies whatever the controls hold.
		if(allNull) return true;

		// The 802.3 and Ethernet II client objects are null for token ring cards, so they are
		// skipped here.
		if(!m_isTkrCard) {
			//	  update 802.3
			DialogUtil.getValue(co_8023_enabled, _8023);
			DialogUtil.getValue(co_8023_network, network8023);
			DialogUtil.getValue(co_8023_locked, locked8023);
			// update etherII
			DialogUtil.getValue(co_etherII_enabled, etherII);
			DialogUtil.getValue(co_etherII_network, networketherII);
			DialogUtil.getValue(co_etherII_locked, lockedetherII);
		}
		// update Snap
		DialogUtil.getValue(co_snap_enabled, snap);
		DialogUtil.getValue(co_snap_network, networksnap);
		DialogUtil.getValue(co_snap_locked, lockedsnap);
		// update 802.2
		DialogUtil.getValue(co_8022_enabled, _8022);
		DialogUtil.getValue(co_8022_network, network8022);
		DialogUtil.getValue(co_8022_locked, locked8022);
		// update autosense
		DialogUtil.getValue(co_autosense, autosense);
		// Only the Netware object is written to the device here; the IPX protocol objects are
		// updated in place but not written by this method.
		if(co_netware != null)
			co_netware.writeDevice();
		return true;
	}

	/**Called when parent dialog is closed. <br>
	*@param dialog dialog which has closed.
	@see DialogClient#dialogDismissed(Dialog dialog)
	*/
	public void dialogDismissed(Dialog dialog) {
	}

}
