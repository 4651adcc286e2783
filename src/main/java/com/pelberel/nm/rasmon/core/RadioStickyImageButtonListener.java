package com.pelberel.nm.rasmon.core;

import gjt.ImageButton;
import gjt.StickyImageButtonListener;

import java.awt.event.MouseEvent;

// A custom listener that keeps the user from de-selecting a radiobutton by
// clicking on it after it has been selected.
class RadioStickyImageButtonListener extends StickyImageButtonListener {

	public void mousePressed(MouseEvent e) {
		ImageButton ib = (ImageButton)e.getSource();
		// Only an enabled, raised button reacts, so pressing an already selected (inset) button
		// does nothing and it cannot be de-selected.
		if (ib.isDisabled() || !ib.isRaised())
			return;
		ib.paintInset();
		arm(ib);
		activate(ib);
	}

	/**
	 * Left empty so releasing or clicking never raises the button again.
	 */
	public void mouseReleased(MouseEvent mouseEvent) 	{}
	public void mouseClicked(MouseEvent e) 				{}

};
