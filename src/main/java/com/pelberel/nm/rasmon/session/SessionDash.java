/*
 * Shows the session table for one or more devices as a dashboard panel, and lets the user find,
 * suspend, resume or disconnect sessions. buildDataSets lists five tables, and startCollecting
 * registers them with a Collector. Each refresh arrives in update(), which hands the tables to
 * SessionTableDisplay and then works out the button states, the session total and whether Find is
 * enabled from what the table now holds. The action buttons pass the selected sessions to the
 * ActionCallbackListener given at construction, gated by a small mouse-release state machine. The
 * Settings dialog returns a new refresh interval and column visibility through dialogDismissed.
 */
package com.pelberel.nm.rasmon.session;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.controls.PropertyPanel;
import com.pelberel.nm.rasmon.core.ActionCallbackListener;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.core.RASMonOCHDialog;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import gjt.ThreeDBorder;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCListEvent;
import jclass.bwt.JCListListener;

import shiva.nm.clientstats.DMCModemTable;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.clientstats.SerialLineTable;
import shiva.nm.clientstats.SessionLineTable;
import shiva.nm.clientstats.SessionTable;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConString;
import shiva.nm.utilities.Trace;

public class SessionDash extends SimpleDashboard implements DialogClient, ActionListener, KeyListener, GridBagShortcuts, JCListListener,MouseListener {  

    /**
     * Indexed by the table constants below; these same DataSetEntry objects are the keys update()
     * uses to look tables up in the collected data.
     */
    DataSetEntry [] de;		
    /**
     * Holds the entries of de in index order; this is the list handed to the collector in
     * startCollecting.
     */
    Vector vData;				
    /**
     * Key under which this dashboard's data set and observer are registered; every collector call
     * here passes it.
     */
    String id = "SessionDash";	
	/**
	 * In milliseconds; the properties panel is given it divided by 1000, so 30000 appears as 30.
	 */
	int refreshInterval = 30000;			//The interval at wich the Observer
										//should update him/herself
    Collector ourCollector;				//The last Collector to register
										//this Observer; later refresh
										//interval changes are forwarded
										//to it.
	Device dev;//IMPORTANT : only usefull is there is only
				//one device!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!

    static final int SESSION_TABLE = 0;
    static final int SESSION_LINE_TABLE = 1;
    static final int DEVICE_INFO  = 2;
	static final int DMC_MODEM_TABLE = 3;
	static final int SERIAL_LINE_TABLE = 4;
    /**
     * Length of de, which must stay one more than the highest table index above, here 4 + 1.
     */
    static final int DATA_SET_ENTRY_SIZE = 5;

	/**
	 * Keyed by device name and filled in update(). Being static, every instance shares it, and
	 * each constructor replaces it with an empty table.
	 */
	public static Hashtable devices;// contain all devices of a mdp!!!!!

	//properties related members
	PropertyPanel propertiesPanel;
	RASMonOCHDialog propertiesDialog;

	/**
	 * Enabled per selection by updateButtonStates; allButtonsAreEnabled records only the last
	 * setAllButtons call, not the single buttons enabled afterwards.
	 */
	Button suspendButton, disconnectButton, resumeButton;
	boolean allButtonsAreEnabled = false;
	/**
	 * Receives suspend, resume and disconnect requests; the constructor casts the miniframe
	 * interface to it, so that object must implement ActionCallbackListener.
	 */
	ActionCallbackListener callbackHandler;

	//to ensure that only one action is processed at once
	static final int IDLE = 0;
	static final int AFTER_MOUSE_RELEASED = 1;
	static final int ACTION_IN_PROGRESS = 2;
	/**
	 * Goes from IDLE to AFTER_MOUSE_RELEASED on a button mouse release, to ACTION_IN_PROGRESS
	 * while a callback runs, then back to IDLE; a button's action event is ignored unless the
	 * mouse-release step came first.
	 */
	int actionState = IDLE;

	//find components
	Label totalDisplay;
    TextField findField;
	Button findButton;
	/**
	 * Tracks the Find button's enabled state; pressing Enter in the text field searches only while
	 * it is true.
	 */
	boolean allowFind;

	//are we displaying sessions for only one device?
	boolean singleDevice;

	//some useful columns, for synchorinizing user's selection
    public static final int SESSION_DEVICE_COLUMN = 2;
    public static final int SESSION_ACTIVITY_COLUMN = 3;
    public static final int SESSION_STATUS_COLUMN = 4;	
    public static final int SESSION_ID_COLUMN = 20;		

