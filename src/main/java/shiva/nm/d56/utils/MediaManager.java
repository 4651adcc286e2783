/*
 * Canvas that loads one image from a URL or file name and paints it scaled to the component,
 * optionally inside a 3D border. In place of a missing, failed or still-loading image it paints
 * centred text. It can also hold one audio clip fetched through the applet given to the
 * constructor, and play or stop it. Each load resets the image state and starts preparation with
 * this canvas as the observer; paint then reads the error, height and width flags through
 * checkImage on every repaint. interrupt makes paint do nothing until update runs next.
 */
package shiva.nm.d56.utils;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.URL;

// MediaManager
//
// Manages the media (image, text, audio) components of applets.
//
//
public class MediaManager extends Canvas implements Runnable {
  Image currImg, offImg;
  /**
   * Size reported by getMinimumSize; a negative value there is replaced by the image's own size.
   */
  int width = 32, height = 32;
  boolean threeD = false, raised = false;   // has 3D border?
  boolean stopUpdate = false;              // true if we should not paint
  boolean showNoImgMsg = false;            // true if we should display NoImg message
  boolean showImageAsLoading = false;      // true if we should show image as loading
  boolean imgError = false;
  Applet applet;
  AppletContext appletContext;
  String imageLinkURL;                     // non-null if media implements link
  String showDocumentWindowName;
  AudioClip audioClip;
  String noImgMsg = "(No Picture Available)";
  String imgErrMsg = "(Picture Load Failed)";
  String loadingMsg = "Loading Picture...";
  /**
   * Set to 0 on each load and to the image's real size once paint sees the size flags.
   */
  float actualW = -1, actualH = -1;
  float receivedW, receivedH;

  public MediaManager() {
  }

  public MediaManager(Applet applet, AppletContext appletContext, String windowName) {
    this.applet = applet;
    this.appletContext = appletContext;
    showDocumentWindowName = windowName;
  }

  public MediaManager(int w, int h) {
    width = w;
    height = h;
  }

  /*
   * Background thread loop; it only sleeps.
   */
  public void run() {
    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
    while (true) {
      try {
        Thread.sleep(100);
      }
      catch(InterruptedException e) {
      }
    }
  }

  /*
   * Stop painting until the next update.
   */
  public void interrupt() {
    stopUpdate = true;
  }

  public void setLinkURL(String link) {
    imageLinkURL = link;
  }

  public void setShowImageAsLoading(boolean showAsLoading) {
    showImageAsLoading = showAsLoading;
  }

  public void setShowNoImgMsg(boolean show) {
    showNoImgMsg = show;
  }

  public void set3D(boolean is3D, boolean isRaised) {
    threeD = is3D;
    raised = isRaised;
  }
  public void getAudioFile(URL url) {
    audioClip = null;
    if (applet != null && url != null)
      audioClip = applet.getAudioClip(url);
  }

  public void playAudio() {
    if (audioClip != null)
      audioClip.play();
  }

  public void stopAudio() {
    if (audioClip != null)
      audioClip.stop();
  }

  // Load an image file and prepare it for display.
  public void getImageFile(URL url) {
    // Clean things up.
    stopUpdate = false;
    currImg = null;
    imgError = false;
    // Old sizes and error state are cleared so nothing from the previous image survives, and
    // stopUpdate is cleared so the new one can paint.
    receivedH = receivedW = actualH = actualW = 0;
    System.gc();
    if (url == null)
      return;
    // getImage returns at once; loading at the requested width and height begins with prepareImage
    // below.
    currImg = Toolkit.getDefaultToolkit().getImage(url);
    if (currImg == null)
      return;
    prepareImage(currImg, width, height, this);
  }

  /**
   * The new width and height also change the size the canvas reports for layout.
   */
  public void getImageFile(URL url, int w, int h) {
    width = w;
    height = h;
    getImageFile(url);
  }

