package com.ralsanex.chart.v1_0.graphics;

import java.util.Vector;

/**
 * A leaf of the depth-sort tree: a group of drawables that need no ordering among themselves
 * (the faces of one convex solid, markings drawn after the faces they lie on). They are added to
 * the canvas in the order they were given: polygons of the constructor first, then the drawables
 * and clickables as added.
 */
public class SortTreeLeaf implements SortTreeNode
{
  public SortTreeLeaf()
  {
    entries_ = new Vector();
  }

  /**
   * A leaf holding the given polygons (usually the faces of one solid).
   */
  public SortTreeLeaf(Polygon3D[] polygons)
  {
    this();
    for (int i = 0; i < polygons.length; i++)
      entries_.addElement(new Polygon3DDrawable(polygons[i]));
  }

  public void addDrawable(Drawable d)
  {
    entries_.addElement(d);
  }

  /**
   * Clickables go to the canvas through addClickable, so clicks reach them.
   */
  public void addClickable(ClickableDrawable c)
  {
    entries_.addElement(c);
  }

  public void addTo(Canvas3D canvas)
  {
    for (int i = 0; i < entries_.size(); i++) {
      Drawable d = (Drawable) entries_.elementAt(i);
      if (d instanceof ClickableDrawable)
        canvas.addClickable((ClickableDrawable) d);
      else
        canvas.addDrawable(d);
    }
  }

  Vector entries_;
}
