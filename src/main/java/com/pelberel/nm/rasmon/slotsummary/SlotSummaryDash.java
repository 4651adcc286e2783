package com.pelberel.nm.rasmon.slotsummary;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.StringHelpers;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCOutliner;
import jclass.bwt.JCOutlinerEvent;
import jclass.bwt.JCOutlinerFolderNode;
import jclass.bwt.JCOutlinerListener;
import jclass.bwt.JCOutlinerNode;
import jclass.bwt.JCOutlinerNodeStyle;
import jclass.util.JCVector;

import shiva.nm.clientstats.SlotLineEntry;
import shiva.nm.clientstats.SlotLineTable;
import shiva.nm.core.SNMPEntry;
import shiva.nm.core.SNMPTable;
import shiva.nm.device.Device;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.LRASSlotLineAdminStates;
import shiva.nm.primitives.lras.LRASSlotLineOperStates;
import shiva.nm.primitives.lras.LRASSlotLineTypes;

/**
 * Dashboard that lists each slot as a folder with its lines as children, and is refreshed by a
 * Collector under the name "SlotSummary". Each slot's status is derived from the states of its
 * lines.
 */
public class SlotSummaryDash extends SimpleDashboard implements JCOutlinerListener {

	public static final int INT_UNAVAILABLE=-999;
	public static final long LONG_UNAVAILABLE=-999;
	public static final String STRING_UNAVAILABLE="n/a";

	Vector data;

	DataSetEntry dsInternalSlotTable;
	DataSetEntry dsSlotLineTable;
	Vector slots;
	Vector openedSlots;
	JCOutliner slotTree;
	JCOutlinerNode nWaiting;
	DashboardContainer parent;
	Device dev;
	boolean isWaiting;

	String name;
	int refreshInterval;

	int firstSlotIndex;

	int SLOT_TABLE=0;
	int SLOT_LINE_TABLE=1;
	int NUM_ENTRIES=2;

	/**
	 * One width per column, so these widths cover three columns from the column labels resource.
	 */
	static final int[] column_widths = {100,150,100};

	/**
	 * buildDashboard runs before slots is created, so nothing it calls may read slots.
	 */
	public SlotSummaryDash(DashboardContainer parent) {
		super(parent, "");
		this.parent=parent;
		buildDashboard();

		slots=new Vector();

	}

	//-- Builds the display of the Dashboard.
	public void buildDisplay() {
		// Stays true until the first update that brings a non-empty slot table.
		isWaiting=true;
		JCOutlinerFolderNode root = new JCOutlinerFolderNode(null, "Waiting...");

		JCOutlinerNodeStyle style=new JCOutlinerNodeStyle();
		style.setShortcut(false);
		style.setItemIcon(null);
		style.setFolderClosedIcon(null);
		style.setFolderOpenIcon(null);
		root.setStyle(style);

		slotTree = new JCOutliner(root);
		slotTree.setRootVisible(true);
		slotTree.setPreferredSize(500,400);
		
		String[] column_labels=StringHelpers.parseString(ResUtil.get("IDS_SlotSummary_ColumnLabels"),",");

		slotTree.setColumnButtons(column_labels);
		slotTree.setNumColumns(column_labels.length);
		slotTree.setColumnWidths(column_widths);
		slotTree.setColumnLabelSort(false);

		slotTree.setScrollbarDisplay(0);

		slotTree.getDefaultNodeStyle().setShortcut(true);

		slotTree.getOutliner().setBackground(Color.white);
		slotTree.setAllowMultipleSelections(true);
		// Item events go to the parent, which must implement JCOutlinerListener or this cast
		// fails. dispose removes the same listener.
		slotTree.addItemListener((JCOutlinerListener) parent);

		

		super.buildDisplay();
		normalLayout(slotTree);
		// The title panel is removed only after super.buildDisplay has added it.
		_bp.remove(_pTitle);
	}

	//-- Creates the DataSets needed, by this dashboard,
	//-- for collecting data.
	public void buildDataSets() {
		data=new Vector();
		name="SlotSummary";
		dsInternalSlotTable=new DataSetEntry("InternalSlotTable");
		data.addElement(dsInternalSlotTable);

		dsSlotLineTable=new DataSetEntry("SlotLineTable");
		data.addElement(dsSlotLineTable);

		// In milliseconds, so this is 30 seconds.
		refreshInterval=30*1000;
	}

