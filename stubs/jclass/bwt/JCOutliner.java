/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jclass.util.JCVector;

/**
 * A tree of nodes shown as indented rows, each with its icon and its label's cells in the
 * columns. Folders open and close with a click on their box (or a double click); a click selects
 * a node. Listeners hear outlinerFolderStateChangeBegin (which may veto) and ...End around a
 * folder change, and outlinerNodeSelectBegin (which may veto), itemStateChanged and
 * outlinerNodeSelectEnd around a selection.
 */
public class JCOutliner extends JCMultiColumnWindow {

	static final int INDENT = 16;
	static final int BOX = 9;

	JCOutlinerFolderNode root;
	boolean rootVisible = true;
	JCOutlinerNodeStyle defaultStyle = new JCOutlinerNodeStyle();
	boolean multipleSelections;
	Vector selected = new Vector();
	Vector listeners = new Vector();

	/** The rows shown, in display order, rebuilt when the tree has changed. */
	Vector shown = new Vector();
	boolean dirty = true;

	public JCOutliner() {
		this(null);
	}

	public JCOutliner(JCOutlinerFolderNode root) {
		super();
		setRootNode(root);
	}

	public void setRootNode(JCOutlinerFolderNode root) {
		if (this.root != null)
			this.root.outliner = null;
		this.root = root;
		if (root != null)
			root.outliner = this;
		selected.removeAllElements();
		treeChanged();
	}

	public JCOutlinerNode getRootNode() {
		return root;
	}

	/** The component that draws the nodes. */
	public JCComponent getOutliner() {
		return area;
	}

	public void setRootVisible(boolean visible) {
		rootVisible = visible;
		treeChanged();
	}

	public boolean getRootVisible() {
		return rootVisible;
	}

	public JCOutlinerNodeStyle getDefaultNodeStyle() {
		return defaultStyle;
	}

	public void setDefaultNodeStyle(JCOutlinerNodeStyle style) {
		if (style != null)
			defaultStyle = style;
		treeChanged();
	}

	public void setAllowMultipleSelections(boolean allow) {
		multipleSelections = allow;
	}

	public boolean getAllowMultipleSelections() {
		return multipleSelections;
	}

	public void addItemListener(JCItemListener l) {
		if (l != null && !listeners.contains(l))
			listeners.addElement(l);
	}

	public void removeItemListener(JCItemListener l) {
		listeners.removeElement(l);
	}

	/** Shows the changes made under a folder (its nodes, labels, styles or states). */
	public void folderChanged(JCOutlinerNode folder) {
		treeChanged();
	}

	void treeChanged() {
		dirty = true;
		changed();
	}

	// ---- walking and selection

	/** The node after this one in depth-first order over the whole tree; null after the last. */
	public JCOutlinerNode getNextNode(JCOutlinerNode node) {
		if (node == null)
			return null;
		JCVector c = node.getChildren();
		if (c != null && c.size() > 0)
			return (JCOutlinerNode) c.elementAt(0);
		for (JCOutlinerNode n = node; n.parent != null; n = n.parent) {
			JCVector sib = n.parent.children;
			int i = sib.indexOf(n);
			if (i >= 0 && i + 1 < sib.size())
				return (JCOutlinerNode) sib.elementAt(i + 1);
		}
		return null;
	}

	/** The selected nodes (empty when none). */
	public JCOutlinerNode[] getSelectedNodes() {
		JCOutlinerNode[] n = new JCOutlinerNode[selected.size()];
		selected.copyInto(n);
		return n;
	}

	public JCOutlinerNode getSelectedNode() {
		return selected.size() > 0 ? (JCOutlinerNode) selected.elementAt(0) : null;
	}

