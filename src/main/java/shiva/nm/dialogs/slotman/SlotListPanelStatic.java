/*
 * Builds and runs a slot-list panel whose only per-slot actions are Edit, Use Discovered and the
 * Enabled checkbox. CreateControls lays out an intro picture, a five-column multi-select slot list
 * and a side column holding these controls, with this panel as listener for all of them.
 * updatePanel reads the selected Slot into the controls, and updateSlots writes the checkbox back
 * and spreads a combined edit over several objects. actionPerformed sends edit, double-click and
 * refresh events onward, guarded by the buttonClicked flag inherited from SlotListPanel.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.Slot;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConStringTable;

public class SlotListPanelStatic
extends SlotListPanel
{
	public SlotListPanelStatic(Device passedDev)
	{
		super(passedDev);
	}

    /**
     * Builds the controls only once: when m_fInitialized is already set it returns false and keeps
     * the first layout; otherwise it builds everything, sets the flag and returns true.
     */
    public boolean CreateControls()
    {
        if (m_fInitialized) {
			return false;
		}
        setHelpID("IDH_SlotManDialog");

        setLayout(new GridBagLayout());

        picturePanel = new PicturePanel(bigImage, ResUtil.get("IDS_SLOTMAN_INTRO_STATIC"));
        DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
                               GridBagConstraints.NONE,
                               GridBagConstraints.NORTHWEST, 1, 0, 10, 10, 10, 10);

        listPanel = new Panel();
        listPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(this, listPanel, 0, 1, 2, 1,
                               GridBagConstraints.BOTH,
                               GridBagConstraints.NORTH, 1, 1, 10, 0, 0, 0);

        String[] listHeadings = {ResUtil.get("IDS_Slot#"), ResUtil.get("IDS_CardType"), ResUtil.get("IDS_DiscoveredCardType"), ResUtil.get("IDS_MVIP"), ResUtil.get("IDS_Enabled")};
        // Column widths are fractions in the same order as the five headings and add up to 1.0
        // (0.15+0.25+0.27+0.20+0.13).
        float[]  listSizes    = {0.15f, 0.25f, 0.27f, 0.20f, 0.13f};

        slotList = new MultiColumnList(listHeadings, listSizes, true);
        slotList.addItemListener(this);
        slotList.addActionListener(this);
        slotList.setMinVisibleRows(11);
        // The list allows multiple selection but is kept to at least one selected row, and sorting
        // is off.
        slotList.setMultipleMode(true);
        slotList.setAtLeastOneSelected(true);
        slotList.setSortable(false);

        // The list takes 0.9 of the spare width in listPanel and the button column beside it takes
        // 0.1.
        DialogUtil.constrain(listPanel, slotList, 0, 0, 1, 1,
                               GridBagConstraints.BOTH,
                               GridBagConstraints.NORTHWEST, 0.9, 1, 0, 10, 10, 0);

        buttonPanel = new Panel();
        buttonPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(listPanel, buttonPanel, 1, 0, 1, 1,
                               GridBagConstraints.NONE,
                               GridBagConstraints.NORTHWEST, 0.1, 1, 0, 10, 10, 0);

        buttonEdit = new Button(ResUtil.get("IDS_Edit..."));
        buttonEdit.addActionListener(this);
        DialogUtil.constrain(buttonPanel, buttonEdit, 0, 1, 1, 1,
                               GridBagConstraints.HORIZONTAL,
                               GridBagConstraints.NORTH, 1, 1, 5, 0, 5, 0);

		buttonRefresh = new Button(ResUtil.get("IDS_UseDiscovered"));
        buttonRefresh.addActionListener(this);
        DialogUtil.constrain(buttonPanel, buttonRefresh, 0, 2, 1, 1,
                               GridBagConstraints.HORIZONTAL,
                               GridBagConstraints.NORTH, 1, 1, 5, 0, 5, 0);


        slotEnabled = new TSCheckbox(ResUtil.get("IDS_Slot_Enabled"));
        slotEnabled.addItemListener(this);
        DialogUtil.constrain(buttonPanel, slotEnabled, 0, 3, 1, 1,
                               GridBagConstraints.HORIZONTAL,
                               GridBagConstraints.NORTH, 1, 1, 5, 0, 5, 0);

        m_fInitialized = true;

		return true;
    }
	/**
	 * Use Discovered is enabled only when discovered slot types exist and the device is not a file
	 * device. A null slot disables Enabled and Edit and leaves the checkbox value untouched.
	 */
	protected void updatePanel (Slot slot)
 	{
		if (realSlotTypes == null || realSlotTypes.length == 0 || isFileDevice() )
			SLUtil.disableComp(buttonRefresh);
		else
			SLUtil.enableComp(buttonRefresh);
 		if (slot == null)
 		{
			SLUtil.disableComp(slotEnabled);
			SLUtil.disableComp(buttonEdit);
 		}
 		else
 		{
			ConStringTable cst = (ConStringTable)slot.get ("Card");
			// Edit stays enabled when the slot has no "Card" table or has one that is not
			// tristate; a tristate card value disables it.
			boolean editEnabled = (cst == null) ? true : !cst.isTristate();
			SLUtil.enableComp(slotEnabled);

			if (editEnabled)
				SLUtil.enableComp(buttonEdit);
			else
				SLUtil.disableComp(buttonEdit);
			// co_slotEnabled holds the slot's own Enabled object, so the checkbox and updateSlots
			// work on the same Bool.
			co_slotEnabled = (Bool)slot.get("Enabled");
			DialogUtil.setValue(co_slotEnabled, slotEnabled);
 		}
 	}
 	/**
 	 * Does nothing for a null slot. It copies the checkbox into Enabled only when the checkbox is
 	 * not tristate, so an undecided box leaves each slot's value as it was. When allObs holds more
 	 * than one object, updateMultiEntry then pushes the combined slot's values to all of them.
 	 */
 	protected void updateSlots (Slot slot)
 	{
 		if (slot != null)
 		{
			if (!slotEnabled.isTristate())
			{
				co_slotEnabled = (Bool)slot.get("Enabled");
				DialogUtil.getValue(co_slotEnabled, slotEnabled);
			}

			if (allObs != null && allObs.size() > 1)
				((ConfigObject)slot).updateMultiEntry (allObs);
		}
 	}
 	public void actionPerformed(ActionEvent evt)
    {
    	// Each branch sets buttonClicked before acting, so later events are ignored until the flag
    	// is cleared elsewhere; this method never resets it.
    	if (buttonClicked == false)
		{
			ListItem[] selectedObs = slotList.getSelectedItems();

	    	int[] indices = slotList.getSelectedIndexes();

			if (evt.getSource() == buttonEdit)
			{
				buttonClicked = true;
				editSlot(selectedObs);
			}
			else if (evt.getSource() == slotList)
			{
				buttonClicked = true;
				// For a list action, such as a double-click, editing goes ahead only when the
				// first selected item carries a Slot as its tagalong.
				Slot sl = (Slot) selectedObs[0].getTagalong ();
				if (sl != null)
					editSlot(selectedObs);
			}
			else if (evt.getSource() == buttonRefresh)
			{
		   	 	buttonClicked = true;
		    	handleRefresh(selectedObs, indices);
		    	// After the refresh, the combined object is rebuilt from the current selection,
		    	// and the controls are redrawn from it.
		    	Slot combSlot = (Slot)getCombinedObject(slotList.getSelectedItems());
		    	updatePanel(combSlot);
			}
		}
    }
}
