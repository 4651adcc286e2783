package shiva.nm.dialogs.ip;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import shiva.nm.clientconfig.TCPIP;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.IPAddress;

/**
 * Settings page for general TCP/IP options: the default router address, the UDP checksum and
 * zero-fill broadcast switches, and how user IP addresses are assigned.
 */
public class IPGeneral extends DialogPanel  
{
// Data declarations
    //! Have the controls been created
    boolean fInitialized = false;
    //! Are all of the dialog controls invalid
    boolean allNull     = false; 
    //! Errors reported by this panel
    static ErrorList errorList;

    // ClientObjects
    //! The device being configured
    Device dev;
    //! The TCP/IP settings being edited
    TCPIP m_tcpip;
    //! This one relates to the dialog item
    Bool co_acceptClientAddr, co_useUserAddr,co_noUDPCheckSum,co_zeroFill;
    //! This one relates to the dialog item
    IPAddress co_def_router;

    // Declarations
    //! Header image
    Image bigImage;
    //! Big picture at the top
    PicturePanel picturePanel;
    //! Main Panel
    MyPanel mainPanel;         
    //! General settings
    GroupPanel generalPanel;
    GrayLabel labelrouter;
    TSLtdTextField router;
    TSCheckbox  noUDP,zeroFill;
    //! User IP address Assignment
    GroupPanel assignmentPanel;
    TSCheckbox  acceptClientAddr,useUserAddr;

//! Clean up memory used by dialog
    public boolean dispose( )
    {
        // Only fields declared in IPGeneral are cleared, including the static errorList. The
        // primitive booleans throw and are skipped by the catch.
        Field [] refs = getClass().getDeclaredFields();
        for ( int i = 0 ; i < refs.length ; i++ ) 
        {
            try 
            {
                refs[i].set(this,null);
            } 
            catch ( Exception e ) 
            {
                // Trap all exceptions and carry on trying to free up memory
               
            }
        }    
        return super.dispose();
    }


 //! Create our stuff
    public IPGeneral(Device d, TCPIP tcpip)
    {
        dev = d;
        m_tcpip = tcpip;
        // The header image is fetched here so the picture is ready when CreateControls runs.
        bigImage = Toolkit.getDefaultToolkit( ).getImage( DialogUtil.getImageURL( StringTable.get("IDR_IP32") )); 
    }

    //! Create all of the Dialog controls
    public boolean CreateControls()
    {
        // Controls are built only once. A second call returns false without changes.
        if (fInitialized)
            return false;

// Do the layout and make the controls

        setLayout(new GridBagLayout());
        setHelpID("IDH_IPGeneral");
	
        picturePanel = new PicturePanel( bigImage , StringTable.get("IDS_EnterGeneralIPDetails") );	
        DialogUtil.constrain(this, picturePanel, 0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,0,10,10,10,10);	
        
	mainPanel = new MyPanel();
        mainPanel.setLayout( new GridBagLayout() );
        DialogUtil.constrain(this, mainPanel, 0,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTH,1,1,0,10,10,10);	

	// General Settings 
        generalPanel = new GroupPanel( StringTable.get("IDS_General") );
        generalPanel.setLayout( new GridBagLayout() );
        generalPanel.setAlignLeft();
	// The general group spans two columns in row 0 of mainPanel. The assignment group sits below
	// it in row 1.
	DialogUtil.constrain(mainPanel, generalPanel, 0,0,2,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0, 1,0,0,10,0);	

        labelrouter = new GrayLabel(StringTable.get("IDS_DefaultRoutersIPAddress:"));
        DialogUtil.constrain(generalPanel, labelrouter, 0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST, 0, 1, 0,10,0,0);	
        // 15 characters fits the longest dotted address, 255.255.255.255.
        router = new TSLtdTextField( 15,15,LtdTextField.IP_DIGITS,true );
        DialogUtil.constrain( generalPanel, router, 1,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST, 1, 1,0,10,0,0);	
        noUDP = new TSCheckbox( StringTable.get("IDS_NoUDPChecksum"));
        DialogUtil.constrain( generalPanel, noUDP, 0,1,2,1,GridBagConstraints.NONE,GridBagConstraints.WEST, 1, 1,0,10,0,0);	
        zeroFill = new TSCheckbox( StringTable.get("IDS_GenerateZeroFillBroadcast"));
        DialogUtil.constrain( generalPanel, zeroFill, 0,2,2,1,GridBagConstraints.NONE,GridBagConstraints.WEST, 1, 1,0,10,0,0);	

	// User IP Address Assignment
        assignmentPanel = new GroupPanel( StringTable.get("IDS_UserIPAddressAssignment") );
        assignmentPanel.setLayout( new GridBagLayout() );
        assignmentPanel.setAlignLeft();
	DialogUtil.constrain( mainPanel, assignmentPanel, 0,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST, 1, 1,0,0,0,0);	

        acceptClientAddr = new TSCheckbox(StringTable.get("IDS_UserOnDialin"));
        DialogUtil.constrain( assignmentPanel, acceptClientAddr, 0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1, 1, 0,10,0,0);	
        useUserAddr    = new TSCheckbox(StringTable.get("IDS_UserList"));
        DialogUtil.constrain( assignmentPanel, useUserAddr, 0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1, 1,0,10,0,0);	
		
        fInitialized = true;
        return true;
    }
    