    /**
     * Built in buildDisplay and refilled by update(); every button state, count and search here
     * reads from it.
     */
    SessionTableDisplay sessionDisplay;		

    static final int DEFAULT_TABLE_HEIGHT = 300;
    static final int DEFAULT_TABLE_WIDTH = 600;
				
	/**
	 * The order here fixes the column indexes used elsewhere, such as SESSION_ACTIVITY_COLUMN, and
	 * the checkbox order in the properties panel, whose states dialogDismissed maps back by index.
	 */
	static final String[] TABLE_HEADINGS = {

			ResUtil.get("IDS_UserColumnHeading"),
			ResUtil.get("IDS_DeviceColumnHeading"),
			ResUtil.get("IDS_ActivityColumnHeading"),
			ResUtil.get("IDS_StatusColumnHeading"),
			ResUtil.get("IDS_ConnectedColumnHeading"),
			ResUtil.get("IDS_IdleColumnHeading"),
			ResUtil.get("IDS_IPColumnHeading"),
			ResUtil.get("IDS_IPXColumnHeading"),
			ResUtil.get("IDS_ProtocolsColumnHeading"),
			ResUtil.get("IDS_LineSpeedColumnHeading"),
			ResUtil.get("IDS_WANColumnHeading"),
			ResUtil.get("IDS_DMCColumnHeading"),
			ResUtil.get("IDS_PacketsInColumnHeading"),
			ResUtil.get("IDS_PacketsOutColumnHeading"),
			ResUtil.get("IDS_DialbackColumnHeading"),
			ResUtil.get("IDS_ErrorCorrColumnHeading"),
			ResUtil.get("IDS_DataComprColumnHeading"),
			ResUtil.get("IDS_EQMColumnHeading"),
			ResUtil.get("IDS_ReceiveLevelColumnHeading"),
			ResUtil.get("IDS_SessionIDColumnHeading"),
		};

	public SessionDash(RASMonMiniframeInterface ifc, DashboardContainer parent, 
		boolean oneDevice, Device d) {
		super(parent, ResUtil.get("IDS_SessionTable"));
		callbackHandler = (ActionCallbackListener) ifc;
		singleDevice = oneDevice;
		// A null device leaves dev null, and buildDisplay then adds no device name to the title.
		if(d != null) dev = d;
		devices  = new Hashtable();
		buildDashboard();					
	}

