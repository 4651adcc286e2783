/*
 * Shows one device's IP routing table as a six-column list, with a label that counts the entries
 * and a case-insensitive find box. startCollecting registers the single DataSetEntry with a
 * Collector under the key in id. Each later update looks the routing table up by that same entry,
 * refills the list, then refreshes the count and the find controls. The settings dialog
 * round-trips through PropertyPanel: getProperties saves the state and opens the dialog, and
 * dialogDismissed either restores that state or applies the new refresh interval and the visible
 * columns. The widgets must come from buildDisplay before update, searchTable or dialogDismissed
 * touch them.
 */
package com.pelberel.nm.rasmon.iproute;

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

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.clientstats.IPRoutingTable;
import shiva.nm.core.StatsObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConString;
import shiva.nm.utilities.Trace;

/**
 * IP Route Dashboard
 */

public class IPRouteDash extends SimpleDashboard implements DialogClient, GridBagShortcuts, KeyListener, ActionListener
{
    /**
     * Holds only de. It is handed to the collector as this dashboard's data set.
     */
    Vector data;
    String deviceName;
    /**
     * Serves both as the registered request and as the key into the Hashtable that update
     * receives.
     */
    DataSetEntry de;
    /**
     * Key for every Collector call made here. dispose sets it to null.
     */
    String id = "IPRouteDash";
    /**
     * Goes to the collector unchanged but is shown in the panel divided by 1000, so the default
     * 30000 appears as 30.
     */
    int refreshInterval = 30000;
    Collector ourCollector;
    Device dev;
    static final int IPROUTE = 0;

    PropertyPanel propertiesPanel;
    RASMonOCHDialog propertiesDialog;

    //Controls
    Label totalDisplay;
    TextField findField;
    Button findButton;

    /**
     * Mirrors findButton's enabled state. It is needed because Enter in findField also fires
     * actionPerformed while only the button is disabled.
     */
    boolean allowFind;

    IPRouteTableDisplay ipRouteDisplay;

    static final int DEFAULT_TABLE_HEIGHT = 300;
    static final int DEFAULT_TABLE_WIDTH  = 600;

    static final String IP_ROUTE_DELIMETER = ",";
    static final int ROUTE_DEST_COLUMN = 1;

    /**
     * Array order fixes the column indexes. PropertyPanel receives the same array, so checkbox i
     * in dialogDismissed maps to column i.
     */
    static final String[] TABLE_HEADINGS =
    {
        ResUtil.get("IDS_RouteDestHeading"),
        ResUtil.get("IDS_RouteNextHopHeading"),
        ResUtil.get("IDS_RouteMaskHeading"),
        ResUtil.get("IDS_RouteTypeHeading"),
        ResUtil.get("IDS_RouteLearnedViaHeading"),
        ResUtil.get("IDS_RouteAgeHeading")
    };

    public IPRouteDash (RASMonMiniframeInterface mfi, DashboardContainer parent, Device device)
    {
        super(parent, ResUtil.get("IDS_IPRouteTable"));

        // With no device, dev stays null and buildDisplay leaves the title without a device name.
        if (device != null)
            dev = device;

        buildDashboard();
    }

    public void buildDisplay ()
    {
        super.buildDisplay();

        String dName = "";

        if (dev != null)
        {
            DeviceInfo dInfo = (DeviceInfo)dev.get("DeviceInfo");

            // Builds " - " plus the device name, so the header reads e.g. "IP Routing Table -
            // name". This assumes the device holds a DeviceInfo with a DeviceName.
            dName = new StringBuffer(" - ").append
                    (((ConString)dInfo.get("DeviceName")).toString()).toString();
        }

        PicturePanel picPanel = new PicturePanel (DialogUtil.getImage("IDR_IPRoute32"),
                                      new StringBuffer(String.valueOf(ResUtil.get("IDS_IPRouteTable"))).append
                                      (dName).toString());

        //Add in the top bar
        //Set up the top bar
        totalDisplay = new Label(ResUtil.get("IDS_GettingRouteTable"), Label.CENTER);
        totalDisplay.setFont (new Font("Dialog", Font.BOLD, 12));

        findField = new TextField (12);
        // Key releases re-check whether Find may be enabled, and the action listener lets Enter
        // start a search.
        findField.addKeyListener(this);
        findField.addActionListener(this);

        findButton = new Button("Find");
        findButton.addActionListener (this);

        //Disable the find controls
        disableFindControls();

        ipRouteDisplay = new IPRouteTableDisplay(TABLE_HEADINGS);
        ipRouteDisplay.setPreferredSize(DEFAULT_TABLE_WIDTH, DEFAULT_TABLE_HEIGHT);

        Panel       topPanel        = new Panel ();
        topPanel.setLayout(new GridBagLayout());
        // Places the label, button and field left to right in row 0. Each has weightx 1, so spare
        // width is shared between them.
        DialogUtil.constrain   (topPanel, totalDisplay, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 0, 5, 5, 5, 5);
        DialogUtil.constrain   (topPanel, findButton,   1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 1, 0, 5, 5, 5, 5);
        DialogUtil.constrain   (topPanel, findField,    2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 0, 5, 5, 5, 5);

        ThreeDBorder      topPanelBorder = new ThreeDBorder (topPanel, 1);
        topPanelBorder.inset ();
        topPanelBorder.setLineColor (Color.darkGray);

        ThreeDBorder      routeBorder = new ThreeDBorder (ipRouteDisplay, 1);
        routeBorder.inset ();
        routeBorder.setLineColor (Color.darkGray);

        setLayout(new GridBagLayout());
        setBackground(Color.lightGray);
        DialogUtil.constrain(this, picPanel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0,0.0, 5, 5, 5, 5);
        DialogUtil.constrain(this, topPanelBorder, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0,0.0, 5, 5, 5, 5);
        // The route table is the only part with weighty 1.0, so it takes all extra height while
        // the picture and find bar keep their natural height.
        DialogUtil.constrain(this, routeBorder,    0, 2, 1, 3, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);

        // The panel is given the interval divided by 1000, matching the multiply by 1000 in
        // dialogDismissed.
        propertiesPanel = new PropertyPanel(   TABLE_HEADINGS, (refreshInterval/1000) );
    }

