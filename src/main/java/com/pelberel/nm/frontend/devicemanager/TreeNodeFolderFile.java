/*
 * Folder node grouping file devices in the tree; the constructors without a tagalong pass null,
 * and the single-icon forms let the parent use one image.
 */
package com.pelberel.nm.frontend.devicemanager;

import java.awt.Image;

import shiva.nm.dialogs.treeview.TreeNodeFolder;

public class TreeNodeFolderFile extends TreeNodeFolder
{

    public TreeNodeFolderFile(String name, Image icon)
    {
        super(name, icon, ((Object) (null)));
    }

    public TreeNodeFolderFile(String name, Image iconCollapsed, Image iconExpanded)
    {
        super(name, iconCollapsed, iconExpanded, null);
    }

    public TreeNodeFolderFile(String name, Image icon, Object tagalong)
    {
        super(name, icon, tagalong);
    }

    public TreeNodeFolderFile(String name, Image iconCollapsed, Image iconExpanded, Object tagalong)
    {
        super(name, iconCollapsed, iconExpanded, tagalong);
    }
}
