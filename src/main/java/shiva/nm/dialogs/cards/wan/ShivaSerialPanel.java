/*
 * Edits the lines of a serial WAN card: each WANInterface in the card's "Lines" list has an
 * enabled flag, a line speed, a line mode, a clock mode and a clock-inversion flag. setParams
 * stores the device and slot and loads the images, and CreateControls builds the form once.
 * InitialiseControls, which needs the LineListPanel from CreateControls, gives that panel a copy
 * of the card's list. selected and unselected fill the shared controls from one line and write
 * them back. OKClicked replaces the card's list with the edited copy, and checkControls adds no
 * card-level checks.
 */
package shiva.nm.dialogs.cards.wan;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Vector;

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
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.utilities.Trace;

public class ShivaSerialPanel extends DialogPanel implements DialogClient, LineListClient
{
	/**
	 * Set at the end of CreateControls, so a second call returns false.
	 */
	boolean m_fInitialized=false;
	static ErrorList errorList;

	Device dev;
	Slot slot;
	Card card;
	WANInterfaceList lines;
	/**
	 * linesCopy is the list the LineListPanel edits; the card's own list is replaced with it in
	 * OKClicked.
	 */
	WANInterfaceList linesCopy;

	// Conf objects
	Bool co_lineEnabled;
	/**
	 * These hold the config objects of the line last passed to selected or unselected; both
	 * methods re-read them before use.
	 */
	ConInt co_lineSpeed;
	ConStringTable co_lineMode;
	ConStringTable co_clockMode;
	Bool co_clockInverted;
	/**
	 * Taken from the slot rather than from a line, in InitialiseControls and again in OKClicked.
	 */
	Bool co_slotEnabled;

    LineListPanel lineListPanel;
    PicturePanel picturePanel;
    Image bigImage, littleImage;
    
    // Interface Componenets

    TSCheckBoxPanel enabled;
    TSTextField LineSpeed; 
    GrayLabel labelLineSpeed; 
    GrayLabel labelLineSpeedUnits; 
    TSComboBox LineMode; 
    GrayLabel labelLineMode; 
    TSComboBox ClockMode; 
    GrayLabel labelClockMode; 
    TSCheckbox ClockInverted; 

    //////////////////////////////////////////////////////////////////

	public ShivaSerialPanel(Device d, Slot sl)
	{
		setParams(d, sl);
	}

	public ShivaSerialPanel()
	{
	}

	public void setParams(Object d, Object sl)
	{
		dev = (Device) d;
		slot = (Slot) sl;
		// Unlike the other card panel, the image names and labels here come from StringTable.
		littleImage = Toolkit.getDefaultToolkit().getImage (DialogUtil.getImageURL (StringTable.get ("IDR_CARD16GIF")));
		bigImage = Toolkit.getDefaultToolkit().getImage (DialogUtil.getImageURL (StringTable.get ("IDR_CARDGIF")));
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
		setHelpID("IDH_WanShivaSerial");	

	 	// creat the layout
	    this.setLayout(new GridBagLayout());	

		// Add the picture panel to the form
		picturePanel = new PicturePanel(bigImage, 
						   	StringTable.get ("IDS_EnterDetailsForThisShivaDualSerialCard"));
	   	DialogUtil.constrain(this, picturePanel, 
							0, 0, 1, 1,
							GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
							0.0, 1.0,
							0, 0, 0, 0);

     	// Every per-line control goes in this panel: labels in column 0, inputs in column 1, and
     	// the units label in column 2 of the speed row.
     	enabled = new TSCheckBoxPanel(StringTable.get ("IDS_EnableLine"), true);
	    enabled.setLayout (new GridBagLayout());
		
	    labelLineSpeed = new GrayLabel (StringTable.get ("IDS_LineSpeed:"));
	 	DialogUtil.constrain(enabled, labelLineSpeed, 
	      		0, 0, 1, 1,
	      		GridBagConstraints.NONE, GridBagConstraints.WEST,
	      		1.0, 1.0,
	      		5, 10, 0, 0);

	    labelLineSpeedUnits = new GrayLabel (StringTable.get ("IDS_BPS"));
	 	DialogUtil.constrain(enabled, labelLineSpeedUnits, 
      		2, 0, 1, 1,
      		GridBagConstraints.NONE, GridBagConstraints.WEST,
      		1.0, 1.0,
      		5, 0, 0, 10);
      
	    LineSpeed = new TSTextField(8);
	 	// Fills only vertically, with a 3-pixel bottom inset, so the 8-column field keeps its
	 	// width.
	 	DialogUtil.constrain(enabled, LineSpeed, 
      		1, 0, 1, 1,
      		GridBagConstraints.VERTICAL, GridBagConstraints.WEST,
      		1.0, 1.0,
      		0, 0, 3, 0);

	    labelLineMode = new GrayLabel (StringTable.get ("IDS_LineMode:"));
	 	DialogUtil.constrain(enabled, labelLineMode, 
      		0, 1, 1, 1,
      		GridBagConstraints.NONE, GridBagConstraints.WEST,
      		1.0, 1.0,
      		5, 10, 0, 0);

	    LineMode = new TSComboBox();
	 	DialogUtil.constrain(enabled, LineMode, 
      		1, 1, 1, 1,
      		GridBagConstraints.VERTICAL, GridBagConstraints.WEST,
      		1.0, 1.0,
      		0, 0, 3, 0);

	    labelClockMode = new GrayLabel (StringTable.get ("IDS_ClockMode:"));
	 	DialogUtil.constrain(enabled, labelClockMode, 
      		0, 2, 1, 1,
      		GridBagConstraints.NONE, GridBagConstraints.WEST,
      		1.0, 1.0,
      		5, 10, 0, 0);

	    ClockMode = new TSComboBox();
	 	DialogUtil.constrain(enabled, ClockMode, 
      		1, 2, 1, 1,
      		GridBagConstraints.VERTICAL, GridBagConstraints.WEST,
      		1.0, 1.0,
      		0, 0, 3, 0);

	    // Row 3, column 0; the checkbox carries its own text, so it has no separate label.
	    ClockInverted = new TSCheckbox (StringTable.get ("IDS_InvertClock"));
	 	DialogUtil.constrain(enabled, ClockInverted, 
      		0, 3, 1, 1,
      		GridBagConstraints.VERTICAL, GridBagConstraints.WEST,
      		1.0, 1.0,
      		5, 10, 0, 0);

      	// This panel receives the callbacks and enabled is the control panel the list drives; the
      	// two false flags match the other card panel.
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
		// A wrongly typed object throws ClassCastException here instead of returning false.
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

		// Edits go to this copy until OKClicked stores it on the card.
		linesCopy = (WANInterfaceList) ((ConfigObject) lines).copy();
		lineListPanel.setList(linesCopy);
		co_slotEnabled = (Bool) ((ClientObject) slot).get("Enabled");
		return true;
	}

