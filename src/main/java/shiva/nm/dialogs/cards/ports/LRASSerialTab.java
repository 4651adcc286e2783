/*
 * Edits one UART line's settings at a time: enable flag, modem name, speed, flow control, answer
 * and init strings. CreateControls builds the controls once. selected then copies a UART's values
 * into them, and unselected writes them back. updateObs rebinds the co_ fields to whichever UART
 * is passed in, so setDefault works on the line last shown. The Default button and an OK in the
 * modem list both run setDefault, which refills the controls from the modem file entry named in
 * the field. setLineListParent must be called before unselected or OKClicked, which both use the
 * line list.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.nm.core.ModemFile;
import com.pelberel.nm.util.FileUtil;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.Vector;

import jclass.bwt.JCTextComponent;
import shiva.nm.clientconfig.DefaultModem;
import shiva.nm.clientconfig.UART;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LineListClient;
import shiva.nm.dialogs.controls.LineListPanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSTextAndButton;
import shiva.nm.dialogs.controls.TSTextAndButtonClient;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.utilities.Trace;

public class LRASSerialTab extends DialogPanel implements DialogClient, LineListClient, ActionListener, TSTextAndButtonClient
{
	/**
	 * Container for the modem row and the UART settings panel; its check box carries the line's
	 * Enabled value.
	 */
	protected TSCheckBoxPanel m_checkBoxPanel;
	protected Panel m_TypePanel;
	protected GrayLabel m_modemNameLabel;
	protected TSLtdTextField m_modemNameChoice;
	protected Button m_Browse;
	protected TSTextAndButton m_browseHandler;
	protected UARTSettingsPanel m_UP;
  /**
   * Makes a second CreateControls call return false instead of building the controls twice.
   */
  private boolean m_bControlsCreated = false;
	/**
	 * Set only by setLineListParent; unselected and OKClicked dereference it.
	 */
	protected LineListPanel m_lineListPanel;

	/**
	 * These point into the UART last passed to selected or unselected, not into copies, and are
	 * rebound on every such call.
	 */
	Bool co_portEnabled;
	/**
	 * No control shows this value; only setDefault writes it, from the modem's ARAv1 flag.
	 */
	Bool co_ara;
	ConString co_modemType;
	ConStringTable co_modemSpeed;
	ConStringTable co_flowControl;
	ConString co_answerInit;
	ConString co_initString;

	
  /**
   * Nulls each field declared by the runtime class. A field that refuses null, such as the
   * primitive m_bControlsCreated, throws and is skipped.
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


	public boolean CreateControls()
	{
	    if (m_bControlsCreated) 
	    {
	        Trace.debug(this, "LRASSerialTab CreateControls() called more than once !");
	        return false;
	    }

		setLayout(new GridBagLayout());
		
		m_TypePanel = new Panel();
		m_TypePanel.setLayout(new GridBagLayout());

		m_checkBoxPanel = new TSCheckBoxPanel(ResUtil.get("IDS_Enable_Line"), true);
		m_checkBoxPanel.setLayout(new GridBagLayout());

		m_modemNameLabel = new GrayLabel(ResUtil.get("IDS_MODEM_NAME"));
		m_modemNameChoice = new TSLtdTextField(30, 256);
		m_modemNameChoice.canEdit(false);
		m_Browse = new Button(ResUtil.get("..."));

		m_browseHandler = new TSTextAndButton();
		m_browseHandler.setAutoLayout(false);
		m_browseHandler.addListener(this);
		m_browseHandler.addButton(m_Browse);
		m_browseHandler.addTextField(m_modemNameChoice);
		m_browseHandler.setDialogTitle(ResUtil.get("IDS_Modems"));
		m_browseHandler.setListTitle(ResUtil.get("IDS_Modems"));

		m_UP = new UARTSettingsPanel(ResUtil.get("IDS_Settings"));
		m_UP.create();
			
		DialogUtil.constrain(m_checkBoxPanel,
							 m_TypePanel,
							 0, 0, 1, 1,
							 GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0,
							 0, 0, 0, 0);
							 

		DialogUtil.constrain(m_TypePanel,
							 m_modemNameLabel,
							 0, 0, 1, 1,
							 GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
							 10, 10, 10, 0);

		DialogUtil.constrain(m_TypePanel,
							 m_modemNameChoice,
							 1, 0, 1, 1,
							 GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0,
							 10, 10, 10, 0);

		DialogUtil.constrain(m_TypePanel,
							 m_Browse,
							 2, 0, 1, 1,
							 GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
							 10, 10, 10, 10);
					
		// A grid width of 0 is GridBagConstraints.REMAINDER, so the settings panel spans the rest
		// of row 2 below the modem row.
		DialogUtil.constrain(m_checkBoxPanel,
							 m_UP,
							 0, 2, 0, 1,
							 GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
							 0, 5, 5, 5);
				
		DialogUtil.constrain(this,
							 m_checkBoxPanel,
							 0, 0, 1, 1,
							 GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
							 0, 5, 10, 5);

		// With a modem file loaded, the name comes from its list; without one, the field is made
		// editable so a name can be typed.
		ModemFile mf = FileUtil.getModemFile();
		if (mf != null)
		{
			m_browseHandler.setStrings(mf.getModemList());			
		}
		else
		{
			 m_modemNameChoice.canEdit(true);
		}
 
		// Sends Default button presses to actionPerformed, which runs setDefault.
		m_UP.m_AP.m_buttonDefault.addActionListener(this);
		m_bControlsCreated = true;
      
		return true;
	}

	public void setLineListParent(LineListPanel parent)
	{
		m_lineListPanel = parent;
	}

	public boolean InitialiseControls()
	{
		return true;
	}
	
	/**
	 * Rebinds to this UART first, so each setValue reads the new line's objects. The related
	 * labels and browse button are passed along with their controls.
	 */
	public void selected(ConfigObject confOb)
	{
		updateObs((UART)confOb);
		DialogUtil.setValue(co_portEnabled, m_checkBoxPanel);
		Component cArray[] = { m_modemNameLabel, m_Browse};
		DialogUtil.setValue(co_modemType, m_modemNameChoice, cArray);
		DialogUtil.setValue(co_modemSpeed, m_UP.m_speedChoice, m_UP.m_speedLabel);
		DialogUtil.setValue(co_flowControl, m_UP.m_flowControlChoice, m_UP.m_flowControlLabel);
		DialogUtil.setValue(co_answerInit, m_UP.m_AP.m_fieldAnswer, m_UP.m_AP.m_labelAnswer);
		DialogUtil.setValue(co_initString, m_UP.m_AP.m_fieldString, m_UP.m_AP.m_labelString);
	}

	/**
	 * Writes the controls into this UART's objects, in the same order selected reads them.
	 */
	public boolean unselected(ConfigObject confOb)
	{
		updateObs((UART)confOb);
		DialogUtil.getValue(co_portEnabled, m_checkBoxPanel);
		DialogUtil.getValue(co_modemType, m_modemNameChoice);
		DialogUtil.getValue(co_modemSpeed, m_UP.m_speedChoice);
		DialogUtil.getValue(co_flowControl, m_UP.m_flowControlChoice);
		DialogUtil.getValue(co_answerInit, m_UP.m_AP.m_fieldAnswer);
		DialogUtil.getValue(co_initString, m_UP.m_AP.m_fieldString);
		
		// With more than one object from the line list, the UART is also given the whole vector
		// through updateMultiEntry. With zero or one, only confOb's own values are written.
		Vector allLines = m_lineListPanel.getUnselectedObjects();
		if (allLines.size() > 1)
		{
			((UART)confOb).updateMultiEntry(allLines);
		}
		return true;
	}

	/**
	 * Looks each property up by key. A value of another type fails the cast. co_ara may come back
	 * null, which setDefault checks for.
	 */
	private void updateObs(UART uart)
	{
	  co_portEnabled = (Bool)((ClientObject)uart).get("Enabled");
	  co_modemType =(ConString)((ClientObject)uart).get("ModemName");
	  co_modemSpeed = (ConStringTable)((ClientObject)uart).get("Rate");
	  co_flowControl = (ConStringTable)((ClientObject)uart).get("Flow");
	  co_answerInit = (ConString)((ClientObject)uart).get("AnswerInit");
	  co_initString = (ConString)((ClientObject)uart).get("InitString");
	  co_ara = (Bool)((ClientObject)uart).get("ARA");	
	}

	/**
	 * Fills speed, flow control and both strings from the modem file entry named in the field. It
	 * does nothing while the field is tristate, when no modem file is loaded, or when the file has
	 * no modem of that name.
	 */
	private void setDefault()	
	{
		if (m_modemNameChoice.isTristate())
			return;
			
		// Stores the field's current text into co_modemType first, so the lookup uses the name now
		// shown rather than the stored one.
		DialogUtil.getValue(co_modemType, m_modemNameChoice);
		
		ModemFile mf = FileUtil.getModemFile();
		if (mf == null) return;
		DefaultModem modem = mf.getModemByName(co_modemType.getValue());
		if (modem == null) return;
		
		// The modem entry uses its own keys (BPSRate, FlowControl). Only the controls change here;
		// the UART gets these values on the next unselected.
		DialogUtil.setValue((ConString)((ClientObject)modem).get("AnswerInit"), m_UP.m_AP.m_fieldAnswer);
		((JCTextComponent)m_UP.m_AP.m_fieldAnswer).setCaretPosition(0);
		DialogUtil.setValue((ConString)((ClientObject)modem).get("InitString"), m_UP.m_AP.m_fieldString);
		((JCTextComponent)m_UP.m_AP.m_fieldString).setCaretPosition(0);
		DialogUtil.setValue((ConStringTable)((ClientObject)modem).get("BPSRate"), m_UP.m_speedChoice);
		DialogUtil.setValue((ConStringTable)((ClientObject)modem).get("FlowControl"), m_UP.m_flowControlChoice);		
		// Unlike the fields above, ARA goes straight into the UART's object, since no control
		// exists for it.
		if (co_ara != null)
		{
			co_ara.setValue(((Bool)((ClientObject)modem).get("ARAv1")).isTrue());
		}		
	}
	
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == m_UP.m_AP.m_buttonDefault)
		{
			setDefault();
		}
	}

	/**
	 * The line list decides; a false from it keeps the dialog open.
	 */
	public boolean OKClicked()
	{
		if (m_lineListPanel.OKClicked() == false)
		{
			return false;
		}
		
		return true;
	}

	public void assistClicked(ConfigObject cf)
	{
	}

	public void dialogDismissed(Dialog d){}

	/**
	 * Runs after a modem is picked in the browse list, so picking a modem also loads its defaults.
	 */
	public void listDismissedOK()
	{
		setDefault();
	}

	public void listDismissedCancel()
	{
	} 
	

}
