package com.pelberel.nm.frontend.devicemanager;

import java.awt.Image;

import shiva.nm.dialogs.treeview.TreeNodeFolderNoRemove;

/** A TreeNodeFolder that wont remove, even if it has no children.
 */
public class DevicesTreeNode extends TreeNodeFolderNoRemove
{

	/**
	 * Uses one image for both the collapsed and the expanded state.
	 */
	public DevicesTreeNode(String s, Image image, Object o)
	{
		super(s,image,image,o);
	}

	public DevicesTreeNode(String s, Image collapsed,Image expanded, Object o)
	{
		super(s,collapsed,expanded,o);
	}
    
    public DevicesTreeNode(String name, Object o)
    {
        super(name,o);
    }

}
