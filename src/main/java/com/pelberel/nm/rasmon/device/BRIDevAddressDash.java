package com.pelberel.nm.rasmon.device;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import joltz.TreeNode;
import joltz.TreeView;

import shiva.nm.clientstats.IPAddressEntry;
import shiva.nm.clientstats.IPAddressTable;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.clientstats.NWIfEntry;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.OctetString;
import shiva.nm.utilities.Trace;

/**
 *  BRI Device Address Dashboard.  This dashboard shows IP, IPX and Ethernet
 *  addressing information for a BRI Device.
 */
public class BRIDevAddressDash extends SimpleDashboard
{
  //  instance variables
  String _name;                         // unique name of dashboard
  String _ethernetAddress;              // Ethernet address of Device
  int _refreshInterval;                 // how often the dashboard should poll

  TreeView _tree;                       // tree object that contains data to be displayed
  TreeNode _nIP, _nIPX, _nEthernet;     // nodes that contain IP, IPX, and Ethernet address of device
  TreeNode _nWaiting;                   // temporary "waiting for data" node for tree (gets deleted)
  boolean _isWaiting;                   // true if waiting for initial dataset to come back

  // data entries for dashboard
  DataSetEntry _deIP,                   // IP address data entry
               _deIF,                   // interface (ethernet) address data entry
               _deIPX;                  // IPX address data entry

  /**
   *  DEBUG flag (if set to true, this enables verbose debugging output)
   */
  private final boolean DEBUG = false;

  /**
   *  Constructor for the dashboard.
   */
  public BRIDevAddressDash(DashboardContainer parent)
  {
    // buildDashboard runs only after the superclass constructor has finished.
    super(parent, ResUtil.get("IDS_Addresses"));
    buildDashboard();
  }

  /**
   *  Builds the dashboard's display: a tree that shows a "no data yet"
   *  node until the first dataset arrives.
   */
  public void buildDisplay()
  {
    // set up the tree's initial contents and display it
    _nIP = new TreeNode(ResUtil.get("IDS_IP"), null);
    _nIPX = new TreeNode(ResUtil.get("IDS_IPXNetwork"), null);
    _nEthernet = new TreeNode(ResUtil.get("IDS_Ethernet"), null);
    _nWaiting = new TreeNode(ResUtil.get("IDS_NoDataYet"), null);
    _tree = new TreeView(false);
    // Only the waiting node is attached at first. The IP, IPX and Ethernet nodes exist but stay
    // detached until stopWaiting adds them on the first update.
    _tree.addNode(_nWaiting, null);
    // This flag makes update swap the waiting node for the address nodes exactly once.
    _isWaiting = true;
    // display ourselves
    super.buildDisplay();
    getBorderPanel().setBackground(Color.white);
    normalLayout(_tree);
  }

  /**
   *  Tells the dashboard what data to collect (comes before update() method).
   *  Pre-condition: parameter collector has been initialized
   *  Post-condition: dataset has been registered w/the Collector and update
   *                  call back will be called with updated stats
   */
  public void buildDataSets()
  {
    // create name for the entire dataset
    _name = "DeviceAddresses";  // set unique name
    // create dataset entry for desired data
    _deIP = new DataSetEntry("IPAddressTable");
    // update reads the IfTable result as a single IfEntry and the NWIfTable result as a single
    // NWIfEntry, while IPAddressTable is read as a whole table of rows.
    _deIF = new DataSetEntry("IfTable", new Integer(1));
    _deIPX = new DataSetEntry("NWIfTable", new Integer(1));

    // set how often this dashboard should poll
    _refreshInterval = 10000;  // every 10 seconds
  }

  public void startCollecting(Collector collector)
  {
    //
    //  --- Add to the DataSet:
    //

    Vector vData = new Vector();    // temporary
    // add each entry created earlier
    vData.addElement(_deIP);
    vData.addElement(_deIF);
    vData.addElement(_deIPX);

    // This default keeps drawIPX from receiving null before any good IfEntry arrives. After that,
    // the last good address is kept across updates whose IfEntry is missing or has bad status.
    _ethernetAddress = "";  // default while we wait for update

    // register our dataset and begin requesting updates
    collector.registerDataSet(vData, _name);
    // _name is the key that removeObserver, setRefreshInterval and getRefreshInterval also use, so
    // it must stay the same after this call.
    collector.addObserver(_name, this, _refreshInterval);
  }

