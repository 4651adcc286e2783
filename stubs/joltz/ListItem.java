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

	/** the row's own text, a copy of the one given: callers write into it and repaint */
	String[] columns;

	public ListItem(String[] columns, Object tagalong) {
		this(columns, null, tagalong);
	}

	public ListItem(String[] columns, Image icon, Object tagalong) {
		super(columns, icon, tagalong);
		this.columns = new String[columns.length];
		System.arraycopy(columns, 0, this.columns, 0, columns.length);
	}

	/**
	 * The row's own text, not a copy: a text written into it is drawn when the list repaints.
	 */
	public String[] getColumns() {
		return columns;
	}

	public String getCellValue(int column) {
		return columns[column];
	}

	public void setCellValue(String s, int column) {
		columns[column] = s;
		super.setCellValue(s, column);
	}

	/**
	 * A column past the row's own texts (a row given fewer texts than the list has columns)
	 * shows an empty cell.
	 */
	public TableCell getCell(int column) {
		TableCell[] cells = getCells();
		return column < cells.length ? cells[column] : new TableCell("");
	}

	/**
	 * The cells, each given the text its column holds now.
	 */
	public TableCell[] getCells() {
		TableCell[] cells = super.getCells();
		for (int c = 0; c < cells.length; c++)
			if (cells[c].getText() != columns[c]) {
				cells[c].setText(columns[c]);
				unCalc();
			}
		return cells;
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
