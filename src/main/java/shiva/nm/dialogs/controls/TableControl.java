package shiva.nm.dialogs.controls;

import java.awt.Color;
import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import shiva.nm.dialogs.controls.table.Table;
import shiva.nm.dialogs.controls.table.TableRow;

/**
 * Multi-column read-only list whose rows are added as one string with a
 * separator between the cells. A double-click on a row fires a JCActionEvent.
 */
public class TableControl extends Panel implements ActionListener
{
	protected Table table;
	protected int columns;
	protected Vector actionListeners = new Vector();

	public TableControl(String[] headings)
	{
		columns = headings.length;
		table = new Table(headings);
		table.addActionListener(this);
		setLayout(new BorderLayout());
		add("Center", table);
	}

	public Table getTable()
	{
		return table;
	}

	/** Adds a row: line is split at sep into the cells. */
	public void addItem(String line, char sep)
	{
		String[] cells = new String[columns];
		int c = 0;
		int start = 0;
		for (int i = 0; i <= line.length() && c < columns; i++)
		{
			if (i == line.length() || line.charAt(i) == sep)
			{
				cells[c++] = line.substring(start, i);
				start = i + 1;
			}
		}
		while (c < columns)
			cells[c++] = "";
		Color[] colours = new Color[columns];
		for (int i = 0; i < columns; i++)
		{
			// a cell may start with a colour tag, [COLOR=name]: the cell is drawn in that colour
			if (cells[i].startsWith("[COLOR=") && cells[i].indexOf(']') > 0)
			{
				String name = cells[i].substring(7, cells[i].indexOf(']'));
				cells[i] = cells[i].substring(cells[i].indexOf(']') + 1);
				try {
					colours[i] = (Color)Color.class.getField(name.toLowerCase()).get(null);
				} catch (Exception e) {
				}
			}
		}
		TableRow row = new TableRow(cells, null);
		for (int i = 0; i < columns; i++)
			if (colours[i] != null)
				row.getCell(i).setForeground(colours[i]);
		table.addItem(row);
	}

	public void clear()
	{
		table.clear();
	}

	public void setBatched(boolean b)
	{
		table.setBatchmode(b);
	}

	public void setVisibleRows(int rows)
	{
		table.setMinVisibleRows(rows);
	}

	public int getSelectedIndex()
	{
		return table.getSelectedIndex();
	}

	public int countItems()
	{
		return table.countItems();
	}

	/** Sorts the rows by one column; the comparer argument is not used (text order). */
	public void sortByColumn(int column, Object comparer)
	{
		table.sort(column);
	}

	public void addActionListener(JCActionListener l)
	{
		if (!actionListeners.contains(l))
			actionListeners.addElement(l);
	}

	public void removeActionListener(JCActionListener l)
	{
		actionListeners.removeElement(l);
	}

	public void actionPerformed(ActionEvent e)
	{
		JCActionEvent ev = new JCActionEvent(this, e.getID(), e.getActionCommand());
		Vector v = (Vector)actionListeners.clone();
		for (int i = 0; i < v.size(); i++)
			((JCActionListener)v.elementAt(i)).actionPerformed(ev);
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		table.setEnabled(b);
	}
}
