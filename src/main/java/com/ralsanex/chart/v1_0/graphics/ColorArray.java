/*
 * Declares a lookup from an integer index to an AWT Color.
 */
package com.ralsanex.chart.v1_0.graphics;

import java.awt.Color;

public interface ColorArray {
  Color color(int index) ;
}
