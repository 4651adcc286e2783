/*
 * Holds a token ring number as text of at most three characters, with its own check of the
 * hexadecimal value.
 */
package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConString;

/**
 * A token ring number: 1 to 3 hexadecimal digits (001..FFF). Empty text is valid (unset).
 */
public class RingNumber extends ConString
{
    public RingNumber()
    {
        this(null);
    }

    public RingNumber(String v)
    {
        super(v, 0, 3);
    }

    /**
     * Null fails and blank text passes; otherwise every trimmed character must be a hex digit and
     * the value nonzero, so "0A3" passes (10*16+3 = 163) while "000" and "G1" fail.
     */
    public boolean isValid(String text)
    {
        if (text == null)
            return false;
        String t = text.trim();
        if (t.length() == 0)
            return true;
        // Rejecting longer text before the loop keeps n at most FFF (4095).
        if (t.length() > 3)
            return false;
        int n = 0;
        for (int i = 0; i < t.length(); i++)
        {
            int d = Character.digit(t.charAt(i), 16);
            if (d < 0)
                return false;
            n = n * 16 + d;
        }
        return n >= 1;
    }
}
