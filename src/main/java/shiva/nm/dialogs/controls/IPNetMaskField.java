package shiva.nm.dialogs.controls;

/**
 * Field for a subnet mask: a dotted quad whose one bits are contiguous from the left.
 */
public class IPNetMaskField extends IPAddressField
{
	public IPNetMaskField(int cols)
	{
		super(cols, false);
	}

	public IPNetMaskField(int cols, boolean mandatory)
	{
		super(cols, mandatory);
	}

	protected boolean isValidAddress(long address)
	{
		if (address < 0)
			return false;
		// ones then zeros: the inverted mask plus one is a power of two
		long inverted = (~address) & 0xFFFFFFFFL;
		return ((inverted + 1) & inverted) == 0;
	}
}
