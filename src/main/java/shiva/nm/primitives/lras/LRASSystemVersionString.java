package shiva.nm.primitives.lras;

import shiva.nm.primitives.SystemVersion;

/**
 * A device version as the device reports it: either text ("5.2.0") or raw bytes, one number per
 * byte ({5, 2, 0} is shown as "5.2.0").
 */
public class LRASSystemVersionString extends SystemVersion
{
    public LRASSystemVersionString()
    {
        this((String)null);
    }

    public LRASSystemVersionString(String v)
    {
        super(v);
    }

    public LRASSystemVersionString(byte[] raw)
    {
        this(raw == null ? null : new String(raw, 0, raw.length, java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    protected boolean parse(String text)
    {
        if (text.length() == 0 || isText(text))
            return super.parse(text);
        // raw bytes: one number per byte, trailing zero bytes dropped past the third
        int n = text.length();
        while (n > 3 && text.charAt(n - 1) == 0)
            n--;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < n; i++)
        {
            if (i > 0)
                sb.append('.');
            sb.append(text.charAt(i) & 0xFF);
        }
        value = sb.toString();
        return true;
    }

    private static boolean isText(String s)
    {
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c < ' ' || c > '~')
                return false;
        }
        return true;
    }
}
