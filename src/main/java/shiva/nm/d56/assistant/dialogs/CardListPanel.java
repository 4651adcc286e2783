/*
 * Shows the device's line cards in a four-column list of card type, enabled state, line count and
 * slot number, and lets the user enable, disable or edit the selected card. The constructor builds
 * the layout, then handleDiscover reads the device's configured and physical slot lists and adds
 * one row per supported card, each row carrying a CardInfo. Enable and disable change the slot's
 * Enabled value, write the slot list to the device and rebuild the row. Edit opens a
 * LineProvisionWin, whose modified flag dialogDismissed reads afterwards. The buttonClicked,
 * editing and discovering flags keep handlers from overlapping.
 */
package shiva.nm.d56.assistant.dialogs;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.RealSlot;
import shiva.nm.clientconfig.RealSlotList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.clientresource.CardsBundle;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.d56.assistant.ConfigAssistantFrame;
import shiva.nm.d56.utils.D56AssistantHelp;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;

public class CardListPanel extends MyPanel 	implements 	ActionListener, 
												ItemListener,
												DialogClient
{
	
	/** The current device. */
	protected Device dev;

	/** The slot list. */
	protected SlotList slotList;

	MyPanel buttonPanel;
	
	/** List of cards */
	MultiColumnList list;

	Button cardEdit;
	Button enableBtn;
	Button disableBtn;
	Button helpBtn;

	Integer m_Action                = new Integer(0);
	private boolean doneClicked     = false;
	Image smallImage;
	/**
	 * Set while a button handler runs; actionPerformed ignores events while it is true.
	 */
	boolean buttonClicked           = false;
	/**
	 * Must be a ConfigAssistantFrame, because the handlers cast it to report configuration
	 * changes.
	 */
	Frame bigparent;
	Slot globSlot;
	Bool co_slotEnabled;
	ConStringTable[] realSlotTypes;
	ConStringTable availableCardTypes;
	CardsBundle bun;
	/**
	 * The most recent edit window; null until handleEdit opens one.
	 */
	LineProvisionWin lWin;

	int maxSlotNum;
	int startSlot;
	int startInt = 1;
	int adj;

	/**
	 * Guards handleDiscover against re-entry; each return after it is set clears it again.
	 */
	boolean discovering;
	/**
	 * Set by enable, disable and a modified edit; nothing in this class sets it back to false.
	 */
	boolean was_modified = false;
	/**
	 * True from the start of handleEdit until dialogDismissed, which blocks further edits in
	 * between.
	 */
	boolean editing = false;

	public CardListPanel (Frame f, Device device)
	{
		dev = device;
 		
		bigparent = f;
		
		// The list must exist before handleDiscover adds rows and before the selection step below.
		createPanelDetail();

		// Discover cards currently in the box
		handleDiscover();
		// Selecting row 0 gives the buttons an initial state; with no rows the buttons are greyed
		// instead.
		if (list.countItems() > 0)
			list.select(0);
		else
			greyRelevantButtons();
	}

	private void createPanelDetail()
	{
		setLayout(new GridBagLayout());

		// ******** list ************
		String listHeadings[] =	{	
										(StringTable.get("IDS_CARD_TYPE")),
										(StringTable.get("IDS_ENABLED_LBL")),
										(StringTable.get("IDS_CARD_NUMLINES")),
										(StringTable.get("IDS_CARD_SLOTNO"))
									};

		list = new MultiColumnList(listHeadings);
		list.setAtLeastOneSelected(true);
		// Action events from the list are handled like the Edit button in actionPerformed.
		list.addActionListener(this);
		list.addItemListener(this);

		DialogUtil.constrain(this,
									 		list,
									 		0, 0,
									 		1, 1,
									 		GridBagConstraints.BOTH,
									 		GridBagConstraints.NORTHWEST,
									 		1.0, 1.0,
									 		0, 0, 0, 0);

		// ******** button panel ************
		buttonPanel = new MyPanel();
		buttonPanel.setLayout(new GridBagLayout());

		// Weight 0.0 in y leaves all extra height to the list above.
		DialogUtil.constrain(this,
									 		buttonPanel,
									 		0, 1,
									 		1, 1,
									 		GridBagConstraints.NONE,
									 		GridBagConstraints.NORTHWEST,
									 		1.0, 0.0,
									 		5, 20, 15, 20);

		// Edit button
		cardEdit = new Button(StringTable.get("IDS_EDIT_BTN"));
		// Only the Edit button is placed with explicit constraints, at column 1; the other buttons
		// are added without constraints.
		DialogUtil.constrain(	buttonPanel,
									 					cardEdit,
									 					1, 0,
									 					1, 1,
									 					GridBagConstraints.NONE,
									 					GridBagConstraints.NORTH,
									 					0.0, 0.0,
									 					0, 5, 0, 5);

		// Disable button	
		disableBtn = new Button(StringTable.get("IDS_DISABLE_BTN"));

		// Enable button	
		enableBtn = new Button(StringTable.get("IDS_ENABLE_BTN"));

		// Help button	
		helpBtn = new Button(StringTable.get("IDS_HELP_BTN"));

		// add the buttons
		buttonPanel.add(new Label(" "));
		buttonPanel.add(disableBtn);
		buttonPanel.add(enableBtn);
		buttonPanel.add(new Label(" "));
		buttonPanel.add(helpBtn);
		
		// listen for actions
		cardEdit.addActionListener(this);
		disableBtn.addActionListener(this);
		enableBtn.addActionListener(this);
		helpBtn.addActionListener(this);
	}

    public void dialogDismissed(Dialog d)
    {
		dialogDismissed();
    }

    public void dialogDismissed()
    {	
		// A modified edit on a disabled card (Enable button active) also enables that card.
		if (lWin.getModified())
		{
			setModified(true);
			if (enableBtn.isEnabled())
				handleEnable();
		}
		editing = false;

        if (getModified())
            ((ConfigAssistantFrame)bigparent).configModified(true);

            // These steps run whether or not anything changed: they raise the frame, allow button
            // handling again and refresh the buttons.
            bigparent.toFront();
            buttonClicked = false;
            greyRelevantButtons();	
			System.gc();
		}

    public void actionPerformed(ActionEvent event)
	{
		// buttonClicked drops events that arrive while another handler is still marked as running.
		if ((event.getSource() == cardEdit || event.getSource() == list) && !buttonClicked)
			handleEdit();   

		if (event.getSource() == enableBtn && !buttonClicked)
			handleEnable();

		if (event.getSource() == disableBtn && !buttonClicked)
			handleDisable();

		if (event.getSource() == helpBtn && !buttonClicked)
			handleHelp();
	}

	public void handleEnable()
	{
		buttonClicked = true;
		// -1 means no row is selected, and then nothing changes.
		int idx = list.getSelectedIndex();
		if (idx != -1)
		{
			ListItem li = list.getSelectedItem();

			// enable display
			String[] cols = li.getColumns();
			// Column 1 holds the enabled state; the row is rebuilt from this array below.
			cols[1] = (StringTable.get("IDS_ENABLED_LBL"));
			
			// change enabled status in slot
			CardInfo ci = (CardInfo)li.getTagalong();
			Slot s = ci.getSlot();
			s.set("Enabled", new Bool (true));
			// After the Enabled value changes, the whole slot list is written to the device at
			// once, not on a later save.
			ci.setSlot(s);
			((ConfigObject)slotList).writeDevice();
			// Replacing the row at the same index updates the visible text while keeping the same
			// CardInfo.
			list.replaceItem (new ListItem(cols, ci), idx);
			setModified (true);
			((ConfigAssistantFrame)bigparent).configModified(true);
			greyRelevantButtons();
		}
		buttonClicked = false;
	}

	public void handleDisable()
	{
		// Mirrors handleEnable with Enabled false and the disabled label.
		buttonClicked = true;
		int idx = list.getSelectedIndex();
		if (idx != -1)
		{
			ListItem li = list.getSelectedItem();

			// disable display
			String[] cols = li.getColumns();
			cols[1] = (StringTable.get("IDS_DISABLED_LBL"));
			
			// change enabled status in slot
			CardInfo ci = (CardInfo)list.getSelectedItem().getTagalong();
			Slot s = ci.getSlot();
			s.set("Enabled", new Bool (false));
			ci.setSlot(s);
			((ConfigObject)slotList).writeDevice();
			list.replaceItem (new ListItem(cols, ci), idx);
			setModified (true);
			((ConfigAssistantFrame)bigparent).configModified(true);
			greyRelevantButtons();
		}
		buttonClicked = false;
	}

	public void handleHelp()
	{
		D56AssistantHelp.LaunchHelp("IDH_D56CardListPanel");
	}

	public void itemStateChanged (ItemEvent event)
	{
		if (event.getSource() == list)
			greyRelevantButtons();			// Grey out relevant buttons
	}

  public void handleEdit() 
  {
    // Returns at once while an edit is open; dialogDismissed clears the flag.
    if (editing)
        return;

    editing = true;
  	buttonClicked = true;

     if (list.countItems() < 1)
     {
         buttonClicked = false;
         return;
     }

		// Bring up edit box
	    CardInfo ci = (CardInfo)list.getSelectedItem().getTagalong();
		// The window gets this panel as its client and the selected row's CardInfo; lWin keeps it
		// so dialogDismissed can ask whether it changed anything.
		lWin = new LineProvisionWin(this, dev, ci);
        lWin.setVisible(true);

		buttonClicked = false;
	}

    public boolean getModified() {
        return was_modified;
    }

     public void setModified(boolean mod)
    {
        was_modified = mod;
    }
    /**
	 * Grey out the relevant buttons
	 */
	public void greyRelevantButtons()
	{
		if (list != null)
		{
			int idx = list.getSelectedIndex();
			// Only the no-selection branch changes the Edit button, and only to disable it.
			if ((idx != -1) && (list.countItems() >= 1))
			{
				// Grey out the enable/disable button
				CardInfo ci = (CardInfo)list.getSelectedItem().getTagalong();
				Slot slot = ci.getSlot();
				// A non-zero Enabled value counts as enabled, so only Disable is offered; zero
				// offers only Enable.
				int status   = ((Bool)((ClientObject)slot).get("Enabled")).getValue();
				if (status != 0)
				{
					disableBtn.setEnabled(true);
					enableBtn.setEnabled(false);
                    disableBtn.transferFocus();
				}
				else
				{
					disableBtn.setEnabled(false);
					enableBtn.setEnabled(true);
                    disableBtn.transferFocus();
				}
			}//end if
			else
			{
				// no selection, grey out buttons
				cardEdit.setEnabled(false);
				disableBtn.setEnabled(false);
				enableBtn.setEnabled(false);
			}
		}// end if list != null

	}// end proc greyRelevantButtons


	/**
	 * Fills the list with the cards currently in the box.
	 */
	protected boolean handleDiscover()
	{
        if (discovering) return false;
		discovering = true;

		slotList = (SlotList)dev.get("SlotList");

		// Each list is read from the device only when its status shows it has not been loaded yet.
		if (slotList != null)
		{
			// If not read yet, load from device.
			if (!slotList.getStatus())
                 ((ConfigList)slotList).readDevice();

			// pick up the real slot list (slots currently present)
			RealSlotList realSlotList = (RealSlotList) dev.get("RealSlotList");

			// Without the physical slot list no rows are added and discovery returns false.
			if (realSlotList == null) {
				System.out.println ("Real slotlist null!");
				discovering = false;
				return false;
			}

			if (!realSlotList.getStatus())
                 ((ConfigList)realSlotList).readDevice();

     		// An empty physical list is only logged; the loop below then adds nothing.
     		if (realSlotList.size() == 0)
     		{
     			System.out.println("Empty");
     		}

     		// Entries 3 up to and including size are looked up, so a size of 8 scans 3 through 8;
     		// entries 1 and 2 never get a row.
     		for (int	i = 3; i < realSlotList.size()+1; i++)
     		{
    			RealSlot realSlot = (RealSlot)realSlotList.findEntry (i);
    			Slot slot = slotList.findEntry (i);

    			// A row needs both the physical and the configured entry with the same number.
    			if (realSlot == null || slot == null)
    				continue;

    			ConStringTable cst_realSlotName = (ConStringTable)realSlot.get ("Card");
    			Bool enabled = (Bool)slot.get ("Enabled");
    			
    			String enabled_str;
    			if (enabled.getValue() == 0)
    			{
    				enabled_str = "Disabled";	
    	
    			} else {
    				enabled_str = "Enabled";
    			}

    			String cardType  = null;
    			shiva.nm.clientconfig.Card card = null;
				WANInterfaceList lineList = null;

    			// Rows are made only for slots holding a card that is not CPU, Ethernet or DMC and
    			// whose configured card index is not Empty.
    			cardType = ((ConStringTable)slot.get ("Card")).index();
    			if (!slot.isEmpty() && !slot.isCpuCard() && 
    			      !slot.isEthernetCard() && !slot.isDmcCard() &&
    			      (((cardType == null) || !cardType.equals("Empty"))))
    			{
    				// Only NetAccess cards and non-Xircom T1 or E1 cards are listed; any other
    				// card ends discovery with false, keeping rows already added and skipping
    				// later slots.
    				if ((slot.isNetAccessCard()) || (slot.isT1Card() && !slot.isXircomCard()) || (slot.isE1Card() && !slot.isXircomCard()))
    				{
        				card = (shiva.nm.clientconfig.Card)slot.get ("CardObject");
    					lineList = (WANInterfaceList)card.get ("Lines");
    				} else	// not something we deal with
    				{
    					discovering = false;
    					return false;
    				}
    			
	    			if (lineList != null)
	    			{
	    				for (int j = 1; j <= lineList.size(); j++)
	    				{
	    					WANInterface wi = lineList.findSlotAndLine (i, j);
	        				if (wi != null)
	        				{
	        					ConStringTable sw = (ConStringTable)wi.get ("SwitchVariant");
	        					ConInt slotNum = (ConInt)wi.get ("Slot");
	        					ConInt lineNum = (ConInt)wi.get ("Line");
	        					ConInt ci = (ConInt)wi.get ("Number");
	        				}
	    				}
	    			}

	    			// Columns are physical card name, enabled text, line count (0 with no line
	    			// list) and slot number.
	    			String[] str_array = new String[4];
	    			str_array[0] = cst_realSlotName.getValue();
	    			str_array[1] = enabled_str;
	    			str_array[2] = String.valueOf (lineList == null ? 0 : lineList.size());
	    			str_array[3] = String.valueOf (i);
					// The CardInfo rides on the row as its tagalong, which is how the handlers
					// reach the selected card's slot.
					CardInfo cardInfo   = new CardInfo(slot, realSlot, lineList);
	    			
	    			ListItem intListItem = new ListItem (str_array, null, cardInfo);
	    			list.addItem(intListItem);
    			}
 		} // end for

			discovering = false;
			return true;

		} else {
			// failure
			System.out.println ("SlotList null!");
			discovering = false;
			return false;
		}
	}// end protected boolean handleDiscover ()

	/**
	 * Does memory cleanup
	 */
	public void cleanup()
	{
		// After this the list is null, so greyRelevantButtons does nothing on later calls.
		removeAll();
		cardEdit.removeActionListener(this);
		cardEdit = null;
		list.removeActionListener(this);
		list.removeItemListener(this);
        list = null;
        dev     = null;
	    slotList = null;
        // the edit window only exists once a card has been edited
        if (lWin != null)
            lWin.dispose();
        lWin   = null;
	}
}