	//-- Registers this objects DataSets with Collector and
	//-- adds this object as an observer to Collector
	public void startCollecting(Collector collector) {
		collector.registerDataSet(data,name);
		collector.addObserver(name,this,refreshInterval);
	}

	public void setRefreshInterval(Collector c,long refreshInterval) {
		c.setRefreshInterval(name,refreshInterval);
	}

	public long getRefreshInterval(Collector c) {
		return c.getRefreshInterval(name);
	}

	public void stopCollecting(Collector collector) {
		collector.removeObserver(name,this);
	}


	public Device getDevice() {
		return dev;
	}

	public int getFirstSlotIndex() {
		return firstSlotIndex;
	}

	protected void setFirstSlotIndex(int firstSlotIndex) {
		this.firstSlotIndex=firstSlotIndex;
	}

	//-- Handles any updates received for the DataSets
	public synchronized void update(GenericObservable o, Object arg) {
		DataSet ds=(DataSet) o;
		Hashtable hash=ds.getDataSet();
		dev=ds.getDevice();
		ds.getStatus();

    	SlotLineTable slotLineTable=(SlotLineTable) hash.get(dsSlotLineTable);
    	SNMPTable slotTable=(SNMPTable) hash.get(dsInternalSlotTable);

		//-- If this home table is null return, no data has been
		//-- collected yet.
		if(slotTable==null) { return; }

		//-- If there are no entries return, there is nothing to show
		if(slotTable.size()<1) { return; }

		if(isWaiting) {
			stopWaiting();
		}

		// The first data builds the tree. Later updates only relabel and restyle nodes that
		// already exist, so a slot that gets a position after that has no node.
		if(slots.size()==0) {
			updateSlotInfo(slotTable,slotLineTable);
			createTree();
		} else {
			updateSlotInfo(slotTable,slotLineTable);
			updateTree();
		}

		slotTree.repaint();

		// The refresh time reported to the base class comes from the slot table, not the line
		// table.
		long time=slotTable.getTime();
    	super.update(time);
	}

