/*
 * Frame relay form of the monitor panel: it puts in an FRViewRunner and a view tree that holds
 * only the Frame Relay branch. Both overrides are called from the MonitorDialogPanel constructor,
 * initViewRunner first and populateViewList during createControls, so they run before this class's
 * constructor body and must not rely on fields it would set. The inherited addNotify later sets
 * the icons on the nodes built here.
 */
package shiva.nm.monitor;

import java.awt.Insets;
import java.awt.event.ActionListener;

import joltz.TreeNode;

import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;

class FRMonitorDialogPanel extends MonitorDialogPanel implements
		ActionListener {
	public FRMonitorDialogPanel(Collector col, Device[] ds) {
		super(col, ds);
	}

	public void initViewRunner(Collector col, Device[] ds) {
		viewRunner = new FRViewRunner(DialogUtil.getFrame(this), col, ds);
	}

	/**
	 * Builds the same Frame Relay nodes as the parent but leaves out the Device Information node;
	 * general is still created but never added, so the tree has one root, Frame Relay, with seven
	 * children, and expand opens it.
	 */
	public void populateViewList() {
		general = new TreeNode( StringTable.get( "IDS_General" ),
				image );
		framerelay = new TreeNode( StringTable.get( "IDS_FrameRelay" ),
				imOverview, null );

		ifOverview = new TreeNode(StringTable.get("IDS_Overview"),
				imOverview, new Integer(ViewRunner.OVERVIEW));
		iftable = new TreeNode( StringTable.get( "IDS_InterfaceView" ),
				imIF, new Integer( ViewRunner.INTERFACE ) );
		circuitgraph = new TreeNode(
				StringTable.get("IDS_CircuitView"), imCirc,
				new Integer(ViewRunner.CIRCUIT));
		ifgraph = new TreeNode(
				StringTable.get("IDS_GraphicalCircuitComparison"),
				imBreakdown, new Integer(ViewRunner.CHART_BREAKDOWN));
		frIfDiagnostics = new TreeNode(
				StringTable.get("IDS_InterfaceDiagnostics"),
				imDiagnostics, new Integer(ViewRunner.DIAG_IFACE));
		frCircuitDiagnostics = new TreeNode(
				StringTable.get("IDS_CircuitDiagnostics"),
				imDiagnostics, new Integer(ViewRunner.DIAG_CIRC));
		frThroughput = new TreeNode( StringTable.get( "IDS_ThroughputAnalysis" ),
				imThroughput, new Integer( ViewRunner.CHART_THROUGHPUT ) );

		viewList.addNode( framerelay, null );
		viewList.addNode( ifOverview, framerelay );
		viewList.addNode( iftable, framerelay );
		viewList.addNode( circuitgraph, framerelay);
		viewList.addNode( ifgraph, framerelay);
		viewList.addNode( frThroughput, framerelay);
	    viewList.addNode( frIfDiagnostics, framerelay);
		viewList.addNode( frCircuitDiagnostics, framerelay);

		viewList.expand( framerelay );
	}

	public Insets getInsets() {
		return( new Insets( 8, 8, 8, 8 ) );
	}

}
