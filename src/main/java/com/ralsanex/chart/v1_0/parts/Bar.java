package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3D;
import com.ralsanex.chart.v1_0.graphics.Transform3D;

import java.awt.Color;

/** 
 * A bar for a 3-D BarChart; Bar objects always have 6
 * faces.
 */
public class Bar
{
  /**
   * Create a bar whose bottom face is centered at bottomLeft
   * and the length in each of the respective plane directions x,y,z axes.
   * @param bottomLeft the bottom center point of the bar in world coordinates
   * @param xWidth the width of the bar in the world x coordinate direction.
   * @param zWidth the width of the bar in the world z coordinate direction.
   * @param height the height of the bar in the world y coordinate direction.
   * @param color the color of the bar
   */
  public Bar(Point3D bottomLeft,
             double xWidth,
             double zWidth,
             double height,
	     Color color)
  {
    // Delegates with the identity transform and takes over the temporary bar's arrays.
    Bar temp = new Bar(bottomLeft,xWidth,zWidth,height,new Transform3D(),color);
    faces_     = temp.faces_;
    frontFace_ = temp.frontFace_;
  }
  /**
   * Create a bar entered at the origin, extending up "height"
   * in the y plane. It's size in the x and z planes are specified
   * by the xWidth and the zWidth parameters.
   * @param xWidth the width of the bar.
   * @param zWidth the thickness of the bar.
   * @param height the height of the bar.
   * @param t the transformation (rotation, etc.) to apply.
   * @param color the color of the bar
   */
  public Bar(double xWidth,   
             double zWidth,
             double height,
	     Transform3D t,
	     Color color)
  {
    // Centres the bottom face on the origin before t is applied.
    Bar temp = new Bar(new Point3D(0.0,0.0,0.0),xWidth,zWidth,height,t,color);
    faces_     = temp.faces_;
    frontFace_ = temp.frontFace_;
  }
  /**
   * Create a bar whose bottom face is centered at bottomLeft
   * and the length in each of the respective plane directions x,y,z axes.
   * @param bottomLeft the bottom center point of the bar in world coordinates
   * @param xWidth the width of the bar in the world x coordinate direction.
   * @param zWidth the width of the bar in the world z coordinate direction.
   * @param height the height of the bar in the world y coordinate direction.
   * @param t the transformation (rotation, etc.) to apply.
   */
  public Bar(Point3D bottomLeft ,
   	     double  xWidth,
             double  zWidth, 
             double  height,
	     Transform3D t,
	     Color color)
  {
    // p1 to p4 form the near face (z - zWidth/2) and p5 to p8 the far face. p1/p8 are bottom-left,
    // p2/p7 top-left, p3/p6 top-right and p4/p5 bottom-right. Each corner goes through t on its
    // own. A negative height is not corrected here, which is why callers flip it.
    Point3D p1 = t.transform(new Point3D((bottomLeft.X()-(xWidth/2.0)),
                                         (bottomLeft.Y()),
                                         (bottomLeft.Z()-(zWidth/2.0))));
    Point3D p2 = t.transform(new Point3D((bottomLeft.X()-(xWidth/2.0)),
                                         (bottomLeft.Y()+height),
                                         (bottomLeft.Z()-(zWidth/2.0))));
    Point3D p3 = t.transform(new Point3D((bottomLeft.X()+(xWidth/2.0)),
                                         (bottomLeft.Y()+height),
                                         (bottomLeft.Z()-(zWidth/2.0))));
    Point3D p4 = t.transform(new Point3D((bottomLeft.X()+(xWidth/2.0)),
                                         (bottomLeft.Y()),
                                         (bottomLeft.Z()-(zWidth/2.0))));
    Point3D p8 = t.transform(new Point3D((bottomLeft.X()-(xWidth/2.0)),
                                         (bottomLeft.Y()),
                                         (bottomLeft.Z()+(zWidth/2.0))));
    Point3D p7 = t.transform(new Point3D((bottomLeft.X()-(xWidth/2.0)),
                                         (bottomLeft.Y()+height),
                                         (bottomLeft.Z()+(zWidth/2.0))));
    Point3D p6 = t.transform(new Point3D((bottomLeft.X()+(xWidth/2.0)),
                                         (bottomLeft.Y()+height),
                                         (bottomLeft.Z()+(zWidth/2.0))));
    Point3D p5 = t.transform(new Point3D((bottomLeft.X()+(xWidth/2.0)),
                                         (bottomLeft.Y()),
                                         (bottomLeft.Z()+(zWidth/2.0))));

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

    // The +x side face (p4,p3,p6,p5) is filled with color.darker(); every other face uses color.
    Color lighterColor = color.darker();
    faces_[2] = new Polygon3D(4,lighterColor);
    faces_[2].addPoint(p4);
    faces_[2].addPoint(p3);
    faces_[2].addPoint(p6);
    faces_[2].addPoint(p5);

    // The -x side face.
    faces_[3] = new Polygon3D(4,color);
    faces_[3].addPoint(p8);
    faces_[3].addPoint(p7);
    faces_[3].addPoint(p2);
    faces_[3].addPoint(p1);

    // faces parallel to the x/z plane
  
    faces_[4] = new Polygon3D(4,color);
    // Bottom face; faces_[5] is the top.
    faces_[4].addPoint(p8);
    faces_[4].addPoint(p1);
    faces_[4].addPoint(p4);
    faces_[4].addPoint(p5);
  
    faces_[5] = new Polygon3D(4,color);
    faces_[5].addPoint(p2);
    faces_[5].addPoint(p7);
    faces_[5].addPoint(p6);
    faces_[5].addPoint(p3);
  }
  /**
   * Get all six polygon faces which comprise this object.
   * @returns the polygons which need to be drawn.
   */
  public Polygon3D[] polygons()
  {
    return faces_;
  }
  /**
   * Get only the face polygons for the front face.
   * @returns the polygon representing the front face.
   */
  public Polygon3D[] front()
  {
    return frontFace_;
  }
  private Polygon3D faces_[];
  private Polygon3D frontFace_[];
}
