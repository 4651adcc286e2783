/*
 * Edits a DHCP settings object for a device: an enabled flag, a lease time, a reconnect flag and a
 * list of DHCP server IP addresses. The constructor stores the device and DHCP object,
 * CreateControls builds the controls once, and InitialiseControls copies the client object values
 * into them, or greys everything when there is no DHCP object. checkControls validates the lease
 * time and OKClicked writes the flag, lease and reconnect values back. Add and Remove change
 * co_addressList at once, not on OK, and the visible list mirrors that list with each row carrying
 * its IPAddr as the ListItem tagalong.
 */
package shiva.nm.dialogs.ip;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.DHCP;
import shiva.nm.clientconfig.IPAddr;
import shiva.nm.clientconfig.IPAddressList;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPAddressMandatory;

/**
 * The panel is its own ActionListener for the Add and Remove buttons and the list, and its own
 * ItemListener for list selection changes.
 */
public class IPDHCP extends DialogPanel implements DialogClient, ActionListener, ItemListener
{
    //! Have the controls been created
    boolean  fInitialized = false; 
    //! Are all of the dialog controls invalid
    boolean allNull = false; 
    //! Errors reported by this panel
    static ErrorList errorList;
    //! Used to prevent two clicks in the add button screwing things up.
    boolean buttonClicked = false;

    // ClientObjects
    //! The device being configured
    Device dev;
    //! The DHCP settings being edited
    DHCP m_dhcp;
    //! This one relates to the dialog item
    Bool co_enabled;
    //! This one relates to the dialog item
    ConInt co_leaseTime;
    //! This one relates to the dialog item
    Bool co_reconnect;
    //! This one relates to the dialog item
    IPAddressList co_addressList;

    // Controls
    PicturePanel picturePanel;
    //! Header image
    Image bigImage;

    TSCheckBoxPanel dhcpEnabled; MyPanel leasePanel; 
    GrayLabel labellease; TSSpinBox lease; GrayLabel labelHours; TSCheckbox retain;
  
    // Entry Panel
    GroupPanel entryPanel; GrayLabel labeladdress; TSLtdTextField address; 
    MyPanel entryButtonsPanel; Button add;
    //! List of DHCP related IP Addresses
    MultiColumnList list;
    // Panel holding remove
    MyPanel listButtonsPanel; Button remove;

    // End of controls 

    //! Clean up memory used by dialog
    public boolean dispose( )
    {
        // getDeclaredFields returns only this class's own fields, including the static errorList,
        // so that shared list is also cleared for the class. Nulling the boolean fields throws
        // IllegalArgumentException, which the catch swallows, so those flags keep their values.
        Field [] refs = getClass().getDeclaredFields();
        for ( int i = 0 ; i < refs.length ; i++ ) 
        {
            try {
                refs[i].set(this,null);
            } catch ( Exception e ) {
                // Trap all exceptions and carry on trying to free up memory
               
            }
        }    
        // Superclass cleanup runs only after every reference field here has been cleared.
        return super.dispose();
    }  

    //! Create our stuff
    public IPDHCP(Device d, DHCP dhcp)
    {
        dev = d;
        m_dhcp = dhcp;

        // Toolkit.getImage returns at once and loads the image in the background, so the image
        // exists before CreateControls hands it to the PicturePanel.
        bigImage = Toolkit.getDefaultToolkit ( ).getImage ( DialogUtil.getImageURL( StringTable.get ( "IDR_IP32" )) );
    }

