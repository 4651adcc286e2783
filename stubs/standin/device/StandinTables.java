/*
 * Stand-in for a remote-access device (the host the program manages): part of the small device
 * program in this package that answers on 127.0.0.1. Not the device's software.
 */
package standin.device;

import java.util.Hashtable;
import java.util.Vector;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

/**
 * The tables of the stand-in device that follow its configuration and its
 * open sessions: slots and lines (from [SlotList]), interfaces (the LAN, each
 * WAN line and its channels, each modem, each frame relay interface), T1/E1
 * lines, frame relay interfaces and circuits (from [FRInterfaceList] and
 * [FRCircuitList]), sessions (its open connections) and the lines they use,
 * digital modems, serial ports, Ethernet counters, the IPX routes of
 * [Netware]/[Ethernet:IPX], the feature licences of [FeatureLicenses], the
 * performance history and the frame relay diagnostics. The rows are laid out
 * again whenever the configuration or the set of sessions changes.
 */
class StandinTables
{
	StandinSnmp snmp;
	StandinDevice d;

	/** slot-line types, the keys of LRASSlotLineTypes */
	static final int ETHERNET = 1, TOKENRING = 2, SERIAL = 3, MODEM = 4, BRI = 6, T1 = 7, E1 = 8, SYNC = 9, DMC = 11;

	static class Slot
	{
		int number, type, cardType, state = 3;
		String name;
		Vector lines = new Vector();
	}

	static class Line
	{
		int slot, line, kind, ifIndex, channels;
		/** the config keys of the line ("n.CardObject.Lines.k."), null when none */
		String prefix;
		/** the session on each channel (or on the line for a modem), by channel 1..channels */
		Hashtable users = new Hashtable();

		boolean modem()
		{
			return kind == DMC || kind == SERIAL || kind == MODEM;
		}

		long speed()
		{
			switch (kind) {
			case T1: return 1544000;
			case E1: return 2048000;
			case BRI: return 144000;
			case ETHERNET: return 10000000;
			case TOKENRING: return 16000000;
			case SYNC: return 64000;
			default: return 56000;
			}
		}
	}

	static class FRIf
	{
		int number, ifIndex;
		boolean enabled;
		String lmi;
		Line line;
	}

	static class Circuit
	{
		int number, dlci, cir, bc, be;
		boolean enabled;
		FRIf frIf;
	}

	Vector slots = new Vector(), lines = new Vector(), frIfs = new Vector(), circuits = new Vector();
	/** StandinLines, in order of their ids */
	Vector sessions = new Vector();
	/** Line of a session (by id), its channel (0 for a modem) */
	Hashtable sessionLine = new Hashtable(), sessionChannel = new Hashtable();
	int ifCount;

	/** the frame relay diagnostics asked: slot, line, DLCI, interface (1) or circuit */
	int frSlot, frLine, frDLCI, frCheckInterface;

	/** performance samples, oldest first: long[] {time, cpu idle, memory free} */
	Vector perf = new Vector();
	long perfRequests;
	static final long PERF_INTERVAL = 60000;
	static final int PERF_ROWS = 96;

	StandinTables(StandinSnmp snmp)
	{
		this.snmp = snmp;
		this.d = snmp.device;
	}

	// ---- the configuration read ----

	/** @return the lines of section as key -> value, in a Hashtable, and their keys in order in keys */
	Hashtable section(String name, Vector keys)
	{
		Hashtable h = new Hashtable();
		Object[] s = d.config.find(name);
		if (s == null)
			return h;
		Vector l = (Vector)s[1];
		for (int i = 0; i < l.size(); i++) {
			String line = (String)l.elementAt(i);
			int eq = line.indexOf('=');
			String k = line.substring(0, eq).trim();
			h.put(k, line.substring(eq + 1).trim());
			if (keys != null)
				keys.addElement(k);
		}
		return h;
	}

	/** @return the entry numbers ("n" of "n.Key") of a list section, in order */
	static Vector entries(Vector keys)
	{
		Vector v = new Vector();
		for (int i = 0; i < keys.size(); i++) {
			String k = (String)keys.elementAt(i);
			int dot = k.indexOf('.');
			if (dot > 0 && Character.isDigit(k.charAt(0)) && !v.contains(k.substring(0, dot)))
				v.addElement(k.substring(0, dot));
		}
		return v;
	}

	static int number(Object o, int def)
	{
		try {
			return Integer.parseInt(((String)o).trim());
		}
		catch (RuntimeException e) {
			return def;
		}
	}

	/** @return the number of entries "prefix k." in keys */
	static int count(Vector keys, String prefix)
	{
		Vector seen = new Vector();
		for (int i = 0; i < keys.size(); i++) {
			String k = (String)keys.elementAt(i);
			if (k.startsWith(prefix)) {
				String rest = k.substring(prefix.length());
				int dot = rest.indexOf('.');
				if (dot > 0 && !seen.contains(rest.substring(0, dot)))
					seen.addElement(rest.substring(0, dot));
			}
		}
		return seen.size();
	}

