/*
 * Immutable pair of a lockable object and a state key, sent to observers when the model changes.
 */
package com.pelberel.nm.frontend.dialogs.views;

public abstract class StateUpdate
{
    /**
     * State every lockable has before any work is done. It is also returned for unknown objects.
     */
    public static final int DEFAULT = -1;
    
    private Object lockable;
    private int    state;
    
    public StateUpdate( Object lockable, int stateKey )
    {
        this.lockable = lockable;
        this.state    = stateKey;
    }
    
    public Object getLockable()
    {
        return lockable;
    }
    
    public int getStateUpdate()
    {
        return state;
    }
}
