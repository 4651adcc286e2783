/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

/**
 * A folder state change or a node selection on an outliner. A listener's ...Begin method may
 * veto the change with setAllowChange(false).
 */
public class JCOutlinerEvent extends JCItemEvent {

	JCOutlinerNode node;
	int newState;
	boolean allowChange = true;

	public JCOutlinerEvent(Object source, JCOutlinerNode node, int newState) {
		super(source, ITEM_STATE_CHANGED, node, SELECTED);
		this.node = node;
		this.newState = newState;
	}

	public JCOutlinerNode getNode() {
		return node;
	}

	/** The folder state asked for (JCOutlinerFolderNode.CLOSED or OPEN). */
	public int getNewState() {
		return newState;
	}

	public void setAllowChange(boolean allow) {
		allowChange = allow;
	}

	public boolean getAllowChange() {
		return allowChange;
	}
}
