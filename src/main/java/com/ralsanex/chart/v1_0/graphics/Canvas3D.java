/*
 * Projects 3D geometry onto an AWT canvas and keeps an ordered list of Drawable items that
 * paintFrame draws in insertion order. A point passes through the view transform s, then the
 * projection per, then a 2D scale (sx2D_, sy2D_) and a pixel pan around the canvas centre, with y
 * inverted for the screen. Clickable items are recorded by their index in the drawable list, so
 * mouseDown can find the latest-added one under the pointer. setBoundingWindow fits a set of
 * points into a pixel rectangle by recomputing scale and pan.
 */
package com.ralsanex.chart.v1_0.graphics;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.Vector;

/*
 * Canvas extension that allows Drawable objects to be used from within an
 * AWT window. Also provides other simple support for drawing 3D polygons,
 * lines and perspective and shear projections of 3D to 2D
 */
public class Canvas3D extends Canvas { 
  Transform3D s; 
  Transform3D per; 

  int w_, h_; 
  Drawable[] drawables_; 
  /**
   * Holds Integer indices into drawables_, not the items themselves.
   */
  Vector clickables_;
  /**
   * drawMax_ is the current array capacity; it starts at 2500 and doubles when full.
   */
  int drawCount_, drawMax_; 
  double sx2D_ = 50, sy2D_ = 50; 
  int panX_, panY_; 
 
  double perDistance_ = 2, shearFactor_ = 0.2; 
  int   border3D_; 
  Dimension preferredSize_;
  boolean aspectPreservation_; 
  double aspect_, sWidth_, sHeight_;

  /**
   * setView runs first so s and per exist before any projection; if size() is still 0 by 0 here,
   * aspect_ becomes NaN until setSize recomputes it.
   */
  public Canvas3D() {
    setView(0, 0, 3);
    w_ = size().width;
    h_ = size().height;
    aspect_ = ((double)w_)/((double)h_); 
    sWidth_ = (w_)/sx2D_; 
    sHeight_ = (h_)/sy2D_;
    preferredSize_ = null;
    drawCount_ = 0; drawMax_ = 2500;
    drawables_ = new Drawable[drawMax_];
    clickables_ = new Vector();
    border3D_ = 0;
    aspectPreservation_ = true;
  }

  public void setPerspective() {
    per = Transform3D.perspective(perDistance_);
  }

  public void setPerspective(double d) {
    perDistance_ = d;
    per = Transform3D.perspective(d);
  }

  /**
   * Both projection setters replace per, and setView also resets per to perspective, so a shear
   * set earlier is lost by a later setView.
   */
  public void setShear() {
    per = Transform3D.shear(shearFactor_);
  }

  public void setShear(double s) {
    shearFactor_ = s;
    per = Transform3D.shear(shearFactor_);
  }

  /**
   * Records the size only for projection and preferredSize; the component's own bounds are not
   * changed because super is not called.
   */
  public void setSize(Dimension d) {
    w_ = d.width; h_ = d.height;
    aspect_ = ((double)w_)/((double)h_); 
    sWidth_ = (w_)/sx2D_; 
    sHeight_ = (h_)/sy2D_;
    preferredSize_ = d;
  }

  public void setSize(int width, int height) {
    setSize(new Dimension(width,height));
  }

  /**
   * Builds s from a Y rotation by rotation and an X rotation by -tilt, combined with a translation
   * of distance along z.
   */
  public void setView(double rotation, double tilt, double distance) {
    Transform3D t1, t2;
    t1 = Transform3D.product(Transform3D.rotateX(-tilt), Transform3D.rotateY(rotation));
    t2 = Transform3D.translate(0.0,0.0,distance);
    s = Transform3D.product(t2,t1);
    per = Transform3D.perspective(perDistance_);
  }

  /**
   * Tests every clickable and keeps the last hit, which was added latest and so is painted on top;
   * any hit returns true, otherwise Canvas handles the event.
   */
  public boolean mouseDown(Event e, int x, int y) {
    ClickableDrawable topClickable = null;
    for (int i = 0; i < clickables_.size(); i++) {
      ClickableDrawable tmp = (ClickableDrawable)drawables_[((Integer)clickables_.elementAt(i)).intValue()];
      if (tmp.isOn(this,x,y)) 
	topClickable = tmp; 
    }
    if (topClickable != null) {
      topClickable.clicked(x,y);
      return true;
    }
    return super.mouseDown(e,x,y);
  }

  /**
   * drawCount_ is recorded before addDrawable increments it, so the stored index is exactly the
   * slot c lands in.
   */
  public synchronized void addClickable(ClickableDrawable c) {
    clickables_.addElement(new Integer(drawCount_));
    addDrawable(c);
  }

