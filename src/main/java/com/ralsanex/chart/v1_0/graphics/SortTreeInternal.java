package com.ralsanex.chart.v1_0.graphics;

/**
 * An inner node of the depth-sort tree: a plane splits space into two halves, each holding one
 * subtree. At draw time the half on the viewer's side is drawn last.
 * <p>
 * The plane is given by three points p0, p1, p2. The first subtree lies on the side its normal
 * (p1-p0) x (p2-p0) points to, the second on the other side. Seen from the normal's side the
 * three points wind clockwise on the screen, so Canvas3D.backFacing(points) is false exactly
 * when the viewer is on the first subtree's side.
 */
public class SortTreeInternal implements SortTreeNode
{
  /**
   * @param first  the subtree on the side the plane's normal points to
   * @param second the subtree on the other side
   * @param points three points spanning the splitting plane
   */
  public SortTreeInternal(SortTreeNode first, SortTreeNode second, Point3D[] points)
  {
    first_  = first;
    second_ = second;
    points_ = new Point3D[] { points[0], points[1], points[2] };
  }

  public void addTo(Canvas3D canvas)
  {
    SortTreeNode far, near;
    if (canvas.backFacing(points_)) {
      // the viewer is on the second subtree's side
      far  = first_;
      near = second_;
    } else {
      far  = second_;
      near = first_;
    }
    // a part without rows has no subtree
    if (far != null)
      far.addTo(canvas);
    if (near != null)
      near.addTo(canvas);
  }

  SortTreeNode first_, second_;
  Point3D[]    points_;
}
