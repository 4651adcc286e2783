package com.pelberel.nm.plugins;

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.plugins.event.PluginEvent;
import com.pelberel.nm.plugins.event.PluginEventListener;
import com.pelberel.nm.plugins.event.PluginEventMulticaster;
import com.pelberel.tools.ClassHelpers;

import java.awt.Menu;
import java.awt.MenuItem;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.core.DeviceList;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;

public class PluginManager implements PluginManagerIF, PluginCallback
{
	NetManager netManager;
	PluginBundleLoader	pluginBundleLoader	= new PluginBundleLoader();

	// plugins are organized in a hierarchy - just like a menu
	public static String delimiter			= ":";
	public static String strGeneral			= "General";
	public static String strConfigure		= "#Configure#";
	public static String strMonitor				= "#Monitor#";
	public static String strLine			= "line";

	private Device device;	// device for which the bundle's been loaded
	Hashtable activePlugins = new Hashtable(1);

	protected PluginEventListener pluginEventListener;

	public PluginManager(NetManager netManager)
	{
		this.netManager = netManager;
	}

	NetManager getNetManager()
	{
		return netManager;
	}

	/*			E v e n t    L i s t e n e r    R o u t i n e s			*/
	public void addPluginEventListener(PluginEventListener l)
	{
		pluginEventListener = PluginEventMulticaster.add(pluginEventListener, l);
	}

	public void removePluginEventListener(PluginEventListener l)
	{
		pluginEventListener = PluginEventMulticaster.remove(pluginEventListener, l);
	}

	/*			P l u g i n    R o u t i n e s			*/
	/**
	 * If there are any active plugins
	 *
	 * @return true if any of the plugins are active
	 */
	public boolean pluginsActive()
	{
		return !activePlugins.isEmpty();
	}

	/**
	 * Convenience method
	 * @param device
	 * @return true if the device changed and, for a non-null device, its bundle was parsed
	 */
	public boolean setActiveDevice(Device device)
	{
		// Reference comparison: the same device again returns false without reparsing; null clears
		// the device and returns true.
		if (this.device != device)
		{
			this.device = device;
			if (device != null)
			{
				return pluginBundleLoader.parseBundle(device, getNetManager().getScheme());
			}
			return true;
		}
		return false;
	}

	public void instantiatePlugins()
	{
		for (Enumeration e = pluginBundleLoader.elements(); e.hasMoreElements(); )
		{
			PluginDescriptor d = (PluginDescriptor)e.nextElement();
			if (d != null)
			{
				// instantiate plugin from class name
				if (d.getPlugin() == null)
				{
					d.setPlugin((Pluggable)ClassHelpers.createFromName(d.getClassID()));
				}
			}
		}//for
	}

// Callback routines 							*
	/**
	 * @param pluggable the plugin that is trying to issue commands to/gather information from a device
	 * @param params any params about the device, display etc., in a convenient wrapper
	 * @param access_specifier a characterization of access to a device and its resources by a plugin
	 * @return true if command sequence issue to/information gathering from a device is allowed ; if not, false
	 */
	public boolean taskEntry(Pluggable pluggable, PluggableParams params, int access_specifier)
	{
		boolean fReturn = false;
		try
		{
			ActivePluginsTableEntry apte = new ActivePluginsTableEntry(pluggable, params, access_specifier);
			if (areDevicesAvailable(apte))
			{
				// Hashtable rejects a null key, so the plugin must have a descriptor in the loaded
				// bundle; re-entry replaces its earlier entry.
				activePlugins.put(pluginBundleLoader.getPluginDescriptor(pluggable), apte);
				return (fReturn = true);
			}
		}
		finally
		{
			// Runs even when the device is refused or an exception escapes, so listeners get event
			// 0 with the outcome, false on failure.
			if (pluginEventListener != null)
			{
				pluginEventListener.pluginEntry(new PluginEvent(pluggable, params, 0, fReturn));
			}
		}
		return fReturn;
	}

	/**
	 * @param pluggable the plugin that had previously issued commands to/gathered information from a device
	 * @param params any params about the device, display etc., in a convenient wrapper
	 * @return always true
	 */
	public boolean taskExit(Pluggable pluggable, PluggableParams params)
	{
		remove(pluggable, params);
		if (pluginEventListener != null)
		{
			// The plugin's entry is already removed, and any device shutdown done, before
			// listeners get event 1.
			pluginEventListener.pluginExit(new PluginEvent(pluggable, params, 1, true));
		}
		return true;
	}

