/*
 * Builds the two-tab security dialog for one device and runs its OK step. The constructor fetches
 * the Security, SecurID and DigitalPathways config objects from the device, reads each one that
 * exists, and passes them to the user authentication and secure key panels. OKClicked checks every
 * panel's controls, then runs crossCheck on the errors the panels report, then calls each panel's
 * OKClicked, and writes the config objects to the device only after all of these succeed. dispose
 * drops the references and disposes both panels.
 */
package shiva.nm.dialogs.security;

import com.pelberel.resources.manager.ResUtil;

import java.util.Enumeration;

import shiva.nm.clientconfig.DigitalPathways;
import shiva.nm.clientconfig.SecurID;
import shiva.nm.clientconfig.Security;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class SecurityTabHolder extends TabDialogPanel
{
	Device dev;
	Security security;
	SecurID securID;
	DigitalPathways digPath;
    SecurityUsers usersPanel;
    SecurityKey keyPanel;

    //****************************************************
	public boolean dispose(){
		dev = null;
		security = null;
		securID = null;
		digPath = null;
		if (usersPanel != null){
			usersPanel.dispose();
			usersPanel = null;
		}
		if (keyPanel != null){
			keyPanel.dispose();
			keyPanel = null;
		}
		return super.dispose();
	}

    //****************************************************
    //****************************************************
    public SecurityTabHolder(Device device)
    {
    	dev = device;

		// Get the config objects
		security = (Security)( dev.get("Security") );
        // Any of the three objects may be missing; the null checks skip reading it here and
        // writing it in OKClicked, while the panels receive the null as it is.
        if (security != null)((ConfigObject)security).readDevice();
		securID = (SecurID)( dev.get("SecurID") );
        if (securID != null)((ConfigObject)securID).readDevice();
		digPath = (DigitalPathways)( dev.get("DigitalPathways") );
        if (digPath != null)((ConfigObject)digPath).readDevice();
        
        // Create the panels
        usersPanel = new SecurityUsers(device, security);
        keyPanel = new SecurityKey(device, security, securID, digPath);
        
        // Add the panels to this dialog
        addPanel(ResUtil.get("IDS_UserAuthentication"), usersPanel);
        addPanel(ResUtil.get("IDS_SecureKey"), keyPanel);

        // Create the controls
		create(); 
    }
    //****************************************************
    public boolean OKClicked(){
        DialogPanel  panel;
        Enumeration   enumList;


        enumList = panels.elements();
        while( enumList.hasMoreElements() )
        {
            panel = (DialogPanel)enumList.nextElement();
            // The first panel whose checks fail stops OK, before crossCheck or any write.
            if( !panel.checkControls() ) return false;
        }
        if( !crossCheck() ) return false;
        enumList = panels.elements();
        while( enumList.hasMoreElements() )
        {
            panel = (DialogPanel)enumList.nextElement();
             // A refusal here also skips the device writes below.
             if( !panel.OKClicked() )  return false;
        }
        
		// Writing comes last, so if any check or panel refuses, none of these objects is written
		// to the device.
		if (security != null)((ConfigObject)security).writeDevice();
		if (securID != null)((ConfigObject)securID).writeDevice();
		if (digPath != null)((ConfigObject)digPath).writeDevice();
		return true;
    }
    
    //****************************************************
    // This method is called from OKClicked, before anything is
    // written out.  Put things that should be in the 
    // controls checking which involve other tabs here
    public boolean crossCheck(){
		ErrorList[] errList = {
	    	usersPanel.getErrors(), 
	    	keyPanel.getErrors() 
		};
		// A null result means neither panel reported an error.
		ErrorList errs = DialogUtil.joinErrorLists(errList);
    	
		String errorForFocus;
		int result;
		if ( errs != null ){
			result = ErrorBox.ShowErrors(
					DialogUtil.getApplet(this), DialogUtil.getFrame(this), 
					dev, errs, ResUtil.get("IDS_Security"));
			// IGNORE lets OK go ahead despite the errors; any other answer keeps the dialog open.
			if (result == ErrorBox.IGNORE)
				return true;
			// Show the tab holding the first error
			errorForFocus = errs.elementAt(0).getError().key();
			if(errorForFocus.equals("IDS_MustHaveARadiusServer") ||
					errorForFocus.equals("IDS_MustHaveATACACSServer") )
				selectPanel(ResUtil.get("IDS_UserAuthentication"));
			else if(errorForFocus.equals("IDS_MustHaveADPServer"))
				selectPanel(ResUtil.get("IDS_SecureKey"));
			return false;
		}
    	return true;
    }
    //****************************************************
}
