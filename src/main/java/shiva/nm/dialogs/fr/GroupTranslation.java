/*
 * Lets the user give each frame relay circuit in a circuit group a remote IP address, keyed by the
 * circuit's DLCI. CreateControls builds the list and the address field, and InitialiseControls
 * fills the list from circuitVector. InitialiseControls also copies the group's remote address
 * list into tempRemoteAddresses, and every edit goes to that copy until OKClicked stores it back
 * on the group's IP object. On each selection change, setIPAddress saves the field into the
 * previously selected circuit's entry, then greyOrFill loads the newly selected one. GotFocus
 * rebuilds the list from GroupGeneral's attached circuits and restores the selection by circuit
 * number.
 */
package shiva.nm.dialogs.fr;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.util.Vector;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.FRCGCircList;
import shiva.nm.clientconfig.FRCGIPRemAddr;
import shiva.nm.clientconfig.FRCGIPRemAddrList;
import shiva.nm.clientconfig.FRCctGroupIP;
import shiva.nm.clientconfig.FRCircuit;
import shiva.nm.clientconfig.FRCircuitGroup;
import shiva.nm.clientconfig.FRCircuitGroupList;
import shiva.nm.clientconfig.FRCircuitList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.Primitive;

public class GroupTranslation extends DialogPanel implements DialogClient, ItemListener, ActionListener
{
    /**
     * Guards CreateControls so the controls are built only once.
     */
    boolean m_fInitialized = false;
    /**
     * Set when the group, its IP part or its remote address list is missing; setIPAddress and
     * OKClicked then do nothing.
     */
    boolean allNull = false;
    /**
     * Row indices into frCircuits; the field's text is saved to lastSelection before the page
     * moves to currentSelection.
     */
    int lastSelection = -1, currentSelection = -1;
    /**
     * Holds the selected circuit's "Number" value rather than a row index, so the selection
     * survives GotFocus clearing and refilling the list.
     */
    int focusSelection = -1;
    Device dev;
    FRCircuitGroupList frCircGroupList;
    /**
     * Integer circuit numbers, looked up in the device's FRCircuitList.
     */
    Vector circuitVector;
    FRCircuitList frCircList;
    FRCircuitGroup frCircGroup;
    ConString groupIdent;
    FRCGCircList groupFrCircuit;
    FRCctGroupIP groupIP;
    FRCGIPRemAddrList remoteAddresses;
    FRCGIPRemAddr dlciAndIPAddress;
    /**
     * Working copy that every edit goes to; the group sees it only when OKClicked sets it.
     */
    FRCGIPRemAddrList tempRemoteAddresses;
    
    PicturePanel picturePanel;
    Image bigImage;
    
    // Controls
    MyPanel outerPanel;
    GroupPanel transPanel;
    GrayLabel labelfrCircuits;
    MultiColumnList frCircuits;
    GrayLabel labelipAddrTrans;
    TSLtdTextField ipAddrTrans;

	public boolean dispose()
	{
		// Attempt clean up
		Field refs[] = this.getClass().getDeclaredFields();
		// Nulls every field declared by the runtime class so the references can be released; a
		// field that cannot be set is skipped silently.
		for ( int i = 0; i < refs.length; i++ )
		{
			try
			{
				refs[i].set( this, null );
			}
			catch ( Exception e )
			{
		
			}				
		} 
		return super.dispose();	
	}
    /**
     * Only stores references; no controls exist until CreateControls runs.
     */
    public GroupTranslation(Device d, FRCircuitGroupList gList, Vector circuits, FRCircuitGroup group)
    {
        dev = d;
        frCircGroupList = gList;
        circuitVector = circuits;
        frCircGroup = group;
        bigImage = DialogUtil.getImage("IDR_FRGroup32");
    }
    