	/** Lays the slots, lines, interfaces, circuits and sessions out again. */
	void layout()
	{
		slots.removeAllElements();
		lines.removeAllElements();
		frIfs.removeAllElements();
		circuits.removeAllElements();
		ifCount = 1;

		Vector keys = new Vector();
		Hashtable sl = section("SlotList", keys);
		Vector cards = new Vector();
		Vector numbers = entries(keys);
		boolean one = false;
		for (int i = 0; i < numbers.size(); i++) {
			String n = (String)numbers.elementAt(i);
			int number = number(sl.get(n + ".Number"), -1);
			String card = (String)sl.get(n + ".Card");
			if (number < 0 || card == null)
				continue;
			one |= number == 1;
			cards.addElement(new Object[] {new Integer(number), card, n});
		}
		// the LAN of the device as slot 1 when the configuration leaves it free
		if (!one)
			cards.insertElementAt(new Object[] {new Integer(1), "ethernet", null}, 0);
		// in slot order
		for (int i = 1; i < cards.size(); i++)
			for (int k = i; k > 0 && ((Integer)((Object[])cards.elementAt(k - 1))[0]).intValue()
					> ((Integer)((Object[])cards.elementAt(k))[0]).intValue(); k--) {
				Object t = cards.elementAt(k);
				cards.setElementAt(cards.elementAt(k - 1), k);
				cards.setElementAt(t, k - 1);
			}
		boolean lanTaken = false;
		for (int i = 0; i < cards.size(); i++) {
			Object[] c = (Object[])cards.elementAt(i);
			Slot s = new Slot();
			s.number = ((Integer)c[0]).intValue();
			String key = ((String)c[1]).toLowerCase();
			String n = (String)c[2];
			s.name = key.equals("empty") ? "" : (String)c[1];
			int kind, count, channels = 0;
			String lineList = n == null ? null : n + ".CardObject.Lines.";
			if (key.equals("empty")) {
				s.type = 1;
				s.cardType = 1;
				s.state = 1;
				kind = 0;
				count = 0;
			}
			else if (key.indexOf("dmc") >= 0 || key.indexOf("v90") >= 0) {
				s.type = 23;
				s.cardType = 10;
				kind = DMC;
				count = key.indexOf("12") >= 0 ? 12 : key.indexOf("6v90") >= 0 ? 6 : 24;
			}
			else if (key.indexOf("ethernet") >= 0 || key.indexOf("tokenring") >= 0) {
				s.type = 22;
				s.cardType = key.indexOf("ethernet") >= 0 ? 2 : 3;
				kind = key.indexOf("ethernet") >= 0 ? ETHERNET : TOKENRING;
				count = 1;
			}
			else if (key.indexOf("cpu") >= 0) {
				s.type = 20;
				s.cardType = 1;
				kind = 0;
				count = 0;
			}
			else if (key.startsWith("lr_")) {
				s.type = key.indexOf("modem") >= 0 ? 4 : key.indexOf("isdn") >= 0 ? 8 : 3;
				s.cardType = 11;
				kind = key.indexOf("isdn") >= 0 ? BRI : key.indexOf("modem") >= 0 ? MODEM : SERIAL;
				lineList = n + ".CardObject.SerialLines.";
				// eight ports, though the async and modem cards hold one line of settings for them all
				count = 8;
			}
			else {
				s.type = 21;
				count = count(keys, lineList);
				if (key.indexOf("bri") >= 0) {
					kind = BRI;
					channels = 2;
					s.cardType = 8;
					if (count == 0)
						count = key.indexOf("quad") >= 0 ? 4 : 6;
				}
				else if (key.indexOf("serial") >= 0) {
					kind = SYNC;
					channels = 1;
					s.cardType = 9;
					if (count == 0)
						count = 2;
				}
				else {
					boolean e1 = key.indexOf("e1") >= 0;
					kind = e1 ? E1 : T1;
					channels = e1 ? 30 : 24;
					if (count == 0)
						count = key.indexOf("dual") >= 0 ? 2 : 1;
					s.cardType = (e1 ? 5 : 4) + (count > 1 ? 2 : 0);
				}
			}
			for (int k = 1; k <= count; k++) {
				Line l = new Line();
				l.slot = s.number;
				l.line = k;
				l.kind = kind;
				l.prefix = lineList == null ? null : lineList + k + ".";
				if (kind == ETHERNET && !lanTaken) {
					// the device's own LAN interface
					l.ifIndex = 1;
					lanTaken = true;
				}
				else {
					l.ifIndex = ++ifCount;
					l.channels = channels;
					ifCount += channels;
				}
				s.lines.addElement(l);
				lines.addElement(l);
			}
			slots.addElement(s);
		}

		// frame relay interfaces on the WAN lines, then their circuits
		keys = new Vector();
		Hashtable fi = section("FRInterfaceList", keys);
		numbers = entries(keys);
		for (int i = 0; i < numbers.size(); i++) {
			String n = (String)numbers.elementAt(i);
			FRIf f = new FRIf();
			f.number = number(fi.get(n + ".Number"), i + 1);
			f.enabled = number(fi.get(n + ".Enabled"), 1) != 0;
			f.lmi = fi.get(n + ".LMIProtocol") == null ? "ansi" : (String)fi.get(n + ".LMIProtocol");
			f.line = line(number(fi.get(n + ".Slot"), 0), number(fi.get(n + ".Line"), 0));
			f.ifIndex = ++ifCount;
			frIfs.addElement(f);
		}
		keys = new Vector();
		Hashtable fc = section("FRCircuitList", keys);
		numbers = entries(keys);
		for (int i = 0; i < numbers.size(); i++) {
			String n = (String)numbers.elementAt(i);
			Circuit c = new Circuit();
			c.number = number(fc.get(n + ".Number"), i + 1);
			c.dlci = number(fc.get(n + ".DLCI"), 0);
			c.cir = number(fc.get(n + ".CIR"), 0);
			c.bc = number(fc.get(n + ".Bc"), 0);
			c.be = number(fc.get(n + ".Be"), 64000);
			c.enabled = number(fc.get(n + ".Enabled"), 1) != 0;
			int fr = number(fc.get(n + ".FRInterface"), 0);
			for (int k = 0; k < frIfs.size(); k++)
				if (((FRIf)frIfs.elementAt(k)).number == fr)
					c.frIf = (FRIf)frIfs.elementAt(k);
			if (c.frIf != null && c.dlci > 0)
				circuits.addElement(c);
		}

		// the sessions: each on the next free modem, else on the next free WAN channel
		sessions = (Vector)d.sessions.clone();
		sessionLine.clear();
		sessionChannel.clear();
		for (int i = 0; i < lines.size(); i++)
			((Line)lines.elementAt(i)).users.clear();
		for (int i = 0; i < sessions.size(); i++) {
			StandinLines s = (StandinLines)sessions.elementAt(i);
			Integer id = new Integer(s.id);
			boolean placed = false;
			for (int pass = 0; pass < 2 && !placed; pass++)
				for (int k = 0; k < lines.size() && !placed; k++) {
					Line l = (Line)lines.elementAt(k);
					if (pass == 0 && l.modem() && l.users.isEmpty() && up(l)) {
						l.users.put(new Integer(0), s);
						sessionLine.put(id, l);
						sessionChannel.put(id, new Integer(0));
						placed = true;
					}
					for (int ch = 1; pass == 1 && !placed && ch <= l.channels && up(l); ch++)
						if (l.users.get(new Integer(ch)) == null) {
							l.users.put(new Integer(ch), s);
							sessionLine.put(id, l);
							sessionChannel.put(id, new Integer(ch));
							placed = true;
						}
				}
		}
	}

