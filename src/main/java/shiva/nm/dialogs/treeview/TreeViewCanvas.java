package shiva.nm.dialogs.treeview;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import shiva.nm.utilities.Trace;

public class TreeViewCanvas extends Canvas implements ItemSelectable {

	// Snapshot of the focus, anchor and selected nodes.
	class TreeViewSelectionItem {
		TreeNode focusNode;
		Vector selectedNodes;
		TreeNode anchorNode;

		TreeViewSelectionItem(TreeNode focusNode, Vector selectedNodes, TreeNode anchorNode) {
			this.focusNode = focusNode;
			// Cloned so later changes to the live selection do not alter the snapshot.
			this.selectedNodes = (Vector) selectedNodes.clone();
			this.anchorNode = anchorNode;
		}

		public boolean equals(Object other) {
			if (super.equals(other)) {
				return true;
			}
			if (other instanceof TreeViewSelectionItem) {
				TreeViewSelectionItem item = (TreeViewSelectionItem) other;
				return item.focusNode.equals(focusNode) && item.anchorNode.equals(anchorNode)
						&& containTheSame(selectedNodes, item.selectedNodes);
			}
			return false;
		}

		// True if both vectors are null, or have the same size and each
		// contains every element of the other.
		private boolean containTheSame(Vector v1, Vector v2) {
			if (v1 == null && v2 == null) {
				return true;
			}
			if (v1 == null || v2 == null || v1.size() != v2.size()) {
				return false;
			}
			Enumeration e = v1.elements();
			while (e.hasMoreElements()) {
				// Order is ignored. With duplicates, [a,a,b] and [a,b,b] count as equal.
				if (!v2.contains(e.nextElement())) {
					return false;
				}
			}
			e = v2.elements();
			while (e.hasMoreElements()) {
				if (!v1.contains(e.nextElement())) {
					return false;
				}
			}
			return true;
		}
	}

	static int xpad = 5;
	static int ypad = 2;
	static int triggerw = 8;
	static int triggerh = 8;

	TreeView parent;

	Vector root_nodes = new Vector();
	Vector presentation = new Vector();
	Vector display = new Vector();

	Vector selectedNodes = new Vector();
	TreeNode focusNode;
	TreeNode anchorNode; // Multi-select anchor.
	boolean multiSelect = false;

	int first_visible;

	Scrollbar vscroll;

	DropShape dropShape;

	FontMetrics fm;
	int iconw = 16;
	int iconh = 16;
	int yoff_label;
	int line_height;

	Color highlight = Color.blue;

	boolean peer_created = false;

	// Offscreen imaging.
	Image offscreen;

	int preferredWidth = 150;
	int preferredHeight = -1;

	boolean topTrigger = false;
	Image tiledBackground;

	PopupDeamonThread popupDeamonThread;

	private boolean wait = true;

	TreeViewSelectionItem selection;


	private TreeNode getFocusItem() {
		return focusNode;
	}

	private void setFocusItem(TreeNode o) {
		focusNode = o;
	}


	// Save the current state.
	public void saveSelection() {
		selection = new TreeViewSelectionItem(getFocusItem(), selectedNodes, anchorNode);
	}


	// Restore the previous state
	public void restoreSelection() {
		if (selection != null) {
			focusNode = selection.focusNode;
			// Cloned again so the restored selection does not share the snapshot's Vector, and a
			// later restore still works.
			selectedNodes = (Vector) selection.selectedNodes.clone();
			anchorNode = selection.anchorNode;
		}

		repaint();
	}

	
	
	// Constructs an TreeViewCanvas.
	TreeViewCanvas(TreeView parent) {
		this.parent = parent;

		// Enable mouse, key, action and item events.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK | AWTEvent.ITEM_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);

		setBackground(Color.white);
	}

	// Returns the highlight color.
	public Color getHighlight() {
		return highlight;
	}

	// Sets the font. Lets the base class do its thing, updates parameters
	// based on the new font, rebuilds the display, then repaints.
	public synchronized void setFont(Font f) {
		super.setFont(f);

		measure();
		buildDisplay();
		manageScrollbars();
		repaint();
	}

	// Sets the foreground color.
	public synchronized void setForeground(Color c) {
		super.setForeground(c);

		repaint();
	}

	// Sets the highlight color.
	public synchronized void setHighlight(Color c) {
		highlight = c;

		repaint();
	}

	// Sets the ability for the user to select multiple nodes.
	public void allowMultiSelect(boolean b) {
		multiSelect = b;
	}

	boolean isMultiSelect() {
		return multiSelect;
	}

	// Expands the specified node.
	public void expand(TreeNodeFolder p) {
		p.expand();
		if (presentation.contains(p)) {
			rebuild();
		}
	}

	// Rebuilds the internal data structures.
	public void rebuild() {
		buildPresentation();
		buildDisplay();
		manageScrollbars();
		repaint();
	}

	// Collapses the specified node.
	public void collapse(TreeNodeFolder p) {
		p.collapse();
		if (presentation.contains(p)) {
			buildPresentation();
			buildDisplay();
			manageScrollbars();
			repaint();
		}
	}

	// Returns true if the specified node is expanded.
	public boolean isExpanded(TreeNodeFolder p) {
		return p.isExpanded();
	}

	// Add a node which causes the display to be updated.
	public void addNode(TreeNode p, TreeNodeFolder par) {
		if (par == null) {
			root_nodes.addElement(p);
		} else {
			par.addChild(p);
		}

		// Before the peer exists only the model changes; addNotify builds presentation and display
		// then.
		if (peer_created) {
			buildPresentation();
			buildDisplay();
			manageScrollbars();
			repaint();
		}
	}

