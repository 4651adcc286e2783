/*
 * Makes a drawn 3D polygon respond to clicks: the hit test defers to the canvas's projected
 * polygon, and a click runs the optional callback.
 */
package com.ralsanex.chart.v1_0.graphics;

import com.ralsanex.chart.v1_0.util.Callback;

public class ClickablePolygon extends Polygon3DDrawable implements ClickableDrawable {
  Callback callback_;

  public ClickablePolygon(Polygon3D p) {
    super(p);
    callback_ = null;
  }

  public ClickablePolygon(Polygon3D p, Callback c) {
    super(p);
    callback_ = c;
  }

  public boolean isOn(Canvas3D canvas, int x, int y) {
    return canvas.isInPolygon(polygon_,x,y);
  }

  public void setClickCallback(Callback c) {
    callback_ = c;
  }

  /**
   * With no callback set a click does nothing, yet Canvas3D.mouseDown still returns true for it.
   */
  public void clicked(int x, int y) {
    if (callback_ != null) {
      callback_.callback();
    }
  }
}
