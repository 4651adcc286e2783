package shiva.nm.primitives;

/**
 * A list of text entries separated by semicolons (ACL fields "a;b;c;").
 */
public class SemiColonSepList extends CharSepList
{
    public SemiColonSepList(String text)
    {
        super(text, ";");
    }
}
