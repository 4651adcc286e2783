/*
 * Shows the IP, IPX network, Ethernet and AppleTalk addresses of a device as four branches of a
 * tree, refreshed by a collector. buildDataSets defines five data set entries, startCollecting
 * registers them under one name and subscribes this dashboard, and each update call looks up the
 * results by those entries and redraws the matching branch. The first update swaps the placeholder
 * node for the four category nodes. Every branch is redrawn through drawNodes, which reconciles
 * the existing children with the new strings instead of rebuilding them.
 */
package com.pelberel.nm.rasmon.device;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Color;
import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import joltz.TreeNode;
import joltz.TreeView;

import shiva.nm.clientstats.ATalk;
import shiva.nm.clientstats.AtPortEntry;
import shiva.nm.clientstats.IPAddressEntry;
import shiva.nm.clientstats.IPAddressTable;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.clientstats.NWIfEntry;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.OctetString;
import shiva.nm.utilities.Analysis;
import shiva.nm.utilities.Trace;

/**
 * This Dashboard displays the various addresses associated with a device on
 * a tree. 
 */
public class DevAddressDash extends SimpleDashboard
{
    String _name;
    /**
     * _ethernetAddress keeps the last good physical address between updates, so drawIPX still
     * receives a value when the interface entry is missing or has a bad status; startCollecting
     * resets it to an empty string.
     */
    String _ethernetAddress, _atalkAddress, _atalkSocket;
    int _refreshInterval;

    // Tree data.
    TreeView _tree;
    TreeNode _nIP, _nIPX, _nEthernet, _nAppletalk, _nWaiting;
    /**
     * True from buildDisplay until the first update, while the tree holds only the placeholder
     * node.
     */
    boolean _isWaiting;

    /**
     * Each entry is registered with the collector and also serves as the key for finding its
     * result in the data set's hashtable in update.
     */
    DataSetEntry _deIP, _deIF, _deAT, _deATalk, _deIPX;

    private final boolean DEBUG = false;

    public DevAddressDash(DashboardContainer parent)
    {
        super(parent, ResUtil.get("IDS_Addresses"));
        buildDashboard();
    }

    public void buildDisplay()
    {
        // Create the tree.
        _nIP = new TreeNode(ResUtil.get("IDS_IP"), null);
        _nIPX = new TreeNode(ResUtil.get("IDS_IPXNetwork"), null);
        _nEthernet = new TreeNode(ResUtil.get("IDS_Ethernet"), null);
        _nAppletalk = new TreeNode(ResUtil.get("IDS_Appletalk"), null);
        _nWaiting = new TreeNode(ResUtil.get("IDS_NoDataYet"), null);

        _tree = new TreeView(false);

        // Only the placeholder is attached at first; the four category nodes created above are
        // added to the tree later, by stopWaiting.
        _tree.addNode(_nWaiting, null);
        _isWaiting = true;

        super.buildDisplay();

        ((Component)getBorderPanel()).setBackground(Color.white);
        normalLayout(_tree);
    }

    public void buildDataSets()
    {
        // The collector uses this name as the key for registering the data set, adding and
        // removing the observer, and getting or setting the refresh interval.
        _name = "DeviceAddresses";
        
        _deIP = new DataSetEntry("IPAddressTable");
        _deIF = new DataSetEntry("IfTable"    , new Integer(1) );
        _deAT = new DataSetEntry("AtPortTable", new Integer(1) );
        _deATalk = new DataSetEntry("ATalk");
        _deIPX = new DataSetEntry("NWIfTable", new Integer(1) );

        _refreshInterval = 10000;
    }

    public void startCollecting(Collector collector)
    {
        Vector vData = new Vector();

        vData.addElement(_deIP);
        vData.addElement(_deIF);
        vData.addElement(_deAT);
        vData.addElement(_deATalk);
        vData.addElement(_deIPX);
        _ethernetAddress = _atalkAddress = _atalkSocket = "";

        // Registration has to come before addObserver, because the observer is attached by the
        // same name.
        collector.registerDataSet(vData, _name);
        collector.addObserver(_name, this, _refreshInterval);
    }

    public void stopCollecting(Collector collector)
    {
        collector.removeObserver(_name, this);
    }

