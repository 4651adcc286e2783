/*
 * Serves as an abstract window base for monitoring views on one device or a list of devices. The
 * constructor resolves the device list, adds a bottom row of Settings and Close buttons and calls
 * the subclass's createControls. beginStatsCollection either starts collecting directly or opens a
 * Selector with this frame as its parent and dialog client. select then turns the Selector's
 * outcome into either closing the view or setSelectedObject followed by startCollecting. Settings
 * opens a modal ViewPropOCH around a ViewPropPanel, and Close hides the frame, disposes it and
 * asks the Collector to stop collecting for it.
 */
package shiva.nm.monitor;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;

import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.ProgressBox;
import shiva.nm.utilities.Trace;

public abstract class View extends Frame implements DialogClient, Runnable,
	ActionListener {

    private String _helpReference;

    protected Panel titlePanel = new Panel();

    public Button btnProperties, btnClose, btnHelp;

    protected String viewName;

    protected Selector selector;

    protected ButtonPanel buttonRow = new ButtonPanel(false);

    protected ViewPropOCH VPD;

    protected ViewPropPanel propPanel;

    /**
     * True shows all data since collectSince; false shows only the last timeSpan minutes, as
     * getTimeSpanMsg reports.
     */
    protected boolean allValues = true;

    protected int timeSpan = 5;

    /**
     * Stamped when the view object is created.
     */
    protected Date collectSince = new Date();

    protected Collector collector;

    protected Device[] devices;

    protected int nDevices;

    protected Frame parent;

    /**
     * Always devices[0] after setDevice.
     */
    protected Device device;

    private ProgressBox progressBox;

    private boolean multiDeviceMode;

    public View(Frame parent, Collector collector, Device device,
	    String title, String helpReference) {
	this(parent, collector, device, null, title, helpReference);
    }

    public View(Frame parent, Collector collector, Device[] devices,
	    String title, String helpReference) {
	this(parent, collector, null, devices, title, helpReference);
    }

    public View(Frame parent, Collector collector, Device device,
	    Device[] devices, String title, String helpReference) {
	// createControls is abstract and runs inside this constructor, before any subclass field
	// initializers or constructor body.
	super(title);
	setHelpReference(helpReference);
	setDevice(device, devices);

	this.parent = parent;
	this.collector = collector;
	viewName = title;
	createLayout();
	createControls();
    }

    public void setHelpReference(String helpReference) {
	_helpReference = helpReference;
    } // setHelpReference

    public String getHelpReference() {
	return _helpReference;
    }

    /**
     * Unlike Selector, multi mode is set only for more than one device: an array of length 1 gives
     * multi false.
     */
    public void setDevice(Device device, Device[] devices) {
	if (device == null) {
	    if (devices == null) {
		crashOut("Can't get device: device is " + "null and devices "
			+ "is null");
	    }
	    nDevices = devices.length;
	    if (nDevices == 0) {
		crashOut("Can't get device: device is " + "null and devices "
			+ "is empty");
	    }
	    this.devices = devices;
	} else {
	    nDevices = 1;
	    this.devices = new Device[nDevices];
	    this.devices[0] = device;
	}

	setMulti(nDevices > 1);

	this.device = this.devices[0];
    } // setDevice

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
	System.exit(0);
    } // crashOut

    public void beginStatsCollection(int viewMode, boolean multiMode) {

	//  If a select is required, then do one, else run
	//  view as is.

	if (needSelect()) {
	    // device is passed as null, so the Selector always works from the array; this frame
	    // receives its dismissal as its DialogClient.
	    selector = new Selector(this, collector, null, devices, viewMode,
		    multiMode, viewName);
	    selector.show();
	} else {
	    startCollecting();
	} // else 
    }

    /**
     * Meant for after the Selector is dismissed: Cancel closes the whole view, anything else hands
     * over the chosen row's tag and starts collection.
     */
    public void select() {
	// Selector may have been cancelled ... let's work out if it was.
	if (selector.wasCancelled()) {
	    closeClicked();
	} else {
	    setSelectedObject(selector.getSelection());
	    startCollecting(); //  Finished - attempt to start collection.
	} // else

    }

    public abstract boolean needSelect();

    public abstract void startCollecting();

    public abstract void setSelectedObject(java.lang.Object selected);

    public void createLayout() {

	setBackground(Color.lightGray);
	setLayout(new BorderLayout());

	buildButtonRow();
	add("South", buttonRow);
	setTitle(viewName);
    }

    public abstract void createControls();

    protected void buildButtonRow() {

	btnProperties = new Button(StringTable.get("IDS_Settings"));
	btnProperties.addActionListener(this);

	btnClose = new Button(StringTable.get("IDS_CLOSE"));
	btnClose.addActionListener(this);

	btnHelp = new Button(StringTable.get("IDS_Help"));
	btnHelp.addActionListener(this);

	buttonRow.add(btnProperties);
	buttonRow.add(btnClose);
    } // buildButtonRow

    public String getTimeSpanMsg() {

	// For example, allValues false and timeSpan 5 give the "last X minutes" message with 5
	// inserted.
	if (allValues) {
	    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
		    DateFormat.MEDIUM);
	    return StringTable.get("IDS_DisplayingResultsOfAllPollsReceivedSince",
		    df.format(collectSince));
	} else {
	    return StringTable.get("IDS_DisplayingResultsOfPollsInLastXMinutes", String
		    .valueOf(timeSpan));
	}

    } // getTimeSpanMsg

    public void startWaiting(String msg) {
	startWaiting(msg, false);
    } // startWaiting

    public void startWaiting(String msg, boolean canCancel) {

	// The box is owned by this frame, and canCancel is passed through unchanged.
	progressBox = new ProgressBox(this, msg, "Please wait", canCancel);
	progressBox.show();
    }

    public void stopWaiting() {

	if (progressBox == null)
	    return;
	progressBox.setVisible(false);
	progressBox.dispose();
	// Clearing the field makes a second stopWaiting a no-op.
	progressBox = null;
    }

    public void showProperties() {
	// The panel is seeded with the current mode and span, with spin limits 1 to 100 and step 5.
	propPanel = new ViewPropPanel(allValues, 1, 100, 5, timeSpan);
	showProperties(propPanel);
    } // showProperties

    public void showProperties(Panel propPanel) {
	// This frame is both the dialog's parent and its client; the dialog is modal.
	VPD = new ViewPropOCH(this, this, propPanel, "View Properties", true,
		false);
	VPD.setVisible(true);
    } // showProperties

    /**
     * Only stores the value; the text from getTimeSpanMsg changes on its next call.
     */
    public void setAllValues(boolean newAllValues) {
	allValues = newAllValues;
    } // setAllValues

    public void setTimeSpan(int newTimeSpan) {
	timeSpan = newTimeSpan;
    } // setTimeSpan

    // Runnable interface
    public void run() {

    }

    public abstract void onDataReady();
    public abstract void dialogDismissed(Dialog dialog);

    public void actionPerformed(ActionEvent event) {

	if (event.getSource() == btnProperties) {
	    showProperties();
	} else if (event.getSource() == btnClose) {
	    closeClicked();
	} else if (event.getSource() == btnHelp) {
	    helpClicked();
	}
    }

    public void helpClicked() {
    } // helpClicked

    /**
     * The frame is disposed before the collector is told to drop it.
     */
    public void closeClicked() {
	setVisible(false);
	dispose();
	collector.uncollect(this);
    } // closeClicked

    public String toString() {
	return viewName;
    } // toString

} // class View
