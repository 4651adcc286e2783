/*
 * Top-level tree folder built on the no-change folder type; the single-icon constructor uses one
 * image for both collapsed and expanded states.
 */
package com.pelberel.nm.frontend.devicemanager;

import java.awt.Image;

import shiva.nm.dialogs.treeview.TreeNodeFolderNoChange;

public class TopTreeNode extends TreeNodeFolderNoChange
{

    public TopTreeNode(String name, Image icon, Object tagalong)
    {
        super(name, icon, icon, tagalong);
    }

    public TopTreeNode(String name, Image iconCollapsed, Image iconExpanded, Object tagalong)
    {
        super(name, iconCollapsed, iconExpanded, tagalong);
    }

    public TopTreeNode(String name, Object tagalong)
    {
        super(name, tagalong);
    }
}
