package com.ralsanex.chart.v1_0.graphics;

/**
 * A class representing an affine transformation in 3-D
 * space. This includes perspective projection.
 *
 * @see com.ralsanex.chart.v1_0.graphics.Point3D
 */
public class Transform3D
{
  /**
   * Construct the identity transform.
   */
  public Transform3D()
  {
    // Identity matrix.
    a_ = f_ = k_ = r_ = 1.0;
    b_ = c_ = d_ = e_ = 0.0;
    g_ = h_ = i_ = j_ = 0.0;
    m_ = q_           = 0.0;
  }

  /**
   * Construct the composition of the two transforms.
   * @param t1 the first transform
   * @param t2 the second transform
   */
  public Transform3D(Transform3D t1, Transform3D t2)
  {
    // Row-by-column product with t1 on the left, so the result applies t2 first. isPer_ stays
    // false here, so a composed transform always takes the affine branch of transform().
    a_ = t1.a_ * t2.a_ + t1.b_ * t2.e_ + t1.c_ * t2.i_;  
    b_ = t1.a_ * t2.b_ + t1.b_ * t2.f_ + t1.c_ * t2.j_; 
    c_ = t1.a_ * t2.c_ + t1.b_ * t2.g_ 
       + t1.c_ * t2.k_ + t1.d_ * t2.q_;
    d_ = t1.a_ * t2.d_ + t1.b_ * t2.h_ 
       + t1.c_ * t2.m_ + t1.d_;

    e_ = t1.e_ * t2.a_ + t1.f_ * t2.e_ + t1.g_ * t2.i_; 
    f_ = t1.e_ * t2.b_ + t1.f_ * t2.f_ + t1.g_ * t2.j_; 
    g_ = t1.e_ * t2.c_ + t1.f_ * t2.g_
       + t1.g_ * t2.k_ + t1.h_ * t2.q_;
    h_ = t1.e_ * t2.d_ + t1.f_ * t2.h_
       + t1.g_ * t2.m_ + t1.h_;

    i_ = t1.i_ * t2.a_ + t1.j_ * t2.e_ + t1.k_ * t2.i_;
    j_ = t1.i_ * t2.b_ + t1.j_ * t2.f_ + t1.k_ * t2.j_;
    k_ = t1.i_ * t2.c_ + t1.j_ * t2.g_
       + t1.k_ * t2.k_ + t1.m_ * t2.q_;
    m_ = t1.i_ * t2.d_ + t1.j_ * t2.h_
       + t1.k_ * t2.m_ + t1.m_;

    q_ =          t1.q_ * t2.k_;
    r_ = t1.q_ * t2.m_ + t1.r_ * t2.r_;
  }

  /**
   * Apply the transform to a vector.
   * @param v the Point3D vector to transform.
   * @return the transformed vector.
   */
  public Point3D transform(Point3D v)
  {
    double x = v.x_;
    double y = v.y_;
    double z = v.z_;

    // The perspective path ignores every entry but q_. It divides x, y and z by q*z: focus length
    // 2 gives q 0.5, and (4,2,8) has w 4 and maps to (1,0.5,2).
    if (isPer_) 
    {
      double w = q_ * z;
      // When z or q_ is zero the message is printed but the division still runs, giving infinite
      // or NaN coordinates.
      if (w == 0.0) {
        System.err.println(
	  new StringBuffer("Transform3D.transform(").append(v)
	                                            .append(") -> w == 0\n")
						    .append(this)
						    .append("\n")
						    .toString()
					    );
      }
      return new Point3D((x/w),
			 (y/w),
			 z/w);  //[x y z 1][q 0 0 1] = [x y z qz]
    }
    // The affine path ignores q_ and r_.
    double newX = a_ * x + b_ * y + c_ * z + d_;
    double newY = e_ * x + f_ * y + g_ * z + h_;
    double newZ = i_ * x + j_ * y + k_ * z + m_;
    return new Point3D(newX,newY,newZ);
  }

