/*
 * Pairs a header cell with the column's x position and size, and sets the column width from either
 * the header's measured width or a width forced on it. calcWidth and calcHeight store their
 * results in size, which draw and contains read, so they must run before those.
 */
package shiva.nm.dialogs.controls.table;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

public class TableColumn {
  
  private int x;
  private int forcedWidth;
  private int fitMode = FIT_HEADER;
  private Dimension size;
  
  public static final int FIT_HEADER = 0;
  public static final int FIT_COLUMN = 1;
  public static final int FIT_MANUAL = 2;

  private TableHeaderCell cell;

  public TableColumn(TableHeaderCell newCell) {
    cell = newCell;
    size = new Dimension(0,0);
    x = 0;
    forcedWidth = 0;
  }

  public void draw(Graphics g, FontMetrics fm) {
    draw(g, fm, null, x, 0, size.width, size.height);
  }

  public void draw(Graphics g, FontMetrics fm, ImageObserver o, int x, int y, int width, int height) {
    cell.draw(g, fm, o, x, y, width, height);
  }

  public int getX() {
    return x;
  }

  public void setX(int x) {
    this.x = x;
  }

  public boolean contains(int x, int y) {
    // Tests x only, inclusive at both edges, so a point on a shared border matches the left column
    // first in a forward scan.
    return x>= this.x && x <= this.x + size.width;
  }

  public TableHeaderCell getCell() {
    return cell;
  }
  
  public void setState(boolean isPressed) {
    cell.setState(isPressed);
  }

  public boolean getState() {
    return cell.getState();
  }

  public void setForcedWidth(int forcedWidth) {
    // Manual mode makes later calcWidth calls keep this width instead of measuring the header.
    fitMode = FIT_MANUAL;
    this.forcedWidth = forcedWidth;
    size.width = forcedWidth;
    cell.uncalcWidth();
  }

  /**
   * Returns the width of this column: the header cell's width when fitting to the header,
   * otherwise the width that has been forced on the column.
   */

  public int calcWidth(FontMetrics fm) {
    // Any mode other than FIT_HEADER, FIT_COLUMN included, takes forcedWidth.
    if (fitMode == FIT_HEADER)
      size.width = cell.calcWidth(fm);
    else
      size.width = forcedWidth;
    return size.width;
  }

  public Dimension getSize() {
    return size;
  }

  public int calcHeight(FontMetrics fm) {
   size.height = cell.calcHeight(fm);
   return size.height;
  }
}
