package com.pelberel.nm.rasmon;

import static org.junit.Assert.*;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.core.GenericObserver;
import com.pelberel.nm.rasmon.controls.SortedMultiColumnList;
import com.pelberel.nm.rasmon.core.ActionCallbackListener;
import com.pelberel.nm.rasmon.core.RASMonClient;
import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.nm.rasmon.fr.FRIFTreeDash;
import com.pelberel.nm.rasmon.fr.FROverviewMDP;
import com.pelberel.nm.rasmon.fr.SNMUFROverview;

import java.awt.Button;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.net.Socket;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.Vector;

import joltz.TreeNode;

import com.pelberel.nm.plugins.LicensingScheme;
import com.pelberel.nm.plugins.MonitorPlugin;
import com.pelberel.nm.plugins.Pluggable;
import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.nm.plugins.PluginBundleLoader;
import com.pelberel.nm.plugins.PluginCallback;
import com.pelberel.nm.plugins.PluginDescriptor;
import com.pelberel.tools.ClassHelpers;
import shiva.nm.dialogs.LaunchHarness;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import shiva.nm.clientstats.DMCModemTable;
import shiva.nm.clientstats.DSX1ConfigTable;
import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.FRCircuitTable;
import shiva.nm.clientstats.FRStat;
import shiva.nm.clientstats.IPRoutingTable;
import shiva.nm.clientstats.IPXRoutingTable;
import shiva.nm.clientstats.IfTable;
import shiva.nm.clientstats.SessionLineEntry;
import shiva.nm.clientstats.SessionLineTable;
import shiva.nm.clientstats.SessionTable;
import shiva.nm.clientstats.SlotLineEntry;
import shiva.nm.clientstats.SlotLineTable;
import shiva.nm.core.SNMPTable;
import shiva.nm.dialogs.utils.ModalBox;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import com.pelberel.nm.rasmon.session.SessionTableDisplay;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.clientstats.MemoryEntry;
import shiva.nm.device.Device;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.dialogs.controls.GridPanel;
import standin.device.StandinConfig;
import standin.device.StandinDevice;

/**
 * The monitors' collection (com.pelberel.nm.core.Collector), the dashboard families polling the
 * stand-in device on free 127.0.0.1 ports, and an action of a monitor reaching it.
 */
public class RASMonPollTest
{
	static StandinDevice standin;
	static final String HOST = "127.0.0.1";
	static int telnetPort;

	@BeforeClass
	public static void startStandin() throws Exception
	{
		DatagramSocket u = new DatagramSocket(0);
		int snmp = u.getLocalPort();
		u.close();
		ServerSocket a = new ServerSocket(0), b = new ServerSocket(0), c = new ServerSocket(0);
		int acl = a.getLocalPort(), sftp = b.getLocalPort(), telnet = c.getLocalPort();
		a.close();
		b.close();
		c.close();
		System.setProperty("shiva.nm.snmp.port", String.valueOf(snmp));
		System.setProperty("shiva.nm.acl.port", String.valueOf(acl));
		System.setProperty("shiva.nm.sftp.port", String.valueOf(sftp));
		System.setProperty("shiva.nm.telnet.port", String.valueOf(telnet));
		StandinConfig cfg = StandinConfig.read("config_templates/accessswitch/factory_def_v6_e.config");
		cfg.set("Ethernet:IP", "Address", "10.20.30.40");
		cfg.set("Ethernet:IP", "NetMask", "255.255.0.0");
		cfg.set("TCP/IP", "DefaultRoute", "10.20.0.1");
		// a dual T1 card in slot 2 carrying a frame relay interface and circuit, 12 digital modems in slot 3
		cfg.set("SlotList", "1.Number", "2");
		cfg.set("SlotList", "1.Card", "shiva_dualt1");
		cfg.set("SlotList", "2.Number", "3");
		cfg.set("SlotList", "2.Card", "shiva_dmc12_56k");
		cfg.set("FRInterfaceList", "1.Number", "1");
		cfg.set("FRInterfaceList", "1.Slot", "2");
		cfg.set("FRInterfaceList", "1.Line", "1");
		cfg.set("FRCircuitList", "1.Number", "1");
		cfg.set("FRCircuitList", "1.DLCI", "100");
		cfg.set("FRCircuitList", "1.FRInterface", "1");
		cfg.set("FRCircuitList", "1.CIR", "64000");
		cfg.set("FRCircuitList", "1.Bc", "64000");
		cfg.set("FRCircuitList", "1.Be", "32000");
		cfg.set("Netware", "Enabled", "1");
		cfg.set("Ethernet:IPX", "Network", "0x0A0B0C0D");
		telnetPort = telnet;
		standin = new StandinDevice(cfg);
		standin.setPorts(snmp, acl, sftp, telnet);
		standin.start();
	}

	@AfterClass
	public static void stopStandin()
	{
		standin.stop();
	}

	/** Waits for the first DataSet handed to it. */
	static class Recorder implements GenericObserver
	{
		Vector got = new Vector();

		public synchronized void update(GenericObservable what, Object arg)
		{
			got.addElement(what);
			notifyAll();
		}

		synchronized DataSet next(int n) throws InterruptedException
		{
			long end = System.currentTimeMillis() + 10000;
			while (got.size() < n && System.currentTimeMillis() < end)
				wait(200);
			assertTrue("no data set", got.size() >= n);
			return (DataSet)got.elementAt(n - 1);
		}
	}

	@Test
	public void collectorReadsTablesRowsAndScalarsAsCopies() throws Exception
	{
		Device dev = new LRAS5p2Device(HOST);
		Collector c = new Collector(dev);
		DataSetEntry route = new DataSetEntry("IPRoutingTable");
		DataSetEntry mem = new DataSetEntry("MemoryEntry");
		DataSetEntry lan = new DataSetEntry("IfTable", new Integer(1));
		Vector v = new Vector();
		v.addElement(route);
		v.addElement(mem);
		v.addElement(lan);
		c.registerDataSet(v, "test");
		Recorder r = new Recorder();
		c.addObserver("test", r, 60000);
		DataSet ds = r.next(1);
		c.removeObserver("test", r);

		assertTrue(ds.getStatus());
		assertEquals("test", ds.getID());
		assertSame(dev, ds.getDevice());
		Hashtable h = ds.getDataSet();
		IPRoutingTable t = (IPRoutingTable)h.get(route);
		assertEquals(2, t.size());
		Vector dests = new Vector();
		for (int i = 0; i < t.size(); i++)
			dests.addElement(t.elementAt(i).get("ipRouteDest").toString());
		assertTrue(dests.toString(), dests.contains("10.20.0.0") && dests.contains("0.0.0.0"));
		assertEquals("16777216", ((MemoryEntry)h.get(mem)).get("memoryTotal").toString());
		// an index reads the one row of that instance
		assertEquals("Ethernet (0,1)", ((IfEntry)h.get(lan)).get("ifDescr").toString());
		// what an observer gets is its own: disposing it leaves the device's table alone
		t.dispose();
		assertEquals(2, ((IPRoutingTable)dev.get("IPRoutingTable")).size());
		// the last observer gone, the data set is no longer collected
		assertEquals(0, c.getRefreshInterval("test"));
	}

