/*
 * Supplies the English texts and icon file names used by the check-state dialog.
 */
package com.pelberel.nm.frontend.dialogs.views.checkstate;

import java.util.ListResourceBundle;

public class CheckStateViewBundle extends ListResourceBundle {

  /**
   * CheckStateView looks these keys up through ResUtil, and the three icon entries name image
   * files that its static block loads.
   */
  static final Object[][] contents = {
  	{"CHKSTATE_AUTH_FAILED", "Authentication Failed..."},
  	{"CHKSTATE_PWD_NEEDED", "Password Needed..."},
	{"IDS_CheckStateProceed", "Continue"},
	{"IDS_CheckStateProceedTitle", "Select a Subset to Continue"},
        {"IDS_CheckStateViewTitle", "Checking state"},
	{"IDS_MultiCheckStateViewTitle", "Checking states"},
  	{"IDS_CheckState_GreenIcon", "glight.gif"},
  	{"IDS_CheckState_YellowIcon", "olight.gif"},
  	{"IDS_CheckState_RedIcon", "rlight.gif"},
  };


  public CheckStateViewBundle() {}

  public Object[][] getContents() {
    return contents;
  }

}
