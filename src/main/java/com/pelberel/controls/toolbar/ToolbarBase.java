package com.pelberel.controls.toolbar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * A row of buttons laid out from the left, with a given gap between
 * buttons (hgap) and above and below them (vgap). Spacers add extra room.
 */
public class ToolbarBase extends Panel
{
	protected int hgap;
	protected int vgap;

	public ToolbarBase(int hgap, int vgap)
	{
		this.hgap = hgap;
		this.vgap = vgap;
		setLayout(new FlowLayout(FlowLayout.LEFT, hgap, vgap));
	}

	/** Adds an empty gap of the given width. */
	public void addSpacer(int width)
	{
		add(new Spacer(width));
	}

	static class Spacer extends Component
	{
		int width;
		Spacer(int width) { this.width = width; }
		public Dimension getPreferredSize() { return new Dimension(width, 1); }
		public Dimension getMinimumSize() { return getPreferredSize(); }
		public void paint(Graphics g) { }
	}
}