	public void updateSlotInfo(SNMPTable slotTable,SlotLineTable slotLineTable) {
		int slotIndex;
		String slotName=null;
		int slotNumLines=0;
		int lineIndex=0;
		boolean warning;
		boolean critical;
		LineInfo line;
		SlotInfo slot;
		
		ConStringTable slotStatus=null;
		ConStringTable slotType=null;

		LRASSlotLineOperStates slOperStatus=null;
		LRASSlotLineAdminStates slAdminStatus=null;
		LRASSlotLineTypes slType=null;

		//-- Make sure the slots vector can hold every slot in the table
		int tableSize=slotTable.size();
		// The vector only grows here and never shrinks when the table gets smaller.
		if( slots.size()<tableSize ) {
			slots.setSize(tableSize);
		}

		//-- Get the index of the first slot
		SNMPEntry firstEntry=(SNMPEntry) slotTable.elementAt(0);
		// The first entry's index is the base for vector positions. With a base of 1, slot 3 is
		// stored at position 2. The caller must have checked that the table is not empty.
		setFirstSlotIndex((int) ((ConLong) firstEntry.get("internalSlotIndex")).getValue());

		//-- Loop through all slots
		for(int i=0;i<tableSize;i++) {
			//-- Get the table entry
			SNMPEntry entry=(SNMPEntry) slotTable.elementAt(i);
			slotIndex=(int)((ConLong) entry.get("internalSlotIndex")).getValue();

			//-- Create index for the vector of slots
			slotIndex-=firstSlotIndex;

			//-- Get slot status value
			slotStatus=(ConStringTable) entry.get("internalSlotStatus");

			//-- Get slot name
			slotName=((ConString) entry.get("internalSlotName")).getValue();

			//-- If slot has no name then the slot is empty
			if(slotName.length()==0) {
				slotName=ResUtil.get("IDS_Empty");
				//-- Mark the empty slot's status (key 1)
				slotStatus.select(String.valueOf(1));
			}

			//-- Get slot number of lines
			slotNumLines=(int) ((ConLong) entry.get("internalSlotNumLines")).getValue();
			
			//--Get the slot type
			slotType = (ConStringTable)entry.get("internalSlotType");
			
			//-- Find existing SlotInfo object to modify
			slot=slotIndex<slots.size() ? (SlotInfo) slots.elementAt(slotIndex) : null;

			//-- If the slot exists, wipe out all its previous data
			//-- and fill it with the new data for re-use.  Otherwise
			//-- create a new SlotInfo object and fill it with the new data.
			if(slot!=null) {
				slot.setName(slotName);
				slot.setStatus(slotStatus);
				slot.setNumLines(slotNumLines);
				slot.setType(slotType);
				slot.clearLines();
			} else {
				// SlotInfo gets the zero-based position plus the base, so it can rebuild the real
				// slot number.
				slot=new SlotInfo(slotIndex,slotName,slotStatus,slotNumLines,slotType,firstSlotIndex);
			}

			//-- Check to see if there are warning status entries for
			//-- the lines in this slot, also check to see if there
			//-- are critical status entries.  Loop through all of
			//-- the slot lines and add each line to the list of lines
			//-- for this slot.
			SlotLineEntry lineEntry=null;
			warning=false;
			// Critical starts true and is cleared by any line that is up, unknown or dormant. Any
			// other state sets warning. A slot with no lines therefore stays critical unless its
			// status key is 1.
			critical=true;
			for(lineIndex=1;lineIndex<=slotNumLines;lineIndex++) {
			    lineEntry=null;

				if(slotLineTable!=null) {
		      		// The line table is searched by real slot number (position plus base) and by
		      		// one-based line number.
		      		lineEntry=slotLineTable.findEntry(slotIndex+firstSlotIndex,lineIndex);
				}

		      	if(lineEntry!=null) {
					slOperStatus=(LRASSlotLineOperStates) lineEntry.get("slOperStatus");
					slAdminStatus=(LRASSlotLineAdminStates) lineEntry.get("slAdminStatus");
					slType=(LRASSlotLineTypes) lineEntry.get("slType");
		      	} else {
		      		//-- If there is no lineEntry then take the first line of
		      		//-- the slot, but only if lineIndex>1
		      		if (lineEntry == null || ((ConInt) lineEntry.get("slSlot")).getValue() != (slotIndex+firstSlotIndex)) {
			      		// A missing line after the first reuses line 1's states. If line 1 is also
			      		// missing, the states from the previous line carry over.
			      		if(lineIndex>1) {
							SlotLineEntry tempEntry=null;

							if(slotLineTable!=null) {
					           	tempEntry=slotLineTable.findEntry(slotIndex+firstSlotIndex,1);
							}

			      			if(tempEntry!=null) {
								slOperStatus=(LRASSlotLineOperStates) tempEntry.get("slOperStatus");
								slAdminStatus=(LRASSlotLineAdminStates) tempEntry.get("slAdminStatus");
								slType=(LRASSlotLineTypes) tempEntry.get("slType");
			      			}
			      		} else {
							// A missing first line gets UNKNOWN states and no type, so its type
							// falls back to the slot type.
							slOperStatus=new LRASSlotLineOperStates();
							slOperStatus.setIndex(LRASSlotLineOperStates.UNKNOWN);
							slAdminStatus=new LRASSlotLineAdminStates();
							slAdminStatus.setIndex(LRASSlotLineAdminStates.UNKNOWN);
							slType=null;	

			      		}
		      		}
		      	}

				// The keys are parsed as integers, so a non-numeric key throws
				// NumberFormatException.
				if( Integer.parseInt(slOperStatus.getKey()) != LRASSlotLineOperStates.UP &&
					Integer.parseInt(slOperStatus.getKey()) != LRASSlotLineOperStates.UNKNOWN &&
					Integer.parseInt(slOperStatus.getKey()) != LRASSlotLineOperStates.DORMANT ) {

					warning=true;
				} else {
					critical=false;
				}

				//-- Create a new LineInfo object
				//-- to keep the relevent data.
				String type;
				if (slType != null) {
					type = slType.lookup();
				} else {
					type = slotType.lookup();
				}
				
				line=new LineInfo(slotIndex,lineIndex,slOperStatus,slAdminStatus,type,firstSlotIndex);

				slot.addLine(line);
			}

			//-- Set the "real" status for display in the slot row.
			//-- Status key 4 forces critical, key 1 (empty) never is.
			if( (critical||Integer.parseInt(slotStatus.getKey())==4)
				&& Integer.parseInt(slotStatus.getKey())!=1 ) {
				// Key 1 (empty) overrides both critical and key 4, so an empty slot never shows as
				// critical.
				slot.setRealStatus(SlotInfo.CRITICAL);
			} else if(warning) {
				slot.setRealStatus(SlotInfo.WARNING);
			} else {
				slot.setRealStatus(SlotInfo.OK);
			}

			//-- Check to make sure the vector is big enough, if not
			//-- increase its size.
			if( slotIndex>=slots.size() ) {
				slots.setSize(slotIndex+1);
			}
			slots.setElementAt(slot, slotIndex);
		}
	}