    /**
     * When a device is known, " - " and its DeviceInfo name are appended to the picture panel
     * title.
     */
    public void buildDisplay() {    
		String dName = "";
		if(dev != null) {
			DeviceInfo dInfo = (DeviceInfo) dev.get("DeviceInfo");
			dName = ((ConString) dInfo.get("DeviceName") ).toString();
        	dName = " - " + dName;
		}
		super.buildDisplay();
    
	    PicturePanel picPanel;
	    picPanel = new PicturePanel(DialogUtil.getImage(
			"IDR_Session32"),
			ResUtil.get("IDS_SessionTable") + dName );

		// Shows a loading message until the first update replaces it with the session count.
		totalDisplay = new Label(ResUtil.get("IDS_GettingSessionTable"),Label.CENTER);
		totalDisplay.setFont(new Font("Dialog",Font.BOLD,12));

	   	findField = new TextField(12);
	   	findField.addKeyListener(this);
		findField.addActionListener(this);

		findButton = new Button("Find");
		findButton.addActionListener(this);
		// Find starts disabled; updateFindControls enables it once the table has rows and the
		// field has a non-blank character.
		disableFindControls();
    
        sessionDisplay = new SessionTableDisplay(TABLE_HEADINGS);
        sessionDisplay.setPreferredSize(DEFAULT_TABLE_WIDTH, DEFAULT_TABLE_HEIGHT);
        sessionDisplay.addItemListener(this);
		sessionDisplay.setNumColumns(TABLE_HEADINGS.length);
        sessionDisplay.setSelectionColumn(SESSION_ID_COLUMN);   
            
		suspendButton = new Button(ResUtil.get("IDS_Suspend"));
		// Each action button listens for mouse releases as well as actions, which feeds the
		// actionState gate.
		suspendButton.addMouseListener(this);
		suspendButton.addActionListener(this);

		resumeButton = new Button(ResUtil.get("IDS_Resume"));
		resumeButton.addMouseListener(this);
		resumeButton.addActionListener(this);

		disconnectButton = new Button(ResUtil.get("IDS_Disconnect"));
		disconnectButton.addMouseListener(this);
		disconnectButton.addActionListener(this);

		// No rows exist yet, so no action can apply.
		disableAllButtons();

		//put items in panels

		Panel topPanel = new Panel();
		topPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(topPanel,totalDisplay,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,
					1.00,0.00,5,5,5,5);
		DialogUtil.constrain(topPanel,findButton,1,0,1,1,GridBagConstraints.NONE,GridBagConstraints.EAST,
					1.00,0.00,5,5,5,5);
		DialogUtil.constrain(topPanel,findField,2,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,
					1.00,0.00,5,5,5,5);
		ThreeDBorder topPanelBorder = new ThreeDBorder(topPanel,1);
		topPanelBorder.inset();
		topPanelBorder.setLineColor(Color.darkGray);


		ThreeDBorder sessionBorder = new ThreeDBorder((Container) sessionDisplay,1);
		sessionBorder.inset();
		sessionBorder.setLineColor(Color.darkGray);

        setLayout(new GridBagLayout());
		setBackground(Color.lightGray);

		// The picture spans both columns of row 0, and the table spans rows 2 to 4 of column 0.
		// The three buttons sit in column 1 of those rows, anchored south, center and north, so
		// they bunch beside the middle of the table.
		DialogUtil.constrain(this,picPanel,0,0,2,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,
					1.00,0.00,5,5,5,5);
		DialogUtil.constrain(this,topPanelBorder,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,
					1.00,0.00,5,5,5,5);

		DialogUtil.constrain(this,sessionBorder,0,2,1,3,GridBagConstraints.BOTH,GridBagConstraints.CENTER,
					0.00,0.00,5,5,5,5);

		DialogUtil.constrain(this,suspendButton,1,2,1,1,GridBagConstraints.NONE,GridBagConstraints.SOUTH,
					0.00,1.00,5,5,5,5);

		DialogUtil.constrain(this,resumeButton,1,3,1,1,GridBagConstraints.NONE,GridBagConstraints.CENTER,
					0.00,1.00,5,5,5,5);

		DialogUtil.constrain(this,disconnectButton,1,4,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTH,
					0.00,1.00,5,5,5,5);

		// Created once and reused by every Settings dialog; it starts with the interval in
		// seconds.
		propertiesPanel = new PropertyPanel(TABLE_HEADINGS,refreshInterval/1000);
	}
          
     /**
      * Entries go into vData in de order, so index constants and list positions match.
      */
     public void buildDataSets() {
        vData = new Vector();
        de = new DataSetEntry[DATA_SET_ENTRY_SIZE];
        
        de[SESSION_TABLE] = new DataSetEntry("SessionTable");
        de[SESSION_LINE_TABLE] = new DataSetEntry("SessionLineTable");
        de[DEVICE_INFO] = new DataSetEntry("DeviceInfo");
		de[DMC_MODEM_TABLE] = new DataSetEntry("DMCModemTable");
		de[SERIAL_LINE_TABLE] = new DataSetEntry("SerialLineTable");
        
        for (int i=0; i<de.length; i++)  vData.addElement(de[i]);
    }
    
    /**
     * Registers the data set before adding the observer, and keeps the collector so that later
     * interval changes from the Settings dialog reach it.
     */
    public void startCollecting(Collector collector) {
        ourCollector = collector;
		ourCollector.registerDataSet(vData, id);
        ourCollector.addObserver(id, this, refreshInterval);
    }

    /**
     * Removes only the observer; nothing here unregisters the data set added in startCollecting.
     */
    public void stopCollecting(Collector collector) {
        collector.removeObserver(id, this);
    }

	public void setRefreshInterval(Collector c, long refreshInterval) {
		c.setRefreshInterval(id, refreshInterval);
	}

	public long getRefreshInterval(Collector c) {
		return c.getRefreshInterval(id);
	}
     
