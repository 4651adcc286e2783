package shiva.nm.dialogs.controls;

/**
 * Field for a broadcast address: any dotted quad but 0.0.0.0.
 */
public class IPBroadcastField extends IPAddressField
{
	public IPBroadcastField(int cols)
	{
		super(cols, false);
	}

	public IPBroadcastField(int cols, boolean mandatory)
	{
		super(cols, mandatory);
	}

	protected boolean isValidAddress(long address)
	{
		return address > 0;
	}
}
