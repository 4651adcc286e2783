package com.pelberel.nm.hypergraphics;

import com.pelberel.nm.frontend.panes.device.EmptyView;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import shiva.nm.device.Device;

/**
 * The panel of a {@link HyperGraphic}: one chassis per shown device over the view's background,
 * each with its hotspots. A click on a hotspot is passed to the graphic's listeners.
 */
public class HyperGraphicPanel extends EmptyView.BackgroundPanel
{
	static final String[] FRONT_HOTSPOTS = { "display", "power" };
	static final String[] REAR_HOTSPOTS = { "cpu", "ether" };
	static final String GENERAL = "general";

	protected HyperGraphic graphic;
	/** the hotspots drawn last: Rectangle, key pairs, innermost first */
	protected Vector spots = new Vector();
	protected Vector keys = new Vector();

	public HyperGraphicPanel(HyperGraphic graphic)
	{
		super(null);
		this.graphic = graphic;
		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e)
			{
				hotspotClicked(e);
			}
		});
	}

	public HyperGraphic getHyperGraphic()
	{
		return graphic;
	}

	String backgroundKey()
	{
		if (!graphic.isSingle())
			return "IDR_STACKBACKGND";
		return graphic.isMulti() ? "IDR_COMBINEDBACKGND" : "IDR_SINGLEBACKGND";
	}

	/** @return the key of the hotspot at p, null when none */
	public synchronized String getHotspotAt(Point p)
	{
		for (int i = 0; i < spots.size(); i++)
			if (((Rectangle)spots.elementAt(i)).contains(p))
				return (String)keys.elementAt(i);
		return null;
	}

	void hotspotClicked(MouseEvent e)
	{
		String key = getHotspotAt(e.getPoint());
		if (key == null)
			return;
		boolean right = (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0 || e.isPopupTrigger();
		graphic.fireHotspotAction(new HyperGraphicEvent(graphic, key, e.getPoint(),
				right && e.getClickCount() == 1));
	}

	public void paint(Graphics g)
	{
		setImageName(ResUtil.get(backgroundKey()));
		super.paint(g);
		layoutSpots(g);
	}

	synchronized void layoutSpots(Graphics g)
	{
		spots.removeAllElements();
		keys.removeAllElements();
		Vector devices = graphic.getShownDevices();
		int n = devices.size();
		int w = getSize().width, h = getSize().height;
		int depth = graphic.is3D() ? Math.min(4 * graphic.getNum3DImages(), 40) : 0;
		int cw = Math.max(w * 3 / 4 - depth, 50);
		int ch = Math.max(Math.min(90, (h - 20) / Math.max(n, 1) - 10 - depth), 20);
		int x = (w - cw - depth) / 2;
		int y = Math.max((h - n * (ch + 10 + depth)) / 2, 5) + depth;
		FontMetrics fm = g.getFontMetrics();
		String[] hotspots = graphic.isShowingRear() ? REAR_HOTSPOTS : FRONT_HOTSPOTS;
		for (int i = 0; i < n; i++) {
			Device d = (Device)devices.elementAt(i);
			if (depth > 0) {
				g.setColor(Color.darkGray);
				int[] xs = { x, x + depth, x + cw + depth, x + cw };
				int[] ys = { y, y - depth, y - depth, y };
				g.fillPolygon(xs, ys, 4);
				int[] xr = { x + cw, x + cw + depth, x + cw + depth, x + cw };
				int[] yr = { y, y - depth, y + ch - depth, y + ch };
				g.fillPolygon(xr, yr, 4);
			}
			g.setColor(Color.gray);
			g.fill3DRect(x, y, cw, ch, true);
			g.setColor(Color.black);
			String title = graphic.getTitle(d)
					+ " (" + ResUtil.get(graphic.isShowingRear() ? "IDM_VIEWREAR" : "IDM_VIEWFRONT") + ")";
			g.drawString(title, x + 6, y + fm.getAscent() + 4);
			int sw = Math.max((cw - 20) / (hotspots.length + 1), 10);
			for (int k = 0; k < hotspots.length; k++) {
				Rectangle r = new Rectangle(x + 10 + k * (sw + 10), y + ch / 2, sw, Math.max(ch / 2 - 8, 8));
				g.setColor(Color.lightGray);
				g.fill3DRect(r.x, r.y, r.width, r.height, false);
				g.setColor(Color.black);
				g.drawString(hotspotLabel(hotspots[k]), r.x + 3, r.y + fm.getAscent() + 2);
				spots.addElement(r);
				keys.addElement(hotspots[k]);
			}
			spots.addElement(new Rectangle(x, y, cw, ch));
			keys.addElement(GENERAL);
			y += ch + 10 + depth;
		}
	}

	String hotspotLabel(String key)
	{
		try {
			return java.util.ResourceBundle.getBundle("shiva.nm.resources.HotspotBundle").getString(key);
		}
		catch (Exception e) {
			return key;
		}
	}
}