  public void stopCollecting(Collector collector)
  {
    // Only this observer is detached here; the dataset registered under _name is left in place.
    collector.removeObserver(_name, this);
  }

  /**
   *  Called when there's new statistics for us to display.
   *  <p>
   *  Pre: parameter dataset is a DataSet object and can be cast as such
   *  Post: the statistics contained in the parameter have been graphically
   *        displayed to the user
   */
  public void update(GenericObservable o, Object arg)
  {
    DataSet ds = (DataSet) o;
    Hashtable hash = ds.getDataSet();
    updateDeviceConnectivity(ds);

    // The first dataset swaps in the address nodes even if every entry below is missing or fails
    // its status check.
    if (_isWaiting)
    {
      stopWaiting();
    }

    // IP addresses
    IPAddressTable ipTable = (IPAddressTable)hash.get(_deIP);
    // A missing or bad entry is logged or skipped, and the other sections still draw. The IP node
    // keeps the children it last showed.
    if (ipTable == null)
    {
      Trace.error(this, "!!  ipTable is NULL!");
    }
    else
    {
      if (ipTable.getStatus())
        drawIP(ipTable);  // display the appropriate data
    }

    // Ethernet interface data
    IfEntry ifEntry = (IfEntry)hash.get(_deIF);
    if (ifEntry == null)
    {
      Trace.error(this, "!! IfEntry is NULL!");
    }
    else
    {
      // _ethernetAddress is replaced only when the entry's status is good.
      if (ifEntry.getStatus())
      {
        // get Ethernet address
        _ethernetAddress = getEthernetAddress(ifEntry);
        // draw Ethernet address onto screen
        drawEthernet(_ethernetAddress);
      }
    }

    // IPX interface data
    NWIfEntry ipxEntry = (NWIfEntry)hash.get(_deIPX);
    if (ipxEntry == null)
    {
      Trace.error(this, "!! ipxEntry is NULL!");
    }
    else
    {
      // A bad status leaves the previously drawn IPX children untouched.
      if (ipxEntry.getStatus())
      {
        // draw IPX address onto screen
        drawIPX(ipxEntry, _ethernetAddress);
      }
    }

    // repaint the tree
    _tree.refresh();
    _tree.setPreferredSize(-1, -1);

    // The superclass update runs last, after every tree change has been made.
    super.update();
  }

  /**
   * Draws the ethernetAddress in the parameter.
   */
  public void drawEthernet(String ethernetAddress)
  {
    Vector nodeStrings = new Vector();      // hold individual nodes
    nodeStrings.addElement(ethernetAddress);

    drawNodes(_nEthernet, nodeStrings);
  }

  /**
   * Gets the ethernet (physical) address from an IfEntry.
   */
  public String getEthernetAddress(IfEntry ifEntry)
  {
    // get physical address out
    OctetString physAddr =
        (OctetString) ifEntry.get("ifPhysAddress");

    return physAddr.toString();
  }

  /**
   *  Displays the appropriate IPX info to the user.  Uses:  ipxEntry.get("nwifNetwork")
   */
  public void drawIPX(NWIfEntry entry, String ethernetAddress)
  {
    Vector nodeStrings = new Vector();      // hold individual nodes

    // grab nwifNetwork from entry
    String network = ((OctetString) entry.get("nwifNetwork")).toString();
    if (network == null)
      return;   // error!
    nodeStrings.addElement(network);

    // project data into the tree
    drawNodes(_nIPX, nodeStrings);
  }

  /**
   *  Displays the appropriate IP info to the user.  Uses:
   *  ipEntry.get ("ipAdEntAddr")
   */
  public void drawIP(IPAddressTable ipTable)
  {
    // One label per table row. An empty table makes drawNodes clear the IP node.
    Vector nodeStrings = new Vector();      // hold individual nodes

    // grab each IPAddressEntry from table
    for (int i = 0; i < ipTable.size(); i++)
    {
      IPAddressEntry entry = (IPAddressEntry) ipTable.elementAt(i);
      nodeStrings.addElement(((IPAddress) entry.get("ipAdEntAddr")).toString());
    }

    // project data into the tree
    drawNodes(_nIP, nodeStrings);
  }