    //! Hook up the ClientObjects and set up the dialog field values
    public boolean InitialiseControls()
    {
        // Without TCP/IP settings allNull stops validation. Unlike IPDHCP, the controls are not
        // greyed and keep their initial state.
        if ( m_tcpip == null )
        {
            allNull = true;
            return true;
        }

// Get the client objects using get()
        co_def_router 		= (IPAddress) m_tcpip.get("DefaultRoute");
    	co_noUDPCheckSum 	= (Bool) m_tcpip.get("NoUDPChecksums");
    	co_zeroFill 		= (Bool) m_tcpip.get("ZeroFillBroadcast");
	co_acceptClientAddr 	= (Bool) m_tcpip.get("AcceptClientAddr"); 	
    	co_useUserAddr 		= (Bool) m_tcpip.get("UseUserAddr"); 	

//Set the value of the controls using setValue()
        DialogUtil.setValue( co_def_router, router,labelrouter);
        DialogUtil.setValue( co_noUDPCheckSum, noUDP );
        DialogUtil.setValue( co_zeroFill,zeroFill);
        DialogUtil.setValue( co_acceptClientAddr, acceptClientAddr );
        DialogUtil.setValue( co_useUserAddr, useUserAddr );

	return true;
    }

    //! Validate the contents of the dialog items before subsequent saving
    public boolean checkControls()
    {	
	if ( allNull )
            return true;
		
//Check that the default router address is valid
	try
        {
	    // Only the router address can be invalid; the checkboxes always hold a usable value.
	    // Failure reports the error, shows this page again and blocks saving.
	    if ( !DialogUtil.checkValue(co_def_router,router) )
            	throw new UserException("IDS_YouHaveEnteredAnInvalidIPAddress",router);
	}
   	catch ( UserException e )
        {
             DialogUtil.messageBox( e );
            showMe( 	);
            return false;
	}
		
	return true;
    }

    //! Save the contents of the controls back to the ClientObjects
    public boolean OKClicked()
    {
//Get the value of all controls using getValue()
        DialogUtil.getValue( co_def_router,router);
        // All five values are written back with no allNull check and no condition on other
        // settings.
        DialogUtil.getValue( co_noUDPCheckSum, noUDP );
        DialogUtil.getValue( co_zeroFill,zeroFill);
    	DialogUtil.getValue( co_acceptClientAddr, acceptClientAddr );
    	DialogUtil.getValue( co_useUserAddr, useUserAddr );
	return true;
    }

    //! Gets the Error List
    public static ErrorList getErrors()
    {
        return errorList;
    }
}


 

/* eof - IPGeneral.java */
