/*
 * Provides the ISDN settings page: an enable-line checkbox panel that holds a name and prefix
 * panel and an ISDN BRI settings panel. Its ISDNGeneralProperties object moves values between the
 * controls and a line: selected loads a line into the controls, and unselected stores the controls
 * into the line being left, then passes the change on to the other unselected lines. checkControls
 * validates the whole card held by the slot, so it sees whatever list is stored on the card at
 * that moment.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;
import java.util.Vector;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Serial;
import shiva.nm.clientconfig.Slot;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.LineListClient;
import shiva.nm.dialogs.controls.LineListPanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.utilities.Trace;

/**
 * Technical and general settings panel for an ISDN port.
 */
public class ISDNTab extends DialogPanel implements DialogClient, LineListClient {
	/**
	 * Outer panel whose checkbox is bound to the line's "Enabled" value; the other two panels sit
	 * inside it.
	 */
	protected TSCheckBoxPanel m_checkBoxPanel;
	protected NamePrefixPanel m_namePrefixPanel;
	protected ISDNBriSettingsPanel m_ISDNBriSettingsPanel;
	private boolean m_bControlsCreated = false;
	/**
	 * Reads and fills this tab's controls through their package-visible fields.
	 */
	private ISDNGeneralProperties m_properties;
	/**
	 * Set by setLineListParent; unselected needs it.
	 */
	protected LineListPanel m_lineListPanel;
	protected Device m_device;
	protected Slot m_slot;
/**
 * Only clears references; a primitive field such as m_bControlsCreated cannot take null, and the
 * exception that raises is swallowed.
 */
public boolean dispose() {

	// Clear every declared field reference
	Field[] refs = getClass().getDeclaredFields();
	for (int i=0; i<refs.length; i++) {
		try {
			refs[i].set(this, null);
		} catch (Exception e) { }
	}
	return super.dispose();
}
public ISDNTab(Device d, Slot sl) {
	super();
	m_device = d;
	m_slot = sl;
	// Created here so it exists before the first selected call.
	m_properties = new ISDNGeneralProperties(this);
}
public void setLineListParent(LineListPanel p)
{
	m_lineListPanel = p;
}
public boolean CreateControls()
{
	// A repeated call returns false without building the controls again.
	if(m_bControlsCreated)
	{
		Trace.debug(this, "ISDN Tab : CreateControls() called more than once !");
		return false;
	}
	setHelpID("IDH_PortsLRISDN");
	setLayout(new GridBagLayout());
	m_checkBoxPanel = new TSCheckBoxPanel(ResUtil.get("IDS_Enable_Line"), true);
	m_checkBoxPanel.setLayout(new GridBagLayout());
	DialogUtil.constrain(this, m_checkBoxPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 10, 10, 10, 10);

	m_namePrefixPanel = new NamePrefixPanel();
	m_namePrefixPanel.create();
	m_ISDNBriSettingsPanel = new ISDNBriSettingsPanel(ResUtil.get("IDS_ISDNSettings"));
	m_ISDNBriSettingsPanel.create();

	// Both inner panels are added to the checkbox panel, not to this panel, in rows 0 and 1.
	DialogUtil.constrain(m_checkBoxPanel, m_namePrefixPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 10);
	DialogUtil.constrain(m_checkBoxPanel, m_ISDNBriSettingsPanel, 0, 1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 10, 10, 10, 10);
	m_bControlsCreated = true;
	return true;
}
/**
 * Nothing to load here; controls are filled per line in selected.
 */
public boolean InitialiseControls()
{
	return true;
}
public boolean checkControls()
{
	// When ISDNBriTabs checks this tab, its edited list is already on the card, so whatsWrong sees
	// the edited lines.
	Card card = (Card)m_slot.get("CardObject");
	ErrorList errList = card.whatsWrong();
	if(errList == null)
	{
			return true;
	}

	// An empty or null error list passes; any error box result other than the one tested lets the
	// settings through.
	if(errList.size() > 0)
	{
		// Result 2 from the error box rejects the settings
		if(ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), m_device, errList, ResUtil.get("IDS_Error")) == ErrorBox.CANCEL)
		return false;
	}
	return true;
}
public void selected(ConfigObject o) {
	// The object must be a Serial or the cast fails.
	m_properties.getValues((Serial)o);
	m_properties.setDialogValues();
}
public boolean unselected(ConfigObject o) {
	// Reloads the line's value objects first so the controls are written into the line being left,
	// not one picked earlier.
	m_properties.getValues((Serial)o);
	m_properties.getDialogValues();
	Vector allLines = m_lineListPanel.getUnselectedObjects();
	// With several lines selected together, the edited line's values are passed on to the rest;
	// this always accepts the change.
	if(allLines.size() > 1)
	{
		o.updateMultiEntry(allLines);
	}
	return true;
}
/**
 * Validation is done in checkControls, not here.
 */
public boolean OKClicked()
{
	return true;
}
public void assistClicked(ConfigObject o)
{
}
public void dialogDismissed(Dialog d)
{
}
}
