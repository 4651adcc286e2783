/*
 * Opens frame relay views: run maps the inherited view code onto one of the frame relay view
 * classes, each built for the first device only, with the shared collector and parent frame.
 */
package shiva.nm.monitor;

import java.awt.Frame;
import java.util.Vector;

import shiva.nm.clientstats.IfEntry;
import shiva.nm.device.Device;
import shiva.nm.monitor.views.FRCircuitView;
import shiva.nm.monitor.views.FRDiagnostics;
import shiva.nm.monitor.views.FRInterfaceView;
import shiva.nm.monitor.views.FROverview;
import shiva.nm.monitor.views.FRThroughputView;
import shiva.nm.monitor.views.InterfaceGraphical;
import shiva.nm.utilities.Trace;

public class FRViewRunner extends ViewRunner {
	public FRViewRunner( Frame fr, Collector col, Device d ) {
		super( fr, col, d );
	}

	public FRViewRunner( Frame fr, Collector col, Device[] dd ) {
		super( fr, col, dd );
	}

	public void run() {
		View view = null;
		// tagalong is cast to the type each view takes: an IfEntry for the breakdown chart and the
		// interface view, a Vector for the throughput and circuit views, and it goes uncast to
		// FRDiagnostics, where true selects interface and false circuit mode; a tagalong of
		// another type throws ClassCastException. VIEW_DEVICE and any other code reach the error
		// trace.
		switch( viewToRun ) {
		case CHART_BREAKDOWN: view = new InterfaceGraphical( parent, collector, devices[0], (IfEntry)tagalong ); break;
		case CHART_THROUGHPUT: view = new FRThroughputView( parent, collector, devices[0], (Vector)tagalong ); break;
		case OVERVIEW: view = new FROverview( parent, collector, devices[0] ); break;
		case DIAG_CIRC: view = new FRDiagnostics( parent, collector, devices[0], false, tagalong ); break;
		case DIAG_IFACE: view = new FRDiagnostics( parent, collector, devices[0], true, tagalong ); break;
		case CIRCUIT: view = new FRCircuitView( parent, collector, devices[0], (Vector)tagalong ); break;
		case INTERFACE: view = new FRInterfaceView( parent, collector, devices[0], (IfEntry)tagalong ); break;
		default: Trace.error( this, "Chart "+viewToRun+" does not exist" ); break;
		}
		
		// view is null only after the default branch, so this trace appears just when a view was
		// built.
		if ( view != null ) {
			Trace.warning( this, "Fired view " + view );
		}
	}
}
