/*
 * Folder node for the device tree built on the no-remove folder type; the single-icon constructor
 * uses one image for both collapsed and expanded states.
 */
package com.pelberel.nm.frontend.devicemanager;

import java.awt.Image;

import shiva.nm.dialogs.treeview.TreeNodeFolderNoRemove;

public class FilesTreeNode extends TreeNodeFolderNoRemove
{

    public FilesTreeNode(String name, Image icon, Object tagalong)
    {
        super(name, icon, icon, tagalong);
    }

    public FilesTreeNode(String name, Image iconCollapsed, Image iconExpanded, Object tagalong)
    {
        super(name, iconCollapsed, iconExpanded, tagalong);
    }

    public FilesTreeNode(String name, Object tagalong)
    {
        super(name, tagalong);
    }
}
