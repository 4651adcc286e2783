package shiva.nm.core;

/**
 * The application wishing to receive traps from some <code>Trapable</code>
 * must implement this <code>TrapCallback</code> interface.
 */
public interface TrapCallback {

    /**
     * A trap has occurred.
     * @param obj The trap object producing this event.
     * @param customRef Application defined reference.
     */
    public void trap(TrapObject obj, Object customRef);
}
