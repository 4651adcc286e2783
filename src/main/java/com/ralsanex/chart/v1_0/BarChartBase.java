package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.SortTreeInternal;
import com.ralsanex.chart.v1_0.graphics.SortTreeLeaf;
import com.ralsanex.chart.v1_0.graphics.SortTreeNode;
import com.ralsanex.chart.v1_0.graphics.Transform3D;
import com.ralsanex.chart.v1_0.parts.BinGrid;
import com.ralsanex.chart.v1_0.parts.BinScale;
import com.ralsanex.chart.v1_0.parts.ChartPart;
import com.ralsanex.chart.v1_0.parts.NumericGrid;
import com.ralsanex.chart.v1_0.parts.NumericScale;
import com.ralsanex.chart.v1_0.parts.Platform;
import com.ralsanex.chart.v1_0.parts.Spacer;

/**
  * Common builder for bar charts.  Subclasses build the 3D part of
  * each column (makePart); this class adds the platform, grids and
  * scales and sorts all pieces into one sort tree.
*/

public abstract class BarChartBase implements ChartBuilder
{
  /**
   * Builds the part for one data column. trans already combines the column's x translation with
   * the orientation rotation.
   */
  protected abstract ChartPart makePart(ChartProperties props, DataModel data,
					int col, Transform3D trans);

  /**
   * Maps the data row count to the number of rows the platform must hold. The platform depth is
   * this value plus 2*BasePad.
   */
  protected abstract int chartRows(int rows);

  /**
   * Only view modes 0, 1 and 2 are supported, and MultiRowBarChart also rejects mode 0.
   */
  public boolean supports (int viewMode)
  {
    if ( ( this instanceof MultiRowBarChart ) && viewMode == Chart.VIEW2D)
      return false;

    switch (viewMode)
    {
      case Chart.VIEW2D:
      case Chart.VIEW2PT5D:
      case Chart.VIEW3D:
      {
	return true;
      }
      default:
      {
	return false;
      }
    }
  }

  private static final double defaultBasePad = 0.25;
  private static final double defaultBaseHeight = 0.5;
  private static final boolean use3DFontByDefault = true;

