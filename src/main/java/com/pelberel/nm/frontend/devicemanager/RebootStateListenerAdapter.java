/*
 * Reacts to the end of a device reboot by tidying the device tree, selection and wizard state of a
 * DeviceManager. Navigation is disabled when the adapter is built and re-enabled, together with
 * unlocking the device's RebootSystem, when the device state is reached. An object-level cancel
 * arriving first through the other stateReached sets a flag that changes how a later cancelled
 * device event is treated.
 */
package com.pelberel.nm.frontend.devicemanager;

import com.pelberel.util.ObjectStateListener;

import java.awt.Frame;

import shiva.nm.clientaction.RebootSystem;
import shiva.nm.clientstats.StateListener;
import shiva.nm.device.Device;

class RebootStateListenerAdapter
    implements StateListener, ObjectStateListener
{

    RebootStateListenerAdapter(DeviceManager devicemanager)
    {
        // The one-argument form is for non-wizard use, while the two-argument form below marks
        // wizard use.
        this(devicemanager, false, false);
    }

    RebootStateListenerAdapter(DeviceManager devicemanager, boolean toCloseWizard)
    {
        this(devicemanager, true, toCloseWizard);
    }

    RebootStateListenerAdapter(DeviceManager devicemanager, boolean isForWizard, boolean toCloseWizard)
    {
        _isCancelled = false;
        deviceManager = devicemanager;
        this.isForWizard = isForWizard;
        this.toCloseWizard = toCloseWizard;
        devicemanager.getInterfaceManager().getSplitterView().getNavigationView().setEnabled(false);
    }

    public void stateReached(Device device, boolean cancelled)
    {
        try
        {
            if(!cancelled)
            {
                if(device != null)
                {
                    deviceManager.getDeviceTreeView().resetDevices(device);
                    // Only the currently selected device is redisplayed, and not when the wizard
                    // is about to close.
                    if(device == deviceManager.selectedDevices)
                    {
                        deviceManager.selectedDevices = null;
                        if(!toCloseWizard)
                            deviceManager.showDevice(isForWizard, toCloseWizard);
                    }
                } else
                {
                    deviceManager.selectedDevices = null;
                    deviceManager.setActiveDevice(null);
                }
            } else
            if(_isCancelled)
            {
                // The condition reads as (empty device view and not a wizard) or closing the
                // wizard; either case resets the tree and clears the active device.
                if(deviceManager.getInterfaceManager().getSplitterView().getDeviceView().isEmptyActive() && !isForWizard || toCloseWizard)
                {
                    deviceManager.getDeviceTreeView().resetDevices(device);
                    deviceManager.selectedDevices = null;
                    deviceManager.setActiveDevice(null);
                }
                deviceManager.getInterfaceManager().getStatusbar().setWait(false);
            } else
            {
                // Cancelled without a prior object cancel: selection and wait state are cleared,
                // and the wizard is closed unless it is already set to close.
                deviceManager.selectedDevices = null;
                deviceManager.setActiveDevice(null);
                deviceManager.getInterfaceManager().getStatusbar().setWait(false);
                if(isForWizard && !toCloseWizard)
                    deviceManager.closeWizard();
            }
        }
        finally
        {
            // always re-enable navigation and release the reboot lock
            deviceManager.getInterfaceManager().getSplitterView().getNavigationView().setEnabled(true);
            // The reboot lock is released only when a device is given and it holds a RebootSystem
            // entry.
            if(device != null)
            {
                RebootSystem rebootsystem = (RebootSystem)device.get("RebootSystem");
                if(rebootsystem != null)
                    rebootsystem.setLocked(false);
            }
        }
    }

    public Frame getFrame()
    {
        return deviceManager.getFrame();
    }

    public void stateReached(Object source, boolean cancelled)
    {
        // Only records the cancel; the later device event decides what to reset.
        _isCancelled = true;
    }

    DeviceManager deviceManager;
    private boolean isForWizard;
    private boolean toCloseWizard;
    private boolean _isCancelled;
}
