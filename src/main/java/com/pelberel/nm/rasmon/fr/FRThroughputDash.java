/*
 * Shows a frame relay circuit's configured rates and its measured send throughput, as a two-column
 * grid of labels and values beside a time chart that has two limit lines. buildDataSets builds a
 * data set key from the interface and circuit index. startCollecting registers that key with a
 * Collector and observes it at the refresh interval. On each poll, update(obs, arg) looks up the
 * circuit entry and passes it to update(entry, time). Throughput comes from the change in sent
 * octets between two polls, so _firstPoll, _totalOctetsSent and _lastPollTime carry the previous
 * poll's baseline from one call to the next.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.chart.ChartDataModel;
import com.pelberel.chart.ChartMechanic;
import com.pelberel.chart.ChartShortcuts;
import com.pelberel.chart.LimitChartDrawer;
import com.pelberel.chart.XYChart;
import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.core.FRSelectionInfo;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.dialogs.controls.GridPanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.utilities.Analysis;

//-------------------------------------------------------------------
//  FRThroughputDash
//
/**
 *   Displays throughput statistics for a frame relay circuit.
 *
 */
public class FRThroughputDash 
	extends SimpleDashboard 
	implements ChartShortcuts
{
	/**
	 * Value cells are given names such as "State" when built, so update can fill them by name
	 * rather than by position.
	 */
	GridPanel			_grid;
	DataSetEntry 		_deCirc;
	String				_name;
	int					_refreshInterval;
	ChartDataModel		_data;
	XYChart				_chart;
	LimitChartDrawer 	_limChart;
	DateFormat			_df;
	/**
	 * True until the first entry has been seen; that entry only sets the baseline and produces no
	 * chart point.
	 */
	boolean				_firstPoll;
	/**
	 * Sent-octet counter from the previous poll, subtracted from the next reading to get the bits
	 * sent in between.
	 */
	double				_totalOctetsSent;
	Date				_lastPollTime;
	/**
	 * Limit line at the committed rate; _limEIR is placed at committed plus excess rate, and both
	 * are given new values on every update.
	 */
	LimitChartDrawer.LimitData	_limCIR;
	LimitChartDrawer.LimitData	_limEIR;
	Vector				_vLimits;
	
	/**
	 * dialog's selection info
	 */
	FRSelectionInfo	_selInfo;
	
	//---------------------------------------------------------------
	//  FRThroughputDash (ctor)
	public FRThroughputDash( 
		DashboardContainer parent, 
		FRSelectionInfo		selInfo
	)
	{
		super( parent, StringTable.get( "IDS_CircuitThroughputAnalysis", "" ) );
		
		_selInfo = selInfo;
		
		buildDashboard();
		
		// Set after buildDashboard and before the first update, so the immediate update below
		// records a baseline instead of plotting a point.
		_firstPoll = true;
		
		FRCircuitEntry cEntry = selInfo.getSelectedCircuit();
		if( cEntry != null )
		{
			// Fills the grid with the circuit already selected, using the current time; update
			// needs _grid, _chart and the limit objects, which buildDisplay creates.
			update( cEntry, new Date());
		}
	}
	
	public void buildDisplay()
	{
		_grid = new GridPanel( 10, 2 );
		_grid.setBackground( Color.white );
		
		_grid.setCell( 0, 0, StringTable.get( "IDS_Name" ) );
		_grid.setCell( 0, 1, StringTable.get( "IDS_CurrentState" ) );
		_grid.setCell( 0, 2, StringTable.get( "IDS_CommittedBurstSizeBits" ) );
		_grid.setCell( 0, 3, StringTable.get( "IDS_ExcessBurstSizeBits" ) );
		_grid.setCell( 0, 4, StringTable.get( "IDS_CommittedInfoRateBitsSec" ) );
		_grid.setCell( 0, 5, StringTable.get( "IDS_ExcessInfoRateBitsSec" ) );
		// Row 6 is left empty to separate the configured values above from the measured throughput
		// below.
		_grid.setCell( 0, 6, "" );
		_grid.setCell( 0, 7, StringTable.get( "IDS_LatestThroughputBitsSec" ) );
		_grid.setCell( 0, 8, StringTable.get( "IDS_MeanThroughputBitsSec" ) );
		_grid.setCell( 0, 9, StringTable.get( "IDS_MedianThroughputBitsSec" ) );
		
		// Each value cell gets the name that update later uses; the name cell shows a waiting text
		// until the first entry arrives.
		_grid.setCell( 1, 0, ResUtil.get( "IDS_Waiting" ), "Name" );
		_grid.setCell( 1, 1, "", "State" );
		_grid.setCell( 1, 2, "", "CommittedBurstSize" );
		_grid.setCell( 1, 3, "", "ExcessBurstSize" );
		_grid.setCell( 1, 4, "", "CommittedInfoRate" );
		_grid.setCell( 1, 5, "", "ExcessInfoRate" );
		_grid.setCell( 1, 7, "", "LatestThroughput" );
		_grid.setCell( 1, 8, "", "MeanThroughput" );
		_grid.setCell( 1, 9, "", "MedianThroughput" );
		
		super.buildDisplay();
		
		getBorderPanel().setBackground( Color.white );
		
		String rows[] = 
		{ 
			"IDS_THROUGHPUT"
		};
		
		// The model has one data row, so each poll appends a single value as a new column, and
		// getRowData(0) returns every throughput value appended so far.
		_data = new ChartDataModel();
		_data.setDataRows( rows );
		
		ChartMechanic mechanic = new ChartMechanic();
		mechanic.set( "XAxisScale", 3 );
		mechanic.set( "ChartDrawer", 6 );
		mechanic.set( "Canvas", 1 );
		mechanic.set( "Legend", 0 );
		
		_chart = new XYChart( _data, mechanic );
		_chart.setBackground( Color.white );
		
		_chart.set( "TitleColor", Color.black );
		_chart.set( "XTitleColor", Color.black );
		_chart.set( "YTitleColor", Color.black );
		_chart.set( "LimitLabelColor", Color.black );
		_chart.set( "YAxisLow", 0.0 );
		_chart.set( "XAxisFont", new Font( "Helvetica", Font.PLAIN, 10 ) );
		_chart.set( "YAxisFont", new Font( "Helvetica", Font.PLAIN, 12 ) );
		_chart.set( "YAxisColor", Color.black );
		_chart.set( "XAxisColor", Color.black );
		
		_chart.set( "TitleText", ResUtil.get( "IDS_ThroughputAnalysis" ) );
		_chart.set( "XTitleText", ResUtil.get( "IDS_Time" ) );
		_chart.set( "YTitleText", ResUtil.get( "IDS_ThroughputBitsSec" ) );
		Font f = new Font( "TimesRoman", Font.ITALIC, 10 );
		_chart.set( "XTitleFont", f );
		_chart.set( "YTitleFont", f );
		
		_chart.setSize( 400, 400 );
		
		// The cast depends on the drawer chosen by the "ChartDrawer" setting above being a
		// LimitChartDrawer; choosing another drawer makes it throw ClassCastException.
		_limChart = (LimitChartDrawer)_chart.getDrawer();
		
 		layoutBorderPanel( _grid );
				
		Panel bp = getBorderPanel();
		
		// The grid panel sits on the left with no horizontal weight, and the chart on the right
		// takes all extra width.
		setLayout( new GridBagLayout() );
				
		BorderPanel bpChart = new BorderPanel();
		bpChart.setBackground( Color.white );
		bpChart.add( "Center", _chart );
		
		DialogUtil.constrain( this, bp, 
			0, 0,					// x, y 
			1, 1, 					// rowspan, colspan
			GridBagConstraints.VERTICAL,
			GridBagConstraints.CENTER,
			0.0, 1.0,				// weightx, weighty
			5, 5, 5, 0				// insets (t, l, b, r)
		);
		
		DialogUtil.constrain( this, bpChart, 
			1, 0,					// x, y 
			1, 1, 					// rowspan, colspan
			GridBagConstraints.BOTH,
			GridBagConstraints.CENTER,
			1.0, 1.0,				// weightx, weighty
			5, 5, 5, 5				// insets (t, l, b, r)
		);
		
		// Formats the poll time as the x-axis label of each appended column.
		_df = DateFormat.getTimeInstance( DateFormat.MEDIUM );
		
		// The starting values 0 and 100 are overwritten by update with the circuit's real rates.
		_limCIR = _limChart.createLimit( 
			ResUtil.get( "IDS_CIR" ),
			ResUtil.get( "IDS_CommittedInfoRate" ),
			0,
			Color.orange
		);
		
		_limEIR = _limChart.createLimit( 
			ResUtil.get( "IDS_EIR" ),
			ResUtil.get( "IDS_ExcessInfoRate" ),
			100, 
			Color.red
		);
		
		_vLimits = new Vector();
		_vLimits.addElement( _limCIR );
		_vLimits.addElement( _limEIR );
	}
	
	public void buildDataSets()
	{
		int cIndex = _selInfo.getCircIndex();
		int ifIndex = _selInfo.getIfIndex();
		
		//	Vector of values which qualify the frCircuitEntry
		Vector	vIndex = new Vector();
		
		// Interface index first, then circuit index; the entry is built from this ordered list.
		vIndex.addElement( new Integer( ifIndex ) );
		vIndex.addElement( new Integer( cIndex ) );
		
		_name = "FrameRelayThroughputAnalysis"; 
			
		// One name per interface and circuit pair, e.g. interface 3, circuit 17 gives
		// "FrameRelayThroughputAnalysis_3_17"; every Collector call in this class uses this name
		// as the key.
		_name += ( "_" + ifIndex + "_" + cIndex );
		
		// Ten seconds, in milliseconds.
		_refreshInterval = 10 * 1000;
		_deCirc = new DataSetEntry( "FRCircuitTable", vIndex );
	}
	
	public void startCollecting( Collector collector )
	{
		Vector vData = new Vector();
		vData.addElement( _deCirc );
	
		// The set is registered under _name before this dashboard observes it, so buildDataSets
		// must have run before this method.
		collector.registerDataSet( vData, _name );
		collector.addObserver( _name, this, _refreshInterval );
	}
	
	public void stopCollecting( Collector collector )
	{
		collector.removeObserver( _name, this );
	}
	
	public void setRefreshInterval( Collector c, long refreshInterval )
	{
		c.setRefreshInterval( _name, refreshInterval );			
	}

	public long getRefreshInterval( Collector c )
	{
		return c.getRefreshInterval( _name );
	}
	
	//---------------------------------------------------------------
	//  update
	public void update ( 
		GenericObservable 	obs,
		Object				arg
	)
	{
		DataSet ds = (DataSet)obs;
		// Connectivity is updated before the status check, so a device that is not polling still
		// has its connectivity shown.
		updateDeviceConnectivity( ds );
		
		// If device is not polling, return.
		// No point updating our display.
		if ( !ds.getStatus() )
		{
			return;
		}

		// The time is taken when the data is received, and it becomes the denominator of the next
		// throughput.
		Date thisPollTime = new Date();		
		
		Hashtable dataSet = ds.getDataSet();
		// Found with the same DataSetEntry key that was registered in startCollecting.
		FRCircuitEntry entry = (FRCircuitEntry)dataSet.get( _deCirc );
		
		update( entry, thisPollTime );
	}
	
	public void update(
		FRCircuitEntry entry,
		Date thisPollTime )
	{
		String name = entry.getFullName();
		String state = ResUtil.get( ((ConStringTable)entry.get( "frCircuitState" )).lookup() );
		double sent = ((ConLong)entry.get( "frCircuitSentOctets" )).getValue();
		
		double cir = ((ConInt)entry.get( "frCircuitThroughput" )).getValue();
		double cbs = ((ConInt)entry.get( "frCircuitCommittedBurst" )).getValue();
		double ebs = ((ConInt)entry.get( "frCircuitExcessBurst" )).getValue();
		
		// The excess rate is the committed rate scaled by Be/Bc; e.g. cir 64000, cbs 64000, ebs
		// 32000 gives eir 32000 and tir 96000. With cbs 0 the double division gives Infinity or
		// NaN, not an exception.
		double eir = ebs / cbs * cir;
		double tir = cir + eir;
		
		_limCIR.setValue( cir );
		// The upper line is drawn at the total rate CIR + EIR, not at EIR alone.
		_limEIR.setValue( tir );
		
		_limChart.setLimits( _vLimits );
		
		_grid.setCell( "Name", name );
		_grid.setCell( "State", state );
		
		_grid.setCell( "CommittedBurstSize",	String.valueOf( (int)cbs ) );
		_grid.setCell( "ExcessBurstSize",		String.valueOf( (int)ebs ) );
		_grid.setCell( "ExcessInfoRate",		String.valueOf( (int)eir ) );
		_grid.setCell( "CommittedInfoRate",		String.valueOf( (int)cir ) );
		
		// The first poll, or a counter lower than the last one (a wrap or a reset), only sets a
		// new baseline and plots nothing.
		if ( _firstPoll || sent < _totalOctetsSent )
		{
			_firstPoll = false;
		}
		else
		{
			// Octets become bits and the interval becomes seconds; e.g. 120000 octets over 10000
			// ms is 960000 bits / 10 s = 96000 bits/s.
			double bitsSentThisInterval = ( sent - _totalOctetsSent ) * 8.0;
			double interval = thisPollTime.getTime() - _lastPollTime.getTime();
			interval /= 1000;
			double throughput = bitsSentThisInterval / interval;
			
			double[] data = { throughput };
			
			_data.appendDataColumn( data, _df.format( thisPollTime ) );
			_chart.update();
			
			// Mean and median are taken over the whole history in row 0, not just the latest
			// value.
			data = _data.getRowData( 0 );
			
			_grid.setCell( "LatestThroughput", String.valueOf( (int)throughput ) );
			_grid.setCell( "MeanThroughput", String.valueOf( (int)Analysis.mean( data ) ) );
			_grid.setCell( "MedianThroughput", String.valueOf( (int)Analysis.median( data ) ) );
		}
		
		// The baseline moves forward on every call, including calls that plotted nothing.
		_lastPollTime = thisPollTime;
		_totalOctetsSent = sent;
		
		_grid.repaint();
		
		super.update();
	}
}
