/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import jclass.util.JCVector;

/**
 * An outliner node that holds other nodes. It is OPEN (its children shown) or CLOSED.
 */
public class JCOutlinerFolderNode extends JCOutlinerNode {

	public static final int CLOSED = 1;
	public static final int OPEN = 5;

	JCVector children;
	int state = OPEN;

	public JCOutlinerFolderNode(Object label) {
		super(label);
	}

	public JCOutlinerFolderNode(Object userData, String label) {
		super(label);
		setUserData(userData);
	}

	public void addNode(JCOutlinerNode node) {
		if (node == null)
			return;
		if (node.parent != null)
			node.parent.removeNode(node);
		if (children == null)
			children = new JCVector();
		children.addElement(node);
		node.parent = this;
		changed();
	}

	public void removeNode(JCOutlinerNode node) {
		if (children != null && children.removeElement(node)) {
			node.parent = null;
			if (children.size() == 0)
				children = null;
			changed();
		}
	}

	public void removeChildren() {
		if (children != null) {
			for (int i = 0; i < children.size(); i++)
				((JCOutlinerNode) children.elementAt(i)).parent = null;
			children = null;
			changed();
		}
	}

	public JCVector getChildren() {
		return children;
	}

	public int getState() {
		return state;
	}

	/** Opens (OPEN) or closes (CLOSED) the folder; tells no listener. */
	public void setState(int state) {
		this.state = state;
		changed();
	}
}
