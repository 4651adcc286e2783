/*
 * Wraps an About panel in a dialog with no tabs, adding the panel under an empty title and then
 * calling create.
 */
package com.pelberel.nm.frontend.dialogs.about;

import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class AboutHolder extends NoTabDialogPanel
{
  About aboutDialog = new About ();

  public AboutHolder ()
  {
    addPanel("", aboutDialog);
    create();
  }
}
