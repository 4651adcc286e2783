package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.core.ActionCallbackListener;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.tools.sort.QuickSort;
import com.pelberel.tools.sort.SortVector;
import com.pelberel.tools.sort.Sortable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;

/**
 * FRStatusReportDash - Report of interface and circuit status
 */
public
class FRStatusReportDash extends SimpleDashboard
{
    /**
     * Every node ever seen stays in _oldData. Its tagalong is a Vector of StatusChangeEntry whose
     * first element is its DISCOVERED entry.
     */
    MultiColumnList        _table;
    FROverviewData         _oldData;
    /**
     * Table filter. A null interface shows everything; an interface with a null circuit shows that
     * interface and its circuits.
     */
    FROverviewData.IfNode     _currentIF;
    FROverviewData.CircuitNode _currentCirc;
    /**
     * Entries already placed in _table, so incremental builds do not add a row twice.
     */
    Vector                _tableEntries; // used when building the table    


    /**
     * One row of the report: a node's name, its new state and when it was seen.
     */
    class StatusChangeEntry implements Sortable
    {
        String _name;
        boolean _nodeType;
        boolean _newState;
        /**
         * One of NORMAL, DISCOVERED or LOST.
         */
        int _special;                    // used for DISCOVERED etc
        Date _timestamp;

        
        public StatusChangeEntry(String name, boolean nodeType, boolean newState, Date timeStamp)
        {
            this(name, nodeType, newState, 0, timeStamp);
        }
        public StatusChangeEntry(String name, boolean nodeType, boolean newState, int special, Date timestamp)
        {
            _name = name;
            _nodeType = nodeType;
            _newState = newState;
            _special = special;
            _timestamp = timestamp;
        }
        public int getSpecial()
        {
            return _special;
        }
        public Date getTimestamp()
        {
            return _timestamp;
        }
        public String getName()
        {
            return _name;
        }
        public ListItem getStatusListItem(DateFormat df)
        {
            String[] s = new String[2];
            s[0] = df.format(_timestamp);
            s[1] = buildReport();
            ListItem li = new ListItem(s, null);
            // Red marks a down state. LOST is checked afterwards, so a lost node shows blue
            // whatever its state.
            if (!_newState)
                li.setCellColour(1, Color.red);

            if (_special == LOST)
                li.setCellColour(1, Color.blue);
                
            return li;
        }
        public String buildReport()
        {
            // This initial value is always replaced by one of the branches below.
            String strReport = new String(_name);
            
            if (_special == DISCOVERED)
                strReport = StringTable.get(_newState ? "IDS_DiscoveredUP" : "IDS_DiscoveredDOWN", _name);
            
            else if (_special == LOST)
                strReport = StringTable.get("IDS_NotFound", _name);
            
            else
                strReport = StringTable.get(_newState ? "IDS_ReportedUP" : "IDS_ReportedDOWN", _name);
                
            
            return strReport;
        }

        /**
         * This variation on the compare theme suits us in that we're a 
         * sorted vector sorted in reverse order.
         */
        public boolean lowerThan(Sortable i)
        {
            // Earlier timestamps rank lower; a 10:00 entry is lowerThan a 10:05 one. Equal
            // timestamps rank by name, lower when this name sorts first.
            StatusChangeEntry sce = (StatusChangeEntry) i;
            Date t = sce.getTimestamp();
            if (t.after(_timestamp))
                return true;
                
            if (t.before(_timestamp))
                return false;
                
            int compare = sce.getName().compareTo(_name);

            return (compare > 0);

        }
        public boolean upperThan(Sortable i)
        {
            // Mirror of lowerThan. An entry with the same timestamp and name is neither lower nor
            // upper, which agrees with equalTo.
            StatusChangeEntry sce = (StatusChangeEntry) i;
            Date t = sce.getTimestamp();
            if (t.after(_timestamp))
                return false;
                
            if (t.before(_timestamp))
                return true;
                
            int compare = sce.getName().compareTo(_name);
        
            return (compare < 0);
        }
        
