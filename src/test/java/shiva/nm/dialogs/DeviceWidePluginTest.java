package shiva.nm.dialogs;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import com.pelberel.nm.plugins.LicensingScheme;
import com.pelberel.nm.plugins.Pluggable;
import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.nm.plugins.PluginBundleLoader;
import com.pelberel.nm.plugins.PluginCallback;
import com.pelberel.nm.plugins.PluginDescriptor;
import com.pelberel.tools.ClassHelpers;

import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.utils.OCHPanel;

/**
 * Security and accounting, which have no launcher, through their plug-ins' menu items on a
 * template file device (needs a display: xvfb-run).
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

	/** Opens the device type's plug-in of this class from its menu item; its panel once shown. */
	OCHPanel openPlugin(String classEnd) throws Exception
	{
		file = LaunchHarness.template("accessswitch", "factory_def_v6_e.config");
		device = new IPFileDevice(file.getPath()).getDevice();
		PluginBundleLoader loader = new PluginBundleLoader();
		assertTrue(loader.parseBundle(device, new LicensingScheme() {
			public boolean isLicensed(String module) {
				return "Configure".equals(module);
			}
		}));
		PluginDescriptor d = null;
		for (Enumeration e = loader.getPluginsForLevel("General"); e.hasMoreElements(); ) {
			PluginDescriptor x = (PluginDescriptor)e.nextElement();
			if (x.getClassID().endsWith(classEnd))
				d = x;
		}
		Pluggable plugin = (Pluggable)ClassHelpers.createFromName(d.getClassID());
		PluggableParams params = new PluggableParams(frame, new PluginCallback() {
			public boolean taskEntry(Pluggable p, PluggableParams params, int access) { return true; }
			public boolean taskExit(Pluggable p, PluggableParams params) { return true; }
		}, device, false, null);
		Menu menu = new Menu(d.getMenuLabel());
		assertTrue(plugin.populateMenu(menu, params));
		MenuItem item = menu.getItem(0);
		item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()));
		Window[] ws = frame.getOwnedWindows();
		for (int i = 0; i < ws.length; i++)
			if (ws[i] instanceof Dialog && ws[i].isShowing())
				dialog = (Dialog)ws[i];
		return (OCHPanel)LaunchHarness.find(dialog, OCHPanel.class);
	}

	/** OK on the panel, then the device saved to its file; the file's text. */
	String okAndSave(OCHPanel och) throws Exception
	{
		och.OKClicked();
		assertFalse(dialog.isShowing());
		assertTrue(((FileDevice)device).save());
		return LaunchHarness.read(file);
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
		Vector bs = showing(c, Button.class);
		for (int i = 0; i < bs.size(); i++)
			if (((Button)bs.elementAt(i)).getLabel().equals("Add"))
				return (Button)bs.elementAt(i);
		throw new AssertionError("no Add");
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
		assertEquals("You have entered an invalid IP Address.", boxes.all().trim());

		((TextField)fields.elementAt(0)).setText("192.0.2.10");
		press(add(och));
		String text = okAndSave(och);
		assertTrue(text, text.contains("192.0.2.10"));
		assertTrue(text.contains("1646"));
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
		String text = okAndSave(och);
		assertTrue(text, text.contains("DefaultType=radius"));
		assertTrue(text.contains("192.0.2.20"));
	}
}
