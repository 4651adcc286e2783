package shiva.nm.dialogs.treeview;

import java.util.EventListener;

/**
 * If the TreeView is provided with a listener, the listener will notified when the 
 * app sends in a mouse right click.
 * 
 *
 */
public interface TreeViewListener extends EventListener {

	/**
	To get notified when a mouse right click happens on a valid tree/node
	@param treeView TreeView that has invoked the function
	@param node A valid node. If the users clicks invalid node null will be passed on.
	@param x The x coordinate of the mouse click
	@param y The y coordinate of the mouse click
	 */
	void notifyRightClick(TreeView treeView, TreeNode node, int x, int y);
}
