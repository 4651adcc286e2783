/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

/**
 * Told of an outliner's events: itemStateChanged (the item is the node) and the folder and
 * selection changes, each ...Begin before the change (which it may veto) and ...End after it.
 */
public interface JCOutlinerListener extends JCItemListener {

	public void outlinerFolderStateChangeBegin(JCOutlinerEvent e);

	public void outlinerFolderStateChangeEnd(JCOutlinerEvent e);

	public void outlinerNodeSelectBegin(JCOutlinerEvent e);

	public void outlinerNodeSelectEnd(JCOutlinerEvent e);
}
