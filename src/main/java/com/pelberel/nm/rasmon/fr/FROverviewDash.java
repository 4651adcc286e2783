package com.pelberel.nm.rasmon.fr;

import com.pelberel.controls.SplitterPanel;
import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.core.ActionCallbackListener;
import com.pelberel.nm.rasmon.core.StatusBar;
import com.pelberel.nm.rasmon.dashboard.Dashboard;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.FRCircuitTable;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConInt;

/**
This object only has ONE data set, because all of the data sets that we need
depend on the IfEntries of the circuits that are in the Circuit Table.
We collect the circuit table, extract the ifIndexes, register for the
interface table rows, and then start collecting that.
*/
public class FROverviewDash extends Dashboard implements DashboardContainer, GridBagShortcuts, ActionCallbackListener{

	DataSetEntry _deIfTable;
	DataSetEntry _deCircTable;

	DataSetEntry _deTime;
	DataSetEntry[] _deIfEntries;
	DataSetEntry _deDlcmi;
	Collector _collector;
	String _nameIF;
	String _nameCirc;
	String _nameTime;
	String _nameIfEntries;
	String _nameDlcmi;
	int _refreshInterval;
	boolean _waitingForIfTable;
	long _upTime;
	FRCircuitEntry[] _circEntries;
	IfEntry[] _ifEntries;
	FRIFTreeDash _tree;
	FRStatusReportDash _report;
	DateFormat _df;
	ActionCallbackListener _listener;

	private final boolean DEBUG = false;

	public FROverviewDash(DashboardContainer parent){
		super(parent);
		if (parent instanceof ActionCallbackListener)
			_listener = (ActionCallbackListener)parent;
		else
			_listener = null;
		buildDashboard();
	}

	public StatusBar getStatusBar(){
		return null;
	}

	public void buildDisplay(){
		_tree = new FRIFTreeDash(this);
		_report = new FRStatusReportDash(this);

		setLayout(new GridBagLayout());
		BorderPanel bp = new BorderPanel();
		SplitterPanel sp = new SplitterPanel(_tree,_report);
		bp.add("Center",sp);
		DialogUtil.constrain(this,bp,0,0,0,1,GridBagConstraints.BOTH,GridBagConstraints.WEST,1.0,1.0,5,5,5,5);

		_df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
		_df.setTimeZone(TimeZone.getDefault());
	}

	/**
	 * Only the circuit table set is created here. The interface entry set depends on the ifIndexes
	 * found in that table, so it is built in update.
	 */
	public void buildDataSets(){
		_nameCirc = "FrameRelayOverviewCircuitTable";
		_nameIfEntries = "FrameRelayOverviewInterfaceEntries";
		_refreshInterval = 10000;

		_deCircTable = new DataSetEntry("FRCircuitTable");
	}

	public void startCollecting(Collector collector){
		_collector = collector;
		Vector vData = new Vector();
		vData = new Vector();
		vData.addElement(_deCircTable);
		collector.registerDataSet(vData,_nameCirc);
		collector.addObserver(_nameCirc,this,_refreshInterval);
	}

	public void stopCollecting(Collector collector){
		collector.removeObserver(_nameCirc,this);
		collector.removeObserver(_nameIfEntries,this);
	}

	public void setRefreshInterval(Collector c, long refreshInterval){
		c.setRefreshInterval(_nameCirc,refreshInterval);
	}

	public long getRefreshInterval(Collector c){
		return c.getRefreshInterval(_nameCirc);
	}