        /**
         * Equality is based just on timestamp and name
         */
        public boolean equalTo(Sortable i)
        {
            StatusChangeEntry sce = (StatusChangeEntry) i;
            
            // State and special kind are ignored here.
            return sce.getTimestamp().equals(_timestamp) && sce.getName().compareTo(_name) == 0;
        }
    }
    public static final boolean     INTERFACE = true;
    public static final boolean     CIRCUIT = false;

    public final boolean     DEBUG = false;
    DateFormat                _df;
    
    public static final int DISCOVERED = 1;
    public static final int LOST = 2;
    public static final int NORMAL = 0;

    Device dev;
/**
 * Constructor
 */
public FRStatusReportDash(DashboardContainer parent)
{
    super(parent, StringTable.get("IDS_StatusReport"));
    buildDashboard();
}
/**
 * Builds the visual display
 */
public void buildDisplay()
{
    String listHeadings[] = new String[2];
    listHeadings[0] = StringTable.get("IDS_Time");
    listHeadings[1] = StringTable.get("IDS_Report");

    float widths[] = new float[2];
    // The time column takes 30% of the width and the report column 70%.
    widths[0] = (float) 0.3;
    widths[1] = (float) 0.7;

    _table = new MultiColumnList(listHeadings, widths, false);
    _table.setPreferredWidth(350);

    super.buildDisplay();
    // Short date with medium time style, shared by every row.
    _df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

    buildTitlePanel();
    setBackground(Color.white);
    setLayout(new BorderLayout());
    add("North", getTitlePanel());
    add("Center", _table);
}
/**
 * Builds all the data the Dashboard requires.
 */
public void buildDataSets()
{
    // Resets the history, so the next update reports every node as DISCOVERED.
    _oldData = new FROverviewData();
    _currentIF = null;
    _currentCirc = null;
    _tableEntries = new Vector();
}
/**
 * Interface method called to start collecting data
 */
public void startCollecting(Collector collector)
{
}
/**
 * Interface method call to stop collecting data.
 */
public void stopCollecting(Collector collector)
{
}
/**
 * Interface method
 */
public void setRefreshInterval(Collector c, long refreshInterval)
{
}
/**
 * Interface method
 */
public long getRefreshInterval(Collector c)
{
    // Collection hooks are no-ops; data arrives only through update().
    return 0;
}
/**
 * Update ourselves with new data from the DataSet.
 */
public void update(GenericObservable obs, Object arg)
{
    DataSet ds = (DataSet) obs;

    // First thing to do is handle our connectivity state
    updateDeviceConnectivity(ds);

    dev = ds.getDevice();
    FROverviewData data = (FROverviewData) arg;

    // Main work here is that we can mark all states
    // as being lost until we see them again.  Two loops - 
    // first populate the list then remove found entries

    // Get new tables of nodes and create a hashtable
    // of all the items in the last look.  If an item goes missing, 
    // that's a lost.
    Hashtable nodes = new Hashtable();
    // Keys are the localized display names. A circuit key includes its interface name, so equal
    // circuit names on different interfaces stay distinct.
    Vector vIF = _oldData.getInterfaces();
    for (int i=0; i < vIF.size(); i++)
    {
        FROverviewData.IfNode ifNode = (FROverviewData.IfNode) vIF.elementAt(i);
        String index = buildIFName(ifNode);

        nodes.put(index, ifNode);

        Vector vCirc = ifNode.getCircuits(); 
        for (int c=0; c < vCirc.size(); c++)
        {
            FROverviewData.CircuitNode cNode = (FROverviewData.CircuitNode) vCirc.elementAt(c);
            index = buildCircuitName(cNode, ifNode);
            nodes.put(index, cNode);
        }
    }

    // Now, run through the new data
    vIF = data.getInterfaces();
    FROverviewData.IfNode matchingNode = null;
    FROverviewData.CircuitNode matchingCNode = null;
    Date timestamp = data.getTimestamp();
    for (int i=0; i < vIF.size(); i++)
    {
        FROverviewData.IfNode ifNode = (FROverviewData.IfNode) vIF.elementAt(i);
        String ifName = buildIFName(ifNode);
        // An unseen interface is adopted as received into _oldData with a fresh history, and later
        // rounds compare against it.
        matchingNode = (FROverviewData.IfNode) nodes.get(ifName);


        // If null, new interface, add it our internal data and report as discovered
        if (matchingNode == null)
        {
            Vector v = new Vector();
            StatusChangeEntry sce = new StatusChangeEntry(ifName, INTERFACE, ifNode.getStatus(), DISCOVERED, timestamp);
            v.addElement(sce);

            ifNode.setTagalong(v);
            _oldData.addIfNode(ifNode);
        }
        // Otherwise, it matches - check its state
        else
        {
            // A state change, or a return after being lost, adds an entry. The stored status is then
            // updated, so the next change is measured against the latest state.
            if (matchingNode.getStatus() != ifNode.getStatus()
                || ((StatusChangeEntry) ((Vector) matchingNode.getTagalong()).lastElement()).getSpecial() == LOST)
            {
                StatusChangeEntry sce = new StatusChangeEntry(ifName, INTERFACE, ifNode.getStatus(), timestamp); 
                ((Vector)matchingNode.getTagalong()).addElement(sce);
                matchingNode.setStatus(ifNode.getStatus());
            }
        
            // And remove the matching node from our internal nodes table
            nodes.remove(ifName);
        }


        // Now run through the circuits of this IF
        Vector vCirc = ifNode.getCircuits(); 
        for (int c=0; c < vCirc.size(); c++)
        {
            FROverviewData.CircuitNode cNode = (FROverviewData.CircuitNode) vCirc.elementAt(c);
            String cName = buildCircuitName(cNode, ifNode);

            matchingCNode = (FROverviewData.CircuitNode) nodes.get(cName);

            if (matchingCNode == null)
            {
                Vector v = new Vector();
                StatusChangeEntry sce = new StatusChangeEntry(cName, CIRCUIT, cNode.getStatus(), DISCOVERED, timestamp);
                v.addElement(sce);

                cNode.setTagalong(v);
                if (matchingNode != null)
                    matchingNode.getCircuits().addElement(cNode);
            }
            // Otherwise, it matches - check its state
            else
            {
                if (matchingCNode.getStatus() != cNode.getStatus()
                    || ((StatusChangeEntry) ((Vector) matchingCNode.getTagalong()).lastElement()).getSpecial() == LOST)
                {
                    StatusChangeEntry sce = new StatusChangeEntry(cName, CIRCUIT, cNode.getStatus(), timestamp);
                    ((Vector)matchingCNode.getTagalong()).addElement(sce);
                    matchingCNode.setStatus(cNode.getStatus());
                }
                // And remove the matching node from our internal nodes table
                nodes.remove(cName);
            }
        }
    }

    // Finally, run though our internal list of node data - 
    // what remains in the list at the end should be some
    // entries that have gone for good.
    Enumeration eNames = nodes.keys();
    // Relies on keys() and elements() walking the same Hashtable in step, with nothing changing it
    // in between.
    Enumeration e = nodes.elements();
    while (e.hasMoreElements())
    {
        // Whatever remains was known before but absent from this round.
        FROverviewData.NodeData node = (FROverviewData.NodeData) e.nextElement();
        String name = (String) eNames.nextElement();
        boolean type = node instanceof FROverviewData.IfNode;

        Vector v = (Vector) node.getTagalong();

        // The last element in the vector should not already do us a LOST
        StatusChangeEntry sce = (StatusChangeEntry) v.elementAt(v.size()-1);
        // A node missing for several rounds in a row gets a single LOST entry.
        if (sce.getSpecial() != LOST)
        {
            // The LOST entry carries the node's last known status.
            sce = new StatusChangeEntry(name, type, node.getStatus(), LOST, timestamp);
            v.addElement(sce);
        }
    }

    // Incremental: new entries are appended unsorted after the rows already shown.
    buildTable(false);
}
/**
 * Builds a string name for a given node
 */
public String buildIFName(FROverviewData.NodeData ifNode)
{
    // The result is also a lookup key in update() and in nodeSelected(), so it must be unique per
    // interface.
    return StringTable.get("IDS_Interface (Name)", ifNode.getName());
}
/**
 * Builds a string named for a given node and graft it onto the IF to which 
 * it belongs.
 */
public String buildCircuitName(FROverviewData.NodeData cNode, FROverviewData.NodeData ifNode)
{
    return StringTable.get("IDS_Circuit (Name)", ifNode.getName(), cNode.getName());
}
/**
 * Build the Dashboard's display table
 *
 * @param clean Cleans the internal array prior to adding new data.
 */
public void buildTable(boolean clean)
{
    // A clean rebuild sorts all entries before filling the table
    if (clean)
    {
        // A clean rebuild drops all rows, so a changed filter shows only the selected history.
        _tableEntries = new Vector();
        _table.clear();
    }

    if (_currentIF == null)
    {
        Vector vIF = _oldData.getInterfaces();

        for (int i=0; i < vIF.size(); i++)
        {
            FROverviewData.IfNode ifNode = (FROverviewData.IfNode) vIF.elementAt(i);
            buildIfNodeEntries(ifNode, clean);
        }
    }
    else if (_currentCirc == null)
        buildIfNodeEntries(_currentIF, clean);

    else
        buildNodeEntries(_currentCirc, clean);

    if (clean)
    {
        // Sorting happens only on clean rebuilds.
        SortVector sv = new SortVector(_tableEntries, new QuickSort());
        sv.blockingSort();

        for (int i=0; i < _tableEntries.size(); i++)
        _table.addItem(((StatusChangeEntry) _tableEntries.elementAt(i)).getStatusListItem(_df));
    }
}
/**
 * Adds the entries of an interface node and of all its circuits.
 */
public void buildIfNodeEntries(FROverviewData.IfNode node, boolean clean)
{
    // Do the parent
    buildNodeEntries(node, clean);

    // And its children
    Vector vCirc = node.getCircuits();
    for (int i=0; i < vCirc.size(); i++)
    {
        FROverviewData.CircuitNode cNode = (FROverviewData.CircuitNode) vCirc.elementAt(i);

        buildNodeEntries(cNode, clean);
    }
}
/**
 * Adds the status change entries of a single node
 */
public void buildNodeEntries(FROverviewData.NodeData node, boolean clean)
{
    Vector v = (Vector) node.getTagalong();

    for (int s=0; s < v.size(); s++)
    {
        StatusChangeEntry sce = (StatusChangeEntry) v.elementAt(s);

        // A clean build collects everything and fills the table after sorting; otherwise new
        // entries are shown immediately.
        if (clean || !_tableEntries.contains(sce))
        {
            _tableEntries.addElement(sce);
            if (!clean)
                _table.addItem(sce.getStatusListItem(_df));
        }
    }
}
/**
 * Responds to a node from the tree having been selected 
 */
public void nodeSelected(int callbackID, Object arg)
{
    FROverviewData.IfNode oldIF = _currentIF;
    FROverviewData.CircuitNode oldCirc = _currentCirc;

    // Callback 9 passes an interface name. Otherwise the argument is a Vector holding the
    // interface name, then the circuit name.
    if (callbackID == ActionCallbackListener.ACTION_SELECT_INTERFACE)
    {
        String name = (String) arg;
        _currentIF = _oldData.findInterfaceFromName(name);


        if (_currentIF == null)
        {
            // An unknown interface keeps the previous interface and returns without rebuilding.
            _currentIF = oldIF;
            return;
        }
        
        _currentCirc = null;
    }
    else
    {
        Vector v = (Vector) arg;

        String name = (String) v.elementAt(0);
        _currentIF = _oldData.findInterfaceFromName(name);
        
        if (_currentIF == null)
        {
            _currentIF = oldIF;
            return;
        }        

        name = (String) v.elementAt(1);
        _currentCirc = _currentIF.findCircuitFromName(name);
        
        if (_currentCirc == null)
        {
            // An unknown circuit restores the previous filter and returns without rebuilding.
            _currentIF = oldIF;
            _currentCirc = oldCirc;
            return;
        }        
    }

    buildTable(true);
}
}
