/*
 * Drives T1 auto-detection through the dialog code. A StandinDevice built from a D56 6.1 template,
 * with a T1 line set on slot 3, is started on free ports. The test builds the matching slot, card
 * and line on a client device and opens the card dialog through SLUtil.editCard on its own thread.
 * It then finds the WAN tab and presses its Auto-Detect button. LaunchHarness.Boxes answers and
 * records the confirmation box. The test waits for the owner frame to be enabled again and checks
 * the values the detection stored in the line. The finally block closes the windows the test
 * opened, even after a failed assertion.
 */
package shiva.nm.deviceaction;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.pelberel.nm.frontend.dialogs.views.t1autodetect.T1AutoDetectView;
import com.pelberel.nm.util.DeviceLoader;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.clientresource.CardsBundle;
import shiva.nm.dialogs.cards.wan.WANDialogTab;
import shiva.nm.dialogs.slotman.SLUtil;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import standin.device.StandinConfig;
import standin.device.StandinDevice;

/**
 * T1 auto-detect from the WAN tab of a T1 card on a live D56 6.x device (the stand-in device):
 * the Auto-Detect button, its confirmation, the detection over the telnet shell and the line
 * parameters it finds stored in the line.
 */
public class T1AutoDetectTest
{
	static StandinDevice standin;

	@BeforeClass
	public static void start() throws Exception
	{
		DatagramSocket u = new DatagramSocket(0);
		ServerSocket a = new ServerSocket(0), b = new ServerSocket(0), c = new ServerSocket(0);
		// Each port is chosen by binding to port 0 and read before the sockets are closed. The
		// ports are then published as system properties before the client device is built.
		int snmp = u.getLocalPort(), acl = a.getLocalPort(), sftp = b.getLocalPort(), telnet = c.getLocalPort();
		u.close();
		a.close();
		b.close();
		c.close();
		System.setProperty("shiva.nm.snmp.port", String.valueOf(snmp));
		System.setProperty("shiva.nm.acl.port", String.valueOf(acl));
		System.setProperty("shiva.nm.sftp.port", String.valueOf(sftp));
		System.setProperty("shiva.nm.telnet.port", String.valueOf(telnet));
		standin = new StandinDevice(StandinConfig.read("config_templates/d56/factory_def_v61.config"));
		standin.setPorts(snmp, acl, sftp, telnet);
		// the line the stand-in's card sees on slot 3
		StandinConfig cf = standin.getConfig();
		cf.set("WANInterfaceList", "1.Slot", "3");
		cf.set("WANInterfaceList", "1.Line", "1");
		cf.set("WANInterfaceList", "1.LBO", "2");
		cf.set("WANInterfaceList", "1.Framing", "ESF");
		cf.set("WANInterfaceList", "1.Coding", "B8ZS");
		// The signaling mode is stored as one combined string. The test expects the client to
		// split it into RobbedBit and WinkStart.
		cf.set("WANInterfaceList", "1.SignalingMode", "RobbedBitWinkStart");
		standin.start();
	}

	@AfterClass
	public static void stop()
	{
		// standin stays null if start() threw before creating it.
		if (standin != null)
			standin.stop();
	}

