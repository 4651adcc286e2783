package com.pelberel.nm.plugins;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import com.pelberel.nm.plugins.event.PluginEvent;
import com.pelberel.nm.plugins.event.PluginEventListener;

import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;

/**
 * Admission of plug-ins to a device by access (0 exclusive, 1 monitor, 2 configure) in the
 * plug-in manager, and the events its listeners get.
 */
public class PluginManagerTest
{
	static Pluggable load(PluginManager pm, String className)
	{
		for (java.util.Enumeration e = pm.pluginBundleLoader.elements(); e.hasMoreElements(); ) {
			PluginDescriptor d = (PluginDescriptor)e.nextElement();
			if (d.getClassID().equals(className)) {
				d.setPlugin((Pluggable)com.pelberel.tools.ClassHelpers.createFromName(className));
				return d.getPlugin();
			}
		}
		return null;
	}

	@Test
	public void aConfiguratorExcludesOtherConfiguratorsButNotMonitors()
	{
		PluginManager pm = new PluginManager(null);
		final Vector events = new Vector();
		pm.addPluginEventListener(new PluginEventListener() {
			public void pluginEntry(PluginEvent e) { events.addElement("entry " + e.getResult()); }
			public void pluginExit(PluginEvent e) { events.addElement("exit"); }
		});
		Device a = PluginBundleLoaderTest.open("accessswitch/factory_def_v6_e.config");
		Device sameHost = PluginBundleLoaderTest.open("accessswitch/factory_def_v6_e.config");
		Device other = PluginBundleLoaderTest.open("accessswitch/factory_def_v5_e.config");
		assertTrue(pm.pluginBundleLoader.parseBundle(a, new LicensingScheme() {
			public boolean isLicensed(String module) { return true; }
		}));
		Pluggable general = load(pm, "com.pelberel.nm.plugins.cth.GeneralCTHPlugin");
		Pluggable dialOnDemand = load(pm, "com.pelberel.nm.plugins.cth.DialOnDemandCTHPlugin");
		Pluggable sessions = load(pm, "com.pelberel.nm.rasmon.session.SessionPlugin");
		Pluggable log = load(pm, "com.pelberel.nm.rasmon.logtable.LogTablePlugin");
		PluggableParams onA = new PluggableParams(null, pm, a, false, null);

		assertFalse(pm.pluginsActive());
		assertTrue(pm.taskEntry(general, onA, 2));
		// a second configurator on the same host (a MultiDevice holding it) is refused
		MultiDevice multi = new MultiDevice();
		multi.getDeviceList().addElement(sameHost);
		multi.getDeviceList().addElement(other);
		assertFalse(pm.taskEntry(dialOnDemand, new PluggableParams(null, pm, multi, false, null), 2));
		// on another host it is admitted, and a monitor coexists with the configurator
		assertTrue(pm.taskEntry(dialOnDemand, new PluggableParams(null, pm, other, false, null), 2));
		assertTrue(pm.taskEntry(sessions, onA, 1));
		// exclusive access is refused while anything uses the host
		assertFalse(pm.taskEntry(log, new PluggableParams(null, pm, sameHost, false, null), 0));
		assertTrue(pm.deviceInUse(sameHost));

		// the device stays open while the monitor still uses it
		assertTrue(pm.taskExit(general, onA));
		assertTrue(pm.pluginsActive());
		assertEquals("[entry true, entry false, entry true, entry true, entry false, exit]", events.toString());
	}

	/** Plug-ins with no device are admitted; one exiting while another stays leaves it active. */
	@Test
	public void aPluginWithNoDeviceExitsWhileAnotherStays()
	{
		PluginManager pm = new PluginManager(null);
		Device a = PluginBundleLoaderTest.open("accessswitch/factory_def_v6_e.config");
		assertTrue(pm.pluginBundleLoader.parseBundle(a, new LicensingScheme() {
			public boolean isLicensed(String module) { return true; }
		}));
		Pluggable sessions = load(pm, "com.pelberel.nm.rasmon.session.SessionPlugin");
		Pluggable log = load(pm, "com.pelberel.nm.rasmon.logtable.LogTablePlugin");
		PluggableParams none = new PluggableParams(null, pm, null, false, null);
		assertTrue(pm.taskEntry(sessions, none, 1));
		assertTrue(pm.taskEntry(log, none, 1));
		assertTrue(pm.taskExit(log, none));
		assertTrue(pm.pluginsActive());
	}
}
