package shiva.nm.dialogs.treeview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemListener;
import java.util.Vector;

import shiva.nm.dialogs.utils.BorderPanel;

/**
 * Implements a tree view of nodes. The nodes are represented using a Nodetype that 
 * implements the following interface - TreeNode , Treenode interface 
 * provides the information required by treeview to display data in a tree view 
 * format. 
 *The default presentation is a Tree Node, all Leaf nodes are only listed and 
 * each complex type is provided with a handle with which a sub tree can be expanded. 
 *Items that have sub trees can be expanded or contracted by double click on the 
 *tree handle that is by the side of such a node. 
 *
 *To function as a picker object, developers can either attach an eventhandler to listen to 
 *selection events such as listening to itemStateChanged or ActionPerformed or use one of 
 *getSelectedNode()  or getSelectedNodes() methods to get the list of currently selected objects.  
 *The function to get to currently selected nodes can be overriden to suit different usage 
 * situations.
 * 
 * 
 * 
 * A TreeNode has a two level name system. The base name is the shortname for the object 
 * and all users shoule be aware that when selected the TreeNode.getName() method returns 
 * its base name.
 * 
 * The control uses the extended name for displays.
 * 
 * 
 *The top trigger if set gives the developer the hook to trigger events to 
 * bring the currently selected item to top of the view area. Only a selected 
 * item can be brought to top.  
 * 
 * 
 *The treeview control sends two events to any listeningItemListener, it notifies the user when the 
 *selected object is double clicked or hit by the return key.
 */
public class TreeView extends Panel implements AdjustmentListener,ItemSelectable {
	//  Scrollbar for tree
	private Scrollbar 		vscroll = new Scrollbar(Scrollbar.VERTICAL);
	/**
	 * Built at field initialisation with this panel as its owner, so both constructors can lay it
	 * out.
	 */
	private TreeViewCanvas	treeViewCanvas = new TreeViewCanvas(this);
	/**
	 * Set only by childrenAdded(); nothing in this class clears it again.
	 */
	private boolean 		anyChildrenAddedByNow = false;

	/**
	 * No argument constructor for TreeView
	 */

	public TreeView()
	{
		// The no-argument form always uses the 3D border.
		this(true);
	}

	/**
	 * With border3D the canvas sits inside a BorderPanel and the scrollbar stays outside the
	 * border on the east side. Without it, both are added straight to this panel.
	 */
	public TreeView(boolean border3D)
	{
		setLayout(new BorderLayout());

		if (border3D) {
			Panel p = new Panel();
			p.setLayout(new BorderLayout());
			Panel bp = new BorderPanel();
			bp.setLayout(new BorderLayout());
			bp.add("Center", treeViewCanvas);
			p.add("Center", bp);
			p.add("East", vscroll);
			add("Center", p);
		} else {
			add("East", vscroll);
			add("Center", treeViewCanvas);
		}
		// Goes through the override below, so the canvas is repainted as well.
		setBackground(Color.white);
		// Scrollbar moves reach the canvas only through adjustmentValueChanged().
		vscroll.addAdjustmentListener(this);
	}

	/**
	Redraw the tree. 
	 */
	public void refresh(){ 
		treeViewCanvas.repaint();
	}


	/**
	 * Gives out the scrollbar only to a non-null canvas, because instanceof is false for null. Any
	 * other caller gets null.
	 */
	Scrollbar getScrollbar(TreeViewCanvas whoAsks)
	{
		if (whoAsks instanceof TreeViewCanvas)
			return vscroll;
		return null;
	}
	public Color getBackground()
	{
		return super.getBackground();
	}
	public Color getForeground()
	{
		return super.getForeground();
	}

	public Color getHighlight()
	{
		return treeViewCanvas.getHighlight();
	}
	/**
	Set backgound colour of TreeView parent container 
	 */
	public synchronized void setBackground(Color c)
	{
		super.setBackground(c);
		treeViewCanvas.repaint();
	}
	/**
	 * The canvas gets the font too, and both are invalidated so row sizes are recomputed. The
	 * parent is revalidated only once the tree has been added to one.
	 */
	public synchronized void  setFont(Font f)
	{
		super.setFont(f);
		treeViewCanvas.setFont(f);
		treeViewCanvas.invalidate();
		invalidate();
		if(getParent()!= null){
			getParent().validate();
		}
		repaint();
	}
	/**
	Set foreground colour of TreeView parent container 
	 */
	public synchronized void setForeground(Color c)
	{
		super.setForeground(c);
		treeViewCanvas.repaint();
	}

