package com.ralsanex.chart.v1_0.graphics;

import java.util.Vector;

/**
 * A stroke font at a given height in world units: the font's maximum ascent is scaled to that
 * height. Text is laid out from its left end on the baseline, running along x with y upward.
 */
public class ScaledFont3D
{
  /**
   * @param font the stroke font
   * @param height the height of the maximum ascent, in world units
   * @param topToBottom true when the font's y runs downward (as in the font files), so it is
   *        flipped to run upward
   */
  public ScaledFont3D(Font3D font, double height, boolean topToBottom)
  {
    font_ = font;
    int ascent = font.getMaxAscent();
    // a font that failed to load has no metrics and draws nothing
    scale_ = (ascent > 0) ? height/ascent : 0.0;
    yScale_ = topToBottom ? -scale_ : scale_;
  }

  public double stringWidth(String s)
  {
    if (font_.loadError_)
      return 0.0;
    return font_.stringWidth(s)*scale_;
  }

  public double getMaxDescent()
  {
    return font_.getMaxDescent()*scale_;
  }

  /**
   * The strokes of the string as Line3D objects. The text is scaled, then transformed by t (for
   * a squeeze or a turn), then moved so its left end on the baseline lies at origin.
   */
  public Vector stringLines(String s, Point3D origin, Transform3D t)
  {
    Transform3D st = new Transform3D(t, Transform3D.scale(scale_, yScale_, scale_));
    return font_.stringLines(s, origin, st);
  }

  Font3D font_;
  double scale_, yScale_;
}
