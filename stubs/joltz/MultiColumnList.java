/*
 * Stand-in for the outside library package joltz (not available from any registry).
 * Written from the calls the project makes; built on the project's own table
 * (shiva.nm.dialogs.controls.table.Table), which draws the header and the rows and sends the
 * item and action events.
 */
package joltz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.util.Vector;

import shiva.nm.dialogs.controls.table.Table;
import shiva.nm.dialogs.controls.table.TableRow;

/**
 * A list with column headers, rows of ListItem, single or multiple selection and sorting by a
 * header click. A user selection sends an ItemEvent (item: the row index as an Integer), a
 * double-click on the selected row an ActionEvent; both have the list as source.
 */
public class MultiColumnList extends Table {

	/** share of the width for each column; they add up to 1 */
	float[] widthFractions;
	/** columns whose values are compared by their numeric parts */
	boolean[] numberSort;
	boolean sortInversible = false;
	int lastSortColumn = -1;
	boolean lastSortDescending = false;
	/** body width the columns were last fitted to */
	int fittedWidth = -1;

	public MultiColumnList(String[] headings) {
		this(headings, null, true);
	}

	public MultiColumnList(String[] headings, boolean show3D) {
		this(headings, null, show3D);
	}

	/**
	 * Without fractions the columns share the width equally.
	 */
	public MultiColumnList(String[] headings, float[] widthFractions, boolean show3D) {
		super(headings, show3D);
		int n = headings.length;
		if (widthFractions == null || widthFractions.length != n) {
			widthFractions = new float[n];
			for (int c = 0; c < n; c++)
				widthFractions[c] = 1.0f / n;
		}
		this.widthFractions = widthFractions;
		numberSort = new boolean[n];
	}

	public int countColumns() {
		return widthFractions.length;
	}

	/**
	 * Once the body has its size, each column gets its share of the body width (only when that
	 * width changed, so a column the user dragged keeps its width until the next resize).
	 */
	public void doLayout() {
		super.doLayout();
		Component body = getBody();
		if (body == null)
			return;
		int w = body.getSize().width;
		if (w <= 0 || w == fittedWidth)
			return;
		fittedWidth = w;
		int x = 0;
		for (int c = 0; c < widthFractions.length; c++) {
			int cw = (c == widthFractions.length - 1) ? w - x : (int) (w * widthFractions[c]);
			setColumnWidth(c, Math.max(cw, 1));
			x += cw;
		}
	}

	/** the canvas in the centre of the table's inner panel */
	Component getBody() {
		if (getComponentCount() == 0)
			return null;
		Component inner = getComponent(0);
		if (!(inner instanceof Container))
			return null;
		LayoutManager lm = ((Container) inner).getLayout();
		if (!(lm instanceof BorderLayout))
			return null;
		// the inner panel is laid out after this one, so it is laid out here first
		((Container) inner).doLayout();
		return ((BorderLayout) lm).getLayoutComponent(BorderLayout.CENTER);
	}

	/**
	 * Callers change a row by writing into the array its getColumns returns and repainting the
	 * list, so the rows are drawn again (the table keeps them drawn in an image).
	 */
	public void repaint() {
		if (countItems() > 0)
			replaceItem(super.getItem(0), 0);
		super.repaint();
	}

	public ListItem getItem(int index) {
		return (ListItem) super.getItem(index);
	}

	public synchronized ListItem getSelectedItem() {
		return (ListItem) super.getSelectedItem();
	}

	/**
	 * Never null; empty when nothing is selected.
	 */
	public synchronized ListItem[] getSelectedItems() {
		TableRow[] rows = super.getSelectedItems();
		ListItem[] items = new ListItem[rows.length];
		for (int i = 0; i < rows.length; i++)
			items[i] = (ListItem) rows[i];
		return items;
	}