    public void update(GenericObservable o, Object arg)
    {
        DataSet ds = (DataSet)o;
        Hashtable hash = ds.getDataSet();

        // Update connectivity LED.
        updateDeviceConnectivity(ds);

        // Delete the "waiting" node.
        if (_isWaiting)
        {
            // This runs once, before any draw call, so the category nodes are on the tree before
            // drawNodes adds children under them.
            stopWaiting();
        }

        IPAddressTable ipTable = (IPAddressTable)hash.get(_deIP);
        if (ipTable == null)
        {
            Trace.error(this, "!!  ipTable is NULL!");
        }
        else
        {
            if (ipTable.getStatus())
                drawIP(ipTable);
        }
        // The Ethernet entry is handled before IPX because drawIPX is passed _ethernetAddress,
        // which is set here.
        IfEntry ifEntry = (IfEntry)hash.get(_deIF);
        if (ifEntry == null)
        {
            Trace.error(this, "!! IfEntry is NULL!");
        }
        else
        {
            if (ifEntry.getStatus())
            {
                _ethernetAddress = getEthernetAddress(ifEntry);
                drawEthernet(_ethernetAddress);
            }
        }
        NWIfEntry ipxEntry = (NWIfEntry)hash.get(_deIPX);
        if (ipxEntry == null)
        {
            Trace.error(this, "!! ipxEntry is NULL!");
        }
        else
        {
            if (ipxEntry.getStatus())
                drawIPX(ipxEntry, _ethernetAddress);
        }
        AtPortEntry atpEntry = (AtPortEntry)hash.get(_deAT);
        ATalk atalk = (ATalk)hash.get(_deATalk);
        if (atpEntry == null)
        {
            Trace.error(this, "!! AtPortEntry is NULL!");
        }
        else if (atalk == null)
        {
            Trace.error(this, "!! ATalk is NULL!");
        }
        else
        {
            // Only the ATalk status is checked; the port entry only has to be present.
            if (atalk.getStatus())
                drawAppletalk(atpEntry, atalk);
        }

        // Refresh the tree.
        _tree.refresh();
        _tree.setPreferredSize(-1, -1);

        super.update();
    }

    public void drawEthernet(String ethernetAddress)
    {
        Vector nodeStrings = new Vector();
        nodeStrings.addElement(ethernetAddress);
        drawNodes(_nEthernet, nodeStrings);
    }

    public String getEthernetAddress(IfEntry ifEntry)
    {
        OctetString oct = (OctetString)ifEntry.get("ifPhysAddress");
        return oct.toString();
    }

    public void drawIPX(NWIfEntry entry, String ethernetAddress)
    {
        Vector nodeStrings = new Vector();
        OctetString netOct = (OctetString)entry.get("nwifNetwork");
        // If there is no network value, the method returns early and the IPX branch keeps its
        // previous children instead of being cleared.
        String network = (netOct == null) ? null : netOct.toString();

        if (network == null)
            return;

	nodeStrings.addElement(network);
        drawNodes(_nIPX, nodeStrings);
    }

    public void drawAppletalk(AtPortEntry atpEntry, ATalk atalk)
    {
        Vector nodeStrings = new Vector();
	String nodeStr;
        OctetString oct = (OctetString)atpEntry.get("atportNetAddress");

	// A missing address returns before drawNodes, so the AppleTalk branch is left as it was.
	if (oct == null)
	    return;

	// If there is an AppleTalk address, draw it!
	if (Analysis.sum(oct.toInt()) != 0)
	{
            int node = 0, network = 0, power = 0;
            // The address is split at its last '|': the hex digits after it become the node
            // number, and every hex digit before it, ignoring separators, becomes the network
            // number.
            String separStr = oct.toString("|");
	    int i = separStr.length() - 1;
	    // This reads hex digits from the end, weighting each by the next power of 16, until it
	    // reaches the last '|'. For "00|0A|05" that gives node 5 and leaves i on that separator.
	    for ( ; separStr.charAt(i) != '|'; i--, power++)
	        node += Character.digit(separStr.charAt(i), 16) *
			(int) Math.pow(16, power);
	    power = 0;
	    // Power starts again at 0 so that the network digits are weighted independently of the
	    // node digits. Continuing "00|0A|05", 'A' adds 10 and the zeros add nothing, so the
	    // network is 10.
	    for ( ; i >= 0; i--)
	    {
	        char c = separStr.charAt(i);
		if (c != '|')
	        {
		    network += Character.digit(c, 16) * (int) Math.pow(16, power);
		    power++;
		}
	    }
            String socket =
		((ConInt)atalk.get("tNBPDeviceSocket")).toString();
            // The address is shown as network.node.socket in decimal, for example "10.5." followed
            // by the socket value.
            nodeStr = new StringBuffer(Integer.toString(network)).append(".").
                append(Integer.toString(node)).append(".").append(socket).toString();
	}
	// If there isn't, the AT interface isn't configured properly.
	else
	{
	    nodeStr = ResUtil.get("IDS_NoAddress");
	}
	nodeStrings.addElement(nodeStr);
	drawNodes(_nAppletalk, nodeStrings);
    }

