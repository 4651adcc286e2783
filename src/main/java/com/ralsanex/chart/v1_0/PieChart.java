/*
 * Builds a pie over one row or one column of a data model and returns a ChartGraphics holding a 3D
 * pie in a sort tree plus a flattened 2D copy. build reads size and label settings from the chart
 * properties and passes legend names and colors to default style customizers. It then asks
 * calculateArcs for each slice's angle in radians. Each slice becomes a top fan polygon, a bottom
 * polygon and a ring of darker side quads, with optional pointer labels kept in a second sort-tree
 * leaf. Outline markings and sampled bounding points are added last for both views.
 */
package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.graphics.ClickablePolygon;
import com.ralsanex.chart.v1_0.graphics.ColorArray;
import com.ralsanex.chart.v1_0.graphics.Line3D;
import com.ralsanex.chart.v1_0.graphics.Markings3D;
import com.ralsanex.chart.v1_0.graphics.Markings3DDrawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3DDrawable;
import com.ralsanex.chart.v1_0.graphics.SortTreeInternal;
import com.ralsanex.chart.v1_0.graphics.SortTreeLeaf;
import com.ralsanex.chart.v1_0.graphics.StandardColors;
import com.ralsanex.chart.v1_0.graphics.Transform3D;
import com.ralsanex.chart.v1_0.parts.DefaultStyleCustomizer;
import com.ralsanex.chart.v1_0.parts.PointerLabel;
import com.ralsanex.chart.v1_0.util.Callback;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * A constructor for pie charts.
 *
 * Pie charts support the following properties
 * <p>
 * <li><b>PieRadius</b> (Double) - sets the radius of the pie
 * <li><b>PieDepth</b> (Double) - sets the depth of 3D pies
 * <li><b>LabelsShown</b> (Boolean) - determines whether pie slice labels are
 *                                     shown.
 * <li><b>LabelFont</b> (Font) - sets the label font
 * <li><b>LabelColor</b> (Color) - sets the label color
 * <p>
 */
public class PieChart implements ChartBuilder {

 /**
  * Source of slice colors: slice s uses color(s), and its side quads use the darker variant. Only
  * build calls made after a change see the new scheme.
  */
 private ColorArray colorScheme = new StandardColors();

 private static final double  defaultRadius = 0.5;
 private static final double  defaultDepth  = 0.15;

 /**
  * Number of segments a full circle is split into. A slice of 1.0 rad gets ceil(1.0 / (2π/36)) =
  * ceil(5.73) = 6 rim segments.
  */
 private static int totalSegments_ = 36;


 /** True if the pie is over a row, false if over a column.
  */
 boolean axis_;

 /** The row or column being represented.
  */
 int index_;

 /**
  * Construct a pie over a row(axis_ true) or column(axis_ false)
  */
 public static final boolean ROW = true;
 public static final boolean COLUMN = false;

 /**
  * Constructor to specify pies over accross
  * @param axis true means row, false means column
  * @param index the row or column represented by the pie
  */
 public PieChart(boolean axis, int index) {
  // Both build and calculateArcs read these two fields to decide which cells become slices.
  axis_ = axis;
  index_ = index;
 }

 /**
  * Constructor to specify default (row) pie
  */
 public PieChart(int row) {
  // Passes axis true, so the pie has one slice for each column of the given row.
  this(true, row);
 }

 /**
  * All three view modes are accepted because build fills both the 3D sort tree and the 2D drawable
  * list.
  */
 public boolean supports(int viewMode) {
  switch (viewMode) {
   case Chart.VIEW2D:
   case Chart.VIEW2PT5D:
   case Chart.VIEW3D:
    return true;
   default:
    return false;
  }
 }

 /** Reset the color scheme for pies handled by this
  * pie chart generator.  The default is StandardColors
  */
 public void setColorScheme(ColorArray newScheme) {
  // Stored as given and read by later build calls for slice and legend colors.
  colorScheme = newScheme;
 }

