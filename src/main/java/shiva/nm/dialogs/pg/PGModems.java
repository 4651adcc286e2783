/*
 * Builds and runs one page of a phone group dialog for modem settings: a modem name with a browse
 * list, speed and flow choices, and normal and 56K init and answer strings. The constructor loads
 * a modem file named by the group. CreateControls lays out the controls, InitialiseControls reads
 * the group's settings into fields and controls, checkControls validates, and OKClicked hands the
 * same fields back, so they must run in that order. Picking a modem from the list, or pressing Set
 * Defaults, copies that modem's defaults from the modem file into the controls, and the grey
 * methods keep enabled states in step with the modem field.
 */
package shiva.nm.dialogs.pg;

import com.pelberel.nm.core.ModemFile;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import shiva.nm.clientconfig.DefaultModem;
import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSTextAndButton;
import shiva.nm.dialogs.controls.TSTextAndButtonClient;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

public class PGModems extends shiva.nm.dialogs.utils.DialogPanel implements ActionListener, TSTextAndButtonClient
{
	/**
	 * Set at the end of CreateControls; once true, further CreateControls calls return false
	 * without adding controls again.
	 */
	boolean fInitialized=false;
	/**
	 * Set when the page has no group, so checkControls accepts the page without validating.
	 */
	boolean allNull=false;
	static ErrorList	errorList;
	/**
	 * True when the group names no modem file or reading it threw; CreateControls then builds the
	 * modem field with canEdit(true) instead of false.
	 */
	boolean noModems=false;
	Device 		dev;
	PhoneGroupList 	groupList;
	PhoneGroup		group;
	Image				bigImage;
	ModemFile 		modemFile;
	
	/**
	 * Settings fetched from the group by InitialiseControls and later passed back by OKClicked;
	 * each is null until InitialiseControls runs or when the group lacks the key.
	 */
	ConString groupModemName;
	ConStringTable groupRate;
	ConStringTable groupFlow;
	ConString groupInitString;
	ConString groupAnswerInit;
	ConString groupInitString56K;
	ConString groupAnswerInit56K;
	
	// controls
	PicturePanel        	picturePanel;
	MyPanel				mainPanel;
	MyPanel				modemPanel;
	GrayLabel 			labelmodem;
	TSLtdTextField		modem;
	Button				browse;
	TSTextAndButton		modemAndBrowse;
	GroupPanel			settingsPanel;
	GrayLabel			labelrate;
	TSComboBox			rate;
	GrayLabel			labelflow;
	TSComboBox			flow;
	GrayLabel			labelinit;
	TSLtdTextField		init;
	GrayLabel			labelanswer;
	TSLtdTextField		answer;
	GrayLabel			labelinit56;
	TSLtdTextField		init56;
	GrayLabel			labelanswer56;
	TSLtdTextField		answer56;
	Button				setDefaults;

	/**
	 * Clears every field declared by this class through reflection. This includes the
	 * static errorList, which is shared by all instances. Fields the call cannot set are skipped
	 * silently.
	 */
	public boolean dispose( ) {
		// The fields declared here are nulled, whatever the concrete subclass is.
		Field[] refs = PGModems.class.getDeclaredFields();
		for( int i = 0 ; i < refs.length ; i++ ) {
			try {
				refs[i].set(this, null);
			} catch( Exception ex ) {
			} // just ensures all references are null
		}
		return(super.dispose());
	}

	public PGModems(Device dev,PhoneGroupList groupList,PhoneGroup group)
	{
		super();
		this.dev = dev;
		this.groupList = groupList;
		this.group = group;
		this.bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_PGroup32")));	
		this.modemFile = new ModemFile();

		// A short modem file name wins over the long one; the long name is used only when the
		// short one is absent.
		ConString shortModemFile = (ConString)group.get("ShortModemFile");
		ConString longModemFile = (ConString)group.get("LongModemFile");
		ConString fileToUse;
		if( shortModemFile != null ) {
			fileToUse = shortModemFile;
		} else { 
			fileToUse = longModemFile;
		}
		// Neither name present, or a read that throws, leaves modemFile empty of loaded data and
		// marks noModems.
		if( fileToUse == null ) {
			noModems = true;
		} else {
			try {
				modemFile.readFile(fileToUse.toString());
			} catch( Exception e ) {
				noModems = true;
			}
		}
	}
    
