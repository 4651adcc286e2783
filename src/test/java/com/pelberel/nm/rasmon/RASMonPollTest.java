package com.pelberel.nm.rasmon;

import static org.junit.Assert.*;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.core.GenericObserver;
import com.pelberel.nm.rasmon.controls.SortedMultiColumnList;
import com.pelberel.nm.rasmon.core.RASMonClient;
import com.pelberel.nm.rasmon.core.RASMonMiniframe;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import shiva.nm.clientstats.IPRoutingTable;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.clientstats.MemoryEntry;
import shiva.nm.core.ACL;
import shiva.nm.device.Device;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.dialogs.controls.GridPanel;
import standin.device.StandinConfig;
import standin.device.StandinDevice;

/**
 * The monitors' collection (com.pelberel.nm.core.Collector) and two dashboard families (route
 * table, device general) polling the stand-in device on free 127.0.0.1 ports.
 */
public class RASMonPollTest
{
	static StandinDevice standin;
	static final String HOST = "127.0.0.1";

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
		java.lang.reflect.Field f = ACL.class.getDeclaredField("closeDelay");
		f.setAccessible(true);
		f.setInt(null, 0);
		StandinConfig cfg = StandinConfig.read("config_templates/accessswitch/factory_def_v6_e.config");
		cfg.set("Ethernet:IP", "Address", "10.20.30.40");
		cfg.set("Ethernet:IP", "NetMask", "255.255.0.0");
		cfg.set("TCP/IP", "DefaultRoute", "10.20.0.1");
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
	public void routeAndDeviceGeneralWindowsShowWhatTheyPolled() throws Exception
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
			if (grid != null && "16777216".equals(grid.getCellText("Total DRAM")))
				break;
			Thread.sleep(100);
		}
		assertEquals("16777216", grid.getCellText("Total DRAM"));
		assertEquals("2097152", grid.getCellText("Total flash memory"));
		f.dismiss();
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
