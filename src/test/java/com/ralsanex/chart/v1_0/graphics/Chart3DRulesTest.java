package com.ralsanex.chart.v1_0.graphics;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

/**
 * The 3-D rules the charts rest on: projection, back-face culling, painter's ordering by the
 * sort tree, and the stroke font laid out in world units.
 */
public class Chart3DRulesTest {

  static Canvas3D canvas(double rotation) {
    Canvas3D c = new Canvas3D();
    c.setSize(200, 200);
    c.setView(rotation, 0, 3);
    return c;
  }

  /** A unit square in the plane z, wound clockwise as seen from -z (the default eye). */
  static Polygon3D square(double z, Color color, boolean frontFromMinusZ) {
    Polygon3D p = new Polygon3D(4, color);
    Point3D[] pts = { new Point3D(-0.5, -0.5, z), new Point3D(-0.5, 0.5, z),
                      new Point3D(0.5, 0.5, z), new Point3D(0.5, -0.5, z) };
    for (int i = 0; i < 4; i++)
      p.addPoint(pts[frontFromMinusZ ? i : 3 - i]);
    return p;
  }

  static int centre(Canvas3D c) {
    BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    c.paintFrame(g);
    g.dispose();
    return img.getRGB(100, 100) & 0xffffff;
  }

  @Test
  public void perspectiveProjectsNearerPointsFartherFromTheCentre() {
    Canvas3D c = canvas(0);
    Point3D o = c.project(new Point3D(0, 0, 0));
    assertEquals(100.5, o.X(), 1e-9);
    assertEquals(100.5, o.Y(), 1e-9);
    // eye 3 units before the origin, focus 2, 50 px a unit: x = 1 at depth 3 lies 33.3 px right
    Point3D near = c.project(new Point3D(1, 1, 0));
    Point3D far = c.project(new Point3D(1, 1, 1));
    assertEquals(100.5 + 100.0/3, near.X(), 1e-9);
    assertEquals(100.5 - 100.0/3, near.Y(), 1e-9);   // up is toward smaller screen y
    assertEquals(100.5 + 25.0, far.X(), 1e-9);
    // turned half round, +x appears on the left
    assertTrue(canvas(180).project(new Point3D(1, 0, 0)).X() < 100);
  }

  @Test
  public void polygonsFacingAwayAreCulledAndMarkingsHidden() {
    Polygon3D front = square(0, Color.red, true);
    assertTrue(canvas(0).isInPolygon(front, 100, 100));
    assertFalse(canvas(180).isInPolygon(front, 100, 100));
    assertFalse(canvas(0).isInPolygon(square(0, Color.red, false), 100, 100));
    assertEquals(0xff0000, centreOf(new Polygon3DDrawable(front), 0));
    assertEquals(0x000000, centreOf(new Polygon3DDrawable(front), 180));

    Vector lines = new Vector();
    lines.addElement(new Line3D(new Point3D(-1, 0, 0), new Point3D(1, 0, 0)));
    Markings3DDrawable m = new Markings3DDrawable(new Markings3D(front, lines), Color.white);
    assertEquals(0xffffff, centreOf(m, 0));
    assertEquals(0x000000, centreOf(m, 180));
  }

  static int centreOf(Drawable d, double rotation) {
    Canvas3D c = canvas(rotation);
    c.addDrawable(d);
    return centre(c);
  }

  @Test
  public void sortTreeDrawsTheNearSideLast() {
    // two-sided squares: red at z = -1, blue at z = +1; the plane z = 0 has its normal toward -z,
    // which is the first subtree's side
    SortTreeLeaf red = new SortTreeLeaf(new Polygon3D[] {
        square(-1, Color.red, true), square(-1, Color.red, false) });
    SortTreeLeaf blue = new SortTreeLeaf(new Polygon3D[] {
        square(1, Color.blue, true), square(1, Color.blue, false) });
    Point3D[] plane = { new Point3D(0, 0, 0), new Point3D(0, 1, 0), new Point3D(1, 0, 0) };
    SortTreeNode tree = new SortTreeInternal(red, blue, plane);

    Canvas3D fromFront = canvas(0);
    tree.addTo(fromFront);
    assertEquals(0xff0000, centre(fromFront));

    Canvas3D fromBehind = canvas(180);
    tree.addTo(fromBehind);
    assertEquals(0x0000ff, centre(fromBehind));

    // nested nodes: the eye side of every plane is drawn last
    SortTreeLeaf green = new SortTreeLeaf(new Polygon3D[] {
        square(-2, Color.green, true), square(-2, Color.green, false) });
    Point3D[] plane2 = { new Point3D(0, 0, -1.5), new Point3D(0, 1, -1.5), new Point3D(1, 0, -1.5) };
    SortTreeNode outer = new SortTreeInternal(green, tree, plane2);
    Canvas3D c = canvas(0);
    outer.addTo(c);
    assertEquals(0x00ff00, centre(c));
    c = canvas(180);
    outer.addTo(c);
    assertEquals(0x0000ff, centre(c));
  }

  @Test
  public void strokeFontLaysTextUprightOnTheBaseline() {
    Font3D font = Font3DLoader.load("romans");
    assertSame(font, Font3DLoader.load("romans"));
    ScaledFont3D f = new ScaledFont3D(font, 1.0, true);
    Vector lines = f.stringLines("HH", new Point3D(10, 20, 5), new Transform3D());
    assertFalse(lines.isEmpty());
    double minX = 1e9, maxX = -1e9, minY = 1e9, maxY = -1e9;
    for (int i = 0; i < lines.size(); i++) {
      Line3D l = (Line3D) lines.elementAt(i);
      Point3D[] ends = { l.end1(), l.end2() };
      for (int j = 0; j < 2; j++) {
        minX = Math.min(minX, ends[j].X()); maxX = Math.max(maxX, ends[j].X());
        minY = Math.min(minY, ends[j].Y()); maxY = Math.max(maxY, ends[j].Y());
        assertEquals(5.0, ends[j].Z(), 1e-9);
      }
    }
    // "H" sits on the baseline and rises (not hangs) toward the ascent of 1
    assertEquals(20.0, minY, 1e-9);
    assertTrue(maxY > 20.6 && maxY <= 21.0);
    // the strokes stay within the measured width, starting right of the origin
    assertTrue(minX > 10.0);
    assertTrue(maxX < 10.0 + f.stringWidth("HH"));
    assertTrue(maxX > 10.0 + f.stringWidth("H"));
  }
}
