/*
 * Builds and runs a dialog page for the general settings of one phone group: enabled state, name,
 * data link protocols, autoshell delay, an override for the switch's call type, dial type and a
 * syslog message addition. CreateControls builds the nested control tree once. InitialiseControls
 * then fetches the group's primitives into fields and loads them into the controls, or greys
 * everything when there is no group. checkControls validates the input and stores data-link errors
 * in a static list that getErrors exposes. OKClicked writes the control values back into the
 * group. The calls depend on this order, because each step reads fields that the previous one set.
 * The autoshell checkbox is the only control with a listener; it enables or disables the delay
 * spinner and its labels.
 */
package shiva.nm.dialogs.pg;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.lang.reflect.Field;
import java.util.EventObject;

import joltz.GroupPanel;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCComponent;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupDataLink;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;

public class PGGeneral extends DialogPanel implements DialogClient, JCItemListener {
	/**
	 * Set once the controls exist, so a second CreateControls call returns false instead of adding
	 * a duplicate set of controls.
	 */
	boolean fInitialized = false;
	/**
	 * True when the page was opened without a group. checkControls and OKClicked then return true
	 * at once and never touch the primitive fields, which stay null.
	 */
	boolean allNull = false;
	
	/**
	 * Static, so every instance shares it and the last successful checkControls overwrites it. It
	 * is null until some instance validates the data link.
	 */
	static ErrorList errorList;
	Device dev;
	PhoneGroupList groupList;
	PhoneGroup group;
	Image bigImage;
	
	/**
	 * These primitives are fetched from the group in InitialiseControls and are null before then,
	 * or for the whole life of a page with no group.
	 */
	Bool groupEnabled;
	ConString groupName;
	PhoneGroupDataLink groupDataLink;
	ConInt groupAutoShellDelay;
	Bool groupIgnoreSwitchCallType;
	ConStringTable groupCallType;
	Bool groupToneDialing;
	ConStringTable groupTagID;
	Bool groupARAV1;
	Bool groupARAV2;
	Bool groupHDLC;
	Bool groupShell;
	Bool groupAutoShell;
	
	// These are the controls
	PicturePanel picturePanel;

	TSCheckBoxPanel enabled;

	MyPanel namePanel;
	GrayLabel labelname;
	TSLtdTextField name;

	GroupPanel dataLinkPanel;
	TSCheckbox arav1;
	TSCheckbox arav2;
	TSCheckbox hdlc;
	TSCheckbox shell;
	TSCheckbox autoshell;
	MyPanel autoshellDelayPanel;
	GrayLabel labelautoshellDelay;
	TSSpinBox autoshellDelay;
	GrayLabel labelSeconds;

	TSCheckBoxPanel ignoreSwitchTypePanel;
	MyPanel callTypePanel;
	GrayLabel labelcallType;
	TSComboBox callType;

	GroupPanel dialTypePanel;
	TSRadioButtonGroup dialType;
	TSRadioButton pulse;
	TSRadioButton tone;

	GroupPanel otherPanel;
	GrayLabel labeltagID;
	TSComboBox tagID;
	 
	// Clear every declared field reference before disposing
	public boolean dispose()
	{
		// The fields declared here are nulled, whatever the concrete subclass is.
		Field[] refs = PGGeneral.class.getDeclaredFields();
		// getDeclaredFields also returns the static errorList, and reflective set ignores the
		// instance for statics, so disposing any page clears the error list shared by all pages.
		// Every failure to set a field is swallowed.
		for (int i = 0; i < refs.length; i++)
		{
			try { refs[i].set(this, null); } catch (Exception e) {}
		}
		// The superclass dispose runs only after the references are cleared, and its result is
		// what this method returns.
		return super.dispose();
	}
		
