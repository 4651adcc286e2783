/*
 * Builds a general-preferences page with a picture header, a selection group holding two
 * checkboxes and a user-list group holding two radio buttons, then loads and saves their states
 * through the shared Preferences object. CreateControls must run before InitialiseControls or
 * OKClicked, since those use the control fields it creates. All three stored values default to
 * false. checkControls always accepts.
 */
package com.pelberel.nm.frontend.dialogs.preferences;

import com.pelberel.nm.frontend.Preferences;
import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import joltz.GroupPanel;

import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

// General (user list retrieval and selection handling) Preferences dialog implementation
public class PrefGeneral extends DialogPanel
{
	/* Data Members */
	boolean fInitialized = false;
	
	/* Child controls and subpanels */
	PicturePanel	picturePanel;
	Image			bigImage;
	MyPanel 		mainPanel;
	GroupPanel 		selectionPanel;
	TSCheckbox 		openLast;
	TSCheckbox		cacheDevices;
	TSRadioButtonGroup 	userListGroup;
	TSRadioButton 	retrieveOnOpen;
	TSRadioButton 	dontRetrieveOnOpen;
	
	// Reference to the object containing preference persistence code
	Preferences preferences;
				
	/**
	 * The Preferences reference is kept for InitialiseControls and OKClicked. The image is loaded
	 * here so that CreateControls can hand it to the picture panel.
	 */
	public PrefGeneral(Preferences _preferences)
	{
		// Call the superclass constructor
		super("IDH_PrefGeneral");
		
		preferences = _preferences;
		
		// Load the big image
		bigImage = DialogUtil.getImage("IDR_Preferences32");
	}

	public boolean CreateControls()
	{
		// Guards against a second call adding a duplicate set of controls; returning false tells
		// the caller that nothing was built.
		if (fInitialized)
			return false;
		
		// Set the dialog layout to GridBag
		setLayout(new GridBagLayout());
		
		picturePanel = new PicturePanel(bigImage,ResUtil.get("IDS_SelectGeneralPreferences",ResUtil.get("IDS_ShivaNetManager")));
		DialogUtil.constrain(this,picturePanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,0.0,10,10,10,10);
		
		// Create the main panel
		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this,mainPanel,0,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTH,1.0,1.0,0,10,10,10);

		// Create the selection panel
		selectionPanel = new GroupPanel(ResUtil.get("IDS_SelectionPreferences"));
		selectionPanel.setLayout(new GridBagLayout());
		selectionPanel.setAlignLeft();
		DialogUtil.constrain(mainPanel,selectionPanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTH,1.0,1.0,0,0,10,0);

		openLast = new TSCheckbox(ResUtil.get("IDS_OpenLastSelection",ResUtil.get("IDS_ShivaNetManager")));
		DialogUtil.constrain(selectionPanel,openLast,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);
		
		cacheDevices = new TSCheckbox(ResUtil.get("IDS_CacheDevices"));
		DialogUtil.constrain(selectionPanel,cacheDevices,0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);
		
		// Create the UserList panel and its radio buttons
		GroupPanel retrieveUserList = new GroupPanel(ResUtil.get("IDS_RetrieveUserList"));
		retrieveUserList.setLayout(new GridBagLayout());
		retrieveUserList.setAlignLeft();
		DialogUtil.constrain(mainPanel,retrieveUserList,0,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,0,0,0);
		
		// Putting both buttons in one group lets them act as a vertical either/or choice between
		// retrieving and not retrieving the user list.
		userListGroup = new TSRadioButtonGroup();
		userListGroup.setOrientation(TSRadioButtonGroup.VERTICAL);
		retrieveOnOpen = new TSRadioButton(ResUtil.get("IDS_RetrieveUserListOnOpen"));
		dontRetrieveOnOpen = new TSRadioButton(ResUtil.get("IDS_DontRetrieveUserListOnOpen"));
		userListGroup.add(retrieveOnOpen);
		userListGroup.add(dontRetrieveOnOpen);
		
		DialogUtil.constrain(retrieveUserList,userListGroup,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);
		
		// Set the initialised flag
		fInitialized = true;
		return true;
	}

	/**
	 * Defaults of false apply when an entry is absent, so a fresh profile starts with both
	 * checkboxes clear and "don't retrieve" selected.
	 */
	public boolean InitialiseControls()
	{
		// Set the state of the checkboxes
		cacheDevices.setState(preferences.getEntry("CacheDevices",false));
		// The openLast checkbox is persisted under the "OpenDevices" key, and OKClicked must use
		// the same key.
		openLast.setState(preferences.getEntry("OpenDevices",false));
		
		// Set the state of the radio buttons
		retrieveOnOpen.setState(preferences.getEntry("UserListOnOpen",false));
		// The second button is derived from the first so exactly one is on. For example, if the
		// stored value is true, retrieveOnOpen is on and dontRetrieveOnOpen is off.
		dontRetrieveOnOpen.setState(!retrieveOnOpen.isTrue());
		
		return true; 	
	}
	
	/**
	 * Checkboxes and radio buttons cannot hold invalid input, so there is nothing to reject here.
	 */
	public boolean checkControls()
	{
		// Return true to indicate the control values are valid.
		return true;				
	}
	
	public boolean OKClicked()
	{
		preferences.setEntry("CacheDevices",cacheDevices.isTrue());
		preferences.setEntry("OpenDevices",openLast.isTrue());
		// Only retrieveOnOpen is stored; the state of dontRetrieveOnOpen is rebuilt from it by
		// InitialiseControls on the next load.
		preferences.setEntry("UserListOnOpen",retrieveOnOpen.isTrue());
		return true;
	}
}
