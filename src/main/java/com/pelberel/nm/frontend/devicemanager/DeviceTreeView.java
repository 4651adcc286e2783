package com.pelberel.nm.frontend.devicemanager;

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.dialogs.general.AddFolderHolder;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.RuntimeFolder;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigLine;
import shiva.nm.core.ConfigSection;
import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.MultiDevice;
import shiva.nm.device.discovery.IPDevice;
import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.treeview.TreeNode;
import shiva.nm.dialogs.treeview.TreeNodeFolder;
import shiva.nm.dialogs.treeview.TreeNodeFolderNoChange;
import shiva.nm.dialogs.treeview.TreeNodeFolderNoRemove;
import shiva.nm.dialogs.treeview.TreeNodeItem;
import shiva.nm.dialogs.treeview.TreeView;
import shiva.nm.dialogs.treeview.TreeViewListener;
import shiva.nm.dialogs.utils.Assert;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.IPAddress;

/**
 * This is the TreeView that the device manager uses. 
 * It has a very simple interface. <br>
 * <br>All selected devices are considered to be selected 
 */
public class DeviceTreeView extends TreeView implements DialogClient {

	/** Mapper class from node index to image index **/
	class Type2IconMapper{
		
		int		typeIndex;
		Image	icon;

		Type2IconMapper(int index) {
			typeIndex	= index;
		}

		/**
		 * Equality uses typeIndex alone and ignores the icon. A match overwrites this object's
		 * icon, so equals has a side effect, and the receiver, not the argument, is the one
		 * changed.
		 */
		public boolean equals(Object obj ) {
			if(	obj != null && 
				obj	instanceof Type2IconMapper && 
				((Type2IconMapper)obj).getIndex() == getIndex() ) {
				// if the type index is the same we want to reset the icon too!
				// this catches the case there the iconindex does not change 
				// but the icon does (to a better one)
				setIcon(((Type2IconMapper)obj).getIcon());
				return true;
			}
			else
				return false;
		}

		void setIcon(Image icon) { this.icon = icon; }
		Image getIcon() { return icon; }
		int	getIndex() { return typeIndex; }
	}

	/** Enumeration object for all nodes (folders included) in the inventory */
	class NodeEnumerator	implements Enumeration {

		Stack 		enumerations = new Stack();
		TreeNode	currentNode;

		NodeEnumerator(TreeNodeFolder top) {
			enumerations.push(top.children());
		}

		/**
		 * hasMoreElements does the real work. It advances to the next node and stores it, and
		 * nextElement only returns the stored node. Calling hasMoreElements twice skips a node.
		 * Calling nextElement without it returns the previous node, or null at the start. Nodes
		 * come in pre-order: a folder is returned before its children, whose enumeration is pushed
		 * on the stack. The starting folder itself is never returned.
		 */
		public boolean hasMoreElements() {
			while(!enumerations.empty()) {
				Enumeration currentEnumeration;
				while((currentEnumeration = (Enumeration)enumerations.peek()).hasMoreElements()){
					TreeNode node = (TreeNode)currentEnumeration.nextElement();
					
					// Safety:  Should not occur but be on the safe side!
					if(node == null)
						continue;

					if(node instanceof TreeNodeFolder) // branch!
						enumerations.push(((TreeNodeFolder)node).children());
					currentNode = node;
					return true;									
				}
				enumerations.pop();
			}
			return false;
		}
		
		public Object nextElement() {
			return currentNode;
		}				
	}

	/** Enumeration object for all Descriptors in the inventory */
	class DescriptorEnumerator	implements Enumeration {
		
		Stack 		enumerations = new Stack();
		Descriptor	descriptor;
		
		DescriptorEnumerator(TreeNodeFolder top) {
			enumerations.push(top.children());
		}

		/**
		 * Same contract as NodeEnumerator: hasMoreElements advances and nextElement returns what
		 * it found. Folders are walked but never returned. Items whose tagalong is null or not a
		 * Descriptor are skipped.
		 */
		public boolean hasMoreElements() {
			while(!enumerations.empty()) {
				Enumeration currentEnumeration;
				while((currentEnumeration = (Enumeration)enumerations.peek()).hasMoreElements()){
					TreeNode node = (TreeNode)currentEnumeration.nextElement();
					
					// Safety:  Should not occur but be on the safe side!
					if(node == null)
						continue;
					
					if(node instanceof TreeNodeFolder) // branch!
						enumerations.push(((TreeNodeFolder)node).children());
					else {
						// skip items without a Descriptor tagalong
						if(	node.getTagalong() != null &&
							node.getTagalong() instanceof Descriptor) {
							descriptor = (Descriptor)node.getTagalong();
							return true;									
						}
					}
				}
				enumerations.pop();
			}
			return false;
		}
		
		public Object nextElement() {
			return descriptor;
		}				
	}
	
	NetManager				netManager;
	TopTreeNode 			top;
	DevicesTreeNode			devices;
	FilesTreeNode			files;
	BinTreeNode				bin;

	Vector					clipBoard = new Vector();
	Vector					dragCopy;
	Vector					dragMove;
	/**
	 * Stays -1 until a drag starts; canDropOn compares it with the current time.
	 */
	long					ClickStart = -1L;
	
	// IMAGE ALIASES
	static String[] imageIDs = {
		"IDR_NAVTREE_WORLDICON",
		"IDR_NAVTREE_EMPTYBINICON",
		"IDR_NAVTREE_FULLBINICON",
		"IDR_NAVTREE_FOLDEROPENICON",
		"IDR_NAVTREE_FOLDERCLOSEDICON",
		"IDR_NAVTREE_LRASICON",
		"IDR_NAVTREE_STACKICON",
		"IDR_NAVTREE_FILEICON",
		"IDR_NAVTREE_FILEINFOLDERCLOSEDICON",
		"IDR_NAVTREE_FILEINFOLDEROPENICON",
		"IDR_NAVTREE_ACCESSPORTICON",
		"IDR_NAVTREE_LANROVERICON",
		"IDR_NAVTREE_PEGASUSICON",
		"IDR_NAVTREE_XP16ICON",
		"IDR_NAVTREE_D56ICON",
		"IDR_NAVTREE_LRASIIICON"
		};
		
	/**
	 * Filled by loadImages in imageIDs order, and null until initialise runs.
	 */
	Image[] images;

	/** Constructor.  Initialize the view with data for the specified decorated view.
    *
    * @param	decorate	boolean	draw 3D border('s)
 	 */
	public DeviceTreeView(boolean decorate, NetManager netManager) {
		super(decorate);
		this.netManager = netManager;
	}

	/** Get the descriptors of the selected devices.
   	 *
    * @return	Vector		the selected device descriptors, or null if none
 	 */
	public Vector getSelectedDevices() {
		return getSelectedDescriptors(getDevicesTreeNode());
	}
	/** Get the descriptors of the selected files.
   	 *
    * @return	Vector		the selected file descriptors, or null if none
 	 */
	public Vector getSelectedFiles() {
		return getSelectedDescriptors(getFilesTreeNode());
	}
	
	/** Select all the folders from the current selection. */
	public void keepFolderSelectionOnly() {
		// Items are replaced by their parent folders, so each folder holding a selected item ends
		// up selected. The array copy is taken before highlights are cleared, so the loop no
		// longer reads the selection Vector.
		Vector 			v = foldersOnly(this.getSelectedNodes());
		TreeNode[]		nodes = new TreeNode[v.size()];
		
		v.copyInto(nodes);		
		this.removeAllHighlights();
		
		Object	tmpNode = null;
		for(int i = 0; i < nodes.length; i++)
			selectNode(nodes[i]);
	}

	/** Select all the devices from the current selection. */
	public void keepDeviceSelectionOnly() {
		// Keeps only the selected non-folder nodes. It takes an array copy for the same reason as
		// keepFolderSelectionOnly.
		Vector 			v = this.getSelectedNodes();
		TreeNode[]		nodes = new TreeNode[v.size()];
		
		v.copyInto(nodes);		
		this.removeAllHighlights();
		
		Object	tmpNode = null;
		for(int i = 0; i < nodes.length; i++)
			if( 	!((tmpNode = nodes[i]) instanceof TreeNodeFolder) && 
					(tmpNode instanceof TreeNode) )
				selectNode((TreeNode)tmpNode);
	}

	/**
	 * Folders are created only when the dialog closed without cancelling and its panel is an
	 * AddFolderHolder.
	 */
	public void dialogDismissed(Dialog d) {
		if(d != null && d instanceof OCHDialog ) {
			if(!((OCHDialog)d).wasCancelled()) {
				Container mainPanel = ((OCHDialog)d).getMyPanel();
				if(mainPanel instanceof AddFolderHolder)
					handleAddFolder((AddFolderHolder)mainPanel);
			}
		}
	}

	/**
	 * Returns the selected nodes on parent's branch, each once and excluding the top node. Returns
	 * null, not an empty Vector, when none qualify.
	 */
	Vector getSelectedNodes(TreeNodeFolder parent) {
		Vector 	v = this.getSelectedNodes();
		Vector	nodesVector = new Vector();
		
		if( v != null && !v.isEmpty()) {			
			TreeNode node;						
			Enumeration e = v.elements();
			while(e.hasMoreElements()) {
				node = (TreeNode)e.nextElement();

				// Safety:  Should not occur but be on the safe side!
				if(node == null)
					continue;

				if( node != getTopTreeNode() && parent.isOnBranch(node))
					getNodes(node,nodesVector);
			}
		}		
		return nodesVector.isEmpty() ? null : nodesVector;
	}

	/**
	 * Adds node only once. Vector.contains compares with equals.
	 */
	void getNodes(TreeNode node, Vector v ) {
		if(!v.contains(node))
			v.addElement(node);
	}

	/**
	 * Descriptors are de-duplicated by unique identifier, ignoring case. Returns null when nothing
	 * qualifies.
	 */
	Vector getSelectedDescriptors(TreeNodeFolder parent) {
		Vector v = getSelectedNodes(parent);
		if( v != null && !v.isEmpty()) {
			Object	tag;
			TreeNode node;
			Vector	descriptors = new Vector();
		
			Enumeration e = v.elements();
			while(e.hasMoreElements()) {
				node = (TreeNode)e.nextElement();				

				// Safety:  Should not occur but be on the safe side!
				if(node == null)
					continue;

				tag = node.getTagalong();
				if(	tag != null && 
						tag instanceof Descriptor &&
						!containsDescriptor((Descriptor)tag,descriptors)) 
					descriptors.addElement(tag);
			}
			return	descriptors.isEmpty() ? null : descriptors;		
		}
		else
			return null;
	}
	
	/** With unique identifier */
	boolean containsDescriptor(Descriptor d, Vector v) {
		
		if( d == null || v == null )
			return false;
			
		Enumeration e = v.elements();
		Object	o;
		 
		while(e.hasMoreElements()) {
			if( (o = e.nextElement()) == null)
				continue;
			if(	o instanceof Descriptor &&
				((Descriptor)o).getUniqueIdentifier().equalsIgnoreCase(d.getUniqueIdentifier()))
				return true;
		}
		return false;
	}	

	public BinTreeNode getBinTreeNode() {
		return bin;
	}
	public FilesTreeNode getFilesTreeNode() {
		return files;
	}
	public DevicesTreeNode getDevicesTreeNode() {
		return devices;
	}
	public TopTreeNode getTopTreeNode() {
		return top;
	}
	
	/** Use the specified image as a tiled background.
 	*
    * @param	image	Image	the Image to use as background
	*/
	public void setImage(Image image) {
		this.setTiledBackground(image);
	}

	/**
	 * These listeners are attached to the canvas, not to this container.
	 */
	public synchronized void addMouseListener(MouseListener l) {
		this.getCanvas().addMouseListener(l);		
	}
	public synchronized void removeMouseListener(MouseListener l) {
		this.getCanvas().removeMouseListener(l);		
	}

	public synchronized void addMouseMotionListener(MouseMotionListener l) {
		this.getCanvas().addMouseMotionListener(l);		
	}
	public synchronized void removeMouseMotionListener(MouseMotionListener l) {
		this.getCanvas().removeMouseMotionListener(l);		
	}
	public synchronized void addItemListener(ItemListener l) {
		this.getCanvas().addItemListener(l);
	}
	public synchronized void removeItemListener(ItemListener l) {
		this.getCanvas().removeItemListener(l);
	}

	public synchronized void addTreeViewListener(TreeViewListener l) {
		this.getCanvas().addTreeViewListener(l);
	}
	public synchronized void removeTreeViewListener(TreeViewListener l) {
		this.getCanvas().removeTreeViewListener(l);
	}
	
