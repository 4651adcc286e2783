/*
 * Adds a menu item that installs cards into the selected slots of one device, checking the
 * selection before opening a card dialog. A click passes through the host callback's taskEntry and
 * picks the device: for a stack, the single member with selected slots; otherwise the plain
 * device. handleAdd then reads the slot list, rejects mixed or mismatching selections by throwing,
 * and shows a modal OCHDialog. When that dialog is dismissed, the slot list is written back and
 * compared with the cards actually present. The fields carry the device, slot list, selection and
 * dialog between these calls.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientconfig.RealSlot;
import shiva.nm.clientconfig.RealSlotList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.clientresource.SelectionInfo;
import shiva.nm.core.DeviceList;
import shiva.nm.core.SelectedSlot;
import shiva.nm.core.SelectedSlotsList;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.ConStringTable;

public class EmptyPlugIn extends CardPlugIn
{
	/**
	 * Created in populateMenu; actionPerformed compares the event source against it.
	 */
	MenuItem addCard;
	/**
	 * Set while the add dialog exists; finished() hides, disposes and clears it.
	 */
	OCHDialog addCardDialog;
	SelectedSlotsList selectedSlotList;
	SlotList slotList;
	/**
	 * Device the add applies to, chosen in actionPerformed and read by handleAdd and
	 * dialogDismissed.
	 */
	Device globDev;

	public boolean populateMenu(Menu menu, PluggableParams params)
	{
		super.menu = menu;
		super.params = params;
		super.mainFrame = params.getFrame();
		// Registered before the first ResUtil.get call below.
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");
	    addCard = new MenuItem(ResUtil.get("IDS_Add..."));
	    menu.add(addCard);
	    addCard.addActionListener(this);			   
	    return true;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (addCard == e.getSource())
		{
			// Proceeds only when the host callback accepts the task; otherwise the wait state is
			// turned off and nothing else happens.
			if (super.params.getCallback().taskEntry(this,super.params,2))
			{
				DialogUtil.waitOn(super.mainFrame);
				// In a stack only one member device may have selected slots. For example,
				// selections on devices 0 and 2 raise the error when device 2 is reached, while no
				// selection anywhere leaves globDev null and ends the task silently.
				if (super.params.isStack())
				{
					boolean foundOneAlready = false;
					globDev = null;
					DeviceList devList = ((MultiDevice)super.params.getDevice()).getDeviceList();
					for (int i = 0; i < devList.size(); i++)
					{	  
						Device dev = (Device)devList.elementAt(i);			
						SelectionInfo selectedInfo = (SelectionInfo)dev.get("SelectionInfo");
						// Overwritten on each iteration; handleAdd reloads it from globDev.
						selectedSlotList = (SelectedSlotsList)selectedInfo.get("SelectedSlotsList");
						if (selectedSlotList.getCount() > 0)
						{
							if (foundOneAlready)
							{
								MessageBox.DoModal(DialogUtil.getApplet(super.mainFrame),
												   super.mainFrame,
												   ResUtil.get("IDS_YouCanOnlyAddCardsToOneDev"),
												   ResUtil.get("IDS_Error"),
												   1);
								finished();
								return;
							}
							else
							{
								foundOneAlready = true;
								globDev = dev;
							}
						}
					}
					if (globDev == null)
					{
						finished();
						return;
					}
				}
				else
					globDev = super.params.getDevice();
				try
				{	  
					// On success the task is completed later by dialogDismissed or taskTerminate,
					// both of which call finished(); a device without a SlotList is finished
					// inside handleAdd.
					handleAdd(super.params);
					return;
				}
				catch (DiffException e1)
				{	  
					MessageBox.DoModal(DialogUtil.getApplet(super.mainFrame),
									   super.mainFrame,
									   ResUtil.get("IDS_OneOfTheSelectedSlotsIsNotEmpty"), 
									   ResUtil.get("IDS_Error"),
									   1);
					finished();
					return;
				}
				catch (MisMatchException e1)
				{	  
					// The user may continue despite a configured card type differing from the
					// selected slot's card; NO ends the task.
					int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(super.mainFrame),
													 super.mainFrame,
													 ResUtil.get("IDS_MisMatchWarning"), 
													 ResUtil.get("IDS_Warning"),
													 12312);
					if (yesOrNo == MessageBox.NO)
					{
						finished();
						return;  
					}
				}
				// Reached only after the user accepts the mismatch; handleAdd stopped at the
				// throw, so no add dialog was built.
				launchFrontEnd(super.params.getDevices()[0]);
			}
			else
				DialogUtil.waitOff(super.mainFrame);
		}
	}

	private void handleAdd(PluggableParams params)  throws DiffException, MisMatchException
	{
		slotList = (SlotList)globDev.get("SlotList");
		if (slotList != null)
		{
			// Refreshes the slot list from the device before comparing it with the selection.
			slotList.readDevice();
			SelectionInfo selectedInfo = (SelectionInfo)globDev.get("SelectionInfo");
			selectedSlotList = (SelectedSlotsList)selectedInfo.get("SelectedSlotsList");
			// A nonempty selection whose evaluate() result lacks the SAME_TYPE flag is refused; an empty
			// selection passes this check.
			if (((selectedSlotList.evaluate()) & SelectedSlotsList.SAME_TYPE) == 0 &&
				selectedSlotList.getCount() != 0)
				throw new DiffException("Different Card Types on 1 device!");

			int size = selectedSlotList.getCount();
			Vector v = new Vector(size);
			int[] indices = new int[size];
			int z = 0;
			// z advances with the enumeration, so indices holds slot numbers in selection order;
			// for example, selected slots 3 and 5 give {3, 5}.
			for (Enumeration sl = selectedSlotList.elements(); sl.hasMoreElements(); z++)
			{
				SelectedSlot selSlot = (SelectedSlot)sl.nextElement();
				// Slots missing from the list, or without a configured Card, skip the type check
				// but are still added.
				Slot slot = slotList.findEntry(selSlot.getNumber());
				if (slot != null)
				{
					ConStringTable cType = (ConStringTable)slot.get("Card");
					if (cType != null)
					{  
						String confCType = cType.index();
						// The first configured card index that differs from the selected slot's
						// name aborts with MisMatchException before any dialog is built.
						if (!confCType.equals(selSlot.getName()))
							throw new MisMatchException("Device different from Conf");
					}
				}
				v.addElement(selSlot);
				indices[z] = selSlot.getNumber();
			}	    
			int adj = -1;
			WANInterfaceList wil = (WANInterfaceList)globDev.get("WANInterfaceList");
			// Without a WAN interface list, setFirstInt is not called.
			if (wil != null)
			{	  
				wil.readDevice();
				SLUtil.setFirstInt(wil.findFree());
			}
			addCardPanel acp = new addCardPanel(globDev,slotList,indices,adj);
			addCardDialog = new OCHDialog(params.getFrame(),this,acp,ResUtil.get("IDS_Add_Card"),true);
			DialogUtil.waitOff(super.mainFrame);
			addCardDialog.setVisible(true);
		}
		else
			finished();
	}

	public boolean taskTerminate()
	{
		super.taskTerminate();
		finished();
		return true;
	}

	/**
	 * Writes the configured slots to the device and warns if
	 * a configured card type differs from the card actually
	 * present in the slot.
	 */
	public void dialogDismissed(Dialog d)
	{
		addCardDialog = (OCHDialog)d;
		// A cancelled dialog skips writing and comparison but still reaches finished().
		if (!addCardDialog.wasCancelled())
		{ 
			// The configuration is written first, then RealSlotList is reread so the check sees
			// the device's current cards.
			slotList.writeDevice();
			RealSlotList real = (RealSlotList)globDev.get("RealSlotList");
			if (real == null)
			{
				finished(); 
				return;
			}	  
			real.readDevice();
			for (Enumeration sl = selectedSlotList.elements(); sl.hasMoreElements();)
			{
				SelectedSlot selSlot = (SelectedSlot)sl.nextElement();
				int slotNum = selSlot.getNumber();
				RealSlot realSlot = (RealSlot)real.findEntry(slotNum);
				Slot slot = slotList.findEntry(slotNum);
				if (slot != null)
				{
					ConStringTable cType = (ConStringTable)slot.get("Card");
					ConStringTable realCType = realSlot == null ? null : (ConStringTable)realSlot.get("Card");
					if (cType != null)
					{  
						String confCType = cType.index();
						// A missing real slot or card counts as a mismatch; only one warning is
						// shown because the loop breaks after the first.
						if (realCType == null || !confCType.equals(realCType.lookup()))
						{	  
							MessageBox.DoModal(DialogUtil.getApplet(super.mainFrame),
											   super.mainFrame,
											   ResUtil.get("IDS_AddMisMatchWarning"),
											   ResUtil.get("IDS_Warning"),
											   1);
							break;
						}
					}
				}
			}
			super.params.setRefreshGraphic(true);
		}
		finished();
	}

	private void finished()
	{
		// Guarded so finished can also run from the error paths in actionPerformed, where no
		// dialog was created.
		if (addCardDialog != null)
		{
			addCardDialog.setVisible(false);
			addCardDialog.dispose();
			addCardDialog = null;
		}
		if (super.mainFrame != null)
			DialogUtil.waitOff(super.mainFrame);
		// Ends the task with the host callback, pairing with the taskEntry accepted in
		// actionPerformed.
		super.params.getCallback().taskExit(this,super.params);
	}
}
