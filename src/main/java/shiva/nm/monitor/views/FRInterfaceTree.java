/*
 * Keeps an AWT tree of frame relay interfaces in step with each polled data model and reports the
 * user's selections to an FRStatusPanel. onDataReady takes a vector of vectors, each holding an
 * IfEntry followed by its FRCircuitEntry objects. It reuses nodes whose names match, adds new
 * ones, removes ones no longer present and sets status icons. Selecting a node passes its
 * interface, plus the circuit if it is a circuit node, to the panel. The icons load in addNotify,
 * so they stay null until the component is added to a displayed container.
 */
package shiva.nm.monitor.views;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import joltz.TreeNode;
import joltz.TreeView;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.monitor.FRIcons;
import shiva.nm.primitives.ConStringTable;

public class FRInterfaceTree
	extends TreeView
	implements ActionListener, ItemListener {
	//Components of the Tree View
	Image imIFDOWN;
	Image imIFUP;
	Image imIFWARN;
	Image imCIRCUP;
	Image imCIRCDOWN;
	TreeNode ifTreeRoot;
	/**
	 * ifTreeRoot is still null when this initializer runs, so currentNode starts null and the
	 * first real selection always counts as a change.
	 */
	TreeNode currentNode = ifTreeRoot;
	FRStatusPanel statusListener;
	Vector dataModel; //* vector of vectors of IfEntry's and FRCircuitEntry's.
	boolean firstPoll = true;

	public FRInterfaceTree(FRStatusPanel listener) {
		super(false);
		this.statusListener = listener;
		this.addActionListener(this);
		this.addItemListener(this);
		createControls();
	}

	public void createControls() {
		this.setPreferredSize(150, -1);
		ifTreeRoot = new TreeNode("Frame Relay Interfaces", null);
		this.addNode(ifTreeRoot, null);
		this.expand(ifTreeRoot);
	}

	public void actionPerformed(ActionEvent e) {
		// 1001 is ActionEvent.ACTION_PERFORMED; a circuit node goes to selectionFire rather than
		// selectionChange.
		if ((e.getSource() == this) && (e.getID() == 1001)) {
			IfEntry ifEntry = null;
			FRCircuitEntry cEntry = null;
			Object o = null;
			o = currentNode.getTagalong();
			if (o instanceof IfEntry) {
				ifEntry = (IfEntry) o;
				statusListener.selectionChange(ifEntry, cEntry);
			} else if (o instanceof FRCircuitEntry) {
				cEntry = (FRCircuitEntry) o;
				// Circuit nodes are always added under their interface node, so the parent's
				// tagalong is that IfEntry.
				ifEntry = (IfEntry) currentNode.getParent().getTagalong();
				statusListener.selectionFire(ifEntry, cEntry);
			}
		}
	}

	public void itemStateChanged(ItemEvent e) {
		// Deselection events are ignored.
		if ((e.getSource() instanceof TreeView) && (e.getStateChange() == ItemEvent.SELECTED)) {
			IfEntry ifEntry = null;
			FRCircuitEntry cEntry = null;

			// Only report the selection when it actually changed, so the
			// same selection is not reported twice.

			if (currentNode != this.getSelectedNode()) {
				currentNode = this.getSelectedNode();
				Object o = currentNode.getTagalong();
				if (o instanceof IfEntry) {
					ifEntry = (IfEntry) currentNode.getTagalong();
				} else if (o instanceof FRCircuitEntry) {
					// The interface is taken from the parent node, the same way as in
					// actionPerformed.
					ifEntry = (IfEntry) currentNode.getParent().getTagalong();
					cEntry = (FRCircuitEntry) o;
				}
				statusListener.selectionChange(ifEntry, cEntry);
			}
		}
	}

	public void onDataReady(Vector newDataModel) {
		if (newDataModel == null)
			return;

		TreeNode ifNode = null;
		TreeNode cNode = null;
		this.dataModel = newDataModel;

		Hashtable cNodes = new Hashtable();
		Hashtable ifNodes = new Hashtable();

		Enumeration e = ifTreeRoot.children();

		//index the existing interface nodes by name
		while (e.hasMoreElements()) {
			TreeNode tn = (TreeNode) e.nextElement();
			ifNodes.put(tn.getName(), tn);
		}

		//Go through the first level, checking the interfaces
		for (Enumeration eDataModel = dataModel.elements();
			eDataModel.hasMoreElements();
			) {
			Vector ifVector = (Vector) eDataModel.nextElement();
			IfEntry ifEntry = null;
			Enumeration eIF = ifVector.elements();
			// Each inner vector must start with its IfEntry; every later element is read as a
			// circuit.
			ifEntry = (IfEntry) eIF.nextElement();
			boolean ifStatus =
				((ConStringTable) ((ClientObject) ifEntry).get("ifOperStatus"))
					.lookup()
					.equalsIgnoreCase("UP");
			String strIF = ((ClientObject) ifEntry).get("ifDescr").toString();

			//Retrofit a found IF
			ifNode = ((TreeNode) ifNodes.get(strIF));
			// A matching node is kept so its expansion and selection survive, and it is only
			// retagged with the fresh entry.
			if (ifNode != null) {
				//remove it from the away list
				ifNodes.remove(strIF);
				ifNode.setTagalong(ifEntry);
			} else
			//add it to the display
				{
				ifNode = new TreeNode(strIF, ifEntry);
				this.addNode(ifNode, ifTreeRoot);
				this.expand(ifNode);
			}

			//Now check the Circuits below the IF
			cNodes.clear();
			Enumeration e1 = ifNode.children();

			while (e1.hasMoreElements()) {
				TreeNode tn = (TreeNode) e1.nextElement();
				cNodes.put(tn.getName(), tn);
			}

			// An interface with no circuits keeps this true and gets the up icon.
			boolean allCircuitsOK = true;

			while (eIF.hasMoreElements()) {
				FRCircuitEntry circ = ((FRCircuitEntry) eIF.nextElement());
				String strCirc = circ.getFullName();

				cNode = ((TreeNode) cNodes.get(strCirc));
				if (cNode != null) {
					cNodes.remove(strCirc);
					cNode.setTagalong(circ);
				} else {
					cNode = new TreeNode(strCirc, circ);
					this.addNode(cNode, ifNode);
				}
				// Unlike the interface check above, this comparison is case-sensitive.
				boolean cStatus =
					((ConStringTable) ((ClientObject) circ).get("frCircuitState"))
						.lookup()
						.equals("Active");

				allCircuitsOK &= cStatus;

				cNode.setIcon((cStatus) ? imCIRCUP : imCIRCDOWN);
			}

			//Any circuits left in the hash are away, delete them.
			for (Enumeration e2 = cNodes.elements(); e2.hasMoreElements();) {
				ifNode.removeChild(((TreeNode) e2.nextElement()));
			}

			// A down interface always shows imIFDOWN; an up interface with circuits Active and
			// Inactive gives allCircuitsOK false and shows imIFWARN.
			ifNode.setIcon(
				(ifStatus) ? ((allCircuitsOK) ? imIFUP : imIFWARN) : imIFDOWN);
		}

		//Any interfaces and their children left in the hash are away, delete them.
		for (Enumeration e1 = ifNodes.elements(); e1.hasMoreElements();) {
			// Removing an interface node also drops the circuit nodes beneath it.
			ifTreeRoot.removeChild(((TreeNode) e1.nextElement()));
		}

		this.refresh();

		// The root is selected only after the first poll, so later polls keep the user's
		// selection.
		if (firstPoll) {
			firstPoll = false;
			this.selectNode(ifTreeRoot);
		}
	}

	/**
	 * Returning the preferred size keeps layouts from shrinking the tree below its 150-pixel
	 * preferred width.
	 */
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void addNotify() {
		//Add notify load the icons
		super.addNotify();
		// Icons are created only after super.addNotify, when the component has a peer.
		imIFDOWN = FRIcons.createIcon(this, FRIcons.strFRIF_DOWN2);
		imIFUP = FRIcons.createIcon(this, FRIcons.strFRIF_UP2);
		imIFWARN = FRIcons.createIcon(this, FRIcons.strFRIF_WARN2);
		imCIRCDOWN = FRIcons.createIcon(this, FRIcons.strFRCIRC_DOWN);
		imCIRCUP = FRIcons.createIcon(this, FRIcons.strFRCIRC_UP);
	}
}