	private void remove(Pluggable pluggable, PluggableParams params)
	{
		// The caller's own entry is dropped first so that it does not count as a remaining user of
		// the device below.
		PluginDescriptor pd = getPluginDescriptor(pluggable);
		if (pd != null)
		{
			activePlugins.remove(pd);
		}
		for (Enumeration e = activePlugins.elements(); e.hasMoreElements(); )
		{
			ActivePluginsTableEntry apte = (ActivePluginsTableEntry)e.nextElement();
			if (apte != null)
			{
				// Uses Device.equals, not the host overlap used for admission, to decide whether
				// the device is still needed.
				if (apte.getParams().getDevice() == null ? params.getDevice() == null : apte.getParams().getDevice().equals(params.getDevice()))
				{
					return ;
				}
			}
		}
		// no other active plugin uses this device
		getNetManager().getDeviceManager().shutDownDeviceFromPlugins(params.getDevice(), true);
	}
// Callback routines									*

	/**
	 * Terminates the active configurator plugins and frees the bundle data
	 *
	 * @return false if a configurator plugin refused to terminate
	 */
	public boolean shutDownActivePlugins()
	{
		boolean fReturn = false;
		Vector closedPlugins = new Vector(Math.max(1, activePlugins.size()));
		try
		{
			for (Enumeration e = activePlugins.elements(); e.hasMoreElements(); )
			{
				ActivePluginsTableEntry activeEntry = (ActivePluginsTableEntry)e.nextElement();
				if (activeEntry != null)
				{
					Pluggable pluggable = activeEntry.getPlugin();
					// Only configurators are asked to terminate; other active entries remain in
					// the table.
					if ((pluggable != null) && (pluggable instanceof ConfiguratorPlugin))
					{
						if (pluggable.taskTerminate())
						{
							closedPlugins.addElement(pluggable);
						}
						else
						{
							// Stops at the first refusal; earlier plugins stay terminated, and the
							// bundle table and device are kept.
							return false;
						}
					}
				}
			}

			fReturn = true;
			// let's free up the bundle data
			pluginBundleLoader.emptyPluginTable();
			device = null;
		}
		finally
		{
			// Removal waits until enumeration ends and still runs on early return, so terminated
			// plugins always leave the table.
			for (Enumeration e = closedPlugins.elements(); e.hasMoreElements(); )
			{
				activePlugins.remove(getPluginDescriptor((Pluggable)e.nextElement()));
			}
		}
		return fReturn;
	}

	/**
	 * @param device
	 * @return true if any of the device's devices are used by an active plugin
	 */
	public boolean deviceInUse(Device device)
	{
		// Access specifiers are ignored here; any host overlap with an active plugin counts as in
		// use.
		DeviceList devicesWanted = getDeviceList(device);
		for (Enumeration e = activePlugins.elements(); e.hasMoreElements(); )
		{
			ActivePluginsTableEntry activeEntry = (ActivePluginsTableEntry)e.nextElement();
			if (activeEntry != null)
			{
				DeviceList devicesInUse = getDeviceList(activeEntry.getParams().getDevice());
				if (overlap(devicesWanted, devicesInUse))
				{
					return true;
				}
			}
		}
		return false;
	}
// PluginManager methods								*

//for menu and toolbar creation								*
	public PluggableParams getParams()
	{
		// Builds a fresh snapshot of the current selection and frame on each call.
		return new PluggableParams(getNetManager().getFrame(), this, getNetManager().getSelectedDevices(), getNetManager().isStackViewActive(), getNetManager().getPasswordCache());
	}

