/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import jclass.util.JCSortInterface;

/**
 * The frame shared by the multi-column list and the outliner: a column header over a row area,
 * with scrollbars. It keeps the columns (labels, widths, alignment) and the scrolling; the
 * subclass says how many rows there are and draws them.
 */
public class JCMultiColumnWindow extends JCContainer implements AdjustmentListener {

	/** Scrollbar display: shown when needed, or always. */
	public static final int DISPLAY_AS_NEEDED = 0;
	public static final int DISPLAY_ALWAYS = 1;

	/** Column width: as wide as the widest cell; 0 hides a column. */
	public static final int VARIABLE = -998;

	/** Label alignments: a 3 x 3 grid, of which the column (value % 3) gives left, center, right. */
	public static final int TOPLEFT = 0, TOPCENTER = 1, TOPRIGHT = 2;
	public static final int MIDDLELEFT = 3, MIDDLECENTER = 4, MIDDLERIGHT = 5;

	protected JCHeader header;
	protected RowArea area;
	Scrollbar vbar, hbar;

	int numColumns = 0;
	int[] columnWidths;
	String[] columnLabels;
	int[] labelAlignment = new int[0];
	boolean columnLabelSort = true;
	JCSortInterface sortMethod;
	int scrollbarDisplay = DISPLAY_AS_NEEDED;
	boolean batched;
	int visibleRows = 10;

	int topRow = 0;
	int leftX = 0;
	int[] colX = new int[0];
	int[] colW = new int[0];
	Color selectedFg = Color.white;
	Color selectedBg = new Color(0, 0, 128);

	static final int PAD = 4;
	static final int FRAME = 2;

	/** The inner component that draws the rows and takes the mouse. */
	class RowArea extends JCComponent {
		RowArea() {
			enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
		}

		public void repaint(long tm, int x, int y, int w, int h) {
			if (!batched)
				super.repaint(tm, x, y, w, h);
		}

		protected void paintComponent(Graphics g) {
			paintRows(g);
		}

		protected void processMouseEvent(MouseEvent e) {
			if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled()) {
				int row = topRow + e.getY() / rowHeight();
				if (row < getRowCount())
					rowPressed(row, e);
			}
			super.processMouseEvent(e);
		}

