/*
 * Builds, once at class load, a table from each object name to its dotted object identifier, plus
 * a set of the names that are table columns, by numbering the names of two static arrays in order
 * under their group prefix. Lookups by name then go through oid and isColumn, and add can later
 * register or change an entry at run time. Both tables are static Hashtables shared by every
 * caller, so an entry added with add is seen by all later lookups and listed by names.
 */
package shiva.nm.core;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The object identifier of each statistics field, by its field name (the
 * MIB object name): MIB-II and the transmission MIBs for the standard
 * objects, the private arc PRIVATE for the device's own. A scalar's value
 * is at oid(name) + ".0", a column's at oid(name) + "." + row index.
 * Shared by the statistics objects and the stand-in device.
 */
public class MIB
{
	/** The device's private objects: PRIVATE.group.column (scalars) or PRIVATE.group.1.column (tables). */
	public static final String PRIVATE = "1.3.6.1.4.1.32473.1";

	/**
	 * Object name to dotted OID without instance suffix; names match case-sensitively, as
	 * Hashtable keys.
	 */
	protected static Hashtable oids = new Hashtable();
	/**
	 * Used as a set: a name is a column exactly when it is a key here, and the value is always
	 * Boolean.TRUE.
	 */
	protected static Hashtable tables = new Hashtable();

	/** {prefix, first column number, names...} */
	static final String[][] STANDARD = {
		{"1.3.6.1.2.1.1", "1", "sysDescr", "sysObjectID", "sysUpTime", "sysContact", "sysName", "sysLocation", "sysServices"},
		{"1.3.6.1.2.1.2", "1", "ifNumber"},
		{"1.3.6.1.2.1.2.2.1", "1", "ifIndex", "ifDescr", "ifType", "ifMtu", "ifSpeed", "ifPhysAddress", "ifAdminStatus",
			"ifOperStatus", "ifLastChange", "ifInOctets", "ifInUcastPkts", "ifInNUcastPkts", "ifInDiscards", "ifInErrors",
			"ifInUnknownProtos", "ifOutOctets", "ifOutUcastPkts", "ifOutNUcastPkts", "ifOutDiscards", "ifOutErrors",
			"ifOutQLen", "ifSpecific"},
		{"1.3.6.1.2.1.4.20.1", "1", "ipAdEntAddr", "ipAdEntIfIndex", "ipAdEntNetMask", "ipAdEntBcastAddr", "ipAdEntReasmMaxSize"},
		{"1.3.6.1.2.1.4.21.1", "1", "ipRouteDest", "ipRouteIfIndex", "ipRouteMetric1", "ipRouteMetric2", "ipRouteMetric3",
			"ipRouteMetric4", "ipRouteNextHop", "ipRouteType", "ipRouteProto", "ipRouteAge", "ipRouteMask"},
		{"1.3.6.1.2.1.10.18.6.1", "1", "dsx1LineIndex", "dsx1IfIndex", "dsx1TimeElapsed", "dsx1ValidIntervals",
			"dsx1LineType", "dsx1LineCoding", "dsx1SendCode", "dsx1CircuitIdentifier", "dsx1LoopbackConfig",
			"dsx1LineStatus", "dsx1SignalMode", "dsx1TransmitClockSource", "dsx1Fdl"},
		{"1.3.6.1.2.1.10.32.2.1", "1", "frCircuitIfIndex", "frCircuitDlci", "frCircuitState", "frCircuitReceivedFECNs",
			"frCircuitReceivedBECNs", "frCircuitSentFrames", "frCircuitSentOctets", "frCircuitReceivedFrames",
			"frCircuitReceivedOctets", "frCircuitCreationTime", "frCircuitLastTimeChange", "frCircuitCommittedBurst",
			"frCircuitExcessBurst", "frCircuitThroughput"},
	};

