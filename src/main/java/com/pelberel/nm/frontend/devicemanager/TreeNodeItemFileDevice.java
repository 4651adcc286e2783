/*
 * Tree leaf for a file device whose tagalong is a FilesDescriptor; getProperties returns that
 * descriptor's properties, or null when the tagalong is absent or another type.
 */
package com.pelberel.nm.frontend.devicemanager;

import java.awt.Image;

import shiva.nm.dialogs.treeview.TreeNodeItem;

public class TreeNodeItemFileDevice extends TreeNodeItem
{

    public TreeNodeItemFileDevice(String name, Image icon, FilesDescriptor filesdescriptor)
    {
        super(name, icon, filesdescriptor);
    }

    public TreeNodeItemFileDevice(String name, FilesDescriptor filesdescriptor)
    {
        super(name, filesdescriptor);
    }

    public String getProperties()
    {
        if(getTagalong() != null && (getTagalong() instanceof FilesDescriptor))
            return ((FilesDescriptor)getTagalong()).getProperties();
        else
            return null;
    }
}
