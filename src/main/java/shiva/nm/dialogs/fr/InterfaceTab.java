/*
 * Builds a two-tab page for one FRInterface: a general tab and a slot/line tab, both created from
 * the same device, interface list and interface. OKClicked checks every tab, then runs crossCheck
 * on the errors from both tab classes, and only then lets each tab apply its values. dispose
 * disposes both tabs before clearing this object's fields.
 */
package shiva.nm.dialogs.fr;

import java.lang.reflect.Field;
import java.util.Enumeration;

import shiva.nm.clientconfig.FRInterface;
import shiva.nm.clientconfig.FRInterfaceList;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

public class InterfaceTab extends TabDialogPanel
{
  Device dev;
  InterfaceGeneral genDialog;
  InterfaceSlot slotLineDialog;
  
  /**
   * Children are disposed first because the loop below clears the fields that reference them.
   * getDeclaredFields covers only fields declared in this class, and any field that cannot be set
   * to null is skipped silently.
   */
  public boolean dispose ()
  {
    if (genDialog != null)
      genDialog.dispose ();
    	
    if (slotLineDialog != null)
      ((DialogPanel)slotLineDialog).dispose ();

	// Null out all of the members.
	Field[] refs = this.getClass ().getDeclaredFields ();
	for (int i = 0; i < refs.length; i++)
	{
		try
		{
			refs [i].set (this, null);
		}
		catch (Exception err)
		{
		}
	}
    
    return super.dispose ();
  }
    
  public InterfaceTab (Device device, FRInterfaceList intList, FRInterface fi, SlotList sList)
  {
    super ();
    
    dev = device;

    genDialog = new InterfaceGeneral (device, intList, fi);
    slotLineDialog = new InterfaceSlot (device, intList, fi, sList);

    addPanel (StringTable.get ("IDS_General"), genDialog);
    addPanel (StringTable.get ("IDS_SlotLine"), slotLineDialog);
    
    // The tabs must be added before these calls run. Failures are only traced, so construction
    // still completes.
    if (!CreateControls ())
    	Trace.error (this, "Interface CreateControls failed");
    
    if (!InitialisePanels ())
    	Trace.error (this, "Interface InitialisePanels failed");
  }

  public boolean OKClicked ()
  {
    DialogPanel curPanel;
    
    // Every tab is checked before any tab applies, so one failing tab leaves all values
    // uncommitted.
    for (Enumeration allPanels = panels.elements (); allPanels.hasMoreElements ();)
    {
      curPanel = (DialogPanel)allPanels.nextElement ();
      if (!curPanel.checkControls ())
		return false;
    }

    if (!crossCheck ())
      return false;

    for (Enumeration allPanels = panels.elements (); allPanels.hasMoreElements ();)
    {
      curPanel = (DialogPanel)allPanels.nextElement ();
      if (!curPanel.OKClicked ())
		return false;
    }

    return true;
  }
  
  public boolean crossCheck ()
  {  
    // Both getErrors calls are static, so the errors come from class-level state rather than from
    // genDialog or slotLineDialog. A null joined list means there is nothing to report.
    ErrorList[] errorListArray = {InterfaceGeneral.getErrors (), 
    	InterfaceSlot.getErrors ()};
    
    ErrorList finalErrorList = DialogUtil.joinErrorLists (errorListArray);
    
    // if there are errors
    if (finalErrorList != null)
    {
      String title =  ((OCHDialog)parent).title;
      int result = ErrorBox.ShowErrors (DialogUtil.getApplet (this), DialogUtil.getFrame (this), dev, finalErrorList, title);
      
      // If OK was pressed, return
      if (result == ErrorBox.IGNORE)
      	return true;
      else
      {
        // Otherwise bring the approriate tab to the front 
    	  
        // Get the key for the first error and compare it to the location of the errors
        String errorForFocus = finalErrorList.elementAt (0).getError ().key ();
        // Only the first error decides which tab comes to the front. The N392 and T392 keys show
        // the General tab, the two slot/line keys show the SlotLine tab, and any other key leaves
        // the current tab in place.
        if (errorForFocus.equals ("IDS_N392TooBig"))
          selectPanel (StringTable.get ("IDS_General"));
        else
        if (errorForFocus.equals ("IDS_T392TooSmall"))
          selectPanel (StringTable.get ("IDS_General"));
        else
        if (errorForFocus.equals ("IDS_SlotLineIsAlreadyAttached"))
          selectPanel (StringTable.get ("IDS_SlotLine"));
        else
        if (errorForFocus.equals ("IDS_SlotLineIsNotSet"))
          selectPanel (StringTable.get ("IDS_SlotLine"));
        
      }
      return false;
    }  
  return true;
  }
}
