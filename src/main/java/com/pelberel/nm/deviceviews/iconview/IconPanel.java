/*
 * Shows the plug-in manager's configurator icons and monitor icons as clickable canvases in two
 * wrapping groups inside a scroll pane, and passes a click on to the icon's plug-in. fill rebuilds
 * both groups and the icons list from the manager, skipping null or invalid definitions. The
 * constructor calls fill, so a later setPluginManager changes what is shown only once fill runs
 * again. WrapLayout takes its row width from the scroll pane's viewport, so the icons wrap at the
 * visible width instead of growing sideways.
 */
package com.pelberel.nm.deviceviews.iconview;

import com.pelberel.nm.frontend.panes.device.EmptyView;
import com.pelberel.nm.plugins.IconDefinition;
import com.pelberel.nm.plugins.IconEvent;
import com.pelberel.nm.plugins.IconListener;
import com.pelberel.nm.plugins.PluginManagerIF;
import com.pelberel.resources.manager.ResUtil;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import shiva.nm.dialogs.utils.DialogUtil;

/**
 * The panel of the icon view: the configuration icons over IDR_CONFICONSBACKGND, then the
 * monitoring icons over IDR_MONICONSBACKGND, in a scroll pane. A click on an enabled icon starts
 * its plug-in.
 */
public class IconPanel extends Panel
{
	protected IconView iconView;
	protected PluginManagerIF pluginManager;
	protected Panel configurators;
	protected Panel monitors;
	/** the icons shown, in order */
	protected Vector icons = new Vector();

	public IconPanel(IconView iconView, PluginManagerIF pluginManager)
	{
		this.iconView = iconView;
		this.pluginManager = pluginManager;
		setLayout(new BorderLayout());
		configurators = new EmptyView.BackgroundPanel(ResUtil.get("IDR_CONFICONSBACKGND"));
		monitors = new EmptyView.BackgroundPanel(ResUtil.get("IDR_MONICONSBACKGND"));
		configurators.setLayout(new WrapLayout());
		monitors.setLayout(new WrapLayout());
		Panel both = new Panel(new BorderLayout());
		both.add(BorderLayout.NORTH, configurators);
		both.add(BorderLayout.CENTER, monitors);
		ScrollPane scroll = new ScrollPane();
		scroll.add(both);
		add(BorderLayout.CENTER, scroll);
		fill();
	}

	/**
	 * Only stores the manager; call fill afterwards to show its icons.
	 */
	void setPluginManager(PluginManagerIF pluginManager)
	{
		this.pluginManager = pluginManager;
	}

	/** @return the icons shown */
	public IconDefinition[] getIcons()
	{
		IconDefinition[] a = new IconDefinition[icons.size()];
		icons.copyInto(a);
		return a;
	}

	/** Shows the icons the plug-in manager offers now. */
	public void fill()
	{
		// All three are cleared together so that icons stays in step with the canvases shown.
		// getIcons returns a copy of it.
		icons.removeAllElements();
		configurators.removeAll();
		monitors.removeAll();
		if (pluginManager != null) {
			add(configurators, pluginManager.getConfiguratorIcons());
			add(monitors, pluginManager.getMonitorIcons());
		}
		// With no manager, or with no valid definition, a label saying that no plug-ins are
		// available is shown instead.
		if (icons.isEmpty())
			configurators.add(new Label(ResUtil.get("IDS_NOPLUGINSAVAILABLE")));
		validate();
		repaint();
	}

	void add(Panel p, IconDefinition[] defs)
	{
		if (defs == null)
			return;
		for (int i = 0; i < defs.length; i++) {
			if (defs[i] == null || !defs[i].isValid())
				continue;
			icons.addElement(defs[i]);
			p.add(new Icon(defs[i]));
		}
	}

	/** Starts the plug-in of the icon when it listens for clicks. */
	public void iconClicked(IconDefinition def)
	{
		// Clicks on disabled icons, or on plug-ins that are not IconListeners, are ignored. The
		// event carries the manager's params, or null when there is no manager.
		if (!def.isEnabled() || !(def.getPlugin() instanceof IconListener))
			return;
		((IconListener)def.getPlugin()).iconClicked(
				new IconEvent(this, def, pluginManager == null ? null : pluginManager.getParams()));
	}

