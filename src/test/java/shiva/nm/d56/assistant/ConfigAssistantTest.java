package shiva.nm.d56.assistant;

import static org.junit.Assert.*;

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.SNMJ;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.frontend.devicemanager.DeviceTreeView;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Vector;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclass.bwt.JCCheckbox;
import joltz.MultiColumnList;
import shiva.nm.d56.assistant.dialogs.D56DeviceAdminPasswordPanel;
import shiva.nm.d56.assistant.dialogs.D56DeviceNamePanel;
import shiva.nm.d56.assistant.dialogs.D56IPAddressesPanel;
import shiva.nm.d56.assistant.dialogs.MessageWindow;
import shiva.nm.d56.assistant.dialogs.Set56KModemPanel;
import shiva.nm.d56.assistant.dialogs.SpawnConfigAssistant;
import shiva.nm.d56.assistant.dialogs.SpawnStingerWanConfigAssistant;
import shiva.nm.d56.assistant.dialogs.SpawnULConfigAssistant;
import shiva.nm.d56.assistant.dialogs.CardListPanel;
import shiva.nm.d56.assistant.dialogs.D56UListPanel;
import shiva.nm.device.discovery.DeviceDiscovery;
import shiva.nm.device.discovery.DiscoveryListener;
import shiva.nm.device.discovery.IPDevice;
import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.controls.IPAddressField;
import shiva.nm.dialogs.treeview.TreeNode;
import shiva.nm.dialogs.treeview.TreeNodeFolder;
import standin.device.StandinConfig;
import standin.device.StandinDevice;

/**
 * The configuration assistant from the main window (Open As Wizard on a D56 configuration file):
 * general configuration from its first page to its last, the summary, and Apply writing the file.
 * Needs a display (xvfb-run). snmj.ini and snm.dev of the working directory are put back after.
 */