	/**
	 * @param menu the menu to be populated
	 * @param hotspot the plugin level whose plugins are added to the menu
	 */
	public void populateMenu(Menu menu, String hotspot)
	{
		PluggableParams params = getParams();
		boolean doGeneral = true;
		boolean doConfigureOnly = false;
		boolean doMonitorOnly = false;
		// configure menu
		if (hotspot.equals(strConfigure))
		{
			hotspot = strGeneral;
			doConfigureOnly = true;
		}
		// monitor menu
		else if (hotspot.equals(strMonitor))
		{
			hotspot = strGeneral;
			doMonitorOnly = true;
		}
		// do general plugins, only if called from top of hierarchy else not
		if (hotspot.startsWith(strGeneral))
		{
			// Any level below General, e.g. "General:Static" (14 > 7 + 1), skips the General level
			// itself.
			if (hotspot.length() > strGeneral.length() + delimiter.length())
			{
				doGeneral = false;
			}
		}
		while (hotspot != null)
		{
			int numMenuItems = menu.getItemCount();
			Enumeration e = pluginBundleLoader.getPluginsForLevel(hotspot);
			while (e.hasMoreElements())
			{
				PluginDescriptor d = (PluginDescriptor)e.nextElement();
				if (d != null)
				{
					// instantiate plugin from class name
					if (d.getPlugin() == null)
					{
						d.setPlugin((Pluggable)ClassHelpers.createFromName(d.getClassID()));
					}
					// A descriptor whose plugin still could not be created is skipped.
					if (d.getPlugin() != null)
					{
						Pluggable p = d.getPlugin();
						// add only certain type of plugins to menu and do it all here not in every plugin's populateMenu call
						if (doConfigureOnly)
						{
							if (!(p instanceof ConfiguratorPlugin))
							{
								continue;
							}
						}
						else if (doMonitorOnly)
						{
							if (!(p instanceof MonitorPlugin))
							{
								continue;
							}
						}
						Menu m = new Menu(d.getMenuLabel());
						// allow the plugin to populate this menu with its stuff if it's at all a menu source
						p.populateMenu(m, params);
						switch (m.getItemCount())
						{
							// for nothing added, menu items are nothing - add it's label but in 'disabled' state so it's kind of a submenu
							case 0:
								{
									MenuItem item = new MenuItem(m.getLabel());
									item.setEnabled(false);
									menu.add(item);
								}
								break;
							case 1:
								{
									// no real need for this menu - or to even do the setLabel call
									menu.add(m.getItem(0));
								}
								break;
							default:
								{
									menu.add(m);
								}
						}
					}
				}
			}
			// some plugins may specify a hierarchy : General:Static:Routing
			// so add each level and make corresponding menu partitions if required
			int lastIndex;
			// Walks up one level per pass, e.g. "General:Static:Routing" to "General:Static" to
			// "General"; a hotspot not under General climbs to its top level.
			if ((lastIndex = hotspot.lastIndexOf(delimiter)) != -1)
			{
				hotspot = hotspot.substring(0, lastIndex);
				// if it was called at this level && has moved into the general domain now, quit
				if (!(doGeneral) && (hotspot.lastIndexOf(delimiter) == -1))
				{
					hotspot = null;
				}
				else if (menu.getItemCount() > numMenuItems)
				{
					// plugins were added, and since we're not done yet
					menu.addSeparator();
				}
			}
			else
			{
				hotspot = null;
			}
		}//while
		// we got ourselves a menu and one menu item and that menu item is a menu itself
		while (menu.getItemCount() == 1 &&
		        menu.getItem(0) != null && menu.getItem(0) instanceof Menu)
		{
			Menu tmp = (Menu)menu.getItem(0);
			menu.remove(tmp);
			while (tmp.getItemCount() > 0)
			{
				menu.add(tmp.getItem(0));
			}
		}
	}

	public IconDefinition[] getConfiguratorIcons()
	{
		IconDefinition[] icons;
		PluggableParams params = getParams();
		Vector v = new Vector(1);
		for (Enumeration e = pluginBundleLoader.elements(); e.hasMoreElements(); )
		{
			PluginDescriptor d = (PluginDescriptor)e.nextElement();
			if (d != null)
			{
				// instantiate plugin from class name
				if (d.getPlugin() == null)
				{
					d.setPlugin((Pluggable)ClassHelpers.createFromName(d.getClassID()));
				}
				// allows only non-null pluggables through
				// make sure we're dealing with a configurator plugin
				if (d.getPlugin() instanceof ConfiguratorPlugin)
				{
					icons = d.getPlugin().getIcons(params);
					if (icons != null && icons.length > 0)
					{
						// allows only valid icons through
						for (int i = 0; i < icons.length; i++)
						{
							// Each element must be non-null; invalid icons are dropped.
							if (icons[i].isValid())
							{
								v.addElement(icons[i]);
							}
						}
					}
				}
			}
		}//for
		// Returns null, not an empty array, when no valid icons were found.
		if (v.size() > 0)
		{
			icons = new IconDefinition[v.size()];
			v.copyInto(icons);
			return icons;
		}
		return null;
	}

	public IconDefinition[] getMonitorIcons()
	{
		IconDefinition[] icons;
		PluggableParams params = getParams();
		Vector v = new Vector(1);
		// a monitor the definitions list at several levels (each card's hotspot) is shown once
		Vector shown = new Vector(1);
		for (Enumeration e = pluginBundleLoader.elements(); e.hasMoreElements(); )
		{
			PluginDescriptor d = (PluginDescriptor)e.nextElement();
			if (d != null)
			{
				// instantiate plugin from class name
				if (d.getPlugin() == null)
				{
					d.setPlugin((Pluggable)ClassHelpers.createFromName(d.getClassID()));
				}
				// allows only non-null pluggables through
				// make sure we're dealing with a monitor plugin
				if (d.getPlugin() instanceof MonitorPlugin && !shown.contains(d.getClassID()))
				{
					shown.addElement(d.getClassID());
					icons = d.getPlugin().getIcons(params);
					if (icons != null && icons.length > 0)
					{
						// allows only valid icons through
						for (int i = 0; i < icons.length; i++)
						{
							if (icons[i].isValid())
							{
								v.addElement(icons[i]);
							}
						}
					}
				}
			}
		}//for
		// Returns null, not an empty array, when no valid icons were found.
		if (v.size() > 0)
		{
			icons = new IconDefinition[v.size()];
			v.copyInto(icons);
			return icons;
		}
		return null;
	}

//for menu and toolbar creation								*