  /**
   * Places one part per data column, centred on x = 0 and one unit apart, and sorts them in one
   * tree with the platform, grids and scales. Needs at least one data column, because parts[0] is
   * read unconditionally.
   */
  public ChartGraphics build (ChartProperties props, DataModel data)
  {

    long t = System.currentTimeMillis();

    double basePad = props.getProperty("BasePad", defaultBasePad);
    double baseHeight = props.getProperty("PlatformHeight", defaultBaseHeight);
    boolean vertical = ((Boolean) props.getProperty("ChartOrientation",
						    new Boolean(true))).booleanValue();

    Transform3D zRotation;
    // A horizontal chart reuses the vertical layout rotated -90 degrees about z. Every transform
    // and split point below goes through zRotation, so both orientations share one geometry.
    if (vertical)
      zRotation = new Transform3D();
    else
      zRotation =  Transform3D.rotateZ(-90);

    // This graphics item will be returned as the main result of
    // this method.  Much of the work of this method is meant to
    // fill in the parts of this graphics item.

    ChartGraphics g = new ChartGraphics();

    Customizer cust = props.get2DStyleCustomizer();

    if (cust != null)
    {
      Drawable d = cust.getDrawable(props, data);
      g.add2DDrawable(d);
    }

    cust = props.get3DStyleCustomizer();

    if (cust != null)
    {
      Drawable d = cust.getDrawable(props, data);
      g.add3DDrawable(d); 
    }

    // The model provides a data grid with rows and columns.

    int rows = data.getRowCount();
    int columns = data.getColumnCount();

    // one chart part per data column
    ChartPart[] parts = new ChartPart[columns];
    g.setParts(parts);

    // the platform spans all chart rows plus padding in front and behind

    double baseDepth = chartRows(rows)+2*basePad;
    double baseFrontZ = -baseDepth/2;
    double baseBackZ = baseDepth/2;

    // Part semantics:
    // A column on the chart is called a part.
    // Rows of the part are one-from-each-bar,
    // one for each row in the data

    double columnX = -columns / 2.0;

    // With 4 columns, columnX takes -2, -1, 0 and 1.
    for (int column = 0; column < columns; ++column)
    {
      Transform3D trans = Transform3D.translate(columnX, 0, 0);
      trans = new Transform3D(zRotation,trans);

      parts[column] = makePart(props,data,column,trans);
      columnX += 1.0;
    }

    // lowLine is the lowest value to graph
    // scale increment is the space between successive grid lines
    // this will also be set to an appropriate default value.
    // spacer keeps track of where the grid and scale lines are drawn

    double scaleIncrement = 10.0;
    // Picks an increment that gives about 5 to 10 grid lines. It grows tenfold while there are
    // more than 10 lines and halves while there are fewer than 5. Example: a range of 350 goes 10,
    // 100, 50, which gives 7 lines.
    double r = props.getDataRangeHigh()-props.getDataRangeLow();
    while (r/scaleIncrement > 10)
      scaleIncrement *= 10;
    while (r/scaleIncrement < 5)
      scaleIncrement /= 2;

    // A ScaleIncrement property overrides the computed value. It is read before lowLine, so the
    // grid starts on its multiples.
    scaleIncrement = props.getProperty("ScaleIncrement",scaleIncrement);
    // The int cast truncates toward zero. Low 37 with increment 10 gives 30, and low -35 gives
    // -30.
    double lowLine = ((int)(props.getDataRangeLow()/scaleIncrement))*scaleIncrement;
    Spacer spacer = new Spacer(props,lowLine, scaleIncrement);

    // --- Build platform(s) and sort elements ---

    Customizer platform = new Platform(chartRows(rows));
    // A 3DPlatform property replaces the default platform.
    platform = (Customizer) props.getProperty("3DPlatform",
					      platform);
    Drawable platformDrawable = platform.getDrawable(props,data);

    // first do the platform
    SortTreeLeaf stlPlatform = new SortTreeLeaf();
    stlPlatform.addDrawable(platformDrawable);

    double halfWidth = columns/2.0;
    
    // position of the zero point along the left side
    Point3D zeroPoint = new Point3D(-halfWidth, 0, baseFrontZ);
    boolean drawTicks = true;
    BinScale binScale = new BinScale(columns, 0., vertical, drawTicks);

    Customizer bottomScale = (Customizer) props.getProperty("BottomScale",
							binScale);
    if (bottomScale != null)
    {
      Drawable bscale = bottomScale.getDrawable(props, data);
      g.add2DDrawable( bscale);
    }

    // grid and scales sorted behind the columns
    SortTreeLeaf backDropNode = new SortTreeLeaf();

    Transform3D trans = new Transform3D(Transform3D.translate(0, 0, baseBackZ), zRotation);
    NumericGrid numericGrid = new NumericGrid(lowLine, scaleIncrement, trans);
    Drawable grid = numericGrid.getDrawable(props, data);
    // The same grid drawable goes into both the backdrop leaf and the 2D list.
    backDropNode.addDrawable(grid);
    // the numeric grid is also part of the 2D rendering
    g.add2DDrawable(grid);

    // left scale
    Customizer lbscale = new NumericScale(columns, lowLine, scaleIncrement, vertical);
    lbscale = (Customizer) props.getProperty("2DLeftScale", lbscale);
    if (lbscale != null)
      g.add2DDrawable( lbscale.getDrawable(props, data));

    // right scale
    lbscale =  (Customizer) props.getProperty("2DRightScale", null);
    if (lbscale != null)
      g.add2DDrawable( lbscale.getDrawable(props, data));

    int rightScaleAlignment;

    if (vertical)
      rightScaleAlignment = 2;
    else
      rightScaleAlignment = 0;

    zeroPoint = new Point3D(halfWidth, 0, vertical?baseBackZ:baseFrontZ);
    double z = vertical?baseBackZ:baseFrontZ;
    lbscale = new NumericScale(columns, lowLine, scaleIncrement, z, true, vertical);

    lbscale = (Customizer) props.getProperty("3DRightScale", lbscale);
    // In horizontal mode this drawable is sorted with the right grid rather than with the
    // backdrop.
    Drawable rightScale = (lbscale != null) ? lbscale.getDrawable(props, data) : null;
    // In vertical mode the 3D right scale is sorted with the backdrop.
    if (vertical)
    {
      if (lbscale != null)
	backDropNode.addDrawable( rightScale);
    }
    // left scale
    lbscale = (Customizer) props.getProperty("3DLeftScale", null);
    if (lbscale != null)
      backDropNode.addDrawable( lbscale.getDrawable(props, data));

    Drawable rightGrid = null;

    // Horizontal mode replaces the platform leaf with one holding the 3D bottom scale and the bin
    // grid. It also builds a floor grid that is sorted at the right edge.
    if (!vertical)
    {
      stlPlatform = new SortTreeLeaf();

      // bottom scale
      binScale = new BinScale(columns, baseFrontZ, vertical, false);
      bottomScale = (Customizer) props.getProperty("BottomScale",
							binScale);
      stlPlatform.addDrawable(bottomScale.getDrawable(props, data));

      // group parts together by drawing rows on this scale
      Customizer binGrid = new BinGrid(chartRows(rows) != 1, basePad, 0., zRotation);
      stlPlatform.addDrawable(binGrid.getDrawable(props, data));
      
      Transform3D xRotation = new Transform3D(Transform3D.rotateX(-90),
					      zRotation);
      Transform3D rotNTrans = new Transform3D(Transform3D.translate(0, -columns/2., 0),
					      xRotation);
      NumericGrid bottomGrid = new NumericGrid(lowLine, scaleIncrement, baseDepth, rotNTrans);
      rightGrid = bottomGrid.getDrawable(props, data);
    }      


    // stacking the parts on top of their respective platforms
    columnX = -columns / 2.0 + 1.0;

    // Columns are merged left to right. Each split plane x = columnX is the boundary between
    // column i-1 and column i, for example -1 between the first two of 4 columns.
    SortTreeNode barColumns = parts[0].getSortTree();

    for (int i = 1; i < columns; ++i)
    {
      Point3D points[];
      points = new Point3D[] { zRotation.transform(new Point3D(columnX, 0, 0)), 
			       zRotation.transform(new Point3D(columnX, 0, 1)),
			       zRotation.transform(new Point3D(columnX, 1, 1))};
      barColumns = new SortTreeInternal(barColumns, parts[i].getSortTree(), points);
      columnX += 1.0;
    }

    // stack the back grid behind all the columns
    Point3D[] points = new Point3D[] { zRotation.transform(new Point3D(0,0,baseBackZ)),
				       zRotation.transform(new Point3D(0,1,baseBackZ)),
				       zRotation.transform(new Point3D(1,0,baseBackZ))};
    // The plane z = baseBackZ keeps the backdrop behind every column.
    SortTreeNode stn = new SortTreeInternal(barColumns, backDropNode,points);

    // In horizontal mode, sort the right grid against the columns
    if (rightGrid != null)
    {
      // The plane x = columns/2 is the right edge of the last column.
      points = new Point3D[] { zRotation.transform(new Point3D(columns/2.,0,0)),
			       zRotation.transform(new Point3D(columns/2.,0,1)),
			       zRotation.transform(new Point3D(columns/2.,1,1))};
      SortTreeLeaf rightGridNode = new SortTreeLeaf();
      rightGridNode.addDrawable(rightGrid);
      if (!vertical && (rightScale != null))
	rightGridNode.addDrawable(rightScale);
      stn = new SortTreeInternal(stn, rightGridNode, points);
    }

    // sort the platform against the columns
    points = new Point3D[] { zRotation.transform(new Point3D(0,0,0)),
			     zRotation.transform(new Point3D(1,0,0)),
			     zRotation.transform(new Point3D(0,0,1))};
    // The plane y = 0 separates the platform below from everything above it.
    SortTreeInternal stacked = new SortTreeInternal(stlPlatform, stn, points);

    g.setSortTree(stacked);

    // bounding boxes, rotated to the chart orientation
    Point3D[] bounds = get2DBoundingBox(props, data);
    for (int i = 0; i < bounds.length; ++i)
      bounds[i] = zRotation.transform(bounds[i]);
    g.setBounds2D(bounds);
    bounds = get3DBoundingBox(props, data, spacer);
    for (int i = 0; i < bounds.length; ++i)
      bounds[i] = zRotation.transform(bounds[i]);
    g.setBounds3D(bounds);
    long gt = System.currentTimeMillis();

    return g;
  }

