/*
 * Runs a device's CheckPassword action without error pop-ups. It borrows the dialog parent and
 * password cache from the model's main device so that every device in a group shares them.
 */
package com.pelberel.nm.frontend.dialogs.views;

import shiva.nm.clientaction.CheckPassword;
import shiva.nm.core.ActionObject;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;

public class MultiThreadedModelCheckPasswordAdapter implements IFCheckPassword
{
    public MultiThreadedModelCheckPasswordAdapter(MultiThreadedModel model)
    {
        this.model = model;
        // Captured once. It is null for a model built from a DeviceList, and then checkPassword
        // always returns -1.
        _mainDevice = (Device)model.getMainLockable();
    }

    public int checkPassword( final Device d )
    {
        // The prompt is shown only for a device already in ERROR_PASSWORD_NEEDED. A first check of
        // a device in DEFAULT runs silently.
        _isPromptVisible = model.getState(d) == DeviceStateUpdate.ERROR_PASSWORD_NEEDED;

        // -1 is not one of the IFCheckPassword result codes.
        if (_mainDevice == null)
            return -1;

        CheckPassword mainCheckPassword = (CheckPassword)_mainDevice.get( "CheckPassword" );
        CheckPassword devCheckPassword  = (CheckPassword)d.get( "CheckPassword" );

        // A device without a CheckPassword action is skipped the same way.
        if (devCheckPassword == null)
            return -1;

        // When the device shares the main device's action, a silent check saves the dialog parent
        // and cache, and a prompting check puts them back.
        if (mainCheckPassword == devCheckPassword)
        {
            if (!_isPromptVisible)
            {
                frameBackup = ((ClientObject)mainCheckPassword).get("DialogParent");
                cacheBackup = ((ClientObject)mainCheckPassword).get("PasswordCache");
            } else {
                ((ClientObject)devCheckPassword).set("DialogParent",frameBackup);
                ((ClientObject)devCheckPassword).set("PasswordCache",cacheBackup);
            }
        }

        // When the actions differ, the device gets the main device's dialog parent and cache
        // before running.
        if (mainCheckPassword != null &&
            devCheckPassword  != null &&
            mainCheckPassword != devCheckPassword)
        {
            ((ClientObject)devCheckPassword).set("DialogParent",((ClientObject)mainCheckPassword).get("DialogParent"));
            ((ClientObject)devCheckPassword).set("PasswordCache",((ClientObject)mainCheckPassword).get("PasswordCache"));
        }

        // Notification and prompt are changed only for this apply. The finally block sets both
        // back to true, even if apply throws.
        devCheckPassword.setNotifyError(false);
        devCheckPassword.setPasswordPrompt(_isPromptVisible);

        try
        {
            // Success maps to RIGHT_PASSWORD. Otherwise the action's own error code is passed
            // through unchanged.
            if (((ActionObject)devCheckPassword).apply())
                return IFCheckPassword.RIGHT_PASSWORD;
            else
                return devCheckPassword.getErrorCode() ;

        } finally {
            devCheckPassword.setNotifyError(true);
            devCheckPassword.setPasswordPrompt(true);
        }
    }

    private Object frameBackup;
    private Object cacheBackup;
    private MultiThreadedModel model;
    private Device _mainDevice;
	private boolean		_isPromptVisible = true;
}
