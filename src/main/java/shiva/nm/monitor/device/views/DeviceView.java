/*
 * Shows general and memory statistics for one device in a tabbed dialog. startCollecting reads the
 * version, config, MIB-II system, users and IP address entries once, in a fixed order that stops
 * at the first failed read, and fills the General tab. It then registers memory, flash and times
 * data sets with the collector. Each onDataReady call refreshes both tabs from the fields kept by
 * the one-time read plus the latest polled data. The Refresh button reruns the whole of
 * startCollecting.
 */
package shiva.nm.monitor.device.views;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Vector;

import jclass.bwt.JCTabManager;
import shiva.nm.clientstats.ConfigEntry;
import shiva.nm.clientstats.FlashEntry;
import shiva.nm.clientstats.IPAddressTable;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.clientstats.MIB2SystemEntry;
import shiva.nm.clientstats.MemoryEntry;
import shiva.nm.clientstats.SystemVersionEntry;
import shiva.nm.clientstats.TimesEntry;
import shiva.nm.clientstats.UsersEntry;
import shiva.nm.core.SNMPEntry;
import shiva.nm.core.SNMPTable;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ProgressBox;
import shiva.nm.monitor.Collector;
import shiva.nm.monitor.DataSet;
import shiva.nm.monitor.FRIcons;
import shiva.nm.monitor.View;
import shiva.nm.monitor.device.subviews.DeviceGeneralSubview2;
import shiva.nm.monitor.device.subviews.DeviceMemorySubview;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.OctetString;
import shiva.nm.utilities.Trace;

import symantec.itools.multimedia.ImageViewer;

public class DeviceView extends View {
    DataSet pollMemory, pollFlash, pollTimes;
    IPAddressTable ipAddressTable;
    SystemVersionEntry verEntry;
	MIB2SystemEntry mib2SystemEntry;
	MemoryEntry memEntry;
	UsersEntry usersEntry;
	ConfigEntry configEntry;
	
	Vector pollIFs;

    DeviceGeneralSubview2 devGenSV;
    DeviceMemorySubview devMemSV;
    Label lLastPoll;
	
	boolean ifTableWaiting;
	Image imIcon;
	ImageViewer ivIcon;
	Button btnRefresh;
	
	public DeviceView(Frame parent, Collector collector, Device device) {
		super(parent, collector, device, "Device stats", "IDH_DeviceView");
		setTitle("Device stats : " + ((AddressInfo)device.get("AddressInfo")).getHost());
		beginStatsCollection(1, false);
    	}

    
    public boolean needSelect() { return false; }
    public void setSelectedObject(Object selectedObject) { }

	
    public void startCollecting(){
		// ok carries the result of each read; once one fails, every later read in the chain is
		// skipped and its field stays null, which is why all five fields are cleared first so a
		// Refresh never mixes old and new values.
		boolean ok = true;
		show(); // Dialog is shown before polling
		startWaiting("Polling the device for information");
		
		ipAddressTable = null;
		verEntry = null;
		mib2SystemEntry = null;
		configEntry = null;
		usersEntry = null;
		
		Trace.warning(this, "COLLECT    starting collection at " + (new Date()).toString());
		
		verEntry = (SystemVersionEntry) device.get("SystemVersionEntry");
		verEntry.readDevice();
		// ok starts true, so the &= leaves it equal to the version entry's status; a false status
		// here skips every read below and leaves config, system, users and addresses null.
		ok &= verEntry.getStatus();
		
		if (ok) {
			configEntry = (ConfigEntry) device.get("ConfigEntry");
			configEntry.readDevice();
			ok = configEntry.getStatus();
		}
		if (ok) {
			mib2SystemEntry = (MIB2SystemEntry) device.get("MIB2SystemEntry");
			mib2SystemEntry.readDevice();
			ok = mib2SystemEntry.getStatus();
		}
		if (ok) {
			usersEntry = (UsersEntry) device.get("UsersEntry");
			usersEntry.readDevice();
			ok = usersEntry.getStatus();
		}	
		if (ok) {
			ipAddressTable = (IPAddressTable) device.get("IPAddressTable");
			ipAddressTable.readDevice();
			ok = ipAddressTable.getStatus();
			}
			
		// The slot table is read only to trace each slot whose internalSlotType looks up as "lan";
		// nothing from it reaches the subviews.
		if (ok) {
			Trace.warning(this, "SLT    creating SlotLineTable at " + (new Date()).toString());
			SNMPTable st = (SNMPTable)device.get("InternalSlotTable");
			st.readDevice();
			int nSlots = st.size();
			
         	ConStringTable type;
         	SNMPEntry entry = null;
         	for (int s=0;s<nSlots; s++) {
  		 		entry = (SNMPEntry)st.elementAt(s);
	 	    	type = (ConStringTable)entry.get("internalSlotType");
	 	    	if (type.lookup().equals("lan"))
	 	    		Trace.warning(this, "SLT  found lan iface at " + s);
			}
		}
		
		Trace.warning(this, "COLLECT    Finished at " + (new Date()).toString());
		show();
		// The General tab is filled once here without address lists or times entry; onDataReady
		// supplies the times entry on each later poll.
		devGenSV.onDataReady(ipAddressTable, null, null, null, null,  configEntry, verEntry, mib2SystemEntry, usersEntry);
		
		MemoryEntry memEntry	= (MemoryEntry) device.get("MemoryEntry");
		FlashEntry flashEntry	= (FlashEntry) device.get("FlashEntry");
		TimesEntry timesEntry 	= (TimesEntry) device.get("TimesEntry");
	
    	// The success flag of the one-time reads is forwarded as the last argument of every
    	// collect call.
    	pollMemory = collector.collect(this,device,memEntry,1,0,ok);
		pollFlash = collector.collect(this,device, flashEntry,1,0,ok);
		pollTimes = collector.collect(this, device, timesEntry ,2,0,ok);
		collector.startCollecting(this,true);
		stopWaiting();
	}

 
    /**
     * Sleeps for the given milliseconds; an interrupt or any other exception ends the wait early
     * without being reported.
     */
    public void delay(long delay) {
        try { Thread.sleep(delay); } catch (Exception e) { }
        }