	/**
	 * Selects a node as the user would: listeners may veto it in outlinerNodeSelectBegin; then
	 * it is selected (alone, unless the event is a Ctrl press and several may be selected), each
	 * change is told by itemStateChanged, and outlinerNodeSelectEnd follows. The event may be null.
	 */
	public void selectNode(JCOutlinerNode node, java.awt.AWTEvent event) {
		if (node == null)
			return;
		JCOutlinerEvent begin = new JCOutlinerEvent(this, node, stateOf(node));
		fireSelect(begin, true);
		if (!begin.getAllowChange())
			return;
		boolean toggle = multipleSelections && event instanceof InputEvent
				&& (((InputEvent) event).getModifiers() & InputEvent.CTRL_MASK) != 0;
		Vector changes = new Vector();
		if (toggle) {
			if (selected.contains(node)) {
				selected.removeElement(node);
				changes.addElement(new JCItemEvent(this, JCItemEvent.ITEM_STATE_CHANGED, node, JCItemEvent.DESELECTED));
			} else {
				selected.addElement(node);
				changes.addElement(new JCItemEvent(this, JCItemEvent.ITEM_STATE_CHANGED, node, JCItemEvent.SELECTED));
			}
		} else {
			for (int i = 0; i < selected.size(); i++)
				if (selected.elementAt(i) != node)
					changes.addElement(new JCItemEvent(this, JCItemEvent.ITEM_STATE_CHANGED,
							selected.elementAt(i), JCItemEvent.DESELECTED));
			selected.removeAllElements();
			selected.addElement(node);
			changes.addElement(new JCItemEvent(this, JCItemEvent.ITEM_STATE_CHANGED, node, JCItemEvent.SELECTED));
		}
		prepareRows();
		int row = shown.indexOf(node);
		if (row >= 0 && !batched)
			showRow(row);
		area.repaint();
		for (int i = 0; i < changes.size(); i++)
			fireItem((JCItemEvent) changes.elementAt(i));
		fireSelect(new JCOutlinerEvent(this, node, stateOf(node)), false);
	}

	static int stateOf(JCOutlinerNode node) {
		return node instanceof JCOutlinerFolderNode ? ((JCOutlinerFolderNode) node).state : 0;
	}

	/**
	 * Opens or closes a folder as the user would: listeners may veto it in
	 * outlinerFolderStateChangeBegin, and hear outlinerFolderStateChangeEnd after it.
	 */
	public void setNodeState(JCOutlinerFolderNode folder, int state) {
		JCOutlinerEvent begin = new JCOutlinerEvent(this, folder, state);
		fireFolder(begin, true);
		if (!begin.getAllowChange())
			return;
		folder.state = state;
		treeChanged();
		fireFolder(new JCOutlinerEvent(this, folder, state), false);
	}

	void fireSelect(JCOutlinerEvent ev, boolean begin) {
		Vector l = (Vector) listeners.clone();
		for (int i = 0; i < l.size(); i++)
			if (l.elementAt(i) instanceof JCOutlinerListener) {
				JCOutlinerListener o = (JCOutlinerListener) l.elementAt(i);
				if (begin)
					o.outlinerNodeSelectBegin(ev);
				else
					o.outlinerNodeSelectEnd(ev);
			}
	}

	void fireFolder(JCOutlinerEvent ev, boolean begin) {
		Vector l = (Vector) listeners.clone();
		for (int i = 0; i < l.size(); i++)
			if (l.elementAt(i) instanceof JCOutlinerListener) {
				JCOutlinerListener o = (JCOutlinerListener) l.elementAt(i);
				if (begin)
					o.outlinerFolderStateChangeBegin(ev);
				else
					o.outlinerFolderStateChangeEnd(ev);
			}
	}

	void fireItem(JCItemEvent ev) {
		Vector l = (Vector) listeners.clone();
		for (int i = 0; i < l.size(); i++)
			((JCItemListener) l.elementAt(i)).itemStateChanged(ev);
	}

	// ---- rows

	protected void prepareRows() {
		if (!dirty)
			return;
		dirty = false;
		Vector v = new Vector();
		if (root != null) {
			if (rootVisible)
				v.addElement(root);
			if (!rootVisible || root.state == JCOutlinerFolderNode.OPEN)
				addShown(v, root);
		}
		// forget selected nodes that left the tree
		for (int i = selected.size() - 1; i >= 0; i--)
			if (((JCOutlinerNode) selected.elementAt(i)).findOutliner() != this)
				selected.removeElementAt(i);
		shown = v;
	}

	void addShown(Vector v, JCOutlinerFolderNode folder) {
		if (folder.children == null)
			return;
		for (int i = 0; i < folder.children.size(); i++) {
			JCOutlinerNode n = (JCOutlinerNode) folder.children.elementAt(i);
			v.addElement(n);
			if (n instanceof JCOutlinerFolderNode && ((JCOutlinerFolderNode) n).state == JCOutlinerFolderNode.OPEN)
				addShown(v, (JCOutlinerFolderNode) n);
		}
	}

	protected int getRowCount() {
		prepareRows();
		return shown.size();
	}

	JCOutlinerNodeStyle styleOf(JCOutlinerNode n) {
		return n.style != null ? n.style : defaultStyle;
	}

