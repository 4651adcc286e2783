/*
 * Holds one line and its colour; drawOn passes both to the canvas's drawLine, with no back-face
 * test as markings get.
 */
package com.ralsanex.chart.v1_0.graphics;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws one Line3D in a single colour.
 */
public class Line3DDrawable implements Drawable
{
  public Line3DDrawable(Line3D line, Color color)
  {
    line_  = line;
    color_ = color;
  }

  public void drawOn(Canvas3D canvas, Graphics g)
  {
    canvas.drawLine(line_, g, color_);
  }

  Line3D line_;
  Color  color_;
}
