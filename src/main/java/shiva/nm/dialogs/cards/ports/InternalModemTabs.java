/*
 * Builds the internal modem port dialog with general, permission and IP filter tabs, all editing a
 * copy of the slot's card made in the constructor. CreateControls builds each tab, adds it to the
 * tab panel, and lays out the tab panel. OKClicked replaces the slot's card with the edited copy
 * only when the tab panel accepts, so cancelling leaves the slot's card as it was.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Slot;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

public class InternalModemTabs extends DialogPanel implements DialogClient {
	protected PortPermissions m_permissionSettings;
	protected InternalTab m_generalSettings;
	protected IPFilterPanel m_ipFilters;

	protected TabDialogPanel m_tabs;
	private boolean m_bControlsCreated = false;
	protected Device m_device;
	protected Slot m_slot;
	/**
	 * The copy that every tab edits; it is placed in the slot only on a successful OK.
	 */
	protected Card m_card;
public boolean dispose()
{
	if(m_generalSettings != null)
		m_generalSettings.dispose();
	if(m_tabs != null)
		m_tabs.dispose();

	// Clear every declared field reference
	Field[] refs = getClass().getDeclaredFields();
	for(int i=0; i<refs.length; i++)
	{
		try
		{
			refs[i].set(this, null);
		}
		catch (Exception e)
		{
		}
	}

	return super.dispose();
}
public InternalModemTabs(Device d, Slot sl) {
	super();
	m_device = d;
	m_slot = sl;
	Card realCard = (Card)m_slot.get("CardObject");

	// Edit a copy of the card; it is written back in OKClicked
	m_card = (Card)realCard.copy();

	// Registered before CreateControls looks up the tab titles.
	ResUtil.registerBundle("shiva.nm.dialogs.cards.ports.PortsBundle");
}
public boolean CreateControls() {
	if(m_bControlsCreated)
	{
		Trace.debug("Controls already created");
		return false;
	}

	m_tabs = new TabDialogPanel();
	setLayout(new GridBagLayout());

	// Each tab is given the card copy, so edits never reach the slot's card directly.
	m_permissionSettings = new PortPermissions(m_slot, m_card, true, true, true);
	m_generalSettings = new InternalTab(m_slot, m_card);

	m_ipFilters = new IPFilterPanel(m_device, m_slot, m_card, true);

	// The result is the AND of the three tab results. For example, if only the permission tab
	// returns false, the method returns false, and the guard does not block a second call.
	m_bControlsCreated = m_generalSettings.CreateControls();
	m_tabs.addPanel(ResUtil.get("IDS_INTERNAL_TAB"), m_generalSettings);
	m_bControlsCreated &= m_permissionSettings.CreateControls();
	m_tabs.addPanel(ResUtil.get("IDS_PERMISSION_TAB"), m_permissionSettings);
	m_bControlsCreated &= m_ipFilters.CreateControls();
	m_tabs.addPanel(ResUtil.get("IDS_IPFILTER_TAB"), m_ipFilters);
	// The pages are built above; this lays out the tab bar and the pages.
	m_tabs.CreateControls();

	DialogUtil.constrain(this,m_tabs,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,1.0,1.0,10,10,5,10);
	return m_bControlsCreated;

}
public boolean InitialiseControls()
{
	return true;
}
public boolean OKClicked()
{
	// If the tab panel refuses, the slot's card stays unchanged and the copy keeps the edits.
	if(!m_tabs.OKClicked()) return false;
	m_slot.set("CardObject", m_card);
	return true;
}
public void dialogDismissed(Dialog d)
{
}
/**
 * Help goes to the tab panel.
 */
public void HelpClicked() {
	m_tabs.HelpClicked();
	}
}// end of the InternalModemTabs class