    public boolean CreateControls()
    {
        // Returns false on any later call, leaving the existing controls untouched.
        if(m_fInitialized)
            return false;
            
		int row;
        setLayout(new GridBagLayout());
        setHelpID("IDH_FRGroupTranslation");
        picturePanel = new PicturePanel(bigImage, ResUtil.get("IDS_EnterRemoteAddresses"));
        DialogUtil.constrain(this, picturePanel, 0,0,1,1, GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST, 1.0,0.0, 10,10,10,10);

        row = 1;
        
        outerPanel = new MyPanel();
        outerPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(this, outerPanel, 0,row,1,1, GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTH, 1.0,1.0, 0,10,10,10);
        
        labelfrCircuits = new GrayLabel(ResUtil.get("IDS_Circuits:"));
        DialogUtil.constrain(outerPanel, labelfrCircuits, 0,0,1,1, GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST, 0.6,1.0, 0,0,0,0);
                 
        String listHeadings[] = {ResUtil.get("IDS_Circuit"), ResUtil.get("IDS_Name"), ResUtil.get("IDS_DLCI")};
        frCircuits = new MultiColumnList(listHeadings);
        frCircuits.addItemListener(this);
        frCircuits.setMinVisibleRows(5);
        // The circuit list takes weight 0.7 on the left and the remote address group takes 0.3 on
        // its right, in the same row.
        DialogUtil.constrain(outerPanel, frCircuits, 0,1,1,1, GridBagConstraints.BOTH,GridBagConstraints.WEST, 0.7,1.0, 5,0,0,10);
        
        transPanel = new GroupPanel(ResUtil.get("IDS_RemoteAddress"));
        DialogUtil.constrain(outerPanel, transPanel, 1,1,1,1, GridBagConstraints.BOTH,GridBagConstraints.WEST, 0.3,1.0, 0,0,0,0);
        GridBagLayout gridBagLayout = new GridBagLayout();
        transPanel.setLayout(gridBagLayout);
        transPanel.setAlignLeft();
        
        labelipAddrTrans = new GrayLabel(ResUtil.get("IDS_IPAddress"));
        DialogUtil.constrain(transPanel, labelipAddrTrans, 0,0,1,1, GridBagConstraints.NONE,GridBagConstraints.WEST, 0.0,1.0, 10,10,0,0);
        // A limit of 15 fits the longest dotted IPv4 address, 255.255.255.255.
        ipAddrTrans = new TSLtdTextField(15,15,LtdTextField.IP_DIGITS,true);
        DialogUtil.constrain(transPanel, ipAddrTrans, 1,0,1,1, GridBagConstraints.NONE,GridBagConstraints.WEST, 1.0,1.0, 10,10,0,0);
        

        m_fInitialized = true;
        
        return true;
    }
    
    public boolean InitialiseControls()
    {
        // With no group there is nothing to edit, so the list stays empty and the page stays
        // inert.
        if(frCircGroup == null)
        {
            allNull = true;
            return true;
        }
  
        groupFrCircuit = (FRCGCircList)frCircGroup.get("FRCircuits");
        groupIP = (FRCctGroupIP)frCircGroup.get("IP");
        
   		frCircList = ((FRCircuitList)dev.get("FRCircuitList"));
		if(frCircList != null)
		{
			int circuitint = 0;
			FRCircuit tempFrCircuit;
			
			// Each row shows "Circuit n", the name and the DLCI as tristate strings, and carries
			// the FRCircuit as its tagalong for later DLCI and number lookups.
			for(int i = 0; i < circuitVector.size(); i++)
			{	
				circuitint = ((Integer)circuitVector.elementAt(i)).intValue();
				tempFrCircuit = (FRCircuit)frCircList.findEntry(circuitint);
    			/* Retrieve the common details for that circuit */
    			String circStr = new String(ResUtil.get("IDS_Circuit")+" "+circuitint);
				String nameStr = new String(DialogUtil.getTriStateString(((ConString)tempFrCircuit.get("Name"))));
				String dlciStr = new String(DialogUtil.getTriStateString(((ConInt)tempFrCircuit.get("DLCI"))));
		        String[] itemStrings = new String[3];
		        itemStrings[0] = circStr;
		        itemStrings[1] = nameStr;
		        itemStrings[2] = dlciStr;
		        ListItem circListItem = new ListItem(itemStrings, tempFrCircuit);			
		        frCircuits.addItem(circListItem);
			}
		}
		
        frCircuits.repaint();
		// Starts on the first row with both indices at 0, so the first selection change saves into
		// row 0.
		if (frCircuits.countItems() > 0)
		{
	        frCircuits.select(0);
	        lastSelection = currentSelection = 0;
	        FRCircuit selectedObj = (FRCircuit)frCircuits.getItem(0).getTagalong();
	        focusSelection = (((ConInt)selectedObj.get("Number")).getValue());
	    }			 
		
        // Without an IP part there is no address list to edit, so every control is disabled.
        if(groupIP == null)
        {
            allNull = true;
            greyAll();
            return true;
        }
        
        remoteAddresses = (FRCGIPRemAddrList)groupIP.get("RemoteAddress");
        
        if(remoteAddresses == null)
        {
            greyAll();
            allNull = true;
            return true;
        }
        
        // Edits go to a copy so the group's own list is unchanged unless OKClicked stores the
        // copy.
        tempRemoteAddresses = (FRCGIPRemAddrList)remoteAddresses.copy();
        greyOrFill();
        
        return true;
    }
    
