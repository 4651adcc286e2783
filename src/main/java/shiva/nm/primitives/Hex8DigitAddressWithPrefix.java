package shiva.nm.primitives;

/**
 * A hexadecimal number of at most 8 digits, written with a "0x" prefix and 8 digits
 * ("1A" is written "0x0000001A").
 */
public class Hex8DigitAddressWithPrefix extends HexAddress
{
    public Hex8DigitAddressWithPrefix()
    {
        this(null);
    }

    public Hex8DigitAddressWithPrefix(String v)
    {
        super(v, 8, "0x00000000");
    }

    protected String valueText()
    {
        String t = trimAndRemovePrefix(value);
        if (t.length() == 0 || t.length() > 8 || !isValid(t))
            return value;
        while (t.length() < 8)
            t = "0" + t;
        return "0x" + t.toUpperCase();
    }
}
