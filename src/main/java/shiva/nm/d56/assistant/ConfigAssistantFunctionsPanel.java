/*
 * Shows a configuration assistant as a column of step buttons beside a content area. It also
 * reconciles the device's configured slots with the cards actually found in them, and sets which
 * line card drives the MVIP clock. Button clicks and Enter presses go through actionPerformed or
 * keyPressed. These re-enable every button except the pressed one, clear the content panel
 * secPanel, and then either open a dialog or show a card list, user list or summary panel in
 * secPanel. Dialogs report back through dialogDismissed, which re-enables the buttons.
 * initProvision fills m_DMC56kName and the WAN interface numbering that the line-provision steps
 * rely on.
 */
package shiva.nm.d56.assistant;

import gjt.Util;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.RealSlot;
import shiva.nm.clientconfig.RealSlotList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.clientresource.CardsBundle;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.StatsObject;
import shiva.nm.d56.assistant.dialogs.CardListPanel;
import shiva.nm.d56.assistant.dialogs.D56UListPanel;
import shiva.nm.d56.assistant.dialogs.SpawnConfigAssistant;
import shiva.nm.d56.assistant.dialogs.SpawnStingerWanConfigAssistant;
import shiva.nm.d56.assistant.summary.ConfigSummaryPanel;
import shiva.nm.d56.utils.StatusPanel;
import shiva.nm.device.D566p0Device;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.slotman.SLUtil;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.Separator;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.StringMap;
import shiva.nm.utilities.Trace;

public class ConfigAssistantFunctionsPanel extends MyPanel implements ActionListener, DialogClient, KeyListener
{
	/**
	 * Returned by initProvision when a slot holds a card it cannot handle, or when reconciling
	 * threw an exception.
	 */
	public static final int UNRECOGNIZED_CARD = -1;

	/**
	 * Set by initProvision to the mapped name of the first 56k, V.90 SIMM or HDMC card found, and
	 * passed to the general configuration dialog; it is null before initProvision runs or when no
	 * such card exists.
	 */
	private String m_DMC56kName;
	/**
	 * Card name from the slot that made initProvision return UNRECOGNIZED_CARD; it is reset to
	 * null at the start of each initProvision call.
	 */
	private String unrecognized;
	/**
	 * Set only by the three-argument constructor; the card list panel and dialogDismissed use it,
	 * so dialogDismissed needs that constructor to have been used.
	 */
	private Frame parent;

	Device m_device;
	WANInterface m_wani;

	/**
	 * When true, CreateButtonPanel lays out a numbered step label and a disabled status checkbox
	 * next to each button.
	 */
	boolean m_isCreateStepCBs = false;

	/**
	 * Cleared by finishInitProvision once a WAN interface copy has been made; CreateButtonPanel
	 * tests it.
	 */
	boolean m_isSetCardType = true;

	Button		goGeneralCfg = new Button();
	Button		goLineProvision = new Button();
	Button		goUserlist = new Button();
	Button		goViewConfig = new Button();
	MyPanel		buttonPanel = new MyPanel();
	SplitPanel	verSplitPanel = new SplitPanel();
	SplitPanel	horTopSplitPanel = new SplitPanel();
	SplitPanel	horBottomSplitPanel =  new SplitPanel();
	MyPanel secPanel = new MyPanel();
	/**
	 * buttons and cbs are filled in the same order, so a button's index in buttons is also the
	 * index of its status checkbox in cbs.
	 */
	Vector buttons = new Vector();
	Vector cbs = new Vector();
	Color	buttonPanelColor = Color.lightGray;
	/**
	 * Checkbox of the step last pressed; updateCheckList sets its state.
	 */
	Checkbox currentCbox;

	private SpawnConfigAssistant			configAssistant;
	private SpawnStingerWanConfigAssistant	stingerWanAssistant;
	private CardListPanel					cardPanel;
	private D56UListPanel					ulPanel;
	private ConfigSummaryPanel				sumPanel;

	private StatusPanel	statusPanel;

	/**
	 * Builds the controls at once, with no device, so the line-provision button gets its
	 * string-table label.
	 */
	public ConfigAssistantFunctionsPanel()
	{
		CreateControls();
	}

	/**
	 * Only stores the device, the step flag and the frame; CreateControls must be called before
	 * the panel is shown, because this constructor adds no children.
	 */
	public ConfigAssistantFunctionsPanel(ConfigAssistantFrame frame, Device device, boolean isCreateStepCBs)
	{
    	m_device = device;
		m_isCreateStepCBs = isCreateStepCBs;
		parent = frame;
	}

	/**
	 * Calls readDevice on the device information each time, so every check queries the device
	 * again. Returns false when there is no device, no DeviceInfo, or no DeviceType value.
	 */
	private boolean isBRIRoverDevice(Device device)
	{
		boolean bBRIRoverDevice = false;

		DeviceInfo di = (device == null) ? null : (DeviceInfo)device.get("DeviceInfo");
		if (di == null) return false;
		((StatsObject)di).readDevice();
		ConLong clType = (ConLong)((ClientObject)di).get("DeviceType");
		if(clType != null)	{			
			long type = clType.getValue();
			Integer deviceType= new Integer((int) type);			
			switch (deviceType.intValue())
			{
				// device type reported by a BRI Rover
				case 34:
					bBRIRoverDevice = true;
					break;
				default:
					bBRIRoverDevice = false;
					break;
			}
		}
		else bBRIRoverDevice = false;

		return bBRIRoverDevice;
	}

