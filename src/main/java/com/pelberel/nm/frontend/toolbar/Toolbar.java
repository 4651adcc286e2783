/*
 * Base toolbar that creates image buttons from resource names, tracks them in a vector and routes
 * their clicks to their commands. Subclasses add buttons with addButton and addSpacer.
 * swapCommand, updateCommands and disableAllCommands then walk the tracked buttons, and
 * actionPerformed runs the command of the button that was clicked.
 */
package com.pelberel.nm.frontend.toolbar;

import com.pelberel.controls.toolbar.ToolbarBase;
import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.interfacemanager.InterfaceManager;

import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.dialogs.locale.StringTable;

public class Toolbar extends ToolbarBase
	implements ActionListener
{
	Vector buttons;

	// global Class data
	static int hSpace = 8;

	/**
	 * Each prefix is joined with a button's resource name to form its keys; for example,
	 * IDR_TBBI_HELP is the image key for HELP.
	 */
	static String strImagePrefix = "IDR_TBBI_";
	static String strLabelPrefix = "IDR_TBBL_";
	static String strPopupPrefix = "IDR_TBBP_";
	static String strComndPrefix = "IDR_TBBC_";
	
	InterfaceManager interfaceManager;

	public Toolbar(InterfaceManager interfaceManager) {
		super(hSpace, 0);
		this.interfaceManager = interfaceManager;
		buttons = new Vector();
	}

	public void addSpacer() {
		super.addSpacer(hSpace);
	}

	public InterfaceManager getInterfaceManager() {
		return interfaceManager;
	}

	public ToolbarButton addButton(String resID, int buttonID) {
		Applet app = interfaceManager.getNetManager();
		ToolbarButton b;
		// Only the image key is resolved here, through StringTable, to a file under the applet's
		// code base; the label, popup and command keys are passed on for the button to resolve.
		b = new ToolbarButton(
			this,
			buttonID,
			app.getImage(
				app.getCodeBase(), 
					StringTable.get(strImagePrefix + resID)),
					new String(strLabelPrefix + resID),
					new String(strPopupPrefix + resID),
					new String(strComndPrefix + resID)
				);
		// Listening to each button lets actionPerformed run its command, and the vector keeps the
		// button reachable for lookup and command swaps.
		b.addActionListener(this);
		buttons.addElement(b);
		super.add(b);
		return b;
	}

	public ToolbarButton getButton(int buttonid) {
		ToolbarButton b;
		Enumeration e = buttons.elements();
		while (e.hasMoreElements()) {
			b = (ToolbarButton)e.nextElement();
			if (b.getIdentifier() == buttonid) {
				return b;
			}
		}
		return null;
	}
	
	/**
	 * Replaces the command of the first button whose command has exactly the same class, since
	 * subclasses do not match; false means no button carries that command.
	 */
	public boolean swapCommand(Command command) {
		ToolbarButton b;
		Class commandClass = command.getClass();
		Enumeration e = buttons.elements();
		while (e.hasMoreElements()) {
			b = (ToolbarButton)e.nextElement();
			if (b.isYourCommand(commandClass) == true) {
				b.setCommand(command);
				return true;
			}
		}
		return false;
	}
	
	public void updateCommands() {
		ToolbarButton b;
		Enumeration e = buttons.elements();
		while (e.hasMoreElements()) {
			b = (ToolbarButton)e.nextElement();
			b.update();
		}
	}

	/**
	 * Disabled buttons stay off only until the next update, which sets each one from canExecute
	 * again.
	 */
	public void disableAllCommands() {
		ToolbarButton b;
		Enumeration e = buttons.elements();
		while (e.hasMoreElements()) {
			b = (ToolbarButton)e.nextElement();
			b.setEnabled(false);
		}
	}
	
	/**
	 * Empties the tracking list, or creates it when it is null.
	 */
	public void reset() {
		if (buttons != null) {
			buttons.removeAllElements();
		} else {
			buttons = new Vector();
		}
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source instanceof ToolbarButton)
		{
			ToolbarButton b = (ToolbarButton)source;
			b.execute();
		}
	}
}