	/** @return the line of slot, null when none */
	Line line(int slot, int line)
	{
		for (int i = 0; i < lines.size(); i++) {
			Line l = (Line)lines.elementAt(i);
			if (l.slot == slot && l.line == line)
				return l;
		}
		return null;
	}

	/** @return the admin mode set for a line (slmd), 0 none */
	int mode(Line l)
	{
		Integer m = (Integer)d.lineModes.get(l.slot + "." + l.line);
		return m == null ? 0 : m.intValue();
	}

	/** @return whether the line is in service (not down nor busied out) */
	boolean up(Line l)
	{
		return l != null && mode(l) < 3;
	}

	/** @return hundredths of a second since boot at the last mode change of the line */
	long changed(Line l)
	{
		Long t = l == null ? null : (Long)d.lineModeTimes.get(l.slot + "." + l.line);
		return t == null ? 0 : Math.max(0, (t.longValue() - d.bootTime) / 10);
	}

	/** the configuration value of a line, null when absent */
	String lineValue(Line l, String key)
	{
		return l.prefix == null ? null : d.config.get("SlotList", l.prefix + key);
	}

	/** @return a signature of what the rows depend on */
	String signature()
	{
		StringBuffer b = new StringBuffer(String.valueOf(d.configTime));
		synchronized (d) {
			for (int i = 0; i < d.sessions.size(); i++)
				b.append(',').append(((StandinLines)d.sessions.elementAt(i)).id);
		}
		return b.toString();
	}

