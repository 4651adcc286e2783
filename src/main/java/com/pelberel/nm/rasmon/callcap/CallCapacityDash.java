/*
 * Builds a call-capacity dashboard: a line chart of total, digital and analog call counts over
 * time, with a table below giving the current count, maximum possible calls and percent used for
 * each kind. buildDataSets defines four device tables collected as one named group, and
 * startCollecting registers that group with a Collector and subscribes this object to it at
 * m_queryDeviceInterval. Each complete collection arrives in update, which counts calls from the
 * session line table and capacity from the slot tables into shared fields. It then appends one
 * chart column stamped with a rounded time bucket and refreshes the three table rows from those
 * same fields.
 */
package com.pelberel.nm.rasmon.callcap;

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
import com.pelberel.nm.rasmon.slotprocessor.SlotProcessor;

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

import shiva.nm.clientstats.DSX1ConfigTable;
import shiva.nm.clientstats.SessionLineEntry;
import shiva.nm.clientstats.SessionLineTable;
import shiva.nm.clientstats.SlotLineTable;
import shiva.nm.core.SNMPTable;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.primitives.ConInt;

public class CallCapacityDash extends SimpleDashboard implements GenericObserver, ChartShortcuts, CallCapacityRes
{	

	//*********************************************************************
	//Dataset Related Variables
	//*********************************************************************	
	DataSetEntry m_SessLine_DS;
	/**
	 * These entries, with m_SessLine_DS above, are also the keys update uses to fetch each table
	 * from the collected Hashtable, so the same instances built in buildDataSets must be kept.
	 */
	DataSetEntry m_InternalSlot_DS;
	DataSetEntry m_SlotLine_DS;
	DataSetEntry m_DSX1_DS;
	
	/**
	 * Names the data set group in the Collector; registration, observer removal and refresh
	 * interval calls all look the group up by this string.
	 */
	String m_dataSetsName;		
	Vector m_dataSets;	
		
	//*********************************************************************
	//Dashboard Related Variables
	//*********************************************************************
	ChartDataModel m_data;
	/**
	 * Chart view over m_data; UpdateGraph appends columns to m_data and then calls update on this
	 * chart to redraw.
	 */
	XYChart m_chart;
	
	//*********************************************************************
	//Dashboard Info Related Variables
	//*********************************************************************
	int m_numBuckets;
	/**
	 * Call counts written by ProcessSessionLineTable; if the session table is null they keep the
	 * values from the previous update.
	 */
	int m_NumTotalCalls; 
	int m_NumAnalogCalls; 
	int m_NumDigitalCalls;  
	/**
	 * Capacity figures summed over all slots by ProcessSlotInfo and read by UpdateGraph and the
	 * three Update*Calls methods.
	 */
	int m_nTimeSlots; 
	int m_nDigitalResources; 
	int m_nModems;
	
	/**
	 * Milliseconds between collections; the same value is also the width of a time bucket in
	 * GetCurrentTimeBucket.
	 */
	int m_queryDeviceInterval=30000;
	/**
	 * 1 until the first complete update, so m_startTime is taken from that update and later
	 * buckets are measured from it.
	 */
	int m_firstUpdate=1;
	long m_startTime;
	
	//*********************************************************************
	//Dashboard Info GUI Variables
	//*********************************************************************
	Label m_IP_TC_current;
	/**
	 * The TC, DC and AC label triples hold the current count, maximum calls and percent cells of
	 * the total, digital and analog rows; they are created in the Build*Calls methods and
	 * rewritten on each update.
	 */
	Label m_IP_TC_maxCalls;
	Label m_IP_TC_percent;
	Label m_IP_DC_current;
	Label m_IP_DC_maxCalls;
	Label m_IP_DC_percent;	
	Label m_IP_AC_current;
	Label m_IP_AC_maxCalls;
	Label m_IP_AC_percent;
	
	//*********************************************************
	// Function : Constructor
	//*********************************************************
	public CallCapacityDash(DashboardContainer parent) {
		super(parent, StringTable.get(""));// StringTables are mechanisms for localizing strings.		
		buildDashboard();
	}

