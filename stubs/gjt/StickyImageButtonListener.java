/*
 * Stand-in for the outside library package gjt (not available from any registry).
 * Written from the calls the project makes.
 */
package gjt;

import java.awt.event.MouseEvent;

/**
 * The mouse behaviour of a toggle button: each press flips it between raised and inset, and the
 * release over it sends its ActionEvent.
 */
public class StickyImageButtonListener extends ImageButtonListener {

	public void mousePressed(MouseEvent e) {
		ImageButton ib = (ImageButton) e.getSource();
		if (ib.isDisabled())
			return;
		if (ib.isRaised())
			ib.paintInset();
		else
			ib.paintRaised();
		arm(ib);
	}

	public void mouseReleased(MouseEvent e) {
		ImageButton ib = (ImageButton) e.getSource();
		if (!isArmed(ib))
			return;
		disarm(ib);
		if (ib.contains(e.getX(), e.getY()))
			activate(ib);
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}
}
