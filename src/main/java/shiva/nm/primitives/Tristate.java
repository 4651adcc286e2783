package shiva.nm.primitives;

/**
 * Something that can be "undecided": a value that differs across the devices edited together,
 * or a control showing such a value.
 */
public interface Tristate
{
    public void setTristate(boolean set);

    public boolean isTristate();
}
