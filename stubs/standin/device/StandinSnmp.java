/*
 * Stand-in for a remote-access device (the host the program manages): part of the small device
 * program in this package that answers on 127.0.0.1. Not the device's software.
 */
package standin.device;

import java.io.IOException;
import java.util.Vector;

import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.Snmp;
import org.snmp4j.agent.CommandProcessor;
import org.snmp4j.agent.DefaultMOServer;
import org.snmp4j.agent.DuplicateRegistrationException;
import org.snmp4j.agent.mo.MOAccessImpl;
import org.snmp4j.agent.mo.MOScalar;
import org.snmp4j.agent.mo.snmp.CoexistenceInfo;
import org.snmp4j.agent.mo.snmp.CoexistenceInfoProvider;
import org.snmp4j.agent.security.VACM;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import shiva.nm.core.MIB;

/**
 * The SNMP agent of the stand-in device (snmp4j-agent): MIB-II system,
 * interfaces and IP addresses, and the private objects of shiva.nm.core.MIB
 * the program reads, each computed when asked from the device's
 * configuration and counters (the tables that follow the configuration
 * and the sessions: StandinTables). Community: the device's (read and write).
 */
public class StandinSnmp
{
	StandinDevice device;
	Snmp snmp;
	DefaultMOServer server;
	/** the rows that follow the configuration and the sessions, and the objects registered for them */
	StandinTables tables;
	Vector dynamic;
	String signature;

	StandinSnmp(StandinDevice device)
	{
		this.device = device;
	}

	/** A value computed when asked; set() takes a SET (read-only when not overridden). */
	abstract class Value
	{
		abstract Variable get();

		boolean writable()
		{
			return false;
		}

		void set(Variable v)
		{
		}
	}

	class Obj extends MOScalar<Variable>
	{
		Value value;

		Obj(String oid, Value value)
		{
			super(new OID(oid), value.writable() ? MOAccessImpl.ACCESS_READ_WRITE : MOAccessImpl.ACCESS_READ_ONLY,
				value.get());
			this.value = value;
		}

		public Variable getValue()
		{
			return value == null ? super.getValue() : value.get();
		}

		// the scope is the one instance (a scalar's default covers the whole column)
		public OID getLowerBound()
		{
			return getOid();
		}

		public OID getUpperBound()
		{
			return getOid();
		}

		public boolean isLowerIncluded()
		{
			return true;
		}

		public boolean isUpperIncluded()
		{
			return true;
		}

		public int setValue(Variable v)
		{
			value.set(v);
			return 0;
		}
	}

