/*
 * Builds the back grid of a chart as 3D lines and wraps them in a GridDrawable. getDrawable
 * creates two vertical sides, a bottom edge and one horizontal line per Spacer value, passing each
 * through trans_. It stores the grid's extent in xMin_, xMax_, yMin_ and yMax_, and getGridBounds
 * reads those fields, so getGridBounds gives the last drawn grid's corners only after getDrawable
 * has run.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.Customizer;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Line3D;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Transform3D;

public class NumericGrid implements Customizer
{
    private static final double defaultTopOverrunTolerance = 0.25;

    Line3D[] gridLines_;
    double lineIncrement_, xMin_, xMax_, yMin_, yMax_,
           lowLine_, width_;
    /**
     * When true, width_ fixes the grid width; when false, the data's column count sets it on each
     * draw.
     */
    boolean fixedWidth_;
    Transform3D trans_;

    public NumericGrid(double lowLine, double lineIncrement,
                       Transform3D transform)
    {
        lowLine_       = lowLine;
        lineIncrement_ = lineIncrement;
        trans_         = transform;
        width_         = 0;
        fixedWidth_    = false;
    }

    public NumericGrid(double lowLine, double lineIncrement, double width,
                       Transform3D transform)
    {
        lowLine_       = lowLine;
        lineIncrement_ = lineIncrement;
        trans_         = transform;
        width_         = width;
        fixedWidth_    = true;
    }

    public Drawable getDrawable(ChartProperties properties, DataModel data)
    {
        // The grid is centred on x = 0, so 4 columns give x from -2 to 2.
        double width = (fixedWidth_? width_ : data.getColumnCount());
        xMax_ = width/2;
        xMin_ = -xMax_;
        yMin_ = 0;
        yMax_ = properties.getDataRangeHigh();
        Spacer    spacer_ = new Spacer(properties,lowLine_,lineIncrement_);
        int       number_ = spacer_.valueCount();
        // Three slots hold the frame lines and the rest hold one line per Spacer value; the code
        // below reads value number_-1, so the Spacer must hold at least one value.
        gridLines_        = new Line3D[3 + number_];
        // The frame's top is the scaled highest tick, not the data maximum, so the side lines end
        // exactly at the top gridline.
        yMax_             = properties.scaleY(spacer_.getValue(number_-1));
        gridLines_[0]     = new Line3D(new Point3D(xMin_,yMin_,0),
                                       new Point3D(xMin_,yMax_,0)).transform(trans_);
        gridLines_[1]     = new Line3D(new Point3D(xMax_,yMax_,0),
                                       new Point3D(xMax_,yMin_,0)).transform(trans_);
        gridLines_[2]     = new Line3D(new Point3D(xMin_,yMin_,0),
                                       new Point3D(xMax_,yMin_,0)).transform(trans_);


        // Each horizontal line spans the full width at the scaled height of its tick value.
        for ( int i=0; i < number_; i++ )
        {
            double y = properties.scaleY(spacer_.getValue(i));
            gridLines_[3 + i] = new Line3D(new Point3D(xMin_,y,0),
                                           new Point3D(xMax_,y,0)).transform(trans_);
        }
        return new GridDrawable(gridLines_);
    }

    /**
     * Returns the transformed corners in the order bottom-left, top-left, top-right, bottom-right
     * of the untransformed grid.
     */
    public Point3D[] getGridBounds()
    {
        Point3D[] bounds = new Point3D[4];
        bounds[0] = trans_.transform(new Point3D(xMin_,yMin_, 0));
        bounds[1] = trans_.transform(new Point3D(xMin_,yMax_, 0));
        bounds[2] = trans_.transform(new Point3D(xMax_,yMax_, 0));
        bounds[3] = trans_.transform(new Point3D(xMax_,yMin_, 0));
        return bounds;
    }
}
