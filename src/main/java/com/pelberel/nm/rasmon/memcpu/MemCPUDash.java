/*
 * Turns periodic device samples into a memory and CPU usage dashboard: a two-line percentage chart
 * above a panel showing the current readings and total memory. buildDataSets must fill m_dataSets
 * before startCollecting registers them with a Collector and subscribes this object, which makes
 * update receive each DataSet. On the first update that holds both entries, the whole
 * PerfSystemTable becomes a history that is plotted oldest first. Later updates append only the
 * newest sample, labelled with its time rounded to an interval bucket. Every complete update also
 * refreshes the readings, which turn red above MC_DANGER_PERCENT.
 */
package com.pelberel.nm.rasmon.memcpu;

import com.pelberel.chart.ChartDataModel;
import com.pelberel.chart.ChartMechanic;
import com.pelberel.chart.ChartShortcuts;
import com.pelberel.chart.ChartStyleScheme;
import com.pelberel.chart.XYChart;
import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.core.GenericObserver;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;

import gjt.ThreeDBorder;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import shiva.nm.clientstats.MemoryEntry;
import shiva.nm.clientstats.PerfSystemEntry;
import shiva.nm.clientstats.PerfSystemTable;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;

public class MemCPUDash extends SimpleDashboard implements GenericObserver, ChartShortcuts, MemCPURes
{
	/**
	 * Keys for the two data sets requested together; update looks each one up in the returned
	 * Hashtable and proceeds only when both are present.
	 */
	DataSetEntry m_MemoryEntry_DS;
	DataSetEntry m_PerfSystem_DS;
	String       m_dataSetsName;

	Vector       m_dataSets;

	/**
	 * Passed as both the chart subset and the forced X-axis size; 96 samples at the 900000 ms
	 * interval cover 24 hours.
	 */
	int				m_numBuckets;
	ChartDataModel	m_data;
	XYChart			m_chart;
	
	/**
	 * Latest percentages from ProcessPerfSystemTable; they keep their earlier values (0 at first)
	 * when a table is empty or total memory is 0.
	 */
	long			m_memUsedPercentage;
	long			m_cpuUsedPercentage;

	/**
	 * Interval in milliseconds (15 minutes), used as the observer interval and as the bucket width
	 * in time arithmetic against System.currentTimeMillis.
	 */
	int m_queryDeviceInterval = 900000;
	/**
	 * Stays 1 until the first update with a true status and both entries, then becomes 0; it
	 * selects the history pass in ProcessPerfSystemTable and UpdateGraph.
	 */
	int m_firstUpdate = 1;
	/**
	 * Time of that first complete update; GetCurrentTimeBucket counts buckets from it.
	 */
	long m_startTime;

	/**
	 * MemCPUEntry samples built on the first update, newest first, because PerfSystemTable element
	 * 0 is treated as the latest.
	 */
	Vector				m_sampleHistory;
	
	Label				m_IP_MEM_current;
	Label				m_IP_CPU_current;
	Label				m_IP_Total_Memory;
	
	public MemCPUDash(DashboardContainer parent)
	{
		super(parent, "");
		buildDashboard();
	}

	public void buildDisplay()
	{
		super.buildDisplay();
		// Chart goes at Center and the info panel at South of this BorderLayout.
		setLayout(new BorderLayout());
		BuildChartDisplay();
		BuildInfoDisplay();
	}
	
