/*
 * Stand-in for the outside library package joltz (not available from any registry).
 * Written from the calls the project makes; built on the project's own tree model
 * (shiva.nm.dialogs.treeview), whose canvas draws it.
 */
package joltz;

import java.awt.Image;

import shiva.nm.dialogs.treeview.TreeNodeFolder;

/**
 * A node of a joltz TreeView: a name, an optional icon, a tagalong object and children.
 */
public class TreeNode extends TreeNodeFolder {

	public TreeNode(String name, Image icon) {
		super(name, icon, null);
	}

	public TreeNode(String name, Image icon, Object tagalong) {
		super(name, icon, tagalong);
	}

	public TreeNode(String name, Object tagalong) {
		super(name, tagalong);
	}

	/**
	 * The same icon is shown whether the node is open or closed.
	 */
	public void setIcon(Image icon) {
		super.setIcon(icon);
		setIconExpanded(icon);
	}
}
