package shiva.nm.dialogs.treeview;

import java.awt.Graphics;
import java.awt.Point;

/**
 *This class is invoked by treeNodeCanvas to draw the lines
 */
class Triangle {

  Point p1; 
  Point p2; 
  Point p3; 

  /**
   *Constructs a new Triangle object using the initial position and dimension info.
   *@param p java.awt.Point type specifying the starting position of line. 
   *@param size ints specifying the lenth of the line to be drawn.
   */
  Triangle(Point p, int size) {
    // p1 is the tip and the other two corners lie size pixels to its left, one above and one
    // below, so the triangle points right. For example p=(10,10) and size 4 give (6,6) and (6,14).
    p1 = p; 
    p2 = new Point(p.x-size, p.y-size);
    p3 = new Point(p.x-size, p.y+size);
     
  }
  
   /**
    * Using the graphic component drawTrianlge uses the points and drawsa triangle on the 
    *graphic component
    *@param g is the graphic component to draw on.
    */
  void drawTriangle(Graphics g) {
    // Each edge stops one pixel short of the next corner, so every corner pixel is drawn by
    // exactly one line.
    g.drawLine(p1.x, p1.y, p2.x+1, p2.y+1);
    g.drawLine(p2.x, p2.y, p3.x, p3.y-1);
    g.drawLine(p3.x, p3.y, p1.x-1, p1.y+1);
  }

  /**
    * getPoint1 get the java.awt.Point object for the first point in drawing the trianlge
    */
  Point getPoint1() {
    return p1;
  }
  /**
    * getPoint2 get the java.awt.Point object for the second point in drawing the trianlge 
    */
  Point getPoint2() {
    return p2;
  }
  /**
    * getPoint3 get the java.awt.Point object for the third point in drawing the trianlge 
    */
  Point getPoint3() {
    return p3;
  }
}
