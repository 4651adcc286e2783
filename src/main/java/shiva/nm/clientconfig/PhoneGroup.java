/*
 * Describes one phone group as named parameters: which calls it takes, what those calls may do,
 * nested protocol objects, lists of numbers, pools and WAN lines, and modem settings whose rate
 * and flow choices come from Serial tables. The overridden get supplies a modem file name when
 * ShortModemFile has none assigned, so callers reading that parameter get a name.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.LRASCallTypes;
import shiva.nm.primitives.lras.LRASTagIDs;
import shiva.nm.primitives.lras.PhoneGroupModem;
import shiva.nm.primitives.lras.PhoneGroupNumber;

/**
 * A phone group: the calls (numbers, lines, call type) it answers, what
 * they may do (data links, protocols, LAN to LAN), its pools and modem.
 */
public class PhoneGroup extends ConfigObject
{
	public PhoneGroup(DeviceObject container)
	{
		super(container);
		addParam("Number", new PhoneGroupNumber());
		addParam("PhoneGroupName", new ConString(null, 0, 32));
		addParam("Enabled", new Bool((String)null));
		addParam("CallType", new LRASCallTypes());
		addParam("IgnoreSwitchCallType", new Bool((String)null));
		addParam("ToneDialing", new Bool((String)null));
		addParam("TagID", new LRASTagIDs());
		addParam("AutoShellDelay", new ConInt(null, 0, 255));
		// Nested objects such as the data link and protocol permissions get the raw container,
		// while the lists below get its listable form through ConfigUtil.listable.
		addParam("DataLink", new PhoneGroupDataLink(container));
		addParam("LanToLanOriginate", new Bool((String)null));
		addParam("LanToLanAnswer", new Bool((String)null));
		addParam("VirtualDialin", new Bool((String)null));
		addParam("VirtualLanToLan", new Bool((String)null));
		addParam("PPPBACPEnabled", new Bool((String)null));
		addParam("PPPCompressionMicrosoft", new Bool((String)null));
		addParam("IP", new PhoneGroupIP(container));
		addParam("IPX", new PhoneGroupIPX(container));
		addParam("AT", new PhoneGroupAT(container));
		addParam("NetBEUI", new PhoneGroupNetBEUI(container));
		addParam("PhoneNumber", new PhoneGroupPhoneNumbers(ConfigUtil.listable(container)));
		// InPools and OutPools are separate PhoneGroupPools instances, each holding its own
		// entries.
		addParam("InPools", new PhoneGroupPools(ConfigUtil.listable(container)));
		addParam("OutPools", new PhoneGroupPools(ConfigUtil.listable(container)));
		addParam("DialBackPool", new ConString(null, 0, 32));
		addParam("WANInterface", new PhoneGroupWANInterfaces(ConfigUtil.listable(container)));
		addParam("ModemName", new PhoneGroupModem());
		addParam("ShortModemFile", new ConString((String)null));
		addParam("LongModemFile", new ConString((String)null));
		addParam("Rate", new ConStringTable(Serial.RATES, null));
		addParam("Flow", new ConStringTable(Serial.FLOWS, null));
		addParam("InitString", new ConString(null, 0, 64));
		addParam("AnswerInit", new ConString(null, 0, 64));
		addParam("InitString56K", new ConString(null, 0, 64));
		addParam("AnswerInit56K", new ConString(null, 0, 64));
	}

	public PhoneGroup()
	{
		this(null);
	}

	/** A group whose file names no modem database has the one the dialogs read, modems.snm. */
	public Object get(String ident)
	{
		// The stored parameter is fetched first; only ShortModemFile with no assigned value is
		// replaced, every other ident returns what super.get gave.
		Object o = super.get(ident);
		// The replacement is a new ConString built on each call and never stored, so the parameter
		// itself stays unassigned.
		if (ident.equals("ShortModemFile") && !((ConString)o).isAssigned())
			return new ConString("modems.snm");
		return o;
	}
}
