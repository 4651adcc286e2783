/*
 * Declares the one drawing method that Canvas3D calls on each stored item when painting a frame.
 */
package com.ralsanex.chart.v1_0.graphics;

import java.awt.Graphics;

public interface Drawable {
  void drawOn(Canvas3D canvas, Graphics g);
}