    public void buildDataSets ()
    {
        // The DataSetEntry name selects which statistic the collector fetches.
        data = new Vector();
        de = new DataSetEntry("IPRoutingTable");
        data.addElement(de);
    }

    public void startCollecting (Collector c)
    {
        // Kept so that dialogDismissed can later change the interval on the same collector.
        ourCollector = c;
        // The data set is registered before this object is added as observer under the same id.
        ourCollector.registerDataSet(data, id);
        ourCollector.addObserver(id, this, refreshInterval);
    }

    public void stopCollecting (Collector c)
    {
        c.removeObserver (id, this);
    }

    public void setRefreshInterval(Collector c, long interval)
    {
        // The long is cast to int before it reaches the collector.
        c.setRefreshInterval (id, (int)interval);
    }

    public long getRefreshInterval(Collector c)
    {
        return c.getRefreshInterval (id);
    }

    /**
     * Synchronized like updateTotalDisplay so a collector callback doesn't interleave with another
     * refresh. Device connectivity is updated every round, even when no table came back.
     */
    public synchronized void update (GenericObservable o, Object arg)
    {
        DataSet ds = (DataSet) o;
        Hashtable dataSet = ds.getDataSet();
        IPRoutingTable ipRouteTable = null;

        updateDeviceConnectivity (ds);

        // Null means no table this round; the list, count and timestamp then keep their previous
        // values.
        ipRouteTable = (IPRoutingTable)dataSet.get(de);
        dev = ds.getDevice();

        if (ipRouteTable != null)
        {
            ipRouteDisplay.update(ipRouteTable);

            updateTotalDisplay();

            updateFindControls();

            redraw();

            //Do what the dash needs to
            long time = ((StatsObject)ipRouteTable).getTime();
            // Passes the sample's own time to the superclass, not the time of the call.
            super.update (time);
        }

        ds = null;
        dataSet = null;
        // The table is disposed at the end of every round, after ipRouteDisplay.update has read
        // it.
        if (ipRouteTable != null)
            ipRouteTable.dispose();
        ipRouteTable = null;
    }

    public void redraw()
    {
        validate();
        repaint();
    }

    public synchronized void updateTotalDisplay()
    {
        int i = ipRouteDisplay.countItems();

        String oldString = totalDisplay.getText();
        String newString = new StringBuffer (String.valueOf(ResUtil.get("IDS_TotalNumberOfRouteEntries"))).append(i).toString();

        if (!oldString.equals(newString))
        {
            // Math.abs means the label widens even when the text gets shorter. E.g. "Retrieving
            // routing table ..." (28 chars) to "Total number of entries: 5" (26 chars) gives a
            // diff of 2, so the width grows by 20.
            int diff = Math.abs(oldString.length() - newString.length());

            Dimension d = totalDisplay.getSize();

            d.width += (diff*10);

            totalDisplay.setSize(d);
        }

        totalDisplay.setText(newString);

        //Besides that, set the font to bold while the list is empty,
        //plain once there is at least one entry.
        if (i > 0)
            totalDisplay.setFont (new Font("Dialog", Font.PLAIN, 12));
        else
            totalDisplay.setFont (new Font("Dialog", Font.BOLD, 12));
    }

    /**
     * Enables or disables the controls for the "Find" field.
     */
    public void setFindControls (boolean bEnable)
    {
        // Only the button is toggled; the text field always stays editable.
        findButton.setEnabled(bEnable);
        allowFind = bEnable;
    }

    public void disableFindControls()
    {
        setFindControls(false);
    }

    /**
     * Update the button enable status based on how many items are in the
     * routing table, and how many characters are in the findField item
     */
    public void updateFindControls()
    {
        // Find is enabled only if the list has rows and the field contains at least one
        // non-whitespace character, so "   " keeps it off.
        String s = findField.getText();
        boolean enabled = false;

        if (ipRouteDisplay.countItems() > 0 && s != null)
        {
            boolean charFound = false;

            //Check the string for any character
            for (int i=0; i < s.length(); i++)
            if (!Character.isWhitespace(s.charAt(i)))
                charFound = true;

            enabled = charFound;
        }

        setFindControls(enabled);
    }

