package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.ClickCallbackGenerator;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.ClickablePolygon;
import com.ralsanex.chart.v1_0.graphics.ColorArray;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3D;
import com.ralsanex.chart.v1_0.graphics.SortTreeInternal;
import com.ralsanex.chart.v1_0.graphics.SortTreeLeaf;
import com.ralsanex.chart.v1_0.graphics.SortTreeNode;
import com.ralsanex.chart.v1_0.graphics.StandardColors;
import com.ralsanex.chart.v1_0.graphics.Transform3D;
import com.ralsanex.chart.v1_0.util.Callback;

import java.awt.Color;

/**
 * An extension to ChartPart for presentation of a column of a BarChart.
 */ 
public abstract class BarChartColumnPart extends ChartPart
{
  /**
   * chartTypeSpecificInit runs first because it must set the spacings, the start centres,
   * barWidth_ and barDepth_ that the loop reads.
   */
  public void init(ChartProperties props, DataModel data, 
                    int columnIndex, Transform3D tz)
  {
    chartTypeSpecificInit(props,data);

    double currentX          = xCenterStart_;
    // Bars start at the scaled position of data value zero.
    double currentYLower     = props.scaleY(0.0);
    double currentZ          = zCenterStart_;
    // Per-row default colour, which props.getColor may replace.
    ColorArray colorProvider = new StandardColors();


    SortTreeNode sortTree = null;

    int rowCount = data.getRowCount();

    ClickCallbackGenerator ccg = props.getClickCallbackGenerator();
    for(int row=0;row < rowCount;++row)
    {
      // until we generate some special treatment for them
      // we must assume that each bar will be a different color

      double yValue =   props.getScaledValue(data,row,columnIndex);
      Color  color  =   props.getColor(row,columnIndex,
                                       colorProvider.color(row),yValue);
      // Height relative to the scaled zero: a scaled value of 3 with scaleY(0) of 1 gives a height
      // of 2.
      double barHeight = yValue - props.scaleY(0.0);

      // negative heights are drawn downward from the bottom
      Bar bar;
      // A negative height moves the base down by its size and passes it as positive, so the bar
      // spans from the value up to the zero line. Zero height takes the second branch.
      if (barHeight > 0.0)
        bar = new Bar(new Point3D(currentX,currentYLower,currentZ),
			barWidth_,barDepth_,
			barHeight,
      		        tz,color);
      else
        bar = new Bar(new Point3D(currentX,currentYLower+barHeight,currentZ),
			barWidth_,barDepth_,
			-barHeight,
      		        tz,color);

      SortTreeLeaf stlNew = null;
      ClickablePolygon clp;

      if (ccg != null)
      {
        // If we want the user to be able to click and prompt an
	// operation on an individual point in the data model, then
	// we need to add the following objects for it.
	// (1) a ClickablePolygon for each 2D projection of the face.
	// (2) a ClickablePolygon for each face of the 3D presentation
	//     so that the user may rotate the view and still be able
	//     to select a transparent object from the one which it eclipses.

	// get an appropriate callback for the point being clicked on
        int []rowIndices = new int[1];
        // One data cell per bar.
        rowIndices[0] = row;
        int []columnIndices = new int[1];
        columnIndices[0] = columnIndex;
        Callback cb = ccg.generateCallback(data,rowIndices,columnIndices);

	// generate an appropriate 2D clickable for it.
        clp = new ClickablePolygon(bar.front()[0].zeroZ(),cb);
        add2DClickable(clp);

	// generate the 3D clickables for the face, number 
	// stored in the SortTreeLeaf
        stlNew = new SortTreeLeaf();
	Polygon3D []polygons = bar.polygons();
	for(int i = 0;i < polygons.length;i++)
	{
          clp = new ClickablePolygon(polygons[i],cb);
          stlNew.addClickable(clp);
	}
      }
      else
      {
        add2DPolygons(bar.front()); // add the front element
        stlNew = new SortTreeLeaf(bar.polygons());
      }

      // Create the test point for which side of the
      // splitting plane is correct.
      Point3D stPoints_[] = sortPoints(currentX + xSpacing_/2.0,
                                   currentYLower,
                                   currentZ + zSpacing_/2.0);
      // sortPoints gets the point halfway to the next bar in untransformed coordinates. Each point
      // is passed through tz so the splitting plane shares the space of the bar faces.
      for (int j = 0; j < stPoints_.length; ++j)
         stPoints_[j] = tz.transform( stPoints_[j] );

      // With no rows, sortTree stays null and null is what gets stored.
      if (row == 0) 
        sortTree = stlNew;
      else
      
        sortTree = new SortTreeInternal(sortTree ,
      					 stlNew,
      					 stPoints_);
      currentX += xSpacing_;
      // newYBottom receives the scaled value yValue. The default returns the base unchanged, so
      // every bar keeps the same baseline unless a subclass stacks them.
      currentYLower = newYBottom(currentYLower,yValue);
      currentZ += zSpacing_;
    }
    setSortTree(sortTree);
  }
  //--------------------------------------------------------------------------------
  // We have to assume a set of virtuals to exist in order to get the BarChart
  // class to behave properly and to be statically checkable in Java.  Then as
  // new BarChart styles are implemented, the BarChart class does not have to 
  // change, but the BarPart has to change and implement the functions appropriately
  // for the different behaviors.  
  //--------------------------------------------------------------------------------
  protected double newYBottom(double yBottomLast,double barHeight) { return yBottomLast; }
  /**
   * Must return the points defining the plane that separates the bars built so far from the
   * current one.
   */
  protected abstract Point3D[] sortPoints(double x, double y, double z);
  protected abstract void  chartTypeSpecificInit(ChartProperties props, DataModel data);

  protected double xSpacing_,    zSpacing_;
  protected double xCenterStart_, zCenterStart_;

  protected double barWidth_;
  protected double barDepth_;

  protected static final double defaultWidth  = 0.80;
  protected static final double defaultDepth  = 0.80;
};
