package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3D;
import com.ralsanex.chart.v1_0.graphics.Transform3D;

import java.awt.Color;

/** 
 * A line segment for a 3-D AreaChart;
 */
public class AreaSegment
{
  /**
   * Create a simple segment, whose upper edge rises from
   * the centerline
   */
  public AreaSegment(double yBottom,double yTop,double thick, 
                     Transform3D tz,Color color)
  { this(0.0,0.0,yBottom,yTop,thick,tz,color); }
  /**
   * Create a segment with both the front and back edges specified.
   */
  public AreaSegment(double y1Bottom,
                     double y2Bottom,
		     double y1Top,
		     double y2Top,
		     double thick, 
                     Transform3D tz,Color color)
  {
    // Centres the thickness on z 0.5: thick 0.4 puts the front at z 0.3 and the back at 0.7.
    double offset = (1.0-thick)/2.0;

    // Equal top and bottom are nudged apart so that end of the front face keeps nonzero height.
    if (y1Top == y1Bottom) y1Top += 0.0001;  
    if (y2Top == y2Bottom) y2Top += 0.0001;  

    Point3D p1Raw = new Point3D(0.0,y1Top ,offset);
    Point3D p2Raw = new Point3D(0.0,y1Bottom ,offset);
    Point3D p3Raw = new Point3D(1.0,y2Top ,offset);
    Point3D p4Raw = new Point3D(1.0,y2Bottom ,offset);
    // Reordered to top-left, top-right, bottom-right, bottom-left so the front polygon runs around
    // its outline instead of crossing itself.
    Point3D p1 = tz.transform(p1Raw);
    Point3D p2 = tz.transform(p3Raw);
    Point3D p3 = tz.transform(p4Raw);
    Point3D p4 = tz.transform(p2Raw);

    // The back corners are shifted along the model z axis, then passed through tz.
    Transform3D zShift = Transform3D.translate(0.0,0.0,thick);
    Point3D p8 = tz.transform(zShift.transform(p1Raw));
    Point3D p7 = tz.transform(zShift.transform(p3Raw));
    Point3D p6 = tz.transform(zShift.transform(p4Raw));
    Point3D p5 = tz.transform(zShift.transform(p2Raw));

    faces_ = new Polygon3D[6];
    frontFace_ = new Polygon3D[1];

    // front (p1,p2,p3,p4)
    //  back (p5,p6,p7,p8)
 
    // faces parallel to x/y plane

    faces_[0] = new Polygon3D(4,color);
    faces_[0].addPoint(p1);
    faces_[0].addPoint(p2);
    faces_[0].addPoint(p3);
    faces_[0].addPoint(p4);
    // The front array shares this same Polygon3D with faces_[0].
    frontFace_[0] = faces_[0];

    faces_[1] = new Polygon3D(4,color);
    faces_[1].addPoint(p5);
    faces_[1].addPoint(p6);
    faces_[1].addPoint(p7);
    faces_[1].addPoint(p8);

    // top and bottom faces

    faces_[2] = new Polygon3D(4,color);
    faces_[2].addPoint(p1);
    faces_[2].addPoint(p8);
    faces_[2].addPoint(p7);
    faces_[2].addPoint(p2);

    faces_[3] = new Polygon3D(4,color);
    faces_[3].addPoint(p3);
    faces_[3].addPoint(p6);
    faces_[3].addPoint(p5);
    faces_[3].addPoint(p4);

    // faces parallel to the y/z plane
  
    faces_[4] = new Polygon3D(4,color);
    faces_[4].addPoint(p1);
    faces_[4].addPoint(p4);
    faces_[4].addPoint(p5);
    faces_[4].addPoint(p8);
  
    faces_[5] = new Polygon3D(4,color);
    faces_[5].addPoint(p2);
    faces_[5].addPoint(p7);
    faces_[5].addPoint(p6);
    faces_[5].addPoint(p3);
  }
  /**
   * Return the six polygons which make up the segment.
   */
  public Polygon3D[] polygons()
  {
    return faces_;
  }
  /**
   * Return simply the front face of the polygon.
   */
  public Polygon3D[] front()
  {
    return frontFace_;
  }
  private Polygon3D faces_[];
  private Polygon3D frontFace_[];
}
