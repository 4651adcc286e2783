/*
 * Shows a device's card slots as rows of a multi-column list and lets the user add, edit and
 * remove cards, set MVIP clocking and the enabled flag, and apply card types found by slot
 * discovery. CreateControls builds the widgets. InitialiseControls then reads the WAN interface
 * list and slot list from the device, adds one row per slot number and runs discovery. A selection
 * change goes through checkSelected, getCombinedObject and updatePanel. A change to a control goes
 * through panelEvent, which writes the value into the shared globSlot, rebuilds the selected rows
 * and reloads the panel. The buttonClicked flag blocks new actions until the current one finishes
 * or its dialog is dismissed, and OKClicked writes both lists back to the device.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.util.Vector;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.RealSlot;
import shiva.nm.clientconfig.RealSlotList;
import shiva.nm.clientconfig.Serial;
import shiva.nm.clientconfig.SerialList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.clientresource.CardsBundle;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.IntLimits;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.StringMap;

public class SlotListPanel extends DialogPanel
	implements DialogClient, ItemListener, ActionListener, JCItemListener
{
	/**
	 * Set at the end of CreateControls, so a second call builds nothing and returns false.
	 */
	boolean m_fInitialized = false;
	/**
	 * Static, so it is shared by every instance: checkControls sets it and getErrors reads it.
	 */
	static ErrorList errorList;

	Device dev;
	/**
	 * buttonClicked is set when an action starts and cleared when its handler ends or its dialog
	 * is dismissed; until then actionPerformed ignores events. discovering keeps handleDiscover
	 * from running inside itself.
	 */
	boolean buttonClicked = false, discovering = false;
	
	/**
	 * Filled by getCombinedObject with the tagalong config objects of the selected rows, and
	 * attached as the tag of the combined object.
	 */
	Vector allObs;	// used for sending back to dialog framework if more than one selected
	Image bigImage;
	
	/**
	 * maxSlotNum and startSlot are the limits of a slot's Number field, and startInt is the first
	 * free WAN interface number. The slot list's Adjuster value goes in adj, and row index + 1 +
	 * adj gives a slot number: for example, row 2 with adj 0 is slot 3.
	 */
	int maxSlotNum, startSlot, startInt = 1, adj;
	SlotList sl;
	/**
	 * The object that the panel controls show and edit. For a multiple selection it is a combined
	 * copy, not one of the real slots.
	 */
	Slot globSlot;
	ConStringTable co_mvipClocking;
	Bool co_slotEnabled;
	WANInterfaceList fullList;
	/**
	 * realSlotTypes is indexed by slot number and is built by handleDiscover from copies of
	 * availableCardTypes, the Card table of a sample slot.
	 */
	ConStringTable realSlotTypes[], availableCardTypes;
	CardsBundle bun;
	
	PicturePanel picturePanel;
	Panel listPanel, buttonPanel;
	Button buttonAdd, buttonEdit, buttonRemove, buttonRefresh;
	MultiColumnList slotList;
	GroupPanel settingsPanel;
	GrayLabel mvipLabel;
	TSComboBox mvipClocking;
	TSCheckbox slotEnabled;

	OCHDialog addCardDialog, editDialog;
	/**
	 * Holds the selection that was in place when the add dialog opened, so that dialogDismissed
	 * can rebuild those same rows afterwards.
	 */
	ListItem addObs[];
	int addIndices[];
	
	/**
	 * Cleans up any child dialogs, then tries to set to null every field declared by the runtime
	 * class, which releases the references. For this class that includes the static errorList.
	 * Primitive fields throw when set to null, so the exception is swallowed and they keep their
	 * values.
	 */
	public boolean dispose()
	{
		if (editDialog != null)
			editDialog.cleanup();
		if (addCardDialog != null)
			addCardDialog.cleanup();

		for (Field fld : getClass().getDeclaredFields()) {
			try {
				fld.set(this, null);
			} catch (Exception x) {
			}
		}

		return super.dispose();
	}
	
	/**
	 * Only stores the device and loads the picture; the widgets are built later by CreateControls.
	 */
	public SlotListPanel(Device device)
	{
		dev = device;
		bigImage = DialogUtil.getImage("IDR_CARDGIF");
	}
	
	public boolean CreateControls()
	{
		if(m_fInitialized)
			return false;

		// The panel's layout is the picture at the top, then listPanel holding the slot list with
		// a button column to its right and the settings group under the list.
		setHelpID("IDH_SlotManDialog");
		setLayout(new GridBagLayout());
		picturePanel = new PicturePanel(bigImage,
		                                 ResUtil.get("IDS_SLOTMAN_INTRO"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
			GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
			1.0, 0.0, 10, 10, 10, 10);

		listPanel = new Panel();
		listPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, listPanel, 0, 1, 2, 1,
			GridBagConstraints.BOTH, GridBagConstraints.NORTH,
			1.0, 1.0, 10, 0, 0, 0);
		String listHeadings[] = {ResUtil.get("IDS_Slot#"), 
				ResUtil.get("IDS_CardType"), 
				ResUtil.get("IDS_DiscoveredCardType"), 
				ResUtil.get("IDS_MVIP"),
				ResUtil.get("IDS_Enabled")};
		// Fractions of the list width for the five columns, matching listHeadings in order; they
		// add up to 1.0.
		float listSizes[] = {0.15f, 0.25f, 0.27f, 0.20f, 0.13f};
		slotList = new MultiColumnList(listHeadings, listSizes, true);
		slotList.addItemListener(this);
		slotList.addActionListener(this);
		slotList.setMinVisibleRows(11);
		// Several rows may be selected at once, and the list never lets the selection become
		// empty.
		slotList.setMultipleMode(true);
		slotList.setAtLeastOneSelected(true);
		// Row positions are turned into slot numbers (index + 1 + adj), so the rows must stay in
		// slot order.
		slotList.setSortable(false);
		DialogUtil.constrain(listPanel, slotList, 0, 0, 1, 1,
			GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
			0.90, 1.0, 0, 10, 10, 0);

		buttonPanel = new Panel();
		buttonPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(listPanel, buttonPanel, 1, 0, 1, 1,
			GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
			0.1, 1.0, 0, 10, 10, 0);
		
		buttonAdd = new Button(ResUtil.get("IDS_Add..."));
		buttonAdd.addActionListener(this);
		DialogUtil.constrain(buttonPanel, buttonAdd, 0, 0, 1, 1,
			GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
			1.0, 1.0, 0, 0, 5, 0);

		buttonEdit = new Button(ResUtil.get("IDS_Edit..."));
		buttonEdit.addActionListener(this);
		DialogUtil.constrain(buttonPanel, buttonEdit, 0, 1, 1, 1,
			GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
			1.0, 1.0, 5, 0, 5, 0);
		
		buttonRefresh = new Button(ResUtil.get("IDS_UseDiscovered"));
		buttonRefresh.addActionListener(this);
		DialogUtil.constrain(buttonPanel, buttonRefresh, 0, 2, 1, 1,
		    GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
		    1.0, 1.0, 5, 0, 5, 0);

		buttonRemove = new Button(ResUtil.get("IDS_Remove"));
		buttonRemove.addActionListener(this);
		DialogUtil.constrain(buttonPanel, buttonRemove, 0, 3, 1, 1,
			GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
			1.0, 1.0, 5, 0, 5, 0);
	
		settingsPanel = new GroupPanel(ResUtil.get("IDS_Card_Settings"));
		settingsPanel.setLayout(new GridBagLayout());
		settingsPanel.setAlignLeft();
		DialogUtil.constrain(listPanel, settingsPanel, 0, 1, 1, 1,
			GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
			1.0, 0.0, 0, 10, 40, 0);
			
		slotEnabled = new TSCheckbox(ResUtil.get("IDS_Slot_Enabled"));
		slotEnabled.addItemListener(this);
		DialogUtil.constrain(settingsPanel, slotEnabled, 2, 0, 1, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST,
			0.0, 1.0, 0, 0, 10, 0);
		mvipLabel = new GrayLabel(ResUtil.get("IDS_MVIP_Clocking"));
		DialogUtil.constrain(settingsPanel, mvipLabel, 0, 0, 1, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST,
			0.0, 1.0, 0, 10, 3, 10);

		mvipClocking = new TSComboBox();
		// A placeholder shown until updatePanel fills the combo box from a slot's Clock table;
		// updatePanel removes it when it is the only item.
		mvipClocking.add("MVIP "+ResUtil.get("IDS_NotKnown"));
		mvipClocking.addItemListener(this);
		DialogUtil.constrain(settingsPanel, mvipClocking, 1, 0, 1, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST,
			1.0, 1.0, 0, 10, 3, 10);

		m_fInitialized = true;
		return true;
	}
	
	/**
	 * Repaints only the list, which is redrawn after discovery and row changes.
	 */
	public void paint(Graphics g)
	{
		slotList.repaint();
	}
		
	public boolean InitialiseControls()
	{	
		int n = 0;
		// If the device has a WAN interface list, it is read and its first free number is given to
		// SLUtil, which numbers the new lines in handleRefresh.
		fullList = (WANInterfaceList) dev.get("WANInterfaceList");
		if (fullList != null) {
			fullList.readDevice();
			startInt = fullList.findFree();
			SLUtil.setFirstInt(startInt);
		}
		
		sl = (SlotList) dev.get("SlotList");
		// Without a slot list there is nothing to show, and returning false reports that
		// initialisation failed.
		if (sl == null)	// huh?  where's the slot list?
			return false;
		sl.readDevice();

		// we call this function solely to get the range of the slot numbers
		int slSize = sl.size();
		Slot slot = null;
		
		// Any Slot will do here, because only the limits of its Number field are needed. An empty
		// list gets a fresh entry from newEntry, which is not added to the list; otherwise the
		// first non-null element is used.
		if (slSize == 0) {
			slot = (Slot) sl.newEntry();
			if (slot == null)
				return false;
		} else {
			while (slot == null && n < slSize) {
				slot = (Slot) sl.elementAt(n);
				n++;
			}
		}
		
		if (slot == null)
			return false;
		
		ConInt sn = (ConInt) slot.get("Number");
		IntLimits lim = sn.getLimits();
		// For example, limits of 1..8 make the loop below add rows for slots 1 to 8.
		maxSlotNum = lim.high;
		startSlot = lim.low;

		availableCardTypes = (ConStringTable) slot.get("Card");

		// A LAN slot, Ethernet or else Token Ring, is listed first and drawn as slot number 0.
		Slot lanSlot = (Slot) sl.findEntry("Ethernet");
		if (lanSlot==null)
			lanSlot = (Slot) sl.findEntry("Token_Ring");
		
		if (lanSlot != null) {
			String itemStrings[] = SLUtil.getSlotAsStrings(lanSlot, 0);
			ListItem intListItem = new ListItem(itemStrings, 
				SLUtil.getSlotImage(lanSlot), lanSlot);
			slotList.addItem(intListItem);
		}

		SLUtil.removeEmpties(sl, startSlot, maxSlotNum);

		Slot slot2;
		
		// Every number in the range gets a row, including empty ones; an empty row's tagalong is
		// null, and later code uses this to tell empty rows from filled ones.
		for (int slotnum = startSlot; slotnum <= maxSlotNum; slotnum++) {
			slot2 = sl.findEntry(slotnum);
			if (slot2 != null && slot2.get("CardObject") != null) {
				SLUtil.renumberWANInterfaces(slot2);
			}
			String itemStrings[] = SLUtil.getSlotAsStrings(slot2, slotnum);
			ListItem intListItem = new ListItem(itemStrings, 
				SLUtil.getSlotImage(slot2), slot2);
			slotList.addItem(intListItem);
		}
		
		ConInt cAdj = (ConInt) sl.get("Adjuster");
		if (cAdj != null)
			adj = cAdj.getValue();
		
		// The double cast goes through Object because the value from dev.get is stored as a
		// CardsBundle.
		bun = (CardsBundle) (Object) dev.get("CardsBundle");
		// Runs discovery at once so that the discovered card type column is filled when the panel
		// first shows.
		handleDiscover();
		
		return true;
	}

	public void addToolTips()
	{
	}
	
	/**
	 * Asks the slot list for its problems. A null or empty list passes. Otherwise the error box is
	 * shown, and only Cancel returns false, which keeps the dialog open.
	 */
	public boolean checkControls()
	{
		errorList = sl.whatsWrong();
		if(errorList == null)
			return true;
		
		if(errorList.size() == 0)
			return true;

		int result = ErrorBox.ShowErrors(DialogUtil.getApplet(this), 
			DialogUtil.getFrame(this), dev, errorList, 
			ResUtil.get("IDS_Error"));
		
		if(result == ErrorBox.CANCEL)
			return false;

		return true;
	}
	
	public boolean OKClicked()
	{
		// Writes the interface list before the slot list; each is skipped if it was never found.
		if (fullList != null)
			fullList.writeDevice();
		
		if (sl != null)
			sl.writeDevice();

		return true;
	}

	/**
	 * For a MultiDevice only the first device in its list is tested.
	 */
	protected boolean isFileDevice() {
		Device testDevice = dev;
		if (testDevice instanceof MultiDevice)
			testDevice = (Device) ((Vector) ((MultiDevice) dev).getDeviceList()).elementAt(0);
			
		return (testDevice instanceof FileDevice);
	}
	
	protected void updatePanel(Slot slot)
	{
		// The Use Discovered button needs discovery results, so it is off when there are none or
		// when the device is a file device.
		if ((realSlotTypes == null) 
				|| (realSlotTypes.length == 0) 
				|| isFileDevice()) {
			SLUtil.disableComp(buttonRefresh);
		} else {
			SLUtil.enableComp(buttonRefresh);
		}

		// With nothing usable selected, only Add is allowed.
		if (slot == null) {
			SLUtil.disableComp(slotEnabled);			
			SLUtil.disableComp(mvipClocking);
			SLUtil.disableComp(mvipLabel);
			SLUtil.disableComp(buttonEdit);
			SLUtil.disableComp(buttonRemove);
			SLUtil.enableComp(buttonAdd);
		} else {
			// A LAN slot, whose name begins with Eth or Token, may only be edited; its clock and
			// enabled settings stay disabled.
			if ((slot.getName() != null)
					&& (slot.getName().startsWith("Eth")
							|| slot.getName().startsWith("Token"))) {
				SLUtil.disableComp(slotEnabled);
				SLUtil.disableComp(mvipClocking);
				SLUtil.disableComp(mvipLabel);
				SLUtil.enableComp(buttonEdit);
				SLUtil.disableComp(buttonRemove);
				SLUtil.disableComp(buttonRefresh);
				SLUtil.disableComp(buttonAdd);
			} else {
				// check if we should even enable the edit button
				ConStringTable cst = (ConStringTable) slot.get("Card");
				// The Card table is tristate when the combined selection has differing card types,
				// and then Edit is turned off.
				boolean editEnabled = (cst == null) ? true : !((Primitive)cst).isTristate();
				
				SLUtil.enableComp(slotEnabled);
				SLUtil.enableComp(mvipClocking);
				SLUtil.enableComp(mvipLabel);
				if (editEnabled)
					SLUtil.enableComp(buttonEdit);
				else
					SLUtil.disableComp(buttonEdit);

				// Cards whose type index begins with XP16 cannot be removed.
				if ((cst != null) 
						&& (cst.index() != null) 
						&& (cst.index().startsWith("XP16"))) {
					SLUtil.disableComp(buttonRemove);
				} else {
					SLUtil.enableComp(buttonRemove);
				}

				SLUtil.disableComp(buttonAdd);
				// The MVIP clock is only editable for a single selected slot.
				if (slotList.getSelectedIndexes().length > 1) {
				    SLUtil.disableComp(mvipClocking);
				    SLUtil.disableComp(mvipLabel);
				}
			}
			
			// Read the clock and enabled settings of the slot into the controls.
			co_mvipClocking = (ConStringTable) slot.get("Clock");
			// Loads the slot's Clock and Enabled values into the controls. The placeholder is
			// dropped first so that it does not stay beside the real clock choices.
			co_slotEnabled = (Bool) slot.get("Enabled");
			if (mvipClocking.getItemCount() == 1) {
				String tmp = mvipClocking.getItem(0);
				if (tmp.equals("MVIP " + ResUtil.get("IDS_NotKnown"))) {
					mvipClocking.remove("MVIP " + ResUtil.get("IDS_NotKnown"));
				}
			}
			DialogUtil.setValue(co_mvipClocking, mvipClocking, mvipLabel);
			// When the clock value has no lookup string, the not-known entry is selected.
			if (co_mvipClocking != null )
				if (co_mvipClocking.lookup() == null)
					mvipClocking.select("MVIP " + ResUtil.get("IDS_NotKnown"));
			DialogUtil.setValue(co_slotEnabled, slotEnabled);
		}
	}

	/**
	 * Writes the control values back into the given slot, which is usually globSlot.
	 */
	protected void updateSlots(Slot slot)
	{
		// A tristate combo means that the value differs across the selected slots and was not set
		// by the user, so nothing is written.
		if (!mvipClocking.isTristate()) {
			// Choosing a clock source other than None sets every row's MVIP cell to NONE and every
			// other slot's Clock to ExternalDriveNone, so that only this slot keeps its setting.
			// panelEvent's refreshList then rebuilds the selected rows' text.
			if (mvipClocking.getSelectedItem().compareTo("None") != 0) {
				for (int i = 0; i < slotList.countItems(); i++) {
					slotList.setCellValue(ResUtil.get("IDS_NONE"), i, 3);
					Slot MVIPNoneSlot = (Slot)slotList.getItem(i).getTagalong();
					if ((MVIPNoneSlot != null) && (MVIPNoneSlot != slot))
						((ConStringTable) MVIPNoneSlot.get("Clock")).setValue("ExternalDriveNone");
				}
				co_mvipClocking = (ConStringTable) slot.get("Clock");
				DialogUtil.getValue(co_mvipClocking, mvipClocking);
			}
		}
		
		// The checkbox is written only when it is not tristate, that is, when it has one definite
		// value.
		if (!slotEnabled.isTristate()) {
			co_slotEnabled = (Bool) slot.get("Enabled");
			DialogUtil.getValue(co_slotEnabled, slotEnabled);
		}
		
		// apply the changes to all selected slots
		if (allObs != null && allObs.size() > 1) {
			((ConfigObject)slot).updateMultiEntry(allObs);
		}
	}
	
	/**
	 * Rebuilds the text and image of the given rows. When a row has no tagalong, it looks up slot
	 * number index + 1 + adj in the slot list, which picks up a slot that the add dialog has just
	 * created. Rows that are still empty are left as they are.
	 */
	private void refreshList(ListItem selectedObs[], int[] indices)
	{
		for (int i = 0; i < selectedObs.length; i++) {
			Slot slot = (Slot) selectedObs[i].getTagalong();
			
			if (slot != null || (slot = sl.findEntry(indices[i] + 1 + adj)) != null) {
				int slotnum = ((ConInt) slot.get("Number")).getValue();
				String itemStrings[];

				// Once discovery has run, the discovered card name for the slot number is shown in
				// its own column.
				if ((realSlotTypes != null) && (realSlotTypes.length != 0)) {
					String disco = realSlotTypes[slotnum].lookup();
					itemStrings = SLUtil.getSlotAsStrings(slot, slotnum, disco);
				} else {
					itemStrings = SLUtil.getSlotAsStrings(slot, slotnum);
				}

				ListItem newListItem = new ListItem(itemStrings, 
					SLUtil.getSlotImage(slot), slot);
				slotList.replaceItem(newListItem, indices[i]);
			}
		}
	}

	/**
	 * Returns the object for the panel to show. That is null for an empty selection, the row's own
	 * tagalong (which may be null) for one row, and a combined copy for several.
	 */
	protected final ConfigObject getCombinedObject(ListItem[] selected)
	{
		ConfigObject confOb = null;
		
		// allObs is reused between calls; it is cleared here and then refilled.
		if (allObs == null) {
			allObs = new Vector<ConfigObject>(selected.length);
		} else {
			allObs.removeAllElements();
		}

		if (selected.length == 0) {
			return null;
		} else if (selected.length == 1) {
			confOb = (ConfigObject) selected[0].getTagalong();
			allObs.addElement(confOb);
		} else {
			// Only non-null tagalongs are collected, so empty rows add nothing.
			int cnt = 0;
			for (int n = 0; n < selected.length; n++) {
				ConfigObject co = (ConfigObject) selected[n].getTagalong();
				if (co != null) {
					allObs.addElement(co);
					cnt++;
				}
			}

			// Combining needs at least two real slots. The first non-null one is copied and
			// combineMultiEntry merges all of allObs into the copy, so the originals are not
			// touched until updateMultiEntry runs.
			if (cnt > 1) {
				int i = 0;
				confOb = (ConfigObject) selected[i].getTagalong();

				while (confOb == null &&  i < maxSlotNum) {
					i++;
					confOb = (ConfigObject) selected[i].getTagalong();
				}

				if (confOb != null) {
					ConfigObject tmpOb = (ConfigObject) confOb.copy();
					tmpOb.combineMultiEntry(allObs);
					confOb = tmpOb;
				}
			}
		}

		// The list of real objects travels with the result as its tag, so that editing code can
		// reach each selected slot.
		if (confOb != null)
			((ClientObject)confOb).setTag(allObs);
		
		return confOb;
	}

	
	/**
	 * Mixing empty and filled rows in one selection is refused. A message is shown, everything is
	 * deselected and only the row just clicked is selected again, and then the panel is rebuilt
	 * from the remaining selection.
	 */
	private void checkSelected(int lastSelectedIndex)
	{
		ListItem[] selectedObs = slotList.getSelectedItems();
		if (SLUtil.checkForNullMixture(selectedObs)) {
			MessageBox.DoModal(DialogUtil.getApplet(this), 
				DialogUtil.getFrame(this), ResUtil.get("IDS_PopUnpopError"),
				ResUtil.get("IDS_Error"), 1);
			int allSelected[] = slotList.getSelectedIndexes();
			for (int i=0; i<allSelected.length; i++)
				slotList.deselect(allSelected[i]);
			slotList.select(lastSelectedIndex);
			selectedObs = slotList.getSelectedItems();
		}
		globSlot = (Slot) getCombinedObject(selectedObs);
		updatePanel(globSlot);
	}

	/**
	 * Editing several cards at once needs them all to be of one card type.
	 */
	protected void editSlot(ListItem selectedObs[])
	{
		if (SLUtil.checkForDiffCardTypes(selectedObs)) {
			MessageBox.DoModal(DialogUtil.getApplet(this),
				DialogUtil.getFrame(this),
				ResUtil.get("IDS_EditOnlyCardOfSameType"), ResUtil.get("IDS_Error"), 1);
		} else {
			DialogUtil.waitOn(listPanel);

			try {
				// check if we already have a combined object (in case we're doing a double click from 
				// the list to edit)
				if (globSlot == null) {
					globSlot = (Slot) getCombinedObject(selectedObs);
				}
				
				globSlot.setTag(allObs);
				// editCard opens the edit dialog. The wait cursor and the buttonClicked guard stay
				// on until dialogDismissed clears them, and the catch clears them only when
				// editCard throws.
				editDialog = SLUtil.editCard(dev, globSlot, this, 
					DialogUtil.getApplet(this),
					DialogUtil.getFrame(this),
					bun);
			} catch (EditException e) {
				DialogUtil.waitOff(listPanel);
				buttonClicked = false;
			}
		}
	}

	private void addCard(ListItem[] selectedObs, int[] indices)
	{
		DialogUtil.waitOn(listPanel);
		try {
			// addCardPanel receives the slot list, the selected indices and adj, and builds the
			// add dialog from them.
			addCardPanel acp = new addCardPanel(dev, sl, indices, adj);

			addCardDialog = new OCHDialog(DialogUtil.getFrame(this), this, acp,
					ResUtil.get("IDS_Add_Card"), true);

			// Saved so that dialogDismissed can rebuild these rows once the dialog closes.
			addObs = selectedObs;
			addIndices = indices;
			addCardDialog.setVisible(true);
		} finally {
			// Only the wait cursor is cleared here; buttonClicked stays set until dialogDismissed.
			DialogUtil.waitOff(listPanel);
		}
	}
	
	private void removeCard(ListItem[] selectedObs, int[] indices)
	{
		try {
			int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this), 
				DialogUtil.getFrame(this),
				ResUtil.get("IDS_RemoveWarningMessage"),
				ResUtil.get("IDS_Warning"), 12312);

			// The return happens inside the try, so the finally block still clears the wait cursor
			// and buttonClicked.
			if (yesOrNo == MessageBox.NO) {
				return;
			}

			DialogUtil.waitOn(listPanel);
			Slot sl;
			for (int n = 0; n < selectedObs.length; n++) {
				sl = (Slot) selectedObs[n].getTagalong();
				// The slot number is read before removal, so the empty row that replaces this one
				// still shows it.
				int slotnum = ((ConInt) sl.get("Number")).getValue();

				// Passing false means that for an LR card the serial lines are only marked Empty
				// and the slot itself stays in the list.
				removeSlotAndInterfaces(sl, false);
				sl = null;

				String[] itemStrings = SLUtil.getSlotAsStrings(sl, slotnum);
				ListItem newListItem = new ListItem(itemStrings,
						SLUtil.getSlotImage(sl), null);
				slotList.replaceItem(newListItem, indices[n]);

				updatePanel(sl);
			}
		} finally {
			DialogUtil.waitOff(listPanel);
			buttonClicked = false;
		}
	}
	
	/**
	 * Does nothing unless the slot holds a card object. For other cards, card type 1 removes its
	 * lines' interfaces from fullList and clears its Lines, card type 2 clears its CPULines, and
	 * the slot is then removed. For an LR card with lrAsWell false and a serial list, each serial
	 * line's CardType is set to Empty and the slot is kept; otherwise the slot is removed.
	 */
	private void removeSlotAndInterfaces(Slot slot, boolean lrAsWell)
	{
		Card card = (Card) slot.get("CardObject");
		if (card != null) {
			if (!slot.isLRCard()) {
				ConfigList lineList;
				if (slot.getCardType() == 1) {
					lineList = (ConfigList) card.get("Lines");
					removeLines((WANInterfaceList) lineList);
					lineList.removeAllElements();
				} else if (slot.getCardType() == 2) {
					lineList = (ConfigList) card.get("CPULines");
					lineList.removeAllElements();
				}
				sl.removeElement(slot);
			} else {
				SerialList serialList = (SerialList) card.get("SerialLines");
				if (!lrAsWell && serialList != null) {
					Serial ser;
					ConStringTable cst;
					for (int n = 0; n < serialList.size(); n++) {
						ser = (Serial) serialList.elementAt(n);
						cst = (ConStringTable) ser.get("CardType");
						cst.setValue("Empty");
					}
					return;
				} else
					sl.removeElement(slot);
			}
		}
	}
	
	/**
	 * Removes from fullList the interface whose Number matches each line of the card. A null list
	 * does nothing, and a line with no match is skipped.
	 */
	private void removeLines(WANInterfaceList wil)
	{
		if (wil == null) {
			return;
		}
		
		WANInterface wint;
		WANInterface tbd;
		
		for (int n = 0; n < wil.size(); n++) {
			wint = (WANInterface) wil.elementAt(n);
			tbd = (WANInterface) fullList.findEntry(((ConInt) wint.get("Number")).getValue());
			if (tbd != null) {
				fullList.removeElement(tbd);
			}
		}
	}

	/**
	 * The order matters: the control values are written into globSlot first, then the selected
	 * rows are rebuilt from the slots, and then the panel is reloaded from the updated object.
	 */
	private void panelEvent()
	{
		ListItem[] selectedObs = slotList.getSelectedItems();

		updateSlots(globSlot);		
		refreshList(selectedObs, slotList.getSelectedIndexes());
		updatePanel(globSlot);
	}

	protected void handleDiscover()
	{
		// Prevents a second discovery from starting while one is running.
		if (discovering)
			return;
		
		DialogUtil.waitOn(listPanel);
		discovering = true;
		try {
			RealSlotList realSlotList = (RealSlotList) dev.get("RealSlotList");
			// A device with no RealSlotList cannot report its installed cards, so the user is
			// told. The return inside the try still runs the finally block.
			if (realSlotList == null) {
				MessageBox.DoModal(DialogUtil.getApplet(this),
					DialogUtil.getFrame(this), ResUtil.get("IDS_SlotDiscoveryUnsupported"), ResUtil.get("IDS_Error"),
					1);
				return;
			}
			
			// With nothing discovered, realSlotTypes stays null, and updatePanel then keeps the
			// Use Discovered button disabled.
			if (realSlotList.size() == 0)
				return;
	
			// One entry per index from 0 to the row count, so that a slot number can be used
			// directly as the index. The array is created once and reused by later calls.
			if (realSlotTypes == null)
				realSlotTypes = new ConStringTable[slotList.countItems()+1];
	
			String slotNumStr, slotName;
			ConStringTable cst_realSlotName;
			for (int i = 0; i < slotList.countItems()+1; i++) {
				RealSlot realSlot = (RealSlot) realSlotList.findEntry(i);
				// Each entry starts as a copy of the card type table. It is set to the discovered
				// name, to a question mark marked tristate when the device reports an unknown
				// type, or to an empty string when nothing was found.
				realSlotTypes[i] = (ConStringTable)((Primitive)availableCardTypes).copy();
	
				if (realSlot != null) {
					cst_realSlotName = (ConStringTable) realSlot.get("Card");
					if (cst_realSlotName != null) {
						if (cst_realSlotName.isTristate()) {
							realSlotTypes[i].setValue(StringTable.get("IDS_QuestionMark"));
							((Primitive)realSlotTypes[i]).setTristate(true);
						} else
							realSlotTypes[i].setValue(cst_realSlotName.lookup());
					} else {
						realSlotTypes[i].setValue("");
					}
				} else {
					realSlotTypes[i].setValue("");
				}
			}
	
			int maxRows = slotList.countItems();
			for (int i = 0; i < maxRows; i++) {
				// The slot number is the text after the last space in the first column; for
				// example, a first column of "Slot 3" gives 3. Rows whose first column has no
				// space are skipped.
				slotName = slotList.getCellValue(i, 0);
				int spaceInd = slotName.lastIndexOf(" ");
				if (spaceInd != -1) {
					slotNumStr = slotName.substring(spaceInd + 1);
					int slotNum = Integer.parseInt(slotNumStr);
					if (realSlotTypes[slotNum] != null)
						slotList.setCellValue(realSlotTypes[slotNum].lookup(), i, 2);
				}
			}
			slotList.repaint();
		} finally {
			discovering = false;
			DialogUtil.waitOff(listPanel);
			buttonClicked = false;		
		}
	}

	/**
	 * Replaces the card types of the selected slots with the discovered ones, numbering each row
	 * as index + 1 + adj.
	 */
	protected void handleRefresh(ListItem[] selectedObs, int[] indices)
	{
		DialogUtil.waitOn(listPanel);
		
		// If any selected slot has an unknown discovered type, the whole refresh is refused before
		// anything changes.
		for (int n = 0; n < selectedObs.length; n++) {
			if (((Primitive)realSlotTypes[indices[n] + 1 + adj])
					.isTristate()) {
				MessageBox.DoModal(DialogUtil.getApplet(this), 
					DialogUtil.getFrame(this),
					ResUtil.get("IDS_CannotUseAnUnknownCardType"), ResUtil.get("IDS_Error"), 1);
				DialogUtil.waitOff(listPanel);
				buttonClicked = false;
				return;
			}
		}

		for (int n = 0; n < selectedObs.length; n++) {
			Slot slot = (Slot) selectedObs[n].getTagalong();
			int slotnum = indices[n] + 1 + adj;
			StringMap map = realSlotTypes[slotnum].lookup(realSlotTypes[slotnum].index());
			// A discovered type other than Empty fills an empty slot with a new, enabled card of
			// that type, or changes the type of a card that differs from it.
			if (!(map.key()).equals("Empty")) {
				if (slot == null) {
					ConStringTable newCardType = (ConStringTable) sl.get("NewCardType");
					newCardType.setValue(map.key());
					Slot newSlot = SLUtil.createNewSlot(sl, map, slotnum);
					co_slotEnabled = (Bool) newSlot.get("Enabled");
					if (co_slotEnabled != null)
						co_slotEnabled.setValue(true);
					sl.addElement(newSlot);
				} else {
					ConStringTable cst = (ConStringTable) slot.get("Card");
					if (!map.key().equals(cst.index())) {
						// An allowed upgrade keeps the existing card and only changes its type.
						// Any other change removes the old card together with its interfaces and
						// builds a new one.
						if (SLUtil.validUpgrade(map.key(), cst.index(), bun)){
							// so if it's a wan card, we'll have to add the necessary lines.
							if (slot.isWanCard()) {
								Card card = (Card) slot.get("CardObject");
								WANInterfaceList lineList = (WANInterfaceList) card.get("Lines");
								int oldLines = lineList.size();
								String nameAndLines = bun.getLineClassName(map.key());
								int newLines = Integer.parseInt(
									nameAndLines.substring(nameAndLines.lastIndexOf(',') + 1));
								int x = newLines - oldLines;
								cst.setValue(map.key());
								int nextWAN = SLUtil.getFirstInt();
								WANInterface line;
								// New lines take consecutive interface numbers starting from
								// SLUtil's next free one. For example, if the next free number is
								// 10, four lines get 10 to 13 and 14 is stored back in SLUtil.
								for (int i = oldLines + 1; i <= newLines; i++) {
									line = (WANInterface) lineList.newEntry();
									ConInt numNum = (ConInt) line.get("Number");
									ConInt slotN = (ConInt) line.get("Slot");
									ConInt lineN = (ConInt) line.get("Line");	
									numNum.setValue(nextWAN);
									slotN.setValue(slotnum);
									lineN.setValue(i);
									line.setName("WANInterface" + i);
									lineList.addElement(line);
									nextWAN++;
								}
								SLUtil.setFirstInt(nextWAN);
							} else {
								// wasn't a wan card so just set the type and go along your merry way...
								cst.setValue(map.key());
							}
						} else {
							//wipe 'em out and start again...
							removeSlotAndInterfaces(slot, true);
							slot = null;
							ConStringTable newCardType = (ConStringTable) sl.get("NewCardType");
							newCardType.setValue(map.key());
							Slot newSlot = SLUtil.createNewSlot(sl, map, slotnum);
							co_slotEnabled = (Bool) newSlot.get("Enabled");
							if (co_slotEnabled != null)
								co_slotEnabled.setValue(true);
							sl.addElement(newSlot);
							String[] itemStrings = SLUtil.getSlotAsStrings(newSlot, slotnum);
							ListItem newListItem = new ListItem(itemStrings, SLUtil.getSlotImage(slot), null);
							slotList.replaceItem(newListItem, indices[n]);
							selectedObs[n] = newListItem;
						}
					}
				}
			} else if (slot != null){
				removeSlotAndInterfaces(slot, false);
				slot = null;
				
				String[] itemStrings = SLUtil.getSlotAsStrings(slot, slotnum, "Empty");
				ListItem newListItem = new ListItem(itemStrings, SLUtil.getSlotImage(slot), null);
				slotList.replaceItem(newListItem, indices[n]);
				selectedObs[n] = newListItem;
			}
		}

		// Rebuilds the text of every selected row, including the ones that were replaced above.
		refreshList(selectedObs, indices);		
		
		DialogUtil.waitOff(listPanel);
		buttonClicked = false;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// While an earlier action or its dialog is still open, any new click is ignored.
		if (buttonClicked)
			return;
	
		ListItem[] selectedObs = slotList.getSelectedItems();
		int[] indices = slotList.getSelectedIndexes();
	
		if (event.getSource() == buttonAdd) {
			buttonClicked = true;
			addCard(selectedObs, indices);
		} else if (event.getSource() == buttonEdit) {
			buttonClicked = true;
			editSlot(selectedObs);
		} else if (event.getSource() == slotList) {
			buttonClicked = true;
			// A double click acts on the first selected row: an empty row opens the add dialog and
			// a filled row opens the editor.
			Slot sl = (Slot) selectedObs[0].getTagalong();

			if (sl == null) {
				// user has allegedly clicked on an empty slot.
				addCard(selectedObs, indices);
			} else {
				editSlot(selectedObs);
			}
		} else if (event.getSource() == buttonRemove) {
			buttonClicked = true;
			removeCard(selectedObs, indices);
		} else if (event.getSource() == buttonRefresh) {
			buttonClicked = true;
			handleRefresh(selectedObs, indices); 
			
			// The refresh may have replaced slots, so the combined object and the panel are
			// rebuilt from the current selection.
			globSlot = (Slot) getCombinedObject(slotList.getSelectedItems());
			updatePanel(globSlot);
		}
	}

	public void itemStateChanged(JCItemEvent event)
	{
		// Only the enabled checkbox sends these events; its change is applied through panelEvent.
		if (event.getSource() == slotEnabled)
			panelEvent();
	}
		
	// Implementation of ItemListener.
	public void itemStateChanged(ItemEvent event)
	{
		// A selection change in the list carries the row index as an Integer; a change in the
		// clock combo box is applied through panelEvent.
		if (event.getSource() == slotList
				&& event.getID() == ItemEvent.ITEM_STATE_CHANGED)
			checkSelected(((Integer) event.getItem()).intValue());
		else if (event.getSource() == mvipClocking)
			panelEvent();
	}

	public void dialogDismissed(Dialog dialog)
	{
		// Every dismissed dialog clears the wait cursor and the buttonClicked guard that were set
		// when it opened.
		DialogUtil.waitOff(listPanel);
		buttonClicked = false;
		if (dialog == addCardDialog) {
			if (!addCardDialog.wasCancelled()) {
				// Rebuilds the rows that were selected when the add dialog opened, then reloads
				// the panel from the current selection.
				refreshList(addObs, addIndices);
				globSlot = (Slot) getCombinedObject(slotList.getSelectedItems());
				updatePanel(globSlot);
			}
		} else {
			// After the editor closes, the values edited on the combined copy are pushed to each
			// selected slot when there was more than one.
			if (allObs != null && allObs.size() > 1)
				((ConfigObject)globSlot).updateMultiEntry(allObs);			
		}
	}
	
	//
	// Service routines
	//

	public static ErrorList getErrors()
	{
		// Returns the problems found by the most recent checkControls run on any instance; it is
		// null before any check.
		return errorList;
	}
}
