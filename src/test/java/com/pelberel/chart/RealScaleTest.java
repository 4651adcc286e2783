package com.pelberel.chart;

import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The y scale of the XY charts: round label steps covering the data, and values mapped linearly
 * onto the pixels between the base and the top label.
 */
public class RealScaleTest {

  static RealScale scale(double low, double high, int height) {
    ChartDataModel data = new ChartDataModel();
    data.setDataRows(new String[] { "r" });
    data.appendDataColumn(new double[] { low }, "a");
    data.appendDataColumn(new double[] { high }, "b");
    XYChart chart = new XYChart(data);
    RealScale s = (RealScale) chart.getYScale();
    Graphics g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics();
    s.setGraphics(g);
    s.setHeight(height);
    s.calculateScale();
    s.draw(0, 400);   // base of the scale at y = 400
    return s;
  }

  @Test
  public void labelsCoverTheDataInRoundSteps() {
    RealScale s = scale(37, 412, 300);
    assertTrue(s._startY <= 37 && s._stopY >= 412);
    // steps are 1, 2 or 5 times a power of ten, and the start is a multiple of the step
    int j = s._jump;
    while (j % 10 == 0) j /= 10;
    assertTrue("jump " + s._jump, j == 1 || j == 2 || j == 5);
    assertEquals(0, s._startY % s._jump);
    assertEquals(s._stopY, s._startY + s._nJumps * s._jump);
  }

  @Test
  public void valuesMapLinearlyUpFromTheBase() {
    RealScale s = scale(0, 100, 300);
    assertEquals(400, s.getScaledValue(s._startY));
    assertEquals(400 - s.getEffectiveHeight(), s.getScaledValue(s._stopY), 1);
    int mid = s.getScaledValue((s._startY + s._stopY) / 2.0);
    assertEquals(400 - s.getEffectiveHeight() / 2, mid, 1);
    assertEquals(s.getScaledValue(100), s.getScaledPoint(0, 1));
  }

  @Test
  public void flatDataGetsARange() {
    RealScale s = scale(5, 5, 300);
    assertTrue(s._stopY > s._startY);
    assertTrue(s._stopY >= 10);
  }

  @Test
  public void labelsCoverNegativeData() {
    RealScale s = scale(-37, 412, 300);
    assertTrue("start " + s._startY, s._startY <= -37 && s._stopY >= 412);
    assertEquals(0, s._startY % s._jump);
  }

  @Test
  public void aSingleColumnGetsTheWholeWidth() {
    ChartDataModel data = new ChartDataModel();
    data.setDataRows(new String[] { "r" });
    data.appendDataColumn(new double[] { 5 }, "a");
    BucketScale x = (BucketScale) new XYChart(data).getXScale();
    x.setGraphics(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics());
    x.setWidth(400);
    x.calculateScale();
    assertTrue(x._bucketWidth > 0);
  }
}
