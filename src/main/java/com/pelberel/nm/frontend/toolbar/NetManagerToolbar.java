/*
 * Builds the default toolbar from a fixed list of resource names and offers toolbar configuration
 * on right-click. Construction calls reset, which clears the inherited button list and then walks
 * defaultButtons in order.
 */
package com.pelberel.nm.frontend.toolbar;

import com.pelberel.nm.frontend.commands.toolbar.ToolBarConfigureCommand;
import com.pelberel.nm.frontend.commands.toolbar.ToolBarConfigureCommandIF;
import com.pelberel.nm.frontend.interfacemanager.InterfaceManager;
import com.pelberel.nm.frontend.menus.AutoPopupMenu;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import shiva.nm.utilities.Trace;

public class NetManagerToolbar extends Toolbar
	implements	ActionListener,
			ToolBarConfigureCommandIF
{
	/**
	 * Since -1 can never index allButtons, it cannot be mistaken for a button.
	 */
	private static int space = -1;

	String allButtons [] = { "FILENEW", "FILEINSERT", "FILESAVE", "PRINT",
				"FETCH", "COMMIT", "USERS", "LOGGING", "GRAPHICVIEW",
				"ICONVIEW", "SHELLVIEW", "FILEVIEW", "FRONTVIEW",
				"REARVIEW", "COMBINEDVIEW", "STACKVIEW",
				"HELP", "WIZARD", "BACKUP",
				"OPENGRAPHIC", "OPENICONS", "OPENTEXT" };

	// indices into allButtons; space marks a spacer
	int defaultButtons[] = 	{ 17, space, 8, 9, 11, space, 5, 18,
				space, 16};

	public NetManagerToolbar(InterfaceManager interfaceManager) {
		super(interfaceManager);
		this.interfaceManager = interfaceManager;
		initialise();
	}

	public void initialise() {
		reset();
	}

	public boolean canToolBarConfigure() {
		return true;
	}
	
	public boolean toolBarConfigure() {
		Trace.debug("NetManagerToolbar.toolBarConfigure() called");	
		return true;
	}

	public void mouseClicked(MouseEvent e) {
		// A menu opens only for a third-button press; each press builds a new popup, attaches it
		// to the toolbar and shows it at the click position.
		if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
			AutoPopupMenu popup = new AutoPopupMenu(this, null, null);
			popup.add(new ToolBarConfigureCommand(interfaceManager.getNetManager().getCommandManager(), this, null));
			this.add(popup);
			popup.show(this, e.getX(), e.getY());		
		} 
	}

	public void reset() {
		super.reset();
		for (int i = 0; i < defaultButtons.length; i++) {
			// For example, the default list yields WIZARD with identifier 17, a spacer,
			// GRAPHICVIEW 8, ICONVIEW 9, FILEVIEW 11, a spacer, COMMIT 5, BACKUP 18, a spacer and
			// HELP 16.
			int idx = defaultButtons[i];
			if (space == idx) {
				addSpacer();
			} else {
				addButton(allButtons[idx], idx);
			}
		}
	}
}