    //! Create all of the Dialog controls
    public boolean CreateControls()
    {
        // Returns false on a second call so the controls are not built and added to the layout
        // twice.
        if ( fInitialized )
            return false;
        
        setLayout( new GridBagLayout() );
        setHelpID( "IDH_IPDHCP" );
        
        picturePanel = new PicturePanel( bigImage, StringTable.get("IDS_EnterDHCPServers") ); 
        DialogUtil.constrain(this, picturePanel, 0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,0,10,10,10,10);	

        // This checkbox panel is the container for the lease row, the server entry group, the list
        // and both button panels, which are all added into it below rather than into this panel.
        dhcpEnabled = new TSCheckBoxPanel( StringTable.get("IDS_DHCPEnabled"),false);
        dhcpEnabled.setLayout( new GridBagLayout() );
        DialogUtil.constrain(this, dhcpEnabled, 0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,1,1,0,10,10,10);	

        leasePanel= new MyPanel( );
        leasePanel.setLayout( new GridBagLayout() );
        DialogUtil.constrain(dhcpEnabled, leasePanel, 0,0,2,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1,0,0,0,10,0);	
    
        labellease     = new GrayLabel(StringTable.get("IDS_LeaseTime:"));
        DialogUtil.constrain( leasePanel, labellease, 0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0,1,0,10,0,0);	
        lease          = new TSSpinBox();
        DialogUtil.constrain( leasePanel, lease, 1,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0,1,0,10,0,0);	
        labelHours     = new GrayLabel(StringTable.get("IDS_Hours"));
        DialogUtil.constrain( leasePanel, labelHours, 2,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0,1, 0,5,0,0);	
        retain         = new TSCheckbox(StringTable.get("IDS_RetainAddressOnReconnect"));
        DialogUtil.constrain( leasePanel, retain, 3,0,3,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1,1, 0,20,0,0);	
    
        entryPanel = new GroupPanel(  StringTable.get("IDS_DHCPServerEntry") );
        entryPanel.setAlignLeft();
        entryPanel.setLayout( new GridBagLayout() );
        DialogUtil.constrain( dhcpEnabled, entryPanel, 0,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,.8,0.0,0,10,10,0);	
    
        labeladdress     = new GrayLabel(StringTable.get("IDS_ServersIPAddress:"));
        DialogUtil.constrain(entryPanel, labeladdress, 0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0,1,0,10,0,0);	
    
        address          = new TSLtdTextField( 15,15,LtdTextField.IP_DIGITS,true );
        DialogUtil.constrain(entryPanel, address, 1,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1,1,0,10,0,0);	

        entryButtonsPanel = new MyPanel( );
        // The grid has two rows but only the Add button is added, so the second cell stays empty.
        entryButtonsPanel.setLayout( new GridLayout( 2,1, 0,10 ) );
        DialogUtil.constrain( dhcpEnabled, entryButtonsPanel, 1,1,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.2,0,0,10,0,10);
        add = new Button( StringTable.get("IDS_Add" ));
        add.addActionListener( this );
        entryButtonsPanel.add( add );
    
        String[] listHeadings = { StringTable.get("IDS_DHCPServersIPAddress") };
        list = new MultiColumnList( listHeadings );
        list.addItemListener(this);
        // Action events from the list reach actionPerformed but match neither button, so they are
        // ignored there.
        list.addActionListener(this);
        DialogUtil.constrain(dhcpEnabled, list, 0,2,1,1,GridBagConstraints.BOTH, GridBagConstraints.NORTH, .8,1.0,0,10,10,0);
            
        listButtonsPanel  = new MyPanel( );
        listButtonsPanel.setLayout( new GridLayout( 1,1, 0,0 ) );
         DialogUtil.constrain(dhcpEnabled, listButtonsPanel, 1,2,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, .2,1.0,0,10,0,10);

        remove = new Button( StringTable.get("IDS_Remove" ));
        remove.addActionListener( this );
        listButtonsPanel.add( remove );

        fInitialized = true;
        return true;
    }
    //! Hook up the ClientObjects and set up the dialog field values
    public boolean InitialiseControls()
    {
        // With no DHCP object, allNull makes checkControls, OKClicked and updateList return early.
        // greyAll needs the controls, so CreateControls must already have run.
        if ( m_dhcp == null )
        {
            allNull = true;
            greyAll();
            return true;
        }
 
        // Values are looked up by name and cast, so a missing name gives null and a different
        // stored type throws ClassCastException.
        co_enabled				= (Bool) m_dhcp.get("Enabled");
        co_leaseTime			= (ConInt) m_dhcp.get("LeaseTime");
        co_reconnect			= (Bool) m_dhcp.get("ReconnectAndNoShareNames");

        DialogUtil.setValue( co_leaseTime, lease,labellease);
        DialogUtil.setValue( co_reconnect, retain);
        co_addressList			= (IPAddressList) m_dhcp.get("DHCPServer");
        // Without a server list the whole panel is greyed, even though lease and reconnect were
        // already filled in above.
        if ( co_addressList != null )
        {
            updateList();
            int length = list.countItems();
            // Selecting the first row lets greyAndFill enable Remove straight away.
            if ( length > 0 )
                list.select(0);
            greyAndFill();
        }
        else 
            greyAll();

        // The enabled checkbox is set after either branch.
        DialogUtil.setValue( co_enabled, dhcpEnabled );
        	
	return true;
    }
    //! Validate the contents of the dialog items before subsequent saving
    public boolean checkControls()
    {
 	// Nothing to validate when there is no DHCP object.
 	if ( allNull )
            return true;
 		
        // Lease time is only checked while DHCP is enabled, so invalid lease text is accepted when
        // it is disabled.
        if ( dhcpEnabled.isTrue() )
        {
	    // Check if leaseTime is valid
            if ( !DialogUtil.checkValue( co_leaseTime, lease ) )
            {
	        MessageBox.DoModal(DialogUtil.getApplet(this),DialogUtil.getFrame(this),ResUtil.get("IDS_YouHaveEnteredAnInvalidLeaseTime"),ResUtil.get("IDS_Error"), MessageBox.OK);
                // Brings this panel forward before focusing the lease field so the user sees which
                // value was rejected.
                showMe( );

	        lease.requestFocus();
	        return false;
	    }
	}
	return true;
    }
    //! Save the contents of the controls back to the ClientObjects
    public boolean OKClicked()
    {
        if ( allNull )
            return true;
        	
        // The enabled flag is always saved, but lease and reconnect are saved only when enabled,
        // so edits made while disabled are dropped.
        DialogUtil.getValue( co_enabled, dhcpEnabled );
        if ( dhcpEnabled.isTrue() )
        {
            DialogUtil.getValue( co_leaseTime, lease );
            DialogUtil.getValue( co_reconnect, retain );
        }
    
	return true;
    }