    public boolean checkControls()
    {
        // Saves the field into the row that was selected before this call refreshes
        // currentSelection; when the selection has not moved, both indices are the same row.
        lastSelection = currentSelection;
        currentSelection = frCircuits.getSelectedIndex();

        /* We store over the last selection so that rejected changes aren't shown */
        if (!setIPAddress(lastSelection))
            return false;
            
        return true;        
    }
    
    public boolean OKClicked()
    {
        if (allNull)
            return true;
     
        // Replaces the group's remote address list with the edited copy.
        groupIP.set("RemoteAddress", tempRemoteAddresses);

        return true;
    }
    
    public void itemStateChanged(ItemEvent event)
    {
        if(event.getSource() == frCircuits)
        {
            lastSelection = currentSelection;
            currentSelection = frCircuits.getSelectedIndex();
            // Saves the field into the row being left; if that address is invalid, the list goes
            // back to it. For example, moving from row 0 to row 2 with a bad address reselects row
            // 0 and resets currentSelection to 0.
            if (setIPAddress(lastSelection))
                greyOrFill();
            else
            {
                frCircuits.select(lastSelection);
                currentSelection = lastSelection;
            } 

	        // Runs after either branch, so focusSelection always follows the row finally selected.
	        FRCircuit selection = (FRCircuit)frCircuits.getItem(currentSelection).getTagalong();
	        focusSelection = (((ConInt)selection.get("Number")).getValue());

            ipAddrTrans.requestFocus();
        }
    }

    public void actionPerformed(ActionEvent event) 
    {
    }


    /**
     * Returns null for no selection (-1) and when InitialiseControls found no circuit list on the
     * device.
     */
    private ConInt getConIntDLCIFromSelection(MultiColumnList list, int selection)
    {
        ConInt dlci;
        
        if(selection == -1)
            return null;
        
        if(frCircList != null)
        {
        	FRCircuit circuit = (FRCircuit)list.getItem(selection).getTagalong();
            dlci = (ConInt)circuit.get("DLCI");
            return dlci;
        }
        
        return null;
    }
    
    /**
     * Rebuilds the list from GroupGeneral's static attached-circuit list, so it reflects circuits
     * attached since the page was last shown.
     */
    public void GotFocus()
    {
        int length, found;
        found = -1;
        
	    frCircuits.clear();
        ListItem[] listOfCircuits = GroupGeneral.getAttachedCircuitList();
        int numberOfCircuits = listOfCircuits.length;
		for (int i = 0; i < numberOfCircuits; i++)
		{
			// Add model as tag along
	        String circStr = listOfCircuits[i].getCellValue(0);
	        String nameStr = listOfCircuits[i].getCellValue(1);
	        // The circuit and name cells are copied as shown, but the DLCI is read again from the
	        // circuit object.
	        String dlciStr = DialogUtil.getTriStateString((ConInt)(((FRCircuit)listOfCircuits[i].getTagalong()).get("DLCI")));
	        String[] itemStrings = new String[3];
	        itemStrings[0] = circStr;
	        itemStrings[1] = nameStr;
	        itemStrings[2] = dlciStr;
	        ListItem item = new ListItem(itemStrings, (FRCircuit)listOfCircuits[i].getTagalong());
	        frCircuits.addItem(item);	        
		}
		
       /* Find last selection, if valid, select it */
		length = frCircuits.countItems();
    	// Matches by circuit number, because row positions may differ after the rebuild.
    	for(int i = 0; i < length; i++)
    	{
            FRCircuit circuit = (FRCircuit)frCircuits.getItem(i).getTagalong();
            if(((ConInt)circuit.get("Number")).getValue() == focusSelection)
            {
                found = i;
                break;
            }
        }
        	
        if(found != -1)
        	frCircuits.select(found); /* found it */
        else 
        if(length > 0)    /* just select top one */
        {
            // The remembered circuit is gone, so the page falls back to the first row, reloads the
            // field and points focusSelection at that row's circuit.
            frCircuits.select(0);
            if (!allNull)
                greyOrFill();
         
            FRCircuit selectedFocObj = (FRCircuit)frCircuits.getItem(0).getTagalong();
	        focusSelection = (((ConInt)selectedFocObj.get("Number")).getValue());
        }

		ipAddrTrans.requestFocus();
		
        // Both indices are set to the shown row so the next selection change saves into it.
        currentSelection = frCircuits.getSelectedIndex();
        lastSelection = currentSelection;
    }
    
    public FRCGIPRemAddrList getRemoteAddresses()
    {
        // Holds edits even when OK has not been clicked.
        return tempRemoteAddresses;
    }