	/** Takes a performance sample when one is due. */
	synchronized void sample()
	{
		long now = System.currentTimeMillis();
		long[] last = perf.isEmpty() ? null : (long[])perf.lastElement();
		if (last != null && now - last[0] < PERF_INTERVAL)
			return;
		// idle in the valley: 60 less the requests served since the last sample, a second each
		long busy = d.requests - perfRequests;
		perfRequests = d.requests;
		long idle = Math.max(0, 60 - busy);
		perf.addElement(new long[] {now, idle, snmp.memFree()});
		if (perf.size() > PERF_ROWS)
			perf.removeElementAt(0);
	}

	// ---- the rows ----

	Variable octets(long n)
	{
		return new Counter32(n & 0xffffffffL);
	}

	/** Registers every row (called with the objects collected as dynamic). */
	void build()
	{
		sample();
		buildSlots();
		buildInterfaces();
		buildFR();
		buildSessions();
		buildOthers();
	}

	void buildSlots()
	{
		for (int i = 0; i < slots.size(); i++) {
			final Slot s = (Slot)slots.elementAt(i);
			String n = String.valueOf(s.number);
			snmp.cell("internalSlotIndex", n, snmp.constant(new Integer32(s.number)));
			snmp.cell("internalSlotName", n, snmp.constant(new OctetString(s.name)));
			snmp.cell("internalSlotNumLines", n, snmp.constant(new Integer32(s.lines.size())));
			snmp.cell("internalSlotType", n, snmp.constant(new Integer32(s.type)));
			snmp.cell("internalSlotStatus", n, snmp.new Value() {
				Variable get() {
					// adminbusy (8) / admindown (7) when every line is busied out / down
					int busy = 0, down = 0;
					for (int k = 0; k < s.lines.size(); k++) {
						int m = mode((Line)s.lines.elementAt(k));
						if (m == 4)
							busy++;
						else if (m == 3)
							down++;
					}
					int n = s.lines.size();
					return new Integer32(n > 0 && busy == n ? 8 : n > 0 && down + busy == n ? 7 : s.state);
				}
			});
			snmp.cell("internalSlotCardType", n, snmp.constant(new Integer32(s.cardType)));
			for (int k = 0; k < s.lines.size(); k++) {
				final Line l = (Line)s.lines.elementAt(k);
				String x = l.slot + "." + l.line;
				snmp.cell("slSlot", x, snmp.constant(new Integer32(l.slot)));
				snmp.cell("slLine", x, snmp.constant(new Integer32(l.line)));
				snmp.cell("slIfIndex", x, snmp.constant(new Integer32(l.ifIndex)));
				snmp.cell("slType", x, snmp.constant(new Integer32(l.kind)));
				// oper 1 up, 2 down, 4 dormant (a modem with no call); admin 1 enabled, 2 disabled
				snmp.cell("slOperStatus", x, snmp.new Value() {
					Variable get() {
						return new Integer32(!up(l) ? 2 : l.modem() && l.users.isEmpty() ? 4 : 1);
					}
				});
				snmp.cell("slAdminStatus", x, snmp.new Value() {
					Variable get() {
						return new Integer32(up(l) ? 1 : 2);
					}
				});
			}
		}
	}

	/** One row of ifTable. */
	void ifRow(int index, String descr, int type, final long speed, final Line l, final int channel,
		final StandinLines fixed)
	{
		String i = String.valueOf(index);
		snmp.cell("ifIndex", i, snmp.constant(new Integer32(index)));
		snmp.cell("ifDescr", i, snmp.constant(new OctetString(descr)));
		snmp.cell("ifType", i, snmp.constant(new Integer32(type)));
		snmp.cell("ifMtu", i, snmp.constant(new Integer32(1500)));
		snmp.cell("ifSpeed", i, snmp.constant(new Gauge32(speed)));
		snmp.cell("ifPhysAddress", i, snmp.constant(new OctetString()));
		snmp.cell("ifAdminStatus", i, snmp.new Value() {
			Variable get() {
				return new Integer32(l == null || up(l) ? 1 : 2);
			}
		});
		// 1 up, 2 down, 5 dormant: a channel or modem with no session is dormant
		snmp.cell("ifOperStatus", i, snmp.new Value() {
			Variable get() {
				if (l != null && !up(l))
					return new Integer32(2);
				if (channel >= 0 && l != null && l.users.get(new Integer(channel)) == null)
					return new Integer32(5);
				return new Integer32(1);
			}
		});
		snmp.cell("ifLastChange", i, snmp.new Value() {
			Variable get() {
				long t = changed(l);
				StandinLines s = user(l, channel, fixed);
				if (s != null)
					t = Math.max(t, (s.connectTime - d.bootTime) / 10);
				return new TimeTicks(Math.max(0, t));
			}
		});
		snmp.cell("ifInOctets", i, snmp.new Value() {
			Variable get() {
				StandinLines s = user(l, channel, fixed);
				return octets(s == null ? 0 : s.bytesIn);
			}
		});
		snmp.cell("ifInUcastPkts", i, snmp.new Value() {
			Variable get() {
				StandinLines s = user(l, channel, fixed);
				return octets(s == null ? 0 : s.packetsIn);
			}
		});
		snmp.cell("ifOutOctets", i, snmp.new Value() {
			Variable get() {
				StandinLines s = user(l, channel, fixed);
				return octets(s == null ? 0 : s.bytesOut);
			}
		});
		snmp.cell("ifOutUcastPkts", i, snmp.new Value() {
			Variable get() {
				StandinLines s = user(l, channel, fixed);
				return octets(s == null ? 0 : s.packetsOut);
			}
		});
		String[] zero = {"ifInNUcastPkts", "ifInDiscards", "ifInErrors", "ifInUnknownProtos", "ifOutNUcastPkts",
			"ifOutDiscards", "ifOutErrors"};
		for (int k = 0; k < zero.length; k++)
			snmp.cell(zero[k], i, snmp.constant(new Counter32(0)));
		snmp.cell("ifOutQLen", i, snmp.constant(new Gauge32(0)));
	}

