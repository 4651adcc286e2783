package shiva.nm.dialogs.cards.lan;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.LANList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

/**This dialog contains a TabDialogPanel, each tab of which corresponds to a protocol supported by the LAN Card. <br>
@see shiva.nm.dialogs.utils.TabDialogPanel
*/
public class LanCardLaunchTabHolder extends DialogPanel implements DialogClient {
	protected Device m_device;
	protected Slot m_slot;
	protected Card m_card;
	protected LANList m_lines;
	protected boolean isTkrCard = false;
    TabDialogPanel		m_TabPanel;
	protected IP	ipDialog;
	protected IPX	ipxDialog;
	protected AppleTalk atDialog;
	protected RingNumbers ringDialog;
	protected boolean			m_bControlsCreated = false;

	/**disposes the tab dialogs, clears all field references, then disposes the panel.
	@see DialogPanel#dispose()
	*/
	public boolean dispose() {
		// The tabs are disposed before the reflective nulling below, which would otherwise drop
		// the references needed to reach them.
		if (ipDialog != null)
			ipDialog.dispose();

		if (ipxDialog != null)
			ipxDialog.dispose();

		if (atDialog != null)
			atDialog.dispose();

		if (ringDialog != null)
			ringDialog.dispose();

		if (m_TabPanel != null)
			m_TabPanel.dispose();

		// getClass() is the runtime class. For LanCardLaunchTabHolderNoAT, which declares no
		// fields, none of these fields are nulled.
		Field[] refs = getClass().getDeclaredFields();

		// Null all references.
		for (int i = 0; i < refs.length; i++) {
			try {
				refs[i].set(this, null);
			} catch (Exception e) {
			}
		}
		return super.dispose();
	}

	/**Constructor passed a device and slot for current card.
	@param device device to which card belongs.
	@param slot slot to which card belongs.
	*/
	public LanCardLaunchTabHolder(Device device, Slot slot) {
		m_device = device;
		m_slot = slot;

		// Registered before CreateControls so that the ResUtil lookups for tab titles and tab
		// contents can resolve.
		ResUtil.registerBundle(
			"shiva.nm.dialogs.cards.lan.LanCardBundle");

		// On these early returns m_lines stays null and isTkrCard stays false, and the tabs are
		// built with those values.
		if (m_slot == null) return;
		m_card = (Card)m_slot.get("CardObject");
		if (m_card == null) return;
		int type = slot.getCardType();
		// card types 3 and 10 carry Ethernet lines, 5 carries token ring lines
		switch(type) {
			case 3: case 10 :
				isTkrCard = false;
				m_lines = (LANList)m_card.get("EthLines");
				break;
			case 5 :
				isTkrCard = true;
				m_lines = (LANList)m_card.get("TkrLines");
				break;
			// For any other card type m_lines stays null and the card is treated as Ethernet.
			default:
				break;
			}
	}

	/**sets up the various controls on the tab.
	@return true if set up OK.
	@see DialogClient#CreateControls()
	*/
	public boolean CreateControls() {

	    // A second call is only traced and does not stop. It builds a new tab panel and new tabs
	    // in place of the old ones.
	    if (m_bControlsCreated) {
	        Trace.debug(this, "CreateControls called twice");
			}

	    m_TabPanel = new TabDialogPanel();
	    setLayout(new GridBagLayout());

	// Create dialogs to be used on tabs
		ipDialog = new IP(m_device, m_slot, m_lines);
	    // The token ring flag tells the IPX tab to leave out the 802.3 and Ethernet II frame
	    // types.
	    ipxDialog = new IPX(m_device, m_slot,isTkrCard,m_lines);
		m_TabPanel.addPanel(ResUtil.get("IDS_IP"), ipDialog);
		m_TabPanel.addPanel(ResUtil.get("IDS_IPX"), ipxDialog);
		// Exactly one of atDialog and ringDialog is created; the other stays null, and dispose
		// skips it.
		if(!isTkrCard) {
			atDialog = new AppleTalk(m_device, m_slot, m_lines);
			m_TabPanel.addPanel(ResUtil.get("IDS_AppleTalk"), atDialog);
			}
		else {// its a Tokenring card so add the ring number dialog
			ringDialog = new RingNumbers(m_device,m_slot);
			m_TabPanel.addPanel(ResUtil.get("IDS_RingNumbers"), ringDialog);
			}

	    // Called only after every tab has been added.
	    m_TabPanel.create();

	    DialogUtil.constrain(this, m_TabPanel,
	        0, 0, 1, 1,
	        GridBagConstraints.BOTH, GridBagConstraints.NORTH,
	        1.0, 1.0,
	        0, 0, 0, 0);

	    m_bControlsCreated = true;
		return  true;
	}
	/**nothing to initialise here. <br>
	This is a nop.
	@return true.
	@see DialogClient#InitialiseControls()
	*/
	public boolean InitialiseControls() {
		return true;
	}
	/**called when user presses OK.
	@return the result of the tab panel's OKClicked.
	@see DialogClient#OKClicked()
	*/
	public boolean OKClicked() {
		// The tab panel runs OK for all of the tabs.
		return m_TabPanel.OKClicked();
	}
	/**call help for active tab.
	@see DialogClient#HelpClicked()
	*/
	public void HelpClicked() {
		m_TabPanel.HelpClicked();
	}

	/**Called when parent dialog is closed. <br>
	*@param dialog dialog which has closed.
	@see DialogClient#dialogDismissed(Dialog dialog)
	*/
	public void dialogDismissed(Dialog dialog) {
	}
}
