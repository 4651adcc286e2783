/*
 * A column header cell: a TableCell with a control-coloured background, centred contents and a 3D
 * box that looks raised or sunk according to the pressed state. Measured sizes include a border of
 * 3 px on each side horizontally and 2 px vertically. The contents are painted inside that margin
 * before the box is drawn around them.
 */
package shiva.nm.dialogs.controls.table;

import com.pelberel.tools.ShivaColor;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import shiva.nm.dialogs.utils.util3D;
import shiva.nm.utilities.Trace;

public class TableHeaderCell extends TableCell {

  private final int hBorder3D = 3;
  private final int vBorder3D = 2;

  private boolean isPressed = false;

  private int width;
  private int height;
  private int x;

  public TableHeaderCell(String text) {
    this(text, null, ALIGN_CENTRE);
  }
   
  public TableHeaderCell(String text, Image image, int align) {
    super(text, image, align);
    background = ShivaColor.control;
  }
 
  public void setState(boolean isPressed) {
    this.isPressed = isPressed;
  }

  public boolean getState() {
    return isPressed;
  }

  public synchronized int calcWidth(FontMetrics fm) {
    if (calcWidth != -1)
      return calcWidth;

    // Adds the border to the contents width, e.g. 61 + 3*2 = 67.
    calcWidth = calcCellContentsWidth(fm) + hBorder3D*2;
    return calcWidth;
  }

  public int calcHeight(FontMetrics fm) {
    if (calcHeight != -1)
      return calcHeight;

    // Adds the border to the contents height, e.g. 16 + 2*2 = 20.
    calcHeight = calcCellContentsHeight(fm) + vBorder3D*2;
    return calcHeight;
  }

  public void setX(int x) {
    this.x = x;
  }

  public int getX() {
    return x;
  }

  /**
   * Uses the cell's own x from setX; TableColumn calls the longer draw instead and passes the
   * column's x.
   */
  public void draw(Graphics g, FontMetrics fm) {
    width = calcWidth(fm);
    height = calcHeight(fm);
    draw(g, fm, null, x, 0, width, height);
  }

  public void draw(Graphics g, FontMetrics fm, ImageObserver observer, int x, int y, int w, int h) {
    calcWidth(fm);   // make sure the width is calculated
    Trace.debug(this, "calling draw: width, w = " + width + ", " + w);

    drawCell(g, fm, observer, x+hBorder3D, y+vBorder3D, w-hBorder3D*2, h-vBorder3D*2);
    // Raised when not pressed, sunk while pressed.
    util3D.draw3DBox(g, x, y, w, h, !isPressed);
  }

  public void drawCell(Graphics g, FontMetrics fm, ImageObserver obs, int x, int y, int w, int h) {
    int startx, starty;

    starty = y;
    startx = x;

    int sw = calcCellContentsWidth(fm);
    int sh = calcCellContentsHeight(fm);
    // Centres on the full contents height, where TableCell.draw centres the icon on IMAGE_HEIGHT.
    starty += (h - sh) / 2;

    // Left alignment needs no case because startx already equals x.
    switch (align) {
      case ALIGN_RIGHT:
               startx = startx + w - sw;
               break;
      case ALIGN_CENTRE:
               startx += (w - sw) / 2;
               break;
    }

    Color oldForeground = g.getColor();   
    if (background != null) {
      g.setColor(background);
      g.fillRect(x, y, w, h);
    }    
    if (image != null) {
      g.drawImage(image, startx, starty, obs);
      startx += iWidth + 2;
    }
    g.setColor(foreground);
    drawString(text, g, fm, startx, y, w, h);
    g.setColor(oldForeground);
  }

}
