/*
 * Builds the port dialog for the serial lines of the card in a slot: a line list on top of a tab
 * panel with ISDN, permission and IP filter pages. CreateControls must run before
 * InitialiseControls, which copies the card's "SerialLines" list and gives that copy to the line
 * list, so the card's own list stays untouched while editing. Line selection events from the line
 * list are passed on to each of the three tabs. On OK the copy is stored on the card, every tab
 * page is checked, and the original list is put back if any check fails.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;
import java.util.Enumeration;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Slot;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.LineListClient;
import shiva.nm.dialogs.controls.LineListPanel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.slotman.SLUtil;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

public class ISDNBriTabs extends DialogPanel implements DialogClient, LineListClient {
	protected LineListPanel m_lineListPanel;
	protected TabDialogPanel m_tabPanel;
	protected PicturePanel m_picturePanel;
	protected PortPermissions m_permissionSettings;
	protected ISDNTab m_ISDNSettings;
	protected IPFilterPanel m_ipFilters;
	/**
	 * Guards CreateControls against a second call; it is true only when the tab panel reported
	 * success.
	 */
	private boolean m_bControlsCreated = false;
	protected Device m_device;
	protected Slot m_slot;
	protected Card m_card;
	protected ConfigList m_wiList;
	/**
	 * Edited copy of m_wiList shown by the line list; after a successful OK it is the card's
	 * "SerialLines" object.
	 */
	protected ConfigList m_wiListCopy;
/**
 * Child panels and the list copy, unless OK stored it on the card, are disposed before the
 * reflective clear, because the loop nulls the fields that reach them. Only fields declared in
 * the runtime class are cleared, and any field that cannot be set is skipped silently.
 */
public boolean dispose()
{
	if(m_ISDNSettings != null)
		m_ISDNSettings.dispose();
	if(m_tabPanel != null)
		m_tabPanel.dispose();
	if(m_wiListCopy != null && (m_card == null || m_card.get("SerialLines") != m_wiListCopy))
		m_wiListCopy.dispose();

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
/**
 * Only stores the device and slot; no controls exist until CreateControls runs.
 */
public ISDNBriTabs(	Device d, Slot sl)
{
	m_device = d;
	m_slot = sl;
}
/**
 * The three tabs must already be constructed, so this is only valid from CreateControls onward.
 */
public void setLineListParent(LineListPanel p)
{
	m_permissionSettings.setLineListParent(p);
	m_ISDNSettings.setLineListParent(p);
	m_ipFilters.setLineListParent(p);
}
public boolean CreateControls()
{
	// A repeated call returns false and leaves the existing controls in place.
	if(m_bControlsCreated)
	{
		Trace.debug(this, "LRASSerialPortTabs CreateControls() called more than once !");
		return false;
	}

	m_tabPanel = new TabDialogPanel();
	setLayout(new GridBagLayout());
	m_ISDNSettings = new ISDNTab(m_device, m_slot);
	m_permissionSettings = new PortPermissions(m_slot, false, false, false);
	m_ipFilters = new IPFilterPanel(m_device, m_slot, false);

	// The line list gets this panel as its client, so selection changes reach selected and
	// unselected, and it also holds the tab panel; with weights of 1.0 it takes the extra space,
	// while the picture panel added below has a vertical weight of 0.0.
	m_lineListPanel = new LineListPanel(this, m_tabPanel, "IDS_LINE", false, false);
	m_lineListPanel.setIconImage(SLUtil.getSlotImage(m_slot));
	DialogUtil.constrain(this, m_lineListPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 0, 10);
	// The tabs need the line list before any selection event arrives, since the ISDN tab reads its
	// unselected lines.
	setLineListParent(m_lineListPanel);

	m_tabPanel.addPanel(ResUtil.get("IDS_ISDN_TAB"), m_ISDNSettings);
	m_tabPanel.addPanel(ResUtil.get("IDS_PERMISSION_TAB"), m_permissionSettings);
	m_tabPanel.addPanel(ResUtil.get("IDS_IPFILTER_TAB"), m_ipFilters);
	m_bControlsCreated = m_tabPanel.CreateControls();

	m_picturePanel = new PicturePanel(SLUtil.getBigSlotImage(m_slot), ResUtil.get("IDS_EnterDetailsForPorts"));
	DialogUtil.constrain(this, m_picturePanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 20, 10);
	return m_bControlsCreated;
}
public boolean InitialiseControls()
{
	// Uses m_lineListPanel, so CreateControls must have run first; a slot without a card, or a
	// card without lines, fails with false and an error trace.
	m_card = (Card) m_slot.get("CardObject");
	if(m_card == null)
	{
		Trace.error("Card object is null in Slot !");
		return false;
	}

	m_wiList = (ConfigList) m_card.get("SerialLines");
	if(m_wiList == null)
	{
		Trace.error("Lines object is null in Card !");
		return false;
	}
	// Editing a copy means a cancelled dialog leaves the card's list as it was.
	m_wiListCopy = (ConfigList) m_wiList.copy();
	m_lineListPanel.setList(m_wiListCopy);

	return true;
}
/**
 * Each tab loads the newly selected line, in the order permissions, ISDN, IP filters.
 */
public void selected(ConfigObject o) {
		m_permissionSettings.selected(o);
		m_ISDNSettings.selected(o);
		m_ipFilters.selected(o);
	
}
public boolean unselected(ConfigObject o) {
		// The && stops at the first tab that refuses, so later tabs are not asked to store their
		// values for that line.
		return (m_permissionSettings.unselected(o) && m_ISDNSettings.unselected(o) && m_ipFilters.unselected(o));
		
}
public boolean OKClicked()
{
	// If the line list refuses, the method returns before the card is touched.
	if(!m_lineListPanel.OKClicked()) return false;
	// The copy is stored on the card before the tab checks run, since the ISDN tab checks the
	// whole card; the card's own list is put back when a check fails.
	m_card.set("SerialLines", m_wiListCopy);

	// Check all panels
	Enumeration panels = m_tabPanel.elements();
	DialogPanel panel;
	while(panels.hasMoreElements())
	{
		// Tabs are checked in tab order; the first one that fails is shown and no later tab is
		// checked.
		panel = (DialogPanel) panels.nextElement();
		if(!panel.checkControls())
		{
			m_card.set("SerialLines", m_wiList);
			panel.showMe();
			return false;
		}
	}
	return true;
}
/**
 * Required by the client interfaces; these events need no handling here.
 */
public void assistClicked(ConfigObject o)
{
}
public void dialogDismissed(Dialog d)
{
}
/**
 * Help goes to the tab panel.
 */
public void HelpClicked() {
	m_tabPanel.HelpClicked();
}
}// end of ISDNBriTabs
