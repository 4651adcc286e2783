/*
 * Maps a numeric view code and an optional tag object to a concrete View subclass and constructs
 * it in the calling thread. Every code except VIEW_DEVICE uses the first device only. VIEW_DEVICE
 * chooses between a single-device view and a general multi-device view. An unknown code is logged
 * and builds nothing.
 */
package shiva.nm.monitor;

import java.awt.Frame;
import java.util.Vector;

import shiva.nm.clientstats.IfEntry;
import shiva.nm.device.Device;
import shiva.nm.monitor.device.views.DeviceView;
import shiva.nm.monitor.device.views.MDeviceGeneralView;
import shiva.nm.monitor.views.FRCircuitView;
import shiva.nm.monitor.views.FRDiagnostics;
import shiva.nm.monitor.views.FRInterfaceView;
import shiva.nm.monitor.views.FROverview;
import shiva.nm.monitor.views.FRThroughputView;
import shiva.nm.monitor.views.InterfaceGraphical;
import shiva.nm.utilities.Trace;

public class ViewRunner {

    Collector collector;

    Device[] devices;

    Frame parent;

    public static final int CHART_BREAKDOWN = 0;

    public static final int CHART_THROUGHPUT = 1;

    public static final int OVERVIEW = 2;

    public static final int DIAG_CIRC = 3;

    public static final int DIAG_IFACE = 4;

    public static final int CIRCUIT = 5;

    public static final int INTERFACE = 6;

    public static final int VIEW_DEVICE = 7;
    
    /**
     * Used only if run is called directly without runView.
     */
    int viewToRun = OVERVIEW;

    /**
     * Its expected type depends on the code: an IfEntry for CHART_BREAKDOWN and INTERFACE, a
     * Vector for CHART_THROUGHPUT and CIRCUIT, a Device or null for VIEW_DEVICE. It is passed
     * uncast to FRDiagnostics.
     */
    Object tagalong;

    public ViewRunner(Frame parent, Collector collector, Device device) {
	this.parent = parent;
	this.collector = collector;
	// A single device is wrapped in a one-element array so run can treat both constructors alike.
	devices = new Device[1];
	devices[0] = device;
    }

    public ViewRunner(Frame parent, Collector collector, Device[] devices) {
	this.parent = parent;
	this.devices = devices;
	this.collector = collector;
    }

    public void runView(int viewType) {
	runView(viewType, null);
    }

    public void runView(int viewType, Object object) {
	viewToRun = viewType;
	tagalong = object;
	// Executes synchronously; no thread is started here.
	run();
    }

    public void run() {
	// 
	// Runs the specified view chart in this thread.
	// 
	View view = null;

	switch (viewToRun) {
	    case CHART_BREAKDOWN :
		view = new InterfaceGraphical(parent, collector,
			devices[0], (IfEntry) tagalong);
		break;
	    case CHART_THROUGHPUT :
		view = new FRThroughputView(parent, collector,
			devices[0], (Vector) tagalong);
		break;
	    case OVERVIEW :
		view = new FROverview(parent, collector, 
			devices[0]);
		break;
	    case DIAG_CIRC :
		// The boolean is false for circuit diagnostics and true for interface diagnostics.
		view = new FRDiagnostics(parent, collector,
			devices[0], false, tagalong);
		break;
	    case DIAG_IFACE :
		view = new FRDiagnostics(parent, collector,
			devices[0], true, tagalong);
		break;
	    case CIRCUIT :
		view = new FRCircuitView(parent, collector,
			devices[0], (Vector) tagalong);
		break;
	    case INTERFACE :
		view = new FRInterfaceView(parent, collector,
			devices[0], (IfEntry) tagalong); 
		break;
	    case VIEW_DEVICE :
                // A device passed as the tag wins; otherwise a lone device is used; otherwise the
                // general multi-device view is built. For example, three devices and a null tag
                // give MDeviceGeneralView.
                Device device = null;
                
                if (tagalong != null) {
                    device = (Device) tagalong;
                } else {
                    if (devices.length == 1) {
                        device = devices[0];
                    }
                }
                
                if (device != null) {
                    view = new DeviceView(parent, collector, 
                            device);
                    
                } else {
                    view = new MDeviceGeneralView(parent, collector, 
                            devices);
                }
		break;
	    // view stays null here, so nothing is logged as fired.
	    default :
		Trace.error(this,"Chart " + viewToRun 
		    + " does not exist");
		break;
	} // switch 
        
        if (view != null) {
	    Trace.warning(this,"Fired view " + view);
        }
    } // run 
} // class ViewRunner
