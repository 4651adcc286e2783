/*
 * Tests the RMI link on the loopback address. The registry program must answer on the port named
 * by the shiva.nm.rmi.port property. The helper must deliver its names to the server bound under
 * its session's name, and it must finish when a non-registry listener holds the port. Each case
 * sets the property to a free port, then runs the main method under test on a daemon thread,
 * because that method may block.
 */
package com.pelberel.nm.frontend.openview;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import org.junit.Test;

/**
 * The network-map link over RMI on 127.0.0.1 (a free registry port, setting shiva.nm.rmi.port):
 * the registry program, and the helper handing device names to the server of its session.
 */
public class OpenViewHelperTest
{
	/** Stands for the main window's server: keeps the names it is handed. */
	static class Receiver extends UnicastRemoteObject implements SNMJServerInterface
	{
		/**
		 * Each call appends its whole vector, so size counts calls; the vector is also the monitor
		 * the test waits on.
		 */
		final Vector received = new Vector();
		Receiver() throws RemoteException {}
		public void addDevices(Vector v) {
			synchronized (received) {
				received.addElement(v);
				received.notifyAll();
			}
		}
	}

	static int freePort() throws Exception
	{
		// Port 0 lets the OS pick an unused port, and the socket is closed so the code under test
		// can bind that number.
		ServerSocket s = new ServerSocket(0);
		int p = s.getLocalPort();
		s.close();
		return p;
	}

	static Thread daemon(Runnable r)
	{
		// A daemon thread cannot keep the JVM alive if a main method under test never returns.
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
		return t;
	}

	@Test
	public void startRegistryServesOnThePortSetting() throws Exception
	{
		int port = freePort();
		System.setProperty("shiva.nm.rmi.port", String.valueOf(port));
		daemon(new Runnable() { public void run() { StartRegistry.main(new String[0]); } });
		Registry r = LocateRegistry.getRegistry("127.0.0.1", port);
		String[] names = null;
		// The loop polls up to 50 times, 100 ms apart (about five seconds), because list throws
		// until the registry is up.
		for (int i = 0; i < 50 && names == null; i++) {
			try { names = r.list(); }
			catch (RemoteException e) { Thread.sleep(100); }
		}
		assertNotNull("registry answers on " + port, names);
	}

	@Test
	public void helperHandsTheNamesToTheServerOfItsSession() throws Exception
	{
		int port = freePort();
		System.setProperty("shiva.nm.rmi.port", String.valueOf(port));
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		Registry registry = LocateRegistry.createRegistry(port);
		Receiver server = new Receiver();
		try {
			// The test expects the helper to reach this name from the session part of "ov:42.3".
			registry.rebind("SNMJServer42", server);
			daemon(new Runnable() { public void run() {
				OpenViewHelper.main(new String[] {"ov:42.3", "router1", "127.0.0.1"});
			} });
			synchronized (server.received) {
				long end = System.currentTimeMillis() + 10000;
				// Checking isEmpty before each wait covers a call that arrived before the wait
				// began; the deadline bounds spurious wakeups.
				while (server.received.isEmpty() && System.currentTimeMillis() < end)
					server.received.wait(200);
			}
			assertEquals(1, server.received.size());
			Vector names = (Vector)server.received.elementAt(0);
			assertEquals("router1", names.elementAt(0));
			assertEquals("127.0.0.1", names.elementAt(1));
			assertEquals(2, names.size());
		}
		finally {
			// The forced unexport frees the port for later tests.
			UnicastRemoteObject.unexportObject(server, true);
			UnicastRemoteObject.unexportObject(registry, true);
		}
	}

	@Test(timeout = 60000)
	public void helperGivesUpWhenTheRegistryCannotStart() throws Exception
	{
		// the port is held by something that is no registry, so the registry program cannot bind it
		final ServerSocket busy = new ServerSocket(0);
		System.setProperty("shiva.nm.rmi.port", String.valueOf(busy.getLocalPort()));
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		daemon(new Runnable() { public void run() {
			try {
				// Each connection is accepted and closed at once, so RMI calls on this port fail;
				// the loop ends when busy.close makes accept throw.
				while (true)
					busy.accept().close();
			}
			catch (Exception e) {}
		} });
		try {
			Thread helper = daemon(new Runnable() { public void run() {
				OpenViewHelper.main(new String[] {"ov:43.3", "router1"});
			} });
			// Joining for 40 s, under the 60 s timeout, reports a hung helper through the
			// assertion.
			helper.join(40000);
			assertFalse(helper.isAlive());
		}
		finally {
			busy.close();
		}
	}
}
