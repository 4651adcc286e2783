package shiva.nm.dialogs.ip;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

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
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPAddressMandatory;

public class IPServers extends DialogPanel implements DialogClient, ActionListener, ItemListener
{
  boolean fInitialized = false;
  /**
   * Set only by InitialiseControls when there is no TCPIP record. checkControls, OKClicked and
   * both update methods return early on it, because domainNameSuffix and the co_ lists are never
   * read in that case.
   */
  boolean allNull = false;   // True only when no config present - always OK only action..
  static ErrorList errorList;
  boolean buttonClicked = false;
  
  Device dev;
  TCPIP m_tcpip;
  ConString domainNameSuffix;
  IPAddressList co_dnsList;
  IPAddressList co_timeList;

  // Explicit nullification, may aid the GC.
  public boolean dispose()
  {
    // Walks only the fields declared by the runtime class, not those inherited; superclass fields
    // are left to super.dispose(). Setting a primitive field such as fInitialized to null throws,
    // and the empty catch swallows that, so the booleans keep their values. The static errorList
    // is cleared for every instance.
    Field[] refs = getClass().getDeclaredFields();
    for ( int i = 0; i < refs.length; i++ ) {
      try {
        refs[i].set( this, null );
      }
      catch ( Exception e ) { }
    }
    return super.dispose();
  }
  

  /**
   * Constructor
   */
  
  public IPServers (Device d, TCPIP tcpip)
  {    
    dev = d;
    m_tcpip = tcpip;
    // Loaded here, before CreateControls, because picturePanel is built from bigImage.
    bigImage=Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_IP32")));
  }

  // definition of what we will display
  // top
  PicturePanel picturePanel;
  Image bigImage;
  
  // Main panel, contains the next level down of panels
  MyPanel mainPanel;

  // Panel for time display
  // top entry, get time, board & list of configured time servers 
   GroupPanel timePanel;
   GroupPanel timeEntryPanel;
    GrayLabel labeltime;
    TSLtdTextField time;
   MyPanel timeEntryButtonsPanel;
    Button timeAdd;
   MultiColumnList timeList;
   MyPanel timeListButtonsPanel;
    Button timeRemove;
  
  // Panel for DNS display
  // top entry, and suffix, all enveloped by group
  GroupPanel dnsPanel;
   MyPanel suffixPanel;
    GrayLabel labelsuffix;
    TSLtdTextField suffix;
   GroupPanel dnsEntryPanel;
    GrayLabel labeldns;
    TSLtdTextField dns;
   MyPanel dnsEntryButtonsPanel;
    Button dnsAdd;
   MultiColumnList dnsList;
   MyPanel dnsListButtonsPanel;
    Button dnsRemove;
    
   /**
   * Creates the dialog controls, sets the labels and positions them.
   *
   * @return boolean value - true signifies that the controls were
   * created OK. False means that the controls were not created for some reason.
   */

  public boolean CreateControls ()
  {
    // Second call is a no-op returning false, so the controls and their listeners are never built
    // or registered twice.
    if (fInitialized) return false;
    
    setLayout(new GridBagLayout());

		// set up HELP context 
    setHelpID ("IDH_IPServers");

    // top the picture panel - with the server icon
    picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_EnterIPServers"));
    DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

    // Define the middle panel which will hold all the groups (DNS etc)
    mainPanel=new MyPanel();
    mainPanel.setLayout(new GridBagLayout());
    // The only row with weighty 1.0, so all extra height goes to the server groups and not the
    // picture.
    DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10,10,10);

    // Panel to contain time servers, and its entry, buttons and list
    timePanel=new GroupPanel(StringTable.get("IDS_TimeServers"));
    timePanel.setLayout(new GridBagLayout());
    timePanel.setAlignLeft();
    DialogUtil.constrain(mainPanel, timePanel, 0, 0, 1, 1,GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0,0,0);

