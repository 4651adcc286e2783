package com.pelberel.nm.frontend.dialogs.preferences;

import com.pelberel.nm.frontend.Preferences;
import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import joltz.GroupPanel;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.DigitsOnlyString;
import shiva.nm.primitives.IntLimits;

// Discovery Preferences dialog implementation
public class PrefDiscovery extends DialogPanel
{
	/* Data Members */
	boolean fInitialized = false;
	
	/* Child controls and subpanels */
	PicturePanel	picturePanel;
	Image			bigImage;
	MyPanel			mainPanel;
	GroupPanel 		communityPanel;
	GrayLabel		communityLabel;
	TSLtdTextField 	community;
	GrayLabel 		timeoutLabel;
	TSSpinBox 		timeout;
	GrayLabel 		secondsLabel;
	
	// Reference to the object containing preference persistence code
	Preferences preferences;
				
	/**
	 * Keeps the shared Preferences object; every read and write on this page goes through it. The
	 * image is loaded here so CreateControls can use it.
	 */
	public PrefDiscovery(Preferences _preferences)
	{
		// Call the superclass constructor
		super("IDH_PrefDiscovery");
		
		preferences = _preferences;
		
		// Load the big image
		bigImage = DialogUtil.getImage("IDR_Preferences32");
	}

	/**
	 * Builds the control tree only once. A repeat call returns false so nothing is added twice.
	 * The other methods use the fields set here, so this must run first.
	 */
	public boolean CreateControls()
	{
		if (fInitialized)
			return false;
		
		// Set the dialog layout to GridBag
		setLayout(new GridBagLayout());
		
		picturePanel = new PicturePanel(bigImage,ResUtil.get("IDS_SelectDiscoveryPreferences",ResUtil.get("IDS_ShivaNetManager")));
		DialogUtil.constrain(this,picturePanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,0.0,10,10,10,10);
		
		// Create the main panel
		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());
		// Weight 1.0 lets the main panel take the spare vertical space, while the picture panel
		// (weight 0.0) keeps its own height.
		DialogUtil.constrain(this,mainPanel,0,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTH,1.0,1.0,0,10,10,10);

		// Create the discovery group panel
		communityPanel = new GroupPanel(StringTable.get("IDS_DiscoveryPreferences"));
		communityPanel.setAlignLeft();
		communityPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(mainPanel,communityPanel,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.WEST,1.0,1.0,10,0,0,0);

		// Add the community name label
		communityLabel = new GrayLabel(StringTable.get("IDS_SNMPCommunityName:"));
		DialogUtil.constrain(communityPanel,communityLabel,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,5,10,5,0);

		// Add the community name textfield
		community = new TSLtdTextField(20,256);
		// Spans two columns, so the text field lines up with both the spinbox column and the
		// seconds-label column in row 1.
		DialogUtil.constrain(communityPanel,community,1,0,2,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,5,10,5,0);

		// Add the timeout label
		timeoutLabel = new GrayLabel(StringTable.get("IDS_DiscoveryTimeout:"));
		DialogUtil.constrain(communityPanel,timeoutLabel,0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,5,10,5,0);
		
		// Add the spin control
		timeout = new TSSpinBox();
		// Accepted timeout range is 1 to 300. checkControls reads these bounds back through
		// getMinimum and getMaximum, so changing them here also changes the validation.
		IntLimits limits = new IntLimits(1,300);
		
		timeout.setLimits(limits);
				
		DialogUtil.constrain(communityPanel,timeout,1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,5,10,5,0);
		
		// Add the seconds label
		secondsLabel = new GrayLabel(StringTable.get("IDS_Seconds"));
		DialogUtil.constrain(communityPanel,secondsLabel,2,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);
				
		// Set the initialised flag
		fInitialized = true;
		return true;
	}

	/**
	 * The second argument of getEntry is the fallback: community "public" and timeout 10 when
	 * nothing is stored.
	 */
	public boolean InitialiseControls()
	{
		// Set the state of the TSLtdTextField
		community.setText(preferences.getEntry("CommunityName","public"));
		
		// Set the timeout spinbox
		timeout.setValue(preferences.getEntry("DiscoveryTimeout",10));
			
		return true; 	
	}
	
	/**
	 * Returns false after showing the message and calling showMe, so the caller can keep the
	 * dialog open.
	 */
	public boolean checkControls()
	{
		// Create a test string for validating the spinbox contents
		DigitsOnlyString testTimeout = new DigitsOnlyString(timeout.getValue());

		try
		{
			// If the text control is empty
			if (community.getText().equals(""))
			{
				// Throw an exception
				throw new UserException("IDS_YouMustEnterASNMPCommunityName",community);
			}
			// Or the timeout spinbox is invalid
			if ((!testTimeout.isValid(testTimeout.getValue())) || ((!DigitsOnlyString.greaterThanOrEqual(timeout.getValue(),String.valueOf(timeout.getMinimum()))) || (!DigitsOnlyString.lessThanOrEqual(timeout.getValue(),String.valueOf(timeout.getMaximum())))))
			{
				// Throw an exception
				throw new UserException("IDS_YouHaveEnteredAnInvalidDiscoveryTimeout",timeout);
			}
		}
		catch (UserException x)
		{
			DialogUtil.messageBox(x);
			showMe();
			return false;
		}
		
		// Return true to indicate the control values are valid.
		return true;				
	}
	
	/**
	 * Stores the values as they are, with no checks of its own, so checkControls must have
	 * returned true first. The keys must match those read in InitialiseControls.
	 */
	public boolean OKClicked()
	{
		preferences.setEntry("CommunityName",community.getText());
		preferences.setEntry("DiscoveryTimeout",timeout.getValue());
		return true;
	}
}
