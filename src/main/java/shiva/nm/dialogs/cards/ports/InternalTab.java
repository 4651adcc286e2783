/*
 * Builds the settings tab for an internal-modem slot, editing only the first serial line of the
 * card. The constructor picks that line and creates an InternalModemGeneralProperties helper bound
 * to this tab. CreateControls lays out a picture, then an enable-line checkbox panel that holds
 * the name/prefix panel and the modem settings panel, and finally loads values through
 * InitialiseControls. Each transfer through the helper first calls getValues with the line, then
 * setDialogValues to fill the controls or getDialogValues on OK. The answer-init Default button
 * and the modem list's OK both call setDefaultValues on the helper.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.nm.util.FileUtil;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Serial;
import shiva.nm.clientconfig.SerialList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSTextAndButtonClient;
import shiva.nm.dialogs.slotman.SLUtil;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.utilities.Trace;

public class InternalTab extends DialogPanel implements DialogClient, ActionListener,TSTextAndButtonClient
{
	protected PicturePanel 					picturePanel;

	protected	TSCheckBoxPanel				m_checkBoxPanel;
	protected NamePrefixPanel 			m_namePrefixPanel;
	protected InternalModemSettingsPanel m_InternalModemSettingsPanel;
	protected AnswerInitPanel 			m_answerInitPanel;
	private boolean				m_bControlsCreated = false;

	protected Slot									m_slot;
	protected Serial							m_serialLine;

	InternalModemGeneralProperties m_properties;
	
	/**
	 * Sets every field declared by the runtime class to null via reflection; getDeclaredFields
	 * does not cover superclass fields, and a field whose set throws is skipped silently.
	 */
	public boolean	dispose()
	{
		Field[] refs = getClass().getDeclaredFields(); 
		for(int i=0;i<refs.length;++i)	
			try { refs[i].set(this,null); } catch(Exception e) {}

		return super.dispose();
	}																	

	public InternalTab(Slot sl, Card c)
	{
		m_slot = sl;
		String s = ResUtil.get("IDS_MODEMFILE");
		FileUtil.setModemFile(s,false);
		
		// The helper holds this tab and is only used after CreateControls, when the panels it
		// moves values to and from exist.
		m_properties = new InternalModemGeneralProperties(this);	

		SerialList list = (SerialList)c.get("SerialLines");
		// This tab edits only the first entry of the card's "SerialLines" list.
		m_serialLine = (Serial)list.elementAt(0);
	}
	
	public boolean	CreateControls()
	{
		// A second call logs and returns false, leaving the existing controls and listeners as
		// they are.
		if (m_bControlsCreated)	{ Trace.debug("Controls already created"); return false; }

		setHelpID("IDH_PortsInternalModem");

		setLayout(new GridBagLayout());

		picturePanel = new PicturePanel(SLUtil.getBigSlotImage(m_slot), ResUtil.get("IDS_EnterGeneralSerialSettings"));
		DialogUtil.constrain(this, picturePanel, 0,0,1,1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0,0.0, 10,10,20,10);

		m_checkBoxPanel = new TSCheckBoxPanel(ResUtil.get("IDS_Enable_Line"),true);
		m_checkBoxPanel.setLayout(new GridBagLayout());
		// Weighty 1.0 here against 0.0 for the picture gives all extra vertical space to the
		// checkbox panel.
		DialogUtil.constrain(this,m_checkBoxPanel,
			0,1,1,1, GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTH,1.0,1.0,     0,10,10,10);

		m_InternalModemSettingsPanel = new InternalModemSettingsPanel(ResUtil.get("IDS_Settings"));
		m_InternalModemSettingsPanel.create();		
		m_namePrefixPanel = new NamePrefixPanel(true);
		m_namePrefixPanel.create();


		DialogUtil.constrain(m_checkBoxPanel,m_namePrefixPanel,
			0,0,1,1, GridBagConstraints.BOTH,GridBagConstraints.CENTER,1.0,1.0, 0,10,0,10);
		DialogUtil.constrain(m_checkBoxPanel,m_InternalModemSettingsPanel,
			0,2,0,1, GridBagConstraints.BOTH,GridBagConstraints.CENTER,1.0,1.0, 0,10,10,10);
		// The answer-init panel belongs to the settings panel, so it is fetched only after
		// create() has built it and its Default button.
		m_answerInitPanel = m_InternalModemSettingsPanel.m_answerInitPanel;
		m_answerInitPanel.m_buttonDefault.addActionListener(this);
		
		m_bControlsCreated = true;

		m_namePrefixPanel.m_browseHandler.addListener(this);

		
		// The result of CreateControls is that of InitialiseControls, which always returns true.
		return InitialiseControls();
	}

	public boolean CheckControls()		{ return true; }

	public boolean InitialiseControls()
	{
		// getValues with the line comes first, as in OKClicked, before any transfer between the
		// helper and the controls.
		m_properties.getValues(m_serialLine);
		m_properties.setDialogValues();
		return true;
	}

	public void actionPerformed(ActionEvent ev)
	{
		// Only the Default button is registered with this listener; events from any other source
		// are ignored.
		if( ev.getSource() == m_answerInitPanel.m_buttonDefault)
		{
			m_properties.setDefaultValues();
		}
	}

	public boolean	OKClicked()
	{
		// Always returns true; the control values are read back by getDialogValues after getValues
		// with the same line.
		m_properties.getValues(m_serialLine);
		m_properties.getDialogValues();
		return true;
	}

	public void	dialogDismissed(Dialog d)	{}

// This is called when the List of modems is closed

	public void listDismissedOK()
	{
		// Accepting the modem list resets the settings to defaults, as the Default button does;
		// cancelling leaves them unchanged.
		m_properties.setDefaultValues();
	}
		
	public void listDismissedCancel()
	{
	}
}