    //--- Coordinate Handling Helpers ---

  Point3D[] get3DBoundingBox(ChartProperties props, DataModel data, Spacer spacer)
  {
    // Returns the eight corners of the 3D extent. Corners 0 to 3 lie on the left face and 4 to 7
    // on the right face, in the same order.
    int rows = data.getRowCount();
    int columns = data.getColumnCount();

    double basePad = props.getProperty("BasePad", defaultBasePad);
    double baseHeight = props.getProperty("PlatformHeight", defaultBaseHeight);

    double baseDepth = chartRows(rows)+2*basePad;
    double baseFrontZ = -baseDepth/2;
    double baseBackZ = baseDepth/2;

    int numIncrements = spacer.valueCount();
    // The top is raised to the highest grid line so that line stays inside the box. The spacer
    // must hold at least one value.
    double gridMax = props.scaleY(spacer.getValue(numIncrements -1));

    double left = -columns/2.;
    // The right side reaches one unit past the last column: 4 columns give x from -2 to 3.
    double right = columns/2. + 1;
    double bottom = -baseHeight;
    double top = props.getChartHeight();
    if (gridMax > top)
      top = gridMax;
    double front = baseFrontZ;
    double back = baseBackZ;

    Point3D[] points = new Point3D[8];
    points[0] = new Point3D(left, bottom, front);
    points[1] = new Point3D(left, bottom, back);
    points[2] = new Point3D(left, top, back);
    points[3] = new Point3D(left, top, front);
    points[4] = new Point3D(right, bottom, front);
    points[5] = new Point3D(right, bottom, back);
    points[6] = new Point3D(right, top, back);
    points[7] = new Point3D(right, top, front);
    
    return points;
  }


  Point3D[] get2DBoundingBox(ChartProperties props, DataModel data)
  {
    int rows = data.getRowCount();
    int columns = data.getColumnCount();

    double basePad = props.getProperty("BasePad", defaultBasePad);
    double baseHeight = props.getProperty("PlatformHeight", defaultBaseHeight);

    double baseDepth = chartRows(rows)+2*basePad;
    double baseFrontZ = -baseDepth/2;
    double baseBackZ = baseDepth/2;


    // The 2D box pads half a unit on each side: 4 columns give x from -2.5 to 2.5.
    double left = -columns/2. - 1/2.;
    double right = columns/2. + 1/2.;
    double bottom = -baseHeight;
    double top = props.getChartHeight();
    double front = baseFrontZ;
    double back = baseBackZ;

    Point3D[] points = new Point3D[8];
    points[0] = new Point3D(left, bottom, front);
    points[1] = new Point3D(left, bottom, back);
    points[2] = new Point3D(left, top, back);
    points[3] = new Point3D(left, top, front);
    points[4] = new Point3D(right, bottom, front);
    points[5] = new Point3D(right, bottom, back);
    points[6] = new Point3D(right, top, back);
    points[7] = new Point3D(right, top, front);
    
    return points;
  }


}
