/*
 * Describes one line of a WAN card as a set of named parameters, each a typed primitive registered
 * in the constructor, many of them choices built from the key tables declared here. The line's
 * card is found through the device: its Slot value selects an entry of the device's SlotList,
 * whose Card key is then checked for flags in CardsBundle. isT1Line, isE1Line and isShivaLine all
 * rest on that lookup. The constructor replaces any container that is not an LRASWANInterface, so
 * every instance has either a null container or an LRASWANInterface one.
 */
package shiva.nm.clientconfig;

import java.util.Vector;

import shiva.nm.clientresource.CardsBundle;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.deviceconfig.lras.LRASWANInterface;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.OneNumberRangeString;
import shiva.nm.primitives.lras.LRASWanDataFormat;
import shiva.nm.primitives.lras.LRASWanTermination;

/**
 * A line of a WAN card (T1/E1, BRI or synchronous serial): signalling,
 * span parameters, switch, ISDN numbers and serial line settings. Its
 * container is an LRASWANInterface on the device.
 */
public class WANInterface extends ConfigObject
{
	/**
	 * Choices for the signalling type, each row {key, text shown}; the other two-column tables
	 * below follow the same layout.
	 */
	static final String[][] SIGNALING_TYPES = {
		{"PRI", "ISDN PRI"}, {"RobbedBit", "Robbed bit"}, {"R1", "R1"}, {"R2", "R2"},
	};
	static final String[][] ROBBED_BITS = {
		{"WinkStart", "E&M wink start"}, {"DelayDial", "E&M delay dial"}, {"ImmediateStart", "E&M immediate start"},
		{"FXSLoopStart", "FXS loop start"}, {"FXSGroundStart", "FXS ground start"},
		{"4ESSLoopStartWink", "FXS 4ESS loop start, wink"}, {"4ESSLoopStartNoWink", "FXS 4ESS loop start, no wink"},
		{"4ESSGroundStartWink", "FXS 4ESS ground start, wink"}, {"4ESSGroundStartNoWink", "FXS 4ESS ground start, no wink"},
		{"5ESSLoopStart", "FXS 5ESS loop start"}, {"5ESSGroundStart", "FXS 5ESS ground start"},
		{"FXOLoopStart", "FXO loop start"}, {"FXOGroundStart", "FXO ground start"},
	};
	static final String[][] R1 = {{"R1", "R1"}, {"R1FGD", "R1 feature group D"}};
	static final String[][] R2 = {{"ITU", "ITU"}, {"Brazil", "Brazil"}, {"Mexico", "Mexico"}, {"China", "China"}};
	static final String[][] PRI = {{"Network", "Network"}, {"User", "User"}};
	/**
	 * Switch types; the protocol variants are a separate choice in SWITCH_VARIANTS.
	 */
	static final String[][] SWITCH_TYPES = {
		{"4ESS", "4ESS"}, {"5ESS", "5ESS"}, {"DMS100", "DMS100"}, {"DMS250", "DMS250"}, {"MD110T1", "MD110T1"},
		{"MD110E1", "MD110E1"}, {"EWSD", "EWSD"}, {"NTT", "NTT"}, {"Other", "Other"},
	};
	static final String[][] SWITCH_VARIANTS = {
		{"ATTCustom", "AT&T custom"}, {"NTICustom", "NTI custom"}, {"NAT2", "National ISDN-2"},
		{"CCITT", "CCITT"}, {"NET5", "Euro ISDN (NET5)"}, {"VN3", "VN3"}, {"1TR6", "1TR6"}, {"JATE", "JATE"},
		{"TS014", "TS014"}, {"Q933T123", "Q.933"}, {"NAT1", "National ISDN-1"}, {"NET3", "Euro ISDN (NET3)"},
		{"TS013", "TS013"}, {"1TR6BRI", "1TR6 (BRI)"},
	};
	/**
	 * One table holds the framings for both T1 and E1 lines, plus None; the keys carry the T1 or
	 * E1 prefix.
	 */
	static final String[][] FRAMINGS = {{"T1ESF", "ESF"}, {"T1SF", "SF (D4)"}, {"T1ESFZBTSI", "ESF ZBTSI"},
		{"T1SFSLC96", "SF SLC96"}, {"None", "None"}, {"E1CRC4MFFEBE", "CRC4 multiframe, FEBE"},
		{"E1CRC4MF1", "CRC4 multiframe"}, {"E1BF1", "Basic frame, no CRC4"}};
	static final String[][] CODINGS = {{"B8ZS", "B8ZS"}, {"AMI", "AMI"}, {"HDB3", "HDB3"}};
	static final String[][] LINE_MODES = {{"sync", "Synchronous"}, {"async", "Asynchronous"}};
	static final String[][] CLOCK_MODES = {{"internal", "Internal"}, {"external", "External"}};
	/**
	 * The only values the LBO parameter accepts.
	 */
	static final int[] LBOS = {0, 12};

