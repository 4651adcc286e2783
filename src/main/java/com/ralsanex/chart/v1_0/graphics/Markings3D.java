package com.ralsanex.chart.v1_0.graphics;

import java.util.Vector;

/**
 * Lines marked on a plane (text strokes, dividers, outlines). The plane is given by three
 * points, or by the first three points of a polygon; the lines show only from the side of the
 * plane that faces the viewer.
 */
public class Markings3D
{
  /**
   * @param plane three points spanning the plane, wound clockwise as seen from the visible side
   * @param lines the Line3D objects lying on it
   */
  public Markings3D(Point3D[] plane, Vector lines)
  {
    plane_ = new Point3D[] { plane[0], plane[1], plane[2] };
    setLines(lines);
  }

  /**
   * The plane is the polygon's plane, visible from the side the polygon shows.
   */
  public Markings3D(Polygon3D polygon, Vector lines)
  {
    plane_ = new Point3D[] { polygon.getPoint(0), polygon.getPoint(1), polygon.getPoint(2) };
    setLines(lines);
  }

  private void setLines(Vector lines)
  {
    lines_ = new Line3D[lines.size()];
    for (int i = 0; i < lines_.length; i++)
      lines_[i] = (Line3D) lines.elementAt(i);
  }

  public Point3D[] plane() { return plane_; }

  public Line3D[] lines() { return lines_; }

  Point3D[] plane_;
  Line3D[]  lines_;
}