    /**
     * Runs on each collection refresh. Tables are looked up by the DataSetEntry objects in de, so
     * these must be the instances built in buildDataSets. The device is recorded in the shared
     * devices table under its DeviceInfo name and also stored in dev, so later actions target the
     * most recently updated device.
     */
    public synchronized void update(GenericObservable o, Object arg) {     

        DataSet ds = (DataSet) o; 
        Hashtable dataSet = ds.getDataSet();

         	
        SessionTable sessionTable =
                (SessionTable) dataSet.get(de[SESSION_TABLE]);			
        SessionLineTable sessionLineTable =
                (SessionLineTable) dataSet.get(de[SESSION_LINE_TABLE]);	
        DeviceInfo deviceInfo = 
                (DeviceInfo) dataSet.get(de[DEVICE_INFO]);
		DMCModemTable dmcModemTable = 
				(DMCModemTable) dataSet.get(de[DMC_MODEM_TABLE]);
		SerialLineTable serialLineTable = 
				(SerialLineTable) dataSet.get(de[SERIAL_LINE_TABLE]);

		String deviceName = deviceInfo.get("DeviceName").toString();
		dev = ds.getDevice();
		devices.put(deviceName,dev);

        // The display is refreshed only when both session tables came back; the modem and serial
        // tables may be null and are passed through as they are.
        if((sessionTable != null) && (sessionLineTable != null) ) {

            sessionDisplay.update(deviceName,sessionTable, sessionLineTable,
 								  dmcModemTable,serialLineTable);    
			// Button, total and find states are worked out again after the rows change, because
			// the selection and row count may differ.
			updateButtonStates();
			updateTotalDisplay();
			updateFindControls();
            validate();
            repaint();
			// Only a single-device view passes the sample time and the connectivity to the base
			// dashboard.
			if(singleDevice) {
				long time =  sessionLineTable.getTime();
				super.update(time);
				updateDeviceConnectivity(ds);
			}
            sessionDisplay.synchVirtualSessions();
				
        }

     	ds = null;
    	dataSet = null;
    	// The two session tables are disposed whether or not they were displayed; the other tables
    	// are not disposed here.
    	if(sessionTable != null) sessionTable.dispose();
    	if(sessionLineTable != null) sessionLineTable.dispose();
    	sessionTable = null;
    	sessionLineTable = null;
    	deviceInfo = null;
    	deviceName = null;

    } 

	/**
	 * Sets the label to the resource prefix plus the row count. When the text changes, the label
	 * is widened by ten pixels per character of length difference: going from 21 to 24 characters
	 * adds 30. The width also grows when the new text is shorter. Bold marks an empty table, plain
	 * a non-empty one.
	 */
	public synchronized void updateTotalDisplay() {
     
		int i = sessionDisplay.countItems();
			
		String oldString = totalDisplay.getText();
		String newString = ResUtil.get("IDS_TotalNumberOfSessions") + i;

		if(!oldString.equals(newString)) {
			int diff = Math.abs( oldString.length() - newString.length() );
			Dimension d = totalDisplay.getSize();
			d.width += (diff*10) ;
			totalDisplay.setSize(d);
		}

		totalDisplay.setText(newString);

		if(i > 0) {
			totalDisplay.setFont(new Font("Dialog",Font.PLAIN,12));
		}
		else  {
			totalDisplay.setFont(new Font("Dialog",Font.BOLD,12));
		}

	}


	//Find and buttons methods
	public void setFindControls(boolean b) {
		// Keeps allowFind in step with the button, so Enter and the button agree.
		findButton.setEnabled(b);
		allowFind = b ;
	}
	public void disableFindControls() {
		setFindControls(false);
	}
	/**
	 * Enables Find only when the table has rows and the field holds at least one non-whitespace
	 * character; three spaces leave it disabled.
	 */
	public void updateFindControls() {
		String s = findField.getText();
		boolean charFound = false;
		if(sessionDisplay.countItems() > 0 && s != null) {
			for(int i = 0; i < s.length(); i++) {
				if(!Character.isWhitespace(s.charAt(i)) )  charFound = true;
			}
		}
		setFindControls(charFound);
	}


	/**
	 * Sets all three action buttons at once and records the state in allButtonsAreEnabled.
	 */
	public void setAllButtons(boolean b) {
		disconnectButton.setEnabled(b);
		suspendButton.setEnabled(b);
		resumeButton.setEnabled(b);
		allButtonsAreEnabled = b;
	}
    	
 	public void disableAllButtons() {
		setAllButtons(false);
	}

 	public void enableAllButtons() {
		setAllButtons(true);
	}

	/**
	 * With one row selected, Disconnect is always offered. Only virtual sessions can also be
	 * suspended or resumed: a suspended one gets Resume only when its activity is the LAN-to-LAN
	 * text, and any other status gets Suspend. Non-virtual sessions get Disconnect alone.
	 */
	public void updateButtonsForSingleSession() {

		disableAllButtons();
		
		if(sessionDisplay.getSelectedItem() != null) {

			String session = sessionDisplay.getSelectedItem().toString();
			disconnectButton.setEnabled(true);

			if(sessionDisplay.isVirtual(sessionDisplay.getSessionID(session))) {
				String activity = sessionDisplay.getSessionElement(session, SESSION_ACTIVITY_COLUMN);
				String status = sessionDisplay.getSessionStatus(session);
			
				if(status.equals(ResUtil.get("IDS_Suspended")) ) {
					if(activity.equals(ResUtil.get("IDS_LanToLan"))) {
						resumeButton.setEnabled(true);
					}
				}
				else {
					suspendButton.setEnabled(true);
				}
			}
		}
	}