	protected void restoreSelection() {
		this.getCanvas().restoreSelection();
	}	
	protected void saveSelection() {
		this.getCanvas().saveSelection();
	}	
		
	/** Clear the tree, load the images and build the top level nodes */
	public boolean initialise() {
		// make sure everything is cleaned up!
		this.clear();
		// Images must be loaded before the nodes below, whose constructors take them. The top node
		// is added with a null parent, and the other three groups hang off it. Always returns
		// true.
		loadImages();

		this.addNode(top = new TopTreeNode(
									ResUtil.get("IDS_NAVTREE_WORLDSTR"),
									images[0], null), null);

		this.addNode(devices = new DevicesTreeNode(
									ResUtil.get("IDS_NAVTREE_DEVICESSTR"),
									 images[6],null), top);

		this.addNode(files = new FilesTreeNode(
									ResUtil.get("IDS_NAVTREE_FILESSTR"),
									 images[8],images[9],null), top);

		this.addNode(bin = new BinTreeNode(
									ResUtil.get("IDS_NAVTREE_BINSTR"),
									 images[1],images[2],null), top);

		this.expand(top);
		return true;
	}

	void showFolder(TreeNodeFolder node) {
		this.expand(node);
		while((node = node.getParent()) != null)
			this.expand(node);
	}

	/** Remove a folder used by OpenView */
	private void removeOpenViewFolder() {
		TreeNode node;
		if(	(node = 
			getDevicesTreeNode().findNode(
				ResUtil.get("IDS_OPENVIEW"))) != null &&
			node instanceof TreeNodeFolder)
			this.deleteNode(node);
	}
	
	/** Add a folder used by OpenView.
	* Return the folder.
	*/
	public TreeNodeFolder getOpenViewFolder() {
		// Each hand-off of the network-map tool comes here: the folder made by the first is used
		// again (no already-exists message).
		TreeNode n = getDevicesTreeNode().findNode(ResUtil.get("IDS_OPENVIEW"));
		if (n instanceof TreeNodeFolder)
			return (TreeNodeFolder)n;
		return addFolder(getDevicesTreeNode(),ResUtil.get("IDS_OPENVIEW"));
	}

	/** Add a folder to this branch.
 	*
    * @param	parent	TreeNodeFolder	the folder to add the new folder to
	* @param	name	String	the name of the folder to add
	*/
	public TreeNodeFolder addFolder(TreeNodeFolder parent, String name) {
		// name must not be null. Reserved top-group names are refused with a message box. The
		// folder type follows the branch, and a parent in the bin gets null. When a matching
		// folder already exists, a message box is shown and that folder is returned.
		if(parent != null) {
			if ( 
				name.equals(ResUtil.get("IDS_NAVTREE_FILESSTR")) ||
				name.equals(ResUtil.get("IDS_NAVTREE_DEVICESSTR")) ||
				name.equals(ResUtil.get("IDS_NAVTREE_BINSTR"))) {
				netManager.MessageBox(ResUtil.get("IDS_NameIsReserved", name), ResUtil.get("IDS_Error"), 8193);
				return null;
			}
			if(getDevicesTreeNode().isOnBranch(parent)) {
				TreeNode n = parent.findNode(name);
				TreeNodeFolder folder = new TreeNodeFolderDevice(name, images[6]);
				if(folder == addChild(parent, folder)) {
					showFolder(folder);
					return folder;
				}
				netManager.MessageBox(ResUtil.get("IDS_FolderAlreadyExists", name), ResUtil.get("IDS_Error"), 8193);
				if (n instanceof TreeNodeFolder) return ((TreeNodeFolder)n);				
			}
			else if(getFilesTreeNode().isOnBranch(parent)) {
				TreeNode n = parent.findNode(name);
				TreeNodeFolder folder = new TreeNodeFolderFile(name, images[4], images[3]);
				if(folder == addChild(parent, folder)) {
					showFolder(folder);
					return folder;
				}
				netManager.MessageBox(ResUtil.get("IDS_FolderAlreadyExists", name), ResUtil.get("IDS_Error"), 8193);
				if (n instanceof TreeNodeFolder) return ((TreeNodeFolder)n);
			}			
		}
		return null;
	}

	/** Reset Devices so that they will be set to null next time they will be gotten */
	public void resetDevices(Device device) {
		resetDevices(device,getTopTreeNode());
	}
	/**
	 * Members of a MultiDevice are reset one by one. A descriptor loses its device when it is
	 * instantiated and its device equals the given one. Every item tagalong on the way must be a
	 * Descriptor or null, or the cast throws.
	 */
	void resetDevices(Device device, TreeNodeFolder folder) {
		if(device != null) {
			Descriptor descriptor;
			TreeNode node;
			if(device instanceof MultiDevice ) {
				Enumeration e = ((MultiDevice)device).devices();
				while(e.hasMoreElements()) {
					resetDevices((Device)e.nextElement(),folder);
				}
			}
			else {
				Enumeration e = folder.children();
				while(e.hasMoreElements()) {
					node = (TreeNode)e.nextElement();
					if(node instanceof TreeNodeFolder) // branch!
						resetDevices(device,(TreeNodeFolder)node);
					else if(	((descriptor = (Descriptor)node.getTagalong()) != null) &&
								descriptor.isInstantiated() &&
								device.equals(descriptor.getDevice()))
						descriptor.setDevice(null);								
				}
			}
		}		
	}
	/**
	 * Clears the device of every descriptor below folder, whether instantiated or not.
	 */
	void resetDevices(TreeNodeFolder folder) {
		TreeNode node;
		Enumeration e = folder.children();
		while(e.hasMoreElements()) {
			node = (TreeNode)e.nextElement();
			if(node instanceof TreeNodeFolder) // branch!
				resetDevices((TreeNodeFolder)node);
			else {
				Descriptor descriptor = (Descriptor)node.getTagalong();
				if(descriptor != null)
						descriptor.setDevice(null);
			}
		}
	}
	void resetDevices() {
		resetDevices(getTopTreeNode());
	}
	
	/** Check the 'checked' items and return an array of all of them.
   	 *
    * @return	Device[]	A list of Device objects that will be the output 
	*/
	public Device[] getDevices(String community) {
		return getDevices(getDevicesTreeNode(),community);
	}
	/** Check the 'checked' items and return an array of all of them.
   	 *
    * @return	Device[]	A list of Device objects that will be the output 
	*/
	public Device[] getFileDevices(String community) {
		return getDevices(getFilesTreeNode(),community);
	}
	/** Check the 'checked' items and return an array of all of them.
   	 *
    * @return	Device[]	A list of Device objects that will be the output 
	*/
	public Device[] getDevices(TreeNodeFolder parent, String community) {
		// make a list of all the nodes
		Vector v = getSelectedNodes(parent);
		if( v != null && v.size() > 0) {
			Vector	devices = new Vector();
			Vector	descriptors = new Vector();
			TreeNode		node;

			try {
				Enumeration e = v.elements();
				while(e.hasMoreElements()) {
					node = (TreeNode)e.nextElement();

					// Safety:  Should not occur but be on the safe side!
					if(node == null)
						continue;

					getDevices(node, devices,descriptors,community);
				}
				if(devices.size() > 0) {
					Device[] devicesToReturn = new Device[devices.size()];
					devices.copyInto(devicesToReturn);
					return devicesToReturn;
				}
			}
			finally {
				// Runs even when the try block returns. Every descriptor reached is collected, but
				// only those that produced a device are in devices, so the difference is the
				// failure count. Example: 3 descriptors and 1 device give 2. That selects the
				// plural message, followed by the description of each uninstantiated descriptor.
				int numFailed = descriptors.size() - devices.size();
				if(numFailed > 0) {
					String error = ResUtil.get( numFailed > 1 ? "IDP_ERRORCREATINGDEVICES" : "IDP_ERRORCREATINGDEVICE" );
					Descriptor d;
					Enumeration e = descriptors.elements();
					while(e.hasMoreElements()) {
						d = (Descriptor)e.nextElement();
						if(d != null && !d.isInstantiated())
							error = new StringBuffer(String.valueOf(error)).append(d.getDescription()).toString();
					}

					netManager.MessageBox(error,4097);
				}				
			}
		}
		return null;
	}
	private void getDevices( TreeNode node, Vector v, Vector descriptors, String community) {

		if( node == null )
			return;

		if(node instanceof TreeNodeFolder) {
			Enumeration e = ((TreeNodeFolder)node).children();
			while(e.hasMoreElements())
				getDevices((TreeNode)e.nextElement(), v, descriptors, community);
			return;
		}
			
		Device device;
		Descriptor	descriptor;

		if(	(descriptor = (Descriptor)node.getTagalong()) != null &&
		   	!descriptors.contains(descriptor)){
			descriptors.addElement(descriptor);
			// A new DescriptorListenerAdapter is registered on every pass for each descriptor
			// reached, not once per descriptor.
			descriptor.addDescriptorListener(new DescriptorListenerAdapter(this,node));
			if( (device = descriptor.getDevice(community)) != null ) {
				v.addElement(device);
				// Side channel for highlightDevices: while its flag is set, the node of each
				// created device is recorded.
				if(_fillTreeNodesVector && _treeNodesVector != null)
					_treeNodesVector.addElement(node);

				if(descriptor.isModified())
					descriptor.setModified(false);
			}
		}
	}

	/** override me! */
	boolean highlightDevice(Device device) { return false; }
	
	private boolean				_fillTreeNodesVector = false;
	private Vector				_treeNodesVector;

	/** highlight the specified Devices.
   	 *
    * @param	devices	Device[]		A list of Device objects that will be the input 
	* @return	boolean					The return value
	*/
	boolean highlightDevices(Device[] devices, String community) {
		// Nodes are collected through getDevices(community), so only the selected part of the
		// devices branch is searched, and that call may show the failure message box. They are
		// gathered before removeAllHighlights because getDevices reads the current selection. Each
		// device highlights at most its first matching node. Every path returns false, and an
		// empty array returns before anything changes.
		if( devices.length == 0 )
			return false;

		try {
			_fillTreeNodesVector = true;
			_treeNodesVector = new Vector();
		
			// step one:  Fill the treeNodesVector with the nodes of the selected devices
			getDevices(community);
				
			_treeNodesVector.trimToSize();

			if(_treeNodesVector.isEmpty())
				return false;

			TreeNode[]	nodeList = new TreeNode[_treeNodesVector.size()];		
			
			_treeNodesVector.copyInto(nodeList);		

			this.removeAllHighlights();
		
			Device		device;
			Descriptor	descriptor;
			TreeNode	tmpNode;

		
			for(int j = 0; j < devices.length; j++) {							
				if( (device = devices[j]) == null )
					continue;			
		
				for(int i = 0; i < nodeList.length; i++) {
					if( (tmpNode = nodeList[i]) ==  null)				
						continue;

					if((descriptor = (Descriptor)tmpNode.getTagalong()) != null &&				
						descriptor.isInstantiated() &&
						device.equals(descriptor.getDevice())  ) {
						highlightNode(tmpNode.getParent(), tmpNode, true);	
						tmpNode = null;
						break;
					}
				}
			}
			return false;
		}
		finally{
			// Cleared in finally so later getDevices calls stop recording nodes, even after an
			// exception.
			_treeNodesVector = null;
			_fillTreeNodesVector = false;
		}
	}

	/**
	 * node must be a direct child of parent, or nothing happens and false is returned. Every
	 * folder up to parent is expanded before selecting and scrolling.
	 */
	boolean highlightNode(TreeNodeFolder parent, TreeNode node, boolean select) {
		
		if( parent == null || node == null || node.getParent() != parent)
			return false;

		showFolder(parent);
		if(select)
			selectNode(node);
		this.scrollIntoView(node);
		return true;
	}
		
