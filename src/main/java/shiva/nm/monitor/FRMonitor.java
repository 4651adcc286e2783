package shiva.nm.monitor;

import shiva.nm.device.Device;

/**
 * The frame relay statistics monitor (an applet): the devices come from the
 * parameters Monitor reads.  It shows the frame relay views only.
 */
public class FRMonitor extends Monitor {

	public MonitorDialogPanel createMonitorPanel(Collector col, Device[] ds) {
		return new FRMonitorDialogPanel(col, ds);
	}
}