	public void update(GenericObservable obs, Object arg){
		DataSet ds = (DataSet)obs;
		Hashtable dataSet = ds.getDataSet();
		updateDeviceConnectivity(ds);
		String name = ds.getID();
		// One failed entry throws away the whole batch and keeps the previous _ifEntries, which is
		// null after a re-registration.
		if (name.compareTo(_nameIfEntries)==0){
			//If any of the IfEntries have a status of false, then return.
			//It's time to try again.  Otherwise, replace our cached
			//table with the one we just received.
			int nIfEntries = _deIfEntries.length;
			for (int i=0; i<nIfEntries; i++){
				// Results are keyed by the DataSetEntry objects that were registered.
				if (!((IfEntry)dataSet.get(_deIfEntries[i])).getStatus()){
					super.update();
					return;
				}
			}
			_ifEntries = new IfEntry[nIfEntries];
			for (int i=0; i<nIfEntries; i++)
				_ifEntries[i] = (IfEntry)dataSet.get(_deIfEntries[i]);

			//DO NOT SEND THIS TO THE TREE.
			//AT LEAST ANOTHER FULL CIRCUIT TABLE UPDATE IS REQUIRED TO
			//BUILD THE TREE INITIALLY, THEN THESE STATIC DATA UPDATES
			//CAN OCCUR AS THEY ARE NEEDED.
			return;
		}
		if (name.compareTo(_nameCirc)==0){
			FRCircuitTable cTable = (FRCircuitTable)dataSet.get(_deCircTable);
			if (!cTable.getStatus()){
				super.update();
				return;
			}
			Hashtable cHash = new Hashtable();
			for (int i=0; i<cTable.size(); i++){
				FRCircuitEntry cEntry = (FRCircuitEntry)cTable.elementAt(i);
				Integer ifIndex = new Integer(((ConInt)cEntry.get("frCircuitIfIndex")).getValue());
				// The first circuit with ifIndex 0 ends the scan, so rows after it are not
				// grouped.
				if (ifIndex.intValue()==0) break;
				// Each interface index is grouped only once; findCircuits returns all circuits on
				// that index.
				if (!cHash.containsKey(ifIndex)){
					Vector vCircuits = cTable.findCircuits(ifIndex);
					cHash.put(ifIndex,vCircuits);
				}
			}
			//See if we have an up-to-date IfEntries table.
			//If we don't set up another data set.
			//To set up another data set, iterate through cHash and create
			//DataSetEntry objects for each if.
			Hashtable cHashTemp = (Hashtable)cHash.clone();
			int nIfEntries = 0;
			// The cached entries count as current only when their ifIndex set equals the circuit
			// table's set. Example: cached {1,2} against circuits {1,2,3} leaves 3 unmatched and
			// forces a refetch. Cached {1,2,4} against circuits {1,2} fails on 4.
			boolean ok = _ifEntries != null;
			if (ok){
				nIfEntries = _ifEntries.length;
				for (int i=0; i<nIfEntries; i++){
					Integer ifIndex = new Integer(((ConInt)_ifEntries[i].get("ifIndex")).getValue());
					if (cHashTemp.containsKey(ifIndex))
						cHashTemp.remove(ifIndex);
					else {
						//There is an interface that is in the IfTable that is not
						//in the CircuitTable.
						ok = false;
						break;
					}
				}
				ok &= cHashTemp.isEmpty();
			}
			if (!ok){
				_collector.removeObserver(_nameIfEntries,this);
				// Sized to the number of distinct interface indexes found.
				_deIfEntries = new DataSetEntry[cHash.size()];
				// Cleared so the tree is not built until entries matching the new set arrive.
				_ifEntries = null;
				Vector vData = new Vector();
				int i=0;
				Enumeration e = cHash.keys();
				while (e.hasMoreElements()){
					Integer index = (Integer)e.nextElement();
					_deIfEntries[i] = new DataSetEntry("IfTable",index);
					vData.addElement(_deIfEntries[i]);
					i++;
				}
				// When no circuits name an interface, no set is registered and the tree is not
				// updated.
				if (vData.size()>0){
					_collector.registerDataSet(vData,_nameIfEntries);
					_collector.addObserver(_nameIfEntries,this,_refreshInterval);
					_listener.callback(ACTION_STATUS_MESSAGE,null,ResUtil.get("IDS_GettingInterfaceEntries"));
				}
				super.update();
				return;
			}

			// Interfaces are added in _ifEntries order. Every index has a circuit vector because
			// the sets matched above.
			FROverviewData data = new FROverviewData();
			for (int i=0; i<nIfEntries; i++){
				FROverviewData.IfNode ifNode = data.addInterface(_ifEntries[i]);
				Vector vCircuits =
					(Vector)cHash.get(new Integer(ifNode.getIndex()));
				for (int c=0; c<vCircuits.size(); c++){
					ifNode.addCircuitNode((FRCircuitEntry)vCircuits.elementAt(c));
				}
			}

			// The tree and the report receive the same data object.
			_tree.update(ds, data);
			_report.update(ds, data);
			super.update();
			return;
		}
	}
	public void repack(){
		parent.repack();
	}
	public void registerDashboard(Dashboard d){
	}
	public Container getTopLevel(){
		return parent.getTopLevel();
	}
	public boolean showProgressBar(){
		return false;
	}
	public boolean callback(int callbackID, Device dev, Object arg){
		switch (callbackID){
			// Tree selection callbacks, 9 for an interface node and 10 for a circuit node, also
			// update the report before being passed up.
			case ACTION_SELECT_INTERFACE:
			case ACTION_SELECT_CIRCUIT:
				_report.nodeSelected(callbackID, arg);
				break;
		}
		if (_listener != null)
			return _listener.callback(callbackID, dev, arg);
		else
			return false;
	}

	public void properties(){
		// Opens the dashboard for whichever tree node is currently selected.
		_tree.launch();
	}

}
