package shiva.nm.primitives;

/**
 * A flag held as 0/1. The file text is "1" or "0"; "yes"/"no", "on"/"off" and "true"/"false"
 * are read as well.
 */
public class Bool extends ConInt
{
    public Bool()
    {
        this((String)null);
    }

    /** "1"/"0" (or null: unassigned, false). */
    public Bool(String v)
    {
        super(null, 0, 1, 0);
        init(v);
    }

    public Bool(boolean v)
    {
        this(v ? "1" : "0");
    }

    protected Bool(String v, int def)
    {
        super(null, 0, 1, def);
        init(v);
    }

    protected boolean parse(String text)
    {
        String t = text.trim();
        if (t.equals("1") || t.equalsIgnoreCase("yes") || t.equalsIgnoreCase("on") || t.equalsIgnoreCase("true"))
            value = 1;
        else if (t.equals("0") || t.equalsIgnoreCase("no") || t.equalsIgnoreCase("off") || t.equalsIgnoreCase("false"))
            value = 0;
        else
            return false;
        return true;
    }

    /** Set, and not mixed across devices. */
    public boolean isTrue()
    {
        return value != 0 && !tristate;
    }

    public void setValue(boolean v)
    {
        setValue(v ? 1 : 0);
    }

    /** Any non-zero value is true. */
    public void setValue(int v)
    {
        super.setValue(v != 0 ? 1 : 0);
    }
}
