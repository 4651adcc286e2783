package shiva.nm.dialogs.cards.lan;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import shiva.nm.clientconfig.Slot;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

/**This dialog contains a TabDialogPanel, each tab of which corresponds to a protocol supported by the LAN Card. <br> In this case no AppleTalk tab is visible.
@see shiva.nm.dialogs.utils.TabDialogPanel
*/
public class LanCardLaunchTabHolderNoAT extends LanCardLaunchTabHolder {

	/**Constructor passed a device and slot for current card.
	@param device device to which card belongs.
	@param slot slot to which card belongs.
	*/
	public LanCardLaunchTabHolderNoAT(Device device, Slot slot) {
		// The parent constructor registers the bundle and resolves the card type and lines.
		super(device,slot);
	}

	/**sets up the various controls on the tab.
	@return true if set up OK.
	@see DialogClient#CreateControls()
	*/
	public boolean CreateControls()	{
	    // Mirrors the parent's CreateControls, except that no AppleTalk tab is ever added.
	    if (m_bControlsCreated)	{
	        Trace.debug(this, "CreateControls called twice");
			}
	    m_TabPanel = new TabDialogPanel();
	    setLayout(new GridBagLayout());
	// Create dialogs to be used on tabs
	    ipDialog = new IP(m_device,m_slot,m_lines);
	    ipxDialog = new IPX(m_device,m_slot,isTkrCard,m_lines);
		m_TabPanel.addPanel(ResUtil.get("IDS_IP"), ipDialog);
		m_TabPanel.addPanel(ResUtil.get("IDS_IPX"), ipxDialog);
		// Ethernet cards get only the IP and IPX tabs here, and atDialog stays null.
		if(isTkrCard) {// its a Tokenring card so add the ring number dialog
			ringDialog = new RingNumbers(m_device,m_slot);
			m_TabPanel.addPanel(ResUtil.get("IDS_RingNumbers"), ringDialog);
		}
        m_TabPanel.create();
	    DialogUtil.constrain(this, m_TabPanel,0, 0, 1, 1,
	    GridBagConstraints.BOTH, GridBagConstraints.NORTH,
	    1.0, 1.0,
	    0, 0, 0, 0);
	    m_bControlsCreated = true;
		return  true;
		}
}
