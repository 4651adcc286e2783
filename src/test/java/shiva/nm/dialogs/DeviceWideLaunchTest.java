package shiva.nm.dialogs;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import com.pelberel.nm.frontend.AppletLauncher;

import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.OCHPanel;

/**
 * General settings, LAN-to-LAN sites, phone groups, frame relay and IP filters through their
 * launchers on a template file (needs a display: xvfb-run). List entries are added through the
 * list's own "Add..." dialog.
 */
public class DeviceWideLaunchTest
{
	AppletLauncher frame;
	LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();

	@After
	public void tearDown()
	{
		boxes.finish();
		Window[] ws = Window.getWindows();
		for (int i = 0; i < ws.length; i++)
			if (ws[i] instanceof Dialog)
				ws[i].dispose();
		LaunchHarness.close(frame);
	}

	static File asV6() throws Exception
	{
		return LaunchHarness.template("accessswitch", "factory_def_v6_e.config");
	}

	/** The components of a type under c, in layout order. */
	static Vector all(Container c, Class type, Vector into)
	{
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (type.isInstance(cs[i]))
				into.addElement(cs[i]);
			if (cs[i] instanceof Container)
				all((Container)cs[i], type, into);
		}
		return into;
	}

	static Component nth(Container c, Class type, int n)
	{
		return (Component)all(c, type, new Vector()).elementAt(n);
	}

	public static Button button(Container c, String label)
	{
		Vector bs = all(c, Button.class, new Vector());
		for (int i = 0; i < bs.size(); i++)
			if (((Button)bs.elementAt(i)).getLabel().equals(label) && ((Button)bs.elementAt(i)).isShowing())
				return (Button)bs.elementAt(i);
		throw new AssertionError("no button " + label);
	}

	/** Presses a button whose action opens a modal dialog, and returns that dialog once shown. */
	public static OCHDialog open(final Button b) throws InterruptedException
	{
		Vector before = new Vector();
		Window[] ws = Window.getWindows();
		for (int i = 0; i < ws.length; i++)
			before.addElement(ws[i]);
		Thread t = new Thread() {
			public void run() {
				b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
			}
		};
		t.setDaemon(true);
		t.start();
		for (int n = 0; n < 200; n++) {
			ws = Window.getWindows();
			for (int i = 0; i < ws.length; i++)
				if (ws[i] instanceof OCHDialog && shiva.nm.dialogs.LaunchHarness.Boxes.settled(ws[i]) && !before.contains(ws[i]))
					return (OCHDialog)ws[i];
			Thread.sleep(25);
		}
		throw new AssertionError("no dialog opened by " + b.getLabel());
	}

	/** The first component under c whose class has this name. */
	static Container under(Container c, String className) throws ClassNotFoundException
	{
		return (Container)nth(c, Class.forName(className), 0);
	}

	/** Runs r in a thread of its own: for a step that ends in a modal dialog or in an exit. */
	static Thread aside(final Runnable r)
	{
		Thread t = new Thread() {
			public void run() {
				try {
					r.run();
				}
				catch (LaunchHarness.Exit e) {
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** The OCHDialog that is showing and is not old, once shown. */
	static OCHDialog shown(Window old) throws InterruptedException
	{
		for (int n = 0; n < 200; n++) {
			Window[] ws = Window.getWindows();
			for (int i = 0; i < ws.length; i++)
				if (ws[i] instanceof OCHDialog && shiva.nm.dialogs.LaunchHarness.Boxes.settled(ws[i]) && ws[i] != old)
					return (OCHDialog)ws[i];
			Thread.sleep(25);
		}
		throw new AssertionError("no dialog");
	}

	/** General settings on file f: the applet's modal dialog. */
	static OCHDialog general(File f) throws Exception
	{
		final String[] params = { "files=" + f, "resource=shiva.nm.dialogs.general.GeneralConfigBundle" };
		aside(new Runnable() {
			public void run() {
				LaunchHarness.launch("shiva.nm.dialogs.general.GeneralConfigApplet", params);
			}
		});
		return shown(null);
	}

	/** OK on the general settings dialog d: the dialog it opens again. */
	static OCHDialog okAndReopen(final OCHDialog d) throws Exception
	{
		aside(new Runnable() {
			public void run() {
				d.OKClicked();
			}
		});
		return shown(d);
	}

	/** Cancel on the general settings dialog d ends the applet. */
	static void end(final OCHDialog d) throws Exception
	{
		aside(new Runnable() {
			public void run() {
				d.CancelClicked();
			}
		}).join(5000);
	}

	/** The applet shows a modal dialog, applies on OK and opens it again; Cancel ends it. */
	@Test(timeout = 20000)
	public void generalSettingsWriteTheNameAndCheckTimeouts() throws Exception
	{
		File f = asV6();
		final OCHDialog d = general(f);
		TextField name = (TextField)nth(d, TextField.class, 0);
		assertEquals("Device", name.getText());
		name.setText("Branch7");
		TextField dialIn = (TextField)nth(under(d, "shiva.nm.dialogs.general.TimeoutTab"), TextField.class, 0);
		assertEquals("10", dialIn.getText());
		dialIn.setText("70000");
		d.OKClicked();
		assertTrue(d.isShowing());
		assertEquals("You have entered an invalid Dial-In timeout.", boxes.all().trim());

		dialIn.setText("20");
		final OCHDialog again = okAndReopen(d);
		String text = LaunchHarness.read(f);
		assertTrue(text.contains("Name=Branch7"));
		assertTrue(text.contains("Timeout=20"));
		assertEquals("Branch7", ((TextField)nth(again, TextField.class, 0)).getText());
		end(again);
	}

	static void release(Component c, int x, int y)
	{
		c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, java.awt.event.InputEvent.BUTTON1_MASK, x, y, 1, false));
	}

	/** The boxes inside a ticked virtual connection panel are stored and reopen as ticked: an unticked one off. */
	@Test(timeout = 20000)
	public void virtualConnectionBoxesAreStoredAsTicked() throws Exception
	{
		File f = asV6();
		final OCHDialog d = general(f);
		Container tab = under(d, "shiva.nm.dialogs.general.VirtualConnectionTab");
		for (int i = 0; i < 3; i++)		// Enable Virtual Connections, Dial-In, LAN-to-LAN
			release(nth(tab, shiva.nm.dialogs.controls.TSCheckBoxPanel.class, i), 14, 6);
		release(nth(tab, shiva.nm.dialogs.controls.TSCheckbox.class, 1), 1, 1);	// suspend LAN-to-LAN
		((TextField)nth(tab, TextField.class, 2)).setText("30");
		final OCHDialog again = okAndReopen(d);
		String text = LaunchHarness.read(f).replace("\r", "");
		assertTrue(text, text.contains("VirtualConnections=1\nVirtualConnectionTimeout=10\nVirtualSuspendEnabled=0\n"));
		assertTrue(text.contains("VirtualConnections=1\nVirtualConnectionTimeout=30\nVirtualSuspendEnabled=1\n"
			+ "VirtualResumeIntervalEnabled=0\nVirtualConnectionResumeInterval=60\nVirtualConnectionResumeState=none\n"));
		assertFalse(nth(under(again, "shiva.nm.dialogs.general.VirtualConnectionTab"), TextField.class, 1).isEnabled());
		end(again);
	}

	/** The LAN-to-LAN sites of file f. */
	OCHPanel lanToLan(File f) throws Exception
	{
		frame = LaunchHarness.launch("shiva.nm.dialogs.lantolan.LanToLanLaunch",
			new String[] { "files=" + f, "versions=5.2", "resource=shiva.nm.resources.LanToLanBundle" });
		return LaunchHarness.panel(frame);
	}

	@Test(timeout = 20000)
	public void lanToLanSiteIsAddedAndItsNameChecked() throws Exception
	{
		File f = asV6();
		OCHPanel och = lanToLan(f);

		OCHDialog site = open(button(och, "Add..."));
		TextField name = (TextField)nth(site, TextField.class, 0);
		name.setText("");
		site.OKClicked();
		assertTrue(site.isShowing());
		assertTrue(boxes.all(), boxes.all().startsWith("You have entered an invalid Site Name."));

		name.setText("Branch7");
		site.OKClicked();
		assertFalse(site.isShowing());
		assertEquals(0, LaunchHarness.ok(och));
		assertTrue(LaunchHarness.read(f).contains("SiteName=Branch7"));
	}

	/** A special connection whose Type is Disconnection is listed and stored as a disconnection. */
	@Test(timeout = 20000)
	public void lanToLanSpecialDisconnectionIsStoredAsOne() throws Exception
	{
		File f = asV6();
		OCHPanel och = lanToLan(f);
		OCHDialog site = open(button(och, "Add..."));
		((TextField)nth(site, TextField.class, 0)).setText("Branch7");
		((shiva.nm.dialogs.utils.TabDialogPanel)nth(site, shiva.nm.dialogs.utils.TabDialogPanel.class, 0))
			.selectPanel("Timed Connections");
		Container timed = under(site, "shiva.nm.dialogs.lantolan.SiteTimedConnections");
		((shiva.nm.dialogs.controls.TSCheckBoxPanel)nth(timed, shiva.nm.dialogs.controls.TSCheckBoxPanel.class, 0))
			.setState(true);
		OCHDialog special = open((Button)nth(timed, Button.class, 3));
		Component down = nth(special, shiva.nm.dialogs.controls.TSRadioButton.class, 1);
		down.dispatchEvent(new java.awt.event.MouseEvent(down, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
		special.OKClicked();
		assertEquals("Disconnection", ((joltz.MultiColumnList)nth(timed, joltz.MultiColumnList.class, 1)).getCellValue(0, 0));
		site.OKClicked();
		assertEquals(0, LaunchHarness.ok(och));
		assertTrue(LaunchHarness.read(f).contains("SpecialConnections.1.Type=disconnect"));
	}

	/** A weekly connection edited onto an earlier one's times replaces that one and keeps its own place. */
	@Test(timeout = 20000)
	public void lanToLanWeeklyEditedOntoAnotherKeepsItsPlace() throws Exception
	{
		File f = asV6();
		String weeklies = "";
		for (int i = 1; i <= 3; i++)
			weeklies += "1.WeeklyConnections." + i + ".StartDay=" + (i < 3 ? "Mon" : "Tue") + "\r\n1.WeeklyConnections." + i + ".StartHours=" + (i == 2 ? 9 : 8)
				+ "\r\n1.WeeklyConnections." + i + ".StartMinutes=0\r\n1.WeeklyConnections." + i + ".EndDay=" + (i < 3 ? "Mon" : "Tue")
				+ "\r\n1.WeeklyConnections." + i + ".EndHours=17\r\n1.WeeklyConnections." + i + ".EndMinutes=0\r\n";
		String text = LaunchHarness.read(f).replace("[LtoLSiteList]\r\n", "[LtoLSiteList]\r\n1.SiteName=Branch7\r\n1.EnableTimed=1\r\n" + weeklies);
		java.nio.file.Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
		OCHPanel och = lanToLan(f);
		OCHDialog site = open(button(och, "Edit..."));
		((shiva.nm.dialogs.utils.TabDialogPanel)nth(site, shiva.nm.dialogs.utils.TabDialogPanel.class, 0))
			.selectPanel("Timed Connections");
		Container timed = under(site, "shiva.nm.dialogs.lantolan.SiteTimedConnections");
		((joltz.MultiColumnList)nth(timed, joltz.MultiColumnList.class, 0)).select(1);
		OCHDialog weekly = open((Button)nth(timed, Button.class, 1));
		((TextField)nth(weekly, TextField.class, 0)).setText("8");	// Monday 9:00 becomes Monday 8:00
		weekly.OKClicked();
		assertFalse(boxes.all(), weekly.isShowing());
		site.OKClicked();
		assertEquals(0, LaunchHarness.ok(och));
		text = LaunchHarness.read(f).replace("\r", "");
		assertTrue(text, text.contains("1.WeeklyConnections.1.StartDay=Mon\n"));
		assertTrue(text, text.contains("1.WeeklyConnections.2.StartDay=Tue\n"));
	}

	/** A phone group's name and timeslot range (past the T1 card too) are checked; the device has a T1 card in slot 4. */
	@Test(timeout = 20000)
	public void phoneGroupIsAddedAndItsNameChecked() throws Exception
	{
		File f = asV6();
		String text = LaunchHarness.read(f).replace("[SlotList]\r\n", "[SlotList]\r\n1.Number=4\r\n1.Card=shiva_t1_v1\r\n");
		java.nio.file.Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
		frame = LaunchHarness.launch("shiva.nm.dialogs.pg.PhoneGroupLaunch", new String[] { "files=" + f,
			"versions=5.2", "resource=shiva.nm.dialogs.pg.PhoneGroupBundle", "modems=modems.snm" });
		OCHPanel och = LaunchHarness.panel(frame);

		OCHDialog group = open(button(och, "Add..."));
		TextField name = (TextField)nth(group, TextField.class, 0);
		name.setText("Sales-and-support-for-the-east-area");
		group.OKClicked();
		assertTrue(group.isShowing());
		assertEquals("You have entered an invalid Group Name.", boxes.all().trim());

		name.setText("Sales");
		Button modems = button(group, "Modems");
		modems.dispatchEvent(new ActionEvent(modems, ActionEvent.ACTION_PERFORMED, "Modems"));
		final Button browse = button(group, "Browse...");
		aside(new Runnable() {
			public void run() {
				browse.dispatchEvent(new ActionEvent(browse, ActionEvent.ACTION_PERFORMED, "Browse..."));
			}
		});
		Dialog pick = null;
		for (int n = 0; n < 200 && pick == null; n++, Thread.sleep(25)) {
			Window[] ws = Window.getWindows();
			for (int i = 0; i < ws.length; i++)
				if (ws[i] instanceof Dialog && "Modems".equals(((Dialog)ws[i]).getTitle()) && LaunchHarness.Boxes.settled(ws[i]))
					pick = (Dialog)ws[i];
		}
		java.awt.List list = (java.awt.List)nth(pick, java.awt.List.class, 0);
		assertEquals("Hayes Optima 28800", list.getItem(3));
		pick.dispose();
		((shiva.nm.dialogs.utils.TabDialogPanel)nth(group, shiva.nm.dialogs.utils.TabDialogPanel.class, 0))
			.selectPanel(shiva.nm.dialogs.locale.StringTable.get("IDS_SlotLine"));
		OCHDialog slot = open(button(group, "Add..."));
		((joltz.MultiColumnList)nth(slot, joltz.MultiColumnList.class, 0)).select(0);
		Component radio = nth(slot, shiva.nm.dialogs.controls.TSRadioButton.class, 1);
		radio.dispatchEvent(new java.awt.event.MouseEvent(radio, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
		TextField range = (TextField)nth(slot, TextField.class, 0);
		range.setText("12-1");
		slot.OKClicked();
		assertTrue(slot.isShowing());
		assertTrue(boxes.all(), boxes.all().endsWith("You have entered an invalid Timeslot Range.\n"));
		range.setText("30-40");
		boxes.answer = shiva.nm.dialogs.utils.ModalBox.CANCEL;
		slot.OKClicked();
		assertTrue(slot.isShowing());
		assertTrue(boxes.all(), boxes.all().contains("The largest possible timeslot number for a T1 card is 24, and the smallest is 1."));
		boxes.answer = 0;
		range.setText("1-24");
		slot.OKClicked();
		assertFalse(slot.isShowing());
		group.OKClicked();
		assertFalse(group.isShowing());
		assertEquals(0, LaunchHarness.ok(och));
		assertTrue(LaunchHarness.read(f).contains("PhoneGroupName=Sales"));
		assertTrue(LaunchHarness.read(f).contains("Timeslots=1-24"));
	}

	/** The phone groups on a copy of the template: pgA on line 1 and pgB on line 2 of a dual T1 card in slot 4. */
	OCHPanel phoneGroups(File f) throws Exception
	{
		String groups = "[PhoneGroupList]\r\n";
		for (int i = 1; i <= 2; i++)
			groups += i + ".Number=" + i + "\r\n" + i + ".PhoneGroupName=pg" + (char)('A' + i - 1) + "\r\n" + i + ".Enabled=1\r\n" + i
				+ ".PhoneNumber.1.StartNumber=10" + i + "\r\n" + i + ".WANInterface.1.Slot=4\r\n" + i + ".WANInterface.1.Line=" + i + "\r\n";
		String text = LaunchHarness.read(f).replace("[SlotList]\r\n", "[SlotList]\r\n1.Number=4\r\n1.Card=shiva_dualt1\r\n")
			.replace("[PhoneGroupList]\r\n", groups);
		java.nio.file.Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
		frame = LaunchHarness.launch("shiva.nm.dialogs.pg.PhoneGroupLaunch", new String[] { "files=" + f,
			"versions=5.2", "resource=shiva.nm.dialogs.pg.PhoneGroupBundle" });
		return LaunchHarness.panel(frame);
	}

	/** A group edited with its own line is not warned of it; a line of another group is warned of, naming that group. */
	@Test(timeout = 20000)
	public void phoneGroupIsWarnedOfAnotherGroupsLineOnly() throws Exception
	{
		OCHPanel och = phoneGroups(asV6());
		OCHDialog group = open(button(och, "Edit..."));
		group.OKClicked();
		assertFalse(group.isShowing());
		assertEquals("", boxes.all());

		group = open(button(och, "Edit..."));
		((shiva.nm.dialogs.utils.TabDialogPanel)nth(group, shiva.nm.dialogs.utils.TabDialogPanel.class, 0))
			.selectPanel(shiva.nm.dialogs.locale.StringTable.get("IDS_SlotLine"));
		OCHDialog slot = open(button(group, "Add..."));
		((joltz.MultiColumnList)nth(slot, joltz.MultiColumnList.class, 0)).select(1);
		slot.OKClicked();
		assertEquals("Phone group pgB also has the slot/line entry \"4,2\".", errorBox(group));
	}

	/** A phone group renamed in its dialog shows its new name in the list at once, as drawn. */
	@Test(timeout = 20000)
	public void renamedPhoneGroupShowsItsNewNameInTheList() throws Exception
	{
		File f = asV6();
		OCHPanel och = phoneGroups(f);
		joltz.MultiColumnList list = (joltz.MultiColumnList)nth(och, joltz.MultiColumnList.class, 0);
		int[] before = drawn(list);
		OCHDialog group = open(button(och, "Edit..."));
		((TextField)nth(group, TextField.class, 0)).setText("pgA2");
		group.OKClicked();
		assertEquals("pgA2", list.getItem(0).getCellValue(1));
		assertFalse(java.util.Arrays.equals(before, drawn(list)));
		assertEquals(0, LaunchHarness.ok(och));
		assertTrue(LaunchHarness.read(f).contains("PhoneGroupName=pgA2"));
	}

	/** A slot/line entry edited onto an earlier entry's line replaces that one and keeps its own place. */
	@Test(timeout = 20000)
	public void phoneGroupLineEditedOntoAnotherKeepsItsPlace() throws Exception
	{
		File f = asV6();
		String lines = "";
		for (int i = 1; i <= 3; i++)
			lines += "1.WANInterface." + i + ".Slot=" + (i < 3 ? 4 : 3) + "\r\n1.WANInterface." + i + ".Line=" + (i < 3 ? i : 1) + "\r\n";
		String text = LaunchHarness.read(f).replace("[SlotList]\r\n", "[SlotList]\r\n1.Number=4\r\n1.Card=shiva_dualt1\r\n2.Number=3\r\n2.Card=shiva_dualt1\r\n")
			.replace("[PhoneGroupList]\r\n", "[PhoneGroupList]\r\n1.Number=1\r\n1.PhoneGroupName=pgA\r\n1.Enabled=1\r\n1.PhoneNumber.1.StartNumber=101\r\n" + lines);
		java.nio.file.Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
		frame = LaunchHarness.launch("shiva.nm.dialogs.pg.PhoneGroupLaunch", new String[] { "files=" + f,
			"versions=5.2", "resource=shiva.nm.dialogs.pg.PhoneGroupBundle" });
		OCHPanel och = LaunchHarness.panel(frame);
		OCHDialog group = open(button(och, "Edit..."));
		((shiva.nm.dialogs.utils.TabDialogPanel)nth(group, shiva.nm.dialogs.utils.TabDialogPanel.class, 0))
			.selectPanel(shiva.nm.dialogs.locale.StringTable.get("IDS_SlotLine"));
		((joltz.MultiColumnList)nth(under(group, "shiva.nm.dialogs.pg.PGTimeslots"), joltz.MultiColumnList.class, 0)).select(1);
		OCHDialog slot = open(button(group, "Edit..."));
		((joltz.MultiColumnList)nth(slot, joltz.MultiColumnList.class, 0)).select(0);	// slot 4, line 1
		slot.OKClicked();
		assertFalse(boxes.all(), slot.isShowing());
		group.OKClicked();
		assertEquals(0, LaunchHarness.ok(och));
		text = LaunchHarness.read(f).replace("\r", "");
		assertTrue(text, text.contains("1.WANInterface.1.Slot=4\n1.WANInterface.1.Line=1\n"));
		assertTrue(text, text.contains("1.WANInterface.2.Slot=3\n1.WANInterface.2.Line=1\n"));
	}

	/** The pixels of a list's rows as its body has drawn them, once drawn. */
	static int[] drawn(Container list) throws Exception
	{
		Class k = Class.forName("shiva.nm.dialogs.controls.table.TableCanvas");
		java.lang.reflect.Field f = k.getDeclaredField("offscreen");
		f.setAccessible(true);
		Component body = nth(list, k, 0);
		for (int n = 0; n < 200 && f.get(body) == null; n++)
			Thread.sleep(25);
		java.awt.EventQueue.invokeAndWait(new Runnable() { public void run() {} });
		java.awt.image.BufferedImage img = (java.awt.image.BufferedImage)f.get(body);
		return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
	}

	@Test(timeout = 20000)
	public void frameRelayInterfaceIsAddedAndItsTimerChecked() throws Exception
	{
		File f = asV6();
		frame = LaunchHarness.launch("shiva.nm.dialogs.fr.Launch", new String[] { "files=" + f, "devicetype=22" });
		OCHPanel och = LaunchHarness.panel(frame);

		OCHDialog itf = open(button(och, "Add..."));
		TextField t391 = (TextField)nth(itf, TextField.class, 3);
		assertEquals("10", t391.getText());
		assertTrue(t391.getWidth() > 0 && t391.getHeight() > 0);
		t391.setText("99");
		itf.OKClicked();
		assertTrue(itf.isShowing());
		assertEquals("You have entered an invalid value for T391.", boxes.all().trim());

		t391.setText("15");
		itf.OKClicked();
		assertFalse(itf.isShowing());
		assertEquals(0, LaunchHarness.ok(och));
		assertTrue(LaunchHarness.read(f).contains("T391=15"));
	}

	/** Ticking "Interface enabled" on a new interface lets N391 take the keys typed, and OK stores them. */
	@Test(timeout = 20000)
	public void frameRelayInterfaceFieldTakesTypingOnceTicked() throws Exception
	{
		File f = asV6();
		frame = LaunchHarness.launch("shiva.nm.dialogs.fr.Launch", new String[] { "files=" + f, "devicetype=22" });
		OCHPanel och = LaunchHarness.panel(frame);
		OCHDialog itf = open(button(och, "Add..."));
		java.awt.Robot r = new java.awt.Robot();
		r.setAutoDelay(50);
		java.awt.Point p = nth(itf, shiva.nm.dialogs.controls.TSCheckBoxPanel.class, 0).getLocationOnScreen();
		r.mouseMove(p.x + 14, p.y + 6);
		r.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		TextField n391 = (TextField)nth(itf, TextField.class, 0);
		p = n391.getLocationOnScreen();
		r.mouseMove(p.x + n391.getWidth() / 2, p.y + n391.getHeight() / 2);
		r.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		int[] keys = { java.awt.event.KeyEvent.VK_END, java.awt.event.KeyEvent.VK_BACK_SPACE, java.awt.event.KeyEvent.VK_9 };
		for (int i = 0; i < keys.length; i++) {
			r.keyPress(keys[i]);
			r.keyRelease(keys[i]);
		}
		r.waitForIdle();
		Thread.sleep(300);
		assertEquals("9", n391.getText());
		itf.OKClicked();
		assertEquals(0, LaunchHarness.ok(och));
		assertTrue(LaunchHarness.read(f).contains("N391=9"));
	}

	/**
	 * Frame relay on file f with an interface and a circuit on it added with the shown defaults
	 * (its dialog closed on OK); the Circuits tab is shown.
	 */
	OCHPanel frameRelayWithCircuit(File f) throws Exception
	{
		frame = LaunchHarness.launch("shiva.nm.dialogs.fr.Launch", new String[] { "files=" + f, "devicetype=22" });
		OCHPanel och = LaunchHarness.panel(frame);
		open(button(och, "Add...")).OKClicked();
		((shiva.nm.dialogs.utils.TabDialogPanel)och.getMyPanel()).selectPanel("Circuits");
		OCHDialog circuit = open(button(och, "Add..."));
		((joltz.MultiColumnList)nth(circuit, joltz.MultiColumnList.class, 0)).select(0);
		circuit.OKClicked();
		assertFalse(circuit.isShowing());
		return och;
	}

	/** A circuit stores the excess burst it shows, and the shown defaults pass the burst rule. */
	@Test(timeout = 20000)
	public void frameRelayCircuitStoresTheShownBe() throws Exception
	{
		File f = asV6();
		OCHPanel och = frameRelayWithCircuit(f);
		assertEquals("", boxes.all());
		assertEquals(0, LaunchHarness.ok(och));
		assertTrue(LaunchHarness.read(f).contains("Be=64000"));
	}

	/** The circuit remove box asks about the selected circuit, naming nothing it cannot fill. */
	@Test(timeout = 20000)
	public void frameRelayCircuitRemoveBoxNamesNoPlaceholder() throws Exception
	{
		OCHPanel och = frameRelayWithCircuit(asV6());
		Button remove = button(och, "Remove");
		remove.dispatchEvent(new ActionEvent(remove, ActionEvent.ACTION_PERFORMED, "Remove"));
		assertEquals("Remove the selected circuit?", boxes.all().trim());
	}

	/**
	 * Frame relay on two files with circuits of their own: the circuit added gets a number neither
	 * file uses, and each file keeps the circuits only it holds.
	 */
	@Test(timeout = 20000)
	public void frameRelayCircuitOnTwoFilesTakesANumberFreeInBoth() throws Exception
	{
		File[] files = frameRelayOn(new String[] { "1.Number=1\r\n1.DLCI=101\r\n", "1.Number=1\r\n1.DLCI=303\r\n2.Number=2\r\n2.DLCI=404\r\n" });
		OCHPanel och = LaunchHarness.panel(frame);
		OCHDialog circuit = open(button(och, "Add..."));
		((joltz.MultiColumnList)nth(circuit, joltz.MultiColumnList.class, 0)).select(0);
		circuit.OKClicked();
		assertEquals(0, LaunchHarness.ok(och));
		String a = LaunchHarness.read(files[0]), b = LaunchHarness.read(files[1]);
		assertTrue(a, a.contains("1.DLCI=101\r\n") && a.contains("2.Number=3\r\n") && !a.contains("DLCI=404"));
		assertTrue(b, b.contains("2.Number=2\r\n2.DLCI=404\r\n") && b.contains("3.Number=3\r\n"));
	}

	/** Two files, each with interface 1 and these circuits, on the circuits page of frame relay. */
	File[] frameRelayOn(String[] circuits) throws Exception
	{
		File[] files = { LaunchHarness.accessSwitch(), LaunchHarness.accessSwitch() };
		for (int i = 0; i < 2; i++)
			java.nio.file.Files.write(files[i].toPath(), LaunchHarness.read(files[i]).replace("[FRInterfaceList]\r\n[FRCircuitList]\r\n",
				"[FRInterfaceList]\r\n1.Number=1\r\n1.Slot=1\r\n1.Line=1\r\n[FRCircuitList]\r\n" + circuits[i]).getBytes("ISO-8859-1"));
		frame = LaunchHarness.launch("shiva.nm.dialogs.fr.Launch", new String[] { "files=" + files[0] + "," + files[1], "devicetype=22" });
		((shiva.nm.dialogs.utils.TabDialogPanel)LaunchHarness.panel(frame).getMyPanel()).selectPanel("Circuits");
		return files;
	}

	/** A circuit whose DLCI differs between the files (a blank field) closes on OK, each file keeping its DLCI. */
	@Test(timeout = 20000)
	public void frameRelayCircuitOfDifferingDlciClosesOnOK() throws Exception
	{
		File[] files = frameRelayOn(new String[] { "1.Number=1\r\n1.DLCI=101\r\n1.FRInterface=1\r\n", "1.Number=1\r\n1.DLCI=303\r\n1.FRInterface=1\r\n" });
		OCHPanel och = LaunchHarness.panel(frame);
		OCHDialog circuit = open(button(och, "Edit..."));
		circuit.OKClicked();
		assertFalse(circuit.isShowing());
		assertEquals(0, LaunchHarness.ok(och));
		assertTrue(LaunchHarness.read(files[0]).contains("1.DLCI=101\r\n") && LaunchHarness.read(files[1]).contains("1.DLCI=303\r\n"));
	}

	/** A circuit add cancelled on an empty list leaves Edit off, as no circuit is selected. */
	@Test(timeout = 20000)
	public void frameRelayCircuitAddCancelledLeavesNothingToEdit() throws Exception
	{
		frame = LaunchHarness.launch("shiva.nm.dialogs.fr.Launch", new String[] { "files=" + asV6(), "devicetype=22" });
		OCHPanel och = LaunchHarness.panel(frame);
		((shiva.nm.dialogs.utils.TabDialogPanel)och.getMyPanel()).selectPanel("Circuits");
		open(button(och, "Add...")).CancelClicked();
		assertFalse(button(och, "Edit...").isEnabled());
	}

	/** A circuit with no interface is refused with words, not a text key. */
	@Test(timeout = 20000)
	public void frameRelayCircuitWithoutInterfaceIsRefusedInWords() throws Exception
	{
		File f = asV6();
		frame = LaunchHarness.launch("shiva.nm.dialogs.fr.Launch", new String[] { "files=" + f, "devicetype=22" });
		OCHPanel och = LaunchHarness.panel(frame);
		((shiva.nm.dialogs.utils.TabDialogPanel)och.getMyPanel()).selectPanel("Circuits");

		OCHDialog circuit = open(button(och, "Add..."));
		assertEquals("No Frame Relay Interface is set for this circuit.", errorBox(circuit));
		assertTrue(circuit.isShowing());
	}

	/**
	 * An interface, circuit or circuit group edited is not warned of clashing with itself (its
	 * dialog checks a copy of it); a new circuit on another circuit's DLCI is warned of, and a new
	 * group holding another group's circuit in words.
	 */
	@Test(timeout = 20000)
	public void frameRelayEntryEditedIsNotWarnedOfItself() throws Exception
	{
		frame = LaunchHarness.launch("shiva.nm.dialogs.fr.Launch", new String[] { "files=" + asV6(), "devicetype=22" });
		OCHPanel och = LaunchHarness.panel(frame);
		shiva.nm.dialogs.utils.TabDialogPanel tabs = (shiva.nm.dialogs.utils.TabDialogPanel)och.getMyPanel();
		open(button(och, "Add...")).OKClicked();
		open(button(och, "Edit...")).OKClicked();
		tabs.selectPanel("Circuits");
		OCHDialog circuit = open(button(och, "Add..."));
		((joltz.MultiColumnList)nth(circuit, joltz.MultiColumnList.class, 0)).select(0);
		circuit.OKClicked();
		open(button(och, "Edit...")).OKClicked();
		tabs.selectPanel("Groups");
		OCHDialog group = open(button(och, "Add..."));
		((TextField)nth(group, TextField.class, 0)).setText("g1");
		Button add = button(group, "Add >>");
		add.dispatchEvent(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, add.getLabel()));
		group.OKClicked();
		open(button(och, "Edit...")).OKClicked();
		assertEquals("", boxes.all());

		tabs.selectPanel("Circuits");
		circuit = open(button(och, "Add..."));
		((joltz.MultiColumnList)nth(circuit, joltz.MultiColumnList.class, 0)).select(0);
		assertEquals("The Data Link Connection Identifier must be unique within an interface.", errorBox(circuit));

		tabs.selectPanel("Groups");
		group = open(button(och, "Add..."));
		add = button(group, "Add >>");
		add.dispatchEvent(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, add.getLabel()));
		assertEquals("Circuit 1 is also in group g1.", errorBox(group));
	}

	/** A group holding circuits of two interfaces is refused in words, and its General page is shown. */
	@Test(timeout = 20000)
	public void frameRelayGroupOfTwoInterfacesIsRefusedInWords() throws Exception
	{
		OCHPanel och = frameRelayWithCircuit(asV6());
		shiva.nm.dialogs.utils.TabDialogPanel tabs = (shiva.nm.dialogs.utils.TabDialogPanel)och.getMyPanel();
		tabs.selectPanel("Interfaces");
		open(button(och, "Add...")).OKClicked();
		tabs.selectPanel("Circuits");
		OCHDialog circuit = open(button(och, "Add..."));
		((joltz.MultiColumnList)nth(circuit, joltz.MultiColumnList.class, 0)).select(1);
		circuit.OKClicked();
		tabs.selectPanel("Groups");
		OCHDialog group = open(button(och, "Add..."));
		Button add = button(group, "Add >>");
		for (int i = 0; i < 2; i++) {
			((joltz.MultiColumnList)nth(group, joltz.MultiColumnList.class, 0)).select(0);
			add.dispatchEvent(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, add.getLabel()));
		}
		((shiva.nm.dialogs.utils.TabDialogPanel)nth(group, shiva.nm.dialogs.utils.TabDialogPanel.class, 0)).selectPanel("IP");
		assertEquals("The circuits in a group must all be on the same interface.", errorBox(group));
		assertTrue(under(group, "shiva.nm.dialogs.fr.GroupGeneral").isShowing());
	}

	/** OK on the dialog, which opens an error box: the box's text, once Cancel has closed it. */
	String errorBox(final OCHDialog d) throws Exception
	{
		boxes.finish();
		Thread ok = aside(new Runnable() {
			public void run() { d.OKClicked(); }
		});
		shiva.nm.dialogs.utils.ErrorBox box = null;
		while (box == null) {
			Window[] ws = Window.getWindows();
			for (int i = 0; i < ws.length; i++)
				if (ws[i] instanceof shiva.nm.dialogs.utils.ErrorBox && LaunchHarness.Boxes.settled(ws[i]))
					box = (shiva.nm.dialogs.utils.ErrorBox)ws[i];
		}
		String text = ((java.awt.TextArea)nth(box, java.awt.TextArea.class, 0)).getText();
		box.actionPerformed(new ActionEvent(button(box, "Cancel"), ActionEvent.ACTION_PERFORMED, "Cancel"));
		ok.join();
		return text.trim();
	}

	@Test(timeout = 20000)
	public void ipFilterIsAddedAndItsNameChecked() throws Exception
	{
		File f = asV6();
		frame = LaunchHarness.launch("shiva.nm.dialogs.ipfilter.LaunchIPFilter",
			new String[] { "files=" + f, "versions=5.2" });
		OCHPanel och = LaunchHarness.panel(frame);

		OCHDialog filter = open(button(och, "Add..."));
		TextField name = (TextField)nth(filter, TextField.class, 0);
		name.setText("no web");
		filter.OKClicked();
		assertTrue(filter.isShowing());
		assertEquals("The IP Filter Name can not contain spaces", boxes.all().trim());

		name.setText("noweb");
		// a new element opens on its defaults; a port without a service name shows "unknown"
		OCHDialog element = open(button(filter, "Add..."));
		TextField port = (TextField)nth(element, TextField.class, 3);
		port.setText("8080");
		port.dispatchEvent(new java.awt.event.TextEvent(port, java.awt.event.TextEvent.TEXT_VALUE_CHANGED));
		assertEquals("unknown", ((java.awt.Choice)nth(element, java.awt.Choice.class, 6)).getSelectedItem());
		element.OKClicked();
		filter.OKClicked();
		assertFalse(filter.isShowing());
		assertEquals(0, LaunchHarness.ok(och));
		assertTrue(LaunchHarness.read(f).contains("=noweb"));
		assertTrue(LaunchHarness.read(f).contains("1.1.Permission=PermitIn"));
	}

	/** A copy of the 5.2 template whose IP filters are the names given, each with one element. */
	static File filters(String[] names) throws Exception
	{
		File f = LaunchHarness.accessSwitch();
		StringBuffer s = new StringBuffer("[IPFiltersList]\r\n");
		for (int i = 1; i <= names.length; i++)
			s.append(i + ".Name=" + names[i - 1] + "\r\n" + i + ".1.Permission=PermitIn\r\n");
		java.nio.file.Files.write(f.toPath(), LaunchHarness.read(f).replace("[IPFiltersList]\r\n", s.toString()).getBytes("ISO-8859-1"));
		return f;
	}

	/**
	 * IP filters on two files: the list shows the filters of both; the one both hold is removed and a
	 * filter is added, and OK changes both files so, each keeping its own filters.
	 */
	@Test(timeout = 20000)
	public void ipFiltersOfTwoFilesKeepEachFilesOwn() throws Exception
	{
		File a = filters(new String[] { "alpha", "shared" }), b = filters(new String[] { "bravo", "shared", "charlie" });
		frame = LaunchHarness.launch("shiva.nm.dialogs.ipfilter.LaunchIPFilter", new String[] { "files=" + a + "," + b, "versions=5.2,5.2" });
		OCHPanel och = LaunchHarness.panel(frame);
		joltz.MultiColumnList list = (joltz.MultiColumnList)nth(och, joltz.MultiColumnList.class, 0);
		assertEquals(4, list.countItems());
		assertEquals("shared", list.getItem(1).getCellValue(0));
		list.select(1);
		boxes.answer = shiva.nm.dialogs.utils.ModalBox.YES;
		Button remove = button(och, "Remove");
		remove.dispatchEvent(new ActionEvent(remove, ActionEvent.ACTION_PERFORMED, "Remove"));

		OCHDialog filter = open(button(och, "Add..."));
		((TextField)nth(filter, TextField.class, 0)).setText("delta");
		open(button(filter, "Add...")).OKClicked();
		filter.OKClicked();
		assertEquals(0, LaunchHarness.ok(och));
		String[][] names = { { "alpha", "delta" }, { "bravo", "charlie", "delta" } };
		File[] files = { a, b };
		for (int i = 0; i < 2; i++) {
			String text = LaunchHarness.read(files[i]);
			assertFalse(text.contains("Name=shared"));
			for (int k = 0; k < names[i].length; k++)
				assertTrue(names[i][k], text.contains(".Name=" + names[i][k] + "\r\n"));
		}
	}

	/** An element of protocol udp opens for edit under a title naming its filter and number, showing its port's UDP service. */
	@Test(timeout = 20000)
	public void ipFilterUdpElementOpensForEditNamedAndWithItsService() throws Exception
	{
		File f = filters(new String[] { "dns" });
		java.nio.file.Files.write(f.toPath(), LaunchHarness.read(f).replace("1.1.Permission=PermitIn\r\n",
			"1.1.Permission=PermitIn\r\n1.1.AddressIdent=Src\r\n1.1.AddressCompare==\r\n1.1.AddressType=Any\r\n"
			+ "1.1.Protocol=udp\r\n1.1.PortCompare==\r\n1.1.PortNumber=69\r\n").getBytes("ISO-8859-1"));
		frame = LaunchHarness.launch("shiva.nm.dialogs.ipfilter.LaunchIPFilter", new String[] { "files=" + f, "versions=5.2" });
		OCHPanel och = LaunchHarness.panel(frame);
		((joltz.MultiColumnList)nth(och, joltz.MultiColumnList.class, 0)).select(0);
		OCHDialog filter = open(button(och, "Edit..."));
		((joltz.MultiColumnList)nth(filter, joltz.MultiColumnList.class, 0)).select(0);
		OCHDialog element = open(button(filter, "Edit..."));
		assertEquals("Edit IP Filter: dns, Element 1", element.getTitle());
		assertEquals("tftp", ((java.awt.Choice)nth(element, java.awt.Choice.class, 6)).getSelectedItem());
	}
}