    public void createControls() {
        lLastPoll = new Label("Waiting for the circuit data poll to come back...  ");
        Font f = new Font("Dialog", Font.PLAIN, 10);
        lLastPoll.setFont(f);

        Panel mainPanel = new Panel();
        mainPanel.setLayout(new GridBagLayout());

		devGenSV = new DeviceGeneralSubview2();        
		devMemSV = new DeviceMemorySubview();

		
		// The two tabs share the dialog, with the title panel above them and the status label
		// below.
		JCTabManager tabPanel = new JCTabManager();
		tabPanel.addPage("General", devGenSV);
		tabPanel.addPage("Memory stats", devMemSV);
		
		WrappingLabel wlTitle = createTitle();
		ivIcon = new ImageViewer(imIcon);
		Panel pTitle = new Panel();
		pTitle.setLayout(new FlowLayout(FlowLayout.LEFT));
		pTitle.add(ivIcon);
		pTitle.add(wlTitle);
		
		/* build main panel */
		DialogUtil.constrain(mainPanel, pTitle, 
			 0,  0, 1, 1, GridBagConstraints.HORIZONTAL,
			 GridBagConstraints.WEST, 1,0d, 5, 5,5,5);

		DialogUtil.constrain(mainPanel, tabPanel,
	 		 0, 2, 1, 1, GridBagConstraints.BOTH,
   			 GridBagConstraints.CENTER, 1.0d, 1.0d, 10, 10, 0, 10);
     
     	DialogUtil.constrain(mainPanel, lLastPoll, 
             0, 3, 1, 1, GridBagConstraints.HORIZONTAL,
             GridBagConstraints.EAST, 1.0d, 0d, 0, 10, 0, 10);

        add("Center", mainPanel);
        pack();
        }

	public void buildButtonRow () {
		super.btnClose	= new Button("Close");
		// Close, Settings and Refresh all report to this view's actionPerformed, which handles
		// only Refresh and passes the rest to the base class.
		super.btnClose.addActionListener(this);
        super.btnProperties   = new Button("Settings");
        super.btnProperties.addActionListener(this);
        btnRefresh = new Button("Refresh");
        btnRefresh.addActionListener(this);
        
        buttonRow.add( btnProperties );
        buttonRow.add( btnRefresh);
		buttonRow.add( btnClose );
		}

	public WrappingLabel createTitle() {
		WrappingLabel wl = new WrappingLabel("  General Device Statistics");
		Font f = new Font("Dialog", Font.PLAIN, 10);
		wl.setFont(f);
		return  wl;
		}

	
    public void dialogDismissed(Dialog d) {
        // Dismissing a progress box is only traced; no read or collection in progress is undone.
        if (d instanceof ProgressBox) {
                Trace.warning(this, "PROGRESS BOX CANCEL!");
            } else
                Trace.error(this, "Unknown Dialog Dismiss : " + d);
        }

	public void actionPerformed(ActionEvent e) {
             if (e.getSource() == btnRefresh) {
                // Refresh rereads all entries and registers new data sets, replacing pollMemory,
                // pollFlash and pollTimes.
                startCollecting();
             } else
                super.actionPerformed(e);
        }

	

    public void onDataReady () {
		Vector vIPXAddresses = new Vector();
		Vector vEthAddresses = new Vector();
		// The poll fields stay null until startCollecting has registered all three, so early calls
		// do nothing.
		if (pollTimes == null || pollMemory == null || pollFlash == null)
			return; 			// not collected yet.
		TimesEntry timesEntry = (TimesEntry) pollTimes.getObject();
		// Data is shown when the times read succeeded or either set has rows: a failed times read
		// with 3 memory rows still updates the view, but a failed times read with both sets empty
		// leaves the label and tabs unchanged.
		boolean ok = (timesEntry != null && timesEntry.getStatus());
		ok |= pollMemory.size() > 0 || pollFlash.size() > 0;

		if (!ok) return;

		lLastPoll.setText("Last data received at "+(new Date()).toString());
		// The two address vectors passed here are always empty, since this method never fills
		// them.
		devGenSV.onDataReady(ipAddressTable, vIPXAddresses, vEthAddresses, null, timesEntry, configEntry, verEntry, mib2SystemEntry, usersEntry);
		devMemSV.onDataReady(pollMemory, pollFlash);
    	}
	
	/**
	 * Appends the interface's physical address as a string to both lists, so the IPX and Ethernet
	 * lists receive the same value.
	 */
	public void addAddress(IfEntry ifEntry, Vector vIPXAddresses, Vector vEthAddresses) {
		String address = new String (((OctetString) ifEntry.get("ifPhysAddress")).toString()); 
		Trace.debug(this, "ADDING ELEMENT FROM IfENTRY '" + address + "'");
		vEthAddresses.addElement(address);
		vIPXAddresses.addElement(address);
		return;
		}
	
	/**
	 * The icon is created after the native peer exists; ivIcon must already be built, and setImage
	 * replaces whatever image it was constructed with.
	 */
	public void addNotify() {
		super.addNotify();
		
		imIcon = FRIcons.createIcon(this, FRIcons.strFRCIRC32, Color.lightGray);
		ivIcon.setImage(imIcon);
		}
   	}
