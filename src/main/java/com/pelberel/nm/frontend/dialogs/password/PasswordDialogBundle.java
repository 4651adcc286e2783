/*
 * Holds the English strings that the password dialogs and plugins fetch by key through ResUtil,
 * once a plugin has registered this bundle by its class name. IDS_ keys hold display text and IDR_
 * keys hold image paths or file names. A {0} in a value is the slot for an argument, such as the
 * device name that SetPasswordDialog passes with IDS_CHANGEPASSWORD_SINGLE.
 */
package com.pelberel.nm.frontend.dialogs.password;

import java.util.ListResourceBundle;

/**
 * Keys must match the strings used in the ResUtil.get calls exactly, including case, as in
 * IDS_Settings.
 */
public class PasswordDialogBundle
extends ListResourceBundle {
/**
 * Returns the shared static table itself, from which ListResourceBundle builds its key lookup.
 */
public Object[][] getContents() {
 return contents;
 }static final Object[][] contents = {
    {"IDS_SETPASSWORDICONLABEL", "Set Password"},
    {"IDS_CHECKPASSWORDICONLABEL", "Enter Password"},
    {"IDS_OK", "OK"},
    {"IDS_YES", "Yes"},
    {"IDS_NO", "No"},
    {"IDS_CANCEL", "Cancel"},
    {"IDS_HELP", "Help"},
    {"IDS_ABORT", "Abort"},
    {"IDS_RETRY", "Retry"},
    {"IDS_DETACH", "Detach"},
    {"IDS_IGNORE", "Ignore"},
    {"IDS_DISMISS", "Dismiss"},
    {"IDS_CLOSE", "Close"},
    {"IDS_Settings", "Settings"},
    {"IDR_GIFS_PATH","gifs/"},
    {"IDR_IPFILTERGIF","ipfilter.gif"}, 
    {"IDS_ERROR","Error"},
    {"IDS_PASSWORD","Password"},

    // set password dialog
    {"IDS_PASSWORDLABEL", "Password :"},
    {"IDS_CURRENTPASSWORD", "Current Password :"},
    {"IDS_NEWPASSWORD", "New Password :"},
    {"IDS_CONFIRMPASSWORD", "Confirm Password :"},
    
    {"IDS_ENTERPASSWORD", "Enter Administrator Password"},
    {"IDS_ENTERPASSWORDFORMAT", "Enter Administrator Password for {0}"},
    {"IDS_CHANGEPASSWORD_SINGLE", "Change Administrator Password for {0}"},
    {"IDS_CHANGEPASSWORD_MULTI", 
     "Change Administrator Password for selected devices"},
    {"IDS_PASSWORDINCORRECT", "Password was incorrect"},
    {"IDS_PASSWORDMISMATCH", 
     "The new password does not match the confirmation field"},

    {"IDS_SETPASSFAILURE", "Current password was incorrect"},
    {"IDS_SETFAILURE", "Could not change password on all the selected devices. Either one or more of the passwords you entered is incorrect or some of the devices doe not respond."}, 
    {"IDS_SETFAILURE_SINGLE", "Could not change  password on the selected device. Either the password you entered is incorrect or the device does not respond."}, 
    {"IDS_ENTERCORRECTPASSWORD","Enter correct password for %1"},
};
}
