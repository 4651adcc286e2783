/*
 * Shows a dialog that lists the interfaces of the type given by IfTypes("32") on one or more
 * devices, or in circuit mode every circuit on those interfaces, and lets the user pick one row.
 * The constructor fixes the order of work: build records the devices, a progress box goes up,
 * controls are created, fillTable polls or reads the collector's cache, the dialog is shown, and
 * only then is the progress box removed. Refresh repeats the poll, and OK, Cancel or activating a
 * row all close the dialog and call dialogDismissed on the client. The client then reads
 * wasCancelled and getSelection.
 */
package shiva.nm.monitor;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.FRCircuitTable;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.clientstats.IfTable;
import shiva.nm.core.ClientObject;
import shiva.nm.core.StatsList;
import shiva.nm.core.StatsObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.BaseDialog;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ProgressBox;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.lras.IfTypes;
import shiva.nm.utilities.Trace;

import symantec.itools.multimedia.ImageViewer;

public class Selector extends BaseDialog implements
	ActionListener {

    // Objects

    MultiColumnList table;

    /**
     * Replaced by each startWaiting call, so it refers to the most recent box only.
     */
    ProgressBox progressBox;

    Button bRefresh, bNext, bCancel;

    ButtonPanel buttonPanel;

    Panel mainPanel;

    /**
     * Filled by fillTable with the poll time of the first device's interface table.
     */
    Label lLastRefresh = new Label("");

    String title; // title of stats view

    Image imIcon;

    ImageViewer ivIcon = new ImageViewer();// Icon for View, as required.

    /**
     * The mode picks the dialog title, the column headings, the prompt text and whether circuit
     * tables are read at all.
     */
    public final static int modeInterface = 1;

    public final static int modeCircuit = 2;

    protected int mode;

    /**
     * Set by build: true whenever a device array is used, even one of length 1.
     */
    private boolean multiDeviceMode;

    /**
     * Set only by the Cancel button; OK and row activation leave it false.
     */
    boolean wasCancelled = false;

    protected Device[] devices;

    /**
     * Always equals devices.length once build has run.
     */
    protected int nDevices;

    protected Collector collector;

    protected Frame parent;

    public Selector(Frame parent, Collector collector, Device device,
	    int mode, boolean multiDeviceMode) {
	// Falls back to the literal title "Selector" for the header label.
	this(parent, collector, device, mode, multiDeviceMode, "Selector");
    }

    public Selector(Frame parent, Collector collector, Device device,
	    int mode, boolean multiDeviceMode, String title) {
	this(parent, collector, device, null, mode, multiDeviceMode, title);
    }

    public Selector(Frame parent, Collector collector, Device device,
	    Device[] devices, int mode, boolean multiDeviceMode, String title) {
	// The parent is cast to DialogClient, so it must implement that interface or construction
	// fails with a ClassCastException.
	super(parent, (mode == Selector.modeInterface) ? "Select an interface"
		: "Select a circuit", (DialogClient) parent, false, false);

	// Must run first: fillTable reads devices, nDevices, mode and collector set here.
	build(parent, collector, device, devices, mode);
	this.title = title;

	startWaiting(parent, mode);

	// Must precede fillTable, which clears the table and enables or disables bNext.
	createControls();

	fillTable();

	// The progress box stays visible until the dialog itself is on screen.
	show();

	stopWaiting();
    }

    /**
     * A single device takes priority over the array; for example device null with a three-element
     * array gives nDevices 3 and multi mode, while a non-null device gives a one-element array
     * whatever devices holds.
     */
    public void build(Frame parent, Collector collector, Device device,
	    Device[] devices, int mode) {
	// 
	// This first section checks to see what we've got, then
	// records it as the list of one or more devices for polling.
	// 

	this.title = title;
	this.mode = mode;
	this.collector = collector;
	this.parent = parent;
	if (device == null) {
	    if (devices == null) {
		// crashOut ends the process, so the devices.length access below is never reached with a
		// null array.
		crashOut("No device specified: device and devices are null");
	    }
	    nDevices = devices.length;
	    if (nDevices == 0) {
		crashOut("No device specified: device is null and "
			+ "devices is empty");
	    }
	    this.devices = devices;
	    setMulti(true);
	} else {
	    setMulti(false);
	    nDevices = 1;
	    this.devices = new Device[1];
	    this.devices[0] = device;
	}
    } // build

    public void setMulti(boolean newMode) {
	multiDeviceMode = newMode;
    } // setMulti

    public boolean isMulti() {
	return multiDeviceMode;
    } // isMulti

    public void crashOut(String msg) {
	// 
	// Logs the error and exits the application.
	// 
	
	Trace.error(this,msg);
	// Exits the whole JVM, not just this dialog.
	System.exit(0);
    } // crashOut

    public void fillTable() {
	fillTable(false);
    } // fillTable (base case)

    /**
     * Works in two passes: the first loads each device's interface table, plus its circuit table
     * in circuit mode, either polling the device when refresh is true or taking the collector's
     * cached copy; the second adds one row per matching interface or per circuit. The visible row
     * count is max(rows + 2, 8), so 3 rows ask for 8 and 10 rows ask for 12.
     */
    public void fillTable(boolean refresh) {
	// 
	// Get a list of all the compatible interfaces.
	// 
	Vector v_iface = new Vector();

	table.clear();

	FRCircuitTable cTables[] = new FRCircuitTable[nDevices];
	IfTable ifTables[] = new IfTable[nDevices];
	Vector vFR[] = new Vector[nDevices];
	DataSet dsCirc = null;
	DataSet dsIF = null;

	// 
	// Gather circuit table and find FR interfaces
	// 
	for (int d = 0; d < nDevices; d++) {
	    ifTables[d] = (IfTable) devices[d].get("IfTable");
	    if (refresh) {
		// 
		// If refreshing, obtain new data from the server
		// 
		((StatsList) ifTables[d]).readDevice();
	    } else {
		// 
		// If not refreshing, only obtain new data if not already
		// available.
		// 
		dsIF = collector.cache(devices[d], ifTables[d]);
		// The cached object replaces the reference taken from the device, so later steps use the
		// collector's copy.
		ifTables[d] = (IfTable) dsIF.getObject();
	    }
	    vFR[d] = ifTables[d].findType(new IfTypes("32"));

	    // In interface mode cTables stays all null and is never read in the second pass.
	    if (mode == modeCircuit) {
		cTables[d] = (FRCircuitTable) devices[d].get("FRCircuitTable");
		if (refresh) {
		    ((StatsList) cTables[d]).readDevice();
		} else {
		    dsCirc = collector.cache(devices[d], cTables[d]);
		    cTables[d] = (FRCircuitTable) dsCirc.getObject();
		}
	    }

	} // for

	// 
	// Fill out table
	// 

	for (int d = 0; d < nDevices; d++) {
	    Enumeration e = vFR[d].elements();

	    while (e.hasMoreElements()) {
		IfEntry ifEntry = (IfEntry) e.nextElement();
		String sIfEntry = getIfDescription(ifEntry);

		if (mode == Selector.modeInterface) {
		    String[] s = { sIfEntry };
		    // The row's tag is the IfEntry itself, which getSelection hands back.
		    table.addItem(new ListItem(s, ifEntry));
		} else {

		    // 
		    // Find all the circuits for this entry and add each one.
		    // 
		    Vector vCircuits = cTables[d]
			    .findCircuits(((ConInt) ((ClientObject) ifEntry)
				    .get("ifIndex")).getValue());

		    // Circuits are matched to the interface by its ifIndex value.
		    Enumeration eCirc = vCircuits.elements();
		    while (eCirc.hasMoreElements()) {
			FRCircuitEntry cEntry = (FRCircuitEntry) eCirc
				.nextElement();
			String[] sCirc = { sIfEntry, cEntry.getFullName() };
			// Order matters: element 0 is the circuit and element 1 its interface, and whoever
			// consumes getSelection relies on it.
			Vector vUserData = new Vector();
			vUserData.addElement(cEntry);
			vUserData.addElement(ifEntry);
			table.addItem(new ListItem(sCirc, vUserData));
		    }
		} // else circuit mode
	    } // while - find interfaces
	} // for - iterate over devices

	// 
	// Finish
	// 
	table.setMinVisibleRows(Math.max(table.countItems() + 2, 8));

	// With no rows, a placeholder with a null tag is shown and both the table and OK are disabled,
	// so nothing can be chosen.
	if (table.countItems() == 0) {
	    bNext.setEnabled(false);
	    String[] s = { StringTable.get("IDS_NoEntriesFound") };
	    table.addItem(new ListItem(s, null));
	    table.setEnabled(false);
	} else {
	    // Preselecting the first row means OK always has a selection to return.
	    table.select(0);
	    table.setEnabled(true);
	    bNext.setEnabled(true);
	}

	DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
	// Only the first device's table date is shown, even when several devices were polled.
	lLastRefresh.setText(StringTable.get("IDS_LastRefreshedAt", df
		.format(((StatsObject) ifTables[0]).getDate())));

	// Re-layout is needed because the row count and the label text have just changed.
	mainPanel.invalidate();
	mainPanel.doLayout();
    } // fillTable

    public String getIfDescription(IfEntry ifEntry) {
	return ((ConString) ((ClientObject) ifEntry).get("ifDescr")).getValue();
    } // getIfDescription

    public void createControls() {

	setBackground(Color.lightGray);

	// imIcon is still unset here; pack below creates the peer, which runs addNotify and puts the
	// loaded image into this viewer.
	ivIcon = new ImageViewer(imIcon);
	if (mode == modeInterface) {
	    String listHeadings[] = { "Interface" };
	    table = new MultiColumnList(listHeadings);
	} else { // circuit mode
	    String listHeadings[] = { "Interface", "Circuit" };
	    table = new MultiColumnList(listHeadings);
	}
	// Activating a row closes the dialog just as OK does.
	table.addActionListener(this);

	// Must come before fillTable uses bNext and before the panel is laid out below.
	buildButtonPanel();

	// 
	// Create the screen components
	// 
	String msg = new StringBuffer("Select ").append(
		(mode == Selector.modeInterface) ? "an interface"
			: "a circuit").append(" to monitor:").toString();
	Label l = new Label(msg);
	Label lTitle = new Label(title);
	bRefresh = new Button("Refresh List");
	bRefresh.addActionListener(this);

	// 
	// Place the components in a panel
	// 
	Panel p = new Panel();

	p.setLayout(new GridBagLayout());

	// The icon sits at the top left, the title to its right, and the prompt spans both columns
	// beneath them.
	DialogUtil.constrain(p, ivIcon, 0, 0, 1, 1, GridBagConstraints.NONE,
		GridBagConstraints.CENTER, 0, 0, 5, 0, 5, 5);
	DialogUtil.constrain(p, lTitle, 1, 0, 1, 1,
		GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0,
		0, 5, 5, 5, 5);
	DialogUtil.constrain(p, l, 0, 1, 2, 1, GridBagConstraints.HORIZONTAL,
		GridBagConstraints.SOUTHWEST, 1.0, 0, 5, 0, 0, 5);

	mainPanel = new Panel();
	mainPanel.setLayout(new GridBagLayout());
	DialogUtil.constrain(mainPanel, p, 0, 0, 2, 1,
		GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
		1.0, 0, 5, 5, 0, 5);
	// Rows of mainPanel: header, table (grows both ways), refresh time, then the Refresh button in
	// the right column.
	DialogUtil.constrain(mainPanel, table, 0, 1, 2, 1,
		GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
		0, 5, 5, 5);
	DialogUtil.constrain(mainPanel, lLastRefresh, 0, 2, 2, 1,
		GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
		1.0, 0, 5, 5, 5, 5);
	DialogUtil.constrain(mainPanel, bRefresh, 1, 3, 1, 1,
		GridBagConstraints.NONE, GridBagConstraints.EAST, 0, 0, 5,
		5, 5, 5);

	this.setLayout(new GridBagLayout());
	// mainPanel absorbs all extra space; the button panel stays along the bottom.
	DialogUtil.constrain(this, mainPanel, 0, 0, 1, 1,
		GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
		10, 10, 0, 10);
	DialogUtil.constrain(this, buttonPanel, 0, 1, 1, 1,
		GridBagConstraints.HORIZONTAL, GridBagConstraints.SOUTH, 1.0,
		0, 5, 5, 0, 5);
	pack();

    } // createControls

    public void buildButtonPanel() {

	bNext = new Button(StringTable.get("IDS_OK"));
	bNext.addActionListener(this);
	bCancel = new Button(StringTable.get("IDS_CANCEL"));
	bCancel.addActionListener(this);
	buttonPanel = new ButtonPanel(true);
	buttonPanel.add(bNext);
	buttonPanel.add(bCancel);
    }

    /**
     * Returns the IfEntry in interface mode and the two-element Vector in circuit mode; the
     * placeholder row's null tag comes back as null.
     */
    public Object getSelection() {
	ListItem li = table.getSelectedItem();
	Object o = li.getTagalong();
	if (o instanceof IfEntry) {
	    return (IfEntry) o;
	} else {
	    return (Vector) o;
	}

    } // getSelection

    public void actionPerformed(ActionEvent event) {

	if (event.getSource() == bRefresh) {
	    // A refresh polls the devices afresh with a new progress box, rather than reading the
	    // cache.
	    startWaiting(parent, mode);
	    fillTable(true);
	    stopWaiting();
	} else if (event.getSource() == bNext) {
	    closeDialog();
	} else if (event.getSource() == bCancel) {
	    wasCancelled = true;
	    closeDialog();
	} else if (event.getSource() == table) {
	    closeDialog();
	}
    }

    /**
     * The dialog is disposed before the client is told, but wasCancelled and the table stay
     * readable through this object.
     */
    protected boolean closeDialog() {
	setVisible(false);
	dispose();
	super.client.dialogDismissed(this);
	return true;
    }

    public boolean wasCancelled() {
	return wasCancelled;
    }

    /**
     * A new box is created on every call; stopWaiting hides and disposes the latest one.
     */
    public void startWaiting(Frame parent, int mode) {

	String msg = new StringBuffer("Polling for ").append(
		(mode == Selector.modeInterface) ? "interfaces" : "circuits")
		.append(" on the device.").toString();
	progressBox = new ProgressBox(parent, msg, "Please wait", false);
	progressBox.show();
    }

    public void stopWaiting() {

	// Guards the case where no box has ever been started.
	if (progressBox == null)
	    return;
	progressBox.setVisible(false);
	progressBox.dispose();
    }

    /**
     * Runs when the native peer is created, which pack or show triggers, so the icon is loaded
     * only once the dialog has a peer.
     */
    public void addNotify() {
	super.addNotify();
	imIcon = FRIcons.createIcon(this, FRIcons.strMonitor32, Color.lightGray);
	// Guards against the viewer field being cleared before the peer is created.
	if (ivIcon == null) {
	    ivIcon = new ImageViewer();
	}
	ivIcon.setImage(imIcon);
    } // addNotify
}