	Image iconOf(JCOutlinerNode n) {
		JCOutlinerNodeStyle s = styleOf(n);
		if (n instanceof JCOutlinerFolderNode)
			return ((JCOutlinerFolderNode) n).state == JCOutlinerFolderNode.OPEN ? s.folderOpenIcon : s.folderClosedIcon;
		return s.itemIcon;
	}

	int depthOf(JCOutlinerNode n) {
		return n.getLevel() - (rootVisible ? 0 : 1);
	}

	boolean hasBox(JCOutlinerNode n) {
		return n instanceof JCOutlinerFolderNode && styleOf(n).shortcut;
	}

	/** Where the node's first text starts, from the start of the first column. */
	int textOffset(JCOutlinerNode n) {
		int x = PAD + depthOf(n) * INDENT;
		if (hasBox(n))
			x += BOX + 4;
		Image icon = iconOf(n);
		if (icon != null)
			x += Math.max(0, icon.getWidth(area)) + 4;
		return x;
	}

	protected int minRowHeight() {
		prepareRows();
		int h = 0;
		for (int i = 0; i < shown.size(); i++) {
			Image icon = iconOf((JCOutlinerNode) shown.elementAt(i));
			if (icon != null)
				h = Math.max(h, icon.getHeight(area) + 2);
		}
		return h;
	}

	protected int cellsWidth(int col, FontMetrics fm) {
		prepareRows();
		int w = 0;
		for (int i = 0; i < shown.size(); i++) {
			JCOutlinerNode n = (JCOutlinerNode) shown.elementAt(i);
			Object[] cells = n.cells();
			int tw = col < cells.length && cells[col] != null ? textWidth(fm, cells[col].toString()) : 0;
			if (col == 0)
				tw += textOffset(n) - PAD;
			w = Math.max(w, tw);
		}
		return w;
	}

	public int getNumColumns() {
		int n = super.getNumColumns();
		return n > 0 ? n : 1;
	}

	protected void paintRow(Graphics g, int row, int y, int h) {
		Vector rows = shown;
		if (row >= rows.size())
			return;
		JCOutlinerNode n = (JCOutlinerNode) rows.elementAt(row);
		JCOutlinerNodeStyle s = styleOf(n);
		Color fg = s.foreground != null ? s.foreground : area.getForeground();
		int x0 = colX.length > 0 ? colX[0] : 0;
		int x = x0 + PAD + depthOf(n) * INDENT;
		if (hasBox(n)) {
			int by = y + (h - BOX) / 2;
			g.setColor(Color.gray);
			g.drawRect(x, by, BOX - 1, BOX - 1);
			g.setColor(Color.black);
			g.drawLine(x + 2, by + BOX / 2, x + BOX - 3, by + BOX / 2);
			if (((JCOutlinerFolderNode) n).state != JCOutlinerFolderNode.OPEN)
				g.drawLine(x + BOX / 2, by + 2, x + BOX / 2, by + BOX - 3);
			x += BOX + 4;
		}
		Image icon = iconOf(n);
		if (icon != null) {
			int ih = Math.max(0, icon.getHeight(area));
			g.drawImage(icon, x, y + (h - ih) / 2, area);
			x += Math.max(0, icon.getWidth(area)) + 4;
		}
		if (selected.contains(n)) {
			g.setColor(selectedBg);
			g.fillRect(x - 2, y, area.getSize().width - x + 2, h);
			fg = selectedFg;
		}
		paintCells(g, n.cells(), 0, x, y, h, fg);
	}

	protected void rowPressed(int row, MouseEvent e) {
		Vector rows = shown;
		if (row >= rows.size())
			return;
		JCOutlinerNode n = (JCOutlinerNode) rows.elementAt(row);
		if (n instanceof JCOutlinerFolderNode) {
			int x = (colX.length > 0 ? colX[0] : 0) + PAD + depthOf(n) * INDENT;
			boolean onBox = hasBox(n) && e.getX() >= x && e.getX() < x + BOX + 2;
			if (onBox || e.getClickCount() == 2) {
				JCOutlinerFolderNode f = (JCOutlinerFolderNode) n;
				setNodeState(f, f.state == JCOutlinerFolderNode.OPEN ? JCOutlinerFolderNode.CLOSED
						: JCOutlinerFolderNode.OPEN);
				if (onBox)
					return;
			}
		}
		if (e.getClickCount() == 1)
			selectNode(n, e);
	}
}
