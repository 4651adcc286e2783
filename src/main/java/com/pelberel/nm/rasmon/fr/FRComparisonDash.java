/*
 * Shows frame relay circuit statistics for one interface in three views: a pie of the latest poll,
 * a pie of totals over a time span, and a history chart. A key table lists the per-circuit values
 * beside the charts. On each refresh the collector delivers a circuit table. update keeps the
 * entries whose interface index matches _ifIndex, records the poll time in _pollDates and appends
 * one column per statistic to the _data models. buildDataDisplay then builds the two pie models
 * from the selected statistic, points the history chart at it and refills the key table. The stat
 * combo box, the radio buttons and the settings dialog change _displayStat, _chart and the span
 * fields, then rebuild or redraw from these shared models.
 */
package com.pelberel.nm.rasmon.fr;

import com.ralsanex.chart.v1_0.graphics.StandardColors;
import com.pelberel.chart.ChartDataModel;
import com.pelberel.chart.ChartMechanic;
import com.pelberel.chart.ChartShortcuts;
import com.pelberel.chart.PieChartConstructor;
import com.pelberel.chart.SimpleChart;
import com.pelberel.chart.XYChart;
import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonOCHDialog;
import com.pelberel.nm.rasmon.dashboard.Dashboard;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.FRCircuitTable;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.Separator;
import shiva.nm.primitives.ConInt;

