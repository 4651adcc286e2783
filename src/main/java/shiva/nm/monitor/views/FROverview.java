package shiva.nm.monitor.views;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.FRCircuitTable;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.clientstats.IfTable;
import shiva.nm.core.ClientObject;
import shiva.nm.core.StatsObject;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.Collector;
import shiva.nm.monitor.DataSet;
import shiva.nm.monitor.View;
import shiva.nm.monitor.ViewRunner;
import shiva.nm.monitor.data.StatusEntry;
import shiva.nm.monitor.data.StatusList;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.IfTypes;
import shiva.nm.utilities.Trace;

/**
 * Status overview of every frame relay interface on the device. It never asks for a selection.
 */
public class FROverview extends View implements DialogClient, Runnable {
	FRStatusPanel frStatusPanel;
	Vector frIfPolls;
	DataSet circPolls;

	public FROverview(Frame parent, Collector collector, Device device) {
		super(
			parent,
			collector,
			device,
			StringTable.get("IDS_FrameRelayOverviewTitle",
				((AddressInfo) (Object) device.get("AddressInfo")).getHost()),
			"IDH_FrameRelayOverview");

		//Call super to start collecting process
		super.beginStatsCollection(1, false);
		// Shown at once, while FRInterfaceView waits for its first data before showing.
		this.show();
	}

	public boolean needSelect() {
		return false;
	}

	/**
	 * Nothing to record, since needSelect always returns false.
	 */
	public void setSelectedObject(Object selectedObject) {
	}

	public void startCollecting() {
		DataSet dsIF;
		IfTable ifTable;

		//Use the View startWaiting function to display the hourglass
		this.startWaiting(
			StringTable.get("IDS_GettingStatusInformationFromTheDevice"));

		//Get interfaces from cache system
		ifTable = (IfTable) device.get("IfTable");
		dsIF = collector.cache(device, ifTable);

		//ifTable has become the cached ifTable
		ifTable = (IfTable) dsIF.getObject();
		// The cached table has replaced the local ifTable before this filter runs.
		// buildFRDataModel separately keeps only entries whose ifType index is 31.
		Vector frIfs = ifTable.findType(new IfTypes("32"));

		//Add our polling requests to the collector
		frIfPolls = collector.collect(this, device, frIfs, 1, 0, true);
		circPolls =
			collector.collect(
				this,
				device,
				(FRCircuitTable) device.get("FRCircuitTable"),
				1,
				0,
				true);

		//Start the collector, it is now responsible for the polling period.
		collector.startCollecting(this, true);
	}

	public void createControls() {
		//create the main panel of this View
		Panel mainPanel = new Panel();
		mainPanel.setLayout(new GridBagLayout());

		ViewRunner viewRunner = new ViewRunner(this, collector, device);

		//Create new panels for the Frame Relay Statistics
		frStatusPanel = new FRStatusPanel(device, viewRunner);

		DialogUtil.constrain(
			mainPanel,
			frStatusPanel,
			0,
			1,
			1,
			1,
			GridBagConstraints.BOTH,
			GridBagConstraints.CENTER,
			1.0,
			1.0,
			10,
			10,
			0,
			10);

		this.add("Center", mainPanel);
		this.pack();
	}

	public void buildButtonRow() {
		//create our own fancy button row
		buttonRow = new ButtonPanel(true);

		//create the close and help buttons, with localized strings
		btnClose = new Button(StringTable.get("IDS_CLOSE"));
		btnClose.addActionListener(this);
		btnHelp = new Button(StringTable.get("IDS_Help"));
		btnHelp.addActionListener(this);
		//add them to the button row
		buttonRow.add(btnClose);
		buttonRow.add(btnHelp);
	}

	public void onDataReady() {
		this.stopWaiting();


		// The mechanics of this display is pretty convoluted.  It 
		// basically means take a data set of data set of interfaces (one 
		// for each interface polled).  Also take a single DataSet of 
		// data sets of circuits.  To get the initial data model though 
		// we just need the most recent poll of frIF and one of frCircuits.
		// Once the frIF is passed in as a vector of IFEntries and we take
		// the most recent polls of circuits and pass that in as a single data set.
		// The function build FRDataModel uses the most recent list of IFEntries
		// and the most recent circuit table to build the true data model which is
		// a Vector of Vector of IFEntry's and FRCircuitEntry's.
		if ((circPolls == null) || ((frIfPolls == null)) || (circPolls.size() <= 0) || (frIfPolls.size() <= 0)) {} else {
			Vector frDataModel =
				buildFRDataModel(
					frIfPolls,
					((FRCircuitTable) circPolls.lastElement()));
			frStatusPanel.onDataReady(frDataModel, buildIFHistory(), buildCircuitHistory());
		}
	}