  /**
   * When full, capacity doubles: the 2501st item grows the array from 2500 to 5000 after copying
   * the first 2500.
   */
  public synchronized void addDrawable(Drawable g) {
    if (drawCount_ >= drawMax_) {
      Drawable[] old = drawables_;
      drawMax_ *= 2;
      drawables_ = new Drawable[drawMax_];
      for (int i = 0; i < drawCount_; i++) 
	drawables_[i] = old[i];
    }
    drawables_[drawCount_++] = g;  
  }

  public void addLine(Line3D l, Color c) {
    addDrawable(new Line3DDrawable(l,c));
  }

  public void addMarkings(Markings3DDrawable m) {
    addDrawable(m);
  }

  public void addPolygon(Polygon3D poly) {
    addDrawable(new Polygon3DDrawable(poly));
  }

  /**
   * Takes the sign of the 2D cross product of edges 0→1 and 1→2 in projected coordinates; for
   * (0,0),(1,0),(1,1) it is 0*0 − 1*1 = −1, so the result is true.
   */
  public boolean backFacing(Point3D[] p) {
    double[] x = new double[3], y = new double[3];
    for (int i = 0; i < 3; i++) {
      Point3D pp;
      pp = per.transform(s.transform(p[i]));
      x[i] = pp.X(); y[i] = pp.Y();
    }
    boolean b;
    b = (((y[1]-y[0])*(x[2]-x[1]))-((x[1]-x[0])*(y[2]-y[1])) < 0.0);
    return b;
  }

  /**
   * Old slots are not nulled and the array keeps its grown capacity.
   */
  public synchronized void clear() {
    drawCount_ = 0;
    clickables_ = new Vector();
  }

  public void drawLine(Line3D l, Graphics g, Color c) {
    Point3D p1 = per.transform(s.transform(l.end1()));
    Point3D p2 = per.transform(s.transform(l.end2()));
    g.setColor(c);
    // Screen x = w_/2 + panX_ + x*scale and screen y = h_/2 − panY_ − y*scale, so positive y goes
    // up; adding 0.5 before the int cast rounds non-negative values to the nearest pixel.
    g.drawLine((int)((w_/2+panX_+p1.X()*sx2D_)+0.5),
	       (int)((h_/2-panY_-p1.Y()*sy2D_)+0.5),
	       (int)((w_/2+panX_+p2.X()*sx2D_)+0.5),
               (int)((h_/2-panY_-p2.Y()*sy2D_)+0.5));
  }
  
  /**
   * Composes trans with the current view for this one polygon and restores s afterwards, so later
   * drawing keeps the normal view.
   */
  public void drawPolygon(Polygon3D poly, Transform3D trans, Graphics g) {
    Transform3D save = s;
    s = new Transform3D(trans,s);
    drawPolygon(poly,g);
    s = save;
  }

  // Projects the polygon to screen space; returns null if it faces away from the viewer.
  private Polygon makeAWTPolygon(Polygon3D p) {
    Polygon awtp; 
    double[] x, y;
    int j,sides = p.sides();

    awtp = new Polygon();
    x = new double[3]; 
    y = new double[3];
    // Runs sides+1 times, revisiting point 0 at the end so the AWT polygon is explicitly closed;
    // the first three projected points feed the same cross-product test as backFacing.
    for (j = 0; j<=sides; j++) { 
      Point3D pt = p.getPoint(j%sides);
      s.transform(pt);
      pt = per.transform(s.transform(p.getPoint(j%sides)));
      if (j < 3) {
	x[j] = pt.X();
	y[j] = pt.Y();
        if (j == 2) {
	  double back = (((y[1]-y[0])*(x[2]-x[1]))-
			 ((x[1]-x[0])*(y[2]-y[1])));
	  // Returns before any further point is added, so a back-facing polygon is neither drawn nor
	  // hit by isInPolygon.
	  if (back < 0) {
	    return null;
	  }
	}
      }
      awtp.addPoint((int)(w_/2+panX_+sx2D_*pt.X()+0.5),
		     (int)(h_/2-panY_-sy2D_*pt.Y()+0.5));
    }
    return awtp;
  }

  public boolean isInPolygon(Polygon3D p, int x, int y) {
    Polygon awtp = makeAWTPolygon(p);
    if (awtp == null) 
      return false;
    return awtp.inside(x,y);
  }

  /**
   * Fills with the polygon's colour, then outlines in black when outline highlight is set and
   * otherwise in the fill colour.
   */
  public void drawPolygon(Polygon3D p, Graphics g) {
    Polygon awtp = makeAWTPolygon(p);
    if (awtp == null) 
      return;
    g.setColor(p.getColor());
    g.fillPolygon(awtp);
    if (p.getOutlineHighlight())
      g.setColor(Color.black);
    g.drawPolygon(awtp);
  }

