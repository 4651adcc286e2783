package shiva.nm.dialogs.treeview;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 *   This is the deamon thread who manages the popup window containing the tip for an item,
 *   as per MouseEvents. Implements the functionality required by TreeViewCanvas.
 */
class PopupDeamonThread implements Runnable, MouseListener, MouseMotionListener {

	TreeViewCanvas treeViewCanvas;
	Thread         myThread;
	long           delay        = 800;       // idle time before the popup is shown (ms)
	long           showTime;                 // last time popup was shown (ms)
	long           showDuration = 5000;      // Show popup for 5 secs
	long           lastTime;                 // last time a mouse event occured (ms)
	PopupWindow    popup;                    // the popup window to show
	Point          mouseLocation;            // the last mouse coordinate to show popup at
	boolean        userIsAsleep = false;   // no popup until the next mouse event

	PopupDeamonThread (TreeViewCanvas treeViewCanvas) {
		this.treeViewCanvas = treeViewCanvas;
	}

	/**
	 * Returns false and starts nothing when no canvas was given. The delay is reset before the
	 * thread starts, so the first idle check measures from now.
	 */
	boolean start () {
		if (treeViewCanvas != null) {
			myThread = new Thread(this);
			resetDelay();
			myThread.start();

			// register with treeViewCanvas to listen to MouseEvents
			treeViewCanvas.addMouseListener(this);
			treeViewCanvas.addMouseMotionListener(this);
			return true;
		}
		return false;
	}

	void stop () {
		// de-register with treeViewCanvas to stop listening to
		// MouseEvents
		treeViewCanvas.removeMouseListener(this);
		treeViewCanvas.removeMouseMotionListener(this);

		if (myThread != null) {
			myThread.stop();
		}
		myThread = null;
	}

	void setDelay (long delay) {
		this.delay = delay;
	}
	long getDelay () {
		return delay;
	}
	long getShowDuration () {
		return showDuration;
	}

	void resetDelay () {
		userIsAsleep = false;
		lastTime     = System.currentTimeMillis();
	}
	void resetShowTime () {
		showTime     = System.currentTimeMillis();
	}

	/**
	 * Nothing is shown while the user is asleep, or when the canvas returns no tip info for the
	 * point.
	 */
	synchronized void showPopup () {
		if (! userIsAsleep) {
			PopupTipInfo info = treeViewCanvas.getPopupTipInfo(mouseLocation);

			if (info != null) {
				popup = new PopupWindow(info);
				popup.setVisible(true);   // resizes the Window too
				resetShowTime();
			}
		}
	}

	boolean isShowing () {
		return popup != null;
	}
	synchronized void hidePopup () {
		if (isShowing()) {
			popup.setVisible(false);
			popup.dispose();
		}
		popup = null;
	}

	/**
	 * This polls every 500 ms. With the defaults, a popup appears 800 to 1300 ms after the last
	 * mouse event and is hidden 5000 to 5500 ms after it was shown.
	 */
	public void run () {
		do {
			try {
				Thread.currentThread();
				Thread.sleep(500);  // wake period
			} catch (InterruptedException ie) {
				break;
			}
			if (! userIsAsleep) {
				if (isShowing()) {
					// Check if the popup should be auto-hidden based on the the
					// set present show duration
					if ( (System.currentTimeMillis() - showTime) > getShowDuration()) {
						hidePopup();
						// Staying asleep after an auto-hide keeps the idle pointer from bringing
						// the same popup straight back. The next mouse event calls resetDelay,
						// which wakes it.
						userIsAsleep = true;
					}
				}
				else {
					if ( (System.currentTimeMillis() - lastTime) > getDelay()) {
						showPopup();  // possible if the last event was 'Move'
					}
				}
			}
		} while (true);
		// This is reached only when the sleep is interrupted.
		hidePopup(); // self-cleanup
	}

	protected void finalize () throws Throwable {
		this.stop();
		super.finalize();
	}

	/**
	 * While a popup shows, mouseLocation stays at the point where it was shown, so moves are
	 * compared against that item. Once the pointer leaves the item the popup is hidden, and the
	 * next move records the new location.
	 */
	void updatePosition (Point point) {
		if (isShowing()) {
			// if its still over the same item, don't hide it
			if ( ! treeViewCanvas.isOnSameItem(mouseLocation, point)) {
				hidePopup();
			}
		}
		else {
			mouseLocation = point;
		}
	}

	// implementation of MouseListener
	public synchronized void mouseExited (MouseEvent event) {
		hidePopup();  // whenever mouse leaves component
		if (myThread != null) {
			myThread.suspend();
		}
	}
	public synchronized void mouseEntered (MouseEvent event) {
		if (myThread != null) {
			myThread.resume();
		}
		resetDelay();
		updatePosition(event.getPoint());
	}
	public synchronized void mouseClicked (MouseEvent event) {
		hidePopup();  // important
		resetDelay();
	}

	// implementation of MouseMotionListener
	public synchronized void mouseDragged (MouseEvent event) {
		hidePopup();
		resetDelay();
	}
	public synchronized void mouseMoved (MouseEvent event) {
		updatePosition(event.getPoint());
		resetDelay();
	}

	public synchronized void mousePressed (MouseEvent event) {
		hidePopup();  // important
		resetDelay();
	}
	public synchronized void mouseReleased (MouseEvent event) {
		resetDelay();
	}
}