public class ConfigAssistantTest
{
	static final String[] RUNTIME = { "snmj.ini", "snm.dev" };
	static File saved;
	static SNMJ snmj;
	static DeviceManager dm;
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
		standin = new StandinDevice(StandinConfig.read("config_templates/d56/factory_def_v61.config"));
		standin.setPorts(snmp, acl, sftp, telnet);
		standin.setRebootMillis(3000);
		standin.start();
		snmj = new SNMJ();
		NetManager nm = snmj.getNetManager();
		dm = nm.getDeviceManager();
		idle();
	}

	@AfterClass
	public static void stop() throws Exception
	{
		if (standin != null)
			standin.stop();
		for (Window w : Window.getWindows())
			if (w instanceof ConfigAssistantFrame && shiva.nm.dialogs.LaunchHarness.Boxes.settled(w))
				w.dispose();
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

	static void idle() throws Exception
	{
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
	}

	static Object find(Container c, Class k)
	{
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component x = c.getComponent(i);
			if (k.isInstance(x) && x.isVisible())
				return x;
			if (x instanceof Container && x.isVisible()) {
				Object y = find((Container)x, k);
				if (y != null)
					return y;
			}
		}
		return null;
	}

	static Object field(Object o, String name) throws Exception
	{
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static TreeNode findNode(TreeNodeFolder folder, String text)
	{
		for (Enumeration e = folder.children(); e.hasMoreElements();) {
			TreeNode n = (TreeNode)e.nextElement();
			if (n.getName().indexOf(text) >= 0)
				return n;
			if (n instanceof TreeNodeFolder) {
				TreeNode c = findNode((TreeNodeFolder)n, text);
				if (c != null)
					return c;
			}
		}
		return null;
	}

	static Button button(Container c, String label)
	{
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component x = c.getComponent(i);
			if (x instanceof Button && label.equals(((Button)x).getLabel()))
				return (Button)x;
			if (x instanceof Container) {
				Button y = button((Container)x, label);
				if (y != null)
					return y;
			}
		}
		return null;
	}

	static void press(final Button b) throws Exception
	{
		assertNotNull(b);
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			ActionListener[] l = b.getActionListeners();
			for (int i = 0; i < l.length; i++)
				l[i].actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
		} });
	}

	static Window waitFor(Class k) throws Exception
	{
		for (int i = 0; i < 1200; i++) {
			Window[] w = Window.getWindows();
			for (int j = 0; j < w.length; j++)
				if (k.isInstance(w[j]) && shiva.nm.dialogs.LaunchHarness.Boxes.settled(w[j]))
					return w[j];
			Thread.sleep(50);
		}
		fail("no " + k.getName() + " shown");
		return null;
	}

	/**
	 * Step 1: the general configuration from its first page to its last, then Done; address: the
	 * Ethernet one where the page shows none, password: the administrator's unless null. A-Law is
	 * chosen on the 56K page, which shows it again on Back.
	 * @return the device address the first page and the IP Addresses page showed
	 */
	static String[] generalConfiguration(ConfigAssistantFrame frame, String deviceName, final String address, final String password) throws Exception
	{
		press(button(frame, "General Configuration"));
		Dialog spawned = (Dialog)waitFor(SpawnConfigAssistant.class);
		final AssistantDialog ad = (AssistantDialog)find(spawned, AssistantDialog.class);
		final TextField name = (TextField)find(ad, TextField.class);
		final String n = deviceName;
		EventQueue.invokeAndWait(new Runnable() { public void run() { name.setText(n); } });
		final String[] shown = { (String)field(find(ad, D56DeviceNamePanel.class), "m_ipAddressString"), null };
		int pages = 1;
		shiva.nm.dialogs.LaunchHarness.Boxes boxes = new shiva.nm.dialogs.LaunchHarness.Boxes();
		while (ad.getNextButton().isEnabled()) {
			final IPAddressField ip = (IPAddressField)find(ad, IPAddressField.class);
			final Object assignment = find(ad, shiva.nm.d56.assistant.dialogs.D56IPAssignmentPanel.class);
			final Object pools = find(ad, shiva.nm.d56.assistant.dialogs.D56IPPoolsPanel.class);
			final Object admin = find(ad, D56DeviceAdminPasswordPanel.class);
			if (find(ad, D56IPAddressesPanel.class) != null)
				shown[1] = ip.getText();
			if (find(ad, Set56KModemPanel.class) != null) {
				click(radio(ad, "A-Law"));
				next(ad);
				EventQueue.invokeAndWait(new Runnable() { public void run() { ad.backClicked(); } });
				assertEquals(JCCheckbox.ON, radio(ad, "A-Law").getState());
			}
			EventQueue.invokeAndWait(new Runnable() { public void run() {
				try {
					if (admin != null && password != null) {
						((TextField)field(admin, "m_deviceAdminPasswordTextFld")).setText(password);
						((TextField)field(admin, "m_deviceReconAdminPasswordTextFld")).setText(password);
					}
					if (assignment != null)		// addresses from a pool, the third choice
						((shiva.nm.dialogs.controls.TSCheckbox[])field(assignment, "m_checkBoxes"))[2].setState(true);
					if (pools != null) {		// an empty start is refused; a start alone is a pool of one address
						((shiva.nm.d56.assistant.dialogs.D56IPPoolsPanel)pools).handleAdd();
						assertEquals(0, ((joltz.MultiColumnList)field(pools, "list")).countItems());
						((IPAddressField)field(pools, "startAddress")).setText("192.168.7.50");
						((shiva.nm.d56.assistant.dialogs.D56IPPoolsPanel)pools).handleAdd();
						assertEquals(1, ((joltz.MultiColumnList)field(pools, "list")).countItems());
					}
					else if (ip != null && ip.getText().length() == 0)
						ip.setText(address);
				}
				catch (Exception e) {
					throw new RuntimeException(e);
				}
			} });
			next(ad);
			pages++;
		}
		boxes.finish();
		assertEquals(1, boxes.texts.size());		// the empty start refused
		assertEquals(10, pages);
		done(ad, spawned);
		return shown;
	}

	/** Next on the assistant's page (as its Next button does). */
	static void next(final AssistantDialog ad) throws Exception
	{
		assertTrue(moved(ad));
	}

	/** Whether Next on the assistant's page moved on. */
	static boolean moved(final AssistantDialog ad) throws Exception
	{
		final Method next = AssistantDialog.class.getDeclaredMethod("nextClicked");
		next.setAccessible(true);
		final boolean[] moved = new boolean[1];
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			try {
				moved[0] = ((Boolean)next.invoke(ad)).booleanValue();
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		} });
		return moved[0];
	}

	static void done(final AssistantDialog ad, Dialog spawned) throws Exception
	{
		final boolean[] done = new boolean[1];
		EventQueue.invokeAndWait(new Runnable() { public void run() { done[0] = ad.DoneClicked(); } });
		assertTrue(done[0]);
		assertFalse(spawned.isShowing());
	}

	/** The file device of a copy of the template in f. */
	static shiva.nm.device.Device copy(String template, File f) throws Exception
	{
		f.deleteOnExit();
		Files.copy(new File(template).toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return new IPFileDevice(f.getPath()).getDevice();
	}

	/**
	 * The Wizard command opens devices only (DeviceTreeView.canOpen(true)); a file goes the rest
	 * of the way as a device does: DeviceManager.launchWizard
	 */
	static boolean launchWizard(final shiva.nm.device.Device dev) throws Exception
	{
		final boolean[] launched = new boolean[1];
		EventQueue.invokeAndWait(new Runnable() { public void run() { launched[0] = dm.launchWizard(dev); } });
		return launched[0];
	}

	static JCCheckbox radio(Container c, String label)
	{
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component x = c.getComponent(i);
			if (x instanceof JCCheckbox && label.equals(((JCCheckbox)x).getLabel()) && x.isShowing())
				return (JCCheckbox)x;
			if (x instanceof Container && radio((Container)x, label) != null)
				return radio((Container)x, label);
		}
		return null;
	}

	/** A click on the box, as the user's. */
	static void click(final JCCheckbox box) throws Exception
	{
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			box.dispatchEvent(new MouseEvent(box, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
			box.dispatchEvent(new MouseEvent(box, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
		} });
	}

	/** The shown text fields in order: 5551000, 5551001, ... */
	static void fill(Container c, int[] n)
	{
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component x = c.getComponent(i);
			if (x instanceof TextField && x.isShowing())
				((TextField)x).setText("555100" + n[0]++);
			else if (x instanceof Container)
				fill((Container)x, n);
		}
	}

	/**
	 * The WAN configuration of the BRI Rover's assistant, from its start to its last page (another
	 * line?): line 1 of slot 3, 5ESS, AT&T custom, the SPIDs filled. Returns the assistant's window.
	 */
	static Dialog briRoverLineToTheLastPage(ConfigAssistantFrame frame) throws Exception
	{
		press(button(frame, "WAN Configuration"));
		Dialog spawned = (Dialog)waitFor(SpawnStingerWanConfigAssistant.class);
		AssistantDialog ad = (AssistantDialog)find(spawned, AssistantDialog.class);
		next(ad);	// the lines of slot 3, line 1 chosen
		next(ad);
		final MultiColumnList types = (MultiColumnList)find(ad, MultiColumnList.class);
		EventQueue.invokeAndWait(new Runnable() { public void run() { types.select(1); } });
		next(ad);	// 5ESS: its variants, AT&T custom chosen
		final MultiColumnList variants = (MultiColumnList)find(ad, MultiColumnList.class);
		EventQueue.invokeAndWait(new Runnable() { public void run() { variants.select(1); } });
		next(ad);
		final Container page = ad;
		EventQueue.invokeAndWait(new Runnable() { public void run() { fill(page, new int[1]); } });
		next(ad);
		next(ad);	// another line?
		return spawned;
	}

	/**
	 * The BRI Rover template: the assistant provisions its cards, and the WAN configuration sets
	 * line 1 of the BRI card in slot 3 (line, switch type, variant, SPIDs) that Apply writes.
	 */
	@Test
	public void briRoverWanConfigurationSetsALine() throws Exception
	{
		File f = File.createTempFile("brirover", ".config");
		assertTrue(launchWizard(copy("config_templates/lraserver/factory_def.config", f)));
		ConfigAssistantFrame frame = (ConfigAssistantFrame)waitFor(ConfigAssistantFrame.class);
		idle();
		Dialog spawned = briRoverLineToTheLastPage(frame);
		AssistantDialog ad = (AssistantDialog)find(spawned, AssistantDialog.class);
		click(radio(ad, "No"));
		done(ad, spawned);
		press(button(frame, "Apply Configuration Changes"));
		idle();
		String text = new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
		assertTrue(text, text.indexOf("3.CardObject.Lines.1.SwitchType=5ESS") >= 0);
		assertTrue(text.indexOf("3.CardObject.Lines.1.SwitchVariant=ATTCustom") >= 0);
		assertTrue(text.indexOf("3.CardObject.Lines.1.Spid0=5551001") >= 0);
		assertTrue(text.indexOf("3.CardObject.Lines.1.DirectoryNumber1=5551002") >= 0);
		press(button(frame, "Close"));
		idle();
	}

	/** Back from the last page after No, then Next: the page still offers Done, as No chose. */
	@Test
	public void briRoverNoKeptOnTheLastPageAfterBack() throws Exception
	{
		File f = File.createTempFile("brirover", ".config");
		assertTrue(launchWizard(copy("config_templates/lraserver/factory_def.config", f)));
		ConfigAssistantFrame frame = (ConfigAssistantFrame)waitFor(ConfigAssistantFrame.class);
		idle();
		Dialog spawned = briRoverLineToTheLastPage(frame);
		final AssistantDialog ad = (AssistantDialog)find(spawned, AssistantDialog.class);
		click(radio(ad, "No"));
		EventQueue.invokeAndWait(new Runnable() { public void run() { ad.backClicked(); } });
		next(ad);
		assertTrue(ad.getDoneButton().isEnabled());
		assertFalse(ad.getNextButton().isEnabled());
		done(ad, spawned);
		press(button(frame, "Close"));
		idle();
	}

	/**
	 * An empty slot 3 with no slot entry, the T1 card in slot 5: the assistant opens, and the
	 * summary lists the T1 card's line under line provisioning.
	 */
	@Test
	public void emptySlotBeforeTheT1CardIsSkippedAndItsLineSummarized() throws Exception
	{
		File f = File.createTempFile("d56gap", ".config");
		copy("config_templates/d56/factory_def_v61.config", f);
		String text = new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
		text = text.replace("3.Card=shiva_t1_v1\r\n4.Number=4\r\n4.Card=shiva_dmc12_56k\r\n",
				"3.Card=empty\r\n4.Number=4\r\n4.Card=shiva_dmc12_56k\r\n5.Number=5\r\n5.Card=shiva_t1_v1\r\n");
		text = text.replace("3.Number=3\r\n3.Card=shiva_t1_v1\r\n3.Enabled=1", "3.Number=5\r\n3.Card=shiva_t1_v1\r\n3.Enabled=1");
		text = text.replace("3.CardObject.Lines.1.Slot=3", "3.CardObject.Lines.1.Slot=5");
		Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
		assertTrue(launchWizard(new IPFileDevice(f.getPath()).getDevice()));
		ConfigAssistantFrame frame = (ConfigAssistantFrame)waitFor(ConfigAssistantFrame.class);
		idle();
		press(button(frame, "View Configuration"));
		idle();
		String summary = ((TextArea)find(frame, TextArea.class)).getText();
		String lines = summary.substring(summary.indexOf("Line Provisioning Summary"));
		assertTrue(summary, lines.indexOf("Slot 5") >= 0);
		press(button(frame, "Close"));
		idle();
	}

	/** A card that no table lists: the assistant says which, and opens no window. */
	@Test
	public void unlistedCardIsReportedAsUnrecognized() throws Exception
	{
		File f = File.createTempFile("unlisted", ".config");
		copy("config_templates/lraserver/factory_def.config", f);
		String text = new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
		Files.write(f.toPath(), text.replace("3.Card=BRIRover_Shiva_Six_BRI", "3.Card=acme_x25").getBytes("ISO-8859-1"));
		assertFalse(launchWizard(new IPFileDevice(f.getPath()).getDevice()));
		Window w = waitFor(MessageWindow.class);
		assertEquals("Device not configurable", ((Frame)w).getTitle());
		w.setVisible(false);
	}

	@Test
	public void wizardGeneralConfigurationSummaryAndApplyWriteTheFile() throws Exception
	{
		File f = File.createTempFile("d56", ".config");
		shiva.nm.device.Device dev = copy("config_templates/d56/factory_def_v61.config", f);
		assertTrue(launchWizard(dev));
		final ConfigAssistantFrame frame = (ConfigAssistantFrame)waitFor(ConfigAssistantFrame.class);
		idle();
		assertTrue(dm.isWizardOpen());
		// no phone group in the file: the wizard made its own catch-all group, and no other
		assertEquals(1, ((shiva.nm.core.ConfigList)dev.get("PhoneGroupList")).size());
		assertFalse(frame.isSCPhoneGroupConfigured(false));

		generalConfiguration(frame, "Branch1", "192.168.7.5", null);

		// Step 4: the summary shows what was entered
		press(button(frame, "View Configuration"));
		idle();
		TextArea summary = (TextArea)find(frame, TextArea.class);
		assertNotNull(summary);
		assertTrue(summary.getText(), summary.getText().indexOf("Branch1") >= 0);

		// Apply writes the configuration file
		press(button(frame, "Apply Configuration Changes"));
		idle();
		String text = new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
		assertTrue(text.indexOf("Name=Branch1") >= 0);
		assertTrue(text.indexOf("Address=192.168.7.5\r") >= 0 || text.indexOf("Address=192.168.7.5\n") >= 0);
		assertTrue(text.indexOf("Address=192.168.7.50") >= 0);
		assertTrue(text.indexOf("PhoneGroupName=") >= 0);
		assertTrue(text.indexOf("InitString56K=AT&F&C1&D2&K3+MS=,,,,1") >= 0);

		press(button(frame, "Close"));
		idle();
	}

	/**
	 * The device address is mandatory, the default gateway optional: Next refuses the page while the
	 * address is empty and takes it with the gateway empty. The DNS server to add is mandatory too.
	 */
	@Test
	public void emptyDeviceAddressAndDNSServerAreRefused() throws Exception
	{
		assertTrue(launchWizard(copy("config_templates/d56/factory_def_v61.config", File.createTempFile("d56", ".config"))));
		ConfigAssistantFrame frame = (ConfigAssistantFrame)waitFor(ConfigAssistantFrame.class);
		idle();
		press(button(frame, "General Configuration"));
		Dialog spawned = (Dialog)waitFor(SpawnConfigAssistant.class);
		final AssistantDialog ad = (AssistantDialog)find(spawned, AssistantDialog.class);
		final TextField name = (TextField)find(ad, TextField.class);
		EventQueue.invokeAndWait(new Runnable() { public void run() { name.setText("Branch3"); } });
		shiva.nm.dialogs.LaunchHarness.Boxes boxes = new shiva.nm.dialogs.LaunchHarness.Boxes();
		while (find(ad, shiva.nm.d56.assistant.dialogs.D56IPAddressesPanel.class) == null)
			next(ad);
		assertFalse(moved(ad));
		final IPAddressField ip = (IPAddressField)find(ad, IPAddressField.class);
		EventQueue.invokeAndWait(new Runnable() { public void run() { ip.setText("192.168.7.5"); } });
		next(ad);
		while (find(ad, shiva.nm.d56.assistant.dialogs.D56DNSPanel.class) == null)
			next(ad);
		final shiva.nm.d56.assistant.dialogs.D56DNSPanel dns = (shiva.nm.d56.assistant.dialogs.D56DNSPanel)find(ad, shiva.nm.d56.assistant.dialogs.D56DNSPanel.class);
		EventQueue.invokeAndWait(new Runnable() { public void run() { dns.handleAdd(); } });
		assertEquals(0, ((MultiColumnList)field(dns, "list")).countItems());
		boxes.answer = shiva.nm.dialogs.utils.ModalBox.YES;
		EventQueue.invokeAndWait(new Runnable() { public void run() { ad.CancelClicked(); } });
		boxes.finish();
		assertEquals(3, boxes.texts.size());		// the two empty addresses refused, the cancel asked
		press(button(frame, "Close"));
		idle();
	}

	/** Whether the stand-in device takes pw as its administrator password. */
	static boolean passwordTaken(String pw)
	{
		shiva.nm.clientaction.CheckPassword check = (shiva.nm.clientaction.CheckPassword)new shiva.nm.device.LRAS5p2Device("127.0.0.1").get("CheckPassword");
		check.set("Password", pw);
		return check.apply();
	}

	/** Device > Add Device 127.0.0.1 (unless the tree holds it), then Device > Open As Wizard on it. */
	static ConfigAssistantFrame wizardOnStandin() throws Exception
	{
		final Vector result = new Vector();
		DeviceDiscovery d = new DeviceDiscovery(null, new DiscoveryListener() {
			public void discoveryFinished(DeviceDiscovery dd, Vector found) {
				synchronized (result) {
					result.addElement(found);
					result.notifyAll();
				}
			}
		});
		d.setTimeout(3000);
		d.discoverDevice("127.0.0.1", "public");
		synchronized (result) {
			if (result.isEmpty())
				result.wait(10000);
		}
		IPDevice ip = (IPDevice)((Vector)result.elementAt(0)).elementAt(0);
		assertEquals(30, ip.getDeviceType().getType());
		DeviceTreeView tree = dm.getDeviceTreeView();
		TreeNode node = findNode(tree.getDevicesTreeNode(), "(127.0.0.1)");
		if (node == null) {
			tree.getCanvas().selectNode(tree.getDevicesTreeNode());
			idle();
			assertTrue(tree.addDevice(ip, false));
			node = findNode(tree.getDevicesTreeNode(), ip.getName());
		}
		assertNotNull(node);
		tree.getCanvas().selectNode(node);
		idle();
		// Device > Open As Wizard
		assertTrue(dm.canOpenAsWizard());
		assertTrue(dm.openAsWizard());
		ConfigAssistantFrame frame = (ConfigAssistantFrame)waitFor(ConfigAssistantFrame.class);
		idle();
		return frame;
	}

	/** Apply; the assistant is usable again at once, or once the device it rebooted is reopened into it. */
	static void apply(ConfigAssistantFrame frame) throws Exception
	{
		press(button(frame, "Apply Configuration Changes"));
		for (int i = 0; i < 1200 && !frame.isEnabled(); i++)
			Thread.sleep(50);
		assertTrue(frame.isEnabled());
	}

	@Test
	public void wizardCommandOnTheStandinDeviceAppliesToIt() throws Exception
	{
		ConfigAssistantFrame frame = wizardOnStandin();
		// the address the device answers on, from its Ethernet card
		String[] shown = generalConfiguration(frame, "Branch2", "127.0.0.1", "adm33pw");
		assertEquals("127.0.0.1", shown[0]);
		assertEquals("127.0.0.1", shown[1]);
		// the device reboots and is reopened into the assistant, which goes on; its Close gives the main window back
		apply(frame);
		assertEquals("Branch2", standin.getConfig().get("System", "Name"));
		assertEquals("127.0.0.1", standin.getConfig().get("Ethernet:IP", "Address"));
		assertEquals("192.168.7.50", standin.getConfig().get("TCP/IP", "RemoteAddressPool.1.Address"));
		assertEquals("1", standin.getConfig().get("TCP/IP", "RemoteAddressPool.1.Count"));
		// the device takes the new administrator password and refuses the old one
		assertTrue(passwordTaken("adm33pw"));
		assertFalse(passwordTaken(""));
		press(button(frame, "Close"));
		idle();
		assertTrue(dm.getFrame().isEnabled());
	}

	/** The step's list shown once the reopened device reached the assistant (not old, the one before). */
	static Container reopened(ConfigAssistantFrame frame, Class k, Object old) throws Exception
	{
		Container shown = null;
		for (int i = 0; i < 1200 && (shown == old || shown == null); i++) {
			Thread.sleep(50);
			shown = (Container)find(frame, k);
		}
		return shown;
	}

	/** Step 3: Add..., the user's name, Next to the last page, Done. */
	static void addUser(Container list, String name) throws Exception
	{
		press(button(list, "Add..."));
		Dialog spawned = (Dialog)waitFor(SpawnULConfigAssistant.class);
		final AssistantDialog ad = (AssistantDialog)find(spawned, AssistantDialog.class);
		final String n = name;
		EventQueue.invokeAndWait(new Runnable() { public void run() { ((TextField)find(ad, TextField.class)).setText(n); } });
		while (ad.getNextButton().isEnabled())
			next(ad);
		done(ad, spawned);
	}

	static String users()
	{
		return new String(standin.getConfig().toBytes(new String[] { "Users" }));
	}

	/**
	 * Step 2 Disable, Apply: the device reboots and is reopened into the assistant, whose step shown
	 * is then the reopened device's: Enable; Step 3, a user; Apply (a reboot again); a second user
	 * in the list shown after it, whose Apply starts no reboot: the assistant is usable at once.
	 */
	@Test
	public void stepShownAfterARebootAndAnApplyWithoutRebootReachTheDevice() throws Exception
	{
		ConfigAssistantFrame frame = wizardOnStandin();
		press(button(frame, "Cards & Lines Configuration"));
		Container cards = (Container)find(frame, CardListPanel.class);
		press(button(cards, "Disable"));
		apply(frame);
		assertEquals("0", standin.getConfig().get("SlotList", "3.Enabled"));
		press(button(reopened(frame, CardListPanel.class, cards), "Enable"));
		press(button(frame, "User List"));
		Container list = (Container)find(frame, D56UListPanel.class);
		addUser(list, "dave");
		apply(frame);
		assertEquals("1", standin.getConfig().get("SlotList", "3.Enabled"));
		assertTrue(users().indexOf("=dave\r") > 0);
		addUser(reopened(frame, D56UListPanel.class, list), "erin");
		press(button(frame, "Apply Configuration Changes"));
		idle();
		assertTrue(frame.isEnabled());
		assertTrue(users().indexOf("=erin\r") > 0);
		press(button(frame, "Close"));
		idle();
		assertTrue(dm.getFrame().isEnabled());
	}
}
