/*
 * Wraps a data model and a chart component that is built lazily by a subclass, which supplies
 * setConstructor (run from the base constructor) and buildChart. Settings passed to set before the
 * chart exists are queued and replayed by setChartSettings. updateChart builds the chart if
 * needed, applies size, aspect and queued settings, then hands the chart either the full model or
 * a copy holding only the last SubsetCount columns. Data calls are forwarded only while the model
 * is a ChartDataModel.
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.Chart;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.Canvas3D;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

public abstract class ChartInterface {

	/////////////////////
	// STATIC CONSTANTS//
	/////////////////////

	public static final int VIEW2D = 0;
	public static final int VIEW2PT5D = 1;
	public static final int VIEW3D = 2;

	///////////////
	// INSTANCES //
	///////////////

	protected DataModel _data;
	protected DataModel _tempData;

	protected Canvas3D _chart;
	protected int _viewMode;
	private boolean _chartAspectPreservation;
	private Dimension _chartSize;
	/**
	 * Settings given to set before the chart exists, kept in call order.
	 */
	private Vector _settings;

	// a setting stored until the chart has been built
	class ChartSetting {

		String _name;
		Object _variable;

		public ChartSetting(String name, Object variable) {
			_name = name;
			_variable = variable;
		}

		/////////////////
		// ACCESSORS   //
		/////////////////

		public String getName() {
			return _name;
		}

		public Object getVariable() {
			return _variable;
		}
	}

	////////////////
	// CONSTRUCTOR//
	////////////////

	public ChartInterface() {
		this(VIEW2D);
	}

	public ChartInterface(int viewMode) {
		// Runs before _data, _viewMode and _settings are assigned, so an override must not rely on
		// them.
		this.setConstructor();
		_data = new ChartDataModel();
		_viewMode = viewMode;
		_settings = new Vector();
	}

	//////////////////////
	// BUILD THE CHART  //
	//////////////////////

	public abstract void setConstructor();

	public abstract void buildChart();

	///////////////////////////
	// CHART SETTINGS STUFF  //
	///////////////////////////

	public void setChartDefaults() {
		_chartSize = new Dimension(400,250);
		_chartAspectPreservation = false;
	}

	/**
	 * Needs _chartSize from setChartDefaults or setSize first, since the constructor leaves it
	 * null. The queue is not cleared, so each call re-applies every queued setting in order and a
	 * later entry for the same name wins.
	 */
	public void setChartSettings() {
		_chart.setAspectPreservation(_chartAspectPreservation);
		_chart.setSize(_chartSize.width, _chartSize.height);
		for (int i = 0; i < _settings.size(); i++) {
			
			ChartSetting s = (ChartSetting) _settings.elementAt(i);
			this.set(s.getName(), s.getVariable());
		}
	}

	//////////////////
	// DATA ACCESS  //
	//////////////////

	public void setDataRows(String[] rowLabels) {
		if (_data instanceof ChartDataModel)
			((ChartDataModel)_data).setDataRows(rowLabels);
	}

	public void appendDataColumn(Object[][] column, Object x) {
		if (_data instanceof ChartDataModel)
			((ChartDataModel)_data).appendDataColumn(column, x);
	}

	public void appendDataColumn(double[] column, Object x) {
		if (_data instanceof ChartDataModel)
			((ChartDataModel)_data).appendDataColumn(column, x);
	}
	
	////////////////////
	// CHART ACCESS   //
	////////////////////

	public void set(String name, Object variable) {
		// Before buildChart has run, the setting is only queued.
		if (_chart == null) {
			_settings.addElement(new ChartSetting(name, variable));
			return;
		}
		if (_chart instanceof SimpleChart) {
			((SimpleChart)_chart).setSetting(name, variable);
		}
		else {
			((Chart)_chart).setProperty(name, variable);	
		}
	}

	/**
	 * Reads from the built chart alone; settings still waiting in _settings are not searched.
	 */
	public Object get(String name, Object defaultValue) {
		if (_chart instanceof SimpleChart) {
			return ((SimpleChart)_chart).getSetting(name, defaultValue);
		}
		else {
			return ((Chart)_chart).getProperty(name, defaultValue);
		}
	}

	public Object get(String name) {
		return this.get(name, null);
	}

	public void setAspectPreservation(boolean aspectPreservation) {
		_chartAspectPreservation = aspectPreservation;
	}

	public Component getChart() {
		return _chart;
	}

	public void setSize(int wid, int ht) {
		_chartSize = new Dimension(wid, ht);
	}

	public void updateChart() {
		if (_chart == null) this.buildChart();
		this.setChartSettings();
		// Settings are applied first so a queued SubsetCount is already on the chart when
		// buildSubsetData reads it.
		DataModel tempData = this.buildSubsetData();

		if (_chart instanceof SimpleChart) {
			((SimpleChart)_chart).setData(tempData, true);
		}
		else if (_chart instanceof Chart){
			((Chart)_chart).setData(tempData, true);
		}
	}

	/**
	 * Without a SubsetCount the live model itself is returned. Otherwise a new non-incremental
	 * ChartDataModel gets the same row labels, the selected columns and the names; stored values
	 * are copied as they are.
	 */
	public DataModel buildSubsetData() {
		int nColumns = _data.getColumnCount();

		// check to see if a subset was specified
		Integer iSubset = (Integer)this.get("SubsetCount");
		if (iSubset == null)
			return _data;

		// keep only the last nEntries columns
		int nEntries = iSubset.intValue();
		// E.g. 10 columns with SubsetCount 4 start at column 6 and copy columns 6 to 9;
		// SubsetCount 20 starts at 0 and copies all.
		int startPoint = Math.max(nColumns - nEntries, 0);

		// create a new ChartDataModel and load the rows
		ChartDataModel tData = new ChartDataModel();
		int nRows = _data.getRowCount();
		String[] rowNames = new String[nRows];
		for (int r = 0; r < nRows; r++)
			rowNames[r] = _data.getRowLabel(r);
		tData.setDataRows(rowNames);

		// load the appropriate columns
		for (int c = startPoint; c < nColumns; c++) {
			Object x = _data.getColumnLabel(c);
			double[] d = new double[nRows];
			for (int r = 0; r < nRows; r++)
				d[r] = _data.getValue(r, c);
			// Each array has nRows entries, so the length check in appendDataColumn passes as long
			// as the row labels were distinct and addRow skipped none.
			tData.appendDataColumn(d, x);
		}
		tData.setRowVariableName(_data.getRowVariableName());
		tData.setColumnVariableName(_data.getColumnVariableName());
		tData.setName(_data.getName());
		return tData;
	}
}
