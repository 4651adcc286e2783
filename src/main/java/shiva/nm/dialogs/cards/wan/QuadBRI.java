/*
 * Edits the per-line settings of a multi-line card: an enabled flag, two SPIDs, two directory
 * numbers, a switch type and a linked switch variant for each WANInterface in the card's "Lines"
 * list. setParams stores the device and slot and loads the images, and CreateControls builds the
 * layout once. InitialiseControls must come after CreateControls, because it hands a copy of the
 * card's line list to the LineListPanel that CreateControls made. selected and unselected move one
 * line's config objects into and out of the shared controls. checkControls validates every copied
 * line, and OKClicked then stores the copy back into the card.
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
import shiva.nm.core.ClientObject;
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
import shiva.nm.resources.TypeVariantBundleQuadBRI;
import shiva.nm.utilities.Trace;

public class QuadBRI extends DialogPanel implements DialogClient, LineListClient
{
	/**
	 * Guards CreateControls so the controls are built only once; a second call returns false and
	 * changes nothing.
	 */
	boolean m_fInitialized=false;
	/**
	 * Static, so it is shared by every instance of this panel; getErrors returns it.
	 */
	static ErrorList errorList;

	Device dev;
	Slot slot;
	Card card;
	/**
	 * lines is the card's own list; linesCopy is the list the LineListPanel edits, and OKClicked
	 * puts it back on the card.
	 */
	WANInterfaceList lines;
	WANInterfaceList linesCopy;

	// Conf objects
	Bool co_lineEnabled;
	/**
	 * With co_lineEnabled, these hold the config objects of the line most recently passed to
	 * selected or unselected; both methods re-read all seven before using them.
	 */
	ConString co_spid0;
	ConString co_spid1;
	ConString co_dirNo0;
	ConString co_dirNo1;
	ConStringTable co_switchType;
	ConStringTable co_switchVariant;

    LineListPanel lineListPanel;
    PicturePanel picturePanel;
    Image bigImage, littleImage;
    
    // Interface Components

    TSCheckBoxPanel enabled;
    /**
     * Holds the switch type and variant rows as one block, so they sit together in row 0 of the
     * enabled panel.
     */
    MyPanel tidyPanel;
    TSComboBox switchType; 
    LinkedTSComboBox switchVariant; 
    GrayLabel labelswitchType; 
    GrayLabel labelswitchVariant; 
    /**
     * chan1Panel holds SPID and directory number for channel 1; chan2Panel holds the same pair for
     * channel 2.
     */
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

    //////////////////////////////////////////////////////////////////


	public QuadBRI(Device d, Slot sl)
	{
		setParams(d, sl);
	}

	/**
	 * With this constructor, setParams has to run before CreateControls, or the picture and icon
	 * get null images.
	 */
	public QuadBRI()
	{
	}

	public void setParams(Object d, Object sl)
	{
		dev = (Device) d;
		slot = (Slot) sl;
		// The small image is the line list icon; the big one goes in the picture panel.
		littleImage = Toolkit.getDefaultToolkit().getImage (DialogUtil.getImageURL (ResUtil.get ("IDR_CARD16GIF")));
		bigImage = Toolkit.getDefaultToolkit().getImage (DialogUtil.getImageURL (ResUtil.get ("IDR_CARDGIF")));
	}

	/**
	 * LineListClient callback from LineListPanel; this panel does not
	 * need to keep the parent.
	 */
	public void setLineListParent(LineListPanel p)
	{
	}

	public boolean CreateControls()
	{
		if (m_fInitialized) return false;

		// Set the help screen
		setHelpID("IDH_QuadBRI");	

	 	// creat the layout
	    this.setLayout(new GridBagLayout());	

		// Add the picture panel to the form
		picturePanel = new PicturePanel(bigImage, 
						   	ResUtil.get ("IDS_EnterDetailsForThisQuadBRICard"));
	   	// The picture fills column 0, row 0 of this panel; the line list goes below it in row 1.
	   	DialogUtil.constrain(this, picturePanel, 
							0, 0, 1, 1,
							GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
							0.0, 1.0,
							0, 0, 0, 0);

     	// Every per-line control is placed inside this panel, which is also handed to the
     	// LineListPanel.
     	enabled = new TSCheckBoxPanel(ResUtil.get ("IDS_EnableLine"), true);
	    enabled.setLayout (new GridBagLayout());
		
	    tidyPanel = new MyPanel();
	    tidyPanel.setLayout (new GridBagLayout());
	    
	 	// tidyPanel spans both columns of row 0 in the enabled panel; the channel groups follow in
	 	// rows 3 and 4.
	 	DialogUtil.constrain(enabled, tidyPanel, 
	      		0, 0, 2, 1,
	      		GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
	      		0.0, 0.0,
	      		0, 0, 0, 0);
	     
	    labelswitchType = new GrayLabel (ResUtil.get ("IDS_Switch_Type"));
	 	DialogUtil.constrain(tidyPanel, labelswitchType, 
	      		0, 0, 1, 1,
	      		GridBagConstraints.NONE, GridBagConstraints.WEST,
	      		0.0, 1.0,
	      		0, 10, 0, 0);
	     
	    labelswitchVariant = new GrayLabel (ResUtil.get ("IDS_Switch_Variant"));
	 	DialogUtil.constrain(tidyPanel, labelswitchVariant, 
	      		0, 1, 1, 1,
	      		GridBagConstraints.NONE, GridBagConstraints.WEST,
	      		0.0, 1.0,
	      		0, 10, 0, 0);
	      
	    switchType = new TSComboBox();
	 	DialogUtil.constrain(tidyPanel, switchType, 
	      		1, 0, 1, 1,
	      		GridBagConstraints.NONE, GridBagConstraints.WEST,
	      		1.0, 1.0,
	      		0, 10, 0, 0);
	      
	    // Each bundle row is read as a pair: column 0 is the key and column 1 its value.
	    TypeVariantBundleQuadBRI theBundle = new TypeVariantBundleQuadBRI();
		Object matrix[][] = theBundle.getContents();
	
		System.out.println("matrix.length = " + matrix.length);
			
		// Hashtable.put replaces an earlier value, so if two rows share a first entry the later
		// row wins; a null entry in either column throws NullPointerException.
		Hashtable VariantTable = new Hashtable(matrix.length);
	
		for(int j=0; j<matrix.length; j++)
		{
			VariantTable.put(matrix[j][0], matrix[j][1]);
		}

	    // The variant box gets the type box and the key-to-value table built above.
	    switchVariant = new LinkedTSComboBox (switchType, VariantTable); 
		DialogUtil.constrain(tidyPanel, switchVariant, 
	      		1, 1, 1, 1,
	      		GridBagConstraints.NONE, GridBagConstraints.WEST,
	      		1.0, 1.0,
	      		0, 10, 0, 0);      

	    chan1Panel= new GroupPanel(ResUtil.get ("IDS_Channel1"));
	    chan1Panel.setLayout (new GridBagLayout());
	    chan1Panel.setAlignLeft();
		// Row 3 of the enabled panel, spanning both columns and stretching horizontally;
		// chan2Panel uses row 4 with a 10-pixel bottom inset.
		DialogUtil.constrain(enabled, chan1Panel, 
      		0, 3, 2, 1,
      		GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
      		1.0, 1.0,
      		5, 10, 0, 10);      

	    labelspid0 = new GrayLabel (ResUtil.get("IDS_SPID"));
	 	DialogUtil.constrain(chan1Panel, labelspid0, 
	      		0, 0, 1, 1,
	      		GridBagConstraints.NONE, GridBagConstraints.WEST,
	      		0.0, 0.0,
	      		5, 10, 5, 0);
	     
	    // The SPID field spans columns 1 and 2; the 8-column directory number field below sits in
	    // column 2 only, while its label spans columns 0 and 1.
	    spid0 = new TSTextField (20);
	 	DialogUtil.constrain(chan1Panel, spid0, 
	      		1, 0, 2, 1,
	      		GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
	      		1.0, 1.0,
	      		0, 10, 0, 5);      

	    labeldirNo0 = new GrayLabel (ResUtil.get ("IDS_DIRNO"));
	 	DialogUtil.constrain(chan1Panel, labeldirNo0, 
	      		0, 1, 2, 1,
	      		GridBagConstraints.NONE, GridBagConstraints.WEST,
	      		0.0, 0.0,
	      		5, 10, 0, 0);
	     
	    dirNo0 = new TSTextField (8);
	 	DialogUtil.constrain(chan1Panel, dirNo0, 
	      		2, 1, 1, 1,
	      		GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
	      		1.0, 1.0,
	      		0, 10, 0, 5);      

	    chan2Panel= new GroupPanel(ResUtil.get ("IDS_Channel2"));
	    chan2Panel.setLayout (new GridBagLayout());
	    chan2Panel.setAlignLeft();
		DialogUtil.constrain(enabled, chan2Panel, 
      		0, 4, 2, 1,
      		GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
      		1.0, 1.0,
      		5, 10, 10, 10);      

	    labelspid1 = new GrayLabel (ResUtil.get("IDS_SPID"));
	 	DialogUtil.constrain(chan2Panel, labelspid1, 
	      		0, 0, 1, 1,
	      		GridBagConstraints.NONE, GridBagConstraints.WEST,
	      		0.0, 0.0,
	      		5, 10, 5, 0);
	     
	    spid1 = new TSTextField (20);
	 	DialogUtil.constrain(chan2Panel, spid1, 
	      		1, 0, 2, 1,
	      		GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
	      		1.0, 1.0,
	      		0, 10, 0, 5);      

	    labeldirNo1 = new GrayLabel (ResUtil.get ("IDS_DIRNO"));
	 	DialogUtil.constrain(chan2Panel, labeldirNo1, 
	      		0, 1, 2, 1,
	      		GridBagConstraints.NONE, GridBagConstraints.WEST,
	      		0.0, 0.0,
	      		5, 10, 0, 0);
	     
	    dirNo1 = new TSTextField (8);
	 	DialogUtil.constrain(chan2Panel, dirNo1, 
	      		2, 1, 1, 1,
	      		GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
	      		1.0, 1.0,
	      		0, 10, 0, 5);      

      	// This panel is the client that receives the callbacks, and enabled is the control panel
      	// the list drives.
      	lineListPanel = new LineListPanel
      	(
			this, 
			enabled,
			"IDS_Line",
			false,
			false
		);

      	lineListPanel.setIconImage(littleImage);

	 	DialogUtil.constrain(this, lineListPanel, 
	      		0, 1, 1, 1,
	      		GridBagConstraints.BOTH, GridBagConstraints.NORTH,
	      		1.0, 1.0,
	      		0, 10, 10, 10);
	      	
		// Set initialised variable and return
		m_fInitialized=true;

		return true;
	}
	
	public boolean InitialiseControls()
	{
		// Both lookups cast straight to Card and WANInterfaceList, so an object of another type
		// throws ClassCastException instead of returning false.
		card = (Card) ((ClientObject) slot).get("CardObject");

		if(card == null)
		{
			Trace.error("Card object is null in Slot !");
			return false;
		}
		
		lines = (WANInterfaceList) ((ClientObject) card).get("Lines");

		if(lines == null)
		{
			Trace.error("Lines object is null in Card !");
			return false;
		}

		// Edits go to this copy; the card's own "Lines" entry is replaced only in OKClicked.
		linesCopy = (WANInterfaceList) ((ConfigObject) lines).copy();
		lineListPanel.setList(linesCopy);
		return true;
	}

	public void selected(ConfigObject confOb)
	{
		WANInterface briLine = (WANInterface) confOb;

		// Reads the line's seven config objects by key, then hands each one to DialogUtil.setValue
		// with its control and, where there is one, its label.
		co_lineEnabled = (Bool) ((ClientObject) briLine).get("Enabled");
		co_spid0 = (ConString) ((ClientObject) briLine).get("Spid0");
		co_spid1 = (ConString) ((ClientObject) briLine).get("Spid1");
		co_dirNo0 = (ConString) ((ClientObject) briLine).get("DirectoryNumber0");
		co_dirNo1 = (ConString) ((ClientObject) briLine).get("DirectoryNumber1");
		co_switchType = (ConStringTable) ((ClientObject) briLine).get("SwitchType");
		co_switchVariant = (ConStringTable) ((ClientObject) briLine).get("SwitchVariant");

		DialogUtil.setValue(co_lineEnabled, enabled);
		DialogUtil.setValue(co_spid0, spid0, labelspid0);
		DialogUtil.setValue(co_spid1, spid1, labelspid1);
		DialogUtil.setValue(co_dirNo0, dirNo0, labeldirNo0);
		DialogUtil.setValue(co_dirNo1, dirNo1, labeldirNo1);
		DialogUtil.setValue(co_switchType, switchType, labelswitchType);
		DialogUtil.setValue(co_switchVariant, switchVariant, labelswitchVariant);
	}

	public boolean unselected(ConfigObject confOb)
	{
		WANInterface briLine = (WANInterface) confOb;
		
		// errStr stays null unless a check fails. The else-if chain checks channel 1 SPID, channel
		// 1 directory number, channel 2 SPID and channel 2 directory number, in that order, and
		// reports only the first failure. Enabled, switch type and switch variant are not checked.
		String errStr=null;
		// Focus falls back to the line list unless a failing field replaces it.
		Component componentToFocus = lineListPanel;
		
		co_lineEnabled = (Bool) ((ClientObject) briLine).get("Enabled");
		co_spid0 = (ConString) ((ClientObject) briLine).get("Spid0");
		co_spid1 = (ConString) ((ClientObject) briLine).get("Spid1");
		co_dirNo0 = (ConString) ((ClientObject) briLine).get("DirectoryNumber0");
		co_dirNo1 = (ConString) ((ClientObject) briLine).get("DirectoryNumber1");
		co_switchType = (ConStringTable) ((ClientObject) briLine).get("SwitchType");
		co_switchVariant = (ConStringTable) ((ClientObject) briLine).get("SwitchVariant");

		// check values in controls
		if(!DialogUtil.checkValue(co_spid0, spid0))
		{
			errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidSpidForChan1");
			componentToFocus = spid0;
		}
		else if(!DialogUtil.checkValue(co_dirNo0, dirNo0))
		{
			errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidDirnoForChan1");
			componentToFocus = dirNo0;
		}
		else if(!DialogUtil.checkValue(co_spid1, spid1))
		{
			errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidSpidForChan2");
			componentToFocus = spid1;
		}
		else if(!DialogUtil.checkValue(co_dirNo1, dirNo1))
		{
			errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidDirnoForChan2");
			componentToFocus = dirNo1;
		}

		if (errStr != null)
		{
			MessageBox.DoModal
			(
				DialogUtil.getApplet(QuadBRI.this),
				DialogUtil.getFrame(QuadBRI.this),
				errStr,
				StringTable.get("IDS_Error"),
				1
			);
			showMe();
			componentToFocus.requestFocus();
			// Returning false here skips every getValue below, so no field of this line is written
			// back while any check fails.
			return false;
		}
		
		// Get the new values from the controls
		DialogUtil.getValue(co_lineEnabled, enabled);
		DialogUtil.getValue(co_spid0, spid0);
		DialogUtil.getValue(co_spid1, spid1);
		DialogUtil.getValue(co_dirNo0, dirNo0);
		DialogUtil.getValue(co_dirNo1, dirNo1);
		DialogUtil.getValue(co_switchType, switchType);
		DialogUtil.getValue(co_switchVariant, switchVariant);
		
		// Only when the vector holds more than one entry is it passed to the edited line's
		// updateMultiEntry; with one or none the method just returns true.
		Vector allLines = lineListPanel.getUnselectedObjects();

		if (allLines.size()>1)
		{
			briLine.updateMultiEntry(allLines);
		}
	
		return true;
	}

	public void assistClicked(ConfigObject confOb)
	{
		return;
	}

	public boolean checkControls()
	{
		// The list panel's own OKClicked runs first, and a false result stops validation.
		if (!lineListPanel.OKClicked())	// If the LineListPanel returns false
		{
			return false;
		}
		
		// Collects whatsWrong from every line in the copy into one list; two lines that each
		// report one problem give a list of size 2.
		ErrorList errList = new ErrorList();
		// Do the client side validation at the Card (rather than line) level
		for(int i=0; i<linesCopy.size(); i++)
		{
			WANInterface bri = (WANInterface)linesCopy.elementAt(i);
			errList.addErrorList(bri.whatsWrong());
		}

		// With an empty list no box is shown. Otherwise only a CANCEL answer returns false, and
		// any other answer goes on to return true with the errors left in place.
		if(errList.size() > 0)
		{
			if(ErrorBox.ShowErrors(DialogUtil.getApplet (QuadBRI.this),
				DialogUtil.getFrame (QuadBRI.this), dev, errList,
				ResUtil.get ("IDS_Error"))==ErrorBox.CANCEL)
			{
				return false;
			}
		}

		return true;
	}

	public boolean OKClicked()
	{
		// The card keeps its old list unless the list panel accepts; only then is the edited copy
		// set as the card's "Lines".
		if (!lineListPanel.OKClicked())	// If the LineListPanel returns false
		{
			return false;
		}
		
		((ClientObject) card).set("Lines", linesCopy);
		return true;
	}

	public static ErrorList getErrors()
	{
		return errorList;
	}

	/**
	 * Nothing needs releasing when a dialog closes.
	 */
	public void dialogDismissed(Dialog d)
	{
	}
}