	public void BuildChartDisplay()
	{
		super.buildDisplay();
        
        m_numBuckets = 96;
		m_data = new ChartDataModel();

		// Row order fixes the style indices below, so row 0 is memory and row 1 is CPU;
		// AddDataToGraph keys its values by these same strings.
		String[] rows =
		{
			MC_MEMORY_USAGE,
			MC_CPU_USAGE,
		};
		m_data.setDataRows(rows);

		ChartMechanic mechanic = new ChartMechanic();
		mechanic.set( "XAxisScale", 1 );
		mechanic.set( "YAxisScale", 2 );

		mechanic.set( "ChartDrawer", 1 );
		mechanic.set( "Legend", 0 );

		m_chart = new XYChart(m_data, mechanic);
		m_chart.set("Subset", m_numBuckets);

		m_chart.set("XAxisForce", m_numBuckets);
		m_chart.set("XAxisSkipSize", 15);
		m_chart.set("XAxisDirection", 1);

        // Both rows are percentages, so the Y axis is fixed at 0 to 100.
        m_chart.set("YAxisLow", 0d);
        m_chart.set("YAxisHigh", 100d);
		ChartStyleScheme chartStyleScheme = m_chart.getStyleScheme();
        chartStyleScheme.setChartRowColor(0, MC_MEMORY_COLOR);
        chartStyleScheme.setChartRowThickness(0, MC_LINE_THICKNESS);
        chartStyleScheme.setChartRowColor(1, MC_CPU_COLOR);
        chartStyleScheme.setChartRowThickness(1, MC_LINE_THICKNESS);
		
		m_chart.set("TitleText",  "");
		m_chart.set("XTitleText",  MC_X_AXIS_LABEL);
		m_chart.set("XTitleFont", new Font("Helvetica", Font.BOLD | Font.ITALIC, 14));
		m_chart.set("YTitleText",  MC_Y_AXIS_LABEL);
		m_chart.set("YTitleFont", new Font("Helvetica", Font.BOLD | Font.ITALIC, 14));

		m_chart.setBackground(Color.white);
		m_chart.setSize(600, 350);
		
		// Created here, so this method must run before update fills the history.
		m_sampleHistory = new Vector();
		
        setLayout(new BorderLayout());

		// The chart is wrapped in an inset 3D border, and the border is what gets added to the
		// layout.
		ThreeDBorder chartWithBorder = new ThreeDBorder(m_chart, 1);
		chartWithBorder.inset();
		this.add("Center", chartWithBorder);
		
		m_chart.update();
	}

	/**
	 * One GridBagLayout panel holds both sides: the left side fills column 0 and the right side
	 * fills columns 1 to 3.
	 */
	public void BuildInfoDisplay()
	{
        GridBagLayout layout = new GridBagLayout();
        Panel infoPanel = new Panel();
 		infoPanel.setLayout(layout);

   		BuildInfoLeftSide(infoPanel);
   		BuildInfoRightSide(infoPanel);

 		this.add("South", infoPanel);
	}

	public void BuildInfoLeftSide(Panel infoPanel)
	{
    	GridBagConstraints gbc = new GridBagConstraints();
    	gbc.gridwidth = 1;
    	gbc.gridheight = 1;
    	gbc.weightx = 0.0;
    	gbc.weighty = 0.0;
    	gbc.fill = GridBagConstraints.NONE;
    	// 20-pixel side margins separate the total-memory column from the usage rows.
    	gbc.insets = new Insets(0,20,0,20);

		Label totalMemoryLabel = new Label(MC_TOTAL_MEMORY, Label.LEFT);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
		infoPanel.add(totalMemoryLabel, gbc); // Total Memory

		// The placeholder is padded with spaces, which widens the label's initial preferred size;
		// UpdateTotalMemory replaces the text on each complete update.
		m_IP_Total_Memory = new Label("                     -", Label.LEFT);
   		m_IP_Total_Memory.setFont(new Font("Dialog", Font.BOLD, 12));
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 1;
		infoPanel.add(m_IP_Total_Memory, gbc);

	}

	public void BuildInfoRightSide(Panel infoPanel)
	{
    	GridBagConstraints gbc = new GridBagConstraints();
    	gbc.gridwidth = 1;
    	gbc.gridheight = 1;
    	gbc.weightx = 0.0;
    	gbc.weighty = 0.0;
    	// The constraints object is shared, so settings left by BuildMemoryUsage, such as anchor
    	// EAST, carry over to the CPU swatch, which sets only its grid position and insets.
    	gbc.fill = GridBagConstraints.NONE;

   		BuildMemoryUsage(infoPanel, gbc);
   		BuildCPUUsage(infoPanel, gbc);
	}

	public void BuildMemoryUsage(Panel infoPanel, GridBagConstraints gbc)
	{
		// Canvas to represent memory line color
        Canvas mycanvas = new Canvas();
    	// A 12 by 12 swatch in the memory row's chart color sits in column 1, row 0.
    	mycanvas.setBounds(0,0,12,12);
    	mycanvas.setBackground(MC_MEMORY_COLOR);
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.insets = new Insets(0,4,0,4);
    	infoPanel.add(mycanvas, gbc);
        // Insets go back to zero so the caption and value cells get no padding.
        gbc.insets = new Insets(0,0,0,0);

		Label memoryUsageLabel = new Label(MC_MEMORY_USAGE, Label.LEFT);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 2;
        gbc.gridy = 0;
		infoPanel.add(memoryUsageLabel, gbc);

		// Right-aligned at EAST in column 3 so the value lines up with the CPU value in row 1.
		m_IP_MEM_current = new Label("        -", Label.RIGHT);
   		m_IP_MEM_current.setFont(new Font("Dialog", Font.BOLD, 12));
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 3;
        gbc.gridy = 0;
		infoPanel.add(m_IP_MEM_current, gbc);
	}

