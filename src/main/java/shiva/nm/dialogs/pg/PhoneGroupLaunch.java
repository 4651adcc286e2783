/*
 * Runs the phone group dialog as an applet. init reads the comma-separated "files" and "versions"
 * parameters, opens each file as a device, and shows a PGLaunchTabHolder inside an OCHPanel.
 * Several files are gathered into one MultiDevice's list. When that panel is dismissed,
 * panelDismissed applies the changes unless the panel was cancelled, then exits the process.
 */
package shiva.nm.dialogs.pg;

import com.pelberel.nm.util.FileUtil;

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
import shiva.nm.primitives.CommaSepList;
import shiva.nm.utilities.Trace;

public class PhoneGroupLaunch extends Applet implements PanelClient 
{
  OCHPanel panel;
  Device   device;
  String   fName;

  /**
   * Picks the file class by comparing the version part by part as numbers. "5.2", "6.0" and
   * "10.0" open as LRAS5p2File, "4.5" as LRAS4p5p7File. Returns null, leaving only a trace
   * message, when the file cannot be opened.
   */
  Device newDevice( String nameStr, String versionStr )
    {
      Device deviceFile;

      try
	{

      if ( SuperLaunch.versionAtLeast(versionStr, "5.2") )
	      deviceFile = new LRAS5p2File( nameStr );
      else
	      deviceFile = new LRAS4p5p7File( nameStr );

	} catch( IOException e )
	{
	  Trace.debug( "Error opening file '" + nameStr + "'." );
	  deviceFile = null;
	}
      return deviceFile;
    }
    
  public void init()
    {
      super.init();

      DialogUtil.setMainApplet( this );
      FileUtil.setModemFile( this );

      StringTable.selectLocale(this);
      DialogUtil.removeMenuBar( this );
      DialogUtil.setImageDirectory( StringTable.get("IDR_GIFS_PATH") );

      CommaSepList fNames   = new CommaSepList( getParameter("files") );
      CommaSepList versions = new CommaSepList( getParameter("versions") );

      int nfNames   = fNames.countTokens();
      int nVersions = versions.countTokens();

      // With more than one file, files and versions are paired by position and the loop stops at
      // the shorter list, so files "a,b,c" with versions "5.2,4.5" open only a and b. Files that
      // fail to open are skipped, so device is a MultiDevice even when its list ends up empty.
      if ( nfNames > 1 )
	{
	  MultiDevice mDev        = new MultiDevice();
	  DeviceList  deviceList  = mDev.getDeviceList();

	  while ( fNames.hasMoreTokens() && versions.hasMoreTokens() )
	    {
	      String fName   = fNames.nextToken();
	      String version = versions.nextToken();
	      Device deviceFile = newDevice( fName, version );
	      
	      if ( deviceFile != null )
		deviceList.addElement( deviceFile );
	    }
	  device = mDev;
	} else if (( nfNames == 1 ) && ( nVersions > 0 ) )
	  {
	    String fName   = fNames.nextToken();
	    String version = versions.nextToken();
	    device = newDevice( fName, version );
	  } else
	    {
	      // Reached with no files at all, or with one file and no versions; the process ends
	      // without showing anything.
	      Trace.debug( "Insufficient files or versions." );
	      System.exit(0);
	    }

      setLayout( new BorderLayout() );
      // A single file that failed to open leaves device null; the layout is set, but no panel is
      // added.
      if ( device == null )
	return;
      PGLaunchTabHolder dlg = new PGLaunchTabHolder( device);
      panel = new OCHPanel( this, dlg );
      add( "Center", panel );
    }

  public void panelDismissed( Panel panel2 )
    {
      // Only the panel created in init is handled. apply runs only when the panel was not
      // cancelled, and the exit follows either way.
      if ( panel2 == panel )
	{
	  if ( panel.wasCancelled() == false )
	    {
	      ApplyChanges apply = (ApplyChanges) device.get( "ApplyChanges" );
	      apply.apply();
	    }
	  System.exit(0);
	}
    }
}