	/** @return the session on channel of l (the line itself: -1, all its channels), or fixed */
	StandinLines user(Line l, int channel, StandinLines fixed)
	{
		if (l == null || channel < 0)
			return fixed;
		return (StandinLines)l.users.get(new Integer(channel));
	}

	static String name(int kind)
	{
		switch (kind) {
		case T1: return "T1";
		case E1: return "E1";
		case BRI: return "BRI";
		case SYNC: return "Serial";
		case DMC: return "Modem";
		case SERIAL: return "Port";
		case MODEM: return "Modem";
		case TOKENRING: return "Token Ring";
		default: return "Ethernet";
		}
	}

	void buildInterfaces()
	{
		for (int i = 0; i < lines.size(); i++) {
			Line l = (Line)lines.elementAt(i);
			if (l.ifIndex == 1 || l.kind == 0)
				continue;
			String at = " (" + l.slot + "," + l.line + ")";
			int type = l.kind == T1 || l.kind == E1 ? 18 : l.kind == BRI ? 20 : l.kind == SYNC ? 22
				: l.kind == ETHERNET ? 6 : l.kind == TOKENRING ? 9 : 23;
			ifRow(l.ifIndex, name(l.kind) + at, type, l.speed(), l, l.modem() ? 0 : -1, null);
			for (int ch = 1; ch <= l.channels; ch++)
				ifRow(l.ifIndex + ch, name(l.kind) + " channel " + ch + at, 81, 64000, l, ch, null);
		}
		for (int i = 0; i < frIfs.size(); i++) {
			FRIf f = (FRIf)frIfs.elementAt(i);
			String at = f.line == null ? " (0,0)" : " (" + f.line.slot + "," + f.line.line + ")";
			ifRow(f.ifIndex, "Frame Relay" + at, 32, f.line == null ? 0 : f.line.speed(), f.line, -1, null);
		}
	}

	/** @return whether the circuit passes traffic: enabled, on an enabled interface of a line in service */
	boolean active(Circuit c)
	{
		return c.enabled && c.frIf.enabled && c.frIf.line != null && up(c.frIf.line);
	}

	void buildFR()
	{
		for (int i = 0; i < circuits.size(); i++) {
			final Circuit c = (Circuit)circuits.elementAt(i);
			String x = c.frIf.ifIndex + "." + c.dlci;
			snmp.cell("frCircuitIfIndex", x, snmp.constant(new Integer32(c.frIf.ifIndex)));
			snmp.cell("frCircuitDlci", x, snmp.constant(new Integer32(c.dlci)));
			snmp.cell("frCircuitState", x, snmp.new Value() {
				Variable get() {
					return new Integer32(active(c) ? 2 : 3);
				}
			});
			// no frame relay traffic passes through the stand-in: its counters stay at zero
			String[] zero = {"frCircuitReceivedFECNs", "frCircuitReceivedBECNs", "frCircuitSentFrames",
				"frCircuitSentOctets", "frCircuitReceivedFrames", "frCircuitReceivedOctets"};
			for (int k = 0; k < zero.length; k++)
				snmp.cell(zero[k], x, snmp.constant(new Counter32(0)));
			snmp.cell("frCircuitCreationTime", x, snmp.constant(new TimeTicks(0)));
			snmp.cell("frCircuitLastTimeChange", x, snmp.new Value() {
				Variable get() {
					return new TimeTicks(changed(c.frIf.line));
				}
			});
			snmp.cell("frCircuitCommittedBurst", x, snmp.constant(new Integer32(c.bc)));
			snmp.cell("frCircuitExcessBurst", x, snmp.constant(new Integer32(c.be)));
			snmp.cell("frCircuitThroughput", x, snmp.constant(new Integer32(c.cir)));
		}
		// T1/E1 lines
		for (int i = 0; i < lines.size(); i++) {
			Line l = (Line)lines.elementAt(i);
			if (l.kind != T1 && l.kind != E1)
				continue;
			String x = String.valueOf(l.ifIndex);
			String sig = lineValue(l, "Signaling"), rb = lineValue(l, "RobbedBits");
			boolean robbed = (rb != null && rb.length() > 0)
				|| (sig != null && sig.toLowerCase().indexOf("robbed") >= 0);
			snmp.cell("dsx1LineIndex", x, snmp.constant(new Integer32(l.ifIndex)));
			snmp.cell("dsx1IfIndex", x, snmp.constant(new Integer32(l.ifIndex)));
			// line type 2 esf (T1), 4 e1-crc; signal mode 2 robbed bit, 4 message oriented
			snmp.cell("dsx1LineType", x, snmp.constant(new Integer32(l.kind == T1 ? 2 : 4)));
			snmp.cell("dsx1SignalMode", x, snmp.constant(new Integer32(robbed ? 2 : 4)));
		}
	}

