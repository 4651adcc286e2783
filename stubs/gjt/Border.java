/*
 * Stand-in for the outside library package gjt (not available from any registry).
 * Written from the calls the project makes.
 */
package gjt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel that holds one component and draws a frame of the given thickness around it, a gap
 * away from it. This one draws flat lines in the line colour.
 */
public class Border extends Panel {

	protected Component component;
	protected int thickness;
	protected int gap;
	protected Color lineColor = Color.black;

	public Border(Component component) {
		this(component, 2, 0);
	}

	public Border(Component component, int thickness) {
		this(component, thickness, 0);
	}

	public Border(Component component, int thickness, int gap) {
		this.component = component;
		this.thickness = thickness;
		this.gap = gap;
		setLayout(new BorderLayout());
		add("Center", component);
	}

	public Component getComponent() {
		return component;
	}

	public void setLineColor(Color c) {
		lineColor = c;
		repaint();
	}

	public Color getLineColor() {
		return lineColor;
	}

	public Insets getInsets() {
		int n = thickness + gap;
		return new Insets(n, n, n, n);
	}

	public void paint(Graphics g) {
		paintBorder(g);
		super.paint(g);
	}

	protected void paintBorder(Graphics g) {
		Dimension sz = getSize();
		g.setColor(lineColor);
		for (int i = 0; i < thickness; i++)
			g.drawRect(i, i, sz.width - 1 - 2 * i, sz.height - 1 - 2 * i);
	}
}
