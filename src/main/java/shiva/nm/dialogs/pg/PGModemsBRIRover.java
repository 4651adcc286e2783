/*
 * Gives the same phone group modem page a reduced form with no 56K init or answer controls. It
 * reuses the parent's constructor, modem file, Set Defaults handling and disposal, and overrides
 * control building, loading, validation, saving and the list callback to cover only modem name,
 * speed, flow, init string and answer init. The parent's 56K fields and labels are never created
 * here and stay null, which the inherited actionPerformed allows for by skipping the 56K defaults.
 */
package shiva.nm.dialogs.pg;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import joltz.GroupPanel;

import shiva.nm.clientconfig.DefaultModem;
import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSTextAndButton;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

public class PGModemsBRIRover extends PGModems
{

	public PGModemsBRIRover(Device dev,PhoneGroupList groupList,PhoneGroup group)
	{
		super(dev,groupList,group);
	}
    
	/**
	 * Builds the parent's layout minus the two 56K rows; no grey method is called anywhere in this
	 * class.
	 */
	public boolean CreateControls()
	{
 		if (fInitialized)
			return false;

		setLayout(new GridBagLayout());
		setHelpID("IDH_PGModems");
		
    	// Picture panel and some text
		picturePanel=new PicturePanel(bigImage,StringTable.get("IDS_EnterModemDetailsForThisPhoneGroup"));
        DialogUtil.constrain(this,picturePanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,0.0,10,10,10,10);
    	
		// Main panel
		mainPanel=new MyPanel();
		mainPanel.setLayout(new GridBagLayout());
    	DialogUtil.constrain(this,mainPanel,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,1.0,1.0,0,10,10,10);	

		// Modem panel
		modemPanel=new MyPanel();
		modemPanel.setLayout(new GridBagLayout());
    	DialogUtil.constrain(mainPanel,modemPanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,0,10,0);	

		// Modem controls

    	labelmodem=new GrayLabel(StringTable.get("IDS_ModemType:"));
    	DialogUtil.constrain(modemPanel,labelmodem,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,0.0,1.0,0,0,0,0);
		modem=new TSLtdTextField(30,255);
		// As in the parent, the modem name can be typed only when no modem file was read.
		if( noModems ) {
			modem.canEdit(true);
		} else {
			modem.canEdit(false);
		}
    	DialogUtil.constrain(modemPanel,modem,1,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);
		browse=new Button(StringTable.get("IDS_Browse..."));
    	DialogUtil.constrain(modemPanel,browse,2,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);

		modemAndBrowse=new TSTextAndButton(false,StringTable.get("IDS_Modems"),StringTable.get("IDS_ModemType"));
		modemAndBrowse.addListener(this);
		modemAndBrowse.setMinVisibleRows(5);
		modemAndBrowse.setListWidth(365);
		modemAndBrowse.addTextField(modem);
		modemAndBrowse.addButton(browse);
		modemAndBrowse.setStrings(modemFile.getModemList());

		// Group panel
		settingsPanel=new GroupPanel(StringTable.get("IDS_ModemSettings"));
		settingsPanel.setLayout(new GridBagLayout());
		settingsPanel.setAlignLeft();
    	DialogUtil.constrain(mainPanel,settingsPanel,0,1,1,2,GridBagConstraints.BOTH,GridBagConstraints.NORTH,1.0,1.0,0,0,0,0);

		// group controls

    	labelrate=new GrayLabel(StringTable.get("IDS_Speed:"));
    	DialogUtil.constrain(settingsPanel,labelrate,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
		rate=new TSComboBox();
    	DialogUtil.constrain(settingsPanel,rate,1,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);

    	labelflow=new GrayLabel(StringTable.get("IDS_FlowControl:"));
    	DialogUtil.constrain(settingsPanel,labelflow,0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
		flow=new TSComboBox();
    	DialogUtil.constrain(settingsPanel,flow,1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);

    	// Answer init sits in row 4 and init string in row 5, leaving rows 2 and 3 of the settings
    	// grid empty, with Set Defaults in row 6.
    	labelanswer=new GrayLabel(StringTable.get("IDS_AnswerInit:"));
    	DialogUtil.constrain(settingsPanel,labelanswer,0,4,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
		answer=new TSLtdTextField(50,64);
    	DialogUtil.constrain(settingsPanel,answer,1,4,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,10);
    	labelinit=new GrayLabel(StringTable.get("IDS_InitString:"));
    	DialogUtil.constrain(settingsPanel,labelinit,0,5,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
		init=new TSLtdTextField(50,64);
    	DialogUtil.constrain(settingsPanel,init,1,5,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,10);

		setDefaults=new Button(StringTable.get("IDS_SetDefaults"));
		setDefaults.addActionListener(this);
    	DialogUtil.constrain(settingsPanel,setDefaults,1,6,1,1,GridBagConstraints.NONE,GridBagConstraints.SOUTHEAST,1.0,1.0,10,0,10,10);

		fInitialized=true;
    	return true;
	}

	/**
	 * Unlike the parent, this has no branch for a missing group and no greying calls; allNull is
	 * never set here, so checkControls always validates.
	 */
	public boolean InitialiseControls()
	{
		// called to initialise the dialog with values

		groupModemName=(ConString)group.get("ModemName");
		groupRate=(ConStringTable)group.get("Rate");
		groupFlow=(ConStringTable)group.get("Flow");
		groupInitString=(ConString)group.get("InitString");
		groupAnswerInit=(ConString)group.get("AnswerInit");

		DialogUtil.setValue(groupModemName,modem,labelmodem);
		DialogUtil.setValue(groupRate,rate,labelrate);
		DialogUtil.setValue(groupFlow,flow,labelflow);
		// The init and answer values are passed without their labels, unlike the three calls
		// above.
		DialogUtil.setValue(groupInitString,init);
		DialogUtil.setValue(groupAnswerInit,answer);
        
		return true;
	}
	
	/**
	 * The same checks as the parent: speed first, then flow control, with the first failure shown
	 * and false returned.
	 */
	public boolean checkControls()
	{
		if (allNull)
			return true;

		try {
			if (!DialogUtil.checkValue(groupRate,rate))
				throw new UserException("IDS_YouMustSelectASpeed",rate);
			if (!DialogUtil.checkValue(groupFlow,flow))
				throw new UserException("IDS_YouMustSelectAFlowControl",flow);
			return true;
		}
		catch (UserException e) {
			DialogUtil.messageBox(e);
			showMe();
			return false;
		}
	}

	/**
	 * Saves the modem name, speed, flow control, init string and answer init to the group.
	 */
	public boolean OKClicked()
	{
		// Just need to set any new values in the database
		DialogUtil.getValue(groupModemName,modem);
		DialogUtil.getValue(groupRate,rate);
		DialogUtil.getValue(groupFlow,flow);
		DialogUtil.getValue(groupInitString,init);
		DialogUtil.getValue(groupAnswerInit,answer);

		return true;
	}

	/**
	 * Loads the defaults of the modem picked in the list. Only the non-56K defaults are loaded,
	 * and no greying is redone.
	 */
	public void listDismissedOK() {

		// A name the modem file does not know gives null, and then no control changes.
		DefaultModem defModem = modemFile.getModemByName(modem.getText());
		if( defModem != null ) {
			DialogUtil.setValue((ConStringTable)defModem.get("BPSRate"),rate);
			DialogUtil.setValue((ConStringTable)defModem.get("FlowControl"),flow);
			DialogUtil.setValue((ConString)defModem.get("InitString"),init);
			DialogUtil.setValue((ConString)defModem.get("AnswerInit"),answer);
		}
	}

}
