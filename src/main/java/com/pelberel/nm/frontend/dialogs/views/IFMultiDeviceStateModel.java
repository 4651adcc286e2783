/*
 * IFMultiStateModel extended with an enumeration of the devices it manages.
 */
package com.pelberel.nm.frontend.dialogs.views;

import java.util.Enumeration;

public interface IFMultiDeviceStateModel
        extends IFMultiStateModel
{
    public int getState(Object lockable);
    public void setState(Object lockable, int state);
    public Object lockFree( ControllerThread thread );
    public void unlock( ControllerThread thread, Object lockable);
    public Enumeration devices();
}
