/*
 * Label that shows status text in its current colour or error text in red, resizing itself to the
 * text's pixel width in its font. displayStatus saves the foreground colour so clearStatus can
 * restore it after an error; clearStatus only acts while the label has a parent.
 */
package shiva.nm.d56.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Label;

public class StatusLabel extends Label
{
  Color statusColor;

  public void displayStatus(String statusText)
  {
    statusColor = getForeground();
    String newStatusText = new String(statusText);
    Font f = getFont();
    // Without a font, neither the size nor the text changes.
    if (f != null)
    {
      FontMetrics fm = getFontMetrics(f);
      int strWidth = fm.stringWidth(newStatusText);
      this.setSize(strWidth, getSize().height);
      this.setText(newStatusText);
    }
  }


  public void displayError(String statusText)
  {
    Font f = getFont();
    if (f != null)
    {
      setForeground(Color.red);
      FontMetrics fm = getFontMetrics(f);
      int strWidth = fm.stringWidth(statusText);
      this.setSize(strWidth, getSize().height);
      this.setText(statusText);
    }
  }


  public void clearStatus()
  {
    if (this.getParent() != null)
    {
      this.setForeground(statusColor);
      this.setText("");
    }
  }
}
