package shiva.nm.dialogs.treeview;

import java.awt.Image;

/**
 *   The all important Treenode present beneath a folder. ie. one that
 *   expands no further.
 */
public class TreeNodeItem extends TreeNode {

	public TreeNodeItem (String name, Image icon, Object tagalong) {
		super(name, icon, tagalong);
	}
	public TreeNodeItem (String name, Object tagalong) {
		super(name, tagalong);
	}

	///////////////////////////////////////////////////////////////
	//                                                           //
	// Structure of the TreeNodeItem                             //
	//                                                           //
	///////////////////////////////////////////////////////////////

	public boolean isOnBranch (TreeNode node) {
		// parent is always a TreeNodeFolder, so this is true only when node is this item itself.
		while (node != null) {
			if (node == this) {
				return true;
			}
			node = node.getParent();
		}
		return false;
	}

	/**
	 * An item has no children, so only its own level is stored.
	 */
	protected void setLevel (int level) {
		this.level = level;
	}

	/********************** methods from TreeNode **************************/

	public Object clone () {
		try {
			// Name, icon, tagalong and level are copied from the original.
			TreeNodeItem c = (TreeNodeItem) super.clone();
			c.parent      = null; // ref. to a parent is a strong/deep copy. Whoever
			// called clone() can determine where to use this.

			return c;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(); // should never happen
		}
	}

	////////////////////////////////////////////////////////////////////
	//                                                                //
	// Actions on the TreeNodeItem                                    //
	//                                                                //
	////////////////////////////////////////////////////////////////////

	public boolean canCut   () {
		// Items allow cut, copy, delete and both kinds of drag. Paste and drop onto an item stay
		// refused by TreeNode.
		return true;
	}
	public boolean canCopy  () {
		return true;
	}
	public boolean canDelete () {
		return true;
	}

	public boolean canStartDragCopy () {
		return true;
	}
	public boolean canStartDragMove () {
		return true;
	}
}
