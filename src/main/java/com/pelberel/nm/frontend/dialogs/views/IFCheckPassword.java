/*
 * Checks a device's password and returns one of the result codes declared here.
 */
package com.pelberel.nm.frontend.dialogs.views;

import shiva.nm.device.Device;

public interface IFCheckPassword 
{
    final int NOT_CHECKED_YET = 1;
    final int RIGHT_PASSWORD  = 2;
    final int WRONG_PASSWORD  = 3;
    final int NOT_RESPONDING  = 4;
    
    public int checkPassword( Device device );

}
