package shiva.nm.devicetrap;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.io.File;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.SNMJ;
import com.pelberel.nm.frontend.statusbar.Statusbar;

import shiva.nm.dialogs.LaunchHarness;
import standin.device.StandinConfig;
import standin.device.StandinDevice;

/**
 * Traps sent by the stand-in device to the trap port, received by the main window and shown:
 * a message waiting and a call on the status line, a request in a message box.
 */
public class TrapTest
{
	/**
	 * These are the files the run overwrites: start copies each existing one into saved, and stop
	 * moves it back or deletes the run's copy.
	 */
	static final String[] RUNTIME = { "snmj.ini", "snm.dev" };
	static File saved;
	static SNMJ snmj;
	static NetManager nm;
	static StandinDevice standin;

	@BeforeClass
	public static void start() throws Exception
	{
		saved = Files.createTempDirectory("snmjsaved").toFile();
		for (int i = 0; i < RUNTIME.length; i++) {
			File f = new File(RUNTIME[i]);
			if (f.exists())
				Files.copy(f.toPath(), new File(saved, RUNTIME[i]).toPath());
		}
		Files.write(new File("snmj.ini").toPath(),
				"[Settings]\r\nGettingStarted=false\r\nTipOfTheDay=false\r\n".getBytes());
		// Port 0 lets the system pick a free UDP port, and closing the socket leaves that port
		// free for the window.
		DatagramSocket u = new DatagramSocket(0);
		int port = u.getLocalPort();
		u.close();
		System.setProperty("shiva.nm.trap.port", String.valueOf(port));
		standin = new StandinDevice(StandinConfig.read("config_templates/d56/factory_def_v61.config"));
		standin.setTrapPort(port);
		snmj = new SNMJ();
		nm = snmj.getNetManager();
	}

	@AfterClass
	public static void stop() throws Exception
	{
		// invokeAndWait disposes the window on the event thread and returns only when that is
		// done, so the files are restored after it.
		if (snmj != null)
			EventQueue.invokeAndWait(new Runnable() { public void run() { snmj.dispose(); } });
		for (int i = 0; i < RUNTIME.length; i++) {
			File f = new File(RUNTIME[i]);
			File s = new File(saved, RUNTIME[i]);
			if (s.exists())
				Files.move(s.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			else
				f.delete();
		}
	}

	static String status(String part) throws Exception
	{
		Statusbar bar = nm.getInterfaceManager().getStatusbar();
		// Polls at most 100 times, 20 ms apart (about two seconds), then returns the text as it
		// stands, so a miss fails on the assertion with the actual line.
		for (int i = 0; i < 100 && bar.getText().indexOf(part) < 0; i++)
			Thread.sleep(20);
		return bar.getText();
	}

	@Test(timeout = 20000)
	public void statusTrapsShowOnTheStatusLine() throws Exception
	{
		standin.sendTrap("mwi;1");
		assertEquals("127.0.0.1: message waiting", status("message"));
		// The shown line keeps the port, state, number and name and drops the two numeric fields.
		standin.sendTrap("cnd;call;port 2;1;2;ringing;5551234;Front desk");
		assertEquals("port 2: ringing 5551234 Front desk", status("ringing"));
		// not a trap of a known kind: nothing shown
		standin.sendTrap("xyz;1");
		standin.sendTrap("cnd;display;port 3;Line one;Line two");
		assertEquals("port 3: Line one Line two", status("Line one"));
	}

	@Test(timeout = 20000)
	public void requestTrapOpensAMessageBox() throws Exception
	{
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		try {
			// DIALOG_QUESTION | BUTTONS_YES_NO
			standin.sendTrap("auth;0;Dial-in;36;Allow the call from 5551234?");
			// This wait has no bound of its own; the 20-second test timeout ends it if no box
			// appears.
			while (boxes.texts.size() == 0)
				Thread.sleep(20);
			assertEquals("Allow the call from 5551234?", boxes.all().trim());
		} finally {
			boxes.finish();
		}
	}
}