	/** Private groups: {group number, "table" or "scalar", names...} */
	static final String[][] PRIVATE_GROUPS = {
		{"1", "scalar", "devType", "devImageVersion", "devHardwareVersion", "devName", "devIPAddress", "devMACAddress"},
		{"2", "table", "internalSlotIndex", "internalSlotName", "internalSlotNumLines", "internalSlotType",
			"internalSlotStatus", "internalSlotCardType"},
		{"3", "table", "slSlot", "slLine", "slIfIndex", "slType", "slOperStatus", "slAdminStatus"},
		{"4", "table", "sessIdentifier", "sessUser", "sessStatus", "sessActivity", "sessConnect", "sessIdle",
			"sessIpaddr", "sessIpxNode", "sessVirtual", "sessProtocols"},
		{"5", "table", "sessLineSession", "sessLineType", "sessLineSlot", "sessLineChan", "sessLineLogSlot",
			"sessLineLogChan", "sessLinePhysPort", "sessLineIfIndex", "sessLineSpeed", "sessLinePktsIn",
			"sessLinePktsOut", "sessLineDialBackNumber"},
		{"6", "table", "dmcModemIfIndex", "dmcModemEQM", "dmcModemReceiveLevel", "dmcModemErrorCorrection",
			"dmcModemDataCompression"},
		{"7", "table", "serialLineIndex", "serialLineIfIndex", "serialLineModemName", "serialLineStatus",
			"serialLineConnSpeed", "serialLineEQM", "serialLineAGC", "serialLineErrorCorr", "serialLineDataCompr"},
		{"8", "table", "etherIndex", "etherInPackets", "etherOutPackets", "etherCollisions", "etherDefers",
			"etherAlignErrors", "etherResourceErrors", "etherOverrunErrors", "etherBadTransmits", "etherOversizeFrames",
			"etherSpurRUReadys", "etherSpurCUActives", "etherSpurUnknowns", "etherBcastDrops", "etherReceiverRestarts",
			"etherReinterrupts", "etherBufferReroutes", "etherBufferDrops", "etherDMAUnderruns", "etherMaxCollisions",
			"etherNoCarriers", "etherNoCTSs", "etherNoSQEs", "etherCRCErrors"},
		{"9", "scalar", "memTotal", "memFree", "memNvTotal", "memNvFree", "memConf", "memUsers", "memAllocations",
			"memFrees", "memAllocationFailures", "memoryTotal", "memoryFree", "flashTotal", "flashAvailable"},
		{"10", "table", "perfSystemIndex", "perfSystemValleyCpuIdle", "perfSystemValleyMemFree"},
		{"11", "scalar", "vHardware", "vHardwareRev", "vSoftwareArch", "vImage", "vPROM", "vBoot"},
		{"12", "scalar", "timeOfDay", "timeZone", "confName", "confModificationTime", "userListModificationTime",
			"tNBPDeviceSocket"},
		{"13", "table", "nwifIndex", "nwifNetwork"},
		{"14", "table", "atportIndex", "atportNetAddress"},
		{"15", "table", "ipxRouteDest", "ipxRouteHops", "ipxRouteNextHop", "ipxRouteType", "ipxRouteProto",
			"ipxRouteAge", "ipxRouteUses"},
		{"16", "table", "logBufferSequence", "logBufferPriority", "logBufferFacility", "logBufferTimeOfDay",
			"logBufferText"},
		{"17", "table", "featureIndex", "featureLicenseName", "featureLicenseState", "featureLicenseRefCount", "featureLicenseIsASet", "featureLicenseExpiration"},
		{"18", "scalar", "frSlot", "frLine", "frDLCI", "frCheckInterface", "frOutput"},
	};

	static {
		// Each standard name gets its group prefix plus its column number, counted from the
		// group's second entry; for example ifDescr is the second name after prefix
		// 1.3.6.1.2.1.2.2.1 with first column 1, giving 1.3.6.1.2.1.2.2.1.2.
		for (int i = 0; i < STANDARD.length; i++) {
			String[] g = STANDARD[i];
			// The array keeps the starting column as text, so it is parsed here; every group in
			// STANDARD starts at 1.
			int first = Integer.parseInt(g[1]);
			// A group counts as a table when its prefix ends in ".1", except the system group
			// 1.3.6.1.2.1.1, whose names are scalars; ifNumber's prefix ends in ".2", so it is a
			// scalar too.
			for (int k = 2; k < g.length; k++)
				put(g[k], g[0] + "." + (first + k - 2), g[0].endsWith(".1") && !g[0].equals("1.3.6.1.2.1.1"));
		}
		// Private names are numbered from 1 in the order listed, after the third array element.
		for (int i = 0; i < PRIVATE_GROUPS.length; i++) {
			String[] g = PRIVATE_GROUPS[i];
			boolean table = g[1].equals("table");
			// A table group's columns sit under an extra ".1" level, so sessUser, the second name
			// of group 4, becomes PRIVATE.4.1.2, while devType, the first name of scalar group 1,
			// becomes PRIVATE.1.1.
			String prefix = PRIVATE + "." + g[0] + (table ? ".1" : "");
			for (int k = 2; k < g.length; k++)
				put(g[k], prefix + "." + (k - 1), table);
		}
	}

	/**
	 * Records or overwrites the OID, but only ever adds a name to the column set, never removing
	 * it.
	 */
	static void put(String name, String oid, boolean column)
	{
		oids.put(name, oid);
		if (column)
			tables.put(name, Boolean.TRUE);
	}

	/** @return the OID of the object (without instance), null when unknown */
	public static String oid(String name)
	{
		// Hashtable.get throws NullPointerException on a null key, so a null name is answered with
		// null here first.
		return name == null ? null : (String)oids.get(name);
	}

	/** @return whether the object is a table column (else a scalar, instance "0") */
	public static boolean isColumn(String name)
	{
		// An unknown name is not in the column set, so it is reported as a scalar.
		return tables.containsKey(name);
	}

	/** Adds or changes the OID of an object. */
	public static void add(String name, String oid, boolean column)
	{
		put(name, oid, column);
		// Clears the column mark left by an earlier column registration, because put alone cannot
		// take a name out of the column set.
		if (!column)
			tables.remove(name);
	}

	/** @return the object names known */
	public static Enumeration names()
	{
		// Hashtable keys come back in no defined order.
		return oids.keys();
	}
}
