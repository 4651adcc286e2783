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

import shiva.nm.clientconfig.IPAddr;
import shiva.nm.clientconfig.IPAddressList;
import shiva.nm.clientconfig.TCPIP;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.D56File;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.IPAddressField;
import shiva.nm.dialogs.controls.MaskedTextField;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;

/** DNS server assistant panel. */
public class D56DNSPanel
       extends D56AssistantPanel
       implements ActionListener, ItemListener 
{

  boolean fInitialized=false;
  boolean allNull=false;
  static ErrorList errorList;
  boolean buttonClicked=false;
  Panel mainPanel, nsPanel;

  GroupPanel entryPanel;
  GrayLabel labeladdress;
  IPAddressField address;
  GrayLabel labelnamesuffix;
  TSLtdTextField namesuffix;

  MultiColumnList list;
  Button addButton;
  Button removeButton;

  // Configurable objects held internally
  private TCPIP m_TcpIp;
  IPAddressList m_DNSServerList;
  ConString m_DomainNameSuffix;
    
  
  public D56DNSPanel()
  {
  }
  


  /** constructor
    *
    * We pass in the device so we have some context. If we pass
    * in a null device, then when we come right down to it, we
    * just can't do anything.
    */
  public D56DNSPanel(Device device)
  {
    super(device);
    init();
  }

  /** constructor
    *
    * We pass in the device so we have some context. If we pass
    * in a null device, then when we come right down to it, we
    * just can't do anything.
    */
  public D56DNSPanel(D56File file)
  {
    super(file);
    init();
  }

  public void init()
  {
    
    // Get a copy of the TCPIP object
    if( super.m_device != null)
    {
      ClientObject tcpIpObj;
      
      tcpIpObj = super.m_device.get("TCPIP");
      if( tcpIpObj != null )
      {
        // Refresh TCPIP Object
        ((TCPIP)tcpIpObj).readDevice();
        // Get copy of what's on the device
        TCPIP tcpip = (TCPIP)tcpIpObj;
        // setWriteModifiedOnly is called on the class, not on this panel's object. It is set
        // before the copy is taken, so it applies to the later writeDevice in commitChanges.
        ConfigObject.setWriteModifiedOnly(true);
        // The panel edits a copy of the device's TCPIP object. The device object stays untouched
        // until commitChanges copies the two DNS fields back into it and writes.
        m_TcpIp = (TCPIP)((TCPIP)tcpIpObj).copy();
        m_DNSServerList=(IPAddressList)((ClientObject)m_TcpIp).get("DomainNameServerList");
        m_DomainNameSuffix=(ConString)((ClientObject)m_TcpIp).get("DomainNameSuffix");
      }
    }
    
  }
    
  public AssistantSelection getSelection()
  {
    // Called when the user clicks Next, to validate the panel and 
    // pass its selection to the Wizard. If it is an invalid selection,
    // take whatever action is appropriate for the panel (such as 
    // displaying an error), and return a null selection. Otherwise, 
    // create the selection based on the settings in the panel, and
    // return it.
    D56AssistantSelection sel=null;

    // checkChanges always returns true, so a selection holding the copied TCPIP object is always
    // returned.
    if(checkChanges()) {
      ClientObject clObjs[]=new ClientObject[1];

	     // The assistant doesn't know anything about your panel.
	     // You have to let it know what CO's your panel has created
      // or modified. This panel only modifies one CO, but your
      // panel might modify more.
	     clObjs[0]=m_TcpIp;
      sel=new D56AssistantSelection(clObjs);
    }
    return(sel);
  }


  
  public boolean checkChanges()
  {
    return true;
  }
  
  public boolean commitChanges()
  {
    // Called when the user clicks Finish, to store changes onto
    // the device. If you encounter an error during the commit,
    // display an appropriate error and return false.
    
    if( checkChanges()) 
    {
      // This reads only the suffix field. The server list is already current, because handleAdd
      // and handleRemove change m_DNSServerList directly.
      getChanges(); // Update internal data

      TCPIP tcpip;
      // Only the server list and the suffix go back to the device's TCPIP object. Nothing else in
      // the copy is written.
      tcpip = (TCPIP) super.m_device.get("TCPIP");
      
      if( tcpip != null )
      {
        ((ClientObject)tcpip).set("DomainNameServerList",m_DNSServerList);
        ((ClientObject)tcpip).set("DomainNameSuffix",m_DomainNameSuffix);
        ((ConfigObject) tcpip).writeDevice();
      }
      return( true);     // All went well
    }
    
    return( false ); // errors were encountered
  }


  public void getChanges()
  {
    DialogUtil.getValue( m_DomainNameSuffix, namesuffix);    // Update internal data
    return;
  }
  


  public boolean CreateControls()
  {
    
    // Call the superclass CreateControls - this sets up the basic assistant UI.
    super.CreateControls();

    
    createPanelDetail();

    // Panel image
    setPicture(DialogUtil.getImageResource("IDR_DNS_IMAGE"));
  
    DialogUtil.setValue( m_DomainNameSuffix, namesuffix);
    // The first server is selected when any exist, so the remove button starts enabled.
    if( m_DNSServerList != null )
    {
      updateList();
    
      int length = list.countItems();
      if (length > 0) list.select(0);
      greyAndFill();
    } else
      greyAll();

    return true;
  }

  private void createPanelDetail()
  {
    

    // Get main panel, and start drawing controls
	  mainPanel = getMainPanel();
    mainPanel.setLayout(new GridBagLayout());

// -------------------------------------
// top line 1 prompt label
// -------------------------------------
    WrappingLabel m_dnsPrompt1 = new WrappingLabel(ResUtil.get("IDS_DNS_PROMPT1"));
    WrappingLabel m_dnsPrompt2 = new WrappingLabel(ResUtil.get("IDS_DNS_PROMPT2"));
    WrappingLabel m_dnsPrompt3 = new WrappingLabel(ResUtil.get("IDS_DNS_PROMPT3"));
    WrappingLabel m_dnsPrompt4 = new WrappingLabel(ResUtil.get("IDS_DNS_PROMPT4"));

    DialogUtil.constrain(mainPanel, m_dnsPrompt1, 0,0, 2,1, GridBagConstraints.BOTH, 
                 GridBagConstraints.NORTHWEST, 1.0, 0.0, 5,5,0,5);      
    DialogUtil.constrain(mainPanel, m_dnsPrompt4, 0,1, 2,1,GridBagConstraints.BOTH, 
                 GridBagConstraints.NORTHWEST, 1.0, 0.0, 5,5,5,5);
    
    
    // address
    entryPanel=new GroupPanel(StringTable.get("IDS_DNS_ENTRY"));    
		entryPanel.setAlignLeft();
		entryPanel.setLayout( new GridBagLayout());

    DialogUtil.constrain(mainPanel,entryPanel, 0,2,1,1,GridBagConstraints.HORIZONTAL,
                                      GridBagConstraints.NORTHWEST,1.0,0,
                                      0,5,15,5);

    
    labeladdress = new GrayLabel( ResUtil.get("IDS_DNS_IPADDR"));
    DialogUtil.constrain(entryPanel,labeladdress, 0,0,1,1,
                                               GridBagConstraints.NONE, GridBagConstraints.WEST, 
                                               0.0,0.0,0,10,5,5);
    address = new IPAddressField(15, true);
    DialogUtil.constrain(entryPanel,address,1,0,1,1,GridBagConstraints.NONE, 
                         GridBagConstraints.WEST,0,0,0,5,10,5);
    
    // create the add button
    addButton=new Button( ResUtil.get("IDS_DNS_ADD"));
    addButton.addActionListener(this);
    DialogUtil.constrain(mainPanel, addButton, 1,2,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0,0.0,5,5,5,25);
    
    // panel surrounding list
    DialogUtil.constrain(mainPanel, m_dnsPrompt2, 0,3, 2,1,GridBagConstraints.BOTH,
                 GridBagConstraints.NORTHWEST, 1.0, 0.0, 5,5,5,5);

    
    String listHeadings[] = {
      ResUtil.get("IDS_DNS_HEADING")
    }; 
    list = new MultiColumnList(listHeadings);
    list.addItemListener( this );
    list.addActionListener(this);
    DialogUtil.constrain(mainPanel, list,0,4,1,1, GridBagConstraints.BOTH,
                         GridBagConstraints.NORTH,1.0,0.5,0,5,5,5);

    //create the remove button
    removeButton=new Button( ResUtil.get("IDS_DNS_REMOVE"));
    removeButton.addActionListener(this);
    DialogUtil.constrain(mainPanel, removeButton, 1,4,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0,0.0,0,5,5,25);



    nsPanel=new Panel();
    nsPanel.setLayout( new GridBagLayout());

    DialogUtil.constrain(mainPanel,nsPanel, 0,5,2,1,GridBagConstraints.BOTH,
                                      GridBagConstraints.NORTHWEST,1.0,0.10,
                                      5,0,5,0);

    
    // prompt3
    DialogUtil.constrain(nsPanel, m_dnsPrompt3, 0,0, 2,1,GridBagConstraints.BOTH,
                 GridBagConstraints.SOUTHWEST, 1.0, 0.0, 5,5,0,0);
    
    labelnamesuffix = new GrayLabel( StringTable.get("IDS_DNS_NAMESUFFIX"));
    DialogUtil.constrain(nsPanel,labelnamesuffix, 0,1,1,1,
                                               GridBagConstraints.NONE, GridBagConstraints.WEST, 
                                               0.0,0.0,0,5,0,5);
    namesuffix = new TSLtdTextField(50,64 );
    DialogUtil.constrain(nsPanel,namesuffix,1,1,1,1,GridBagConstraints.HORIZONTAL, 
                         GridBagConstraints.NORTHWEST,1,0.0,0,5,5,25);

    
    
  }

  public void actionPerformed(ActionEvent ae)
	{
    // buttonClicked is true while a handler is running, so further clicks are ignored until it is
    // reset. The list also reports action events, but its source matches neither button, so they
    // do nothing.
    if( ae.getSource() == addButton && !buttonClicked )
        handleAdd();

    else
      if( ae.getSource() == removeButton && !buttonClicked )
        handleRemove();
	}
  
  public void itemStateChanged( ItemEvent e )
  {
    if( e.getSource() == list )
    {
      greyAndFill();
    }
  }
  
  
  
  // --------------------------------------------
  // fills 'list' from m_DNSServerList
  // --------------------------------------------
  public void updateList()
  {
    IPAddr entryToDisplay;
    ListItem routeItem;
    String addrString;
    int i;

    // don't fill list if there's no data there.
    if( allNull )
      return;
    

    // clear the list
    list.clear();

    // fill the list with strings and tagalongs
    for(i=0; i<((ConfigList)m_DNSServerList).size(); i++)
    {
      
      entryToDisplay = (IPAddr) ((ConfigList)m_DNSServerList).elementAt( i );

      addrString =  ((IPAddress)(((ClientObject)entryToDisplay).get("Address")) ).getValue();
      
      String[] dispStr = new String[1];
      dispStr[0] = addrString;
      
      // Each row keeps its IPAddr as the tagalong, which handleRemove relies on.
      routeItem = new ListItem( dispStr, entryToDisplay );
    
      list.addItem( routeItem );
    }

    // Redraw the panel
    repaint();

  }

  public void greyAll()
  {

    entryPanel.setEnabled( false );
    nsPanel.setEnabled( false );
    labeladdress.setEnabled( false );
    address.setEnabled( false );
    labelnamesuffix.setEnabled( false );
    namesuffix.setEnabled( false );

    addButton.setEnabled( false );
    list.setEnabled( false );
    removeButton.setEnabled( false );

  }

  public void greyAndFill()
  {
    // Both branches clear the address field. Only the remove button's state depends on whether a
    // row is selected.
    if( list.getSelectedIndex() == -1 )
    {
      removeButton.setEnabled( false );
      ((MaskedTextField)address).setValue( "" );
    } else {
      removeButton.setEnabled( true );
      ((MaskedTextField)address).setValue( "" );
    }
    
  }


  public void handleAdd()
  {
    IPAddr entryToAdd;
    int index;
    boolean entryAdded=false;
    String addChars;

    buttonClicked = true;

    DialogUtil.waitOn( addButton );

    // The new entry comes from the server list and takes its Address from the field. It joins the
    // list only after the checks below pass.
    entryToAdd = (IPAddr) ((ConfigList)m_DNSServerList).newEntry();

    DialogUtil.getValue( (IPAddress)(((ClientObject)entryToAdd).get("Address")), address);

    addChars = address.getValue();
    
    // check for an invalid ip address
    try{
      if( address.isValid() != true)
      {
        throw new UserException("IDS_YouHaveEnteredAnInvalidIPAddress", address);
      }
      
    }catch(UserException e){
      // Every early return must clear buttonClicked and call waitOff. Otherwise both buttons stay
      // ignored and the add button stays in its wait state.
      DialogUtil.messageBox(e);
      buttonClicked = false;
      DialogUtil.waitOff( addButton );
      return;
    }

    // check for errors
    ErrorList tempErrorList=(((ConfigList)m_DNSServerList).whatsWrongWithEntry( entryToAdd ));
    if( tempErrorList != null )
    {
      index=ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), super.m_device, tempErrorList,panelName);
      // Any ErrorBox result other than 256 abandons the add. On 256, duplicates of the entry are
      // removed before it is appended, so the list holds one copy.
      if( index != 256 )
      {
        buttonClicked = false;
        DialogUtil.waitOff( addButton );
        return;
      }
      ((ConfigList)m_DNSServerList).removeDuplicates( entryToAdd );
      ((ConfigList)m_DNSServerList).addElement( entryToAdd );
      entryAdded =  true;
    }
    if( !entryAdded )
    {
      ((ConfigList)m_DNSServerList).addElement( entryToAdd );
    }

    // The entry is already in m_DNSServerList by this point. This only decides whether a new row
    // is shown or an existing row with the same address text is selected.
    index = findDuplicate( entryToAdd );

    if( index == -1 )
    {
      String[] newStrings = new String[ 1 ];
      newStrings[0] =   ((IPAddress)(((ClientObject)entryToAdd).get("Address")) ).getValue();
      ListItem newItem = new ListItem( newStrings, entryToAdd);

      list.addItem( newItem );

      list.select( list.countItems() -1 );
    }  else {
      list.select( index );
    }
    
    greyAndFill(); // update the remove button and clear the address field

    buttonClicked = false;

    DialogUtil.waitOff( addButton );

  }

  public void handleRemove()
  {
 
    int yesOrNo;
    int length;
    int selected;
    String addrStr;

    buttonClicked = true; 

    selected = list.getSelectedIndex();
    
    // The row's tagalong is the IPAddr itself, so the config entry is removed directly. The remove
    // button is enabled only while a row is selected, so a selected item exists here.
    IPAddr entryToRemove =  (IPAddr)list.getSelectedItem().getTagalong();

    addrStr =  ((ConString)(((ClientObject)entryToRemove).get("Address")) ).getValue();
    yesOrNo =  MessageBox.DoModal( DialogUtil.getApplet(this), DialogUtil.getFrame(this),
                                  StringTable.get("IDS_RemoveDNSServer?",addrStr), StringTable.get("IDS_Confirmation") ,  12312 );
    
    // A result of 16 leaves both the config list and the display list unchanged.
    if( yesOrNo == MessageBox.NO )
    {
      buttonClicked = false;
      return;
    }
  
    // user wants to remove the selected entry 
    ((ConfigList)m_DNSServerList).removeElement( entryToRemove );
    
    list.delItem( selected );
    
    length = list.countItems();
    if( length > 0)
    {
      // If the last row was removed, the selection moves up one. For example, with 3 rows and row
      // 2 deleted, 2 rows remain and row 1 is selected.
      if( selected > length-1 )
        selected--;

      list.select( selected );
    }
    
    greyAndFill(); 

    buttonClicked = false;
  
  }

  // finds duplicate entry in currently viewed list
  public int findDuplicate( IPAddr entry)
  {
    int i;
    String destStr;
    String[] displayedStrings;
    
    destStr = ((IPAddress)(((ClientObject)entry).get("Address")) ).getValue();
    
    for(i=0; i<list.countItems(); i++)
    {
      ListItem displayed = list.getItem( i );
      displayedStrings = displayed.getColumns();

      if( displayedStrings[0].equals(destStr) )
        return i;
    }
    return -1;
    
  }
  
  
}
