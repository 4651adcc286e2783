/*
 * Lays out text cells in a grid with GridBagLayout, and keeps a table from alias to cell so a page
 * can update a value by name instead of by position. Positional calls go through cell(), which
 * turns an out-of-range position into null so the call does nothing; alias calls likewise ignore
 * unknown names. Setting a text makes the grid lay out again, so a column widens to its longest
 * text.
 */
package shiva.nm.dialogs.controls;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.Hashtable;

/**
 * A table of text cells, rows by columns, for the monitor pages. A cell may
 * have an alias so the page can update its text by name.
 */
public class GridPanel extends Panel
{
	protected int rows;
	protected int cols;
	protected Cell[][] cells;
	protected Hashtable aliases = new Hashtable();

	public GridPanel(int rows, int cols)
	{
		this.rows = rows;
		this.cols = cols;
		// Indexed [column][row], the reverse of the constructor's argument order.
		cells = new Cell[cols][rows];
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		for (int y = 0; y < rows; y++)
			for (int x = 0; x < cols; x++)
			{
				cells[x][y] = new Cell();
				c.gridx = x;
				c.gridy = y;
				// Only the last column takes extra width: with 3 columns, columns 0 and 1 keep
				// their widest text's width and column 2 fills the rest.
				c.weightx = (x == cols - 1) ? 1.0 : 0.0;
				add(cells[x][y], c);
			}
	}

	Cell cell(int col, int row)
	{
		return (col >= 0 && col < cols && row >= 0 && row < rows) ? cells[col][row] : null;
	}

	public void setCell(int col, int row, String text)
	{
		Cell c = cell(col, row);
		if (c != null)
			c.setText(text);
	}

	public void setCell(int col, int row, String text, String alias)
	{
		setCell(col, row, text);
		setAlias(col, row, alias);
	}

	/** Sets the text of the cell with this alias. */
	public void setCell(String alias, String text)
	{
		setCellText(alias, text);
	}

	public void setCellText(String alias, String text)
	{
		// Hashtable rejects a null key, so a null alias is treated like an unknown one.
		Cell c = (alias == null) ? null : (Cell)aliases.get(alias);
		if (c != null)
			c.setText(text);
	}

	public void setAlias(int col, int row, String alias)
	{
		Cell c = cell(col, row);
		// Reusing an alias moves it to the new cell; a cell may carry several aliases.
		if (c != null && alias != null)
			aliases.put(alias, c);
	}

	public void setCellUnderlined(int col, int row, boolean b)
	{
		Cell c = cell(col, row);
		if (c != null)
		{
			c.underlined = b;
			c.repaint();
		}
	}

	public String getCellText(String alias)
	{
		Cell c = (Cell)aliases.get(alias);
		return (c == null) ? null : c.text;
	}

	class Cell extends Canvas
	{
		String text = "";
		boolean underlined = false;

		void setText(String t)
		{
			// Null is stored as the empty string, so sizing and painting never see null.
			text = (t == null) ? "" : t;
			invalidate();
			repaint();
			// invalidate marks this cell's size as stale; validating the grid then recomputes the
			// column widths from the new preferred sizes.
			GridPanel.this.validate();
		}

		Font font()
		{
			Font f = GridPanel.this.getFont();
			return (f != null) ? f : new Font("Dialog", Font.PLAIN, 12);
		}

		public Dimension getPreferredSize()
		{
			FontMetrics fm = getFontMetrics(font());
			// Pads 4 px on each side and 1 px top and bottom: text 50 px wide in a font 15 px high
			// gives 58 by 17.
			return new Dimension(fm.stringWidth(text) + 8, fm.getHeight() + 2);
		}

		public Dimension getMinimumSize()
		{
			return getPreferredSize();
		}

		public void paint(Graphics g)
		{
			g.setFont(font());
			FontMetrics fm = g.getFontMetrics();
			Color fg = GridPanel.this.getForeground();
			g.setColor(fg != null ? fg : Color.black);
			// The baseline sits 1 px below the top padding; the underline runs 1 px under it
			// across the text's width.
			int y = 1 + fm.getAscent();
			g.drawString(text, 4, y);
			if (underlined)
				g.drawLine(4, y + 1, 4 + fm.stringWidth(text), y + 1);
		}
	}
}
