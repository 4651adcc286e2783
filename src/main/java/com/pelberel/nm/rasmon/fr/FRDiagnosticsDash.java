/*
 * Shows a one-shot frame relay diagnostics report for either a whole interface (slot and line) or
 * one circuit on it. buildDataSets names a dataset and builds a single FRStat entry whose
 * parameters select that target. startCollecting registers the dataset with the collector and
 * subscribes this dashboard. When update receives a successful poll it writes a timestamped report
 * and then unsubscribes itself, so each report comes from one poll. The Refresh button
 * resubscribes through the collector that startCollecting remembered.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Button;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientstats.FRStat;
import shiva.nm.dialogs.utils.DialogUtil;

public class FRDiagnosticsDash extends SimpleDashboard implements ActionListener, GridBagShortcuts
	{
	String		_name;
	String		_slot, _line, _cIndex;
	Collector	_collector;
	int			_refreshInterval;
	Button		_bRefresh;
	TextArea	_text;
	/**
	 * The inverse of the constructor's isCircuit flag; when true, no DLCI parameter is sent and
	 * the dataset name gets no circuit suffix.
	 */
	boolean		_interfaceMode;
	DataSetEntry _deDiag;
	DateFormat	_df;
	private final static boolean DEBUG = false;

	/**
	 * Chooses between replacing the text with each report (true) or appending it below earlier
	 * ones (false); buildDisplay sets it to true.
	 */
	boolean		_autoClear;


	public FRDiagnosticsDash(DashboardContainer parent, int slot, int line, int cIndex, boolean isCircuit)
		{
		super(parent, "notitle");
		_slot = String.valueOf(slot);
		_line = String.valueOf(line);
		// Stays null in interface mode, which is harmless because buildDataSets reads it only when
		// _interfaceMode is false.
		_cIndex = (isCircuit  ? String.valueOf(cIndex) : null);
		_interfaceMode = !isCircuit;
		buildDashboard();
		}

	public void buildDisplay()
		{
		// date formatter
		_df = DateFormat.getTimeInstance(DateFormat.MEDIUM);

		_autoClear = true;

		// build display
		_text = new TextArea(25,60);
		_text.setEditable(false);
		_text.setFont(new Font("DialogInput", Font.PLAIN, 12));
		_bRefresh = new Button(ResUtil.get("IDS_Refresh"));
		_bRefresh.addActionListener(this);

		// build constraints
		setLayout(new GridBagLayout());
		DialogUtil.constrain(this, _text, 0, 0, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);
		DialogUtil.constrain(this, _bRefresh, 0, GridBagConstraints.RELATIVE, 0, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 5, 5, 0, 5);
		}

	public void buildDataSets()
		{
		// build the dataset names
		_name = new StringBuffer("FrameRelayDiagnostics_").append(_slot).append("_").append(_line).toString();
		if (!_interfaceMode)
			_name = new StringBuffer(_name).append("_").append(_cIndex).toString();
		_refreshInterval = 10000;

		_deDiag = new DataSetEntry("FRStat", null);
		_deDiag.addParameter("frSlot", _slot);
		_deDiag.addParameter("frLine", _line);
		_deDiag.addParameter("frCheckInterface", _interfaceMode);
		if (!_interfaceMode)
			_deDiag.addParameter("frDLCI", _cIndex);
		}

	public void startCollecting(Collector collector)
		{
		_collector = collector;

		// create the vectors
		Vector vData = new Vector();
		vData.addElement(_deDiag);

		// register the data
		collector.registerDataSet(vData, _name);
		collector.addObserver(_name, this, _refreshInterval);
		}

	public void stopCollecting(Collector collector)
		{
		collector.removeObserver(_name, this);
		}

	public void setRefreshInterval(Collector c, long refreshInterval)
		{
		c.setRefreshInterval(_name, refreshInterval);
		}

	public long getRefreshInterval(Collector c)
		{
		return c.getRefreshInterval(_name);
		}

	public void update(GenericObservable obs, Object arg)
		{
		DataSet ds = (DataSet) obs;
		updateDeviceConnectivity(ds);
		// Connectivity is updated before the status check, so a failed poll still reports the
		// device state but leaves the earlier report text in place.
		if (!ds.getStatus())
			return;
		Hashtable dataSet = ds.getDataSet();
		FRStat entry = (FRStat) dataSet.get(_deDiag);

		// build text
		Date pollDate = new Date();
		String strText = "---------------------------------------\n";
		strText = new StringBuffer(strText).append(ResUtil.get("IDS_DiagnosticsReport:", _df.format(pollDate))).append("\n\n").toString();
		strText = new StringBuffer(strText).append(entry.get("frOutput").toString()).toString();
		strText = new StringBuffer(strText).append("\n----------------------------------------\n").toString();

		// update text
		if (_autoClear)
			_text.setText(strText);
		else
			_text.append(strText);

		// automatically stop collecting stats
		stopCollecting(_collector);
		}

	public void actionPerformed(ActionEvent e)
		{
		Object obj = e.getSource();
		// Refresh re-registers the dataset and observer; the next successful update prints a fresh
		// report and unsubscribes again.
		if (obj==_bRefresh)
			startCollecting(_collector);
		}
	}
