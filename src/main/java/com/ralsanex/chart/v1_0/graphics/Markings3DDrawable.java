package com.ralsanex.chart.v1_0.graphics;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws the lines of a Markings3D in one colour, unless their plane faces away from the viewer.
 */
public class Markings3DDrawable implements Drawable
{
  public Markings3DDrawable(Markings3D markings, Color color)
  {
    markings_ = markings;
    color_    = color;
  }

  public void drawOn(Canvas3D canvas, Graphics g)
  {
    if (canvas.backFacing(markings_.plane()))
      return;
    Line3D[] lines = markings_.lines();
    for (int i = 0; i < lines.length; i++)
      canvas.drawLine(lines[i], g, color_);
  }

  Markings3D markings_;
  Color      color_;
}
