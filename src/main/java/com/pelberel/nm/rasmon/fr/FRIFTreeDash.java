/*
 * Shows a device's frame relay interfaces as a tree under one root node, with each interface
 * holding its circuits, and turns tree actions and selections into callbacks to the parent
 * container. It collects no data itself. A parent calls update with a DataSet and an
 * FROverviewData, and update records the device and rebuilds the tree in place. itemStateChanged
 * tracks the selected node in _currentNode, which actionPerformed and launch then read. Before
 * asking the listener to open a dashboard, they store the choice in the device's FRSelectionInfo.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.core.ActionCallbackListener;
import com.pelberel.nm.rasmon.core.FRSelectionInfo;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;

import java.awt.BorderLayout;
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
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;

public class FRIFTreeDash extends SimpleDashboard implements ActionListener, ItemListener{
	Image _imIfDown;
	Image _imIfUp;
	Image _imIfWarn;
	Image _imCircDown;
	Image _imCircUp;

	TreeView _tree;
	/**
	 * Parent of every interface node; its tagalong is null, so selecting it sends an unselect.
	 */
	TreeNode _ifTreeRoot;
	TreeNode _currentNode = _ifTreeRoot;
	boolean _firstPoll = true;
	public static final boolean DEBUG = false;

	/**
	 * Null when the parent is not an ActionCallbackListener; every launch and selection path
	 * checks it and then sends nothing.
	 */
	ActionCallbackListener _listener;
	/**
	 * Device from the most recent update; it stays null until the first update and is passed with
	 * select and launch callbacks.
	 */
	Device dev;

	public FRIFTreeDash(DashboardContainer parent){
		super(parent,StringTable.get("IDS_FrameRelayLines"));
		if (parent instanceof ActionCallbackListener)
    		_listener = (ActionCallbackListener)parent;
    	else
    		_listener = null;
		buildDashboard();
	}

	/**
	 * Creates the tree with a single expanded root labelled for all interfaces, puts the title
	 * panel above it and loads the icons that buildTree assigns on each poll.
	 */
	public void buildDisplay(){
		_tree = new TreeView(false);
		_tree.addActionListener(this);
		_tree.addItemListener(this);
		_tree.setPreferredSize(140,-1);
		_ifTreeRoot = new TreeNode(StringTable.get("IDS_AllInterfaces"),null);
		_tree.addNode(_ifTreeRoot, null);
		_tree.expand(_ifTreeRoot);

		buildTitlePanel();
		setLayout(new BorderLayout());
		add("North",getTitlePanel());
		add("Center",_tree);
		loadImages();
	}

	public void loadImages(){
		_imIfDown = DialogUtil.getImage("IDR_FrameRelayIf16_DOWN");
		_imIfUp = DialogUtil.getImage("IDR_FrameRelayIf16_UP");
		_imIfWarn = DialogUtil.getImage("IDR_FrameRelayIf16_WARN");
		_imCircUp = DialogUtil.getImage("IDR_FrameRelayCirc16_UP");
		_imCircDown = DialogUtil.getImage("IDR_FrameRelayCirc16_DOWN");
	}

	/**
	 * Collects nothing itself, because FROverviewDash pushes data in through update with its
	 * circuit-table DataSet, so these hooks are empty and the refresh interval reports 0.
	 */
	public void buildDataSets(){}
	public void startCollecting(Collector collector){}
	public void stopCollecting(Collector collector){}
	public void setRefreshInterval(Collector c, long refreshInterval){}
	public long getRefreshInterval(Collector c){return 0;}

	/**
	 * Expects obs to be a DataSet and arg an FROverviewData; the device is stored before buildTree
	 * so that later callbacks refer to this update's device.
	 */
	public void update(GenericObservable obs, Object arg){
		FROverviewData data = (FROverviewData)arg;
		DataSet ds = (DataSet)obs;
		updateDeviceConnectivity(ds);
		dev = ds.getDevice();
		buildTree(data);
	}

	/**
	 * Reconciles the existing tree with data instead of clearing it. Current nodes are indexed by
	 * name, and each name found in data is taken out of the index and reused with a fresh
	 * tagalong. Names not found get new nodes, and whatever is still left in the index at the end
	 * is removed from the tree.
	 */
	public void buildTree(FROverviewData data){
		//Cache the old tree in two hashtables by using the names as keys.
		Hashtable ifNodes = new Hashtable();
		Hashtable cNodes = new Hashtable();

		Enumeration e = _ifTreeRoot.children();
		while (e.hasMoreElements()){
			TreeNode tn = (TreeNode)e.nextElement();
			ifNodes.put(tn.getName(),tn);
		}
		Vector vIF = data.getInterfaces();
		IfEntry ifEntry = null;
		TreeNode ifNode = null;
		TreeNode cNode = null;
		FROverviewData.IfNode ifData = null;
		FROverviewData.CircuitNode circuit = null;
		boolean allCircuitsOK = true;
		for (int i=0; i<vIF.size(); i++){
			// Reset for each interface so that a down circuit on one interface does not mark the
			// next one.
			allCircuitsOK = true;
			ifData = (FROverviewData.IfNode)vIF.elementAt(i);
			ifEntry = ifData.getIfEntry();
			ifNode = (TreeNode)ifNodes.get(ifData.getName());
			if (ifNode != null){
				ifNodes.remove(ifData.getName());
				ifNode.setTagalong(ifEntry);
			} else {
				ifNode = new TreeNode(ifData.getName(),ifEntry);
				_tree.addNode(ifNode,_ifTreeRoot);
				_tree.expand(ifNode);
			}
			// Index this interface's current circuit children by name, the same way as at the
			// interface level.
			cNodes.clear();
			e = ifNode.children();
			while (e.hasMoreElements()){
				TreeNode tn = (TreeNode)e.nextElement();
				cNodes.put(tn.getName(),tn);
			}
			Vector vCirc = ifData.getCircuits();
			for (int c=0; c<vCirc.size(); c++){
				circuit = (FROverviewData.CircuitNode)vCirc.elementAt(c);
				// Cleared by any circuit that reports down, and once false it stays false for this
				// interface.
				allCircuitsOK&=circuit.getStatus();
				cNode = (TreeNode)cNodes.get(circuit.getName());
				if (cNode == null){
					cNode = new TreeNode(circuit.getName(),circuit.getStatsObject());
					_tree.addNode(cNode,ifNode);
					_tree.expand(ifNode);
				} else {
					cNodes.remove(circuit.getName());
					cNode.setTagalong(circuit.getStatsObject());
				}
				cNode.setIcon(circuit.getStatus()?_imCircUp:_imCircDown);
			}
			//Remove any circuit nodes that remain in the cache Hashtable.
			//They must have been removed.
			e = cNodes.elements();
			// Circuits still in the index were not in this poll's data, so they are dropped from
			// the tree.
			while (e.hasMoreElements()){
				ifNode.removeChild((TreeNode)e.nextElement());
			}

			//Finally set the status icon on the interface
			//using the status of the interface and circuits.
			if (ifData.getStatus() && allCircuitsOK){
				// Up needs both the interface and every circuit up, so an up interface with no
				// circuits also shows up. A down interface shows down whatever its circuits
				// report. For example, an up interface with circuit statuses true and false gets
				// allCircuitsOK false and the warning icon.
				ifNode.setIcon(_imIfUp);
			} else if (!ifData.getStatus()){
				ifNode.setIcon(_imIfDown);
			} else {
				ifNode.setIcon(_imIfWarn);
			}
		}
		//Remove any interface nodes that remain in the old nodes Hashtable.
		e = ifNodes.elements();
		// Interfaces missing from this poll's data are removed along with their circuit children.
		while (e.hasMoreElements()){
			_ifTreeRoot.removeChild((TreeNode)e.nextElement());
		}

		// Redraws once, after all the nodes and icons have changed.
		_tree.refresh();
	}

	/**
	 * A tree action launches only for circuit nodes; interface and root nodes are ignored here,
	 * although launch itself also handles interfaces.
	 */
	public void actionPerformed(ActionEvent e){
		Object src = e.getSource();
		if (src==_tree){
			Object o = _currentNode.getTagalong();
			if (o == null) return;
			if (o instanceof FRCircuitEntry){
				launch();
			}
		}
	}
	/**
	 * Opens a dashboard for _currentNode. An interface node's tagalong is its IfEntry. For a
	 * circuit, the IfEntry comes from the parent node, because buildTree always adds circuits
	 * under their interface node.
	 */
	public void launch(){
		IfEntry ifEntry=null;
		FRCircuitEntry cEntry=null;
		Object o = _currentNode.getTagalong();
		if (o==null) return;
		if (o instanceof IfEntry){
			ifEntry = (IfEntry)o;
			launchInterfaceDashboard(ifEntry);
		} else if (o instanceof FRCircuitEntry){
			cEntry = (FRCircuitEntry)o;
			ifEntry = (IfEntry)_currentNode.getParent().getTagalong();
			launchCircuitDashboard(ifEntry,cEntry);
		}
	}

	/**
	 * The selection goes into the device's FRSelectionInfo before the callback because the
	 * callback carries only the action and the device, so a receiver has to read the choice from
	 * that shared object.
	 */
	public void launchCircuitDashboard(IfEntry ifEntry, FRCircuitEntry cEntry){
		if (_listener==null) return;
		getSelectionInfo(dev).selectCirc(ifEntry,cEntry);
		_listener.callback(ActionCallbackListener.ACTION_NEW_CIRCUIT_DASHBOARD, dev, null);
	}
	/**
	 * Looks up the object the device holds under the key FRSelectionInfo, the same key
	 * FRInterfaceMDP reads when it builds its dashboards.
	 */
	public FRSelectionInfo getSelectionInfo(Device dev){
		return (FRSelectionInfo)dev.get("FRSelectionInfo");
	}
	public void launchInterfaceDashboard(IfEntry ifEntry){
		if (_listener==null) return;
		getSelectionInfo(dev).selectIf(ifEntry);
		_listener.callback(ActionCallbackListener.ACTION_NEW_INTERFACE_DASHBOARD, dev, null);
	}

	/**
	 * Acts only when a node other than _currentNode is selected, so reselecting the same node
	 * sends nothing. _currentNode is set before the listener check, so launch still sees it. An
	 * interface is reported by its node name and a circuit by a Vector of interface name then
	 * circuit name. Any other node, such as the root, is reported as an unselect.
	 */
	public void itemStateChanged(ItemEvent e){
		Object src = e.getSource();
		if (src instanceof TreeView){
			if (e.getStateChange()==ItemEvent.SELECTED){
				IfEntry ifEntry=null;
				FRCircuitEntry cEntry=null;
				if (_currentNode != _tree.getSelectedNode()){
					_currentNode = _tree.getSelectedNode();
					if (_listener==null) return;
					Object o = _currentNode.getTagalong();
					if (o instanceof IfEntry){
						ifEntry = (IfEntry)o;
						_listener.callback(ActionCallbackListener.ACTION_SELECT_INTERFACE, dev, _currentNode.getName());
					} else if (o instanceof FRCircuitEntry){
						ifEntry = (IfEntry)_currentNode.getParent().getTagalong();
						cEntry = (FRCircuitEntry)o;
						String ifName = _currentNode.getParent().getName();
						String cName = _currentNode.getName();
						Vector vIndex = new Vector();
						vIndex.addElement(ifName);
						vIndex.addElement(cName);
						_listener.callback(ActionCallbackListener.ACTION_SELECT_CIRCUIT, dev, vIndex);
					} else {
						_listener.callback(ActionCallbackListener.ACTION_UNSELECT, null, null);
					}
				}
			}
		}
	}
}