	// Delete a node which causes the display to be updated.
	public void deleteNode(TreeNode p) {
		TreeNodeFolder par = p.getParent();

		if (par == null) {
			root_nodes.removeElement(p);
		} else {
			par.removeChild(p);
		}

		if (peer_created) {
			buildPresentation();
			buildDisplay();
			manageScrollbars();
			repaint();
		}

		// The focus is cleared only after the display has been rebuilt without the node.
		if (getFocusItem() == p) {
			setFocusItem(null);
			removeMultiSelect();
			repaint();
		}
	}

	// Delete all of the children of the specified node. Causes the
	// display to be updated.
	public void deleteChildren(TreeNodeFolder p) {
		p.removeChildren();

		if (peer_created) {
			buildPresentation();
			buildDisplay();
			manageScrollbars();
			repaint();
		}
	}

	// Clears all nodes.
	public void clear() {
		root_nodes.removeAllElements();
		presentation.removeAllElements();
		display.removeAllElements();
		manageScrollbars();
		repaint();
	}

	// Selects the node.
	public void selectNode(TreeNode p) {
		setFocusItem(p);
		if (selectedNodes != null) {
			// getSelectedNodes hands out this same Vector, so it is emptied in place rather than
			// replaced.
			selectedNodes.setSize(0);
			selectedNodes.addElement(p);
		}

		// Paints at once through getGraphics instead of queuing a repaint.
		paint(this.getGraphics());
	}

	// Selects the node just before the first of the given nodes.
	void selectLastNodeBefore(Vector v) {
		int lowest = Integer.MAX_VALUE;
		Enumeration e = v.elements();
		while (e.hasMoreElements()) {
			TreeNode t = (TreeNode) e.nextElement();
			if (t == null) continue;
			lowest = Math.min(lowest, presentation.indexOf(t)-1);
		}
		if (lowest < 0 || lowest >= presentation.size()) {
			lowest = 0;
		}
		selectNode((TreeNode) presentation.elementAt(lowest));
	}

	// Scroll the vscroll so that the specified node is displayed.
	void scrollIntoView(TreeNode p) {
		if (!display.contains(p)) {
			int index = presentation.indexOf(p);
			if (index >= 0) {
				if (index < first_visible) {
					onVScroll(index);
				} else {
					// Scrolls so the node appears near the bottom. With 11 displayed rows and
					// index 30, first_visible becomes 21.
					onVScroll(index - Math.max(display.size()-2,0));
				}
			}
		}
	}

	// Gets the currently selected node. Returns null if none.
	public TreeNode getSelectedNode() {
		Trace.debug("getSelectedNode() is deprecated: use getFocusNode");
		return getFocusNode();
	}

	// Gets the current node with focus. Returns null if none.
	public TreeNode getFocusNode() {
		return getFocusItem();
	}

	// Gets all selected nodes if multi-select is active.
	public Vector getSelectedNodes() {
		return selectedNodes;
	}


	void drawDropTargetFocus(DropShape d) {
		Graphics g = getGraphics();
		if (g != null) {
			// In XOR mode, painting the same shape a second time restores the original pixels.
			// That is how removeDropTargetFocus and continueDrag erase the previous drop shape.
			g.setXORMode(getBackground());
			d.paint(g);
			g.dispose();
		}
	}
	void removeDropTargetFocus() {
		if (dropShape != null) {
			drawDropTargetFocus(dropShape);
		}
		dropShape = null;
	}


	public boolean continueDrag(Point p) {
		if (getBounds().contains(p) == false) {
			removeDropTargetFocus();
			return false;
		}

		if (dropShape != null) {

			// The pointer is still on the same row when y lies in a line_height band centred on
			// the current drop shape. In that case nothing is redrawn.
			int min_y = dropShape.getReferenceY() + (dropShape.getReferenceHeight() - line_height)/2;

			if (p.y >= min_y && p.y < min_y+line_height) {
				//we still are in the same DropShape
				return true;
			}
			drawDropTargetFocus(dropShape); //remove previous DropShape
		}


		TreeNode node = verticalNodeHit(p.y);
		if (node != null) {
			int x = node.getLevel() * iconw + (getTopTrigger() ? triggerw+2*xpad : 0);
			// Snaps y to the top of its row. For example, with line_height 18, p.y 40 becomes 36.
			int y = p.y/line_height * line_height;

			if (node instanceof TreeNodeFolder) {
				if (node.getIcon() != null) {
					x += iconw+xpad;
				}
				dropShape = new DropShape(new Rectangle(x-2, y, node.getNameLength(this)+3, line_height-3));
			}
			else {
				// draw a triangle
				dropShape = new DropShape(new Triangle(new Point(x, y-1), 4));
			}


			drawDropTargetFocus(dropShape);
		}
		else {
			dropShape = null;
		}

		return true;
	}

	public void cancelDrag() {
		removeDropTargetFocus();
	}


	// Called by TreeView when the scrollbar is created so that
	// the TreeViewCanvas can manipulate its state.
	void setVScroll(Scrollbar vscroll) {
		this.vscroll = vscroll;
		manageScrollbars();
	}

	// Called to notify this canvas of scroll events.
	void onVScroll(int pos) {
		first_visible = pos;
		buildDisplay();
		manageScrollbars();
		repaint();
	}

	// Handles creation of the peer.
	public void addNotify() {
		super.addNotify();

		peer_created = true;

		measure();
		buildPresentation();
		buildDisplay();
		manageScrollbars();

	}