	public void createTree() {
		SlotInfo slot=null;
		JCOutlinerFolderNode slotNode;
		JCOutlinerNode node;
		LineInfo line=null;

		Vector lines;

		//-- Get the root node
		JCOutlinerFolderNode root=(JCOutlinerFolderNode) slotTree.getRootNode();

		//-- Remove the current set of slots and lines from the tree
		if(slots.size()>0) {
			// The tree is rebuilt from scratch. This also removes the "Waiting..." state shown
			// before any data.
			root.removeChildren();
		}

		//-- Loop through all slots and add them to the tree
		for(int i=0;i<slots.size();i++) {
			slot=(SlotInfo) slots.elementAt(i);
			if(slot==null) continue;

			//-- Get the SlotNode for this slot
			slotNode=(JCOutlinerFolderNode) createNode(slot);

			//-- Get the style information for this slot and apply
			//-- it to the SlotNode
			JCOutlinerNodeStyle nodeStyle=slot.getStyle();
			nodeStyle.setShortcut(true);
			slotNode.setStyle(nodeStyle);

			lines=((SlotInfo) slots.elementAt(i)).getLines();
			for(int j=0;j<lines.size();j++) {
				line=(LineInfo) lines.elementAt(j);
				//-- Get the style information for this line and apply
				//-- it to the SlotNode
				nodeStyle=line.getStyle();

				//-- Create a new outliner node for this SlotLineEntry line.
				node=createNode(line);
				node.setStyle(nodeStyle);

				//-- Add the SlotLineEntry node as a sub-node of the SlotNode
				slotNode.addNode(node);
			}

			root.addNode(slotNode);
		}

		//-- Need to change the root node's visibility from true to false
		//-- and call slotTree.folerChanged(root) so that the folders/nodes
		//-- show up
		slotTree.setRootVisible(false);
		slotTree.folderChanged(root);
	}

	//-- Create a tree node from the object passed in
	protected JCOutlinerNode createNode(NodeInfo node) {
		JCOutlinerNode newNode=null;
		JCOutlinerFolderNode newFolderNode=null;
		// The label's columns are joined with "|" and split back into one cell per column.
		String label=node.createLabel("|");
		JCVector nodeLabel=slotTree.getConverter().toVector(this,label,'|',true);

		if(node instanceof SlotInfo) {
			newNode=new JCOutlinerFolderNode(nodeLabel);
			newNode.setUserData(node);
			newFolderNode=(JCOutlinerFolderNode) newNode;
			//-- State 1: folder closed
			newFolderNode.setState(1);
			((SlotInfo) node).setOpened(false);
			return newNode;
		} else if(node instanceof LineInfo) {
			newNode=new JCOutlinerNode(nodeLabel);
			newNode.setUserData(node);
			return newNode;
		} else {
			return null;
		}
	}

