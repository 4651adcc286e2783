/*
 * Builds a numeric axis as one line plus a label for each Spacer value. The line runs from origin_
 * up to the scaled highest tick. Each label is anchored at origin_ raised by its scaled value, and
 * the line and anchors go through trans_. The constructors choose origin_, the label alignment and
 * trans_ for a vertical or horizontal scale. At draw time, chart properties can override the label
 * style, the label generator, the increment and the font.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.Customizer;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Line3D;
import com.ralsanex.chart.v1_0.graphics.Line3DDrawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Text2DDrawable;
import com.ralsanex.chart.v1_0.graphics.Transform3D;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

public class NumericScale implements Customizer
{
    private static final double  defaultTopOverrunTolerance = 0.25;
    private static       Font    defaultScaleFont           =
        new Font("TimesRoman" , Font.BOLD, 14);

    Point3D    origin_;
    double     low_;
    double     increment_;
    int        alignment_;
    boolean    use3DFont_;
    Transform3D trans_;

    /**
     * A vertical scale sits at x = -width/2 with labels to its left and no rotation; a horizontal
     * scale starts at x = +width/2, is rotated about Z and puts its labels below.
     */
    public NumericScale(double width, double low,
                        double increment, boolean vertical)
    {
        if ( vertical )
        {
            origin_    = new Point3D(-width/2d,0,0);
            alignment_ = Text2DDrawable.LEFTOF;
            trans_     = new Transform3D();
        }
        else
        {
            origin_    = new Point3D(width/2d,0,0);
            alignment_ = Text2DDrawable.BELOW;
            trans_     = Transform3D.rotateZ(-90);
        }
        low_ = low;
        increment_ = increment;
        use3DFont_ = false;
    }

    /**
     * Unlike the first constructor, a vertical scale here sits at the right edge (+width/2) with
     * labels to its right, and both kinds are placed at depth z.
     */
    public NumericScale(double width, double low, double increment,
                        double z, boolean use3DFont, boolean vertical)
    {
        if ( vertical )
        {
            origin_    = new Point3D(width/2d,0,z);
            alignment_ = Text2DDrawable.RIGHTOF;
            trans_     = new Transform3D();
        }
        else
        {
            origin_    = new Point3D(width/2d,0,z);
            alignment_ = Text2DDrawable.BELOW;
            trans_     = Transform3D.rotateZ(-90);
        }
        low_        = low;
        increment_  = increment;
        use3DFont_  = use3DFont;
    }

    public NumericScale(Point3D origin, double low,
                        double increment, int alignment,
                        boolean use3DFont, Transform3D transform)
    {
        origin_     = origin;
        low_        = low;
        increment_  = increment;
        alignment_  = alignment;
        use3DFont_  = use3DFont;
        trans_      = transform;
    }

    public Drawable getDrawable(ChartProperties properties, DataModel data)
    {
        // The constructor's choice is only the default; the "True3DLabels" property replaces it.
        Boolean        use3DFont    = new Boolean(use3DFont_);
        LabelGenerator labelGen;
        use3DFont                   = (Boolean)
                                      properties.getProperty("True3DLabels",
                                      use3DFont);
        if ( use3DFont.booleanValue() )
        {
            // The 3D label height defaults to 0.4 unless "Scale3DFontHeight" is set.
            double fontHeight  = properties.getProperty("Scale3DFontHeight",
                                                        0.4);
            labelGen = new LabelGenerator3D( fontHeight );
        }
        else
        {
            labelGen = new LabelGenerator2D();
        }
        // A "NumericLabelGenerator" property replaces whichever generator was picked above, so the
        // 3D/2D choice applies only when that property is absent.
        labelGen = (LabelGenerator)
                   properties.getProperty("NumericLabelGenerator", labelGen);
        // "ScaleIncrement" overrides the step, but ticks still start at low_.
        double    inc     = properties.getProperty("ScaleIncrement", increment_);
        Spacer    spacer_ = new Spacer(properties,low_,inc);
        int       number_ = spacer_.valueCount();
        double    top  = properties.scaleY(spacer_.getValue(number_-1));
        Line3D    scaleLine = new Line3D(origin_, origin_.plus(new
                                         Point3D(0,top,0)));
        Vector    drawables = new Vector();
        drawables.addElement(new Line3DDrawable(scaleLine.transform(trans_),
                                                Color.black));
        double    y_unscaled = low_;
        for ( int i=0; i < number_; i++ )
        {
            y_unscaled = spacer_.getValue(i);
            double y = properties.scaleY(y_unscaled);
            // The label is Double.toString of the unscaled value, so 2.5 prints as "2.5" and 10
            // prints as "10.0".
            String lab   = new Double(y_unscaled).toString();
            Point3D pt   = trans_.transform(origin_.plus(new Point3D(0,y,0)));
            drawables.addElement(labelGen.getLabel(lab, pt, alignment_));
        }
        // Labels are drawn in the "ScaleFont" property's font, falling back to 14-point bold
        // TimesRoman.
        Font scaleFont =
            (Font) properties.getProperty("ScaleFont",
                                          defaultScaleFont);
        return new CompoundDrawable(drawables, scaleFont);
    }
}
