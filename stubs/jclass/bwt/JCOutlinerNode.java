/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import jclass.util.JCVector;

/**
 * A node of an outliner. Its label is a String or a JCVector of column cells; it may carry a style
 * (null for the outliner's default) and any user data.
 */
public class JCOutlinerNode {

	Object label;
	JCOutlinerNodeStyle style;
	Object userData;
	JCOutlinerFolderNode parent;
	/** Set on the root node by its outliner. */
	JCOutliner outliner;

	public JCOutlinerNode(Object label) {
		this.label = label;
	}

	public Object getLabel() {
		return label;
	}

	/** Sets the label: a String, or a JCVector with a cell per column. */
	public void setLabel(Object label) {
		this.label = label;
		changed();
	}

	public JCOutlinerNodeStyle getStyle() {
		return style;
	}

	public void setStyle(JCOutlinerNodeStyle style) {
		this.style = style;
		changed();
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object data) {
		userData = data;
	}

	/** The folder holding this node; null for the root. */
	public JCOutlinerFolderNode getParent() {
		return parent;
	}

	/** The children; null for an item or an empty folder. */
	public JCVector getChildren() {
		return null;
	}

	/** The depth below the root (0 for the root). */
	public int getLevel() {
		int n = 0;
		for (JCOutlinerNode p = parent; p != null; p = p.parent)
			n++;
		return n;
	}

	/** The cells of the label. */
	Object[] cells() {
		if (label instanceof JCVector) {
			JCVector v = (JCVector) label;
			Object[] a = new Object[v.size()];
			v.copyInto(a);
			return a;
		}
		return new Object[] { label == null ? "" : label };
	}

	JCOutliner findOutliner() {
		JCOutlinerNode n = this;
		while (n.parent != null)
			n = n.parent;
		return n.outliner;
	}

	/** Tells the outliner showing this node that the tree changed. */
	void changed() {
		JCOutliner o = findOutliner();
		if (o != null)
			o.treeChanged();
	}

	/** The label's text (cells joined with ", "). */
	public String toString() {
		return label == null ? "" : label.toString();
	}
}
