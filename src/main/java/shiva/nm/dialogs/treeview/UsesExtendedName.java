package shiva.nm.dialogs.treeview;

/**
 * Keeps the short base name apart from the extended name that the tree displays. Also supplies the
 * string for the right-click popup.
 */
public interface UsesExtendedName  {
	/**
	This is the name that a developer should set for .the TreeNode.
	The Treenode implemented by having a short Name and a longName. 
	 */
	public String getBaseName();
	/**
	This is the name that is mulitated by the TreeNode. 
	 */
	public String getExtendedName();
	/**
	This is the string used to call up the popup  that pops up when 
	a Treenode is right clicked. 
	 */
	public String getPopupString();
}
