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
import com.ralsanex.chart.v1_0.graphics.Transform3D;
import com.ralsanex.chart.v1_0.util.Callback;

/** 
 * Stack of line segments for an AreaChart
 */
public class AreaChartStack extends ChartPart
{
  /**
   * Construct a stack of polygon segments for
   * an area chart three-dimensionally.
   * @param props the ChartProperties needed to interpret yValues.
   * @param yValues the DataModel containing the values being plotted.
   * @param startColumn the starting column in the data model.
   * @param tz the Transform3D representing a need for modifying the 
   * points produced by this part, normally the transform needed
   * based on the azimuth and elevation for this chart part.
   * @param zThickness the thickness of the line.
   * @param cArray the ColorArray providing colors for the data.
   */
  public AreaChartStack(ChartProperties props, DataModel yValues, 
		        int startColumn,
			Transform3D tz,
			double zThickness, ColorArray cArray)
  {
    // Each data row becomes one band spanning columns startColumn (x 0) and startColumn+1 (x 1).
    // Bands stack: each row's values are added to the previous cumulative top. The model needs at
    // least one row and the column startColumn+1.
    double   frontTop,
             frontBottom;
    SortTreeNode stnNew   = null;

    ClickCallbackGenerator ccg = props.getClickCallbackGenerator();

    int numRows    = yValues.getRowCount();
    int numColumns = yValues.getColumnCount();

    // Center the x values around zero
    double planarSize = (double)(numColumns-1);
    double xOffset = - planarSize / 2.0;

    double bottomTopLast    = 0.0;
    double bottomBottomLast = 0.0;

    // Row 0 rises from zero, so its values are used as they are and not added to anything.
    double frontTopLast    = props.getScaledValue(yValues,0,startColumn);
    double frontBottomLast = props.getScaledValue(yValues,0,startColumn+1);

    AreaSegment as = new AreaSegment(bottomTopLast ,
                                     bottomBottomLast ,
                                     frontTopLast ,
				     frontBottomLast , 
				     zThickness , tz , cArray.color(0));
    // Without a click generator the front face is drawn as is. With one, only a clickable 2D copy
    // of it is added.
    if (ccg == null)
      add2DPolygons(as.front());
    else
    {
      // If we are providing clickable functions, then we need
      // to add a ClickablePolygon for each 2D front segment.
      // They need to be associated with their data-point
      // callback.
      int []rowIndices = new int[2]; // two vertices for each data point
      rowIndices[0] = 0;
      rowIndices[1] = 0;
      int []columnIndices = new int [2]; // two vectors for each data series
      columnIndices[0] = startColumn;
      columnIndices[1] = startColumn + 1;

      Callback cb = ccg.generateCallback(yValues,rowIndices,columnIndices);
      // zeroZ flattens the front face to a 2D hit region.
      ClickablePolygon clp = new ClickablePolygon(as.front()[0].zeroZ(),cb);
      add2DClickable(clp);
    }

    // The top of this band becomes the bottom of the next.
    bottomTopLast    = frontTopLast;
    bottomBottomLast = frontBottomLast;

    // The first leaf is the root. Each later row wraps the tree built so far together with its new
    // leaf in an internal node.
    SortTreeNode stnPrevious = createSortTreeNode(yValues,
                                                  0,
						  startColumn,as,ccg);
    // For each of the remaining rows in the data model....

    for(int i=1;i<numRows;++i)
    {
      // Compute the value of the front edge of the
      // segment.

      frontTop    = bottomTopLast    + props.getScaledValue(yValues,i,startColumn);
      // Running total for the second column; a negative scaled value lowers the edge below the
      // previous band.
      frontBottom = bottomBottomLast + props.getScaledValue(yValues,i,startColumn+1);
  
      // Create the segment of area, the Polygon3D objects
      as = new AreaSegment(bottomTopLast , bottomBottomLast , 
                           frontTop , frontBottom , 
			   zThickness , tz , cArray.color(i));
      // if we don't need to map user interaction directly
      // to the area element, we add the polygon as is.
      if (ccg == null)
        add2DPolygons(as.front());
      else
      {
	// But if there if we need to map user interactions
	// directly to this segment, we need to create one
	// Callback and assign it to every clickable region
	// in this area segment by setting its associated
	// callback to be the same one.
        int []rowIndices = new int[2]; // two vertices for each data point
	rowIndices[0] = i;
	rowIndices[1] = i;
        int []columnIndices = new int [2]; // two vectors for each data series
        columnIndices[0] = startColumn;
        columnIndices[1] = startColumn + 1;

        Callback cb = ccg.generateCallback(yValues,rowIndices,columnIndices);
        ClickablePolygon clp = new ClickablePolygon(as.front()[0].zeroZ(),cb);
        add2DClickable(clp);
      }

      stnNew = createSortTreeNode(yValues,i,startColumn,as,ccg);

      // Create the test point for which side of the
      // splitting plane is correct.
      Point3D stPoints[] = new Point3D[3];
      // These points lie on the edge shared by the previous band and the new one, at the near and
      // far z faces. Those faces are 0.5 -/+ zThickness/2, matching AreaSegment's offset and
      // thickness, so both must change together.
      stPoints[0]   = tz.transform(new Point3D(0.0,bottomTopLast,0.5-(zThickness/2.0)));
      stPoints[1]   = tz.transform(new Point3D(1.0,bottomBottomLast,0.5-(zThickness/2.0)));
      stPoints[2]   = tz.transform(new Point3D(0.0,bottomTopLast,0.5+(zThickness/2.0)));

      // Create the new internal node representing the sort
      // tree of the current traversed area segments.
      stnPrevious = new SortTreeInternal(stnPrevious ,
      					 stnNew ,
      					 stPoints);

      bottomTopLast    = frontTop;
      bottomBottomLast = frontBottom;
    }
    // numRows of zero is not handled; row 0 is always built.
    setSortTree(stnPrevious);
  }


  /**
   * One callback per band, shared by all six faces, so a click on any face reports the same row
   * and the same pair of columns.
   */
  private SortTreeNode createSortTreeNode(DataModel yValues,int row,int column,
                                          AreaSegment as,ClickCallbackGenerator ccg)
  {
    SortTreeLeaf stlNew;
    if (ccg != null)
    {
      stlNew = new SortTreeLeaf();

      // Provide a way to map a user action to the current segment
      // The ClickCallbackGenerator will give us an appropriate Callback
      // for the current area segment.

      // Here what we have to do is find the appropriate indices
  
      int []rowIndices = new int [2]; // two vertices for each data point
      rowIndices[0] = row;
      rowIndices[1] = row;
      int []columnIndices = new int [2]; // two vectors for each data series
      columnIndices[0] = column;
      columnIndices[1] = column + 1;

      Callback cb = ccg.generateCallback(yValues,rowIndices,columnIndices);
      Polygon3D faces[] = as.polygons();
      for(int i=0;i<faces.length;++i)
      {
        ClickablePolygon cp = new ClickablePolygon(faces[i],cb);
        stlNew.addClickable(cp);
      }
    }
    else
      stlNew = new SortTreeLeaf(as.polygons());
      
    return stlNew;
  }
}