  public void getImageFile(String name) {
    // Clean things up.
    stopUpdate = false;
    currImg = null;
    imgError = false;
    receivedH = receivedW = actualH = actualW = 0;
    System.gc();
    if (name == null)
      return;
    currImg = Toolkit.getDefaultToolkit().getImage(name);
    if (currImg == null)
      return;
    prepareImage(currImg, width, height, this);
  }

  public void getImageFile(String name, int w, int h) {
    width = w;
    height = h;
    getImageFile(name);
  }

  public void update(Graphics g) {
    stopUpdate = false;
    paint(g);
  }

  public void paint(Graphics g) {
    if (stopUpdate)
      return;
    int x0 = 0, y0 = 0;
    int w = getSize().width;
    int h = getSize().height;
    g.setColor(getBackground());
    // The border takes 3 pixels on each side, so a 100x60 canvas draws its content in a 94x54 area
    // at (3,3).
    if (threeD) {
      g.fill3DRect(0, 0, w, h, raised);
      w -= 6;
      h -= 6;
      x0 = y0 = 3;
    }
    if (currImg != null ) {
      // An ERROR bit sends painting to the message branch below; otherwise the height and width
      // are stored as soon as each becomes known.
      if ((checkImage(currImg, this) & ImageObserver.ERROR) != 0) {
        imgError = true;
      } else {
        if ((checkImage(currImg, this) & ImageObserver.HEIGHT) == ImageObserver.HEIGHT)
          actualH = currImg.getHeight(this);
        if ((checkImage(currImg, this) & ImageObserver.WIDTH) == ImageObserver.WIDTH)
          actualW = currImg.getWidth(this);
      }
    }
    // The area is cleared in every case, but text is drawn only when showNoImgMsg is set.
    if (imgError || currImg == null || stopUpdate) {
      g.clearRect(x0, y0, w, h);
      if (! showNoImgMsg)
        return;

      if (imgError)
        showMsg(g, x0, y0, w, h, imgErrMsg);
      else
        showMsg(g, x0, y0, w, h, noImgMsg);
      return;
    }

    // prepareImage is true only once the image is fully loaded; showImageAsLoading draws the
    // partly loaded image anyway instead of the loading message.
    if (showImageAsLoading || prepareImage(currImg, this)) {
      g.drawImage(currImg, x0, y0, w, h, this);
      imgError = false;
    } else {
      showMsg(g, x0, y0, w, h, loadingMsg);
    }
  }

  /**
   * Image.getWidth and getHeight return -1 while still unknown, so a negative size stays negative
   * until the image has loaded that far.
   */
  public Dimension getMinimumSize() {
    if (width < 0 && currImg != null)
      width = currImg.getWidth(this);
    if (height < 0 && currImg != null)
      height = currImg.getHeight(this);
    return new Dimension(width, height);
  }

  public Dimension getPreferredSize() {
    return getMinimumSize();
  }

  public Insets insets() {
    return new Insets(5, 5, 5, 5);
  }

  /**
   * Centres the text: with w 100 and a 60-pixel string, x is offset by 20; y is offset by half the
   * leftover height and used as the baseline.
   */
  private void showMsg(Graphics g, int x, int y, int w, int h, String msg) {
    g.setColor(Color.black);
    g.setFont(new Font("Helvetica", Font.ITALIC, 11));
    int msgWidth = g.getFontMetrics().stringWidth(msg);
    g.drawString(msg, x + (w - msgWidth)/2, y + (h - g.getFontMetrics().getHeight())/2);
  }

  /**
   * Flushes both images and drops the clip and message strings.
   */
  public void cleanup() {
    if (currImg != null) {
      currImg.flush();
      currImg = null;
    }
    if (offImg != null) {
      offImg.flush();
      offImg = null;
    }
    audioClip = null;
    noImgMsg = null;
    imgErrMsg = null;
    loadingMsg = null;
  }
}
