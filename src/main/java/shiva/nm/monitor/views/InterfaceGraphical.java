package shiva.nm.monitor.views;

import com.ralsanex.chart.v1_0.graphics.StandardColors;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.FRCircuitTable;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.core.StatsList;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.RadioPanel;
import shiva.nm.monitor.Collector;
import shiva.nm.monitor.DataSet;
import shiva.nm.monitor.FRStats;
import shiva.nm.monitor.IFGPropPanel;
import shiva.nm.monitor.View;
import shiva.nm.monitor.ViewPropOCH;
import shiva.nm.monitor.ViewPropPanel;
import shiva.nm.monitor.charts.ChartData;
import shiva.nm.monitor.charts.PieChartPanel;
import shiva.nm.monitor.charts.homegrown.DateStackedArea;
import shiva.nm.monitor.data.FRCircuitData;
import shiva.nm.primitives.ConInt;
import shiva.nm.utilities.Trace;

/**
 * The InterfaceGraphical view displays a pie chart and list of frame relay
 * circuits for a selected interface.  There are three types of charts:
 * current, summary, and history.  The current pie chart shows the most
 * current polling info.  The summary pie chart shows a summary (sum) of
 * all of the polls within the time span.  Finally, the history chart
 * stacks the polls on top of each other, allowing polls to be compared
 * with each other.
 */
public class InterfaceGraphical extends View implements DialogClient, ItemListener{

    // data members

    DataSet             cPolls;                     // collection of polls
    IfEntry             ifEntry;                    // an object in the
                                                    // ifTable
    int                 ifIndex = -1;               // the index of the IfEntry
    int                 displayStat;                // index of the stat to
                                                    // display
    RadioPanel          radioPanel;                 // panel to switch between
                                                    // pie charts and history
                                                    // chart
    PieChartPanel       pieCurrent;
    PieChartPanel       pieSummary;
    DateStackedArea     historyChart;
    Label               lLastPoll;
    Label               lTimeSpan;
    StandardColors      colorScheme;
    boolean             view3D = true;
    Vector              keyImages = new Vector();
    MultiColumnList     keyTable;
    Choice              cbStats;


    /**
     * InterfaceGraphical
     *
     * @params Frame parent, Collector Collector, Device device
     *
     */
    public InterfaceGraphical( Frame parent, 
                               Collector collector, 
                               Device device ) {

        // Without an interface entry, needSelect returns true and the selector dialog picks one.
        this( parent, collector, device, null );
    }


    /**
     * InterfaceGraphical
     *
     * @params Frame parent, Collector Collector, Device device, IfEntry ifentry
     *
     */
    public InterfaceGraphical( Frame parent,
                               Collector collector, 
                               Device device, 
                               IfEntry ifEntry ) {

        super( parent,
               collector, 
               device, 
               StringTable.get( "IDS_FrameRelayGraphicalCircuitComparisonTitle",
                    ((AddressInfo)device.get( "AddressInfo" )).getHost()),
               "IDH_FrameRelayGraphicalCircuitComparison" );

        this.ifEntry = ifEntry;

        // Collection begins only after an interface is chosen, through needSelect or the selector,
        // and startCollecting then runs.
        beginStatsCollection( 1, false );
    }


    // The frame relay circuit data.  All applicable data is saved here.
    // New polling data is added, and the data models then use the information
    // stored here to extract only the needed information.
    FRCircuitData _circuitData = new FRCircuitData();

    // date format for the time label
    DateFormat _dfLastPoll = 
        DateFormat.getTimeInstance( DateFormat.LONG );

    // chart models
    ChartData _dataHistory;
    ChartData _dataCurrent;
    ChartData _dataSummary;


    /** 
     * needSelect
     *
     * @return true if the selector should appear.  False is returned if
     *         the selection can be made from the View's constructor.
     */
    public boolean needSelect() {
        // A null ifEntry means the user must choose an interface. Otherwise it is applied here and
        // no selector is shown.
        if(ifEntry == null) {
            return true;
        }
        else {
            setSelectedObject( ifEntry );
            return false;
        }
    }


