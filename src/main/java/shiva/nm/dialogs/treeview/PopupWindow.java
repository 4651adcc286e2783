package shiva.nm.dialogs.treeview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Window;

import shiva.nm.dialogs.utils.DialogUtil;

/**
 *   Tool Tip Class. This is a simple Window owned by the frame of the tip's owner,
 *   with one string in it.
 */
class PopupWindow extends Window {
	PopupTipInfo info;

	PopupWindow (PopupTipInfo info) {
		super(DialogUtil.getFrame(info.getOwner()));

		this.info = info;
	}
	/**
	 * Showing sets the background, position and size again on every call. Hiding a window that is
	 * not showing does nothing.
	 */
	public void setVisible (boolean visible) {
		if (visible) {
			setBackground(new Color(255, 255, 225));
			setLocation(info.getLocation().x - 15, info.getLocation().y + 20);  // show slighty below location
			super.setVisible(true);		// First do this
			pack();     // This should resize the Window to fit rest of the comps.
		}
		else if (isShowing()) {
			super.setVisible(false);
		}
	}
	public Dimension getPreferredSize () {
		Graphics g = getGraphics();
		FontMetrics fm = g.getFontMetrics();
		g.dispose();
		// The width is the tip's text plus 2 px on each side and the height is the font height
		// plus 2, which leaves room for the 1 px border drawn in paint.
		return new Dimension (fm.stringWidth(info.getTip()) + 4, fm.getHeight() + 2);
	}

	public void paint (Graphics g) {
		Dimension size = getSize();
		g.drawRect(0, 0, size.width - 1, size.height - 1);
		// Placing the baseline at ascent + 1 puts the text just inside the top border.
		g.drawString(info.getTip(), 2, g.getFontMetrics().getAscent() + 1);
	}

	protected void finalize () throws Throwable {
		dispose();  // don't leave any outstanding Windows
		super.finalize();
	}
}
