package shiva.nm.primitives;

/**
 * A text value with a minimum and maximum length. The file text is the text itself
 * (surrounding blanks dropped).
 */
public class ConString extends Primitive
{
    protected String value = "";
    protected int minLen;
    protected int maxLen;

    public ConString()
    {
        this(null, 0, Integer.MAX_VALUE);
    }

    /** v null leaves the value unassigned. */
    public ConString(String v)
    {
        this(v, 0, Integer.MAX_VALUE);
    }

    public ConString(String v, int minLen, int maxLen)
    {
        this.minLen = minLen;
        this.maxLen = maxLen;
        init(v);
    }

    protected boolean parse(String text)
    {
        value = text.trim();
        return true;
    }

    protected String valueText()
    {
        return value;
    }

    /** The text ("" when unassigned). */
    public String getValue()
    {
        return assigned ? value : "";
    }

    /** null (no text chosen, as a tristate combo gives) leaves the value as it is, mixed or not. */
    public void setValue(String v)
    {
        if (v == null)
            return;
        changed(!v.equals(value));
        value = v;
    }

    /** Limits of the text's length. */
    public IntLimits getLimits()
    {
        return new IntLimits(minLen, maxLen);
    }

    public int getMinLength()
    {
        return minLen;
    }

    public int getMaxLength()
    {
        return maxLen;
    }

    /** Length within the limits. */
    public boolean isValid(String text)
    {
        if (text == null)
            return false;
        return text.length() >= minLen && text.length() <= maxLen;
    }
}
