/*
 * Stand-in for the outside library package joltz (not available from any registry).
 * Written from the calls the project makes; one row of a MultiColumnList, built on the
 * project's own table row.
 */
package joltz;

import java.awt.Color;
import java.awt.Image;

import shiva.nm.dialogs.controls.table.TableCell;
import shiva.nm.dialogs.controls.table.TableRow;

/**
 * One row: a text per column, an optional icon in the first cell and a tagalong object.
 */
public class ListItem extends TableRow {

	public ListItem(String[] columns, Object tagalong) {
		super(columns, tagalong);
	}

	public ListItem(String[] columns, Image icon, Object tagalong) {
		super(columns, icon, tagalong);
	}

	/**
	 * Puts a new icon (or none) in the first cell, keeping its text.
	 */
	public void setIcon(Image icon) {
		TableCell[] cells = getCells();
		cells[0] = new TableCell(cells[0].getText(), icon, TableCell.ALIGN_LEFT);
		unCalc();
	}

	/**
	 * Sets the text colour of one cell.
	 */
	public void setCellColour(int column, Color colour) {
		getCell(column).setForeground(colour);
	}
}
