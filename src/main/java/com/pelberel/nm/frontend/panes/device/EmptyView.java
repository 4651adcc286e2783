package com.pelberel.nm.frontend.panes.device;

import com.pelberel.nm.plugins.PluginManagerIF;
import com.pelberel.resources.manager.ResUtil;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

import shiva.nm.dialogs.utils.DialogUtil;

/**
 * The view shown while no device is open: the device background (IDR_DEVBACKGND) tiled over the
 * pane. It has no changes and never refuses to be dismissed.
 */
public class EmptyView implements DeviceViewPanel
{
	BackgroundPanel panel;

	public EmptyView()
	{
	}

	public Container getPanel(PluginManagerIF pluginManager)
	{
		if (panel == null)
			panel = new BackgroundPanel(ResUtil.get("IDR_DEVBACKGND"));
		return panel;
	}

	public void paintNow()
	{
		if (panel != null)
			panel.repaint();
	}

	public boolean panelDismissed()
	{
		return true;
	}

	public boolean deviceDismissed()
	{
		return true;
	}

	public void mergeChanges()
	{
	}

	public boolean reset()
	{
		return false;
	}

	/**
	 * A panel that tiles an image, named relative to the main applet's code base, over its area.
	 */
	public static class BackgroundPanel extends Panel
	{
		Image image;
		String imageName;
		String shownName;

		public BackgroundPanel(String imageName)
		{
			this.imageName = imageName;
		}

		/** Shows another image (named relative to the code base) from the next paint on. */
		public void setImageName(String name)
		{
			if (name != null && !name.equals(shownName)) {
				imageName = name;
				image = null;
			}
		}

		Image getBackgroundImage()
		{
			if (image == null && imageName != null) {
				shownName = imageName;
				Applet applet = DialogUtil.getApplet();
				try {
					if (applet != null)
						image = applet.getImage(applet.getCodeBase(), imageName);
				}
				catch (RuntimeException e) {
					// no code base: the plain background is shown
				}
				imageName = null;
			}
			return image;
		}

		public void update(Graphics g)
		{
			paint(g);
		}

		public void paint(Graphics g)
		{
			Image img = getBackgroundImage();
			int w = getSize().width, h = getSize().height;
			int iw = (img == null) ? -1 : img.getWidth(this);
			int ih = (img == null) ? -1 : img.getHeight(this);
			if (iw <= 0 || ih <= 0) {
				g.setColor(getBackground());
				g.fillRect(0, 0, w, h);
			}
			else {
				for (int y = 0; y < h; y += ih)
					for (int x = 0; x < w; x += iw)
						g.drawImage(img, x, y, this);
			}
			super.paint(g);
		}
	}
}