	/**
	 * A null index array counts as no selection.
	 */
	public int getNumberOfSelectedSessions() {

		int[] i = sessionDisplay.getSelectedIndexes();
		if(i == null) return 0;
		return i.length;
	}

	/**
	 * With two or more rows selected, every button is enabled without checking each session's
	 * state.
	 */
	public void updateButtonStates() {

		int numberSelected = getNumberOfSelectedSessions();
		switch(numberSelected) {
			case 0: disableAllButtons();
					break;
			case 1: updateButtonsForSingleSession();
					break;
			default: enableAllButtons();
					break;
		}
	}
	
	/**
	 * Case-insensitive substring search over each row's text. The first match clears all
	 * selections and scrolls to that row, then every match is selected, so searching "ab" selects
	 * both "Abc" and "xab". Blank input does nothing, and no match shows a modal message.
	 */
	public void searchTable() {

		boolean anythingFound = false;
		String searchingFor = findField.getText();
		if(searchingFor == null || searchingFor.trim().length() == 0) return;
		int i = 0;
		String [] items = sessionDisplay.getItemsStrings();
		
		for( ;i < items.length; i++) {
			if(items[i].toLowerCase().indexOf(searchingFor.toLowerCase()) != -1 ) {
				if(!anythingFound) {
					anythingFound = true;
					for(int j = 0; j < items.length; j++) sessionDisplay.deselect(j);
					sessionDisplay.makeVisible(i);
				}
				sessionDisplay.select(i);
			}
		}
		if(anythingFound) updateButtonStates();
		else MessageBox.DoModal(DialogUtil.getFrame(this),
				ResUtil.get("IDS_NothingFoundMessage"),ResUtil.get("IDS_Title"),
				16385);

	}

	// JCItemListener support(1)
	public void itemStateChanged(JCItemEvent event) {

	}

	// JCListListener support(1)
	public void listItemSelectBegin(JCListEvent event) {
	}

	// JCListListener support(1)
	public void listItemSelectEnd(JCListEvent event) {
		// A finished selection in the table decides again which action buttons apply.
		updateButtonStates();
	}

	//call when clicking settings
	public void getProperties() {
		// The checkbox state is saved so that a cancelled dialog can restore it, and the panel
		// gets the current interval in seconds before a new modal dialog is shown.
		propertiesPanel.saveCheckboxPanelState();
		propertiesPanel.setRefreshInterval(refreshInterval/1000);
		propertiesDialog = new RASMonOCHDialog(
									(Frame) parent.getTopLevel(),
									this,
									propertiesPanel, 
									ResUtil.get("IDS_SessionProperties"),
									true,
									true,
								 	"IDH_SessionsMonSettings");
		propertiesDialog.setVisible(true);
	}

	// KeyListener support
	public void keyTyped(KeyEvent event) {}

	public void keyPressed(KeyEvent event) {}

	/**
	 * Checks Find again on every key release in the field, so the button enables as soon as a
	 * non-blank character is typed.
	 */
	public void keyReleased(KeyEvent event) {

	   if(event.getSource() == findField) {
		   updateFindControls();
	   }
	   
	}


	// MouseListener support(1)
	public void 	 mouseClicked(MouseEvent e) { 

	}

	public void 	 mousePressed(MouseEvent e) { 

	}
	public void 	 mouseExited(MouseEvent e) { 

	}
	public void 	 mouseEntered(MouseEvent e) { 

	}
	public void 	 mouseReleased(MouseEvent e) { 
		// Arms the action gate only from IDLE, so a release during a running action does not
		// re-arm it.
		if(actionState == IDLE) {
			actionState = AFTER_MOUSE_RELEASED;
		}		
	}

