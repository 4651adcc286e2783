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
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientconfig.RealSlotList;
import shiva.nm.clientresource.CardsBundle;
import shiva.nm.clientresource.SelectionInfo;
import shiva.nm.core.ClientObject;
import shiva.nm.core.SelectedSlot;
import shiva.nm.core.SelectedSlotsList;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;

/**
 * The panel of a {@link HyperGraphic}: one chassis per shown device over the view's background,
 * each with its hotspots. The front shows a cardNled hotspot for each card of the device's
 * RealSlotList, the rear the UART and the ether (LAN connector) hotspots; the LAN connector stands
 * for the LAN card among them (Ethernet, token ring, CPU and Ethernet), if any. A click on a
 * hotspot selects its slot in the device's SelectionInfo (none for the others) and is passed to
 * the graphic's listeners.
 */
public class HyperGraphicPanel extends EmptyView.BackgroundPanel
{
	static final String[] FRONT_HOTSPOTS = { "display", "power" };
	static final String[] REAR_HOTSPOTS = { "cpu", "ether" };
	static final String LAN = "ether";
	static final String GENERAL = "general";

	protected HyperGraphic graphic;
	/** the hotspots drawn last: Rectangle, key pairs, innermost first */
	protected Vector spots = new Vector();
	protected Vector keys = new Vector();
	/** the device of each hotspot */
	protected Vector spotDevices = new Vector();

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
		int i = hotspotIndexAt(p);
		return i < 0 ? null : (String)keys.elementAt(i);
	}

	/** @return the index of the innermost hotspot drawn at p, -1 for none */
	synchronized int hotspotIndexAt(Point p)
	{
		for (int i = 0; i < spots.size(); i++)
			if (((Rectangle)spots.elementAt(i)).contains(p))
				return i;
		return -1;
	}

	void hotspotClicked(MouseEvent e)
	{
		Device device;
		String key;
		synchronized (this) {
			int i = hotspotIndexAt(e.getPoint());
			if (i < 0)
				return;
			key = (String)keys.elementAt(i);
			device = (Device)spotDevices.elementAt(i);
		}
		select(device, key);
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
		spotDevices.removeAllElements();
		Vector devices = graphic.getShownDevices();
		int n = devices.size();
		int w = getSize().width, h = getSize().height;
		int depth = graphic.is3D() ? Math.min(4 * graphic.getNum3DImages(), 40) : 0;
		int cw = Math.max(w * 3 / 4 - depth, 50);
		int ch = Math.max(Math.min(90, (h - 20) / Math.max(n, 1) - 10 - depth), 20);
		int x = (w - cw - depth) / 2;
		int y = Math.max((h - n * (ch + 10 + depth)) / 2, 5) + depth;
		FontMetrics fm = g.getFontMetrics();
		for (int i = 0; i < n; i++) {
			Device d = (Device)devices.elementAt(i);
			Vector hotspots = hotspots(d);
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
			int sw = Math.max((cw - 20) / (hotspots.size() + 1), 10);
			for (int k = 0; k < hotspots.size(); k++) {
				String key = (String)hotspots.elementAt(k);
				Rectangle r = new Rectangle(x + 10 + k * (sw + 10), y + ch / 2, sw, Math.max(ch / 2 - 8, 8));
				g.setColor(Color.lightGray);
				g.fill3DRect(r.x, r.y, r.width, r.height, false);
				g.setColor(Color.black);
				g.drawString(hotspotLabel(key), r.x + 3, r.y + fm.getAscent() + 2);
				spots.addElement(r);
				keys.addElement(key);
				spotDevices.addElement(d);
			}
			spots.addElement(new Rectangle(x, y, cw, ch));
			keys.addElement(GENERAL);
			spotDevices.addElement(d);
			y += ch + 10 + depth;
		}
	}

	/** @return the hotspots of the device on the side shown */
	Vector hotspots(Device d)
	{
		Vector v = new Vector();
		String[] fixed = graphic.isShowingRear() ? REAR_HOTSPOTS : FRONT_HOTSPOTS;
		for (int k = 0; k < fixed.length; k++)
			v.addElement(fixed[k]);
		if (!graphic.isShowingRear()) {
			String[][] cards = cards(d);
			for (int k = 0; k < cards.length; k++)
				v.addElement("card" + cards[k][0] + "led");
		}
		return v;
	}

	/** @return {slot number, card} of each card in the RealSlotList (a MultiDevice's first member's) */
	static String[][] cards(Device d)
	{
		if (d instanceof MultiDevice) {
			Enumeration e = ((MultiDevice)d).devices();
			d = e.hasMoreElements() ? (Device)e.nextElement() : null;
		}
		RealSlotList list = d == null ? null : (RealSlotList)d.get("RealSlotList");
		Vector v = new Vector();
		for (int i = 0; list != null && i < list.size(); i++) {
			ClientObject slot = list.elementAt(i);
			String number = slot.get("Number").toString().trim();
			String card = slot.get("Card").toString().trim();
			if (number.length() > 0 && CardsBundle.getCardType(card) != 0)
				v.addElement(new String[] {number, card});
		}
		String[][] cards = new String[v.size()][];
		v.copyInto(cards);
		return cards;
	}

	/** @return {slot number, card} of the card a hotspot stands for (ether: the first LAN card), or null */
	static String[] slotOf(Device d, String key)
	{
		String[][] cards = cards(d);
		for (int k = 0; k < cards.length; k++) {
			int type = CardsBundle.getCardType(cards[k][1]);
			if (key.equals("card" + cards[k][0] + "led")
					|| (key.equals(LAN) && (type == 3 || type == 5 || CardsBundle.hasFlag(cards[k][1], "cpueth"))))
				return cards[k];
		}
		return null;
	}

	/** Makes the hotspot's slot the selection of the device (of each member of a MultiDevice). */
	static void select(Device d, String key)
	{
		if (d instanceof MultiDevice) {
			for (Enumeration e = ((MultiDevice)d).devices(); e.hasMoreElements();)
				select((Device)e.nextElement(), key);
			return;
		}
		SelectionInfo info = (SelectionInfo)d.get("SelectionInfo");
		if (info == null)
			return;
		SelectedSlotsList list = (SelectedSlotsList)info.get("SelectedSlotsList");
		list.removeAllSlots();
		String[] slot = slotOf(d, key);
		if (slot != null)
			list.addSlot(new SelectedSlot(Integer.parseInt(slot[0]), slot[1]));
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