	/**
	 * Rows of icons that wrap at the width the scroll pane shows, as tall as all their rows; as
	 * wide as the widest icon, so the scroll pane gives them its whole width.
	 */
	static class WrapLayout extends FlowLayout
	{
		WrapLayout()
		{
			super(FlowLayout.LEFT, 12, 12);
		}

		public Dimension preferredLayoutSize(Container target)
		{
			// Looks for the enclosing ScrollPane, because the panel's own width follows its
			// preferred size and so cannot bound the rows.
			Container scroll = target;
			while (scroll != null && !(scroll instanceof ScrollPane))
				scroll = scroll.getParent();
			Insets in = target.getInsets();
			int width = (scroll == null) ? target.getWidth() : ((ScrollPane)scroll).getViewportSize().width;
			int maxwidth = width - (in.left + in.right + getHgap() * 2);
			// Before the panel is shown the width can be zero; then plain FlowLayout sizing, a
			// single row, is used.
			if (maxwidth <= 0)
				return super.preferredLayoutSize(target);
			int x = 0, y = in.top + getVgap(), rowh = 0, widest = 0;
			for (int i = 0; i < target.getComponentCount(); i++) {
				Component c = target.getComponent(i);
				if (!c.isVisible())
					continue;
				Dimension d = c.getPreferredSize();
				widest = Math.max(widest, d.width);
				// Example: maxwidth 200, icons 80 wide, hgap 12. The first icon gives x = 80 and
				// the second 80 + 12 + 80 = 172. The third would reach 264, so it starts a new row
				// and y grows by the row height plus 12. Because x == 0 always accepts, an icon
				// wider than maxwidth gets a row of its own.
				if (x == 0 || x + d.width <= maxwidth) {
					x += (x > 0 ? getHgap() : 0) + d.width;
					rowh = Math.max(rowh, d.height);
				}
				else {
					y += rowh + getVgap();
					x = d.width;
					rowh = d.height;
				}
			}
			// The width is that of the widest icon, not of a row, so the layout never asks the
			// scroll pane for more width than one icon needs.
			return new Dimension(widest + in.left + in.right + getHgap() * 2, y + rowh + getVgap() + in.bottom);
		}
	}

	/** One icon: its image (32 x 32) over its label; greyed when disabled. */
	class Icon extends Canvas
	{
		IconDefinition def;
		Image image;

		Icon(IconDefinition def)
		{
			this.def = def;
			// Only enabled icons load an image. Without an image, paint draws a grey 3D box,
			// sunken when the icon is disabled.
			if (def.isEnabled())
				image = DialogUtil.getImage(def.getImage());
			setEnabled(def.isEnabled());
			addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e)
				{
					iconClicked(Icon.this.def);
				}
			});
		}

		public Dimension getPreferredSize()
		{
			// The canvas may have no font before it is added; the panel's font is used then, and
			// fixed 80 x 52 when there are no metrics.
			FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : IconPanel.this.getFont());
			int w = (fm == null) ? 80 : fm.stringWidth(def.getLabel()) + 8;
			// 40 px covers the image (2 to 34) and the gap above the label. A 15 px font gives a
			// height of 55. The width never falls below 40.
			int h = (fm == null) ? 52 : 40 + fm.getHeight();
			return new Dimension(Math.max(w, 40), h);
		}

		public void paint(Graphics g)
		{
			int w = getSize().width;
			if (image != null)
				g.drawImage(image, (w - 32) / 2, 2, 32, 32, this);
			else {
				g.setColor(Color.lightGray);
				g.fill3DRect((w - 32) / 2, 2, 32, 32, def.isEnabled());
			}
			g.setColor(def.isEnabled() ? Color.black : Color.gray);
			FontMetrics fm = g.getFontMetrics();
			// The label's baseline at 38 plus the ascent puts its top 4 px under the image,
			// centred across the canvas.
			g.drawString(def.getLabel(), (w - fm.stringWidth(def.getLabel())) / 2, 38 + fm.getAscent());
		}
	}
}
