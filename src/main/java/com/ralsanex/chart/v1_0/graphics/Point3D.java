package com.ralsanex.chart.v1_0.graphics;

/**
 * A point (or vector) in 3-D space. Points are not changed once made: transforms and sums
 * return new points.
 *
 * @see com.ralsanex.chart.v1_0.graphics.Transform3D
 */
public class Point3D
{
  /**
   * Construct the point (x, y, z). Integer coordinates widen to double.
   */
  public Point3D(double x, double y, double z)
  {
    x_ = x;
    y_ = y;
    z_ = z;
  }

  public double X() { return x_; }
  public double Y() { return y_; }
  public double Z() { return z_; }

  /**
   * The sum of this point and p, taken as a vector offset.
   * @param p the offset to add
   * @return a new point
   */
  public Point3D plus(Point3D p)
  {
    return new Point3D(x_ + p.x_, y_ + p.y_, z_ + p.z_);
  }

  public String toString()
  {
    return "(" + x_ + ", " + y_ + ", " + z_ + ")";
  }

  double x_, y_, z_;
}
