package com.ralsanex.chart.v1_0.graphics;

/**
 * A straight line between two points in 3-D space.
 */
public class Line3D
{
  public Line3D(Point3D end1, Point3D end2)
  {
    end1_ = end1;
    end2_ = end2;
  }

  public Point3D end1() { return end1_; }
  public Point3D end2() { return end2_; }

  /**
   * Returns a new line whose ends are the transformed ends; this line is unchanged.
   */
  public Line3D transform(Transform3D t)
  {
    return new Line3D(t.transform(end1_), t.transform(end2_));
  }

  /**
   * Returns a copy flattened onto the plane z = 0, as 2D charts draw it.
   */
  public Line3D zeroZ()
  {
    return new Line3D(new Point3D(end1_.X(), end1_.Y(), 0.0),
                      new Point3D(end2_.X(), end2_.Y(), 0.0));
  }

  Point3D end1_, end2_;
}