	/**
	Set highlight colour for selected objects. 
	 */
	public synchronized void setHighlight(Color c)
	{
		treeViewCanvas.setHighlight(c);
	}


	/**
	Use this API to enable selection of multiple objects. 
	By default multi select is off, and only one object can be selected at any point of time.
	@param turnOn  if true selection of multiple objects is possible.
	 */
	public synchronized void allowMultiSelect(boolean turnOn)
	{
		treeViewCanvas.allowMultiSelect(turnOn);
	}

	/**
	returns the status of the multi select flag. 
	 */
	public boolean isMultiSelect()
	{
		return treeViewCanvas.isMultiSelect();
	}


	/**
	Selects a node to be visible on the tree view. The selection will fail in one 
	sub tree in the node and a sub-tree is expanded. Developers who need to 
	implement such functionality will need to expand the tree using the expand
	method on TreeNodeFolder before selecting a node.And subsequently call the refresh method on treeview to 
	redraw the control.
	@param node TreeNode which has been added to the control.
	 */
	public void selectNode(TreeNode node){
		// The canvas does the selecting; this panel keeps no selection state of its own.
		treeViewCanvas.selectNode(node);
	}


	/**
	moves to select one before the selected. 
	 */
	protected void selectLastNodeBefore(Vector nodes)
	{
		treeViewCanvas.selectLastNodeBefore(nodes);
	}


	/**
	This function brings the selected item into view. If however the 
	returns on multiselect  selecting a multiselected attribute is not effected.
	@param node a node which has been added to the tree. 
	 */
	public void scrollIntoView(TreeNode node)
	{
		treeViewCanvas.scrollIntoView(node);
	}

	/**
	Removes all highlights on the control.
	 */
	public void removeAllHighlights()
	{
		treeViewCanvas.removeAllHighlights();
	} 

	/**
	returns the canvas on which things are drawn.
	 */
	public TreeViewCanvas getCanvas()
	{
		return treeViewCanvas;
	}

	/**
	Sets the size of the treeview control.
	@param width in pixels.
	@param height in pixels.
	 */
	public void setPreferredSize(int width, int height)
	{
		treeViewCanvas.setPreferredSize(width, height);
	}


	/**
	Use this API to determine whether the topTrigger has been set. 
	 */
	public boolean getTopTrigger()
	{
		return treeViewCanvas.getTopTrigger();
	}

	/**
	Use this API to set the top trigger event.
	 */
	public void setTopTrigger(boolean topTrigger)
	{
		treeViewCanvas.setTopTrigger(topTrigger);
	}

	/**
	Use this API to set a background image. This is a helper API to be 
	called to set the background image. So you can call this method whenever you decide
	to do so.
	 */
	public void setTiledBackground(Image image)
	{
		treeViewCanvas.setTiledBackground(image);
	}

	/**
	To add a node to be enabled as part of the tree use this API. A node can be either a leaf node or a 
	complex type. 
	@param node - The node to be added , the node should implement the TreeNode interface.
	@param parent - The child node will also be added automatically to this parent of type TreeNodeFolder
	 */
	public void addNode(TreeNode node, TreeNodeFolder parent)
	{
		treeViewCanvas.addNode(node, parent);
	}


	/**
	Call this when sub-trees have been added. This will ensure that
	we reflect the changes in the UI. 
	 */
	public void childrenAdded()
	{
		anyChildrenAddedByNow = true;
	}

	/**
	Returns whether childrenAdded() has been called.
	 */
	public boolean anyChildrenHaveBeenAddedNow()
	{
		return anyChildrenAddedByNow;
	}


	/**
	Removes a node from the tree view.
	@param node to be removed.
	 */
	public void deleteNode(TreeNode node)
	{
		treeViewCanvas.deleteNode(node);
	}


