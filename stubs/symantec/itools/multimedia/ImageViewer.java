/*
 * Stand-in for the outside library package symantec.itools.multimedia (not available from any
 * registry). Written from the calls the project makes; built on the project's own
 * shiva.nm.utilities.ImageViewer.
 */
package symantec.itools.multimedia;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

/**
 * A canvas that shows one image, at the top left or centred.
 */
public class ImageViewer extends shiva.nm.utilities.ImageViewer {

	Image shown;
	boolean centerMode = false;

	public ImageViewer() {
	}

	public ImageViewer(Image image) {
		setImage(image);
	}

	public void setImage(Image image) {
		shown = image;
		super.setImage(image);
		invalidate();
		repaint();
	}

	/**
	 * Loads the image at the URL and waits for it, so the viewer knows its size at once.
	 */
	public void setURL(URL url) {
		Image image = Toolkit.getDefaultToolkit().getImage(url);
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(image, 0);
		try {
			mt.waitForID(0);
		}
		catch (InterruptedException e) {
		}
		setImage(image);
	}

	public void setCenterMode(boolean b) {
		centerMode = b;
		repaint();
	}

	public boolean getCenterMode() {
		return centerMode;
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/**
	 * The image's size once it is known; without an image, the size stored for that case.
	 */
	public Dimension preferredSize() {
		if (shown == null)
			return super.preferredSize();
		return new Dimension(Math.max(0, shown.getWidth(this)), Math.max(0, shown.getHeight(this)));
	}

	/**
	 * Called with no graphics while the viewer is not on screen; nothing is drawn then.
	 */
	public void paint(Graphics g) {
		if (g == null || shown == null)
			return;
		if (!centerMode) {
			super.paint(g);
			return;
		}
		Dimension sz = getSize();
		int w = shown.getWidth(this);
		int h = shown.getHeight(this);
		if (w < 0 || h < 0)
			return;
		g.clipRect(0, 0, sz.width, sz.height);
		g.drawImage(shown, (sz.width - w) / 2, (sz.height - h) / 2, this);
	}
}