	/**
	 * Finds the corresponding plugin descriptor from the plugins table
	 * <p>
	 *
	 * @param pluggable the plugin whose description we want
	 * @return the plugin descriptor whose plugin matches the specified pluggable
	 */
	PluginDescriptor getPluginDescriptor(Pluggable pluggable)
	{
		PluginDescriptor descriptor;
		// Only active plugins are searched, by identity; an inactive plugin gives null.
		for (Enumeration e = activePlugins.keys(); e.hasMoreElements(); )
		{
			descriptor = (PluginDescriptor)e.nextElement();
			if (descriptor != null)
			{
				if (descriptor.getPlugin() == pluggable)
				{
					return descriptor;
				}
			}
		}
		return null;
	}

	/**
	 * Determines if, for instance, a given node page's devices are in use by any other plugins
	 *
	 * @param entry
	 * @return false if a conflicting access to an overlapping device is active
	 */
	boolean areDevicesAvailable(ActivePluginsTableEntry entry)
	{
		DeviceList devicesWanted = getDeviceList(entry.getParams().getDevice());
		int accessWanted = entry.getAccessSpecifier();
		for (Enumeration e = activePlugins.elements(); e.hasMoreElements(); )
		{
			ActivePluginsTableEntry activeEntry = (ActivePluginsTableEntry)e.nextElement();
			if (activeEntry != null)
			{
				DeviceList devicesInUse = getDeviceList(activeEntry.getParams().getDevice());
				if (overlap(devicesWanted, devicesInUse))
				{
					// A request with access 0 conflicts with any overlapping active plugin,
					// whatever that plugin's access.
					if (accessWanted == 0)
					{
						return false;
					}
					// Against an overlapping active entry, 0 blocks every request, 2 blocks only
					// ConfiguratorPlugin requests, and other values coexist.
					switch (activeEntry.getAccessSpecifier())
					{
						case 0:
							return false;

						case 2:
							if (entry.getPlugin() instanceof ConfiguratorPlugin)
							{
								return false;
							}
							break;

						default:
					}
				}
			}
		}
		return true;
	}

	/**
	 *
	 * @param list1
	 * @param list2
	 * @return true if both lists contain a device with the same host
	 */
	private boolean overlap(DeviceList list1, DeviceList list2)
	{
		// A null list, from a null device or an empty multi device, never overlaps.
		if ((list1 != null) && (list2 != null))
		{
			for (Enumeration e1 = list1.elements(); e1.hasMoreElements(); )
			{
				Device device1 = (Device)e1.nextElement();
				if (device1 != null)
				{
					for (Enumeration e2 = list2.elements(); e2.hasMoreElements(); )
					{
						Device device2 = (Device)e2.nextElement();
						if (device2 != null)
						{
							if (referToSameDevice(device1, device2))
							{
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	private boolean referToSameDevice(Device d1, Device d2)
	{
		// Devices without AddressInfo never match, so they never conflict.
		AddressInfo ai1 = (AddressInfo)d1.get("AddressInfo");
		AddressInfo ai2 = (AddressInfo)d2.get("AddressInfo");

		if ((ai1 != null) && (ai2 != null))
		{
			// Hosts match case-insensitively.
			return	ai1.getHost().equalsIgnoreCase(ai2.getHost());
		}
		return false;
	}

	/**
	 * Flattens a (multi) device into its distinct devices
	 *
	 * @param d
	 * @return the devices, or null if there are none
	 */
	private DeviceList getDeviceList(Device d)
	{
		// Nested multi devices are flattened recursively and duplicates dropped by equals, e.g.
		// {A, {A, B}} gives [A, B].
		DeviceList devices = new DeviceList();
		if (d != null)
		{
			if (d instanceof MultiDevice)
			{
				for (Enumeration e1 = ((MultiDevice)d).devices(); e1.hasMoreElements(); )
				{
					DeviceList list = getDeviceList((Device) e1.nextElement());
					if (list != null)
					{
						if (list.size() > 0)
						{
							for (Enumeration e2 = list.elements(); e2.hasMoreElements(); )
							{
								Device device = (Device)e2.nextElement();
								if (device != null)
								{
									if (!devices.contains(device))
									{
										devices.addElement(device);
									}
								}
							}
						}
					}
				}
			}
			else
			{
				devices.addElement(d);
			}
		}
		// Null, not an empty list, when nothing was collected.
		return devices.size() > 0 ? devices : null;
	}
}
