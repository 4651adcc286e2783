/*
 * Hosts the phone-group list panel for a device in a dialog without tabs. OKClicked runs three
 * checks in a fixed order and stops at the first failure: the current panel's checkControls, then
 * crossCheck, then the panel's own OKClicked. crossCheck shows the errors reported by PGList and
 * continues only if the user chooses IGNORE.
 */
package shiva.nm.dialogs.pg;

import com.pelberel.resources.manager.ResUtil;

import java.lang.reflect.Field;

import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class PGLaunchTabHolder extends NoTabDialogPanel
{
   // NM stuff
   Device dev;

   // Tabs
   PGList pgListDialog;

  public boolean dispose()
  {
     // The child panel is disposed before the loop below nulls the reference to it.
     if (pgListDialog != null)
        pgListDialog.dispose();

     // The fields declared here are cleared, whatever the concrete subclass is.
     Field[] refs = PGLaunchTabHolder.class.getDeclaredFields();
     for (int i=0;i<refs.length;i++)
     {
        try
        {
           refs[i].set(this, null);
        }
        catch (Exception e)
        {
        }
     }


     return (super.dispose());

  }

   public PGLaunchTabHolder(Device device)
   {
      this.dev = device;

      this.pgListDialog = new PGList(device);
      this.addPanel( ResUtil.get("IDS_PhoneGroups"), pgListDialog );
      this.create();
   }

   public boolean OKClicked()
   {
      // check the current tab
      if( ! panel.checkControls() )
         return false;

      // check across tabs
      if( ! crossCheck() )
         return false;

      // dialog type check
      if( ! panel.OKClicked() )
         return false;

      return true;
   }

   public boolean crossCheck()
   {
      // A null error list from PGList means nothing needs showing.
      ErrorList errorList;
      int yesOrNo;
      String name = null;

      // check errors at this level
      errorList = PGList.getErrors();
      if( errorList != null )
      {
         name = ResUtil.get("IDS_PhoneGroups");

         yesOrNo = ErrorBox.ShowErrors(
                                  DialogUtil.getApplet(this),
                                  DialogUtil.getFrame(this),
                                  dev, errorList, name);

         // if they want to cancel..
         if(yesOrNo != ErrorBox.IGNORE)
         {
            return false;
         }
      }

      return true;
   }

}