 /**
  * Returns null when calculateArcs rejects the data, and the customizer drawables already added
  * are dropped along with the unreturned ChartGraphics.
  */
 public ChartGraphics build(ChartProperties properties, DataModel data) {
  // get parameters
  double thickness = properties.getProperty("PieDepth",  defaultDepth);
  // Defaults are a radius of 0.5 and a depth of 0.15 in model units. The pie top lies at y = 0 and
  // the bottom at y = -depth.
  double radius = properties.getProperty("PieRadius", defaultRadius);
  Color labelColor = (Color)properties.getProperty("LabelColor", Color.black);
  Font labelFont = (Font)properties.getProperty("LabelFont", null);
  // Unboxed below; when the property is absent, labels are shown.
  Boolean labelsShown = (Boolean)properties.getProperty("LabelsShown", new Boolean(true));

  ClickCallbackGenerator generator = properties.getClickCallbackGenerator();

  ChartGraphics chartGraphics = new ChartGraphics();

  // add in style customizers
  Customizer customizer = properties.get2DStyleCustomizer();
  if (customizer != null) {
   // Legend entries are filled only for row pies: one item per column, colored through
   // properties.getColor for cell (index_, i) with the scheme color as the fallback.
   if (axis_ && customizer instanceof DefaultStyleCustomizer) {
    DefaultStyleCustomizer cust = (DefaultStyleCustomizer)customizer;
    int count = data.getColumnCount();
    String[] items = new String[count];
    Color[] colors = new Color[count];
    for (int i = 0 ; i < count ; i++) {
     items[i] = data.getColumnLabel(i);
     colors[i] = properties.getColor(
       index_, i,
       colorScheme.color(i),
       0.0
      );
    }
    cust.setLegendItems(items, colors);
   }
   chartGraphics.add2DDrawable(customizer.getDrawable(properties, data));
  }
  // Same legend setup for the 3D customizer, whose drawable goes to the 3D list instead.
  customizer = properties.get3DStyleCustomizer();
  if (customizer != null) {
   if (axis_ && customizer instanceof DefaultStyleCustomizer) {
    DefaultStyleCustomizer cust = (DefaultStyleCustomizer)customizer;
    int count = data.getColumnCount();
    String[] items = new String[count];
    Color[] colors = new Color[count];
    for (int i = 0 ; i < count ; i++) {
     items[i] = data.getColumnLabel(i);
     colors[i] = properties.getColor(
       index_, i,
       colorScheme.color(i),
       0.0
      );
    }
    cust.setLegendItems(items, colors);
   }
   chartGraphics.add3DDrawable(customizer.getDrawable(properties, data));
  }

  // make pie leaf
  SortTreeLeaf     pie    = new SortTreeLeaf();
  SortTreeLeaf     labels = null;
  Point3D testPoints[] = new Point3D[3];


  // make a pie tree if labels shown
  if (labelsShown) {
   labels = new SortTreeLeaf();
   testPoints[0] = new Point3D(0,0,0);
   testPoints[1] = new Point3D(1,0,0);
   testPoints[2] = new Point3D(1,0,1);
   
   chartGraphics.setSortTree(new SortTreeInternal(pie, labels, testPoints));
  }
  else {
   chartGraphics.setSortTree(pie);
  }

  // figure out the angles
  double bottom = -thickness;

  // A row pie takes one slice per column and a column pie one slice per row.
  int slices = axis_ ? data.getColumnCount() : data.getRowCount();


  Vector topLines = new java.util.Vector();
  Vector topLines2D = new java.util.Vector();
  Vector bottomLines = new java.util.Vector();

  // Rotating by -90 degrees about X maps the pie, which lies in the x-z plane, onto the x-y plane
  // for the flat 2D view.
  Transform3D rot82d = Transform3D.rotateX(-90.);

  double[] arcs = calculateArcs(data, slices);
  if (arcs == null)
   return null;
  // About 0.1745 rad at 36 segments; this is the widest any rim segment may be.
  double arcPerSegment = 2*Math.PI/totalSegments_;

  double startArc = 0;

  // create polygons and add to array
  Polygon3D top = null;
  Polygon3D bot = null;

  Markings3DDrawable[] edgeMarkings = new Markings3DDrawable[slices];
 
  for ( int s = 0 ; s < slices ; s++) {
   // calculate segments for this arc
   int segments = (int) Math.ceil(arcs[s]/arcPerSegment);
   // Dividing the arc evenly keeps every segment no wider than arcPerSegment. For 1.0 rad, 6
   // segments each span about 0.1667 rad.
   double sliceArcSize = arcs[s]/segments;
 
   // The top fan holds the centre plus segments+1 rim points. bottomPoints is filled in reverse so
   // the centre comes last, giving the bottom face the reverse point order.
   top = new Polygon3D(segments+2, colorScheme.color(s));
   top.setHighlight(false);
   Point3D[] bottomPoints = new Point3D[segments+2];
   top.addPoint(new Point3D(0, 0, 0));
   bottomPoints[segments+1] = new Point3D(0, bottom, 0);

   double endArc = startArc + arcs[s];

   PointerLabel label = null;
   if (labelsShown) {
    // The label pointer runs along the slice's bisector, from 0.75 to 1.2 times the radius, in the
    // top plane.
    double midArc = startArc + arcs[s]/2;
    double innerRadius = radius * 0.75;
    double outerRadius = radius * 1.2;
    Point3D inPoint = new Point3D(
                            innerRadius * Math.cos(midArc),
                            0,
                            innerRadius * Math.sin(midArc)
                           );
    Point3D outPoint = new Point3D(
                            outerRadius * Math.cos(midArc),
                            0,
                            outerRadius * Math.sin(midArc)
                           );
    String labelString = axis_ ? data.getColumnLabel(s) : data.getRowLabel(s);
    label = new PointerLabel(
               labelString, inPoint, outPoint,
               labelColor, labelColor,
               labelFont
              );
    // labels is non-null here because it was created under the same labelsShown test.
    labels.addDrawable(label);
   }

   // store the locations of last point
   double xlast=0,zlast=0;

   // array of polygons on the edge
   Polygon3D edges[] = new Polygon3D[segments];

   // create points
   for (int segment= 0 ; segment <= segments ; segment++) {
    // Rim points run from endArc back toward startArc: segment 0 sits at endArc and segment ==
    // segments lands on startArc.
    double x = radius * Math.cos(endArc - segment*sliceArcSize);
    double z = radius * Math.sin(endArc - segment*sliceArcSize);
    top.addPoint(
      new Point3D(x, 0, z)
     );
    bottomPoints[segments-segment] = new Point3D(x, bottom, z);
    // At endArc a radial line from the centre to the rim is recorded for the top, 2D and bottom
    // markings. Each slice's endArc is the next slice's start and the last one is 2π, so together
    // these lines mark every slice boundary.
    if (segment==0) {// first side
     Line3D line = new Line3D(
       new Point3D(0, 0, 0),
       new Point3D(x, 0, z)
      );
     topLines.addElement(
      line
     );
     topLines2D.addElement(line.transform(rot82d));
     bottomLines.addElement(
      new Line3D(
       new Point3D(0,bottom,0),
       new Point3D(x,bottom,z)
      )
     );
    } else {
     // Each later rim point closes a four-corner side quad with the previous one. It is stored at
     // segment-1, so edges is filled at indices 0 through segments-1.
     Polygon3D edge = new Polygon3D(4, colorScheme.color(s).darker());
     edge.setHighlight(false);
     edge.addPoint(new Point3D(xlast, 0, zlast));
     edge.addPoint(new Point3D(xlast, bottom, zlast));
     edge.addPoint(new Point3D(x, bottom, z));
     edge.addPoint(new Point3D(x, 0, z));
     edges[segment-1]=edge;
     // The vertical line at the final rim point, at startArc, is kept for each slice and drawn
     // later only when there is more than one slice.
     if (segment==segments) {
      Vector lines = new Vector(1);
      lines.addElement(
       new Line3D( new Point3D(x, 0, z), new Point3D(x, bottom, z))
      );
      Markings3DDrawable edgeLine = new Markings3DDrawable(
       new Markings3D(edge, lines), Color.black);
      edgeMarkings[s] = edgeLine;
     }
    }
    xlast=x;
    zlast=z;
   }   // end segments
    
   Callback callback = null;

   // add top
   if (generator == null) {
    pie.addDrawable(
     new Polygon3DDrawable(top)
    );
   }
   else {
    int rowArr[], colArr[];
    int row, col;
    // A row pie maps slice s to cell (index_, s); a column pie maps it to cell (s, index_).
    if (axis_) {
     row = index_;
     col = s;
    }
    else {
     row = s;
     col = index_;
    }

    rowArr = new int[] { row };
    colArr = new int[] { col };
    
    callback = generator.generateCallback(data, rowArr, colArr);

    pie.addClickable(
     new ClickablePolygon(top, callback)
    );
   }

   // add a 2D version of the polygon
   chartGraphics.add2DDrawable(
    new Polygon3DDrawable(top.transform(rot82d))
   );

   // add bottom
   bot = new Polygon3D(segments+2, colorScheme.color(s));
   bot.setHighlight(false);
   for ( int i = 0 ; i < bottomPoints.length ; i++)
      bot.addPoint(bottomPoints[i]);
   // The bottom face is added as a plain drawable whether or not a click generator exists.
   pie.addDrawable(new Polygon3DDrawable(bot));

   // increment
   startArc+=arcs[s];
	
   // add segments
   for (int i = 0 ; i < edges.length; i++)  {
    // When generator is null, callback stays null and is not passed on.
    if (generator == null) {
     pie.addDrawable(new Polygon3DDrawable(edges[i]));
    }
    else {
     pie.addClickable(new ClickablePolygon(edges[i], callback));
    }
   }

   // Labels also get a rotated copy in the 2D list.
   if (label != null)
    chartGraphics.add2DDrawable(label.transform(rot82d));
  }
   
  // Boundary lines are drawn only with two or more slices, since a single full-circle slice would
  // otherwise show one stray radius. They are attached to the last slice's top and bottom
  // polygons.
  if (slices > 1) {
   Markings3D markings = new Markings3D(top, topLines);
   Markings3DDrawable dMarkings = new Markings3DDrawable(markings, Color.black);
   pie.addDrawable(dMarkings);

   markings = new Markings3D(top, topLines2D);
   dMarkings = new Markings3DDrawable(markings, Color.black);
   chartGraphics.add2DDrawable(dMarkings);

   markings = new Markings3D(bot, bottomLines);
   dMarkings = new Markings3DDrawable(markings, Color.black);
   pie.addDrawable(dMarkings);

   for (int i = 0 ; i< slices ; i++)
    pie.addDrawable(edgeMarkings[i]);
  }

  // set bounds
  if (labelsShown) radius *= 1.5;
  // Eight sample angles, each with a top point at even index and a bottom point at odd index. The
  // radius was enlarged by 1.5 when labels are shown, which leaves room beyond the pointer tips at
  // 1.2 times the radius.
  int samples = 8;
  Point3D points[] = new Point3D[2*samples];

  double arc = 2*Math.PI/samples;
  for (int i=0 ; i<samples ; i++) {
   double x = radius * Math.cos(i*arc);
   double z = radius * Math.sin(i*arc);
   points[i*2]=new Point3D( x,    0,      z   );
   points[i*2+1]=new Point3D( x, bottom, z   );
  }
  chartGraphics.setBounds3D(points);

  // rotate the bounds for 2D
  Point3D[] bounds2D = new Point3D[samples];
  for (int i = 0 ; i < samples ; i++) {
   // Only the top-plane points at even indices are rotated for the 2D bounds.
   bounds2D[i] = rot82d.transform(points[i*2]);
  }
  chartGraphics.setBounds2D(bounds2D);

  return chartGraphics;
 }

