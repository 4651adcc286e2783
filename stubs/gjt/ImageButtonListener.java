/*
 * Stand-in for the outside library package gjt (not available from any registry).
 * Written from the calls the project makes.
 */
package gjt;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * The mouse behaviour of a push button: pressing insets it, releasing over it raises it and
 * sends its ActionEvent; leaving it while pressed raises it without an event.
 */
public class ImageButtonListener implements MouseListener {

	protected ImageButton armed;

	/** the button that will fire on release */
	public void arm(ImageButton ib) {
		armed = ib;
	}

	public void disarm(ImageButton ib) {
		if (armed == ib)
			armed = null;
	}

	public boolean isArmed(ImageButton ib) {
		return armed == ib;
	}

	/** sends the button's ActionEvent */
	public void activate(ImageButton ib) {
		ib.fireAction();
	}

	public void mousePressed(MouseEvent e) {
		ImageButton ib = (ImageButton) e.getSource();
		if (ib.isDisabled())
			return;
		ib.paintInset();
		arm(ib);
	}

	public void mouseReleased(MouseEvent e) {
		ImageButton ib = (ImageButton) e.getSource();
		if (!isArmed(ib))
			return;
		disarm(ib);
		ib.paintRaised();
		if (ib.contains(e.getX(), e.getY()))
			activate(ib);
	}

	public void mouseExited(MouseEvent e) {
		ImageButton ib = (ImageButton) e.getSource();
		if (isArmed(ib))
			ib.paintRaised();
	}

	public void mouseEntered(MouseEvent e) {
		ImageButton ib = (ImageButton) e.getSource();
		if (isArmed(ib))
			ib.paintInset();
	}

	public void mouseClicked(MouseEvent e) {
	}
}
