/*
 * Builds a wait dialog from a localized message and the ISDN test animation. display sets a
 * back-and-forth frame order, shows the dialog and then disables the applet.
 */
package shiva.nm.dialogs.animations;

import java.applet.Applet;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.MediaPanel;
import shiva.nm.dialogs.utils.MessageLabel;

public class WaitISDNTest extends WaitAnimation
{
   public WaitISDNTest(Applet applet, String title) 
   {
      super(applet, new MessageLabel(StringTable.get("IDP_WAITISDNTEST")), title, 
                    new MediaPanel(applet, StringTable.get("ID_WAITISDNTESTGIF"), 9),
                    false);
   }
   
   public void display()
   {
      // Sixteen steps climb from 1 to 9 and fall back to 2, staying within the 9 passed to
      // MediaPanel.
      int[] indices = {1,2,3,4,5,6,7,8,9,8,7,6,5,4,3,2};
      super.animation.setScenes(indices, indices.length);
      initialize();
      show();   
      applet.setEnabled(false);
   }
   
   public String toString()
   {
      return (new String("WaitISDNTest"));
   }

}
