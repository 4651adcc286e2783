/*
 * A long value, used for counters, read from and written as decimal text, relying on Primitive's
 * init, changed and assigned bookkeeping.
 */
package shiva.nm.primitives;

/**
 * A long value (counters). File text is decimal.
 */
public class ConLong extends Primitive
{
    protected long value;

    public ConLong()
    {
    }

    public ConLong(long v)
    {
        value = v;
        // Unlike the String constructor, which goes through init, this constructor marks the value
        // assigned directly.
        assigned = true;
    }

    /** v null leaves the value unassigned. */
    public ConLong(String v)
    {
        init(v);
    }

    protected boolean parse(String text)
    {
        try
        {
            value = Long.parseLong(text.trim());
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    protected String valueText()
    {
        return Long.toString(value);
    }

    public long getValue()
    {
        return value;
    }

    public void setValue(long v)
    {
        // changed must run before value is overwritten, because it compares against the old value.
        changed(v != value);
        value = v;
    }

    public boolean isValid(String text)
    {
        try
        {
            // Only the parse result matters here, so the stored value stays untouched.
            Long.parseLong(text.trim());
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
}