		protected void processMouseWheelEvent(MouseWheelEvent e) {
			scrollTo(topRow + e.getWheelRotation() * 3);
			super.processMouseWheelEvent(e);
		}
	}

	public JCMultiColumnWindow() {
		super();
		header = new JCHeader();
		header.owner = this;
		area = new RowArea();
		area.setBackground(Color.white);
		vbar = new Scrollbar(Scrollbar.VERTICAL);
		hbar = new Scrollbar(Scrollbar.HORIZONTAL);
		vbar.addAdjustmentListener(this);
		hbar.addAdjustmentListener(this);
		add(header);
		add(area);
		add(vbar);
		add(hbar);
		setHighlightThickness(2);
	}

	// ---- what the subclass supplies

	/** The number of rows shown. */
	protected int getRowCount() {
		return 0;
	}

	/** The natural width of a column's cells, without padding. */
	protected int cellsWidth(int col, FontMetrics fm) {
		return 0;
	}

	/** Draws one row whose top is at y. */
	protected void paintRow(Graphics g, int row, int y, int h) {
	}

	/** A mouse press on a row. */
	protected void rowPressed(int row, MouseEvent e) {
	}

	/** Called before the rows are measured or drawn, so the subclass can bring them up to date. */
	protected void prepareRows() {
	}

	// ---- header and columns

	public JCHeader getHeader() {
		return header;
	}

	/** The component that draws the rows. */
	public JCComponent getList() {
		return area;
	}

	/** Column header buttons; a press on one is told to this window when it listens for actions. */
	public void setColumnButtons(String[] labels) {
		columnLabels = copy(labels);
		header.removeAll();
		for (int i = 0; i < labels.length; i++)
			header.addButton(labels[i]);
		if (this instanceof JCActionListener)
			header.addActionListener((JCActionListener) this);
		changed();
	}

	/** Column header labels that cannot be pressed. */
	public void setColumnLabels(String[] labels) {
		columnLabels = copy(labels);
		header.removeAll();
		for (int i = 0; i < labels.length; i++)
			header.addLabel(labels[i]);
		applyLabelAlignment();
		changed();
	}

	public String[] getColumnLabels() {
		return copy(columnLabels);
	}

	public void setColumnLabelAlignment(int col, int alignment) {
		if (col < 0)
			return;
		if (col >= labelAlignment.length) {
			int[] a = new int[col + 1];
			for (int i = 0; i < a.length; i++)
				a[i] = i < labelAlignment.length ? labelAlignment[i] : MIDDLELEFT;
			labelAlignment = a;
		}
		labelAlignment[col] = alignment;
		applyLabelAlignment();
		header.repaint();
	}

	void applyLabelAlignment() {
		Component[] c = header.getComponents();
		for (int i = 0; i < c.length && i < labelAlignment.length; i++)
			if (c[i] instanceof JCLabel)
				((JCLabel) c[i]).setAlignment(labelAlignment[i] % 3);
	}

	public void setNumColumns(int n) {
		numColumns = n;
		changed();
	}

	public int getNumColumns() {
		if (numColumns > 0)
			return numColumns;
		return columnLabels != null ? columnLabels.length : 0;
	}

	public void setColumnWidths(int[] widths) {
		columnWidths = widths == null ? null : widths.clone();
		changed();
	}

	/** Sets one column's width: VARIABLE (-998) fits the cells, 0 hides the column. */
	public void setColumnWidth(int col, int width) {
		if (col < 0)
			return;
		if (columnWidths == null || col >= columnWidths.length) {
			int[] w = new int[Math.max(col + 1, getNumColumns())];
			for (int i = 0; i < w.length; i++)
				w[i] = columnWidths != null && i < columnWidths.length ? columnWidths[i] : VARIABLE;
			columnWidths = w;
		}
		columnWidths[col] = width;
		changed();
	}

	public int getColumnWidth(int col) {
		prepareRows();
		computeColumns();
		return col >= 0 && col < colW.length ? colW[col] : 0;
	}

	public void setColumnLabelSort(boolean sort) {
		columnLabelSort = sort;
	}

	public boolean getColumnLabelSort() {
		return columnLabelSort;
	}

	public void setColumnLabelSortMethod(JCSortInterface method) {
		sortMethod = method;
	}

	public JCSortInterface getColumnLabelSortMethod() {
		return sortMethod;
	}

	public void setScrollbarDisplay(int display) {
		scrollbarDisplay = display;
		changed();
	}

	/** While batched, changes are not drawn; ending the batch lays out and draws them. */
	public void setBatched(boolean batched) {
		this.batched = batched;
		if (!batched)
			changed();
	}

	public boolean isBatched() {
		return batched;
	}

	public void setSelectedForeground(Color c) {
		selectedFg = c;
		area.repaint();
	}

	public void setSelectedBackground(Color c) {
		selectedBg = c;
		area.repaint();
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		header.setBackground(c);
	}

	// ---- layout and drawing

	/** Re-lays out and redraws after a change, unless batched. */
	protected void changed() {
		if (batched)
			return;
		doLayout();
		area.repaint();
		header.repaint();
	}

	int rowHeight() {
		FontMetrics fm = area.getFontMetrics(JCButton.fontOf(area));
		return Math.max(fm.getHeight() + 2, minRowHeight());
	}

	/** The least row height, for rows that show images. */
	protected int minRowHeight() {
		return 0;
	}

	void computeColumns() {
		int n = getNumColumns();
		FontMetrics fm = area.getFontMetrics(JCButton.fontOf(area));
		Component[] hc = header.getComponents();
		colX = new int[n];
		colW = new int[n];
		int x = -leftX;
		for (int c = 0; c < n; c++) {
			int w = columnWidths != null && c < columnWidths.length ? columnWidths[c] : VARIABLE;
			if (w < 0) {
				w = cellsWidth(c, fm) + 2 * PAD;
				if (c < hc.length)
					w = Math.max(w, hc[c].getPreferredSize().width);
			}
			colX[c] = x;
			colW[c] = w;
			x += w;
		}
	}

	int totalWidth() {
		int w = 0;
		for (int c = 0; c < colW.length; c++)
			w += colW[c];
		return w;
	}

	protected Dimension computePreferredSize() {
		prepareRows();
		computeColumns();
		int hh = header.getComponentCount() > 0 ? header.getPreferredSize().height : 0;
		int in = 2 * (FRAME + highlightThickness);
		return new Dimension(Math.max(totalWidth(), 100) + in + 16, hh + visibleRows * rowHeight() + in);
	}

	public void doLayout() {
		synchronized (getTreeLock()) {
			prepareRows();
			Dimension d = getSize();
			int in = FRAME + highlightThickness;
			int hh = header.getComponentCount() > 0 ? header.getPreferredSize().height : 0;
			int sb = 16;
			int w = d.width - 2 * in;
			int h = d.height - 2 * in - hh;
			computeColumns();
			int rows = getRowCount();
			int rh = rowHeight();
			boolean always = scrollbarDisplay == DISPLAY_ALWAYS;
			boolean needV = always || rows * rh > h;
			boolean needH = always || totalWidth() + leftX > w - (needV ? sb : 0);
			if (needH && !needV)
				needV = rows * rh > h - sb;
			int aw = Math.max(0, w - (needV ? sb : 0));
			int ah = Math.max(0, h - (needH ? sb : 0));
			header.setBounds(in, in, aw, hh);
			area.setBounds(in, in + hh, aw, ah);
			vbar.setVisible(needV);
			hbar.setVisible(needH);
			if (needV)
				vbar.setBounds(in + aw, in, sb, hh + ah);
			if (needH)
				hbar.setBounds(in, in + hh + ah, aw, sb);
			// keep the scroll positions inside the contents
			int page = Math.max(1, ah / rh);
			topRow = Math.max(0, Math.min(topRow, rows - page));
			int tw = totalWidth() + leftX;
			leftX = Math.max(0, Math.min(leftX, tw - aw));
			computeColumns();
			vbar.setValues(topRow, page, 0, Math.max(page, rows));
			vbar.setBlockIncrement(page);
			hbar.setValues(leftX, Math.max(1, aw), 0, Math.max(aw, tw));
			hbar.setUnitIncrement(10);
			hbar.setBlockIncrement(Math.max(10, aw - 20));
			header.doLayout();
		}
	}

	/** Places the header's children over the columns. */
	void layoutHeader(JCHeader h, Component[] c, Dimension d) {
		for (int i = 0; i < c.length; i++) {
			if (i < colX.length)
				c[i].setBounds(colX[i], 0, colW[i], d.height);
			else
				c[i].setBounds(0, 0, 0, 0);
		}
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		if (e.getSource() == vbar) {
			topRow = e.getValue();
		} else {
			leftX = e.getValue();
			computeColumns();
			header.doLayout();
			header.repaint();
		}
		area.repaint();
	}

	/** Scrolls so that row is the top row (as far as the contents allow). */
	void scrollTo(int row) {
		topRow = Math.max(0, row);
		doLayout();
		area.repaint();
	}

	/** Scrolls as little as needed to show a row. */
	void showRow(int row) {
		if (area.getSize().height <= 0)
			return;
		int page = Math.max(1, area.getSize().height / rowHeight());
		if (row < topRow)
			scrollTo(row);
		else if (row >= topRow + page)
			scrollTo(row - page + 1);
	}

	public void repaint(long tm, int x, int y, int w, int h) {
		if (!batched)
			super.repaint(tm, x, y, w, h);
	}

	void paintRows(Graphics g) {
		prepareRows();
		g.setFont(JCButton.fontOf(area));
		int rh = rowHeight();
		int rows = getRowCount();
		int h = area.getSize().height;
		for (int r = topRow, y = 0; r < rows && y < h; r++, y += rh)
			paintRow(g, r, y, rh);
	}

	protected void paintComponent(Graphics g) {
		Dimension d = getSize();
		int t = highlightThickness;
		Color bg = getBackground();
		// taken out of its window while a paint was on its way: it has no background to draw with
		if (bg == null)
			return;
		draw3DFrame(g, t, t, d.width - 2 * t, d.height - 2 * t, false, bg);
		draw3DFrame(g, t + 1, t + 1, d.width - 2 * t - 2, d.height - 2 * t - 2, false, bg.brighter());
	}

	/** Draws the cells of a row (from column first on) clipped to their columns. */
	void paintCells(Graphics g, Object[] cells, int first, int x0, int y, int h, Color fg) {
		FontMetrics fm = g.getFontMetrics();
		int base = y + (h - fm.getHeight()) / 2 + fm.getAscent();
		for (int c = first; c < cells.length && c < colX.length; c++) {
			if (colW[c] <= 0 || cells[c] == null)
				continue;
			int x = c == first ? x0 : colX[c] + PAD;
			Graphics cg = g.create(colX[c], y, colW[c], h);
			drawText(cg, cells[c].toString(), x - colX[c], base - y, fg);
			cg.dispose();
		}
	}

	static String[] copy(String[] a) {
		return a == null ? null : a.clone();
	}
}