public class FRComparisonDash extends Dashboard
        implements DialogClient, ItemListener, JCItemListener, GridBagShortcuts, ChartShortcuts {
    // Graphics
    PieChartConstructor _pie;
    SimpleChart _pieChart;
    XYChart _historyChart;
    Panel _pChart;
    Label[] _lTimeSpan;
    DateFormat _dfDateTime, _dfData;

    // Data collected
    FRCircuitData _circuitData;
    boolean _allData;
    int _timeSpan;
    /**
     * Start time shown to the user; calculateSubsetSize measures its window from the current
     * clock, not from this value.
     */
    java.util.Date _collectSince;
    ChartDataModel _dataCurrent;
    ChartDataModel _dataSummary;
    /**
     * One history model per entry of FRStats.Accumulative, in the same order. Rows are DLCIs and
     * each column is one poll. Every model gains a column on the same poll, so all share one
     * column count.
     */
    ChartDataModel[] _data;
    TSComboBox _cbStats;
    /**
     * Index into FRStats.Accumulative and _data, and equal to the combo box's selected index. It
     * starts at 0.
     */
    int _displayStat;
    TSRadioButton _rCurrent, _rSummary, _rHistory;
    TSRadioButtonGroup _rGroup;
    int _viewMode;
    boolean _showLabels;
    /**
     * Interface index used to filter circuit entries; entries of other interfaces are dropped in
     * update.
     */
    int _ifIndex;

    // DataSet
    String _name;
    int _refreshInterval;
    DataSetEntry _deCirc;
    MultiColumnList _keyTable;
    /**
     * Colour swatch per key-table row, indexed by row number. An entry may be null when no image
     * could be created.
     */
    Vector _keyImages;

    /**
     * Which of the three views is active: PIE_CURRENT, PIE_SUMMARY or HISTORY_CHART.
     */
    int _chart = PIE_CURRENT;
    StandardColors _colorScheme;
    /**
     * One Date per column of the _data models, in the same order; calculateSubsetSize relies on
     * this pairing.
     */
    Vector _pollDates;
    PropFRComparison _propPanel;
    RASMonOCHDialog _settingsOCH;

    // Constants
    protected static final int PIE_CURRENT = 0;
    protected static final int PIE_SUMMARY = 1;
    protected static final int HISTORY_CHART = 2;
    /**
     * Card names used by the CardLayout in _pChart and by setPage.
     */
    String PIE = "PIE", HISTORY = "HISTORY";

    public FRComparisonDash(DashboardContainer parent, int ifIndex) {
        super(parent);
        _ifIndex = ifIndex;
        buildDashboard();
    }

    public void buildDisplay() {
        // Data and collection settings
        _data = new ChartDataModel[FRStats.Accumulative.length];
        // Each model is created empty so that update can append poll columns to it.
        for (int i = 0; i < FRStats.Accumulative.length; i++)
            _data[i] = new ChartDataModel(true);
        _pollDates = new Vector();
        _dfData = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        _dfData.setTimeZone(TimeZone.getDefault());

        // Properties and Display Settings
        _allData = true;
        _timeSpan = 5;
        _collectSince = new java.util.Date();
        _dfDateTime = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        _dfDateTime.setTimeZone(TimeZone.getDefault());
        _cbStats = new TSComboBox();
        // Items are added in FRStats.Accumulative order, so the selected index can be used
        // directly as _displayStat.
        for (int i = 0; i < FRStats.Accumulative.length; i++)
            _cbStats.addItem(FRStats.Accumulative[i]);
        Label lStats = new Label(ResUtil.get("IDS_CurrentlyDisplaying:"));
        _cbStats.addItemListener(this);

        _lTimeSpan = new Label[2];
        // The array's slots are still null here, so setTimeSpanMsg creates both labels before
        // setting their text.
        setTimeSpanMsg(_lTimeSpan);
        GroupPanel gpSettings = new GroupPanel();
        gpSettings.setLayout(new GridBagLayout());
        Separator sDataSettings = new Separator();
        statusMessage(ModularDisplayPanel.STATUS_PANEL_TIME, ResUtil.get("IDS_GettingCircuitEntries"));
        DialogUtil.constrain(gpSettings, _lTimeSpan[0], 0, -1, 0, 1, GridBagConstraints.HORIZONTAL, NORTHWEST, 1.0, 0.0, 5, 5, 0, 5);
        DialogUtil.constrain(gpSettings, _lTimeSpan[1], 0, -1, 0, 1, GridBagConstraints.HORIZONTAL, NORTHWEST, 1.0, 0.0, 0, 5, 5, 5);
        DialogUtil.constrain(gpSettings, new Label(""), 0, -1, 0, 1, GridBagConstraints.BOTH, CENTER, 1.0, 1.0, 5, 5, 5, 5);


        // Pie Chart
        _viewMode = SimpleChart.VIEW3D;
        _pie = new PieChartConstructor(false, 0);
        _dataCurrent = new ChartDataModel();
        _dataSummary = new ChartDataModel();
        // A single "no data" row with a zero value gives both pies something to show before the
        // first matching poll arrives.
        String[] strRows = {"no data"};
        _dataCurrent.setDataRows(strRows);
        _dataSummary.setDataRows(strRows);
        double[] dRows = new double[1];
        _dataCurrent.appendDataColumn(dRows, "");
        _dataSummary.appendDataColumn(dRows, "");
        _pieChart = new SimpleChart(_pie, _viewMode, _dataCurrent);
        _pieChart.setSetting("NoValuesLabel", ResUtil.get("IDS_allzero"));
        _showLabels = true;
        _pieChart.setSetting("LabelsShown", new Boolean(_showLabels));

        // History Chart
        ChartMechanic mechanic = new ChartMechanic();
        mechanic.set("XAxisScale", 3);
        mechanic.set("YAxisScale", 2);
        mechanic.set("ChartDrawer", 5);
        mechanic.set("Legend", 0);
        // Starts on _data[0] because _displayStat is still 0; buildDataDisplay switches it to the
        // selected statistic.
        _historyChart = new XYChart(_data[0], mechanic);
        _historyChart.set("YAxisLow", 0.0);
        Font f = new Font("Helvetica", Font.PLAIN, 10);
        _historyChart.set("XAxisFont", f);
        _historyChart.set("YAxisFont", f);
        _historyChart.set("TitleText", ResUtil.get("IDS_HistoryChart"));
        _historyChart.set("XTitleText", ResUtil.get("IDS_Time"));
        // Labels the Y axis with the name of statistic 0, matching the history chart's data.
        _historyChart.set("YTitleText", FRStats.Accumulative[_displayStat]);
        f = new Font("Helvetica", Font.ITALIC, 10);
        _historyChart.set("XTitleFont", f);
        _historyChart.set("YTitleFont", f);
        _historyChart.setSize(350, 200);

        // Chart Selection
        _rGroup = new TSRadioButtonGroup();
        _rGroup.dontUsePanel();
        _rCurrent = new TSRadioButton(ResUtil.get("IDS_Current"), 1, _rGroup);
        _rSummary = new TSRadioButton(ResUtil.get("IDS_Summary"), 0, _rGroup);
        _rHistory = new TSRadioButton(ResUtil.get("IDS_History"), 0, _rGroup);
        // Matches the current radio button and the PIE card shown below.
        _chart = PIE_CURRENT;
        _rCurrent.addItemListener(this);
        _rSummary.addItemListener(this);
        _rHistory.addItemListener(this);
        BorderPanel bpRadio = new BorderPanel(true);
        bpRadio.setLayout(new GridBagLayout());
        DialogUtil.constrain(bpRadio, _rCurrent, 0, 0, 1, 1);
        DialogUtil.constrain(bpRadio, _rSummary, 1, 0, 1, 1);
        DialogUtil.constrain(bpRadio, _rHistory, 2, 0, 1, 1);

        // Display Panel
        _pChart = new Panel();
        _pChart.setBackground(Color.white);
        _pChart.setLayout(new CardLayout());
        _pChart.add(PIE, _pieChart);
        _pChart.add(HISTORY, _historyChart);
        BorderPanel bpChart = new BorderPanel();
        bpChart.add("North", bpRadio);
        bpChart.add("Center", _pChart);
        // The pie card is shown first because _chart starts as PIE_CURRENT.
        setPage(PIE);

        // Key Table
        _colorScheme = new StandardColors();
        String[] listHeadings = {ResUtil.get("IDS_Name"), ResUtil.get("IDS_Value"), ResUtil.get("IDS_Total")};
        float[] coeffs = {0.50f, 0.25f, 0.25f};
        _keyTable = new MultiColumnList(listHeadings, coeffs, true);
        _keyTable.setBackground(Color.white);
        _keyTable.setMinVisibleRows(7);
        _keyImages = new Vector();

        // Create sub-panels
        Panel pInfo = new Panel();
        pInfo.setLayout(new GridBagLayout());
        DialogUtil.constrain(pInfo, lStats, 0, 0, 1, 1, GridBagConstraints.NONE, WEST, 0.0, 0.0, 5, 5, 5, 0);
        DialogUtil.constrain(pInfo, _cbStats, 1, 0, 1, 1, GridBagConstraints.NONE, WEST, 0.0, 0.0, 5, 5, 5, 5);
        DialogUtil.constrain(pInfo, gpSettings, 0, RELATIVE, 0, 1, GridBagConstraints.HORIZONTAL, CENTER, 1.0, 0.0, 0, 5, 0, 5);
        DialogUtil.constrain(pInfo, _keyTable, 0, RELATIVE, 0, 1, GridBagConstraints.BOTH, CENTER, 1.0, 1.0, 5, 5, 0, 5);

        Panel bpMain = new Panel();
        bpMain.setLayout(new GridBagLayout());
        DialogUtil.constrain(bpMain, pInfo, 0, 0, 1, 1, GridBagConstraints.VERTICAL, WEST, 0.0, 1.0, 5, 5, 5, 0);
        DialogUtil.constrain(bpMain, bpChart, 1, 0, 0, 1, GridBagConstraints.BOTH, CENTER, 1.0, 1.0, 5, 5, 5, 5);

        setLayout(new GridBagLayout());
        DialogUtil.constrain(this, bpMain, 0, 0, 0, 1, GridBagConstraints.BOTH, CENTER, 1.0, 1.0, 5, 5, 5, 5);
    }

    /**
     * Builds the two-line span description. With all data the second line is blank; otherwise it
     * shows _timeSpan in minutes. The labels are created only when the first slot is null, so
     * later calls just change the text.
     */
    public void setTimeSpanMsg(Label[] lTimeSpan) {
        String[] s = new String[2];
        if (_allData) {
            s[0] = ResUtil.get("IDS_DisplayingResultsOfAllPollsReceived");
            s[1] = "";
        } else {
            s[0] = ResUtil.get("IDS_DisplayingResultsWithinTimespan");
            s[1] = ResUtil.get("IDS_TimespanMinutes", String.valueOf(_timeSpan));
        }
        if (lTimeSpan[0] == null) {
            lTimeSpan[0] = new Label();
            lTimeSpan[1] = new Label();
        }
        lTimeSpan[0].setText(s[0]);
        lTimeSpan[1].setText(s[1]);
    }

    // Dashboard implementation
    public void buildDataSets() {
        // The set name ties together registerDataSet, addObserver, removeObserver and the
        // refresh-interval calls on the collector.
        _name = "FRComparison";
        // Default refresh period passed to addObserver in milliseconds, 10000 meaning 10 seconds.
        _refreshInterval = 10000;
        _deCirc = new DataSetEntry("FRCircuitTable");
    }

    public void startCollecting(Collector collector) {
        Vector vData = new Vector();
        // Only this one entry is registered, so update reads the first element of the delivered
        // set as the circuit table.
        vData.addElement(_deCirc);
        collector.registerDataSet(vData, _name);
        collector.addObserver(_name, this, _refreshInterval);
    }

    public void stopCollecting(Collector collector) {
        // Stops refreshes for this dashboard by the same set name used when registering.
        collector.removeObserver(_name, this);
    }

    public void setRefreshInterval(Collector c, long refreshInterval) {
        c.setRefreshInterval(_name, refreshInterval);
        // the interval the settings dialog shows next
        _refreshInterval = (int) refreshInterval;
    }

    public long getRefreshInterval(Collector c) {
        return c.getRefreshInterval(_name);
    }

    public void update(GenericObservable obs, Object arg) {
        DataSet ds = (DataSet) obs;
        Hashtable dataSet = ds.getDataSet();
        updateDeviceConnectivity(ds);
        Enumeration e = dataSet.elements();
        // Only the FRCircuitTable entry was registered, so the first element is taken as the
        // table.
        FRCircuitTable table = (FRCircuitTable) e.nextElement();

        // Extract entries that match this interface
        Vector frVector = new Vector();
        FRCircuitEntry entry = null;
        for (int c = 0; c < table.size(); c++) {
            entry = (FRCircuitEntry) table.elementAt(c);
            int index = ((ConInt) entry.get("frCircuitIfIndex")).getValue();
            if (index == _ifIndex)
                frVector.addElement(entry);
        }
        if (frVector.size() == 0)
            return; // no FR statistics, nothing to do

        // Write data to _data
        Date dLastPoll = new java.util.Date();
        super.update(dLastPoll.getTime());
        // The date is stored at the same position as the column appended to each model below.
        _pollDates.addElement(dLastPoll);
        // The formatted time becomes the header of the new column in every model.
        String strDate = _dfData.format(dLastPoll);
        Object[][] column = new Object[frVector.size()][2];

        // Set the row labels
        for (int i = 0; i < frVector.size(); i++) {
            entry = (FRCircuitEntry) frVector.elementAt(i);
            int dlci = ((ConInt) entry.get("frCircuitDlci")).getValue();
            // Column 0 of each row is the circuit's DLCI label; it is written once and shared by
            // all statistics.
            column[i][0] = ResUtil.get("IDS_Dlci_", String.valueOf(dlci));
        }


        // Append data columns
        for (int stat = 0; stat < _data.length; stat++) {
            for (int j = 0; j < frVector.size(); j++) {
                entry = (FRCircuitEntry) frVector.elementAt(j);
                double value = FRStats.getStat(entry, stat);
                // Column 1 is overwritten for each statistic, so the same array is reused for
                // every model's append.
                column[j][1] = new Double(value);
            }
            _data[stat].appendDataColumn(column, strDate);
        }
        buildDataDisplay();
    }

    /**
     * Rebuilds both pie models from _data[_displayStat]. The current pie takes the newest poll
     * column. The summary pie takes, for each circuit, the sum over the last subsetSize polls. If
     * no poll falls in the span, both pies keep the zero column and only the table is refreshed.
     */
    public void buildDataDisplay() {
        int nPolls = _data[0].getColumnCount();
        if (nPolls == 0)
            return; // no data, nothing to do

        _dataCurrent = new ChartDataModel();
        _dataSummary = new ChartDataModel();

        String[] strRows = _data[_displayStat].getDataRows();
        _dataCurrent.setDataRows(strRows);
        _dataSummary.setDataRows(strRows);
        // A zero-filled placeholder column. It remains in place when subsetSize is 0, so the table
        // then shows zeros.
        double[] d = new double[_data[0].getRowCount()];
        _dataSummary.appendDataColumn(d, ResUtil.get("IDS_Summary"));
        _dataCurrent.appendDataColumn(d, ResUtil.get("IDS_Current"));

        int subsetSize = calculateSubsetSize();
        if (subsetSize > 0) {
            // Limits the history chart to the same newest polls that the summary totals cover.
            _historyChart.set("Subset", subsetSize);
            _historyChart.setData(_data[_displayStat]);

            // Update _dataCurrent and _dataSummary
            int nRows = _data[0].getRowCount();
            double[] totals = new double[nRows];
            for (int row = 0; row < nRows; row++) {
                String name = _data[_displayStat].getRowLabel(row);
                _dataCurrent.setRowLabel(row, name);
                _dataSummary.setRowLabel(row, name);
                // Sums only the newest subsetSize columns. Example: with 5 polls and subsetSize 3,
                // columns 2, 3 and 4 are added.
                for (int i = nPolls - subsetSize; i < nPolls; i++)
                    totals[row] += _data[_displayStat].getValue(row, i);
            }

            // Update Pie
            int nColumns = _data[_displayStat].getColumnCount();
            // The last column is the newest poll. Every model gains a column per poll, so this
            // count equals nPolls.
            _dataCurrent.setDataColumn(0, _data[_displayStat].getDataColumn(nColumns - 1));
            _dataSummary.setDataColumn(0, totals);
            updateCurrentChart();
        }
        setTable();
    }

    /**
     * Returns how many of the newest polls fall in the displayed span. It is 0 when no poll
     * falls in the span.
     */
    public int calculateSubsetSize() {
        int nPolls = _data[0].getColumnCount();
        if (nPolls == 0)
            return 0;
        int startIndex = 0;

        // Calculate how many polls should be included
        if (!_allData) {
            // The window is _timeSpan minutes back from now, in milliseconds. Example: 5 gives
            // 300000 ms, so the start is five minutes ago.
            Date startDate = new Date(new Date().getTime() - (60 * 1000 * _timeSpan));
            Date pollDate = null;
            // Scans from newest to oldest and stops at the first poll taken before the window
            // start. startIndex stays 0 when no poll is that old, so every poll counts. Example,
            // span 5 with polls 8, 6, 4, 2 and 0 minutes ago: the stop is at index 1 (6 minutes
            // ago), so 3 is returned.
            for (int i = nPolls - 1; i >= 0; i--) {
                if (startDate.after((Date) _pollDates.elementAt(i))) {
                    startIndex = i + 1;
                    break;
                }
            }
        }
        return (nPolls - startIndex);
    }

    /**
     * Names the model's row and column variables and gives it a title formed from the chart type
     * and the current statistic's name.
     */
    public void setChartTitles(ChartDataModel dataModel, String strChartType) {
        String s = FRStats.Accumulative[_displayStat];
        dataModel.setRowVariableName(s);
        dataModel.setColumnVariableName(ResUtil.get("Time"));
        Object[] args = {strChartType, s};
        dataModel.setName(ResUtil.get("IDS_ChartName", args));
    }

    /**
     * Refills the key table with one row per circuit: the DLCI label, then the current and summary
     * values of the displayed statistic truncated to whole numbers. Values are read from
     * _dataCurrent and _dataSummary, so buildDataDisplay must have built them first.
     */
    public void setTable() {
        _keyTable.clear();
        // The Value heading is replaced with the name of the statistic on show.
        _keyTable.setColumnLabel(1, FRStats.Accumulative[_displayStat]);
        if (_data[0] == null)
            return; // no data, nothing to do
        int nRows = _data[0].getRowCount();
        for (int r = 0; r < nRows; r++) {
            String[] strRow = new String[3];
            strRow[0] = _data[0].getRowLabel(r);
            strRow[1] = String.valueOf(new Double(_dataCurrent.getValue(r, 0)).intValue());
            strRow[2] = String.valueOf(new Double(_dataSummary.getValue(r, 0)).intValue());

            // Check to see if there is an image
            if (r == _keyImages.size())
                addKeyImage(_colorScheme.color(r));
            Image imKey = null;
            try {
                imKey = (Image) _keyImages.elementAt(r);
            } catch (ArrayIndexOutOfBoundsException e) {
            }

            // Create the row and display it
            ListItem liRow = new ListItem(strRow, imKey, null);
            _keyTable.addItem(liRow);
        }
        // One extra row beyond the circuit count keeps all circuits visible.
        _keyTable.setMinVisibleRows(nRows + 1);
    }

    /**
     * Draws a 20 by 20 swatch: a white background with a raised 3D square of the given colour
     * inset by one pixel.
     */
    public void addKeyImage(Color c) {
        Image im = createImage(20, 20);
        // The image is stored even when null so that row numbers and vector positions stay
        // aligned.
        _keyImages.addElement(im);
        // Component.createImage returns null while the component is not yet displayable.
        if (im == null)
            return; // no image could be created

        Graphics g = im.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 20, 20);
        g.setColor(c);
        g.fill3DRect(1, 1, 18, 18, true);
        g.dispose();
    }

    // Display
    public void updateCurrentChart() {
        switch (_chart) {
            case PIE_CURRENT:
                _pieChart.setData(_dataCurrent, true);
                break;
            case PIE_SUMMARY:
                _pieChart.setData(_dataSummary, true);
                break;
            case HISTORY_CHART:
                _historyChart.update();
        }
    }

    // Interface Implementation
    public void dialogDismissed(Dialog d) {
        // Only the settings dialog opened by settings() is handled. Cancelled or unchanged
        // settings leave everything as it was.
        if (d == _settingsOCH) {
            RASMonOCHDialog och = (RASMonOCHDialog) d;
            if (och.wasCancelled())
                return;
            PropFRComparison prop = (PropFRComparison) och.getMyPanel();
            if (!prop.isChanged())
                return;
            if (prop.getShow3D())
                _viewMode = SimpleChart.VIEW3D;
            else
                _viewMode = SimpleChart.VIEW2D;
            _showLabels = prop.getShowLabels();
            _pieChart.setViewMode(_viewMode);
            _pieChart.setSetting("LabelsShown", new Boolean(_showLabels));

            _timeSpan = prop.getTimeSpan();
            _allData = prop.getAllData();
            // Only the label text changes here. calculateSubsetSize reads the new span and
            // all-data flag on the next buildDataDisplay.
            setTimeSpanMsg(_lTimeSpan);

            if (parent instanceof ModularDisplayPanel) {
                ModularDisplayPanel mdp = (ModularDisplayPanel) parent;
                // The interval is pushed only when it differs and the parent can take it, in seconds.
                if (mdp.getRefreshInterval() != prop.getInterval() / 1000)
                    mdp.setRefreshInterval(prop.getInterval() / 1000);
            }
            // Redraws the active view from the models already built.
            updateCurrentChart();
        }
    }

    /**
     * Reacts only to the statistics combo box. The history chart's Y title and all derived models
     * are rebuilt for the new statistic.
     */
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == _cbStats) {
            _displayStat = _cbStats.getSelectedIndex();
            _historyChart.set("YTitleText", FRStats.Accumulative[_displayStat]);
            buildDataDisplay();
        }
    }

    /**
     * Radio clicks arrive here. The source is mapped to one of the three views, and other sources
     * are ignored.
     */
    public void itemStateChanged(JCItemEvent event) {
        Object o = event.getSource();
        if (o == _rCurrent)
            setChart(PIE_CURRENT);
        else if (o == _rSummary)
            setChart(PIE_SUMMARY);
        else if (o == _rHistory)
            setChart(HISTORY_CHART);
    }

    // Settings dialog
    public void settings() {
        // The pie counts as 3D for the dialog whenever it is not in 2D mode. The current refresh
        // field is passed as the interval to show.
        _propPanel = new PropFRComparison(_viewMode != SimpleChart.VIEW2D, _showLabels,
                _allData, _timeSpan, 9999, _refreshInterval);
        // Passes this as the dialog's client, and keeps the dialog in _settingsOCH so that
        // dialogDismissed can recognise it.
        _settingsOCH = new RASMonOCHDialog((Frame) parent.getTopLevel(), this, _propPanel,
                ResUtil.get("IDS_FrameRelayComparisonSettings"), true, false, "IDH_FRComparisonMonSettings");
        _settingsOCH.setVisible(true);
    }

    /**
     * Ignores a repeat of the current view. Otherwise it records the view, refreshes its data and
     * shows the matching card, with both pie views sharing the PIE card.
     */
    public void setChart(int newChart) {
        if (_chart == newChart)
            return; // button same as before

        _chart = newChart;
        updateCurrentChart();
        switch (newChart) {
            case PIE_CURRENT:
            case PIE_SUMMARY:
                setPage(PIE);
                break;
            case HISTORY_CHART:
                setPage(HISTORY);
                break;
        }
    }

    /**
     * The name must be PIE or HISTORY, the names the charts were added under.
     */
    public void setPage(String chartName) {
        ((CardLayout) _pChart.getLayout()).show(_pChart, chartName);
    }
}
