package shiva.nm.monitor;

import java.util.StringTokenizer;

import shiva.nm.device.Device;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.device.VPAC5p5Device;
import shiva.nm.utilities.Trace;

/**
 * The frame relay statistics monitor (an applet): the devices come from
 * its parameters, devices=a,b (addresses), passwords=p,&lt;NONE&gt; (one a
 * device, &lt;NONE&gt; for none) and devicetype=n (22 or 23 for the
 * access switch, 32 for the VPAC; the first value holds for every
 * device).  It shows the frame relay views only.
 */
public class FRMonitor extends Monitor {

	public void init() {
		devices = readDevices(getParameter("devicetype"), getParameter("devices"), getParameter("passwords"));
		nDevices = devices.length;
		collector = new Collector();
		createControls();
	}

	/** The devices the parameters name. */
	public static Device[] readDevices(String deviceType, String addresses, String passwords) {
		int type = 22;
		if (deviceType != null) {
			StringTokenizer t = new StringTokenizer(deviceType, ",");
			if (t.hasMoreTokens())
				type = Integer.parseInt(t.nextToken().trim());
		}
		StringTokenizer a = new StringTokenizer(addresses == null ? "" : addresses, ",");
		StringTokenizer p = new StringTokenizer(passwords == null ? "" : passwords, ",");
		Device[] ds = new Device[a.countTokens()];
		for (int i = 0; i < ds.length; i++) {
			String addr = a.nextToken().trim();
			String pw = p.hasMoreTokens() ? p.nextToken().trim() : "";
			if (pw.equals("<NONE>"))
				pw = "";
			if (type == 32)
				ds[i] = new VPAC5p5Device(addr, pw);
			else
				ds[i] = new LRAS5p2Device(addr, pw);
			Trace.debug("FRMonitor: device " + addr + " type " + type);
		}
		return ds;
	}

	public MonitorDialogPanel createMonitorPanel(Collector col, Device[] ds) {
		return new FRMonitorDialogPanel(col, ds);
	}
}
