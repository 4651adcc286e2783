/*
 * Lists a device's network addresses in a tree whose fixed top nodes are IP, IPX, Ethernet and
 * AppleTalk. onDataReady keeps the last non-null value of each argument, rebuilds the IP, IPX and
 * Ethernet children through drawNodes, and then refreshes the tree once. drawNodes edits the
 * existing children in place rather than rebuilding them, so a node whose name stays across polls
 * keeps its place.
 */
package shiva.nm.monitor.device.subviews;

import java.awt.Font;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import joltz.TreeNode;
import joltz.TreeView;

import shiva.nm.clientstats.IPAddressEntry;
import shiva.nm.clientstats.IPAddressTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.DataSet;
import shiva.nm.primitives.IPAddress;

public class NetAddressTreeSubview extends Subview
{
	TreeView tree;
	
	TreeNode nIP;
	TreeNode nIPX;
	TreeNode nEth;
	TreeNode nApple;
	DataSet pollIPX;
	DataSet pollEth;
	DataSet pollApple;
	
	IPAddressTable ipAddressTable;
	Vector ipxAddresses;
	Vector vEthAddresses;
	
	
	public void createControls()
	{
		nIP = new TreeNode("IP", null);
		nIPX = new TreeNode("IPX", null);
		nEth = new TreeNode("Ethernet", null);
		nApple = new TreeNode("AppleTalk", null);
		
		tree = new TreeView(false);
		tree.addNode(nIP, null);
		tree.addNode(nIPX, null);
		tree.addNode(nEth, null);
		tree.addNode(nApple, null);

		tree.setFont(new Font("Dialog", Font.PLAIN, 10));

		tree.setPreferredSize(150, -1);
		
		setLayout(new GridBagLayout());
		
		DialogUtil.constrain(this, tree, gbcREL, gbcREL, 
							gbcREM, 1, gbcBoth, gbcCentre,
							1.0, 1.0, 0, 0, 0, 0);
	}
	
	public void onDataReady(	IPAddressTable ipAddressTable, 
							Vector ipxAddresses, 
							Vector vEthAddresses, 
							DataSet pollApple)
	{
		if (ipAddressTable != null)
			this.ipAddressTable = ipAddressTable;
			
		if (ipxAddresses != null)
			this.ipxAddresses = ipxAddresses;
			
		if (vEthAddresses != null)
			this.vEthAddresses = vEthAddresses;
			
		if (pollApple != null)
			this.pollApple = pollApple;
	
		drawIP();
		drawIPX();
		drawEth();
		
		// One refresh after all three branches have been updated.
		tree.refresh();
	}

	// Syncs the children of pNode with childStrings: adds new ones, drops stale ones
	public void drawNodes(TreeNode pNode, Vector childStrings)
	{
		if (childStrings == null || childStrings.size() == 0)
			pNode.removeChildren();
		else
		{
			int nEntries = childStrings.size();
			// Maps each current child's name to its node; entries still in the map after the loop
			// below are the stale children.
			Hashtable nodes = new Hashtable();
			
			Enumeration e = pNode.children();
			while (e.hasMoreElements())
			{
				TreeNode tn = (TreeNode)e.nextElement();
				nodes.put(tn.getName(), tn);
			}
			
			TreeNode tNode = null;
			for (int i = 0; i < nEntries; i++)
			{
				String strNode = (String)childStrings.elementAt(i);
				
				// Example: with children A and B and strings B and C, B is kept, C is added at the
				// end and A is then removed. A name listed twice is found only the first time, so
				// the repeat adds a second node with that name.
				tNode = (TreeNode)nodes.get(strNode);
				if (tNode != null)
					nodes.remove(strNode);
				else
				{
					tNode = new TreeNode(strNode, null);
					tree.addNode(tNode, pNode);
					// The parent is expanded only when a child is added to it.
					tree.expand(pNode);
				}
			}
			
			Enumeration e1 = nodes.elements();
			while (e1.hasMoreElements())
				pNode.removeChild((TreeNode)e1.nextElement());
		}
	}

	public void drawIPX()
	{
		drawNodes(nIPX, ipxAddresses);
	}

	public void drawEth()
	{
		// Unlike drawIPX, a null list leaves the Ethernet children as they are instead of clearing
		// them.
		if (vEthAddresses != null)
			drawNodes(nEth, vEthAddresses);
	}
	
	///////////////////////////////////////////////////////////////////////////
	// helper functions
	public void drawIP()
	{
		Vector childStrings = new Vector();
		// A missing table leaves the list empty, which clears all IP children.
		if (ipAddressTable != null)
		{
			for (int i = 0; i < ipAddressTable.size(); i++)
			{
				IPAddressEntry entry = (IPAddressEntry)ipAddressTable.elementAt(i);
				// The node name is the string form of each entry's ipAdEntAddr, read as an
				// IPAddress.
				childStrings.addElement(((IPAddress)entry.get("ipAdEntAddr")).toString());
			}
		}
		
		drawNodes(nIP, childStrings);
	}
}
