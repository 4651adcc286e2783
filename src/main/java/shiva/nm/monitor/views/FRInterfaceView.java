package shiva.nm.monitor.views;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

import jclass.bwt.JCTabManager;
import shiva.nm.clientstats.FRCircuitTable;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.Collector;
import shiva.nm.monitor.DataSet;
import shiva.nm.monitor.View;
import shiva.nm.monitor.ViewRunner;
import shiva.nm.monitor.charts.FRCircuitTablePanel;
import shiva.nm.monitor.charts.FRInterfacePanel;
import shiva.nm.primitives.ConInt;
import shiva.nm.utilities.Trace;

/**
 * Monitors one frame relay interface through an Interface tab, a Circuits tab and a Diagnostics
 * button.
 */
public class FRInterfaceView extends View {
	DataSet cPolls;
	DataSet ifPolls;
	FRCircuitTablePanel circuitPanel;
	FRInterfacePanel interfacePanel;
	IfEntry ifEntry;
	Button btnDiagnostics;

	public FRInterfaceView(Frame parent, Collector collector, Device device) {
		//for calling from the FROverview window when the use has not
		//selected an interface yet
		this(parent, collector, device, null);
	}

	/**
	 * A null ifEntry makes needSelect return true, so the user is asked to pick an interface.
	 */
	public FRInterfaceView(
		Frame parent,
		Collector collector,
		Device device,
		IfEntry ifEntry) {
		super(
			parent,
			collector,
			device,
			StringTable.get("IDS_FrameRelayInterfaceView")
				+ ":"
				+ ((AddressInfo) (Object) device.get("AddressInfo")).getHost(),
			"IDH_FrameRelayInterfaceView");

		//save which interface we are monitoring
		this.ifEntry = ifEntry;

		//if we are provided an interface, then use it to set the selectedObject
		//if not, we will not be able to select an interface until after the first poll
		//when we get an IFTable from the device.  If the first Poll happens so fast
		//that the user has not yet selected an interface, the needSelect method
		//will open the selector window before the startCollecting will be called.
		if (ifEntry != null) {
			// setSelectedObject updates circuitPanel and interfacePanel, so both must already
			// exist at this point.
			setSelectedObject(ifEntry);
		}

		//Call super to start collecting process
		super.beginStatsCollection(1, false);
	}

	public boolean needSelect() {
		//if the ifEntry is null, then we will try to get the needSelect
		//method to execute so that we can pick one.
		return (ifEntry == null);
	}

	/**
	 * The argument must be an IfEntry. A null fails at the first panel update.
	 */
	public void setSelectedObject(Object selectedObject) {
		//record new object
		ifEntry = (IfEntry) selectedObject;
		//update panels and title bars
		circuitPanel.setIfIndex(
			((ConInt) ((ClientObject) ifEntry).get("ifIndex")).getValue());
		circuitPanel.setIfName(
			((ClientObject) ifEntry).get("ifDescr").toString());
		interfacePanel.setIf(ifEntry);
	}

	/**
	 * Both poll requests use ifEntry, so an interface must have been selected before this runs.
	 */
	public void startCollecting() {
		FRCircuitTable circuitTable;

		//Get the circuit table from the device
		circuitTable = (FRCircuitTable) device.get("FRCircuitTable");

		//Use the View startWaiting function to display the hourglass
		this.startWaiting(StringTable.get("IDS_PollingThisInterfaceForData"));
		//Add our polling requests to the collector
		ifPolls = collector.collect(this, device, ifEntry, 2, 0, true);

		// The circuit table covers the whole device. circuitPanel was given this interface's
		// ifIndex and name in setSelectedObject.
		cPolls =
			collector.collect(this, device, circuitTable, 2, 0, true);

		//Start the collector, it is now responsible for the polling period.
		collector.startCollecting(this, true);
	}

	public void createControls() {
		//Create new panels for the Frame Relay Statistics
		interfacePanel = new FRInterfacePanel(ifEntry);
		circuitPanel = new FRCircuitTablePanel();

		//Create the tabs
		JCTabManager tabPanel = new JCTabManager();

		tabPanel.addPage(StringTable.get("IDS_Interface"), interfacePanel);
		tabPanel.addPage(StringTable.get("IDS_Circuits"), circuitPanel);

		//add the tabPanel to the main panel of this View
		Panel mainPanel = new Panel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(
			mainPanel,
			tabPanel,
			0,
			0,
			1,
			1,
			GridBagConstraints.BOTH,
			GridBagConstraints.CENTER,
			1.0,
			1.0,
			10,
			10,
			10,
			10);
		this.add("Center", mainPanel);
		this.pack();
	}

	public void buildButtonRow() {
		//create the special diagnostics button
		btnDiagnostics = new Button(StringTable.get("IDS_Diagnostics"));
		// btnClose and btnHelp are left to super.actionPerformed; only btnDiagnostics is handled
		// in this class.
		btnClose = new Button(StringTable.get("IDS_Close"));
		btnDiagnostics.addActionListener(this);
		btnClose.addActionListener(this);
		//create the help button
		btnHelp = new Button(StringTable.get("IDS_Help"));
		btnHelp.addActionListener(this);

		//add them to the buttonRow in the view
		buttonRow.add(btnDiagnostics);
		buttonRow.add(btnClose);
		buttonRow.add(btnHelp);
	}

	public void actionPerformed(ActionEvent event) {
		//if the diagnostics button was pressed, then create a new view
		if (event.getSource() == btnDiagnostics) {
			ViewRunner viewRunner = new ViewRunner(this, collector, device);
			// The diagnostics view gets the same collector and device and the current interface.
			viewRunner.runView(ViewRunner.DIAG_IFACE, ifEntry);
		} else {
			super.actionPerformed(event);
		}
	}

	/**
	 * Runs after every poll. The window is first shown only once data arrives, and it comes
	 * forward again on each later poll.
	 */
	public void onDataReady() {
		//The Window.show function brings this window to the front and
		//gives it the focus.
		this.show();

		//Use the View stopWaiting function to get rid of the hourglass
		this.stopWaiting();

		//get the circuit data from the dataSet and
		//send it to the panels
		if (cPolls != null) {
			circuitPanel.onDataReady((FRCircuitTable) (cPolls.getObject()));
		}

		//Get the most recent poll from the data set
		if (ifPolls != null) {
			if (interfacePanel != null) {
				interfacePanel.onDataReady((IfEntry) (ifPolls.getObject()));
			}
		}
	}

	public void dialogDismissed(Dialog d) {
		//If the dialog that we closed was the selector, that happens when
		//we are tricked into calling select via the needsSelect() function
		//and the person does not select anything and instead hits Cancel.
		//We get reinvoked by the select method in View
		if (d == selector) {
			// Reopening the selector after Cancel keeps the view from running with no interface.
			this.select();
		} else {
			// Any other dialog is only logged.
			Trace.error(
				this,
				StringTable.get("IDS_UnknownDialogDismiss: ", d.toString()));
		}
	}
}