	void buildSessions()
	{
		for (int i = 0; i < sessions.size(); i++) {
			final StandinLines s = (StandinLines)sessions.elementAt(i);
			final Integer id = new Integer(s.id);
			String x = String.valueOf(s.id);
			snmp.cell("sessIdentifier", x, snmp.constant(new Integer32(s.id)));
			snmp.cell("sessUser", x, snmp.constant(new OctetString(s.user)));
			// 1 connected, 2 authenticating
			snmp.cell("sessStatus", x, snmp.new Value() {
				Variable get() {
					return new Integer32(s.loggedIn || s.kind != StandinLines.ACL ? 1 : 2);
				}
			});
			// 1 idle (nothing for a minute), 2 active, 3 suspended
			snmp.cell("sessActivity", x, snmp.new Value() {
				Variable get() {
					if (d.suspended.containsKey(id))
						return new Integer32(3);
					return new Integer32(System.currentTimeMillis() - s.lastInput > 60000 ? 1 : 2);
				}
			});
			snmp.cell("sessConnect", x, snmp.new Value() {
				Variable get() {
					return new Integer32((int)((System.currentTimeMillis() - s.connectTime) / 60000));
				}
			});
			snmp.cell("sessIdle", x, snmp.new Value() {
				Variable get() {
					return new Integer32((int)((System.currentTimeMillis() - s.lastInput) / 60000));
				}
			});
			snmp.cell("sessIpaddr", x, snmp.constant(new OctetString(s.socket.getInetAddress().getHostAddress())));
			snmp.cell("sessIpxNode", x, snmp.constant(new OctetString(new byte[] {0, 0, 0, 0, (byte)(s.id >> 8),
				(byte)s.id})));
			snmp.cell("sessVirtual", x, snmp.constant(new Integer32(1)));
			// bit 1: IP
			snmp.cell("sessProtocols", x, snmp.constant(new Integer32(1 << 1)));

			Line l = (Line)sessionLine.get(id);
			int ch = l == null ? 0 : ((Integer)sessionChannel.get(id)).intValue();
			int ifIndex = l == null ? 1 : l.ifIndex + ch;
			// 9 a WAN channel, 10 a modem, 1 the LAN
			snmp.cell("sessLineSession", x, snmp.constant(new Integer32(s.id)));
			snmp.cell("sessLineType", x, snmp.constant(new Integer32(l == null ? 1 : l.modem() ? 10 : 9)));
			snmp.cell("sessLineSlot", x, snmp.constant(new Integer32(l == null ? 0 : l.slot)));
			snmp.cell("sessLineChan", x, snmp.constant(new Integer32(l == null ? 0 : l.modem() ? l.line : ch)));
			snmp.cell("sessLineLogSlot", x, snmp.constant(new Integer32(l == null ? 0 : l.slot)));
			snmp.cell("sessLineLogChan", x, snmp.constant(new Integer32(l == null ? 0 : l.line)));
			snmp.cell("sessLinePhysPort", x, snmp.constant(new Integer32(l == null ? 0 : l.line)));
			snmp.cell("sessLineIfIndex", x, snmp.constant(new Integer32(ifIndex)));
			snmp.cell("sessLineSpeed", x, snmp.constant(new Integer32((int)(l == null ? 10000000
				: l.modem() ? l.speed() : 64000))));
			snmp.cell("sessLinePktsIn", x, snmp.new Value() {
				Variable get() {
					return octets(s.packetsIn);
				}
			});
			snmp.cell("sessLinePktsOut", x, snmp.new Value() {
				Variable get() {
					return octets(s.packetsOut);
				}
			});
			snmp.cell("sessLineDialBackNumber", x, snmp.constant(new OctetString("")));
		}

		// the modems: digital modems and serial ports
		for (int i = 0; i < lines.size(); i++) {
			final Line l = (Line)lines.elementAt(i);
			if (!l.modem())
				continue;
			String x = String.valueOf(l.ifIndex);
			// error correction 2 V.42 LAPM and compression 2 V.42bis during a call, 1 none else
			StandinSnmp.Value inCall = snmp.new Value() {
				Variable get() {
					return new Integer32(l.users.isEmpty() ? 1 : 2);
				}
			};
			if (l.kind == DMC) {
				snmp.cell("dmcModemIfIndex", x, snmp.constant(new Integer32(l.ifIndex)));
				snmp.cell("dmcModemEQM", x, snmp.constant(new Integer32(0)));
				snmp.cell("dmcModemReceiveLevel", x, snmp.constant(new Integer32(0)));
				snmp.cell("dmcModemErrorCorrection", x, inCall);
				snmp.cell("dmcModemDataCompression", x, inCall);
			}
			else {
				snmp.cell("serialLineIndex", x, snmp.constant(new Integer32(l.ifIndex)));
				snmp.cell("serialLineIfIndex", x, snmp.constant(new Integer32(l.ifIndex)));
				snmp.cell("serialLineModemName", x, snmp.constant(new OctetString(name(l.kind) + " " + l.slot
					+ "/" + l.line)));
				// 1 idle, 2 connected, 5 disabled
				snmp.cell("serialLineStatus", x, snmp.new Value() {
					Variable get() {
						return new Integer32(!up(l) ? 5 : l.users.isEmpty() ? 1 : 2);
					}
				});
				snmp.cell("serialLineConnSpeed", x, snmp.new Value() {
					Variable get() {
						return new Integer32(l.users.isEmpty() ? 0 : (int)l.speed());
					}
				});
				snmp.cell("serialLineEQM", x, snmp.constant(new Integer32(0)));
				snmp.cell("serialLineAGC", x, snmp.constant(new Integer32(0)));
				snmp.cell("serialLineErrorCorr", x, inCall);
				snmp.cell("serialLineDataCompr", x, inCall);
			}
		}
	}

