package com.ralsanex.chart.v1_0.graphics;

import java.awt.Color;

/**
 * A flat, filled polygon in 3-D space. The points are wound clockwise as seen from the side that
 * shows: Canvas3D draws the polygon only when its projection keeps that winding (back-face
 * culling), and the first three points decide it.
 */
public class Polygon3D
{
  /**
   * @param sides the number of points the polygon will get (the array grows if more are added)
   * @param color the fill colour
   */
  public Polygon3D(int sides, Color color)
  {
    points_    = new Point3D[sides > 0 ? sides : 4];
    count_     = 0;
    color_     = color;
    highlight_ = true;
  }

  public void addPoint(Point3D p)
  {
    if (count_ >= points_.length) {
      Point3D[] old = points_;
      points_ = new Point3D[2*old.length];
      for (int i = 0; i < count_; i++)
        points_[i] = old[i];
    }
    points_[count_++] = p;
  }

  /**
   * The number of points added so far.
   */
  public int sides()
  {
    return count_;
  }

  public Point3D getPoint(int i)
  {
    return points_[i];
  }

  public Color getColor()
  {
    return color_;
  }

  /**
   * When true (the default) the outline is drawn in black, else in the fill colour.
   */
  public void setHighlight(boolean highlight)
  {
    highlight_ = highlight;
  }

  public boolean getOutlineHighlight()
  {
    return highlight_;
  }

  /**
   * Returns a new polygon of transformed points, with the same colour and outline.
   */
  public Polygon3D transform(Transform3D t)
  {
    Polygon3D p = new Polygon3D(count_, color_);
    p.highlight_ = highlight_;
    for (int i = 0; i < count_; i++)
      p.addPoint(t.transform(points_[i]));
    return p;
  }

  /**
   * Returns a copy flattened onto the plane z = 0, as 2D charts draw it.
   */
  public Polygon3D zeroZ()
  {
    Polygon3D p = new Polygon3D(count_, color_);
    p.highlight_ = highlight_;
    for (int i = 0; i < count_; i++)
      p.addPoint(new Point3D(points_[i].X(), points_[i].Y(), 0.0));
    return p;
  }

  Point3D[] points_;
  int       count_;
  Color     color_;
  boolean   highlight_;
}
