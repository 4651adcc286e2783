/*
 * Frame relay monitor applet: before handing over to FRMonitor.init it sizes its enclosing frame
 * to 330 by 350, titles it and registers three resource bundles, so lookups made during the
 * inherited setup can find their strings.
 */
package shiva.nm.monitor;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Frame;
import java.awt.event.ActionListener;

import shiva.nm.dialogs.utils.DialogUtil;

public class FRMonitorSNMU extends FRMonitor implements ActionListener {

	public void init() {
		// size frame appropriatly
		Frame fr = DialogUtil.getFrame(this);
		fr.resize(330, 350);
		fr.setTitle("Frame Relay Statistics");

		// set up resources
		ResUtil.registerBundle("shiva.nm.resources.AllCoreBundle");
		ResUtil.registerBundle("shiva.nm.monitor.MonitorResources");
		ResUtil.registerBundle("com.pelberel.nm.rasmon.RASMonResources");

		super.init();
	}

}
