/*
 * Panel that lists the monitor views as a tree and opens the chosen one through a ViewRunner.
 * Construction runs initViewRunner and then createControls, which fills the tree through
 * populateViewList; subclasses override those two to change the runner and the tree. The tree
 * icons are made only later, in addNotify, once the panel has its native peer, and are then set on
 * the nodes already in the tree. Choosing a node or pressing Open View passes the node's Integer
 * code to ViewRunner.runView.
 */
package shiva.nm.monitor;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import joltz.TreeNode;
import joltz.TreeView;

import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;

class MonitorDialogPanel extends Panel implements ActionListener {
	/**
	 * Leaf nodes carry an Integer ViewRunner code as tagalong; the Frame Relay heading carries
	 * null, which actionPerformed ignores.
	 */
	protected TreeView	viewList;
	protected TreeNode	iftable;
	protected TreeNode	ifgraph;
	protected TreeNode	circuittable;
	protected TreeNode	circuitgraph;
	protected TreeNode	general;
	protected TreeNode	framerelay;
	protected TreeNode	realiftable;
	protected TreeNode	ifstatus;
	protected TreeNode	ifOverview;
	protected TreeNode	frIfDiagnostics;
	protected TreeNode	frCircuitDiagnostics;
	protected TreeNode	frThroughput;
	protected TreeNode	nDeviceGen;

	protected Image		image;
	protected Image		imOverview;
	protected Image		imIF;
	protected Image		imCirc;
	protected Image		imBreakdown;
	protected Image		imThroughput;
	protected Image		imDiagnostics;
	protected Image		imDeviceGen;
	protected ViewRunner viewRunner;

	Button			bView;
	Button			bClose;

	MonitorDialogPanel( Collector col, Device[] ds ) {
		initViewRunner( col, ds );
		createControls();
	}

	/**
	 * Runs before createControls, so viewRunner exists before the tree can fire any action;
	 * FRMonitorDialogPanel overrides it to use an FRViewRunner.
	 */
	public void initViewRunner( Collector col, Device[] ds ) {
		viewRunner = new ViewRunner( DialogUtil.getFrame(this), col, ds );
	}

	public void createControls() {
		setLayout( new GridBagLayout() );

		viewList = new TreeView();
		viewList.addActionListener( this );
		populateViewList();

		Image imIcon = FRIcons.createIcon( this, FRIcons.strMonitor32, Color.lightGray );
		PicturePanel pTitle = new PicturePanel( imIcon, StringTable.get( "IDS_SelectAView" ) );


		bView = new Button( StringTable.get( "IDS_OpenView" ) );
		bView.addActionListener( this );
		bClose = new Button( StringTable.get( "IDS_CLOSE" ) );
		bClose.addActionListener( this );

		Panel p = new Panel();
		// GridLayout(1, 2) gives the Open View and Close buttons equal widths side by side.
		p.setLayout( new GridLayout( 1, 2 ) );
		p.add( bView );
		p.add( bClose );

		// Three rows share two grid columns: the title at row 0 anchored west, the tree at row 1
		// taking all spare space with weights 1.0, and the button strip at row 2 anchored east.
		DialogUtil.constrain( this, pTitle,
				     0, 0, 2, 1,
				     GridBagConstraints.NONE, GridBagConstraints.WEST,
				     0.0, 0.0, 5, 5, 5, 5 );
		DialogUtil.constrain( this, viewList,
				     0, 1, 2, 1,
				     GridBagConstraints.BOTH, GridBagConstraints.CENTER,
				     1.0, 1.0, 5, 5, 5, 5 );
		DialogUtil.constrain( this, p,
				     0, 2, 2, 1,
				     GridBagConstraints.NONE, GridBagConstraints.EAST,
				     0.0, 0.0, 5, 5, 5, 5 );
	}

	/**
	 * The nodes take the image fields as they stand at construction, before addNotify has made any
	 * icons; addNotify later resets the Frame Relay nodes, while general and nDeviceGen keep the
	 * image and imDeviceGen values given here.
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
		nDeviceGen = new TreeNode( StringTable.get( "IDS_DeviceInformation" ),
				imDeviceGen, new Integer( ViewRunner.VIEW_DEVICE ) );

		// Each heading is added before the children that name it as parent: General holds Device
		// Information, Frame Relay holds the seven frame relay views, and only Frame Relay is
		// expanded.
		viewList.addNode( general, null );
		viewList.addNode( framerelay, null );
		viewList.addNode( nDeviceGen, general );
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

	public Button getCloseButton() {
		return bClose;
	}

	/**
	 * Icons are made after super.addNotify, when the panel has its peer. If framerelay is null no
	 * node gets an icon; if it is set, the other seven frame relay node fields must be set as
	 * well, or setIcon throws NullPointerException.
	 */
	public void addNotify() {
		super.addNotify();

		imOverview = FRIcons.createIcon( this, FRIcons.strFrameRelay16, Color.white );
		imIF = FRIcons.createIcon( this, FRIcons.strFRIF_UP2, Color.white );
		imCirc = FRIcons.createIcon( this, FRIcons.strFRCIRC_UP, Color.white );
		imBreakdown = FRIcons.createIcon( this, FRIcons.strFRBREAKDOWN16, Color.white );
		imThroughput = FRIcons.createIcon( this, FRIcons.strFRTHROUGHPUT16, Color.white );
		imDiagnostics = FRIcons.createIcon( this, FRIcons.strDiagnostics16, Color.white );

		if( framerelay != null ) {
			framerelay.setIcon( imOverview );
			ifOverview.setIcon( imOverview );
			iftable.setIcon( imIF );
			circuitgraph.setIcon( imCirc );
			ifgraph.setIcon( imBreakdown );
			frIfDiagnostics.setIcon( imDiagnostics );
			frCircuitDiagnostics.setIcon( imDiagnostics );
			frThroughput.setIcon( imThroughput );
		}
	}

	/**
	 * Only tree actions and Open View are handled; Close is listened to here but acted on by
	 * whoever takes getCloseButton, as Monitor does. Example: choosing Circuit View passes
	 * ViewRunner.CIRCUIT to runView, while choosing the Frame Relay heading returns early.
	 */
	public void actionPerformed( ActionEvent event ) {
		if( event.getSource() == viewList || 
			event.getSource() == bView) {
			Object tagalong = viewList.getSelectedNode().getTagalong();
			if( tagalong == null )
				return;

			int sel = ((Integer)tagalong).intValue();

			viewRunner.runView( sel );
		}
	}
}
