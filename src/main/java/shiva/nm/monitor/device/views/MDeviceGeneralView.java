/*
 * Shows general statistics for one or several devices in a table with one row of strings per
 * device. startCollecting reads version, configuration and slot data from each device in turn and
 * builds the rows. It then hands each device's memory and flash entries to the collector for
 * polling. onDataReady turns polled free and total counts into "Nk (P%)" cells in those same row
 * arrays and redraws the table. The Single View button and list actions open a view for the
 * selected device, and Refresh runs the whole collection again.
 */
package shiva.nm.monitor.device.views;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Vector;

import joltz.MultiColumnList;

import shiva.nm.clientstats.ConfigEntry;
import shiva.nm.clientstats.FlashEntry;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.clientstats.MIB2SystemEntry;
import shiva.nm.clientstats.MemoryEntry;
import shiva.nm.clientstats.SystemVersionEntry;
import shiva.nm.clientstats.UsersEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.core.SNMPTable;
import shiva.nm.core.StatsList;
import shiva.nm.core.StatsObject;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ProgressBox;
import shiva.nm.monitor.Collector;
import shiva.nm.monitor.DataSet;
import shiva.nm.monitor.FRIcons;
import shiva.nm.monitor.View;
import shiva.nm.monitor.ViewRunner;
import shiva.nm.monitor.device.subviews.MDeviceTableGeneral;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.OctetString;
import shiva.nm.primitives.lras.LRASSystemVersionString;
import shiva.nm.utilities.Trace;

import symantec.itools.multimedia.ImageViewer;

public class MDeviceGeneralView extends View {

	SystemVersionEntry	verEntries[];
	ConfigEntry			configEntries[];
	MIB2SystemEntry		mib2SystemEntries[];
	UsersEntry			usersEntries[];

	MDeviceTableGeneral	mdevTable;
	Vector				vDevices;

	/**
	 * Per-device poll handles, indexed like devices; filled by startCollecting and read through
	 * getObject in onDataReady.
	 */
	DataSet				pollMemory[],pollFlash[];

	Label				lLastPoll;

	Image				imIcon;
	ImageViewer			ivIcon;
	Button				bSingle;
	Button				btnRefresh;

	ViewRunner			viewRunner;

	public MDeviceGeneralView(Frame parent, Collector collector, Device[] devices) {
		super(parent, collector, devices, "General Device stats", "IDH_MDeviceGeneralView");
		// In single mode the title uses the host of the inherited device field; with several
		// devices a fixed title is used.
		if (isMulti())
			setTitle("Device stats : multiple devices");
		else
			setTitle(
				new StringBuffer("Device stats : ")
						.append(((AddressInfo)device.get("AddressInfo")).getHost())
						.toString()
				);
		beginStatsCollection(1, false);
	}

	public boolean needSelect() {
		return (false);
	}

	public void setSelectedObject(Object o) {
	}

	public void startCollecting() {
		startCollecting(false);
	}

	/**
	 * Reads run one after another on the calling thread, so the window shows "(waiting)" cells
	 * until every device has been read.
	 */
	public void startCollecting(boolean refreshMode) {
		show();
		startWaiting("Polling the devices for information");

		// Reallocated on every call, so a refresh drops the previous handles and onDataReady reads
		// only the new ones.
		pollMemory = new DataSet[nDevices];
		pollFlash = new DataSet[nDevices];

		MemoryEntry memEntry;
		FlashEntry flashEntry;

		SystemVersionEntry verEntry = null;
		ConfigEntry configEntry = null;
		MIB2SystemEntry mib2SystemEntry = null;
		UsersEntry usersEntry = null;

		String message = null;
		AddressInfo addInfo = null;

		// A fresh, empty vector keeps onDataReady's size check failing until this loop has added a
		// row for every device.
		vDevices = new Vector();
		String strRow[] = null;

		boolean ok = true;

		for (int d=0; d<nDevices; d++) {

			ok = true;
			// Row cells: 0 config name, 1 host, 3 image version, 4 and 5 memory figures, 6 flash;
			// cell 2 is never set here and keeps "(waiting)".
			strRow = new String[7];

			for (int i=0; i<strRow.length; i++) {
				strRow[i] = "(waiting)";
			}

			Trace.warning(this, new StringBuffer("COLLECT").append("    starting collection at ").append(new Date().toString()).toString());

			verEntry = (SystemVersionEntry)devices[d].get("SystemVersionEntry");
			verEntry.readDevice();
			// The &= chain means that once one read fails, the later reads for this device are
			// skipped and their cells stay "(waiting)".
			ok &= verEntry.getStatus();
			if (ok) {
				strRow[3] = ((LRASSystemVersionString)((ClientObject)verEntry).get("vImage")).toString();
			}

			if (ok) {
				configEntry = (ConfigEntry)devices[d].get("ConfigEntry");
				configEntry.readDevice();
				ok &= configEntry.getStatus();
			}
			if (ok) {
				strRow[0] = ((ClientObject)configEntry).get("confName").toString();
			}

			// The slot table is read and scanned, but only LAN slots are traced; nothing from it
			// reaches the row.
			if (ok) {
				Trace.warning(this, new StringBuffer("SLT")	.append("    creating SlotLineTable at ").append(new Date().toString()).toString());
				SNMPTable table = (SNMPTable)devices[d].get("InternalSlotTable");

				table.readDevice();

				int nSlots = table.size();
				SNMPEntry entry = null;
				for (int s=0; s < nSlots; s++) {
					entry = (SNMPEntry)table.elementAt(s);
					String type = ((ConStringTable)((ClientObject)entry).get("internalSlotType")).lookup();
					if (type.equals("lan")) {
						Trace.warning(this, new StringBuffer("SLT")	.append("  found lan iface at ").append(s).toString());
					}
				}
			}


			// The host is filled whether or not the device reads succeeded.
			strRow[1] = ((AddressInfo)devices[d].get("AddressInfo")).getHost();

			vDevices.addElement(strRow);


			Trace.warning(this, new StringBuffer("COLLECT").append("    Finished at ").append(new Date().toString()).toString());
		}

		// redraw the table only, so the user knows the app is working
		mdevTable.onDataReady(vDevices);
		show();

		// Memory and flash are registered only after the table is drawn, and polling starts once
		// every device is registered.
		for (int d=0; d<nDevices; d++) {
			memEntry = (MemoryEntry)devices[d].get("MemoryEntry");
			flashEntry = (FlashEntry)devices[d].get("FlashEntry");
			pollMemory[d] = collector.collect(this, devices[d], memEntry, 2, 0, true);
			pollFlash[d] = collector.collect(this, devices[d], flashEntry, 2, 0, true);
		}
		collector.startCollecting(this, true);

		stopWaiting();
	}

