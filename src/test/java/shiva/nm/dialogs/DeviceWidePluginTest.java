package shiva.nm.dialogs;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import com.pelberel.nm.plugins.LicensingScheme;
import com.pelberel.nm.plugins.Pluggable;
import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.nm.plugins.PluginBundleLoader;
import com.pelberel.nm.plugins.PluginCallback;
import com.pelberel.nm.plugins.PluginDescriptor;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.ClassHelpers;

import joltz.MultiColumnList;

import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.controls.table.Table;
import shiva.nm.dialogs.featsub.FeaturesTab;
import shiva.nm.dialogs.featsub.LicensesTab;
import shiva.nm.dialogs.utils.OCHPanel;
import standin.device.StandinConfig;
import standin.device.StandinDevice;

/**
 * The device-wide configuration plug-ins through their menu items on a template file device;
 * security and accounting, which have no launcher, also edited (needs a display: xvfb-run).
 */
public class DeviceWidePluginTest
{
	Frame frame = new Frame();
	Dialog dialog;
	LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
	File file;
	Device device;

	@After
	public void tearDown()
	{
		boxes.finish();
		if (dialog != null)
			dialog.dispose();
		frame.dispose();
	}

	/** The configuration plug-ins the device type of a template file device lists, as the plug-in manager reads them. */
	Enumeration configurePlugins() throws Exception
	{
		file = LaunchHarness.template("accessswitch", "factory_def_v6_e.config");
		device = new IPFileDevice(file.getPath()).getDevice();
		PluginBundleLoader loader = new PluginBundleLoader();
		assertTrue(loader.parseBundle(device, new LicensingScheme() {
			public boolean isLicensed(String module) {
				return "Configure".equals(module);
			}
		}));
		return loader.getPluginsForLevel("General");
	}

	/** Opens the device type's plug-in of this class from its menu item; its panel once shown. */
	OCHPanel openPlugin(String classEnd) throws Exception
	{
		PluginDescriptor d = null;
		for (Enumeration e = configurePlugins(); e.hasMoreElements(); ) {
			PluginDescriptor x = (PluginDescriptor)e.nextElement();
			if (x.getClassID().endsWith(classEnd))
				d = x;
		}
		Menu menu = new Menu(d.getMenuLabel());
		assertTrue(((Pluggable)ClassHelpers.createFromName(d.getClassID())).populateMenu(menu, params(new Vector())));
		return open(menu);
	}

	/** Parameters on the device whose callback admits every task and records "entry" and "exit". */
	PluggableParams params(final Vector calls)
	{
		return new PluggableParams(frame, new PluginCallback() {
			public boolean taskEntry(Pluggable p, PluggableParams params, int access) { calls.addElement("entry"); return true; }
			public boolean taskExit(Pluggable p, PluggableParams params) { calls.addElement("exit"); return true; }
		}, device, false, null);
	}