	/**
	 * Depth-first search through nested containers. It returns the first Button whose label equals
	 * the given text exactly, or null.
	 */
	static Button button(Container c, String label)
	{
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof Button && label.equals(((Button)cs[i]).getLabel()))
				return (Button)cs[i];
			if (cs[i] instanceof Container) {
				Button r = button((Container)cs[i], label);
				if (r != null)
					return r;
			}
		}
		return null;
	}

	@Test(timeout = 30000)
	public void detectButtonStoresTheDetectedLineParameters() throws Exception
	{
		// the device as the slot manager's launcher builds it (devtypes=D56 versions=6p0)
		Device dev = DeviceLoader.newDevice("6p0", "127.0.0.1", "public", null, DeviceLoader.D56);
		SlotList slots = (SlotList)dev.get("SlotList");
		((ConStringTable)slots.get("NewCardType")).setValue("shiva_t1_v1");
		// NewCardType is set before newEntry, and the test relies on that to get a slot whose
		// CardObject holds WAN lines.
		Slot slot = (Slot)slots.newEntry();
		((ConInt)slot.get("Number")).setValue(3);
		slots.addElement(slot);
		WANInterface line = (WANInterface)((WANInterfaceList)((Card)slot.get("CardObject")).get("Lines")).elementAt(0);
		((ConInt)line.get("Slot")).setValue(3);
		((ConInt)line.get("Line")).setValue(1);
		// the slot manager hands the selected slots on to the card dialog
		Vector selected = new Vector();
		selected.addElement(slot);
		slot.setTag(selected);

		// Edit Card in the slot manager opens the card's dialog (modal, so on its own thread)
		final Frame frame = new Frame();
		// The frame owns the dialog. Its enabled state is how the test tells that the detection
		// has finished.
		frame.setVisible(true);
		final Device d = dev;
		final Slot s = slot;
		Thread edit = new Thread() {
			public void run() {
				try {
					SLUtil.editCard(d, s, null, null, frame, new CardsBundle());
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// The thread is a daemon so that a modal dialog left open cannot keep the JVM running.
		edit.setDaemon(true);
		edit.start();
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		// The answer that Boxes gives to message boxes. The test needs it to confirm the
		// detection.
		boxes.answer = 1;
		OCHDialog dialog = null;
		try {
			// Polls every 50 ms for an OCHDialog that Boxes.settled reports ready. The 30 s test
			// timeout ends the loop if none appears.
			while (dialog == null) {
				Window[] ws = Window.getWindows();
				for (int i = 0; i < ws.length; i++)
					if (ws[i] instanceof OCHDialog && shiva.nm.dialogs.LaunchHarness.Boxes.settled(ws[i]))
						dialog = (OCHDialog)ws[i];
				Thread.sleep(50);
			}
			WANDialogTab tab = (WANDialogTab)LaunchHarness.find(dialog, WANDialogTab.class);
			Button detect = button(tab, "Auto-Detect Line(s).");
			assertNotNull(detect);
			assertTrue(detect.isEnabled());
			// Calls the tab's listener directly, with the button as source and its label as
			// command, as a click would.
			tab.actionPerformed(new ActionEvent(detect, ActionEvent.ACTION_PERFORMED, detect.getLabel()));
			// The confirmation text was shown, answered and recorded by boxes before the detection
			// started.
			assertTrue(boxes.all().indexOf("cannot be undone") >= 0);
			// the frame is disabled while the detection runs
			assertFalse(frame.isEnabled());
			// Waits for the detection to end. The 30 s test timeout bounds this loop too.
			while (!frame.isEnabled())
				Thread.sleep(50);
			// LBO 2 and Coding B8ZS are what the StandinDevice was set to. Framing ESF comes back
			// under the key T1ESF.
			assertEquals(2, ((ConInt)line.get("LBO")).getValue());
			assertEquals("T1ESF", ((ConStringTable)line.get("Framing")).getKey());
			assertEquals("B8ZS", ((ConStringTable)line.get("Coding")).getKey());
			// Signaling keeps the combined string, and SignalingTypes and RobbedBits hold its two
			// parts.
			assertEquals("RobbedBitWinkStart", ((ConString)line.get("Signaling")).getValue());
			assertEquals("RobbedBit", ((ConStringTable)line.get("SignalingTypes")).getKey());
			assertEquals("WinkStart", ((ConStringTable)line.get("RobbedBits")).getKey());
			// a detection can't be undone: Cancel is off
			assertFalse(dialog.getCancelButton().isEnabled());
		} finally {
			// Stops the Boxes first, then disposes the auto-detect view, the dialog and the frame,
			// so no window outlives the test.
			boxes.finish();
			Window[] ws = Window.getWindows();
			for (int i = 0; i < ws.length; i++)
				if (ws[i] instanceof T1AutoDetectView || ws[i] == dialog)
					ws[i].dispose();
			frame.dispose();
		}
	}
}