	void buildOthers()
	{
		// Ethernet: the device's own traffic; no errors on the stand-in's LAN
		snmp.cell("etherIndex", "1", snmp.constant(new Integer32(1)));
		snmp.cell("etherInPackets", "1", snmp.new Value() {
			Variable get() {
				return octets(d.inPackets);
			}
		});
		snmp.cell("etherOutPackets", "1", snmp.new Value() {
			Variable get() {
				return octets(d.outPackets);
			}
		});
		String[] zero = {"etherCollisions", "etherDefers", "etherAlignErrors", "etherResourceErrors",
			"etherOverrunErrors", "etherBadTransmits", "etherOversizeFrames", "etherSpurRUReadys", "etherSpurCUActives",
			"etherSpurUnknowns", "etherBcastDrops", "etherReceiverRestarts", "etherReinterrupts", "etherBufferReroutes",
			"etherBufferDrops", "etherDMAUnderruns", "etherMaxCollisions", "etherNoCarriers", "etherNoCTSs",
			"etherNoSQEs", "etherCRCErrors"};
		for (int k = 0; k < zero.length; k++)
			snmp.cell(zero[k], "1", snmp.constant(new Counter32(0)));

		// performance history, newest first
		for (int k = 0; k < perf.size(); k++) {
			long[] p = (long[])perf.elementAt(perf.size() - 1 - k);
			String x = String.valueOf(k + 1);
			snmp.cell("perfSystemIndex", x, snmp.constant(new Integer32(k + 1)));
			snmp.cell("perfSystemValleyCpuIdle", x, snmp.constant(new Integer32((int)p[1])));
			snmp.cell("perfSystemValleyMemFree", x, snmp.constant(new Integer32((int)p[2])));
		}

		// IPX: the LAN's network when NetWare is on and the network set
		String nw = d.config.get("Netware", "Enabled"), net = d.config.get("Ethernet:IPX", "Network");
		long ipxNet = 0;
		if ("1".equals(nw) && net != null && net.trim().length() > 0) {
			String hex = net.trim().toLowerCase();
			if (hex.startsWith("0x"))
				hex = hex.substring(2);
			try {
				long n = Long.parseLong(hex, 16);
				String h = Long.toHexString(0x100000000L | n).substring(1).toUpperCase();
				byte[] mac = d.mac();
				StringBuffer node = new StringBuffer();
				for (int k = 0; k < mac.length; k++)
					node.append(Integer.toHexString(0x100 | (mac[k] & 0xff)).substring(1).toUpperCase());
				String x = String.valueOf(n);
				final long since = d.bootTime;
				snmp.cell("ipxRouteDest", x, snmp.constant(new OctetString(h)));
				snmp.cell("ipxRouteHops", x, snmp.constant(new Integer32(0)));
				snmp.cell("ipxRouteNextHop", x, snmp.constant(new OctetString(h + node)));
				// type 3 direct, proto 1 other (learnt from the configuration)
				snmp.cell("ipxRouteType", x, snmp.constant(new Integer32(3)));
				snmp.cell("ipxRouteProto", x, snmp.constant(new Integer32(1)));
				snmp.cell("ipxRouteAge", x, snmp.new Value() {
					Variable get() {
						return new Integer32((int)((System.currentTimeMillis() - since) / 1000));
					}
				});
				snmp.cell("ipxRouteUses", x, snmp.new Value() {
					Variable get() {
						return new Integer32((int)d.requests);
					}
				});
				ipxNet = n;
			}
			catch (NumberFormatException e) {
			}
		}
		// the LAN's IPX network, 0 without IPX
		snmp.cell("nwifIndex", "1", snmp.constant(new Integer32(1)));
		snmp.cell("nwifNetwork", "1", snmp.constant(new OctetString(new byte[] {(byte)(ipxNet >> 24),
			(byte)(ipxNet >> 16), (byte)(ipxNet >> 8), (byte)ipxNet})));
		// the LAN's AppleTalk address (network, node: the last byte of the MAC), zeros without AppleTalk;
		// the device's NBP socket
		String at = d.config.get("Ethernet:ETALK2", "Net");
		int atNet = "1".equals(d.config.get("AppleTalk", "Enabled")) && at != null && at.trim().length() > 0
			? Integer.parseInt(at.trim()) : 0;
		byte[] mac = d.mac();
		snmp.cell("atportIndex", "1", snmp.constant(new Integer32(1)));
		snmp.cell("atportNetAddress", "1", snmp.constant(new OctetString(new byte[] {(byte)(atNet >> 8), (byte)atNet,
			atNet == 0 ? 0 : mac[mac.length - 1]})));
		snmp.scalar("tNBPDeviceSocket", snmp.constant(new Integer32(253)));

		// feature licences: one row a kit of [FeatureLicenses]; the stand-in vouches for no key, so a
		// kit with keys is "invalid" (4) and one without "not installed" (5)
		Vector keys = new Vector();
		Hashtable fl = section("FeatureLicenses", keys);
		for (int k = 0; k < keys.size(); k++) {
			String kit = (String)keys.elementAt(k), v = (String)fl.get(kit);
			int n = 0;
			String[] p = v.split(",");
			for (int j = 0; j < p.length; j++)
				if (p[j].trim().length() > 0)
					n++;
			String x = String.valueOf(k + 1);
			snmp.cell("featureIndex", x, snmp.constant(new Integer32(k + 1)));
			snmp.cell("featureLicenseName", x, snmp.constant(new OctetString(kit)));
			snmp.cell("featureLicenseState", x, snmp.constant(new Integer32(n > 0 ? 4 : 5)));
			snmp.cell("featureLicenseRefCount", x, snmp.constant(new Integer32(0)));
			snmp.cell("featureLicenseIsASet", x, snmp.constant(new Integer32(0)));
			snmp.cell("featureLicenseExpiration", x, snmp.constant(new OctetString("")));
		}
	}