	/** Chooses the menu's item; the panel of the dialog it shows, or null. */
	OCHPanel open(Menu menu)
	{
		dialog = null;
		MenuItem item = menu.getItem(0);
		item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()));
		Window[] ws = frame.getOwnedWindows();
		for (int i = 0; i < ws.length; i++)
			if (ws[i] instanceof Dialog && shiva.nm.dialogs.LaunchHarness.Boxes.settled(ws[i]))
				dialog = (Dialog)ws[i];
		return dialog == null ? null : (OCHPanel)LaunchHarness.find(dialog, OCHPanel.class);
	}

	/** OK on the panel, then the device saved to its file; the file's text. */
	String okAndSave(OCHPanel och) throws Exception
	{
		och.OKClicked();
		assertFalse(dialog.isShowing());
		assertTrue(((FileDevice)device).save());
		return LaunchHarness.read(file);
	}

	/** A configuration file's text without its comment lines (the header is written once its texts are registered). */
	static String values(String text)
	{
		StringBuffer sb = new StringBuffer();
		StringTokenizer st = new StringTokenizer(text, "\n");
		while (st.hasMoreTokens()) {
			String line = st.nextToken();
			if (!line.startsWith(";"))
				sb.append(line).append('\n');
		}
		return sb.toString();
	}

	static void press(Button b)
	{
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	/** The showing text fields and buttons under c, in layout order. */
	static Vector showing(Container c, Class type)
	{
		Vector all = DeviceWideLaunchTest.all(c, type, new Vector()), v = new Vector();
		for (int i = 0; i < all.size(); i++)
			if (((Component)all.elementAt(i)).isShowing())
				v.addElement(all.elementAt(i));
		return v;
	}

	static Button add(Container c)
	{
		return button(c, "Add");
	}

	static Button button(Container c, String label)
	{
		Vector bs = showing(c, Button.class);
		for (int i = 0; i < bs.size(); i++)
			if (((Button)bs.elementAt(i)).getLabel().equals(label))
				return (Button)bs.elementAt(i);
		throw new AssertionError("no " + label);
	}

	@Test(timeout = 20000)
	public void accountingServerIsCheckedAddedAndWritten() throws Exception
	{
		OCHPanel och = openPlugin(".AccountingPlugin");
		Vector fields = showing(och, TextField.class);		// address, port, secret
		((TextField)fields.elementAt(0)).setText("192.0.2.300");
		((TextField)fields.elementAt(1)).setText("1646");
		((TextField)fields.elementAt(2)).setText("s3cret");
		press(add(och));
		// the text of a key that several dialogs' bundles hold depends on which were opened first
		assertEquals(ResUtil.get("IDS_YouHaveEnteredAnInvalidIPAddress"), boxes.all().trim());

		((TextField)fields.elementAt(0)).setText("192.0.2.10");
		press(add(och));
		((TextField)fields.elementAt(1)).setText("1813");	// the same address again: Ignore on the clash box
		press(add(och));
		assertTrue(boxes.all(), boxes.all().contains("This IP address already exists."));
		String text = okAndSave(och);
		assertTrue(text, text.contains("RADIUSAcctServer.1.IPAddress=192.0.2.10"));
		assertTrue(text.contains("RADIUSAcctServer.1.PortNumber=1813") && !text.contains("RADIUSAcctServer.2."));
	}

	@Test(timeout = 20000)
	public void securityTypeAndRadiusServerAreWritten() throws Exception
	{
		OCHPanel och = openPlugin(".SecurityPlugIn");
		Choice type = (Choice)DeviceWideLaunchTest.nth(och, Choice.class, 0);
		int radius = -1;
		for (int i = 0; i < type.getItemCount(); i++)
			if (type.getItem(i).startsWith("RADIUS"))
				radius = i;
		type.select(radius);
		type.dispatchEvent(new ItemEvent(type, ItemEvent.ITEM_STATE_CHANGED, type.getItem(radius), ItemEvent.SELECTED));

		Vector fields = showing(och, TextField.class);		// address, port, secret
		((TextField)fields.elementAt(0)).setText("192.0.2.300");
		((TextField)fields.elementAt(1)).setText("1645");
		((TextField)fields.elementAt(2)).setText("s3cret");
		press(add(och));
		assertEquals("You have entered an invalid IP Address.", boxes.all().trim());

		((TextField)fields.elementAt(0)).setText("192.0.2.20");
		press(add(och));
		((TextField)fields.elementAt(0)).setText("192.0.2.20");	// the same address again: Ignore on the clash box
		((TextField)fields.elementAt(1)).setText("1812");
		press(add(och));
		assertTrue(boxes.all(), boxes.all().contains("This IP address already exists."));
		assertEquals(1, ((MultiColumnList)showing(och, MultiColumnList.class).elementAt(0)).countItems());
		String text = okAndSave(och);
		assertTrue(text, text.contains("DefaultType=radius"));
		assertTrue(text.contains("RadiusServerList.1.PortNumber=1812") && !text.contains("RadiusServerList.2."));
	}

	/**
	 * Every device-wide configuration plug-in of the access switch type opens from its menu item
	 * on the file device without an error, shows its panel and closes on Cancel. Feature subsets
	 * read the licences a live device reports, so a file device is not offered them.
	 */
	@Test(timeout = 60000)
	public void everyConfigurationPluginOpensAndCancels() throws Exception
	{
		LaunchHarness.Thrown thrown = new LaunchHarness.Thrown();
		try {
			String text = null;
			int opened = 0;
			for (Enumeration e = configurePlugins(); e.hasMoreElements(); ) {
				PluginDescriptor d = (PluginDescriptor)e.nextElement();
				if (!d.getClassID().startsWith("shiva.nm.dialogs."))
					continue;						// the device's password, time and user list
				if (text == null) {
					assertTrue(((FileDevice)device).save());
					text = values(LaunchHarness.read(file));
				}
				String name = d.getClassID();
				Vector calls = new Vector();
				Menu menu = new Menu(d.getMenuLabel());
				Pluggable plugin = (Pluggable)ClassHelpers.createFromName(name);
				boolean offered = plugin.populateMenu(menu, params(calls));
				assertEquals(name, !name.endsWith(".FeatSubPlugin"), offered);
				if (!offered) {
					assertNull(name, plugin.getIcons(params(calls)));	// nor its icon
					continue;
				}
				assertTrue(name, menu.getItem(0).isEnabled());
				OCHPanel och = open(menu);
				EventQueue.invokeAndWait(new Runnable() { public void run() {} });
				assertNotNull(name, och);
				assertTrue(name, och.getComponentCount() > 0 && och.isShowing());
				assertEquals(name, "", boxes.all());
				assertEquals(name, "[]", thrown.toString());
				och.CancelClicked();
				assertFalse(name, dialog.isShowing());
				assertEquals(name, "[entry, exit]", calls.toString());
				dialog.dispose();
				dialog = null;
				opened++;
			}
			assertEquals(12, opened);
			assertTrue(((FileDevice)device).save());
			assertEquals(text, values(LaunchHarness.read(file)));
		}
		finally {
			thrown.finish();
		}
	}

	/**
	 * Feature licences on the live stand-in device (127.0.0.1, free ports), which reports a kit
	 * with a key Invalid and one without Not installed: the Features tab shows them, a new key is
	 * refused by the licence check, and Cancel closes the dialog.
	 */
	@Test(timeout = 30000)
	public void featureLicencesOfALiveDeviceAreShownAndANewKeyRefused() throws Exception
	{
		DatagramSocket u = new DatagramSocket(0);
		ServerSocket a = new ServerSocket(0), b = new ServerSocket(0), c = new ServerSocket(0);
		int[] ports = { u.getLocalPort(), a.getLocalPort(), b.getLocalPort(), c.getLocalPort() };
		u.close();
		a.close();
		b.close();
		c.close();
		String[] names = { "snmp", "acl", "sftp", "telnet" };
		for (int i = 0; i < names.length; i++)
			System.setProperty("shiva.nm." + names[i] + ".port", String.valueOf(ports[i]));
		StandinConfig config = StandinConfig.read("config_templates/accessswitch/factory_def_v6_e.config");
		config.set("FeatureLicenses", "ConnectivityKit", "1111-2222-3333");
		config.set("FeatureLicenses", "SecurityKit", "");
		StandinDevice standin = new StandinDevice(config);
		standin.setPorts(ports[0], ports[1], ports[2], ports[3]);
		standin.start();
		try {
			LRAS5p2Device live = new LRAS5p2Device("127.0.0.1");
			assertTrue(live.fetchConfig());
			device = live;
			Menu menu = new Menu("Feature Subsets");
			assertTrue(((Pluggable)ClassHelpers.createFromName("shiva.nm.dialogs.featsub.FeatSubPlugin"))
				.populateMenu(menu, params(new Vector())));
			OCHPanel och = open(menu);
			assertNotNull(och);

			press(button(och, "Feature Status"));
			FeaturesTab features = (FeaturesTab)LaunchHarness.find(och, FeaturesTab.class);
			assertTrue(features.isShowing());
			Table t = (Table)LaunchHarness.find(features, Table.class);
			assertEquals(2, t.countItems());
			String rows = "";
			for (int i = 0; i < t.countItems(); i++)
				rows += t.getCellValue(i, 0) + "=" + t.getCellValue(i, 1) + ";";
			assertTrue(rows, rows.contains("ConnectivityKit=Invalid;"));
			assertTrue(rows, rows.contains("SecurityKit=Not installed;"));

			LicensesTab licences = (LicensesTab)LaunchHarness.find(och, LicensesTab.class);
			press(button(och, "License Configuration"));
			MultiColumnList kits = (MultiColumnList)LaunchHarness.find(licences, MultiColumnList.class);
			for (int i = 0; i < kits.countItems(); i++)
				if (kits.getItem(i).getCellValue(0).equals("ConnectivityKit")) {
					assertEquals("Invalid", kits.getItem(i).getCellValue(1));
					kits.select(i);
					licences.itemStateChanged(new ItemEvent(kits, ItemEvent.ITEM_STATE_CHANGED, new Integer(i), ItemEvent.SELECTED));
				}
			((TextField)showing(licences, TextField.class).elementAt(0)).setText("ABCD-1234-EFGH");
			press(add(licences));
			assertEquals("\"ABCD-1234-EFGH\" is not a valid key for this kit.", boxes.all().trim());
			assertEquals(1, showingRows(licences));

			och.CancelClicked();
			assertFalse(dialog.isShowing());
		}
		finally {
			standin.stop();
		}
	}

	/** The rows of the key list of the licences tab (the second list). */
	static int showingRows(Container c)
	{
		Vector lists = DeviceWideLaunchTest.all(c, MultiColumnList.class, new Vector());
		return ((MultiColumnList)lists.elementAt(1)).countItems();
	}
}
