/*
 * Puts the general, permissions and IP-filter tabs for one user into a tabbed panel. Confirming
 * runs in three stages: every panel's checkControls, then a cross-check of the errors the tabs
 * recorded, then every panel's OKClicked. The first failing step stops the rest and returns false.
 * Cancel is passed to each panel in order and also stops at the first refusal.
 */
package com.pelberel.nm.frontend.dialogs.userlist;

import com.pelberel.resources.manager.ResUtil;

import java.util.Enumeration;

import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;

class UserEditTabDialogPanel extends TabDialogPanel
{

  private UserGeneralTab general;
  private UserPermissionsTab permissions;
  private UserIPFiltersTab filters;
  private UserList userList;
  private User user;
  private Device device;

   public UserEditTabDialogPanel(Device d, UserList uList, User u)
   {

     device=d;
     userList = uList;
     user = u;

     // The general and permissions tabs share the list and the user. The device is also kept here
     // for the error box in crossCheck.
     general = new UserGeneralTab(uList, u);
     permissions = new UserPermissionsTab(uList, u);
     filters = new UserIPFiltersTab(d, u);

     addPanel(ResUtil.get(UserGeneralTab.title),general);
     addPanel(ResUtil.get(UserPermissionsTab.title),permissions);
     addPanel(ResUtil.get(UserIPFiltersTab.title),filters);

     CreateControls();

     InitialisePanels();
   }

   public boolean OKClicked() 
   {

     Enumeration panelEnum = panels.elements();
     // check individual panels
     while (panelEnum.hasMoreElements())
     {
       DialogPanel panel = (DialogPanel) panelEnum.nextElement();
       // Every panel's checkControls must run before crossCheck, because UserGeneralTab records
       // the error list that crossCheck reads while it runs.
       if ( !panel.checkControls() )
         return(false);
     }

     // now do a composite check
     if ( !crossCheck()) return(false);

     // A new enumeration is needed because the first one is used up.
     Enumeration enum2 = panels.elements();
     while (enum2.hasMoreElements())
     {
       DialogPanel panel = (DialogPanel) enum2.nextElement();
       if ( !panel.OKClicked() )
         return(false);
     }
     
     return(true);

   }

   public boolean CancelClicked() 
   {

     Enumeration panelEnum = panels.elements();
     // Call Cancel for each panel
     while (panelEnum.hasMoreElements())
     {
       DialogPanel panel = (DialogPanel) panelEnum.nextElement();
       if ( !panel.CancelClicked() )
         return(false);
     }

     return(true);

   }


   private boolean crossCheck() {


    // The three tabs' error lists are merged; the filter tab's list comes from a static method. A
    // null merged list is treated as nothing to report.
    ErrorList list[]= { general.getErrors(), permissions.getErrors(), UserIPFiltersTab.getErrors()};
    ErrorList errors = ErrorList.newErrorList(list);

    if ( errors != null ) {
      // The title is read from the parent, so this panel must sit inside an OCHDialog.
      String title = ((OCHDialog)parent).title;
      // Only the first error's key selects a tab: IDS_DIAL_BACK_REQUIRED_INCONSISTENCE brings the
      // permissions tab forward before the dialog stays open.
      String errorForFocus = errors.elementAt(0).getError().key();
      // Ignore: the user chose to keep the entry despite the reported errors
      if ( ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), device, errors, title) != ErrorBox.IGNORE ) {
        if ( errorForFocus.equals("IDS_DIAL_BACK_REQUIRED_INCONSISTENCE") )
          selectPanel(UserPermissionsTab.title);
	return false;
      }
    }
    return true;
   }

}