  /**
   * Create the product of two transforms.
   * The affine part of the resulting transform T will be such that
   * T(v) == t1(t2(v))
   * @param t1 the first transform
   * @param t2 the second transform
   * @return the transform representing t1[t2(p)]
   */
  public static Transform3D product(Transform3D t1,Transform3D t2)
  {
    return new Transform3D(t1,t2);
  }
  /**
   * Create a scaling transform.
   * @param xScale the x scaling value.
   * @param yScale the y scaling value.
   * @param zScale the z scaling value.
   * @return the scaling tranform.
   */
  public static Transform3D scale(double xScale,double yScale,double zScale)
  {
    Transform3D t = new Transform3D();
    t.a_ = xScale;
    t.f_ = yScale;
    t.k_ = zScale;
    return t;
  }
  /**
   * Create a translation transform.
   * @param xShift the x translation value.
   * @param yShift the y translation value.
   * @param zShift the z translation value.
   * @return the translation tranform.
   */
  public static Transform3D translate(double xShift,double yShift,double zShift)
  {
    Transform3D t = new Transform3D();
    t.d_ = xShift;
    t.h_ = yShift;
    t.m_ = zShift;
    return t;
  }
  /**
   * Create a transform representing rotation about the x axis.
   * The angle should be in degrees.
   * @param angle the angle of rotation in degrees. (0 <= angle < 360)
   * @return the rotation transform.
   */
  public static Transform3D rotateX(double angle)
  {
    // Degrees to radians: 90 becomes PI/2.
    double radianAngle = angle * Math.PI / 180.0;
    Transform3D t = new Transform3D();
    // y' = cos*y - sin*z, z' = sin*y + cos*z; x is unchanged.
    t.f_ = Math.cos(radianAngle);
    t.k_ = t.f_;
    t.j_ = Math.sin(radianAngle);
    t.g_ = - t.j_;
    return t;
  }
  /**
   * Create a transform representing a rotation about the y axis.
   * The angle should be in degrees.
   * @param angle the angle of rotation in degrees (0 <= angle < 360)
   * @return the rotation transform.
   */
  public static Transform3D rotateY(double angle)
  {
    double radianAngle = angle * Math.PI / 180.0;
    Transform3D t = new Transform3D();
    t.a_ = Math.cos(radianAngle);
    t.k_ = t.a_;
    t.i_ = Math.sin(radianAngle);
    t.c_ = - t.i_;
    return t;
  }
  /**
   * Create a transform representing a rotation about the z axis.
   * The angle should be in degrees.
   * @param angle the angle of rotation in degrees (0 <= angle < 360)
   * @return the rotation transform.
   */
  public static Transform3D rotateZ(double angle)
  {
    double radianAngle = angle * Math.PI / 180.0;
    Transform3D t = new Transform3D();
    t.a_ = Math.cos(radianAngle);
    t.f_ = t.a_;
    t.e_ = Math.sin(radianAngle);
    t.b_ = - t.e_;
    return t;
  }
  /**
   * Create a transform representing a shear transformation.
   * @param shearValue the amount of shear.
   * @return the shear transform.
   */
  public static Transform3D shear(double shearValue)
  {
    Transform3D t = new Transform3D();
    // Adds shearValue*z to both x and y: shear 0.5 at z 2 moves x and y by 1 each.
    t.c_ = shearValue;
    t.g_ = shearValue;
    return t;
  }
  /**
   * Create a transform representing a perspective transformation.
   * @param focusLength the focal length for the transformation.
   * @return the perspective transform.
   */
  public static Transform3D perspective(double focusLength)
  {
    Transform3D t = new Transform3D();
    // focusLength must be nonzero, otherwise q_ is infinite.
    t.q_ = 1.0 / focusLength;
    t.r_ = 0.0;
    t.isPer_ = true;
    return t;
  }
  /**
   * Return a string representation of this transform.
   * @return a String representing this transform.
   */
  public String toString()
  {
    return new StringBuffer("[ ").append(a_).append(" ")
                                 .append(b_).append(" ")
				 .append(c_).append(" ")
				 .append(d_).append(" ]\n")
                          .append("[ ").append(e_).append(" ")
			         .append(f_).append(" ")
				 .append(g_).append(" ")
				 .append(h_).append(" ]\n")
                          .append("[ ").append(i_).append(" ")
			         .append(j_).append(" ")
				 .append(k_).append(" ")
				 .append(m_).append(" ]\n")
			  .append("[ 0 0 ").append(q_).append(" ")
			                  .append(r_).append(" ]")
			  .toString();
  }

  /**
   * Set only by perspective(); when true, transform() uses q_ alone.
   */
  private boolean isPer_ = false;
  /**
   * Row-major 4x4 matrix [a b c d][e f g h][i j k m][0 0 q r], the layout that toString prints.
   */
  private double a_,b_,c_,d_,
                 e_,f_,g_,h_,
		 i_,j_,k_,
		 m_,
		 q_,
		 r_;
}
