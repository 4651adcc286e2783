/*
 * Shows a device's log buffer as a multi-column list inside a dashboard, with a label for the
 * entry count, a find box and a settings dialog. buildDisplay creates the widgets and
 * buildDataSets creates the single LogBufferTable data-set entry. startCollecting registers that
 * entry with a Collector under id and subscribes this object. From then on each collector call to
 * update pushes rows into LogTableDisplay and refreshes the count and the find controls. Key and
 * action events from the find controls drive updateFindControls and searchTable, and
 * dialogDismissed applies refresh-interval and column changes made in the properties dialog.
 */
package com.pelberel.nm.rasmon.logtable;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.core.ProgressParams;
import com.pelberel.nm.rasmon.controls.PropertyPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.core.RASMonOCHDialog;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.tools.GridBagShortcuts;

import java.util.Vector;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.clientstats.LogBufferTable;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MessageDialog;
import shiva.nm.primitives.ConString;
import shiva.nm.utilities.Trace;

/**
 * Implements a dashboard for the log table.
 */
public class LogTableDash extends 	SimpleDashboard		implements 	DialogClient, 
																				GridBagShortcuts, 
																				jclass.bwt.JCListListener,
																				java.awt.event.KeyListener,
																				java.awt.event.ActionListener {
	/**
	 * Data-set entries handed to the collector; filled in buildDataSets, emptied and nulled in
	 * dispose.
	 */
	Vector 							data;
	/**
	 * Key that update uses to pull the LogBufferTable out of the data set's hashtable.
	 */
	DataSetEntry 			dsLogBufferTable;
	String 							id;										// String identifying dashboard for collector
	/**
	 * Kept in milliseconds while PropertyPanel works in seconds, so the default of 300000 is shown
	 * there as 300.
	 */
	int 								refreshInterval 		= 	300000;	// 300000 milliseconds (5 min) is the default
	Collector 					ourCollector;						// Guy in charge of us
	Device 							dev;
	
	final static int LOG_TABLE = 0; 										// Only do the log table for now
	PropertyPanel 	propertiesPanel;
	RASMonOCHDialog propertiesDialog;
	MessageDialog		errorDialog;									// Used for standard error messages
	java.awt.Dialog currentDialog;									// Used for handling actions from multiple dialogs
	
	// Our main displays
	java.awt.Label 				totalDisplay;							// String of the total number of entries in the table
	java.awt.TextField 		findField;								// Allows user to enter text to find
	java.awt.Button				findButton;
	/**
	 * Mirrors the find button's enabled state, so pressing Enter in the find field searches only
	 * when the button would also be usable.
	 */
	boolean 						allowFind;
	LogTableDisplay 		logTableDisplay;		
	
	final static int 		DEFAULT_TABLE_HEIGHT = 300;		// Sizes we set
	final static int 		DEFAULT_TABLE_WIDTH = 600;
	/**
	 * Separator that LogTableDisplay.getLogEntryElement splits a row's string form on.
	 */
	final static String LOG_TABLE_DELIMETER = ",";
	
	/**
	 * One-based field positions as read by getLogEntryElement: field n is the text after the
	 * (n-1)th delimiter.
	 */
	final static int LOG_ID_COLUMN 				= 1;				// if we change the data structure these may change!!
	final static int LOG_PRIORITY_COLUMN 		= 2;
	final static int LOG_SOURCE_COLUMN 			= 3;
	final static int LOG_TIME_COLUMN 			= 4;	
	final static int LOG_TEXT_COLUMN 			= 5;
	
	/**
	 * Serves both as the list's column headers and as PropertyPanel's column checkboxes, so the
	 * index order here is the column index used in dialogDismissed.
	 */
	final static String[] TABLE_HEADINGS = { 	"Message ID",
																				"Priority",
																				"Source",
																				"Time",
																				"Text" };
	
	/**
	 * Construct a LogTableDash
	 */
	public LogTableDash(RASMonMiniframeInterface ifc, DashboardContainer p, Device d) {
		super(p, com.pelberel.resources.manager.ResUtil.get("IDS_LogTable"));
		// With a null device, dev stays null and buildDisplay leaves the device name out of the
		// title.
		if (d != null) {
			dev = d;
		}
		buildDashboard();		
	}

	public void buildDisplay() {
		super.buildDisplay();
		
		String dName="";
		// When a device is known, " - " and the DeviceInfo's DeviceName are appended to the title
		// text.
		if (dev != null) {
			DeviceInfo dInfo = (DeviceInfo)dev.get("DeviceInfo");
			dName = new StringBuffer(" - ").append(
												((ConString)dInfo.get("DeviceName")).toString()
												).toString();
		}
		PicturePanel picPanel = 
				new PicturePanel(DialogUtil.getImage("IDR_LogTable32"),
																				 new 
																				 StringBuffer(String.valueOf(com.pelberel.resources.manager.ResUtil.get("IDS_LogTable"))).append(dName).toString());

		// The label starts out in bold with a placeholder message; updateTotalDisplay replaces it
		// once data arrive.
		totalDisplay = new java.awt.Label(com.pelberel.resources.manager.ResUtil.get("IDS_GettingLogTable"), java.awt.Label.CENTER);
		totalDisplay.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
		
		findField = new java.awt.TextField(12);
		findField.addKeyListener(this);
		findField.addActionListener(this);
		findButton = new java.awt.Button("Find");
		findButton.addActionListener(this);
		// Find stays disabled until the list has rows and the field holds non-blank text.
		disableFindControls();
		
		logTableDisplay = new LogTableDisplay(TABLE_HEADINGS);
		logTableDisplay.setPreferredSize(DEFAULT_TABLE_WIDTH, DEFAULT_TABLE_HEIGHT);
		// Registered here, so removeAllListeners must remove it again.
		logTableDisplay.addItemListener(this);
		
		// Lay out the controls using a gridbag layout
		java.awt.Panel topPanel = new java.awt.Panel();
		topPanel.setLayout(new java.awt.GridBagLayout());
		DialogUtil.constrain(topPanel, totalDisplay, 		0, 0, 1, 1, java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST, 1.0, 0, 5, 5, 5, 5);
		DialogUtil.constrain(topPanel, findButton, 			1, 0, 1, 1, java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.EAST, 1.0, 0, 5, 5, 5, 5);
		DialogUtil.constrain(topPanel, findField, 				2, 0, 1, 1, java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST, 1.0, 0, 5, 5, 5, 5);
		gjt.ThreeDBorder topPanelBorder = new gjt.ThreeDBorder(topPanel, 1);
		topPanelBorder.inset();
		topPanelBorder.setLineColor(java.awt.Color.darkGray);
		
		gjt.ThreeDBorder logTableBorder = new gjt.ThreeDBorder(logTableDisplay, 1);
		logTableBorder.inset();
		logTableBorder.setLineColor(java.awt.Color.darkGray);
		
		setLayout(new java.awt.GridBagLayout());
		setBackground(java.awt.Color.lightGray);
		DialogUtil.constrain(this, picPanel, 						0, 0, 0, 1, java.awt.GridBagConstraints.HORIZONTAL, java.awt.GridBagConstraints.CENTER, 1.0, 0, 5, 5, 5, 5);
		DialogUtil.constrain(this, topPanelBorder, 			0, 1, 0, 1, java.awt.GridBagConstraints.HORIZONTAL, java.awt.GridBagConstraints.CENTER, 1.0, 0, 5, 5, 5, 5);
		// Only the table row gets weight in both directions, so it takes all extra space when the
		// window grows.
		DialogUtil.constrain(this, logTableBorder, 			0, 2, 1, 3, java.awt.GridBagConstraints.BOTH, java.awt.GridBagConstraints.CENTER, 1, 1, 5, 5, 5, 5);		
		
		// The interval is passed in seconds, so 300000 ms becomes 300.
		propertiesPanel = new PropertyPanel(TABLE_HEADINGS, refreshInterval / 1000);
	}

	public void buildDataSets() {
		data = new java.util.Vector();
		// The same id keys every collector call in startCollecting, stopCollecting and the
		// refresh-interval methods.
		id   = "LogTableDash";

		// LogBufferTable
		dsLogBufferTable = new DataSetEntry("LogBufferTable");
		data.addElement(dsLogBufferTable);
	}

	/**
	 * Needs buildDataSets to have run first, because it registers data under id; the collector is
	 * kept for later interval changes in dialogDismissed.
	 */
	public void startCollecting(Collector collector) {
		ourCollector = collector;
		ourCollector.registerDataSet(data, id);   // register our data, so the collector can get away its stats
		ourCollector.addObserver(id, this, refreshInterval);
		ourCollector.addProgressIndicator(id, this);
	}

	public void stopCollecting(Collector collector) {
		// Only the observer subscription is removed here.
		collector.removeObserver(id, this);
	}
  
	public void setRefreshInterval(Collector c, long refreshInterval) {
		// The narrowing cast wraps any interval above Integer.MAX_VALUE.
		c.setRefreshInterval(id, (int)refreshInterval);
	}

	public long getRefreshInterval(Collector c) {
		return c.getRefreshInterval(id);
	}
  
	public synchronized void update(GenericObservable o, java.lang.Object arg) {
		DataSet ds = (DataSet)o;
		java.util.Hashtable dataSet 	= ds.getDataSet();
		LogBufferTable logTable 	= null;

		// The progress bar jumps straight to 100 of 100 for a good data set and to 0 otherwise.
		if (parent.showProgressBar()) {
			if (isDataSetGood(ds)) {
				updateProgress(new ProgressParams(100, 100));
			} else {
				updateProgress(new ProgressParams(0, 100));
			}
		}
		updateDeviceConnectivity(ds);  // let Dashboard update device connectivity status

		// get the data and populate the display
		logTable = (LogBufferTable)dataSet.get(dsLogBufferTable);
		// dev follows whatever device the data set reports on each refresh.
		dev = ds.getDevice();
		
		// With no table in this round the list, the count and the find controls keep their
		// previous state.
		if (logTable != null) {
			logTableDisplay.update(logTable);
			updateTotalDisplay();
			updateFindControls();
			redraw();
			
			long time = ((shiva.nm.core.StatsObject)logTable).getTime();
			super.update(time);
		}
		
		// clean up
		ds = null;
		dataSet = null;
		// Disposing is done only after LogTableDisplay.update has copied every entry into row
		// strings, so the list keeps its rows.
		if (logTable != null) {
			((shiva.nm.core.StatsList)logTable).dispose();
		}
		logTable = null;
	}
	
	public void redraw() {
		validate();
		repaint();
	}
	
	/**
	 * Shows the row count and widens the label by 10 pixels for each character of length
	 * difference; for example, 20 to 22 characters adds 20 pixels. The difference is absolute, so
	 * a shorter text widens it as well.
	 */
	public synchronized void updateTotalDisplay() {
		// The label in the middle of the display describing the total log entries retrieved
		int i = logTableDisplay.countItems();
		String oldString = totalDisplay.getText();
		String newString = new StringBuffer(String.valueOf(com.pelberel.resources.manager.ResUtil.get("IDS_TotalNumberOfLogEntries"))).append(i).toString();
		if (!oldString.equals(newString)) {
			// determine how much the display has grown (shrunk?)
			int diff = Math.abs(oldString.length() - newString.length());			
			java.awt.Dimension d = totalDisplay.getSize();
			d.width += diff * 10;
			totalDisplay.setSize(d);
		}
		
		totalDisplay.setText(newString);
		// A plain font once there are entries, and bold again when the list is empty.
		if (i > 0) {
			totalDisplay.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		} else {
			totalDisplay.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));			
		}
	}
	
	public void setFindControls(boolean b) {
		findButton.setEnabled(b);
		allowFind = b;
	}
	
	public void disableFindControls() {
		setFindControls(false);
	}
	
	/**
	 * Enables find only when the list has rows and the field has at least one non-whitespace
	 * character; "  " keeps it disabled, while " a" enables it.
	 */
	public void updateFindControls() {
		// Checks to see if it makes sense to enable interactivity of the find controls
		String s = findField.getText();
		boolean charFound = false;
		if ((logTableDisplay.countItems() > 0) && (s != null)) {
			for (int i=0; i < s.length(); i++) {
				if (!Character.isWhitespace(s.charAt(i))) {
					charFound = true;
				}
			}
		}
		setFindControls(charFound);
	}
	
 	/**
 	 * Matches case-insensitively against each row's full string. The first hit clears every
 	 * selection and scrolls to that row, and every matching row is then selected.
 	 */
 	public void searchTable() {
		// Called to search through the table.
		boolean anythingFound = false;
		String searchingFor = findField.getText();		//get string user is searching for
		
		// Blank input returns before any selection is touched.
		if ((searchingFor == null) || (searchingFor.trim().length() == 0)) return;  // jusr OUT there!!
		
		String items[] = logTableDisplay.getItemsStrings();
		
		if (items == null)
			return;
		
	  for (int i=0; i < items.length; i++) {			// check
       if (items[i].toLowerCase().indexOf(searchingFor.toLowerCase()) != -1) {
				if (!anythingFound) {										// we have found something new
					anythingFound = true;
					for (int j=0; j < items.length; j++)	// unselect all entries for now (GROSS!!!)
						logTableDisplay.deselect(j);
					logTableDisplay.makeVisible(i);  // make the first one found visible
				}
				logTableDisplay.select(i);							// highlight the match
			}
		}
		
		if (anythingFound != true) {
			// nothing found dialog
			currentDialog = null;
			MessageBox.DoModal (DialogUtil.getFrame(this), 
									com.pelberel.resources.manager.ResUtil.get("IDS_NothingFoundMessage"),
									com.pelberel.resources.manager.ResUtil.get("IDS_Title"),
									16385);
		}
	}
	
	public void itemStateChanged(jclass.bwt.JCItemEvent event) {
		// LET THE LOG TABLE DISPLAY DEAL WITH IT!
	}

	public void listItemSelectBegin (jclass.bwt.JCListEvent event) {
	}
	
	public void listItemSelectEnd (jclass.bwt.JCListEvent event) {
	}

	public void keyTyped(java.awt.event.KeyEvent event) {
	}
	
	public void keyPressed(java.awt.event.KeyEvent event) {
	}

	public void keyReleased(java.awt.event.KeyEvent event) {
		// Re-evaluated after each key, so the button tracks the field's contents as the user
		// types.
		if (event.getSource() == findField) {
			updateFindControls();
		}
	}

	public void actionPerformed(java.awt.event.ActionEvent event)
	{
		// Enter in the field is gated by allowFind; the button path has no check because a
		// disabled AWT button sends no action events.
		if (event.getSource() == findField && allowFind)
		{
			searchTable();
		} else if (event.getSource() == findButton) {
			searchTable();
		}
	}									
		 	
  public void getProperties() {
    // Displays the properties dialog
  	propertiesPanel.saveCheckboxPanelState();
		propertiesPanel.setRefreshInterval(refreshInterval / 1000);  // convert milliseconds to seconds
		propertiesDialog = new RASMonOCHDialog((java.awt.Frame)parent.getTopLevel(), this, propertiesPanel, com.pelberel.resources.manager.ResUtil.get("IDS_LogTableProperties"), true, true, "IDH_LogTableMonSettings");
		propertiesDialog.setVisible(true);
  }

  public void dialogDismissed(java.awt.Dialog d) {
		// The cast assumes every dismissed dialog is a RASMonOCHDialog; any other kind throws
		// ClassCastException.
		RASMonOCHDialog dg = (RASMonOCHDialog)d;
	
		if (currentDialog != null) {
		 	currentDialog.setVisible(true);
		}

		if (dg == propertiesDialog) {
			if (propertiesDialog.wasCancelled()) {
				propertiesPanel.restoreCheckboxPanelState();
				propertiesDialog.setVisible(false);
			} else {
				// The panel's seconds are converted back to milliseconds (60 becomes 60000), and
				// the collector is told only when the value changed; this needs startCollecting to
				// have set ourCollector.
				int newRefreshInterval = propertiesPanel.getRefreshInterval() * 1000; // convert to milliseconds
				if (refreshInterval != newRefreshInterval) {
					setRefreshInterval(ourCollector, newRefreshInterval);
					refreshInterval = newRefreshInterval;
				}

				if (propertiesPanel.checkboxPanelWasChanged()) {
					boolean columns[] = propertiesPanel.getColumnsStates();
					propertiesDialog.setVisible(false);
					logTableDisplay.getVectorOfSelectedEntries();
					int totalColumns = 0;
      		// i is the column index in TABLE_HEADINGS order: checked columns get the width value
      		// -998, and unchecked ones get width 0.
      		for (int i=0; i < columns.length; i++) {
            if (columns[i] == true) {
            	logTableDisplay.setColumnWidth(i, -998);
              totalColumns++; 
            } else {
            	logTableDisplay.setColumnWidth(i, 0);
            }
          }
        	// Rebuilds the list from its current rows, keeping the selection.
        	logTableDisplay.updateDisplay();
				}
			}
		}
  }
										
	public void removeAllListeners() {
		findField.removeKeyListener(this);
		findField.removeActionListener(this);
		findButton.removeActionListener(this);
		logTableDisplay.removeItemListener(this);
	}
 	
	public void dispose() {
		Trace.debug(this,"dispose()");
		// The superclass dispose runs first, then the listeners are unhooked, and then the
		// references are dropped.
		super.dispose();  // do whatever Dashboard does
		removeAllListeners();
				
		propertiesPanel.dispose();
    propertiesPanel = null;
    
    data.removeAllElements();
    data = null;
    
    logTableDisplay = null;
    dsLogBufferTable = null;
    id = null;
    ourCollector = null;
		dev = null;
    propertiesDialog = null;
		errorDialog = null;
    currentDialog = null;
    totalDisplay = null;
    findField = null;
    findButton = null;		
	}
}