    /** 
     * setSelectedObject
     * 
     * Sets the most upto date ifEntry from the selector.
     *
     * @param selectedObject Object to set as the selected item
     */
    public void setSelectedObject (Object selectedObject) {
        ifEntry = (IfEntry) selectedObject;
        // onDataReady keeps only circuits whose frCircuitIfIndex equals this value. Until an entry
        // is set it stays -1.
        ifIndex = ( (ConInt) ifEntry.get("ifIndex") ).getValue();
    }


    /** 
     * startCollecting
     * 
     * Called to start collecting the stats.
     *
     */
    public void startCollecting() {
        show();
        FRCircuitTable cTable = 
            (FRCircuitTable) device.get( "FRCircuitTable" );
        cPolls = collector.collect( this, 
                                    device, 
                                    cTable, 
                                    2, 
                                    0, 
                                    true );
        collector.startCollecting( this, true );
    }


    /** 
     * showProperties
     * 
     * Displays the properties setting dialog.
     *
     */
    public void showProperties() {
        IFGPropPanel propPanel = new IFGPropPanel( allValues, 
                                                   1, 
                                                   100, 
                                                   5, 
                                                   timeSpan, 
                                                   view3D );
        showProperties( propPanel );
    }


     /** 
     * dialogDismissed
     * 
     * Called when a dialog has been dismissed.
     *
     * @param d Dialog dismissed.
     *
     */
    public void dialogDismissed( java.awt.Dialog d ) {
        // The interface selector closed, so apply its choice.
        if( d == selector ) {
            select();
        }
        else if( d instanceof ViewPropOCH ) {
            ViewPropOCH vp = (ViewPropOCH)d;
            // A cancelled properties dialog leaves every setting unchanged.
            if( !vp.wasCancelled()) {
                // Dialog wasn't cancelled therefore get the values
                IFGPropPanel propPanel = (IFGPropPanel)vp.getMyPanel();
                // get allValues
                setAllValues( propPanel.getAllValues());
                // get timeSpan
                setTimeSpan( propPanel.getTimeSpan());
                // update timeSpan msg
                lTimeSpan.setText( getTimeSpanMsg());
                // get 3D display
                view3D = propPanel.getView3D();
                historyChart.setDisplay( view3D, false );
                pieCurrent.setDisplay( view3D, false );
                pieSummary.setDisplay( view3D, false );
                // Rebuilds the models and charts from the stored circuit data so the new time span
                // and 3D setting take effect.
                onDataReady( false );
            }
        }
        else {
            Trace.error( StringTable.get( "IDS_UnknownDialogDismissed",
                                          d.toString()));
        }
    }


    /**
     * setChartTitles
     * 
     * sets the chart title, column name, and row name
     *
     * @param  dataModel  the data model to set the titles for
     * @param strChartType the chart type to show up in the titles, current,
     *          summary, or history.
     */
    public void setChartTitles( ChartData dataModel, String strChartType ) {
        // displayStat is the Choice index, and the Choice lists FRStats.Accumulative in the same
        // order, so it is always in range.
        String s = FRStats.Accumulative[ displayStat ];     // temp string
        dataModel.setRowVariableName( s );
        dataModel.setColumnVariableName(StringTable.get("Time"));
        dataModel.setName( StringTable.get( "IDS_ChartName", 
                                            strChartType,
                                            s ));
    }


    /**
     * onDataReady
     * 
     * Called from the collector when the data ready for consumption
     *
     */
    public void onDataReady() {
        onDataReady( true );
    }


