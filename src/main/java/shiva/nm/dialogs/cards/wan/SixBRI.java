/*
 * Edits the lines of a BRI card held in a slot. A line list picks one line at a time, and a detail
 * area shows that line: an enable check box, switch type and variant combos, and two channel
 * groups of SPID and directory number fields. Edits go to a copy of the card's Lines list made in
 * InitialiseControls. The list panel calls selected to load a line into the controls and
 * unselected to validate them and store them back, and OKClicked writes the copy back to the card.
 * setParams (or the two-argument constructor) must run first, then CreateControls, then
 * InitialiseControls, before any line is selected.
 */
package shiva.nm.dialogs.cards.wan;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Vector;

import joltz.GroupPanel;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LineListClient;
import shiva.nm.dialogs.controls.LineListPanel;
import shiva.nm.dialogs.controls.LinkedTSComboBox;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.resources.TypeVariantBundleSixBRI;
import shiva.nm.utilities.Trace;

public class SixBRI extends DialogPanel implements DialogClient, LineListClient {

	/**
	 * Guards CreateControls so that the controls are built only once.
	 */
	boolean m_fInitialized = false;
	static  ErrorList errorList;
    Device dev;
    Slot slot;
    Card card;
    WANInterfaceList lines;
    WANInterfaceList linesCopy;		// The WANInterfaceList that holds a copy of the rows
    /**
     * Config objects of the line being handled; selected and unselected each read them again from
     * the line they are given.
     */
    Bool   co_lineEnabled;
    ConString	   co_spid0;
    ConString	   co_spid1;
    ConString	   co_dirNo0;
    ConString	   co_dirNo1;
    ConStringTable co_switchType;
    ConStringTable co_switchVariant;       
	LineListPanel lineListPanel;
	PicturePanel picturePanel;
	Image bigImage;
    Image littleImage;

	TSCheckBoxPanel enabled;
    MyPanel         tidyPanel;
	TSComboBox switchType;
	LinkedTSComboBox switchVariant;
    GrayLabel labelswitchType;
    GrayLabel labelswitchVariant;
	GroupPanel chan1Panel;
	GrayLabel labelspid0;
	GrayLabel labeldirNo0;
	TSTextField spid0;
	TSTextField dirNo0;
	GroupPanel chan2Panel;
	GrayLabel labelspid1;
	GrayLabel labeldirNo1;
	TSTextField spid1;
	TSTextField dirNo1;

	public SixBRI(Device d, Slot sl) {
		setParams(d, sl);
    }

    /**
     * Leaves the device, slot and images unset, so setParams must be called before CreateControls,
     * which uses bigImage and littleImage.
     */
    public SixBRI() {
    }

    /**
     * Casts the generic arguments to Device and Slot, and starts loading both card icons through
     * the default Toolkit, whose getImage returns without waiting for the image data.
     */
    public void setParams(Object device, Object slotObject) {
        dev = (Device)device;
        slot = (Slot)slotObject;
        littleImage = Toolkit.getDefaultToolkit().getImage(
            DialogUtil.getImageURL(ResUtil.get("IDR_CARD16GIF")));
        bigImage = Toolkit.getDefaultToolkit().getImage(
            DialogUtil.getImageURL(ResUtil.get("IDR_CARDGIF")));
    }

    /**
     * The parent panel is not kept; this page reaches its list through lineListPanel.
     */
    public void setLineListParent(LineListPanel panel) {
    }


	// Called to initially create the controls
	public boolean CreateControls() {
    	// A second call builds nothing and returns false, while the first call returns true.
    	if (m_fInitialized)
    		return false;

        setHelpID("IDH_QuadBRI");
		setLayout(new GridBagLayout());
        picturePanel = new PicturePanel(bigImage, 
            ResUtil.get("IDS_EnterDetailsForThisQuadBRICard"));

        DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
        	GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 1.0, 0, 0, 0, 0);

        // The enable check box panel also holds the switch settings and both channel groups, and
        // is later handed to the line list panel as its detail area.
        enabled = new TSCheckBoxPanel(ResUtil.get("IDS_EnableLine"),true);
        enabled.setLayout(new GridBagLayout());

        tidyPanel = new MyPanel();                              
        tidyPanel.setLayout(new GridBagLayout());          

        DialogUtil.constrain(enabled, tidyPanel, 0, 0, 2, 1,
            GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);                  

        labelswitchType = new GrayLabel(ResUtil.get("IDS_Switch_Type"));
        DialogUtil.constrain(tidyPanel, labelswitchType, 0, 0, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.WEST, 
            0.0, 1.0, 0, 10, 0, 0);

        labelswitchVariant = new GrayLabel(ResUtil.get("IDS_Switch_Variant"));
        DialogUtil.constrain(tidyPanel, labelswitchVariant, 0, 1, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.WEST, 
            0.0, 1.0, 0, 10, 0, 0);
    
        switchType = new TSComboBox();

        DialogUtil.constrain(tidyPanel, switchType, 1, 0, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.WEST, 
            1.0, 1.0, 0, 10, 0, 0);
    