	/**
	 * Builds one StatusList per circuit, matched by getIdent across all polled tables in order. An
	 * entry is added on first sight and on each change of state, dated by its table. For example,
	 * Active, Active, Inactive, Active gives three entries.
	 */
	public Vector buildCircuitHistory() {
		Vector cHistory = new Vector();

		for (Enumeration e = circPolls.elements(); e.hasMoreElements();) {
			FRCircuitTable cTable = (FRCircuitTable) e.nextElement();

			for (int c = 0; c < cTable.size(); c++) {
				FRCircuitEntry cEntry =
					(FRCircuitEntry)cTable.elementAt(c);
				boolean cStatus =
				((ConStringTable) ((ClientObject) cEntry).get("frCircuitState")).lookup().equals("Active");
				//see if we have the circuit (long way)
				Enumeration eCirc = cHistory.elements();
				StatusList cStatusList = null;

				// The update step sets cStatusList to null after each non-matching list. break
				// skips it, so a match survives, and running out of lists leaves null.
				for (;
					eCirc.hasMoreElements();
					cStatusList = null) {
					cStatusList = (StatusList) eCirc.nextElement();
					FRCircuitEntry cObject =
						(FRCircuitEntry) cStatusList.getObject();

					if (cObject.getIdent().equals(cEntry.getIdent())) break;
				}

				// A new list starts empty, so the size check below records its first state.
				if (cStatusList == null) {
					//add it
					cStatusList = new StatusList();
					cStatusList.setObject(cEntry);
					cHistory.addElement(cStatusList);
				}

				//add this circuit's status
				if ((cStatusList.size() == 0)
					|| (cStatusList.getLastState() != cStatus))
					cStatusList.addElement(
						new StatusEntry(cStatus, cTable.getDate()));
			}
		}

		return cHistory;
	}


	/**
	 * The outer loop walks poll positions, counted from the first interface's vector; the inner
	 * loop walks interfaces. Every interface vector must be at least that long, or elementAt
	 * throws. An entry is added on first sight and on each state change, dated by the IfEntry.
	 */
	public Vector buildIFHistory() {
		Vector ifHistory = new Vector();

		//we use the first poll as the standard of the number of interfaces
		Vector firstIfEntry = (Vector) frIfPolls.elementAt(0);

		for (int l = 0; l < firstIfEntry.size(); l++) {
			for (int i = 0; i < frIfPolls.size(); i++) {
				IfEntry ifEntry = (IfEntry) ((Vector) frIfPolls.elementAt(i)).elementAt(l);
				boolean ifStatus =
					((ConStringTable) ((ClientObject) ifEntry).get("ifOperStatus"))
					.lookup()
					.equalsIgnoreCase("UP");

				//see if we have the interface (long way)
				Enumeration eIF = ifHistory.elements();
				StatusList ifStatusList = null;

				// As in buildCircuitHistory, break keeps the matching list; running out leaves
				// null.
				for (;
					eIF.hasMoreElements();
					ifStatusList = null) {
					ifStatusList = (StatusList) eIF.nextElement();
					IfEntry ifObject =
						(IfEntry) ifStatusList.getObject();

					if (ifObject.getIdent().equals(ifEntry.getIdent())) break;
				}

				if (ifStatusList == null) {
					//add it
					ifStatusList = new StatusList();
					ifStatusList.setObject(ifEntry);
					ifStatusList.addElement(new StatusEntry(ifStatus, ((StatsObject) ifEntry).getDate()));
					ifHistory.addElement(ifStatusList);
				}
				//add this IF's status
				else
				if (ifStatusList.getLastState() != ifStatus)
					ifStatusList.addElement(
						new StatusEntry(ifStatus, ((StatsObject) ifEntry).getDate()));
			}
		}

		return ifHistory;
	}

	/**
	 * Each result vector holds one interface's newest IfEntry followed by its circuits in table
	 * order, the shape FRInterfaceTree.onDataReady expects. Interfaces are keyed by ifIndex; if
	 * two share one, circuits go to the later interface.
	 */
	public Vector buildFRDataModel(Vector frIfs, FRCircuitTable cTable) {
		Hashtable hIF = new Hashtable();
		Vector dataModel = new Vector();

		for (int i = 0; i < frIfs.size(); i++) {
			IfEntry ifEntry = (IfEntry) ((Vector) frIfs.elementAt(i)).lastElement();

			if (((ConStringTable) ((ClientObject) ifEntry).get("ifType"))
				.getIndex() == 31) {
				//create one vector for each interface
				Vector ifVector = new Vector();
				ifVector.addElement(ifEntry);
				dataModel.addElement(ifVector);
				// Integer keys compare by value, so the circuit lookup below matches on the
				// ifIndex number.
				hIF.put(new Integer(((ConInt) ((ClientObject) ifEntry).get("ifIndex"))
						.getValue()), ifVector);
			}
		}

		for (int c = 0; c < cTable.size(); c++) {
			FRCircuitEntry cEntry = (FRCircuitEntry) cTable.elementAt(c);
			Vector ifVector =
				(Vector) hIF.get(
					new Integer(
						((ConInt) ((ClientObject) cEntry).get("frCircuitIfIndex"))
							.getValue()));

			// A circuit whose interface was not kept is logged and left out of the model.
			if (ifVector == null)
				Trace.error(this,
				StringTable.get("IDS_UnexpectedErrorLookingUpIFIndex" ,String.valueOf(((ConInt)((ClientObject)cEntry).get("frCircuitIfIndex")).getValue())));
			else
				ifVector.addElement(cEntry);
		}

		return dataModel;
	}

	/**
	 * This view opens no dialogs, so there is nothing to handle.
	 */
	public void dialogDismissed(Dialog d) {

	}
}
