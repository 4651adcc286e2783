/*
 * Shows a window listing the lines of one card with their enabled or disabled status, and lets the
 * user toggle a line or start provisioning it. The constructor fills a MultiColumnList from the
 * card's WANInterfaceList, tagging each row with its line object. It then lays out a title, the
 * list with side buttons, and an OK row. actionPerformed routes button clicks to handleEnable,
 * handleDisable or handleProvision, which act on the selected row's line. Item events call
 * greyRelevantButtons so that only the button that changes the current state is enabled.
 * Provisioning opens an assistant that receives this window as its client, and dialogDismissed
 * clears the provisioning guard.
 */
package shiva.nm.d56.assistant.dialogs;

import gjt.Util;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.d56.assistant.D56WanAssistant;
import shiva.nm.device.Device;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.Separator;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

public class LineProvisionWin extends Frame implements ActionListener, ItemListener, DialogClient
{
    
    String[] cols={"Line","Status"};
    MultiColumnList lineList;
    Button okBtn;
    Button provBtn;
    Button enableBtn;
    Button disableBtn;
    int noLines;
    WANInterfaceList list;
    CardInfo ci;
    Device device;
    CardListPanel parent;
    boolean buttonClicked=false;
    /**
     * was_modified records that a line was toggled; provisioning stays true while an assistant is
     * open and stops a second one from starting.
     */
    boolean was_modified = false,provisioning=false;
    SpawnQuadBriConfigAssistant quadAssistant;
    public LineProvisionWin(CardListPanel parent, Device device,CardInfo ci){

	// Create a Multi-Column List
	lineList = new MultiColumnList(cols);

	this.parent=parent;
	this.device=device;
	this.ci=ci;
	
	// The rows follow this list by index, so greyRelevantButtons can look a line up by the
	// selected row index.
	list=(WANInterfaceList)ci.getList();

	noLines=((ConfigList)list).size();

	// Keeping one row selected, and selecting row 0 below, gives the handlers a selected item
	// whenever the card has lines.
	lineList.setAtLeastOneSelected(true);
	lineList.clear();
	lineList.addItemListener(this);
	
	for (int i=0 ; i<noLines ; i++)
	{
	    String[] it={"","",};
	    // Labels are 1-based, so index 0 becomes Line1.
	    it[0]="Line" + String.valueOf(i+1);
	    // A nonzero Enabled value shows as Enabled; the line object is attached to the row as its
	    // tagalong for the handlers.
	    if (((Bool)((ClientObject)((ConfigList)list).elementAt(i)).get("Enabled")).getValue()!=0)
	    {
		it[1]="Enabled";
	    }
	    else
	    {
		it[1]="Disabled";
	    }
	    lineList.addItem(new joltz.ListItem(it, ( (ConfigList) list).elementAt(i) ));
	}
	if (lineList.countItems() > 0)
	{
	    lineList.select(0);
	}
	Panel titlePanel;
	Panel midPanel;
	Panel buttonPanel;

	/* Create panel at the beginning containing the title */
	ConInt slotNum=(ConInt)ci.getSlot().get("Number");	
	titlePanel = createTitlePanel(slotNum.getValue());

	/* Create panel with MultiColumnList inside of it */
	midPanel = createMidPanel();

	/* Create Panels with buttons in it */
	buttonPanel = createButtonPanel();

	/* Set the Layout */
	setLayout(new BorderLayout());

	/* Add things to window */
	setBackground(Color.lightGray);

	add("North", titlePanel);

	add("Center", midPanel); 

	add("South", buttonPanel);

	pack();

	DialogUtil.centerOnParent(this);
    }

    private Panel createTitlePanel(int slotNo)
    {

	// Subclass Panel to override getInsets and give the panel a
	// 5 pixel border
	Panel titlePanel = new Panel()
					   {
					       public Insets getInsets()
									  {
									      return new Insets(5, 5, 5, 5);
									  }
					   };
	titlePanel.setLayout(new BorderLayout(15,15));

	Font f = new Font("SansSerif",Font.PLAIN, 12);
	// The slot number is appended after a space, so slot 3 gives the title string followed by "
	// 3".
	Label title = new Label(StringTable.get("IDS_PROVISION_TITLE")+ " " + slotNo, Label.LEFT);
	title.setFont(f);
	titlePanel.add(title,"North");

	Separator separator = new Separator();
	titlePanel.add(separator,"Center");

	// Create wrapping label for the long label
	WrappingLabel long_label = new WrappingLabel(StringTable.get("IDS_PROVISION_LBL"));

	// Add label to title panel
	titlePanel.add(long_label,"South");
	return titlePanel;
    }

    private Panel createMidPanel()
    {
	
	// Create the midPanel.  The midPanel will have the list in the center
	// and the buttons on the right.
	Panel midPanel = new Panel();
	midPanel.setLayout(new BorderLayout());

	// add list to panel  
	midPanel.add(lineList,"Center");

	//Subclass Panel to over-ride the "getInsets" method	
	
	Panel btnPane = new Panel()
			{
			    public Insets getInsets()
			    {
				return(new Insets(0, 5, 0, 5));
			    }
			};
	// Five rows for three buttons holds each button to a fifth of the list height instead of
	// stretching it to fill the space.
	btnPane.setLayout(new GridLayout(5, 1, 5, 5));
	enableBtn=new Button(StringTable.get("IDS_ENABLE_BTN"));
	enableBtn.addActionListener(this);
	btnPane.add(enableBtn);
	disableBtn=new Button(StringTable.get("IDS_DISABLE_BTN"));
	disableBtn.addActionListener(this);
	btnPane.add(disableBtn);
	provBtn=new Button(StringTable.get("IDS_PROVISION_BTN"));
	provBtn.addActionListener(this);
	btnPane.add(provBtn);

	midPanel.add(btnPane,"East");
	
	return midPanel;
    }

