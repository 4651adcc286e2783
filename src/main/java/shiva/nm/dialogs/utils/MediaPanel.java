/*
 * Plays an animation of images on a canvas. The constructor loads the frames, and setScenes picks
 * the order they are shown in. While the panel is visible, a daemon thread advances the scene
 * every 150 ms and repaints. The thread keeps looping only while the thread field still refers to
 * it. Hiding the panel clears that field, so the loop ends at its next check. The scene index and
 * the scene array are shared by setScenes, the thread and paint under the panel's lock.
 */
package shiva.nm.dialogs.utils;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

/**
 * An animation of numbered frames: gif "name.gif" gives name1.gif .. nameN.gif in the image
 * directory, shown in the scene order (1-based frame numbers) while the panel is visible.
 */
public class MediaPanel extends Canvas implements Runnable
{
	Image[] frames;
	int[] scenes;
	int sceneCount;
	int scene;
	Thread thread;

	public MediaPanel(Applet applet, String gif, int frameCount)
	{
		String base = (gif == null) ? "" : gif;
		// Strips the extension in any letter case: "Spin.GIF" gives base "Spin" and files
		// Spin1.gif, Spin2.gif and so on.
		if (base.toLowerCase().endsWith(".gif"))
			base = base.substring(0, base.length() - 4);
		frames = new Image[frameCount];
		for (int i = 0; i < frameCount; i++) {
			java.net.URL url = DialogUtil.getImageURL(base + (i + 1) + ".gif");
			// A frame with no URL stays null, and paint skips it.
			if (url != null)
				frames[i] = Toolkit.getDefaultToolkit().getImage(url);
		}
		scenes = new int[frameCount];
		for (int i = 0; i < frameCount; i++)
			scenes[i] = i + 1;
		sceneCount = frameCount;
	}

	/**
	 * The frame numbers (1-based) to show in turn.
	 */
	public synchronized void setScenes(int[] indices, int count)
	{
		scenes = indices;
		// A count larger than the array is cut to the array's length.
		sceneCount = Math.min(count, indices.length);
		scene = 0;
	}

	public Dimension getPreferredSize()
	{
		Image img = (frames.length > 0) ? frames[0] : null;
		int w = (img == null) ? -1 : img.getWidth(this);
		int h = (img == null) ? -1 : img.getHeight(this);
		// Uses 32 for any side that is not known yet, because an image reports -1 until its size
		// has loaded.
		return new Dimension(w > 0 ? w : 32, h > 0 ? h : 32);
	}

	public void setVisible(boolean b)
	{
		super.setVisible(b);
		if (b && thread == null) {
			thread = new Thread(this, "MediaPanel");
			thread.setDaemon(true);
			thread.start();
		}
		else if (!b)
			thread = null;
	}

	public void run()
	{
		Thread me = Thread.currentThread();
		while (thread == me) {
			try {
				Thread.sleep(150);
			}
			catch (InterruptedException e) {
				return;
			}
			synchronized (this) {
				if (sceneCount > 0)
					scene = (scene + 1) % sceneCount;
			}
			repaint();
		}
	}

	public void update(Graphics g)
	{
		// Skips the background clear that the default update does before painting.
		paint(g);
	}

	public void paint(Graphics g)
	{
		int f;
		synchronized (this) {
			if (sceneCount == 0)
				return;
			// Turns the 1-based frame number into an array index, and the range check below skips
			// any value that is out of range.
			f = scenes[scene] - 1;
		}
		if (f >= 0 && f < frames.length && frames[f] != null)
			g.drawImage(frames[f], 0, 0, this);
	}
}
