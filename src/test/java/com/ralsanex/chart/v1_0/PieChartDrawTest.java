package com.ralsanex.chart.v1_0;

import static org.junit.Assert.*;

import com.ralsanex.chart.v1_0.events.DataUpdateListener;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.StandardColors;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * A 3-D pie chart of the test's data, drawn by Chart into an offscreen image: each slice shows
 * its own colour where its part of the top face projects.
 */
public class PieChartDrawTest {

  /** One row of values, one slice per column. */
  static class RowData implements DataModel {
    double[] v_;
    RowData(double[] v) { v_ = v; }
    public double getValue(int row, int col) { return v_[col]; }
    public String getName() { return "test"; }
    public String getRowVariableName() { return "rows"; }
    public String getColumnVariableName() { return "columns"; }
    public String getRowLabel(int row) { return "row" + row; }
    public String getColumnLabel(int col) { return "c" + col; }
    public int getColumnCount() { return v_.length; }
    public int getRowCount() { return 1; }
    public double getRangeLow() { return 0; }
    public double getRangeHigh() { return 3; }
    public void dataUpdate() { }
    public void addDataUpdateListener(DataUpdateListener l) { }
    public void removeDataUpdateListener(DataUpdateListener l) { }
  }

  @Test
  public void slicesCoverTheirShareOfThePie() {
    BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
    Chart chart = drawPie(new double[] { 3, 1 }, img);

    StandardColors colors = new StandardColors();
    int c0 = colors.color(0).getRGB() & 0xffffff, c1 = colors.color(1).getRGB() & 0xffffff;
    // value 3 of 4 takes angles 0 to 3/2 pi, value 1 the last quarter
    assertEquals(c0, topColour(chart, img, 0.25 * Math.PI));
    assertEquals(c0, topColour(chart, img, 1.25 * Math.PI));
    assertEquals(c1, topColour(chart, img, 1.75 * Math.PI));
    // the pie is fitted into the window, not drawn at a corner
    Point3D centre = chart.project(new Point3D(0, 0, 0));
    assertEquals(200, centre.X(), 60);
  }

  @Test
  public void aZeroValueLeavesThePieUndrawnWithoutFailing() {
    BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
    Chart chart = drawPie(new double[] { 3, 0 }, img);
    int c0 = new StandardColors().color(0).getRGB() & 0xffffff;
    assertNotEquals(c0, topColour(chart, img, 0.25 * Math.PI));
  }

  /** A 3D pie of one row of values, fitted into img and drawn there. */
  static Chart drawPie(double[] values, BufferedImage img) {
    Chart chart = new Chart(new PieChart(PieChart.ROW, 0), Chart.VIEW3D, new RowData(values));
    chart.setBounds(0, 0, 400, 400);
    chart.setSize(400, 400);
    chart.disableBuffering();
    Graphics g = img.getGraphics();
    chart.update(g);
    g.dispose();
    return chart;
  }

  static int topColour(Chart chart, BufferedImage img, double angle) {
    Point3D p = chart.project(new Point3D(0.3 * Math.cos(angle), 0, 0.3 * Math.sin(angle)));
    return img.getRGB((int) p.X(), (int) p.Y()) & 0xffffff;
  }
}