	void add(String oid, Value v)
	{
		try {
			Obj o = new Obj(oid, v);
			server.register(o, null);
			if (dynamic != null)
				dynamic.addElement(o);
		}
		catch (DuplicateRegistrationException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	/** a scalar of MIB name */
	void scalar(String name, Value v)
	{
		add(MIB.oid(name) + ".0", v);
	}

	/** a cell of MIB column name at row index */
	void cell(String name, String index, Value v)
	{
		add(MIB.oid(name) + "." + index, v);
	}

	Value text(final String section, final String key, final boolean writable)
	{
		return new Value() {
			Variable get() {
				String s = device.config.get(section, key);
				return new OctetString(s == null ? "" : s);
			}
			boolean writable() {
				return writable;
			}
			void set(Variable v) {
				device.config.set(section, key, v.toString());
				device.configTime = device.now();
			}
		};
	}

	Value constant(final Variable v)
	{
		return new Value() {
			Variable get() {
				return v;
			}
		};
	}

	abstract class Counter extends Value
	{
		abstract long count();

		Variable get()
		{
			return new Counter32(count() & 0xffffffffL);
		}
	}

	void start(String host, int port) throws IOException
	{
		server = new DefaultMOServer();
		build();
		final OctetString engine = new OctetString("standin" + port);
		// the rows of the tables are laid out again before a request when what they follow changed
		CommandProcessor cp = new CommandProcessor(engine) {
			public <A extends org.snmp4j.smi.Address> void processPdu(org.snmp4j.CommandResponderEvent<A> e) {
				refresh();
				super.processPdu(e);
			}
		};
		cp.addMOServer(server);
		// the community is the security name, in the default context
		cp.setCoexistenceProvider(new CoexistenceInfoProvider() {
			public CoexistenceInfo[] getCoexistenceInfo(OctetString community) {
				if (!community.toString().equals(device.community))
					return null;
				CoexistenceInfo c = new CoexistenceInfo(community, engine, new OctetString());
				c.setMaxMessageSize(65507);
				return new CoexistenceInfo[] {c};
			}
			public OctetString getCommunity(OctetString securityName, OctetString engineID, OctetString context) {
				return new OctetString(device.community);
			}
			public boolean passesFilter(org.snmp4j.smi.Address address, CoexistenceInfo info) {
				return true;
			}
		});
		cp.setVacm(new VACM() {
			public int isAccessAllowed(OctetString context, OctetString securityName, int model, int level,
				int viewType, OID oid) {
				return securityName != null && securityName.toString().equals(device.community)
					? VACM_OK : VACM_NOT_IN_VIEW;
			}
			public int isAccessAllowed(OctetString viewName, OID oid) {
				return VACM_OK;
			}
			public OctetString getViewName(OctetString context, OctetString securityName, int model, int level,
				int viewType) {
				return securityName != null && securityName.toString().equals(device.community)
					? new OctetString("all") : null;
			}
		});
		MessageDispatcherImpl md = new MessageDispatcherImpl();
		md.addMessageProcessingModel(new MPv1());
		md.addMessageProcessingModel(new MPv2c());
		DefaultUdpTransportMapping t = new DefaultUdpTransportMapping(new UdpAddress(host + "/" + port));
		snmp = new Snmp(md, t);
		snmp.addCommandResponder(cp);
		snmp.listen();
	}

	/** Registers the rows of the tables again when the configuration or the sessions changed. */
	synchronized void refresh()
	{
		tables.sample();
		String sig = tables.signature();
		if (sig.equals(signature))
			return;
		if (dynamic != null)
			for (int i = 0; i < dynamic.size(); i++)
				server.unregister((Obj)dynamic.elementAt(i), null);
		dynamic = new Vector();
		tables.layout();
		tables.build();
		signature = sig;
	}

	/** @return the free memory, bytes */
	long memFree()
	{
		return 16L * 1024 * 1024 - 4L * 1024 * 1024 - device.configText().length - 64 * device.sessions.size();
	}

	/** a settable number of the frame relay diagnostics */
	abstract class Number extends Value
	{
		abstract int value();

		abstract void take(int v);

		Variable get()
		{
			return new Integer32(value());
		}

		boolean writable()
		{
			return true;
		}

		void set(Variable v)
		{
			take(v.toInt());
		}
	}

	void stop()
	{
		try {
			if (snmp != null)
				snmp.close();
		}
		catch (IOException e) {
		}
		snmp = null;
	}

	/** @return the network of address ip under mask, dotted */
	static String network(String ip, String mask)
	{
		String[] a = ip.split("\\."), m = mask.split("\\.");
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < 4; i++) {
			if (i > 0)
				b.append('.');
			b.append(Integer.parseInt(a[i]) & Integer.parseInt(m[i]));
		}
		return b.toString();
	}

	/** One row of ipRouteTable (type 3 direct, 4 indirect; proto 2 local, 3 netmgmt), on interface 1. */
	void route(String dest, String mask, String next, int type, int proto)
	{
		final long since = device.now();
		cell("ipRouteDest", dest, constant(new IpAddress(dest)));
		cell("ipRouteIfIndex", dest, constant(new Integer32(1)));
		cell("ipRouteMetric1", dest, constant(new Integer32(type == 3 ? 0 : 1)));
		cell("ipRouteNextHop", dest, constant(new IpAddress(next)));
		cell("ipRouteType", dest, constant(new Integer32(type)));
		cell("ipRouteProto", dest, constant(new Integer32(proto)));
		cell("ipRouteAge", dest, new Value() {
			Variable get() {
				return new Integer32((int)((device.now() - since) / 1000));
			}
		});
		cell("ipRouteMask", dest, constant(new IpAddress(mask)));
	}

	/** Registers every object. */
	void build()
	{
		final StandinDevice d = device;
		scalar("sysDescr", new Value() {
			Variable get() {
				byte[] v = d.version();
				return new OctetString("stand-in device type " + d.type() + " version " + v[0] + "." + v[1] + "." + v[2]);
			}
		});
		scalar("sysObjectID", new Value() {
			Variable get() {
				return new OID(MIB.PRIVATE + ".0." + d.type());
			}
		});
		scalar("sysUpTime", new Value() {
			Variable get() {
				return new TimeTicks(d.upTime());
			}
		});
		scalar("sysContact", text("SNMP", "sysContact", true));
		scalar("sysName", text("SNMP", "sysName", true));
		scalar("sysLocation", text("SNMP", "sysLocation", true));
		scalar("sysServices", constant(new Integer32(72)));

		// interfaces: the LAN interface of the configuration, counting all traffic of the device
		tables = new StandinTables(this);
		scalar("ifNumber", new Value() {
			Variable get() {
				return new Integer32(tables.ifCount);
			}
		});
		String i = "1";
		cell("ifIndex", i, constant(new Integer32(1)));
		cell("ifDescr", i, new Value() {
			Variable get() {
				return new OctetString(d.config.find("Token_Ring:IP") != null ? "Token Ring (0,1)" : "Ethernet (0,1)");
			}
		});
		cell("ifType", i, new Value() {
			Variable get() {
				return new Integer32(d.config.find("Token_Ring:IP") != null ? 9 : 6);
			}
		});
		cell("ifMtu", i, constant(new Integer32(1500)));
		cell("ifSpeed", i, constant(new Gauge32(10000000)));
		cell("ifPhysAddress", i, new Value() {
			Variable get() {
				return new OctetString(d.mac());
			}
		});
		cell("ifAdminStatus", i, constant(new Integer32(1)));
		cell("ifOperStatus", i, constant(new Integer32(1)));
		cell("ifLastChange", i, constant(new TimeTicks(0)));
		cell("ifInOctets", i, new Counter() { long count() { return d.inOctets; } });
		cell("ifInUcastPkts", i, new Counter() { long count() { return d.inPackets; } });
		cell("ifInNUcastPkts", i, new Counter() { long count() { return 0; } });
		cell("ifInDiscards", i, new Counter() { long count() { return 0; } });
		cell("ifInErrors", i, new Counter() { long count() { return 0; } });
		cell("ifInUnknownProtos", i, new Counter() { long count() { return 0; } });
		cell("ifOutOctets", i, new Counter() { long count() { return d.outOctets; } });
		cell("ifOutUcastPkts", i, new Counter() { long count() { return d.outPackets; } });
		cell("ifOutNUcastPkts", i, new Counter() { long count() { return 0; } });
		cell("ifOutDiscards", i, new Counter() { long count() { return 0; } });
		cell("ifOutErrors", i, new Counter() { long count() { return 0; } });
		cell("ifOutQLen", i, constant(new Gauge32(0)));

		// the IP address of the configuration (read at start)
		String ip = d.ipAddress();
		if (!ip.equals("0.0.0.0")) {
			cell("ipAdEntAddr", ip, constant(new IpAddress(ip)));
			cell("ipAdEntIfIndex", ip, constant(new Integer32(1)));
			String mask = d.config.get("Ethernet:IP", "NetMask");
			cell("ipAdEntNetMask", ip, constant(new IpAddress(mask == null || mask.length() == 0 ? "255.255.255.0" : mask)));
			// the last bit of the broadcast address: 1 for all ones, the default
			String bc = d.config.get("Ethernet:IP", "Broadcast");
			cell("ipAdEntBcastAddr", ip, constant(new Integer32(bc == null || bc.length() == 0 ? 1
				: Integer.parseInt(bc.substring(bc.lastIndexOf('.') + 1)) & 1)));
		}

		// the IP routes of the configuration (read at start): the LAN's own network, and the
		// default route through [TCP/IP] DefaultRoute when set
		if (!ip.equals("0.0.0.0")) {
			String mask = d.config.get("Ethernet:IP", "NetMask");
			if (mask == null || mask.length() == 0)
				mask = "255.255.255.0";
			route(network(ip, mask), mask, ip, 3, 2);
			String gw = d.config.get("TCP/IP", "DefaultRoute");
			if (gw != null && gw.length() > 0)
				route("0.0.0.0", "0.0.0.0", gw, 4, 3);
		}

		// private: identity
		scalar("devType", new Value() {
			Variable get() {
				return new Integer32(d.type());
			}
		});
		scalar("devImageVersion", new Value() {
			Variable get() {
				return new OctetString(d.version());
			}
		});
		scalar("devHardwareVersion", constant(new OctetString("1")));
		scalar("devName", text("System", "Name", false));
		scalar("devIPAddress", new Value() {
			Variable get() {
				return new IpAddress(d.ipAddress());
			}
		});
		scalar("devMACAddress", new Value() {
			Variable get() {
				return new OctetString(d.mac());
			}
		});

		// frame relay diagnostics: the slot, line, DLCI and check set, then the report read
		final StandinTables t = tables;
		scalar("frSlot", new Number() {
			int value() { return t.frSlot; }
			void take(int v) { t.frSlot = v; }
		});
		scalar("frLine", new Number() {
			int value() { return t.frLine; }
			void take(int v) { t.frLine = v; }
		});
		scalar("frDLCI", new Number() {
			int value() { return t.frDLCI; }
			void take(int v) { t.frDLCI = v; }
		});
		scalar("frCheckInterface", new Number() {
			int value() { return t.frCheckInterface; }
			void take(int v) { t.frCheckInterface = v; }
		});
		scalar("frOutput", new Value() {
			Variable get() {
				return new OctetString(t.frOutput());
			}
		});

		// memory and flash: from the size of the configuration and the work done
		final long total = 16L * 1024 * 1024, nvTotal = 512L * 1024, flash = 2L * 1024 * 1024;
		scalar("memTotal", constant(new Gauge32(total)));
		scalar("memoryTotal", constant(new Gauge32(total)));
		Value free = new Value() {
			Variable get() {
				return new Gauge32(memFree());
			}
		};
		scalar("memFree", free);
		scalar("memoryFree", free);
		scalar("memNvTotal", constant(new Gauge32(nvTotal)));
		scalar("memNvFree", new Value() {
			Variable get() {
				return new Gauge32(Math.max(0, nvTotal - d.configText().length - d.usersText().length));
			}
		});
		scalar("memConf", new Value() {
			Variable get() {
				return new Gauge32(d.configText().length);
			}
		});
		scalar("memUsers", new Value() {
			Variable get() {
				return new Gauge32(d.usersText().length);
			}
		});
		scalar("memAllocations", new Counter() { long count() { return d.requests; } });
		scalar("memFrees", new Counter() { long count() { return d.requests; } });
		scalar("memAllocationFailures", new Counter() { long count() { return 0; } });
		scalar("flashTotal", constant(new Gauge32(flash)));
		scalar("flashAvailable", new Value() {
			Variable get() {
				return new Gauge32(flash - 1024L * 1024 - d.configText().length);
			}
		});

		// versions
		scalar("vHardware", constant(new OctetString("stand-in")));
		scalar("vHardwareRev", constant(new OctetString("A")));
		scalar("vSoftwareArch", constant(new OctetString("standin")));
		scalar("vImage", new Value() {
			Variable get() {
				byte[] v = d.version();
				return new OctetString(v[0] + "." + v[1] + "." + v[2]);
			}
		});
		// the boot PROM version as four raw bytes, one number a byte (1.0.0.0)
		scalar("vPROM", constant(new OctetString(new byte[] {1, 0, 0, 0})));
		scalar("vBoot", constant(new OctetString("1.0")));

		// clock (seconds since 1970, settable) and modification times
		// an INTEGER, the type the program's clock setting sends
		scalar("timeOfDay", new Value() {
			Variable get() {
				return new Integer32((int)(d.now() / 1000));
			}
			boolean writable() {
				return true;
			}
			void set(Variable v) {
				d.clockOffset = v.toLong() * 1000 - System.currentTimeMillis();
			}
		});
		scalar("timeZone", new Value() {
			Variable get() {
				return new Integer32(d.timeZone);
			}
			boolean writable() {
				return true;
			}
			void set(Variable v) {
				d.timeZone = v.toInt();
			}
		});
		scalar("confName", text("System", "Name", false));
		scalar("confModificationTime", new Value() {
			Variable get() {
				return new Gauge32(d.configTime / 1000);
			}
		});
		scalar("userListModificationTime", new Value() {
			Variable get() {
				return new Gauge32(d.usersTime / 1000);
			}
		});

		// the log: rows of the entries present at start (later entries are read after a reboot)
		Vector log = (Vector)d.log.clone();
		for (int k = 0; k < log.size(); k++) {
			final String[] e = (String[])log.elementAt(k);
			String n = e[0];
			cell("logBufferSequence", n, constant(new Integer32(Integer.parseInt(e[0]))));
			cell("logBufferPriority", n, constant(new Integer32(Integer.parseInt(e[1]))));
			cell("logBufferFacility", n, constant(new Integer32(Integer.parseInt(e[2]))));
			cell("logBufferTimeOfDay", n, constant(new Gauge32(Long.parseLong(e[3]))));
			cell("logBufferText", n, constant(new OctetString(e[4])));
		}
	}
}