    /**
     * onDataReady
     * 
     * Called from the collector when the data ready for consumption.  A
     * majority of the real work to properly display the data is done
     * here.
     *
     * @param  newData  true if the data just came in, false if the
     *                  properties panel has changed.
     */
    public void onDataReady( boolean newData ) {

        Object o = cPolls.getObject();
        // No poll has arrived yet, so the labels and charts stay as they are.
        if( o == null ) {
            return; // poll data isn't ready
        }

        FRCircuitTable table = (FRCircuitTable)o;

        // keep track of new data
        Date dLastPoll = new Date();    // time that the last poll was received
        // The time shown is when this client handled the poll, not a device timestamp.
        if( newData ) {
            lLastPoll.setText(StringTable.get("IDS_LastPollReceivedAt",
                _dfLastPoll.format(dLastPoll)));
        }

        // Add the new polling circuit data to a temporary data store
        Vector frVector = new Vector();
        FRCircuitEntry entry = null;

        for(int c = 0;c < table.size(); c++) {
            entry = (FRCircuitEntry)table.elementAt(c);

            // only add DLCIs for the ifEntry
            int index = ((ConInt)entry.get( "frCircuitIfIndex" )).getValue();

            // Circuits on other interfaces of the device are dropped.
            if( index == ifIndex ) {
                frVector.addElement( entry );
            }
        }

        // The true value at the end of the function forces calculation
        // of the deltas, and therefore keeping them up to date.
        if( newData ) {
            _circuitData.addCircuitEntries( frVector, dLastPoll, true );
        }

        // Charts and the key table are updated only when at least one delta lies in the time span.
        // Otherwise the previous models remain.
        if( buildDataModels( entry )) {
            pieCurrent.onDataReady( _dataCurrent );
            pieSummary.onDataReady( _dataSummary );

            // let the history chart pick up the new data model
            _dataHistory.addDataUpdateListener( historyChart );
            _dataHistory.dataUpdate();
            _dataHistory.removeDataUpdateListener( historyChart );

            setTable();
        }
    }


    /**
     * buildDataModels
     * 
     * The data models are re-created on every call. The data models for the
     * current and summary pie charts will always have just a single column,
     * however, the historical chart will have a column for every poll
     * delta within the time span.
     *
     * If allValues isn't specified, then only the polls within the time
     * span are used.  Once created, the data models are filled with the
     * values of those polls.
     *
     * Note that _dataHistory looks at deltas, and therefore will have one 
     * fewer column than there are poll entries.
     *
     * @param  entry  the last FRCircuitEntry for extracting all of the DLCI's
     *
     * @return true if all the data have been created.
     */
    public boolean buildDataModels( FRCircuitEntry entry ) {
        // data isn't ready if there aren't at least 2 polls
        int nPolls = _circuitData.getPolls();
        // Every chart value is a difference between two polls, so one poll gives nothing to show.
        if( nPolls < 2 ) {
            return false;
        }

        int startIndex = createEmptyDataModel( nPolls );
        if( startIndex == -1 ) {
            // Fewer than two polls from the base poll onward, so there is no delta to plot.
            return false;
        }

        int r = 0;
        // set the labels for the chart by getting the circuit DLCI's
        for( Enumeration e = _circuitData.getCircuitNames().elements(); 
            e.hasMoreElements(); )
        {
            // FRCircuitData names each circuit through IDS_Dlci already.
            String name = (String)e.nextElement();

            // Row r must be the circuit whose value is values[r] from getValues, so both lists
            // must use the same circuit order.
            _dataHistory.setRowLabel( r, name );
            _dataCurrent.setRowLabel( r, name );
            _dataSummary.setRowLabel( r, name );
            r++;
        }

        // set the data in the data model
        int nCircuits = _circuitData.getCircuitCount();   
        // init columns for summary
        int index = 0;      // the current column of history
        // Java zero-fills new arrays, so each sum starts at 0.
        double[] summaryValues = new double[nCircuits];
        double[] oldValues = new double[nCircuits];

        // Poll startIndex is only the base of the first delta. Columns start with the next poll.
        // Example: startIndex 6 and nPolls 10 fill history columns 0 to 2 from polls 7 to 9.
        for(int i = startIndex + 1; i < nPolls; i++ ) {
            double[] values = _circuitData.getValues( i, displayStat );

            for(int j = 0; j < nCircuits; j++ ) {
                // The summary covers only the polls charted in history, not every stored poll.
                summaryValues[j] += values[j];
            }

            // put column data into chart model
            index = i - startIndex - 1;
            _dataHistory.setColumn( index, values );
            _dataHistory.setColumnLabel( index, 
                _circuitData.getDatestampString( i ));
        }

        // Set current and summary columns.
        double[] values = _dataHistory.getColumn(
            _dataHistory.getColumnCount() - 1 );
        // The current pie shows the newest delta, which is the last history column.
        _dataCurrent.setColumn( 0, values );
        _dataSummary.setColumn( 0, summaryValues );
        _dataCurrent.setColumnLabel( 0, StringTable.get("IDS_Current"));
        _dataSummary.setColumnLabel( 0, StringTable.get("IDS_Summary"));

        // Set the charts' titles
        setChartTitles( _dataCurrent, StringTable.get("IDS_PieChartCurrent"));
        setChartTitles( _dataSummary, StringTable.get("IDS_PieChartSummary"));

        return true;
    }


