/*
 * Builds an AWT table out of a header canvas, a body canvas and two scrollbars inside an inner
 * panel. Rows, selection, sizing options and listeners all live in the body canvas, and most
 * public methods simply forward to it. The header and the body share one columns array and one
 * horizontal scrollbar. Because of that, a label or width change clears the header's cached size
 * and buffer and then rebuilds the body. Sorting is gated here by the sortable flag, and
 * addNotify/removeNotify record whether a native peer exists.
 */
package shiva.nm.dialogs.controls.table;

import com.pelberel.tools.ShivaColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import shiva.nm.dialogs.utils.BorderPanel;

public class Table extends Panel implements ItemSelectable {

	/**
	 * Only sort(int) reads this flag; while it is false, box.sort is never called.
	 */
	boolean sortable = true;

	TableCanvas box;
	TableHeaderCanvas header;
	/**
	 * The same array is handed to both header and box, so changing a TableColumn affects both
	 * views; nColumns always equals its length.
	 */
	TableColumn[] columns;
	int nColumns;
	/**
	 * Both start hidden; paint asks the body to manage them before it repaints.
	 */
	Scrollbar vScroll, hScroll;
	Panel panel;

	public Table(String[] columnNames) {
		this(columnNames, true);
	}

	/**
	 * show3D only chooses the inner container: a BorderPanel when true, a plain Panel when false.
	 */
	public Table(String[] columnNames, boolean show3D) {
		nColumns = columnNames.length;
		columns = new TableColumn[nColumns];
		for (int c = 0; c < nColumns; c++)
			columns[c] = new TableColumn(new TableHeaderCell(columnNames[c]));

		hScroll = new Scrollbar(Scrollbar.HORIZONTAL);
		vScroll = new Scrollbar(Scrollbar.VERTICAL);

		hScroll.setVisible(false);
		vScroll.setVisible(false);

		// hScroll goes to both canvases so the header scrolls sideways together with the body.
		header = new TableHeaderCanvas(this, hScroll, columns);
		box = new TableCanvas(this, hScroll, vScroll, columns);

		if (show3D)
			panel = new BorderPanel();
		else
			panel = new Panel();

		panel.setLayout(new BorderLayout());
		panel.add("North", header);
		panel.add("Center", box);
		panel.add("East", vScroll);
		panel.add("South", hScroll);

		this.setLayout(new BorderLayout());
		this.add("Center", panel);

		// Calling super skips this class's override, which would also repaint box and header; the
		// body then gets its own text background.
		super.setBackground(ShivaColor.control);
		box.setBackground(ShivaColor.text);
		setHighlight(ShivaColor.textHighlight);
		setHighlightText(ShivaColor.textHighlightText);
	}

	public void setBatchmode(boolean newBatchmode) {
		box.setBatchmode(newBatchmode);
	}

	/**
	 * The colour is stored only on this panel; box and header are just repainted.
	 */
	public synchronized void setForeground(Color c) {
		super.setForeground(c);
		repaint();
		box.repaint();
		header.repaint();
	}

	public boolean getSelectable() {
		return box.getSelectable();
	}

	public void setSelectable(boolean selectable) {
		box.setSelectable(selectable);
	}

