package com.pelberel.nm.rasmon.core;

import com.pelberel.nm.util.DeviceLoader;
import com.pelberel.resources.manager.ResUtil;

import java.applet.Applet;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.utilities.Trace;

/**
 * RASMonitor
 *
 * RASMon main entry point, this class implements the main() method who's
 * sole purpose it is to at least instantiate a RASMonMiniframe.
 *
 */
public class RASMonitor extends Applet
{
    static final int ifIndex = 81;
    static final int cIndex = 100;


    public static void main(String[] argv)
    {
        // Bundles are registered before ResUtil.get() reads the image path on the next line.
        ResUtil.registerBundle("com.pelberel.nm.rasmon.RASMonResources");
        ResUtil.registerBundle("com.pelberel.nm.frontend.NetManagerBundle");
        DialogUtil.setImageDirectory(ResUtil.get("IDR_GIFS_PATH"));

        try {

            Trace.warning("creating uiFrame");
            Device device = DeviceLoader.newDevice("4p5p7", argv.length > 0 ? argv[0] : "127.0.0.1", "");
            Device[] devs = new Device[1];
            devs[0] = device;
            RASMonMiniframe uiFrame = new RASMonMiniframe("RASMonitor", new RASMonClient() {
			// we'll receive this when the frame is dismissing...
			public void frameDismissed(RASMonMiniframe frame) {
			    // Dismissing the frame ends the whole process.
			    System.exit(0);
			}
		    }, devs, "com.pelberel.nm.rasmon.ipxroute.IPXRouteMDP");


            Trace.debug("showing uiFrame");

            uiFrame.show();
	    uiFrame.setVisible(true);

        } catch (Exception e) {

            // Any failure while the device or frame is built is logged here, and main returns
            // without a frame.
            Trace.error("exception creating uiFrame!");
            e.printStackTrace();
        }
    }
}