	public void BuildCPUUsage(Panel infoPanel, GridBagConstraints gbc)
	{
		// Canvas to represent cpu line color
    	Canvas mycanvas = new Canvas();
    	mycanvas.setBounds(0,0,12,12);
    	mycanvas.setBackground(MC_CPU_COLOR);
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.insets = new Insets(0,4,0,4);
    	infoPanel.add(mycanvas, gbc);
        gbc.insets = new Insets(0,0,0,0);

		Label CPUUsageLabel = new Label(MC_CPU_USAGE, Label.LEFT);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 2;
        gbc.gridy = 1;
		infoPanel.add(CPUUsageLabel, gbc);

		m_IP_CPU_current = new Label("        -", Label.RIGHT);
   		m_IP_CPU_current.setFont(new Font("Dialog", Font.BOLD, 12));
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 3;
        gbc.gridy = 1;
		infoPanel.add(m_IP_CPU_current, gbc);
	}

	/**
	 * Must run before startCollecting, which registers m_dataSets under m_dataSetsName.
	 */
	public void buildDataSets()
	{
		m_dataSets = new Vector();
		m_MemoryEntry_DS = new DataSetEntry("MemoryEntry");
		m_dataSets.addElement((Object)m_MemoryEntry_DS);
		m_PerfSystem_DS = new DataSetEntry("PerfSystemTable");
		m_dataSets.addElement((Object)m_PerfSystem_DS);
		m_dataSetsName = "MemCPU_DS";
	}

	public void startCollecting(Collector collector)
	{
		collector.registerDataSet(m_dataSets, m_dataSetsName);
		// Subscribes this object so update is called with the data set, asking for
		// m_queryDeviceInterval between queries.
		collector.addObserver(m_dataSetsName, this, m_queryDeviceInterval);
	}

	public void stopCollecting(Collector collector)
	{
		collector.removeObserver(m_dataSetsName, this);
	}

	public void update(GenericObservable o, Object arg)
	{
		// The observable is cast straight to DataSet, so a null observable reaches the null check
		// below.
		DataSet ds = (DataSet)o;

		if (ds != null && ds.getStatus())
		{
			Hashtable hash = ds.getDataSet();
			if (hash != null)
			{
				if (hash.get((Object)m_MemoryEntry_DS) != null)
				{
					if (hash.get((Object)m_PerfSystem_DS) != null)
					{
						// One timestamp serves the history, the bucket and super.update so they
						// all agree.
						long lUpdateTime = System.currentTimeMillis();
						if (m_firstUpdate == 1)
							m_startTime = lUpdateTime; // reference point for the time buckets

						long lMemTotal;

						MemoryEntry memoryEntry = (MemoryEntry)hash.get((Object)m_MemoryEntry_DS);
						lMemTotal = ProcessMemoryEntry(memoryEntry);

						PerfSystemTable perfSystemTable = (PerfSystemTable)hash.get((Object)m_PerfSystem_DS);
						ProcessPerfSystemTable(perfSystemTable, lMemTotal, m_firstUpdate, lUpdateTime);

						// Only later updates plot at this bucket time; on the first pass
						// UpdateGraph plots the history instead.
						long lBucketTime = GetCurrentTimeBucket(lUpdateTime);

						Date bucketDate = new Date(lBucketTime);

						// now update the graph
						UpdateGraph(m_memUsedPercentage, m_cpuUsedPercentage, bucketDate, m_firstUpdate, m_sampleHistory);

						UpdateMemoryUsage(m_memUsedPercentage);
						
						UpdateCPUUsage(m_cpuUsedPercentage);
						
						UpdateTotalMemory(lMemTotal);
						
						// Cleared only after a complete update, so an update missing either entry
						// leaves the history pass pending.
						m_firstUpdate = 0; // 0 means false

						super.update(lUpdateTime);
					}
				}
			}
		}
		// Runs for every update, including those with a false status or missing entries.
		super.updateDeviceConnectivity(ds);
	}

