/*
 * Defines one IP filter rule as table-valued fields plus host, address, mask and port values,
 * checks one combination of them and defines when two rules are equal. Each table field comes from
 * FRInterface.table with a first-column key as default, for example Permission starts at PermitIn
 * and Protocol at any.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPNetMask;

/**
 * One element (rule) of an IP filter: permission, the address compared
 * (source or destination) and how, the protocol and the port compared.
 */
public class IPFilterElement extends ConfigObject
{
	static final String[][] PERMISSIONS = {
		{"PermitIn", "Permit In"}, {"PermitOut", "Permit Out"}, {"DenyIn", "Deny In"}, {"DenyOut", "Deny Out"},
		{"Log", "Enable Logging"}, {"NoLog", "Disable Logging"},
	};
	static final String[][] IDENTS = {{"Src", "Source"}, {"Dst", "Destination"}};
	/**
	 * In each table the first column is the stored key and the second the text shown.
	 */
	static final String[][] ADDRESS_COMPARE = {{"=", "="}, {"<>", "<>"}};
	/** keys compared by the dialogs: "Host", "Address Mask" */
	static final String[][] ADDRESS_TYPES = {
		{"Any", "Any"}, {"Host", "Host Name"}, {"Address Mask", "Address / Mask (optional)"},
	};
	static final String[][] PROTOCOLS = {{"any", "Any"}, {"tcp", "TCP"}, {"udp", "UDP"}, {"icmp", "ICMP"}};
	static final String[][] PORT_COMPARE = {
		{"any", "Any"}, {"=", "="}, {"<>", "<>"}, {">=", ">="}, {"<=", "<="},
	};

	public IPFilterElement(DeviceObject container)
	{
		super(container);
		addParam("Permission", FRInterface.table(PERMISSIONS, "PermitIn"));
		addParam("AddressIdent", FRInterface.table(IDENTS, "Src"));
		addParam("AddressCompare", FRInterface.table(ADDRESS_COMPARE, "="));
		addParam("AddressType", FRInterface.table(ADDRESS_TYPES, "Any"));
		addParam("Host", new ConString(null, 0, 64));
		addParam("IPAddress", new IPAddress(null));
		addParam("NetMask", new IPNetMask(null));
		addParam("Protocol", FRInterface.table(PROTOCOLS, "any"));
		addParam("PortCompare", FRInterface.table(PORT_COMPARE, "any"));
		addParam("PortNumber", new ConInt(null, 0, 65535));
	}

	public IPFilterElement()
	{
		this(null);
	}

	/** "<>" compares only a host or an address mask: IDS_ADDRESS_TYPE_COMBO. */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		String type = ConfigUtil.text(this, "AddressType");
		// Only the not-equal compare is restricted: with AddressType Any it is reported, with Host
		// or Address Mask (case ignored) it passes; = is accepted with any type.
		if ("<>".equals(ConfigUtil.text(this, "AddressCompare"))
				&& !type.equalsIgnoreCase("Host") && !type.equalsIgnoreCase("Address Mask"))
			ConfigUtil.add(l, "IDS_ADDRESS_TYPE_COMBO");
		return ConfigUtil.result(l);
	}

	/** The same rule: every field the same. */
	public boolean isSameEntry(ConfigObject e)
	{
		// Two rules match only when they are of the same class and sameValues finds every
		// parameter equal, so rules that differ in nothing but the port number stay distinct.
		return e != null && e.getClass() == getClass() && sameValues(e);
	}
}
