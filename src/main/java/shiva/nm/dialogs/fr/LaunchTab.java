package shiva.nm.dialogs.fr;

import java.lang.reflect.Field;
import java.util.Enumeration;

import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

/**
 * Top-level tab set with Interfaces, Circuits and Groups panels, all built on the same device.
 */
public class LaunchTab extends TabDialogPanel
{
  Device dev;
  InterfaceList intDialog;
  GroupList groupDialog;
  CircuitList circDialog;
    
  public boolean dispose ()
  {
	// Recursively dispose all it's children
    if (intDialog != null)
      intDialog.dispose ();
    
    // Each child is disposed before the reflective loop nulls the references to it.
    if (groupDialog != null)
      groupDialog.dispose ();
    
    if (circDialog != null)
      circDialog.dispose ();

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
  
  public LaunchTab (Device device)
  {
    super ();
    dev = device;
    intDialog = new InterfaceList (device);
    circDialog = new CircuitList (device);
    groupDialog = new GroupList (device);
    
    // Tabs appear in the order of these addPanel calls, not in construction order. crossCheck
    // selects tabs by these same label keys.
    addPanel (StringTable.get ("IDS_Interfaces"), intDialog);
    addPanel (StringTable.get ("IDS_Circuits"), circDialog);
    addPanel (StringTable.get ("IDS_Groups"), groupDialog);
    
    if (!CreateControls ())
    	Trace.error (this, "LaunchTab CreateControls failed.");
    
    if (!InitialisePanels ())
    	Trace.error (this, "LaunchTab InitialisePanels failed.");
  }
  
  public boolean OKClicked ()
  {

    DialogPanel curPanel;
    // All panels must pass checkControls before any of them is applied.
    for (Enumeration allPanels = panels.elements ();
	 allPanels.hasMoreElements () ; )
    {
      curPanel = (DialogPanel)allPanels.nextElement ();
      if (!curPanel.checkControls ())
	return false;
    }
    // the cross check must be performed before the controls are applied to
    // the dialog behind the tab.
    if (!crossCheck ())
      return false;
    for (Enumeration allPanels = panels.elements ();
	 allPanels.hasMoreElements () ; )
    {
      curPanel = (DialogPanel)allPanels.nextElement ();
      if (!curPanel.OKClicked ())
	return false;
    }

    return true;
  }
    
    
  public boolean crossCheck ()
  {  
    // Only CircuitList contributes errors to the cross-check.
    ErrorList finalErrorList = CircuitList.getErrors ();
    
    // If there are errors.
    if (finalErrorList != null)
    {
      String title =  ((OCHDialog)parent).title;
      int result = ErrorBox.ShowErrors (DialogUtil.getApplet (this), 
										DialogUtil.getFrame (this),
										dev,
										finalErrorList,
										title);
      
      // If OK was pressed, return.
      if (result == ErrorBox.IGNORE)
	    return true;
      else
      {
        // Otherwise bring the approriate card to the front 
    	  
        // Get the key for the first error and compare it to the locations of the errors
        String errorForFocus = finalErrorList.elementAt (0).getError ().key ();
        // Only this key moves focus to the Circuits tab. Any other first error leaves the current
        // tab in front.
        if (errorForFocus.equals ("IDS_TooManyCircuitsIf"))
          selectPanel (StringTable.get ("IDS_Circuits"));
      }
      // Returning false stops OKClicked before any panel is applied.
      return false;
    }  
    return true;
  }
}
