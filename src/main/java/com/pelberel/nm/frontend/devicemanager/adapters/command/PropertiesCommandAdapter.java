/*
 * Shows a properties message box when exactly one tree node is selected. For a folder it counts
 * the nodes returned by enumerateNodes, splitting them into folders and other items. It then
 * builds three lines: the folder kind, the folder count and the item count. Any other node shows
 * its own properties text.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.PropertiesCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.resources.manager.ResUtil;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.dialogs.treeview.TreeNodeFolder;

public class PropertiesCommandAdapter implements PropertiesCommandIF
{
	DeviceManager deviceManager;

	public PropertiesCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canProperties()
	{
		if (deviceManager.getDeviceTreeView() == null)
			return false;
		// The view is cast to the generic TreeView to reach getSelectedNodes; a null vector or a
		// selection of zero or several nodes disables the command.
		Vector v = ((shiva.nm.dialogs.treeview.TreeView)deviceManager.getDeviceTreeView()).getSelectedNodes();
		return ((v != null) && (v.size() == 1));
	}
	public boolean properties()
	{
		Vector v = ((shiva.nm.dialogs.treeview.TreeView)deviceManager.getDeviceTreeView()).getSelectedNodes();
		if ((v != null) && (v.size() == 1))
		{
			shiva.nm.dialogs.treeview.TreeNode node = (shiva.nm.dialogs.treeview.TreeNode)v.firstElement();
			if (node instanceof TreeNodeFolder)
			{
				int numFolders = 0;
				int numItems = 0;
				Enumeration e = deviceManager.getDeviceTreeView().enumerateNodes((TreeNodeFolder)node);
				// Each enumerated node counts once, folders in numFolders and everything else in
				// numItems; for example two subfolders and three devices give 2 and 3.
				while (e.hasMoreElements())
					if (e.nextElement() instanceof TreeNodeFolder)
						numFolders++;
					else
						numItems++;
				String displayString = new String();
				String lookupNodeType = null;
				// The branches are tested in order and the first match wins. The top node is
				// checked first, then the devices, files and bin branches. A node on none of them
				// leaves lookupNodeType null.
				if (node == deviceManager.getDeviceTreeView().getTopTreeNode()) //Top
				{
					lookupNodeType = "IDS_PROPERTIESTOPFOLDER"; 
				}
				else if ((node == deviceManager.getDeviceTreeView().getDevicesTreeNode()) ||
						  deviceManager.getDeviceTreeView().getDevicesTreeNode().isOnBranch(node))
				{
					lookupNodeType = "IDS_PROPERTIESDEVICEFOLDER";  
				}
				else if ((node == deviceManager.getDeviceTreeView().getFilesTreeNode()) ||
						  deviceManager.getDeviceTreeView().getFilesTreeNode().isOnBranch(node))
				{
					lookupNodeType = "IDS_PROPERTIESFILEDEVICEFOLDER"; 
				}
				else if ((node == deviceManager.getDeviceTreeView().getBinTreeNode()) ||
						  deviceManager.getDeviceTreeView().getBinTreeNode().isOnBranch(node))
				{
					lookupNodeType = "IDS_PROPERTIESBINFOLDER";  
				}
				// Each line is a localized template filled with one value: the node name, then
				// each count as a decimal string.
				displayString += (ResUtil.get(lookupNodeType, node.getName()) + "\n");
				displayString += (ResUtil.get("IDS_PROPERTIESNUMFOLDERS", Integer.toString(numFolders)) + "\n");
				displayString += (ResUtil.get("IDS_PROPERTIESNUMITEMS", Integer.toString(numItems)) + "\n");
				deviceManager.getNetManager().MessageBox(displayString, 
													 ResUtil.get("IDS_Properties"), 
													 1);
				return true;
			}
			
			deviceManager.getNetManager().MessageBox(node.getProperties(), 
											 		ResUtil.get("IDS_Properties"), 
											 		1);
			// Both branches return true, so false means the selection was not exactly one node.
			return true;
		}
		return false;
	}
}