    //! Gets the Error List
    public static ErrorList getErrors()
    {
        return errorList;
    }
    
    public void dialogDismissed(Dialog d) {}	
    //! Handle button events 
    public void actionPerformed(ActionEvent event) 
    {
        // buttonClicked blocks a second Add or Remove while one is still running, for example
        // while a modal box is open.
        if (event.getSource() == add && !buttonClicked) 
            handleAdd();
        else if (event.getSource() == remove && !buttonClicked) 
            handleRemove();
    }
    //! Handle item events 
    public void itemStateChanged(ItemEvent event) 
    {
        // Any item event from the list, selection or deselection, refreshes the Remove state.
        if (event.getSource() == list)
            greyAndFill();
    }  

    //! Update the list with current contents of the ClientObject
    public void updateList( )
    {
        if ( allNull )
            return;
   
        // The list is rebuilt from scratch, and each row's tagalong is the IPAddr itself so
        // handleRemove can remove that exact object.
        list.clear();

        for(int i=0;i<co_addressList.size();i++) 
        {
            IPAddr  entryToDisplay = (IPAddr) co_addressList.elementAt(i);
            // The row text is the Address value, which findDuplicate compares against.
            String address = ((IPAddress)entryToDisplay.get("Address")).getValue();
                    			
            String [] itemStrings = new String []{ address};
            ListItem routeItem    = new ListItem( itemStrings, entryToDisplay );
            list.addItem(routeItem);
        }
        repaint( );
    }
    //! Grey out all of the items
    public void greyAll( )
    {
        dhcpEnabled.setEnabled( false);
        labellease.setEnabled(false);
        lease.setEnabled( false );
        labelHours.setEnabled(false);
        entryPanel.setEnabled(false);
        labeladdress.setEnabled( false );
        address.setEnabled( false );
        add.setEnabled( false );
        list.setEnabled( false );
        remove.setEnabled( false );
    }
    //! Decide which items to enable
    public void greyAndFill()
    {
        // Both branches clear the address field; only whether Remove is enabled differs.
        if ( list.getSelectedIndex( ) == -1 )			
        {
            remove.setEnabled( false );
            address.setText( "" );
        }
        else
        {
            remove.setEnabled( true );
            address.setText( "" );
        }
    }