	//*********************************************************
	//Function  : buildDisplay
	//*********************************************************	
	public void buildDisplay() {
		super.buildDisplay();
		
		// The chart goes in Center and the info panel in South of this layout, so it must be set
		// before either builder adds its component.
		setLayout(new BorderLayout());
		BuildChartDisplay();
		BuildInfoDisplay();
		
	}
	public void BuildChartDisplay()
	{
    	 // 96 columns at the 30000 ms collection interval show the last 48 minutes of samples.
    	 m_numBuckets = 96;
    	 
    	// Intialize chart data model and populate it
         m_data = new ChartDataModel();
         
         // One chart row per call kind; UpdateGraph labels each value with one of these same
         // names.
         String [] rows = {CC_TC, CC_DC, CC_AC};         
         m_data.setDataRows(rows);
    
         // Initialize chart - the bare bones way
         ChartMechanic mechanic = new ChartMechanic();
         mechanic.set("XAxisScale", 1);
         mechanic.set("YAxisScale", 2);
         mechanic.set("ChartDrawer", 1);
         mechanic.set("Legend", 0);
        
         m_chart = new XYChart(m_data, mechanic);
         
         // Initialize the chart some more, now the hard-coded way
         
         m_chart.set("Subset", m_numBuckets);      // Display the last m_numBuckets data items 
         
         // Uses the same bucket count as Subset so the axis extent and the visible window agree.
         m_chart.set("XAxisForce", m_numBuckets);
         m_chart.set("XAxisSkipSize", 15);
         
         
         m_chart.set("XAxisDirection", 1);
         // Starting Y range of 0 to 100; UpdateGraph replaces the high end with the time slot
         // count once that is known.
         m_chart.set("YAxisLow", (double)0);
         
         
         m_chart.set("YAxisHigh", (double)100);
        // Alter the color of rows and explicitly set their line thickness.
        ChartStyleScheme chartStyleScheme = m_chart.getStyleScheme();    
        // Colors follow the same total, digital and analog order as the rows array and match the
        // swatches drawn in the info panel.
        chartStyleScheme.setChartRowColor(0, CC_TOTAL_COLOR);
        chartStyleScheme.setChartRowThickness(0, CC_LINE_THICKNESS);
        chartStyleScheme.setChartRowColor(1, CC_DIGITAL_COLOR);
        chartStyleScheme.setChartRowThickness(1, CC_LINE_THICKNESS);
        chartStyleScheme.setChartRowColor(2, CC_ANALOG_COLOR);
        chartStyleScheme.setChartRowThickness(2, CC_LINE_THICKNESS);
        
        
        // It's ok not to supply titles.
        m_chart.set("TitleText", "");
        m_chart.set("XTitleText", CC_X_AXIS_LABEL);
        m_chart.set("XTitleFont", new Font("Helvetica", Font.BOLD | Font.ITALIC, 14));
        m_chart.set("YTitleText", CC_Y_AXIS_LABEL);
        m_chart.set("YTitleFont", new Font("Helvetica", Font.BOLD | Font.ITALIC, 14));
        
        
        //Chart settings done..
        
        m_chart.setBackground(Color.white);
        m_chart.setSize(600, 350);
        // Wraps the chart in an inset 3-D border; the border component, not the chart, is what is
        // added to the dashboard.
        ThreeDBorder chartWithBorder = new ThreeDBorder(m_chart, 1);
        chartWithBorder.inset();
        add("Center", chartWithBorder);
	}
	
	public void BuildInfoDisplay() {
		// The info panel sits under the chart and holds a header row plus one row per call kind.
		GridBagLayout layout = new GridBagLayout();
	 	Panel infoPanel = new Panel();
	 	infoPanel.setLayout(layout);
	 	
	 	BuildInfoPanel(infoPanel);	 	
	 	
	 	add("South", infoPanel);
	}

