/*
 * Shows memory and flash statistics for one device in a dialog. The constructor titles the dialog
 * with the device's host address and begins stats collection. startCollecting registers one data
 * set each for the device's MemoryEntry and FlashEntry with the shared collector, shows the dialog
 * and starts the collector. Each onDataReady call stamps the arrival time in the footer label and
 * hands both data sets to the memory subview. createControls must therefore have built that
 * subview and label before any data arrives.
 */
package shiva.nm.monitor.device.views;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Date;

import shiva.nm.clientstats.FlashEntry;
import shiva.nm.clientstats.MemoryEntry;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.Collector;
import shiva.nm.monitor.DataSet;
import shiva.nm.monitor.View;
import shiva.nm.monitor.device.subviews.DeviceMemorySubview;
import shiva.nm.utilities.Trace;

public class DeviceMemoryView extends View {
    DataSet pollMemory, pollFlash;
    DeviceMemorySubview devMemSV;
    Label lLastPoll;
	Device device;

	
	public DeviceMemoryView(Frame parent, Collector collector, Device device) {
		super(parent,collector, device, "Device Memory stats: " + ((AddressInfo)device.get("AddressInfo")).getHost(),"IDH_DeviceMemoryView");
		// The device is kept here because startCollecting looks up its memory and flash entries
		// from it.
		this.device = device;
		beginStatsCollection(1, false);
    }

    public boolean needSelect() { return false; }
    public void setSelectedObject(Object selectedObject) { }

    public void startCollecting(){
		MemoryEntry memEntry	= (MemoryEntry) device.get("MemoryEntry");
		FlashEntry flashEntry	= (FlashEntry) device.get("FlashEntry");
	
    	// Both collect calls use identical arguments, so memory and flash are polled alike and the
    	// subview always gets the pair together.
    	pollMemory = collector.collect(this,device,memEntry,1,0,true);
		pollFlash = collector.collect(this,device,flashEntry,1,0,true);
		show();
		collector.startCollecting(this,true);
    }

	
    public void createControls() {
        lLastPoll = new Label("Waiting for the circuit data poll to come back...  ");
        Font f = new Font("Dialog", Font.PLAIN, 10);
        lLastPoll.setFont(f);

        Panel mainPanel = new Panel();
        mainPanel.setLayout(new GridBagLayout());

		devMemSV = new DeviceMemorySubview();

        /* build main panel */
        DialogUtil.constrain(mainPanel, devMemSV,
            0, 1, 2, 1, GridBagConstraints.BOTH,
            GridBagConstraints.CENTER, 1.0, 1.0, 10, 10, 0, 10);

        // The status label sits in the row below the subview and stretches horizontally only,
        // keeping its natural height.
        DialogUtil.constrain(mainPanel, lLastPoll,
            0, 2, 2, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.EAST, 1.0, 0.0, 0, 10, 0, 10);

        add("Center", mainPanel);
        pack();
        }

	public void buildButtonRow () {
		super.btnClose	= new Button("Close");
		buttonRow.add( btnClose );
		}

    /**
     * Only the base class's selector dialog leads to a new selection; any other dismissed dialog
     * is just logged as an error.
     */
    public void dialogDismissed(Dialog d) {
        if (d == selector) {
                select();
            } else
                Trace.error(this, "Unknown Dialog Dismiss : " + d);
        }

    public void onDataReady () {
		
		stopWaiting();
		
		// The text is the local wall-clock time when the data arrived, not a time reported by the
		// device.
		lLastPoll.setText("last update received at "+(new Date()).toString());
		devMemSV.onDataReady(pollMemory, pollFlash);
		}

	}