	public void CreateControls()
	{
		buttonPanel.setBackground(buttonPanelColor);

		CreateButtonPanel();

		// With no layout manager, the children are placed by hand in doLayout.
		this.setLayout(null);

		this.add(horTopSplitPanel);
		this.add(buttonPanel);
		this.add(verSplitPanel);
		this.add(secPanel);
		this.add(horBottomSplitPanel);

		// Each button gets both listeners, so a mouse click reaches actionPerformed and the Enter
		// key reaches keyPressed, with the same result.
		goGeneralCfg.addActionListener(this);
		goGeneralCfg.addKeyListener(this);
		goLineProvision.addActionListener(this);
		goLineProvision.addKeyListener(this);
		goUserlist.addActionListener(this);
		goUserlist.addKeyListener(this);
		goViewConfig.addActionListener(this);
		goViewConfig.addKeyListener(this);
	}

	/**
	 * Appends the four buttons to the buttons vector on every call, so callers other than
	 * CreateControls must empty buttons, cbs and buttonPanel first, as reDrawButtonPanel does.
	 */
	protected void CreateButtonPanel()
	{
		buttonPanel.setLayout(new GridBagLayout());

		if (!m_isSetCardType)
		{
			// A BRI Rover gets a fixed WAN label on this button, and its click opens the WAN
			// dialog in place of the card list.
			if (this.isBRIRoverDevice(m_device))
				goLineProvision.setLabel("WAN Configuration");
			else
				goLineProvision.setLabel(StringTable.get("IDS_LINE_PROVISION_FUNCTION"));

			goGeneralCfg.setLabel(StringTable.get("IDS_GENERAL_CONFIG_FUNCTION"));
			goUserlist.setLabel(StringTable.get("IDS_USERLIST_CONFIG_FUNCTION"));
			goViewConfig.setLabel(StringTable.get("IDS_VIEW_CONFIG_FUNCTION"));

			buttons.addElement(goGeneralCfg);
			buttons.addElement(goLineProvision);
			buttons.addElement(goUserlist);
			buttons.addElement(goViewConfig);
		}
		else
		{
			if (this.isBRIRoverDevice(m_device))
				goLineProvision.setLabel("WAN Configuration");
			else
				goLineProvision.setLabel(StringTable.get("IDS_LINE_PROVISION_FUNCTION"));

			goGeneralCfg.setLabel(StringTable.get("IDS_GENERAL_CONFIG_FUNCTION"));
			goUserlist.setLabel(StringTable.get("IDS_USERLIST_CONFIG_FUNCTION"));
			goViewConfig.setLabel(StringTable.get("IDS_VIEW_CONFIG_FUNCTION"));
	
			buttons.addElement(goGeneralCfg);
			buttons.addElement(goLineProvision);
			buttons.addElement(goUserlist);
			buttons.addElement(goViewConfig);
		}

		if (m_isCreateStepCBs)
		{
			Label statusHeading = new Label("Status");
			Label stepHeading = new Label("Required Step");

			// Row 0 holds the column headings and row 1 the separator, so the steps start at row
			// 2. The step label goes in column 0, the button in column 1 and the checkbox in
			// column 2.
			int startRow = 2;

			for (int i = 0; i < buttons.size(); i++)
			{
				int currRow = i + startRow;
            	Checkbox cb = new Checkbox();
            	cb.setEnabled(false);
            	cbs.addElement(cb);
            	// Step numbers are 1-based, so the first button is labelled with "1".
            	String newLabel = StringTable.get("IDS_STEP_FUNCTION_LABEL", Integer.toString(i + 1));
            	Label stepLabel = new Label(newLabel);

				DialogUtil.constrain(buttonPanel, stepLabel, 0, currRow, 1, 1, GridBagConstraints.HORIZONTAL,
					GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 5, 0);

            	DialogUtil.constrain(buttonPanel, (Button) buttons.elementAt(i), 1, currRow, 1, 1,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 0, 5, 0);

            	DialogUtil.constrain(buttonPanel, cb, 2, currRow, 1, 1, GridBagConstraints.HORIZONTAL,
            		GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 20, 5, 10);

				DialogUtil.constrain(buttonPanel, stepHeading, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
					GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 0, 5, 0);

				DialogUtil.constrain(buttonPanel, statusHeading, 2, 0, 1, 1, GridBagConstraints.HORIZONTAL,
					GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 5, 10);

				DialogUtil.constrain(buttonPanel, new Separator(), 0, 1, 3, 1, GridBagConstraints.HORIZONTAL,
					GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 10, 0, 10);

			}
		}
		else
		{
			// Without step checkboxes, each button sits alone in column 0, one row per button.
			for (int i = 0; i < buttons.size(); i++)
				DialogUtil.constrain(buttonPanel, (Button) buttons.elementAt(i), 0, i, 1, 1, GridBagConstraints.HORIZONTAL,
					GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 5, 10);
		}

		// These early positions come from preferred sizes; doLayout sets the final bounds.
		horTopSplitPanel.setLocation(0, 0);
		verSplitPanel.setLocation(buttonPanel.getPreferredSize().width, horTopSplitPanel.getPreferredSize().height);
		horBottomSplitPanel.setLocation(0,
			buttonPanel.getPreferredSize().height + horTopSplitPanel.getPreferredSize().height);
	}

