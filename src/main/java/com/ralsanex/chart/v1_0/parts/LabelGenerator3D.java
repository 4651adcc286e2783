/*
 * Makes labels drawn as 3D stroke lines from one shared stroke font, scaled to the given height
 * and drawn at half width. The anchor is first shifted according to the orientation so the text
 * sits below, left of or right of it. The font's lines are then produced at that point.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Font3D;
import com.ralsanex.chart.v1_0.graphics.Font3DLoader;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.ScaledFont3D;
import com.ralsanex.chart.v1_0.graphics.Text2DDrawable;
import com.ralsanex.chart.v1_0.graphics.Transform3D;

class LabelGenerator3D implements LabelGenerator {
    double fontHeight_;
    
    ScaledFont3D font_;
    public LabelGenerator3D(double fontHeight) {
	fontHeight_ = fontHeight;
	font_ = new ScaledFont3D(font3D, fontHeight_, true);
    }

    public Drawable getLabel(String label, Point3D center, int labelOrientation) {
	// The width is measured unscaled and then halved to match scaleX, which is applied when the
	// lines are made: a width of 2 becomes 1.
	double labelLength = font_.stringWidth(label) * xScale;

	double xAdj, yAdj;
   
	switch(labelOrientation) {
	case Text2DDrawable.BELOW: 
	    xAdj = -labelLength/2; 
	    // Below: the text is centered on the anchor in x and moved down by one font height plus
	    // pad. A height of 0.4 moves it down 0.5.
	    yAdj = -(pad + fontHeight_);
	    break;
	case Text2DDrawable.LEFTOF: 
	    xAdj = -(labelLength + pad);
	    // Left of or right of: the text is shifted past its own length plus pad, or by pad alone,
	    // and lowered by a third of the font height.
	    yAdj = -fontHeight_/3;
	    break;
	case Text2DDrawable.RIGHTOF: 
	    xAdj = pad; 
	    yAdj = -fontHeight_/3;
	    break;
	default: 
	    // Any other orientation leaves the anchor unchanged.
	    xAdj = yAdj = 0.;
	}
	center = center.plus(new Point3D(xAdj,  
					 yAdj,
					 0.));
	return new Label3DDrawable(font_.stringLines(label, center, scaleX));
    }
        
    static final double xScale = 0.5;
    
    static final Transform3D scaleX = Transform3D.scale(xScale, 1., 1.);
    static final Font3D font3D = Font3DLoader.load("romans");
    static final double pad = 0.1;
}
