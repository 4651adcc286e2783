package com.pelberel.nm.frontend.dialogs;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.pelberel.nm.frontend.AppletLauncher;
import com.pelberel.nm.frontend.dialogs.datetime.SetDateTimePlugin;
import com.pelberel.nm.frontend.dialogs.password.CheckPasswordDialog;
import com.pelberel.nm.frontend.dialogs.password.CheckPasswordPlugin;
import com.pelberel.nm.frontend.dialogs.password.SetPasswordDialog;
import com.pelberel.nm.frontend.dialogs.userlist.UserListDialogPanel;
import com.pelberel.nm.frontend.dialogs.userlist.UserListPlugin;
import com.pelberel.nm.plugins.IconDefinition;
import com.pelberel.nm.plugins.IconEvent;
import com.pelberel.nm.plugins.IconListener;
import com.pelberel.nm.plugins.Pluggable;
import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.nm.plugins.PluginCallback;

import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserList;
import shiva.nm.core.MIB;
import shiva.nm.device.Device;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.device.LRAS5p2File;
import shiva.nm.device.LiveDevice;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.PasswordCache;
import standin.device.StandinConfig;
import standin.device.StandinDevice;

/**
 * The password, date and time and user list jobs from their starts: the password applet and the
 * plug-ins, on the stand-in device (127.0.0.1, free ports) or on template files. Needs a display
 * (xvfb-run).
 */
