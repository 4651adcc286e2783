package shiva.nm.primitives;

/**
 * Base of every configuration and statistics value.
 *
 * A primitive holds a value and four flags:
 * - assigned: the value was read from the file/device or set; an unassigned value writes as ""
 *   and its line is left out of the file;
 * - modified: setValue changed the value since the flag was last cleared (init never sets it);
 * - tristate: the value differs across the devices edited together (combine); a control
 *   shows it undecided and leaves it alone;
 * - inStar: the value is the wildcard "*" (for kinds whose text cannot be "*" otherwise).
 *
 * init(String) parses the file/wire text and toString() gives it back.
 */
public abstract class Primitive implements Tristate, Cloneable
{
    public static final String STAR = "*";

    protected boolean assigned = false;
    protected boolean modified = false;
    protected boolean tristate = false;
    protected boolean inStar = false;

    /**
     * Sets the value from its file/wire text. null (or text that does not parse) leaves the
     * primitive unassigned. Clears tristate; the modified flag is left as it is.
     */
    public void init(String text)
    {
        tristate = false;
        inStar = false;
        assigned = (text != null) && parse(text);
        if (!assigned && text != null && text.trim().equals(STAR))
        {
            // a value that cannot hold "*" itself holds the wildcard
            inStar = true;
            assigned = true;
        }
    }

    /**
     * Stores the value the text gives. Returns false (value unchanged) when the text does not
     * hold a value of this kind.
     */
    protected abstract boolean parse(String text);

    /** The value as file/wire text, without the flags. */
    protected abstract String valueText();

    /** The file/wire text: "" when unassigned, "*" in star. */
    public String toString()
    {
        if (!assigned)
            return "";
        if (inStar)
            return STAR;
        return valueText();
    }

    /** The file text, same as toString(). */
    public String toFileString()
    {
        return toString();
    }

    /** The text the default value has; null means the default is "unassigned". */
    public String getDefaultText()
    {
        return null;
    }

    /** Back to the default value (unassigned when there is none). */
    public void setDefault()
    {
        String old = toString();
        init(getDefaultText());
        if (!old.equals(toString()))
            modified = true;
    }

    /** Whether the text is a valid value for this primitive (limits included). */
    public boolean isValid(String text)
    {
        return true;
    }

    /** Whether the current value is valid; an unassigned value is. */
    public boolean isValid()
    {
        return !assigned || inStar || isValid(valueText());
    }

    /**
     * Marks the value as changed when it was unassigned or differs from the old text, and
     * clears tristate and star: called by every setValue.
     */
    protected void changed(boolean differs)
    {
        if (differs || !assigned || inStar)
            modified = true;
        assigned = true;
        tristate = false;
        inStar = false;
    }

    public boolean isAssigned()
    {
        return assigned;
    }

    public void setAssigned(boolean set)
    {
        assigned = set;
    }

    public boolean isModified()
    {
        return modified;
    }

    public void setModified(boolean set)
    {
        modified = set;
    }

    public boolean isTristate()
    {
        return tristate;
    }

    public void setTristate(boolean set)
    {
        tristate = set;
    }

    public boolean isInStar()
    {
        return inStar;
    }

    public void setInStar(boolean set)
    {
        inStar = set;
        if (set)
            assigned = true;
    }

    /** Same assigned state and same text. */
    public boolean sameValue(Primitive other)
    {
        if (other == null)
            return false;
        if (assigned != other.assigned)
            return false;
        return toString().equals(other.toString());
    }

    /** Whether the file text equals s. */
    public boolean equals(String s)
    {
        return s != null && toString().equals(s);
    }

    /**
     * Combines this value with the same value of another device: when they differ (or the other
     * is already mixed) this becomes tristate. The value itself stays.
     */
    public void combine(Primitive other)
    {
        if (other == null)
            return;
        if (other.tristate || !sameValue(other))
            tristate = true;
    }

    /**
     * Takes the value of src (same kind). modified is set when the value changes; tristate
     * is taken from src.
     */
    public void assign(Primitive src)
    {
        if (src == null)
            return;
        boolean differs = !sameValue(src);
        init(src.assigned ? src.toString() : null);
        if (differs)
            modified = true;
        tristate = src.tristate;
    }

    /** A copy with the same value and flags. */
    public Primitive copy()
    {
        return (Primitive)clone();
    }

    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }
}