	public long ProcessMemoryEntry(MemoryEntry memoryEntry)
	{
		// Returns 0 when the entry is null, which makes ProcessPerfSystemTable do nothing.
		long lMemTotal = 0;

		if (memoryEntry != null)
		{
			// get the total memory from the memory entry
			lMemTotal = ((ConLong)memoryEntry.get("memoryTotal")).getValue();
		}
		return lMemTotal;
	}

	public void ProcessPerfSystemTable(PerfSystemTable perfSystemTable, long lMemTotal, int nFirstUpdate, long lUpdateTime)
	{
		// An empty table or zero total memory leaves the stored percentages unchanged and, on the
		// first update, the history empty.
		if (perfSystemTable != null && perfSystemTable.size() > 0 && lMemTotal > 0)
		{

			long lMemUsedPercentage;
			long lCPUUsedPercentage;
			PerfSystemEntry perfSystemEntry;

			if (nFirstUpdate == 1)	// we have all the history samples at the initial pass
			{
				for (int i = 0; i < perfSystemTable.size(); i ++)
				{
					perfSystemEntry = (PerfSystemEntry)(Object)perfSystemTable.elementAt(i);

					lMemUsedPercentage = ExtractMemUsed(lMemTotal, perfSystemEntry);
					lCPUUsedPercentage = ExtractCpuUsed(perfSystemEntry);
					
					// Element i is taken as i intervals older than element 0; for example, i = 2
					// lands 1800000 ms before this update.
					long lBucketTime = lUpdateTime - (i * m_queryDeviceInterval);

					Date bucketDate = new Date(lBucketTime);

					AddToHistorySamplesWithSystemInfo(lMemUsedPercentage, lCPUUsedPercentage, bucketDate);
				}
			}

			// get the first element of the perfSystemTable vector as the latest sample we want to display
			perfSystemEntry = (PerfSystemEntry)(Object)perfSystemTable.elementAt(0);

			// On the first pass element 0 is also in the history, where it becomes the last point
			// plotted.
			m_memUsedPercentage = ExtractMemUsed(lMemTotal, perfSystemEntry);
			m_cpuUsedPercentage = ExtractCpuUsed(perfSystemEntry);

		}
	}

	public long ExtractMemUsed(long lMemTotal, PerfSystemEntry perfSystemEntry)
	{
		long lMemUsedPercent = 0;

		int iMemFree = ((ConInt)perfSystemEntry.get("perfSystemValleyMemFree")).getValue();
		if (lMemTotal > 0)
		{
			// Percentage of memory not free, truncated toward zero: total 1000 and free 250 give
			// (1000 - 250) / 1000 * 100 = 75.
			lMemUsedPercent = (long)(((double)lMemTotal - iMemFree) / (double)lMemTotal * 100); 
		}
		
		return lMemUsedPercent;
	}

	public long ExtractCpuUsed(PerfSystemEntry perfSystemEntry)
	{
		long lCpuUsedPercent = 0;

		// Idle 15 gives (60 - 15) / 60 * 100 = 75; the cast truncates, so idle 20 gives 66.
		int iCPUIdle = ((ConInt)perfSystemEntry.get("perfSystemValleyCpuIdle")).getValue();

		// idle value is measured against a base of 60
		lCpuUsedPercent = (long)(((60.0 - iCPUIdle) / 60.0) * 100);
		
		return lCpuUsedPercent;
	}

	public void UpdateGraph(long lMemUsedPercentage, long lCpuUsedPercentage, Date currentTime, int nFirstUpdate, Vector sampleHistory)
	{
		// On the first update the passed values are ignored and the history is walked from its
		// end, oldest sample first; an empty history plots nothing.
		if (nFirstUpdate == 1)
		{
			MemCPUEntry memCPUEntry = new MemCPUEntry();

			long lMemUsedPercentageHistory;
			long lCpuUsedPercentageHistory;
			Date historyTime;
			for (int i = 0; i < sampleHistory.size(); i++)
			{
				memCPUEntry = (MemCPUEntry)sampleHistory.elementAt((sampleHistory.size() - 1) - i);

				lMemUsedPercentageHistory = memCPUEntry.GetMemUsedPercentage();
				lCpuUsedPercentageHistory = memCPUEntry.GetCpuUsedPercentage();
				historyTime = memCPUEntry.GetTimeStamp();

				AddDataToGraph(lMemUsedPercentageHistory, lCpuUsedPercentageHistory, historyTime);
			}
			return;
		}

		AddDataToGraph(lMemUsedPercentage, lCpuUsedPercentage, currentTime);
	}

