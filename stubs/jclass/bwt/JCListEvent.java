/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

/**
 * A user selection on a multi-column list: the row index and the row.
 */
public class JCListEvent extends JCItemEvent {

	int row;

	public JCListEvent(Object source, int row, Object item, int stateChange) {
		super(source, ITEM_STATE_CHANGED, item, stateChange);
		this.row = row;
	}

	public int getRow() {
		return row;
	}
}
