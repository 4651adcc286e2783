/*
 * Paints a row of column headers for the parent Table and handles presses and edge drags on them.
 * Columns are laid out left to right into an offscreen image at least as wide as the canvas, and
 * paint copies the slice starting at xPos, which follows the horizontal scrollbar. A press and
 * release on the same header paints it pressed, then raised, and asks the parent to sort by that
 * column. A press within 3 px of a column's right edge starts a resize, drawn as an XOR line on
 * this canvas and the parent's box; the release forces the new width and rebuilds both.
 */
package shiva.nm.dialogs.controls.table;

import com.pelberel.tools.ShivaColor;

import java.awt.Canvas;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

class TableHeaderCanvas extends Canvas implements MouseListener, MouseMotionListener, AdjustmentListener {

  final static int leadSpace = 2;

  FontMetrics fm;
  int nColumns;

  int calculatedWidth = -1;
  int calculatedHeight = -1;

  TableHeaderCell filler;

  Image offscreen;
  Graphics offG;

  int[] widths;

  boolean down = false;
  boolean hasCapture = false;
  int headerHit = -1; // cell hit during mousePressed

  Table parent;

  TableColumn[] columns;

  int xPos;

  Scrollbar hScroll;

  boolean resizing = false;
  int colresize = -1;    // column being resized
  int xdragprev = -1;
  Graphics gbox;
  Graphics gthis;
  Frame frame;

  boolean showingResize = false;
  int origCursor;

  TableHeaderCanvas(Table parent, Scrollbar hScroll, TableColumn[] columns) {
    super();
    this.parent = parent;
    this.columns = columns;
    nColumns = columns.length;
    xPos = 0;
    this.hScroll = hScroll;
    filler = new TableHeaderCell("");
    setBackground(ShivaColor.control);
    addMouseListener(this); 
    addMouseMotionListener(this);
    hScroll.addAdjustmentListener(this);
  }

  public void setFont(Font f) {
    super.setFont(f);
    fm = getFontMetrics(getFont());
    offscreen = null; // force recalc next paint
    repaint();
  }

  public void setXPos(int xPos) {
    this.xPos = xPos;
    repaint();
  }

  public void addNotify() {
    // Font metrics are available only once a peer exists; frame becomes the nearest enclosing
    // Frame, found by walking up the parents.
    super.addNotify();
    fm = getFontMetrics(getFont());
    Container c = getParent();
    while (true) {
      if (c instanceof Frame) {
        frame = (Frame)c;
        break;
      }
      c = c.getParent();
    }
  }

  public void paint(Graphics g) {
    if (offscreen == null) buildOffscreen();
    // Copies the canvas-sized window of offscreen starting at xPos, e.g. xPos 50 on a 300 px
    // canvas shows offscreen x 50 to 350.
    g.drawImage(offscreen, 0, 0, getSize().width, getSize().height, xPos, 0, xPos + getSize().width, getSize().height, this);   
  }

  public void buildOffscreen() {
    int wid = calcWidth();
    int ht = calcHeight();

    int sw = getSize().width;

    // Takes the wider of the columns' total and the canvas so the filler cell fits after the last
    // column.
    offscreen = createImage(Math.max(wid, sw), ht);
    offG = offscreen.getGraphics();

    // paint the columns into offscreen

    int x = 0;
    for (int c = 0; c < nColumns; c++) {
      // Each column's x is recorded here; hitTest, hitTestSeparator, resizeColumn and
      // paintRubberband rely on these positions.
      columns[c].setX(x);
      columns[c].draw(offG, fm);
      x += columns[c].getSize().width;
    }
    // draw a filler cell at the end when there's no more columns
    if (x < sw)
      filler.draw(offG, fm, this, x, 0, sw - x, ht);
  }

