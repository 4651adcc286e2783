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

	/** allowEmpty: the field is optional, its empty text is valid. */
	public IPBroadcastField(int cols, boolean allowEmpty)
	{
		super(cols, !allowEmpty);
	}

	protected boolean isValidAddress(long address)
	{
		return address > 0;
	}
}