public class DeviceDialogJobsTest
{
	static StandinDevice standin;
	static final String HOST = "127.0.0.1";
	static int[] ports;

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
		// The same ports are set as system properties before any device object in the tests is
		// made.
		System.setProperty("shiva.nm.snmp.port", String.valueOf(snmp));
		System.setProperty("shiva.nm.acl.port", String.valueOf(acl));
		System.setProperty("shiva.nm.sftp.port", String.valueOf(sftp));
		System.setProperty("shiva.nm.telnet.port", String.valueOf(telnet));
		// This well-known AWT property selects AWT's own FileDialog over the GTK one, so
		// answerFileDialog can find it as a Window and set its file.
		System.setProperty("sun.awt.disableGtkFileDialogs", "true");
		standin = new StandinDevice(StandinConfig.read("config_templates/accessswitch/factory_def_v6_e.config"));
		standin.setPorts(snmp, acl, sftp, telnet);
		ports = new int[] {snmp, acl, sftp, telnet};
		// secret is the password every test starts from and every test that changes it restores.
		standin.setPassword("secret");
		standin.start();
	}

	@AfterClass
	public static void stopStandin()
	{
		standin.stop();
	}

	// ---- helpers: find the windows the jobs open and press their buttons

	static Object field(Object o, String name) throws Exception
	{
		// The search starts at the runtime class and climbs each superclass, so a private field of
		// a parent is found. A name declared at several levels yields the lowest one.
		for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			}
			catch (NoSuchFieldException e) {}
		}
		throw new NoSuchFieldException(name);
	}

	static Window waitWindow(Class type) throws Exception
	{
		// Polls 1200 times at 50 ms, about 60 s, for a window of the type that Boxes.settled
		// accepts, taking the first in getWindows order. fail throws, so the null return is never
		// reached.
		for (int i = 0; i < 1200; i++) {
			Window[] ws = Window.getWindows();
			for (int j = 0; j < ws.length; j++)
				if (type.isInstance(ws[j]) && shiva.nm.dialogs.LaunchHarness.Boxes.settled(ws[j]))
					return ws[j];
			Thread.sleep(50);
		}
		fail("no " + type.getName() + " opened");
		return null;
	}

	static Component find(Container c, Class type)
	{
		// Searches depth first in child order without testing c itself; null means no descendant
		// has the type.
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (type.isInstance(cs[i]))
				return cs[i];
			if (cs[i] instanceof Container) {
				Component r = find((Container)cs[i], type);
				if (r != null)
					return r;
			}
		}
		return null;
	}

	/** Presses a button as a click does: its dialog's listener, on the event thread. */
	static void press(final ActionListener l, final Object source) throws Exception
	{
		// A MenuItem source passes its action command as a menu choice would, and other sources
		// pass an empty one. invokeLater returns before the listener runs, so callers poll for its
		// effect.
		final String command = source instanceof MenuItem ? ((MenuItem)source).getActionCommand() : "";
		EventQueue.invokeLater(new Runnable() { public void run() {
			l.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command));
		} });
	}

	static Thread start(Runnable r)
	{
		// Marked daemon so a job thread still blocked in a dialog does not keep the JVM running.
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
		return t;
	}

	/**
	 * Answers the file dialog that opens with the given file. The dialog keeps its own folder
	 * (the working folder), so the file must be there.
	 */
	static Thread answerFileDialog(final File file)
	{
		return start(new Runnable() { public void run() {
			try {
				FileDialog fd = (FileDialog)waitWindow(FileDialog.class);
				// After a 300 ms pause, hiding the dialog ends it with the set file as its choice.
				// Errors are only printed, so a miss shows up as the caller's failed assertion.
				fd.setDirectory(file.getParent() + File.separator);
				fd.setFile(file.getName());
				Thread.sleep(300);
				fd.setVisible(false);
			}
			catch (Throwable e) { e.printStackTrace(); }
		} });
	}

	static PluggableParams params(Device device)
	{
		// The new Frame is the owner, and the callback returns true from both taskEntry and
		// taskExit.
		return new PluggableParams(new Frame(), new PluginCallback() {
			public boolean taskEntry(Pluggable p, PluggableParams params, int access) { return true; }
			public boolean taskExit(Pluggable p, PluggableParams params) { return true; }
		}, device, false, new PasswordCache());
	}

	/** Runs a plug-in as clicking its icon does. */
	static void click(final IconListener plugin, final PluggableParams params)
	{
		start(new Runnable() { public void run() {
			// Uses the plug-in's first icon, with the Runnable as event source.
			IconDefinition icon = ((Pluggable)plugin).getIcons(params)[0];
			plugin.iconClicked(new IconEvent(this, icon, params));
		} });
	}

	static File template() throws Exception
	{
		// Each call copies the template to a new temporary file, so each user list test edits its
		// own configuration.
		File f = File.createTempFile("h18b-", ".config");
		f.deleteOnExit();
		Files.copy(new File("config_templates/accessswitch/factory_def_v6_e.config").toPath(), f.toPath(),
			StandardCopyOption.REPLACE_EXISTING);
		return f;
	}

	// ---- jobs

	@Test
	public void passwordAppletSetsANewPasswordOnTheDevice() throws Exception
	{
		Thread launcher = start(new Runnable() { public void run() {
			// The arguments are the class to launch, then the devices, their versions and the
			// resource bundle as name=value pairs.
			new AppletLauncher(new String[] {"com.pelberel.nm.frontend.dialogs.password.PasswordLaunch",
				"devices=" + HOST, "versions=6.0", "resource=com.pelberel.nm.frontend.dialogs.password.PasswordDialogBundle"});
		} });
		SetPasswordDialog d = (SetPasswordDialog)waitWindow(SetPasswordDialog.class);
		((TextField)field(d, "currPass")).setText("secret");
		((TextField)field(d, "newPass1")).setText("fresh");
		((TextField)field(d, "newPass2")).setText("fresh");
		press(d, field(d, "bOK"));
		// Waits up to 60 s for the launcher thread to end after OK.
		launcher.join(60000);
		assertFalse("dialog closed", d.isShowing());
		try {
			assertTrue(new LRAS5p2Device(HOST).checkPassword("fresh"));
			assertFalse(new LRAS5p2Device(HOST).checkPassword("secret"));
		}
		finally {
			standin.setPassword("secret");
		}
	}

	/** Two devices, each with its own password: the typed one opens the first, the second is asked for. */
	@Test
	public void passwordAppletSetsTheNewPasswordOfTwoDevices() throws Exception
	{
		StandinDevice other = shiva.nm.dialogs.LaunchHarness.secondStandin(ports, "other");
		try {
			start(new Runnable() { public void run() {
				new AppletLauncher(new String[] {"com.pelberel.nm.frontend.dialogs.password.PasswordLaunch",
					"devices=" + HOST + ",127.0.0.2", "versions=6.0,6.0",
					"resource=com.pelberel.nm.frontend.dialogs.password.PasswordDialogBundle"});
			} });
			SetPasswordDialog d = (SetPasswordDialog)waitWindow(SetPasswordDialog.class);
			((TextField)field(d, "currPass")).setText("secret");
			((TextField)field(d, "newPass1")).setText("fresh");
			((TextField)field(d, "newPass2")).setText("fresh");
			press(d, field(d, "bOK"));
			CheckPasswordDialog ask = (CheckPasswordDialog)waitWindow(CheckPasswordDialog.class);
			// The check dialog's first text field is the password entry, and pressing with it as
			// source acts as Enter.
			TextField pw = (TextField)find(ask, TextField.class);
			pw.setText("other");
			press(ask, pw);
			// Polls up to 60 s for the set dialog to close once both devices are done.
			for (int i = 0; i < 1200 && d.isShowing(); i++)
				Thread.sleep(50);
			assertFalse("dialog closed", d.isShowing());
			assertTrue(new LRAS5p2Device(HOST).checkPassword("fresh"));
			assertTrue(new LRAS5p2Device("127.0.0.2").checkPassword("fresh"));
		}
		finally {
			standin.setPassword("secret");
			other.stop();
		}
	}

	@Test
	public void checkPasswordPluginKeepsTheAcceptedPasswordAndRetriesARefusedOne() throws Exception
	{
		LRAS5p2Device device = new LRAS5p2Device(HOST);
		device.getAddressInfo().setPassword("secret");		// as an opened device knows it
		click(new CheckPasswordPlugin(), params(device));
		CheckPasswordDialog d = (CheckPasswordDialog)waitWindow(CheckPasswordDialog.class);
		TextField pw = (TextField)find(d, TextField.class);
		// boxes gathers the texts of the message boxes opened after it is made; one is expected
		// for the refused password.
		shiva.nm.dialogs.LaunchHarness.Boxes boxes = new shiva.nm.dialogs.LaunchHarness.Boxes();
		pw.setText("wrong");
		press(d, pw);
		// The refused password clears the field, so an empty field shows the refusal was handled,
		// within 60 s.
		for (int i = 0; i < 1200 && pw.getText().length() > 0; i++)
			Thread.sleep(50);
		boxes.finish();
		assertEquals("refused: asked again", 1, boxes.texts.size());
		assertTrue(d.isShowing());
		pw.setText("secret");
		press(d, pw);
		for (int i = 0; i < 1200 && d.isShowing(); i++)
			Thread.sleep(50);
		assertFalse("accepted: dialog closed", d.isShowing());
		// The accepted password is kept in the device's address information.
		assertEquals("secret", device.getAddressInfo().getPassword());
	}

	@Test
	public void setPasswordPluginRefusesAWrongCurrentPassword() throws Exception
	{
		LRAS5p2Device device = new LRAS5p2Device(HOST);
		device.getAddressInfo().setPassword("secret");
		shiva.nm.dialogs.LaunchHarness.Boxes boxes = new shiva.nm.dialogs.LaunchHarness.Boxes();
		try {
			click(new com.pelberel.nm.frontend.dialogs.password.SetPasswordPlugin(), params(device));
			SetPasswordDialog d = (SetPasswordDialog)waitWindow(SetPasswordDialog.class);
			((TextField)field(d, "currPass")).setText("wrong");
			((TextField)field(d, "newPass1")).setText("fresh");
			((TextField)field(d, "newPass2")).setText("fresh");
			press(d, field(d, "bOK"));
			// One message box and an unchanged device password show that the wrong current
			// password was refused.
			for (int i = 0; i < 1200 && d.isShowing(); i++)
				Thread.sleep(50);
			assertEquals(1, boxes.texts.size());
			assertTrue(new LRAS5p2Device(HOST).checkPassword("secret"));
		}
		finally {
			boxes.finish();
			standin.setPassword("secret");
		}
	}

	@Test
	public void dateTimePluginSetsTheDeviceClock() throws Exception
	{
		LRAS5p2Device device = new LRAS5p2Device(HOST);
		click(new SetDateTimePlugin(), params(device));
		// The tab class is loaded by name and found in any shown window; its window holds the
		// OCHPanel whose OK applies the change.
		Component tab = waitComponent(Class.forName("com.pelberel.nm.frontend.dialogs.datetime.DateTimeTab"));
		Window w = windowOf(tab);
		OCHPanel p = (OCHPanel)find(w, OCHPanel.class);
		Object panel = field(tab, "timeDatePanel");
		// the months by name
		assertEquals("January", ((java.awt.Choice)field(panel, "month")).getItem(0));
		// setYear takes an int and is called by reflection, so 2031 goes out with OKClicked.
		java.lang.reflect.Method setYear = panel.getClass().getMethod("setYear", new Class[] {int.class});
		setYear.setAccessible(true);
		setYear.invoke(panel, new Object[] {new Integer(2031)});
		p.OKClicked();
		
		// timeOfDay.0 is read as seconds since the epoch and turned into a GMT year; for example,
		// 1924992000 seconds times 1000 is 2031-01-01 00:00 GMT. A year either way is accepted.
		Object secs = device.getSnmpSession().getValue(MIB.oid("timeOfDay") + ".0");
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		cal.setTimeInMillis(((Number)secs).longValue() * 1000L);
		int year = cal.get(Calendar.YEAR);
		assertTrue("year " + year, year == 2031 || year == 2030 || year == 2032);
		w.dispose();
	}

	@Test
	public void userListIsSavedAndAppendedToAnotherDevice() throws Exception
	{
		File fa = template(), fb = template();
		LRAS5p2File a = new LRAS5p2File(fa.getPath());
		addUser(a, "alice");
		LRAS5p2File b = new LRAS5p2File(fb.getPath());
		addUser(b, "bob");
		// Made in the working folder, where the file dialog opens.
		File users = File.createTempFile("userlist-", ".smu", new File("").getAbsoluteFile());
		users.deleteOnExit();
		try {

			// save the list of a
			click(new UserListPlugin(), params(a));
			UserListDialogPanel pa = (UserListDialogPanel)waitComponent(UserListDialogPanel.class);
			Window wa = windowOf(pa);
			// a dial-in user without a dial-back type
			assertEquals("<disabled>", ((joltz.MultiColumnList)find(wa, joltz.MultiColumnList.class)).getCellValue(0, 7));
			// The answering thread starts before the menu choice, so it is waiting when the file
			// dialog opens.
			Thread answer = answerFileDialog(users);
			menu(pa, "saveAs");
			answer.join(10000);
			// The save completes after the dialog closes, so the file is polled up to 5 s for
			// alice; ISO-8859-1 maps every byte to a char.
			for (int i = 0; i < 100 && !new String(Files.readAllBytes(users.toPath()), StandardCharsets.ISO_8859_1).contains("alice"); i++)
				Thread.sleep(50);
			String text = new String(Files.readAllBytes(users.toPath()), StandardCharsets.ISO_8859_1);
			assertTrue(text, text.contains("[Users]") && text.contains("alice"));
			// Only the user list is saved, not the rest of the configuration.
			assertFalse(text, text.contains("[SNMP]"));
			wa.dispose();

			// append it to the list of b, then OK
			click(new UserListPlugin(), params(b));
			UserListDialogPanel pb = (UserListDialogPanel)waitComponent(UserListDialogPanel.class);
			Window wb = windowOf(pb);
			answer = answerFileDialog(users);
			menu(pb, "loadAppend");
			answer.join(10000);
			// Polls up to 5 s for b's list to hold the appended user beside bob.
			UserList list = (UserList)b.get("UserList");
			for (int i = 0; i < 100 && list.size() < 2; i++)
				Thread.sleep(50);
			Vector names = new Vector();
			for (int i = 0; i < list.size(); i++)
				names.addElement(((User)list.elementAt(i)).getName());
			assertTrue(names.toString(), names.contains("alice") && names.contains("bob"));
			wb.dispose();
		}
		finally {
			users.delete();
		}
	}

	/** Edit User: a user renamed in its dialog stays in the list under its new name. */
	@Test
	public void userListEditKeepsTheEditedUser() throws Exception
	{
		LRAS5p2File a = new LRAS5p2File(template().getPath());
		addUser(a, "alice");
		click(new UserListPlugin(), params(a));
		Window w = windowOf(waitComponent(UserListDialogPanel.class));
		com.pelberel.nm.frontend.dialogs.userlist.UserListMainTab main = (com.pelberel.nm.frontend.dialogs.userlist.UserListMainTab)
			find(w, com.pelberel.nm.frontend.dialogs.userlist.UserListMainTab.class);
		((joltz.MultiColumnList)field(main, "jUserList")).select(0);
		// Edit acts on the selected row, which is why row 0 is selected first.
		press(main, field(main, "userEdit"));
		// The first text field of the general tab takes the new name, and OK on its dialog applies
		// it.
		Component general = waitComponent(Class.forName("com.pelberel.nm.frontend.dialogs.userlist.UserGeneralTab"));
		((java.awt.TextField)find((Container)general, java.awt.TextField.class)).setText("alicia");
		((shiva.nm.dialogs.utils.OCHDialog)windowOf(general)).OKClicked();
		UserList list = (UserList)a.get("UserList");
		// Polls up to 5 s while the one entry is not yet renamed; any change in size ends the wait
		// so the asserts report it.
		for (int i = 0; i < 100 && list.size() == 1 && !"alicia".equals(list.elementAt(0).get("UserName").toString()); i++)
			Thread.sleep(50);
		assertEquals(1, list.size());
		assertEquals("alicia", list.elementAt(0).get("UserName").toString());
		w.dispose();
	}

	/** A user clicked, then Ctrl-clicked off again: Copy, which reads the selected user, is off. */
	@Test
	public void userListCopyIsOffOnceTheUserIsDeselected() throws Exception
	{
		LRAS5p2File a = new LRAS5p2File(template().getPath());
		addUser(a, "alice");
		click(new UserListPlugin(), params(a));
		Window w = windowOf(waitComponent(UserListDialogPanel.class));
		final com.pelberel.nm.frontend.dialogs.userlist.UserListMainTab main = (com.pelberel.nm.frontend.dialogs.userlist.UserListMainTab)
			find(w, com.pelberel.nm.frontend.dialogs.userlist.UserListMainTab.class);
		// box is the list's row area, where mouse presses land as a click would.
		final Component rows = (Component)field(field(main, "jUserList"), "box");
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			// A press at x 5, y 2 with one click and no modifiers selects the first row.
			// invokeAndWait lets the listeners run before the assert.
			rows.dispatchEvent(new java.awt.event.MouseEvent(rows, java.awt.event.MouseEvent.MOUSE_PRESSED, 0L, 0, 5, 2, 1, false));
		} });
		assertTrue(((Button)field(main, "userCopy")).isEnabled());
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			// The same press with Ctrl held toggles that row off again.
			rows.dispatchEvent(new java.awt.event.MouseEvent(rows, java.awt.event.MouseEvent.MOUSE_PRESSED, 0L,
				java.awt.event.InputEvent.CTRL_DOWN_MASK, 5, 2, 1, false));
		} });
		assertEquals(0, ((joltz.MultiColumnList)field(main, "jUserList")).getSelectedItems().length);
		assertFalse(((Button)field(main, "userCopy")).isEnabled());
		w.dispose();
	}

	static void addUser(LRAS5p2File dev, String name) throws Exception
	{
		// The user is added to the list, written into the device object and saved to its file, so
		// a plug-in opened on it later sees the user.
		UserList users = (UserList)dev.get("UserList");
		User u = (User)users.newEntry();
		((ConString)u.get("UserName")).setValue(name);
		((shiva.nm.primitives.Bool)u.get("AllowDialIn")).setValue(true);
		users.addElement(u);
		users.writeDevice();
		assertTrue(dev.save());
	}

	static Window windowOf(Component c)
	{
		// c must lie inside a Window; otherwise getParent reaches null and the loop throws.
		while (!(c instanceof Window))
			c = c.getParent();
		return (Window)c;
	}

	/** Waits for a shown window that holds a component of the type. */
	static Component waitComponent(Class type) throws Exception
	{
		// Polls 200 times at 50 ms, about 10 s, looking only in showing windows; the first match
		// in getWindows order wins.
		for (int i = 0; i < 200; i++) {
			Window[] ws = Window.getWindows();
			for (int j = 0; j < ws.length; j++) {
				Component c = ws[j].isShowing() ? find(ws[j], type) : null;
				if (c != null)
					return c;
			}
			Thread.sleep(50);
		}
		fail("no " + type.getName() + " shown");
		return null;
	}

	/** Chooses a menu item of the user list's file menu as the menu bar does. */
	static void menu(UserListDialogPanel p, String item) throws Exception
	{
		// The item comes from the panel's private field. As the source, it carries its action
		// command to the panel.
		MenuItem m = (MenuItem)field(p, item);
		press(p, m);
	}
}
