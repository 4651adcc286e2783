/*
 * Charts one kind of device memory, chosen by view, either as a pie of the latest poll or as a
 * stacked history over time, with a key table below listing the pie's rows. The radio checkboxes
 * call switchDisplay, which flips the card layout between the two charts and marks which one is
 * active. onDataReady filters the polled data set for the current view, builds row-by-column
 * ChartData for both charts, hands it to them and then refreshes the key table. The last accepted
 * data sets are kept so that setView can redraw the same polls for another memory view.
 */
package shiva.nm.monitor.device.subviews;

import com.ralsanex.chart.v1_0.events.DataUpdateEvent;
import com.ralsanex.chart.v1_0.graphics.StandardColors;

import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientstats.FlashEntry;
import shiva.nm.clientstats.MemoryEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.core.StatsObject;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.DataSet;
import shiva.nm.monitor.JMDefines;
import shiva.nm.monitor.charts.ChartData;
import shiva.nm.monitor.charts.KeyEntry;
import shiva.nm.monitor.charts.KeyTable;
import shiva.nm.monitor.charts.PieChartPanel;
import shiva.nm.monitor.charts.homegrown.DateStackedArea;
import shiva.nm.primitives.ConLong;

public class MemoryChartSubview extends Subview implements ItemListener {

  DateStackedArea historyChart;
  PieChartPanel pieChart;
  KeyTable keyTable;
  BorderPanel pView;
  Checkbox checkPie, checkHistory;
  CheckboxGroup groupView;
  Panel chartPanel;
  ChartData dataPie, dataHistory;
  StandardColors colorScheme;
  DataSet pollMemory,pollFlash;
  /**
   * Length in minutes of the history window, applied only when allValues is false.
   */
  int timeSpan;
  /**
   * When true, the time window is ignored and every successfully polled entry is charted.
   */
  boolean allValues;

  boolean view3D;

  static final int DISPLAY_PIE     =  1;
  static final int DISPLAY_HISTORY =  2;
  /**
   * view selects which memory is charted and is compared against the JMDefines view constants;
   * display records which chart card is showing, DISPLAY_PIE or DISPLAY_HISTORY.
   */
  int view,display;

  /**
   * Sets the starting state: the pie card, a ten-minute window with allValues on, and no kept
   * polls.
   */
  public void createControls()   {
	view = DISPLAY_PIE;
    display = view;
    view3D = true;
    timeSpan = 10;
    allValues = true;
    colorScheme = new StandardColors();
    pollMemory = null;
    pollFlash = null;
    Font f = new Font("Dialog", Font.PLAIN, 10);

    groupView = new CheckboxGroup();
    checkPie = new Checkbox("Pie chart", groupView, true); 
	checkPie.addItemListener(this); 
    checkHistory = new Checkbox("History", groupView, false);         
    checkHistory.addItemListener(this);                                        

    checkPie.setFont(f);
    checkHistory.setFont(f);

	pView = new BorderPanel(true);                          
	pView.setLayout( new GridBagLayout());                  
    DialogUtil.constrain(pView, checkPie, 0, 0, 1, 1);  
    DialogUtil.constrain(pView, checkHistory, 1, 0, 1, 1);                         
                                                     
     keyTable = new KeyTable("Memory (bytes)", false);

     pieChart =  new PieChartPanel(dataPie, view3D, colorScheme);
     historyChart = new DateStackedArea(dataHistory, view3D);
     historyChart.setJumps(2,6);
     historyChart.setActive(false);

     chartPanel = new Panel();
     chartPanel.setLayout(new CardLayout());
     // These card names must match the strings passed to CardLayout.show in switchDisplay.
     chartPanel.add("PIE",pieChart);
     chartPanel.add("HISTORY",historyChart);

     setLayout(new GridBagLayout());
     DialogUtil.constrain( this, pView ,0,0,1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
			1.0, 0.0,
			0,0,0,0);

     DialogUtil.constrain(this, chartPanel,
			0,1,1,1, GridBagConstraints.BOTH, GridBagConstraints.CENTER,
			1.0, 1.0,
			0,0,0,0);           
	  
     DialogUtil.constrain(this, keyTable,
			0,2,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER,
			1.0, 0.0,
			0,0,0,0);        
}

