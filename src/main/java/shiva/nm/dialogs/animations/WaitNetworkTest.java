/*
 * Builds a wait dialog for the network test. display sets a back-and-forth frame order, shows the
 * dialog and then disables the applet.
 */
package shiva.nm.dialogs.animations;

import java.applet.Applet;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.MediaPanel;
import shiva.nm.dialogs.utils.MessageLabel;

public class WaitNetworkTest extends WaitAnimation
{
   public WaitNetworkTest(Applet applet, String title) 
   {
      super(applet, new MessageLabel(StringTable.get("IDP_WAITNWTEST")), title, 
                    new MediaPanel(applet, StringTable.get("ID_WAITNWTESTGIF"), 8),
                    true);
   }
   
   public void display()
   {
      // Fourteen steps climb from 1 to 8 and fall back to 2, staying within the 8 passed to
      // MediaPanel.
      int[] indices = {1,2,3,4,5,6,7,8,7,6,5,4,3,2};
      super.animation.setScenes(indices, indices.length);
      initialize();
      show();   
      // The deprecated Component.disable has the same effect as setEnabled(false).
      applet.disable();
   }
   
   public String toString()
   {
      return (new String("WaitNetworkTest"));
   }

}
