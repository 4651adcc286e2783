/*
 * Builds a form with port name, phone number and dial prefix fields, plus an optional modem name
 * field with a browse button. The constructor makes the controls; create, which the owner must
 * call afterwards, places them. doModemType decides both steps, so with false the modem fields
 * stay null and are not placed. The modem list is read from the modem file at construction, so
 * that file must be set first.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.nm.core.ModemFile;
import com.pelberel.nm.util.FileUtil;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSTextAndButton;
import shiva.nm.dialogs.controls.TSTextField;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

class NamePrefixPanel extends MyPanel 
{
    public GrayLabel m_portNameCaption, m_dialPrefixCaption,
        	m_phoneNumberCaption, m_modemNameLabel;
    public TSTextField m_portNameField, m_dialPrefixField, m_phoneNumberField;
    public TSTextAndButton m_browseHandler;
    public TSLtdTextField m_modemNameChoice;
    public Button m_Browse;    
    /**
     * Kept from the constructor so create places the modem row only when its controls were built.
     */
    private boolean doModemType;

	public NamePrefixPanel()
	{
		this(false);
	}
		
    public NamePrefixPanel(boolean modemType)
    {
      doModemType = modemType;
      
      setLayout(new GridBagLayout());
      
      m_portNameCaption = new GrayLabel(ResUtil.get("IDS_Pool_Name:"),  0);
  		m_dialPrefixCaption = new GrayLabel(ResUtil.get("IDS_Dial_Prefix:"),  0);
      m_phoneNumberCaption = new GrayLabel(ResUtil.get("IDS_Phone_Number:"),  0);
      m_portNameField = new TSTextField();
      m_dialPrefixField = new TSTextField(5);
      m_phoneNumberField = new TSTextField();
      
      if (doModemType) {
				m_modemNameLabel = new GrayLabel(ResUtil.get("IDS_MODEM_NAME"));
				m_modemNameChoice = new TSLtdTextField(30, 256);
				// Read-only so the name comes from the list; it becomes editable only when no
				// modem file is loaded.
				m_modemNameChoice.canEdit(false);
				m_Browse = new Button(ResUtil.get("..."));
      
				// No listener is added here; owners such as LRSerialTab add one through
				// m_browseHandler.
				m_browseHandler = new TSTextAndButton(false, ResUtil.get("IDS_Supported_Modems"), ResUtil.get("IDS_Modems"));
					   
				m_browseHandler.addTextField(m_modemNameChoice);
				m_browseHandler.addButton(m_Browse);

				ModemFile mf = FileUtil.getModemFile();
			 	if (mf != null) {
						m_browseHandler.setStrings(mf.getModemList());			
						}
					else {
						 m_modemNameChoice.canEdit(true);
                  }
      }
	  }

    /**
     * Lays out a four-column grid. Row 0 has the name field across columns 1 to 3. Row 1 has phone
     * at column 1 and the prefix caption and field at columns 2 and 3. Row 2 has the modem field
     * across columns 1 and 2 and the browse button at column 3.
     */
    public void create()
    {
		DialogUtil.constrain(this, m_portNameCaption,
						0, 0, 1, 1, 
						GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0,
						0, 0, 5, 0);
		DialogUtil.constrain(this, m_portNameField, 
						1, 0, 3, 1, 
						GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 0,
						0, 7, 5, 0);

		DialogUtil.constrain(this, m_phoneNumberCaption,
						0, 1, 1, 1, 
						GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0,
						0, 0, 0, 5);
		DialogUtil.constrain(this, m_phoneNumberField,
						1, 1, 1, 1, 
						GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 0,
						0, 7, 0, 5);

		DialogUtil.constrain(this, m_dialPrefixCaption,
						2, 1, 1, 1, 
						GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0,
						0, 5, 0, 5);
		// Weight 0 on the prefix field gives any extra width to the phone field in the same row.
		DialogUtil.constrain(this, m_dialPrefixField,
						3, 1, 1, 1, 
						GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0, 0,
						0, 5, 0, 0);

		if (doModemType) {
				DialogUtil.constrain(this, m_modemNameLabel,
													0, 2, 1, 1,
													GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1.0,
													5, 0, 10, 0);
				DialogUtil.constrain(this, m_modemNameChoice,
												1, 2, 2, 1,
												GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0,
												5, 10, 10, 0);
				DialogUtil.constrain(this, m_Browse,
													3, 2, 1, 1,
													GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1.0,
													5, 10, 10, 0);

				}
		
		}

}
