/*
 * Builds and drives the general settings page of a phone-group dialog for a BRI device: it lays
 * out the controls, fills them from the group's named attributes, validates the entries and writes
 * them back. CreateControls must run before InitialiseControls, which caches each attribute in an
 * inherited field that checkControls and OKClicked later read and update. checkControls validates
 * the name, and validates the autoshell delay and call type only when the control that governs
 * each is set. It then applies the data link checkboxes to a copy and keeps that copy's error
 * list. When the page has no group, every control is greyed and the later steps return at once.
 */
package shiva.nm.dialogs.pg;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import joltz.GroupPanel;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupDataLink;
import shiva.nm.clientconfig.PhoneGroupList;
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
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;

/**
 * Supplies the BRI layout for PGGeneral; the control, attribute and flag fields used below are not
 * declared here, so they come from the superclass.
 */
public class PGGeneralBRIRover extends PGGeneral
{

/*
 *------------------------------------------------------------
 * PGGeneralBRIRover
 *------------------------------------------------------------
 */
public PGGeneralBRIRover( Device d, PhoneGroupList pgList, PhoneGroup g ){

	// No controls are built here; CreateControls builds them separately, so the page exists before
	// its widgets do.
	super( d, pgList, g );

}


/*
 *------------------------------------------------------------
 * CreateControls
 *------------------------------------------------------------
 */
public boolean CreateControls (){

	// Repeated calls return false and build nothing, so the components are never added to the
	// layout twice.
	if( fInitialized )
		return false;

	setLayout( new GridBagLayout() );
	setHelpID( "IDH_PGGeneral" );

	// Picture Panel
	picturePanel = new PicturePanel( bigImage, ResUtil.get("IDS_EnterGeneralDetailsForThisPhoneGroup") );
	// The picture sits in row 0 of the page with a vertical weight of 0.0, so extra height goes to
	// the enabled panel below it, which has a vertical weight of 1.0.
	DialogUtil.constrain( this, picturePanel,
		0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0,
		0, 10, 10, 10);

	// Enabled
	enabled = new TSCheckBoxPanel(ResUtil.get("IDS_PG_EnableGroup"), true);
	enabled.setLayout( new GridBagLayout() );
	// Every later section is placed inside this checkbox panel rather than on the page. That gives
	// a two-column grid: name spans both columns in row 0, data link fills column 0 across rows 1
	// and 2, ignore-switch and dial type stack in column 1, and other spans both columns in row 3.
	DialogUtil.constrain( this, enabled,
		0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 1.0,
		0, 10, 10, 10);


	// Name Panel
	namePanel = new MyPanel();
	namePanel.setLayout( new GridBagLayout() );
	DialogUtil.constrain( enabled, namePanel,
		0, 0, 2, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
		0, 10, 10, 0);

		labelname = new GrayLabel(ResUtil.get("IDS_GroupName:"));
		DialogUtil.constrain( namePanel, labelname,
			0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
			0, 0, 0, 0);

		name = new TSLtdTextField( 30, 30 );
		DialogUtil.constrain( namePanel, name,
			1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
			0, 10, 0, 0);

	// Data Link Panel
	dataLinkPanel = new GroupPanel( ResUtil.get("IDS_DataLink") );
	dataLinkPanel.setLayout( new GridBagLayout() );
	dataLinkPanel.setAlignLeft();
	DialogUtil.constrain( enabled, dataLinkPanel,
		0, 1, 1, 2, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0,
		0, 10, 10, 0);

		hdlc = new TSCheckbox( ResUtil.get("IDS_HDLC") );
		DialogUtil.constrain( dataLinkPanel, hdlc,
			0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
			0, 10, 0, 0);
		shell = new TSCheckbox( ResUtil.get("IDS_Shell") );
		DialogUtil.constrain( dataLinkPanel, shell,
			0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
			0, 10, 0, 0);
		autoshell = new TSCheckbox( ResUtil.get("IDS_Autoshell") );
		// This page is registered for autoshell's item events, so ticking the box after loading
		// reaches its item listener method. InitialiseControls only sets the first enabled state
		// of the delay controls.
		autoshell.addItemListener( this );
		DialogUtil.constrain( dataLinkPanel, autoshell,
			0, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
			0, 10, 0, 0);

		// The delay label, spin box and seconds label share one sub-panel, so they stay on a
		// single row (row 5) under the autoshell checkbox.
		autoshellDelayPanel = new MyPanel();
		autoshellDelayPanel.setLayout( new GridBagLayout() );
		DialogUtil.constrain( dataLinkPanel, autoshellDelayPanel,
			0, 5, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
			0, 10, 0, 0);

			labelautoshellDelay = new GrayLabel(ResUtil.get( "IDS_AutoshellDelay:") );
			DialogUtil.constrain( autoshellDelayPanel, labelautoshellDelay,
				0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
				0, 0, 3, 0);

			autoshellDelay = new TSSpinBox();
			DialogUtil.constrain( autoshellDelayPanel, autoshellDelay,
				1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
				0, 10, 3, 0);
			labelSeconds = new GrayLabel(ResUtil.get("IDS_Seconds"));
			DialogUtil.constrain( autoshellDelayPanel, labelSeconds,
				2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
				0, 5, 3, 0);

	// IgnoreSwitchTypePanel
	ignoreSwitchTypePanel = new TSCheckBoxPanel(ResUtil.get("IDS_IgnoreSwitchsCallType"), false);
	ignoreSwitchTypePanel.setLayout( new GridBagLayout() );
	DialogUtil.constrain( enabled, ignoreSwitchTypePanel,
		1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0,
		0, 10, 10, 10);

		callTypePanel = new MyPanel();
		callTypePanel.setLayout( new GridBagLayout() );
		DialogUtil.constrain( ignoreSwitchTypePanel, callTypePanel,
			0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0,
			0, 10, 3, 0);

			labelcallType = new GrayLabel(ResUtil.get("IDS_CallType:"));
			DialogUtil.constrain( callTypePanel, labelcallType,
				0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
				0, 0, 0, 0);
			callType = new TSComboBox();
			DialogUtil.constrain( callTypePanel, callType,
				1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
				0, 10, 0, 0);

	// Dial type Group
	dialTypePanel = new GroupPanel( ResUtil.get("IDS_DialType") );
	dialTypePanel.setLayout( new GridBagLayout() );
	dialTypePanel.setAlignLeft();
	DialogUtil.constrain( enabled, dialTypePanel,
		1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0,
		0, 10, 10, 10);

		// Pulse and tone form one vertical radio group. Only tone is read back in OKClicked, so
		// the stored value is true exactly when tone dialing is selected.
		dialType = new TSRadioButtonGroup();
		dialType.setOrientation( TSRadioButtonGroup.VERTICAL );
		DialogUtil.constrain( dialTypePanel, dialType,
			0, 0, 1, 1, GridBagConstraints.VERTICAL, GridBagConstraints.WEST, 1.0, 1.0,
			0, 10, 10, 10);

			pulse = new TSRadioButton( ResUtil.get("IDS_PulseDialing") );
			dialType.add( pulse );
			tone = new TSRadioButton( ResUtil.get("IDS_ToneDialing") );
			dialType.add( tone );

    // Other
    otherPanel = new GroupPanel( ResUtil.get("IDS_PG_Other") );
    otherPanel.setLayout( new GridBagLayout() );
    otherPanel.setAlignLeft();
    // Other spans both columns (gridwidth 2) in row 3, under the data link and dial type sections.
    DialogUtil.constrain(enabled, otherPanel, 0, 3, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 10);
    
    labeltagID = new GrayLabel(ResUtil.get("IDS_PG_SyslogMessageAddition:" ));
    DialogUtil.constrain(otherPanel, labeltagID, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

		tagID = new TSComboBox();
    DialogUtil.constrain(otherPanel, tagID, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

  // The flag is set only after every control exists, so greyAll and InitialiseControls never meet
  // a missing control on a later pass.
  fInitialized = true;
  return( true );

}


/*
 *------------------------------------------------------------
 * InitialiseControls
 *------------------------------------------------------------
 */
public boolean InitialiseControls (){

	// Check if there is a group
	if( group == null ){

		// allNull makes checkControls and OKClicked return true at once, because none of the
		// attribute fields are loaded when there is no group.
		allNull = true;
		greyAll();
		return( true );

	}

	// Get group attributes
	groupEnabled = (Bool)group.get( "Enabled" );
	// Each attribute is looked up by its string key and cast. If the group held another type under
	// a key, the cast would throw ClassCastException.
	groupName = (ConString)group.get( "PhoneGroupName" );
	groupDataLink = (PhoneGroupDataLink)group.get( "DataLink" );
	groupAutoShellDelay = (ConInt)group.get( "AutoShellDelay" );
	groupIgnoreSwitchCallType = (Bool)group.get( "IgnoreSwitchCallType" );
	groupCallType = (ConStringTable)group.get( "CallType" );
	groupToneDialing = (Bool)group.get( "ToneDialing" );
	groupTagID = (ConStringTable)group.get( "TagID" );

	// Setup Datalink
	groupARAV1   = (Bool)groupDataLink.get( "ARAV1" );
	// ARAV1 and ARAV2 have no controls on this page. They are cached only so OKClicked can tell
	// whether either was modified.
	groupARAV2   = (Bool)groupDataLink.get( "ARAV2" );
	groupHDLC    = (Bool)groupDataLink.get( "HDLC" );
	groupShell   = (Bool)groupDataLink.get( "Shell" );
	groupAutoShell  = (Bool)groupDataLink.get( "AutoShell" );

	DialogUtil.setValue( groupEnabled, enabled );

	DialogUtil.setValue( groupName, name, labelname );

	DialogUtil.setValue( groupHDLC, hdlc );
	DialogUtil.setValue( groupShell, shell );
	DialogUtil.setValue( groupAutoShell, autoshell );
	// The two labels are passed as friends of the spin box, so they are enabled and disabled along
	// with it.
	Component []friends = { labelautoshellDelay, labelSeconds };
	DialogUtil.setValue( groupAutoShellDelay, autoshellDelay, friends );
	// This runs after the delay value is loaded, so when autoshell is unchecked the spin box and
	// its labels end up disabled whatever setValue left them as.
	if( !autoshell.isTrue() ) {
	    autoshellDelay.setEnabled(false);
	    DialogUtil.disableFriends( friends );
	}
	
	DialogUtil.setValue( groupCallType, callType, labelcallType );
	DialogUtil.setValue( groupIgnoreSwitchCallType, ignoreSwitchTypePanel );
	
	DialogUtil.setValue( groupToneDialing, dialType );
	
	DialogUtil.setValue( groupTagID, tagID, labeltagID );

	return( true );

}


/*
 *------------------------------------------------------------
 * checkControls
 *------------------------------------------------------------
 */
public boolean checkControls (){

	// With no group the attribute fields were never filled, so skipping validation keeps it from
	// reaching unset primitives.
	if( allNull )
		return( true );

	// The checks run in order and the first failure throws. The user therefore sees one message
	// per attempt, and it names the control that failed.
	try{

		// Check the group name in the text field (if check fails a user exception is thrown)
		if( !DialogUtil.checkValue( groupName, name ))
			throw new UserException( "IDS_YouHaveEnteredAnInvalidGroupName", name );

		// The delay is checked only when autoshell is ticked, because OKClicked saves it only
		// then. For example, with autoshell unchecked, a bad delay entry passes here and is never
		// stored.
		if( autoshell.isTrue() && !DialogUtil.checkValue( groupAutoShellDelay, autoshellDelay))
			throw new UserException( "IDS_YouHaveEnteredAnInvalidAutoShellDelay", autoshellDelay );

		if( ignoreSwitchTypePanel.getState() && !DialogUtil.checkValue( groupCallType, callType ))
			throw new UserException( "IDS_PleaseSelectACallType", callType );

	}
	catch( UserException ue ){

		// After the message, showMe brings this page forward and false is returned, so the user
		// can correct the entry.
		DialogUtil.messageBox( ue );
		showMe();
		return( false );

	}

 	// Check the data link with the new settings applied to a copy
 	PhoneGroupDataLink tempDataLink = (PhoneGroupDataLink)groupDataLink.copy();

	// Only the copy receives the three checkbox values, so the cached data link stays as loaded
	// until OKClicked. The ARAV flags in the copy keep their loaded values.
	DialogUtil.getValue( (Bool)tempDataLink.get( "HDLC" ), hdlc );
	DialogUtil.getValue( (Bool)tempDataLink.get( "Shell" ), shell );
	DialogUtil.getValue( (Bool)tempDataLink.get( "AutoShell" ), autoshell );

	// The copy's error list is kept in errorList for the caller, and the method returns true
	// whatever that list holds.
	errorList = tempDataLink.whatsWrong();

	return( true );

}


/*
 *------------------------------------------------------------
 * OKClicked
 *------------------------------------------------------------
 */
public boolean OKClicked (){

	// Nothing to do if no group
	if( allNull )
		return( true );

	DialogUtil.getValue( groupEnabled, enabled );

	DialogUtil.getValue( groupName, name );

	DialogUtil.getValue( groupHDLC, hdlc );
	DialogUtil.getValue( groupShell, shell );
	DialogUtil.getValue( groupAutoShell, autoshell );
	// If any of the five data link flags reports a modification, the Extra string is cleared to
	// "". For example, changing only HDLC from false to true still empties Extra.
	if( ((Primitive)groupARAV1).isModified() || ((Primitive)groupARAV2).isModified() ||
	    ((Primitive)groupHDLC).isModified() || ((Primitive)groupShell).isModified() ||
	    ((Primitive)groupAutoShell).isModified() )
		((ConString)groupDataLink.get( "Extra" )).setValue( "" );

	// With autoshell unchecked, the previously stored delay is left untouched, which matches the
	// validation in checkControls.
	if( autoshell.isTrue() )
		DialogUtil.getValue( groupAutoShellDelay, autoshellDelay );

	// groupDataLink was changed in place above, and this call stores it back under the DataLink
	// key after those changes.
	group.set( "DataLink", groupDataLink );

	DialogUtil.getValue( groupIgnoreSwitchCallType, ignoreSwitchTypePanel );
	// The call type is saved only while the ignore-switch panel is set, mirroring the getState
	// test in checkControls; otherwise the old call type is kept.
	if( ignoreSwitchTypePanel.isTrue() )
		DialogUtil.getValue( groupCallType, callType );

	// Only the tone button is read, so selecting pulse stores false.
	DialogUtil.getValue( groupToneDialing, tone );
	
	DialogUtil.getValue( groupTagID, tagID );

	return( true );

}


/**
 * Disables every label, field and section panel without changing any value; InitialiseControls
 * uses it when there is no group to edit.
 */
public void greyAll ()
{

	enabled.setEnabled( false );
	labelname.setEnabled( false );
	name.setEnabled( false );
	dataLinkPanel.setEnabled( false );
	hdlc.setEnabled(false);
	shell.setEnabled(false);
	autoshell.setEnabled(false);
	labelautoshellDelay.setEnabled(false);
	autoshellDelay.setEnabled(false);
	labelSeconds.setEnabled(false);
	ignoreSwitchTypePanel.setEnabled( false );
	labelcallType.setEnabled( false );
	callType.setEnabled( false );
	dialTypePanel.setEnabled( false );
	dialType.setEnabled(false);
	labeltagID.setEnabled( false );
	tagID.setEnabled( false );

}

}
