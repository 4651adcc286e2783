/*
 * Applet entry point for the monitor: init reads the device list from applet parameters, creates
 * one Collector and lays out a single MonitorDialogPanel whose Close button ends the Java process.
 * devices and collector must be set before createControls runs, since it passes them to the panel;
 * createMonitorPanel is the hook for putting in another panel.
 */
package shiva.nm.monitor;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import com.pelberel.resources.manager.ResUtil;

import shiva.nm.device.Device;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.device.VPAC5p5Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.utilities.Trace;

public class Monitor extends Applet implements ActionListener {

    protected Device[] devices;
    protected int nDevices;
    protected Collector collector;

    protected ButtonPanel buttonPanel;
    protected Button btnClose;

    /**
     * The devices come from the parameters devices=a,b (addresses), passwords=p,&lt;NONE&gt; (one a
     * device, &lt;NONE&gt; for none) and devicetype=n (22 or 23 for the access switch, 32 for the
     * VPAC; the first value holds for every device); the strings from resource=, the frame relay
     * statistics' names from RASMonResources.
     */
    public void init() {
       StringTable.selectLocale( this );
       ResUtil.registerBundle( "com.pelberel.nm.rasmon.RASMonResources" );
       devices = readDevices( getParameter( "devicetype" ), getParameter( "devices" ), getParameter( "passwords" ) );
       nDevices = devices.length;
       collector = new Collector();
       createControls();
    }

    /** The devices the parameters name. */
    public static Device[] readDevices( String deviceType, String addresses, String passwords ) {
       // Without a devicetype parameter, or with an empty one, type stays 22 and every device
       // becomes an LRAS5p2Device; a non-numeric first token makes Integer.parseInt throw
       // NumberFormatException.
       int type = 22;
       if ( deviceType != null ) {
	  StringTokenizer t = new StringTokenizer( deviceType, "," );
	  if ( t.hasMoreTokens() )
	     type = Integer.parseInt( t.nextToken().trim() );
       }
       // StringTokenizer skips empty tokens, so with passwords=x,,y the second device gets y;
       // writing <NONE> keeps a slot in place. A null address list gives an empty array.
       StringTokenizer a = new StringTokenizer( addresses == null ? "" : addresses, "," );
       StringTokenizer p = new StringTokenizer( passwords == null ? "" : passwords, "," );
       // The address count alone sets the array size: surplus passwords are ignored and missing
       // ones become the empty string. Example: devices=a,b and passwords=x gives a with x and b
       // with no password.
       Device[] ds = new Device[a.countTokens()];
       for ( int i = 0; i < ds.length; i++ ) {
	  String addr = a.nextToken().trim();
	  String pw = p.hasMoreTokens() ? p.nextToken().trim() : "";
	  if ( pw.equals( "<NONE>" ) )
	     pw = "";
	  if ( type == 32 )
	     ds[i] = new VPAC5p5Device( addr, pw );
	  else
	     ds[i] = new LRAS5p2Device( addr, pw );
	  Trace.debug( "Monitor: device " + addr + " type " + type );
       }
       return ds;
    }

    public void createControls() {
       setBackground( Color.lightGray );
       setLayout( new GridBagLayout() );

       MonitorDialogPanel dp = createMonitorPanel( collector, devices );
       btnClose = dp.getCloseButton();
       btnClose.addActionListener( this );

       DialogUtil.constrain( this, dp, 
			    0, 0, 1, 1,
			    GridBagConstraints.BOTH, GridBagConstraints.CENTER,
			    1.0, 1.0, 5, 5, 5, 5 );
    }

    public void actionPerformed( ActionEvent event ) {
       if ( event.getSource() == btnClose ) {
	  // System.exit ends the whole Java process, not only this panel.
	  System.exit( 0 );
       }
    }

    /**
     * A subclass can return another MonitorDialogPanel here, such as FRMonitorDialogPanel; the
     * panel builds its own view runner from col and ds.
     */
    public MonitorDialogPanel createMonitorPanel( Collector col, Device[] ds ) {
	return new MonitorDialogPanel( col, ds );
     }

    // For testing
    public static void main(String args[]) {
      // Test entry point. Without parameters it is not initialised, so the frame shows an empty applet.
      Frame frame = new Frame("Super Dooper Monitor Thing");
      Monitor monitor = new Monitor();
      // A 1-by-1 GridLayout makes the applet fill the frame; since init never runs, devices and
      // collector stay null.
      frame.setLayout(new GridLayout(1, 1));
      frame.add(monitor);
      frame.pack();
      frame.show();
    }

}
