package shiva.nm.device.files;

/**
 * The device type numbers (as DeviceInfo's DeviceType) of a file device
 * class: the Ethernet and the Token Ring model, -1 for none.
 */
public class SAPAndFWType
{
	protected int ethernet;
	protected int tokenRing;

	public SAPAndFWType(int ethernet, int tokenRing)
	{
		this.ethernet = ethernet;
		this.tokenRing = tokenRing;
	}

	public int getEthernetSAPType()
	{
		return ethernet;
	}

	public int getTokenRingSAPType()
	{
		return tokenRing;
	}
}
