/*
 * Extends Drawable with a hit test in canvas pixel coordinates and a click notification.
 */
package com.ralsanex.chart.v1_0.graphics;

public interface ClickableDrawable extends Drawable {
  boolean isOn(Canvas3D canvas, int x, int y);
  void clicked(int x, int y);
}