	// ---- frame relay diagnostics ----

	/** @return the report for the slot, line, DLCI and check asked last */
	String frOutput()
	{
		Line l = line(frSlot, frLine);
		FRIf f = null;
		for (int i = 0; i < frIfs.size(); i++)
			if (((FRIf)frIfs.elementAt(i)).line == l && l != null)
				f = (FRIf)frIfs.elementAt(i);
		StringBuffer b = new StringBuffer();
		if (f == null) {
			b.append("No frame relay interface on slot ").append(frSlot).append(" line ").append(frLine).append(".\n");
			return b.toString();
		}
		if (frCheckInterface != 0) {
			b.append("Frame relay interface ").append(f.number).append(" on slot ").append(frSlot).append(" line ")
				.append(frLine).append(": ").append(!f.enabled ? "disabled" : up(l) ? "up" : "down")
				.append(", LMI ").append(f.lmi).append('\n');
			for (int i = 0; i < circuits.size(); i++) {
				Circuit c = (Circuit)circuits.elementAt(i);
				if (c.frIf == f)
					b.append("  DLCI ").append(c.dlci).append(": ").append(active(c) ? "active" : "inactive")
						.append('\n');
			}
			return b.toString();
		}
		for (int i = 0; i < circuits.size(); i++) {
			Circuit c = (Circuit)circuits.elementAt(i);
			if (c.frIf == f && c.dlci == frDLCI) {
				b.append("DLCI ").append(c.dlci).append(" on slot ").append(frSlot).append(" line ").append(frLine)
					.append(": ").append(active(c) ? "active" : "inactive").append(", CIR ").append(c.cir)
					.append(", Bc ").append(c.bc).append(", Be ").append(c.be).append('\n');
				return b.toString();
			}
		}
		b.append("No circuit with DLCI ").append(frDLCI).append(" on slot ").append(frSlot).append(" line ")
			.append(frLine).append(".\n");
		return b.toString();
	}
}
