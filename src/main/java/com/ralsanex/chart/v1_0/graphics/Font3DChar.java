package com.ralsanex.chart.v1_0.graphics;

import java.awt.Graphics;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * One glyph of a stroke font: a set of line segments in font units, x to the right and y
 * downward. A font file holds one glyph a line, in code order from space on:
 * <pre>
 *   columns 1-5   glyph number (not used)
 *   columns 6-8   number of coordinate pairs that follow, the margin pair included
 *   then          pairs of characters, each coordinate being the character's code minus 'R':
 *                 first the left and right margins, then the stroke points; the pair " R"
 *                 lifts the pen between strokes.
 * </pre>
 * A glyph may continue on the following lines until all its pairs are read. minX_ and maxX_
 * are the margins, so maxX_-minX_ is the glyph's advance; minY_ and maxY_ bound its strokes.
 */
public class Font3DChar
{
  int minX_, minY_, maxX_, maxY_;
  /**
   * Segments as x1, y1, x2, y2 quadruples.
   */
  int[] segs_;

  Font3DChar(int left, int right, int[] segs)
  {
    minX_ = left;
    maxX_ = right;
    segs_ = segs;
    for (int i = 0; i < segs.length; i += 2) {
      if (i == 0 || segs[i+1] < minY_)
        minY_ = segs[i+1];
      if (i == 0 || segs[i+1] > maxY_)
        maxY_ = segs[i+1];
    }
  }

  /**
   * Reads the next glyph from the stream.
   * @return the glyph, or null at the end of the stream or on a line that is not a glyph
   */
  public static Font3DChar loadChar(InputStream in)
  {
    try {
      String line;
      do {
        line = readLine(in);
        if (line == null)
          return null;
      } while (line.trim().length() == 0);
      if (line.length() < 10)
        return null;
      int pairs = Integer.parseInt(line.substring(5, 8).trim());
      StringBuffer data = new StringBuffer(line.substring(8));
      while (data.length() < 2*pairs) {
        String more = readLine(in);
        if (more == null)
          break;
        data.append(more);
      }
      if (data.length() < 2*pairs || pairs < 1)
        return null;
      int left  = data.charAt(0) - 'R';
      int right = data.charAt(1) - 'R';
      Vector segs = new Vector();
      boolean penDown = false;
      int lastX = 0, lastY = 0;
      for (int i = 1; i < pairs; i++) {
        char cx = data.charAt(2*i), cy = data.charAt(2*i+1);
        if (cx == ' ' && cy == 'R') {
          penDown = false;
          continue;
        }
        int x = cx - 'R', y = cy - 'R';
        if (penDown) {
          segs.addElement(new int[] { lastX, lastY, x, y });
        }
        lastX = x;
        lastY = y;
        penDown = true;
      }
      int[] s = new int[4*segs.size()];
      for (int i = 0; i < segs.size(); i++) {
        int[] seg = (int[]) segs.elementAt(i);
        for (int j = 0; j < 4; j++)
          s[4*i+j] = seg[j];
      }
      return new Font3DChar(left, right, s);
    } catch (NumberFormatException e) {
      return null;
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * Reads one line from the stream byte by byte, so nothing past it is consumed.
   */
  private static String readLine(InputStream in) throws IOException
  {
    StringBuffer sb = new StringBuffer();
    int c = in.read();
    if (c < 0)
      return null;
    while (c >= 0 && c != '\n') {
      if (c != '\r')
        sb.append((char) c);
      c = in.read();
    }
    return sb.toString();
  }

  /**
   * Draws the glyph in pixels, one pixel a font unit: font x = minX_ falls on left and font
   * y = 0 on top.
   */
  public void draw(Graphics g, int left, int top)
  {
    for (int i = 0; i < segs_.length; i += 4) {
      g.drawLine(left + segs_[i] - minX_, top + segs_[i+1],
                 left + segs_[i+2] - minX_, top + segs_[i+3]);
    }
  }

  /**
   * The strokes as Line3D objects: a font point (x, y) becomes (xOff + x - minX_, y - baseline,
   * 0), is transformed by t, and is moved by center.
   */
  public Vector lines(Point3D center, int xOff, int baseline, Transform3D t)
  {
    Vector v = new Vector();
    for (int i = 0; i < segs_.length; i += 4) {
      Point3D p1 = t.transform(new Point3D(xOff + segs_[i] - minX_, segs_[i+1] - baseline, 0));
      Point3D p2 = t.transform(new Point3D(xOff + segs_[i+2] - minX_, segs_[i+3] - baseline, 0));
      v.addElement(new Line3D(p1.plus(center), p2.plus(center)));
    }
    return v;
  }

  /**
   * The strokes as Line3D objects in the plane z: a font point (x, y) becomes
   * (leftX + (x - minX_)*charWidth, baselineY + (y - baseline)*charHeight, z). A negative
   * charHeight turns the font's downward y upward.
   */
  public Vector lines(double leftX, double baselineY, double z, int baseline,
                      double charWidth, double charHeight)
  {
    Vector v = new Vector();
    for (int i = 0; i < segs_.length; i += 4) {
      v.addElement(new Line3D(
        new Point3D(leftX + (segs_[i] - minX_)*charWidth,
                    baselineY + (segs_[i+1] - baseline)*charHeight, z),
        new Point3D(leftX + (segs_[i+2] - minX_)*charWidth,
                    baselineY + (segs_[i+3] - baseline)*charHeight, z)));
    }
    return v;
  }
}
