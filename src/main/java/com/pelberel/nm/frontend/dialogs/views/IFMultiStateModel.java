/*
 * Contract a ControllerThread uses to borrow work objects one at a time, return them and read or
 * set their state.
 */
package com.pelberel.nm.frontend.dialogs.views;

public interface IFMultiStateModel
{
    public int getState(Object lockable);
    public void setState(Object lockable, int state);
    public Object lockFree( ControllerThread thread );
    public void unlock( ControllerThread thread, Object lockable);
}