	@Test
	public void anObjectTheDeviceLacksFailsTheDataSet() throws Exception
	{
		Device dev = new LRAS5p2Device(HOST);
		Collector c = new Collector(dev);
		Vector v = new Vector();
		DataSetEntry none = new DataSetEntry("NoSuchTable");
		DataSetEntry mem = new DataSetEntry("MemoryEntry");
		v.addElement(none);
		v.addElement(mem);
		boolean[] ok = new boolean[1];
		Hashtable h = c.collect(v, ok, null);
		assertFalse(ok[0]);
		assertNull(h.get(none));
		assertNotNull(h.get(mem));
	}

	static Component find(Container c, Class k)
	{
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (k.isInstance(cs[i]))
				return cs[i];
			if (cs[i] instanceof Container) {
				Component f = find((Container)cs[i], k);
				if (f != null)
					return f;
			}
		}
		return null;
	}

	static RASMonMiniframe open(Device dev, String mdp, final Vector dismissed)
	{
		RASMonMiniframe f = new RASMonMiniframe("test", new RASMonClient() {
			public void frameDismissed(RASMonMiniframe frame) {
				dismissed.addElement(frame);
				frame.setVisible(false);
				frame.dispose();
			}
		}, new Device[] {dev}, mdp);
		f.setVisible(true);
		return f;
	}

	@Test
	public void routeDeviceGeneralAndMemoryWindowsShowWhatTheyPolled() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Device dev = new LRAS5p2Device(HOST);
		Vector dismissed = new Vector();

		RASMonMiniframe f = open(dev, "com.pelberel.nm.rasmon.iproute.IPRouteMDP", dismissed);
		SortedMultiColumnList list = (SortedMultiColumnList)find(f, SortedMultiColumnList.class);
		long end = System.currentTimeMillis() + 10000;
		while (list.countItems() < 2 && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertEquals(2, list.countItems());
		Collector c = f.getCollector(dev);
		assertEquals(30000, c.getRefreshInterval("IPRouteDash"));
		// the settings of the window reach the collector, in seconds
		f.getMDP().setRefreshInterval(45);
		assertEquals(45000, c.getRefreshInterval("IPRouteDash"));
		f.dismiss();
		assertEquals(1, dismissed.size());
		assertEquals(0, c.getRefreshInterval("IPRouteDash"));

		f = open(dev, "com.pelberel.nm.rasmon.device.DevGeneralMDP", dismissed);
		// the same collector serves every window of the device
		assertSame(c, f.getCollector(dev));
		GridPanel grid = null;
		end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			grid = findGrid(f);
			if (grid != null && "16777216".equals(grid.getCellText("Total DRAM"))
					&& "2097152".equals(grid.getCellText("Total flash memory")))
				break;
			Thread.sleep(100);
		}
		assertEquals("16777216", grid.getCellText("Total DRAM"));
		assertEquals("2097152", grid.getCellText("Total flash memory"));
		// the addresses: the IP node holds the address, and every object read is answered
		Object addr = find(f, com.pelberel.nm.rasmon.device.DevAddressDash.class);
		java.lang.reflect.Field nf = addr.getClass().getDeclaredField("_nIP");
		nf.setAccessible(true);
		TreeNode ip = (TreeNode)nf.get(addr);
		end = System.currentTimeMillis() + 10000;
		while (ip.findNode("10.20.30.40") == null && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertNotNull(ip.findNode("10.20.30.40"));
		Recorder r = new Recorder();
		c.addObserver("DeviceAddresses", r, 60000);
		assertTrue(r.next(1).getStatus());
		c.removeObserver("DeviceAddresses", r);
		f.dismiss();

		// memory in use: the part of the total the device does not list as free
		f = open(dev, "com.pelberel.nm.rasmon.memcpu.MemCPUMDP", dismissed);
		java.lang.reflect.Field lf = com.pelberel.nm.rasmon.memcpu.MemCPUDash.class.getDeclaredField("m_IP_MEM_current");
		lf.setAccessible(true);
		java.awt.Label used = (java.awt.Label)lf.get(find(f, com.pelberel.nm.rasmon.memcpu.MemCPUDash.class));
		end = System.currentTimeMillis() + 10000;
		while (!used.getText().endsWith("%") && System.currentTimeMillis() < end)
			Thread.sleep(100);
		MemoryEntry mem = (MemoryEntry)dev.get("MemoryEntry");
		assertTrue(mem.readDevice());
		double free = ((shiva.nm.primitives.ConLong)mem.get("memoryFree")).getValue();
		assertEquals(used.getText(), 100 - free / 16777216 * 100, Double.parseDouble(used.getText().replace('%', ' ')), 1.5);
		f.dismiss();
	}

	/** Device Information's versions: the boot PROM version the device gives as raw bytes reads as numbers. */
	@Test(timeout = 30000)
	public void deviceInformationShowsTheRawVromVersionAsNumbers() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		RASMonMiniframe f = open(new LRAS5p2Device(HOST), "com.pelberel.nm.rasmon.device.DevGeneralMDP", new Vector());
		try {
			java.lang.reflect.Field gf = com.pelberel.nm.rasmon.device.DevVersionDash.class.getDeclaredField("_grid");
			gf.setAccessible(true);
			GridPanel grid = (GridPanel)gf.get(find(f, com.pelberel.nm.rasmon.device.DevVersionDash.class));
			long end = System.currentTimeMillis() + 20000;
			while ("".equals(grid.getCellText("VROM")) && System.currentTimeMillis() < end)
				Thread.sleep(100);
			assertEquals("1.0.0", grid.getCellText("VROM"));
		}
		finally {
			f.dismiss();
		}
	}

	static Vector entries(String[] names)
	{
		Vector v = new Vector();
		for (int i = 0; i < names.length; i++)
			v.addElement(new DataSetEntry(names[i]));
		return v;
	}

	static Object got(Hashtable h, Vector v, int i)
	{
		return h.get(v.elementAt(i));
	}

	/** Waits until the stand-in lists a session of user; its id, -1 when none came. */
	static int sessionOf(Device dev, String user) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			SessionTable t = (SessionTable)dev.get("SessionTable");
			t.readDevice();
			for (int i = 0; i < t.size(); i++)
				if (user.equals(t.elementAt(i).get("sessUser").toString()))
					return ((ConInt)t.elementAt(i).get("sessIdentifier")).getValue();
			Thread.sleep(100);
		}
		return -1;
	}

	/** Every dashboard family's statistics, polled once: rows from the stand-in's slots, circuits and sessions. */
	@Test(timeout = 30000)
	public void dashboardFamiliesPollTheirRows() throws Exception
	{
		Socket user = new Socket(HOST, telnetPort);
		try {
			Device dev = new LRAS5p2Device(HOST);
			int id = sessionOf(dev, "admin");
			assertTrue(id > 0);
			Vector v = entries(new String[] {"InternalSlotTable", "SlotLineTable", "IfTable", "SessionTable",
				"SessionLineTable", "FRCircuitTable", "DMCModemTable", "DSX1ConfigTable", "EthernetTable",
				"PerfSystemTable", "IPXRoutingTable"});
			boolean[] ok = new boolean[1];
			Hashtable h = new Collector(dev).collect(v, ok, null);
			assertTrue(ok[0]);

			// slots, summary, call capacity: the LAN, the WAN card, the modem card
			SNMPTable slots = (SNMPTable)got(h, v, 0);
			assertEquals(3, slots.size());
			String[] kinds = {"lan", "wan", "dmc"};
			for (int i = 0; i < 3; i++) {
				assertEquals(kinds[i], ((ConStringTable)slots.elementAt(i).get("internalSlotType")).lookup());
				assertEquals("alive", ((ConStringTable)slots.elementAt(i).get("internalSlotStatus")).lookup());
			}
			SlotLineTable lines = (SlotLineTable)got(h, v, 1);
			assertEquals(1 + 2 + 12, lines.size());
			SlotLineEntry t1 = lines.findEntry(2, 1);
			assertEquals("T1", ((ConStringTable)t1.get("slType")).lookup());

			// T1/E1 and DMC read the interfaces by position: the line, then its 24 channels
			IfTable ifs = (IfTable)got(h, v, 2);
			int at = ((ConInt)t1.get("slIfIndex")).getValue();
			assertEquals("T1 (2,1)", ifs.elementAt(at - 1).get("ifDescr").toString());
			assertEquals(1 + 2 * 25 + 12 + 1, ifs.size());

			// sessions: the open connection, on the first digital modem
			SessionLineTable sl = (SessionLineTable)got(h, v, 4);
			SessionLineEntry mine = null;
			for (int i = 0; i < sl.size(); i++)
				if (((ConInt)sl.elementAt(i).get("sessLineSession")).getValue() == id)
					mine = (SessionLineEntry)sl.elementAt(i);
			assertEquals(10, ((ConInt)mine.get("sessLineType")).getValue());
			assertEquals(3, ((ConInt)mine.get("sessLineSlot")).getValue());
			assertEquals(12, ((DMCModemTable)got(h, v, 6)).size());

			// frame relay: the circuit of the configuration, active on its line
			FRCircuitTable fr = (FRCircuitTable)got(h, v, 5);
			assertEquals(1, fr.size());
			assertEquals("100", fr.elementAt(0).get("frCircuitDlci").toString());
			assertEquals("Active", ((ConStringTable)fr.elementAt(0).get("frCircuitState")).lookup());
			assertEquals("64000", fr.elementAt(0).get("frCircuitThroughput").toString());
			assertEquals(2, ((DSX1ConfigTable)got(h, v, 7)).size());

			// Ethernet, memory/CPU history, IPX routes
			assertEquals(1, ((SNMPTable)got(h, v, 8)).size());
			assertTrue(((SNMPTable)got(h, v, 9)).size() >= 1);
			IPXRoutingTable ipx = (IPXRoutingTable)got(h, v, 10);
			assertEquals(1, ipx.size());
			assertEquals("0A0B0C0D", ipx.elementAt(0).get("ipxRouteDest").toString());

			// diagnostics: the report of the circuit asked for
			FRStat stat = (FRStat)dev.get("FRStat");
			stat.set("frSlot", "2");
			stat.set("frLine", "1");
			stat.set("frDLCI", "100");
			assertTrue(stat.readDevice());
			assertTrue(String.valueOf(stat.get("frOutput")), String.valueOf(stat.get("frOutput")).indexOf("DLCI 100") >= 0);
		}
		finally {
			user.close();
		}
	}

	/** Presses Yes in every message box that opens, keeping their number. */
	static class Yes extends Thread
	{
		volatile int pressed;
		volatile boolean done;

		Yes()
		{
			setDaemon(true);
			start();
		}

		public void run()
		{
			while (!done) {
				Window[] ws = Window.getWindows();
				for (int i = 0; i < ws.length; i++)
					if (ws[i] instanceof ModalBox && ws[i].isVisible()) {
						Button b = yes((Container)ws[i]);
						if (b != null) {
							pressed++;
							((ModalBox)ws[i]).actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
						}
					}
				try {
					Thread.sleep(50);
				}
				catch (InterruptedException e) {
					return;
				}
			}
		}

		static Button yes(Container c)
		{
			Component[] cs = c.getComponents();
			for (int i = 0; i < cs.length; i++) {
				if (cs[i] instanceof Button && ((Button)cs[i]).getLabel().equals("Yes"))
					return (Button)cs[i];
				if (cs[i] instanceof Container) {
					Button b = yes((Container)cs[i]);
					if (b != null)
						return b;
				}
			}
			return null;
		}
	}

	/** The sessions window shows a session's times; disconnect from it, confirmed: the stand-in ends the connection. */
	@Test(timeout = 40000)
	public void sessionDisconnectedFromTheMonitorEndsTheConnection() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Socket user = new Socket(HOST, telnetPort);
		Device dev = new LRAS5p2Device(HOST);
		int id = sessionOf(dev, "admin");
		assertTrue(id > 0);
		// connected 2 h 15 min ago, last input 5 min ago
		java.lang.reflect.Field sf = StandinDevice.class.getDeclaredField("sessions");
		sf.setAccessible(true);
		Object s = ((Vector)sf.get(standin)).lastElement();
		java.lang.reflect.Field ct = s.getClass().getDeclaredField("connectTime"), li = s.getClass().getDeclaredField("lastInput");
		ct.setAccessible(true);
		li.setAccessible(true);
		ct.setLong(s, System.currentTimeMillis() - 135 * 60000L - 30000);
		li.setLong(s, System.currentTimeMillis() - 5 * 60000L - 30000);
		Vector dismissed = new Vector();
		RASMonMiniframe f = open(dev, "com.pelberel.nm.rasmon.session.SessionMDP", dismissed);
		Yes yes = new Yes();
		try {
			SessionTableDisplay list = (SessionTableDisplay)find(f, SessionTableDisplay.class);
			Vector rows = new Vector();
			long end = System.currentTimeMillis() + 15000;
			while (rows.isEmpty() && System.currentTimeMillis() < end) {
				Thread.sleep(100);
				for (int i = 0; i < list.countItems(); i++)
					if (list.getSessionID(list.getItem(i).toString()).equals(String.valueOf(id)))
						rows.addElement(list.getItem(i));
			}
			assertEquals(1, rows.size());
			// the connect and idle times, in the minutes the device counts
			assertTrue(rows.toString(), rows.toString().indexOf(", 2hr 15min, 5min, ") > 0);
			assertTrue(f.callback(ActionCallbackListener.ACTION_KILL_SESSION, dev, rows));
			assertEquals(1, yes.pressed);
			user.setSoTimeout(5000);
			assertEquals(-1, drain(user.getInputStream()));
		}
		finally {
			yes.done = true;
			user.close();
			f.dismiss();
		}
	}

	/** Reads until the end of the stream; -1 then. */
	static int drain(java.io.InputStream in) throws java.io.IOException
	{
		int c;
		while ((c = in.read()) >= 0)
			;
		return c;
	}

	/** The throughput window, as the circuit view opens it, gives its chart the chart frame's room. */
	@Test(timeout = 20000)
	public void frameRelayThroughputWindowLaysOutItsChart() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		RASMonMiniframe f = open(new LRAS5p2Device(HOST), "com.pelberel.nm.rasmon.fr.FRThroughputMDP", new Vector());
		try {
			Component chart = find(f, com.pelberel.chart.XYChart.class);
			assertTrue(chart.getWidth() > 100 && chart.getHeight() > 100);
		}
		finally {
			f.dispose();
		}
	}

	/** The frame relay overview from its own start polls the stand-in: its circuit under its interface. */
	@Test(timeout = 30000)
	public void frameRelayOverviewStartShowsTheCircuit() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		new SNMUFROverview().go(new String[] {"x", "devicetype=22", "devices=" + HOST, "passwords=<NONE>"});
		RASMonMiniframe f = null;
		java.awt.Frame[] fs = java.awt.Frame.getFrames();
		for (int i = 0; i < fs.length; i++)
			if (fs[i] instanceof RASMonMiniframe && fs[i].isVisible()
					&& ((RASMonMiniframe)fs[i]).getMDP() instanceof FROverviewMDP)
				f = (RASMonMiniframe)fs[i];
		try {
			// the tree is built on the circuit table's poll after the interfaces were read
			f.getMDP().setRefreshInterval(1);
			java.lang.reflect.Field root = FRIFTreeDash.class.getDeclaredField("_ifTreeRoot");
			root.setAccessible(true);
			TreeNode all = (TreeNode)root.get(find(f, FRIFTreeDash.class));
			TreeNode circuit = null;
			long end = System.currentTimeMillis() + 20000;
			while (circuit == null && System.currentTimeMillis() < end) {
				Thread.sleep(200);
				TreeNode line = (TreeNode)all.findNode("Frame Relay (2,1)");
				circuit = line == null ? null : (TreeNode)line.findNode("DLCI 100");
			}
			assertNotNull(circuit);
			assertEquals("100", ((FRCircuitEntry)circuit.getTagalong()).get("frCircuitDlci").toString());
		}
		finally {
			// dispose, not dismiss: the start's client ends the JVM
			f.dispose();
		}
	}

	/**
	 * Frame relay statistics, throughput view of the circuit: the committed and excess rate lines in one unit, bits/s;
	 * told of the same poll again (as the collector does after a pass whose read timed out), it still charts a rate.
	 */
	@Test(timeout = 30000)
	public void throughputViewDrawsTheCircuitsRates() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Device dev = new LRAS5p2Device(HOST);
		FRCircuitTable t = (FRCircuitTable)dev.get("FRCircuitTable");
		assertTrue(t.readDevice());
		Vector sel = new Vector();
		sel.addElement(t.elementAt(0));
		sel.addElement(null);
		java.awt.Frame owner = new java.awt.Frame();
		new shiva.nm.monitor.FRViewRunner(owner, new shiva.nm.monitor.Collector(), dev).runView(1, sel);
		shiva.nm.monitor.View view = null;
		java.awt.Frame[] fs = java.awt.Frame.getFrames();
		for (int i = 0; i < fs.length; i++)
			if (fs[i] instanceof shiva.nm.monitor.views.FRThroughputView && fs[i].isDisplayable())
				view = (shiva.nm.monitor.View)fs[i];
		try {
			java.lang.reflect.Field df = shiva.nm.monitor.charts.FRThroughputPanel.class.getDeclaredField("data");
			df.setAccessible(true);
			Object panel = find(view, shiva.nm.monitor.charts.FRThroughputPanel.class);
			long end = System.currentTimeMillis() + 20000;
			while (df.get(panel) == null && System.currentTimeMillis() < end)
				Thread.sleep(100);
			shiva.nm.monitor.data.FRThroughputData data = (shiva.nm.monitor.data.FRThroughputData)df.get(panel);
			assertEquals(64000, data.getLimitAt(0).getLimit(), 0);
			assertEquals(64000 * 32000 / 64000, data.getLimitAt(1).getLimit(), 0);
			view.onDataReady();
			data = (shiva.nm.monitor.data.FRThroughputData)df.get(panel);
			for (int c = 0; c < data.getColumnCount(); c++)
				assertFalse(Double.isNaN(data.getValue(0, c)));
		}
		finally {
			view.closeClicked();
			owner.dispose();
		}
	}

	/** Frame relay statistics, interface view: closed, its collector no longer polls its interface or its circuit table. */
	@Test(timeout = 30000)
	public void interfaceViewClosedStopsItsPolls() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Device dev = new LRAS5p2Device(HOST);
		IfTable t = (IfTable)dev.get("IfTable");
		assertTrue(t.readDevice());
		java.awt.Frame owner = new java.awt.Frame();
		shiva.nm.monitor.Collector c = new shiva.nm.monitor.Collector();
		new shiva.nm.monitor.FRViewRunner(owner, c, dev).runView(6, t.findType(new shiva.nm.primitives.lras.IfTypes("32")).elementAt(0));
		java.awt.Frame[] fs = java.awt.Frame.getFrames();
		try {
			for (int i = 0; i < fs.length; i++)
				if (fs[i] instanceof shiva.nm.monitor.views.FRInterfaceView && fs[i].isDisplayable())
					((shiva.nm.monitor.View)fs[i]).closeClicked();
			assertEquals(0, ((Vector)field(c, shiva.nm.monitor.Collector.class, "dataToCollect")).size());
		}
		finally {
			owner.dispose();
		}
	}

	/**
	 * Frame relay circuit comparison, Settings: the refresh interval typed, 20 s, then 10 s again, is the one polled;
	 * 0, below the spin box's range, is polled as 1 s.
	 */
	@Test(timeout = 30000)
	public void comparisonSettingsSetTheIntervalTyped() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Device dev = new LRAS5p2Device(HOST);
		RASMonMiniframe f = open(dev, "com.pelberel.nm.rasmon.fr.FRComparisonMDP", new Vector());
		try {
			final com.pelberel.nm.rasmon.fr.FRComparisonDash dash = (com.pelberel.nm.rasmon.fr.FRComparisonDash)find(f,
				com.pelberel.nm.rasmon.fr.FRComparisonDash.class);
			int[] typed = { 20, 10, 0 }, polled = { 20, 10, 1 };
			for (int k = 0; k < typed.length; k++) {
				java.awt.EventQueue.invokeLater(new Runnable() { public void run() { dash.settings(); } });
				com.pelberel.nm.rasmon.core.RASMonOCHDialog och = null;
				long end = System.currentTimeMillis() + 10000;
				while (och == null && System.currentTimeMillis() < end) {
					Thread.sleep(100);
					Window[] ws = Window.getWindows();
					for (int i = 0; i < ws.length; i++)
						if (ws[i] instanceof com.pelberel.nm.rasmon.core.RASMonOCHDialog && ws[i].isShowing())
							och = (com.pelberel.nm.rasmon.core.RASMonOCHDialog)ws[i];
				}
				java.lang.reflect.Field sf = och.getMyPanel().getClass().getDeclaredField("_spInterval");
				sf.setAccessible(true);
				((shiva.nm.dialogs.controls.TSSpinBox)sf.get(och.getMyPanel())).getTextField().setText(String.valueOf(typed[k]));
				och.actionPerformed(new ActionEvent(och.getOKButton(), ActionEvent.ACTION_PERFORMED, "OK"));
				assertEquals(polled[k] * 1000, f.getCollector(dev).getRefreshInterval("FRComparison"));
			}
		}
		finally {
			f.dismiss();
		}
	}

	/**
	 * Frame relay circuit comparison of DLCI 101, 202 and 303 polled at 50, 0 and 30 bytes in: the pie's slices, in
	 * the key colours of 101 and 303, carry the labels of 101 and 303.
	 */
	@Test(timeout = 30000)
	public void comparisonPieLabelsEachSliceWithItsCircuit() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Device dev = new LRAS5p2Device(HOST);
		RASMonMiniframe f = open(dev, "com.pelberel.nm.rasmon.fr.FRComparisonMDP", new Vector());
		try {
			final com.pelberel.nm.rasmon.fr.FRComparisonDash dash = (com.pelberel.nm.rasmon.fr.FRComparisonDash)find(f,
				com.pelberel.nm.rasmon.fr.FRComparisonDash.class);
			// two polls of the circuits on the window's interface, as the collector hands them over: the
			// counters at 0, then grown by 50, 0 and 30
			final FRCircuitTable t = new FRCircuitTable();
			final int[] dlci = { 101, 202, 303 }, in = { 50, 0, 30 };
			for (int i = 0; i < dlci.length; i++) {
				FRCircuitEntry e = new FRCircuitEntry();
				((ConInt)e.get("frCircuitIfIndex")).setValue(((Integer)field(dash, dash.getClass(), "_ifIndex")).intValue());
				((ConInt)e.get("frCircuitDlci")).setValue(dlci[i]);
				t.addElement(e);
			}
			final DataSet ds = new DataSet("FRComparison", dev, new Vector());
			ds.getDataSet().put(new DataSetEntry("FRCircuitTable"), t);
			final com.pelberel.chart.SimpleChart pie = (com.pelberel.chart.SimpleChart)field(dash, dash.getClass(), "_pieChart");
			java.awt.EventQueue.invokeAndWait(new Runnable() { public void run() {
				dash.update(ds, null);
				for (int i = 0; i < dlci.length; i++)
					((shiva.nm.primitives.ConLong)t.elementAt(i).get("frCircuitReceivedOctets")).setValue(in[i]);
				dash.update(ds, null);
				pie.update(new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
			} });
			// each slice's top face is followed by its label
			Vector drawn = (Vector)field(field(pie, com.pelberel.chart.SimpleChart.class, "_graphics"),
				com.ralsanex.chart.v1_0.ChartGraphics.class, "twoDDrawables_");
			Hashtable labels = new Hashtable();
			for (int i = 1; i < drawn.size(); i++)
				if (drawn.elementAt(i) instanceof com.ralsanex.chart.v1_0.parts.PointerLabel)
					labels.put(((com.ralsanex.chart.v1_0.graphics.Polygon3D)field(drawn.elementAt(i - 1),
						com.ralsanex.chart.v1_0.graphics.Polygon3DDrawable.class, "polygon_")).getColor(),
						((com.ralsanex.chart.v1_0.parts.PointerLabel)drawn.elementAt(i)).getText());
			com.ralsanex.chart.v1_0.graphics.ColorArray key = (com.ralsanex.chart.v1_0.graphics.ColorArray)field(dash,
				dash.getClass(), "_colorScheme");
			assertEquals(2, labels.size());
			assertEquals("Dlci_101", labels.get(key.color(0)));
			assertEquals("Dlci_303", labels.get(key.color(2)));
		}
		finally {
			f.dismiss();
		}
	}

	/** The device statistics monitor from its start: General, Device Information shows the device's address. */
	@Test(timeout = 30000)
	public void deviceStatisticsFromTheMonitorStartShowTheAddress() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		java.awt.Frame launcher = LaunchHarness.launch("shiva.nm.monitor.Monitor", new String[] {"devicetype=22",
			"devices=" + HOST, "passwords=<NONE>", "resource=shiva.nm.monitor.MonitorResources"});
		shiva.nm.monitor.View view = null;
		try {
			view = deviceInformation(launcher, shiva.nm.monitor.device.views.DeviceView.class);
			Object tree = find(view, shiva.nm.monitor.device.subviews.NetAddressTreeSubview.class);
			java.lang.reflect.Field ipf = tree.getClass().getDeclaredField("nIP");
			ipf.setAccessible(true);
			TreeNode ip = (TreeNode)ipf.get(tree);
			long end = System.currentTimeMillis() + 20000;
			while (ip.findNode("10.20.30.40") == null && System.currentTimeMillis() < end)
				Thread.sleep(100);
			assertNotNull(ip.findNode("10.20.30.40"));
		}
		finally {
			if (view != null)
				view.closeClicked();
			LaunchHarness.close(launcher);
		}
	}

	/** General, Device Information of the monitor started in launcher: the window of class k it opens. */
	static shiva.nm.monitor.View deviceInformation(java.awt.Frame launcher, Class k) throws Exception
	{
		return openView(launcher, "nDeviceGen", k);
	}

	/** The view of the node (its field in the monitor's panel) opened from the monitor started in launcher: the window of class k. */
	static shiva.nm.monitor.View openView(java.awt.Frame launcher, String node, Class k) throws Exception
	{
		Container panel = find(launcher, joltz.TreeView.class).getParent();
		java.lang.reflect.Field nf = panel.getClass().getDeclaredField(node);
		nf.setAccessible(true);
		((joltz.TreeView)find(panel, joltz.TreeView.class)).selectNode((TreeNode)nf.get(panel));
		Button open = (Button)LaunchHarness.find(panel, Button.class);
		assertEquals("Open View", open.getLabel());
		open.dispatchEvent(new ActionEvent(open, ActionEvent.ACTION_PERFORMED, open.getLabel()));
		return opened(k);
	}

	static shiva.nm.monitor.View opened(Class k)
	{
		java.awt.Frame[] fs = java.awt.Frame.getFrames();
		for (int i = 0; i < fs.length; i++)
			if (k.isInstance(fs[i]) && fs[i].isDisplayable())
				return (shiva.nm.monitor.View)fs[i];
		return null;
	}

	/**
	 * With two devices Device Information lists them, polling their memory for the list; Single View
	 * opens one device's statistics, whose memory page shows the memory the device serves: its SRAM
	 * parts add up to the total in the table and in the pie, and the flash history stacks used and
	 * free up to their sum.
	 */
	@Test(timeout = 90000)
	public void singleViewFromTheDeviceListShowsTheMemory() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		java.awt.Frame launcher = LaunchHarness.launch("shiva.nm.monitor.Monitor", new String[] {"devicetype=22",
			"devices=" + HOST + "," + HOST, "passwords=<NONE>,<NONE>", "resource=shiva.nm.monitor.MonitorResources"});
		shiva.nm.monitor.View list = null, view = null;
		try {
			list = deviceInformation(launcher, shiva.nm.monitor.device.views.MDeviceGeneralView.class);
			java.lang.reflect.Field bf = list.getClass().getDeclaredField("bSingle");
			bf.setAccessible(true);
			Button single = (Button)bf.get(list);
			single.dispatchEvent(new ActionEvent(single, ActionEvent.ACTION_PERFORMED, single.getLabel()));
			view = opened(shiva.nm.monitor.device.views.DeviceView.class);
			Class t = shiva.nm.monitor.device.subviews.MemoryTableSubview.class;
			java.lang.reflect.Field gf = t.getDeclaredField("pDRAM");
			gf.setAccessible(true);
			GridPanel dram = (GridPanel)gf.get(find(view, t));
			long end = System.currentTimeMillis() + 30000;
			while (!"16777216".equals(dram.getCellText("Total")) && System.currentTimeMillis() < end)
				Thread.sleep(100);
			assertEquals("16777216", dram.getCellText("Total"));
			final java.awt.event.ItemListener table = (java.awt.event.ItemListener)find(view, t);
			assertEquals("0", ((GridPanel)field(table, t, "pSRAM")).getCellText("Other"));
			// the SRAM pie's Other is the table's
			final java.awt.event.ItemListener chart = (java.awt.event.ItemListener)find(view,
				shiva.nm.monitor.device.subviews.MemoryChartSubview.class);
			com.ralsanex.chart.v1_0.DataModel pie;
			while ((pie = (com.ralsanex.chart.v1_0.DataModel)field(chart, chart.getClass(), "dataPie")) == null || pie.getValue(3, 0) == 0)
				Thread.sleep(100);
			assertEquals(0, pie.getValue(2, 0), 0);
			// the pie draws its slices in their rows' key colours: Free's, none in the zero Other's
			Object key = field(chart, chart.getClass(), "keyTable");
			while (field(key, key.getClass(), "keyEntries") == null)
				Thread.sleep(100);
			Vector keys = (Vector)field(key, key.getClass(), "keyEntries");
			final Component drawn = (Component)field(field(chart, chart.getClass(), "pieChart"), shiva.nm.monitor.charts.PieChartPanel.class, "chart");
			final java.awt.image.BufferedImage shot = new java.awt.image.BufferedImage(drawn.getWidth(), drawn.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.EventQueue.invokeAndWait(new Runnable() { public void run() { drawn.paint(shot.getGraphics()); } });
			Vector seen = new Vector();
			for (int i = 0; i < shot.getWidth() * shot.getHeight(); i++)
				seen.addElement(Integer.valueOf(shot.getRGB(i % shot.getWidth(), i / shot.getWidth())));
			assertTrue(seen.contains(Integer.valueOf(((shiva.nm.monitor.charts.KeyEntry)keys.elementAt(3)).getColor().getRGB())));
			assertFalse(seen.contains(Integer.valueOf(((shiva.nm.monitor.charts.KeyEntry)keys.elementAt(2)).getColor().getRGB())));

			// Flash chosen in the list, then History
			final java.awt.Checkbox history = (java.awt.Checkbox)field(chart, chart.getClass(), "checkHistory");
			final java.awt.ItemSelectable rows = (java.awt.ItemSelectable)field(table, t, "summaryTable");
			java.awt.EventQueue.invokeAndWait(new Runnable() { public void run() {
				table.itemStateChanged(new ItemEvent(rows, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(2), ItemEvent.SELECTED));
				history.setState(true);
				chart.itemStateChanged(new ItemEvent(history, ItemEvent.ITEM_STATE_CHANGED, history, ItemEvent.SELECTED));
			} });
			Class c = shiva.nm.monitor.charts.homegrown.DateStackedAreaCanvas.class;
			Object canvas = ((shiva.nm.monitor.charts.homegrown.DateStackedArea)field(chart, chart.getClass(), "historyChart")).getChart();
			com.ralsanex.chart.v1_0.DataModel m = null;
			end = System.currentTimeMillis() + 45000;
			while (((m = (com.ralsanex.chart.v1_0.DataModel)field(canvas, c, "chartDataModel")) == null || m.getColumnCount() < 2
					|| m.getValue(0, 0) + m.getValue(1, 0) != 2097152) && System.currentTimeMillis() < end)
				Thread.sleep(200);
			assertEquals(2097152, m.getValue(0, 0) + m.getValue(1, 0), 0);
			// in the front of the stack: the top of free, the top of used (in use) and the axis
			java.awt.image.BufferedImage img = (java.awt.image.BufferedImage)field(canvas, c, "chartImage");
			com.ralsanex.chart.v1_0.graphics.StandardColors colors = new com.ralsanex.chart.v1_0.graphics.StandardColors();
			int used = colors.color(0).getRGB(), free = colors.color(1).getRGB(), x = -1, top = -1, mid = -1, axis = -1;
			for (int i = img.getWidth() - 1; i >= 0 && x < 0; i--)
				for (int y = 0; y < img.getHeight(); y++)
					if (img.getRGB(i, y) == free)
						x = i - 2;
			for (int y = 0; y < img.getHeight(); y++) {
				if (img.getRGB(x, y) == free && top < 0)
					top = y;
				if (img.getRGB(x, y) == used) {
					mid = mid < 0 ? y : mid;
					axis = y;
				}
			}
			double base = ((shiva.nm.monitor.charts.homegrown.NumberScale)field(canvas, c.getSuperclass(), "numberScale")).getBase();
			assertEquals((2097152 - base) / (m.getValue(0, 0) - base), (axis - top) / (double)(axis - mid), 0.05);
		}
		finally {
			if (view != null)
				view.closeClicked();
			if (list != null)
				list.closeClicked();
			LaunchHarness.close(launcher);
		}
	}

	/**
	 * Every monitor plug-in the access switch type lists, as the plug-in manager reads them for the live
	 * stand-in, opens its window from its menu item without an error; the window's collector polls the
	 * stand-in, and the window closes back through its plug-in.
	 */
	@Test(timeout = 120000)
	public void everyMonitorPluginOpensPollsAndCloses() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final Vector thrown = new Vector();
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) { thrown.addElement(e); }
		});
		java.awt.Frame owner = new java.awt.Frame();
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		try {
			Device dev = new LRAS5p2Device(HOST);
			PluginBundleLoader loader = new PluginBundleLoader();
			assertTrue(loader.parseBundle(dev, new LicensingScheme() {
				public boolean isLicensed(String module) {
					return "Monitor".equals(module);
				}
			}));
			int opened = 0;
			// the device's monitors, and those of the graphic's LAN connector and cards
			Vector monitors = new Vector();
			String[] levels = { "General", "ether", "card1led" };
			for (int l = 0; l < levels.length; l++)
				for (java.util.Enumeration e = loader.getPluginsForLevel(levels[l]); e.hasMoreElements(); )
					monitors.addElement(e.nextElement());
			for (java.util.Enumeration e = monitors.elements(); e.hasMoreElements(); ) {
				String name = ((PluginDescriptor)e.nextElement()).getClassID();
				Pluggable p = (Pluggable)ClassHelpers.createFromName(name);
				assertTrue(name, p instanceof MonitorPlugin);
				final Vector calls = new Vector();
				java.awt.Menu menu = new java.awt.Menu(name);
				assertTrue(name, p.populateMenu(menu, new PluggableParams(owner, new PluginCallback() {
					public boolean taskEntry(Pluggable p, PluggableParams params, int access) { calls.addElement("entry"); return true; }
					public boolean taskExit(Pluggable p, PluggableParams params) { calls.addElement("exit"); return true; }
				}, dev, false, null)));
				java.awt.MenuItem item = menu.getItem(0);
				assertTrue(name, item.isEnabled());
				item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()));
				java.awt.EventQueue.invokeAndWait(new Runnable() { public void run() {} });
				RASMonMiniframe f = null;
				java.awt.Frame[] fs = java.awt.Frame.getFrames();
				for (int i = 0; i < fs.length; i++)
					if (fs[i] instanceof RASMonMiniframe && fs[i].isShowing())
						f = (RASMonMiniframe)fs[i];
				assertNotNull(name, f);
				assertNotNull(name, f.getMDP());
				// each data set of the window, collected once more for a recorder: read from the stand-in
				java.lang.reflect.Field pf = Collector.class.getDeclaredField("pollers");
				pf.setAccessible(true);
				Collector c = f.getCollector(dev);
				Hashtable pollers = (Hashtable)pf.get(c);
				assertFalse(name, pollers.isEmpty());
				for (java.util.Enumeration ids = ((Hashtable)pollers.clone()).keys(); ids.hasMoreElements(); ) {
					String id = (String)ids.nextElement();
					Recorder r = new Recorder();
					c.addObserver(id, r, c.getRefreshInterval(id));
					DataSet ds = r.next(1);
					c.removeObserver(id, r);
					// objects a device lacks fail a data set, but some of each are read
					int read = 0;
					for (java.util.Enumeration v = ds.getDataSet().elements(); v.hasMoreElements(); ) {
						Object o = v.nextElement();
						if (!(o instanceof shiva.nm.core.StatsObject) || ((shiva.nm.core.StatsObject)o).getStatus())
							read++;
					}
					assertTrue(name + " " + id, read > 0);
				}
				assertEquals(name, "", boxes.all());
				assertEquals(name, "[]", thrown.toString());
				f.dismiss();
				assertFalse(name, f.isShowing());
				assertEquals(name, "[entry, exit]", calls.toString());
				assertTrue(name, pollers.isEmpty());
				opened++;
			}
			assertEquals(14, opened);
		}
		finally {
			boxes.finish();
			owner.dispose();
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
	}

	/** A monitor that the plug-in manager refuses opens no window and leaves the device free to reboot. */
	@Test(timeout = 60000)
	public void refusedMonitorLeavesTheDeviceRebootable() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		java.awt.Frame owner = new java.awt.Frame();
		try {
			Device dev = new LRAS5p2Device(HOST);
			Pluggable p = (Pluggable)ClassHelpers.createFromName("com.pelberel.nm.rasmon.memcpu.MemCPUPlugin");
			java.awt.Menu menu = new java.awt.Menu("MemCPU");
			p.populateMenu(menu, new PluggableParams(owner, new PluginCallback() {
				public boolean taskEntry(Pluggable p, PluggableParams params, int access) { return false; }
				public boolean taskExit(Pluggable p, PluggableParams params) { return true; }
			}, dev, false, null));
			java.awt.MenuItem item = menu.getItem(0);
			item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()));
			assertFalse(((shiva.nm.clientaction.RebootSystem)dev.get("RebootSystem")).isLocked());
		}
		finally {
			owner.dispose();
		}
	}

	/** Busy out from the slot summary, confirmed: the stand-in takes the first T1 line out of service. */
	@Test(timeout = 120000)
	public void lineBusiedOutFromTheSlotSummaryReachesTheDevice() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Device dev = new LRAS5p2Device(HOST);
		RASMonMiniframe f = open(dev, "com.pelberel.nm.rasmon.slotsummary.SlotSummaryMDP", new Vector());
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		boxes.answer = ModalBox.YES;
		java.lang.reflect.Field modes = StandinDevice.class.getDeclaredField("lineModes");
		modes.setAccessible(true);
		Hashtable set = (Hashtable)modes.get(standin);
		try {
			com.pelberel.nm.rasmon.slotsummary.NodeInfo line = slotLine(f, 2, 1);
			assertNotNull(line);
			Vector v = new Vector();
			v.addElement(line);
			// what the busy out button sends for the selected lines
			assertTrue(f.callback(ActionCallbackListener.ACTION_IDLE_BUSY_OUT_LINE, dev, v));
			long end = System.currentTimeMillis() + 60000;
			while (set.get("2.1") == null && System.currentTimeMillis() < end)
				Thread.sleep(100);
			assertEquals(Integer.valueOf(shiva.nm.clientaction.SetLineMode.BUSY_OUT), set.get("2.1"));
			assertEquals(1, boxes.texts.size());
		}
		finally {
			boxes.finish();
			set.remove("2.1");
			f.dismiss();
		}
	}

	/** The Slot Summary window's line of that slot and number, once it has polled the slot's lines; null when none came. */
	static com.pelberel.nm.rasmon.slotsummary.NodeInfo slotLine(RASMonMiniframe f, int slot, int line) throws Exception
	{
		Object dash = find(f, com.pelberel.nm.rasmon.slotsummary.SlotSummaryDash.class);
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(100);
			Vector slots = (Vector)field(dash, dash.getClass(), "slots");
			for (int i = 0; slots != null && i < slots.size(); i++) {
				com.pelberel.nm.rasmon.slotsummary.SlotInfo s = (com.pelberel.nm.rasmon.slotsummary.SlotInfo)slots.elementAt(i);
				if (s != null && s.getSlotIndex() + s.getFirstSlotIndex() == slot && s.getLines().size() >= line)
					return (com.pelberel.nm.rasmon.slotsummary.NodeInfo)s.getLines().elementAt(line - 1);
			}
		}
		return null;
	}

	/**
	 * The modems of slot 3 with no call: Slot Summary shows them Dormant, and Call Capacity counts the twelve
	 * as the analog calls the device can take.
	 */
	@Test(timeout = 60000)
	public void idleModemsAreDormantAndAvailable() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Device dev = new LRAS5p2Device(HOST);
		RASMonMiniframe f = open(dev, "com.pelberel.nm.rasmon.slotsummary.SlotSummaryMDP", new Vector());
		try {
			assertEquals("Dormant", slotLine(f, 3, 12).getStatusAsText());
		}
		finally {
			f.dismiss();
		}
		f = open(dev, "com.pelberel.nm.rasmon.callcap.CallCapacityMDP", new Vector());
		try {
			Object dash = find(f, com.pelberel.nm.rasmon.callcap.CallCapacityDash.class);
			java.awt.Label max = (java.awt.Label)field(dash, dash.getClass(), "m_IP_AC_maxCalls");
			long end = System.currentTimeMillis() + 15000;
			while (!max.getText().trim().matches("[0-9]+") && System.currentTimeMillis() < end)
				Thread.sleep(100);
			assertEquals("12", max.getText().trim());
		}
		finally {
			f.dismiss();
		}
	}

	/** The IPX Routing Table's next hop: the network, then the device's node, in pairs of hex digits. */
	@Test(timeout = 30000)
	public void ipxRouteNextHopShowsNetworkAndNode() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		RASMonMiniframe f = open(new LRAS5p2Device(HOST), "com.pelberel.nm.rasmon.ipxroute.IPXRouteMDP", new Vector());
		try {
			SortedMultiColumnList list = rows(f, SortedMultiColumnList.class);
			String row = list.getItem(0).toString();
			assertTrue(row, row.matches(".*, 0A 0B 0C 0D( [0-9A-F]{2}){6}, .*"));
		}
		finally {
			f.dismiss();
		}
	}

	/** A route a day and more old keeps its whole hours in the IP Routing Table's age. */
	@Test(timeout = 30000)
	public void ipRouteAgeOverADayKeepsItsHours() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// the stand-in's clock a day, an hour and a minute ahead: its routes are that old
		java.lang.reflect.Field cf = StandinDevice.class.getDeclaredField("clockOffset");
		cf.setAccessible(true);
		long old = cf.getLong(standin);
		cf.setLong(standin, old + (25 * 3600 + 60) * 1000L);
		RASMonMiniframe f = open(new LRAS5p2Device(HOST), "com.pelberel.nm.rasmon.iproute.IPRouteMDP", new Vector());
		try {
			SortedMultiColumnList list = rows(f, SortedMultiColumnList.class);
			String row = list.getItem(0).toString();
			assertTrue(row, row.matches(".*, 25:01:[0-5][0-9]"));
		}
		finally {
			cf.setLong(standin, old);
			f.dismiss();
		}
	}

	/** The log window keeps its rows when its display is redrawn with a row selected, as a change of its columns does. */
	@Test(timeout = 30000)
	public void logRowsStayWhenTheDisplayIsRedrawn() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		RASMonMiniframe f = open(new LRAS5p2Device(HOST), "com.pelberel.nm.rasmon.logtable.LogTableMDP", new Vector());
		try {
			com.pelberel.nm.rasmon.logtable.LogTableDisplay list = (com.pelberel.nm.rasmon.logtable.LogTableDisplay)
				rows(f, com.pelberel.nm.rasmon.logtable.LogTableDisplay.class);
			int n = list.countItems();
			assertTrue(n > 0);
			list.select(0);
			list.updateDisplay();
			assertEquals(n, list.countItems());
		}
		finally {
			f.dismiss();
		}
	}

	/** The T1/E1 window's utilization counts the timeslots only: a line whose channels are all idle is 0% used. */
	@Test(timeout = 40000)
	public void idleT1LineIsNotUtilized() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		RASMonMiniframe f = open(new LRAS5p2Device(HOST), "com.pelberel.nm.rasmon.t1e1.T1E1MDP", new Vector());
		try {
			Object dash = find(f, com.pelberel.nm.rasmon.t1e1.T1E1Dash.class);
			java.awt.Label util = (java.awt.Label)field(dash, dash.getClass(), "utilizationLabel");
			long end = System.currentTimeMillis() + 30000;
			while (!util.getText().endsWith("%") && System.currentTimeMillis() < end)
				Thread.sleep(100);
			assertEquals("Current timeslot utilization for Line 1 is 0%", util.getText());
		}
		finally {
			f.dismiss();
		}
	}

	/** The window's list of class k, once it holds a row or 15 s have passed. */
	static SortedMultiColumnList rows(RASMonMiniframe f, Class k) throws InterruptedException
	{
		SortedMultiColumnList list = (SortedMultiColumnList)find(f, k);
		long end = System.currentTimeMillis() + 15000;
		while (list.countItems() < 1 && System.currentTimeMillis() < end)
			Thread.sleep(100);
		return list;
	}

	static Object field(Object o, Class k, String name) throws Exception
	{
		java.lang.reflect.Field f = k.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static GridPanel findGrid(Container c)
	{
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof GridPanel) {
				try {
					if (((GridPanel)cs[i]).getCellText("Total DRAM") != null)
						return (GridPanel)cs[i];
				}
				catch (RuntimeException e) {
				}
			}
			if (cs[i] instanceof Container) {
				GridPanel g = findGrid((Container)cs[i]);
				if (g != null)
					return g;
			}
		}
		return null;
	}
}
