/*
 * Package-private mutable holder for one pair of integer x and y coordinates, set once by the
 * constructor and then read or changed through its public fields.
 */
package com.ralsanex.chart.v1_0.graphics;

class XY {
  public XY(int x,int y) { x_ = x; y_ = y; }

  public int x_;
  public int y_;
}
