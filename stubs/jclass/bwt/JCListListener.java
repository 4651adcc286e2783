/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

/**
 * Told of the selections on a multi-column list: itemStateChanged for each row whose state
 * changes, between listItemSelectBegin and listItemSelectEnd for each user selection.
 */
public interface JCListListener extends JCItemListener {

	public void listItemSelectBegin(JCListEvent e);

	public void listItemSelectEnd(JCListEvent e);
}