	// Lets the TreeView panel do whatever is required, then grabs an offscreen
	// image to paint into.
	public synchronized void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);

		buildDisplay();
		if (manageScrollbars() == false) {
			if (w > 0 && h > 0) {
				if (offscreen != null) {
					offscreen.flush();
				}
				offscreen = createImage(w, h);

				// Wait until the image is actually created.
				MediaTracker t = new MediaTracker(this);
				t.addImage(offscreen, 0);
				try {
					// Waits until the new offscreen image is ready before paint can use it.
					t.waitForAll();
				} catch (InterruptedException e) {
					System.out.println(e);
				}
			}
		}
	}

	// Paints through the offscreen image.
	public void paint(Graphics g) {
		Dimension dimPn = getSize();

		// Nothing to paint without a usable size.
		if (dimPn == null || dimPn.width <= 0 || dimPn.height <= 0)
			return;

		if (offscreen == null) {
			offscreen = createImage(dimPn.width, dimPn.height);
		}

		//Erase drop focus
		dropShape = null;

		// Paint into the offscreen graphics context.
		Graphics goff = offscreen.getGraphics();

		if (getTiledBackground() != null) {
			Dimension dimIm = new Dimension(
						getTiledBackground().getWidth(this),
						getTiledBackground().getHeight(this));

			// A zero-sized tile would divide by zero in the tile count below.
			if (dimIm.width == 0)  dimIm.width  = 1;
			if (dimIm.height == 0)  dimIm.height = 1;

			// One extra tile each way covers the remainder. A 100-wide panel with 30-wide tiles
			// draws 4 tiles, 120 pixels.
			int dx = (dimPn.width / dimIm.width) + 1;
			int dy = (dimPn.height / dimIm.height) + 1;

			int x = (dimPn.width-(dx*dimIm.width)) / 2;
			int y = (dimPn.height-(dy*dimIm.height)) / 2;

			for (int i=0; i < dx; i++)
				for (int j=0; j< dy; j++) {
					goff.drawImage(getTiledBackground(), (i*dimIm.width), (j*dimIm.height), this);
				}
		} else {
			goff.setColor(getBackground());
			goff.fillRect(0, 0, dimPn.width, dimPn.height);
			goff.setColor(getForeground());
		}

		goff.setFont(getFont());
		paintDisplay(goff);
		goff.dispose();

		// Blit the offscreen to this component.
		g.drawImage(offscreen, 0, 0, this);
	}

	// Repaints the offscreen bitmap without actually painting the background.
	public void update(Graphics g) {
		// Calling paint directly skips the background clear in Component.update. Every frame is
		// drawn whole through the offscreen image.
		paint(g);
	}

	// Override to return the Minimum size of this component.
	public Dimension getMinimumSize() {
		return new Dimension(10, 2*line_height);
	}

	// Set the preferred size.
	public void setPreferredSize(int width, int height) {
		preferredWidth = width;
		preferredHeight = height;
	}

	// Return the preferred size.
	public Dimension getPreferredSize() {
		// -1 means no explicit size: ten rows high, or 200 wide.
		int ph = (preferredHeight == -1 ? line_height * 10 : preferredHeight);
		int pw = (preferredWidth  == -1 ? 200 : preferredWidth);
		return new Dimension(pw, ph);
	}


	boolean getTopTrigger() {
		return topTrigger;
	}

	void setTopTrigger(boolean trigger) {
		if (topTrigger != trigger) {
			topTrigger = trigger;

			repaint();
		}
	}

	void setTiledBackground(Image image) {
		tiledBackground = image;
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(tiledBackground, 0);
		try {
			tracker.waitForAll();
		} catch (Exception e) {
		}

		if (peer_created) {
			buildPresentation();
			buildDisplay();
			manageScrollbars();

			repaint();
		}
	}

	Image getTiledBackground() {
		return tiledBackground;
	}

	// Handle keyboard stuff in the component.
	void keyActionSelect(int index) {
		if (index <= 0) index = 0;
		else if (index >= presentation.size()-1) index = presentation.size()-1;

		int prev = presentation.indexOf(getFocusItem());
		setFocusItem((TreeNode) presentation.elementAt(index));

		if (!display.contains(getFocusItem())) {
			// Figure out which scroll position to change vscroll to.
			// If the index is beyond the scrollbar maximum, scroll to the
			// maximum. If the focus moved down by one, scroll by one.
			// Otherwise scroll to the index.
			if (vscroll.getMaximum() < index) {
				first_visible = vscroll.getMaximum();
			} else if (prev != -1 && prev == index-1) {
				first_visible++;
			} else {
				first_visible = index;
			}
			vscroll.setValue(first_visible);

			buildDisplay();
		}

		repaint();
	}

	// Returns true if the label of the node will fit in the window.
	boolean doesLabelFit(TreeNode node) {
		int x1 = node.getLevel() * iconw + (getTopTrigger() ? xpad+2 : 0);
		if (x1 >= 0) {
			int x2 = x1 + (getTopTrigger() ? triggerw+xpad : 2) +
					(iconw+xpad);
			x2 += node.getNameLength(this);
			return x2 < getSize().width;
		} else {
			return false;
		}
	}

	// Return the node hit at (x, y), null if none.
	TreeNode nodeHit(int x, int y) {
		TreeNode p = verticalNodeHit(y);
		if (p != null && horizontalLabelHit(p, x)) {
			return p;
		}
		else {
			return null;
		}
	}

	// Return true if x is in the label and/or icon of p.
	boolean horizontalLabelHit(TreeNode p, int x) {
		int x1 = p.getLevel()*iconw + (getTopTrigger() ? xpad+2 : 0);
		if (x1 > x) return false;
		int x2 = x1 + (getTopTrigger() ? triggerw+xpad : 2) +
				(iconw+xpad);
		x2 += p.getNameLength(this);
		return x < x2;
	}

	// Return true if horizontal x is in the trigger area of node p.
	boolean horizontalTriggerHit(TreeNodeFolder p, int x) {
		if (p.isExpandable()) {
			int level = p.getLevel();
			int x1 = xpad;


			if (level > 0) {
			    // Trigger x for nested folders: level 2, iconw 16, triggerw 8 gives 20 without the
			    // top trigger. With it, it gives 16+8+5+8=37. Root folders use xpad.
			    x1 = (level-1)*iconw + (getTopTrigger() ? triggerw+xpad+iconw/2 : triggerw/2);
			}


			return x1 <= x && x < x1+triggerw;
		} else {
			return false;
		}
	}
	// Return the node which is hit in the vertical. Null if none.
	TreeNode verticalNodeHit(int y) {
		try {
			// Java division truncates toward zero, so y from -(line_height-1) to -1 also maps to
			// row 0.
			int line = y/line_height;
			if (line < 0 || line >= display.size()) {
				return null;
			} else {
				return (TreeNode) display.elementAt(line);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}

	// Return the TreeNode with a trigger hit at (x, y). Null if none.
	TreeNode triggerHit(int x, int y) {
		TreeNode p = verticalNodeHit(y);
		if (p != null) {
			if (p instanceof TreeNodeFolder && horizontalTriggerHit((TreeNodeFolder)p, x)) {
				// Keeps only the offset inside the row; the trigger band is centred vertically.
				// With line_height 18 it covers y 5 to 12.
				y = y % line_height;
				int y1 = (line_height-triggerh)/2;
				if (y1 <= y && y < y1+triggerh) {
					return p;
				}
			}
		}
		return null;
	}

	// Paint the entire display.
	void paintDisplay(Graphics g) {

		// Build the display if it is still empty.
		if (display.size() <= 0) {
			// An empty display triggers a rebuild. For an empty tree this happens on every paint,
			// and each rebuild queues another repaint.
			rebuild();
		}

		// the display is read under the lock its builders hold
		synchronized (this) {
			paintLines(g);
			int y = 0;
			Enumeration e = display.elements();
			while (e.hasMoreElements()) {
				TreeNode p = (TreeNode) e.nextElement();

				paintNode(g, p, y);

				y += line_height;
			}
		}
	}

	// Paints the dotted lines connecting the nodes.
	void paintLines(Graphics g) {
		int innermostLevel = Integer.MAX_VALUE;
		TreeNodeFolder innermostNode = null;

		Color prevColor = g.getColor();
		g.setColor(Color.gray);

		// Horizontal position of a level's vertical connector: the icon centre, shifted right by
		// the trigger column when it is shown.
		int xOffset = iconw/2 + (getTopTrigger() ? triggerw+xpad+triggerw/2 : 0);


		Enumeration e = display.elements();
		while (e.hasMoreElements()) {
			TreeNode p = (TreeNode) e.nextElement();

			TreeNodeFolder par = p.getParent();

			if (p.getLevel() < innermostLevel) {
				innermostLevel = p.getLevel();
				innermostNode = par;
			}

			if (par != null) {
				// Draw connecting line, taking into account visibility
				// of parent.
				int x1, y1, x2, y2;

				x1 = x2 = par.getLevel()*iconw + xOffset;
				y1 = 0;
				// If the parent has scrolled off the top, its line starts at the top edge.
				if (display.contains(par)) {
					y1 = display.indexOf(par)*line_height + line_height/2;
				}
				y2 = display.indexOf(p)*line_height+iconh/2;

				paintLine(g, x1, y1, x2, y2);

				// Draw horizontal parent-child line.
				x2 = p.getLevel()*iconw+iconw/2+(getTopTrigger() ?
						triggerw+2*xpad : 0);

				paintLine(g, x1, y2, x2, y2);

				// Draw vertical line connecting all the children.

				try {
					Object last = par.children.lastElement();
					// The vertical line runs to the bottom edge while the last child is still
					// below the view.
					if (!display.contains(last)) {
						paintLine(g, x1, y2, x1, getSize().height);
					}
				} catch (NoSuchElementException ex) {
					// Parent without children.
					Trace.debug(par +" - "+ex.getMessage());
				}
			} else {
				if (getTopTrigger()) {
					// Draw connector to top-level item.
					int x1, y1, x2, y2;

					x1 = iconw/2 + triggerw/2;
					y2 = display.indexOf(p)*line_height+iconh/2;
					x2 = p.getLevel()*iconw+iconw/2+triggerw+2*xpad;

					paintLine(g, x1, y2, x2, y2);
				}
			}
		}

		// Draw connecting lines between vertical lines at innermost level.
		while (innermostNode != null) {
			try {
				Object last = innermostNode.children.lastElement();

				// If last node of innermost node is after last node of display
				if (!display.contains(last) && presentation.indexOf(last) > presentation.indexOf(display.lastElement())) {
					int x1, y1, x2, y2;

					x1 = x2 = innermostNode.getLevel()*iconw + xOffset;

					y1 = 0;
					y2 = getSize().height;
					paintLine(g, x1, y1, x2, y2);
				}

				innermostNode = innermostNode.getParent();
			} catch (NoSuchElementException ex) {
				// Parent without children.
				Trace.debug(innermostNode +" - "+ex.getMessage());
			}
		}

		g.setColor(prevColor);
	}

	// Paints a dotted line on the screen.
	void paintLine(Graphics g, int x1, int y1, int x2, int y2) {
		int i;

		if (x1==x2) {
			i = Math.min(y1, y2);
			// Each dot starts where the two coordinates add up to an even number, so crossing
			// dotted lines share dots. For example, x1=5 and y from 10 starts at 11.
			if (i%2+x1%2 == 1) i++;
			for (int j = i; j<=Math.max(y1,y2); j+=2) {
				g.drawLine(x1, j, x2, j);
			}
		} else if (y1==y2) {
			i = Math.min(x1, x2);
			if (i%2+y1%2 == 1) i++;
			for (int j = i; j<Math.max(x1,x2); j+=2) {
				g.drawLine(j, y1, j, y2);
			}
		} else {
			g.drawLine(x1, y1, x2, y2);
		}
	}

	// Paints an outline of the rectangle specified.
	void paintFocusOutline(Graphics g, Rectangle box) {

		paintLine(g, box.x, box.y, (box.x+box.width-1), box.y);
		paintLine(g, (box.x+box.width-1), box.y, (box.x+box.width-1), (box.y+box.height-1));
		paintLine(g, box.x, (box.y+box.height-1), (box.x+box.width-1), (box.y+box.height-1));
		paintLine(g, box.x, box.y, box.x, (box.y+box.height-1));

	}

	// Paints a highlighted box the size of the rectangle specified.
	void paintSelectedBox(Graphics g, Rectangle box) {
		// The caller's Rectangle is shrunk in place for the fill and then grown back. The caller
		// sees it unchanged.
		box.grow(-1, -1);

		Color prevColor = g.getColor();
		g.setColor(highlight);

		g.fillRect(box.x, box.y, box.width, box.height);
		box.grow(1, 1);

		g.setColor(prevColor);
	}

	// Paints the node selected and its label.
	void paintSelectedNode(Graphics g, TreeNode node, int x, int y, int sy) {
		int sw = node.getNameLength(this)+2;
		paintSelectedBox(g, new Rectangle(x-2, y, sw+2, line_height-2));

		// Paint label reverse highlighted.
		Color prevColor = g.getColor();
		// Inverts the highlight's RGB for the label, so blue 0x0000FF gives 0xFFFF00. new
		// Color(int) ignores the top alpha byte.
		g.setColor(new Color (highlight.getRGB()^0xFFFFFF) );
		node.paintName(g, x, sy);
		g.setColor(prevColor);
	}

	// Paints the node box focus.
	void paintFocusOutline(Graphics g, TreeNode node, int x, int y, int sy) {
		int sw = node.getNameLength(this)+2;
		paintFocusOutline(g, new Rectangle(x-2, y, sw+2, line_height-2));
	}

	// Paint an individual node.
	void paintNode(Graphics g, TreeNode p, int y) {
		int level = p.getLevel();
		int x = 0;


		if (p.getParent() == null && !getTopTrigger()) {
			x = level * iconw;
		} else {
			if (p instanceof TreeNodeFolder &&
				((TreeNodeFolder)p).isExpanded()) {
				// An expanded folder turns off the wait before it can start.
				wait = false;
			}

			// Wait briefly, once, for children to be added.
			int i=0;
			// Only the first non-root node painted may sleep, for at most 5 x 100 ms, until the
			// TreeView reports children. After that, wait stays false for good.
			while ( i++ < 5 && ! parent.anyChildrenHaveBeenAddedNow() && wait ) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {}
			}
			wait = false;

			if (p instanceof TreeNodeFolder && ((TreeNodeFolder)p).isExpandable()) {
				int tx = xpad;
				if (level > 0) {
				    tx = (level-1)*iconw + (getTopTrigger() ? triggerw+xpad+iconw/2 : triggerw/2);
				}
				// Centres the trigger box in the row. With line_height 18 and triggerh 8, ty is
				// y+4.
				int ty = y+line_height/2-triggerh/2-1;

				// Paint trigger.
				Color prevColor = g.getColor();
				g.setColor(Color.gray);
				// Clearing the box first erases the dotted connector lines that run under the
				// trigger.
				g.clearRect(tx, ty, triggerw, triggerh);
				g.drawRect(tx, ty, triggerw, triggerh);
				g.setColor(prevColor);
				if (((TreeNodeFolder)p).isExpanded()) {
					// Paint minus.
					g.drawLine(tx+2, ty+triggerh/2, tx+triggerw-2, ty+triggerh/2);
				} else {
					// paint plus.
					g.drawLine(tx+2, ty+triggerh/2, tx+triggerw-2, ty+triggerh/2);
					g.drawLine(tx+triggerw/2, ty+2, tx+triggerw/2, ty+triggerh-2);
				}
			}

			x = level*iconw + (getTopTrigger() ? triggerw+2*xpad : 0);
		}

		Image icon = p.getIcon();
		if (icon != null) {
			// Icons larger than the slot are scaled down to iconw x iconh and centred.
			int w = Math.min(icon.getWidth(this), iconw);
			int h = Math.min(icon.getHeight(this), iconh);
			g.drawImage(icon, x+(iconw-w)/2, y+(iconh-h)/2, w, h, this);
			x += iconw+xpad;
		}

		if (isSelected(p)) {
			paintSelectedNode(g, p, x, y, y+yoff_label);
		} else {
			p.paintName(g, x, y+yoff_label);
		}

		if (p == getFocusItem()) {
			paintFocusOutline(g, p, x, y, y+yoff_label);
		}

	}

	// Fills the presentation vector based on the tree contents.
	synchronized void buildPresentation() {
		// presentation is the flat, top-to-bottom list of every visible node: each root, then the
		// descendants of expanded folders in pre-order. Every root must be a TreeNodeFolder, or
		// the cast throws.
		presentation.setSize(0);
		Enumeration er = root_nodes.elements();
		while (er.hasMoreElements()) {
			TreeNodeFolder root = (TreeNodeFolder) er.nextElement();
			presentation.addElement(root);

			if (root.isExpanded()) {
				addPresentationNodes(root, presentation);
			}
		}
	}

	// Utility to buildPresentation. Recursive routine to add nodes to
	// vector v.
	private void addPresentationNodes(TreeNodeFolder node, Vector v) {
		Enumeration e = node.children();
		while (e.hasMoreElements()) {
			TreeNode child = (TreeNode) e.nextElement();
			v.addElement(child);
			if (child instanceof TreeNodeFolder &&
					((TreeNodeFolder)child).isExpanded()) {
				addPresentationNodes((TreeNodeFolder)child, v);
			}
		}
	}

	// Fills the data structure so that it knows which nodes are on the
	// given display.
	synchronized void buildDisplay() {

		// Not measured yet.
		if (fm == null) return;

		display.setSize(0);
		int size = presentation.size();
		// One extra row covers a partly visible last line. A height of 100 with line_height 18
		// gives 6 rows.
		int rows = getSize().height/line_height + 1;

		for (int i=first_visible; i<size && i<first_visible+rows; i++) {
			TreeNode node = (TreeNode) presentation.elementAt(i);
			display.addElement(node);
		}
	}

	// Sets the values of the vertical scrollbar based on data struct.
	boolean manageScrollbars() {
		if (fm == null || vscroll == null) return false;
		// Only full rows count for scrolling, and there is never less than 1, so the division
		// below is safe for tiny heights.
		int rows = Math.max(1, getSize().height / line_height);
		int num = presentation.size();
		int max = num < rows ? 0 : num;
		boolean forceLayout = false;

		if (num <= rows && vscroll.isVisible()) {
			vscroll.setVisible(false);
			// When everything fits, the view snaps back to the top.
			first_visible = 0;
			forceLayout = true;
		} else if (num > rows && !vscroll.isVisible()) {
			vscroll.setVisible(true);
			forceLayout = true;
		}
		// A scrollbar that appears or disappears changes the canvas width. setBounds uses the true
		// result to skip allocating an offscreen image at a size that is about to change.
		if (forceLayout) vscroll.getParent().doLayout();

		if (vscroll.isVisible()) {
			if (first_visible > num - rows) {
				first_visible = num - rows;
				buildDisplay();
			}
			vscroll.setUnitIncrement(1);
			vscroll.setBlockIncrement(rows);
			// A maximum of num with a visible amount of rows lets the value reach num-rows, the
			// last full page.
			vscroll.setValues(first_visible, rows, 0, max);
			vscroll.setEnabled(true);
		}

		return (forceLayout);
	}

	// Precomputes some values used for layout,
	// i.e. line_height.
	void measure() {
		fm = getFontMetrics(getFont());

		if (fm == null) return;

		// Resetting first keeps icons from staying enlarged after a switch back to a smaller font.
		iconw = 16;
		iconh = 16;

		int fh = fm.getHeight();
		int fa = fm.getAscent();

		// line_height is the larger of font and icon height, plus ypad. Icons grow to a taller
		// font: fh 20 gives 20x20 icons and line_height 22. With fh 12, the label is centred at
		// (16-12)/2 plus the ascent.
		line_height = (fh<iconh ? iconh : fh)+ypad;
		if (fh > iconh) {
			iconh = fh;
			iconw = fh;
		}
		if (iconh > fh) {
			yoff_label = (iconh-fh)/2+fa;
		} else {
			yoff_label = fa;
		}
	}

	// Performs a expand / collapse.
	private void toggleExpandCollapse(TreeNodeFolder node) {
		if (node.isExpandable()) {
			if (node.isExpanded()) {
				node.collapse();
			} else {
				node.expand();
			}
			buildPresentation();
			buildDisplay();
			manageScrollbars();
		}
	}

	// Notify listener by an ItemEvent that selection has changed
	void fireSelected(TreeNode p) {
		// The event source is the TreeView, not this canvas, so listeners see the TreeView.
		processItemEvent(new ItemEvent(parent, ItemEvent.ITEM_STATE_CHANGED, p, ItemEvent.SELECTED));
	}


	// Notify listener of an action event.
	void fireAction(TreeNode p) {
		processActionEvent(new ActionEvent(parent, ActionEvent.ACTION_PERFORMED, null));
	}

	// Keyboard navigation.
	public void keyPressed(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_PRESSED) {
			// Keys are ignored while no node has focus. Page keys move by the block increment,
			// which is the number of visible rows.
			if (getFocusItem() == null) return;
			int isel = presentation.indexOf(getFocusItem());
			switch (e.getKeyCode()) {
				case KeyEvent.VK_UP:
				keyActionSelect(isel-1);
				if (isel != presentation.indexOf(getFocusItem())) {
					fireSelected(getFocusItem());
				}
				break;
				case KeyEvent.VK_DOWN:
				keyActionSelect(isel+1);
				if (isel != presentation.indexOf(getFocusItem())) {
					fireSelected(getFocusItem());
				}
				break;
				case KeyEvent.VK_PAGE_DOWN:
				keyActionSelect(isel+vscroll.getBlockIncrement());
				if (isel != presentation.indexOf(getFocusItem())) {
					fireSelected(getFocusItem());
				}
				break;
				case KeyEvent.VK_PAGE_UP:
				keyActionSelect(isel-vscroll.getBlockIncrement());
				if (isel != presentation.indexOf(getFocusItem())) {
					fireSelected(getFocusItem());
				}
				break;
			}
		}
	}

	// Mouse presses earlier than exitTime (after a multi-click) are ignored.
	private long exitTime = Long.MIN_VALUE;
	private long baseTime = Long.MIN_VALUE;

	public void mousePressed(MouseEvent e) {
		if (baseTime == Long.MIN_VALUE) {
			// Event timestamps and the wall clock may use different bases, so the offset between
			// them is taken once from the first press. exitTime below is then kept in event-time
			// units.
			baseTime = System.currentTimeMillis() - e.getWhen();
		}

		// Presses stamped before exitTime were queued while an earlier multi-click was being
		// handled, so they are dropped. Clicks beyond a double click are dropped too.
		if (e.getWhen() < exitTime || e.getClickCount() > 2) {
			e.consume();
			return;
		}



		try {
			int X = e.getX();
			int Y = e.getY();

			// Test if "trigger" has been pressed, then toggle the
			//hierarchy.
			TreeNode t = triggerHit(X,Y);
			if (t != null) {
				if (t instanceof TreeNodeFolder) {
					toggleExpandCollapse((TreeNodeFolder) t);
				}
				repaint();
				return;
			}

			TreeNode prev = getFocusItem();

			TreeNode node = nodeHit(X, Y);

			// Left mouse.
			if((e.getModifiers() & InputEvent.BUTTON3_MASK) == 0) {

				// need to handle multi-selection if control or shift
				if (node != null) {

					// select the node if it is not yet selected and
					// multi-select keys are not used.
					if (isSelected(node) || e.isShiftDown() ||
							e.isControlDown()) {
						setFocusItem(node);
					} else {
						selectNode(node);
						paint(this.getGraphics());
					}

					if (e.getClickCount() >= 2) {
						// Double clicking on a folder expands or
						// collapses the folder.
						if(node instanceof TreeNodeFolder) {
							toggleExpandCollapse((TreeNodeFolder)node);
							repaint();
						} else {
							fireAction(getFocusItem());
						}
					} else {
						// Notify listeners if the focus node has
						// changed; stop if a listener moved the
						// focus back to the previous node.
						if (prev != getFocusItem()) {
							fireSelected(getFocusItem());
							if (prev == getFocusItem()) {
								return;
							}
						}
						// Handles click, control-click, shift-click
						handleSelection(e, getFocusItem(), prev);
						repaint();
					}
				}
			}
			// Right mouse.
			else
			{
				if (node != null) {
					if (!isSelected(node))
						selectNode(node);

					// See above mouse button 1 comment
					if (prev != getFocusItem()) {
						fireSelected(getFocusItem());
						if (prev == getFocusItem()) {
							return;
						}
					}
					paint(this.getGraphics());
				}
				notifyRightClick(node, X, Y);
			}

			return;
		} finally {
			// Every press whose click count is not 1 moves exitTime to "now" in event time.
			// Presses already queued behind a slow double-click expand are then ignored.
			if (e.getClickCount() != 1) {
				exitTime = System.currentTimeMillis() - baseTime;
			}
		}
	}


	// Notifies the tree view listener of a right click.
	void notifyRightClick(TreeNode node, int x, int y) {
		if (treeViewListener != null) {
			treeViewListener.notifyRightClick(parent, node, x, y);
		}
	}


	// This is control-click or shift-click. If everything is off then
	// it's a change from a simple select, otherwise it's an add or
	// remove from the selectedNodes list. We need to keep track of
	// "focus node" (last node clicked) and the "anchor node" (the
	// multi-select base node).
	void handleSelection(InputEvent e, TreeNode focusNow, TreeNode focusPrev) {
		if (e.isShiftDown()) {
			// The anchor falls back to the previous focus when there is none or it is no longer
			// visible, for example after a collapse.
			if (anchorNode == null || !presentation.contains(anchorNode))
				anchorNode = focusPrev;
		} else {
			anchorNode = null;
		}

		// Control click toggles it on or off.
		if (e.isControlDown()) {
			if (isSelected(focusNow)) {
				removeFromSelection(focusNow);
			} else {
				addToSelection(focusNow);
			}
			if (focusNow == focusPrev) {
				fireSelected(focusNow);
			}
		} else {
			// Shift click selects the block between
			// anchor and the node highlighted.
			if (anchorNode != null && e.isShiftDown()) {
				if (focusNow != focusPrev && presentation.size() > 0) {
					// removeMultiSelect clears anchorNode, so it is saved and put back.
					TreeNode backup = anchorNode;
					removeMultiSelect();
					anchorNode = backup;

					// Go through iterator starting with whichever node
					// comes first. Backward and forward selection
					// are done as follows:
					//
					// 	Forward	 Backward
					//	.	.
					//	.	.
					//	x	y
					//	.
					//	.
					//	y	x
					//	.	.
					//	.	.
					//
					// Cases with one or both nodes not in view
					// are handled as degenerate cases of these
					// diagrams.
					int found = 0;
					Enumeration e1 = presentation.elements();
					while (e1.hasMoreElements()) {
						TreeNode p = (TreeNode) e1.nextElement();

						if (p == anchorNode)
							found++;
						if (p == focusNow)
							found++;
						if (found == 1) {
							addToSelection(p);
						}
					}
					addToSelection(anchorNode);
					addToSelection(focusNow);
				}
			} else {
				// select one node onto itself. Notify if multiselection
				// was on.
				boolean hadMultiSelection = hasMultiSelection();
				removeMultiSelect();
				addToSelection(focusNow);
				if (hadMultiSelection && focusNow == focusPrev) {
					fireSelected(focusNow);
				}
			}
		}
	}

	// Methods for maintaining selected node list.
	public void addToSelection(TreeNode node) {
		// Without multi-select, adding replaces the whole selection with this node.
		if (isMultiSelect()) {
			if (selectedNodes != null && !selectedNodes.contains(node)) {
				selectedNodes.addElement(node);
				repaint();
			}
		} else {
			selectNode(node);
		}
	}

	public void removeFromSelection(TreeNode node) {
		if (selectedNodes != null) selectedNodes.removeElement(node);
		repaint();
	}

	// Removes all multi-select nodes from selected list.
	public void removeMultiSelect() {
		anchorNode = null;

		if (selectedNodes != null) {
			selectedNodes.setSize(0);
			repaint();
		}
	}

	boolean hasMultiSelection() {
		return selectedNodes != null && selectedNodes.size() > 1;
	}

	boolean hasSelection() {
		if (selectedNodes != null) {
			return selectedNodes.size() > 0;
		} else {
			return getFocusItem() != null;
		}
	}

	boolean isSelected(TreeNode node) {
		if (selectedNodes != null) {
			return selectedNodes.contains(node);
		} else {
			return node == getFocusItem();
		}
	}

	void removeAllHighlights() {
		setFocusItem(null);
		anchorNode = null;
		if (selectedNodes != null) selectedNodes.setSize(0);

		repaint();
	}

	// Listener members and accessors
	transient ActionListener actionListener;
	transient ItemListener itemListener;
	transient TreeViewListener treeViewListener;


	public synchronized void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	// Only a single tree view listener is kept.
	public synchronized void addTreeViewListener(TreeViewListener l) {
		treeViewListener = l;
	}

	public synchronized void removeTreeViewListener(TreeViewListener l) {
		if (treeViewListener == l)
			treeViewListener = null;
	}

	// getSelectedObjects is declared by the ItemSelectable interface.
	public Object[] getSelectedObjects() {
		// Returns null, not an empty array, when nothing is selected.
		if(selectedNodes != null &&!selectedNodes.isEmpty()) {
			TreeNode[] tab = new TreeNode[selectedNodes.size()];
			selectedNodes.copyInto(tab);
			return tab;
		}
		return null;
	}

	public synchronized void addItemListener(ItemListener l) {
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}

	public synchronized void removeItemListener(ItemListener l) {
		itemListener = AWTEventMulticaster.remove(itemListener, l);
	}


	/**
	 * super.processEvent is never called, so only these four event kinds are handled. Registered
	 * AWT key and mouse listeners are not notified through this path.
	 */
	protected void processEvent(AWTEvent e) {
		if (e instanceof ActionEvent) {
			processActionEvent((ActionEvent) e);
			return;
		}

		if (e instanceof MouseEvent) {
			processMouseEvent((MouseEvent)e);
			return;
		}

		if (e instanceof ItemEvent) {
			processItemEvent((ItemEvent) e);
			return;
		}

		if (e instanceof KeyEvent) {
			processKeyEvent((KeyEvent)e);
			return;
		}
	}

	protected void processItemEvent(ItemEvent e) {
		if (itemListener != null) {
			itemListener.itemStateChanged(e);
		}
	}

    protected void processActionEvent(ActionEvent e) {
        if (actionListener != null) {
            actionListener.actionPerformed(e);
        }
    }

	protected void processMouseEvent(MouseEvent e) {
		boolean mouseMotion = false;
		switch (e.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				mousePressed(e);
				break;
			case MouseEvent.MOUSE_DRAGGED:
				mouseMotion = true;
				break;
			case MouseEvent.MOUSE_MOVED:
				mouseMotion = true;
				break;
		}
		if (mouseMotion) {
			// Drag and move events are passed to the motion handler, not the plain mouse handler.
			super.processMouseMotionEvent(e);
		} else {
			super.processMouseEvent(e);
		}
	}

	protected void processKeyEvent(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_PRESSED) {
			keyPressed(e);
		}
	}

	// Mouse hover tips for tree nodes.
	PopupTipInfo getPopupTipInfo(Point p) {
		// No hint window for a disabled component.
		if ((p == null) || (!isEnabled())) { return(null) ;}

		PopupTipInfo info = null;
		TreeNode node = nodeHit(p.x, p.y);
		if (node != null) {
			Point location = getLocationOnScreen();
			location.translate(p.x, p.y);
			String popupString = node.getPopupString();
			if (popupString != null) {
				info = new PopupTipInfo(this, popupString, location);
			} else if (!doesLabelFit(node)) {
				info = new PopupTipInfo(this, node.getName(), location);
			}
		}

		Trace.debug("getPopupTipInfo returns "+(info != null));

		return info;
	}

	boolean isOnSameItem(Point pOrginal, Point pToTest) {
		TreeNode nodeToTest = nodeHit(pToTest.x,pToTest.y);
		if (nodeToTest == null) return false;
		return nodeToTest == nodeHit(pOrginal.x,pOrginal.y);
	}



}