	public void BuildInfoPanel(Panel infoPanel) {
	   
    
	    // One constraints object is shared by every cell; each add reads its current fields, so
	    // every cell sets its own gridx, gridy and anchor before being added.
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridwidth = 1;
	    gbc.gridheight = 1;
    	gbc.weightx = 0.0;
    	gbc.weighty = 0.0;
    	gbc.fill = GridBagConstraints.NONE;
    
    	// Header row 0 leaves columns 0 and 1 empty and puts the current and maximum headings over
    	// columns 2 and 3; column 4, the percent, has no heading.
    	Label currentCalls = new Label(CC_CURRENT_CALLS, Label.RIGHT);
    	currentCalls.setFont(new Font("Dialog", Font.BOLD, 12));
    	gbc.anchor = GridBagConstraints.EAST;		    	
		gbc.gridx=2;
		gbc.gridy=0;
	    infoPanel.add(currentCalls, gbc);
		
		Label maxCalls = new Label(CC_MAX_CALLS, Label.RIGHT);
		maxCalls.setFont(new Font("Dialog", Font.BOLD, 12));
		gbc.anchor = GridBagConstraints.EAST;		    	
		gbc.gridx=3;
		gbc.gridy=0;
	    infoPanel.add(maxCalls, gbc);	    
	    
	    // Rows 1, 2 and 3 for total, digital and analog calls, each laid out as swatch, name,
	    // current, maximum and percent in columns 0 to 4.
	    BuildTotalCalls(infoPanel,gbc);         
        BuildDigitalCalls(infoPanel,gbc);  
        BuildAnalogCalls(infoPanel,gbc);      
        
        
	}
	
	public void BuildTotalCalls(Panel infoPanel,GridBagConstraints gbc) 
	{		
		// A 12 by 12 canvas filled with the row color serves as the legend swatch for the chart
		// line.
		Canvas mycanvas = new Canvas();    		    
        mycanvas.setBounds(0,0,12,12);
        mycanvas.setBackground(CC_TOTAL_COLOR);
        gbc.gridx=0;
        gbc.gridy=1;
        // Padding is applied to the swatch only and reset to zero before the next cell, since the
        // shared constraints would otherwise pad every later cell too.
        gbc.insets = new Insets(0,4,0,4);
    	infoPanel.add(mycanvas,gbc);
    	
    	
    	gbc.insets = new Insets(0,0,0,0);
          
    	Label totalCallsLabel = new Label(CC_TC, Label.LEFT);    	
	    gbc.anchor = GridBagConstraints.WEST;		    	
		gbc.gridx=1;
		gbc.gridy=1;
	    infoPanel.add(totalCallsLabel, gbc);
           
    	// A dash placeholder is shown until the first update supplies a number.
    	m_IP_TC_current = new Label("     -", Label.RIGHT);    	        
    	m_IP_TC_current.setFont(new Font("Dialog", Font.BOLD, 12));
    	gbc.anchor = GridBagConstraints.EAST;		    	
		gbc.gridx=2;
		gbc.gridy=1;
	    infoPanel.add(m_IP_TC_current, gbc);
		
		m_IP_TC_maxCalls = new Label("     -", Label.RIGHT);    	
		m_IP_TC_maxCalls.setFont(new Font("Dialog", Font.BOLD, 12));
		gbc.anchor = GridBagConstraints.EAST;		    	
		gbc.gridx=3;
		gbc.gridy=1;
	    infoPanel.add(m_IP_TC_maxCalls, gbc);
	        
	    // Starts as spaces so the cell already has width before the first percent text arrives.
	    m_IP_TC_percent = new Label("           ", Label.RIGHT);    	
    	m_IP_TC_percent.setFont(new Font("Dialog", Font.BOLD, 12));
    	gbc.anchor = GridBagConstraints.EAST;		    	
		gbc.gridx=4;
		gbc.gridy=1;
	    infoPanel.add(m_IP_TC_percent, gbc);
	} 
    
