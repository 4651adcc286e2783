package com.ralsanex.chart.v1_0.graphics;

import java.net.URL;
import java.util.Hashtable;

/**
 * Loads stroke fonts by name, once each. A font is looked up first as a resource beside this
 * class (the charts use "romans"), then as a file of that name.
 */
public class Font3DLoader
{
  static Hashtable fonts_ = new Hashtable();

  public static synchronized Font3D load(String name)
  {
    Font3D font = (Font3D) fonts_.get(name);
    if (font != null)
      return font;
    URL url = Font3DLoader.class.getResource(name);
    if (url != null)
      font = new Font3D(url, name);
    else
      font = new Font3D(name);
    fonts_.put(name, font);
    return font;
  }
}
