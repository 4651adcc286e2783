/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jclass.util.JCSortInterface;
import jclass.util.JCVector;
import jclass.util.JCqsort;

/**
 * A list of rows split into columns, under a header of column labels or buttons. Rows are
 * JCVectors of cells; a row's text form joins its cells with ", ". The user selects rows with
 * the mouse (with Ctrl and Shift when several may be selected); a press on a column button
 * sorts by that column, each press on the same column reversing the order.
 */
public class JCMultiColumnList extends JCMultiColumnWindow implements JCActionListener {

	/** Sort directions for sortByColumn. */
	public static final int SORT_ASCENDING = 0;
	public static final int SORT_DESCENDING = 1;

	/** One row: its cells and whether it is selected. */
	static class Row {
		JCVector cells;
		boolean selected;

		Row(JCVector cells) {
			this.cells = cells;
		}
	}

	Vector rows = new Vector();
	boolean multipleSelections;
	int anchor = -1;
	int[] sortDirection = new int[0];
	Vector listeners = new Vector();

	public JCMultiColumnList() {
		this(10, false);
	}

	public JCMultiColumnList(int visibleRows, boolean multipleSelections) {
		super();
		this.visibleRows = visibleRows > 0 ? visibleRows : 10;
		this.multipleSelections = multipleSelections;
	}

	// ---- rows

	/** Adds a row given as text whose cells are separated by delim (each cell trimmed). */
	public void addItem(String row, char delim) {
		rows.addElement(new Row(getConverter().toVector(this, row, delim, true)));
		changed();
	}

	/** Adds a row given as a vector of cells, or as a single cell. */
	public void addItem(Object row) {
		rows.addElement(new Row(toRow(row)));
		changed();
	}

	/** Replaces all rows; each element is a row (a vector of cells) or a single cell. */
	public void setItems(JCVector items) {
		rows.removeAllElements();
		anchor = -1;
		if (items != null)
			for (int i = 0; i < items.size(); i++)
				rows.addElement(new Row(toRow(items.elementAt(i))));
		changed();
	}

	static JCVector toRow(Object o) {
		if (o instanceof JCVector)
			return (JCVector) o;
		JCVector v = new JCVector();
		if (o instanceof Vector) {
			Vector src = (Vector) o;
			for (int i = 0; i < src.size(); i++)
				v.addElement(src.elementAt(i));
		} else if (o instanceof Object[]) {
			Object[] src = (Object[]) o;
			for (int i = 0; i < src.length; i++)
				v.addElement(src[i]);
		} else {
			v.addElement(o);
		}
		return v;
	}

	public void deleteItem(int index) {
		if (index >= 0 && index < rows.size()) {
			rows.removeElementAt(index);
			changed();
		}
	}

	public void clear() {
		rows.removeAllElements();
		anchor = -1;
		topRow = 0;
		changed();
	}

	public int countItems() {
		return rows.size();
	}

	/** The row at index (a JCVector of its cells), or null. */
	public Object getItem(int index) {
		return index >= 0 && index < rows.size() ? ((Row) rows.elementAt(index)).cells : null;
	}

	/** The text form of every row. */
	public String[] getItemsStrings() {
		String[] s = new String[rows.size()];
		for (int i = 0; i < s.length; i++)
			s[i] = ((Row) rows.elementAt(i)).cells.toString();
		return s;
	}

	// ---- selection

	public void setAllowMultipleSelections(boolean allow) {
		multipleSelections = allow;
	}

	public boolean allowsMultipleSelections() {
		return multipleSelections;
	}

	public boolean isSelected(int index) {
		return index >= 0 && index < rows.size() && ((Row) rows.elementAt(index)).selected;
	}

	/** Selects a row (alone, unless several may be selected). Tells no listener. */
	public void select(int index) {
		if (index < 0 || index >= rows.size())
			return;
		if (!multipleSelections)
			for (int i = 0; i < rows.size(); i++)
				((Row) rows.elementAt(i)).selected = false;
		((Row) rows.elementAt(index)).selected = true;
		anchor = index;
		area.repaint();
	}

