/*
 * Wizard panel for editing a device's TCP/IP remote address pools. init reads the device's TCPIP
 * object, takes a copy and keeps the copy's "RemoteAddressPool" list; CreateControls builds the
 * form once and fills a two-column list, showing each pool entry's start address and an end
 * address computed from its count. Add checks the typed range, turns it into a start address plus
 * count, runs the pool list's entry check, then adds the entry to both the pool list and the
 * on-screen list; Remove asks for confirmation and deletes from both. commitChanges sets the
 * edited pool list onto the device's own TCPIP object and writes it. The buttonClicked flag makes
 * clicks be ignored while an add or remove is being handled.
 */
package shiva.nm.d56.assistant.dialogs;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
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

import shiva.nm.clientconfig.TCPIP;
import shiva.nm.clientconfig.TCPIPPool;
import shiva.nm.clientconfig.TCPIPPoolList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.D56File;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.IPAddressField;
import shiva.nm.dialogs.controls.MaskedTextField;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;

public class D56IPPoolsPanel extends D56AssistantPanel 
    implements ActionListener, ItemListener
{

// The following variable starts out false. It is set to true once the
// controls of the panel have been created, so that CreateControls builds
// them only once.

    boolean fInitialized = false;
    /**
     * Set when no pool list was found; the whole panel is then greyed out and getChanges returns
     * at once.
     */
    boolean allNull = false;
    /**
     * True while handleAdd or handleRemove runs; actionPerformed ignores clicks meanwhile, and
     * every exit path of those handlers sets it back to false.
     */
    boolean buttonClicked;
    
    /**
     * Copy of the device's TCPIP object; edits go into this copy and reach the device only through
     * commitChanges.
     */
    private TCPIP m_TcpIp;
    /**
     * Pool list taken from the copy; each list row's tagalong is one entry of this list. Null when
     * there is no device or no TCPIP object.
     */
    private TCPIPPoolList m_PoolList;
    private TCPIPPool m_Pool;
    private IPAddress m_StartAddr;
    private IPAddress m_EndAddr;
    private ConInt m_Count;
    
// Controls
    
    Panel mainPanel;

    GroupPanel entryPanel;   // Group box for the entry panel controls
    
    GrayLabel labelstartAddress;
    IPAddressField startAddress;
    GrayLabel labelendAddress;
    IPAddressField endAddress;
    /**
     * Each row holds the start and end address strings, with the TCPIPPool entry attached as the
     * tagalong object.
     */
    MultiColumnList list;
    Button remove;
    Button add;

//-----------------------------------------------------------------
    public D56IPPoolsPanel() {
    }

//-----------------------------------------------------------------
    public D56IPPoolsPanel(Device dev) {
    	super(dev);
    	// init reads m_device, so it runs after the superclass constructor.
    	init();
    }

//-----------------------------------------------------------------
    public D56IPPoolsPanel(D56File devFile) {
    	super(devFile);
    	init();
    } 

//-----------------------------------------------------------------
    
    public void init() {
	    // With no device or no TCPIP object, m_PoolList stays null, which makes createPanelDetail
	    // grey out every control.
	    if (m_device != null) {
		ClientObject obj = m_device.get("TCPIP");
		if (obj != null) {		    
		    ((TCPIP)obj).readDevice();
		    ConfigObject co = (TCPIP)obj;			
		    // Set flag so that only modified objects are written
		    ConfigObject.setWriteModifiedOnly(true);
				
		    // The panel edits a copy, so cancelling the wizard leaves the device's object
		    // untouched; commitChanges copies the pool list back.
		    m_TcpIp = (TCPIP)((TCPIP)obj).copy();
		    m_PoolList = (TCPIPPoolList)((ClientObject)m_TcpIp).get("RemoteAddressPool");	
		}
    }
}

//-----------------------------------------------------------------
    public AssistantSelection getSelection() {
	// Null means "stay on this panel"; because checkChanges always returns true, a selection with
	// an empty string is always returned.
	D56AssistantSelection result = null;
	if (checkChanges()) {
	    getChanges();	    // updates the lists etc.
	    result = new D56AssistantSelection("");
	}
	return result;
    }
    
//-----------------------------------------------------------------

	public boolean checkChanges() {
		// No checks here; address ranges are validated when Add is pressed instead.
		return true;
    }

//-----------------------------------------------------------------

 private String getEndAddr (String stAddr, int count) {
     int loc = stAddr.lastIndexOf('.');
     String prefix = stAddr.substring(0, loc);
     String suffix = stAddr.substring(loc+1);
     int endSuffix = Integer.parseInt(suffix);
     return ((prefix)+"."+(endSuffix+count-1));
 }

//-----------------------------------------------------------------

 private int getCount (String sAddr, String eAddr) {
     int pos1 = sAddr.lastIndexOf('.');
     String prefix1 = sAddr.substring(0, pos1);
     String suffix1 = sAddr.substring(pos1+1);
     int sTemp = Integer.parseInt(suffix1);
     
     String suffix2 = eAddr.substring(pos1+1);
     int eTemp = Integer.parseInt(suffix2);
     
     return (eTemp - sTemp + 1);
 }
 
//-----------------------------------------------------------------

 private boolean checkAddrSuffix (String sAddr, String eAddr) {
     // Null or empty input fails; otherwise the range passes when the end's final octet is not
     // below the start's.
     if ((sAddr == null) || (eAddr == null))
			return false;

     if ((sAddr.equals("")) || (eAddr.equals("")))
	 return false;
	
     int pos1 = sAddr.lastIndexOf('.');
     int pos2 = eAddr.lastIndexOf('.');
     
     String suffix1 =  sAddr.substring(pos1+1);
     String suffix2 = eAddr.substring(pos2+1);
     int sTemp = Integer.parseInt(suffix1);
     int eTemp = Integer.parseInt(suffix2);
     
     // Example: start octet 5 and end octet 3 give -1, so the check fails; equal octets give 1 and
     // pass as a one-address range.
     if (((eTemp-sTemp)+1) < 1)
	 return false;
     
     return true;     
 }

//-----------------------------------------------------------------

 private boolean checkAddrPrefix (String sAddr, String eAddr) {
     // Passes only when both addresses have identical text before their last dot, so a range may
     // vary only in its final octet; handleAdd reports a failure as a range that is too large.
     if ((sAddr == null) || (eAddr == null))
	 return false;

     if ((sAddr.equals("")) || (eAddr.equals("")))
	 return false;
	
     int pos1 = sAddr.lastIndexOf('.');
     int pos2 = eAddr.lastIndexOf('.');
     // Different dot positions mean the prefixes cannot match, so the text comparison is skipped.
     if (pos1 != pos2)
	 return false;
    
     // if pos1 == pos2, compare the two strings
     String prefix1 = sAddr.substring(0, pos1);
     
     String prefix2 = eAddr.substring(0, pos2);
     
     if (!(prefix1.equals(prefix2)))
	 return false;
     
     return true;
 }


//-----------------------------------------------------------------

    public boolean commitChanges() {
    
    	if (checkChanges()) {
			getChanges();
			// The device's own TCPIP object is fetched here, not the copy, so the edited pool list
			// replaces the device's list before writeDevice.
			TCPIP obj = (TCPIP)m_device.get("TCPIP");
			if (obj != null) {
				((ClientObject)obj).set("RemoteAddressPool", m_PoolList);		// now update the device's pool list
				((ConfigObject)obj).writeDevice();		
			}
		
			// Returns true even when the device has no TCPIP object and nothing is written.
			return true;
    	}
    	else {
    	    return false;
    	}
    }

//-----------------------------------------------------------------

    public void getChanges() {
	// right now, no real updates are required...
	// the "add" button changes the backup copy of the TcpIp on the fly...
	
	if (allNull) {
	    return;
	}
    }

//-----------------------------------------------------------------
    
    public boolean CreateControls() {

	   	// Returns false on later calls so the controls are not built twice.
	   	if (fInitialized) {
	     	return false;
	    }

	    //
	    // Call the parent to keep it happy.
	    //

	    super.CreateControls();			// we're calling the superbase

	    //
	    // Create the controls.
	    //

	    createPanelDetail();

 	    return true;
    }
    
    

//-----------------------------------------------------------------

    private void createPanelDetail() {
	
	setPicture(DialogUtil.getImageResource("IDR_IPPOOLS_IMAGE"));

	mainPanel = this.getMainPanel();
	mainPanel.setLayout( new GridBagLayout());
	
	WrappingLabel m_poolPrompt1 = new WrappingLabel(StringTable.get("IDS_IPPOOLS_PROMPT1"));  // first label
 	WrappingLabel m_poolPrompt2 = new WrappingLabel(StringTable.get("IDS_IPPOOLS_PROMPT2"));  // second label
	WrappingLabel m_poolPrompt3 = new WrappingLabel(StringTable.get("IDS_IPPOOLS_PROMPT3"));  // third label
	WrappingLabel m_poolPrompt4 = new WrappingLabel(StringTable.get("IDS_IPPOOLS_PROMPT4"));  // fourth label
	WrappingLabel m_poolPrompt5 = new WrappingLabel(StringTable.get("IDS_IPPOOLS_PROMPT5"));  // fifth label
	WrappingLabel m_poolPrompt6 = new WrappingLabel(StringTable.get("IDS_IPPOOLS_PROMPT6"));  // sixth label
	
    // Grid layout of the main panel: rows 0 to 4 hold prompts spanning both columns, row 5 has the
    // entry group with Add beside it, row 6 the sixth prompt, row 7 the list with Remove beside
    // it.
    DialogUtil.constrain (mainPanel, m_poolPrompt1, 0, 0, 2, 1, GridBagConstraints.BOTH, 
    						GridBagConstraints.NORTHWEST, 1.0, 0.0, 
    						5, 5, 0, 5);
    DialogUtil.constrain (mainPanel, m_poolPrompt2, 0, 1, 2, 1, GridBagConstraints.BOTH,
    						GridBagConstraints.NORTHWEST, 1.0, 0.0, 
    						0, 5, 0, 0);
    DialogUtil.constrain (mainPanel, m_poolPrompt3, 0, 2, 2, 1, GridBagConstraints.BOTH, 
    						GridBagConstraints.NORTHWEST, 1.0, 0.0, 
    						0, 5, 0, 5);
    DialogUtil.constrain (mainPanel, m_poolPrompt4, 0, 3, 2, 1, GridBagConstraints.BOTH, 
    						GridBagConstraints.NORTHWEST, 1.0, 0.0, 
    						0, 5, 5, 5);
    DialogUtil.constrain (mainPanel, m_poolPrompt5, 0, 4, 2, 1, GridBagConstraints.BOTH, 
    						GridBagConstraints.NORTHWEST, 1.0, 0.0, 
    						0, 5, 0, 5);

    // group panel for entry controls
	entryPanel = new GroupPanel(StringTable.get("IDS_IP_Addresses"));	
	entryPanel.setAlignLeft();		
	entryPanel.setLayout (new GridBagLayout ());
	DialogUtil.constrain (mainPanel, entryPanel, 0, 5, 1, 1, GridBagConstraints.HORIZONTAL, 
							 GridBagConstraints.NORTHWEST, 	1.0, 0.0, 
							 0, 5, 5, 5);

	labelstartAddress = new GrayLabel(StringTable.get("IDS_StartIP:"));		
	DialogUtil.constrain (entryPanel, labelstartAddress, 0, 0, 1, 1, GridBagConstraints.NONE, 
							GridBagConstraints.WEST, 	0.0, 0.0, 
							0, 10, 5, 0);
	startAddress = new IPAddressField(14, true);		
	DialogUtil.constrain (entryPanel, startAddress, 1, 0, 1, 1, GridBagConstraints.NONE, 
							GridBagConstraints.WEST, 	0.0, 0.0, 
							0, 10, 5, 10);	
	labelendAddress = new GrayLabel(StringTable.get("IDS_EndIP:"));		
	DialogUtil.constrain (entryPanel, labelendAddress, 0, 1, 1, 1, GridBagConstraints.NONE, 
							GridBagConstraints.WEST, 	0.0, 0.0, 
							0, 10, 5, 0);		
	endAddress = new IPAddressField(14, false);		
	DialogUtil.constrain (entryPanel, endAddress, 1, 1, 1, 1, GridBagConstraints.NONE, 
							GridBagConstraints.WEST, 	0.0, 0.0, 
							0, 10, 5, 10);								

    add = new Button(StringTable.get("IDS_Add"));
    add.addActionListener(this);
    DialogUtil.constrain (mainPanel, add, 1, 5, 1, 1, GridBagConstraints.HORIZONTAL, 
    						GridBagConstraints.NORTHWEST, 1.0, 0.0, 
    						5, 5, 0, 5);

    DialogUtil.constrain (mainPanel, m_poolPrompt6, 0, 6, 2, 1, GridBagConstraints.BOTH, 
    						GridBagConstraints.NORTHWEST, 1.0, 0.0, 
    						10, 5, 0, 5);

	// The column order must match the entryPieces arrays (start, then end), since findEntry
	// compares column 0 and column 1.
	String[] listHeadings = {StringTable.get("IDS_StartIP"), StringTable.get("IDS_EndIP")};
    list = new MultiColumnList(listHeadings);
    list.addItemListener(this);	    
    // The list is the only control with vertical weight 1.0, so it takes up any extra height.
    DialogUtil.constrain (mainPanel, list, 0, 7, 1, 1, GridBagConstraints.BOTH, 
    						GridBagConstraints.NORTHWEST, 1.0, 1.0, 
    						0, 5, 5, 5);

    remove = new Button(StringTable.get("IDS_Remove"));
    remove.addActionListener(this);
    DialogUtil.constrain (mainPanel, remove, 1, 7, 1, 1, GridBagConstraints.HORIZONTAL, 
    						GridBagConstraints.NORTHWEST, 1.0, 0.0, 
    						0, 5, 0, 5);

    // greyAll runs here before fInitialized is set; its remove != null test is what lets it work
    // at this point.
    if (m_PoolList == null) {
		allNull = true;
		greyAll();
    }
    else {
	    updateList();
	    // Selecting the first row enables Remove from the start.
	    if (list.countItems()>0)
			list.select(0);
	    greyRelevantButtons();
    }
    
    //
    // Terminate the initialization.
    //

    fInitialized = true;

    }
    
//=================================================================
// event handlers
//=================================================================

    public void actionPerformed(ActionEvent evt) {
	// Clicks that arrive while a handler is running are dropped.
	if (evt.getSource() == add && buttonClicked==false)
	    handleAdd();
	else if (evt.getSource() == remove && buttonClicked==false)
	    handleRemove();
    }
    
//=================================================================

    public void itemStateChanged(ItemEvent evt) {
	// Any selection change enables or disables Remove.
	if (evt.getSource() == list)
	    greyRelevantButtons();
    }
    
//=================================================================

    public void greyRelevantButtons() {
	// Remove is enabled only while a row is selected. The following lines also empty both address
	// fields, so after every add, remove or selection change the entry fields are blank.
	if (list.getSelectedIndex() == -1) {
	    remove.setEnabled(false);
	}
	else {
	    remove.setEnabled(true);
	}
	
	((MaskedTextField)startAddress).setValue("");
	((MaskedTextField)endAddress).setValue("");
    }

//=================================================================
    
    public void updateList() {
	String startAddr;
	String endAddr;
	
	// Rebuilds every row from the pool list; the end column is derived from each entry's Count
	// through getEndAddr.
	list.clear();
	
	for (int i=0; i<((ConfigList)m_PoolList).size(); i++) {
	    TCPIPPool tempEntry = (TCPIPPool)((ConfigList)m_PoolList).elementAt(i);
	    startAddr = ((ConString)((ClientObject)tempEntry).get("Address")).getValue();
	    int cnt = ((ConInt)((ClientObject)tempEntry).get("Count")).getValue();
	    
	    endAddr = getEndAddr(startAddr, cnt);
	    
	    String[] entryPieces = new String[2];
	    entryPieces[0] = startAddr;
	    entryPieces[1] = endAddr;
	    
	    // The pool entry object is attached to the row so handleRemove can remove that exact entry
	    // from the pool list.
	    ListItem dataItem = new ListItem(entryPieces, tempEntry);
	    list.addItem(dataItem);
	    
	    }
	list.repaint();
    }

//=================================================================

    public void handleAdd() {
	buttonClicked = true;		// disables multiple firings of the add button
	boolean newEntry = false;
	TCPIPPool tempEntry = (TCPIPPool)((ConfigList)m_PoolList).newEntry();
	
	String startAddr = startAddress.getValue();
	String endAddr = endAddress.getValue();
	
	// An empty end field means a one-address pool: the end equals the start, giving a count of 1.
	if (endAddr.equals(""))
	    endAddr = startAddr;

	try {	    
			// Checks run in order (valid start, valid end, same prefix, end not below start); the
			// first failure shows its message, clears buttonClicked and stops without adding
			// anything.
			if (!startAddress.isValid()) {
			    throw new UserException("IDS_YouHaveEnteredAnInvalidStartAddress", startAddress);
			}
			if (!endAddress.isValid()) {			    
			   throw new UserException("IDS_YouHaveEnteredAnInvalidEndAddress", endAddress);
			}	
				    
		    if (!checkAddrPrefix(startAddr, endAddr)) {
				throw new UserException("IDS_IPRangeTooLarge", endAddress);
			}
			if (!checkAddrSuffix(startAddr, endAddr)) {
				throw new UserException("IDS_YouHaveEnteredAnInvalidPairOfAddresses", endAddress);
	    	}
		} 
		catch (UserException exc) {					    
		    DialogUtil.messageBox(exc);
		    buttonClicked = false;
		    return;
		}   

	// try to set the start address first...
	DialogUtil.getValue((IPAddress)((ClientObject)tempEntry).get("Address"), startAddress);
	
	// then set the count
	ConInt cnt = (ConInt)((ClientObject)tempEntry).get("Count");
	cnt.setValue(getCount(startAddr, endAddr));	    
	
	// now we can initialize the name...
	((ConfigObject)tempEntry).setName(startAddr+","+cnt);
	
	//now check for errors
	ErrorList tempErrorList = ((ConfigList)m_PoolList).whatsWrongWithEntry(tempEntry);
	
	if (tempErrorList != null){ // there were errors
	    // display the error violation messagebox...
	    if (ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), 
				    super.m_device, tempErrorList, this.panelName) == 256) {
			((ConfigList)m_PoolList).removeDuplicates(tempEntry);
			((ConfigList)m_PoolList).addElement(tempEntry);								// add the entry...
		
			// findEntry returns only the first match, so the loop repeats until no row with the
			// same start and end is left; the new row is added below.
			int selection = findEntry(startAddr, endAddr);
			while (selection != -1) {
			    list.delItem(selection);
			    selection = findEntry(startAddr, endAddr);
			}
			
			newEntry = true;
	
	    }
	    else {
		// user chose not to add the entry...
		buttonClicked = false;
		return;
	    }
	}

	
	// With no errors, the entry is appended directly, without removing duplicates.
	if (!newEntry)
	    ((ConfigList)m_PoolList).addElement(tempEntry);

	String[] entryPieces = new String[2];
	entryPieces[0] = startAddr;
	entryPieces[1] = endAddr;
    
	ListItem dataItem = new ListItem(entryPieces, tempEntry);
	list.addItem(dataItem);
	list.repaint();
	
	// The new row is last, so it is selected and scrolled into view; greyRelevantButtons then
	// clears the fields.
	int count = list.countItems();
	list.select(count - 1);
	list.makeVisible(count - 1);
	greyRelevantButtons();
	buttonClicked = false;
    }
    