        // Each bundle row pairs a switch type key in column 0 with its variant data in column 1. A
        // later row with the same key replaces an earlier one, and a null key or value makes
        // Hashtable.put throw.
        TypeVariantBundleSixBRI theBundle = new TypeVariantBundleSixBRI();

        Object[][] matrix = theBundle.getContents(); 
        java.util.Hashtable VariantTable = new Hashtable(matrix.length); 
        for (int j = 0; j < matrix.length; j++)
            VariantTable.put(matrix[j][0], matrix[j][1]);
            
        // The variant combo is linked to the type combo through this table, so the variant choices
        // come from the entry for the selected type.
        switchVariant = new LinkedTSComboBox(switchType, VariantTable);
        DialogUtil.constrain(tidyPanel, switchVariant, 1, 1, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.WEST, 
            1.0, 1.0, 0, 10, 0, 0);

        chan1Panel = new GroupPanel(ResUtil.get("IDS_Channel1"));
        chan1Panel.setLayout(new GridBagLayout());
        chan1Panel.setAlignLeft();          

        // The channel groups go in rows 3 and 4 of the enable panel, below the switch settings in
        // row 0, and span both columns.
        DialogUtil.constrain( enabled,chan1Panel,0,3,2,1,
        		GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTH,1.0,1.0,5,10,0,10);
       
        labelspid0 = new GrayLabel(ResUtil.get("IDS_SPID"));
            
        DialogUtil.constrain( chan1Panel,labelspid0,0,0,1,1,
            GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,0.0,5,10,5,0);
                
        // SPID fields are 20 columns wide and directory number fields 8. Each directory number
        // field starts at column 2, so its label can span two columns.
        spid0 = new TSTextField(20);
        DialogUtil.constrain( chan1Panel,spid0,1,0,2,1,GridBagConstraints.HORIZONTAL,
             GridBagConstraints.WEST,1.0,1.0,0,10,0,5);
                            
        labeldirNo0 = new GrayLabel(ResUtil.get("IDS_DIRNO"));
        DialogUtil.constrain( chan1Panel,labeldirNo0,0,1,2,1,
            GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,0.0,5,10,0,0);
                                
        dirNo0 = new TSTextField(8);
        DialogUtil.constrain( chan1Panel,dirNo0,2,1,1,1,
        GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,5);
                                                
        chan2Panel = new GroupPanel(ResUtil.get("IDS_Channel2"));
        chan2Panel.setLayout(new GridBagLayout());
        chan2Panel.setAlignLeft();          
        DialogUtil.constrain( enabled,chan2Panel,0,4,2,1,GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTH,1.0,1.0,5,10,10,10);
        labelspid1 = new GrayLabel(ResUtil.get("IDS_SPID"));
            
        DialogUtil.constrain( chan2Panel,labelspid1,0,0,1,1,
            GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,0.0,5,10,5,0);
        spid1 = new TSTextField(20);
        DialogUtil.constrain( chan2Panel,spid1,1,0,2,1,
            GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
            1.0,1.0,0,10,0,5);                        

        labeldirNo1 = new GrayLabel(ResUtil.get("IDS_DIRNO"));
        DialogUtil.constrain( chan2Panel,labeldirNo1,0,1,2,1,
            GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,0.0,5,10,0,0);
        dirNo1 = new TSTextField(8);
        DialogUtil.constrain( chan2Panel,dirNo1,2,1,1,1,
            GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,5);
                                                