	public void updateTree() {
		SlotInfo slot;
		JCOutlinerFolderNode node;
		JCVector children;
		JCOutlinerNode lineNode;
		LineInfo line;

		//-- Loop through all slots and check to see if the node has
		//-- been created.
		for(int i=0;i<slots.size();i++) {
			slot=(SlotInfo) slots.elementAt(i);
			if(slot==null) continue;

			//-- Get the matching tree node for the slot
			node=(JCOutlinerFolderNode) getTreeNode(slot);

			//-- If the node doesn't exist then skip it,
			//-- otherwise update it
			if(node!=null) {
				node.setUserData((NodeInfo) slot);
				node.setLabel(createLabel(slot));
			} else {
				continue;
			}

			//-- Get the style information for this slot and apply it to the
			//-- tree's matching node.
			JCOutlinerNodeStyle nodeStyle=slot.getStyle();
			node.setStyle(nodeStyle);

			//-- If a node is being displayed as opened then the children
			//-- will be visible.  If the node is being displayed as closed
			//-- then the children are not visible and don't need to be updated
			if(slot.isOpened()) {
				children=node.getChildren();
				for(int j=0;j<children.size() && j<slot.getLines().size();j++) {
					lineNode=(JCOutlinerNode) children.elementAt(j);
					line=(LineInfo) slot.getLines().elementAt(j);
					nodeStyle=line.getStyle();
					lineNode.setLabel(createLabel(line));
					lineNode.setStyle(nodeStyle);
					lineNode.setUserData((NodeInfo) line);
				}
			}
		}

		JCOutlinerFolderNode root=(JCOutlinerFolderNode) slotTree.getRootNode();
		slotTree.folderChanged(root);
	}

	public JCVector createLabel(NodeInfo node) {
		String label=node.createLabel("|");
		return slotTree.getConverter().toVector(this,label,'|',true);
	}

	public JCOutlinerNode getTreeNode(SlotInfo slot) {
		JCOutlinerNode root=slotTree.getRootNode();
		JCVector children=root.getChildren();
		JCOutlinerNode node;
		SlotInfo temp;
		// The fast path assumes a slot's child position equals its slot index. It is only tried
		// when that index is below the number of children.
		if(children!=null) {
			//-- First check if the tree contains this slot at the same index that
			//-- is was at the last update
			if(slot.getSlotIndex()<children.size()) {
				node=(JCOutlinerNode) children.elementAt(slot.getSlotIndex());
				temp=(SlotInfo) node.getUserData();
				if(temp.equals(slot)) {
					return node;
				}
			}

			//-- Loop through children of the root (i.e., slots) and check to see if
			//-- the node has been created for this slot.
			for(int i=0;i<children.size();i++) {
				node=(JCOutlinerNode) children.elementAt(i);
				temp=(SlotInfo) node.getUserData();
				if(temp.equals(slot)) {
					return node;
				}
			}

			return null;
		} else {
			return null;
		}
	}

	public void itemStateChanged(JCItemEvent e) {
	}

	public void outlinerFolderStateChangeBegin(JCOutlinerEvent ev) {
		JCOutlinerNode node=ev.getNode();
		SlotInfo slot;

		if(node instanceof JCOutlinerFolderNode) {
			// Folder nodes always carry a SlotInfo as user data, set in createNode.
			slot=(SlotInfo) node.getUserData();
			//-- State 5: folder fully open, state 1: folder closed
			if(ev.getNewState()==5) {
				// A folder is only marked opened when it has children to refresh.
				if(node.getChildren()!=null) {
					slot.setOpened(true);
				}
			} else if(ev.getNewState()==1) {
				slot.setOpened(false);
			}
		}
	}

	public void outlinerFolderStateChangeEnd(JCOutlinerEvent ev) {
	}

	public void outlinerNodeSelectBegin(JCOutlinerEvent ev) {
	}

	public void outlinerNodeSelectEnd(JCOutlinerEvent ev) {
	}

	public void stopWaiting() {
		isWaiting=false;
	}

	/**
	 * Returns the NodeInfo of each selected node, which can be a mix of SlotInfo and LineInfo.
	 */
	public Vector getSelectedNodes() {
		Vector selectedNodes=new Vector();
		NodeInfo nodeInfo;
		JCOutlinerNode[] nodes=slotTree.getSelectedNodes();
		for(int i=0;i<nodes.length;i++) {
			nodeInfo=(NodeInfo) nodes[i].getUserData();
			selectedNodes.addElement(nodeInfo);
		}
		return selectedNodes;
	}

	public void dispose() {
		super.dispose();
		data.removeAllElements();
		data=null;
		for(int i=0;i<slots.size();i++) {
			if(slots.elementAt(i)!=null) ((SlotInfo) slots.elementAt(i)).dispose();
		}
		slots.removeAllElements();
		slots=null;
		slotTree.removeItemListener((JCOutlinerListener) parent);
		slotTree=null;
		parent=null;
		name=null;
		nWaiting=null;
		dev=null;
	}
}
