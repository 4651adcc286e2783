/*
 * Edits the connection settings of one LAN-to-LAN site: the remote username and password, how
 * connection attempts are retried, and a time limit on each connection. The host must call
 * CreateControls before InitialiseControls, which copies the site's configuration objects into the
 * controls and keeps references to them in the site* fields. checkControls later validates the
 * edited controls against those same objects, and OKClicked writes the values back into them.
 * Checkbox and radio events go through itemStateChanged to greyRelevantControls. The enabled state
 * that method sets decides which values are validated and saved.
 */
package shiva.nm.dialogs.lantolan;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.LtoLSite;
import shiva.nm.clientconfig.LtoLSiteList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.EncryptedConfigPassword;
import shiva.nm.primitives.IntLimits;

public class SiteConnections extends DialogPanel
  implements DialogClient, ActionListener, JCItemListener
{

    /**
     * Guards CreateControls so the controls are built once; any later call returns false without
     * touching the layout.
     */
    boolean fInitialized = false;
    /**
     * Set when the panel was given no site; checkControls and OKClicked then return true at once,
     * so nothing is validated or written.
     */
    boolean allNull = false;
    static ErrorList errorList;

    Device dev;
    LtoLSiteList siteList;
    LtoLSite site;

    /**
     * Configuration objects looked up by key on the site in InitialiseControls. checkControls
     * validates against them and OKClicked writes back into them, so they must be set before
     * either runs.
     */
    ConString siteUserName;
    EncryptedConfigPassword	siteUserPassword;
    ConInt	siteMaxConnect;

    Bool	siteNeverRetry;
    Bool	sitePersistent;
    ConInt	siteConnectTries;
    ConInt	siteInitialConnectTryWait;
    ConInt	siteMaxConnectTryWait;

    PicturePanel picturePanel;
    Image bigImage;
    MyPanel controlsPanel;

    GroupPanel usernamePanel;
    GrayLabel labeluserName;
    TSLtdTextField	userName;
    GrayLabel labeluserPassword;
    TSLtdTextField	userPassword;
    GrayLabel labelconfirm;
    TSLtdTextField	confirm;
    
    GroupPanel connectionAttemptsPanel;
    TSCheckbox neverRetry;
    TSCheckbox persistent;
    MyPanel numberOfAttemptsPanel;
    GrayLabel labelconnectTries;
    TSSpinBox connectTries;
    GrayLabel labelinitialConnectTryWait;
    TSSpinBox initialConnectTryWait;
    GrayLabel labelmaxConnectTryWait;
    TSSpinBox maxConnectTryWait;

    GroupPanel connectionTimePanel;
    MyPanel subPanel;
    TSRadioButtonGroup connectionTime;
    TSRadioButton unlimited;
    TSRadioButton finite;
    TSSpinBox maxConnect;
    
    /**
     * Uses reflection to null every field declared by the runtime class, static errorList
     * included, before delegating to the superclass. A field that cannot be set throws, and the
     * empty catch skips it so the rest are still cleared.
     */
    public boolean dispose()
	{
		Field[] refs = getClass().getDeclaredFields();
		
		for(int i = 0; i < refs.length; i++)
			{
				try
					{
						refs[i].set(this, null);
					}
				catch(Exception e){}
			}

		return super.dispose();
	}

    /**
     * Only stores the device, list and site and starts loading the banner image; no controls exist
     * until CreateControls runs.
     */
    public SiteConnections(Device d, LtoLSiteList sList, LtoLSite s)
    {
        dev = d;
        siteList = sList;
        site = s;

		// The image file name comes from the string table, and DialogUtil turns it into a URL
		// before the toolkit loads it.
		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_LANTOLAN32")));
    }

    /**
     * Builds every control once and places it with GridBagLayout; values are filled in later by
     * InitialiseControls.
     */
    public boolean CreateControls()
    {
        if(fInitialized) return false;

        setLayout(new GridBagLayout());

        setHelpID("IDH_LtLConnections");

        // The picture banner takes row 0. The controls panel takes row 1 with both weights at 1.0
        // so it absorbs any extra space.
        picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_EnterConnectionDetails"));
        DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE,
            GridBagConstraints.NORTHWEST, 1.0, 0, 10, 10, 10, 10);

        controlsPanel = new MyPanel();
        controlsPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(this, controlsPanel,
				 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 
				 1.0, 1.0, 0, 10, 10, 10);
        
        // Username/password panel

        usernamePanel = new GroupPanel(StringTable.get("IDS_Username/Password"));
        usernamePanel.setAlignLeft();
        usernamePanel.setLayout(new GridBagLayout());

        // Inside controlsPanel, the username group sits at (0,0) and the connection-time group at
        // (1,0). The attempts group fills row 1, spanning both columns.
        DialogUtil.constrain(controlsPanel, usernamePanel,
            0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1, 1,
            0, 0, 10, 0);

        labeluserName = new GrayLabel(StringTable.get("IDS_RemoteUsername:"));
        DialogUtil.constrain(usernamePanel, labeluserName,
				 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1,
				 0, 10, 0, 0);

        userName = new TSLtdTextField(16, 48);
        DialogUtil.constrain(usernamePanel, userName,
				 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1,
				 0, 10, 0, 0);

        labeluserPassword = new GrayLabel(StringTable.get("IDS_Password:"));
        DialogUtil.constrain(usernamePanel, labeluserPassword,
				 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1,
				 0, 10, 0, 0);

        userPassword = new TSLtdTextField(16, 16);
        // Both password fields echo '*' so typed characters are hidden.
        userPassword.setEchoChar('*');
        // Only the password field registers this panel this way; actionPerformed checks for it as
        // the event source to re-enable confirm.
        userPassword.addTristateListener(this);
        DialogUtil.constrain(usernamePanel, userPassword,
				     1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1,
				     0, 10, 0, 0);

        labelconfirm = new GrayLabel(StringTable.get("IDS_Confirm:"));
        DialogUtil.constrain(usernamePanel, labelconfirm,
				 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1,
				 0, 10, 0, 0);

        confirm = new TSLtdTextField(16, 16);
        confirm.setEchoChar('*');
        DialogUtil.constrain(usernamePanel, confirm,
				 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1,
				 0, 10, 0, 0);
        
        // Connection attempts panel
        
        connectionAttemptsPanel = new GroupPanel(StringTable.get("IDS_ConnectionAttempts"));
        connectionAttemptsPanel.setAlignLeft();
        connectionAttemptsPanel.setLayout(new GridBagLayout());

        DialogUtil.constrain(controlsPanel, connectionAttemptsPanel,
            0, 1, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1, 1,
            0, 0, 0, 0);

        neverRetry = new TSCheckbox(StringTable.get("IDS_DontRetry"));
        // Both retry checkboxes report to itemStateChanged, which falls through to
        // greyRelevantControls to re-evaluate which retry fields are usable.
        neverRetry.addItemListener(this);
        DialogUtil.constrain(connectionAttemptsPanel, neverRetry,
            0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1,
            0, 10, 0, 0);

        persistent = new TSCheckbox(StringTable.get("IDS_RetryUntilAnAttemptIsSuccessful"));
        persistent.addItemListener(this);
        DialogUtil.constrain(connectionAttemptsPanel, persistent,
            0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1,
            0, 10, 0, 0);
        
        numberOfAttemptsPanel = new MyPanel();
        numberOfAttemptsPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(connectionAttemptsPanel, numberOfAttemptsPanel,
            0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1,
            0, 10, 0, 0);
        
        labelconnectTries = new GrayLabel(StringTable.get("IDS_NumberOfAttempts:"));
        DialogUtil.constrain(numberOfAttemptsPanel, labelconnectTries,
            0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1,
            0, 0, 3, 0);
        connectTries = new TSSpinBox();
        DialogUtil.constrain(numberOfAttemptsPanel, connectTries,
            1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1,
            0, 10, 3, 0);

        labelinitialConnectTryWait = new GrayLabel(StringTable.get("IDS_InitialSecondsBetweenAttempts:"));
        DialogUtil.constrain(numberOfAttemptsPanel, labelinitialConnectTryWait,
            0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1,
            0, 0, 3, 0);
        initialConnectTryWait = new TSSpinBox();
        DialogUtil.constrain(numberOfAttemptsPanel, initialConnectTryWait,
            1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1,
            0, 10, 3, 0);


        labelmaxConnectTryWait = new GrayLabel(StringTable.get("IDS_MaximumSecondsBetweenAttempts:"));
        DialogUtil.constrain(numberOfAttemptsPanel, labelmaxConnectTryWait,
            0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1,
            0, 0, 3, 0);
        maxConnectTryWait = new TSSpinBox();
        DialogUtil.constrain(numberOfAttemptsPanel, maxConnectTryWait,
            1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1,
            0, 10, 3, 0);

        // Time limit panel
        
        connectionTimePanel = new GroupPanel(StringTable.get("IDS_ConnectionTime"));
        connectionTimePanel.setAlignLeft();
        connectionTimePanel.setLayout(new GridBagLayout());

        DialogUtil.constrain(controlsPanel, connectionTimePanel,
				 1, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1, 1,
				 0, 10, 10, 0);

        connectionTime = new TSRadioButtonGroup();
        connectionTime.dontUsePanel();
	
        unlimited = new TSRadioButton(StringTable.get("IDS_Unlimited"));
        // The two radio buttons also report to itemStateChanged, which enables the minutes spin
        // box only for the finite choice.
        unlimited.addItemListener(this);
        DialogUtil.constrain(connectionTimePanel, unlimited,
            0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
				 0.0, 1.0, 0, 10, 0, 0);

        finite = new TSRadioButton(StringTable.get("IDS_MaximumNumberOfMinutes:"));
        finite.addItemListener(this);
        DialogUtil.constrain(connectionTimePanel, finite,
				 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
				 0, 1, 0, 10, 3, 0);

        // Grouping happens after both buttons are placed; InitialiseControls and OKClicked query
        // and set tristate on the group rather than on the buttons.
        connectionTime.add(unlimited);
        connectionTime.add(finite);
        
        maxConnect = new TSSpinBox();
        DialogUtil.constrain(connectionTimePanel, maxConnect,
				 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
				 1.0, 1.0, 0, 10, 3, 0);

        // Marked only after every control exists, so a failure part-way leaves the panel able to
        // try again.
        fInitialized = true;

        return true;
    }

    /**
     * Copies the site's stored values into the controls; with no site it greys everything and sets
     * allNull instead.
     */
    public boolean InitialiseControls()
    {
		if(site == null)
			{
				allNull = true;
				greyAll();
				return true;
			}

		// Values are fetched by key and cast to their expected types; only MaxConnect is checked
		// for null below.
		siteUserName = (ConString)site.get("UserName");
		siteUserPassword = (EncryptedConfigPassword)site.get("UserPassword");
		siteMaxConnect = (ConInt)site.get("MaxConnect");
		siteNeverRetry = (Bool) site.get("NeverRetry");
		sitePersistent = (Bool) site.get("Persistent");		
		siteConnectTries = (ConInt) site.get("ConnectTries");
		siteInitialConnectTryWait = (ConInt) site.get("InitialConnectTryWait");
		siteMaxConnectTryWait = (ConInt) site.get("MaxConnectTryWait");

		DialogUtil.setValue(siteUserName, userName, labeluserName);
		DialogUtil.setValue(siteUserPassword, userPassword, labeluserPassword);
		// A tristate password leaves confirm empty and disabled; checkControls skips the match
		// test in that case, and actionPerformed re-enables confirm later.
		if(!siteUserPassword.isTristate())
			{
				DialogUtil.setValue(siteUserPassword, confirm, labelconfirm);
			}
		else
			{
				confirm.setText("");
				confirm.setEnabled(false);
				labelconfirm.setEnabled(false);
			}

		if(siteMaxConnect != null)
		{
			// The lower limit is 1 because 0 is shown by the Unlimited button instead. E.g. a
			// stored 0 selects Unlimited and parks the spin box at 1 disabled, while a stored 30
			// selects the finite button with 30 enabled.
			IntLimits connectionLimits = new IntLimits(1, siteMaxConnect.getLimits().high);
			maxConnect.setLimits(connectionLimits);

			if(siteMaxConnect.isTristate())
			{
				// A tristate value selects neither button, so OKClicked will leave the stored
				// value as it is unless the user picks one.
				connectionTime.setTristate();
				maxConnect.setValue(1);
				maxConnect.setEnabled(false);
			}
			else
			{
				if(siteMaxConnect.getValue() == 0) {
					unlimited.setState(true);
					maxConnect.setValue(1);
					maxConnect.setEnabled(false);
				}	
				else {
					finite.setState(true);
					maxConnect.setValue(siteMaxConnect.getValue());
					maxConnect.setEnabled(true);
				}
			}
		}
		else
		{
			// When the site has no MaxConnect entry, the time group is disabled and the spin box
			// gets placeholder limits of 1 to 10.
			connectionTimePanel.setEnabled(false);
			connectionTime.setEnabled(false);
			IntLimits tmpLim = new IntLimits(1, 10);
			maxConnect.setLimits(tmpLim);
			maxConnect.setEnabled(false);
		}

		DialogUtil.setValue(siteNeverRetry, neverRetry);
		DialogUtil.setValue(sitePersistent, persistent);
		DialogUtil.setValue(siteConnectTries, connectTries, labelconnectTries);
		DialogUtil.setValue(siteInitialConnectTryWait, initialConnectTryWait, labelinitialConnectTryWait);
		DialogUtil.setValue(siteMaxConnectTryWait, maxConnectTryWait, labelmaxConnectTryWait);

		// Runs after the checkboxes are loaded so the retry fields start greyed to match the
		// stored NeverRetry and Persistent values.
		greyRelevantControls();
		
      return true;
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing its message, calling
     * showMe and returning false. A return of true means all checked fields passed.
     */
    public boolean checkControls()
    {
		if(allNull) return true;

		try 
			{
				if(!DialogUtil.checkValue(siteUserName, userName))
					throw new UserException("IDS_YouHaveEnteredAnInvalidUserName", userName);

				// The match test only runs when the password is not tristate; a tristate password
				// has an empty, disabled confirm field.
				if((!userPassword.isTristate()) &&
               !userPassword.getText().equals(confirm.getText()))
					throw new UserException("IDS_PasswordAndConfirmDoNotMatch", userPassword);				
				
				if(!(DialogUtil.checkValue(siteUserPassword, userPassword)))
					throw new UserException("IDS_YouHaveEnteredAnInvalidPassword", userPassword);
				// Disabled controls are skipped, e.g. the minutes spin box while Unlimited is
				// chosen. This matches OKClicked, which only saves enabled fields.
				if(maxConnect.isEnabled())
					if(!(DialogUtil.checkValue(siteMaxConnect, maxConnect)))
						throw new UserException("IDS_YouHaveEnteredAnInvalidMaxConnect", maxConnect);
				if(connectTries.isEnabled())
					if(!(DialogUtil.checkValue(siteConnectTries, connectTries)))
						throw new UserException("IDS_YouHaveEnteredAnInvalidConnectTries", connectTries);
				if(initialConnectTryWait.isEnabled())
					if(!(DialogUtil.checkValue(siteInitialConnectTryWait, initialConnectTryWait)))
						throw new UserException("IDS_YouHaveEnteredAnInvalidInitialConnectTryWait", initialConnectTryWait);
				if(maxConnectTryWait.isEnabled())
					if(!(DialogUtil.checkValue(siteMaxConnectTryWait, maxConnectTryWait)))
						throw new UserException("IDS_YouHaveEnteredAnInvalidMaxConnectTryWait", maxConnectTryWait);

				return true;
			}
		catch(UserException e)
			{
				DialogUtil.messageBox(e);
				showMe();
				return false;
			}
	}

    /**
     * Writes control values back into the site's configuration objects and always returns true. It
     * relies on checkControls having accepted them first.
     */
    public boolean OKClicked()
    {
		if(allNull) return true;

		DialogUtil.getValue(siteUserName, userName);
		DialogUtil.getValue(siteUserPassword, userPassword);

		// If the user never picked a radio button, the group stays tristate and the stored
		// MaxConnect is left alone. Otherwise its tristate flag is cleared and Unlimited stores 0.
		if(siteMaxConnect != null && !connectionTime.isTristate())
			{
				siteMaxConnect.setTristate(false);
				if (unlimited.isTrue())
					siteMaxConnect.setValue(0);
				else {
					DialogUtil.getValue(siteMaxConnect, maxConnect);
				}
			}

		// Only enabled controls are saved. With NeverRetry checked, greyRelevantControls has
		// disabled the persistent, tries and wait fields, so their stored values stay as they
		// were.
		if(neverRetry.isEnabled())
			DialogUtil.getValue(siteNeverRetry, neverRetry);
		if(persistent.isEnabled())
			DialogUtil.getValue(sitePersistent, persistent);
		if(connectTries.isEnabled())
			DialogUtil.getValue(siteConnectTries, connectTries);
		if(initialConnectTryWait.isEnabled())
			DialogUtil.getValue(siteInitialConnectTryWait, initialConnectTryWait);
		if(maxConnectTryWait.isEnabled())
			DialogUtil.getValue(siteMaxConnectTryWait, maxConnectTryWait);
			
		return true;
    }

    public static ErrorList getErrors()
    {
		return errorList;
    }

    public void dialogDismissed(Dialog d)
    {

    }

    public void actionPerformed(ActionEvent event)
    {
		// Re-enable the confirm field once the password field is no longer tristate
			
		if(event.getSource() == userPassword)
			{	
				// Once the password stops being tristate, typing into confirm becomes meaningful,
				// and checkControls will then require the two to match.
				if(!userPassword.isTristate())
					{
						confirm.setEnabled(true);
						labelconfirm.setEnabled(true);
					}
			}
	}


    public void itemStateChanged(JCItemEvent event)
    {
		// The radio buttons toggle the minutes spin box directly. Any other source is one of the
		// two checkboxes, which re-grey the retry fields on either select or deselect.
		if(event.getSource() == unlimited) {
			maxConnect.setEnabled(false);
		}
		else if(event.getSource() == finite){
			maxConnect.setEnabled(true);
		}
		else {
			switch (event.getStateChange())
			{
				case ItemEvent.SELECTED: greyRelevantControls(); break;
				case ItemEvent.DESELECTED: greyRelevantControls(); break;
				default: break;
			}
		} 
    }

    /**
     * Used when there is no site: disables every group, label and input so nothing can be edited.
     */
    public void greyAll()
    { 
        usernamePanel.setEnabled(false);
        labeluserName.setEnabled(false);
        userName.setEnabled(false);
        labeluserPassword.setEnabled(false);
        userPassword.setEnabled(false);
        labelconfirm.setEnabled(false);
        confirm.setEnabled(false);
        
        connectionAttemptsPanel.setEnabled(false);
        neverRetry.setEnabled(false);
        persistent.setEnabled(false);
        labelconnectTries.setEnabled(false);
        connectTries.setEnabled(false);
        labelinitialConnectTryWait.setEnabled(false);
        initialConnectTryWait.setEnabled(false);
        labelmaxConnectTryWait.setEnabled(false);
        maxConnectTryWait.setEnabled(false);
        
        connectionTimePanel.setEnabled(false);
        unlimited.setEnabled(false);
        finite.setEnabled(false);
        maxConnect.setEnabled(false);
    }
        
    /**
     * Derives the retry fields' enabled state from the two checkboxes; neverRetry itself is never
     * changed here. NeverRetry checked disables persistent, tries and both waits. Otherwise
     * persistent and both waits are enabled, and tries is enabled only while persistent is
     * unchecked.
     */
    public void greyRelevantControls()
    { 
        if(!neverRetry.isTrue())
        {
            persistent.setEnabled(true);
            if(persistent.isTrue())
            {
                connectTries.setEnabled(false);
                labelconnectTries.setEnabled(false);
            }
            else
            {
                connectTries.setEnabled(true);
                labelconnectTries.setEnabled(true);
            }
            initialConnectTryWait.setEnabled(true);
            labelinitialConnectTryWait.setEnabled(true);
            maxConnectTryWait.setEnabled(true);
            labelmaxConnectTryWait.setEnabled(true);
        }
        else
        {
            persistent.setEnabled(false);
            connectTries.setEnabled(false);
            labelconnectTries.setEnabled(false);
            initialConnectTryWait.setEnabled(false);
            labelinitialConnectTryWait.setEnabled(false);
            maxConnectTryWait.setEnabled(false);
            labelmaxConnectTryWait.setEnabled(false);
        }
    }
    
    /**
     * Returns null when the initial-wait spin box is tristate or disabled. Otherwise it wraps the
     * spin box's current value in a new ConInt, without touching the site's stored value.
     */
    public ConInt getInitialSeconds() {
	if (initialConnectTryWait.isTristate() || !initialConnectTryWait.isEnabled())
	    return null;
	return new ConInt(initialConnectTryWait.getValue());
	
    }
    
    /**
     * Same rule as getInitialSeconds, applied to the maximum-wait spin box.
     */
    public ConInt getMaxSeconds() {
	if (maxConnectTryWait.isTristate() || !maxConnectTryWait.isEnabled())
	    return null;
	return new ConInt(maxConnectTryWait.getValue());
	    
    }
    
}
