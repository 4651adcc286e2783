/*
 * Opens configuration plug-ins on a device read from a copy of a template config file, then checks
 * the dialogs they show and what they save. open drives the whole path. It parses the plug-in
 * bundle for the device and picks the General-level descriptor whose class ID ends with the
 * plug-in name. It then creates the plug-in, fills a menu, fires the first item and returns the
 * settled dialog owned by the given frame. Callback records task entries and exits so their order
 * can be asserted, and find and collect walk component trees for the widgets to inspect or edit.
 */
package com.pelberel.nm.plugins;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

import com.pelberel.tools.ClassHelpers;

import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.utils.OCHPanel;

/**
 * A configuration plug-in from the device type's definitions, run from its menu item on a
 * template file device (needs a display: xvfb-run).
 */
public class ConfiguratorPluginTest
{
	/** Admits every task and records entries and exits. */
	static class Callback implements PluginCallback
	{
		/**
		 * Entries are recorded as "entry " plus the access value, so toString reads like "[entry
		 * 2, exit]".
		 */
		Vector calls = new Vector();
		public boolean taskEntry(Pluggable p, PluggableParams params, int access) {
			calls.addElement("entry " + access);
			return true;
		}
		public boolean taskExit(Pluggable p, PluggableParams params) {
			calls.addElement("exit");
			return true;
		}
	}

	static Component find(Container c, Class type)
	{
		// The search is depth-first in component order and returns the first match; a matching
		// container is returned without searching inside it.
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

	@Test
	public void snmpPluginEditsTheFileDevice() throws Exception
	{
		File f = File.createTempFile("h13a-", ".config");
		f.deleteOnExit();
		// Copying keeps the template unchanged when the device is saved.
		Files.copy(new File("config_templates/accessswitch/factory_def_v6_e.config").toPath(), f.toPath(),
			StandardCopyOption.REPLACE_EXISTING);
		Device device = new IPFileDevice(f.getPath()).getDevice();

		Frame frame = new Frame();
		Callback callback = new Callback();
		Dialog dialog = null;
		try {
			dialog = open(device, "SNMPPlugIn", "SNMP", frame, callback);
			// Opening must call taskEntry once, with access 2, and must not yet call taskExit.
			assertEquals("[entry 2]", callback.calls.toString());
			OCHPanel och = (OCHPanel)find(dialog, OCHPanel.class);
			Vector all = new Vector();
			collect(och, TextField.class, all);
			((TextField)all.elementAt(1)).setText("Rack 7");	// name, location, contact

			// OK must end the task, which records "exit", and close the dialog before the device
			// is saved.
			och.OKClicked();
			assertEquals("[entry 2, exit]", callback.calls.toString());
			assertFalse(dialog.isShowing());
			assertTrue(((FileDevice)device).save());
			// ISO-8859-1 maps every byte to one char, so the search works whatever bytes the file
			// holds.
			assertTrue(new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1).contains("Rack 7"));
		}
		finally {
			if (dialog != null)
				dialog.dispose();
			frame.dispose();
		}
	}

	/** The dialog that the plug-in of that class opens from its menu item on the device. */
	static Dialog open(Device device, String plugin, String label, Frame frame, Callback callback) throws Exception
	{
		PluginBundleLoader loader = new PluginBundleLoader();
		assertTrue(loader.parseBundle(device, PluginBundleLoaderTest.CONFIGURE_AND_HELP));
		PluginDescriptor d = null;
		for (Enumeration e = loader.getPluginsForLevel("General"); e.hasMoreElements(); ) {
			PluginDescriptor x = (PluginDescriptor)e.nextElement();
			// The leading dot keeps a longer class name with the same ending from matching; if
			// several match, the last one wins.
			if (x.getClassID().endsWith("." + plugin))
				d = x;
		}
		d.setPlugin((Pluggable)ClassHelpers.createFromName(d.getClassID()));
		assertTrue(d.getPlugin() instanceof ConfiguratorPlugin);
		// The loader must map the new plug-in instance back to this same descriptor.
		assertSame(d, loader.getPluginDescriptor(d.getPlugin()));

		PluggableParams params = new PluggableParams(frame, callback, device, false, null);
		Menu menu = new Menu(d.getMenuLabel());
		assertTrue(d.getPlugin().populateMenu(menu, params));
		MenuItem item = menu.getItem(0);
		assertEquals(label, item.getLabel());
		assertTrue(item.isEnabled());
		// Dispatching ACTION_PERFORMED acts as a user choosing the item.
		item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()));
		// Only windows owned by this frame are searched, which is why each call needs its own
		// frame.
		Window[] ws = frame.getOwnedWindows();
		for (int i = 0; i < ws.length; i++)
			if (ws[i] instanceof Dialog && shiva.nm.dialogs.LaunchHarness.Boxes.settled(ws[i]))
				return (Dialog)ws[i];
		fail(plugin + " shows no dialog");
		// fail always throws, so this line is never reached, but the compiler requires a return.
		return null;
	}

	/** The BRI Rover's own plug-ins open on its template; the slots list its discovered cards; it has no frame relay. */
	@Test
	public void briRoverPluginsOpenOnItsTemplate() throws Exception
	{
		File f = File.createTempFile("brirover-", ".config");
		f.deleteOnExit();
		Files.copy(new File("config_templates/lraserver/factory_def.config").toPath(), f.toPath(),
			StandardCopyOption.REPLACE_EXISTING);
		Device device = new IPFileDevice(f.getPath()).getDevice();
		String[][] plugins = { { "GeneralConfigPluginBRIRover", "General" }, { "BRIRoverLtoLPlugIn", "LAN-to-LAN" },
			{ "PGPlugInBRIRover", "Phone Groups" }, { "SlotPlugInBRIRover", "Slots" } };
		for (int i = 0; i < plugins.length; i++) {
			// A new frame for each plug-in keeps earlier dialogs out of getOwnedWindows.
			Frame frame = new Frame();
			try {
				Dialog dialog = open(device, plugins[i][0], plugins[i][1], frame, new Callback());
				if (i == 2)
					assertNotNull(find(dialog, shiva.nm.dialogs.pg.PGListBRIRover.class));
				// The slots list must show, in row 2 and column 2, a card name read from the
				// template.
				if (i == 3)
					assertEquals("Shiva Six Port BRI",
						((joltz.MultiColumnList)find(dialog, joltz.MultiColumnList.class)).getItem(2).getCellValue(2));
				dialog.dispose();
			}
			finally {
				frame.dispose();
			}
		}
		// nothing of this type reads frame relay: its template carries none
		assertEquals("[]", device.getConfigFile().getSomeSections("FR").toString());
	}

	static void collect(Container c, Class type, Vector into)
	{
		// Unlike find, this keeps searching inside matching containers and collects every match in
		// depth-first order, so index 1 in the SNMP test is the second text field found.
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (type.isInstance(cs[i]))
				into.addElement(cs[i]);
			if (cs[i] instanceof Container)
				collect((Container)cs[i], type, into);
		}
	}
}