	/**
	 * The card list and the user list keep the device they were built on: the card list is built
	 * anew for this one when it is next shown, and the list shown now is rebuilt at once.
	 */
	public void setDevice(Device device)
	{
		m_device = device;
		// Checked before cardPanel is cleared, because the card list's parent is what shows
		// whether it is on screen.
		boolean cards = cardPanel != null && cardPanel.getParent() == secPanel;
		cardPanel = null;
		if (cards)
			goLineProvision_Action();
		else if (ulPanel != null && ulPanel.getParent() == secPanel)
			goUserlist_Action();
	}

	public void setStatusPanel(StatusPanel panel) { statusPanel = panel; }

	public void setIsCreateStepCBs(boolean isCreateStepCBs) { m_isCreateStepCBs = isCreateStepCBs; }

	/**
	 * Empties both vectors before rebuilding, so the rebuilt panel holds each button once and the
	 * button and checkbox indexes still match.
	 */
	public void reDrawButtonPanel()
	{
		buttons.removeAllElements();
		cbs.removeAllElements();
		buttonPanel.removeAll();
		CreateButtonPanel();
		this.validate();
		this.repaint();
	}

	public Dimension getPreferredSize() { return new Dimension(getPreferredWidth(), getPreferredHeight()); }

	/**
	 * Sums the three column widths. For example, a 200 wide button panel, a 5 wide split and a 400
	 * wide content panel give 605.
	 */
	public int getPreferredWidth()
	{
		return (buttonPanel.getPreferredSize().width +
				verSplitPanel.getPreferredSize().width +
				secPanel.getPreferredSize().width);
	}

	/**
	 * Uses the taller of the button panel and the content panel, plus both horizontal splits. For
	 * example, heights of 300 and 350 with 5 for each split give 360.
	 */
	public int getPreferredHeight()
	{
		return (Math.max(buttonPanel.getPreferredSize().height, secPanel.getPreferredSize().height) +
				horTopSplitPanel.getPreferredSize().height +
				horBottomSplitPanel.getPreferredSize().height);
	}

	/**
	 * The minimum size equals the preferred size, so a layout around this panel will not shrink it
	 * below its content.
	 */
	public Dimension getMinimumSize() { return getPreferredSize(); }

	/**
	 * Places the children by hand. The middle band is the panel height minus both split heights:
	 * with a height of 400 and splits of 5, the button panel, the split and the content panel are
	 * 390 tall at y 5, and the bottom split sits at y 395. The content panel takes all the width
	 * left after the button column and the vertical split.
	 */
	public void doLayout()
	{
		int verSplitWidth = verSplitPanel.getPreferredSize().width;
		int horTopSplitHeight = horTopSplitPanel.getPreferredSize().height;
		int horBottomSplitHeight = horBottomSplitPanel.getPreferredSize().height;
		int buttonWidth = buttonPanel.getPreferredSize().width;
		int buttonHeight = buttonPanel.getPreferredSize().height - horTopSplitHeight;
		int ht = this.getSize().height - horBottomSplitHeight - horTopSplitHeight;
		int x2 = buttonWidth + verSplitWidth;

		horTopSplitPanel.setLocation(0, 0);
		horTopSplitPanel.setSize(this.getSize().width, horTopSplitHeight);
		buttonPanel.setLocation(0, horTopSplitHeight);
		buttonPanel.setSize(buttonWidth, ht);
		verSplitPanel.setLocation(buttonWidth, horTopSplitHeight);
		verSplitPanel.setSize(verSplitWidth, ht);
		secPanel.setLocation(x2, horTopSplitHeight);
		secPanel.setSize(this.getSize().width - x2, ht);
		horBottomSplitPanel.setLocation(0, ht + horTopSplitHeight);
		horBottomSplitPanel.setSize(this.getSize().width, horBottomSplitHeight);

		// Paints the children straight away through a fresh Graphics and disposes it afterwards;
		// getGraphics returns null when the panel is not displayable, so painting is skipped then.
		Graphics g = this.getGraphics();
		if (g != null)
		{
			this.paintComponents(g);
			g.dispose();
		}
	}

	/**
	 * Re-enables all buttons except the pressed one, then empties and hides the content panel
	 * before dispatching. A step that opens a dialog leaves the content panel empty.
	 */
	public void actionPerformed(ActionEvent event)
	{
		greyRelevantButtons(event);
		secPanel.removeAll();
		secPanel.setVisible(false);

		if (event.getSource() == goGeneralCfg)
			goGeneralCfg_Action();
		else if (event.getSource() == goLineProvision)
		{
			if (this.isBRIRoverDevice(m_device))
				goBRIRoverLineProvision_Action();
			else
				goLineProvision_Action();
		}
		else if (event.getSource() == goUserlist)
			goUserlist_Action();
		else if (event.getSource() == goViewConfig)
			goViewConfig_Action();
	}