    /**
     * Enter in the find field searches only when allowFind is true; the Find button searches
     * whenever it fires. Each action button, when armed by a mouse release, sends the selected
     * sessions with dev to the callback and then refreshes the total.
     */
    public void actionPerformed(ActionEvent event) {

		if(event.getSource() == findField && allowFind) {
			searchTable();
		}
		else if(event.getSource() == findButton) {
			searchTable();
		}
		else if(event.getSource() == resumeButton && actionState == AFTER_MOUSE_RELEASED) {

			actionState = ACTION_IN_PROGRESS;

			Vector sessions = sessionDisplay.getVectorOfSelectedObjects();
			if(sessions != null) {
				callbackHandler.callback(ActionCallbackListener.ACTION_RESUME_SESSION,dev,sessions);
			}
			updateTotalDisplay();

			actionState = IDLE;

			return;
		}
		else if(event.getSource() == suspendButton && actionState == AFTER_MOUSE_RELEASED) {

			actionState = ACTION_IN_PROGRESS;
			Vector sessions = sessionDisplay.getVectorOfSelectedObjects();
			if(sessions != null) {
				callbackHandler.callback(ActionCallbackListener.ACTION_SUSPEND_SESSION,dev,sessions);
			}
			updateTotalDisplay();

			actionState = IDLE;

			return;
		}
		else if(event.getSource() == disconnectButton && actionState == AFTER_MOUSE_RELEASED) {
			actionState = ACTION_IN_PROGRESS;
			
			Vector sessions = sessionDisplay.getVectorOfSelectedObjects();
			if(sessions != null) {
				callbackHandler.callback(ActionCallbackListener.ACTION_KILL_SESSION,dev,sessions);
			}
			updateTotalDisplay();

			actionState = IDLE;

			return;
		}

		
   }

	/**
	 * Handles the Settings dialog closing. Cancel restores the checkbox state. Otherwise the
	 * interval in seconds is turned back into milliseconds (45 becomes 45000) and passed to the
	 * collector only if it differs. If the column checkboxes changed, unchecked columns get width
	 * 0 and checked ones width -998, and the table is redrawn.
	 */
	public synchronized void dialogDismissed(Dialog d) {
				
		RASMonOCHDialog dg = (RASMonOCHDialog) d;
		int newRefreshInterval;
		int totalColumns = 0;
		int i;
		boolean[] checked;

		if(dg == propertiesDialog) {
			if(propertiesDialog.wasCancelled()) {
				propertiesPanel.restoreCheckboxPanelState();
				propertiesDialog.setVisible(false);
			}
			else {
				newRefreshInterval = propertiesPanel.getRefreshInterval()*1000;
				if(refreshInterval != newRefreshInterval) {
					setRefreshInterval(ourCollector,newRefreshInterval);
					refreshInterval = newRefreshInterval;
				}

				//and if changed checkboxs state, do
				if(propertiesPanel.checkboxPanelWasChanged()) {

					//get new columns states
					checked = propertiesPanel.getColumnsStates();

 					//make sure we disappear
					propertiesDialog.setVisible(false);

					//save selections
					Vector selections;
					selections = sessionDisplay.getVectorOfSelectedIDs();

					for(i = 0; i < checked.length; i++) {
						if(checked[i])	{
							sessionDisplay.setColumnWidth(i,-998);
							totalColumns++;
						}
						else sessionDisplay.setColumnWidth(i,0);
					}
				
					sessionDisplay.updateDisplay();
				}
			}
		}

	}

	//-----------Dispose junk--------------
    public void removeAllListeners() {
		// Detaches this object from every widget it registered with in buildDisplay.
		findField.removeKeyListener(this);
		findField.removeActionListener(this);
		findButton.removeActionListener(this);

		sessionDisplay.removeItemListener(this);
		
		suspendButton.removeMouseListener(this);
		suspendButton.removeActionListener(this);
		resumeButton.removeMouseListener(this);
		resumeButton.removeActionListener(this);
		disconnectButton.removeMouseListener(this);
		disconnectButton.removeActionListener(this);
    }

	/**
	 * Runs the base dispose first, then detaches the listeners before releasing the table and
	 * panel; the fields are nulled, so no method here can be used afterwards.
	 */
	public void dispose() {
		Trace.debug(this, "dispose()");
		super.dispose();
		removeAllListeners();
    	sessionDisplay.dispose();
    	sessionDisplay = null;

		propertiesPanel.dispose();
		propertiesPanel = null;
    
		vData.removeAllElements();
		vData = null;

		de = null;
		id = null;
		ourCollector = null;
		dev = null;

		propertiesDialog = null;

		suspendButton = null;
		disconnectButton = null;
		resumeButton = null;
		callbackHandler = null;

		totalDisplay = null;
    	findField = null;
		findButton = null;
	}

}