    /**
     * createEmptyDataModel
     * 
     * creates empty data models sized for the polls within the time span.
     *
     * @param  nPolls number of polls data is coming in
     *
     * @return index at which index new data will start at, or -1 if not
     *         enough data is ready.
     */
    public int createEmptyDataModel( int nPolls ) {
        // Check if allValues is selected
        int startIndex = 0;
        // With allValues set, startIndex stays 0 and every stored poll is used.
        if (!allValues) {

            Date currTime = new Date();
            // timeSpan is in minutes
            Date startDate = new Date(
                (currTime.getTime() - (60000 * timeSpan)));
            Date pollDate = null;

            for(int i = nPolls-1;i >= 0;i--) {
                // Scanning from the newest poll, the first one strictly older than the span start
                // becomes the base poll. If none is older, startIndex stays 0.
                if(startDate.after(_circuitData.getDatestamp(i))) {
                    startIndex = i;
                    break;
                }
            }

            // nPolls now counts the base poll plus the polls inside the span. Example: 10 polls
            // with startIndex 6 leave 4.
            nPolls -= startIndex;
        }

        // the first poll only serves as the base for the deltas
        int nValid = nPolls - 1;

        // -1 tells buildDataModels to keep the old models and skip the chart update.
        if( nValid < 1 ) {
            return -1;
        }

        // create the data model (history only has deltas)
        int nRows = _circuitData.getCircuitCount();
        // Models are rebuilt on every call, so a changed circuit count or time span gives new row
        // and column sizes.
        _dataHistory = new ChartData(
            nRows,
            nValid );

        // current and summary charts are single column data
        _dataCurrent = new ChartData(
            nRows,
            1 );

        _dataSummary = new ChartData(
            nRows,
            1 );

        return startIndex;
    }


    /**
     * setTable
     * 
     * Sets the keyTable with the proper data
     *
     */
    public void setTable() {
        // The list is rebuilt from scratch on every update.
        keyTable.clear();

        // display the stat named at the top of the summary list
        keyTable.setColumnLabel( 1, FRStats.Accumulative[ displayStat ]);

        // _dataHistory will have the same # of rows as the data set
        if( _dataHistory == null ) {
            // Before the first successful build there are no models, so only the heading is
            // updated.
            return;
        }
        int nRows = _dataHistory.getRowCount();

        for( int r = 0; r < nRows; r++ ) {
            String[] strRow;
            strRow = new String[3];
            strRow[0] = _dataHistory.getRowLabel(r);
            // intValue truncates toward zero. For example, 12.9 becomes 12.
            strRow[1] = String.valueOf(
                new Double( _dataCurrent.getValue( r, 0 )).intValue());
            strRow[2] = String.valueOf(
                new Double( _dataSummary.getValue( r, 0 )).intValue());


            // see if image has to be added to the chart color scheme
            if (r == keyImages.size()) {
                // Key images are created once per row index and reused. colorScheme.color(r)
                // matches the scheme handed to both pie charts, so the key color agrees with slice
                // r.
                addKeyImage(colorScheme.color(r));
            }

            Image imKey = null;
            try {
                // The stored image can be null when createImage failed. The row is then listed
                // without a key.
                imKey = (Image)keyImages.elementAt(r);
            }
            catch(ArrayIndexOutOfBoundsException e) {
                Trace.error(
                    this,
                    StringTable.get(
                        "IDS_CouldntGetKeyImage",
                        String.valueOf(r)));
            }

            ListItem liRow = new ListItem( strRow, imKey, null );
            keyTable.addItem( liRow );
        }

        // The list grows to show every circuit plus one row.
        keyTable.setMinVisibleRows( nRows + 1 );
    }

