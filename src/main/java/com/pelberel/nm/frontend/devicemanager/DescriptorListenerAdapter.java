/*
 * Keeps one tree node's label in step with a descriptor: each update renames the node to the
 * descriptor's display name and repaints the tree canvas.
 */
package com.pelberel.nm.frontend.devicemanager;

import shiva.nm.dialogs.treeview.TreeNode;
import shiva.nm.dialogs.treeview.TreeView;

class DescriptorListenerAdapter implements DescriptorListener {

  TreeView treeView;
  TreeNode treeNode;

  DescriptorListenerAdapter(TreeView treeView, TreeNode treeNode) {
    this.treeView = treeView;
    this.treeNode = treeNode;
  }

  public void descriptorUpdate(Descriptor descriptor) {
    treeNode.setName(descriptor.getDisplayName());
    treeView.getCanvas().repaint();
  }
}