	/**
	 * Sleeps the calling thread; an interruption or any other exception just ends the wait
	 * silently.
	 */
	public void delay(long delay) {
		try {
			Thread.sleep(delay);
		} catch (Exception e) {}
	}

	public void createControls() {

		viewRunner = new ViewRunner(this, collector, devices);

		lLastPoll = new Label("Waiting for the circuit data poll to come back...  ");
		Font f = new Font("Dialog", Font.PLAIN, 10);
		lLastPoll.setFont(f);

		Panel p = new Panel();
		// mainPanel keeps the outer GridBag panel because p is reused below for the icon and title
		// header.
		Container mainPanel = p;
		p.setLayout(new GridBagLayout());

		bSingle = new Button("Single View...");
		bSingle.addActionListener(this);

		WrappingLabel wlTitle = createTitle();
		// The viewer gets imIcon as it is now; addNotify later replaces its image with the built
		// icon.
		ivIcon = new ImageViewer(imIcon);
		p = new Panel();
		p.setLayout(new FlowLayout(FlowLayout.LEFT));
		p.add(ivIcon); p.add(wlTitle);

		mdevTable = new MDeviceTableGeneral(nDevices);
		mdevTable.addActionListener(this);

		BorderPanel bp = new BorderPanel(true);
		bp.setLayout(new GridBagLayout());

		DialogUtil.constrain(bp, mdevTable, 0,0, 1,1, GridBagConstraints.BOTH, GridBagConstraints.CENTER,
									1.0,1.0, 5,5,5,5);
		DialogUtil.constrain(bp, bSingle, 0,1, 1,1, GridBagConstraints.NONE, GridBagConstraints.EAST,
									0.0,0.0, 5,5,5,5);


		DialogUtil.constrain(mainPanel, p, 0,0, 1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
									1.0,0.0, 5,5,5,5);
		// Grid rows 1 to 3 are empty, so the bordered table panel sits directly under the header.
		DialogUtil.constrain(mainPanel, bp, 0,4, 1,1, GridBagConstraints.BOTH, GridBagConstraints.CENTER,
									1.0,1.0, 0,5,0,5);

		DialogUtil.constrain(mainPanel, lLastPoll, 0,5, 1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST,
									1.0,0.0, 0,10,0,10);

		add("Center", mainPanel);
		pack();
	}

	public void buildButtonRow() {
		btnClose = new Button("Close");
		btnClose.addActionListener(this);

		btnRefresh = new Button("Refresh");
		btnRefresh.addActionListener(this);

		buttonRow.add(btnRefresh);
		buttonRow.add(btnClose);
	}

	public WrappingLabel createTitle() {
		WrappingLabel wl = new WrappingLabel("  General Device Statistics");
		wl.setFont(new Font("Dialog", Font.PLAIN, 10));
		return(wl);
	}