    // Panel to contain timeservers entry box and label
    timeEntryPanel=new GroupPanel(StringTable.get("IDS_TimeServerEntry"));
    timeEntryPanel.setAlignLeft();
    timeEntryPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(timePanel, timeEntryPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.8, 0.0, 0, 10, 10, 0);

    labeltime=new GrayLabel(StringTable.get("IDS_IPAddress:"));
    DialogUtil.constrain(timeEntryPanel, labeltime, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

    // 15 columns and at most 15 characters, enough for the longest dotted quad, 255.255.255.255.
    time = new TSLtdTextField( 15, 15, LtdTextField.IP_DIGITS, true);
    DialogUtil.constrain(timeEntryPanel, time, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
    
    // Constrain the panel that will hold the `Add' button
    timeEntryButtonsPanel=new MyPanel();
    // Two equal-height rows hold a single button, so Add sits in the top half and the second row
    // stays empty.
    timeEntryButtonsPanel.setLayout(new GridLayout(2,1, 0, 10)); // 2 rows, 1 col, no horizontal
    DialogUtil.constrain(timePanel, timeEntryButtonsPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.2, 0.0, 0, 10, 0, 10);
    
    timeAdd=new Button(StringTable.get("IDS_Add"));
    timeAdd.addActionListener(this);
    timeEntryButtonsPanel.add(timeAdd);
    
    // Constrain the list that will show the entries already in
    String[] tListHeadings = { StringTable.get("IDS_ServersIPAddress") };
    timeList=new MultiColumnList(tListHeadings);
    timeList.addItemListener(this);
    timeList.addActionListener(this);
    DialogUtil.constrain(timePanel, timeList, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 0.8, 1.0, 0, 10, 10, 0);
    
    // Constrain the panel that wil hold the "Remove" button
    timeListButtonsPanel=new MyPanel();
    timeListButtonsPanel.setLayout(new GridLayout(1,1, 0, 0)); 
    DialogUtil.constrain(timePanel, timeListButtonsPanel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.2, 1.0, 0, 10, 0, 10);

    // Create the button
    timeRemove = new Button (StringTable.get("IDS_Remove"));
    // Add the button as an ActionListener
    timeRemove.addActionListener (this);
    // Add the button to the `Remove' panel
    timeListButtonsPanel.add(timeRemove);
   
    dnsPanel=new GroupPanel(StringTable.get("IDS_DomainNameServers"));
    dnsPanel.setLayout(new GridBagLayout());
    dnsPanel.setAlignLeft();
    // Column 1 beside the time group. Both groups have weightx 1.0 and share extra width equally.
    DialogUtil.constrain(mainPanel, dnsPanel, 1, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 10, 0, 0);
    
    // Panel to contain dns entry box and label
    dnsEntryPanel=new GroupPanel(StringTable.get("IDS_DNSEntry"));
    dnsEntryPanel.setAlignLeft();
    dnsEntryPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(dnsPanel, dnsEntryPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.8, 0.0, 0, 10, 10, 0);

    labeldns=new GrayLabel(StringTable.get("IDS_IPAddress:"));
    DialogUtil.constrain(dnsEntryPanel, labeldns, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

    dns = new TSLtdTextField( 15, 15, LtdTextField.IP_DIGITS, true);    
    DialogUtil.constrain(dnsEntryPanel, dns, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
    
    // Constrain the panel that will hold the `Add' button
    dnsEntryButtonsPanel=new MyPanel();
    dnsEntryButtonsPanel.setLayout(new GridLayout(1,1, 0, 10)); 
    DialogUtil.constrain(dnsPanel, dnsEntryButtonsPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.2, 0.0, 0, 10, 0, 10);
    
    dnsAdd=new Button(StringTable.get("IDS_Add"));
    dnsAdd.addActionListener(this);
    dnsEntryButtonsPanel.add(dnsAdd);

    // Constrain the list that will show the entries already in
    String[] dnsListHeadings = { StringTable.get("IDS_ServersIPAddress") };
    dnsList=new MultiColumnList(dnsListHeadings);
    dnsList.addItemListener(this);
    dnsList.addActionListener(this);
    DialogUtil.constrain(dnsPanel, dnsList, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 0.8, 1.0, 0, 10, 10, 0);
     
    // Constrain the panel that wil hold the "Remove" button
    dnsListButtonsPanel=new MyPanel();
    dnsListButtonsPanel.setLayout(new GridLayout(1,1, 0, 0)); 
    DialogUtil.constrain(dnsPanel, dnsListButtonsPanel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.2, 1.0, 0, 10, 0, 10);
    
    // Create the button
    dnsRemove = new Button (StringTable.get("IDS_Remove"));
    // Add the button as an ActionListener
    dnsRemove.addActionListener (this);
    // Add the button to the `Remove' panel
    dnsListButtonsPanel.add(dnsRemove);

    // Domain Name Suffix
    suffixPanel=new MyPanel();
    suffixPanel.setLayout(new GridBagLayout());
    // Row 2, spanning both columns, below the DNS list and its Remove button.
    DialogUtil.constrain(dnsPanel, suffixPanel, 0, 2, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 0);

    labelsuffix=new GrayLabel(StringTable.get("IDS_DomainNameSuffix:"));
    DialogUtil.constrain(suffixPanel, labelsuffix, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 0, 0, 0);

    // 15 columns wide, up to 256 characters
    suffix=new TSLtdTextField(15, 256);
    DialogUtil.constrain(suffixPanel, suffix, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 10);

    fInitialized=true;
    return true;
  } // createcontrols
  
  /**
   * Called from superclass. Must be overridden! Called after the CreateControls call. The function validates
   * the TCP/IP config record and gets the data from the config into the controls.
   *
   * @return boolean value - true signifies that the function completed OK. False means that the it did not.
   */
  public boolean InitialiseControls()
  {
  	// domain name suffix
    if (m_tcpip==null) 
	{ allNull=true; 
	  // Returns before any field is read from m_tcpip, so domainNameSuffix and both co_ lists stay
	  // null. Greying every button keeps the handlers, which dereference those lists, from ever
	  // running.
	  greyAll();
	  return (true);
	}

    domainNameSuffix=(ConString) m_tcpip.get("DomainNameSuffix");
    DialogUtil.setValue(domainNameSuffix, suffix, labelsuffix); 


	// Initialize data for displays of TIME SERVERS 
    co_timeList = (IPAddressList) m_tcpip.get("TimeServerList");
	if ( co_timeList != null ) 
	{ updateTimeList();
  	  int length = timeList.countItems();
  	  // Called explicitly after selecting, so Remove is enabled to match the initial selection.
  	  if (length>0) timeList.select(0); //always select the first item...
	  greyAndFillTime();
	}

	else
	   greyTime();

	// Initialize data for DNS SERVERS 
    co_dnsList = (IPAddressList) m_tcpip.get("DomainNameServerList");
	if ( co_dnsList != null ) 
	{ updateDNSList();

	// Get the length of DNS list - I need it for later about dnsList
  	int length = dnsList.countItems();
  	if (length>0) dnsList.select(0); //always select the first item...

  	greyAndFillDNS();
	}

	else
	   greyDNS();									 
	
    return (true);
 
  } // InitializeControls()

  /**
   * Called from superclass. Must be overridden! This function will check all controls to see if ok.
   *
   * @return boolean value - true signifies that the controls were all OK, False means that one or more
   *						were not. If false will have to set focus and show a messagebox.
   */
  
  public boolean checkControls() 
  {
     // Always true; no control is validated here.
     if (allNull) return (true);

     return (true);
  }
  
  /**
   * Called from parent - after checkcontrols successful, called only when a value was changed (always for now).
   *
   * This function gets the data from the controls and stores them in the config object
   *
   * @return boolean value - true signifies that the function completed OK. Should never be false.
   */
  
  public boolean OKClicked()
  {
    if (allNull) return (true);
    // Only the suffix is written back here. Server additions and removals were already applied
    // directly to co_timeList and co_dnsList by the Add and Remove handlers.
    DialogUtil.getValue(domainNameSuffix, suffix);
    return (true);
  }

	public static ErrorList getErrors()
	{ return (errorList); }
	
	public void dialogDismissed(Dialog d)
  { 
  }

    /**
   * This function handles basic button and menu action events.
   *
   * @param event - the type of action
   */
  
  public void actionPerformed (ActionEvent event) 
  {         
	// buttonClicked blocks a second action while a handler is still running, for example during
	// its modal boxes. Every handler clears it on each of its exit paths.
	if ((event.getSource() == timeAdd) && (!buttonClicked))  
	   handleTimeAdd();	   
    else if ((event.getSource() == timeRemove) && (!buttonClicked))
      handleTimeRemove();
    else if ((event.getSource() == dnsAdd) && (!buttonClicked))  
	   handleDNSAdd();	   
    else if ((event.getSource() == dnsRemove) && (!buttonClicked))
      handleDNSRemove();
  }

	// Item event handler: updates the buttons for the list whose selection changed
	public void itemStateChanged(ItemEvent event)
	{
	 if (event.getSource()==timeList)	{
		 	greyAndFillTime();
		}
	 else if (event.getSource()==dnsList)	{
		 	greyAndFillDNS();
		} 
	return;
	}

   // Updates the list display for time server
  public void updateTimeList()
  {
	if (allNull) return;
	
	// clear the lists of items
	timeList.clear();
	
	// go through the lists and add them to the ListBoxes
	for ( int i = 0; i < ((ConfigList)co_timeList).size(); i++ )	
	{
		IPAddr entryToDisplay = (IPAddr)((ConfigList) co_timeList).elementAt(i);
		// extract data from the IPAddr
		String addrString = ((ConString)entryToDisplay.get("Address")).getValue();
		// create the ListItem
		String[] itemStrings = new String [1];
		itemStrings[0] = addrString;
		// The IPAddr rides along as the tagalong, so the Remove handlers can remove this exact
		// object from the config list.
		ListItem routeItem = new ListItem(itemStrings, entryToDisplay);

		// tag on listbox
		timeList.addItem(routeItem);
	}
	this.repaint();// force an update of the panel display to make it look nice
	
  } // updateTimeList

   // Updates the list display for DNS
  public void updateDNSList()
  {
	if (allNull) return;
	
	// clear the lists of items
	dnsList.clear();
	
	// go through the lists and add them to the ListBoxes
	for ( int i = 0; i < ((ConfigList)co_dnsList).size(); i++ )	
	{
		IPAddr entryToDisplay = (IPAddr)((ConfigList) co_dnsList).elementAt(i);
		// extract data from the IPAddr
		String addrString = ((ConString)entryToDisplay.get("Address")).getValue();
		// create the ListItem
		String[] itemStrings = new String [1];
		itemStrings[0] = addrString;
		ListItem routeItem = new ListItem(itemStrings, entryToDisplay);

		// tag on listbox
		dnsList.addItem(routeItem);
	}
	this.repaint();// force an update of the panel display to make it look nice
	
  } 

  
  // if config not present, grey ALL out
  public void greyAll() 
  {
	 greyTime(); 
	 greyDNS();
  }
  
  //greys time controls
  private void greyTime()
  {
  timeEntryPanel.setEnabled(false);
  labeltime.setEnabled(false);
  time.setEnabled(false);
  timeAdd.setEnabled(false);
  timeList.setEnabled(false);
  timeRemove.setEnabled(false);  
  }
  
  //grey DNS controls  
  private void greyDNS()
  {
  dnsPanel.setEnabled(false);
  dnsEntryPanel.setEnabled(false);
  labeldns.setEnabled(false);
  dns.setEnabled(false);
  dnsAdd.setEnabled(false);
  dnsList.setEnabled(false);
  dnsRemove.setEnabled(false);  
  }
  
   // Greys or ungreys buttons based on empty selections
  // and clears the entry field (for time)
  public void greyAndFillTime()
  {
	  // Both branches clear the entry field. Only the Remove button's state depends on whether a
	  // row is selected.
	  if (timeList.getSelectedIndex()==-1) { 
	  					timeRemove.setEnabled(false);	
						time.setText("");
	  } else { 
	   					timeRemove.setEnabled(true);	
						time.setText("");
	 }	
	 return;
	}

    // Greys or ungreys buttons based on empty selections
    // and clears the entry field (for DNS)
  public void greyAndFillDNS()
  {
	  // Both branches clear the entry field. Only the Remove button's state depends on whether a
	  // row is selected.
	  if (dnsList.getSelectedIndex()==-1) { 
	  					dnsRemove.setEnabled(false);	
						dns.setText("");
	  } else { 
	   					dnsRemove.setEnabled(true);	
						dns.setText("");
	 }	
	 return;
	}
  
  public void handleTimeAdd()
  {
    buttonClicked = true;
    boolean entryAdded=false;
    DialogUtil.waitOn (timeAdd);
    
    // Create a new entry for the list
    IPAddr entryToAdd = (IPAddr)((ConfigList) co_timeList).newEntry();
    // Get the value from the UI
    DialogUtil.getValue((IPAddress)entryToAdd.get("Address"), time);
    // Set the IP value as the name
    String addrText = time.getText();
    IPAddressMandatory tmpIP = new IPAddressMandatory(addrText);
    entryToAdd.setName(addrText);
    // Validate the IP address
    try{
      // Validation fails on the raw field text, for example an empty field, and nothing has been
      // added at that point.
      if (tmpIP.isValid(addrText)==false) 
      	throw new UserException("IDS_YouHaveEnteredAnInvalidIPAddress", time);
    } catch (UserException e) {
      DialogUtil.messageBox(e);
      buttonClicked = false;
      // Pairs with waitOn on this early exit. Every return path in this method calls waitOff once.
      DialogUtil.waitOff (timeAdd);
      return;		
    }

	// Check the return value
	ErrorList tempErrorList = null;
    
	  // A null result means no errors, and the entry is added below. A non-null list is shown to
	  // the user first.
	  tempErrorList=((ConfigList)co_timeList).whatsWrongWithEntry (entryToAdd);	// returns NULL if no errors
	
	if (tempErrorList==null) entryAdded=false; //no errors - add it anyway!

	else 
	  	 if (ErrorBox.ShowErrors (DialogUtil.getApplet (this),
	  	 						  DialogUtil.getFrame (this),
	 							  dev,
	 							  tempErrorList,
								  super.panelName) != ErrorBox.IGNORE) 
			// they clicked cancel
		   	{ buttonClicked = false;
	 		  DialogUtil.waitOff (timeAdd);
			  return;
		   	}
	  	 else
	  	 	{ 
	  	 	// they clicked ok,.. so continue on
	 	  	 ((ConfigList)co_timeList).removeDuplicates (entryToAdd);
	  		 ((ConfigList)co_timeList).addElement (entryToAdd);
			 // Marks the entry as already added, so the unconditional add below does not insert it
			 // a second time.
			 entryAdded=true;
		   	}

	// hasn't been added yet, so we need to add it ourselves
	if (entryAdded==false) ((ConfigList)co_timeList).addElement (entryToAdd);
	
    // Check if the item is in the list
  
    int index = findDuplicateTime (entryToAdd);  
    // and put it in the list listbox, only if doesn't exist there already
    if (index==-1) {  
      String [] newStrings = {((IPAddress) entryToAdd.get("Address")).getValue()};
      ListItem newItem = new ListItem (newStrings,entryToAdd);
      timeList.addItem (newItem);
      // The new row is always last, at countItems() - 1.
      timeList.select(timeList.countItems() - 1);
    } else { // item exists, select it and return
    	updateTimeList();
    	timeList.select(findDuplicateTime(entryToAdd));
    }
      
    // grey or ungrey the control buttons
    greyAndFillTime();   
    // Set the flag back so that the user can click buttons again
    buttonClicked = false;
    DialogUtil.waitOff (timeAdd);
	   
  } // end of handle time add.
    
  public void handleDNSAdd()
  {
    buttonClicked = true;
	boolean entryAdded=false;
    DialogUtil.waitOn (dnsAdd);
    
    // Create a new entry for the list
    IPAddr entryToAdd = (IPAddr)((ConfigList) co_dnsList).newEntry();
    // Get the value from the UI    
    DialogUtil.getValue((IPAddress)entryToAdd.get("Address"), dns);
    // Set the IP value as the name
    String addrText = dns.getText();
    IPAddressMandatory tmpIP = new IPAddressMandatory(addrText);
    entryToAdd.setName(addrText);
    // Validate it
    try
    {
      if (tmpIP.isValid(addrText)==false) throw new UserException("IDS_YouHaveEnteredAnInvalidIPAddress", dns);
    }
    catch (UserException e)
    {
      DialogUtil.messageBox(e);
      buttonClicked = false;
      DialogUtil.waitOff (dnsAdd);
      return;		
    }

    // Check the return value
	ErrorList tempErrorList = null;
    
	  // A null result means no errors, and the entry is added below. A non-null list is shown to
	  // the user first.
	  tempErrorList=((ConfigList)co_dnsList).whatsWrongWithEntry (entryToAdd);	// returns NULL if no errors
	
	if (tempErrorList==null) entryAdded=false; //no errors - add it anyway!

	else 
	  	 if (ErrorBox.ShowErrors (DialogUtil.getApplet (this),
	  	 						  DialogUtil.getFrame (this),
	 							  dev,
	 							  tempErrorList,
								  super.panelName) != ErrorBox.IGNORE) 
			// they clicked cancel
		   	{ buttonClicked = false;
	 		  DialogUtil.waitOff (dnsAdd);
			  return;
		   	}
	  	 else
	  	 	{ 
	  	 	// they clicked ok,.. so continue on
	 	  	((ConfigList)co_dnsList).removeDuplicates (entryToAdd);
	   		(co_dnsList).addElement (entryToAdd);
			// Marks the entry as already added, so the unconditional add below does not insert it
			// a second time.
			entryAdded=true;
		   	}

	// hasn't been added yet, so we need to add it ourselves
	if (entryAdded==false) ((ConfigList)co_dnsList).addElement (entryToAdd);
	
    // Check if the item is in the list
  
    int index = findDuplicateDNS (entryToAdd);  
    // and put it in the list listbox, only if doesn't exist there already
    if (index==-1) {  
      String [] newStrings = {((IPAddress) entryToAdd.get("Address")).getValue()};
      ListItem newItem = new ListItem (newStrings,entryToAdd);
      dnsList.addItem (newItem);
      // The new row is always last, at countItems() - 1.
      dnsList.select(dnsList.countItems() - 1);
    } else { // item exists, select it and return
    	updateDNSList();
    	dnsList.select(findDuplicateDNS(entryToAdd));
    }
      
    // grey or ungrey the control buttons
    greyAndFillDNS();   
    // Set the flag back so that the user can click buttons again
    buttonClicked = false;
    DialogUtil.waitOff (dnsAdd);
	   
  } // end of handle dns add.
  
  public void handleTimeRemove()
  {
     buttonClicked = true;
     // Remove is enabled only while a row is selected (see greyAndFillTime), so this index is not
     // -1 when reached from the button.
     int selected = timeList.getSelectedIndex();
    
    // get the selected entry
    IPAddr entryToRemove = (IPAddr)timeList.getSelectedItem().getTagalong();
    // Confirm and get out if cancelled
    int yesOrNo = MessageBox.DoModal (DialogUtil.getApplet (this),
				      DialogUtil.getFrame (this),
				      StringTable.get("IDS_RemoveTimeServer?"),
				      StringTable.get("IDS_Confirmation"),
				      12312);
      
    // A result of 16 returns with both the config list and the listbox unchanged.
    if (yesOrNo == MessageBox.NO) 
    { 
      buttonClicked = false;
      return; 
    } // if no
    
    // remove from the listitems
   ((ConfigList)co_timeList).removeElement (entryToRemove);
    
    // remove from the listbox
    timeList.delItem(selected);
    
    // reset the selection to the last item. or the one above the one deleted.
    // get the new list length
    int length = timeList.countItems();
    // Keeps a selection after deleting. Deleting index 2 of 3 leaves length 2, so 2 > 1 selects
    // index 1. Deleting index 0 selects index 0, the row that moved up. An emptied list gets no
    // selection, and greyAndFillTime then disables Remove.
    if (length>0) {
      // if we deleted the last item of the list, select the one above it
      if (selected>length-1) selected--;
      timeList.select(selected);
    }
    
    // grey or ungrey the control buttons
	greyAndFillTime();
	buttonClicked = false;
    
  } // handleTimeRemove
  
  public void handleDNSRemove()
  {
    // set flag...
    buttonClicked = true;
    int selected = dnsList.getSelectedIndex();
    
    // get the selected entry
    IPAddr entryToRemove = (IPAddr)dnsList.getSelectedItem().getTagalong();
    // Confirm and get out if cancelled
    int yesOrNo = MessageBox.DoModal (DialogUtil.getApplet (this),
				      DialogUtil.getFrame (this),
				      StringTable.get("IDS_RemoveDNSServer?"),
				      StringTable.get("IDS_Confirmation"),
				      12312);
      
    // A result of 16 returns with both the config list and the listbox unchanged.
    if (yesOrNo == MessageBox.NO) { 
      buttonClicked = false;
      return; 
    } // if no
    
    // remove from the listitems
   ((ConfigList)co_dnsList).removeElement (entryToRemove);
    
    // remove from the listbox
    dnsList.delItem(selected);
    
    // reset the selection to the last item. or the one above the one deleted.
    // get the new list length
    int length = dnsList.countItems();
    // Same reselection rule as handleTimeRemove: clamp to the new last index, or leave no
    // selection when the list is empty.
    if (length>0) {
      // if we deleted the last item of the list, select the one above it
      if (selected>length-1) selected--;
      dnsList.select(selected);
    }
    
    // grey or ungrey the control buttons
	greyAndFillDNS();
	buttonClicked = false;
    
  } // handle dns remove
  
  
  
 // Given an entry, find a value in the listbox, is a dup
 // If it entry IS found, return index of the dup, else return -1
   public int findDuplicateDNS(IPAddr entry)
  {
    // get the unique strings off the entry, we wont bother with the name or port
    String addrStr = ((ConString) entry.get("Address")).getValue();
        
    // use the listitems rather than the listbox items
    for ( int i = 0; i < dnsList.countItems(); i ++ )
    { 
    	// get the listbox item
      ListItem displayed = dnsList.getItem(i);
     
      // get the columns from the display list
      String[] displayedStrings = displayed.getColumns();
      
      // match the columns, just the matching IP address is needed
      if( (displayedStrings[0].equals(addrStr)) ) return(i);          
      } // for loop
    // -1 when no row's first column equals the address exactly. The match is a plain String.equals
    // with no normalisation.
    return(-1);
   } 
   
  // Given an entry, find a value in the listbox, is a dup
  // If it entry IS found, return index of the dup, else return -1
   public int findDuplicateTime(IPAddr entry)
   {
     // get the unique strings off the entry, we wont bother with the name or port
     String addrStr = ((ConString) entry.get("Address")).getValue();
        
     // use the listitems rather than the listbox items
     for ( int i = 0; i < timeList.countItems(); i ++ )
     { // get the listbox item
      ListItem displayed = timeList.getItem(i);
     
      // get the columns from the display list
      String[] displayedStrings = displayed.getColumns();
      
      // match the columns, just the matching IP address is needed
      if( (displayedStrings[0].equals(addrStr)) ) return(i);          
      } // for loop
    // -1 when no row's first column equals the address exactly. The match is a plain String.equals
    // with no normalisation.
    return(-1);
    } // findduplicate time
  } // End of class