	public void AddDataToGraph(long lMemUsedPercentage, long lCpuUsedPercentage, Date currentTime)
	{
		Long lmemUsed = new Long(lMemUsedPercentage);
		Long lcpuUsed = new Long(lCpuUsedPercentage);

		Object[][] column=
		{
			{MC_MEMORY_USAGE, new Double(lmemUsed.doubleValue())},
			{MC_CPU_USAGE, new Double(lcpuUsed.doubleValue())},
		};

		String sTime;
		if (currentTime != null)
		{
			// Labels use the short time format in the default time zone, so the X axis shows clock
			// times.
			DateFormat myDF = DateFormat.getTimeInstance(DateFormat.SHORT);
			myDF.setTimeZone(TimeZone.getDefault());
			sTime = myDF.format(currentTime);
		} else
		{
			sTime = "*";  // display on the X-Axis as a distinct label
		}

		// Each call adds one X position labelled with sTime.
		m_data.appendDataColumn(column, sTime);

		m_chart.update();
	}

	public void UpdateMemoryUsage(long lMemUsedPercentage)
	{
		m_IP_MEM_current.setText(new StringBuffer().append(lMemUsedPercentage).append("%").toString());
		// The test is strict: 96 stays black and 97 turns red.
		if (lMemUsedPercentage > MC_DANGER_PERCENT)
		{
			m_IP_MEM_current.setForeground(MC_DANGER_COLOR);
		} else
		{
			m_IP_MEM_current.setForeground(Color.black);
		}
	}

	public void UpdateTotalMemory(long lMemTotal)
	{
		// Integer division truncates: 2,097,151 bytes show as 2047 Kbytes.
		m_IP_Total_Memory.setText(new StringBuffer().append(lMemTotal / 1024).append(" Kbytes").toString());
	}

	public void UpdateCPUUsage(long lCPUUsedPercentage)
	{
		m_IP_CPU_current.setText(new StringBuffer().append(lCPUUsedPercentage).append("%").toString());
		if (lCPUUsedPercentage > MC_DANGER_PERCENT)
		{
			m_IP_CPU_current.setForeground(MC_DANGER_COLOR);
		} else
		{
			m_IP_CPU_current.setForeground(Color.black);
		}
	}

	/**
	 * Appends, so call order sets history order; ProcessPerfSystemTable calls this newest first.
	 */
	public void AddToHistorySamplesWithSystemInfo(long lMemUsedPercentage, long lCpuUsedPercentage, Date currentTime)
	{
		MemCPUEntry memCPUEntry = new MemCPUEntry();
		if (memCPUEntry != null)
		{
			memCPUEntry.SetMemUsedPercentage(lMemUsedPercentage);
			memCPUEntry.SetCpuUsedPercentage(lCpuUsedPercentage);
			memCPUEntry.SetTimeStamp(currentTime);

			m_sampleHistory.addElement((Object)memCPUEntry);
		}
	}

	public long GetCurrentTimeBucket(long lUpdateTime)
	{
		// Rounds to the nearest interval multiple after m_startTime: with a start of 0, an update
		// at 1,400,000 ms gives 1 bucket and a remainder of 500,000, which is at least 450,000, so
		// the result is 1,800,000.
		int nNumOfBucketsFromStartTime = (int)((lUpdateTime - m_startTime) / m_queryDeviceInterval);
		int nBucketFraction = (int)((lUpdateTime - m_startTime) % m_queryDeviceInterval);

		// round to the nearest bucket
		if (nBucketFraction >= m_queryDeviceInterval / 2.0)
			nNumOfBucketsFromStartTime ++;

		// Widening to long before multiplying keeps a large bucket count from overflowing int.
		long currentBucketTime = m_startTime + ((long)m_queryDeviceInterval * nNumOfBucketsFromStartTime);

		return currentBucketTime;
	}

	/**
	 * Changes only the collector's rate for this data set; m_queryDeviceInterval, used for bucket
	 * and history timing, is not changed.
	 */
	public void setRefreshInterval(Collector c, long refreshInterval)
	{
		c.setRefreshInterval(m_dataSetsName, refreshInterval);
	}

	public long getRefreshInterval(Collector c)
	{
		return c.getRefreshInterval(m_dataSetsName);
	}
}
