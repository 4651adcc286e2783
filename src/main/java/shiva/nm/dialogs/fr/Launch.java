/*
 * Starts an applet that opens one or more device files named in its parameters and shows a
 * LaunchTab for them inside an OCHPanel. init parses the comma-separated parameters and builds
 * either a MultiDevice holding one LRAS5p2File per file or a single file object chosen by device
 * type. If no device results, it exits. panelDismissed then exits, first applying the device's
 * ApplyChanges unless the panel was cancelled.
 */
package shiva.nm.dialogs.fr;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;
import shiva.nm.device.LRAS5p2File;
import shiva.nm.device.MultiDevice;
import shiva.nm.device.VPAC5p5File;
import shiva.nm.device.discovery.DeviceType;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.primitives.CommaSepList;
import shiva.nm.utilities.Trace;

public class Launch extends Applet
						   implements PanelClient
{
  OCHPanel pan;
  LRAS5p2File dev;
  Device device;
  MultiDevice mDev;
  String fName;

  public void init ()
  {
    super.init ();
    
    FRPlugIn plug = new FRPlugIn ();
    plug. registerMyBundles ();
    
    Frame fr  = DialogUtil.getFrame (this);
    fr.resize (plug.getDialogSize ());
    fr.setTitle (plug.getDialogTitle ());
    DialogUtil.setMainApplet (this);
    StringTable.selectLocale (this);
    DialogUtil.removeMenuBar (this);
    DialogUtil.setImageDirectory (StringTable.get ("IDR_GIFS_PATH"));
    
    CommaSepList devices = new CommaSepList (getParameter ("devices"));
    CommaSepList users = new CommaSepList (getParameter ("users"));
    CommaSepList passwords = new CommaSepList (getParameter ("passwords"));
    CommaSepList fNames = new CommaSepList (getParameter ("files"));
    CommaSepList devTypes = new CommaSepList (getParameter ("devicetype"));
    
    Trace.debug ("devices=<" + devices + ">");
    Trace.debug ("users=<" + users + ">");
    // Never write the password values to the trace.
    Trace.debug ("passwords=<***>");
    Trace.debug ("files=<" + fNames + ">");
    Trace.debug ("devTypes=<" + devTypes + ">");

    // Only the first devicetype token is read, and it is used only in the single-file branch.
    DeviceType dt = new DeviceType (Integer.parseInt (devTypes.nextToken ()));

    // More than one file name selects multi-device mode. A file that fails to open is reported and
    // skipped, so the MultiDevice can hold fewer files than were named.
    if (fNames.countTokens () > 1) // multi-device
    {
		mDev = new MultiDevice ();
		DeviceList deviceList = mDev.getDeviceList ();
		while (fNames.hasMoreTokens ())
		{
			String fName = fNames.nextToken ();
			try
			{
				LRAS5p2File dev = new LRAS5p2File (fName);
				deviceList.addElement (dev);
			}
			catch (Exception e)
			{
				System.out.println ("Error opening file");
			}
		}
		device = mDev;
    }
    else // single device
    {
    	try
    	{
	    	// Type codes 22 and 23 open an LRAS5p2File and 32 opens a VPAC5p5File. Any other code
	    	// leaves device null.
	    	if (dt.getType () == 22 || dt.getType () == 23)
	    		device = new LRAS5p2File (fNames.nextToken ());
	    	else if (dt.getType () == 32)
	    		device = new VPAC5p5File (fNames.nextToken ());
    	}
    	catch (Exception e)
    	{
    		System.out.println ("Error opening file");
    	}
    }
    // device is null here when the single file could not be opened or its type matched no branch.
    if (device == null)
      System.exit (0);
    
    setLayout (new BorderLayout ());
    
    LaunchTab testTab = new LaunchTab (device);
    pan = new OCHPanel (this, testTab);
    add ("Center", pan);
}
  
  public void panelDismissed (Panel p)
  {
      // Only the panel created in init ends the process.
      if (p == pan)
      {
        if (pan.wasCancelled ())
          System.exit (0);
        else
        {
          // Call the Apply operation on the ApplyChanges object.
          ApplyChanges apply = (ApplyChanges)device.get ("ApplyChanges");
          apply.apply ();
          System.exit (0);
        }
      }
  }
}
