package com.pelberel.nm.frontend.commands;

/**
 * The resource keys of a command: its menu label (IDM_), its help hint (IDHH_),
 * its description for the undo and redo lists, and its menu shortcut (IDSC_).
 * Any key but the label may be null.
 */
public class StringResources {
	String menuStringID;
	String helpHintID;
	String descriptionID;
	String menuShortcutID;

	public StringResources(String menuStringID, String helpHintID, String descriptionID) {
		this(menuStringID, helpHintID, descriptionID, null);
	}

	public StringResources(String menuStringID, String helpHintID, String descriptionID,
			String menuShortcutID) {
		this.menuStringID = menuStringID;
		this.helpHintID = helpHintID;
		this.descriptionID = descriptionID;
		this.menuShortcutID = menuShortcutID;
	}

	public String getMenuStringID() {
		return menuStringID;
	}

	public String getHelpHintID() {
		return helpHintID;
	}

	/**
	 * With no description key of its own the command is described by its menu label.
	 */
	public String getDescriptionID() {
		return descriptionID != null ? descriptionID : menuStringID;
	}

	public String getMenuShortcutID() {
		return menuShortcutID;
	}
}