	/**
	Remove all children of the TreeNodeFolder which was specified.
	@param parent the node whose children have to be removed.
	 */
	public void deleteChildren(TreeNodeFolder parent)
	{
		treeViewCanvas.deleteChildren(parent);
	}

	/**
	remove all trees from the control.
	 */
	public void clear()
	{
		treeViewCanvas.clear();
	}

	/**
	returns the selected node. 
	 */
	public TreeNode getSelectedNode(){
		return treeViewCanvas.getSelectedNode();
	}

	/**
	 * Returns whatever vector the canvas hands back, one entry per selected node when multi-select
	 * is on.
	 */
	public Vector getSelectedNodes(){
		return treeViewCanvas.getSelectedNodes();
	}

	/**
	Get the entire row of currently _visible_ object on tree.
	@param y - The position of the row requested.
	 */
	protected TreeNode getNodeInRow(int y)
	{
		// y is a vertical pixel position on the canvas, not a row index.
		return treeViewCanvas.verticalNodeHit(y);
	}



	/**
	Recalculate all preferences and trigger layout. 
	 */
	protected void rebuild()
	{
		treeViewCanvas.rebuild();
	}


	/**
	opens up a sub tree. 
	 */
	public void expand(TreeNodeFolder folder)
	{
		treeViewCanvas.expand(folder);
	}

	/**
	collapses a sub tree. 
	 */
	public void collapse(TreeNodeFolder folder)
	{
		treeViewCanvas.collapse(folder);
	}

	/**
	returns the state of the sub tree.
	 */
	public boolean isExpanded(TreeNodeFolder folder)
	{
		return treeViewCanvas.isExpanded(folder);
	}

	/**
	Helper function called immediately after adding the control to a panel
	or class. The add notify helper can be called to update the scrollbar linkage.
	 */
	public void addNotify()
	{
		// super.addNotify() runs first. The canvas then gets the scrollbar before the presentation
		// and the display are built, in that order.
		super.addNotify();
		treeViewCanvas.setVScroll(vscroll);
		treeViewCanvas.buildPresentation();
		treeViewCanvas.buildDisplay();
	}

	/**
	Listens to the following events:
	UNIT_DECREMENT
	UNIT_INCREMENT
	BLOCK_INCREMENT
	BLOCK_DECREMENT
	TRACK
	This function goes with the flow - and invokes the onVScroll function or 
	the vertical scrollbar with the new value.
	 */
	public void adjustmentValueChanged(AdjustmentEvent event)
	{
		// Forwards only value changes from this panel's own scrollbar, and only for the five
		// listed adjustment types. The event value is the new scroll position.
		if (event.getSource() == vscroll &&
				event.getID() == AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED &&
				(event.getAdjustmentType() == AdjustmentEvent.UNIT_DECREMENT ||
				event.getAdjustmentType() == AdjustmentEvent.UNIT_INCREMENT ||
				event.getAdjustmentType() == AdjustmentEvent.BLOCK_INCREMENT ||
				event.getAdjustmentType() == AdjustmentEvent.BLOCK_DECREMENT ||
				event.getAdjustmentType() == AdjustmentEvent.TRACK)) {
			treeViewCanvas.onVScroll(event.getValue());
		}
	}

	/**
	Getter function for objects that are currently selected by the Itemselectable interface. 
	 */
	public Object[] getSelectedObjects()
	{
		return treeViewCanvas.getSelectedObjects();
	}



	/**
	Objects adding themselves/ deleting themselves as itemListeners 
	need to call this function synchronously. 

	 */
	public synchronized void addItemListener(ItemListener l)
	{
		// Listeners are kept by the canvas, not by this panel, and are removed there too.
		treeViewCanvas.addItemListener(l);
	}

	public synchronized void removeItemListener(ItemListener l)
	{
		treeViewCanvas.removeItemListener(l);
	}


	/**
	Objects adding themselves/ deleting themselves as actionListeners 
	need to call this function synchronously. 

	 */
	public synchronized void  addActionListener (ActionListener listener)
	{
		treeViewCanvas.addActionListener(listener);
	}

	public synchronized void  removeActionListener (ActionListener listener)
	{
		treeViewCanvas.removeActionListener(listener);
	}


}