	public boolean CreateControls()
	{
 		// Guards against building and constraining a second set of controls into the same layout.
 		if (fInitialized)
			return false;

		setLayout(new GridBagLayout());
		setHelpID("IDH_PGModems");
		
    	// Picture panel and some text
		picturePanel=new shiva.nm.dialogs.controls.PicturePanel(bigImage,StringTable.get("IDS_EnterModemDetailsForThisPhoneGroup"));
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
		// Whether the name can be typed depends on noModems, which the constructor has already
		// settled.
		modem=new TSLtdTextField(30,255);
		if( noModems ) {
			modem.canEdit(true);
		} else {
			modem.canEdit(false);
		}
    	DialogUtil.constrain(modemPanel,modem,1,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);
		browse=new Button(StringTable.get("IDS_Browse..."));
    	DialogUtil.constrain(modemPanel,browse,2,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);

		// Ties the modem field and the browse button to one list. This page is registered as its
		// listener, so closing the list calls listDismissedOK or listDismissedCancel here.
		modemAndBrowse=new TSTextAndButton(false,StringTable.get("IDS_Modems"),StringTable.get("IDS_ModemType"));
		modemAndBrowse.addListener(this);
		modemAndBrowse.setMinVisibleRows(5);
		modemAndBrowse.setListWidth(365);
		modemAndBrowse.addTextField(modem);
		modemAndBrowse.addButton(browse);
		// The list holds the names read from the modem file; these are the names getModemByName
		// can later resolve.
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

    	labelanswer=new GrayLabel(StringTable.get("IDS_AnswerInit:"));
    	DialogUtil.constrain(settingsPanel,labelanswer,0,2,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
		answer=new TSLtdTextField(50,64);
    	DialogUtil.constrain(settingsPanel,answer,1,2,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,10);
    	labelinit=new GrayLabel(StringTable.get("IDS_InitString:"));
    	DialogUtil.constrain(settingsPanel,labelinit,0,3,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
		init=new TSLtdTextField(50,64);
    	DialogUtil.constrain(settingsPanel,init,1,3,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,10);
    	labelanswer56=new GrayLabel(StringTable.get("IDS_56KAnswerInit:"));
    	DialogUtil.constrain(settingsPanel,labelanswer56,0,4,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
		answer56=new TSLtdTextField(50,64);
    	DialogUtil.constrain(settingsPanel,answer56,1,4,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,10);
    	labelinit56=new GrayLabel(StringTable.get("IDS_56KInitString:"));
    	DialogUtil.constrain(settingsPanel,labelinit56,0,5,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
		init56=new TSLtdTextField(50,64);
    	DialogUtil.constrain(settingsPanel,init56,1,5,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,10);

		setDefaults=new Button(StringTable.get("IDS_SetDefaults"));
		setDefaults.addActionListener(this);
    	DialogUtil.constrain(settingsPanel,setDefaults,1,6,1,1,GridBagConstraints.NONE,GridBagConstraints.SOUTHEAST,1.0,1.0,10,0,10,10);

		fInitialized=true;
    	return true;
	}

	public boolean InitialiseControls()
	{
		// called to initialise the dialog with values
		if (group==null) {
			allNull=true;
			greyAll();
 			return true;
		}

		groupModemName=(ConString)group.get("ModemName");
		groupRate=(ConStringTable)group.get("Rate");
		groupFlow=(ConStringTable)group.get("Flow");
		groupInitString=(ConString)group.get("InitString");
		groupAnswerInit=(ConString)group.get("AnswerInit");
		groupInitString56K=(ConString)group.get("InitString56K");
		groupAnswerInit56K=(ConString)group.get("AnswerInit56K");

		DialogUtil.setValue(groupModemName,modem,labelmodem);
		DialogUtil.setValue(groupRate,rate,labelrate);
		DialogUtil.setValue(groupFlow,flow,labelflow);
		DialogUtil.setValue(groupInitString,init,labelinit);
		DialogUtil.setValue(groupAnswerInit,answer,labelanswer);
		DialogUtil.setValue(groupInitString56K,init56,labelinit56);
		DialogUtil.setValue(groupAnswerInit56K,answer56,labelanswer56);

		// check which things to grey etc.
		greyInitStrings();
		greyRelevantButtons();
        
		return true;
	}

	public boolean checkControls()
	{
		if (allNull)
			return true;

		try {
			// Speed is checked before flow control, so only the first missing choice is reported.
			// The message box is shown, the page is brought forward with showMe and false is
			// returned.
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

	public boolean OKClicked()
	{
		// Just need to set any new values in the database
		DialogUtil.getValue(groupModemName,modem);
		DialogUtil.getValue(groupRate,rate);
		DialogUtil.getValue(groupFlow,flow);
		DialogUtil.getValue(groupInitString,init);
		DialogUtil.getValue(groupAnswerInit,answer);
		DialogUtil.getValue(groupInitString56K,init56);
		DialogUtil.getValue(groupAnswerInit56K,answer56);

		return true;
	}

	public static ErrorList getErrors()
	{
		return errorList;	// no errors yet
	}

    public void actionPerformed(ActionEvent ae) {
			// Only the Set Defaults button is handled; no other source is registered on this
			// listener in this class.
			if( ae.getSource() == setDefaults ) {
				if( ! modem.isTristate() ) {
					String modemName = modem.getText();
					// A name the modem file does not know yields null, and then no control
					// changes.
					DefaultModem defModem = modemFile.getModemByName(modemName);
					if( defModem != null ) {
						DialogUtil.setValue((ConStringTable)defModem.get("BPSRate"),rate);
						DialogUtil.setValue((ConStringTable)defModem.get("FlowControl"),flow);
						DialogUtil.setValue((ConString)defModem.get("InitString"),init);
						DialogUtil.setValue((ConString)defModem.get("AnswerInit"),answer);
						// The 56K defaults are applied only when those controls exist; a subclass
						// that never creates them leaves both fields null. No greying is redone
						// here, unlike listDismissedOK.
						if( init56 != null && answer56 != null ) {
							DialogUtil.setValue((ConString)defModem.get("InitString56K"),init56);
							DialogUtil.setValue((ConString)defModem.get("AnswerInit56K"),answer56);
						}
					}
				}
			}
    }

	public void listDismissedOK() {
		// get the name of the modem
		String modemName = modem.getText();
		DefaultModem defModem = modemFile.getModemByName(modemName);
		if( defModem != null ) {
			DialogUtil.setValue((ConStringTable)defModem.get("BPSRate"),rate);
			DialogUtil.setValue((ConStringTable)defModem.get("FlowControl"),flow);
			DialogUtil.setValue((ConString)defModem.get("InitString"),init);
			DialogUtil.setValue((ConString)defModem.get("AnswerInit"),answer);
			DialogUtil.setValue((ConString)defModem.get("InitString56K"),init56);
			DialogUtil.setValue((ConString)defModem.get("AnswerInit56K"),answer56);
		}

		// Greying is redone so Set Defaults and the 56K fields follow the newly chosen modem.
		greyInitStrings();
		greyRelevantButtons();
	}

	/**
	 * Cancelling the list leaves every control as it was.
	 */
	public void listDismissedCancel() {
	}
       
	/**
	 * Disables every control, the settings panel included; used when the page has no group.
	 */
	public void greyAll() {
		labelmodem.setEnabled(false);
		modem.setEnabled(false);
		browse.setEnabled(false);

		settingsPanel.setEnabled(false);
		labelrate.setEnabled(false);
		rate.setEnabled(false);
		labelflow.setEnabled(false);
		flow.setEnabled(false);
		labelinit.setEnabled(false);
		init.setEnabled(false);
		labelanswer.setEnabled(false);
		answer.setEnabled(false);
		labelinit56.setEnabled(false);
		init56.setEnabled(false);
		labelanswer56.setEnabled(false);
		answer56.setEnabled(false);

		setDefaults.setEnabled(false);
	}

	/**
	 * Set Defaults is enabled exactly when the modem field is not in its isTristate state, since
	 * the defaults lookup needs one modem name.
	 */
	public void greyRelevantButtons() {
		// Defaults button
		if( modem.isTristate() ) {
			setDefaults.setEnabled(false);
		} else {
			setDefaults.setEnabled(true);
		}
	}

	public void greyInitStrings() {
		// In the isTristate state the enabled states are left as they are.
		if( modem.isTristate() ) {
			// do nothing
		} else if((groupInitString56K != null && groupAnswerInit56K != null)) {
			labelinit.setEnabled(true);
			init.setEnabled(true);
			labelanswer.setEnabled(true);
			answer.setEnabled(true);

			labelinit56.setEnabled(true);
			init56.setEnabled(true);
			labelanswer56.setEnabled(true);
			answer56.setEnabled(true);
		} else {
			labelinit.setEnabled(true);
			init.setEnabled(true);
			labelanswer.setEnabled(true);
			answer.setEnabled(true);

			labelinit56.setEnabled(false);
			init56.setEnabled(false);
			labelanswer56.setEnabled(false);
			answer56.setEnabled(false);
		}	
	}
}
