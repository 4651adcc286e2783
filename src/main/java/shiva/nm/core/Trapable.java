package shiva.nm.core;

/**
 *
 * <code>Trapable</code> specifies the methods required of any device providing
 * traps.
 *
 */
public interface Trapable {

    /**
     * Register to receive traps.
     * @param callbackArg Method to call when trap occurs.
     * @param customRef Application defined reference.
     */
    public boolean register(TrapCallback callbackArg, Object customRef);

    /**
     * @return Copy of this object.
     */
    public TrapObject copy();
}
