/*
 * Tree leaf for a device whose tagalong is a DeviceDescriptor; getProperties returns that
 * descriptor's properties, or null when the tagalong is absent or another type.
 */
package com.pelberel.nm.frontend.devicemanager;

import java.awt.Image;

import shiva.nm.dialogs.treeview.TreeNodeItem;

public class TreeNodeItemDevice extends TreeNodeItem
{

    public TreeNodeItemDevice(String name, Image icon, DeviceDescriptor devicedescriptor)
    {
        super(name, icon, devicedescriptor);
    }

    public TreeNodeItemDevice(String name, DeviceDescriptor devicedescriptor)
    {
        super(name, devicedescriptor);
    }

    public String getProperties()
    {
        if(getTagalong() != null && (getTagalong() instanceof DeviceDescriptor))
            return ((DeviceDescriptor)getTagalong()).getProperties();
        else
            return null;
    }
}
