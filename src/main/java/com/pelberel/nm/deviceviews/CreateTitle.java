package com.pelberel.nm.deviceviews;

import java.io.File;
import java.util.Enumeration;

import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigSection;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.MultiDevice;

/**
 * The title of a device as the views and the wizard show it: the device's name ([System] Name)
 * and where it is (its address, or the file's name). Several devices give their titles
 * separated by commas.
 */
public class CreateTitle
{
	public CreateTitle()
	{
	}

	public String getTitle(Device device)
	{
		if (device == null)
			return "";
		if (device instanceof MultiDevice) {
			StringBuffer b = new StringBuffer();
			for (Enumeration e = ((MultiDevice)device).devices(); e.hasMoreElements();) {
				if (b.length() > 0)
					b.append(", ");
				b.append(getTitle((Device)e.nextElement()));
			}
			return b.toString();
		}
		String where = null;
		if (device instanceof FileDevice)
			where = new File(((FileDevice)device).getPath()).getName();
		else if (device.get("AddressInfo") instanceof AddressInfo)
			where = ((AddressInfo)device.get("AddressInfo")).getHost();
		String name = null;
		ConfigFile f = device.getConfigFile();
		if (f != null) {
			ConfigSection s = f.getExistingSection("System");
			if (s != null)
				name = s.getValue("Name");
		}
		if (name == null || name.length() == 0)
			return (where == null) ? "" : where;
		return (where == null) ? name : name + " (" + where + ")";
	}
}