	/**
	 * Disables every button while the dialog is open; dialogDismissed enables them again. The 56k
	 * card name passed in is whatever initProvision last found, and it is null before
	 * initProvision runs.
	 */
	public void goGeneralCfg_Action()
	{
		if (statusPanel != null)
			statusPanel.displayStatus(StringTable.get("IDS_GENERAL_CONFIG_STATUS"));

		greyAllButtons();
		configAssistant = new SpawnConfigAssistant(Util.getFrame(this), this, m_device, m_DMC56kName);
		configAssistant.setTitle("General Configuration");
	}

	public void goBRIRoverLineProvision_Action()
	{
		try
		{
			if (this.isBRIRoverDevice(m_device) == true)
			{
				if (statusPanel != null)
					statusPanel.displayStatus("Configuring WAN cards.");

				greyAllButtons();
				// The WAN dialog gets this panel as its client, so closing it calls
				// dialogDismissed.
				stingerWanAssistant = new SpawnStingerWanConfigAssistant(Util.getFrame(this), this, m_device);
				stingerWanAssistant.setTitle("WAN Configuration");
			}
		}
		catch (Exception e)
		{
			Trace.error(e.getMessage());
			e.printStackTrace();
		}
		finally { DialogUtil.waitOff(this); }
	}

	/**
	 * Shows the wait state while the card list is built, and clears it in the finally block even
	 * when building throws.
	 */
	public void goLineProvision_Action()
	{
		try
		{
			DialogUtil.waitOn(this);
			secPanel.removeAll();
			secPanel.setVisible(false);
			secPanel.setLayout(new GridLayout(1, 1));

			// The card list panel is built once per device and reused on later clicks, while the user
			// list and summary panels are rebuilt each time.
			if (cardPanel == null)
				cardPanel = new CardListPanel(parent, m_device);

			if (cardPanel != null)
			{
				secPanel.add(cardPanel);
				secPanel.validate();
				secPanel.setVisible(true);

				if (statusPanel != null)
					statusPanel.displayStatus(StringTable.get("IDS_LINE_PROVISION_STATUS"));
			}
		}
		catch (Exception e)
		{
			Trace.error(e.getMessage());
			e.printStackTrace();
		}
		finally { DialogUtil.waitOff(this); }
	}

	public void wanConfigButton_Action() {}

	public void goUserlist_Action()
	{
		try
		{
			DialogUtil.waitOn(this);
			secPanel.removeAll();
			secPanel.setVisible(false);
			secPanel.setLayout(new GridLayout(1, 1));

			// A new user list is built and initialized on every call, so it always shows the
			// current device.
			ulPanel = new D56UListPanel(m_device);
			ulPanel.InitializeControls();
			secPanel.add(ulPanel);
			secPanel.validate();
			secPanel.setVisible(true);

			if (statusPanel != null)
				statusPanel.displayStatus(StringTable.get("IDS_USERLIST_CONFIG_STATUS"));
		}
		catch (Exception e)
		{
			Trace.error(e.getMessage());
			e.printStackTrace();
		}
		finally { DialogUtil.waitOff(this); }
	}

	public void goViewConfig_Action()
	{
		try
		{
			DialogUtil.waitOn(this);
			secPanel.removeAll();
			secPanel.setVisible(false);
			secPanel.setLayout(new GridLayout(1, 1));
            // The summary panel is added to secPanel before preShow is called, then secPanel is
            // validated and shown.
            sumPanel = new ConfigSummaryPanel(m_device);
			secPanel.add(sumPanel);
			sumPanel.preShow();
			secPanel.validate();
			secPanel.setVisible(true);

			if (statusPanel != null)
				statusPanel.displayStatus(StringTable.get("IDS_VIEW_CONFIG_STATUS"));
		}
		catch (Exception e)
		{
			Trace.error(e.getMessage());
			e.printStackTrace();
		}
		finally { DialogUtil.waitOff(this); }
	}

	public void greyAllButtons()
	{
		for (int i = 0; i < buttons.size(); i++)
		{
			Button b = (Button) buttons.elementAt(i);
			b.setEnabled(false);

		}
	}

	/**
	 * Enables every button, then disables only the event's source. A null event, as sent by
	 * dialogDismissed, just enables them all. The source's index in buttons picks the matching
	 * checkbox, which only exists when step checkboxes were built.
	 */
	public void greyRelevantButtons(ActionEvent event)
	{
		for (int i = 0; i < buttons.size(); i++)
		{
			Button b = (Button) buttons.elementAt(i);
			b.setEnabled(true);

		}

		if (event == null)
			return;

		if (event.getSource() instanceof Button)
		{
			Button b = (Button) event.getSource();
			b.setEnabled(false);
			int index = buttons.indexOf(b);

			if (index > -1)
			{
				if (cbs != null && cbs.size()>0)
				currentCbox = (Checkbox) cbs.elementAt(index);
			}
		}
	}

