package shiva.nm.dialogs.snmp;

import java.awt.Button;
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

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.SNMPConf;
import shiva.nm.clientconfig.SNMPTrustedHostEntry;
import shiva.nm.clientconfig.SNMPTrustedHostList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.lras.LRASSNMPTrustedHostTypes;
import shiva.nm.primitives.lras.v4p5p7.LRASSNMPCommAccessv4p5p7;

/**
 * Trusted Hosts tab. All edits go to a private copy of the device's trusted host list. The copy is
 * handed back to SNMPConf only in OKClicked, so dismissing the dialog any other way leaves the
 * configuration unchanged.
 */
public class SNMPTrusted extends DialogPanel implements
		DialogClient, 
		ActionListener, 
		ItemListener, 
		JCItemListener {
	
    /**
     * fInitialized makes CreateControls run once. allNull marks a device without SNMPConf and
     * makes the check and commit steps do nothing. buttonClicked blocks a second Add or Remove
     * while one is still being handled.
     */
    boolean fInitialized = false;
    boolean allNull = false ;
    boolean buttonClicked = false;
    
    Device dev;
    SNMPConf                    snmpConf;
    SNMPTrustedHostList	        trustedHostList;
    ConString                   communityEntryName;
    LRASSNMPCommAccessv4p5p7    communityEntryAccess;
    	
    PicturePanel                picturePanel;
    Image                       bigImage;
    MyPanel                     mainPanel;
    
    GroupPanel                  entryPanel;
    TSRadioButtonGroup          hostType;
    TSRadioButton               hostTypeIp;
    TSLtdTextField              ipAddress;
    GrayLabel                   labelipAddress;
    MyPanel                     entryButtonsPanel;
	Button                      add;
    MultiColumnList             list;
    MyPanel                     listButtonsPanel;
	Button                      remove;
   
	public SNMPTrusted(Device d) {

        this.dev  = d;
        this.bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_SNMP32")));
	}
	
	/**
	 * A second call builds nothing and returns false.
	 */
	public boolean CreateControls() {
        if (this.fInitialized)
            return false;
            
        this.setLayout(new GridBagLayout());
        this.setHelpID("IDH_SNMPTrusted");

        // Start with our picture (which is the title of the whole panel).
        this.picturePanel = new PicturePanel( bigImage, StringTable.get("IDS_TrustedTabBlurb") );
        DialogUtil.constrain( this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 20, 10 );

        // Sub-panel for real controls
        this.mainPanel = new MyPanel();
        mainPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain( this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1, 1, 0, 0, 10, 0 );

        // Panel for entry boxes
        this.entryPanel = new GroupPanel(StringTable.get("IDS_TrustedHostEntry"));
        this.entryPanel.setAlignLeft();
        this.entryPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(mainPanel, entryPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
        		GridBagConstraints.NORTHWEST, 0.8, 0.0, 0, 10, 10, 0);
        
        // IP address controls
        this.labelipAddress = new GrayLabel(StringTable.get("IDS_SNMP_IPAddress:"));
        DialogUtil.constrain(entryPanel, labelipAddress, 1, 0, 1, 1, GridBagConstraints.NONE,
        		GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 10, 0);
        
        // 15 characters is the longest dotted-quad address, e.g. 255.255.255.255.
        this.ipAddress = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
        DialogUtil.constrain(entryPanel, ipAddress, 2, 0, 1, 1, GridBagConstraints.NONE,
        		GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 0);

        // Panel for entry related buttons
        this.entryButtonsPanel = new MyPanel();
        this.entryButtonsPanel.setLayout(new GridLayout(2,1, 0, 10));
        DialogUtil.constrain( mainPanel, entryButtonsPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.2, 0.0, 0, 10, 0, 10 );

        // Add button
        this.add = new Button(StringTable.get("IDS_Add"));
        this.add.addActionListener(this);
        this.entryButtonsPanel.add(add);
        
        // Control list of trusted hosts
		String listHeadings[] = {StringTable.get("IDS_TrustedHostAddress")}; 
		this.list = new MultiColumnList(listHeadings);
		this.list.addItemListener(this);
		this.list.addActionListener(this);
        DialogUtil.constrain(this.mainPanel, this.list, 0, 1, 1, 1,
            GridBagConstraints.BOTH, GridBagConstraints.NORTH, .8, 1, 0, 10, 0, 0);
        
        // Panel for list related buttons
        this.listButtonsPanel = new MyPanel();
        this.listButtonsPanel.setLayout(new GridLayout(1, 1, 0, 0));
        DialogUtil.constrain(this.mainPanel, this.listButtonsPanel, 1, 1, 1, 1, 
        		GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, .2, 1, 0, 10, 0, 10);

        // Remove button
    	this.remove = new Button(StringTable.get("IDS_Remove"));
        this.remove.addActionListener(this);
        this.listButtonsPanel.add(remove);

        this.fInitialized = true;
        
        return true;
    }
	
	public boolean InitialiseControls(){
		// Read again here rather than taken from the launch tab. readDevice has already run by the
		// time panels are initialised.
		this.snmpConf = (SNMPConf)dev.get("SNMPConf");
		
		// We may not have a SNMPConf
        if (this.snmpConf == null) {
            this.allNull = true ;
            this.greyAll();
            return true;
        }

        // They may not have a SNMPTrustedHostList
        SNMPTrustedHostList realTrustedHostList = (SNMPTrustedHostList)
        	((ClientObject)this.snmpConf).get("SNMPTrustedHostList");

        // Without a trusted host list the controls are greyed, and trustedHostList stays null.
        if (realTrustedHostList != null) {
        	// The copy keeps edits local until OK.
        	this.trustedHostList = (SNMPTrustedHostList)
        		((ConfigObject)realTrustedHostList).copy();
            this.updateList();
	        this.greyAndFill();
	    } else {
	        this.greyAll();
	    }

	    return true;
	}
	
    public boolean checkControls() {

        // don't check for errors if they don't have a SNMP config or trusted host list allocated
        if (this.allNull || this.trustedHostList == null)
            return true;

        ErrorList tempErrorList = ((ConfigObject)this.trustedHostList).whatsWrong();
        if (tempErrorList != null) {
            // Only a result of 256 lets the check pass.
            if (ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), this.dev, tempErrorList, super.panelName) == ErrorBox.IGNORE)
                return true;
            else
                return false;
        }
        return true;
    }
    
    public boolean OKClicked() {

        // dont commit data changes if they do not have a SNMP config allocated
        if (this.allNull)
            return true;

        // Commit our data to the device
        if (this.snmpConf != null)
            ((ClientObject)this.snmpConf).set("SNMPTrustedHostList", this.trustedHostList);

        return true;
    }
    
    public void dialogDismissed(Dialog d) { }
    
    public void actionPerformed(ActionEvent ae) {
    	
        // Add button: the entry to be added is checked for errors
        // and then added to the trusted host list and the display list.
        boolean entryAdded = false;

        // On every return path from here, buttonClicked must be cleared and waitOff called, or the
        // button stays locked.
        if (ae.getSource() == add && !this.buttonClicked) {

            this.buttonClicked = true; 
            DialogUtil.waitOn(this.add);
            
            // Run through the following routine to create a new entry
            // to be added to the trustedHostList
            SNMPTrustedHostEntry entryToAdd = (SNMPTrustedHostEntry)
                ((ConfigList)this.trustedHostList).newEntry();
            
            // create an LRAS reference to the AddrType attribute
	    LRASSNMPTrustedHostTypes type = (LRASSNMPTrustedHostTypes)
	        ((ClientObject)entryToAdd).get("AddrType");
	    
            // Put the entered IP address into the entry and check that it is valid
	    try {
                // The field text is read into the entry. The address type is set to "ip" before
                // checkValue validates it.
                DialogUtil.getValue((IPAddress)((ClientObject)entryToAdd).get("IPAddress"), this.ipAddress);
                // explicitly select the ip type before the entry is checked
                ((ConStringTable)type).select("ip");
		if (!DialogUtil.checkValue((IPAddress)((ClientObject)entryToAdd).get("IPAddress"), this.ipAddress))
		    throw new UserException("IDS_YouHaveEnteredAnInvalidIPAddress",this.ipAddress);
	        // An empty field is rejected even when checkValue accepts it.
	        if(((TextComponent)this.ipAddress).getText().equals(""))
		    throw new UserException("IDS_YouHaveEnteredAnInvalidIPAddress",this.ipAddress);
		
	    } catch (UserException e) {
		// Re-enables Add so the user can correct the address and try again.
		DialogUtil.messageBox(e);
		this.buttonClicked = false; 
        DialogUtil.waitOff(this.add);
		return;
	    }

	    // Encode the entered address into the entry
	    entryToAdd.encodeAddress();
            
            // Check to see whether what we are intending to add generates any 
            // errors - if it does, give the user a chance to ignore them.
            ErrorList tempErrorList = ((ConfigList)this.trustedHostList).whatsWrongWithEntry(entryToAdd);
            if (tempErrorList != null) {
                // Only a result of 256 accepts an entry that has errors. Any other result drops
                // the entry and adds nothing.
                if (ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), this.dev, tempErrorList, super.panelName) == ErrorBox.IGNORE) {
                    // the entry replaces the entry (and its row) with the same IP,
                    // otherwise user could not reset an entry if they had entered
                    // a duplicate IP
                    
                    // check if an entry like the entry to be added already exists
                    int duplicate = this.findEntry(entryToAdd);
                    while (duplicate != -1) {
                            this.list.delItem(duplicate);
                            duplicate = this.findEntry(entryToAdd);
                    }

                    ((ConfigList)this.trustedHostList).removeDuplicates(entryToAdd);
                    ((ConfigList)this.trustedHostList).addElement(entryToAdd);
        		    entryAdded = true;
                } else {
                    this.buttonClicked = false; 
                    DialogUtil.waitOff(this.add);
                    return;
                }
            }

            // IT was successful so continue on to add it to the list
            if (!entryAdded)
                ((ConfigList)this.trustedHostList).addElement(entryToAdd);

            String itemStrings[] = new String[1];
            itemStrings[0] = ((IPAddress)((ClientObject)entryToAdd).get("IPAddress")).toString();
            // The entry rides along with the row, so Remove can find the exact object without
            // matching on text.
            ListItem item = new ListItem(itemStrings, entryToAdd);

		    this.list.addItem(item);
		    // Selects the row just added, which is always the last one.
		    if (this.list.countItems() > 0) {
	            this.list.select(this.list.countItems() - 1);
		    }

            // Refresh button state and clear the entry field
            this.greyAndFill();

            this.buttonClicked = false;
            DialogUtil.waitOff(this.add);

        }else if (ae.getSource() == remove && !this.buttonClicked) {

            this.buttonClicked = true; 
            DialogUtil.waitOn(this.remove);
            
			// The list uses an object tag-along feature - so first 
            // determine which item is currently selected in the list.
            int selected = this.list.getSelectedIndex();
		    // Removal goes through the tag-along object, not the displayed text.
		    SNMPTrustedHostEntry entryToRemove = (SNMPTrustedHostEntry)this.list.getSelectedItem().getTagalong();

            // Ask for confirmation before removing
            int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this), StringTable.get("IDS_RemoveTrustedHost"), StringTable.get("IDS_Confirmation"), 12312);
            // A result of 16 leaves both lists untouched.
            if (yesOrNo == MessageBox.NO) {
                this.buttonClicked = false; 
                DialogUtil.waitOff(this.remove);
                return;
            }

            ((ConfigList)this.trustedHostList).removeElement(entryToRemove);
            
		    this.list.delItem(selected);

		    // Select the next previous item after deleting
		    if (this.list.countItems() > 0) {
			    // Keeps the selection in range. With three rows and the last one (index 2)
			    // removed, two rows remain and index 1 is selected.
			    if (selected > this.list.countItems()-1)
				    selected--;
	    		this.list.select(selected);
		    }
            this.greyAndFill();

            this.buttonClicked = false;
            DialogUtil.waitOff(this.remove);
		} 
    }

    public void itemStateChanged(JCItemEvent jcie) { }
    
    /**
     * Any list selection change re-runs greyAndFill. That updates Remove and also clears the IP
     * field.
     */
    public void itemStateChanged(ItemEvent jcie) {
        this.greyAndFill();
    }
    
    /**
     * Rebuilds every row from the working copy, in list order. It does nothing when there is no
     * SNMPConf.
     */
    public void updateList() {
		if (this.allNull)
			return;
		
		this.list.clear();
		
		for (int i=0; i< (((ConfigList)this.trustedHostList).size()); i++) {
		    
		    SNMPTrustedHostEntry entryToDisplay = (SNMPTrustedHostEntry)((ConfigList)this.trustedHostList).elementAt(i);
		    String itemStrings[] = new String[1];
		    itemStrings[0] = ((IPAddress)((ClientObject)entryToDisplay).get("IPAddress")).toString();
		    ListItem item = new ListItem(itemStrings,entryToDisplay);
    		this.list.addItem(item);
	    }
	    this.repaint();
	    
	}
	
	/**
	 * Disables the whole tab. It is used when the device has no SNMPConf or no trusted host list.
	 */
	public void greyAll() {
		
		this.mainPanel.setEnabled(false);
        this.entryPanel.setEnabled(false);
		this.ipAddress.setEnabled(false);
        this.labelipAddress.setEnabled(false);
		this.add.setEnabled(false);
        this.remove.setEnabled(false);
        this.list.setEnabled(false);
	}

    /**
     * Remove is enabled only while a row is selected. The IP field is cleared only when a working
     * list exists.
     */
    public void greyAndFill() {
		if (this.list.getSelectedIndex() == -1) {
			this.remove.setEnabled(false);
		} else {
			this.remove.setEnabled(true);
		}
		
		if (this.trustedHostList != null) {
		    SNMPTrustedHostEntry dummy = (SNMPTrustedHostEntry)
                ((ConfigList)this.trustedHostList).newEntry();           
            this.ipAddress.setText("");        
    	}
    }

    	
	/**
	 * Returns the index of the first displayed row whose text equals the entry's address value, or
	 * -1. Only the visible rows are searched, not trustedHostList.
	 */
	public int findEntry(SNMPTrustedHostEntry entry) {
	    
	    String IPStr = ((IPAddress)((ClientObject)entry).get("IPAddress")).getValue();
	    
	    for (int i = 0; i < this.list.countItems(); i++) {
			
			ListItem displayed = this.list.getItem(i);
			String displayedStrings[] = displayed.getColumns();
			if (displayedStrings[0].equals(IPStr)) {
				return i;
			}
		}
	return -1;
	}	
}
