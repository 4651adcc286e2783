/*
 * Holds one table cell's text, optional icon, alignment and colours, measures the cell and paints
 * it into a given rectangle. Measured width and height are cached, with -1 meaning not yet
 * measured; setText clears both caches, while the other setters leave them. Painting fills the
 * background, draws the icon at the aligned start, then draws the text, shortened with "..." when
 * it does not fit.
 */
package shiva.nm.dialogs.controls.table;

import com.pelberel.tools.ShivaColor;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

public class TableCell {

  String text;
  Image image;
  int align = ALIGN_LEFT;
  Color foreground;
  Color background;

  /**
   * -1 marks a cached size as stale; calcWidth and calcHeight recompute only then.
   */
  int calcWidth = -1;
  int calcHeight = -1;
  
  public static final int ALIGN_LEFT = 1;
  public static final int ALIGN_RIGHT = 2;
  public static final int ALIGN_CENTRE = 3;

  final static int IMAGE_WIDTH = 16;
  final static int IMAGE_HEIGHT = 16;

  /**
   * Layout uses this fixed icon size; the image's own size is never read.
   */
  int iWidth = IMAGE_WIDTH;
  int iHeight = IMAGE_HEIGHT;

  public TableCell(String text) {
    this(text, null, ALIGN_LEFT);
  }

  public TableCell(String text, Image image) {
    this(text, image, ALIGN_LEFT);
  }

  public TableCell(String text, Image image, int align) {
    this.text = text;
    this.image = image;
    this.align = align;
    background = ShivaColor.text;
    foreground = ShivaColor.textText;
  }

  public void setText(String newText) {
    text = newText;
    uncalc();
  }    

  public String getText() {
    return text;
  }

  public Image getImage() {
    return image;
  }
 
  public void setAlign(int newAlign) {
    align = newAlign;
  }    

  public void setForeground(Color newforeground) {
    foreground = newforeground;
  }

  public void setBackground(Color newBackground) {
    background = newBackground;
  }

   public int calcWidth(FontMetrics fm) {
    if (calcWidth != -1)
      return calcWidth;

    calcWidth = calcCellContentsWidth(fm);
    return calcWidth;
  }

  public int calcHeight(FontMetrics fm) {
    if (calcHeight != -1)
      return calcHeight;

    calcHeight = calcCellContentsHeight(fm);
    return calcHeight;
  }
  
  /**
   * Not cached: text width plus icon width and a 5 px gap, e.g. text 40 with an icon gives 40 + 16
   * + 5 = 61.
   */
  public int calcCellContentsWidth(FontMetrics fm) {
    int w = fm.stringWidth(text);
    if (image != null)
      w += iWidth + 5; 
    return w;
  }

  /**
   * Taller of the font line height and the icon height, e.g. max(15, 16) = 16.
   */
  public int calcCellContentsHeight(FontMetrics fm) {
    int h = fm.getHeight();
    if (image != null)
      h = Math.max(h, iHeight);
    return h;
  }
 

  public void uncalcWidth() {
    calcWidth = -1;
  }

  public void uncalc() {
    calcHeight = -1;
    uncalcWidth();
  }

  protected static void drawString(String s, Graphics g, FontMetrics fm, int x, int y, int w) {
    drawString(s, g, fm, x, y, w, -1);
  }

  protected static void drawString(String s, Graphics g, FontMetrics fm, int x, int y, int w, int h) {
    int sw = fm.stringWidth(s);
    int sh = fm.getHeight();
 
    // Turns the top y into a baseline that centres one line, e.g. top 0, h 20 and line height 15
    // give 17.
    y += (h + sh) / 2;

    // Drops one character at a time until the text is narrower than w, then replaces the last
    // three remaining characters with "..." if more than three remain.
    if (sw > w) {
      // while string is longer than width
       while (sw >= w && s.length() > 0) { 
         s = s.substring(0, s.length()-1); 
         sw = fm.stringWidth(s);
       }

    if (s.length() > 3) {
      s = s.substring(0, s.length() - 3);
      s = s + "...";
     }
     g.drawString(s, x, y);
     return;
    } else 
      g.drawString(s, x, y);
  }


  public void drawCell(Graphics g, FontMetrics fm, ImageObserver observer, int x, int y, int w, int h) {
    draw(g, fm, observer, x, y, w, h, false, null, null);
  }
  
  public void draw(Graphics g, FontMetrics fm, ImageObserver observer, int x, int y, int w, int h) {
    draw(g, fm, observer, x, y, w, h, false, null, null);
  }

  public void draw(Graphics g, FontMetrics fm, ImageObserver observer, int x, int y, int w, int h, boolean selected, Color selBackground, Color selForeground) {
      
    int sw = calcCellContentsWidth(fm);
    int sh = calcCellContentsHeight(fm);

    // The icon is centred on IMAGE_HEIGHT; right and centre alignment shift by the spare width,
    // e.g. w 100 and contents 61 give +39 or +19.
    int starty = y + (h - iHeight) / 2;
    int startx = x;
    switch (align) {
      case ALIGN_LEFT:
                      break;
      case ALIGN_RIGHT:
                      startx += (w - sw);
                      break;
      case ALIGN_CENTRE:
                      startx += (w - sw) / 2;
                      break;
    }

    Color oldforeground = g.getColor();

    // A selected cell is always filled with selBackground; an unselected one is filled only when a
    // background is set.
    if (selected || background != null) {
      if (selected) g.setColor(selBackground);
      else g.setColor(background);
      g.fillRect(x, y, w, h);
    }

    // Text after an icon starts 2 px beyond it, and its width shrinks by the same amount so
    // truncation allows for the icon.
    if (image != null) {
      g.drawImage(image, startx, starty, observer);
      startx += iWidth + 2;
      w -= iWidth + 2;
    }
    
    if (selected) g.setColor(selForeground);
    else g.setColor(foreground);
    drawString(text, g, fm, startx, y, w, h);
    
    // Restores the caller's colour so later drawing on g is unaffected.
    g.setColor(oldforeground);
  }

}
