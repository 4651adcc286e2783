/*
 * Turns a label string, an anchor point and a Text2DDrawable orientation code into a drawable
 * label.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;

public interface LabelGenerator {
    public Drawable getLabel(String label, Point3D center, int labelOrientation);
}