    //! Create a new entry in the server list
    public void handleAdd( )
    {
        // Every exit path below resets this flag and calls waitOff on Add, so a new return path
        // must do the same.
        buttonClicked = true;
        boolean entryAdded = false;
        DialogUtil.waitOn( add );
    	
        // The new entry is not part of co_addressList until addElement is called, so returning
        // early simply drops it.
        IPAddr entryToAdd = (IPAddr)co_addressList.newEntry();	
        // Copies the typed text into the entry's Address before the explicit check below.
        DialogUtil.getValue( (IPAddress)entryToAdd.get("Address"), address );                      
    	
        String addrText = address.getText();

        // An invalid address shows the message, resets the flag and wait state, and returns
        // without adding anything.
        IPAddressMandatory tmpIP = new IPAddressMandatory(addrText);
        try
        {
            if ( !tmpIP.isValid(addrText)) 
                throw (new UserException("IDS_YouHaveEnteredAnInvalidIPAddress",address));
    	}
    	catch ( UserException e )
        {
            DialogUtil.messageBox( e );
            buttonClicked = false;
            DialogUtil.waitOff( add );	
            return;
    	}
    	((ConfigObject) entryToAdd).setName(addrText);

        // A null result means no problems. Otherwise the error box decides: IGNORE removes
        // matching entries, adds this one and rebuilds the list, and any other choice abandons the
        // add.
        ErrorList tempErrorList = ((ConfigList) co_addressList).whatsWrongWithEntry(entryToAdd);
        if (tempErrorList != null) 
        {
            if (ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame( this ),dev,tempErrorList, super.panelName) == ErrorBox.IGNORE) 
            {
                co_addressList.removeDuplicates(entryToAdd);
                co_addressList.addElement(entryToAdd);
                updateList();
                entryAdded = true;
            } 
            else 
            {
                buttonClicked = false;
                DialogUtil.waitOff( add );
                return;
            }
        }
        // The no-error path adds without calling removeDuplicates.
        if (! entryAdded) 
            co_addressList.addElement(entryToAdd);

        // After the IGNORE path the rebuilt list already holds the address, so its row is
        // selected. If the same address text is already shown, that row is selected and no second
        // row is added.
        int index = findDuplicate(entryToAdd);
        if ( index == -1 )
        {
            String   address = ((IPAddress)entryToAdd.get("Address")).getValue( );
            String[] newStrings = { address };
            ListItem newItem    = new ListItem(newStrings,entryToAdd);
            list.addItem(newItem);
            // The new row is appended last, so index countItems()-1 selects it; for example with 3
            // rows it becomes row 3.
            list.select( list.countItems( )-1 );
        }
        else    
            list.select(index);

        greyAndFill();

        buttonClicked = false;
        DialogUtil.waitOff( add );
    }             
    //! Remove an item from the ClientObject
    public void handleRemove( )
    {
        buttonClicked = true;
        // This relies on Remove being enabled only while a row is selected (see greyAndFill);
        // getSelectedItem is used directly.
        int selected = list.getSelectedIndex();	
    	
        IPAddr entryToRemove = (IPAddr)list.getSelectedItem().getTagalong();
        int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this),
                                         DialogUtil.getFrame( this ),
                                         StringTable.get("IDS_RemoveDHCPServer?"),
                                         StringTable.get("IDS_Confirmation"), 
                                         12312 );
        // Only a NO answer cancels; any other result goes on to remove.
        if ( yesOrNo == MessageBox.NO ) 
        {	
            buttonClicked = false;
            return;
    	}
        // The entry leaves both co_addressList and the displayed list, so the two stay matched.
        co_addressList.removeElement(entryToRemove);
        list.delItem(selected);
        int length = list.countItems();
        if ( length > 0 )
    	{
            // Keeps the selection in range: with 3 rows, removing row 2 leaves 2 rows and selects
            // row 1; removing row 0 selects the new row 0.
            if ( selected > length - 1) 
                selected--;
            list.select(selected);
    	}
        greyAndFill();
    	
        buttonClicked = false;	
    }
    //! Check for an object being in the ClientObject already
    public int findDuplicate( IPAddr entry )
    {
	// Matching is by exact string equality of the address text, so the first displayed row with
	// identical text wins.
	String destStr = ((IPAddress)entry.get("Address")).getValue();
        
    	for ( int i = 0 ;  i < list.countItems( );  i++ )
        {
    	    ListItem displayed = list.getItem(i);
    	    String [] displayedStrings = displayed.getColumns();
            		
    	    if ( displayedStrings[0].equals(destStr) )
                return i;
    	}
      	return -1;
    }
}













/* eof - IPDHCP.java */
