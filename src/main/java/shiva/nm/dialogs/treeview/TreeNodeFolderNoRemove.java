package shiva.nm.dialogs.treeview;

import java.awt.Image;

/**
 *   An important node - root node etc. which cannot be removed, normally.
 *   The folder node cannot be cut, copied, deleted or dragged,
 *   but can be pasted on to or dropped on.
 */
public class TreeNodeFolderNoRemove extends TreeNodeFolder {

	/**
	 * Passes icon twice so the expanded and collapsed icons match.
	 */
	public TreeNodeFolderNoRemove (String name, Image icon, Object tagalong) {
		super(name, icon, icon, tagalong);
	}
	public TreeNodeFolderNoRemove (String name,
	                               Image iconCollapsed,
	                               Image iconExpanded,
	                               Object tagalong) {
		super(name, iconCollapsed, iconExpanded, tagalong);
	}

	public TreeNodeFolderNoRemove (String name, Object tagalong) {
		super(name, tagalong);
	}


	////////////////////////////////////////////////////////////////////
	//                                                                //
	// Actions on the object.                                         //
	//                                                                //
	////////////////////////////////////////////////////////////////////

	public boolean canCut   () {
		// removeChild also skips instances of this class, so the node stays in its folder.
		return false; // cannot delete on its own
	}

	// can paste to a TreeNodeFolder with NoRemove.
	public boolean canPaste (TreeNode c) {
		return true;
	}

	public boolean canCopy  () {
		// Only pasting and dropping onto this folder are allowed. The folder itself cannot be
		// copied, deleted or dragged.
		return false;
	}
	public boolean canDelete () {
		return false;
	}

	public boolean canStartDragCopy () {
		return false;
	}
	public boolean canStartDragMove () {
		return false;
	}

	// can drop to a TreeNodeFolder with No Remove.
	public boolean canDropCopy (TreeNode c) {
		return true;
	}
	public boolean canDropMove (TreeNode c) {
		return true;
	}
}
