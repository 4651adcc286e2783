/*
 * Yellow panel holding a single StatusLabel in the top-left cell that takes all extra width. Each
 * display call clears the label before showing the new text and repaints.
 */
package shiva.nm.d56.utils;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import shiva.nm.dialogs.utils.DialogUtil;

public class StatusPanel extends Panel
{
  StatusLabel statusLabel = new StatusLabel();
  Color buttonPanelColor = new Color(255, 236, 103);
  public StatusPanel()
  {
    super();

    setLayout(new GridBagLayout());
    setBackground(buttonPanelColor);
    DialogUtil.constrain(this,statusLabel,0,0,1,1,10,
                         GridBagConstraints.NORTHWEST,1.0,0.0,0,10,0,0);
  }


  // method used for displaying status messages
  public void displayStatus(String strStatus)
  {
    // Clearing first restores the colour saved by the last status call, so a previous error's red
    // is not captured as the status colour.
    statusLabel.clearStatus();
    statusLabel.displayStatus(strStatus);
    repaint();
  }


  // method used for displaying error messages
  public void displayError(String strError)
  {
    statusLabel.clearStatus();
    statusLabel.displayError(strError);
    repaint();
  }

  // cleanup method
  public void cleanup()
  {
    removeAll();
    buttonPanelColor = null;
    statusLabel = null;
  }
}
