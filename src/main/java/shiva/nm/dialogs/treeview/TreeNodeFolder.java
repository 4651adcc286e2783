package shiva.nm.dialogs.treeview;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

/**
 *   The all important Treenode representing a folder (in the sense
 *   of having children, therefore a 'folder'). This consists of a number of
 *   children. Each of whom is an instance of TreeNode. This uses composition/containment
 *   not inheritance.
 */
public class TreeNodeFolder extends TreeNode {

	/**
	 * addChild appends to this Vector, and insertChild places the new child before a given
	 * existing child.
	 */
	protected Vector children = new Vector(); // of TreeNodes
	boolean isExpanded = false; // whether the folder is shown open (and with iconExpanded)
	Image iconExpanded;

	public TreeNodeFolder (String name, Image icon, Object tagalong) {
		super(name, icon, tagalong);
		this.iconExpanded = icon;  // default to the same
	}
	public TreeNodeFolder (String name,
	                       Image iconCollapsed,
	                       Image iconExpanded,
	                       Object tagalong) {
		super(name, iconCollapsed, tagalong);
		this.iconExpanded = iconExpanded;
	}

	/**
	 * No icons are set by this constructor; both stay null until setIcon and setIconExpanded are
	 * called.
	 */
	public TreeNodeFolder (String name, Object tagalong) {
		super(name, tagalong);
	}

	///////////////////////////////////////////////////////////////
	//                                                           //
	// Structure of the TreeNodeFolder                           //
	//                                                           //
	///////////////////////////////////////////////////////////////

	public boolean isOnBranch (TreeNode node) {
		// Walks up from node through its parents. Returns true if this folder is node itself or
		// one of its ancestors.
		while (node != null) {
			if (node == this) {
				return true;
			}
			node = node.getParent();
		}
		return false;
	}
	public boolean hasChild (TreeNode child) {
		return children.contains(child);
	}

	/**
	 *   ** PRECONDITION: the caller MUST remove child from its old parent first.
	 */
	public void addChild (TreeNode child) {
		// A child that is already present is ignored. Its level is taken from this folder's level
		// plus one.
		if ( ! hasChild(child)) {
			children.addElement(child);
			child.parent = this;	// setParent();
			child.setLevel(getLevel() + 1);
		}
	}
	public void insertChild (TreeNode child2insert, TreeNode insertBefore) {
		if ( ! hasChild(child2insert)) {
			// If insertBefore is not a child of this folder, nothing is inserted.
			int idx = children.indexOf(insertBefore);
			if (idx != -1) {
				try {
					children.insertElementAt(child2insert, idx);
					child2insert.parent = this;	// setParent();
					child2insert.setLevel(getLevel() + 1);
				} catch (ArrayIndexOutOfBoundsException e) {
					// not expected, idx is a valid index
				}
			}
		}
	}

	protected void setLevel (int level) {
		this.level = level;
		// The recursion renumbers a whole subtree; for example, a folder set to level 2 puts its
		// children at 3 and its grandchildren at 4.
		for (Enumeration e = children(); e.hasMoreElements(); ) {
			((TreeNode) e.nextElement()).setLevel(getLevel() + 1);
		}
	}

	/********************** methods from TreeNode **************************/

	/**
	 *   Clones this TreeNode page and its children into a new
	 *   TreeNode. The same Image is shallow copied. Can clone using the
	 *   Object.clone() because apart from the fields listed here TreeNode
	 *   itself has no strong references to any other object.
	 */
	public Object clone () {
		try {
			TreeNodeFolder c = (TreeNodeFolder) super.clone();
			c.parent         = null; // ref. to a parent is a strong/deep copy. Whoever
			// called clone() can determine where to use this.

			c.children       = new Vector(children.size());

			for (Enumeration e = children(); e.hasMoreElements(); ) {
				TreeNode child = (TreeNode) ((TreeNode) e.nextElement()).clone();
				// Child clones come back with a null parent, so they are pointed at the new
				// folder. Their levels are copied unchanged from the originals.
				child.parent   = c;
				c.children.addElement(child);
			}
			return c;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(); // should never happen
		}
	}

	/*********************   access methods              ************************/
	//                              to children etc                             //


	/**
	 *   Returns null if no child node with the name nodeName exists.
	 */
	public TreeNode findNode (String nodeName) {
		TreeNode node = null;
		for (Enumeration e = children(); e.hasMoreElements(); ) {
			node = (TreeNode) e.nextElement();
			// Compares getName(), which includes any extended name, and stops at the first match.
			if (node.getName().equals(nodeName)) {
				return node;
			}
		}
		return null;
	}


	/**
	 *   Removes a child from among its parent's children.
	 */
	public void removeChild (TreeNode child) {
		// NOTE: a given TreeNode MUST Have only one parent
		if ( ! (child instanceof TreeNodeFolderNoRemove)
		        && ! (child instanceof TreeNodeItemNoRemove)) {
			// This runs only for nodes outside the NoRemove classes. Those nodes stay in the
			// folder with their parent still set.
			child.parent = null;      // no more branding
			children.removeElement(child);
		}
		// else do nothing, nothing can happen anyway
	}
	/**
	 * Only the Vector is emptied; the former children keep their parent and level fields.
	 */
	public void removeChildren () {
		// NOTE: a given TreeNode MUST Have only one parent
		children.removeAllElements();
	}
	public boolean hasChildren () {
		return children.size() > 0;  // can be a folder with no children
	}
	public Enumeration children () {
		return children.elements();
	}
	public int numChildren () {
		return children.size();
	}

	boolean isExpandable () {
		return children.size() > 0;
	}
	void expand () {
		isExpanded = true;
	}
	void collapse () {
		isExpanded = false;
	}
	/**
	 * A folder without children always reports collapsed and its flag is cleared, so a folder that
	 * later gains a child starts out closed.
	 */
	boolean isExpanded () {
		boolean isExpanded;
		if (isExpandable()) {
			isExpanded = this.isExpanded;
		}
		else {
			isExpanded = this.isExpanded = false;
		}
		return isExpanded;
	}
	/**
	 * The expanded icon is used only while isExpanded() holds, so an empty folder always shows the
	 * collapsed icon.
	 */
	public Image getIcon () {
		if (isExpanded()) {
			return getIconExpanded();
		}
		else {
			return super.getIcon();
		}
	}
	public void setIconExpanded (Image icon) {
		iconExpanded = icon;
	}
	public Image getIconExpanded () {
		return iconExpanded;
	}

	////////////////////////////////////////////////////////////////////////
	//                                                                    //
	// Actions on the TreeNodeFolder                                      //
	//                                                                    //
	////////////////////////////////////////////////////////////////////////

	public boolean canCut   () {
		// Plain folders answer yes to every canX query. The matching action methods are not
		// overridden, so they still return false from TreeNode.
		return true;
	}
	public boolean canPaste (TreeNode c) {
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
	public boolean canDropCopy (TreeNode c) {
		return true;
	}
	public boolean canDropMove (TreeNode c) {
		return true;
	}
}
