package com.ralsanex.chart.v1_0.graphics;

import java.awt.Graphics;

/**
 * Draws one Polygon3D; a polygon facing away from the viewer is not drawn.
 */
public class Polygon3DDrawable implements Drawable
{
  public Polygon3DDrawable(Polygon3D polygon)
  {
    polygon_ = polygon;
  }

  public void drawOn(Canvas3D canvas, Graphics g)
  {
    canvas.drawPolygon(polygon_, g);
  }

  Polygon3D polygon_;
}
