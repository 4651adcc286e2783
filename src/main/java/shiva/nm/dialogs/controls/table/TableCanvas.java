/*
 * Draws a list of rows, each a set of cells, into one offscreen image and paints the window of
 * that image picked by two outside scrollbars. Rows live in items. The selection is kept in
 * selected in single mode or in vselected in multiple mode, and each drawn row's highlight is
 * taken from these. Changes to rows discard the image through rebuild or redraw, which also
 * re-sync the scrollbars and repaint; paint, getPreferredSize and manageScrollbars rebuild the
 * image lazily. Nothing is measured or built until addNotify has font metrics, and batch mode
 * holds back rebuilds until it is switched off. Mouse presses and arrow or page keys change the
 * selection and report it as ItemEvents, or as an ActionEvent on a double click, with the parent
 * Table as source.
 */
package shiva.nm.dialogs.controls.table;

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
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.utilities.Trace;

/**
 * Listens to both scrollbars to move the view, and implements ItemSelectable so getSelectedObjects
 * hands out the selected rows.
 */
class TableCanvas extends Canvas
    implements KeyListener, ItemSelectable,
	       AdjustmentListener
{
    /**
     * Rows in display order; row r occupies y from r*lineHeight to (r+1)*lineHeight in the
     * offscreen image.
     */
    private Vector items;
    /**
     * Selected rows in multiple mode, in the order they were selected; lookups back into items go
     * through indexOf.
     */
    private Vector vselected;
    /**
     * Set to the row hit by the latest multiple-mode press, or null when the press hit no row.
     */
    private TableRow lastSelected;
    /**
     * The single-mode selection, null when nothing is selected; setMultipleMode clears it.
     */
    private TableRow selected;

    /**
     * Copied from columns.length; when zero, buildOffscreen builds nothing.
     */
    private int nColumns;
    /**
     * getPreferredSize asks for this many rows of height.
     */
    private int minVisibleRows = 5;
    /**
     * When positive, replaces the image width in getPreferredSize.
     */
    private int preferredWidth;

    private Table parent;
    private TableColumn[] columns;


    /**
     * Pixel offsets of the view into the offscreen image, kept equal to the scrollbar values.
     */
    private int xPos, yPos;
    private Scrollbar hScroll, vScroll;

    // recalculated from the current font
    private FontMetrics fm;
    
    /**
     * Always derived as yPos/lineHeight, e.g. yPos 45 with lineHeight 20 gives 2.
     */
    private int firstVisible; // first visible line
    
    /**
     * Filled by buildOffscreen and read by drawRow, so rows can only be drawn after an image was
     * built.
     */
    private int[] widths; // widths of each column

    private boolean multipleMode = false;

    /**
     * When true, the first row is selected automatically and a control-click cannot remove the
     * last selected row.
     */
    private boolean atLeastOneSelected = false;

    /**
     * When false, mousePressed ignores every click; programmatic selection still works.
     */
    private boolean selectable = true;
	
    private TableRow lastHit;

    /**
     * Minimum row height and icon size; measure raises both to the font height when the font is
     * taller.
     */
    protected int iconw = 16, iconh = 16;
    private int yoff_label; // baseline offset of the label within a row
    protected int xpad = 5;
    /**
     * Extra pixels added to every row height by measure.
     */
    protected int ypad;
    /**
     * Set by measure and stays zero until font metrics exist; rows are positioned and hit-tested
     * with it.
     */
    private int lineHeight;
    private Color highlight = Color.blue;
    private Color highlightText = Color.yellow;

    /**
     * Set once in addNotify; addItem and redraw skip rebuilding until then.
     */
    private boolean peer_created;

    /**
     * Image holding every row; null means stale, and the next paint, getPreferredSize or
     * manageScrollbars builds it again.
     */
    private Image offscreen;
    private Graphics offG;

    /**
     * While true, row changes leave the image alone; setBatchmode(false) does the single rebuild.
     */
    private boolean batchmode;

    TableCanvas(Table parent, Scrollbar hScroll, Scrollbar vScroll,
		TableColumn[] columns)
    {
	peer_created = false;
	this.parent = parent;
	nColumns = columns.length;
	this.vScroll = vScroll;
	this.hScroll = hScroll;
	this.columns = columns;
	this.hScroll = hScroll;
	this.vScroll = vScroll;
	
	items = new Vector();

	vselected = new Vector();

	firstVisible = 0;
	
	batchmode = false;

	xPos = 0;
	yPos = 0;

	// Scrollbar movement reaches adjustmentValueChanged, which moves xPos and yPos.
	hScroll.addAdjustmentListener(this);
	vScroll.addAdjustmentListener(this);
	// Makes processEvent receive mouse, key and item events even when no listener is registered.
	enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK 
		     | AWTEvent.ITEM_EVENT_MASK );
    }

    public void setBatchmode(boolean batchmode) {
	// leaving batch mode redraws the whole thing
	this.batchmode = batchmode;
	// Unlike addItem, this rebuilds even before the peer exists; manageScrollbars then returns
	// early for lack of font metrics.
	if (!batchmode) rebuild();
    }
	
    public void setMinVisibleRows(int r) {
	minVisibleRows = r;
    }

    public void setPreferredWidth(int p) {
	preferredWidth = p;
    }
    
    /**
     * Gives each column a forced width equal to its widest cell content over all rows; the image
     * is not rebuilt, so the widths apply at the next buildOffscreen.
     */
    public void calcWidthFromColumns() {
	Font f = getFont();
	if (f == null) return;

	Trace.debug(this, "Calculating width from columns");

	FontMetrics fm = getFontMetrics(f);
	// Starts at zero, so with no rows every column is forced to width zero.
	int[] colWidths = new int[nColumns];

	Enumeration e = items.elements();
	while (e.hasMoreElements()) {
	    TableCell[] cells = ((TableRow) e.nextElement()).getCells();
	    // Rows must carry no more cells than there are columns, since colWidths has nColumns
	    // slots; columns a row lacks keep their current maximum.
	    for (int c=0; c < cells.length; c++)
		colWidths[c] = Math.max(colWidths[c],
					cells[c].calcCellContentsWidth(fm));
	}

	for (int c=0; c < columns.length; c++) {
	    columns[c].setForcedWidth(colWidths[c]);
	}
    }


    public boolean getSelectable() {
	return selectable;
    }

    public void setSelectable(boolean s) {
	selectable = s;
    }

    /**
     * A new font changes row height and column widths, so rows are re-measured, the image dropped
     * and the scrollbars re-synced before layout; the canvas must already sit in a container.
     */
    public void setFont(Font f) {
	super.setFont(f);
	measure();
	offscreen = null;
	manageScrollbars();
	invalidate();
	getParent().validate();
    }

    public Color getHighlight() {
	return highlight;
    }

    /**
     * The image is not discarded, so rows already drawn keep their colors until the next rebuild.
     */
    public synchronized void setHighlight(Color c) {
	highlight = c;
	repaint();
    }

    public Color getHighlightText() {
	return highlightText;
    }

    public synchronized void setHighlightText(Color c) {
	highlightText = c;
	repaint();
    }

    /**
     * Both selections are cleared without firing any deselect events.
     */
    public synchronized void setMultipleMode(boolean b) {
	multipleMode = b;
	vselected.removeAllElements();
	selected = null;
	repaint();
    }
    
    public synchronized void setAtLeastOneSelected(boolean b) {
	atLeastOneSelected = b;
	// Row 0 goes into both vselected and selected, so either mode sees it, and a SELECTED event
	// for index 0 is fired.
	if (b && vselected.isEmpty() && !items.isEmpty()) {
	    vselected.addElement(items.elementAt(0));
	    selected = (TableRow) items.elementAt(0);
	    fireSelected(0);
	}
	redraw();
    }

    public boolean isAtLeastOneSelected() {
	return atLeastOneSelected;
    }

    public boolean isMultipleMode() {
	return multipleMode;
    }


    void addItem(TableRow item) {
	items.addElement(item);
	if (peer_created && !batchmode)
	    rebuild();
    }

    void addItem(TableRow item, int index) {
	// Later rows shift down by one; an index past the end throws from insertElementAt.
	items.insertElementAt(item, index);
	if (peer_created && !batchmode)
	    rebuild();
    }

    /**
     * Empties rows and both selections without deselect events, and rebuilds even before the peer
     * exists.
     */
    void clear() {
	items.removeAllElements();
	vselected.removeAllElements();
	selected = null;
	if (!batchmode)
	    rebuild();
    }

    int countItems() {
	return items.size();
    }

    /**
     * The row is also dropped from both selections, so a deleted row is never reported as
     * selected.
     */
    void delItem(int index) {
	Object elem = items.elementAt(index);
	items.removeElementAt(index);
	if (!batchmode)
	    rebuild();
	vselected.removeElement(elem);
	if (selected == elem)
	    selected = null;
    }

    TableRow getItem(int index) {
	return (TableRow) items.elementAt(index);
    }

    TableRow getSelectedItem() {
	// Multiple mode reports null here; getSelectedItems serves both modes.
	if (isMultipleMode())
	    return null;
	return selected;
    }

    int indexOf(TableRow item) {
	return items.indexOf(item);
    }

    /**
     * Returns a new array each time, empty when nothing is selected, at most one row in single
     * mode.
     */
    TableRow[] getSelectedItems() {
	TableRow[] temp;
	if (isMultipleMode()) {
	    temp = new TableRow[vselected.size()];
	    vselected.copyInto(temp);
	}
	else {
	    int sz = selected==null ? 0 : 1;
	    temp = new TableRow[sz];
	    if (sz > 0)
		temp[0] = selected;
	}
	return temp;
    }

    int getSelectedIndex() {
	if (isMultipleMode())
	    return -1;
	if (selected == null) return -1;
	return items.indexOf(selected);
    }

    /**
     * Indexes come in selection order, not sorted; they are looked up in items anew on each call.
     */
    int[] getSelectedIndexes() {
	int[] itemp;
	if (isMultipleMode()) {
	    TableRow[] temp = new TableRow[vselected.size()];
	    itemp = new int[vselected.size()];
	    vselected.copyInto(temp);
	    for (int i=0; i < vselected.size(); i++) {
		itemp[i] = items.indexOf(vselected.elementAt(i));
	    }
	    return itemp;
	}
	else {
	    int sz = selected==null ? 0 : 1;
	    itemp = new int[sz];
	    if (sz > 0)
		itemp[0] = items.indexOf(selected);
	    return itemp;
	}
    }

    /**
     * Programmatic selection fires no ItemEvent; selecting an already selected row in multiple
     * mode changes nothing.
     */
    void select(int index) {
	Object o = items.elementAt(index);
	if (isMultipleMode())  {
	    if (!vselected.contains(o)) {
		vselected.addElement(o);
		redraw();
	    }
	}
	else {
	    selected = (TableRow) items.elementAt(index);
	    redraw();
	}
    }
    
    void deselect(int index) {
	Object elem = items.elementAt(index);
	if (isMultipleMode())  {
	    if (vselected.contains(elem)) {
		vselected.removeElement(elem);
		redraw();
	    }
	}
	else {
	    if (elem == selected) selected = null;
	    redraw();
	}
    }

    /**
     * In multiple mode each selected row gets a DESELECTED event and is redrawn unhighlighted
     * straight into the image; single mode fires no event. The image must exist, since offG is
     * drawn on.
     */
    void deselectAll() {
	if (isMultipleMode())  {
	    for (int i=0; i < vselected.size(); i++) {
		fireDeselected(items.indexOf(vselected.elementAt(i)));
		drawRow(offG, items.indexOf(vselected.elementAt(i)), false);
	    }
	    vselected.removeAllElements();
	}
	else {
	    TableRow prev = selected;
	    selected = null;
	    if (prev != null)
		drawRow(offG, items.indexOf(prev));
	}
	repaint();
    }

    public boolean isIndexSelected(int index) {
	Object elem = items.elementAt(index);
	if (isMultipleMode())
	    return vselected.contains(elem);
	else
	    return (elem == selected);
    }

    /**
     * The selection follows the slot: if the replaced row was selected, its replacement becomes
     * selected in its place.
     */
    void replaceItem(TableRow item, int index) {
	// should redraw only this item!!
	Object elem = items.elementAt(index);
	items.setElementAt(item, index);
	if (isMultipleMode())  {
	    int idx = vselected.indexOf(elem);
	    if (idx != -1) 
		vselected.setElementAt(item, idx);
	}
	else {
	    if (elem == selected)
		selected = item;
	}
	redraw();
    }

    String getCellValue(int index, int column) {
	TableRow item = (TableRow) items.elementAt(index);
	return item.getCellValue(column);
	//FIXME could be more robust
    }

    void setCellValue(String s, int index, int column) {
	TableRow item = (TableRow) items.elementAt(index);
	item.setCellValue(s, column);
	redraw();
    }

    /**
     * Scrolls the least distance that brings the row fully into view. Does nothing before the
     * rows have been measured.
     */
    void makeVisible(int index) {
	if (lineHeight <= 0 || index < 0 || index >= items.size()) return;
	int top = index*lineHeight;
	int ht = getSize().height;
	// Example: lineHeight 20, height 100, yPos 0, index 7 gives top 140; 160 exceeds 100, so yPos
	// becomes 60 and the row sits at the bottom edge.
	if (top < yPos)
	    yPos = top;
	else if (top + lineHeight > yPos + ht)
	    yPos = Math.max(0, top + lineHeight - ht);
	firstVisible = yPos/lineHeight;
	manageScrollbars();
	repaint();
    }

    /**
     * Rows are drawn into the offscreen image, so a changed row or selection shows only once the
     * image is rebuilt. In batch mode, and before the peer exists, the rebuild comes later.
     */
    void redraw() {
	if (peer_created && !batchmode)
	    rebuild();
    }

    /**
     * Font metrics are first available here, so row height is measured and, once the canvas has a
     * size, the image and scrollbars are set up.
     */
    public void addNotify() {
	super.addNotify();

	peer_created = true;
	fm = getFontMetrics(getFont());
	measure();

	manageScrollbars();
    }

    /**
     * A new size changes how much of the image fits, so scrollbar visibility and ranges are
     * recomputed.
     */
    public synchronized void setBounds(int x, int y, int width, int height) {
	super.setBounds(x, y, width, height);
	manageScrollbars();
    }

    boolean automaticSelectionHappened = false; // first-paint auto selection done

    /**
     * Multicaster chains; null while no listener is registered.
     */
    transient ActionListener actionListener;
    transient ItemListener itemListener;


    public void paint(Graphics g) {

	// Applies the at-least-one rule on the first paint and drops the image so row 0 is drawn
	// highlighted.
	if (!automaticSelectionHappened) {
	    automaticSelectionHappened = true;
	    if (atLeastOneSelected && vselected.isEmpty() && !items.isEmpty()) {
		vselected.addElement(items.elementAt(0));
		selected = (TableRow) items.elementAt(0);
		fireSelected(0);
		offscreen = null;
	    }
	}


	if (offscreen == null) {
	    buildOffscreen();
	}
	Dimension sz = getSize();

	// Copies a canvas-sized window of the image starting at (xPos, yPos), so nothing is scaled.
	g.drawImage(offscreen, 0, 0, sz.width, sz.height, xPos, yPos,
		    xPos+sz.width, yPos+sz.height, this);
	// Below the last row: cleared, since update() does not clear and the list may have shrunk.
	g.setColor(getBackground());
	// Example: 3 rows of height 20 with yPos 0 clear everything from y 60 down.
	g.fillRect(0, items.size()*lineHeight - yPos, sz.width, sz.height);

    }

    public void rebuild() {
	offscreen = null;
	manageScrollbars();
	repaint();
    }

    /**
     * Each column works out its own width from the metrics; the image is at least as wide as the
     * canvas and at least 1 by 1, so an empty table still gets an image. Example: widths 80 and
     * 120 on a 150-wide canvas with 5 rows of 20 give a 200 by 100 image.
     */
    private void buildOffscreen() {
	if (nColumns == 0) return;

	if (fm == null) return;
	
	int wid = 0;
	widths = new int[nColumns];
	for (int c=0; c < nColumns; c++) {
	    widths[c] = columns[c].calcWidth(fm);
	    wid += widths[c];
	}
	    
	int ht = items.size()*lineHeight;

	offscreen = createImage(Math.max(Math.max(wid, getSize().width), 1), Math.max(ht, 1));
	offG = offscreen.getGraphics();

	for (int r=0; r < items.size(); r++) {
	    drawRow(offG, r);
	}
    }

    /**
     * Takes the highlight state from whichever selection the current mode uses.
     */
    public void drawRow(Graphics g, int rowNumber) {
	TableRow row = (TableRow) items.elementAt(rowNumber);
	boolean selected;
	if (isMultipleMode())  {
	    selected = vselected.contains(row);
	}
	else {
	    selected = (row == this.selected);
	}
	drawRow(g, rowNumber, selected);
    }

    public void drawRow(Graphics g, int rowNumber, boolean selected) {
	// assume we've got the offscreen
	int x = 0;
	int y = rowNumber*lineHeight;

	TableRow row = (TableRow) items.elementAt(rowNumber);
    
	Color oldColor = g.getColor();

	// draw the highlight
	g.setColor( selected ? highlight : getBackground() );
	// The background or highlight band spans the canvas width; cells are then laid left to right,
	// each column starting at the sum of the earlier widths.
	g.fillRect(x, y, getSize().width, lineHeight);
	
	// draw all the cells
	for (int c=0; c < nColumns; c++) {
	    row.getCell(c).draw(g, fm, this,
				x, y, widths[c], lineHeight,
				selected,
			       highlight, highlightText);
	    x += widths[c];
	}
	
	// offG is shared by all drawing, so its color is put back.
	g.setColor(oldColor);
    }

    /**
     * Skips the background clear of Component.update; paint covers the whole area itself.
     */
    public void update(Graphics g) {
	paint(g);
    }

    public Dimension getMinimumSize() {
	return getPreferredSize();
    }

    public Dimension getPreferredSize() {
	// Before font metrics or a peer exist there is no row height or image, so a fixed 100 by 100 is returned.
	if (fm == null || !isDisplayable())
	    return new Dimension(100,100);

	int pw, ph;

	if (offscreen == null) {
	    buildOffscreen();
	}

	// Example: lineHeight 18 and minVisibleRows 5 give a preferred height of 90.
	pw = preferredWidth > 0 ? preferredWidth : offscreen.getWidth(this);

	ph = lineHeight*minVisibleRows;

	return new Dimension(pw, ph);
    }

    protected String paramString() {
	String str = new StringBuffer(" lineHeight = ").append(lineHeight).toString();
	str = new StringBuffer(str).append(" firstVisible = ")
	    .append(firstVisible).toString();
	return str;
    }
    /**
     * Presses reach mousePressed through processMouseEvent; these stubs do nothing.
     */
    public void mouseReleased(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mouseClicked(MouseEvent e) {}
    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}



    /* KeyListener */
  public void keyPressed(KeyEvent e) {
      // Only single mode with a current selection reacts. Page keys move by the block increment in
      // rows, which manageScrollbars sets to the canvas height: 100 pixels at lineHeight 20 moves
      // 5 rows. An event fires only when clamping left the index changed.
      if ((!isMultipleMode() && (e.getID() == KeyEvent.KEY_PRESSED))) {
	  if (selected == null) return;

	  int isel = getSelectedIndex();
	  switch(e.getKeyCode()) {
	  case KeyEvent.VK_PAGE_UP:
	      keyActionSelect(isel - vScroll.getBlockIncrement()/lineHeight);
	      if (isel != getSelectedIndex())
		  fireSelected(getSelectedIndex());
	      break;
	  case KeyEvent.VK_PAGE_DOWN:
	      keyActionSelect(isel + vScroll.getBlockIncrement()/lineHeight);
	      if (isel != getSelectedIndex())
		  fireSelected(getSelectedIndex());
	      break;
	  case KeyEvent.VK_UP:
	      keyActionSelect(isel - 1);
	      if (isel != getSelectedIndex())
		  fireSelected(getSelectedIndex());
	      break;
	  case KeyEvent.VK_DOWN:
	      keyActionSelect(isel + 1);
	      if (isel != getSelectedIndex())
		  fireSelected(getSelectedIndex());
	      break;
	  }
      }
  }

    void keyActionSelect(int index) {
	if (!isMultipleMode()) {

	    // Clamps into 0..count-1, e.g. with 10 rows 12 becomes 9 and -3 becomes 0; keyPressed
	    // calls this only with a selection, so rows exist.
	    if (index <= 0) index = 0;
	    else if (index >= countItems()-1) 
		index = countItems()-1;

	    int isel = getSelectedIndex();;
	    selected = (TableRow) items.elementAt(index);
	    redraw();
	    // - only repaint to draw updates!!!
	}

	repaint();
    }

    /**
     * Points right of the canvas miss; y is moved into image coordinates by the scroll value, e.g.
     * y 35 scrolled by 40 at lineHeight 20 hits row 3.
     */
    TableRow itemHit(int x, int y) {
	if (x < 0 || x > getSize().width) return null;

	if (vScroll.isVisible())
	    y += vScroll.getValue();

	int row = y / lineHeight;
	
	if (row >= 0 && row < items.size())
	    return (TableRow) items.elementAt(row);
	else
	    return null;
    }

    void measure() {
	Font f = getFont();
	if (f==null) return;
	fm = getFontMetrics(f);
	if (fm==null) return;

	int fh = fm.getHeight();
	int fa = fm.getAscent();
	// Row height is the taller of font and icon plus ypad, e.g. font 14, icon 16 and ypad 2 give
	// 18.
	lineHeight = (fh<iconh ? iconh : fh) + ypad;

	if (fh > iconh) {
	    iconh = fh;
	    iconw = fh;
	}
	// When the icon is taller, the text is centred in the icon height: with icon 16 and font 14
	// the baseline lands 1 pixel below the ascent.
	if (iconh > fh) {
	    // center the characters in this case
	    yoff_label = (iconh-fh)/2+fa;
	}
	else {
	    yoff_label = fa; // otherwise, put font on the baseline
	}
    }




    /**
     * Shows or hides each scrollbar as the image over- or under-fills the canvas, resetting that
     * offset on hide. When visibility changed, the layout is redone two containers up, so both
     * ancestors must exist. Each range is then the image size with the canvas size visible: image
     * height 300 on a 100-high canvas lets the value run from 0 to 200.
     */
    void manageScrollbars() {
	int rows, num, max, sWid, sHt, wid, ht;

	if (fm==null) return; // FIXME need to pass the fontmetrics
			      // reliably

	if (vScroll==null) return;
	if (hScroll==null) return;
	// A disposed table (no peer) has nothing to draw on, e.g. when its dialog clears it after closing.
	if (!isDisplayable()) return;

	if (getSize().height <= 1) return; // FIXME not sure why it's
	                                   // this small

	rows = getSize().height / lineHeight;
	num = countItems();
	max = num < rows ? 0 : num-rows;

	if (offscreen == null) buildOffscreen();
	
        sWid = offscreen.getWidth(this);
        sHt = offscreen.getHeight(this);

	wid = getSize().width;
	ht = getSize().height;

	boolean needLayout = false;
	if (sHt <= ht && vScroll.isVisible()) {
	    vScroll.setVisible(false);
	    firstVisible = 0;
	    yPos = 0;
	    needLayout = true;
	}
	else if (sHt > ht && !vScroll.isVisible()) {
	    vScroll.setVisible(true);
	    needLayout = true;
	}

	if (sWid <= wid && hScroll.isVisible()) {
	    hScroll.setVisible(false);
	    xPos = 0;
	    needLayout = true;
	}
	else if (sWid > wid && !hScroll.isVisible()) {
	    hScroll.setVisible(true);
	    needLayout = true;
	}

	if (needLayout) {
	    getParent().invalidate();
	    getParent().getParent().validate();
	}

	vScroll.setUnitIncrement(lineHeight);
	vScroll.setBlockIncrement(ht);
	vScroll.setValues(yPos, ht, 0, sHt);

	hScroll.setUnitIncrement(1);
	hScroll.setBlockIncrement(wid);
	hScroll.setValues(xPos, wid, 0, sWid);

    }

    ///// SELECTION EVENTS
    void fireSelected(int index) {
	Integer i = new Integer(index);
	ItemEvent select = new ItemEvent(parent, ItemEvent.ITEM_STATE_CHANGED, i,
					 ItemEvent.SELECTED);

	processEvent(select);
    }

    void fireDeselected(int index) {
	Integer i = new Integer(index);
	ItemEvent select = new ItemEvent(parent, ItemEvent.ITEM_STATE_CHANGED, i,
					 ItemEvent.DESELECTED);

	processEvent(select);
    }

    /** shell-style sort of the rows by the upper-cased value of the given column */
    protected void sort(int column) {
        int first = 0;
	int last = items.size()-1;

        // Fewer than two rows leave nothing to sort.
        if ((first >= last) || (first >= items.size()) || (items.size() < 2))
            return;
        last = (last >= items.size()) ? items.size() - 1 : last;
        int n = last - first + 1;
        int offset = n;

	int i;
	int j;

        offshell: while (offset > 1) {
            // Gaps shrink as (offset-1)/3, never below 1; for 10 rows the gaps are 3 then 1. The
            // outer loop ends after the gap-1 passes, because offset is then 1.
            offset = (offset - 1) / 3;
            offset = (offset == 0) ? 1 : offset;

            boolean isSorted = true;
            // repeat passes at this offset until nothing is swapped
            while (true) {
                isSorted = true;
                for (i = first, j = first + offset; i <= last - offset; i++, j++) {
		    TableRow li = ((TableRow) items.elementAt(i));
		    TableRow lj = ((TableRow) items.elementAt(j));
		    // Case-insensitive comparison; every row must have a non-null value in this column.
		    // Selections hold row objects, so they follow their rows.
		    String si = li.getCellValue(column).toUpperCase();
		    String sj = lj.getCellValue(column).toUpperCase();

                    if (si.compareTo(sj) > 0) {
                        isSorted = false;
                        Object swap = items.elementAt(i);
                        items.setElementAt(items.elementAt(j), i);
                        items.setElementAt(swap, j);
                    }
                }
                if (isSorted)
		    continue offshell;
            }
        }
	if (peer_created && !batchmode) rebuild();
    }




    //////////// SCROLLBAR INTERACTION
    public void adjustmentValueChanged(AdjustmentEvent e) {
	// Keeps the view offsets equal to the scrollbar values; the image is only blitted again, not
	// rebuilt.
	if (e.getSource() == vScroll) {
	    yPos = e.getValue();
	    firstVisible = yPos/lineHeight;
	    repaint();
	}
	else if (e.getSource() == hScroll) {
	    xPos = e.getValue();
	    repaint();
	}
    }

    // EVENTS
    public synchronized void addActionListener(ActionListener l) {
	// does this really have to be synch?
	actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    /**
     * The selected TableRow objects, per the ItemSelectable contract.
     */
    public Object[] getSelectedObjects() {
	return getSelectedItems();
    }

    public synchronized void addItemListener(ItemListener l) {
	itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    public synchronized void removeItemListener(ItemListener l) {
	itemListener = AWTEventMulticaster.remove(itemListener, l);
    }

    /**
     * Routes action, mouse and item events to their handlers; any other event type, key events
     * included, is not passed on to super.processEvent.
     */
    protected void processEvent(AWTEvent e) {
	if (e instanceof ActionEvent) {
	    processActionEvent( (ActionEvent) e);
	    return;
	}
	if (e instanceof MouseEvent) {
	    processMouseEvent( (MouseEvent) e);
	    return;
	}
	if (e instanceof ItemEvent) {
	    processItemEvent( (ItemEvent) e);
	    return;
	}
    }

    protected void processItemEvent(ItemEvent e) {
	if (itemListener != null)
	    itemListener.itemStateChanged(e);
    }

    protected void processActionEvent(ActionEvent e) {
	if (actionListener != null)
	    actionListener.actionPerformed(e);
    }

    /**
     * Only presses are acted on, and every mouse event is consumed.
     */
    protected void processMouseEvent(MouseEvent e) {
	int id = e.getID();
	switch(id) {
	case MouseEvent.MOUSE_PRESSED:
	    mousePressed(e);
	    break;
	}
	e.consume();
    }

    public void mousePressed(MouseEvent e) {
	if (!selectable) return;
	// A plain click replaces the selection with the hit row, firing DESELECTED for each old row
	// and then SELECTED. A control-click toggles the row, except that with atLeastOneSelected the
	// last selected row stays.
	if (isMultipleMode())  {
	    TableRow prev = lastSelected;
	    lastSelected = null;
		
	    TableRow hit = itemHit(e.getX(), e.getY());
	    if (hit != null) {
		int hitNum = items.indexOf(hit);
		lastSelected = hit;
		
		if (vselected.contains(hit)) {
		    if (e.isControlDown()) {
			if (!atLeastOneSelected) {
			    vselected.removeElement(hit);
			    fireDeselected(items.indexOf(hit));
			    drawRow(offG, hitNum); // FIXME should check to see if it has
			    // been really cleared
			}
			else if (vselected.size() > 1) {
			    vselected.removeElement(hit);
			    fireDeselected(items.indexOf(hit));
			    drawRow(offG, hitNum); // FIXME should check to see if it has
			    // been really cleared
			}
		    }
		    else {
			deselectAll();
			vselected.addElement(hit);
			fireSelected(hitNum);
			drawRow(offG, hitNum); // FIXME blit offscreen
		    }
		}
		else {
		    if (e.isControlDown()) {
			vselected.addElement(hit);
			fireSelected(hitNum);
			drawRow(offG, hitNum); // FIXME blit offscreen
			// to canvas
		    }
		    else {
			deselectAll();
			vselected.addElement(hit);
			fireSelected(items.indexOf(hit));
			drawRow(offG, hitNum); // FIXME blit offscreen
		    }
		}
		repaint();
	    }

	}
	else {
	    // The old highlight is erased first, so a click below the last row leaves nothing
	    // selected, with no DESELECTED event.
	    TableRow prev = selected;
	    selected = null;
	    if (prev != null) {
		drawRow(offG, items.indexOf(prev)); // deselect the old one
	    }


	    TableRow hit = itemHit(e.getX(), e.getY());
	
	    if (hit != null) {
		selected = hit;
		drawRow(offG, items.indexOf(selected));
		// An even click count of 2 or more on the row that was already selected fires an
		// ActionEvent instead of a selection event.
		if (e.getClickCount() >= 2 && 
		    ((e.getClickCount() % 2) == 0) &&
		    (prev == hit)) {
		    Integer i = new Integer(getSelectedIndex());
		    ActionEvent action = new ActionEvent(parent,
							 ActionEvent.ACTION_PERFORMED,
							 null);
		    processEvent(action);
		}
		else if (prev != selected) {
		    fireSelected(getSelectedIndex());
		}
		repaint();
	    }
	}
    }

    /////////////// Icon Accessors
    protected void setIconSize(Dimension size) {
	// Non-positive sizes are ignored; row height changes only at the next measure.
	if (size.height > 0 && size.width > 0) {
	    iconh = size.height;
	    iconw = size.width;
	}
    }
    public Dimension getIconSize() {
	return new Dimension(iconw, iconh);
    }

    protected void setIconPadding(int iconpad) {
	if (iconpad >= 0)
	    xpad = iconpad;
    }
    public int getIconPadding() {
	return xpad;
    }

    /**
     * Negative padding is ignored; rows get taller only at the next measure.
     */
    protected void setLinePadding(int linepad) {
	if (linepad >= 0)
	    ypad = linepad;
    }
    public int getLinePadding() {
	return ypad;
    }

}
