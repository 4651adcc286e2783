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

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;

public class Monitor extends Applet implements ActionListener {

    protected Device[] devices;
    protected int nDevices;
    protected Collector collector;

    protected ButtonPanel buttonPanel;
    protected Button btnClose;

    /**
     * Does nothing here. devices and collector stay null unless a subclass sets them before
     * createControls.
     */
    public void init() {
    }

    public void createControls() {
       setBackground( Color.lightGray );
       setLayout( new GridBagLayout() );

       // Factory call, so a subclass can supply its own panel type.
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
	  // Close ends the whole JVM, not just this window.
	  System.exit( 0 );
       }
    }

    public MonitorDialogPanel createMonitorPanel( Collector col, Device[] ds ) {
	return new MonitorDialogPanel( col, ds );
     }

    // For testing
    public static void main(String args[]) {
      // Test entry point. It never calls createControls, so the frame shows an empty applet.
      Frame frame = new Frame("Super Dooper Monitor Thing");
      Monitor monitor = new Monitor();
      monitor.init();
      frame.setLayout(new GridLayout(1, 1));
      frame.add(monitor);
      frame.pack();
      frame.show();
    }

}
