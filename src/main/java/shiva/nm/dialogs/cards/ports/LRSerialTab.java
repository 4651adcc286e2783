/*
 * Builds the general tab for the first serial line on a card: a picture, an enable check box,
 * name, prefix and modem fields, and UART settings. Moving values is left to a
 * SerialPortGeneralProperties object. InitialiseControls loads the line into it and fills the
 * dialog; OKClicked loads the line again and reads the dialog back. The Default button and an OK
 * in the modem list both apply the named modem's defaults. The constructor sets the modem file
 * before CreateControls builds NamePrefixPanel, whose constructor reads that file for its list.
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

public class LRSerialTab extends DialogPanel 
	implements DialogClient, ActionListener, TSTextAndButtonClient
{
	protected PicturePanel picturePanel;
	protected TSCheckBoxPanel m_checkBoxPanel;
	protected NamePrefixPanel m_namePrefixPanel;
	protected UARTSettingsPanel m_UARTSettingsPanel;
	protected AnswerInitPanel m_answerInitPanel;
    private boolean m_bControlsCreated = false;
	protected SerialPortGeneralProperties m_properties;

	// Serial Port structure
	private Serial m_serialLine;
	private Slot m_slot;
	
    /**
     * Clears each field declared by the runtime class through reflection; a field that rejects
     * null is skipped.
     */
    public boolean dispose()
    {
    	// clear every field reference before disposing
		Field refs[] = this.getClass().getDeclaredFields(); 
     	for(int i=0; i< refs.length; i++)
     	{ 
		    try
		    {
		     	refs[i].set(this, null);
		    }
		    catch(Exception e) { }
        }
     
    		return super.dispose();
    	}

	/**
	 * Binds to the card stored in the slot rather than a copy, unlike the two-argument use by
	 * LRSerialPortTabs.
	 */
	public LRSerialTab(Slot slot)
	{
		this(slot, (Card)slot.get("CardObject"));
	}
	
	public LRSerialTab(Slot slot, Card card)
	{
		m_slot = slot;
		
		// Must precede CreateControls: NamePrefixPanel's constructor reads this file to fill the
		// modem list or make the field editable.
		FileUtil.setModemFile(ResUtil.get("IDS_MODEMFILE"), false);
		SerialList serList = (SerialList) card.get("SerialLines");
		// Only the first serial line is edited; any others are left alone.
		m_serialLine = (Serial) serList.elementAt(0);
		
		// Made before any control exists, so it must not be asked to touch the dialog until
		// CreateControls has run.
		m_properties = new SerialPortGeneralProperties(this);
	}

	public boolean CreateControls()
	{
        if (m_bControlsCreated) 
        {
            Trace.debug(this, "LRSerialTab CreateControls() called more than once !");
            return false;
        }

		setHelpID("IDH_PortsLRSerial");
		setLayout(new GridBagLayout());
		picturePanel = new PicturePanel(SLUtil.getBigSlotImage(m_slot), ResUtil.get("IDS_EnterGeneralSerialSettings"));
		DialogUtil.constrain(this, picturePanel, 
						0, 0, 1, 1, 
						GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 
						1.0, 0.0, 10, 10, 10, 10);
						
		m_checkBoxPanel = new TSCheckBoxPanel(ResUtil.get("IDS_Enable_Line"), true);
		m_checkBoxPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, m_checkBoxPanel,
								0, 1, 1, 1,
								GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 
								1.0, 1.0,
								0, 10, 10, 10);
		
		m_namePrefixPanel = new NamePrefixPanel(true); 
		m_namePrefixPanel.create();
		
		m_UARTSettingsPanel = new UARTSettingsPanel(ResUtil.get("IDS_Settings"));
		m_UARTSettingsPanel.create();
		
		DialogUtil.constrain(m_checkBoxPanel, m_namePrefixPanel, 
								0, 0, 1, 1,
								GridBagConstraints.BOTH, GridBagConstraints.CENTER,
								1.0, 1.0,
								0, 10, 10, 10);
		       
		// A grid width of 0 (REMAINDER) lets the settings panel fill the rest of its row.
		DialogUtil.constrain(m_checkBoxPanel,  m_UARTSettingsPanel,
								0, 2, 0, 1,
								GridBagConstraints.BOTH, GridBagConstraints.CENTER,
								1.0, 1.0,
								0, 10, 10, 10);
		       		
        // Keeps the settings panel's answer panel, so actionPerformed can match its Default
        // button.
        m_answerInitPanel = m_UARTSettingsPanel.m_AP;
        
		m_answerInitPanel.m_buttonDefault.addActionListener(this);
		m_bControlsCreated = true;
		// Added here because NamePrefixPanel registers no listener itself; listDismissedOK then
		// applies the chosen modem's defaults.
		m_namePrefixPanel.m_browseHandler.addListener(this);

      	// && runs InitialiseControls only after the flag is true, so the controls are filled right
      	// after they are built.
      	return m_bControlsCreated && InitialiseControls();
	}

	public boolean InitialiseControls()
	{
		m_properties.getValues(m_serialLine);
		m_properties.setDialogValues();
		return true;
	}

	public void actionPerformed(ActionEvent ev)
	{
		// set Default button pressed
		if (ev.getSource() == m_answerInitPanel.m_buttonDefault)
		{
			m_properties.setDefaultValues();	
		}
	}
	
	/**
	 * Loads the line before reading the dialog, so getDialogValues has a target. It always
	 * accepts.
	 */
	public boolean OKClicked()
	{
		m_properties.getValues(m_serialLine);
		m_properties.getDialogValues();
		return true;
	}
	
	public void dialogDismissed(Dialog d){}
	
	public void listDismissedOK()
	{
		m_properties.setDefaultValues();
	}

	public void listDismissedCancel()
	{
	}
}
