package shiva.nm.core;

import java.util.Date;
import java.util.Vector;

/**
 * <code>TrapObject</code> sends notifications to the registered
 * <code>callback</code>s.
 *
 */
public abstract class TrapObject extends ClientObject implements Trapable, Cloneable {

    protected Trapable container;
    protected long time;
    
    // stores the registered callbacks
    protected Vector callbacks = new Vector();

    /**
        * Construct a <code>TrapObject</code>.
        * @param t The trapable that allowed to deliver the trap.
        */
    public TrapObject(Trapable t) {
        container = t;
    }

    public String toString() {
        return super.toString() + "\n date=" + getDate();
    }

    /**
     * @return time when this trap was transmitted. This is an offset from
     * January 1, 1970 GMT "i.e., to Java time".
     */
    public long getTime() {
        // Stays 0 until doCallbacks runs. It is then restamped on each dispatch.
        return time;
    }

    /**
     * @return date when this trap was transmitted.
     */
    public Date getDate() {
        return new Date(time);
    }


    //
    // implement Trapable
    //
    
    public boolean register(TrapCallback callback, Object customRef) {
        // The local entry is kept even if the container refuses. The result reported is the
        // container's.
        callbacks.addElement(new CallbackInfo(callback, customRef));
        return container.register(callback, customRef);
    }

    CallbackInfo find(TrapCallback callback, Object customRef) {
        for (int i=0; i<callbacks.size(); i++) {
            CallbackInfo info = (CallbackInfo)callbacks.elementAt(i);
            // Compares with ==, so an equal but distinct callback or reference does not match.
            if ((info.callback == callback) && (info.customRef == customRef))
                return info;
        }
        return null;
    }

    public boolean cancel(TrapCallback callback, Object customRef) {
        CallbackInfo info = find(callback, customRef);

        if (info != null) {
            // Only the local entry is removed. The container is not told about the cancel.
            return callbacks.removeElement(info);
        }
        return false;
    }

    public void doCallbacks() {
        // Stamped before the callbacks run, so callbacks see this dispatch's time.
        time = System.currentTimeMillis();
        for (int i=0; i<callbacks.size(); i++) {
            CallbackInfo info = (CallbackInfo)callbacks.elementAt(i);
            info.callback.trap(this, info.customRef);
        }
    }

    public synchronized TrapObject copy() {
        return container.copy();
    }

    //
    // Implement Cloneable
    //

    public Object clone() {
        return super.clone();
    }

    public Object clone(Trapable t) {

        TrapObject newTrap = (TrapObject) clone();

        // Only the container is repointed. Everything else is as clone() returned it.
        newTrap.container = t;
        
        return newTrap;
    }
    
    public boolean dispose() {
        super.dispose();
        
        // dispose the container as well
        if(container instanceof Disposable)
            ((Disposable)container).dispose();
        
        // register and copy both use container, so neither works after dispose.
        container = null;
        
        return true;
    }
}