	public void selected(ConfigObject confOb)
	{
		WANInterface serialLine = (WANInterface) confOb;

		co_lineEnabled = (Bool) ((ClientObject) serialLine).get("Enabled");
		co_lineSpeed = (ConInt) ((ClientObject) serialLine).get("LineSpeed");
		co_lineMode = (ConStringTable) ((ClientObject) serialLine).get("LineMode");
		co_clockMode = (ConStringTable) ((ClientObject) serialLine).get("ClockMode");
		co_clockInverted = (Bool) ((ClientObject) serialLine).get("ClockInverted");

		DialogUtil.setValue(co_lineEnabled, enabled);
		// The speed field passes two components, its label and its units label, where the other
		// fields pass one.
		DialogUtil.setValue(co_lineSpeed, LineSpeed, new Component[]{labelLineSpeed, labelLineSpeedUnits});
		DialogUtil.setValue(co_lineMode, LineMode, labelLineMode);
		DialogUtil.setValue(co_clockMode, ClockMode, labelClockMode);
		DialogUtil.setValue(co_clockInverted, ClockInverted);
	}

	public boolean unselected(ConfigObject confOb)
	{
		WANInterface serialLine = (WANInterface) confOb;
		
		// Only the line speed is checked; line mode, clock mode and clock inversion are written
		// back without a check.
		String errStr=null;
		Component componentToFocus = lineListPanel;

		co_lineEnabled = (Bool) ((ClientObject) serialLine).get("Enabled");
		co_lineSpeed = (ConInt) ((ClientObject) serialLine).get("LineSpeed");
		co_lineMode = (ConStringTable) ((ClientObject) serialLine).get("LineMode");
		co_clockMode = (ConStringTable) ((ClientObject) serialLine).get("ClockMode");
		co_clockInverted = (Bool) ((ClientObject) serialLine).get("ClockInverted");

		// check values in controls
		if(!DialogUtil.checkValue(co_lineSpeed, LineSpeed))
		{
			errStr = StringTable.get("IDS_YouHaveEnteredAnInvalidLineSpeed");
			componentToFocus = LineSpeed;
		}

		// On failure the message is shown, the panel is brought back and the speed field is
		// focused. The writes below are skipped, so the line keeps its old values.
		if (errStr != null)
		{
			MessageBox.DoModal
			(
				DialogUtil.getApplet(ShivaSerialPanel.this),
				DialogUtil.getFrame(ShivaSerialPanel.this),
				errStr,
				StringTable.get("IDS_Error"),
				1
			);
			showMe();
			componentToFocus.requestFocus();
			return false;
		}
		
		// Get the new values from the controls
		DialogUtil.getValue(co_lineEnabled, enabled);
		DialogUtil.getValue(co_lineSpeed, LineSpeed);
		DialogUtil.getValue(co_lineMode, LineMode);
		DialogUtil.getValue(co_clockMode, ClockMode);
		DialogUtil.getValue(co_clockInverted, ClockInverted);

		// Only when the vector holds more than one entry does the edited line's updateMultiEntry
		// receive it.
		Vector allLines = lineListPanel.getUnselectedObjects();

		if (allLines.size()>1)
		{
			serialLine.updateMultiEntry(allLines);
		}
	
		return true;
	}

	public void assistClicked(ConfigObject confOb)
	{
		return;
	}
	
	public boolean checkControls()
	{
		// Performs no card-level validation and returns true.
		return(true);
	}

	public boolean OKClicked()
	{
		// Re-read from the slot before the list panel is consulted; the card gets the copy only if
		// the panel returns true.
		co_slotEnabled = (Bool) ((ClientObject) slot).get("Enabled");
			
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
