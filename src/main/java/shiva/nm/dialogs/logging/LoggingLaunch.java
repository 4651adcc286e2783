/*
 * Starts a stand-alone logging configuration applet. It opens one device file, or several grouped
 * as one device, from the comma-separated files and versions parameters, reads the SNMP and log
 * settings, and shows them in a LoggingLaunchTab inside an OCHPanel. When that panel is dismissed
 * without cancelling, both settings are written back and the device's ApplyChanges action runs;
 * either way the process then exits.
 */
package shiva.nm.dialogs.logging;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Panel;
import java.io.IOException;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.clientconfig.Log;
import shiva.nm.clientconfig.SNMPConf;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;
import shiva.nm.device.LRAS4p5p7File;
import shiva.nm.device.LRAS5p2File;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.dialogs.utils.SuperLaunch;
import shiva.nm.primitives.CommaSepList;
import shiva.nm.utilities.Trace;

public class LoggingLaunch extends Applet
						   implements PanelClient
{
  // Class members
  OCHPanel			panel;
  Device				device;
  String				fName;
  SNMPConf				snmpConf;
  Log					log;


	/**
	 * Versions are compared part by part as numbers. "4.5.7" is below "5.2" and gets the 4.5.7
	 * format, "10.0" is above it. Returns null if the file cannot be opened.
	 */
	Device newDevice ( String nameStr, String versionStr ) {

		try {

			Object f;
			// Files of version 5.2 or later open as LRAS5p2File and older ones as LRAS4p5p7File;
			// an IOException is logged and gives null.
			if ( SuperLaunch.versionAtLeast(versionStr, "5.2") ) {

				f = new LRAS5p2File ( nameStr );
			}else{

				f = new LRAS4p5p7File ( nameStr );
			}
			return (Device)f;
		}catch(IOException e) {

			Trace.debug ( "Error opening file '" + nameStr + "'." );

		}

		return null;
	}

  public void init()
  {
	super.init();
	DialogUtil.setMainApplet(this);
	StringTable.selectLocale(this);
	DialogUtil.removeMenuBar(this);

	DialogUtil.setImageDirectory(StringTable.get("IDR_GIFS_PATH"));


		CommaSepList fNames  = new CommaSepList( getParameter("files") );
		CommaSepList versions  = new CommaSepList( getParameter("versions") );

		int nfNames = fNames.countTokens();
		int nVersions = versions.countTokens();

		// With several names, names and versions are paired in order and pairing stops at the end
		// of the shorter list; files that fail to open are left out of the MultiDevice.
		if ( nfNames > 1 ) {

			MultiDevice mDev = new MultiDevice();

			DeviceList deviceList = mDev.getDeviceList();

			while ( fNames.hasMoreTokens() &&
					versions.hasMoreTokens() ) {

				String fName = fNames.nextToken();
				String version = versions.nextToken();

				Device deviceFile = newDevice( fName, version );

				if ( deviceFile != null ) {

					deviceList.addElement ( deviceFile );
				}
			}

			device = mDev;
		}else{

			// A single file needs at least one version; if there is none, or the file fails to
			// open, the process exits.
			if ( nfNames == 1 && nVersions > 0 ) {

				device = newDevice ( fNames.nextToken(),versions.nextToken() );

				if ( device == null ) {

					System.exit(0);
				}
			}else{

				Trace.debug ( "Insufficient files or versions." );

				System.exit(0);
			}
		}


	setLayout(new BorderLayout());

	snmpConf = (SNMPConf) device.get("SNMPConf");

	snmpConf.readDevice();
	log = (Log) device.get("Log");

	log.readDevice();

	LoggingLaunchTab dlg = new LoggingLaunchTab(device);

	panel = new OCHPanel(this, dlg);
	add("Center", panel);

    }

    public void panelDismissed(Panel dismissedPanel)
    {
	if (dismissedPanel == panel)
    {
		if (!panel.wasCancelled())
		{
	    	snmpConf.writeDevice();
			log.writeDevice();
			ApplyChanges apply = (ApplyChanges) device.get("ApplyChanges");
			apply.apply();
		}

	System.exit(0);
	}
    }
}