  public int calcWidth() {
    // Cached after the first call; -1 means not yet summed.
    if (calculatedWidth != -1) return calculatedWidth;

    int wid = 0;
    for (int c = 0; c < nColumns; c++)
      wid += columns[c].calcWidth(fm);

    calculatedWidth = wid;
    return wid;
  }

  public int calcHeight() {
    if (calculatedHeight != -1) return calculatedHeight;

    int ht = 0;
    for (int c = 0; c < nColumns; c++)
      ht = Math.max(ht, columns[c].calcHeight(fm));
    calculatedHeight = ht;
    return ht;
  }

  public Dimension getMinimumSize() {
    // Before addNotify sets fm there is nothing to measure, so a fixed 400 by 20 is reported.
    if (fm == null) return new Dimension(400, 20);
    else return new Dimension(calcWidth(), calcHeight());
  }

  public Dimension getPreferredSize() {
    return getMinimumSize();
  }

  public synchronized void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    // The offscreen image is rebuilt on every bounds change so its width follows the canvas;
    // without a peer there is no image yet, and the first paint builds it.
    if (isDisplayable())
      buildOffscreen();
    repaint();
  }

  public void mouseEntered(MouseEvent e) {
  }
  public void mouseExited(MouseEvent e) {
    if (!resizing && showingResize) {
        showingResize = false;
        setCursor(new Cursor(origCursor));
      }
  }

  public void mouseClicked(MouseEvent e){ }

  public void mousePressed(MouseEvent e) {
    int x = e.getX();
    int hit;

    // Separators are checked before headers, so a press within 3 px of a column edge starts a
    // resize instead of a sort.
    int sep = hitTestSeparator(x, e.getY());
    if (sep != -1) {
      colresize = sep;
      resizing = true;
      // In XOR mode, drawing the same line a second time erases it; xdragprev remembers the line
      // now on screen.
      gbox = parent.box.getGraphics();
      gbox.setColor(parent.box.getForeground());
      gbox.setXORMode(parent.box.getBackground());
      gthis = getGraphics();
      gthis.setColor(getForeground());
      gthis.setXORMode(getBackground());
      gbox.drawLine(x, 0, x, parent.box.getSize().height);
      gthis.drawLine(x ,0, x, getSize().height);
      xdragprev = x;
    }
    // header hit test
    else if ((hit=hitTest(x, e.getY())) != -1) {
      headerHit = hit;
      // The pressed look is painted into offscreen at once and shown by the repaint.
      columns[headerHit].setState(true);
      columns[headerHit].draw(offG, fm);
      down = true;
      hasCapture = true;
      repaint();
    }
  }

  public void mouseReleased(java.awt.event.MouseEvent e) {
    int x = e.getX();
    int hit = hitTest(x, e.getY());

    if (resizing) {
      resizeColumn(colresize, x);
      // Drawing the last rubber-band line again erases it.
      gbox.drawLine(xdragprev, 0, xdragprev, parent.box.getSize().height);
      gthis.drawLine(xdragprev, 0, xdragprev, getSize().height);
      xdragprev = -1;
      showingResize = false;
      setCursor(new Cursor(origCursor));
    }

    else if (hasCapture && hit == headerHit) {
      columns[hit].setState(false);
      columns[hit].draw(offG, fm);
      parent.sort(hit);
    }

    // Capture and resize state are cleared on every release, whatever was hit.
    down = false;
    hasCapture = false;
    headerHit = -1;
    colresize = -1;
    resizing = false;
    repaint();
  }

  public void mouseDragged(java.awt.event.MouseEvent e) {
    int hit;

    if (hasCapture) {
      // down tracks whether the pointer is still over the pressed header while dragging.
      if ((hit=hitTest(e.getX(), e.getY())) == headerHit) {
        if (!down) down = true;
      } else {
        if (down) down = false;
      }
      columns[headerHit].draw(offG, fm);
    }

    if (resizing) {
      paintRubberband(e.getX());
    }
  }

  public void mouseMoved(java.awt.event.MouseEvent e) {
    int sep;
    if ((sep=hitTestSeparator(e.getX(), e.getY())) != -1) {
      if (!showingResize) {
        showingResize = true;
        // The cursor type is saved only on entering the separator zone, so leaving it restores the
        // cursor in use before.
        origCursor = (getCursor().getType());
        setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
      }
    } else {
      if (showingResize) {
        showingResize = false;
        setCursor(new Cursor(origCursor));
      }
    }
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    if (e.getAdjustable() == hScroll) {
      // Keeps xPos equal to the scrollbar value so paint shows the scrolled part.
      xPos = hScroll.getValue();
      repaint();
    }
  }

  /**
   * Returns the index of the column header under the given point, or -1 if none.
   */
  public int hitTest(int x, int y) {
    if (!contains(x, y)) return -1;
    if (hScroll.isVisible())
      x += hScroll.getValue();
    for (int i = 0; i< nColumns; i++)
      if (columns[i].contains(x, y))
        return i;
    return -1;
  }

  protected int hitTestSeparator(int x, int y) {
    if (!contains(x, y)) return -1;
    // Adds the scroll offset, as hitTest does, to compare view x with column positions.
    if (hScroll.isVisible())
      x += hScroll.getValue();
    int seploc = 0;
    for (int i = 0; i < nColumns; i++) {
      // A separator is a column's right edge, e.g. x 0 and width 67 give 67; a content x of 65 is
      // within 3, so that column is returned.
      seploc = columns[i].getX() + columns[i].calcWidth(fm);
      if (Math.abs(seploc - x) < 3) return i ;
    }
    return -1;
  }    

  protected void resizeColumn(int column, int xend) {
    // xend is a view x; the scroll offset turns it into a column position.
    int offset = hScroll.isVisible() ? hScroll.getValue() : 0;
    xend += offset;
    // check locations
    xend = Math.max(xend, (columns[colresize].getX() + 1));
    if (colresize < nColumns - 1)
      xend = Math.min(xend, columns[colresize+1].getX() + columns[colresize+1].calcWidth(fm));
    else
      xend = Math.min(xend, getSize().width + offset);

    // Width is the right edge minus the column's x, e.g. x 100 and xend 160 give 60.
    columns[colresize].setForcedWidth(xend - columns[colresize].getX());
    buildOffscreen();
    repaint();
    parent.box.rebuild();
  }

  protected void paintRubberband(int x) {
    // x is a view x, so the column limits lose the scroll offset.
    int offset = hScroll.isVisible() ? hScroll.getValue() : 0;
    // Same limits as resizeColumn shifted into view coordinates; a pointer outside them is pinned
    // to xmin or xmax.
    int xmin = columns[colresize].getX() + 1 - offset;
    int xmax;
    if (colresize < nColumns - 1)
      xmax = columns[colresize+1].getX() + columns[colresize+1].calcWidth(fm)-1 - offset;
    else
      xmax = getSize().width;
    
    // Erases the previous line before the new one is drawn, since two XOR lines cancel.
    if (xdragprev != -1) {
      gbox.drawLine(xdragprev, 0, xdragprev, parent.box.getSize().height);
      gthis.drawLine(xdragprev, 0, xdragprev, getSize().height);
    }

    if ((x > xmin) && (x < xmax)) {
      gbox.drawLine(x, 0, x, parent.box.getSize().height);
      gthis.drawLine(x, 0, x, getSize().height);
      xdragprev = x;
    }
    else if (x <= xmin) {
      gbox.drawLine(xmin, 0, xmin, parent.box.getSize().height);
      gthis.drawLine(xmin, 0, xmin, getSize().height);
      xdragprev = xmin;
    }
    else if (x >= xmax) {
      gbox.drawLine(xmax, 0, xmax, parent.box.getSize().height);
      gthis.drawLine(xmax, 0, xmax, getSize().height);
      xdragprev = xmax;
    }
  }
}
