/*
 * Resource bundle for the about dialog: getContents returns its own key/text pairs, and
 * getIncludes names three further bundles that it pulls in.
 */
package com.pelberel.nm.frontend.dialogs.about;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class AboutBundle extends ListBundleWithInclude
{
  public Object[][] getContents()
  {
    return contents;
  }

  private static String[] includes
  = { "shiva.nm.resources.GifBundle",
      "shiva.nm.resources.ProductBundle",
      "com.pelberel.resources.DialogBundle"
    };

  public final String[] getIncludes()
  {
    return includes;
  }

  /**
   * Each row holds a key and its display text; About looks up "IDS_Version:".
   */
  static final Object[][] contents =
  {
    { "IDS_Copyright:","Copyright :" },
    { "IDS_Product:","Product :" },
    { "IDS_Version:","Version :"}
  };
}