	public WANInterface(DeviceObject container)
	{
		// Any container that is not an LRASWANInterface is replaced by a new LRASWANInterface
		// built on that container's device, and a null container passes through as null; the
		// choice sits inside the super call because nothing may run before it.
		super(container == null || container instanceof LRASWANInterface ? container
			: new LRASWANInterface(container.getDevice()));
		// Number, Slot and Line start unassigned; getCardKey uses Slot to find the card, and
		// WANInterfaceList matches lines by Slot and Line.
		addParam("Number", new ConInt((String)null));
		addParam("Slot", new ConInt((String)null));
		addParam("Line", new ConInt((String)null));
		addParam("Enabled", new Bool((String)null));
		// SignalingTypes holds the table of choices, while Signaling is a separate plain string.
		addParam("SignalingTypes", new ConStringTable(SIGNALING_TYPES, null));
		addParam("Signaling", new ConString((String)null));
		addParam("RobbedBits", new ConStringTable(ROBBED_BITS, null));
		addParam("R1Protocols", new ConStringTable(R1, null));
		addParam("R2Protocols", new ConStringTable(R2, null));
		addParam("PRIPersonnality", new ConStringTable(PRI, null));
		addParam("DataFormat", new LRASWanDataFormat());
		addParam("Termination", new LRASWanTermination());
		addParam("SwitchType", new ConStringTable(SWITCH_TYPES, null));
		addParam("SwitchVariant", new ConStringTable(SWITCH_VARIANTS, null));
		addParam("ToneDialing", new Bool((String)null));
		addParam("Framing", new ConStringTable(FRAMINGS, null));
		addParam("Coding", new ConStringTable(CODINGS, null));
		addParam("PerfMonitoring", new Bool((String)null));
		addParam("LBO", new ConDiscretInt(null, LBOS));
		addParam("DS0List", new OneNumberRangeString());
		addParam("AssignedTEI", new ConInt((String)null));
		addParam("Spid0", new ConString(null, 0, 20));
		addParam("Spid1", new ConString(null, 0, 20));
		addParam("DirectoryNumber0", new ConString(null, 0, 20));
		addParam("DirectoryNumber1", new ConString(null, 0, 20));
		addParam("LineSpeed", new ConInt((String)null));
		addParam("LineMode", new ConStringTable(LINE_MODES, null));
		addParam("ClockMode", new ConStringTable(CLOCK_MODES, null));
		addParam("ClockInverted", new Bool((String)null));
	}

	public WANInterface()
	{
		this(null);
	}

	/** @return the key of the card in the slot of this line (SlotList of the device), null if unknown */
	protected String getCardKey()
	{
		// Each step falls back to null: no device, a SlotList that is not a ConfigList, no slot
		// entry for this Slot, or a Card value that is not a ConStringTable.
		if (getDevice() == null)
			return null;
		Object sl = getDevice().get("SlotList");
		if (!(sl instanceof ConfigList))
			return null;
		// The slot entry is looked up by the line's Slot number; for Slot 3 the entry for slot 3
		// is taken and its Card parameter read.
		ConfigObject slot = ((ConfigList)sl).findEntry(ConfigUtil.intValue(this, "Slot"));
		Object card = slot == null ? null : slot.get("Card");
		return card instanceof ConStringTable ? ((ConStringTable)card).getKey() : null;
	}

	public boolean isT1Line()
	{
		// A null or unknown key gives false, because CardsBundle finds no row and so no flags.
		return CardsBundle.hasFlag(getCardKey(), "t1");
	}

	public boolean isE1Line()
	{
		return CardsBundle.hasFlag(getCardKey(), "e1");
	}

	/** @return whether the line is on a T1/E1 card of the product's own make (not a single-line card) */
	public boolean isShivaLine()
	{
		String k = getCardKey();
		// CardsBundle matches whole comma-separated flags, so a row flagged only t1 gives true,
		// and a row flagged t1 together with the single-line card flag gives false.
		return (CardsBundle.hasFlag(k, "t1") || CardsBundle.hasFlag(k, "e1")) && !CardsBundle.hasFlag(k, "xircom");
	}

	/**
	 * @return the lines this one stands for when it combines the same line
	 * of several devices (its tag), null when it is a single line
	 */
	public Vector getRelatedInterfaces()
	{
		// Any tag that is not a Vector, null included, reads as a single line.
		return getTag() instanceof Vector ? (Vector)getTag() : null;
	}
}
