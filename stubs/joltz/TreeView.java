/*
 * Stand-in for the outside library package joltz (not available from any registry).
 * Written from the calls the project makes; built on the project's own tree view
 * (shiva.nm.dialogs.treeview.TreeView), which draws the nodes and sends the events: a
 * selection sends an ItemEvent, a double-click or Enter an ActionEvent, with the tree as source.
 */
package joltz;

import java.util.Vector;

import shiva.nm.dialogs.treeview.TreeNodeFolder;

/**
 * A tree of joltz TreeNode. A node that was expanded stays open when children are added later.
 */
public class TreeView extends shiva.nm.dialogs.treeview.TreeView {

	/** nodes the caller asked to open */
	Vector expanded = new Vector();

	public TreeView() {
		super();
	}

	public TreeView(boolean border3D) {
		super(border3D);
	}

	/**
	 * A null parent makes the node a root.
	 */
	public void addNode(TreeNode node, TreeNode parent) {
		super.addNode(node, parent);
		if (parent != null && expanded.contains(parent))
			super.expand(parent);
	}

	public void expand(TreeNodeFolder node) {
		if (!expanded.contains(node))
			expanded.addElement(node);
		super.expand(node);
	}

	public void collapse(TreeNodeFolder node) {
		expanded.removeElement(node);
		super.collapse(node);
	}

	public TreeNode getSelectedNode() {
		return (TreeNode) super.getSelectedNode();
	}

	/**
	 * Lays the tree out again after its nodes changed, then repaints it.
	 */
	public void refresh() {
		if (isDisplayable()) {
			// nodes the caller opened while they were still empty are opened now
			for (int i = 0; i < expanded.size(); i++)
				super.expand((TreeNodeFolder) expanded.elementAt(i));
			rebuild();
		}
		else
			super.refresh();
	}
}
