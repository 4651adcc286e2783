package shiva.nm.monitor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;

import shiva.nm.dialogs.utils.DialogUtil;

/**
 * The icons of the frame relay monitor: their image files (in the image
 * folder, see DialogUtil.setImageDirectory) and how they are loaded.
 */
public class FRIcons {
	public static final String strMonitor32 = "monitor/monitor32.gif";
	public static final String strFrameRelay16 = "monitor/framerelay16.gif";
	public static final String strFRIF32 = "monitor/frif32.gif";
	public static final String strFRIF_UP2 = "monitor/frifup2.gif";
	public static final String strFRIF_DOWN2 = "monitor/frifdown2.gif";
	public static final String strFRIF_WARN2 = "monitor/frifwarn2.gif";
	public static final String strFRCIRC32 = "monitor/frcirc32.gif";
	public static final String strFRCIRC_UP = "monitor/frcircup.gif";
	public static final String strFRCIRC_DOWN = "monitor/frcircdown.gif";
	public static final String strFRBREAKDOWN16 = "monitor/frbreakdown16.gif";
	public static final String strFRTHROUGHPUT16 = "monitor/frthroughput16.gif";
	public static final String strDiagnostics = "monitor/diagnostics32.gif";
	public static final String strDiagnostics16 = "monitor/diagnostics16.gif";

	/** The icon of the file name, loaded before it is returned; null when it cannot be found. */
	public static Image createIcon(Component c, String name) {
		URL url = DialogUtil.getImageURL(name);
		if (url == null)
			return null;
		Image im = Toolkit.getDefaultToolkit().getImage(url);
		MediaTracker mt = new MediaTracker(c);
		mt.addImage(im, 0);
		try {
			mt.waitForID(0);
		}
		catch (InterruptedException e) {
		}
		return mt.isErrorID(0) ? null : im;
	}

	/** The icon of the file name drawn on the background colour bg. */
	public static Image createIcon(Component c, String name, Color bg) {
		Image im = createIcon(c, name);
		if (im == null || bg == null)
			return im;
		int w = im.getWidth(null), h = im.getHeight(null);
		if (w <= 0 || h <= 0)
			return im;
		BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics g = b.getGraphics();
		g.setColor(bg);
		g.fillRect(0, 0, w, h);
		g.drawImage(im, 0, 0, null);
		g.dispose();
		return b;
	}
}
