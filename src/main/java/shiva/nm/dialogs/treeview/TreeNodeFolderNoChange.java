package shiva.nm.dialogs.treeview;

import java.awt.Image;

/**
 *   An important node - root node etc. It has the same actions as
 *   TreeNodeFolderNoRemove: it cannot be cut, copied or dragged, but can be
 *   pasted on to or dropped on.
 */
public class TreeNodeFolderNoChange extends TreeNodeFolderNoRemove {

	/**
	 * Uses the same icon for both the collapsed and expanded states. This class adds no overrides,
	 * so it permits exactly what TreeNodeFolderNoRemove permits.
	 */
	public TreeNodeFolderNoChange (String name, Image icon, Object tagalong) {
		super(name, icon, icon, tagalong);
	}
	public TreeNodeFolderNoChange (String name,
	                               Image iconCollapsed,
	                               Image iconExpanded,
	                               Object tagalong) {
		super(name, iconCollapsed, iconExpanded, tagalong);
	}

	public TreeNodeFolderNoChange (String name, Object tagalong) {
		super(name, tagalong);
	}

}
