/*
 * Opens a modal new-file dialog and adds the file device it yields to the device tree. New wraps a
 * NewFileHolder panel in an OCHDialog and registers this adapter as its DialogClient.
 * dialogDismissed then clears the launch flag, ignores cancelled or foreign dialogs and passes the
 * holder to handleNewFile.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.files.NewCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.frontend.dialogs.newfile.NewFileHolder;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;

import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.OCHDialog;

public class NewCommandAdapter implements NewCommandIF, DialogClient
{
	/**
	 * True until dialogDismissed runs; while it is true, New opens no second dialog.
	 */
	boolean newLaunched = false;
	DeviceManager deviceManager;

	public NewCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public void dialogDismissed(Dialog d)
	{
		newLaunched = false;
		
		// The flag is cleared before this test, so cancelling still lets New open a new dialog
		// next time.
		if ((d==null) || !(d instanceof OCHDialog) || ((OCHDialog)d).wasCancelled())
			return;
		
		Container mainPanel = ((OCHDialog)d).getMyPanel();
		if (mainPanel instanceof NewFileHolder)
		{
			handleNewFile ((NewFileHolder)mainPanel);
		}
	}
	public boolean canNew()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().canNew();
	}
	public boolean New()
	{
		if (!newLaunched)
		{
			NewFileHolder holder = new NewFileHolder();
			Frame frame = DialogUtil.getFrame(deviceManager.getNetManager());
			OCHDialog d = new OCHDialog(frame, this, holder, ResUtil.get("IDS_NEWFILE"), true);
			// set before the modal dialog shows: dialogDismissed clears it while setVisible waits
			newLaunched = true;
			d.setVisible(true);
		}
		
		// Returns true even when a dialog was already open and nothing new was shown.
		return true;
	}
	private void handleNewFile(NewFileHolder holder)
	{
		IPFileDevice device = holder.getFileDevice();
		if (device != null)
		{
			// The second argument is true only when no device is active; a false result is
			// reported as the file (directory plus name) already being in the folder.
			if (!deviceManager.getDeviceTreeView().addDevice(device, !deviceManager.hasActiveDevices()))
			{
				String filename = holder.getDirectory() + holder.getFileName(); 
				MessageBox.DoModal(deviceManager.getNetManager(), 
								   ResUtil.get("IDP_FILEALREADYINFOLDER", filename), 
								   ResUtil.get("IDS_Error"), 8193 );
			}
			// Runs whether or not the add succeeded.
			deviceManager.getDeviceTreeView().keepDeviceSelectionOnly();
			deviceManager.getDeviceTreeView().repaint();
		}
	}
}