	public boolean isSortable() {
		return sortable;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	public Color getHighlight() {
		return box.getHighlight();
	}

	public synchronized void setHighlight(Color c) {
		box.setHighlight(c);
	}

	public Color getHighlightText() {
		return box.getHighlightText();
	}

	public synchronized void setHighlightText(Color c) {
		box.setHighlightText(c);
	}

	public synchronized void setBackground(Color c) {
		super.setBackground(c);
		repaint();
		box.repaint();
		header.repaint();
	}

	/**
	 * The font goes to both canvases; once the table sits in a container, everything is
	 * invalidated and the parent revalidated so the layout follows the new font metrics.
	 */
	public synchronized void setFont(Font f) {
		super.setFont(f);
		box.setFont(f);
		header.setFont(f);

		if (getParent() != null) {
			box.invalidate();
			header.invalidate();
			invalidate();
			getParent().validate();
		}
		repaint();
	}

	public synchronized void setHeaderFont(Font f) {
		header.setFont(f);
	}

	public synchronized void setMultipleMode(boolean b) {
		box.setMultipleMode(b);
	}

	public synchronized void setAtLeastOneSelected(boolean b) {
		box.setAtLeastOneSelected(b);
	}

	public boolean isMultipleMode() {
		return box.isMultipleMode();
	}

	public boolean isAtLeastOneSelected() {
		return box.isAtLeastOneSelected();
	}

	public void setMinVisibleRows(int minVisibleRows) {
		box.setMinVisibleRows(minVisibleRows);
	}

	public void setPreferredWidth(int newPreferredWidth) {
		box.setPreferredWidth(newPreferredWidth);
	}

	public void calcWidthFromColumns() {
		box.calcWidthFromColumns();
	}

	/**
	 * The header is measured and drawn again; the body follows when its columns fit their header.
	 */
	public void setColumnLabel(int whichColumn, String newLabel) {
		columns[whichColumn].getCell().setText(newLabel);
		// -1 marks the header's measured size as not yet calculated, and dropping offscreen forces
		// a fresh buffer, so the new label is measured and drawn from scratch.
		header.calculatedWidth = -1;
		header.calculatedHeight = -1;
		header.offscreen = null;
		header.repaint();
		box.rebuild();
	}

	/**
	 * Fixes the width of one column in pixels; the header and the body are drawn again to match.
	 */
	public void setColumnWidth(int whichColumn, int width) {
		columns[whichColumn].setForcedWidth(width);
		// Only the width is reset here; the label, and so the height, is unchanged.
		header.calculatedWidth = -1;
		header.offscreen = null;
		header.repaint();
		box.rebuild();
	}

	public void setIconSize(Dimension size) {
		box.setIconSize(size);
	}

	public void setIconPadding(int iconpad) {
		box.setIconPadding(iconpad);
	}

	public void setLinePadding(int linepad) {
		box.setLinePadding(linepad);
	}

	/**
	 * The index-free form leaves placement to the body canvas.
	 */
	public synchronized void addItem(TableRow item) {
		box.addItem(item);
	}

	public synchronized void addItem(TableRow item, int index) {
		box.addItem(item, index);
	}

	public TableRow getItem(int index) {
		return box.getItem(index);
	}

	public synchronized void delItem(int index) {
		box.delItem(index);
	}

	public synchronized void replaceItem(TableRow item, int index) {
		box.replaceItem(item, index);
	}

	public String getCellValue(int index, int column) {
		return box.getCellValue(index, column);
	}

	public void setCellValue(String s, int index, int column) {
		box.setCellValue(s, index, column);
	}

	public synchronized void clear() {
		box.clear();
	}

	public int countItems() {
		return box.countItems();
	}

	public synchronized TableRow getSelectedItem() {
		return box.getSelectedItem();
	}

	public synchronized TableRow[] getSelectedItems() {
		return box.getSelectedItems();
	}

	public synchronized int getSelectedIndex() {
		return box.getSelectedIndex();
	}

	public synchronized int[] getSelectedIndexes() {
		return box.getSelectedIndexes();
	}

	public synchronized void select(int index) {
		box.select(index);
	}

	public synchronized void deselect(int index) {
		box.deselect(index);
	}

	public boolean isIndexSelected(int index) {
		return box.isIndexSelected(index);
	}

	public int indexOf(TableRow item) {
		return box.indexOf(item);
	}

	public synchronized void makeVisible(int index) {
		box.makeVisible(index);
	}

	/**
	 * Enabling or disabling is pushed to each child, so scrollbars, header and body always match
	 * the table.
	 */
	public synchronized void setEnabled(boolean b) {
		super.setEnabled(b);
		vScroll.setEnabled(b);
		hScroll.setEnabled(b);
		header.setEnabled(b);
		panel.setEnabled(b);
		box.setEnabled(b);
	}

	/**
	 * Draws nothing itself: it repaints the header, lets the body adjust its scrollbars, and then
	 * repaints the body.
	 */
	public void paint(Graphics g)
	{
		header.repaint();
		box.manageScrollbars();
		box.repaint();
	}

	/**
	 * Set by addNotify and cleared by removeNotify, so it is true only while a native peer exists.
	 */
	boolean peerCreated = false;

	public void addNotify() {
		super.addNotify();
		peerCreated = true;
	}

	public void removeNotify() {
		super.removeNotify();
		peerCreated = false;
	}

	public boolean isPeerCreated() {
		return peerCreated;
	}

	/**
	 * Silently does nothing when sorting has been turned off.
	 */
	public void sort(int column) {
		if (sortable)
			box.sort(column);
	}

	/**
	 * Meets the ItemSelectable contract; a TableRow[] is accepted as Object[] through array
	 * covariance.
	 */
	public Object[] getSelectedObjects() { 
		return getSelectedItems(); 
	}

	/**
	 * Listeners are registered on the body canvas, which is where item events come from.
	 */
	public synchronized void addItemListener(ItemListener l) {
		box.addItemListener(l);
	}

	public synchronized void removeItemListener(ItemListener l) {
		box.removeItemListener(l);
	}

	public synchronized void addActionListener(ActionListener l) {
		box.addActionListener(l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		box.removeActionListener(l);
	}
}
