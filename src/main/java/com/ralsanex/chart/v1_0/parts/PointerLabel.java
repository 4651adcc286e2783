/*
 * A text label joined by a line to the point it refers to. Both ends are fixed at construction,
 * and transform creates a new label with both ends moved while keeping the colours and font. On
 * each draw it projects both ends to screen space and picks a justification from their relative
 * positions, then lets Text2DDrawable draw the text.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.Line3D;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Text2DDrawable;
import com.ralsanex.chart.v1_0.graphics.Transform3D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class PointerLabel extends Text2DDrawable
{
    Point3D     pointerEnd_;
    Line3D      line_;
    Color       pointerColor_;

    public PointerLabel(String label, Point3D pointerEnd,
                        Point3D labelEnd, Color pointerColor,
                        Color labelColor, Font labelFont)
    {
        // The text is anchored at labelEnd with justification 1, which drawOn then recomputes on
        // every draw.
        super(label, labelEnd, 1, labelFont, labelColor);
        pointerEnd_         = pointerEnd;
        line_               = new Line3D(pointerEnd, labelEnd);
        pointerColor_       = pointerColor;
    }

    public PointerLabel(String label, Point3D pointerEnd,
                        Point3D labelEnd)
    {
        this(label, pointerEnd, labelEnd, Color.black,
             Color.black, null);
    }

    public PointerLabel transform(Transform3D transform)
    {
        return new PointerLabel(getText(), transform.transform(pointerEnd_),
                                transform.transform(getOrigin()),
                                pointerColor_, getColor(), getFont());
    }

    private double abs(double a)
    {
        return (a<0? -a: a);
    }

    public void drawOn(Canvas3D canvas, Graphics g)
    {
        canvas.drawLine(line_, g, pointerColor_);
        // The choice depends on projected screen positions, so it follows the current view rather
        // than model coordinates.
        Point3D p1 = canvas.project(pointerEnd_);
        Point3D p2 = canvas.project(getOrigin());

        // Place the label on the side of its end point facing away from the pointer
        if ( p1.X() < p2.X() )
        {
            setJustification(2);
        }
        else
        {
            setJustification(1);
        }

        // A vertical pick replaces the horizontal one only when the vertical gap is larger; for
        // example, pointer (0,0) and label (10,30) first give 2, then 0 because 30 > 10.
        if ( p1.Y() < p2.Y() &&
             abs(p2.Y() - p1.Y()) > abs(p2.X() - p1.X()) )
        {
            setJustification(0);
        }
        else if ( p1.Y() > p2.Y() &&
                  abs(p2.Y() - p1.Y()) > abs(p2.X() - p1.X()) )
        {
            setJustification(3);
        }

        super.drawOn(canvas, g);
    }
}