  /**
   * Method used by all the other drawXX() methods, it lets them specify a
   * parent node and then add/delete/do nothing to keep the subnodes of that
   * parent in sync with the list of strings passed in.
   * <p>
   *  Pre: pNode is the parent node and nodeStrings is the vector of labels
   *  the sub-nodes should have.
   * <p>
   * Post: missing sub-nodes have been added and sub-nodes whose labels are
   *  not in nodeStrings have been removed.
   */
  public void drawNodes(TreeNode pNode, Vector nodeStrings)
  {
    // A null or empty list clears every child of pNode.
    if (nodeStrings == null || nodeStrings.size() == 0)
    {
      pNode.removeChildren();
      return;
    }

    int nNodes = nodeStrings.size();
    Enumeration e;
    // make copy of current sub-nodes, keyed by name
    Hashtable nodes = new Hashtable();

    // add each node to the hashtable.
    // this is OK, b/c the nodes' children aren't actually part of this node.
    // therefore, NE of nodes means just that: that node doesn't exist.
    e = pNode.children();
    while (e.hasMoreElements())
    {
      TreeNode tn = (TreeNode) e.nextElement();
      nodes.put(tn.getName(), tn);
    }

    // now step through all the nodes and see if any are under this
    // current node (i.e., are part of the original set of subnodes)
    TreeNode tNode = null;
    for (int i = 0; i < nNodes; i++)
    {
      String strNode = (String) nodeStrings.elementAt(i);
      tNode = (TreeNode) nodes.get(strNode);
      if (tNode != null)    /* the node exists, is already drawn, don't do anything */
      {
        // Removing a matched label marks that node as kept. Whatever is still in the table after
        // the loop is stale.
        nodes.remove(strNode);
      }
      else      // doesn't exist, need to draw it
      {
        // New nodes are appended, and existing nodes keep their position. For example, children
        // [A,B] with list [C,A] end as [A,C], not [C,A].
        tNode = new TreeNode(strNode, null);
        _tree.addNode(tNode, pNode);
        // The parent is expanded so that newly added labels are visible.
        _tree.expand(pNode);
      }
    }

    // everything left in the hashtable is junk that needs to be deleted off
    // of the display
    e = nodes.elements();
    while (e.hasMoreElements())
    {
      TreeNode tnRemove = (TreeNode) e.nextElement();
      pNode.removeChild(tnRemove);
    }
  }

  /**
   * Consumes the _nWaiting node, replaces it with the address nodes.
   */
  public void stopWaiting()
  {
    // already gotten stats...so get rid of waiting-for-data label
    _isWaiting = false;
    // The order of these adds is the order the three sections appear in the tree.
    _tree.deleteNode(_nWaiting);
    _tree.addNode(_nIP, null);
    _tree.addNode(_nIPX, null);
    _tree.addNode(_nEthernet, null);
  }

  /**
   * Method that allows a container to set how often this dashboard
   * will update its information.
   */
  public void setRefreshInterval(Collector c, long refreshInterval)
  {
    // Only the collector's interval changes. _refreshInterval keeps the initial poll period.
    c.setRefreshInterval(_name, refreshInterval);
  }

  /**
   * Method that allows a container to get the interval that this
   * dashboard is currently refreshing itself at.
   */
  public long getRefreshInterval(Collector c)
  {
    return c.getRefreshInterval(_name);
  }

  /**
   * Releases the dashboard's resources and sets its objects to null.
   */
  public void dispose()
  {
    Trace.debug(this, "dispose()");
    // After this the tree, nodes and data entries are null, so update must not run again on this
    // dashboard.
    super.dispose();

    _tree = null;
    _nIP = null;
    _nIPX = null;
    _nEthernet = null;
    _nWaiting = null;
    _deIP = null;
    _deIF = null;
    _deIPX = null;
    _name = null;
    _ethernetAddress = null;
  }
}
