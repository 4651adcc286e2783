package shiva.nm.primitives;

/**
 * One entry of a string table: the key is the file/wire value, the map the text shown.
 */
public class StringMap
{
    protected String key;
    protected String map;

    public StringMap(String key, String map)
    {
        this.key = key;
        this.map = (map == null) ? key : map;
    }

    public String key()
    {
        return key;
    }

    public String map()
    {
        return map;
    }

    /** The text shown, so a StringMap can be put straight into a list or combo. */
    public String toString()
    {
        return map;
    }
}
