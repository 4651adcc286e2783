/*
 * Builds a wait dialog from a localized message and animation. display shows it and then disables
 * the applet, and it sets no scene order, unlike the ISDN and network test dialogs.
 */
package shiva.nm.dialogs.animations;

import java.applet.Applet;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.MediaPanel;
import shiva.nm.dialogs.utils.MessageLabel;

public class WaitAutoSPIDAni extends WaitAnimation
{
   public WaitAutoSPIDAni(Applet applet, String title) 
   {
      super(applet, new MessageLabel(StringTable.get("IDP_WAITAUTOSPID")), 
      		    title, new MediaPanel(applet, StringTable.get("ID_WAITAUTOSPIDGIF"), 18),
      		    false);
   }
   
   public void display()
   {
      initialize();
      show();   
      applet.setEnabled(false);
   }
   
   public String toString()
   {
      return (new String("WaitAutoSPIDAni"));
   }

}
