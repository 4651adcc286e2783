/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.ScrollPane;

/**
 * A window that scrolls what is added to it. What callers add, and the layout they set, go to
 * the view inside the scrolling pane.
 */
public class JCScrolledWindow extends JCContainer {

	public static final int DISPLAY_AS_NEEDED = 0;
	public static final int DISPLAY_ALWAYS = 1;
	public static final int DISPLAY_NONE = 2;

	ScrollPane pane;
	Panel view;
	boolean ready;

	public JCScrolledWindow() {
		super();
		super.setLayout(new BorderLayout());
		view = new Panel();
		view.setLayout(new BorderLayout());
		makePane(ScrollPane.SCROLLBARS_AS_NEEDED);
		ready = true;
	}

	void makePane(int policy) {
		if (pane != null)
			super.remove(pane);
		pane = new ScrollPane(policy);
		pane.add(view);
		super.addImpl(pane, BorderLayout.CENTER, -1);
	}

	/** DISPLAY_AS_NEEDED (0), DISPLAY_ALWAYS (1) or DISPLAY_NONE (2). */
	public void setScrollbarDisplay(int display) {
		int policy = display == DISPLAY_ALWAYS ? ScrollPane.SCROLLBARS_ALWAYS
				: display == DISPLAY_NONE ? ScrollPane.SCROLLBARS_NEVER : ScrollPane.SCROLLBARS_AS_NEEDED;
		if (pane.getScrollbarDisplayPolicy() != policy) {
			makePane(policy);
			invalidate();
		}
	}

	/** The panel that holds what is scrolled. */
	public Panel getViewport() {
		return view;
	}

	public void setLayout(LayoutManager layout) {
		if (ready)
			view.setLayout(layout);
		else
			super.setLayout(layout);
	}

	protected void addImpl(Component comp, Object constraints, int index) {
		if (ready)
			view.add(comp, constraints, index);
		else
			super.addImpl(comp, constraints, index);
	}
}