	public void itemStateChanged (ItemEvent e) {                           
	boolean ok= true ;

	// Both checkboxes share one group, so the selected box fires this event and the display
	// follows it.
	if (e.getSource()==checkPie)                                                   
	switchDisplay(DISPLAY_PIE);                 
	else if (e.getSource()==checkHistory)                         
	switchDisplay(DISPLAY_HISTORY);      
	}
                                                                                
	public void switchDisplay(int newDisplay) {                            
	// Returning early when nothing changed keeps the focus and active flags from being toggled
	// again for the same chart.
	if (display==newDisplay)                    
	return;                                           
	display=newDisplay;                                   
                                                                                
    if (display==DISPLAY_PIE) {                                                   
       historyChart.lostFocus();                                                 
       pieChart.gotFocus();                                                                                                 
    } else {                                                                    
        historyChart.gotFocus();         
        pieChart.lostFocus();                                        
    }                                                                           
                                                                                
    // Only the chart whose card is showing is marked active.
    pieChart.setActive((display==DISPLAY_PIE));                                   
    historyChart.setActive((display==DISPLAY_HISTORY));                           
                                                                                
    ((CardLayout) chartPanel.getLayout()).show(chartPanel,
			  (display==DISPLAY_PIE ? "PIE" : "HISTORY"));  
}
                                                                                
public void setView(int newView) {                                       
	view = newView; 
	// Redraws from the data sets kept by the last accepted onDataReady. If none has been accepted
	// yet, both are null and the call returns without drawing.
	onDataReady(pollMemory, pollFlash);
}
                                                                                
public void onDataReady( DataSet pollMemory, DataSet pollFlash) {                                   
    // view 1: configuration/users memory, view 2: DRAM, view 3: flash
    int nCols = 0;
    boolean ok ;
    if (view == JMDefines.FLASH_VIEW) {
    	ok = pollFlash != null;
    	if (ok) nCols = pollFlash.size();
    }
    else {
    	ok = pollMemory !=null;
    	if (ok) nCols = pollMemory.size();
    }
    // A pie needs at least one poll and a history needs at least two, chosen by the pie checkbox
    // state; with History selected and one poll, 1 > 1 fails and the call returns.
    ok &= nCols > ( checkPie.getState() ? 0 : 1 );
    // A rejected call returns before the kept data sets are replaced, so setView keeps redrawing
    // the last accepted pair.
    if (!ok) return;
    
    this.pollMemory = pollMemory;
    this.pollFlash = pollFlash;
      
    DataSet polls = view == JMDefines.FLASH_VIEW ? pollFlash : pollMemory;
    
     Vector vValidPolls = new Vector();
    // The window starts timeSpan minutes before now; with timeSpan 10 that is 600000 ms back.
    Date startDate = new Date ( new Date().getTime()-(60000*timeSpan));
    for (Enumeration e = polls.elements(); e.hasMoreElements();) {
    	StatsObject sObject = (StatsObject) e.nextElement();
    	// A poll is kept only if its status reports success and, unless allValues is set, its date
    	// falls after the window start.
    	if (sObject.getStatus() &&
    		( allValues || startDate.before(sObject.getDate())))
    			vValidPolls.addElement(sObject);
    }
    
    nCols = vValidPolls.size();
    int nDataColumns = nCols;
    // The count is checked again because filtering may have dropped the number of polls below what
    // the chosen chart needs.
    ok = nDataColumns > ( checkPie.getState() ? 0 : 1 );
    if (!ok) return;


    // The SRAM view splits memory into four rows (configuration, users, other, free), while the
    // DRAM and flash views use two (in use, free).
    int nRows = view==JMDefines.SRAM_VIEW ? 4 : 2;                                        
    dataPie =  new ChartData(nRows,1);
    dataHistory =  new ChartData(nRows, nDataColumns);                           
                                                                                
    if (view == JMDefines.SRAM_VIEW) {
      dataPie.setRowLabel(0,"Configuration");                                           
      dataPie.setRowLabel(1,"Users");                                           
      dataPie.setRowLabel(2,"Other");                                           
      dataPie.setRowLabel(3,"Free");                                           
    }  
    else {
      dataPie.setRowLabel(0,"In Use");                                           
      dataPie.setRowLabel(1,"Free");
    }
    // The history rows reuse the pie labels, so both charts and the key table name each row the
    // same way.
    for (int r = 0; r<nRows; r++) dataHistory.setRowLabel(r,dataPie.getRowLabel(r));
                                                                                
    // One array is reused for every column, and each case below overwrites all the entries it
    // uses.
    double d[] = new double[nRows];                                             
                                                                                
    for (int c =0; c<nCols; c++ ) {                                 
      StatsObject sObject = (StatsObject) vValidPolls.elementAt(c);                 
      FlashEntry fEntry = null;
      MemoryEntry mEntry = null;
        switch(view) {
              case JMDefines.SRAM_VIEW:

          mEntry = (MemoryEntry) sObject;                                               
          d[0] = ((ConLong) ((ClientObject) mEntry).get( "memConf" )).getValue();                       
          d[1] = ((ConLong) ((ClientObject) mEntry).get( "memUsers" )).getValue();                      
          // Free is read before Other because Other is derived from it: whatever configuration,
          // users and free leave of the total. For example, a total of 1000, free 300,
          // configuration 200 and users 100 give 400.
          d[3] = ((ConLong) ((ClientObject) mEntry).get( "memNvFree" )).getValue();                     
          d[2] = ((ConLong) ((ClientObject) mEntry).get( "memNvTotal" )).getValue() - d[3] - d[0] - d[1];
          break;                                                                
                                                                                
        // In-use DRAM is total minus free; a total of 8000 with 5000 free gives 3000 in use.
        case JMDefines.DRAM_VIEW:                                                               
          mEntry = (MemoryEntry) sObject;                                               
          d[1] = ((ConLong) ((ClientObject) mEntry).get( "memFree" )).getValue();                           
          d[0] = ((ConLong) ((ClientObject) mEntry).get( "memTotal" )).getValue() - d[1];                     
          break;                                                                
                                                                                
        // Flash follows the same pattern, with in-use memory being total minus available.
        case JMDefines.FLASH_VIEW:                                                           
          fEntry = (FlashEntry) sObject;                                                
          d[1] = ((ConLong) ((ClientObject) fEntry).get( "flashAvailable" )).getValue();                    
          d[0] =((ConLong) ((ClientObject) fEntry).get( "flashTotal" )).getValue() - d[1];              
          break;             
		// Any other view leaves d as it was: all zeros on the first column, the previous column's
		// values after that.
		default:
			// invalid view case
      };                                                                         
                                                                                
      // Each column is labeled with its poll date in a long date and medium time format for the
      // default locale.
      DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.MEDIUM);
                                                                                
      String strDate = df.format(sObject.getDate());                         
                                                                                
                                   
      dataHistory.setColumn(c, d);                                              
      dataHistory.setColumnLabel(c, strDate);                                   
    }  
    
