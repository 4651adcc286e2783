package shiva.nm.device.discovery;

/**
 * The kind of a device, by the type number it reports (DeviceInfo
 * DeviceType, [DeviceTypeInfo] DeviceType of its configuration file).
 */
public class DeviceType
{
	/** {type numbers..., name} */
	static final Object[][] NAMES = {
		{new int[] {20}, "Remote Access Router"},
		{new int[] {21}, "Remote Access Router TR"},
		{new int[] {22}, "Access Switch"},
		{new int[] {23}, "Access Switch TR"},
		{new int[] {24}, "Access Switch II"},
		{new int[] {28}, "Access Switch II TR"},
		{new int[] {34}, "Access Switch BRI"},
		{new int[] {30}, "D56"},
		{new int[] {31}, "XP16"},
		{new int[] {32}, "VPAC"},
		{new int[] {33}, "VPAC TR"},
	};

	protected int type;
	protected String hwRevision;

	public DeviceType(int type)
	{
		this(type, null);
	}

	public DeviceType(int type, String hwRevision)
	{
		this.type = type;
		this.hwRevision = hwRevision;
	}

	public int getType()
	{
		return type;
	}

	public String getHWRevision()
	{
		return hwRevision;
	}

	/** @return the name of the kind, "Type n" when unknown */
	public String toString()
	{
		for (int i = 0; i < NAMES.length; i++) {
			int[] t = (int[])NAMES[i][0];
			for (int k = 0; k < t.length; k++)
				if (t[k] == type)
					return (String)NAMES[i][1];
		}
		return "Type " + type;
	}

	public boolean equals(Object o)
	{
		return o instanceof DeviceType && ((DeviceType)o).type == type;
	}

	public int hashCode()
	{
		return type;
	}
}