//=================================================================

    public void handleRemove() {
	buttonClicked = true;		// disables multiple firings of the remove button
	// A selection is needed here; Remove is enabled only when greyRelevantButtons has seen one.
	int selection = list.getSelectedIndex();
	TCPIPPool tempEntry = (TCPIPPool)list.getSelectedItem().getTagalong();

	int response = MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
				      StringTable.get("IDS_AreYouSureYouWantToRemoveThisEntry?"),
				      StringTable.get("IDS_Confirmation"),
				      12312);
			
	// Only an explicit NO cancels; any other response goes ahead with the removal.
	if (response == MessageBox.NO){	// user answered no
	    buttonClicked = false;
	    return;
	}
		    
	((ConfigList)m_PoolList).removeElement(tempEntry);
	list.delItem(selection);	
	int count = list.countItems();
	if (count > 0) {
	    // adjust selection if the entry removed was the last entry...
	    if (selection > count - 1)
		selection--;
	
	    list.select(selection);
	}
	greyRelevantButtons();
	buttonClicked = false;
    }

//=================================================================

    public void greyAll() {
    
    	// only once the controls exist
    	if (fInitialized || remove != null) {

			entryPanel.setEnabled(false);
			
			labelstartAddress.setEnabled(false);		    
			startAddress.setEnabled(false);
			labelendAddress.setEnabled(false);		
			endAddress.setEnabled(false);
			add.setEnabled(false);
			list.setEnabled(false);
			remove.setEnabled(false);
	    }
    }

//=================================================================
    public int findEntry(String st, String end) {
	// Linear scan that returns the index of the first row whose start and end columns both match,
	// or -1 if none do.
	for (int i=0; i<list.countItems(); i++) {
	    ListItem item = list.getItem(i);
	    String[] entries = item.getColumns();
	    if (entries[0].equals(st) && entries[1].equals(end))
		return i;
	}
	return -1;
    }
    
    //=================================================================
    public String nameHelper (String st, String end) {
	if (st.equals("") || end.equals(""))
	    return "";
	if (st.length() != end.length())
	    return "";
	int i=0;
	for (i=0; i<st.length(); i++) {
	    Character startChar = new Character(st.charAt(i));
	    Character endChar = new Character(end.charAt(i));
	    if (!startChar.equals(endChar))
			break;
	}
	String endStr = end.substring(i);
	return endStr;
    } 

}
