/*
 * Wraps one SpecialConnection panel in a dialog without tabs and builds and initialises it at
 * construction. OK runs the panel's own checks, then crossCheck on the static list errors that
 * those checks left behind, and only then lets the panel write back to the entry. When the user
 * ignores list errors that include a duplicate, the tab records this for the caller through
 * isDuplicateConnection.
 */
package shiva.nm.dialogs.lantolan;

import java.lang.reflect.Field;

import shiva.nm.clientconfig.LtoLSpecialConnection;
import shiva.nm.clientconfig.LtoLSpecialConnectionList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.NoTabDialogPanel;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.utilities.Trace;

public class SpecialTab extends NoTabDialogPanel 
{
  /**
   * Disposes the hosted panel first, then sets this class's declared fields to null, swallowing
   * any failure.
   */
  public boolean dispose()
  {
    if (specialDialog != null)
      specialDialog.dispose();
    Field[] refs = this.getClass().getDeclaredFields();
    for (int i = 0; i < refs.length; i++)
    {
      try { refs[i].set(this,null); }
      catch (Exception e) {}
    }
    return super.dispose();
  }

  Device dev;
  LtoLSpecialConnectionList siteSpecials;
  LtoLSpecialConnection siteSpecial;
  /**
   * Set only after the user ignores an error list that holds IDS_DuplicateSpecial; nothing here
   * sets it back to false.
   */
  boolean duplicateConnection = false; 
  
  SpecialConnection specialDialog;
  
  public SpecialTab(Device device)
  {
    // With no list and no entry, the panel gets a null entry and shows itself fully disabled.
    this(device,null,null);
  }
  
  public SpecialTab(Device device, LtoLSpecialConnectionList spList, LtoLSpecialConnection sp)
  {
    dev = device;
    siteSpecials = spList;
    siteSpecial = sp;
    
    specialDialog = new SpecialConnection(device,siteSpecials,siteSpecial);
    this.addPanel(StringTable.get("IDS_SpecialConnection") ,specialDialog);

    if (!this.CreateControls())
      Trace.error(this, "Interface CreateControls failed");
    if (!this.InitialisePanels())
      Trace.error(this, "Interface InitialisePanels failed");
  }
  
  public boolean OKClicked()
  {
    // The order matters: checkControls refreshes the static errors that crossCheck reads, and the
    // entry is changed only after both pass.
    if (!super.panel.checkControls())
      return false;
    
    if (!crossCheck())
      return false;
    
    // Update the actual after crosscheck
    if (!super.panel.OKClicked())
      return false;
    
    return true;
  }
  
  // Check for errors across the panels
  public boolean crossCheck()
  {
    // Static, so this reflects the latest checkControls call.
    ErrorList finalErrorList = SpecialConnection.getErrors();
    
    if (finalErrorList != null)
    {
      // we have errors so display them
      String title = ((OCHDialog) parent).title;
      int rc = ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
                                          dev, finalErrorList, title);

      // Only Ignore lets OK proceed despite errors. Any other answer refuses OK.
      if (rc == ErrorBox.IGNORE)
      {
        // Each error is scanned, so a duplicate error is found wherever it sits in the list.
        for (int i=0; i < finalErrorList.size(); i++)
        {
          String errorKey = finalErrorList.elementAt(i).getError().key();
          if (errorKey.equals("IDS_DuplicateSpecial"))
            duplicateConnection = true;
        }
        return true;
      }
      else
        return false;
    }
    else
    {
      return true;
    }
  }
  
  public boolean isDuplicateConnection()
  {
    return duplicateConnection;
  }
}