 /**
  * Makes two passes over the same cells. The first sums the values and, after printing to standard
  * error, returns null on any value <= 0. The second turns each value into value*2π/total, so the
  * arcs add up to 2π; values 1, 1, 2 give a total of 4 and arcs π/2, π/2, π. With zero slices an
  * empty array is returned.
  */
 private double[] calculateArcs(DataModel data, int slices) {
  // add up the values
  double total = 0;

  // The walk starts at (index_, 0) for a row pie or (0, index_) for a column pie, and only the
  // free coordinate advances by one each step.
  int row = axis_ ? index_ : 0;
  int column = (!axis_) ? index_ : 0;

  int rowInc = !axis_ ? 1 : 0;
  int columnInc = axis_ ? 1 : 0;

  for (int i = 0 ; i < slices ; i++) {
   double value = data.getValue(row, column);
   if (value <= 0) {
    System.err.println("Values <= 0 are illegal in pie charts");
    return null;
   }
   total += value;
   row += rowInc;
   column += columnInc;
  }

  // back to the beginning
  if (axis_)
   column = 0;
  else
   row = 0;

  // calculate the arcs
  double arcs[] = new double[slices];
  for (int i = 0 ; i < slices ; i++) {
   arcs[i] = data.getValue(row, column)*2*Math.PI / total;
   row += rowInc;
   column += columnInc;
  }

  return arcs;
 }
}
