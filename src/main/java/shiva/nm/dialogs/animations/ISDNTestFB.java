/*
 * Builds a dialog with an animation panel on the left, a read-only text area in the center and an
 * OK button along the bottom. Callers add lines through addText, which traces each line before
 * appending it. Pressing OK only hides the dialog, so the dialog object and the text it has
 * gathered remain in place.
 */
package shiva.nm.dialogs.animations;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MediaPanel;
import shiva.nm.dialogs.utils.OurDialog;
import shiva.nm.utilities.Trace;

public class ISDNTestFB extends OurDialog implements ActionListener
{
   Applet applet;
   MediaPanel animation;
   TextArea textarea;
   ButtonPanel buttonPanel;
   Button okButton;
   
   public ISDNTestFB(Applet app, String title)
   {
      super(DialogUtil.getFrame(app), false);
      setTitle(title);
      
      animation = new MediaPanel(app, StringTable.get("ID_WAITISDNTESTGIF"), 9);
      Panel panel1 = new Panel();
      panel1.setLayout(new GridBagLayout());
      DialogUtil.constrain(panel1, animation, 0, 0, 1, 1,
			      			   GridBagConstraints.NONE, GridBagConstraints.CENTER,
			      			   1.0, 1.0,
			      			   10, 10, 10, 10);
      
      // The text area is six rows by forty columns; setEditable(false) stops the user from typing,
      // so its content comes through addText.
      textarea = new TextArea(6,40);
      textarea.setEditable(false);
      Panel panel2 = new Panel();
      panel2.setLayout(new GridBagLayout());
      DialogUtil.constrain(panel2, textarea, 1, 0, 1, 1,
			      			   GridBagConstraints.NONE, GridBagConstraints.CENTER,
			      			   1.0, 1.0,
			      			   10, 10, 10, 10);
      
      // BorderLayout puts the animation panel to the west, the text area in the center and the
      // button row at the bottom.
      setLayout(new BorderLayout());
      add("West", panel1);
      add("Center", panel2);
      
      buttonPanel = new ButtonPanel();
      okButton = new Button(StringTable.get("IDC_OK"));
      okButton.addActionListener(this);
      buttonPanel.add(okButton);
      add("South", buttonPanel);
      
      animation.setVisible(true);   
      // pack runs after every part has been added, so the dialog is sized to fit all of them.
      pack();
   }
   
   public void actionPerformed(ActionEvent e)
   {
      // Only the OK button is registered with this listener.
      if (e.getSource() == okButton)
      {
	 setVisible(false);
      }
   }
   
   int index=1;
   
   public void addText(String text)
   {
      Trace.debug("ISDNTestFB addtext "+text);
      // A newline is always appended, so text that already ends in one leaves a blank line.
      textarea.append(text+"\n");
      index++;
   }
}
