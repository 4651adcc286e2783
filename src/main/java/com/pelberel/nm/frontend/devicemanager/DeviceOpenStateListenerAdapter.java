/*
 * Connects device selection with device opening for the device manager. propertyChange reacts to a
 * "device.selection" event: it highlights the chosen devices in the tree, takes the manager's open
 * lock, turns on the wait state and asks the manager to show the device. The outcome of opening
 * then arrives in stateReached. On failure, stateReached clears the selection, drops the wait
 * state and releases the lock. On success, it records the device and starts it, using the wizard
 * overload when the adapter was built with the two-argument constructor.
 */
package com.pelberel.nm.frontend.devicemanager;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import shiva.nm.clientstats.StateListener;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.utils.DialogUtil;

/** Used in the DeviceManager to listen for the opening of a Device. It acts as a
StateListener signalling success or failure of the opening, and as a property change
listener for device selection.
*/
class DeviceOpenStateListenerAdapter implements StateListener, PropertyChangeListener
{
	DeviceManager deviceManager;


    /**
     * Only the wizard constructor sets these flags. They choose which startDevice overload
     * stateReached calls, and toNewWizard is passed through to it.
     */
    private boolean isForWizard = false;
    private boolean toNewWizard = false;


	DeviceOpenStateListenerAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}


    DeviceOpenStateListenerAdapter(DeviceManager deviceManager, boolean toNewWizard)
    {
        this.deviceManager = deviceManager;
        
        isForWizard = true;
        this.toNewWizard = toNewWizard;
    }
    
    
	public void stateReached(Device device, boolean failed)
	{
    	// A null device is treated the same as a failed open, so everything propertyChange set up
    	// (selection, status bar wait, open lock, wait state) is undone here.
    	if (failed || device == null)
        {
			deviceManager.selectedDevices = null;
        	deviceManager.setActiveDevice(null);
            deviceManager.getInterfaceManager().getStatusbar().setWait(false);
            deviceManager.releaseOpenLock();
			DialogUtil.waitOff(deviceManager.getNetManager());
        }
        else
        {            
			DialogUtil.waitOn(deviceManager.getNetManager());            
			deviceManager.selectedDevices = device;

            if (isForWizard)
            {
                deviceManager.startDevice(device,toNewWizard);
            }
            else
            {
            	deviceManager.startDevice(device);
            }
        }        
    }

	public Frame getFrame()
    {
        return deviceManager.getFrame();
    }
    

	public void propertyChange(PropertyChangeEvent evt)
    {
        if ("device.selection".equals(evt.getPropertyName()))
        {
            DeviceTreeView tv = deviceManager.getDeviceTreeView();

            Device dev = (Device)evt.getNewValue();
            Device[] devices =null;
            // A MultiDevice is expanded into its member list so that each member gets highlighted.
            // Any other value, including null, becomes a one-element array.
            if (dev instanceof MultiDevice)
            {
                Vector vDevices = ((MultiDevice)dev).getDeviceList();
                
                devices = new Device[vDevices.size()];
                
                vDevices.copyInto(devices);
            }
            else
            {
                devices = new Device[1];
                
                devices[0] = dev;
            }

            // "public" is passed as the default for the CommunityName preference entry.
            String community = deviceManager.getNetManager().getPreferences().getEntry("CommunityName","public");

            tv.highlightDevices(devices,community);
            
            deviceManager.setOpenLock();
            DialogUtil.waitOn(deviceManager.getNetManager());
            deviceManager.getInterfaceManager().getStatusbar().setWait(true);
            deviceManager.selectedDevices = (Device)evt.getNewValue();
            deviceManager.showDevice();
        }
    }
}