	/**
	 * Only stores the device, list and group and requests the icon. No controls exist until
	 * CreateControls runs.
	 */
	public PGGeneral(Device d, PhoneGroupList gList, PhoneGroup g) {		
		super();
		dev = d;
		groupList = gList;
		group = g;
		
		// Toolkit.getImage returns without waiting for the image to load, so the picture may
		// appear only after it has been fetched.
		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(ResUtil.get("IDR_PGroup32")));

	}
	
	public boolean CreateControls() {

		if (fInitialized)
			return false;

		this.setLayout(new GridBagLayout());
		this.setHelpID("IDH_PGGeneral");

		// Picture
		picturePanel = new PicturePanel(bigImage, ResUtil.get("IDS_EnterGeneralDetailsForThisPhoneGroup"));
		// The picture panel sits above the enabled checkbox panel, and all other controls are
		// nested inside that enabled panel.
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, 
			GridBagConstraints.NONE, 
			GridBagConstraints.NORTHWEST, 
			1,0, 0, 10, 10, 10);

		 // Enabled
		 enabled = new TSCheckBoxPanel(ResUtil.get("IDS_PG_EnableGroup"), true);
		 enabled.setLayout(new GridBagLayout());
		 DialogUtil.constrain(this, enabled, 0, 1, 1, 1, 
			 GridBagConstraints.HORIZONTAL, 
			 GridBagConstraints.NORTH, 
			 1,1, 0, 10, 10, 10);

		 // Enabled: Name
		 namePanel = new MyPanel();
		 namePanel.setLayout(new GridBagLayout());
		 DialogUtil.constrain(enabled, namePanel, 0, 0, 2, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 10, 0);
		
		 labelname = new GrayLabel(ResUtil.get("IDS_GroupName:"));
		 DialogUtil.constrain(namePanel, labelname, 0, 0, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 0,1, 0,0,0,0);
		
		 name = new TSLtdTextField(30, 30);
		 DialogUtil.constrain(namePanel, name, 1, 0, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 0, 0);

		 // DataLink
		 dataLinkPanel = new GroupPanel(ResUtil.get("IDS_DataLink"));
		 dataLinkPanel.setLayout(new GridBagLayout());
		 dataLinkPanel.setAlignLeft();
		 DialogUtil.constrain(enabled, dataLinkPanel, 0, 1, 1, 2, 
			 GridBagConstraints.BOTH, 
			 GridBagConstraints.NORTH, 
			 1,1, 0, 10, 10, 0);
		
		 arav1 = new TSCheckbox(ResUtil.get("IDS_ARAV1"));
		 DialogUtil.constrain(dataLinkPanel, arav1, 0, 0, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 0, 0);
		 arav2 = new TSCheckbox(ResUtil.get("IDS_ARAV2"));
		 DialogUtil.constrain(dataLinkPanel, arav2, 0, 1, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 0, 0);
		 hdlc = new TSCheckbox(ResUtil.get("IDS_HDLC"));
		 DialogUtil.constrain(dataLinkPanel, hdlc, 0, 2, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 0, 0);
		 shell = new TSCheckbox(ResUtil.get("IDS_Shell"));
		 DialogUtil.constrain(dataLinkPanel, shell, 0, 3, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 0, 0);
		 autoshell = new TSCheckbox(ResUtil.get("IDS_Autoshell"));
		 // This listener call is what routes autoshell toggles to itemStateChanged. No other
		 // control is registered.
		 autoshell.addItemListener(this);
		 DialogUtil.constrain(dataLinkPanel, autoshell, 0, 4, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 0, 0);
		
		 // The delay spinner and its two labels share a sub-panel so they can be enabled and
		 // disabled together as one group.
		 autoshellDelayPanel = new MyPanel();
		 autoshellDelayPanel.setLayout(new GridBagLayout());
		 DialogUtil.constrain(dataLinkPanel, autoshellDelayPanel, 0, 5, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 0, 0);
		
		 labelautoshellDelay = new GrayLabel(ResUtil.get("IDS_AutoshellDelay:"));
		 DialogUtil.constrain(autoshellDelayPanel, labelautoshellDelay, 0, 0, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 0,1, 0, 0, 3, 0);
		
		 autoshellDelay = new TSSpinBox();
		 DialogUtil.constrain(autoshellDelayPanel, autoshellDelay, 1, 0, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 3, 0);
		
		 labelSeconds = new GrayLabel(ResUtil.get("IDS_Seconds"));
		 DialogUtil.constrain(autoshellDelayPanel, labelSeconds, 2, 0, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 0,1, 0, 5, 3, 0);

		 ignoreSwitchTypePanel = new TSCheckBoxPanel(ResUtil.get("IDS_IgnoreSwitchsCallType"), false);
		 ignoreSwitchTypePanel.setLayout(new GridBagLayout());
		 DialogUtil.constrain(enabled, ignoreSwitchTypePanel, 1, 1, 1, 1, 
			 GridBagConstraints.BOTH, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 10, 10);

		 callTypePanel = new MyPanel();
		 callTypePanel.setLayout(new GridBagLayout());
		 DialogUtil.constrain(ignoreSwitchTypePanel, callTypePanel, 0, 0, 1, 1, 
			 GridBagConstraints.HORIZONTAL, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 3, 0);
		
		 labelcallType = new GrayLabel(ResUtil.get("IDS_CallType:"));
		 DialogUtil.constrain(callTypePanel, labelcallType, 0, 0, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 0,1, 0, 0, 0, 0);
		
		 callType = new TSComboBox();
		 DialogUtil.constrain(callTypePanel, callType, 1, 0, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 0, 0);

		 // DialType
		 dialTypePanel = new GroupPanel(ResUtil.get("IDS_DialType"));
		 dialTypePanel.setLayout(new GridBagLayout());
		 dialTypePanel.setAlignLeft();
		 DialogUtil.constrain(enabled, dialTypePanel, 1, 2, 1, 1, 
			 GridBagConstraints.BOTH, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 10, 10);
		
		 dialType = new TSRadioButtonGroup();
		 dialType.setOrientation(TSRadioButtonGroup.VERTICAL);
		 DialogUtil.constrain(dialTypePanel, dialType, 0, 0, 1, 1, 
			 GridBagConstraints.VERTICAL, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 10, 10);
		
		 pulse = new TSRadioButton(ResUtil.get("IDS_PulseDialing"));
		 // Pulse and tone belong to one radio group, so at most one can be selected. OKClicked
		 // stores only the state of tone.
		 dialType.add(pulse);
		 tone = new TSRadioButton(ResUtil.get("IDS_ToneDialing"));
		 dialType.add(tone);

		 // Other
		 otherPanel = new GroupPanel(ResUtil.get("IDS_PG_Other"));
		 otherPanel.setLayout(new GridBagLayout());
		 otherPanel.setAlignLeft();
		 DialogUtil.constrain(enabled, otherPanel, 0, 3, 2, 1, 
			 GridBagConstraints.BOTH, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 10, 10);
		
		 labeltagID = new GrayLabel(ResUtil.get("IDS_PG_SyslogMessageAddition:"));
		 DialogUtil.constrain(otherPanel, labeltagID, 0, 0, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 0,1, 0, 10, 0, 0);
		
		 tagID = new TSComboBox();
		 DialogUtil.constrain(otherPanel, tagID, 1, 0, 1, 1, 
			 GridBagConstraints.NONE, 
			 GridBagConstraints.WEST, 
			 1,1, 0, 10, 0, 0);

		 // Set only after every control has been built, so greyAll and InitialiseControls can
		 // assume that every control field is non-null.
		 fInitialized = true;
		 return true;
	}

	public boolean InitialiseControls() {
	
		// With no group the page still opens, but every control is disabled, and returning true
		// lets the dialog proceed.
		if (group == null) {
			allNull = true;
			greyAll();
			return true;
		}

		groupEnabled = (Bool)group.get("Enabled");
		groupName = (ConString)group.get("PhoneGroupName");
		groupDataLink = (PhoneGroupDataLink)group.get("DataLink");
		groupAutoShellDelay = (ConInt)group.get("AutoShellDelay");		
		groupIgnoreSwitchCallType = (Bool)group.get("IgnoreSwitchCallType");
		groupCallType = (ConStringTable)group.get("CallType");
		groupToneDialing = (Bool)group.get("ToneDialing");
		groupTagID = (ConStringTable)group.get("TagID");
		// The protocol flags live inside the data link primitive, not directly in the group, so
		// they are read from groupDataLink.
		groupARAV1 = (Bool)groupDataLink.get("ARAV1");
		groupARAV2 = (Bool)groupDataLink.get("ARAV2");
		groupHDLC = (Bool)groupDataLink.get("HDLC");
		groupShell = (Bool)groupDataLink.get("Shell");
		groupAutoShell = (Bool)groupDataLink.get("AutoShell");
		
		DialogUtil.setValue(groupEnabled, enabled);
		DialogUtil.setValue(groupName, name, labelname);
			
		DialogUtil.setValue(groupARAV1, arav1);
		DialogUtil.setValue(groupARAV2, arav2);
		DialogUtil.setValue(groupHDLC, hdlc);
		DialogUtil.setValue(groupShell, shell);
		DialogUtil.setValue(groupAutoShell, autoshell);
		
		// The two labels are passed as friends so they follow the spinner's enabled state.
		Component[] friends = {labelautoshellDelay, labelSeconds};
		DialogUtil.setValue(groupAutoShellDelay, autoshellDelay, friends);
		// This sets the starting enabled state to match the checkbox, the same way
		// itemStateChanged does later. Without it, the delay could look editable while autoshell
		// is off.
		if (!autoshell.isTrue()) {
			autoshellDelay.setEnabled(false);
			DialogUtil.disableFriends(friends);
		}

		DialogUtil.setValue(groupCallType, callType, labelcallType);
		DialogUtil.setValue(groupIgnoreSwitchCallType, ignoreSwitchTypePanel);
		DialogUtil.setValue(groupToneDialing, dialType);
		DialogUtil.setValue(groupTagID, tagID, labeltagID);

		return true;
	}

	public boolean checkControls()
	{
		if (allNull) 
			return true;

		try {
			// The first failing check throws, so only one message shows at a time. The delay is
			// checked only when autoshell is ticked, and the call type only when the override box
			// is set, so a value the user cannot edit never blocks OK.
			if (!DialogUtil.checkValue(groupName, name))
				throw new UserException("IDS_YouHaveEnteredAnInvalidGroupName", name);
			if (autoshell.isTrue() && !DialogUtil.checkValue(groupAutoShellDelay, autoshellDelay))
				throw new UserException("IDS_YouHaveEnteredAnInvalidAutoShellDelay", autoshellDelay);
			if (ignoreSwitchTypePanel.getState() && !DialogUtil.checkValue(groupCallType, callType))
				throw new UserException("IDS_PleaseSelectACallType", callType);
		}
		catch (UserException e)
		{
			DialogUtil.messageBox(e);
			showMe();
			return false;
		}
		
		// The checkbox states are written into a copy of the data link, so the group's own link is
		// unchanged until OKClicked. Data-link errors do not make this method return false. They
		// are only stored, and callers read them through getErrors.
		PhoneGroupDataLink tempDataLink = (PhoneGroupDataLink)groupDataLink.copy();
		DialogUtil.getValue((Bool)tempDataLink.get("ARAV1"), arav1);
		DialogUtil.getValue((Bool)tempDataLink.get("ARAV2"), arav2);
		DialogUtil.getValue((Bool)tempDataLink.get("HDLC"), hdlc);
		DialogUtil.getValue((Bool)tempDataLink.get("Shell"), shell);
		DialogUtil.getValue((Bool)tempDataLink.get("AutoShell"), autoshell);
		errorList = tempDataLink.whatsWrong();	

		return true;
	}


	public boolean OKClicked() {
		
		if (allNull)
			return true;
		
		DialogUtil.getValue(groupEnabled, enabled);
		DialogUtil.getValue(groupName, name);
		DialogUtil.getValue(groupARAV1, arav1);
		DialogUtil.getValue(groupARAV2, arav2);
		DialogUtil.getValue(groupHDLC, hdlc);
		DialogUtil.getValue(groupShell, shell);
		DialogUtil.getValue(groupAutoShell, autoshell);
		// If any protocol flag changed, the link's Extra string is cleared. Leaving the flags
		// unchanged keeps it. This relies on each Bool tracking its own modification after
		// getValue.
		if (groupARAV1.isModified() ||
			groupARAV2.isModified() ||
			groupHDLC.isModified() ||
			groupShell.isModified() ||
			groupAutoShell.isModified())
			((ConString)groupDataLink.get("Extra")).setValue("");
		// When autoshell is off, the delay control is not read, so the group keeps its previous
		// delay.
		if (autoshell.isTrue())
			DialogUtil.getValue(groupAutoShellDelay, autoshellDelay);
		// The link object, with its flags now updated, is stored back under DataLink.
		group.set("DataLink", groupDataLink);

		DialogUtil.getValue(groupIgnoreSwitchCallType, ignoreSwitchTypePanel);
		// The call type is stored only when the override is on; otherwise the group's previous
		// call type is kept.
		if (ignoreSwitchTypePanel.isTrue())
			DialogUtil.getValue(groupCallType, callType);
		// ToneDialing is loaded from the whole radio group but saved from the tone button alone.
		// Selecting tone gives true and selecting pulse gives false.
		DialogUtil.getValue(groupToneDialing, tone);
		DialogUtil.getValue(groupTagID, tagID);

		return true;
	}


   /**
    * Returns whatever the most recent successful checkControls stored, or null if none has run or
    * a dispose has cleared it.
    */
   public static ErrorList getErrors()
   {
		return errorList;
	}

	public void dialogDismissed(Dialog d) {
	}

	/**
	 * Needs CreateControls to have run, since it calls methods on every control field. The panels
	 * are disabled as well as their children.
	 */
	public void greyAll() {
		enabled.setEnabled(false);	
		labelname.setEnabled(false);
		name.setEnabled(false);

		dataLinkPanel.setEnabled(false);;
		arav1.setEnabled(false);
		arav2.setEnabled(false);
		hdlc.setEnabled(false);
		shell.setEnabled(false);
		autoshell.setEnabled(false);
		labelautoshellDelay.setEnabled(false);
		autoshellDelay.setEnabled(false);
		labelSeconds.setEnabled(false);

		ignoreSwitchTypePanel.setEnabled(false);
		labelcallType.setEnabled(false);
		callType.setEnabled(false);

		dialTypePanel.setEnabled(false);
		dialType.setEnabled(false);

		labeltagID.setEnabled(false);
		tagID.setEnabled(false);
	}

	/**
	 * The constants 1 and 2 are the selected and deselected states. Events from any other source
	 * are ignored. For example, unticking autoshell gives state 2 and greys the spinner and both
	 * labels, which matches the initial state set in InitialiseControls.
	 */
	public void itemStateChanged(JCItemEvent e) {
		switch (e.getStateChange()) {
			case 1: // selected
				if (e.getSource() == autoshell) {
					labelautoshellDelay.setEnabled(true);
					autoshellDelay.setEnabled(true);
					labelSeconds.setEnabled(true);
				}
				break;
			case 2: // deselected
				if (e.getSource() == autoshell) {
					labelautoshellDelay.setEnabled(false);
					autoshellDelay.setEnabled(false);
					labelSeconds.setEnabled(false);
				}
				break;
		}
	}
		

}