		// The list panel receives this page as its client and the enable panel as the area it
		// controls.
		lineListPanel = new LineListPanel(this, enabled, "IDS_Line", false, false);
        lineListPanel.setIconImage(littleImage);
        DialogUtil.constrain(this,lineListPanel,0, 1, 1, 1,
        	GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0,1.0, 0,10,10,10);
    	m_fInitialized = true;
        return true;
	}

	// Called to initially show the controls, and to reinitialize them
	public boolean InitialiseControls()
    {   card = (Card) slot.get("CardObject");
		if ( card == null )
        {   Trace.error("Card object is null in Slot !");
			return false;
		}
		lines = (WANInterfaceList) card.get("Lines");
		if ( lines == null )
        {   Trace.error("Lines object is null in Card !");
            return false;
        }
		// The list panel edits a copy, so the card's own Lines stay unchanged until OKClicked
		// stores the copy. Calling this again throws away earlier edits by taking a fresh copy.
		linesCopy = (WANInterfaceList)lines.copy();
		lineListPanel.setList(linesCopy);
		return true;
	}  
   
	/**
	 * Loads the line's enable flag, two SPIDs, two directory numbers, switch type and variant into
	 * the controls; apart from the enable flag, each setValue call is also given the field's
	 * label.
	 */
	public void selected(ConfigObject confOb) {
		WANInterface briLine = (WANInterface)confOb;
		co_lineEnabled = (Bool) briLine.get("Enabled");
		co_spid0 =  (ConString) briLine.get("Spid0"); 
		co_spid1 = (ConString) briLine.get("Spid1"); 
		co_dirNo0 = (ConString) briLine.get("DirectoryNumber0"); 
		co_dirNo1 = (ConString) briLine.get("DirectoryNumber1"); 
		co_switchType = 
			(ConStringTable) briLine.get("SwitchType");	
		co_switchVariant = 
			(ConStringTable) briLine.get("SwitchVariant");  

		// Now display the information
		DialogUtil.setValue(co_lineEnabled, enabled);
		DialogUtil.setValue(co_spid0, spid0, labelspid0);
		DialogUtil.setValue(co_spid1, spid1, labelspid1);
		DialogUtil.setValue(co_dirNo0, dirNo0, labeldirNo0);
		DialogUtil.setValue(co_dirNo1, dirNo1, labeldirNo1);
		DialogUtil.setValue(co_switchType,switchType, labelswitchType);
		DialogUtil.setValue(co_switchVariant,switchVariant, labelswitchVariant);
	}

	/**
	 * Fields are checked in this order: channel 1 SPID, channel 1 directory number, channel 2
	 * SPID, channel 2 directory number, and only the first failure is reported. For example, if
	 * only the channel 2 SPID is bad, its message is shown and focus goes to spid1.
	 */
	public boolean unselected(ConfigObject confOb) {
		WANInterface briLine = (WANInterface)confOb;
		String errStr = null;
        // Focus stays with the line list unless one of the field checks fails.
        Component componentToFocus = lineListPanel;
        
		// Now check all the values are OK
		co_lineEnabled = (Bool) briLine.get("Enabled");
		co_spid0 =	(ConString) briLine.get("Spid0"); 
		co_spid1 = (ConString) briLine.get("Spid1"); 
		co_dirNo0 = (ConString) briLine.get("DirectoryNumber0"); 
		co_dirNo1 = (ConString) briLine.get("DirectoryNumber1"); 
		co_switchType = 
			(ConStringTable) briLine.get("SwitchType");	
		co_switchVariant = 
			(ConStringTable) briLine.get("SwitchVariant");  

		// Work out the error message, if applicable
		if (!DialogUtil.checkValue(co_spid0, spid0))
        {
            errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidSpidForChan1");
            componentToFocus = spid0;
        }
		else if (!DialogUtil.checkValue(co_dirNo0, dirNo0))
        {
            errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidDirnoForChan1");
            componentToFocus = dirNo0;
        }
		else if (!DialogUtil.checkValue(co_spid1, spid1))
        {
            errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidSpidForChan2");
            componentToFocus = spid1;
        }
		else if (!DialogUtil.checkValue(co_dirNo1, dirNo1))
        {
            errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidDirnoForChan2");
            componentToFocus = dirNo1;
        }
		// On a failure the page is shown again, focus moves to the bad field, and false is
		// returned before any control value is written to the line.
		if (errStr != null) {
			MessageBox.DoModal(DialogUtil.getApplet(this),
							   DialogUtil.getFrame(this),
							   errStr,
							   StringTable.get("IDS_Error"),
							   1);
			showMe();
			componentToFocus.requestFocus();
			return false;
		}

		// Reached only when all four checks pass.
		DialogUtil.getValue(co_lineEnabled, enabled);
		DialogUtil.getValue(co_spid0, spid0);
		DialogUtil.getValue(co_spid1, spid1);
		DialogUtil.getValue(co_dirNo0, dirNo0);
		DialogUtil.getValue(co_dirNo1, dirNo1);
		DialogUtil.getValue(co_switchType,switchType);
		DialogUtil.getValue(co_switchVariant,switchVariant);

		// Update the other multiselect items
		Vector allLines = lineListPanel.getUnselectedObjects();
		// When the list panel returns more than one object, they are passed to updateMultiEntry;
		// with one or none, nothing more happens.
		if (allLines.size() > 1)
			briLine.updateMultiEntry(allLines); 
		return true;
	}

	/**
	 * The list panel's OK step runs first, and if it refuses, the card keeps its original Lines;
	 * otherwise the edited copy replaces the card's Lines entry.
	 */
	public boolean OKClicked() {

        if (!lineListPanel.OKClicked())
        	return false;	
		card.set("Lines", linesCopy);   
        return true;
	}    

	public static ErrorList getErrors() {
		return errorList;
	}
    
	public void assistClicked(ConfigObject confOb) {
		// Do nothing
	}

	/**
	 * Runs the list panel's OK step, then gathers whatsWrong from every line in the copy into one
	 * ErrorList. With no errors it returns true without showing a dialog; otherwise the error box
	 * is shown, and only its CANCEL result returns false.
	 */
	public boolean checkControls() {
		if (!lineListPanel.OKClicked())
			return false;
		// Get the errorlist for the lines
		int result;

		ErrorList errList = new ErrorList();
				
		for (int i = 0; i < linesCopy.size(); i++)
		{
			WANInterface bri = (WANInterface) linesCopy.elementAt(i);
			errList.addErrorList(bri.whatsWrong());
		}
		if (errList.size() > 0) {              
			result = ErrorBox.ShowErrors(DialogUtil.getApplet(this),
                                         DialogUtil.getFrame(this), dev, 
                                         errList, ResUtil.get("IDS_Error"));
			if (result == ErrorBox.CANCEL)
				return false;
		}
		return true;
	}

    public void dialogDismissed(Dialog d) {
    }
}