    public void dialogDismissed(Dialog d) 
    {
    }
    
    
    public void greyOrFill()
    {
        // The field is disabled and cleared when there is no selection, no DLCI, or a tristate
        // DLCI, so no address can be typed for an unknown DLCI.
        int selected = frCircuits.getSelectedIndex();
        
        if(selected == -1)
        {
            labelipAddrTrans.setEnabled(false);
            ipAddrTrans.setText("");
            ipAddrTrans.setTristate(false);
            ipAddrTrans.setEnabled(false);
            return;
        }

        ConInt conIntDlciWanted = getConIntDLCIFromSelection(frCircuits, selected);
        
        /* No DLCI available for the selection */
        if(conIntDlciWanted == null)
        {
            labelipAddrTrans.setEnabled(false);
            ipAddrTrans.setText("");
            ipAddrTrans.setTristate(false);
            ipAddrTrans.setEnabled(false);
            return;
        }       
        
        if(conIntDlciWanted.isTristate())
        {
            labelipAddrTrans.setEnabled(false);
            ipAddrTrans.setText("");
            ipAddrTrans.setTristate(false);
            ipAddrTrans.setEnabled(false);
        }
        else
        {
            labelipAddrTrans.setEnabled(true);
            ipAddrTrans.setEnabled(true);
       
       		// Looks up the address entry by the DLCI's integer value in the working copy.
       		FRCGIPRemAddr entryWanted = (FRCGIPRemAddr)tempRemoteAddresses.findDlci(conIntDlciWanted.getValue());
			if (entryWanted != null)
	        {
	        	ConString addressToPrint = (ConString)entryWanted.get("Address");
	        	DialogUtil.setValue(addressToPrint,ipAddrTrans);
	        }
	        else
	        {
				// With no entry yet, a detached entry carrying only this DLCI is checked against
				// the original list; if it reports errors, the empty field is shown tristate.
				FRCGIPRemAddr dummy = (FRCGIPRemAddr)(((ConfigList)tempRemoteAddresses).newEntry());
				((ConInt)dummy.get("Dlci")).setValue(conIntDlciWanted.getValue());
				ErrorList errorList = ((ConfigList)remoteAddresses).whatsWrongWithEntry(dummy);
				if (errorList != null)
		        	ipAddrTrans.setTristate(true);
				ipAddrTrans.setText("");			
			} 
        }
    } 

    public boolean setIPAddress(int selection)
    {
        /* No valid circuit this time */
        if(selection == -1 || allNull)
            return true;

        ConInt dlciToUse = getConIntDLCIFromSelection(frCircuits, selection);
            
        if(dlciToUse != null)
        {
            FRCGIPRemAddr entryToChange = (FRCGIPRemAddr)tempRemoteAddresses.findDlci(dlciToUse.getValue());
            boolean added = false;
            
            // The new entry stays detached until the address passes the check; if the field is
            // tristate it is dropped.
            if(entryToChange == null)
            {
                /* not found so add a new one to the list if the string isn't tristate */
                entryToChange = (FRCGIPRemAddr)(((ConfigList)tempRemoteAddresses).newEntry()); // Create an empty entry
                added = true;
            }
            
            ConString addressToCheck = (ConString)entryToChange.get("Address");
            if(!ipAddrTrans.isTristate())
            {
                try
                {
                    // Validates the text against the entry's address before anything is written;
                    // on failure the message is shown, the page is brought back, and false tells
                    // the caller to keep the old selection.
                    if(DialogUtil.checkValue(addressToCheck, ipAddrTrans) == false)
       	            {
                        throw new UserException("IDS_YouHaveEnteredAnInvalidIPAddress", ipAddrTrans);
                    }
                }
                catch(UserException e) 
                {
                    DialogUtil.messageBox(e);
                    showMe();
                    return false;
                }
                
                // For an existing entry this writes into the working copy directly; a new entry
                // still has to be added below.
                DialogUtil.getValue(addressToCheck,ipAddrTrans);
                
                if(added)
                {
                    ((ConInt)entryToChange.get("Dlci")).setValue(dlciToUse.getValue());
                    // A new entry is named after its DLCI's string form before it is added to the
                    // working copy.
                    entryToChange.setName(dlciToUse.toString());
                    ((ConfigList)tempRemoteAddresses).addElement(entryToChange);
                }
            }
        }

        return true;
    }
    
    public void greyAll()
    {
    	// Disables the circuit list as well as the address controls, because no address list
    	// exists to edit.
    	labelfrCircuits.setEnabled(false);
		frCircuits.setEnabled(false);
        transPanel.setEnabled(false);
        labelipAddrTrans.setEnabled(false);
        ipAddrTrans.setEnabled(false);
    }

}
