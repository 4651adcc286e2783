/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.AWTEvent;

/**
 * A change of the state of an item: a check box, a list row or an outliner node.
 * The state change is SELECTED (1) or DESELECTED (2).
 */
public class JCItemEvent extends AWTEvent {

	public static final int ITEM_STATE_CHANGED = 701;
	public static final int SELECTED = 1;
	public static final int DESELECTED = 2;

	Object item;
	int stateChange;

	public JCItemEvent(Object source, int id, Object item, int stateChange) {
		super(source, id);
		this.item = item;
		this.stateChange = stateChange;
	}

	public Object getItem() {
		return item;
	}

	public int getStateChange() {
		return stateChange;
	}
}