  public void paint(Graphics g) {
    paintFrame(g);
  }

  /**
   * Draws a one-pixel outline at the component edge, then every drawable in insertion order, then
   * an optional bevel border on top.
   */
  public synchronized void paintFrame(Graphics g) {
    int i;

    // The outline takes the current size; w_ and h_ stay as setBoundingWindow used them.
    Dimension d = size();
    g.drawRect(0,0,d.width-1,d.height-1);
    for (i = 0; i < drawCount_; i++) {
      drawables_[i].drawOn(this,g);
    }
    // For border3D_ = 3, sunken gray rectangles are drawn at insets 0 and 1, then a black
    // rectangle at inset 2.
    if (border3D_ > 0) {
      int f;
      g.setColor(Color.gray);
      for (i = 0; i < border3D_-1; i++) {
        g.draw3DRect(i,i,d.width-2*i-1,d.height-2*i-1,false);
      }
      g.setColor(Color.black);
      f = border3D_-1;
      g.drawRect(f,f,d.width-2*f-1,d.height-2*f-1);
    }
  }

  /**
   * Returns the size given to setSize if there is one, otherwise the Canvas default.
   */
  public Dimension preferredSize() {
    if (preferredSize_!=null)
      return preferredSize_;
    return super.preferredSize();
  }

  public void set2DXScale(double x) {
    sx2D_ = x;
  }

  public void set2DYScale(double y) {
    sy2D_ = y;
  }

  /**
   * Non-positive widths become 0, which turns the border off.
   */
  public void set3DBorder(int border) {
    if (border > 0) 
      border3D_ = border;
    else 
      border3D_ = 0;
  }

  /**
   * Uses the same mapping as drawLine but keeps fractional pixel values, with z set to 0.
   */
  public Point3D project(Point3D p) {
    Point3D pp = per.transform(s.transform(p));
    return new Point3D(w_/2+panX_+pp.X()*sx2D_+0.5,
		       h_/2-panY_-pp.Y()*sy2D_+0.5,
		       0.0);
  }

  /**
   * Offsets are in pixels; a larger y moves the image up because panY_ is subtracted.
   */
  public void pan(int x, int y) {
    panX_ = x;
    panY_ = y;
  }

  public void setAspectPreservation(boolean p) {
    aspectPreservation_ = p;
  }

  /**
   * Resets pan and scale to identity and projects every point to find its extent. Scales are then
   * chosen so that extent fills ww by hh pixels, using the smaller factor on both axes when aspect
   * is preserved. pts[0] is read unconditionally, so pts must be non-empty. For example, an x
   * extent of −1 to 1 with ww = 200 gives xFactor 100.
   */
  public void setBoundingWindow(Point3D[] pts, int xx, int yy, int ww, int hh) {
    panY_ = 0; panX_ = 0;
    sy2D_ = 1.0; sx2D_ = 1.0; 
    
    Point3D pp0 = per.transform(s.transform(pts[0]));
    double minX, maxX, minY, maxY; 
    minX = maxX = pp0.X();
    minY = maxY = pp0.Y();
    for (int i = 1; i < pts.length; i++) {
      Point3D pp = per.transform(s.transform(pts[i]));
      if (pp.X() < minX) 
	minX = pp.X();
      if (pp.X() > maxX) 
	maxX = pp.X();
      if (pp.Y() < minY) 
	minY = pp.Y();
      if (pp.Y() > maxY) 
	maxY = pp.Y();
    }
    double xFactor = (ww)/(maxX-minX);
    double yFactor = (hh)/(maxY-minY);
    if (aspectPreservation_) {
      if (xFactor < yFactor) {
	sx2D_ *= xFactor;
	sy2D_ *= xFactor;
      } else { 
	sx2D_ *= yFactor;
	sy2D_ *= yFactor;
      }
    } else {
      sx2D_ *= xFactor;
      sy2D_ *= yFactor;
    }
    double tmp;
    // Shifts the extent's centre, at w_/2 plus its scaled midpoint, onto the rectangle's centre xx
    // + ww/2.
    tmp = w_/2+(minX+maxX)/2.0*sx2D_;
    tmp = xx+ww/2.0-tmp;
    panX_ = (int)Math.round(tmp+0.5);
    double pminy = minY*sy2D_;
    double pmaxy = maxY*sy2D_;
    double pmidy = (pminy+pmaxy)/2.0;
    tmp = h_/2-(minY+maxY)/2.0*sy2D_;
    tmp = yy+hh/2.0-tmp;
    // The offset is negated because screen y is computed as h_/2 − panY_ − y*scale.
    panY_ = (int)Math.round(-tmp+0.5);
    sWidth_ = (w_)/sx2D_; 
    sHeight_ = (h_)/sy2D_;
  }
}
