/*
 * Lets the user edit a device's DHCP settings: the lease time, the retain-on-reconnect flag and
 * the list of DHCP server addresses. The constructors that take a file or device run init, which
 * refreshes the device's DHCP object and keeps a copy in m_Dhcp. CreateControls then builds the
 * AWT controls and loads the copy's values into them. The Add and Remove buttons edit the copy's
 * server list directly. commitChanges pulls the spin box and checkbox back into the copy, copies
 * it onto the device's DHCP object and writes it; createSummary reports the same three values as
 * text.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.DHCP;
import shiva.nm.clientconfig.IPAddr;
import shiva.nm.clientconfig.IPAddressList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.D56File;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.IPAddressField;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;

public class D56DHCPPanel extends D56AssistantPanel implements ActionListener, ItemListener
{
	boolean fInitialized = false;
	boolean allNull = false;
	static  ErrorList errorList;
	/**
	 * Set while handleAdd or handleRemove runs; actionPerformed ignores Add and Remove events
	 * while it is true, so a click arriving while a dialog is open cannot start a second add or
	 * remove.
	 */
	boolean buttonClicked = false;

	Panel		mainPanel;
	Panel		leasePanel;
	GrayLabel	labellease;
	TSSpinBox	lease;
	GrayLabel	labelHours;
	TSCheckbox	retain;
	GroupPanel  entryPanel;
	GrayLabel	labeladdress;
	IPAddressField address;
	MultiColumnList list;
	Button		addButton;
	Button		removeButton;

	/**
	 * m_Dhcp is the working copy made in init; the four fields below are taken from it by name and
	 * stay null when there is no device or no DHCP object.
	 */
	DHCP			m_Dhcp;       		// DHCP object
	IPAddressList	m_ServerList;
	Bool			m_DhcpEnabled;
	ConInt			m_DhcpLeaseTime;
	Bool			m_DhcpReconnect;

	/**
	 * Unlike the other two constructors, this one does not call init, so every DHCP field stays
	 * null.
	 */
	public D56DHCPPanel()
	{
	}

	public D56DHCPPanel( D56File file )
	{
		super( file );

		init();
	}

	public D56DHCPPanel( Device device )
	{
		super( device );

		init();
	}

	/** 
   *  Get DHCP configuration information from the device and keep it in the
   *  local cache for easy access and manipulation.
	 */
	public void init()
	{
		if ( super.m_device != null )
		{
			ClientObject clObj = super.m_device.get( "DHCP" );
			if ( clObj != null )
			{
				((DHCP)clObj).readDevice();

				DHCP dhcp = (DHCP)clObj;
				ConfigObject.setWriteModifiedOnly( true );
				// Edits made by this panel go to the copy; the device's own DHCP object changes
				// only when commitChanges copies the working object back onto it.
				m_Dhcp = (DHCP)((DHCP)clObj).copy();     

        // list of DHCP server addresses held by the DHCP object
        m_ServerList = (IPAddressList)m_Dhcp.get("DHCPServer");

				m_DhcpEnabled = (Bool)m_Dhcp.get( "Enabled" );

        m_DhcpLeaseTime = (ConInt) m_Dhcp.get("LeaseTime");
        m_DhcpReconnect = (Bool) m_Dhcp.get("ReconnectAndNoShareNames");
			}
		}
	}


	/**
	 * checkChanges always returns true, so this always returns a selection holding the single
	 * working DHCP object.
	 */
	public AssistantSelection getSelection()
	{
		D56AssistantSelection sel = null;
		if (checkChanges() == true)
		{
      ClientObject[] clObjs = new ClientObject[1];
      clObjs[0] = m_Dhcp;
  		sel = new D56AssistantSelection(clObjs);
		}

		return(sel);
	}

	/**
	 * Panel check. Value is always true in this case
	 * */
	public boolean checkChanges()
	{
		return true;
	}

	/** 
	 *  This function commits all changes to the D56 device!
	*/
	public boolean commitChanges()
	{
		boolean retVal = false;
		if ( checkChanges() == true )
		{
			// Must run first: it moves the lease and reconnect values from the controls into
			// objects taken from m_Dhcp, so the copy below carries them; server list edits are
			// already in m_ServerList.
			getChanges();

			if ( m_Dhcp != null )
			{
				DHCP dhcp = (DHCP)super.m_device.get("DHCP");
				dhcp.copy(m_Dhcp);
				dhcp.writeDevice();
			}

			retVal = true;
		}

		return( retVal );
	}

	/**
	 * get Values from GUI Objects
	*/
	public void getChanges()
	{
		// Reverse of the DialogUtil.setValue calls in CreateControls: here the control's value is
		// read into the configuration object.
		DialogUtil.getValue( m_DhcpLeaseTime, lease );
    DialogUtil.getValue( m_DhcpReconnect, retain);
	}

	/** 
	 *  Create user controls.
	*/
	public boolean CreateControls()
	{
		super.CreateControls();

		createPanelDetail();

		setPicture(DialogUtil.getImageResource("IDR_DHCP_IMAGE"));

		DialogUtil.setValue(m_DhcpLeaseTime, lease, labellease );
		DialogUtil.setValue(m_DhcpReconnect, retain );                     

		// Without a server list every control is disabled; otherwise the list is filled and the
		// Remove button follows the selection.
		if ( m_ServerList != null )
		{
			updateList();

			int length = this.list.countItems();

			if ( length > 0 )
			{
				// Selecting the first row lets greyAndFill enable the Remove button.
				list.select ( 0 );

			}

			this.greyAndFill();
		}
		else
		{
			this.greyAll();
		}

		return true;
	}

  private void createPanelDetail() {
    // Rows of the grid: 0 and 1 prompts, 2 the address group with Add, 3 a prompt, 4 the server
    // list with Remove, 5 the lease row, 6 the reconnect checkbox.
    this.mainPanel = getMainPanel();
    mainPanel.setLayout(new GridBagLayout());

    // create prompt1
    WrappingLabel m_dhcpPrompt1 = new WrappingLabel( ResUtil.get ( "IDS_DHCP_PROMPT1" ));
    DialogUtil.constrain( mainPanel,m_dhcpPrompt1, 0, 0, 2, 1, GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST, 1, 0,  5, 5, 0, 5);

    // create prompt2
    WrappingLabel m_dhcpPrompt2 = new WrappingLabel( ResUtil.get ( "IDS_DHCP_PROMPT2" ));
    DialogUtil.constrain( mainPanel,m_dhcpPrompt2, 0, 1, 2, 1, GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST, 1, 0,  5, 5, 5, 5);

    // create "DHCP server entry" group box.
    this.entryPanel = new GroupPanel(StringTable.get ("IDS_DHCPServerEntry"));
    this.entryPanel.setAlignLeft();
    this.entryPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain( mainPanel,this.entryPanel, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST, 1, 0,  0, 5, 10, 5);

    // add address entry label to groupbox
    this.labeladdress = new GrayLabel ( ResUtil.get ( "IDS_DHCP_IPADDR" ));
    DialogUtil.constrain( this.entryPanel,this.labeladdress, 0, 0, 1, 1, GridBagConstraints.NONE,GridBagConstraints.WEST, 0, 0,  0, 5, 5, 5);

    // add IP Address edit control to groupbox
    this.address = new IPAddressField(12,true);
    DialogUtil.constrain( this.entryPanel,this.address, 1, 0, 1, 1, GridBagConstraints.NONE,GridBagConstraints.WEST, 0, 0,  0, 5, 10, 5);

    // Create add button
    this.addButton = new Button(ResUtil.get ( "IDS_DHCP_ADD" ));
    this.addButton.addActionListener(this);
    DialogUtil.constrain( mainPanel,this.addButton, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST, 1, 0,  5, 5, 5, 5);

    // create prompt3
    WrappingLabel m_dhcpPrompt3 = new WrappingLabel( ResUtil.get ( "IDS_DHCP_PROMPT3" ));
    DialogUtil.constrain( mainPanel,m_dhcpPrompt3, 0, 3, 2, 1, GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST, 1, 0,  5, 5, 0, 5);

    String[] listHeadings = new String[1] ;
    listHeadings[0] = ResUtil.get ( "IDS_DHCP_HEADING" );	// DHCP server list heading
    this.list = new MultiColumnList(listHeadings);
    this.list.addItemListener(this);
    // Action events from the list reach actionPerformed but match neither button, so they do
    // nothing.
    this.list.addActionListener(this);
    DialogUtil.constrain( mainPanel,this.list, 0, 4, 1, 1, GridBagConstraints.BOTH,GridBagConstraints.NORTH, 1, 1,  5, 5, 5, 5);

    // Create remove button
    this.removeButton = new Button(ResUtil.get ( "IDS_DHCP_REMOVE" ));
    this.removeButton.addActionListener(this);
    DialogUtil.constrain( mainPanel,this.removeButton, 1, 4, 1, 1, GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST, 1, 0,  5, 5, 0, 5);

    // set up pannel for lease items
    Panel leasePanel = new Panel();
    leasePanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(mainPanel,leasePanel,0,5,2,1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,1,0,  5,0,5,0);

    // add lease label text
    WrappingLabel leaseTimeLine = new WrappingLabel(ResUtil.get("IDS_DHCP_PROMPT4"));
    DialogUtil.constrain( leasePanel,leaseTimeLine, 0, 0, 3, 1, GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST, 1, 1,  5, 5, 0, 5);

    // add "lease time" label
    this.labellease = new GrayLabel ( ResUtil.get ( "IDS_DHCP_LEASE" ));
    DialogUtil.constrain( leasePanel,this.labellease, 0, 1, 1, 1, GridBagConstraints.NONE,GridBagConstraints.WEST, 0, 0,  0, 5, 0, 0);

    //add spinbox
    this.lease = new TSSpinBox();
    DialogUtil.constrain( leasePanel,this.lease, 1, 1, 1, 1, GridBagConstraints.NONE,GridBagConstraints.WEST, 0, 0,  0, 5, 5, 0);

    // add "hours" label
    this.labelHours = new GrayLabel ( ResUtil.get ( "IDS_DHCP_HOURS" ));
    DialogUtil.constrain( leasePanel,this.labelHours, 2, 1, 1, 1, GridBagConstraints.NONE,GridBagConstraints.WEST, 0, 0,  0, 5, 0, 0);

    // set up panel for reassignment check box
    Panel reassignPanel = new Panel();
    reassignPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(mainPanel,reassignPanel,0,6,2,1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,1,0,  5,0,5,0);

    // Add check box
    this.retain = new TSCheckbox ("");
    DialogUtil.constrain( reassignPanel,this.retain, 0, 0, 1, 1, GridBagConstraints.NONE,GridBagConstraints.NORTHWEST, 0, 0,  5, 0, 5, 0);	

    // add label on check box
    WrappingLabel lableReassign = new WrappingLabel(ResUtil.get("IDS_DHCP_RECON"));
    DialogUtil.constrain(reassignPanel,lableReassign, 1, 0, 1, 1, GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1,1,  10,0,5,5);
  }

	// ActionListener events
	public void actionPerformed(ActionEvent event)
	{
		if ( ( event.getSource() == this.addButton ) && ( buttonClicked == false ) )
		{
			handleAdd();
		}
		else if ( (event.getSource() == this.removeButton ) && ( buttonClicked == false ) )
		{
			handleRemove();
		}
	}

	// Item Listener events
	public void itemStateChanged(ItemEvent event)
	{
		// A change in list selection re-evaluates whether Remove is enabled.
		if (event.getSource() == this.list)
		{
			this.greyAndFill();
		}
	}

	/**
	 * Rebuilds the list from m_ServerList; each row shows the address text and carries its IPAddr
	 * entry as the tagalong that handleRemove uses to find the entry to delete.
	 */
	public void updateList()
	{
		if ( this.allNull ) 	{
			return;
		}

		this.list.clear();

		// load up variables
		for (int i = 0; i < ((ConfigList)m_ServerList).size(); i++)
		{
			IPAddr entryToDisplay = (IPAddr)((ConfigList)m_ServerList).elementAt(i);
			String addrString = (((IPAddress)entryToDisplay.get("Address")).getValue());

			String[] itemStrings = new String[1];

			itemStrings[0] = addrString;
			ListItem routeItem = new ListItem(itemStrings, entryToDisplay);
			this.list.addItem(routeItem);
		}

		this.repaint();

	}

	public void greyAll()
	{
		this.labellease.setEnabled(false);
		this.lease.setEnabled(false);
		this.labelHours.setEnabled(false);
		this.entryPanel.setEnabled(false);
		this.labeladdress.setEnabled(false);
		this.address.setEnabled(false);
		this.addButton.setEnabled(false);
		this.list.setEnabled(false);
		this.removeButton.setEnabled(false);
		this.retain.setEnabled(false);
	}

	public void greyAndFill()
	{
		int selectionIndex = this.list.getSelectedIndex();
		// Remove is enabled only while a row is selected; the address entry field is cleared
		// either way.
		if ( selectionIndex == -1 )
		{
			this.removeButton.setEnabled( false );
			this.address.setValue("");
		}
		else
		{
			this.removeButton.setEnabled( true );
			this.address.setValue("");
		}
		return;

	}

	public void handleAdd()
	{
		this.buttonClicked = true;
		boolean entryAdded = false;

		// disable the add button
		DialogUtil.waitOn(this.addButton);

		// The new entry goes into m_ServerList only through the addElement calls below.
		IPAddr entryToAdd = (IPAddr)((ConfigList)this.m_ServerList).newEntry();

		// put the new value into a temp object
		DialogUtil.getValue((IPAddress)entryToAdd.get("Address"), this.address);

		// see if entry is valid - if not, alert user
		this.address.getValue();
		try
		{
			// An invalid address is reported, the guard flag and Add button are restored, and
			// nothing is added.
			if ( this.address.isValid() == false )
			{
				throw( new UserException( "IDS_YouHaveEnteredAnInvalidIPAddress", this.address ) );
			}
			
		}
		catch ( UserException e )
		{
			DialogUtil.messageBox( e );
			this.buttonClicked = false;
			DialogUtil.waitOff(this.addButton);
			return;
		}

		ErrorList tempErrorList = ((ConfigList)m_ServerList).whatsWrongWithEntry( entryToAdd );

		// When whatsWrongWithEntry reports problems, they are shown; any result other than 256
		// abandons the add, while 256 removes matching entries and then appends this one.
		if (tempErrorList != null)
		{
			// display any errors on this object
			if ( ErrorBox.ShowErrors( DialogUtil.getApplet( this ),
				DialogUtil.getFrame( this ),
				super.m_device,
				tempErrorList,
				this.panelName) != 256 )
			{
				this.buttonClicked = false;
				DialogUtil.waitOff(this.addButton);
				return;
			}  // end "display errors"

			// get rid of any duplicates
			((ConfigList)m_ServerList).removeDuplicates(entryToAdd);

			// add good entry to list
			((ConfigList)m_ServerList).addElement(entryToAdd);
			entryAdded = true;
		}

		// if there were no errors, the object wasn't already added.  Add it.
		if (entryAdded == false)
		{
			((ConfigList)m_ServerList).addElement(entryToAdd);
		}

		// find where to add entry
		int index = findDuplicate( entryToAdd );

		if ( index == -1 )
		{
			String[] newStrings = new String[1];
			newStrings[0] = (((IPAddress)entryToAdd.get("Address")).getValue());

			ListItem newItem = new ListItem(newStrings, entryToAdd);
			this.list.addItem( newItem );
			this.list.select( this.list.countItems() - 1 );
		}
		else
		{
			this.list.select( index );
		}

		this.greyAndFill();

		this.buttonClicked = false;
		DialogUtil.waitOff(this.addButton);
	}

	/**
	 * Relies on a row being selected, which greyAndFill ensures by enabling Remove only then.
	 */
	public void handleRemove()
	{
		this.buttonClicked = true;
		int selected = this.list.getSelectedIndex();

		// get selected object
		IPAddr entryToRemove = (IPAddr)this.list.getSelectedItem().getTagalong();
		String addrStr = ((ConString)entryToRemove.get("Address")).getValue();

		// prompt to remove object
		int yesOrNo = MessageBox.DoModal( DialogUtil.getApplet( this ),
			  DialogUtil.getFrame( this ),
				StringTable.get ( "IDS_RemoveDHCPServer?", addrStr ),
				StringTable.get("IDS_Confirmation"),
				12312);

		// Only a NO answer cancels; any other result goes on to remove the entry.
		if (yesOrNo == MessageBox.NO)
		{
			this.buttonClicked = false;
			return;
		}

		((ConfigList)m_ServerList).removeElement(entryToRemove);

		// The row is deleted by index right after its entry leaves m_ServerList, keeping list rows
		// and entries in the same order.
		this.list.delItem(selected);

		// with success, reset selection on list
		int length = this.list.countItems();
		if (length > 0)
		{
			// adjust selection as necessary
			if (selected > length - 1)
			{
				selected--;
			}
			this.list.select ( selected );
		}

		this.greyAndFill();

		this.buttonClicked = false;
	}

	/**
	 * Linear search on exact string equality of the first column; returns the first matching row
	 * index, or -1 when no row matches.
	 */
	public int findDuplicate( IPAddr entry )
	{
		int index = -1;
		String destStr = ((IPAddress)entry.get("Address")).getValue();

		for (int i = 0; i<list.countItems(); i++)
		{
			ListItem displayed = this.list.getItem(i);
			String[] displayedStrings = displayed.getColumns();

			if (displayedStrings[0].equals(destStr))
			{
				return( i );
			}

		}

		return (index);
	}

	public String[] createSummary(char separator)
	{
		String serversValue = new String("");
		// Called first so the summary reflects the current spin box and checkbox values rather
		// than those last committed.
		getChanges();
		// A device with no DHCP object has nothing to summarise.
		if ( m_Dhcp == null )
			return( new String[0] );

		for( int i=0; i < m_ServerList.size(); i++ )
		{
			IPAddr server = (IPAddr)(m_ServerList.elementAt( i ));
			String address = ((IPAddress)server.get("Address")).getValue();
			serversValue = serversValue + address;

			if( i < m_ServerList.size() - 1 )
			{
				serversValue = serversValue + ";";
			}
		}

		String[] summary = new String[3];

		// Each line is name, separator, value, separator, description; with separator ',' and a
		// lease of 24 this gives "DHCP LeaseTime,24,DHCP lease time".
		summary[0] = new StringBuffer("DHCP LeaseTime")
			.append(separator)
			.append(Integer.toString( m_DhcpLeaseTime.getValue() ))
			.append(separator)
			.append("DHCP lease time")
			.toString();

		summary[1] = new StringBuffer( "DHCP ReconnectAndNoShareNames" )
			.append(separator)
			.append((new Boolean( m_DhcpReconnect.isTrue() )).toString())
			.append(separator)
			.append("DHCP retain address on reconnect")
			.toString();

		summary[2] = new StringBuffer("DHCPServer")
			.append(separator)
			.append(serversValue)
			.append(separator)
			.append("DHCP server list")
			.toString();

		return( summary );
	}
}
