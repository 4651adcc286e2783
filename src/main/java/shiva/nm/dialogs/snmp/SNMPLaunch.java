package shiva.nm.dialogs.snmp;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Panel;
import java.io.IOException;

import shiva.nm.clientaction.ApplyChanges;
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

// Creates a tab dialog for SNMP communitites
public class SNMPLaunch extends Applet implements PanelClient {
  	OCHPanel panel;
 	Device device;
 	String fName;
 	SNMPConf snmpConf;
  
  	/**
  	 * Picks the file format from the version string, which is compared part by part as numbers.
  	 * "5.2", "6.0" and "10.0" give LRAS5p2File and "4.5" gives LRAS4p5p7File. Returns null if the
  	 * file cannot be opened.
  	 */
  	Device newDevice(String nameStr, String versionStr)
	{
	Device device;
	try	{
			if (SuperLaunch.versionAtLeast(versionStr, "5.2"))
				device = new LRAS5p2File(nameStr);
			else  
				device = new LRAS4p5p7File(nameStr);
			}
	catch (IOException e)			{
			System.out.println("Error opening file '" + nameStr + "'.");
			return null;
			}
	return device;
	}
	
	public void init() {
		super.init();
	
		// set up some useful globals for other classes to reference
		DialogUtil.setMainApplet(this);
	
		// select resources for current locale
		StringTable.selectLocale(this);
	
		DialogUtil.removeMenuBar(this);
		DialogUtil.setImageDirectory(StringTable.get("IDR_GIFS_PATH"));
	
		// check the number of files and versions passed
		CommaSepList fNames = new CommaSepList(getParameter("files"));
		CommaSepList versions = new CommaSepList(getParameter("versions"));
		int nfNames = fNames.countTokens();
		int nVersions = versions.countTokens();
				
		// File names and versions are paired by position. Tokens left over in the longer list are
		// ignored, and files that fail to open are skipped.
		if (nfNames > 1)
		{
			MultiDevice mDev = new MultiDevice();
			DeviceList deviceList = mDev.getDeviceList();
	
			// add the devices one by one
			while ( (fNames.hasMoreTokens()) && (versions.hasMoreTokens()) )
			{
				String fName = fNames.nextToken();
				String version = versions.nextToken();
	
				Device deviceFile = newDevice (fName, version);
				if (deviceFile != null)
					deviceList.addElement(deviceFile);
				}
			device = mDev;
			}
	
		else if ( (nfNames == 1) && (nVersions > 0) )
		{
			device = newDevice ( fNames.nextToken(), versions.nextToken() );
			if (device == null)
				System.exit(0);
		}
		
		else
		{
			 // No files, or a single file without a version, ends the program.
			 System.out.println("Insufficient files or versions.");
			 System.exit(0);
		}

		setLayout (new BorderLayout());
	
		SNMPLaunchTab dlg = new SNMPLaunchTab(device);
		panel = new OCHPanel(this, dlg);
		add( "Center" , panel);
	
	  }  
	  
	/**
	 * Applies the changes unless the dialog was cancelled, then exits in either case.
	 */
	public void panelDismissed(Panel p) {
			if (p == panel)	{
				if (!panel.wasCancelled())	{
					ApplyChanges apply = (ApplyChanges) device.get("ApplyChanges");
					apply.apply(); 
				}
				System.exit(0);
			}
	  }  
}
