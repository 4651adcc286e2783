package com.pelberel.nm.frontend.dialogs.preferences;

import com.pelberel.nm.frontend.Preferences;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import joltz.GroupPanel;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.DigitsOnlyString;
import shiva.nm.primitives.IntLimits;
import shiva.nm.primitives.PasswordCache;

// Password (how passwords are cached, and a button to clear the cache immediately) Preferences dialog implementation
public class PrefPassword extends DialogPanel implements ActionListener, JCItemListener
{
	/* Data Members */
	boolean fInitialized = false;
	
	/* Child controls and subpanels */
	PicturePanel	picturePanel;
	Image			bigImage;
	MyPanel			mainPanel;
	GroupPanel 		passwordCache;
	TSRadioButton 	never;
	TSRadioButton 	timeout;
	TSRadioButtonGroup 	cacheTimeouts;
	TSSpinBox 		timeoutAmount;
	Button 			clearCache;
	
	// Reference to the object containing preference persistence code
	Preferences preferences;

	// Reference to the real domain object containing logic to work with the password cache
	PasswordCache realPasswordCache;
			
	/**
	 * The cache object is shared. Every clear on this page locks on the object itself, so other
	 * code must lock on the same object to be excluded.
	 */
	public PrefPassword(Preferences _preferences,PasswordCache _realPasswordCache)
	{
		// Call the superclass constructor
		super("IDH_PrefPassword");
		
		preferences = _preferences;
		realPasswordCache = _realPasswordCache;
		
		// Load the big image
		bigImage = DialogUtil.getImage("IDR_Preferences32");
	}

	public boolean CreateControls()
	{
		if (fInitialized)
			return false;
		
		// Set the dialog layout to GridBag
		setLayout(new GridBagLayout());
		
		picturePanel = new PicturePanel(bigImage,ResUtil.get("IDS_SelectPasswordPreferences",ResUtil.get("IDS_ShivaNetManager")));
		DialogUtil.constrain(this,picturePanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,0.0,10,10,10,10);
		
		// Create the main panel
		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this,mainPanel,0,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTH,1.0,1.0,0,10,10,10);

		// Create the cache panel
		GroupPanel passwordCache = new GroupPanel(ResUtil.get("IDS_TimeHeldInCache"));
		passwordCache.setLayout(new GridBagLayout());
		passwordCache.setAlignLeft();
		DialogUtil.constrain(mainPanel,passwordCache,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.WEST,1.0,0.0,0,0,0,0);

		// Create the groups radio buttons
		cacheTimeouts = new TSRadioButtonGroup();
		// The buttons below are placed directly into the passwordCache grid, in rows 0 and 1. The
		// group itself is never added to any container here.
		cacheTimeouts.dontUsePanel();
		never = new TSRadioButton(ResUtil.get("IDS_NeverCachePasswords"));
		never.addItemListener(this);
		DialogUtil.constrain(passwordCache,never,0,0,2,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
		timeout = new TSRadioButton(ResUtil.get("IDS_MaximumMinutesInCache"));
		timeout.addItemListener(this);
		DialogUtil.constrain(passwordCache,timeout,0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
			
		// Add the radio group to the one (invisible) panel
		cacheTimeouts.add(never);
		cacheTimeouts.add(timeout);

		// Create the timeout spinbox
		timeoutAmount = new TSSpinBox();
		// Cache time runs from 1 to 240 minutes. checkControls takes its bounds from these limits.
		IntLimits limits = new IntLimits(1,240);
		
		timeoutAmount.setLimits(limits);
		DialogUtil.constrain(passwordCache,timeoutAmount,1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,3,0);
			
		clearCache = new Button(ResUtil.get("IDS_ClearPasswords"));
		clearCache.addActionListener(this);
		DialogUtil.constrain(mainPanel,clearCache,0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.EAST,1.0,1.0,10,0,3,0);
		
		// Set the initialised flag
		fInitialized = true;
		return true;
	}

	/**
	 * Reads the "PasswordCache" section: "Never" falls back to false and "Timeout" to 30. The
	 * spinbox is enabled only in timeout mode.
	 */
	public boolean InitialiseControls()
	{
		// Set the state of the radio buttons
		never.setState(preferences.getEntry("PasswordCache","Never",false));
		timeout.setState(!never.isTrue());
		
		// Set the state of the numeric spinbox
		timeoutAmount.setValue(preferences.getEntry("PasswordCache","Timeout",30));
		
		// Enable corresponding controls
		enableSpinBox(timeout.isTrue());
		
		return true; 	
	}
	
	/**
	 * Checks the minutes only when timeout is selected. When "never" is selected, the spinbox
	 * content is accepted without checks.
	 */
	public boolean checkControls()
	{
		if (timeout.isTrue())
		{
			// Create a test string
			DigitsOnlyString testTimeout = new DigitsOnlyString(timeoutAmount.getValue());

			try
			{
				if ((!testTimeout.isValid(testTimeout.getValue())) || ((!DigitsOnlyString.greaterThanOrEqual(timeoutAmount.getValue(),String.valueOf(timeoutAmount.getMinimum()))) || (!DigitsOnlyString.lessThanOrEqual(timeoutAmount.getValue(),String.valueOf(timeoutAmount.getMaximum())))))
				{
					// Throw an exception
					throw new UserException("IDS_YouHaveEnteredAnInvalidCacheMinutes",timeoutAmount);
				}
			}
			catch (UserException x)
			{
				DialogUtil.messageBox(x);
				showMe();
				return false;
			}
		}
		
		// Return true to indicate the control values are valid.
		return true;				
	}
	
	public boolean OKClicked()
	{
		// Choosing "never" also empties the cache at OK, not just future caching. The timeout is
		// saved only when timeout is selected, so any earlier stored value stays as it was.
		preferences.setEntry("PasswordCache","Never",never.isTrue());
		if (never.isTrue())
		{
			synchronized (realPasswordCache)
			{
				realPasswordCache.clear();
			}
		}
		if (timeout.isTrue())
			preferences.setEntry("PasswordCache","Timeout",timeoutAmount.getValue());
		return true;
	}
	
	/**
	 * Clears the cache at once, whether or not the dialog is later confirmed. The button is then
	 * disabled, and nothing shown here enables it again.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// Clear cache pressed
		if (ae.getSource() == clearCache)
		{
			// Clear the real PasswordCache object
			synchronized(realPasswordCache)
			{
				realPasswordCache.clear();
			}
			// Disable the Clear button
			clearCache.setEnabled(false);
		}
	}
	
	/**
	 * Both buttons lead to the same update, because selecting one deselects the other. Either way
	 * the spinbox follows timeout's state.
	 */
	public void itemStateChanged(JCItemEvent ie)
	{
		if (ie.getSource() == never)
		{
			enableSpinBox(timeout.isTrue());
		}
		else if (ie.getSource() == timeout)
		{
			enableSpinBox(timeout.isTrue());
		}
	}
	
	public void enableSpinBox(boolean enable)
	{
		timeoutAmount.setEnabled(enable);
	}
}
