/*
 * Hosts the device tree in an AWT panel and turns mouse, selection and right-click events on it
 * into drag-and-drop moves and context menus. Each mouse gesture is gated by the dragAllowed flag:
 * a press sets it from whether any device is active, drag events start a copy or move and then
 * continue it, and release drops at the pointer. Right-click builds a fresh popup whose items
 * depend on the branch (bin, devices or files) and on whether the node is that branch's root, a
 * folder or a leaf. Each item is a command paired with an adapter over the shared DeviceManager.
 * The constructor runs initialise, which also registers this view with that DeviceManager.
 */
package com.pelberel.nm.frontend.panes.navigation;

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.devicetree.AddDeviceFolderCommand;
import com.pelberel.nm.frontend.commands.devicetree.AddFolderCommand;
import com.pelberel.nm.frontend.commands.devicetree.CopyCommand;
import com.pelberel.nm.frontend.commands.devicetree.CutCommand;
import com.pelberel.nm.frontend.commands.devicetree.PasteCommand;
import com.pelberel.nm.frontend.commands.devicetree.PropertiesCommand;
import com.pelberel.nm.frontend.commands.devicetree.RemoveDeviceFolderCommand;
import com.pelberel.nm.frontend.commands.devicetree.RemoveFolderCommand;
import com.pelberel.nm.frontend.commands.devicetree.bin.EmptyBin;
import com.pelberel.nm.frontend.commands.devicetree.bin.RestoreAllCommand;
import com.pelberel.nm.frontend.commands.devicetree.bin.RestoreCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.AddPopupCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.RemoveDeviceCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.InsertPopupCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.NewPopupCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.OpenAsGraphCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.OpenAsIconCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.OpenAsTextCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.OpenAsWizardCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.OpenCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.RemoveFileCommand;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.frontend.devicemanager.DeviceTreeView;
import com.pelberel.nm.frontend.devicemanager.adapters.command.AddDeviceFolderCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.AddFolderCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.CopyCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.CutCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.EmptyBinAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.NewPopupCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.PasteCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.PropertiesCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.RemoveDeviceCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.RemoveDeviceFolderCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.RemoveFileCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.RemoveFolderCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.RestoreAllCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.RestoreCommandAdapter;
import com.pelberel.nm.frontend.menus.AutoPopupMenu;
import com.pelberel.nm.frontend.splitterview.SplitterView;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.treeview.TreeNode;
import shiva.nm.dialogs.treeview.TreeNodeFolder;
import shiva.nm.dialogs.treeview.TreeView;
import shiva.nm.dialogs.treeview.TreeViewListener;