    /**
     * Same layout as the total row, on grid row 2, with the digital color and the m_IP_DC labels.
     */
    public void BuildDigitalCalls(Panel infoPanel, GridBagConstraints gbc)
    {	
	    Canvas mycanvas = new Canvas();    		    
        mycanvas.setBounds(0,0,12,12);
        mycanvas.setBackground(CC_DIGITAL_COLOR);
        
        gbc.gridx=0;
        gbc.gridy=2;
        gbc.insets = new Insets(0,4,0,4);
        infoPanel.add(mycanvas,gbc);
    	
        gbc.insets = new Insets(0,0,0,0);
        
    	Label digitalCallsLabel = new Label(CC_DC, Label.LEFT);    	
	    gbc.anchor = GridBagConstraints.WEST;		    	
		gbc.gridx=1;
		gbc.gridy=2;
	    infoPanel.add(digitalCallsLabel, gbc);
           
	    m_IP_DC_current = new Label("     -", Label.RIGHT);    	
    	m_IP_DC_current.setFont(new Font("Dialog", Font.BOLD, 12));
    	gbc.anchor = GridBagConstraints.EAST;		    	
		gbc.gridx=2;
		gbc.gridy=2;
	    infoPanel.add(m_IP_DC_current, gbc);
		
		m_IP_DC_maxCalls = new Label("     -", Label.RIGHT);    	
		m_IP_DC_maxCalls.setFont(new Font("Dialog", Font.BOLD, 12));
		gbc.anchor = GridBagConstraints.EAST;		    	
		gbc.gridx=3;
		gbc.gridy=2;
	    infoPanel.add(m_IP_DC_maxCalls, gbc);
		
		m_IP_DC_percent = new Label("           ", Label.RIGHT);    	
    	m_IP_DC_percent.setFont(new Font("Dialog", Font.BOLD, 12));
    	gbc.anchor = GridBagConstraints.EAST;		    	
		gbc.gridx=4;
		gbc.gridy=2;
	    infoPanel.add(m_IP_DC_percent, gbc);
    }
           
    /**
     * Same layout as the total row, on grid row 3, with the analog color and the m_IP_AC labels.
     */
    public void BuildAnalogCalls(Panel infoPanel, GridBagConstraints gbc)
    {
	    Canvas mycanvas = new Canvas();    		    
        mycanvas.setBounds(0,0,12,12);
        mycanvas.setBackground(CC_ANALOG_COLOR);
        
        gbc.gridx=0;
        gbc.gridy=3;
        gbc.insets = new Insets(0,4,0,4);
        infoPanel.add(mycanvas,gbc);
    	
        gbc.insets = new Insets(0,0,0,0);
        
    	Label analogCallsLabel = new Label(CC_AC, Label.LEFT);    	
	    gbc.anchor = GridBagConstraints.WEST;		    	
		gbc.gridx=1;
		gbc.gridy=3;
	    infoPanel.add(analogCallsLabel, gbc);
           
	    m_IP_AC_current = new Label("     -", Label.RIGHT);    	
    	m_IP_AC_current.setFont(new Font("Dialog", Font.BOLD, 12));
    	gbc.anchor = GridBagConstraints.EAST;		    	
		gbc.gridx=2;
		gbc.gridy=3;
	    infoPanel.add(m_IP_AC_current, gbc);
		
		m_IP_AC_maxCalls = new Label("     -", Label.RIGHT);    	
		m_IP_AC_maxCalls.setFont(new Font("Dialog", Font.BOLD, 12));
		gbc.anchor = GridBagConstraints.EAST;		    	
		gbc.gridx=3;
		gbc.gridy=3;
	    infoPanel.add(m_IP_AC_maxCalls, gbc);
		  
		m_IP_AC_percent = new Label("           ", Label.RIGHT);    	
    	m_IP_AC_percent.setFont(new Font("Dialog", Font.BOLD, 12));
    	gbc.anchor = GridBagConstraints.EAST;		    	
		gbc.gridx=4;
		gbc.gridy=3;
	    infoPanel.add(m_IP_AC_percent, gbc);
    }    
    //**************************************************************
    //**************************************************************
    //
    //                             DATA
    //
    //**************************************************************
    //**************************************************************    
        
    //**************************************************************
    //Function  : buildDataSets
    //   Builds the data sets for the dashboard.
    //**************************************************************
    public void buildDataSets()
    {	
		// Must run before startCollecting, setRefreshInterval or getRefreshInterval, since all of
		// them use m_dataSets or m_dataSetsName set here.
		this.m_dataSets = new Vector();			
		this.m_SessLine_DS = new DataSetEntry("SessionLineTable");
		this.m_dataSets.addElement(m_SessLine_DS);// Added data set entry to the vector
		
		this.m_InternalSlot_DS = new DataSetEntry("InternalSlotTable");
		this.m_dataSets.addElement(m_InternalSlot_DS);
		
		this.m_SlotLine_DS = new DataSetEntry("SlotLineTable");
		this.m_dataSets.addElement(m_SlotLine_DS);
		
		this.m_DSX1_DS = new DataSetEntry("DSX1ConfigTable");
		this.m_dataSets.addElement(m_DSX1_DS);				
		this.m_dataSetsName = "CallCapacity_DS";
	}
		
