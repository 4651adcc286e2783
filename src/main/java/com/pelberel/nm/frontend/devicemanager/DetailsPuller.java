/*
 * Tells a DetailsListener when a device's details are ready. Multi and file devices are reported
 * at once from the constructor, and the rest register for timer ticks. Each tick looks for an open
 * SNMP session and read DeviceInfo, and on success or when attempts run out the puller unregisters
 * and drops its references.
 */
package com.pelberel.nm.frontend.devicemanager;

import com.pelberel.tools.TimerEvent;
import com.pelberel.tools.TimerListener;
import com.pelberel.tools.TimerManager;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.ClientSnmpSession;
import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.MultiDevice;

/**
 * <p>Title: DetailsPuller</p>
 * <p>Description: DetailsPuller waits on timer events for device details to arrive.</p>
 */

public class DetailsPuller implements TimerListener {

    DetailsListener detailsListener;
    Device device;
    /**
     * Post-decrement with <= 0 means 5 gives six ticks of checking, giving up on the sixth.
     */
    int count = 5;

    public DetailsPuller(DetailsListener detailsListener, Device device) {
        this.detailsListener = detailsListener;
        this.device = device;

        if (device instanceof MultiDevice) {
            detailsListener.detailsArrived(this);
        } else if (device instanceof FileDevice) {
            detailsListener.detailsArrived(this);
        } else {
            TimerManager.addTimerListener(this);
        }
    }

    public DetailsPuller(DetailsListener detailsListener, Device device, int maxAttempts) {
        this(detailsListener, device);
        // Set after the delegated constructor, so it only affects timer-driven devices.
        count = maxAttempts;
    }

    @Override
    public void processTimerEvent(TimerEvent event) {
        ClientSnmpSession clientSNMPSession = (ClientSnmpSession) (Object) device.get("ClientSnmpSession");

        if (clientSNMPSession != null && clientSNMPSession.hasSession()) {
            DeviceInfo di = (DeviceInfo)device.get("DeviceInfo");
            // Missing DeviceInfo counts as ready, the same as a set read flag.
            if (di == null || di.getReadFlag()) {
                detailsListener.detailsArrived(this);
                TimerManager.removeTimerListener(this);
                detailsListener = null;
                device = null;
                return;
            }
        }

        if (count-- <= 0) {
            TimerManager.removeTimerListener(this);
            detailsListener = null;
            device = null;
            return;
        }
    }
}
