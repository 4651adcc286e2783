/*
 * Tree folder node that reports its expanded image as its icon whenever it holds any children. An
 * empty node falls back to whatever icon the superclass chooses, so the icon follows content
 * rather than being fixed.
 */
package com.pelberel.nm.frontend.devicemanager;

import java.awt.Image;

import shiva.nm.dialogs.treeview.TreeNodeFolderNoRemove;

/**
 * Folder node that shows its expanded icon while it has children.
 */

public class BinTreeNode extends TreeNodeFolderNoRemove {
    public BinTreeNode(String name, Image iconCollapsed, Image iconExpanded,
    Object tagalong) {
        super(name, iconCollapsed, iconExpanded, tagalong);
    }

    public BinTreeNode(String name, Object tagalong) {
        super(name, tagalong);
    }

    public Image getIcon() {
        if (this.hasChildren()) {
            return this.getIconExpanded();
        } else {
            return super.getIcon();
        }
    }
}