    private Panel createButtonPanel()
    {

	// Panel for the separator and the button row
	Panel buttonPanel = new Panel();
	buttonPanel.setLayout(new BorderLayout());
	Separator separator = new Separator();
	buttonPanel.add(separator,"North");

	// panel for the button
	Panel buttons = new Panel();

	buttons.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
	okBtn = new Button(StringTable.get("IDS_OK_BTN"));
	okBtn.addActionListener(this);
	buttons.add(okBtn);
	buttonPanel.add(buttons,"South");
	return buttonPanel;

    }

    public void itemStateChanged(ItemEvent event)
    {
	if (event.getSource()== lineList)
	{
	    greyRelevantButtons();
	}
    }

    public void greyRelevantButtons()
    {
	int idx=0;

	if (lineList==null)
	    return;

	// With no selection, neither button changes.
	if ((idx=lineList.getSelectedIndex())!=-1)
	{
	    // Only the button that would change the line's state is enabled; focus moves off the
	    // disable button when it is greyed.
	    if (((Bool)((ClientObject)((ConfigList)list).elementAt(idx)).get("Enabled")).getValue()!=0)
	    {
		disableBtn.setEnabled(true);
		enableBtn.setEnabled(false);
		disableBtn.requestFocus();
	    }
	    else
	    {
		disableBtn.setEnabled(false);
		enableBtn.setEnabled(true);
		disableBtn.transferFocus();
	    }
	}

    }

    public boolean getModified()
    {
	return was_modified;
    }

    public void setModified(boolean mod)
    {
	was_modified = mod;
    }
    
    public void handleProvision()
    {
	// Returns at once while an assistant from an earlier click is still open; dialogDismissed
	// clears the flag.
	if (provisioning)
	    return;
	provisioning=true;

	Slot slot=ci.getSlot();
	ListItem li=lineList.getSelectedItem();
	WANInterface wanInt=(WANInterface)li.getTagalong();
	// T1 and E1 cards open a modal assistant and net access cards open a quad BRI assistant; both
	// receive this window.
	if(slot.isT1Card() || slot.isE1Card())
	{
	    D56WanAssistant.doModal(DialogUtil.getFrame(this), this, wanInt);
	}
	else 
	    if (slot.isNetAccessCard())
	    {
		quadAssistant=new SpawnQuadBriConfigAssistant(Util.getFrame(this), this, device, wanInt);
		quadAssistant.setTitle(StringTable.get("IDS_QUADBRI_TITLE"));
	    }
	    else
	    {
		System.out.println("No type info");
		// no assistant was opened, so nothing will reset the flag
		provisioning=false;
	    }

    }

    public void handleEnable()
    {
	buttonClicked = true;
	int idx=lineList.getSelectedIndex();
	if (idx!=-1)
	{
	    ListItem li=lineList.getSelectedItem();
	    // Editing the row's column array and then replacing the item refreshes the status text
	    // shown in the list.
	    String[] cols=li.getColumns();
	    cols[1]=(StringTable.get("IDS_ENABLED_LBL"));
	    WANInterface line = ((WANInterface) li.getTagalong());
	    ((ClientObject)line).set("Enabled", new Bool(true));
	    ((ConfigObject)line).writeDevice();

	    // After the line is written to the device, the card object's Lines attribute is set to the
	    // same list.
	    Slot slot = ci.getSlot();
	    Card card = (Card) ((ClientObject)slot).get("CardObject");
	    ((ClientObject) card).set("Lines", list);

	    lineList.replaceItem(new joltz.ListItem(cols, line), idx);
	    // Marks the window as modified, which dialogDismissed checks.
	    setModified(true);	
	    
	    greyRelevantButtons();
	}
	buttonClicked = false;
    }

    public void handleDisable()
    {
	buttonClicked = true;
	// Mirrors handleEnable for the disabled state; here writeDevice is called on the whole list,
	// and the card object is not updated.
	int idx=lineList.getSelectedIndex();
	if (idx!=-1)
	{
	    ListItem li=lineList.getSelectedItem();
	    String[] cols=li.getColumns();
	    cols[1]=(StringTable.get("IDS_DISABLED_LBL"));
	    WANInterface line = ((WANInterface) li.getTagalong());
	    ((ClientObject)line).set("Enabled", new Bool(false));
	    ((ConfigObject)list).writeDevice();
	    lineList.replaceItem(new joltz.ListItem(cols, line), idx);
	    setModified(true);
	    greyRelevantButtons();
	}
	buttonClicked = false;
    }
    
    


    public void actionPerformed(ActionEvent event)
    {
	event.getActionCommand();
	Object c = event.getSource();
	// OK tells the parent panel that the window is closing, then releases the window.
	if ( c == okBtn)
	{
	    parent.dialogDismissed();
	    this.dispose();
	}
	else if (c == provBtn)
	{
	    handleProvision();
	}
	else if (c == disableBtn)
	{

	    handleDisable();
	}

	else if (c == enableBtn)
	{
	    handleEnable();
	}
    }

    public void dialogDismissed(Dialog d)
    {
	// re-enable the selected line if it was modified and is still disabled
	if ( getModified() && enableBtn.isEnabled() )
	{
	    handleEnable();		
	}
	// Clearing provisioning lets the next click on the provision button open a new assistant.
	quadAssistant=null;
	provisioning=false;
	System.gc();
    }
}
