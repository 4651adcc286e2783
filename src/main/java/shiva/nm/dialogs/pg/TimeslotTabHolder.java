/*
 * Wraps a single Timeslot panel in a dialog without tabs and runs its OK sequence: checkControls,
 * then crossCheck on the errors checkControls stored statically, then the panel's OKClicked,
 * stopping at the first step that returns false. When the user chooses to ignore reported errors,
 * any duplicate-entry error is recorded so the caller can ask isDuplicateTimeslot afterwards.
 */
package shiva.nm.dialogs.pg;

import java.lang.reflect.Field;

import shiva.nm.clientconfig.PhoneGroupWANInterface;
import shiva.nm.clientconfig.PhoneGroupWANInterfaces;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.NoTabDialogPanel;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;

////////////////////////////////////////////////////////////////////
//	Class:										TimeslotTabHolder
//	Base Class:								NoTabDialogPanel
//	Description:
//			Holds Timeslot tab dialog and allows a timeslot
//			entry to be entered
////////////////////////////////////////////////////////////////////

public class TimeslotTabHolder extends NoTabDialogPanel
{
	Device dev;
	/**
	 * Set in crossCheck and never reset to false on this holder.
	 */
	boolean duplicateTimeslot = false;
	Timeslot timeslotDialog;

	public  boolean dispose() 
	{	
		if (timeslotDialog != null) 
		{
			// The held panel is disposed first because the reflective loop below nulls
			// timeslotDialog.
			timeslotDialog.dispose();
		}

		Field[] refs = getClass().getDeclaredFields();

		for (int i=0; i<refs.length; i++)
		{
			try{ refs[i].set(this,null);} catch (Exception dontcare) { }
		}

		return super.dispose(); // this appears after clearing the fields
	}

	public TimeslotTabHolder(	Device device, SlotList slots, PhoneGroupWANInterfaces timeslotEntries, 
														PhoneGroupWANInterface timeslotEntry)
	{
		super();
		dev = device;
		timeslotDialog = new Timeslot (device, slots, timeslotEntries, timeslotEntry);		
		addPanel(StringTable.get("IDS_TimeslotEntry"), timeslotDialog);
		create();
	}

	public boolean OKClicked()
	{
		// The checks must run first because crossCheck reads the errors that checkControls stores.
		if (!super.panel.checkControls())
		{
			return false;
		}
		if (!crossCheck())
		{
			return false;
		}
		if (!super.panel.OKClicked())
		{
			return false;
		}
		return true;
	}


	public boolean crossCheck()
	{
		ErrorList finalErrorList = shiva.nm.dialogs.pg.Timeslot.getErrors();
		if (finalErrorList != null)
		{
			//show errors
			OCHDialog holderDialog = (OCHDialog)parent;
			String title = holderDialog.title;
			// The parent dialog's title heads the error box. IGNORE lets OK continue; any other
			// choice returns false, so the panel's OKClicked is not reached.
			if (ErrorBox.ShowErrors (DialogUtil.getApplet(this), DialogUtil.getFrame(this), dev, finalErrorList, title) == ErrorBox.IGNORE)
			{
				// check whether any of the errors were about duplicate slot/line pairs
				for (int i=0; i<finalErrorList.size(); i++)
				{
					String errorKey = finalErrorList.elementAt(i).getError().key();
					// Any error with this key marks the entry as a duplicate slot/line pair.
					if (errorKey.equals("IDS_DuplicateTimeslotEntry"))
						duplicateTimeslot = true;
				}
				return true;
			}
			else
			{
				return false;
			}
		}
		return true;
	}

	public boolean isDuplicateTimeslot()
	{
		return this.duplicateTimeslot;
	}

} // end of class Timeslot Tab Holder dialog

// end of shiva.nm.dialogs.pg
