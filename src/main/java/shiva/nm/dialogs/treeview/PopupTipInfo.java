package shiva.nm.dialogs.treeview;

import java.awt.Component;
import java.awt.Point;

//
// used to communicate from class TreeViewCanvas to class PopupDeamonThread
// Circular dependence between the two classes would be commonplace otherwise.
//
class PopupTipInfo {
	/**
	 * location is the anchor for the popup. PopupWindow places its corner 15 px to the left of it
	 * and 20 px below it.
	 */
	Component owner;
	String    tip;
	Point     location;

	PopupTipInfo (Component owner, String tip, Point location) {
		this.owner    = owner;
		this.tip      = tip;
		this.location = location;
	}

	Component getOwner() {
		return owner;
	}
	String getTip() {
		return tip;
	}
	Point getLocation() {
		return location;
	}
}
