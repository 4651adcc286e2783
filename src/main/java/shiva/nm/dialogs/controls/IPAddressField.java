package shiva.nm.dialogs.controls;

import java.util.StringTokenizer;

/**
 * Field for a dotted quad IP address. A mandatory field is invalid when
 * empty; an optional one accepts the empty text.
 */
public class IPAddressField extends MaskedTextField
{
	protected boolean mandatory;

	public IPAddressField(int cols)
	{
		this(cols, false);
	}

	public IPAddressField(int cols, boolean mandatory)
	{
		super(cols, 15, IP_DIGITS);
		this.mandatory = mandatory;
	}

	/** The address as a 32 bit number, or -1 when text is not a dotted quad of 0..255. */
	public static long parse(String text)
	{
		if (text == null)
			return -1;
		text = text.trim();
		if (text.length() == 0 || text.startsWith(".") || text.endsWith(".") || text.indexOf("..") >= 0)
			return -1;
		StringTokenizer tok = new StringTokenizer(text, ".");
		if (tok.countTokens() != 4)
			return -1;
		long value = 0;
		while (tok.hasMoreTokens())
		{
			String part = tok.nextToken();
			if (part.length() > 3)
				return -1;
			for (int i = 0; i < part.length(); i++)
				if (!Character.isDigit(part.charAt(i)))
					return -1;
			int n = Integer.parseInt(part);
			if (n > 255)
				return -1;
			value = (value << 8) | n;
		}
		return value;
	}

	/** The text's validity (not AWT's layout validity). */
	public boolean isValid()
	{
		String text = getValue();
		if (text.length() == 0)
			return !mandatory;
		return isValidAddress(parse(text));
	}

	/** Rule for a parsed, non-empty address; subclasses narrow it. */
	protected boolean isValidAddress(long address)
	{
		return address >= 0;
	}
}
