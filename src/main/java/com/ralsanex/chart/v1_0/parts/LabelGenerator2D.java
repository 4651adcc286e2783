/*
 * Makes flat text labels by passing the string, anchor and orientation straight to Text2DDrawable.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Text2DDrawable;

class LabelGenerator2D implements LabelGenerator {
    public Drawable getLabel(String label, Point3D center, int labelOrientation) {
	return new Text2DDrawable(label, center, labelOrientation);
    }
}