	public void deselect(int index) {
		if (index >= 0 && index < rows.size()) {
			((Row) rows.elementAt(index)).selected = false;
			area.repaint();
		}
	}

	/** The first selected row's index, or -1. */
	public int getSelectedIndex() {
		for (int i = 0; i < rows.size(); i++)
			if (((Row) rows.elementAt(i)).selected)
				return i;
		return -1;
	}

	/** The indexes of the selected rows (empty when none). */
	public int[] getSelectedIndexes() {
		int n = 0;
		for (int i = 0; i < rows.size(); i++)
			if (((Row) rows.elementAt(i)).selected)
				n++;
		int[] sel = new int[n];
		for (int i = 0, k = 0; i < rows.size(); i++)
			if (((Row) rows.elementAt(i)).selected)
				sel[k++] = i;
		return sel;
	}

	/** The selected rows, or null when none is selected. */
	public Object[] getSelectedObjects() {
		int[] sel = getSelectedIndexes();
		if (sel.length == 0)
			return null;
		Object[] o = new Object[sel.length];
		for (int i = 0; i < sel.length; i++)
			o[i] = getItem(sel[i]);
		return o;
	}

	/** The first selected row, or null. */
	public Object getSelectedItem() {
		return getItem(getSelectedIndex());
	}

	/** Scrolls so that the row is shown. */
	public void makeVisible(int index) {
		if (index >= 0 && index < rows.size())
			showRow(index);
	}

	// ---- listeners

	/** Adds a listener of the row selections (a JCListListener also hears the begin and end). */
	public void addItemListener(JCItemListener l) {
		if (l != null && !listeners.contains(l))
			listeners.addElement(l);
	}

	public void removeItemListener(JCItemListener l) {
		listeners.removeElement(l);
	}

	// ---- sorting

	/** A press on a column button sorts by that column, reversing the order on each press. */
	public void actionPerformed(JCActionEvent e) {
		if (!columnLabelSort || !(e.getSource() instanceof Component))
			return;
		int col = header.getComponent((Component) e.getSource());
		if (col < 0)
			return;
		if (col >= sortDirection.length) {
			int[] d = new int[col + 1];
			for (int i = 0; i < d.length; i++)
				d[i] = i < sortDirection.length ? sortDirection[i] : SORT_DESCENDING;
			sortDirection = d;
		}
		sortDirection[col] = sortDirection[col] == SORT_ASCENDING ? SORT_DESCENDING : SORT_ASCENDING;
		sortByColumn(col, getColumnLabelSortMethod(), sortDirection[col]);
	}

	public void setColumnButtons(String[] labels) {
		sortDirection = new int[0];
		super.setColumnButtons(labels);
	}

	public void sortByColumn(int col, JCSortInterface method) {
		sortByColumn(col, method, SORT_ASCENDING);
	}

	/**
	 * Sorts the rows by the cells of a column, with the method's order (text and number order
	 * when null); equal rows keep their order, and selected rows stay selected.
	 */
	public void sortByColumn(int col, JCSortInterface method, int direction) {
		Row[] a = new Row[rows.size()];
		rows.copyInto(a);
		boolean desc = direction == SORT_DESCENDING;
		for (int i = 1; i < a.length; i++) {
			Row r = a[i];
			Object key = cell(r, col);
			int j = i - 1;
			while (j >= 0 && (desc ? greater(method, key, cell(a[j], col))
					: greater(method, cell(a[j], col), key))) {
				a[j + 1] = a[j];
				j--;
			}
			a[j + 1] = r;
		}
		for (int i = 0; i < a.length; i++)
			rows.setElementAt(a[i], i);
		changed();
	}

	static Object cell(Row r, int col) {
		return col >= 0 && col < r.cells.size() ? r.cells.elementAt(col) : null;
	}

	static boolean greater(JCSortInterface method, Object a, Object b) {
		return method != null ? method.compare(a, b) : JCqsort.defaultGreater(a, b);
	}

