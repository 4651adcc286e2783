/*
 * Runs as an applet that reads comma-separated "files" and "versions" parameters, opens each file
 * as a Device with a reader chosen by its version, and shows an IPTabHolder for it inside an
 * OCHPanel. Several files are grouped under one MultiDevice, while a single file is used directly.
 * When the panel is dismissed, the edits are applied through the device's "ApplyChanges" object
 * unless the panel was cancelled, and the process then exits.
 */
package shiva.nm.dialogs.ip;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Panel;
import java.io.IOException;

import shiva.nm.clientaction.ApplyChanges;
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
import shiva.nm.primitives.CharSepList;
import shiva.nm.primitives.CommaSepList;
import shiva.nm.utilities.Trace;

public class IPLaunch extends Applet implements PanelClient {

	OCHPanel panel;
	Device device;
	String fName;

	/**
	 * Logs the file name and returns null instead of throwing when the file cannot be opened, so
	 * callers must check the result.
	 */
	Device newDevice ( String nameStr, String versionStr ) {
		Object file;
		String str;

		try {
			// Versions are compared part by part as numbers, so "5.2" or any later version gets the
			// 5.2 file reader, and anything before it gets the 4.5/4.7 reader.
			if ( SuperLaunch.versionAtLeast( versionStr, "5.2" ) )
				file = new LRAS5p2File( nameStr );
			else
				file = new LRAS4p5p7File( nameStr );

			return (( Device ) file );
		}
		catch ( IOException e ) {
			str = "Error opening file '".concat( nameStr );
			str = str.concat("'.");
			Trace.debug ( str );

			return null;
		}
	}

	public void init () {
        DeviceList deviceList;
		CharSepList fNames;
		CharSepList versions;
		String fName, version;
		MultiDevice mDev;
		int nfNames, nVersions;

		super.init ();
		DialogUtil.setMainApplet (this);
		StringTable.selectLocale (this);
		DialogUtil.removeMenuBar (this);
		DialogUtil.setImageDirectory (StringTable.get ("IDR_GIFS_PATH"));

		// fill in from applet params
		fNames = new CommaSepList( getParameter("files") );
		versions = new CommaSepList( getParameter("versions") );

		nfNames = fNames.countTokens();
		nVersions = versions.countTokens();

		 // Names and versions are paired in order, and the loop stops when either list runs out,
		 // so extra entries in the longer list are ignored. Files that fail to open are skipped,
		 // and the MultiDevice is kept even if none were added.
		 if ( nfNames > 1 ) {
		 	mDev = new MultiDevice();
            deviceList = mDev.getDeviceList();
			while ( fNames.hasMoreTokens() &&
						versions.hasMoreTokens() )
           {
				fName = fNames.nextToken();
				version = versions.nextToken();
				Device deviceFile = newDevice ( fName, version );
				if ( deviceFile != null )
          deviceList.addElement( deviceFile );
			 }
			 device = mDev;
		}
		else if ( nfNames == 1 && nVersions > 0 )
			device = newDevice ( fNames.nextToken(), versions.nextToken() );
		else {
			Trace.debug ( "Insufficient files or versions." );
			System.exit(0);
		}
		// Only the single-file branch can leave device null here, when its file fails to open.
		if ( device == null )
			System.exit(0);


		setLayout (new BorderLayout ());
		IPTabHolder dlgholder = new IPTabHolder (device);
		panel = new OCHPanel (this,dlgholder);
		add ("Center",panel);
	}

	// panel stuff
	
    public void panelDismissed (Panel dismissedPanel) {

		ApplyChanges apply;

		// Exits on both OK and Cancel, and only OK writes the edits back first.
		if (dismissedPanel == panel) {
			if (!panel.wasCancelled()) {
				apply = (ApplyChanges)device.get("ApplyChanges");
				apply.apply();
			}
			System.exit(0);
		}
	}
}