	//**************************************************************
	//Function  : startCollecting
	//**************************************************************
	public void startCollecting(Collector collector)
	{
		// Registers the four-table group under its name, then subscribes this object to it with a
		// 30000 ms polling interval.
		collector.registerDataSet(m_dataSets,m_dataSetsName);
		collector.addObserver(m_dataSetsName,this,m_queryDeviceInterval);			
	}
	
	//**************************************************************
	//Function  : stopCollecting
	//**************************************************************
	public void stopCollecting(Collector collector)
	{
		// Detaches this observer from the named group so update stops being called.
		collector.removeObserver(m_dataSetsName,this);
	}

	
	//**************************************************************
	//Function  : update
	//**************************************************************	
	public void update(GenericObservable o, Object arg)
	{					    		    		    		    	
		// A null observable casts to null and skips straight to the connectivity update below.
		DataSet ds = (DataSet) o;
		if (ds != null && ds.getStatus() != false)
        {	    
        	Hashtable hash = ds.getDataSet();
			
			// The chart and table are updated only when all four tables are present; a partial
			// collection changes nothing but connectivity.
			if (hash != null && hash.get(m_SessLine_DS) != null &&
					hash.get(m_InternalSlot_DS)!=null && hash.get(m_SlotLine_DS)!=null &&
					hash.get(m_DSX1_DS)!=null)
			{
				long lUpdateTime = System.currentTimeMillis();
		
				// get the first time as the starting point of buckets
				if(m_firstUpdate == 1) {
					m_startTime = lUpdateTime;
				}
				
				//Process sessionLine table
				SessionLineTable sessLineTable = (SessionLineTable)hash.get(m_SessLine_DS);
				// Must run before the graph and label updates, which read the call count fields it
				// sets.
				ProcessSessionLineTable(sessLineTable);
				
				//Process SlotInfo
				SNMPTable internalSlotTable = (SNMPTable)hash.get(m_InternalSlot_DS);
				SlotLineTable slotLineTable = (SlotLineTable)hash.get(m_SlotLine_DS);
				DSX1ConfigTable dsx1ConfigTable = (DSX1ConfigTable)hash.get(m_DSX1_DS);
		 		// Likewise fills the time slot, digital resource and modem counts before they are
		 		// read below.
		 		ProcessSlotInfo(internalSlotTable,slotLineTable, dsx1ConfigTable);
		 		
		 		
		 		// Rounds the update time to the nearest bucket boundary so chart columns are
		 		// labeled on an even 30-second grid from the start time.
		 		long lBucketTime = GetCurrentTimeBucket(lUpdateTime);		 	
		 		
		 		Date bucketDate = new Date(lBucketTime);  		    		
		            		
		        // Update Graph			
		 		UpdateGraph(m_NumTotalCalls, m_NumAnalogCalls, m_NumDigitalCalls, bucketDate);
				
				// Update Total Calls
		 		UpdateTotalCalls(m_NumTotalCalls, m_nTimeSlots, m_nDigitalResources, m_nModems);
		 		
		 		//Update Digital Calls
		 		UpdateDigitalCalls(m_NumDigitalCalls, m_nDigitalResources, m_nTimeSlots);
		 		
		 		//Update Analog Calls 
		 		UpdateAnalogCalls(m_NumAnalogCalls, m_nModems, m_nTimeSlots);
		 		
		 		// Cleared only after a complete update, so an incomplete first collection does not
		 		// fix the start time.
		 		m_firstUpdate = 0;	 		
		 		super.update(lUpdateTime);
			}
		}	
		// Runs whether or not the data was complete, so device up or down status follows every
		// collection.
		super.updateDeviceConnectivity(ds);//If the dataset is not updated the device will be shown as down.
	}     

    
	/**
	 * Counts every entry as a call, entries of CC_DMC_Line_Type as analog and entries of
	 * CC_PRI_Line_Type as digital; entries of any other type add only to the total. For example,
	 * 10 entries with 4 DMC and 5 PRI give total 10, analog 4 and digital 5.
	 */
	public void ProcessSessionLineTable(SessionLineTable sessLineTable) 
	{	
		SessionLineEntry slEntry;
	
		int nNumTotalCalls;
		int nNumDMCCalls=0;
		int nNumPRICalls=0; 
		
	
		//figure out how many total calls, disgtal and analog.	 
		if (sessLineTable != null)
		{
			for (int i=0; i<sessLineTable.size(); i++)
			{
				slEntry = (SessionLineEntry)sessLineTable.elementAt(i);
					
				if (((ConInt)slEntry.get("sessLineType")).getValue() == CC_DMC_Line_Type)
				{
					nNumDMCCalls++;
				}
				
				if (((ConInt)slEntry.get("sessLineType")).getValue() == CC_PRI_Line_Type)
				{
					nNumPRICalls++;
				} 
			}
					    
			nNumTotalCalls = sessLineTable.size();		
		}
		 else 
			return;			
		 
		 m_NumTotalCalls = nNumTotalCalls;
		 m_NumAnalogCalls = nNumDMCCalls;
		 m_NumDigitalCalls = nNumPRICalls;
		}
	