    /**
     * addKeyImage
     * 
     * Creates a small colored key image for the key table.
     *
     * @param c color of the key
     */
    public void addKeyImage(Color c) {
        // Component.createImage returns null while the window is not displayable.
        Image im = createImage(20,20);
        // The image is appended even when null, so element r always belongs to row r.
        keyImages.addElement(im);

        if (im == null) {
            Trace.warning(StringTable.get("IDS_NewImageIsNull"));
            return;
        }

        Graphics g = im.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0,0,20,20);
        g.setColor(c);
        // Leaves a one-pixel white border around an 18 by 18 raised square.
        g.fill3DRect(1,1,18,18,true);
        g.dispose();
    }


    /** 
     * createControls
     * 
     * Lays out the graphical circuit comparison.
     *
     */
    public void createControls() {
        Panel mainPanel = new Panel();
        mainPanel.setLayout(new GridBagLayout());

        // setup default values
        view3D = true;
        colorScheme = new StandardColors();

        // setup the display selector
        cbStats = new Choice();

        for(int i = 0;i < FRStats.Accumulative.length;i++) {
            cbStats.addItem(FRStats.Accumulative[i]);
        }

        Label lStats = new Label(StringTable.get("IDS_CurrentlyDisplayingValue:"));
        // Choosing another statistic redraws the charts through itemStateChanged.
        cbStats.addItemListener(this);

        // instantiate the three charts
        pieCurrent = new PieChartPanel( _dataCurrent, view3D, colorScheme );
        pieSummary = new PieChartPanel( _dataSummary, view3D, colorScheme );
        historyChart = new DateStackedArea( _dataHistory, view3D );

        // To start with only the current is displayed, so set the other
        // two charts to be inactive.
        radioPanel = new RadioPanel();
        radioPanel.addPanel( StringTable.get("IDS_Current"), pieCurrent );
        radioPanel.addPanel( StringTable.get("IDS_Summary"), pieSummary );
        radioPanel.addPanel( StringTable.get("IDS_History"), historyChart );
        // Only the Current panel starts active, matching the panel selected at the end of
        // createControls.
        pieSummary.setActive( false );
        historyChart.setActive( false );

        // the key table listing each circuit
        String[] listHeadings = {StringTable.get("IDS_Name"), 
                                 StringTable.get("IDS_Value"), 
                                 StringTable.get("IDS_Total")};
        keyTable = new MultiColumnList( listHeadings );
        keyTable.setBackground( Color.white );
        keyTable.setMinVisibleRows( 3 );

        // The place where the labels go, create a panel and then have
        // the components displayed there
        lTimeSpan = new Label( getTimeSpanMsg());
        lLastPoll = new Label(StringTable.get("IDS_NoPollsReceivedYet"));
        lLastPoll.setAlignment(Label.LEFT);

        // panel to display the time the last update occured
        titlePanel.setLayout( new BorderLayout());
        titlePanel.add( "North", lTimeSpan );
        titlePanel.add( "South", lLastPoll );
    
        // create the selector for the displayed stat
        Panel statsPanel = new Panel();
        statsPanel.setLayout( new BorderLayout());
        statsPanel.add("West",lStats);
        statsPanel.add("East",cbStats);
        
        // add everything to the panel
        DialogUtil.constrain(
            mainPanel,
            statsPanel,
            0,0,1,1,
            GridBagConstraints.NONE,
            GridBagConstraints.EAST,
            0.0,0.0,
            5,5,5,5);

        DialogUtil.constrain(
            mainPanel,
            radioPanel,
            0,1,1,1,
            GridBagConstraints.BOTH,
            GridBagConstraints.CENTER,
            1.0,1.0,
            0,5,0,5);

        DialogUtil.constrain(
            mainPanel,
            titlePanel,
            0,2,1,1,
            GridBagConstraints.HORIZONTAL,
            GridBagConstraints.WEST,
            1.0,0.0,
            2,5,0,5);

        DialogUtil.constrain(
            mainPanel,
            keyTable,
            0,3,1,1,
            GridBagConstraints.HORIZONTAL,
            GridBagConstraints.CENTER,
            1.0,0.0,
            0,5,0,5);

        add( "Center", mainPanel );
        // The label must equal the one passed to addPanel for pieCurrent.
        radioPanel.selectPanel( StringTable.get( "IDS_Current" ));
        // Sizes the window after all components have been added.
        pack();
    }

    /** 
     * itemStateChanged
     * 
     * Called when the viewable statistic is changed.
     *
     */
    public void itemStateChanged(ItemEvent event) {
        if(event.getSource() == cbStats) {
            displayStat = cbStats.getSelectedIndex();
            // Rebuilds the charts and key table for the chosen statistic from the data already
            // collected.
            onDataReady( false );
        }
    }
}