	/** Deselects the specified Device.
   	 *
    * @param	device	Device		The Device that will be deselected
	* @return	boolean	whether it was deselected or not
	*/
	public boolean deselectDevice(Device device) {
		// Compares by identity, unlike resetDevices, which uses equals. Only the first matching
		// selected item is cleared, and the selection itself is unchanged.
		TreeNode 		node;

		if( device == null )
			return false;
		Descriptor	descriptor;
		Vector v = this.getSelectedNodes();
		if( v  != null && v.size() > 0) {
			Enumeration	e = v.elements();
			while(e.hasMoreElements()) {
				if( (node = (TreeNode)e.nextElement()) == null || !(node instanceof TreeNodeItem))
					continue;

				if(	((descriptor = (Descriptor)node.getTagalong()) != null) &&
					descriptor.isInstantiated() &&
					device == descriptor.getDevice() ) {
					descriptor.setDevice(null);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the node that now stands for node under parent. That is either node itself after
	 * adding it, or an existing child judged the same. Callers test result == node to learn
	 * whether anything was added. Two nodes are the same when their tagalongs are equal (tested
	 * both ways round), or when both tagalongs are null and the child is an instance of node's
	 * class with the same name. If parent.hasChild(node) is already true, node is returned without
	 * being added again.
	 */
	private TreeNode addChild(TreeNodeFolder parent, TreeNode node) {		
		if(!parent.hasChild(node)) {
			// check for other versions
			Object otherTag;
			Object tag;
			boolean found = false;
			Object	o;
			
			Enumeration e = parent.children();
			while(e.hasMoreElements() && !found) {
				if( (o = e.nextElement()) == null )
					continue;
					
				otherTag = ((TreeNode)o).getTagalong();
				tag = node.getTagalong();
				if( otherTag != null && otherTag.equals(tag) )
					found = true;
				// might have been null!
				else if( tag != null && tag.equals(otherTag) )
					found = true;
				//null safe!
				else if( 	otherTag == null &&
							tag == null && 
							node.getClass().isInstance(o) &&
							node.getName().equals(((TreeNode)o).getName()))
					found = true;																
			
				if(found)
					return (TreeNode)o;
			}
			
			parent.addChild(node);
			return node; 	
		}
		return node;
	}

	Vector foldersOnly(Vector v) {
		Vector vRet = new Vector();
		Enumeration e = v.elements();
		Object	node;
		while(e.hasMoreElements()) {
			if( (node = e.nextElement()) == null) 
				continue;
			System.out.println(node);

			if( ! (node instanceof TreeNodeFolder) ) 
				node = ((TreeNode)node).getParent();
				
			if( !vRet.contains(node))
				vRet.addElement(node);			
		}
		return vRet;
	}
	/**
	 * Method for adding an IPDevice object to the tree view.
	 * 
	 * @return boolean if successful or not.
	 */
	public boolean addDevice(IPDevice device, boolean select) {
		// Adds the device to every selected folder on the devices branch, with a selected item
		// standing for its parent folder. With none selected, it adds to the devices root. Returns
		// false if any target already held the device. waitOff runs in finally, so the wait state
		// always ends.
		DialogUtil.waitOn(this);
		try {
			boolean fReturn = true;
			Vector v = getSelectedNodes(getDevicesTreeNode());
			if(v != null && (v = foldersOnly(v)).size() > 0) {
				Enumeration e = v.elements();
				Object	node;
				while(e.hasMoreElements()) {
					if( (node = e.nextElement()) == null) 
						continue;
					if(addDevice((TreeNodeFolder)node,device,select) == null)
						fReturn = false;			
					showFolder((TreeNodeFolder)node);
				}
			}
			else {
				if(addDevice(getDevicesTreeNode(),device,select) == null)
					fReturn = false;
				showFolder(getDevicesTreeNode());
			}
			return fReturn;
		}
		finally {
			DialogUtil.waitOff(this);	
		}
	}
	/**
	 * Works like the IPDevice version, but on the files branch.
	 */
	public boolean addDevice(IPFileDevice device, boolean select) {
		DialogUtil.waitOn(this);
		try {
			boolean fReturn = true;
			Vector v = getSelectedNodes(getFilesTreeNode());
			if(v != null && (v = foldersOnly(v)).size() > 0) {
				Enumeration e = v.elements();
				Object	node;
				while(e.hasMoreElements()) {
					if( (node = e.nextElement()) == null) 
						continue;
					if(addDevice((TreeNodeFolder)node,device,select) == null)
						fReturn = false;			
					showFolder((TreeNodeFolder)node);
				}
			}
			else {
				if(addDevice(getFilesTreeNode(),device,select) == null)
					fReturn = false;
				showFolder(getFilesTreeNode());
			}
			return fReturn;
		}
		finally {
			DialogUtil.waitOff(this);	
		}
	}

	/**
	 * The hardware revision must parse as an int, or Integer.valueOf throws NumberFormatException.
	 * When an existing node matched, it is highlighted, but null is returned so the caller counts
	 * the add as failed.
	 */
	private TreeNodeItemDevice addDevice(TreeNodeFolder node, IPDevice device, boolean select ) {
		if( node != null && getDevicesTreeNode().isOnBranch(node)) {
			DeviceDescriptor	descriptor	= new DeviceDescriptor(device);
			TreeNodeItemDevice	tmp			= new TreeNodeItemDevice(
													descriptor.getDisplayName(),
													images[
														getImageIdxFromTypeIndex(
															descriptor.getTypeIndex(),
															Integer.valueOf(descriptor.getHWRevision()).intValue())
														],
													descriptor);
			TreeNodeItemDevice	retNode		= (TreeNodeItemDevice)addChild(node,tmp);

			highlightNode(node,retNode , select);
			return retNode == tmp ? tmp : null;
		}
		return null;
	}
	private TreeNodeItemFileDevice addDevice(TreeNodeFolder node, IPFileDevice device, boolean select ) {
		// A file item is created only when its path exists on disk; otherwise null is returned.
		if( node != null && getFilesTreeNode().isOnBranch(node)) {
			FilesDescriptor	descriptor	= new FilesDescriptor(device);
			File f = new File(descriptor.getPath());
			if(f.exists()) {
				TreeNodeItemFileDevice	tmp			= new TreeNodeItemFileDevice(
														descriptor.getDisplayName(),
														images[7],
														descriptor);
				TreeNodeItemFileDevice	retNode		= (TreeNodeItemFileDevice)addChild(node,tmp);

				highlightNode(node,retNode , select);
				return retNode == tmp ? tmp : null;
			}
		}
		return null;
	}

	void loadImages() {
		Assert.notNull( netManager, 
					    new StringBuffer("netManager is null in loadImages in ").
							append(this).toString());
					
		// netManager must be an Applet for this cast. images[] follows imageIDs order, and every
		// images[n] in this class depends on that order.
		MediaTracker tracker = new MediaTracker(this);
		images = new Image[imageIDs.length];
		for(int i = 0; i < imageIDs.length; i++) {
			images[i]	= netManager.getImage( 
						    ((Applet)netManager).getCodeBase(), ResUtil.get(imageIDs[i]) );
			tracker.addImage(images[i], i);
		}			
	}

	/**
	 * Reports whether node had any children before they were deleted.
	 */
	boolean removeAllChildren(TreeNodeFolder node) {
		boolean fRet = node.hasChildren();
		this.deleteChildren(node);
		return fRet;
	}

	/** Empty the bin.
    *
    * @return	boolean	a return value
   	*/
	public boolean emptyBin() {
		return removeAllChildren(bin);
	}

	/** is the bin empty?
    *
    * @return	boolean	a return value
   	*/
	public boolean isBinEmpty() {
		return !bin.hasChildren();
	}

	/** is the selection empty?
    *
    * @return	boolean	a return value
   	*/
	public boolean isSelectionEmpty() {
		Vector v = this.getSelectedNodes();
		return ( v == null || v.isEmpty() );
	}
	/** Delete current selection
    *
    * @return	boolean	a return value
   	*/
	public boolean deleteSelected() {
		return deleteNodes(this.getSelectedNodes());
	}
	/** can we delete the selection?  Should be checked before issueing a call on this!
    *
    * @return	boolean	a return value
   	*/
	public boolean canDelete() {
		return !isSelectionEmpty() && canAllDelete(this.getSelectedNodes());
	}
	/** Restore current selection
    *
    * @return	boolean	a return value
   	*/
	public boolean restoreSelected() {
		return restoreNodes(this.getSelectedNodes());
	}
	/** Remove all files
    *
    * @return	boolean	
   	*/
	public boolean removeAllFiles() {
		return removeAllChildren(files);
	}
	/** empty the complete list of devices
    *
    * @return	boolean	
   	*/
	public boolean emptyAllDevices() {
		return removeAllChildren(devices);
	}
	/** can we cut current selection?
    *
    * @return	boolean	a return value
   	*/
	public boolean canCut() {
		return !isSelectionEmpty() && canAllCut(this.getSelectedNodes());
	}
	/** Cut current selection
    *
    * @return	boolean	a return value
   	*/
	public boolean cutSelected() {
		return cutNodes(this.getSelectedNodes());
	}
	/** Can we copy current selection
    *
    * @return	boolean	a return value
   	*/
	public boolean canCopy() {
		return !isSelectionEmpty() && canAllCopy(this.getSelectedNodes());
	}
	/** Copy current selection
    *
    * @return	boolean	a return value
   	*/
	public boolean copySelected() {
		return copyNodes(this.getSelectedNodes());
	}
	/** can we paste the current clipboard
    *
    * @return	boolean	a return value
   	*/
	public boolean canPaste() {
		return  !isSelectionEmpty() && 
				!isClipboardEmpty() &&
				canAllPaste(this.getSelectedNodes());
	}
	/** Copy current clipboard to selected node(s)
    *
    * @return	boolean	a return value
   	*/
	public boolean pasteOnSelected() {
		return pasteNodes(this.getSelectedNodes());
	}
	/** Can we do a generic 'add'
    *
    * @return	boolean	a return value
   	*/
	public boolean canAdd() {
		return true;
	}
	/** Is the current selection correct for a popup
    *
    * @return	boolean	a return value
   	*/
	public boolean canAddPopup() {
		// With one selected node, it must be a changeable folder in the devices branch. A null
		// selection means the click hit empty space and is accepted. An empty or multiple
		// selection is refused.
		Vector v = this.getSelectedNodes();
		if( v != null && v.size() == 1 ) {
			TreeNode node = null;
			try {					
				node = (TreeNode)v.firstElement();
				if(node == null)
					throw new NoSuchElementException("first node is null in vector");
			}
			catch(NoSuchElementException e) {
				return false;
			}
			return (node instanceof TreeNodeFolder && 
					!(node instanceof TreeNodeFolderNoChange) && 
					(getDevicesTreeNode() == getBranchTopOf(node)));
		}			
		return  v == null; // didn't hit the node bbox, hit the empty space
	}
	/** Add device here
    *
    * @return	boolean	a return value
   	*/
	public boolean add() {
		return false;
	}
	/** Can we add a new file here
    *
    * @return	boolean	a return value
   	*/
	public boolean canAddFile() {
		return true;
	}
	/** Is the current selection correct for a popup
    *
    * @return	boolean	a return value
   	*/
	public boolean canAddPopupFile() {
		// Every selected node must be a changeable folder on the files branch.
		Vector v = this.getSelectedNodes();
		if( v == null) { // didn't hit the node bbox, hit the empty space
			return false;
		}
		else if( v.size() < 1) { 
			return false;
		}
		else {			
			TreeNode node = null;
			for(Enumeration e = v.elements(); e.hasMoreElements();) {
				node = (TreeNode)e.nextElement();
				// only changeable folders of the files branch
				if(node instanceof TreeNodeFolder && (!(node instanceof TreeNodeFolderNoChange)) && 
					(getFilesTreeNode() == getBranchTopOf(node)))
				;
				else 
					return false;
			}
			return true;
		}
	}
	/** want to add a file link?
    *
    * @return	boolean	a return value
   	*/
	public boolean addFile() {
		return false;
	}
	/** Can the selected file items be removed
    *
    * @return	boolean	a return value
   	*/
	public boolean canRemoveFile() {
		// Only items pass, no folders, and all must be on the files branch.
		Vector v = this.getSelectedNodes();
		if( v  == null) { // didn't hit the node bbox, hit the empty space
			return false;
		}
		else if( v.size() < 1) { 
			return false;
		}
		else {			
			TreeNode node = null;
			for(Enumeration e = v.elements(); e.hasMoreElements();) {
				node = (TreeNode)e.nextElement();
				if(node instanceof TreeNodeFolder)
					return false;
				else if((getFilesTreeNode() == getBranchTopOf(node)) )
					;
				else 
					return false;
			}
			return true;
		}
	}
	/** Can the selected device items be removed
    *
    * @return	boolean	a return value
   	*/
	public boolean canRemoveDevice() {
		// Only items pass, no folders, and all must be on the devices branch.
		Vector v = this.getSelectedNodes();
		if( v  == null) { // didn't hit the node bbox, hit the empty space
			return false;
		}
		else if( v.size() < 1) { 
			return false;
		}
		else {			
			TreeNode node = null;
			for(Enumeration e = v.elements(); e.hasMoreElements();) {
				node = (TreeNode)e.nextElement();
				if(node instanceof TreeNodeFolder)
					return false;
				else if((getDevicesTreeNode() == getBranchTopOf(node)) )
					;
				else 
					return false;
			}
			return true;
		}
	}
	/** Could we add a folder here? used on tree view content
    *
    * @return	boolean	a return value
   	*/
	public boolean canAddFolder() {
		// Only folders on the files branch pass, the files root included.
		Vector v = this.getSelectedNodes();
		if( v  == null) { // didn't hit the node bbox, hit the empty space
			return false;
		}
		else if( v.size() < 1) { 
			return false;
		}
		else {			
			TreeNode node = null;
			for(Enumeration e = v.elements(); e.hasMoreElements();) {
				node = (TreeNode)e.nextElement();
				if((node instanceof TreeNodeFolder) &&  
					(getFilesTreeNode() == getBranchTopOf(node)) )
					;
				else 
					return false;
			}
			return true;
		}
	}
	/** add a folder
    *
    * @return	boolean	a return value
   	*/
	public boolean addFolder() {		
		return addFolder(ResUtil.get("IDS_AddFolder"));
	}
	/** add a folder
    *
    * @return	boolean	a return value
   	*/
	public boolean addFolder(String dialogTitle) {
		AddFolderHolder holder = new AddFolderHolder();		
		Frame frame = DialogUtil.getFrame(netManager);
		OCHDialog d = new OCHDialog(frame, this, holder, dialogTitle, true);
		d.setVisible(true);
		holder.setFocusToTextField();
		return true;
	}
	/**
	 * Adds the entered name to every selected folder that is changeable and not in the bin.
	 * addFolder itself also refuses parents outside devices and files.
	 */
	private void handleAddFolder(AddFolderHolder panel) {
		Object node;
		Vector v = this.getSelectedNodes();
		for(Enumeration e = v.elements(); e.hasMoreElements();) {
			node = e.nextElement();				
			if(	node != null &&
				node instanceof TreeNodeFolder &&
				(!(node instanceof TreeNodeFolderNoChange)) &&
				(getBinTreeNode() != getBranchTopOf((TreeNode)node)))
				addFolder((TreeNodeFolder)node,panel.getResult());
		}
		repaint();
	}
	/** Could we add a folder to the selected device folders
    *
    * @return	boolean	a return value
   	*/
	public boolean canAddDeviceFolder() {
		// Only folders on the devices branch pass, the devices root included.
		Vector v = this.getSelectedNodes();
		if( v  == null) { // didn't hit the node bbox, hit the empty space
			return false;
		}
		else if( v.size() < 1) { 
			return false;
		}
		else {			
			TreeNode node = null;
			for(Enumeration e = v.elements(); e.hasMoreElements();) {
				node = (TreeNode)e.nextElement();
				if(node instanceof TreeNodeFolder)
					;
				else
					return false;
				// try and make sure we don't do stupid things!
				if((getDevicesTreeNode() == getBranchTopOf(node)) )
					;
				else 
					return false;
			}
			return true;
		}
	}
	/** Can the selected file folders be removed
    *
    * @return	boolean	a return value
   	*/
	public boolean canRemoveFolder() {
		// Only folders on the files branch pass, excluding the files root.
		Vector v = this.getSelectedNodes();
		if( v  == null) { // didn't hit the node bbox, hit the empty space
			return false;
		}
		else if( v.size() < 1) { 
			return false;
		}
		else {			
			TreeNode node = null;
			for(Enumeration e = v.elements(); e.hasMoreElements();) {
				node = (TreeNode)e.nextElement();
				if(node instanceof TreeNodeFolder)
					;
				else
					return false;
				// Handle the top!
				if(getFilesTreeNode() == node)
					return false;
					
				// try and make sure we don't do stupid things!
				if((getFilesTreeNode() == getBranchTopOf(node)) )
					;
				else 
					return false;
			}
			return true;
		}
	}
	/** Can the selected device folders be removed
    *
    * @return	boolean	a return value
   	*/
	public boolean canRemoveDeviceFolder() {
		// Only folders on the devices branch pass, excluding the devices root.
		Vector v = this.getSelectedNodes();
		if( v  == null) { // didn't hit the node bbox, hit the empty space
			return false;
		}
		else if( v.size() < 1) { 
			return false;
		}
		else {			
			TreeNode node = null;
			for(Enumeration e = v.elements(); e.hasMoreElements();) {
				node = (TreeNode)e.nextElement();
				if(node instanceof TreeNodeFolder)
					;
				else
					return false;
				// Handle the top!
				if(getDevicesTreeNode() == node)
					return false;
					
				// try and make sure we don't do stupid things!
				if((getDevicesTreeNode() == getBranchTopOf(node)) )
					;
				else 
					return false;
			}
			return true;
		}
	}
	/**
	 * Method canNew.
	 * @return boolean
	 */
	public boolean canNew() {
		return true;
	}
	/**
	 * Method canNewPopup.
	 * @return boolean
	 */
	public boolean canNewPopup() {
		Vector v = this.getSelectedNodes();
		if( v  == null) { // didn't hit the node bbox, hit the empty space
			return false;
		}
		else if( v.size() < 1) { 
			return false;
		}
		else {			
			TreeNode node = null;
			for(Enumeration e = v.elements(); e.hasMoreElements();) {
				node = (TreeNode)e.nextElement();
				if(node instanceof TreeNodeFolder && 
					(getFilesTreeNode() == getBranchTopOf(node)))
				;
				else 
					return false;
			}
			return true;
		}
	}
	/**
	 * Method New.
	 * @return boolean
	 */
	public boolean New() {
		return false;
	}
	
	/**
	 * Method canOpen.
	 * @return boolean
	 */
	public boolean canOpen() {
		return canOpen(false);
	}
	/**
	 * Method canOpen.
	 * @return boolean
	 */
	public boolean canOpen(boolean isForWizard) {
		// With isForWizard, exactly one node must be selected, and only a device passing the
		// version and type test gives true. Without it, the result is true unless a node is a
		// TreeNodeFolderNoChange or lies in the bin. An empty or null selection is always false.
		Vector v = this.getSelectedNodes();
		if( v == null || v.size() < 1 || (v.size() > 1 && isForWizard) ) {
			return false;
		}
		else {
			TreeNode node;
			for(Enumeration e = v.elements(); e.hasMoreElements();) {
				node = (TreeNode)e.nextElement();					
				if(	node instanceof TreeNodeFolderNoChange ||
					(getBinTreeNode() == getBranchTopOf(node))	)
					return false;
					
				if( isForWizard && node instanceof TreeNodeItemDevice ) {
					Object tag = node.getTagalong();
					int deviceType = ((DeviceDescriptor)tag).getTypeIndex();
					// The wizard reads the first two characters of the firmware version as a
					// number, so "06..." gives 6. A version shorter than two characters, or not
					// numeric there, throws instead of returning false. The tagalong of a
					// TreeNodeItemDevice must be a DeviceDescriptor.
					int ver = Integer.valueOf(((DeviceDescriptor)tag).getFWVersion().substring(0,2));
					return	ver >= 6 && 
							( deviceType == 22 || deviceType == 30 || deviceType == 34 );
				}
			}
			return !isForWizard;
		}
	}
	/**
	 * Method open.
	 * @return boolean
	 */
	public boolean open() {
		return false;
	}

	boolean canAllCut(Vector v) {
		TreeNode t;
		for(Enumeration e = v.elements(); e.hasMoreElements();)
			if(	!(t = (TreeNode)e.nextElement()).canCut() )
				return false;
		return true;
	}
	boolean canAllCopy(Vector v) {
		TreeNode t;
		for(Enumeration e = v.elements(); e.hasMoreElements();)
			if(	!(t = (TreeNode)e.nextElement()).canCopy() )
				return false;
		return true;
	}
	/**
	 * Clipboard and targets must match. A device-tagged clipboard needs all targets in devices,
	 * and a file-tagged one needs all targets in files. Then every target must accept every
	 * clipboard node.
	 */
	boolean canAllPaste(Vector v) {
		if( (containsOnlyDevices(clipBoard) && containsOnlyType(getDevicesTreeNode(),v)) ||
			(containsOnlyFiles(clipBoard) && containsOnlyType(getFilesTreeNode(),v))	) {
				TreeNode t;
				Enumeration e1, e2;
				for(e1 = v.elements(); e1.hasMoreElements();) {
					t = (TreeNode)e1.nextElement();
					for(e2 = clipBoard.elements(); e2.hasMoreElements();)
						if( !t.canPaste((TreeNode)e2.nextElement()) )
							return false;
				}
			return true;
		}
		return false;
	}
	boolean canAllDelete(Vector v) {
		TreeNode t;
		for(Enumeration e = v.elements(); e.hasMoreElements();)
			if(	!(t = (TreeNode)e.nextElement()).canDelete() )
				return false;
		return true;
	}
	boolean isOneOfTopGroups(TreeNode node) {
		return 	(node instanceof TopTreeNode) ||
				(node instanceof DevicesTreeNode) ||
				(node instanceof FilesTreeNode) || 
				(node instanceof BinTreeNode);
	}
	boolean isAllOrBinFolder(TreeNode node) {
		return 	(node instanceof TopTreeNode) ||
				(node instanceof BinTreeNode);
	}
	void emptyClipboard() {
		clipBoard.removeAllElements();
	}
	boolean isClipboardEmpty() { return  clipBoard.size() == 0; }
	void setClipboard(TreeNode node) {
		emptyClipboard();
		clipBoard.addElement(node);
	}
	TreeNode getClipboard() {
		Enumeration e = clipBoard.elements();
		if(e.hasMoreElements())
			return (TreeNode)e.nextElement();
		return null;
	}
	/**
	 * Detaches each node from its parent as it is stored, so for cutNodes the cut nodes leave the
	 * tree here. Non-TreeNode entries, nulls included, are dropped.
	 */
	void setClipboard(Vector nodes) {
		emptyClipboard();
		TreeNodeFolder parent = null;
		Object	obj;
		for(Enumeration e = nodes.elements(); e.hasMoreElements();)
			if((obj = e.nextElement()) instanceof TreeNode) { 
				// Remove It from the tree Please!
				parent = ((TreeNode)obj).getParent();
				if(parent != null)
					parent.removeChild((TreeNode)obj);
				clipBoard.addElement(obj);
			}
	}

	/**
	 * Pastes clones, not the stored nodes, so one clipboard can be pasted into several folders.
	 * addChild skips nodes the folder already has, and folder icons are reset to suit the
	 * destination branch.
	 */
	void getClipboard(TreeNodeFolder node) {
		Object obj;
		TreeNode child;
		for(Enumeration e = clipBoard.elements(); e.hasMoreElements();)
			if((obj = e.nextElement()) instanceof TreeNode) { 
				child = cloneNode(obj);
				addChild(node, child);
				sortOutFolderIcons(node);
			}
	}
	
	/**
	 * Only descendants get new icons, not folder itself. Device folders use images[6] for both
	 * states. File folders use images[4] closed and images[3] open. Folders on other branches keep
	 * theirs.
	 */
	void sortOutFolderIcons(TreeNodeFolder folder) {
		TreeNodeFolder topParent = getBranchTopOf(folder);
		Object object;
		for(Enumeration e = enumerateNodes(folder); e.hasMoreElements(); ) {
			object = e.nextElement();
			if( object instanceof TreeNodeFolder) {
				if( topParent == getDevicesTreeNode()) {
					((TreeNodeFolder)object).setIcon(images[6]);
					((TreeNodeFolder)object).setIconExpanded(images[6]);
				}
				else if( topParent == getFilesTreeNode()) {
					((TreeNodeFolder)object).setIcon(images[4]);
					((TreeNodeFolder)object).setIconExpanded(images[3]);
				}
			}
		}
	}
	public void refreshDeviceNodesIcons() {
		if( devices != null ) {
			DeviceDescriptor descriptor;
			TreeNodeItemDevice node;
			Object o;
			for(Enumeration e = enumerateNodes(devices); e.hasMoreElements(); ) {
				if( (	o = e.nextElement()) instanceof TreeNodeItemDevice ) {
					node = (TreeNodeItemDevice)o;
					descriptor	= (DeviceDescriptor)node.getTagalong();
					node.setIcon(images[getImageIdxFromTypeIndex(descriptor.getTypeIndex(),Integer.valueOf(descriptor.getHWRevision()))]);			
				}
			}
			repaint();
		}
	}
	/** cut current selection
    *
    * @return	boolean	a return value
   	*/
	public boolean cutNodes(Vector nodes) {
		// setClipboard removes the nodes from the tree before the canvas is rebuilt.
		setClipboard(nodes);
		selectLastNodeBefore(nodes);
		this.getCanvas().rebuild();
		return true;
	}
	/** paste current clipboard on selected node
    *
    * @return	boolean	a return value
   	*/
	public boolean pasteNodes(Vector nodes) {
		// Only folder targets receive the clipboard; selected items are ignored.
		Object obj;
		for(Enumeration e = nodes.elements(); e.hasMoreElements();)
			if( (obj = e.nextElement()) instanceof TreeNodeFolder ) {
				getClipboard((TreeNodeFolder)obj);
				this.expand((TreeNodeFolder)obj);						
			}
		this.getCanvas().rebuild();
		return true;
	}
	/** copy current selection to clipboard
    *
    * @return	boolean	a return value
   	*/
	public boolean copyNodes(Vector nodes) {
		// The clipboard holds clones, so later edits to the originals do not reach it.
		Vector copy = new Vector(nodes.size());
		Object obj;
		for(Enumeration e = nodes.elements(); e.hasMoreElements();)
			if((obj = e.nextElement()) instanceof TreeNode) 
				copy.addElement(cloneNode(obj));
		setClipboard(copy);
		return true;
	}
	/**
	 * Method startDragCopy.
	 * @return boolean
	 */
	public boolean startDragCopy() {
		// Start time for the 200 ms drop delay in canDropOn.
		ClickStart = System.currentTimeMillis();
		Vector v = this.getSelectedNodes();
		return canAllStartDragCopy(v ) && startDrag(v,true);
	}
	/**
	 * Method startDragMove.
	 * @return boolean
	 */
	public boolean startDragMove() {
		ClickStart = System.currentTimeMillis();
		Vector v = this.getSelectedNodes();
		return canAllStartDragMove(v ) && startDrag(v,false);
	}
	boolean canAllStartDragCopy(Vector v) {
		TreeNode t;
		for(Enumeration e = v.elements(); e.hasMoreElements();)
			if(	!(t = (TreeNode)e.nextElement()).canStartDragCopy() )
				return false;
		return true;
	}
	boolean canAllStartDragMove(Vector v) {
		TreeNode t;
		for(Enumeration e = v.elements(); e.hasMoreElements();)
			if(	!(t = (TreeNode)e.nextElement()).canStartDragMove() )
				return false;
		return true;
	}
	/**
	 * Method canDrag.
	 * @return boolean
	 */
	public boolean canDrag() {
		return !containsATopNode(this.getSelectedNodes());
	}
	/**
	 * Method canDropOn.
	 * @return boolean
	 */
	public boolean canDropOn(Point p) {
		return canDropOn(getNodeInRow(p.y));
	}
	boolean canDropOn(TreeNode node) {
		
		// ClickStart is set when a drag starts. Any drop test within 200 ms of that is refused,
		// which keeps the click that starts a drag from also counting as a drop on the node under
		// the pointer.
		if( System.currentTimeMillis() - ClickStart < 200 )
			return false;

		// A drag must be in progress: otherwise getDragVector() returns null and containsNode
		// throws NullPointerException. Three cases are refused outright: the top node as target, a
		// target that is itself being dragged, and any drag that includes one of the four top
		// groups.
		if(node != null && node != getTopTreeNode() && !containsNode(getDragVector(),node) && !containsATopNode(getDragVector())) {
			
			TreeNodeFolder topFolderOfTarget = getBranchTopOf(node);			
			if(getBinTreeNode() == topFolderOfTarget) {
				boolean result = duplicateCheckForCanDropOn(node, getDragVector() );
				if (!result) netManager.showStatus(ResUtil.get("IDS_YouCannotDragAnItemToWhereItAlreadyExists"));
				return result;
			}
			else if(getDevicesTreeNode() == topFolderOfTarget) {
				boolean result = containsOnlyType(getDevicesTreeNode(),getDragVector()) || 
				                  (containsOnlyType(getBinTreeNode(),getDragVector()) && containsOnlyDevices(getDragVector()) );
				if (result) {
					result = duplicateCheckForCanDropOn(node, getDragVector() );
					if (!result) netManager.showStatus(ResUtil.get("IDS_YouCannotDragAnItemToWhereItAlreadyExists"));
				}
				else netManager.showStatus(ResUtil.get("IDS_OnlyDevicesCanBeDraggedToDevices"));
				return result;
			}
			else if(getFilesTreeNode() == topFolderOfTarget) {
				boolean result = containsOnlyType(getFilesTreeNode(),getDragVector()) ||
				                 (containsOnlyType(getBinTreeNode(),getDragVector()) &&
								  containsOnlyFiles(getDragVector()) );
				if (result) {
					result = duplicateCheckForCanDropOn(node, getDragVector() );
					if (!result) netManager.showStatus(ResUtil.get("IDS_YouCannotDragAnItemToWhereItAlreadyExists"));
				}
				else netManager.showStatus(ResUtil.get("IDS_OnlyFilesCanBeDraggedToFiles"));
				return result;
			}
		}
		return false;
	}
	
	public boolean duplicateCheckForCanDropOn(TreeNode node, Vector itemsToDrag) {
		
		TreeNodeFolder temp = null;

		// Dropping on an item means dropping into that item's parent folder. If every dragged node
		// already lives in that folder, the drop is a reorder and is allowed without the duplicate
		// scan.
		if(!(node instanceof TreeNodeFolder) ) {
			temp = node.getParent();
			
			boolean parentsDiffer = false;
			
			for(int i=0; i<itemsToDrag.size(); i++)
				if(temp != ((TreeNode)itemsToDrag.elementAt(i)).getParent()) {
					parentsDiffer = true;
					break;
				}
				
			if(!parentsDiffer) // if all the drag items have the same parent
				return true; // allow it!
		}
		else temp = (TreeNodeFolder)node;
				
		// A child of the target folder counts as a duplicate of a dragged node under the same rule
		// as addChild. The rule is equal tagalongs checked both ways, or both tagalongs null with
		// the same class and name. One duplicate refuses the whole drop.
		Object otherTag;
		Object tag = null;
		Object o;
		Enumeration e = temp.children();

		while(e.hasMoreElements()) {
			if( (o = e.nextElement()) == null )
				continue;
										
			otherTag = ((TreeNode)o).getTagalong();
			
			for(int i=0; i<itemsToDrag.size(); i++) {
				tag = ((TreeNode)itemsToDrag.elementAt(i)).getTagalong();
			
				if( otherTag != null && otherTag.equals(tag) )
					return false;
				// might have been null!
				if( tag != null && tag.equals(otherTag) )
					return false;
				//null safe!
				if( 	otherTag == null &&
						tag == null && 
						((TreeNode)itemsToDrag.elementAt(i)).getClass().isInstance(o) &&
						((TreeNode)itemsToDrag.elementAt(i)).getName().equals(((TreeNode)o).getName()))
					return false;																
			}
		}
		
		return true;
	}

	/**
	 * Method continueDrag.
	 * @param p Point
	 * @return boolean
	 */
	public boolean continueDrag(Point p) {
		return this.getCanvas().continueDrag(p);
	}
	/**
	 * Method startDrag.
	 * @param nodes Vector
	 * @param copy boolean
	 * @return boolean
	 */
	boolean startDrag(Vector nodes, boolean copy) {
		// Clears any earlier drag first. Afterwards exactly one of dragCopy and dragMove is
		// non-null. getDragVector prefers dragCopy, and isMove compares by identity. A null or
		// empty nodes leaves no drag in progress.
		cancelDrag();
		if(nodes != null && !nodes.isEmpty()) { 
			if(copy) {
				dragCopy = new Vector();
				setDragged(nodes);
			}
			else {
				dragMove = new Vector();
				setDragged(nodes);
			}
			return true;
		}
		return false;
	}
	/**
	 * Method cancelDrag.
	 */
	public void cancelDrag() {
		emptyDragged();
		this.getCanvas().cancelDrag();
	}
	/**
	 * Method isDragging
	 * @return boolean
	 */
	public boolean isDragging() {
		return getDragVector() != null;
	}
	/**
	 * Method endDrag.
	 * @return boolean
	 */
	public boolean endDrag(Point p) {
		// shut down the rect
		this.getCanvas().cancelDrag();
		
		TreeNode node = getNodeInRow(p.y);
		return (node != null) && endDrag(node);
	}
	/**
	 * canDropOn is checked again here. Clones are inserted first, and for a move the originals are
	 * removed only after the clones exist. cancelDrag always runs, so drag state is cleared even
	 * when the drop is refused.
	 */
	boolean endDrag(TreeNode to) {
		boolean fRet = false;
		if(to != null && canDropOn(to) ) {
			if(!isDraggedEmpty()) {
				getDragged(to);
				if(isMove()) {
					// remove the dragged guys
					removeNodes(getDragVector());
				}
				else {
					this.getCanvas().repaint();
				}
				
				fRet = true;
			}
		}
		cancelDrag();
		return fRet;
	}

	Vector getDragVector() { return dragCopy == null ? dragMove : dragCopy; }
	boolean isMove() { return getDragVector() == dragMove; }
	void emptyDragged() {
		dragCopy = dragMove = null;
	}
	boolean isDraggedEmpty() { return getDragVector().size() == 0; }
	void setDragged(Vector nodes) {
		Object obj;
		for(Enumeration e = nodes.elements(); e.hasMoreElements();) {
			if( (obj = e.nextElement()) instanceof TreeNode )
				getDragVector().addElement(obj);
		}		
	}
	/**
	 * On an item, the clones go into the item's parent through insertChild relative to that item,
	 * without the addChild duplicate test. On a folder they go through addChild, so duplicates
	 * there are skipped.
	 */
	void getDragged(TreeNode node) {
		Object obj;
		
		if(node instanceof TreeNodeItem) {
			for(Enumeration e = getDragVector().elements(); e.hasMoreElements();) {
				if( (obj = e.nextElement()) instanceof TreeNode )
					// Add to the returned cloned nodes!
					node.getParent().insertChild(cloneNode(obj),node);
			}
		}
		else {
			for(Enumeration e = getDragVector().elements(); e.hasMoreElements();) {
				if( (obj = e.nextElement()) instanceof TreeNode )
					// Add to the returned cloned nodes!
					addChild((TreeNodeFolder)node, cloneNode(obj));
			}
		}
	}
	/**
	 * An empty Vector passes. A node outside every top group gets null from getBranchTopOf and
	 * fails.
	 */
	boolean containsOnlyType(TreeNodeFolder topFolder, Vector nodes) {
		for(Enumeration e = nodes.elements(); e.hasMoreElements();)
			if( topFolder != getBranchTopOf((TreeNode)e.nextElement()))
				return false;
		return true;
	}
	/**
	 * The class is looked up by name, so renaming or moving FilesDescriptor makes this return
	 * false instead of failing to compile.
	 */
	boolean	containsOnlyFiles(Vector nodes) {
		try {
			return containsOnlyClassTypeInTagalong(nodes.elements(), 
					Class.forName("com.pelberel.nm.frontend.devicemanager.FilesDescriptor"));
		}
		catch(ClassNotFoundException e) {
			return false;
		}
	}
	/**
	 * Looked up by name like containsOnlyFiles, so renaming or moving DeviceDescriptor makes this
	 * return false.
	 */
	boolean	containsOnlyDevices(Vector nodes) {
		try {
			return containsOnlyClassTypeInTagalong(nodes.elements(), 
					Class.forName("com.pelberel.nm.frontend.devicemanager.DeviceDescriptor"));
		}
		catch(ClassNotFoundException e) {
			return false;
		}
	}
	/** a recursive approach!  Walks far far down the folder branch if it finds one... */
	boolean containsOnlyClassTypeInTagalong(Enumeration e, Class classType) {
		// Folders are searched to any depth. An empty enumeration, or folders with no items, give
		// true. A null entry is not a TreeNode and gives false.
		Object object;
		while(e.hasMoreElements()) {
			if( (object = e.nextElement()) instanceof TreeNodeFolder) {
				if( !containsOnlyClassTypeInTagalong(((TreeNodeFolder)object).children(),classType))
					return false;		
			}
			else {
				if( !(object instanceof TreeNode) )
					return false;
				else if( !classType.isInstance(((TreeNode)object).getTagalong()))
					return false;
			}
		}
		return true;
	}
	boolean containsATopNode(Vector nodes) {
		Object node;
		for(Enumeration e = nodes.elements(); e.hasMoreElements();)
			if( (node = e.nextElement()) instanceof TreeNodeFolder && isOneOfTopGroups((TreeNodeFolder)node))
				return true;
		return false;
	}
	/**
	 * Returns the nearest enclosing top group, counting node itself. For a node under devices that
	 * is the devices node, and for the root it is the TopTreeNode. Returns null when none is
	 * found.
	 */
	TreeNodeFolder getBranchTopOf(TreeNode node) {
		while( node != null ) {
			if( (node instanceof TreeNodeFolder) && isOneOfTopGroups((TreeNodeFolder)node) )
				break;
			node = node.getParent();
		}
		return (TreeNodeFolder)node;
	}

	boolean containsNode(Vector nodes, TreeNode target) {
		for(Enumeration e = nodes.elements(); e.hasMoreElements();)
			if( target == e.nextElement() )
				return true;
		return false;
	}

	TreeNode cloneNode(Object node) {
		if( node instanceof TreeNodeFolder )
			return (TreeNodeFolder)((TreeNodeFolder)node).clone();
		if( node instanceof TreeNodeItem )
			return (TreeNodeItem)((TreeNodeItem)node).clone();
		return null;
	}
		
	boolean moveNode(TreeNode src, TreeNodeFolder dest) {
		this.deleteNode(src);
		addChild(dest, src);
		return true;
	}
	/**
	 * Returns src reversed, so [a, b, c] gives [c, b, a]. An empty src gives an empty Vector.
	 */
	Vector invertVector(Vector src) {
		int size = src.size();
		Vector dest = new Vector(size);
		
		try {
			size--;
			while(size >= 0)
				dest.addElement(src.elementAt(size--));
		}	
		catch(ArrayIndexOutOfBoundsException e) {
			return null;
		}
		return dest;
	}
	
	/**
	 * The source is deleted even when copyNodeDeep returns false.
	 */
	boolean moveNodeDeep(TreeNode src, TreeNodeFolder dest) {
		boolean fRet = copyNodeDeep(src,dest);
		this.deleteNode(src);
		return fRet;
	}
	
	/**
	 * Clones src together with emptied clones of its ancestor folders, up to but not including the
	 * branch top, then merges that chain into dest. Example: devices/A/B/item copied to the bin
	 * gives bin/A/B/item, reusing any A or B already there. Top groups themselves are refused with
	 * false.
	 */
	boolean copyNodeDeep(TreeNode src, TreeNodeFolder dest) {
		
		if( src instanceof TreeNodeFolder && isOneOfTopGroups((TreeNodeFolder)src))
			// a top level group cannot be copied
			return false;
			
		TreeNode parentCopy;
		TreeNodeFolder parentReal;
		
		parentReal = src.getParent();
		parentCopy = cloneNode(src);

		while(parentReal != null && !isOneOfTopGroups(parentReal)) {
			TreeNode tmp = parentCopy;
			parentCopy = (TreeNodeFolder)cloneNode(parentReal);
			((TreeNodeFolder)parentCopy).removeChildren();
			addChild((TreeNodeFolder)parentCopy,tmp);
			parentReal = parentReal.getParent();
		}
		return recursiveMerge(dest,parentCopy);
	}
	
	/**
	 * Merges src into dest by the hasChildNode rule. An item already present is left out and still
	 * counts as success. A folder already present has its children merged into the existing
	 * folder, which is found by class and name. If hasChildNode matched by tagalong but no folder
	 * of that class and name exists, the merge returns false.
	 */
	boolean recursiveMerge(TreeNodeFolder dest,TreeNode src) {
		if(!hasChildNode(dest,src)) {
			// Simply add and return
			addChild(dest,src);
			return true;
		}
		else {
			if(src instanceof TreeNodeItem ) // we don't want duplicate device names...
				return true;
			else if(src instanceof TreeNodeFolder) {
				TreeNodeFolder node = getChildFolder(dest,(TreeNodeFolder)src);
				if(node == null)
					return false;
				Enumeration e = ((TreeNodeFolder)src).children();
				while(e.hasMoreElements()) {
					if(!recursiveMerge(node,(TreeNode)e.nextElement()))
						return false;		
				}
				return true;
				
			}
			else
				return false;
		}
	}

	TreeNodeFolder getChildFolder(TreeNodeFolder folder,TreeNodeFolder folderToFind) {
		TreeNode node;
		Enumeration e = folder.children();
		while(e.hasMoreElements()) {
			node = (TreeNode)e.nextElement();
			if(	folderToFind.getClass().isInstance(node) &&
				folderToFind.getName().equals(node.getName()) )
				return (TreeNodeFolder)node;
		}
		return null;
	}

	boolean hasChildNode(TreeNodeFolder parent, TreeNode child) {
		Enumeration e = parent.children();
		Object	o;
		while(e.hasMoreElements()) {
			if( (o = e.nextElement()) == null )
				continue;

			Object otherTag = ((TreeNode)o).getTagalong();
			Object tag = child.getTagalong();
			if( otherTag != null && otherTag.equals(tag) )
				return true;
			// might have been null!
			else if( tag != null && tag.equals(otherTag) )
				return true;
			// What if it IS null?
			else if(	otherTag == null &&
						tag == null && 
						child.getClass().isInstance(o) &&
						child.getName().equals(((TreeNode)o).getName()))
				return true;
		}
		return false;
	}
	

	/** move the specified items to the bin.
   	 *
    * @param	nodes	Vector		The list of items to delete
	* @return	boolean		A return value
	*/
	public boolean deleteNodes(Vector nodes) {
		// Deleting means moving into the bin with the folder path kept (see copyNodeDeep). Nodes
		// already in the bin stay where they are. The Vector is copied into a TreeNode array
		// first, so every element must be a TreeNode or null, or copyInto throws
		// ArrayStoreException.
		Object out;
		TreeNode[] toBeDeleted = new TreeNode[nodes.size()];
		nodes.copyInto(toBeDeleted);
		for(int i = 0; i < toBeDeleted.length; i++) {
			out = toBeDeleted[i];
			if( out instanceof TreeNode ) {
				if (!getBinTreeNode().isOnBranch((TreeNode)out)) { //if item is not already in bin
					moveNodeDeep((TreeNode)out, getBinTreeNode());
				}
			}
		}
		return true;
	}
	
	/**
	 * Deletes node, then each ancestor folder left empty. It stops at the first non-empty folder
	 * or at a top group. Example: removing the only item in bin/A/B also removes B and A.
	 */
	void removeNodeDeep(TreeNode node) {
		TreeNodeFolder parent = node.getParent();
		this.deleteNode(node);
		while(parent != null && !isOneOfTopGroups(parent) && !parent.hasChildren()) {
			node = parent.getParent();
			this.deleteNode(parent);			
			parent = (TreeNodeFolder)node;
		}
	}
	/** remove the specified items and their emptied parent folders.
   	 *
    * @param	nodes	Vector		The list of items to remove
	* @return	boolean		A return value
	*/
	public boolean removeNodesDeep(Vector nodes) {
		Object out;
		for(Enumeration e = nodes.elements(); e.hasMoreElements();) {
			out = e.nextElement();
			if((out instanceof TreeNode) )	// good!
					removeNodeDeep((TreeNode)out);
		}
		return true;
	}

	void removeNode(TreeNode node) {
		this.deleteNode(node);
	}

	/** remove the specified items.
   	 *
    * @param	nodes	Vector		The list of items to remove
	* @return	boolean		A return value
	*/
	public boolean removeNodes(Vector nodes) {
		Object out;
		for(Enumeration e = nodes.elements(); e.hasMoreElements();)
			if( (out = e.nextElement()) instanceof TreeNode )	// ok!
				removeNode((TreeNode)out);
		return true;
	}
	/** Handles the restore to device/files functionality for the bin	 
    * @param	node         TreeNode       the item(s)that was selected to be restored
	*/
	private boolean restoreNode(TreeNode node) {		
		Object tag = node.getTagalong();
		TreeNodeFolder dest = null;
		
		// A node goes back to the files branch when its tagalong is a FilesDescriptor or it is a
		// TreeNodeFolderFile. Everything else, including device folders, goes to devices. The bin
		// copy is then removed with removeNodeDeep, which also prunes bin folders that end up
		// empty.
		if(((tag != null) && (tag instanceof FilesDescriptor)) || (node instanceof TreeNodeFolderFile)) {		
			dest = getFilesTreeNode();
		}
		else {
			dest = getDevicesTreeNode();
		}
		if(dest != null) {
			boolean fRet = copyNodeDeep(node,dest);
			removeNodeDeep(node);
			return fRet;
		}
		return false;
	}
	
	/** restore the specified items from the bin.
   	 *
    * @param	nodes	Vector		The list of items to restore
	* @return	boolean		A return value
	*/
	public boolean restoreNodes(Vector nodes) {
		Object out;
		TreeNode node;
		
		for(Enumeration e = nodes.elements(); e.hasMoreElements();)
			if( (out = e.nextElement()) instanceof TreeNode )	{
				node = (TreeNode)out;
				// Selecting the bin itself restores all of its children, and the rest of the
				// selection is ignored.
				if(getBinTreeNode() == node) {
					Vector v = new Vector(nodes.size());
					Enumeration e2 = ((TreeNodeFolder)node).children();
					while(e2.hasMoreElements())
						v.addElement(e2.nextElement());
					
					return internalRestoreNodes(v);
				}
			}
		return internalRestoreNodes(nodes);
	}
	
	private boolean internalRestoreNodes(Vector nodes) {	
		Object out;
		TreeNode node;
		
		for(Enumeration e = nodes.elements(); e.hasMoreElements();) {
			out = e.nextElement();
			if( out instanceof TreeNode)	{
				node = (TreeNode)out;
				if(getBinTreeNode().isOnBranch(node))
					restoreNode((TreeNode)out);
			}
		}

		return true;
	}

	/** Section name for loading devices*/
	static String iniDevicesSection	=	"devices";
	static String iniDeletedSection	=	"deleted";
	static String iniFilesSection	=	"files";
	static String iniFocusSection	=	"focus";
	static String iniEntryTop		=	"top";
	/**
	 * iniTokenGroups separates identifiers within a value, and iniTokenNames separates folder
	 * names in an entry, as in "A.B=id1;id2;".
	 */
	private static String iniTokenGroups = ";";
	private static String iniTokenNames = ".";
	/**
	 * Used only as an instance on which isIPAddress calls isValid.
	 */
	IPAddress ipaddress = new IPAddress("1.2.3.4");

	String filename;

	/** Get the filename related to this navigation tree!
   	 *
    * @return	filename
	*/
	public String getFilename() { return filename; }
	
	/** Read the navigation tree from the named file and remember the filename.
   	 *
    * @return	whether the file was read
	*/
	public boolean readFile( String name ) {
		name = RuntimeFolder.file(name);
		try {
			DialogUtil.waitOn(this);
			File file = new File(name);
			FileInputStream fiS;
				
			if(file.exists())
				try {
					fiS = new FileInputStream(name);
					int notAtEnd = 1; 
					int size;
					byte[] 	byteBufferBit,
							byteBufferCopy,
							byteBufferAll = null;
							
					// Reads the file by repeatedly asking available() and appending that many
					// bytes, and ends once a read returns 0 or -1. Example: a 100-byte file is
					// read in one pass of 100, then a pass of 0 ends the loop.
					while(notAtEnd != -1 && notAtEnd != 0) {
						size = fiS.available();
						byteBufferBit = new byte[size];
						notAtEnd = fiS.read(byteBufferBit);
						if(byteBufferAll != null) {	//do we want to copy or allocate?
							byteBufferCopy = new byte[byteBufferAll.length + size];
							System.arraycopy(byteBufferAll,0,byteBufferCopy,0,byteBufferAll.length);
							System.arraycopy(byteBufferBit,0,byteBufferCopy,byteBufferAll.length,size);
							byteBufferAll = byteBufferCopy;
						}
						else
							byteBufferAll = byteBufferBit;
					}
					fiS.close();
					// The filename is remembered only when parsing succeeds. Any exception yields
					// false and leaves it unchanged.
					if( byteBufferAll != null && readFile(new ConfigFile(byteBufferAll))) {
						this.filename = name;
						return true;
					}
				}
				catch (Exception e) {
				}
			return false;
		}
		finally {
			DialogUtil.waitOff(this);
		}
	}
	/**
	 * Maps a descriptor type index and hardware revision to a position in images[]. Every result
	 * (5 and 10 to 15) must stay below imageIDs.length, which is 16. A new case returning a larger
	 * number makes every caller throw ArrayIndexOutOfBoundsException. Example: type 22 with
	 * revision 1 gives 5 and with revision 2 gives 15. Unlisted types fall back to 5.
	 */
	int getImageIdxFromTypeIndex(int idx, int revision) {
		switch(idx) {
			case  4: return 11;
			case  5: return 11;
			case  6: return 11;
			case  9: return 11;
			case 10: return 11;

			case 20: return 11;
			case 21: return 11;
			case 22: return revision < 2 ? 5 : 15;
			case 23: return revision < 2 ? 5 : 15;
			case 24: return 5;
			case 28: return 5;
			case 30: return 14;
			case 31: return 13;
			case 32: return 12;

			case 33: return 12;
			case 1000: return 10;
			case 1001: return 11;
			case 1002: return 11;
			case 1003: return 11;
			default: return 5;
		}
	}
	/**
	 * Sections are read in this order: devices, files, deleted, focus, then leftovers. Each
	 * consumed section and child section is removed from allSections, so what remains are item
	 * sections no folder line named. Focus comes after all nodes exist because it selects items by
	 * unique identifier. Always returns true.
	 */
	private boolean readFile( ConfigFile file ) {
		
		// Walk the Sections!
		Vector allSections = file.getAllSections();
		
		ConfigSection section = null;
		Vector v;
		ConfigLine line;
		
		if( (section = file.getSection(iniDevicesSection)) != null && 
		   	(v = section.getAllEntries()) != null ) {
			
			for(Enumeration e = v.elements(); e.hasMoreElements();) {
				line = (ConfigLine)e.nextElement();
				TreeNodeFolder folder = createDeviceBranch(line);
		
				// Grab all the devices!
				String				childName;
				// A value lists child section names separated by iniTokenGroups. Empty tokens are
				// dropped, and a name with no section of its own is skipped.
				Vector 				children	= parseString(line.getValue(),iniTokenGroups);
				ConfigSection		childSection;
				DeviceDescriptor	descriptor;
				
				if(children != null && !children.isEmpty()) {
					for(Enumeration e1 = children.elements(); e1.hasMoreElements();) {
						childName 		= (String)e1.nextElement();
						childSection 	= file.getSection(childName);
						if(childSection != null) {
							descriptor = new DeviceDescriptor(childSection);
							addChild(folder,
											new TreeNodeItemDevice(
												descriptor.getDisplayName(),
												images[
													getImageIdxFromTypeIndex(
														descriptor.getTypeIndex(),
														Integer.valueOf(descriptor.getHWRevision()).intValue())
													],
												descriptor));												
							// Remove it from the vector if it is a child!
							if(allSections.contains(childSection))
									allSections.removeElement(childSection);
	
						}								
					}
				}
			}
			// Remove it!
			allSections.removeElement(section);		
		}
		if( (section = file.getSection(iniFilesSection)) != null && 
		    (v = section.getAllEntries()) != null ) {
			for(Enumeration e = v.elements(); e.hasMoreElements();) {
				line = (ConfigLine)e.nextElement();
				TreeNodeFolder folder = createFileBranch(line);
		
				// Grab all the devices!
				String				childName;
				Vector 				children	= parseString(line.getValue(),iniTokenGroups);
				ConfigSection		childSection;
				FilesDescriptor		descriptor;
				File				f;
				
				// There were children!
				if(children != null && !children.isEmpty()) {
					for(Enumeration e1 = children.elements(); e1.hasMoreElements();) {
						childName 		= (String)e1.nextElement();
						childSection 	= file.getSection(childName);
						
						if(childSection != null) {
							descriptor = new FilesDescriptor(childSection);
							f = new File(descriptor.getPath());
							// A file item is added only if its path still exists. Its section is
							// consumed either way, so it does not come back as a leftover.
							if(f.exists())
								addChild(folder,
											new TreeNodeItemFileDevice(
												descriptor.getDisplayName(),
												images[7],
												descriptor));
												
							// Remove it from the vector if it is a child!
							if(allSections.contains(childSection))
									allSections.removeElement(childSection);												

						}								

					}
				}
			}
			// Remove it!
			allSections.removeElement(section);
		}
		
		
		Vector v1;
	
		if((section = file.getSection(iniDeletedSection)) != null && (v1 = section.getAllEntries()) != null) {
			for(Enumeration e = v1.elements(); e.hasMoreElements();) {
				line = (ConfigLine)e.nextElement();
					TreeNodeFolder folder = null;
	
				// Grab all the devices!
				String			childName;
				Vector 			children	= parseString(line.getValue(),iniTokenGroups);
				ConfigSection	childSection;
				FilesDescriptor	descriptor;
				
				if(children != null && !children.isEmpty()) {
					boolean firsttime = true;
					boolean isDevice = false;
					for(Enumeration e1 = children.elements(); e1.hasMoreElements();) {
						childName = (String)e1.nextElement();
						// The first identifier on a deleted line decides for the whole line. MAC
						// or IP form gives a device folder, anything else a file folder, and every
						// child on the line is then read that way.
						if(firsttime) {
							//We don't want to check that for any children, just for the bin folder
							isDevice = isMACAddress(childName) || isIPAddress(childName);
							if(isDevice)
								folder = createBinDeviceBranch(line);
							else
								folder = createBinFileBranch(line);
						}
						firsttime = false;
						
						childSection = file.getSection(childName);
						if(childSection != null && folder != null) {
							if (isDevice) {
								DeviceDescriptor devicedescriptor = new DeviceDescriptor(childSection);
								addChild(folder,
											new TreeNodeItemDevice(
												devicedescriptor.getDisplayName(),
												images[
													getImageIdxFromTypeIndex(
														devicedescriptor.getTypeIndex(),
														Integer.valueOf(devicedescriptor.getHWRevision()).intValue())
													],
												devicedescriptor));														
												if(allSections.contains(childSection))
														allSections.removeElement(childSection);
											}														
							else {	
								descriptor = new FilesDescriptor(childSection);
								File f = new File(descriptor.getPath());
								if(f.exists())
									addChild(folder,
											new TreeNodeItemFileDevice(
											descriptor.getDisplayName(),
											images[7],
											descriptor));													
								// Remove it from the vector if it is a child!
								if(allSections.contains(childSection))
									allSections.removeElement(childSection);
								
							}
						}
					}
				}
			}
			// Remove it!
			allSections.removeElement(section);
		}

		// When the view is not multi-select, only the first focus line is applied.
		if( (section = file.getSection(iniFocusSection)) != null) {
			if( (v = section.getAllEntries()) != null)		
				for(Enumeration e = v.elements(); e.hasMoreElements(); ) {
					selectNode((ConfigLine)e.nextElement());
					if(!this.isMultiSelect())
						break;								
				}
			// Remove the focus section if it is a child!
			allSections.removeElement(section);												
		}
				
		// Place the remaining sections in Devices if a device or Files if a file
		if(!allSections.isEmpty()) {
			// Leftover sections become items at a branch root. Names in MAC or IP form become
			// devices, anything else becomes files, and file items are added only when their path
			// exists.
			for(Enumeration e = allSections.elements(); e.hasMoreElements();) {
				section	= (ConfigSection)e.nextElement();
				
				// Safety:  Should not occur but be on the safe side!
				if(section == null)
					continue;
				else {
					String name = section.getSectionName();
					if(	isMACAddress(name) ||
					   	isIPAddress(name)) {
						//Create a new DeviceDescriptor with the found configFile
						DeviceDescriptor devicedescriptor = new DeviceDescriptor(section);
						addChild(getDevicesTreeNode(),
									new TreeNodeItemDevice(											
										devicedescriptor.getDisplayName(),
										images[getImageIdxFromTypeIndex(devicedescriptor.getTypeIndex(), Integer.valueOf(devicedescriptor.getHWRevision()).intValue())
										],
										devicedescriptor));
										
					}
					else {	
						FilesDescriptor descriptor = new FilesDescriptor(section);
						File f = new File(descriptor.getPath());
						if(f.exists()) {
							addChild(getFilesTreeNode(),
										new TreeNodeItemFileDevice(
											descriptor.getDisplayName(),
											images[7],
											descriptor));
						}
					}				
				}
			}
		}

		return true;
	}

	/**
	 * The entry is a dotted path whose first part names the branch. For example, "devices.A.B"
	 * selects within devices/A/B, and "files" selects within the files root. Any other first part,
	 * or a missing folder on the way, selects nothing. Each identifier in the value selects the
	 * first item whose unique identifier matches, ignoring case. It is then consumed, so it cannot
	 * select a second item.
	 */
	void selectNode(ConfigLine line) {
		
		Vector v = parseString(line.getEntry(),iniTokenNames);
		Vector value = parseString(line.getValue(),iniTokenGroups);
		
		String tmp = null;
		
		try {
			tmp = (String)v.firstElement();
			v.removeElementAt(0);
		}
		catch(NoSuchElementException e) {
			return;
		}
		catch(ArrayIndexOutOfBoundsException e) {
			return;
		}

		TreeNodeFolder 	parent = null;
		TreeNode		node;

		if( tmp.equalsIgnoreCase(iniDevicesSection) ) {
			parent = getDevicesTreeNode();
		}
		else if( tmp.equalsIgnoreCase(iniFilesSection) ) {
			parent = getFilesTreeNode();
		}
		else
			return;

		// Now try to walk down the tree
		for(Enumeration e = v.elements(); e.hasMoreElements();) {
			if( (node = parent.findNode((String)e.nextElement())) == null ||
				 !(node instanceof TreeNodeFolder) )
				return;
			parent = (TreeNodeFolder)node;
		}

		// NOW, we want to find the IDs
		Descriptor	descriptor;
		Object		object;
		
		for(Enumeration e = parent.children(); e.hasMoreElements();) {
			if(	(node = (TreeNode)e.nextElement()) == null  ||
			   	 !(node instanceof TreeNodeItem) ||
				 !(node.getTagalong() instanceof Descriptor) )
				continue;
			descriptor = (Descriptor)node.getTagalong();
			
			for(Enumeration e1 = value.elements(); e1.hasMoreElements();) {
				object = e1.nextElement();
				if(((String)object).equalsIgnoreCase(descriptor.getUniqueIdentifier())) {
					selectNode(node);
					// make it highlighted!
					value.removeElement(object);
					if( value.isEmpty() )
						return;
					break;
				}
			}				
		}
	}
	/**
	 * Method selectNode.
	 * @param node TreeNode
	 */
	public void selectNode(TreeNode node) {
		// Expands every ancestor so the node is visible. In multi-select with an existing
		// selection, the node is added to it; otherwise it replaces the selection.
		TreeNode parent = node;
		while((parent = parent.getParent()) != null)
			this.expand((TreeNodeFolder)parent);
		Vector selected = this.getSelectedNodes();
		if( this.isMultiSelect() && selected != null && !selected.isEmpty() )
			// ignoring any canSelect result!
			this.getCanvas().addToSelection(node);
		else
			this.getCanvas().selectNode(node);
	}

	/**
	 * A FileDevice is ignored, and MultiDevice members are handled one by one. Only the first
	 * descriptor claiming the device is looked at, and its IP and name change only if the address
	 * differs. Every tagalong under devices must be a DeviceDescriptor or null for the cast.
	 */
	void updateFromFile(Device device) {
		if( device instanceof FileDevice )
			return;
		
		if(device instanceof MultiDevice) {
			Enumeration e = ((MultiDevice)device).devices();
			while(e.hasMoreElements())
				updateFromFile((Device)e.nextElement());
			return;
		}
		
		ConfigFile configFile = (ConfigFile)
			device.get("ConfigFile");
		if(configFile != null) {
			ConfigSection configSection = configFile.getExistingSection("Ethernet:IP");
			if(configSection != null) {
				String ipAddress = null;

				if( (ipAddress = configSection.getValue("Address")) != null) {
					Enumeration e = enumerateNodes(getDevicesTreeNode());

					TreeNode	treeNode;
					DeviceDescriptor	descriptor;
					
					while(e.hasMoreElements()) {
						if(	(treeNode = (TreeNode)e.nextElement()) != null &&
							(descriptor = (DeviceDescriptor)treeNode.getTagalong()) != null &&
							descriptor.isYourDevice(device) ) {
							if(!ipAddress.equals(descriptor.getIPAddress())) {
								descriptor.setIPAddress(ipAddress);
								treeNode.setName(descriptor.getDisplayName());
				    			this.getCanvas().repaint();
							}
							return;
						}
					}
				}
			}
		}
	}

	private TreeNodeFolder createDeviceBranch(ConfigLine line) {
		return createBranch(getDevicesTreeNode(),line, images[6], false);
	}
	private TreeNodeFolder createFileBranch(ConfigLine line) {
		return createBranch(getFilesTreeNode(),line, images[4],images[3], true);
	}

	private TreeNodeFolder createBinDeviceBranch(ConfigLine line) {
		return createBranch(getBinTreeNode(),line, images[6], false);
	}
	private TreeNodeFolder createBinFileBranch(ConfigLine line) {
		return createBranch(getBinTreeNode(),line, images[4],images[3], true);
	}
	private TreeNodeFolder createBranch(TreeNodeFolder parent, ConfigLine branch, Image imageClosed, boolean files) {
		return createBranch(parent,branch,imageClosed,null,files);
	}
	/**
	 * Entries "top", "files" and "devices" (any case) map to parent itself. Otherwise the dotted
	 * entry is built folder by folder, reusing an existing folder of that name. A non-folder with
	 * that name gets a new folder added beside it. Example: "A.B" under devices yields
	 * devices/A/B.
	 */
	private TreeNodeFolder createBranch(TreeNodeFolder parent, ConfigLine branch, Image imageClosed, Image imageOpened, boolean files) {
		String entry = branch.getEntry();
		if( 	iniEntryTop.equalsIgnoreCase(entry) ||
		   		iniFilesSection.equalsIgnoreCase(entry) ||
		   		iniDevicesSection.equalsIgnoreCase(entry) )
			return parent;
		
		Vector v = parseString(branch.getEntry(),iniTokenNames);
		
		TreeNodeFolder	lastParent = parent;
		TreeNode		node;
		
		for(Enumeration e = v.elements(); e.hasMoreElements();) {			
			String	name	= (String)e.nextElement();
			if(	(node = lastParent.findNode(name)) == null ||
			   	!(node instanceof TreeNodeFolder)) {
				if(files) {
					if(imageOpened == null)
						node = new TreeNodeFolderFile(name, imageClosed);
					else
						node = new TreeNodeFolderFile(name, imageClosed,imageOpened);
				}
				else {
					if(imageOpened == null)
						node = new TreeNodeFolderDevice(name, imageClosed);
					else
						node = new TreeNodeFolderDevice(name, imageClosed,imageOpened);
				}
				addChild(lastParent, node);
			}
			lastParent = (TreeNodeFolder)node;
		}
		return lastParent;
	}

	public boolean autoSave() {
		// Without a remembered filename, the name comes from the IDS_SNMDEV resource.
		if( filename != null)
			return writeFile(filename);
		else
			return writeFile(ResUtil.get("IDS_SNMDEV"));
	}
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Items directly in a top group are written under the entry iniEntryTop. Subfolders pass their
	 * name plus iniTokenNames as path. Folders holding no items produce no lines, so empty folders
	 * are not kept in the file.
	 */
	boolean saveBranch(ConfigFile file, ConfigSection section, TreeNodeFolderNoRemove parent) {
		Enumeration		e = parent.children();
		TreeNode		node;
		Object			tag;
		String			path;
		while(e.hasMoreElements()) {
			if( (node = (TreeNode)e.nextElement()) != null ) {
				path = "";
				
				if(node instanceof TreeNodeFolder)
					saveBranch(file,section,(TreeNodeFolder)node,new StringBuffer(String.valueOf(path)).append(node.getName()).append(iniTokenNames).toString());
				else if(node instanceof TreeNodeItem) {
					if(	(tag = node.getTagalong()) != null &&
					   	(tag instanceof Descriptor) )
						saveDescriptor(file,section,(Descriptor)tag,iniEntryTop);						
				}
			}
		}
		return true;
	}

	boolean saveBranch(ConfigFile file, ConfigSection section, TreeNodeFolder parent, String path) {
		Enumeration 	e = parent.children();
		TreeNode		node;
		Object			tag;
		while(e.hasMoreElements()) {
			if( (node = (TreeNode)e.nextElement()) != null ) {
				if(node instanceof TreeNodeFolder)
					saveBranch(file,section,(TreeNodeFolder)node,new StringBuffer(String.valueOf(path)).append(node.getName()).append(iniTokenNames).toString());
				else if(node instanceof TreeNodeItem) {
					if(	(tag = node.getTagalong()) != null &&
					   	(tag instanceof Descriptor) )
						saveDescriptor(file,section,(Descriptor)tag,path);						
				}
			}
		}
		return true;
	}

	/**
	 * Strips the trailing dot from path and appends the identifier plus iniTokenGroups to that
	 * entry's value. Example: two items in A/B give "A.B=id1;id2;". A new entry line, and the
	 * item's own section named by its unique identifier, are written only when the item has a
	 * config section.
	 */
	void saveDescriptor(ConfigFile file, ConfigSection section, Descriptor item, String path) {
				
		if(path.endsWith(iniTokenNames))
			path = path.substring(0,path.length() - iniTokenNames.length());
		ConfigLine line = section.getEntry(path);
		if(line == null)
			line = 
				new ConfigLine(
					new StringBuffer(
						String.valueOf(path)).
							append("=").
							append(item.getUniqueIdentifier()).
							append(iniTokenGroups).toString());
		else {
			String value = line.getValue();
			// append!
			value = 
				new StringBuffer(String.valueOf(value)).append(item.getUniqueIdentifier()).append(iniTokenGroups).toString();
			line.setValue(value);
		}
		
		if(item.getConfigSection() != null) {
			section.addLine(line);
			ConfigSection itemSection = file.getSection(item.getUniqueIdentifier());
			Vector v = item.getConfigSection().getAllEntries();
			Enumeration e = v.elements();
			while(e.hasMoreElements())
				itemSection.addLine((ConfigLine)e.nextElement());
		}
	}
	/**
	 * Entries are built by walking up to the top group. Example: an item in devices/A/B is written
	 * as "devices.A.B=id;", and one directly in devices as "devices=id;". These are the same forms
	 * selectNode(ConfigLine) reads. Bin nodes, top groups and nodes without a Descriptor tagalong
	 * are skipped.
	 */
	boolean saveFocus(ConfigFile file) {

		ConfigSection section = file.getSection(iniFocusSection);
		Vector v = this.getSelectedNodes();
		Object obj;

		if( v != null && !v.isEmpty()) {
			for(Enumeration e = v.elements(); e.hasMoreElements();) {
				if( (obj = e.nextElement()) instanceof TreeNode  ) {
					TreeNode node = (TreeNode)obj;				
					Object tag;

					// Safety:  Should not occur but be on the safe side!
					if(node == null)
						continue;
					else if(getBinTreeNode().isOnBranch(node) || isOneOfTopGroups(node))
						continue;
					else if( (tag = node.getTagalong()) != null && (tag instanceof Descriptor) ) {
						Descriptor item = (Descriptor)tag;
						String entry = "";
						TreeNode parent = node;
				
						// step one, walk up the tree!
						while( (parent = parent.getParent()) != null ) {
					
							if(!isOneOfTopGroups(parent))
								entry = new StringBuffer(String.valueOf(iniTokenNames)).append(parent.getName()).append(entry).toString();
							// we've found the parent...
							else {
								if( parent == getDevicesTreeNode())
									entry = new StringBuffer(String.valueOf(iniDevicesSection)).append(entry).toString();
								else if( parent == getFilesTreeNode())
									entry = new StringBuffer(String.valueOf(iniFilesSection)).append(entry).toString();
								break;
							}
						}
						
						if( parent != null && entry.length() > 0) {
							// Drops the leading dot an entry keeps when its top group is neither
							// devices nor files.
							if(entry.startsWith(iniTokenNames))
								entry = entry.substring(iniTokenNames.length());
							// now see whether it exists!
							ConfigLine line = section.getEntry(entry);					
							if(line == null)
								line = 									
									new ConfigLine(
										new StringBuffer(
											String.valueOf(entry)).
											  append("=").
											  append(item.getUniqueIdentifier()).
											  append(iniTokenGroups).toString());											  
							else {
								// needs to append!
								String value = line.getValue();
								value =
									new StringBuffer(String.valueOf(value)).
											  append(item.getUniqueIdentifier()).
											  append(iniTokenGroups).toString();				
								line.setValue(value);
							}						
							section.addLine(line);
						}
					}
				}
				else
					continue;
			}
		}
		return true;
	}
	/**
	 * Method writeFile.
	 * @param name String
	 * @return boolean
	 */
	public boolean writeFile(String name) {		
		ConfigFile file = new ConfigFile();

		// do NOT save the openview folder!
		removeOpenViewFolder();

		// The OpenView folder was deleted from the live tree above, not only left out of the file.
		// Sections are written in the order devices, files, deleted (from the bin), then focus.
		saveBranch(file, file.getSection(iniDevicesSection), getDevicesTreeNode());
		saveBranch(file, file.getSection(iniFilesSection), getFilesTreeNode());
		saveBranch(file, file.getSection(iniDeletedSection), getBinTreeNode());
		
		saveFocus(file);

		return writeFile(file,name);

	}

	/**
	 * Keeps up to NumberOfBackups copies (default 1) by renaming the current file to the first
	 * free name.bakN, counting N from 0. Example: with 3 allowed and name.bak0 taken, the file
	 * becomes name.bak1. When all names are taken, bkFile is the last one tried, which already
	 * exists. With 0 or less, no backup is made. Existing backups are never shifted.
	 */
	private void backupFile(String name) {
		File file = new File(name);
		if (file.exists()) {
			File bkFile = null;
			int n = 0;
			int i = netManager.getPreferences().getEntry("NumberOfBackups", 1);
			if (i > 0) {
				while (i-- > 0 && ((bkFile = new File(new StringBuffer(String.valueOf(name)).append(".bak").append(n++).toString())).exists()));
				file.renameTo(bkFile);
			}
		}
	}
	
	/**
	 * The backup happens before the output file is opened. Any exception yields false.
	 */
	boolean writeFile(ConfigFile file, String name) {
		name = RuntimeFolder.file(name);
		try {
			backupFile(name);			
			FileOutputStream foS = new FileOutputStream(name);
			String[] tmpArray = new String[2];
			tmpArray[0] = ResUtil.get("ID_PRODUCT");
			tmpArray[1] = ResUtil.get("ID_VERSION");
			String commentSource = ResUtil.get("ID_CFGENRATED",ResUtil.get("ID_APPLETINFO", tmpArray));
			String commentVersion = ResUtil.get("ID_CFFILEVERSION", ResUtil.get("ID_CFVERSION"));
			// Two header lines, each ended by '\n', come before the config bytes. The buffer is
			// sized from String.length(): ISO8859_1 gives one byte per character.
			byte[] buf = new byte[commentSource.length()+commentVersion.length()+2];
			System.arraycopy(commentSource.getBytes("ISO8859_1"),0,buf,0,commentSource.length());
			buf[commentSource.length()] = '\n';
			System.arraycopy(commentVersion.getBytes("ISO8859_1"),0,buf,commentSource.length()+1,commentVersion.length());
			buf[commentSource.length()+commentVersion.length()+1] = '\n';
			foS.write(buf);
			foS.write(file.getFileAsByte());
			foS.close();
			return true;
		}
		catch(Exception e) {
		}
		return false;
	}												
	private boolean isIPAddress(String addr) {
		return(ipaddress.isValid(addr));
	}
	private static int MACAddressLength = 12;
	/**
	 * A MAC address here is exactly 12 characters, read as three 4-character hex groups.
	 * Integer.parseInt also accepts a leading sign, so "+" or "-" at the start of a group passes.
	 */
	private boolean isMACAddress(String addr) {
		if(addr.length() == MACAddressLength && isHexNumber(addr))
			return true;
		return false;
	}
	/**
	 * Parses in 4-character groups. A length that is not a multiple of 4 throws
	 * StringIndexOutOfBoundsException, which is not caught here. isMACAddress calls it only with
	 * 12 characters.
	 */
	private boolean isHexNumber(String addr) {
		try {
			for(int i=0; i< addr.length(); i+=4)
				Integer.parseInt(addr.substring(i,i+4),16);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * StringTokenizer drops empty tokens: "a;;b;" with ";" gives [a, b]. An empty string gives an
	 * empty Vector.
	 */
	Vector parseString(String str, String delim) {
		Vector v = new Vector();
		StringTokenizer st = new StringTokenizer(str, delim);
		while(st.hasMoreTokens())
			v.addElement(st.nextToken());
		
		return v;
	}
	
	public Enumeration elements() {
		return enumerateNodes(getTopTreeNode());
	}
	
	public Enumeration enumerateNodes(TreeNodeFolder fromFolderDown) {
		return new NodeEnumerator(fromFolderDown);
	}
	
	private Enumeration getDescriptors() {
		return new DescriptorEnumerator(getTopTreeNode());
	}
	
	public Enumeration getDeviceDescriptors() {
		return new DescriptorEnumerator(getDevicesTreeNode());
	}
	
	public Enumeration getFileDescriptors() {
		return new DescriptorEnumerator(getFilesTreeNode());
	}
}
