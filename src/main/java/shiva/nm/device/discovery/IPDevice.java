package shiva.nm.device.discovery;

import shiva.nm.device.D566p0Device;
import shiva.nm.device.D56Device;
import shiva.nm.device.Device;
import shiva.nm.device.LR4p5p4Device;
import shiva.nm.device.LR5p0Device;
import shiva.nm.device.LRAS4p5p7Device;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.device.VPAC5p5Device;
import shiva.nm.primitives.lras.LRASSystemVersionString;

/**
 * A device found on the network: name, kind, IP address ("-" when it has
 * none yet), MAC address and image version (raw bytes, one number each)
 * and hardware revision. getDevice() opens the live Device of its kind.
 */
public class IPDevice extends DiscoveredDevice
{
	protected String ipAddress;
	protected byte[] macAddress;
	protected byte[] version;
	protected String hwRevision;

	public IPDevice(String name, DeviceType deviceType, String ipAddress, byte[] macAddress, byte[] version,
		String hwRevision)
	{
		super(name, deviceType);
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		this.version = version;
		this.hwRevision = hwRevision;
	}

	public String getIPAddress()
	{
		return ipAddress;
	}

	/** @return the MAC address in hex, null when unknown */
	public String getMACAddress()
	{
		return macAddress == null ? null : byteToHex(macAddress);
	}

	/** @return the image version bytes in hex, null when unknown */
	public String getVersion()
	{
		return version == null ? null : byteToHex(version);
	}

	/** @return the image version bytes (empty when unknown) */
	public byte[] getVersionByte()
	{
		return version == null ? new byte[0] : version;
	}

	public String getHWRevision()
	{
		return hwRevision;
	}

	/** @return the version as one number (a*10000 + b*100 + c), 0 when unknown */
	int versionNumber()
	{
		return version == null ? 0 : new LRASSystemVersionString(version).toInt();
	}

	/** @return the class of live Device for this kind and version, null when none */
	protected Class deviceClass()
	{
		int t = deviceType == null ? -1 : deviceType.getType();
		int v = versionNumber();
		switch (t) {
		case 22: case 23: case 24: case 28: case 34:
			return v >= 50200 ? LRAS5p2Device.class : LRAS4p5p7Device.class;
		case 20: case 21:
			return v >= 50000 ? LR5p0Device.class : LR4p5p4Device.class;
		case 30: case 31:
			return v >= 60000 ? D566p0Device.class : D56Device.class;
		case 32: case 33:
			return VPAC5p5Device.class;
		default:
			return null;
		}
	}

	/** @return a live Device for this device (read community given), null for an unknown kind */
	public Device getDevice(String community)
	{
		Class c = deviceClass();
		String host = ipAddress;
		if (c == LRAS5p2Device.class)
			return new LRAS5p2Device(host, null, community, null);
		if (c == LRAS4p5p7Device.class)
			return new LRAS4p5p7Device(host, community, null);
		if (c == LR5p0Device.class)
			return new LR5p0Device(host, null);
		if (c == LR4p5p4Device.class)
			return new LR4p5p4Device(host, null);
		if (c == D566p0Device.class)
			return new D566p0Device(host, null, community, null);
		if (c == D56Device.class)
			return new D56Device(host, null, community, null);
		if (c == VPAC5p5Device.class)
			return new VPAC5p5Device(host, null, community, null);
		return null;
	}

	/** @return whether d is the Device class getDevice() would make */
	public boolean isOfType(Device d)
	{
		return d != null && d.getClass() == deviceClass();
	}

	/** Lower-case hex, two digits a byte. */
	public static String byteToHex(byte[] b)
	{
		StringBuffer s = new StringBuffer(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			s.append(Character.forDigit((b[i] >> 4) & 0xf, 16));
			s.append(Character.forDigit(b[i] & 0xf, 16));
		}
		return s.toString();
	}

	/** The bytes of a hex text (an odd last digit is dropped); null when it is not hex. */
	public static byte[] hexToByte(String s)
	{
		if (s == null)
			return null;
		try {
			byte[] b = new byte[s.length() / 2];
			for (int i = 0; i < b.length; i++)
				b[i] = (byte)Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
			return b;
		}
		catch (NumberFormatException e) {
			return null;
		}
	}

	public String toString()
	{
		return getName() + " (" + ipAddress + ")";
	}
}
