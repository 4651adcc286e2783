package shiva.nm.dialogs.controls;

/**
 * Text field that takes only the characters of its mask's alphabet, up to
 * the mask's length. Base of the IP address fields.
 */
public class MaskedTextField extends LtdTextField
{
	public MaskedTextField(int cols, int maxLength, char[] allowed)
	{
		super(cols, maxLength, allowed, true);
	}

	/** The field's text, trimmed. */
	public String getValue()
	{
		return getText().trim();
	}

	public void setValue(String value)
	{
		setText(value == null ? "" : value.trim());
	}
}
