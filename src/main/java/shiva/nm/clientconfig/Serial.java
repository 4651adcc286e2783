/*
 * Describes one serial line: number, card type, name, modem strings, line rate and flow control,
 * ISDN switch, rate adaption, transfer capability, SPID and B channel speed, dial modes, and one
 * SerialProtocol each for IP, IPX and AppleTalk. RATES and FLOWS are package-visible, and UART
 * reuses them for its own Rate and Flow, so editing them changes both classes.
 */
package shiva.nm.clientconfig;

import shiva.nm.clientresource.CardsBundle;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

/**
 * A serial line of a card (async, modem or ISDN port): modem strings,
 * ISDN settings, permissions and the IP, IPX and AppleTalk protocols.
 */
public class Serial extends ConfigObject
{
	/**
	 * Keys and display texts are identical here, so the stored value and the shown text match.
	 */
	static final String[][] RATES = {
		{"9600", "9600"}, {"19200", "19200"}, {"38400", "38400"}, {"57600", "57600"}, {"115200", "115200"},
	};
	static final String[][] FLOWS = {
		{"none", "None"}, {"xonxoff", "XON/XOFF"}, {"rtscts", "RTS/CTS"},
	};
	static final String[][] SWITCH_TYPES = {
		{"5ess", "AT&T 5ESS"}, {"dms100", "Northern DMS-100"}, {"ni1", "National ISDN-1"},
		{"net3", "Euro ISDN (NET3)"}, {"ins64", "Japan INS-64"}, {"1tr6", "Germany 1TR6"},
	};
	static final String[][] RATE_ADAPTIONS = {
		{"none", "None"}, {"v110", "V.110"}, {"v120", "V.120"},
	};
	static final String[][] TRANSFER_CAPS = {
		{"UDI", "Unrestricted digital (64K)"}, {"RDI", "Restricted digital (56K)"},
	};
	/** the speeds of an ISDN B channel */
	static final int[] SPEEDS = {56000, 56000, 64000, 64000};

	public Serial(DeviceObject container)
	{
		super(container);
		addParam("Number", new ConInt((String)null));
		// CardsBundle.newCardTable supplies the card-type table, the same source Slot and SlotList
		// use for their Card and NewCardType parameters.
		addParam("CardType", CardsBundle.newCardTable());
		addParam("Name", new ConString(null, 0, 32));
		addParam("Enabled", new Bool((String)null));
		addParam("ModemName", new ConString(null, 0, 64));
		addParam("InitString", new ConString(null, 0, 64));
		addParam("AnswerInit", new ConString(null, 0, 64));
		addParam("PhoneNumber", new ConString(null, 0, 32));
		addParam("DialPrefix", new ConString(null, 0, 16));
		addParam("Rate", new ConStringTable(RATES, null));
		addParam("Flow", new ConStringTable(FLOWS, null));
		addParam("ARA", new Bool((String)null));
		addParam("Sync", new Bool((String)null));
		addParam("SwitchType", new ConStringTable(SWITCH_TYPES, null));
		addParam("ISDNRateAdaption", new ConStringTable(RATE_ADAPTIONS, null));
		addParam("ISDNTransferCap", new ConStringTable(TRANSFER_CAPS, null));
		addParam("SPID", new ConString(null, 0, 20));
		// Speed takes its allowed values from SPEEDS, whose four entries hold only the two rates
		// 56000 and 64000.
		addParam("Speed", new ConDiscretInt(null, SPEEDS));
		addParam("LeasedLine", new Bool((String)null));
		addParam("LantoLanOriginate", new Bool((String)null));
		addParam("LantoLanAnswer", new Bool((String)null));
		addParam("VirtualDialin", new Bool((String)null));
		addParam("VirtualLanToLan", new Bool((String)null));
		// Each protocol gets its own SerialProtocol, and with it its own IP filter list, all built
		// from the same container.
		addParam("IP", new SerialProtocol(container));
		addParam("IPX", new SerialProtocol(container));
		addParam("AT", new SerialProtocol(container));
	}

	public Serial()
	{
		this(null);
	}
}
