/*
 * Supplies command vectors for the menu bar, toolbar and popup menu.
 */
package com.pelberel.nm.frontend.commands;

import java.util.Vector;

public interface CommandUserIF {

	public Vector getMenuBarCommands();
	public Vector getToolBarCommands();
	public Vector getPopupCommands();

}
