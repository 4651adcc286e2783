package shiva.nm.dialogs.animations;

import java.applet.Applet;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.MediaPanel;
import shiva.nm.dialogs.utils.MessageLabel;

public class WaitReconfigure extends WaitAnimation
{
   /**
    * Constructor for the WaitReconfigure object
    *@param  applet  the applet that was caller
    *@param  title   Title of this Gui
    */
   public WaitReconfigure(Applet applet, String title)
   {
      super(applet, new MessageLabel(StringTable.get("IDP_WAITRECONF")), title,
            new MediaPanel(applet, StringTable.get("ID_WAITRECONFGIF"), 19),
            false);
   }

   public void display()
   {
      // Same 34-entry order as WaitReboot, all within 1..19; the last two show scene 17.
      int[] indices = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 9, 10, 9, 10,
                        9, 10, 11, 12, 13, 14, 15, 16, 1, 1, 18, 19, 18, 19,
                        18, 19, 18, 19, 17, 17 };

      // The scene order must be set before initialize() and show().
      super.animation.setScenes(indices, indices.length);
      initialize();
      show();
      // Same effect as setEnabled(false).
      applet.disable();
   }

   /**
    * @return The string representation of this object
    */
   public String toString()
   {
      return (new String("WaitReconfigure"));
   }
}
