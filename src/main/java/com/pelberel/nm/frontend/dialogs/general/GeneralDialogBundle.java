/*
 * Supplies English strings for the folder dialog's three keys and names two further bundles
 * through getIncludes.
 */
package com.pelberel.nm.frontend.dialogs.general;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class GeneralDialogBundle extends ListBundleWithInclude {

  public Object[][] getContents() {
    return contents;
  }

  private static String[] includes = {
      "shiva.nm.resources.GifBundle",
      "com.pelberel.resources.DialogBundle",
  };

  public final String[] getIncludes() {
      return includes;
  }

  /**
   * Each row is a key and its text; these keys match the StringTable.get lookups in AddFolder.
   */
  static final Object[][] contents = {
    { "IDS_AddFolder", "New Folder"}, 
    { "IDS_SpecifyName", "Specify a name to use for the new folder." },
    { "IDS_FolderName", "Folder Name :" },
  };

}