	/**
	 * Does the same for a key event as greyRelevantButtons does for an action event.
	 */
	public void greyRelevantKeyButtons(KeyEvent event)
	{
		for (int i = 0; i < buttons.size(); i++)
		{
			Button b = (Button) buttons.elementAt(i);
			b.setEnabled(true);

		}

		if (event == null)
			return;

		if (event.getSource() instanceof Button)
		{
			Button b = (Button) event.getSource();
			b.setEnabled(false);
			int index = buttons.indexOf(b);
			if (index > -1)
			{
				if (cbs != null && cbs.size()>0)
                currentCbox = (Checkbox) cbs.elementAt(index);
			}
		}
	}

	public String getUnrecognized()
	{

		return unrecognized;
	}




	/**
	 * Gives the MVIP clock master role to the first qualifying line card and sets "None" on the
	 * others, writing each changed slot to the device. A slot qualifies when it is non-empty, is
	 * not a CPU, Ethernet or DMC card, and is a net-access card or a non-Xircom T1 or E1 card.
	 * Returns false when either slot list is missing or the real slot list is empty. Otherwise it
	 * returns true, even when no slot qualified.
	 */
	public boolean setClocking() {
		SlotList slotList;
		RealSlotList realSlotList;
		RealSlot realSlot = null;
		Slot slot = null;
		int numSlots;
		boolean clockingSet = false;

		realSlotList = (RealSlotList)m_device.get("RealSlotList");

		if (realSlotList == null) return false;

		// Each list is read from the device only when its status shows it has not been loaded.
		if (! ((ConfigObject)realSlotList).getStatus())	((ConfigList)realSlotList).readDevice();

		if (((ConfigList)realSlotList).size() == 0)
		{
			System.out.println("Empty");

			return false;
		}

		slotList = (SlotList)m_device.get("SlotList");

		if (slotList != null)
		{
			if (!((ConfigObject)slotList).getStatus()) {
				((ConfigList)slotList).readDevice();
			}

			numSlots = ((ConfigList) realSlotList).size();

			// Slots are numbered from the WAN slot number up to the real slot count, inclusive, so
			// the upper bound is numSlots + 1.
			for (int i = ConfigAssistantFrame.D56WANSlotNumber; i < numSlots + 1; i++ ) {
				realSlot = (RealSlot)realSlotList.findEntry(i);
				slot = slotList.findEntry(i);

				if (realSlot != null && slot != null) {
					if (!slot.isEmpty() && !slot.isCpuCard() && !slot.isEthernetCard() && !slot.isDmcCard()) {
						if (slot.isNetAccessCard() || (slot.isT1Card() && !slot.isXircomCard()) || (slot.isE1Card() && !slot.isXircomCard()))
						{

							ConStringTable mvip = (ConStringTable) ((ClientObject)slot).get("Clock");

							mvip.lookup();

							// the first line card drives the MVIP clock, the others follow it
							if (clockingSet == false) {
								mvip.setValue("LineADriveMVIPMaster");
								clockingSet = true;
							}
							else
								mvip.setValue("None");

							((Primitive)mvip).setModified(true);
							((ConfigObject)slot).writeDevice();
						}
					}
				}
			}

			return true;
		}
		else {
			System.out.println("SlotList null!");

			return false;
		}
	}

