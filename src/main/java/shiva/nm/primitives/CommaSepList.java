package shiva.nm.primitives;

/**
 * A list of text entries separated by commas.
 */
public class CommaSepList extends CharSepList
{
    public CommaSepList(String text)
    {
        super(text, ",");
    }
}
