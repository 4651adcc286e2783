/*
 * Dashboard that shows a device's IPX routing table, refreshed by a Collector, with a find box and
 * a settings dialog. The call order matters: buildDataSets must come before startCollecting.
 * startCollecting registers the data set under id and subscribes for updates. On each update, the
 * table found under the DataSetEntry key is pushed into the route display, then the count label
 * and find controls are refreshed, and finally the table is disposed. The settings dialog changes
 * the refresh interval and column visibility, and dispose detaches the listeners and clears the
 * fields.
 */
package com.pelberel.nm.rasmon.ipxroute;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.controls.PropertyPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.core.RASMonOCHDialog;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import gjt.ThreeDBorder;

import java.awt.Button;
import java.awt.Color;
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
import java.util.Hashtable;
import java.util.Vector;

import jclass.bwt.JCContainer;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.clientstats.IPXRoutingTable;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConString;
import shiva.nm.utilities.Trace;

public class IPXRouteDash
        extends SimpleDashboard
        implements DialogClient, GridBagShortcuts, KeyListener, ActionListener {
    /**
     * The list of data set entries handed to the collector in startCollecting.
     */
    Vector data;

    String deviceName;
    /**
     * Key used both to request the IPX routing table and to find it in each update's data set.
     */
    DataSetEntry de;
    /**
     * Registration name with the collector; registerDataSet, addObserver, removeObserver and the
     * interval calls all use it.
     */
    String id = "IPXRouteDash";
    /**
     * In milliseconds (30000 = 30 s). The settings panel shows and edits it in seconds.
     */
    int refreshInterval = 30000;
    Collector ourCollector;
    Device dev;

    static final int IPXROUTE = 0;

    PropertyPanel propertiesPanel;
    RASMonOCHDialog propertiesDialog;

    Label totalDisplay;
    TextField findField;
    Button findButton;
    boolean allowFind;

    IPXRouteTableDisplay ipxRouteDisplay;

    static final int DEFAULT_TABLE_HEIGHT = 300;
    static final int DEFAULT_TABLE_WIDTH = 600;

    static final String IPX_ROUTE_DELIMETER = ",";

    static final int ROUTE_DEST_COLUMN = 1;

    /**
     * Column order of the route table. The settings panel's checkbox states index the same
     * columns, so checked[i] controls column i.
     */
    static final String[] TABLE_HEADINGS = new String[]{
            ResUtil.get("IDS_RouteDestHeading"),
            ResUtil.get("IDS_RouteNumberOfHopsHeading"),
            ResUtil.get("IDS_RouteNextHopHeading"),
            ResUtil.get("IDS_RouteTypeHeading"),
            ResUtil.get("IDS_RouteLearnedViaHeading"),
            ResUtil.get("IDS_RouteAgeHeading"),
            ResUtil.get("IDS_RouteUsesHeading")
    };

    public IPXRouteDash(RASMonMiniframeInterface ifc, DashboardContainer parent, Device d) {
        super(parent, ResUtil.get("IDS_IPXRouteTable"));

        // Stored before buildDashboard() runs, so the device name can be added to the header
        // title.
        if (d != null)
            dev = d; /** If we were passed a valid device object, assign it. */

        buildDashboard();
    }

    // Build the rest of the display
    public void buildDisplay() {
        super.buildDisplay();

        String dName = "";

        // Without a device the title has no " - name" suffix.
        if (dev != null) {
            DeviceInfo dInfo = (DeviceInfo) dev.get("DeviceInfo");
            dName =
                    new StringBuffer(" - ").append(((ConString) dInfo.get("DeviceName")).toString()).toString();
        }

        PicturePanel picPanel =
                new PicturePanel(DialogUtil.getImage("IDR_IPXRoute32"),
                        new StringBuffer(String.valueOf(ResUtil.get("IDS_IPXRouteTable"))).
                                append(dName).toString());

        totalDisplay = new Label(ResUtil.get("IDS_GettingRouteTable"), Label.CENTER);
        totalDisplay.setFont(new Font("Dialog", Font.BOLD, 12));

        findField = new TextField(12);
        findField.addKeyListener(this);
        findField.addActionListener(this);

        findButton = new Button("Find");
        findButton.addActionListener(this);

        // Find stays disabled until the table has rows and the field holds text; see
        // updateFindControls.
        disableFindControls();

        ipxRouteDisplay = new IPXRouteTableDisplay(TABLE_HEADINGS);
        ((JCContainer) ipxRouteDisplay)
                .setPreferredSize(DEFAULT_TABLE_WIDTH, DEFAULT_TABLE_HEIGHT);

        Panel topPanel = new Panel();
        topPanel.setLayout(new GridBagLayout());
        // Top row: count label in column 0, Find button in column 1, text field in column 2.
        DialogUtil.constrain(topPanel, totalDisplay, 0, 0, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.WEST, 1.0, 0.0, 5, 5, 5, 5);
        DialogUtil.constrain(topPanel, findButton, 1, 0, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.EAST, 1.0, 0.0, 5, 5, 5, 5);
        DialogUtil.constrain(topPanel, findField, 2, 0, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.WEST, 1.0, 0.0, 5, 5, 5, 5);

        ThreeDBorder topPanelBorder = new ThreeDBorder(topPanel, 1);
        topPanelBorder.inset();
        topPanelBorder.setLineColor(Color.darkGray);

        ThreeDBorder routeBorder = new ThreeDBorder(ipxRouteDisplay, 1);
        routeBorder.inset();
        routeBorder.setLineColor(Color.darkGray);

        /** Lay out the dashboard */
        setLayout(new GridBagLayout());
        setBackground(Color.lightGray);

        DialogUtil.constrain(this, picPanel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.CENTER, 1.0, 0.0, 5, 5, 5, 5);
        DialogUtil.constrain(this, topPanelBorder, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.CENTER, 1.0, 0.0, 5, 5, 5, 5);
        DialogUtil.constrain(this, routeBorder, 0, 2, 1, 3, GridBagConstraints.BOTH,
                GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);

        /**
         * Create the panel shown when Settings is picked, initialised with
         * the column headings and the refresh interval in seconds.
         */
        propertiesPanel = new PropertyPanel(TABLE_HEADINGS, refreshInterval / 1000);
    }

    /**
     * Must run before startCollecting, which registers this vector.
     */
    public void buildDataSets() {
        data = new Vector();
        de = new DataSetEntry("IPXRoutingTable");
        data.addElement(de);
    }

    public void startCollecting(Collector collector) {
        ourCollector = collector;
        // The data set is registered first, then this dashboard is added as an observer under the
        // same id with the current interval.
        ourCollector.registerDataSet(data, id);
        ourCollector.addObserver(id, this, refreshInterval);
    }

    public void stopCollecting(Collector collector) {
        collector.removeObserver(id, this);
    }

    public void setRefreshInterval(Collector c, long refreshInterval) {
        // The collector takes an int, so the long is narrowed.
        c.setRefreshInterval(id, (int) refreshInterval);
    }

    public long getRefreshInterval(Collector c) {
        return c.getRefreshInterval(id);
    }

    // Get new data and update the display
    public synchronized void update(GenericObservable o, Object arg) {
        DataSet ds = (DataSet) o;
        Hashtable dataSet = ds.getDataSet();
        IPXRoutingTable ipxRouteTable = null;

        updateDeviceConnectivity(ds);

        // The DataSet's hashtable is keyed by the DataSetEntry object built in buildDataSets.
        ipxRouteTable = (IPXRoutingTable) dataSet.get(de);
        // Keeps the device current with the one the data came from.
        dev = ds.getDevice();

        if (ipxRouteTable != null) {
            ipxRouteDisplay.update(ipxRouteTable);
            // Runs after the display update, because the count and the find enablement both read
            // the new number of rows.
            updateTotalDisplay();
            updateFindControls();
            redraw();

            /**
             * Pass the table's timestamp on to the dashboard.
             */

            long time = ipxRouteTable.getTime();
            // Passes the table's timestamp to the base dashboard, only when a table arrived.
            super.update(time);
        }

        ds = null;
        dataSet = null;

        if (ipxRouteTable != null)
            ipxRouteTable.dispose();
        ipxRouteTable = null;
    }

    public void redraw() {
        validate();
        repaint();
    }

    /**
     * Shows "Total number of entries: n". Bold marks an empty table and plain text a non-empty
     * one.
     */
    public synchronized void updateTotalDisplay() {
        int i = ipxRouteDisplay.countItems();
        String oldString = totalDisplay.getText();
        String newString =
                new StringBuffer(String.valueOf(ResUtil.get("IDS_TotalNumberOfRouteEntries"))).
                        append(i).toString();

        if (!oldString.equals(newString)) {
            // The label widens by 10 px per character of length difference, in either direction.
            // With the bundle's text, "Retrieving routing table ..." (28) to "Total number of
            // entries: 5" (26) gives 2 × 10 = 20 px.
            int diff = Math.abs(oldString.length() - newString.length());

            Dimension d = totalDisplay.getSize();
            d.width += diff * 10;

            totalDisplay.setSize(d);
        }
        totalDisplay.setText(newString);

        if (i > 0)
            totalDisplay.setFont(new Font("Dialog", Font.PLAIN, 12));
        else
            totalDisplay.setFont(new Font("Dialog", Font.BOLD, 12));
    }

    public void setFindControls(boolean b) {
        findButton.setEnabled(b);
        // Mirrors the button state, because pressing Enter in the text field also fires
        // actionPerformed while the button is disabled.
        allowFind = b;
    }

    public void disableFindControls() {
        setFindControls(false);
    }

    public void updateFindControls() {
        String s = findField.getText();
        boolean charFound = false;

        // Enabled only when the table has rows and the field has at least one non-whitespace
        // character; a field of only spaces keeps Find off.
        if (ipxRouteDisplay.countItems() > 0 && s != null) {
            // Make sure the string isn't null or just whitespace.
            for (int i = 0; i < s.length(); i++) {
                if (!Character.isWhitespace(s.charAt(i))) {
                    charFound = true;
                }
            }
        }

        setFindControls(charFound);
    }

    public void searchTable() {
        boolean anythingFound = false;
        String searchingFor = findField.getText();

        // Blank input does nothing. Otherwise every row whose whole string contains the text, in
        // any letter case, is selected.
        if (searchingFor != null && searchingFor.trim().length() > 0) {
            String items[] = ipxRouteDisplay.getItemsStrings();

            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    // The find isn't case-sensitive.
                    if (items[i].toLowerCase().indexOf(searchingFor.toLowerCase()) != -1) {
                        // If this is the first time we have found something we
                        // deselect everything.
                        if (!anythingFound) {
                            anythingFound = true;
                            // On the first match, earlier selections are cleared and the list
                            // scrolls to that row; later matches are added to the selection.
                            for (int j = 0; j < items.length; j++) {
                                ipxRouteDisplay.deselect(j);
                            }

                            ipxRouteDisplay.makeVisible(i);
                        }

                        // Make it selected
                        ipxRouteDisplay.select(i);
                    }
                }

                // Shows the not-found message only when no row matched.
                if (!anythingFound) {
                    MessageBox.DoModal(
                            DialogUtil.getFrame(this),
                            ResUtil.get("IDS_NothingFoundMessage"),
                            ResUtil.get("IDS_Title"),
                            16385
                    );
                }
            }
        }
    }

    public void keyTyped(KeyEvent event) {
    }

    public void keyPressed(KeyEvent event) {
    }

    public void keyReleased(KeyEvent event) {
        // Re-checks the find enablement after each key so the button follows the field's contents.
        if (event.getSource() == findField)
            updateFindControls();
    }

    public void actionPerformed(ActionEvent event) {
        // Enter in the field and a click on Find both end here; allowFind blocks the search when
        // the controls are disabled.
        if (allowFind)
            searchTable();
    }

    /**
     * Display the settings dialog for this monitor.
     */

    public void getProperties() {
        // The checkbox state is saved before the dialog opens, so a cancel can restore it.
        propertiesPanel.saveCheckboxPanelState();
        propertiesPanel.setRefreshInterval(refreshInterval / 1000);
        propertiesDialog =
                new RASMonOCHDialog((Frame) parent.getTopLevel(), this, propertiesPanel,
                        ResUtil.get("IDS_IPXRouteTableProperties"), true, true,
                        "IDH_IPXRouteTableMonSettings");
        propertiesDialog.setVisible(true);
    }

    // Handle dialogs for the monitor
    public void dialogDismissed(Dialog d) {
        RASMonOCHDialog dg = (RASMonOCHDialog) d;

        // Read from the propertyDialog now
        if (dg == propertiesDialog) {
            propertiesDialog.setVisible(false);

            if (propertiesDialog.wasCancelled()) {
                // Cancel discards the checkbox edits; the refresh interval is left unchanged.
                propertiesPanel.restoreCheckboxPanelState();
            }
            else {
                // Refresh is set in seconds, but needs to be in ms for data
                int newRefreshInterval = propertiesPanel.getRefreshInterval() * 1000;

                // The panel gives seconds, so 60 becomes 60000 ms. The collector is only told when
                // the value differs.
                if (refreshInterval != newRefreshInterval) {
                    // The collector is updated before the field, so both agree once this block
                    // ends.
                    setRefreshInterval(ourCollector, newRefreshInterval);
                    refreshInterval = newRefreshInterval;
                }

                // Column widths are only touched when the checkboxes changed.
                if (propertiesPanel.checkboxPanelWasChanged()) {
                    boolean[] checked = propertiesPanel.getColumnsStates();
                    ipxRouteDisplay.getVectorOfSelectedEntries();
                    int totalColumns = 0;

                    // Checked columns size themselves, unchecked ones are hidden
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            // A checked column gets the -998 width and an unchecked one gets width
                            // 0, which hides it.
                            ipxRouteDisplay.setColumnWidth(i, -998);
                            totalColumns++;
                        }
                        else {
                            ipxRouteDisplay.setColumnWidth(i, 0);
                        }
                    }

                    // Redraws the rows from the list's own strings so the new widths take effect.
                    ipxRouteDisplay.updateDisplay();
                }
            }
        }
    }

    public void removeAllListeners() {
        findField.removeKeyListener(this);
        findField.removeActionListener(this);
        findButton.removeActionListener(this);
    }

    public void dispose() {
        Trace.debug(this, "dispose()");
        // The base is disposed first, then this class detaches its listeners and releases its
        // fields; none of its other methods can be used afterwards, since the fields are null.
        super.dispose();

        this.removeAllListeners();
        propertiesPanel.dispose();
        propertiesPanel = null;

        data.removeAllElements();
        data = null;
        ipxRouteDisplay = null;
        id = null;
        ourCollector = null;
        dev = null;
        propertiesDialog = null;
        totalDisplay = null;
        findField = null;
        findButton = null;
    }
}