	// ---- drawing and mouse

	public int getNumColumns() {
		int n = super.getNumColumns();
		if (n > 0)
			return n;
		for (int i = 0; i < rows.size(); i++)
			n = Math.max(n, ((Row) rows.elementAt(i)).cells.size());
		return n;
	}

	protected int getRowCount() {
		return rows.size();
	}

	protected int cellsWidth(int col, FontMetrics fm) {
		int w = 0;
		for (int i = 0; i < rows.size(); i++) {
			Object c = cell((Row) rows.elementAt(i), col);
			if (c != null)
				w = Math.max(w, textWidth(fm, c.toString()));
		}
		return w;
	}

	protected void paintRow(Graphics g, int row, int y, int h) {
		if (row >= rows.size())
			return;
		Row r = (Row) rows.elementAt(row);
		Color fg = area.getForeground();
		if (r.selected) {
			g.setColor(selectedBg);
			g.fillRect(0, y, area.getSize().width, h);
			fg = selectedFg;
		}
		Object[] cells = new Object[r.cells.size()];
		r.cells.copyInto(cells);
		paintCells(g, cells, 0, colX.length > 0 ? colX[0] + PAD : PAD, y, h, fg);
	}

	/**
	 * A press selects the row: alone, or with Ctrl toggled in and with Shift as a range from the
	 * last selected row when several may be selected. Listeners hear listItemSelectBegin, then an
	 * itemStateChanged for each row whose state changed, then listItemSelectEnd.
	 */
	protected void rowPressed(int row, MouseEvent e) {
		Object item = getItem(row);
		fireBegin(new JCListEvent(this, row, item, JCItemEvent.SELECTED));
		boolean[] before = new boolean[rows.size()];
		for (int i = 0; i < before.length; i++)
			before[i] = ((Row) rows.elementAt(i)).selected;
		boolean ctrl = (e.getModifiers() & InputEvent.CTRL_MASK) != 0;
		boolean shift = (e.getModifiers() & InputEvent.SHIFT_MASK) != 0;
		if (multipleSelections && ctrl) {
			((Row) rows.elementAt(row)).selected = !before[row];
			anchor = row;
		} else if (multipleSelections && shift && anchor >= 0 && anchor < rows.size()) {
			int lo = Math.min(anchor, row), hi = Math.max(anchor, row);
			for (int i = 0; i < rows.size(); i++)
				((Row) rows.elementAt(i)).selected = i >= lo && i <= hi;
		} else {
			for (int i = 0; i < rows.size(); i++)
				((Row) rows.elementAt(i)).selected = i == row;
			anchor = row;
		}
		area.repaint();
		for (int i = 0; i < before.length && i < rows.size(); i++) {
			boolean now = ((Row) rows.elementAt(i)).selected;
			if (now != before[i])
				fireItem(new JCItemEvent(this, JCItemEvent.ITEM_STATE_CHANGED, getItem(i),
						now ? JCItemEvent.SELECTED : JCItemEvent.DESELECTED));
		}
		fireEnd(new JCListEvent(this, row, item, isSelected(row) ? JCItemEvent.SELECTED
				: JCItemEvent.DESELECTED));
	}

	void fireBegin(JCListEvent ev) {
		Vector l = (Vector) listeners.clone();
		for (int i = 0; i < l.size(); i++)
			if (l.elementAt(i) instanceof JCListListener)
				((JCListListener) l.elementAt(i)).listItemSelectBegin(ev);
	}

	void fireEnd(JCListEvent ev) {
		Vector l = (Vector) listeners.clone();
		for (int i = 0; i < l.size(); i++)
			if (l.elementAt(i) instanceof JCListListener)
				((JCListListener) l.elementAt(i)).listItemSelectEnd(ev);
	}

	void fireItem(JCItemEvent ev) {
		Vector l = (Vector) listeners.clone();
		for (int i = 0; i < l.size(); i++)
			((JCItemListener) l.elementAt(i)).itemStateChanged(ev);
	}
}