    // fill in data pie with the latest value
    d = dataHistory.getColumn(nDataColumns-1);
    dataPie.setColumn(0,d);

    dataPie.setColumnLabel(0,"Current");                                    
    dataPie.setRowVariableName("Memory");                                     
    dataPie.setColumnVariableName("Time");                                    
    dataPie.setName("Memory Pie chart");                                      
                                                                                
    dataHistory.setRowVariableName("Memory");                                 
    dataHistory.setColumnVariableName("Time");                                
    dataHistory.setName("Memory History chart");                              
                                                                                
    // Both charts get freshly built ChartData on every accepted call, and the key table is rebuilt
    // afterwards from dataPie.
    pieChart.onDataReady(dataPie);   
                                                                                
    // this would be an ideal place to scroll & expose to the last day
    historyChart.dataUpdate(new DataUpdateEvent(dataHistory));               
                                                                                
    setTable();                                               
}
	/**
	 * Builds one key row per pie row, colored with colorScheme.color(r), the same scheme given to
	 * the pie chart, and showing that row's current value. dataPie must already have been built by
	 * onDataReady.
	 */
	public void setTable() {                                                                           
    Vector keyRows = new Vector();                                            
    for (int r = 0; r<dataPie.getRowCount(); r++) {                              
       KeyEntry k = new KeyEntry(colorScheme.color(r),dataPie.getRowLabel(r),      
                                (int) dataPie.getValue(r,0));                   
       keyRows.addElement(k);                                                   
    }                                                                           
    keyTable.setRows(keyRows);
  }
}
