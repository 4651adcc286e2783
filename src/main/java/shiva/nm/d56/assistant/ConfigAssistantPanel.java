/*
 * Shows one image resource through a MediaManager that fills a single-cell grid; cleanup removes
 * it and releases the manager.
 */
package shiva.nm.d56.assistant;

import java.awt.GridLayout;
import java.awt.Panel;

import shiva.nm.d56.utils.MediaManager;
import shiva.nm.dialogs.utils.DialogUtil;

public class ConfigAssistantPanel  extends Panel
{
  public ConfigAssistantPanel () {

    try {
      mediaManager.setShowImageAsLoading(true);
      mediaManager.setShowImageAsLoading(true);
      mediaManager.getImageFile(DialogUtil.getImageResource("IDR_MUSCLES_JPG"));
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

    setLayout(new GridLayout(1, 1));		// GridLayout with 1 row, 1 col
    add(mediaManager);
  }

  /**
   * Field initializers run before the constructor body, so the manager already exists when it is
   * used there.
   */
  MediaManager mediaManager = new MediaManager(420, 280);


  public void cleanup() {
    this.removeAll();
    mediaManager.cleanup();
    mediaManager = null;
  }
}
