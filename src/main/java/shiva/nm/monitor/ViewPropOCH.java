package shiva.nm.monitor;

import java.awt.Container;
import java.awt.Frame;

import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.OCHDialog;

//
// Provide an OCHPanel as a dialog - ViewProperties.
//
public class ViewPropOCH extends OCHDialog {

  // Displays the settings for showing the selected stats.

  public ViewPropOCH(Frame parent, DialogClient client, Container mainPanel,
      String title, boolean modal, boolean showSeparator) {
    // The given panel becomes the dialog body, and the client is told when it is dismissed.
    super(parent, client, mainPanel, title, modal, showSeparator);
  }

} // class ViewPropOCH
