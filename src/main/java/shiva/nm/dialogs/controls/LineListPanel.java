package shiva.nm.dialogs.controls;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import com.pelberel.resources.manager.ResUtil;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.dialogs.controls.table.Table;
import shiva.nm.dialogs.controls.table.TableRow;

/**
 * List of the lines of a card beside the panel showing the chosen line.
 * Changing the selection first asks the client to save the line(s) being left
 * (unselected(); false keeps the old selection), then shows the new one
 * (selected()). Several selected lines are shown as one combined object:
 * values that differ are tristate.
 */
public class LineListPanel extends Panel implements ItemListener, ActionListener
{
	protected LineListClient client;
	protected Container detail;
	protected String titleKey;
	protected boolean multiple;
	protected Table table;
	protected Button assist;
	protected ConfigList list;
	protected Image icon;
	/** shown object: a line, or the combination of the selected lines */
	protected ConfigObject current;
	/** the lines the shown object stands for */
	protected Vector currentLines = new Vector();
	protected int[] currentIndexes = new int[0];
	boolean changing = false;

	public LineListPanel(LineListClient client, Container detail, String titleKey,
	                     boolean multiple, boolean assistButton)
	{
		this.client = client;
		this.detail = detail;
		this.titleKey = titleKey;
		this.multiple = multiple;

		table = new Table(new String[] { ResUtil.get(titleKey) });
		table.setMultipleMode(multiple);
		table.setAtLeastOneSelected(true);
		table.setMinVisibleRows(4);
		table.addItemListener(this);

		Panel left = new Panel(new BorderLayout(0, 5));
		left.add("Center", table);
		if (assistButton)
		{
			assist = new Button(ResUtil.get("IDS_Assist"));
			assist.addActionListener(this);
			Panel p = new Panel(new FlowLayout(FlowLayout.CENTER, 0, 0));
			p.add(assist);
			left.add("South", p);
		}
		setLayout(new BorderLayout(10, 0));
		add("West", left);
		if (detail != null)
			add("Center", detail);
		client.setLineListParent(this);
	}

	/** Once the list has a font, its column takes the width of the line names (and their icon). */
	public void addNotify()
	{
		super.addNotify();
		if (table.countItems() > 0)
			table.calcWidthFromColumns();
	}

	public void setIconImage(Image image)
	{
		icon = image;
	}

	/** Fills the list with the lines and shows the first. */
	public void setList(ConfigList l)
	{
		list = l;
		table.clear();
		current = null;
		currentLines = new Vector();
		currentIndexes = new int[0];
		if (l == null)
			return;
		String title = ResUtil.get(titleKey);
		for (int i = 0; i < l.size(); i++)
			table.addItem(new TableRow(new String[] { title + " " + (i + 1) }, icon, l.elementAt(i)));
		if (l.size() > 0)
		{
			changing = true;
			table.select(0);
			changing = false;
			show(new int[] { 0 });
		}
	}

	/** Shows the lines at these indexes (combined when several). */
	protected void show(int[] indexes)
	{
		currentIndexes = indexes;
		currentLines = new Vector();
		for (int i = 0; i < indexes.length; i++)
			currentLines.addElement(list.elementAt(indexes[i]));
		if (currentLines.size() == 0)
			current = null;
		else if (currentLines.size() == 1)
			current = (ConfigObject)currentLines.elementAt(0);
		else
		{
			current = (ConfigObject)((ConfigObject)currentLines.elementAt(0)).copy();
			current.combineMultiEntry(currentLines);
		}
		if (current != null)
			client.selected(current);
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (changing || list == null)
			return;
		int[] next = table.getSelectedIndexes();
		if (same(next, currentIndexes))
			return;
		if (current != null && !client.unselected(current))
		{
			// the client refused: back to the lines still shown
			changing = true;
			for (int i = 0; i < table.countItems(); i++)
				table.deselect(i);
			for (int i = 0; i < currentIndexes.length; i++)
				table.select(currentIndexes[i]);
			changing = false;
			return;
		}
		show(next);
	}

	static boolean same(int[] a, int[] b)
	{
		if (a == null || b == null || a.length != b.length)
			return false;
		for (int i = 0; i < a.length; i++)
			if (a[i] != b[i])
				return false;
		return true;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == assist && current != null)
			client.assistClicked(current);
	}

	/** Saves the shown line(s); false when the client refuses. */
	public boolean OKClicked()
	{
		return (current == null) || client.unselected(current);
	}

	/** The shown object: a line, or the combination of the selected lines. */
	public ConfigObject getCombinedSelection()
	{
		return current;
	}

	public int[] getSelectedIndexes()
	{
		return table.getSelectedIndexes();
	}

	/** The selected lines. */
	public Vector getSelectedObjects()
	{
		Vector v = new Vector();
		int[] idx = table.getSelectedIndexes();
		if (list != null && idx != null)
			for (int i = 0; i < idx.length; i++)
				v.addElement(list.elementAt(idx[i]));
		return v;
	}

	/** The lines of the object being saved (the ones shown until the selection changed). */
	public Vector getUnselectedObjects()
	{
		return (Vector)currentLines.clone();
	}

	public void requestFocus()
	{
		table.requestFocus();
	}
}