	/**
	 * SlotProcessor works out capacity from the three slot tables; its totals over all slots
	 * become the capacity fields used by the maximum and percent cells.
	 */
	public void ProcessSlotInfo(SNMPTable internalSlotTable, SlotLineTable slotLineTable, DSX1ConfigTable dsx1ConfigTable)
	{		 

		 SlotProcessor sp = new SlotProcessor(internalSlotTable, slotLineTable, dsx1ConfigTable);
		 if (sp != null)
		 {
		 	m_nTimeSlots = sp.GetNumTimeSlotsOnAllSlots();
		 	m_nDigitalResources = sp.GetNumDigitalResourcesOnAllSlots();
		 	m_nModems = sp.GetNumModemsOnAllSlots();		 
		 }	     	    			
	}   
	
	
	/**
	 * Adds one column holding the three counts, labeled with the bucket time, then rescales the Y
	 * axis and redraws.
	 */
	public void UpdateGraph(int nNumTotalCalls,int nNumAnalogCalls,int nNumDigitalCalls, Date currentTime)
	{		
        Integer totalCalls = new Integer(nNumTotalCalls);
        Integer dmcCalls = new Integer (nNumAnalogCalls);
        Integer priCalls = new Integer (nNumDigitalCalls);
        
        // Each value is paired with its row name and converted to a Double for the chart model.
        Object [][] column = { {CC_TC , new Double(totalCalls.doubleValue())}, {CC_AC ,new Double(dmcCalls.doubleValue())},{CC_DC ,new Double(priCalls.doubleValue()) } };
        String sCurrentTime;
		            
        if(currentTime != null)
        {
         	// Column labels use the short time format in the local time zone.
         	DateFormat myDF = DateFormat.getTimeInstance(DateFormat.SHORT);
			myDF.setTimeZone(TimeZone.getDefault());			
			sCurrentTime = myDF.format(currentTime);			
        }
        else
        {
			// An asterisk is used as the column label when no time is given.
			sCurrentTime = "*";
        }
        
		m_data.appendDataColumn(column, sCurrentTime);		
	   	
	   	//Set Y Axis high value
	   	if(m_nTimeSlots <= 0)  
	   		m_chart.set("YAxisHigh",(double)100);
	   	else 
	   		m_chart.set("YAxisHigh",(double) m_nTimeSlots);
	   	
	   	m_chart.update();
	}		
	
	/**
	 * The maximum is the smaller of the time slots and digital resources plus modems. For example,
	 * with 48 slots, 30 digital resources and 10 modems the maximum is 40, and 29 calls show as
	 * 72% because the cast to long drops the .5.
	 */
	public void UpdateTotalCalls(int nNumTotalCalls, int nTimeSlots, int nDigitalResources, int nModems )
	{
		long lTotalCallsPercent=0;
		
		m_IP_TC_current.setText(String.valueOf(nNumTotalCalls));
		
		int nMaxCalls = nTimeSlots;		        	
    	if (nTimeSlots > (nDigitalResources + nModems))
    		nMaxCalls = nDigitalResources + nModems;
    	
    		m_IP_TC_maxCalls.setText(String.valueOf(nMaxCalls));
    	
    	// With a maximum of zero the percent stays at 0 rather than dividing by zero.
    	if (nMaxCalls > 0)
    		lTotalCallsPercent = (long)(((double)nNumTotalCalls /(double)nMaxCalls)*100);		        	
		        	
		 m_IP_TC_percent.setText("(" +lTotalCallsPercent + "%)");
		 // Only a percent strictly above CC_DANGER_PERCENT turns red; a percent equal to it stays
		 // black.
		 if (lTotalCallsPercent > CC_DANGER_PERCENT)
		 		m_IP_TC_percent.setForeground(CC_DANGER_COLOR);
	     else
	   	 		m_IP_TC_percent.setForeground(Color.black);	 
	     
	}
	
