package shiva.nm.dialogs.treeview;

import java.awt.Image;

/**
 *   An important item - root node etc. which cannot be removed, normally.
 *   Applications must use this only as necessary.
 */
public class TreeNodeItemNoRemove extends TreeNodeItem {

	public TreeNodeItemNoRemove (String name, Image icon, Object tagalong) {
		super(name, icon, tagalong);
	}
	public TreeNodeItemNoRemove (String name, Object tagalong) {
		super(name, tagalong);
	}

	////////////////////////////////////////////////////////////////////
	//                                                                //
	// Actions on the object.                                         //
	//                                                                //
	////////////////////////////////////////////////////////////////////

	public boolean canCut   () {
		// removeChild skips instances of this class. Copy and drag-copy remain allowed, because
		// only cut, delete and drag-move are refused.
		return false; // cannot delete on its own
	}
	public boolean canDelete () {
		return false;
	}

	public boolean canStartDragMove () {
		return false;
	}
}