	/**
	 * Deletes every selected row and hands them back (none: an empty array); no event is sent.
	 */
	public synchronized ListItem[] removeSelectedItems() {
		ListItem[] removed = getSelectedItems();
		for (int i = 0; i < removed.length; i++) {
			int index = indexOf(removed[i]);
			if (index >= 0)
				delItem(index);
		}
		return removed;
	}

	/**
	 * Puts a new row in place of the one at the index. The row is drawn again at once whatever
	 * the flag says.
	 */
	public synchronized void replaceItem(ListItem item, int index, boolean redraw) {
		replaceItem(item, index);
	}

	/**
	 * Index of the first row whose tagalong equals the given object, or -1.
	 */
	public int getTagIndex(Object tag) {
		int n = countItems();
		for (int i = 0; i < n; i++) {
			Object t = getItem(i).getTagalong();
			if (t == tag || (tag != null && tag.equals(t)))
				return i;
		}
		return -1;
	}

	public void setNumberSort(int column, boolean b) {
		numberSort[column] = b;
	}

	public void setSortInversible(boolean b) {
		sortInversible = b;
	}

	/**
	 * Sorts the rows by one column (also on a header click). With setSortInversible a second sort
	 * on the same column reverses the order. The selected rows stay selected.
	 */
	public synchronized void sort(int column) {
		if (!isSortable())
			return;
		boolean descending = sortInversible && column == lastSortColumn && !lastSortDescending;
		lastSortColumn = column;
		lastSortDescending = descending;

		int n = countItems();
		if (n < 2)
			return;
		Vector rows = new Vector(n);
		for (int i = 0; i < n; i++) {
			TableRow row = getItem(i);
			// insertion sort keeps equal rows in their order
			int pos = rows.size();
			while (pos > 0) {
				int cmp = compare((TableRow) rows.elementAt(pos - 1), row, column);
				if (descending ? cmp >= 0 : cmp <= 0)
					break;
				pos--;
			}
			rows.insertElementAt(row, pos);
		}

		TableRow[] selected = super.getSelectedItems();
		setBatchmode(true);
		clear();
		for (int i = 0; i < n; i++)
			addItem((TableRow) rows.elementAt(i));
		for (int i = 0; i < selected.length; i++)
			select(indexOf(selected[i]));
		setBatchmode(false);
	}

	int compare(TableRow a, TableRow b, int column) {
		String sa = a.getCellValue(column);
		String sb = b.getCellValue(column);
		if (sa == null) sa = "";
		if (sb == null) sb = "";
		if (numberSort[column])
			return compareNumbers(sa, sb);
		return sa.toUpperCase().compareTo(sb.toUpperCase());
	}

	/**
	 * Compares runs of digits by value and the text between them by its upper case, run by run,
	 * so that "10.0.0.9" comes before "10.0.0.10".
	 */
	static int compareNumbers(String a, String b) {
		int i = 0, j = 0;
		while (i < a.length() && j < b.length()) {
			int ei = runEnd(a, i);
			int ej = runEnd(b, j);
			String ra = a.substring(i, ei);
			String rb = b.substring(j, ej);
			int cmp;
			if (Character.isDigit(ra.charAt(0)) && Character.isDigit(rb.charAt(0))) {
				String na = stripZeros(ra);
				String nb = stripZeros(rb);
				cmp = (na.length() != nb.length()) ? na.length() - nb.length() : na.compareTo(nb);
			}
			else
				cmp = ra.toUpperCase().compareTo(rb.toUpperCase());
			if (cmp != 0)
				return cmp;
			i = ei;
			j = ej;
		}
		return (a.length() - i) - (b.length() - j);
	}

	static int runEnd(String s, int start) {
		boolean digit = Character.isDigit(s.charAt(start));
		int e = start + 1;
		while (e < s.length() && Character.isDigit(s.charAt(e)) == digit)
			e++;
		return e;
	}

	static String stripZeros(String s) {
		int k = 0;
		while (k < s.length() - 1 && s.charAt(k) == '0')
			k++;
		return s.substring(k);
	}
}