	/**
	 * Both Single View and a list action use the table's selected index directly as an index into
	 * devices.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == bSingle) {
			Trace.warning(this, "Fire Single View!");
			viewRunner.runView(ViewRunner.VIEW_DEVICE, devices[mdevTable.getDevice()]);
		} else if (event.getSource() == btnRefresh) {
			startCollecting(true);
		} else if (event.getSource() instanceof MultiColumnList) {
			viewRunner.runView(ViewRunner.VIEW_DEVICE, devices[mdevTable.getDevice()]);
		} else {
			super.actionPerformed(event);
		}
	}

	public void dialogDismissed(Dialog d) {
		if (d instanceof ProgressBox) {
			Trace.warning(this, "PROGRESS BOX CANCEL!");
		} else {
			Trace.error(this, new StringBuffer("Unknown Dialog Dismiss : ").append(d).toString());
		}
	}

	/**
	 * Results are written into the row arrays held in vDevices, so the table redraw shows them
	 * without rebuilding the vector.
	 */
	public void onDataReady() {
		// don't allow data to be processed unless we are fully up and running
		if (vDevices != null && vDevices.size() >= nDevices) {

			int nMemoryEntries = 0;
			int nFlashEntries = 0;
			MemoryEntry memEntry = null;
			FlashEntry flashEntry = null;

			String strRow[] = null;
			long free,total;
			double percent;
			boolean gotData = true;

			for (int d=0; d<nDevices; d++) {

				memEntry = null;
				flashEntry = null;

				strRow = (String[])vDevices.elementAt(d);
				if (pollMemory[d] != null) {
					memEntry = (MemoryEntry)pollMemory[d].getObject();
				}
				if (pollFlash[d] != null) {
					flashEntry = (FlashEntry)pollFlash[d].getObject();
				}

				// A missing memory entry clears gotData, but a missing flash entry does not;
				// either way the row keeps its earlier cells for this pass.
				if (memEntry == null) {
					Trace.warning(this, "["+d+"] - memEntry is null - data not collected yet!");
					gotData = false;
				} else if (flashEntry == null) {
					Trace.warning(this, "["+d+"] - flashEntry is null - data not collected yet!");
				} else {

					Trace.warning(this, new StringBuffer("REAL data arrived at ").append(new Date().toString()).toString());

					if (!memEntry.getStatus()) {
						Trace.warning(this, new StringBuffer("Problem reading memory stats for device [").append(d).append("]").toString());
						strRow[4] = "(unavailable)";
						strRow[5] = "(unavailable)";
					} else {
						free = ((ConLong)((ClientObject)memEntry).get("memNvFree")).getValue();
						total = ((ConLong)((ClientObject)memEntry).get("memNvTotal")).getValue();
						// The ratio is truncated to an int and then stored as a double, so it
						// prints with ".0". For example, free 300000 and total 1000000 give 30.0,
						// and the cell reads "292k (30.0%)", since 300000/1024 truncates to 292. A
						// zero total makes the division infinite or NaN, which the cast turns into
						// Integer.MAX_VALUE or 0.
						percent = (int)(free/(double)total*100.0);
						strRow[4] = new StringBuffer().append(free/1024).append("k (").append(percent).append("%)").toString();

						free = ((ConLong)((ClientObject)memEntry).get("memFree")).getValue();
						total = ((ConLong)((ClientObject)memEntry).get("memTotal")).getValue();
						percent = (int)(free/(double)total*100.0);
						strRow[5] = new StringBuffer().append(free/1024).append("k (").append(percent).append("%)").toString();
					}

					if (!flashEntry.getStatus()) {
						Trace.warning(this, new StringBuffer("Problem reading flash stats for device [").append(d).append("]").toString());
						strRow[6] = "(unavailable)";
					} else {
						free = ((ConLong)((ClientObject)flashEntry).get("flashAvailable")).getValue();
						total = ((ConLong)((ClientObject)flashEntry).get("flashTotal")).getValue();
						percent = (int)(free/(double)total*100.0);
						strRow[6] = new StringBuffer().append(free/1024).append("k (").append(percent).append("%)").toString();
					}
				}
			}

			// only stamp the poll time once every device has reported memory data
			if (gotData) {
				lLastPoll.setText(new StringBuffer("Last data received at ").append(new Date().toString()).toString());
			}
			mdevTable.onDataReady(vDevices);
		}
	}

	/**
	 * The same physical address string is appended to both vectors.
	 */
	public void addAddress(IfEntry ifEntry, Vector vIPXAddresses, Vector vEthAddresses) {
		String address = ((OctetString)((ClientObject)ifEntry).get("ifPhysAddress")).toString();

		Trace.debug(this, new StringBuffer("ADDING ELEMENT FROM IfENTRY '").append(address).append("'").toString());
		vEthAddresses.addElement(address);
		vIPXAddresses.addElement(address);
	}


	/**
	 * The icon is built only after super.addNotify has run, and it replaces the image ivIcon was
	 * created with.
	 */
	public void addNotify() {
		super.addNotify();

		imIcon = FRIcons.createIcon(this, FRIcons.strFRCIRC32, Color.lightGray);
		ivIcon.setImage(imIcon);
	}

}
