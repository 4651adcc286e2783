package com.pelberel.chart;

import static org.junit.Assert.*;

import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.StandardColors;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * A 3-D chart of two data rows built by XYChartConstructor and drawn by SimpleChart into an
 * offscreen image: the row of larger values reaches higher on the screen.
 */
public class SimpleChartDrawTest {

  @Test
  public void largerRowDrawsHigher() {
    ChartDataModel data = new ChartDataModel();
    data.setDataRows(new String[] { "low", "high" });
    for (int c = 0; c < 4; c++)
      data.appendDataColumn(new double[] { 2, 8 }, "t" + c);

    SimpleChart chart = new SimpleChart(new XYChartConstructor(), SimpleChart.VIEW3D, data);
    chart.setBounds(0, 0, 400, 300);
    chart.setSize(400, 300);
    BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    chart.update(g);        // rebuilds and fits the chart to the window
    chart.paintFrame(g);    // draws without the on-screen buffer
    g.dispose();

    StandardColors colors = new StandardColors();
    int low = topRow(img, colors.color(0).getRGB(), colors.color(0).darker().getRGB());
    int high = topRow(img, colors.color(1).getRGB(), colors.color(1).darker().getRGB());
    assertTrue("row colours drawn", low >= 0 && high >= 0);
    assertTrue("value 8 above value 2", high + 20 < low);
    // the fitted chart lies inside the window's insets
    Point3D o = chart.project(new Point3D(0, 0, 0));
    assertTrue(o.X() > 20 && o.X() < 380 && o.Y() > 20 && o.Y() < 280);
  }

  @Test
  public void aRowFirstSeenAfterSomeColumnsTakesItsValues() {
    ChartDataModel data = new ChartDataModel();
    data.setDataRows(new String[] { "a" });
    data.appendDataColumn(new double[] { 1 }, "t0");
    for (int c = 1; c < 4; c++)
      data.appendDataColumn(new Object[][] { { "a", new Double(c) }, { "b", new Double(10 * c) } },
                            "t" + c);
    assertEquals(2, data.getRowCount());
    assertEquals(0, data.getValue(1, 0), 0);
    assertEquals(30, data.getValue(1, 3), 0);
  }

  /** The first image row holding either colour, or -1. */
  static int topRow(BufferedImage img, int rgb1, int rgb2) {
    for (int y = 0; y < img.getHeight(); y++)
      for (int x = 0; x < img.getWidth(); x++) {
        int p = img.getRGB(x, y);
        if (p == rgb1 || p == rgb2)
          return y;
      }
    return -1;
  }
}