    /**
     * Searches the table and adds into the selection any item containing
     * the string in the find field
     */
    public void searchTable()
    {
        boolean anythingFound = false;
        String searchingFor = findField.getText();

        // A blank or all-space search does nothing, not even show the message box.
        if (searchingFor != null && searchingFor.trim().length() > 0)
        {
            String[]items = ipRouteDisplay.getItemsStrings();
            if (items != null)
            {
                for (int i=0; i < items.length; i++)
                {
                    // Case-insensitive substring match against each row's string from
                    // getItemsStrings.
                    if (items[i].toLowerCase().indexOf(searchingFor.toLowerCase()) != -1)
                    {
                        // The first hit clears the old selection and scrolls to itself. Later hits
                        // are only added, so every matching row ends up selected with the first
                        // one in view.
                        if (!anythingFound)
                        {
                            anythingFound = true;

                            //Deselect everything from before
                            for (int j=0; j < items.length; j++)
                               ipRouteDisplay.deselect(j);

                            //Scroll this one into view
                            ipRouteDisplay.makeVisible(i);
                        }

                        ipRouteDisplay.select(i);
                    }
                }

                //If the string wasn't found, pop up a message
                if (!anythingFound)
                    MessageBox.DoModal(DialogUtil.getFrame
                       (this), ResUtil.get("IDS_NothingFoundMessage"), ResUtil.get("IDS_Title"), 16385);
            }
        }
    }

    public void keyTyped (KeyEvent e){}
    public void keyPressed (KeyEvent e){}

    /**
     * Uses release rather than typed, so the field's text already includes the key.
     */
    public void keyReleased(KeyEvent e)
    {
        if (e.getSource() == findField)
            updateFindControls();
    }

    public void actionPerformed (ActionEvent e)
    {
        // Covers both the button and Enter in the field.
        if (allowFind)
            searchTable();
    }
    
    //property methods go here
    public void getProperties ()
    {
        // Saved so that a cancelled dialog can restore the checkboxes.
        propertiesPanel.saveCheckboxPanelState();
        propertiesPanel.setRefreshInterval ((refreshInterval)/1000);

        // Passes this as the DialogClient, so closing the dialog comes back through
        // dialogDismissed.
        propertiesDialog = new RASMonOCHDialog ((Frame) parent.getTopLevel(),
                              this, propertiesPanel, ResUtil.get("IDS_IPRouteTableProperties"), true,
                              true, "IDH_IPRouteTableMonSettings");

        propertiesDialog.setVisible (true);
    }

    public void dialogDismissed (Dialog d)
    {
        RASMonOCHDialog dg = (RASMonOCHDialog) d;
        int newRefreshInterval;

        // Only the properties dialog is handled; any other dialog is ignored.
        if (dg == propertiesDialog)
        {
            propertiesDialog.setVisible(false);
        
            if (propertiesDialog.wasCancelled())
                propertiesPanel.restoreCheckboxPanelState();
            else
            {
                // E.g. a panel value of 60 becomes 60000. It is pushed to the collector only when
                // it differs from the current value.
                newRefreshInterval = (propertiesPanel.getRefreshInterval())*1000;
           
                if (refreshInterval != newRefreshInterval)
                {
                    // Relies on ourCollector, so startCollecting must have run first.
                    setRefreshInterval(ourCollector, newRefreshInterval);
                    refreshInterval = newRefreshInterval;
                }               

                if (propertiesPanel.checkboxPanelWasChanged())
                {
                    boolean[] checked = propertiesPanel.getColumnsStates();

                    ipRouteDisplay.getVectorOfSelectedEntries();

                    int totalColumns = 0;

                    // Checked columns get width -998 and unchecked ones get 0, by heading index;
                    // updateDisplay then applies the widths.
                    for (int i=0; i < checked.length; i++)
                    {
                        if (checked[i])
                        {
                            ipRouteDisplay.setColumnWidth(i, -998);
                            totalColumns++;
                        } else
                            ipRouteDisplay.setColumnWidth(i, 0);
                    }

                    ipRouteDisplay.updateDisplay();
                }
            }
        }
    }

    public void removeAllListeners ()
    {
        findField.removeKeyListener(this);
        findField.removeActionListener(this);
        findButton.removeActionListener(this);
    }

    public void dispose()
    {
        Trace.debug(this, "dispose()");

        // After the superclass cleanup, the listeners are detached so the AWT controls no longer
        // call back into this object, and then the references are cleared.
        super.dispose();

        //Remove this frame from any listeners
        removeAllListeners ();

        propertiesPanel.dispose();
        propertiesPanel = null;

        data.removeAllElements();
        data = null;

        ipRouteDisplay = null;
        id = null;

        ourCollector = null;

        dev = null;

        propertiesDialog = null;

        totalDisplay = null;

        findField = null;
        findButton = null;
    }
}