	/**
	 * The maximum is the smaller of digital resources and time slots; with 30 resources and 23
	 * slots it is 23, and 12 digital calls show 52%.
	 */
	public void UpdateDigitalCalls(int nNumDigitalCalls, int nDigitalResources, int nTimeSlots)
	{
		long lDigitalCallsPercent = 0;
		m_IP_DC_current.setText(String.valueOf(nNumDigitalCalls));
    		    	
	    int nDigitalMaxCalls=nDigitalResources;
	    if (nDigitalResources > nTimeSlots)
	      nDigitalMaxCalls = nTimeSlots;
    
	 	m_IP_DC_maxCalls.setText(String.valueOf(nDigitalMaxCalls));
    				        	
	    if (nDigitalMaxCalls > 0)
			lDigitalCallsPercent = (long)(((double)nNumDigitalCalls /(double)nDigitalMaxCalls)*100);
		        	
	     m_IP_DC_percent.setText("(" +  lDigitalCallsPercent + "%)");
	   	if (lDigitalCallsPercent > CC_DANGER_PERCENT)
	   		m_IP_DC_percent.setForeground(CC_DANGER_COLOR);	   	
	   	else
	   		m_IP_DC_percent.setForeground(Color.black);
	}
    /**
     * The maximum is the smaller of modems and time slots; as with the other rows, a zero maximum
     * leaves 0% and the danger color needs a percent above the threshold.
     */
    public void UpdateAnalogCalls(int nNumAnalogCalls, int nModems, int nTimeSlots)
    {
    	long lAnalogCallsPercent = 0;
    	
	 	m_IP_AC_current.setText(String.valueOf(nNumAnalogCalls));
	 	
    	int nAnalogMaxCalls = nModems;
    	
    	if (nAnalogMaxCalls > nTimeSlots)
    		nAnalogMaxCalls = nTimeSlots;
    		
    	m_IP_AC_maxCalls.setText(String.valueOf(nAnalogMaxCalls));
    		        	
        if (nAnalogMaxCalls > 0)
    		lAnalogCallsPercent = (long)(((double)nNumAnalogCalls /(double)nAnalogMaxCalls)*100);
		        	
    	m_IP_AC_percent.setText("(" + lAnalogCallsPercent + "%)");
    	if (lAnalogCallsPercent > CC_DANGER_PERCENT)
    		m_IP_AC_percent.setForeground(CC_DANGER_COLOR);
    	else
    		m_IP_AC_percent.setForeground(Color.black);
    }
	/**
	 * Rounds to the nearest multiple of the interval from m_startTime. With an interval of 30000
	 * and a start of 0, an update at 44999 has 1 whole bucket and a remainder of 14999, below
	 * 15000, so it returns 30000; an update at 45000 has a remainder of 15000, so it rounds up to
	 * 60000.
	 */
	public long GetCurrentTimeBucket(long lUpdateTime) {
		int nNumOfBucketsFromStartTime =(int)((lUpdateTime -m_startTime)/m_queryDeviceInterval);
		int nBucketFraction = (int)((lUpdateTime -m_startTime) %m_queryDeviceInterval);
		if (nBucketFraction >= m_queryDeviceInterval/2.0) {
			nNumOfBucketsFromStartTime++;
		}
	
		long currentBucketTime = m_startTime + (m_queryDeviceInterval * nNumOfBucketsFromStartTime);
		  
		return currentBucketTime;
	}
	
	/**
	 * Passes the interval to the collector for this dashboard's named group.
	 */
	public void setRefreshInterval(Collector c, long refreshInterval) {
		c.setRefreshInterval(this.m_dataSetsName, refreshInterval);
	}

	public long getRefreshInterval(Collector c) {
		return c.getRefreshInterval(this.m_dataSetsName);
	}
	

}