public class NavigationView extends Panel
									implements ItemListener,
											   MouseListener,
											   MouseMotionListener,
											   TreeViewListener {

	/**
	 * The only route to the interface manager; each getter below walks from here on every call
	 * instead of caching the NetManager or DeviceManager.
	 */
	SplitterView splitterView;
	/**
	 * Created by initialise, so it is null until initialise has run.
	 */
	DeviceTreeView tree;

	public NavigationView(SplitterView splitterView) {
		this.splitterView = splitterView;
		initialise();
	}
	public DeviceTreeView getDeviceTreeView() {
		return tree;
	}
	/**
	 * Every popup command is built with this same command manager.
	 */
	CommandManager getCommandManager() {
		return splitterView.getInterfaceManager().getNetManager().getCommandManager();
	}
	DeviceManager getDeviceManager() {
		return splitterView.getInterfaceManager().getDeviceManager();
	}
	/**
	 * Run after each mouse release and each selection change, so the DeviceManager can refresh its
	 * commands against the current tree state.
	 */
	void updateCommands() {
		getDeviceManager().updateCommands();
	}
	/**
	 * Listeners are registered before the tree is added to the panel, and the view registers with
	 * the DeviceManager last, once the tree exists.
	 */
	public void initialise() {
		NetManager app = splitterView.getInterfaceManager().getNetManager();
		tree = new DeviceTreeView(false, app);
		tree.allowMultiSelect(true);
		tree.addMouseListener(this);
		tree.addMouseMotionListener(this);
		tree.addItemListener(this);
		tree.addTreeViewListener(this);
		// Tree action events go to the DeviceManager directly rather than through this view.
		tree.addActionListener(getDeviceManager());
		// The background image name comes from the string table and resolves against the applet
		// code base.
		tree.setImage(app.getImage(app.getCodeBase(), StringTable.get("IDR_NAVBACKGND")));
		setLayout(new BorderLayout());
		// The tree sits in the Center region, so it fills the whole panel.
		add(tree, "Center");
		// Hands this view to the DeviceManager, which can then reach the tree through
		// getDeviceTreeView.
		getDeviceManager().setNavigationView(this);
	}
	/**
	 * Delegates to the tree and returns its result unchanged.
	 */
	public boolean emptyBin() {
		return tree.emptyBin();
	}
	public void mouseClicked(MouseEvent e) {
	}
	/**
	 * A press starts a new gesture, so the flag is recomputed here whatever the previous gesture
	 * left behind.
	 */
	public void mousePressed(MouseEvent e) {
		// if any device active do not allow user to drag
		dragAllowed = !getDeviceManager().hasActiveDevices();
	}
	/**
	 * Lasts for one press-drag-release gesture. Once it is cleared by leaving the panel, a refused
	 * continueDrag or a non-draggable selection, it stays false until the next release or press,
	 * so the rest of that gesture cannot start or drop a drag.
	 */
	private boolean dragAllowed = true;
	public void mouseReleased(MouseEvent e) {
		// Drops only a drag that was never refused in this gesture. A drag cancelled on exit is no
		// longer dragging, so nothing is dropped.
		if (dragAllowed && tree.isDragging())
			tree.endDrag(e.getPoint());
		// Reset so the flag does not stay false between gestures; the next press recomputes it
		// anyway.
		dragAllowed = true;
		updateCommands();
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
		// Cancels any drag in progress and blocks dragging for the rest of the gesture, so moving
		// back into the panel while still holding the button does not resume it.
		if (tree.isDragging())
			tree.cancelDrag();
		dragAllowed = false;
	}
	public void mouseDragged(MouseEvent e) {
		// The first qualifying drag event starts the drag and later events only continue it. For
		// example, with Ctrl held, event one calls startDragCopy and events two onward call
		// continueDrag.
		if (dragAllowed && tree.canDrag()) {
			if ( !tree.isDragging() ) {
				// Copy or move is chosen only at the start; pressing or releasing Ctrl later in
				// the gesture has no effect.
				if (e.isControlDown())
					tree.startDragCopy();
				else
					tree.startDragMove();
			} else {
				// A false result ends the gesture's drag permission, so release will not drop.
				if (!tree.continueDrag(e.getPoint()))
					dragAllowed = false;
			}
		} else
			dragAllowed = false;
	}
	public void mouseMoved(MouseEvent e) {
	}
	/**
	 * Any selection change re-evaluates the commands, including changes made with the keyboard.
	 */
	public void itemStateChanged(ItemEvent ie) {
		updateCommands();
	}
	/**
	 * No menu is offered for the tree's top node.
	 */
	public void notifyRightClick(TreeView treeView, TreeNode treeNode, int x, int y) {
		if (tree.getTopTreeNode() == treeNode)
			return;
		// A new popup is built on every right-click, so its items always match the clicked node.
		AutoPopupMenu popup = new AutoPopupMenu(this, null, null);
		// The branches are tested in the order bin, devices, files. A node on none of them leaves
		// the popup empty, and no menu is shown.
		if (tree.getBinTreeNode().isOnBranch(treeNode)) {
			// The bin root offers restore-all and empty; any node inside the bin offers only
			// restore.
			if (tree.getBinTreeNode() == treeNode) {
				// bin command
				popup.add(new RestoreAllCommand(getCommandManager(), new RestoreAllCommandAdapter(getDeviceManager())));
				popup.add(new EmptyBin(getCommandManager(), new EmptyBinAdapter(getDeviceManager())));
			} else {
				// bin command
				popup.add(new RestoreCommand(getCommandManager(), new RestoreCommandAdapter(getDeviceManager())));
			}
		} else if ( tree.getDevicesTreeNode().isOnBranch(treeNode) ) {
			// The devices root offers open, add and paste. Device folders also get cut, copy and
			// folder removal, and leaf devices get the open-as variants, cut, copy and device
			// removal, but no paste.
			if (tree.getDevicesTreeNode() == treeNode) {
				// view folder 
				popup.add(new OpenCommand(getCommandManager(), getDeviceManager(), null));
				// seperator 
				popup.addSeparator();
				// add devices popup menu
				popup.add(new AddPopupCommand(getCommandManager(), getDeviceManager(), null));
				// add device folder
				popup.add(new AddDeviceFolderCommand(getCommandManager(), new AddDeviceFolderCommandAdapter(getDeviceManager()), null));
				// separator
				popup.addSeparator();
				// paste
				popup.add(new PasteCommand(getCommandManager(), new PasteCommandAdapter(getDeviceManager()), null));
			} else if (treeNode instanceof TreeNodeFolder) {
				// view folder 
				popup.add(new OpenCommand(getCommandManager(), getDeviceManager(), null));
				// seperator 
				popup.addSeparator();
				// add devices popup menu
				popup.add(new AddPopupCommand(getCommandManager(), getDeviceManager(), null));
				// add device folder
				popup.add(new AddDeviceFolderCommand(getCommandManager(), new AddDeviceFolderCommandAdapter(getDeviceManager()), null));
				// separator
				popup.addSeparator();
				// cut
				popup.add(new CutCommand(getCommandManager(), new CutCommandAdapter(getDeviceManager()), null));
				// copy
				popup.add(new CopyCommand(getCommandManager(), new CopyCommandAdapter(getDeviceManager()), null));
				// paste
				popup.add(new PasteCommand(getCommandManager(), new PasteCommandAdapter(getDeviceManager()), null));
				// remove device folder
				popup.add(new RemoveDeviceFolderCommand(getCommandManager(), new RemoveDeviceFolderCommandAdapter(getDeviceManager()), null));
			} else {
				// view device
				popup.add(new OpenCommand(getCommandManager(), getDeviceManager(), null));
				// open as wizard command
				popup.add(new OpenAsWizardCommand(getCommandManager(), getDeviceManager(), null));
				// separator
				popup.addSeparator();
				// open as text command
				popup.add(new OpenAsTextCommand(getCommandManager(), getDeviceManager(), null));
				// open as icon command
				popup.add(new OpenAsIconCommand(getCommandManager(), getDeviceManager(), null));
				// open as graph command
				popup.add(new OpenAsGraphCommand(getCommandManager(), getDeviceManager(), null));
				// separator
				popup.addSeparator();
				// cut
				popup.add(new CutCommand(getCommandManager(), new CutCommandAdapter(getDeviceManager()), null));
				// copy
				popup.add(new CopyCommand(getCommandManager(), new CopyCommandAdapter(getDeviceManager()), null));
				// remove device
				popup.add(new RemoveDeviceCommand(getCommandManager(), new RemoveDeviceCommandAdapter(getDeviceManager()), null));
			}
		} else if ( tree.getFilesTreeNode().isOnBranch(treeNode) ) {
			// This mirrors the devices branch, with new, insert and add-folder in place of the
			// device add commands. File leaves offer no paste.
			if (tree.getFilesTreeNode() == treeNode) {
				// view folder 
				popup.add(new OpenCommand(getCommandManager(), getDeviceManager(), null));
				// seperator 
				popup.addSeparator();
				// new menu
				popup.add(new NewPopupCommand(getCommandManager(), new NewPopupCommandAdapter(getDeviceManager()), null));
				// insert menu
				popup.add(new InsertPopupCommand(getCommandManager(), getDeviceManager(), null));
				// add file folder
				popup.add(new AddFolderCommand(getCommandManager(), new AddFolderCommandAdapter(getDeviceManager()), null));
				// separator
				popup.addSeparator();
				// paste
				popup.add(new PasteCommand(getCommandManager(), new PasteCommandAdapter(getDeviceManager()), null));
			} else if (treeNode instanceof TreeNodeFolder) {
				// view folder 
				popup.add(new OpenCommand(getCommandManager(), getDeviceManager(), null));
				// seperator 
				popup.addSeparator();
				// new menu
				popup.add(new NewPopupCommand(getCommandManager(), new NewPopupCommandAdapter(getDeviceManager()), null));
				// insert menu
				popup.add(new InsertPopupCommand(getCommandManager(), getDeviceManager(), null));
				// add file folder
				popup.add(new AddFolderCommand(getCommandManager(), new AddFolderCommandAdapter(getDeviceManager()), null));
				// separator
				popup.addSeparator();
				// cut
				popup.add(new CutCommand(getCommandManager(), new CutCommandAdapter(getDeviceManager()), null));
				// copy
				popup.add(new CopyCommand(getCommandManager(), new CopyCommandAdapter(getDeviceManager()), null));
				// paste
				popup.add(new PasteCommand(getCommandManager(), new PasteCommandAdapter(getDeviceManager()), null));
				// remove file folder
				popup.add(new RemoveFolderCommand(getCommandManager(), new RemoveFolderCommandAdapter(getDeviceManager()), null));
			} else {
				// view file
				popup.add(new OpenCommand(getCommandManager(), getDeviceManager(), null));
				// separator
				popup.addSeparator();
				// open as text command
				popup.add(new OpenAsTextCommand(getCommandManager(), getDeviceManager(), null));
				// open as icon command
				popup.add(new OpenAsIconCommand(getCommandManager(), getDeviceManager(), null));
				// open as graph command
				popup.add(new OpenAsGraphCommand(getCommandManager(), getDeviceManager(), null));
				// separator
				popup.addSeparator();
				// cut
				popup.add(new CutCommand(getCommandManager(), new CutCommandAdapter(getDeviceManager()), null));
				// copy
				popup.add(new CopyCommand(getCommandManager(), new CopyCommandAdapter(getDeviceManager()), null));
				// remove file
				popup.add(new RemoveFileCommand(getCommandManager(), new RemoveFileCommandAdapter(getDeviceManager()), null));
			}
		}
		// Properties is appended only when a branch supplied items, so it always follows a
		// separator after the branch's own entries.
		if (popup.getItemCount() > 0) {
			popup.addSeparator();
			// properties
			popup.add(new PropertiesCommand(getCommandManager(), new PropertiesCommandAdapter(getDeviceManager()), null));
			// add popup menu to component
			add(popup);
			popup.show(this, x, y);
		}
	}
}
