package shiva.nm.dialogs.utils;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Panel;
import java.io.IOException;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.core.ActionObject;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;
import shiva.nm.device.LRAS4p5p7File;
import shiva.nm.device.LRAS5p2File;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.primitives.CommaSepList;
import shiva.nm.primitives.SystemVersion;

public class SuperLaunch extends Applet implements PanelClient
{
	public OCHPanel panel;
	public Device device;
	String fName;
	
	Device newDevice( String nameStr, String versionStr )
	{
		Object o;

		try
		{
			// Versions are compared numerically, part by part, so "6.0" and "10.0" open as LRAS5p2File.
			if(versionAtLeast(versionStr, "5.2"))
				o = new LRAS5p2File(nameStr);
			else
				o = new LRAS4p5p7File(nameStr);

			return (Device)o;
		}
		catch( IOException e )
		{
			// A file that cannot be opened gives null; in the multi-file case it is left out of
			// the device list.
			System.out.println("Error opening file '"+nameStr+"'.");
			return null;
		}
	}

	/** Compares the versions' numbers; a null version throws, as the text compare did. */
	public static boolean versionAtLeast(String v, String min)
	{
		return new SystemVersion(v.trim()).toInt() >= new SystemVersion(min).toInt();
	}

	public void init()
	{
		super.init();
		DialogUtil.setMainApplet(this);
		StringTable.selectLocale(this);
		DialogUtil.removeMenuBar(this);
		DialogUtil.setImageDirectory( StringTable.get("IDR_GIFS_PATH") );

		// Read file names and versions from comma separated parameters
		CommaSepList fNames = new CommaSepList(getParameter("files"));
		CommaSepList versions = new CommaSepList(getParameter("versions"));
		int nfNames = fNames.countTokens();
		int nVersions = versions.countTokens();
		// With more than one file, all are wrapped in a MultiDevice; pairing stops at the shorter
		// list, so extra names or versions are ignored.
		if(nfNames > 1)
		{
			// Open each device given
			MultiDevice mDev = new MultiDevice();
			DeviceList deviceList = mDev.getDeviceList();

			while(fNames.hasMoreTokens() && versions.hasMoreTokens())
			{
				String fName = fNames.nextToken();
				String version = versions.nextToken();
				Device deviceFile = newDevice(fName, version);

				if(deviceFile != null)deviceList.addElement(deviceFile);
			}
			device = (Device)mDev;
		}
		else if( nfNames==1 && nVersions>0 )
			device = newDevice(fNames.nextToken(), versions.nextToken());
		else
		{
			// No files, or a single file without a version, ends the process here.
			System.out.println("Insufficient files or versions.");
			System.exit(0);
		}
		
		setLayout(new BorderLayout());
	}

	/**
	Called by the child panel when dismissed. Applies the changes unless
	the panel was cancelled, then exits.
	
	@param p the panel that was dismissed.
	*/
	public void panelDismissed(Panel p)
	{
		// Dismissals from any panel other than the launched one are ignored.
		if( p==panel )
		{
			// Changes are applied only when the panel was not cancelled; the process exits in both
			// cases.
			if( !panel.wasCancelled( ) && device!=null )
			{
				ApplyChanges apply = (ApplyChanges)device.get("ApplyChanges");
				((ActionObject)apply).apply();
			}

			//Exit the application
			System.exit(0);
		}
	}
}