    public void drawIP(IPAddressTable ipTable)
    {
        // Turn the IP addresses into a Vector.
        Vector nodeStrings = new Vector();
        // One child string per table row; an empty table prunes all IP children through drawNodes.
        for (int i = 0; i < ipTable.size(); i++)
        {
            IPAddressEntry entry =
                (IPAddressEntry)ipTable.elementAt(i);
            nodeStrings.addElement(
                ((IPAddress)entry.get("ipAdEntAddr")).toString() );
        }
        drawNodes(_nIP, nodeStrings);
    }

    /**
     * This method will add or remove nodes from the tree so that
     * pNode will contain a TreeNode object for each node in the
     *  Vector of nodeStrings.
     */
    public void drawNodes(TreeNode pNode, Vector nodeStrings)
    {
        // If there are no nodeStrings in the table, prune ALL the
        // children of this parent node.
        if (nodeStrings == null || nodeStrings.size() == 0)
        {
            // A null or empty list clears the branch completely.
            pNode.removeChildren();
        }
        else
	{
            int nNodes = nodeStrings.size();

            // Put the tree's children in a hash for convenience.
            Hashtable nodes = new Hashtable();
            TreeNode tn;
            Enumeration children = pNode.children();
            while (children.hasMoreElements())
            {
                tn = (TreeNode)children.nextElement();
                // Children are keyed by their display name, so matching is by exact string
                // equality with the new strings.
                nodes.put(tn.getName(), tn);
            }

            // Now add all the new nodeStrings to the tree.
            TreeNode tNode = null;
            for (int i = 0; i < nNodes; i++)
            {
                String strNode = (String)nodeStrings.elementAt(i);
                tNode = (TreeNode)nodes.get(strNode);

                // Node is already attached -- Remove it from the
                // hash table.  It won't be deleted at the end.
                if (tNode != null)
                {
                    // A matched child is taken out of the hash, so whatever is still in the hash
                    // after the loop is stale. A string that appears twice in nodeStrings is no
                    // longer found the second time, so a second child is added for it.
                    nodes.remove(strNode);
                }
                // Node isn't on tree yet -- add it.
                else
                {
                    tNode = new TreeNode(strNode, null);
                    _tree.addNode(tNode, pNode);
                    // The parent is expanded only when a new child is added, so that new addresses
                    // become visible.
                    _tree.expand(pNode);
                }
            }
            // Now, delete all remaining nodes.
            Enumeration stale = nodes.elements();
            while (stale.hasMoreElements())
            {
                // Children left in the hash did not appear in nodeStrings and are detached here.
                pNode.removeChild((TreeNode)(stale.nextElement()));
            }
        }
    }

    public void stopWaiting()
    {
        _isWaiting = false;
        // The placeholder is removed before the categories are added, and the categories are added
        // in a fixed order: IP, IPX, Ethernet, AppleTalk.
        _tree.deleteNode(_nWaiting);
        _tree.addNode(_nIP, null);
        _tree.addNode(_nIPX, null);
        _tree.addNode(_nEthernet, null);
        _tree.addNode(_nAppletalk, null);
    }

    /* setRefreshInterval()
     *
     * Set how often we want to be notified of updates.
     */
    public void setRefreshInterval(Collector c, long refreshInterval)
    {
        // The interval is stored by the collector under _name, not in _refreshInterval, which is
        // used only for the first addObserver call.
        c.setRefreshInterval(_name, refreshInterval);
    }

    /* getRefreshInterval()
     *
     * Get how often we want to be notified of updates.
     */
    public long getRefreshInterval(Collector c)
    {
        return c.getRefreshInterval(_name);
    }

    public void dispose()
    {
        Trace.debug(this, "dispose()");
        super.dispose();

        _tree = null;
        _nIP = _nIPX = _nEthernet = _nAppletalk = _nWaiting = null;
        _deIP = _deIF = _deAT = _deATalk = _deIPX = null;
        _name = _ethernetAddress = _atalkAddress = _atalkSocket = null;
    }
}