	/**
	 * Reconciles the configured slot list with the cards actually found, then writes the slot list
	 * to the device. Returns the number of recognized line cards, or UNRECOGNIZED_CARD with
	 * getUnrecognized() holding the detected card name, or null when reconciling failed.
	 */
	public int initProvision()
	{
		int no_recognized_cards = 0;
		Slot newSlot = null;
		int numSlots = 0;
		SlotList slotList = null;
		WANInterfaceList fullWaniList = null;

		RealSlot realSlot = null;
		ConStringTable cardType = null;
		ConStringTable realCardType = null;
		String realCardTypeStr = "";

		String confCardTypeStr = "";

		Slot slot = null;

		RealSlotList realSlotList = null;

		StringMap map = null;

		int slotnum = 0;
		int adj = 0;

		ConStringTable newCardType = null;

		String szDMC56K	= "shiva_dmc12_56k";
		String szV90SIMM = "shiva_6v90_simm";
		String szHDMC = "shiva_hdmc";

		try
		{
			unrecognized = null;

			slotList = (SlotList) m_device.get("SlotList");

			if (slotList != null)
			{
				if (!(((ConfigObject)slotList).getStatus())) ((ConfigList)slotList).readDevice();
			}
			else System.out.println("SlotList is NULL");

			realSlotList = (RealSlotList) m_device.get("RealSlotList");

			if (realSlotList != null)
			{
				if (!(((ConfigObject)realSlotList).getStatus())) ((ConfigList)realSlotList).readDevice();

				numSlots = ((ConfigList) realSlotList).size();
			}

			fullWaniList = (WANInterfaceList) m_device.get("WANInterfaceList");

			// The first free WAN interface number is stored in SLUtil; lines added to upgraded
			// cards below take their numbers from it.
			if (fullWaniList != null)
			{
			    ((ConfigList)fullWaniList).readDevice();
			    int startInt = ((ConfigList)fullWaniList).findFree();
				SLUtil.setFirstInt(startInt);
			}

			// The adjuster shifts slot numbers. For example, with an adjuster of 2 and 4 real
			// slots, slots 3 to 6 are visited.
			ConInt cAdj = (ConInt) ((ClientObject)slotList).get("Adjuster");

			if (cAdj != null) adj = cAdj.getValue();
		}
		catch(Exception e)
		{
			System.out.println("error message 1: " + e.getMessage());
			e.printStackTrace();
		}

		try
		{
			m_DMC56kName = null;
			int foundDMC56kAt = -1;

			// Any failure while loading the lists above is only printed, so a missing slot list
			// makes this loop throw, which ends in the catch below.
			for (int i = 0; i < numSlots; i++)
			{
				slotnum = i + 1 + adj;
				realCardTypeStr = null;
				slot = slotList.findEntry(slotnum);
				realSlot = (RealSlot) realSlotList.findEntry(slotnum);

				if (realSlot != null)
				{
					realCardType = (ConStringTable) ((ClientObject)realSlot).get("Card");

					if (realCardType != null)
					{
						map = realCardType.lookup(realCardType.index());
						realCardTypeStr = map.map();

						// Only the first matching 56k, V.90 SIMM or HDMC slot is recorded, because
						// foundDMC56kAt stays non-negative after that.
						if (foundDMC56kAt < 0 && (szDMC56K.equalsIgnoreCase(realCardType.toString())
											  || szV90SIMM.equalsIgnoreCase(realCardType.toString())
											  || szHDMC.equalsIgnoreCase(realCardType.toString())))
						{
							m_DMC56kName = realCardTypeStr;
							foundDMC56kAt = slotnum;
						}
					}
				}

				// Slots whose real card type could not be read are left as configured.
				if (realCardTypeStr == null) continue;

				if (realCardTypeStr.equals("Empty") == false)
				{
					// A detected type ending in "?" stops reconciliation at once with
					// UNRECOGNIZED_CARD.
					if (realCardTypeStr.endsWith("?"))
					{
						unrecognized = new String(realCardTypeStr);

						return UNRECOGNIZED_CARD;
					}

					// No configured slot: one is created for the detected card, enabled and added
					// to the slot list.
					if (slot == null)
					{
						newCardType = (ConStringTable) ((ClientObject)slotList).get("NewCardType");
						newCardType.setValue(realCardTypeStr);
						newSlot = SLUtil.createNewSlot(slotList, map, slotnum);
						Bool co_slotEnabled = (Bool) ((ClientObject) newSlot).get("Enabled");

                    	if (co_slotEnabled != null) co_slotEnabled.setValue(true);

						((ConfigList) slotList).addElement(newSlot);
					}
					else
					{
						cardType = (ConStringTable) ((ClientObject)slot).get("Card");
						confCardTypeStr = cardType.index();

						// configured card type differs from the card actually found in the slot
						if (confCardTypeStr == null ||
                        (confCardTypeStr.length() >= realCardTypeStr.length() && !confCardTypeStr.endsWith(realCardTypeStr)) ||
                        (confCardTypeStr.length() <= realCardTypeStr.length() && !realCardTypeStr.endsWith(confCardTypeStr)))
						{
                            CardsBundle bun = (CardsBundle) (Object) m_device.get("CardsBundle");

                            // An allowed upgrade keeps the slot and changes its card type in
                            // place; otherwise the slot and its interfaces are removed and a new
                            // slot is created.
                            if (SLUtil.validUpgrade(realCardTypeStr, confCardTypeStr, bun))
							{
								if (slot.isWanCard())
								{
                                    Card card = (Card)((ClientObject)slot).get("CardObject");
									WANInterfaceList lineList = (WANInterfaceList)((ClientObject)card).get("Lines");
									WANInterface line;

									int oldLines = ((ConfigList)lineList).size();
									String nameAndLines = bun.getLineClassName(realCardTypeStr);
									int newLines = Integer.parseInt(nameAndLines.substring(nameAndLines.lastIndexOf(',') + 1));
									int x = newLines - oldLines;

									cardType.setValue(realCardTypeStr);

									// New lines are numbered from the first free WAN interface
									// number held by SLUtil, advanced after each card, one per added
									// line. For example, a first free number of 12 with lines 5 to
									// 8 gives numbers 12 to 15.
									int nextWAN = SLUtil.getFirstInt();
									for (int j = oldLines +1; j <= newLines; j++)
                                	{
		                            	line = (WANInterface) lineList.newEntry();
                		            	ConInt numNum = (ConInt) ((ClientObject)line).get("Number");
                      	            	ConInt slotN = (ConInt) ((ClientObject)line).get("Slot");
            	                		ConInt lineN = (ConInt) ((ClientObject)line).get("Line");
                                    	numNum.setValue(nextWAN);
                                    	slotN.setValue(slotnum);
            	                    	lineN.setValue(j);
        	                        	((ConfigObject)line).setName("WANInterface" + j);
    	                            	((ConfigList) lineList).addElement(line);
                                	nextWAN = nextWAN +1;
	                                }
									SLUtil.setFirstInt(nextWAN);
            	                }
                	            else
                    	        {
                        	        cardType.setValue(realCardTypeStr);
                            	}
	                        }
    	                    else
        	                {
        	                	removeSlotAndInterfaces(slot, slotList, fullWaniList);
        	                	slot = null;
        	                	newCardType = (ConStringTable) ((ClientObject)slotList).get("NewCardType");
                            	newCardType.setValue(realCardTypeStr);
                                newSlot = SLUtil.createNewSlot(slotList, map, slotnum);
                                Bool co_slotEnabled = (Bool) ((ClientObject) newSlot).get("Enabled");

                    			if (co_slotEnabled != null) co_slotEnabled.setValue(true);

                                ((ConfigList) slotList).addElement(newSlot);
                            }
                        }
                	}
        		}
                else if (realSlotList != null && slot != null)
                {
                	removeSlotAndInterfaces(slot, slotList, fullWaniList);
                	slot = null;
                	continue;
                }
                else continue;

				Slot currentSlot = null;

				if (slot == null)
					currentSlot = newSlot;
				else currentSlot = slot;

				// The 56k name is looked up again through the configured slot's card table, so it
				// uses that slot's naming.
				if (foundDMC56kAt == slotnum && currentSlot != null)
				{
					ConStringTable currentCardType = (ConStringTable) ((ClientObject)currentSlot).get("Card");
					map = currentCardType.lookup(m_DMC56kName);
					m_DMC56kName = map.map();
				}

        	    // Card kinds other than empty, CPU, Ethernet and DMC must be a BRI Rover V.90
        	    // SIMM, a six-BRI card, a net-access card, or a non-Xircom T1 or E1 card. Anything
        	    // else stops with UNRECOGNIZED_CARD, and each accepted one adds 1 to the count.
        	    if (!currentSlot.isEmpty() && !currentSlot.isCpuCard() && !currentSlot.isEthernetCard() && !currentSlot.isDmcCard())
				{
            	    if (!currentSlot.isBriRoverV90_SIMM() && !currentSlot.isBriRoverSixBRI() && !currentSlot.isNetAccessCard() && (!currentSlot.isT1Card() || currentSlot.isXircomCard())	&& (!currentSlot.isE1Card() || currentSlot.isXircomCard()))
					{
						unrecognized = new String(realCardTypeStr);
						return UNRECOGNIZED_CARD;
					}
					else
					no_recognized_cards++;
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("error message 2: " + e.getMessage());
			e.printStackTrace();
			// A slot list left half reconciled is not written, and the caller stops.
			return UNRECOGNIZED_CARD;
		}

		// The reconciled slot list is written only after every slot has passed the loop.
		try {
			if (slotList != null) {
				((ConfigObject)slotList).writeDevice();
			}

        }
        catch(NullPointerException e)
        {
        	System.out.println("error message 3: " + e.getMessage());
			e.printStackTrace();
        }

        return no_recognized_cards;

	}




	protected void finishInitProvision(SlotList slotList) throws NullPointerException
	{
		try {
			Slot slot = null;



				if ((Object) m_device instanceof D566p0Device)
				{
					slot = slotList.findEntry(ConfigAssistantFrame.D56WANSlotNumber);
				}

				if (slot == null)
				{
					System.out.println("Slot object is null in slotlist !");
				}
				else
				{

					ConStringTable mvipClocking = (ConStringTable) ((ClientObject) slot).get("Clock");
	                   		mvipClocking.setValue("LineADriveMVIPMaster");

					Card card = (Card) slot.get("CardObject");

					if (card == null)
					{
						System.out.println("Card object is null in Slot !");
					}
					else
					{
						WANInterfaceList wanilist = (WANInterfaceList) ((ClientObject)card).get("Lines");

						if (wanilist == null)
						{
							System.out.println("WANIList object is null in Card !");
						}
						else
						{
							WANInterface wanicopy = wanilist.findSlotAndLine(ConfigAssistantFrame.D56WANSlotNumber, 1);

							if (wanicopy == null)
							{
								System.out.println("WANI object is null in WANIList !");
							}
							else
							{
								Bool co_waniEnabled = (Bool) ((ClientObject)wanicopy).get("Enabled");

		                    	if (co_waniEnabled != null)
                					co_waniEnabled.setValue(true);

								((ClientObject)card).set("Lines", wanilist);

								m_wani = (WANInterface) ((ConfigObject)wanicopy).copy();
							}
						}

						// A stored interface copy clears m_isSetCardType, which CreateButtonPanel
						// tests the next time it runs.
						if (m_wani != null)
							m_isSetCardType = false;


					}
				}

			}
			catch(NullPointerException e)
			{
				System.out.println("finishInitProvision() - null pointer somewhere\n"+e.getMessage());
				throw e;
			}
			return;
	}

    /**
     * Slots that have no card object, or whose slot reports an LR card, are left in the list
     * untouched. For a WAN card, its lines are also removed from the full interface list, so their
     * numbers no longer appear there.
     */
    protected void removeSlotAndInterfaces(Slot slot, SlotList slotList, WANInterfaceList fullWaniList)
    {
		Card card = (Card)((ClientObject)slot).get("CardObject");
        if (card != null && !slot.isLRCard())
		{
            // card type 1: WAN card, card type 2: CPU card
            if (slot.getCardType() == 1)
			{
        		ConfigList cl = (ConfigList) ((ClientObject)card).get("Lines");
        		removeLines((WANInterfaceList)cl, fullWaniList);
        		cl.removeAllElements();
            }
            else if (slot.getCardType() == 2)
            {
        		ConfigList cl = (ConfigList) ((ClientObject)card).get("CPULines");
        		cl.removeAllElements();
            }
            ((ConfigList) slotList).removeElement(slot);
        }
    }

    /**
     * Matches each card line to the full list by its Number value. A line whose number is not in
     * the full list is skipped. fullWaniList must be non-null whenever the card has lines.
     */
    protected void removeLines(WANInterfaceList wil, WANInterfaceList fullWaniList)
    {
        if (wil != null)
        {
            for (int n = 0; n < ((ConfigList)wil).size(); n++)
			{
                WANInterface wint = (WANInterface)((ConfigList)wil).elementAt(n);
                WANInterface tbd = (WANInterface)fullWaniList.findEntry(((ConInt) ((ClientObject)wint).get("Number")).getValue());
                if (tbd != null) ((ConfigList)fullWaniList).removeElement(tbd);
            }
        }
    }


	/**
	 * Called when a spawned dialog closes. It brings the frame forward and re-enables every
	 * button. Only the general configuration dialog returns focus to its button.
	 */
	public void dialogDismissed(Dialog d)
	{
		parent.toFront();
		greyRelevantButtons(null);

		if (d instanceof SpawnConfigAssistant)
			goGeneralCfg.requestFocus();

    	if (statusPanel != null)
    		statusPanel.displayStatus(StringTable.get("IDS_BEGINNING_STATUS"));
    	System.gc();
	}

	/**
	 * Does nothing until a button is pressed while step checkboxes exist, because only then is
	 * currentCbox set.
	 */
	public void updateCheckList(boolean state)
	{
		if(currentCbox!=null)
		{

        currentCbox.setState(state);
		}
	}

    protected void finalize()
    {
        configAssistant	= null;
	    stingerWanAssistant	= null;
	    cardPanel = null;
	    ulPanel	= null;
	    sumPanel = null;
	    buttons	= null;
	    cbs	= null;
    }

    /**
     * Removes all children and listeners and nulls the fields, so no other method of this panel
     * may be called afterwards.
     */
    public void cleanup()
    {
        buttonPanel.removeAll();
        verSplitPanel.removeAll();
        horTopSplitPanel.removeAll();
        horBottomSplitPanel.removeAll();
        secPanel.removeAll();
        this.removeAll();

        if (ulPanel != null)	ulPanel.cleanup();

        buttonPanel	= null;
        verSplitPanel = null;
        horTopSplitPanel = null;
        horBottomSplitPanel = null;
        secPanel = null;
        buttons.removeAllElements();
	    buttons	= null;
	    cbs.removeAllElements();
	    cbs	= null;

        goGeneralCfg.removeActionListener(this);
        goGeneralCfg.removeKeyListener(this);
		goLineProvision.removeActionListener(this);
		goLineProvision.removeKeyListener(this);
        goUserlist.removeActionListener(this);
        goUserlist.removeKeyListener(this);
        goViewConfig.removeActionListener(this);
        goViewConfig.removeKeyListener(this);

	    goGeneralCfg = null;
	    goLineProvision = null;
	    goUserlist	= null;
	    goViewConfig = null;
	    buttonPanelColor = null;
	    currentCbox      = null;

        m_wani      = null;

        configAssistant	= null;
	    stingerWanAssistant	= null;

	    ulPanel	= null;
	    sumPanel = null;

        statusPanel = null;
    }

    /**
     * Enter on a focused button does the same as clicking it. The BRI Rover test for the
     * line-provision button must come before the plain line-provision case, or that branch would
     * never be reached.
     */
    public void keyPressed(KeyEvent event)
    {
		int keyValue = event.getKeyCode();

		if (keyValue == KeyEvent.VK_ENTER)
		{
			Object obj = event.getSource();
			greyRelevantKeyButtons(event);
			secPanel.removeAll();
			secPanel.setVisible(false);

			if (obj == this.goGeneralCfg) goGeneralCfg_Action();
			else if (obj == this.goViewConfig) goViewConfig_Action();
			else if (obj == this.goLineProvision && this.isBRIRoverDevice(m_device)) goBRIRoverLineProvision_Action();
			else if (obj == this.goLineProvision) goLineProvision_Action();
			else if (obj == this.goUserlist) goUserlist_Action();
		}
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyReleased(KeyEvent e)
    {
    }

}
