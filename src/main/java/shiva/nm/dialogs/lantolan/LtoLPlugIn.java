/*
 * Plugs the LAN-to-LAN dialog into BasePlugin: it names the resource bundle, takes the title, icon
 * image and icon label from that bundle's keys, and builds a LanToLanLaunchTab from the client
 * data.
 */
package shiva.nm.dialogs.lantolan;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class LtoLPlugIn extends BasePlugin {

	@Override
	protected String getBundleName() {
		return "shiva.nm.resources.LanToLanBundle";
	}//getBundleName

	@Override
	protected String getDialogTitle() {
		return ResUtil.get("IDS_LanToLanLabel");
	}//getDialogTitle

	@Override
	protected TabDialogPanel createPanel(Object clientData) {
		// The client data must be a Device; anything else makes this cast throw
		// ClassCastException.
		return new LanToLanLaunchTab((Device) clientData);
	}//createPanel

	@Override
	protected Dimension getDialogSize() {
		return null;
	}//getDialogSize

	@Override
	protected String getIconImage() {
		return ResUtil.get("IDR_LANTOLAN32");
	}//getIconImage

	@Override
	protected String getIconString() {
		return ResUtil.get("IDS_LanToLanLabel");
	}//getIconString

}//LtoLPlugIn
