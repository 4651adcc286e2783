/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.Color;
import java.awt.Image;

/**
 * How outliner nodes are drawn: the icons of open and closed folders and of items (null for none),
 * the text color (null for the outliner's), and whether folders show the open/close box.
 */
public class JCOutlinerNodeStyle {

	Image folderOpenIcon;
	Image folderClosedIcon;
	Image itemIcon;
	Color foreground;
	boolean shortcut = true;

	public JCOutlinerNodeStyle() {
	}

	public void setFolderOpenIcon(Image icon) {
		folderOpenIcon = icon;
	}

	public Image getFolderOpenIcon() {
		return folderOpenIcon;
	}

	public void setFolderClosedIcon(Image icon) {
		folderClosedIcon = icon;
	}

	public Image getFolderClosedIcon() {
		return folderClosedIcon;
	}

	public void setItemIcon(Image icon) {
		itemIcon = icon;
	}

	public Image getItemIcon() {
		return itemIcon;
	}

	public void setForeground(Color color) {
		foreground = color;
	}

	public Color getForeground() {
		return foreground;
	}

	/** Whether folders show a box that opens and closes them with one click. */
	public void setShortcut(boolean shortcut) {
		this.shortcut = shortcut;
	}

	public boolean getShortcut() {
		return shortcut;
	}
}
