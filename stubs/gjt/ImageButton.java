/*
 * Stand-in for the outside library package gjt (not available from any registry).
 * Written from the calls the project makes.
 */
package gjt;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A button that shows an image in a 3-D frame, raised or inset. Its listener (an
 * ImageButtonListener) decides how the mouse moves it and when it sends its ActionEvent.
 */
public class ImageButton extends Canvas {

	static int defaultThickness = 2;

	Image image;
	int thickness;
	boolean raised = true;
	ImageButtonListener listener;
	ActionListener actionListener;
	String bubbleHelp;
	Window bubble;

	public static int getDefaultThickness() {
		return defaultThickness;
	}

	public ImageButton() {
		this(null);
	}

	public ImageButton(Image image) {
		this(image, defaultThickness, null);
	}

	/**
	 * A null listener gives the usual push button.
	 */
	public ImageButton(Image image, int thickness, ImageButtonListener listener) {
		this.image = image;
		this.thickness = thickness;
		setListener(listener != null ? listener : new ImageButtonListener());
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				showBubble();
			}
			public void mouseExited(MouseEvent e) {
				hideBubble();
			}
			public void mousePressed(MouseEvent e) {
				hideBubble();
			}
		});
	}

	public void setListener(ImageButtonListener l) {
		if (listener != null)
			removeMouseListener(listener);
		listener = l;
		addMouseListener(l);
	}

	public void setImage(Image image) {
		this.image = image;
		invalidate();
		repaint();
	}

	public Image getImage() {
		return image;
	}

	public boolean isRaised() {
		return raised;
	}

	public boolean isDisabled() {
		return !isEnabled();
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		repaint();
	}

	public void paintRaised() {
		raised = true;
		repaint();
	}

	public void paintInset() {
		raised = false;
		repaint();
	}

	public void setBubbleHelp(String text) {
		bubbleHelp = text;
	}

	public String getBubbleHelp() {
		return bubbleHelp;
	}

	public synchronized void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	/**
	 * Sends the ActionEvent of this button to its listeners.
	 */
	protected void fireAction() {
		ActionListener l = actionListener;
		if (l != null)
			l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, bubbleHelp));
	}

	public Dimension getPreferredSize() {
		int w = 16, h = 16;
		if (image != null) {
			int iw = image.getWidth(this);
			int ih = image.getHeight(this);
			if (iw > 0) w = iw;
			if (ih > 0) h = ih;
		}
		return new Dimension(w + 2 * thickness + 2, h + 2 * thickness + 2);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		Dimension sz = getSize();
		Color bg = getBackground() != null ? getBackground() : Color.lightGray;
		g.setColor(bg);
		g.fillRect(0, 0, sz.width, sz.height);
		for (int i = 0; i < thickness; i++)
			g.draw3DRect(i, i, sz.width - 1 - 2 * i, sz.height - 1 - 2 * i, raised);
		if (image != null) {
			int iw = Math.max(0, image.getWidth(this));
			int ih = Math.max(0, image.getHeight(this));
			// an inset button shows its image one pixel down and to the right
			int off = raised ? 0 : 1;
			g.drawImage(image, (sz.width - iw) / 2 + off, (sz.height - ih) / 2 + off, this);
		}
		if (isDisabled()) {
			// grey the face with a dotted veil
			g.setColor(bg);
			for (int y = thickness; y < sz.height - thickness; y++)
				for (int x = thickness + (y & 1); x < sz.width - thickness; x += 2)
					g.drawLine(x, y, x, y);
		}
	}

	void showBubble() {
		if (bubbleHelp == null || bubble != null || !isShowing())
			return;
		Component c = this;
		while (c != null && !(c instanceof Window))
			c = c.getParent();
		if (c == null)
			return;
		bubble = new Window((Window) c);
		Label l = new Label(bubbleHelp);
		l.setBackground(new Color(255, 255, 225));
		bubble.add(l);
		bubble.pack();
		Point p = getLocationOnScreen();
		bubble.setLocation(p.x, p.y + getSize().height + 2);
		bubble.setVisible(true);
	}

	void hideBubble() {
		if (bubble != null) {
			bubble.dispose();
			bubble = null;
		}
	}
}
