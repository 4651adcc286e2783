package com.pelberel.nm.plugins;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

import shiva.nm.device.Device;
import shiva.nm.device.files.IPFileDevice;

/**
 * The plug-ins served per device type from the plug-in definitions, through the licensing scheme.
 */
public class PluginBundleLoaderTest
{
	/** Licenses the configuration and help modules only. */
	static final LicensingScheme CONFIGURE_AND_HELP = new LicensingScheme() {
		public boolean isLicensed(String module) {
			return "Configure".equals(module) || "Help".equals(module);
		}
	};

	static Device open(String template)
	{
		return new IPFileDevice("config_templates/" + template).getDevice();
	}

	static Vector classes(Enumeration e)
	{
		Vector v = new Vector();
		while (e.hasMoreElements())
			v.addElement(((PluginDescriptor)e.nextElement()).getClassID());
		return v;
	}

	@Test
	public void eachDeviceTypeGetsItsPluginsAndUnlicensedModulesAreLeftOut()
	{
		PluginBundleLoader loader = new PluginBundleLoader();

		// access switch (type 22): configuration, slots, help; the monitors' module is not licensed
		assertTrue(loader.parseBundle(open("accessswitch/factory_def_v6_e.config"), CONFIGURE_AND_HELP));
		Vector general = classes(loader.getPluginsForLevel("General"));
		assertTrue(general.contains("shiva.nm.dialogs.snmp.SNMPPlugIn"));
		assertTrue(general.contains("shiva.nm.dialogs.slotman.SlotPlugIn"));
		assertTrue(general.contains("com.pelberel.nm.frontend.dialogs.datetime.SetDateTimePlugin"));
		assertTrue(general.contains("com.pelberel.nm.plugins.cth.GeneralCTHPlugin"));
		assertFalse(general.contains("com.pelberel.nm.rasmon.session.SessionPlugin"));
		assertEquals("[shiva.nm.dialogs.slotman.CardPlugIn]", classes(loader.getPluginsForLevel("card3led")).toString());
		// the graphic's Ethernet connector edits the Ethernet card, its UART and ports open the slots
		assertEquals("[shiva.nm.dialogs.slotman.CardPlugIn]", classes(loader.getPluginsForLevel("ether")).toString());
		assertEquals("[shiva.nm.dialogs.slotman.TriStatePlugIn]", classes(loader.getPluginsForLevel("cpu")).toString());
		assertEquals("[shiva.nm.dialogs.slotman.TriStatePlugIn]", classes(loader.getPluginsForLevel("port16")).toString());
		assertEquals(classes(loader.elements()).size(), general.size() + 8 + 18);

		// BRI router (type 34): its own general, phone group and slot plug-ins
		assertTrue(loader.parseBundle(open("lraserver/factory_def.config"), CONFIGURE_AND_HELP));
		general = classes(loader.getPluginsForLevel("General"));
		assertTrue(general.contains("shiva.nm.dialogs.general.GeneralConfigPluginBRIRover"));
		assertFalse(general.contains("shiva.nm.dialogs.general.GeneralConfigPlugin"));
		assertTrue(general.contains("shiva.nm.dialogs.slotman.SlotPlugInBRIRover"));

		// the D56 (type 30), a shelf of cards: the access switch's plug-ins, slots included
		assertTrue(loader.parseBundle(open("d56/factory_def_v6.config"), CONFIGURE_AND_HELP));
		general = classes(loader.getPluginsForLevel("General"));
		assertTrue(general.contains("shiva.nm.dialogs.general.GeneralConfigPlugin"));
		assertTrue(general.contains("shiva.nm.dialogs.slotman.SlotPlugIn"));
		assertTrue(loader.getPluginsForLevel("card1led").hasMoreElements());

		// a type not listed (VPAC, type 32) gets the default plug-ins: no slots
		assertTrue(loader.parseBundle(open("vpac/factory_def.config"), CONFIGURE_AND_HELP));
		assertFalse(classes(loader.getPluginsForLevel("General")).contains("shiva.nm.dialogs.slotman.SlotPlugIn"));
	}

	@Test
	public void theDefaultSchemeLicensesNothing()
	{
		PluginBundleLoader loader = new PluginBundleLoader();
		assertTrue(loader.parseBundle(open("accessswitch/factory_def_v6_e.config"), CONFIGURE_AND_HELP));
		assertFalse(loader.parseBundle(open("accessswitch/factory_def_v6_e.config"), new DefaultScheme()));
		assertFalse(loader.elements().hasMoreElements());
	}
}
