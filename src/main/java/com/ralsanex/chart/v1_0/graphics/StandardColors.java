package com.ralsanex.chart.v1_0.graphics;

import java.awt.Color;

/**
 * The default colour scheme of the charts: a fixed list of distinct colours, repeated when the
 * index runs past its end.
 */
public class StandardColors implements ColorArray
{
  public StandardColors()
  {
  }

  public Color color(int index)
  {
    int n = colors_.length;
    return colors_[((index % n) + n) % n];
  }

  static final Color[] colors_ = {
    Color.red,
    Color.blue,
    Color.green,
    Color.yellow,
    Color.magenta,
    Color.cyan,
    Color.orange,
    Color.pink,
    new Color(128, 0, 0),
    new Color(0, 0, 128),
    new Color(0, 128, 0),
    new Color(128, 128, 0),
  };
}
