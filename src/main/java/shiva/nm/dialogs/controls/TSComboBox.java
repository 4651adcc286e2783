package shiva.nm.dialogs.controls;

import java.awt.Choice;

import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConStringTable;

/**
 * Choice with a tristate ("the devices differ") state that shows no choice:
 * getSelectedIndex() is -1 and getSelectedItem() null, while the items (and
 * the native list built from them) stay as they are.
 * A user pick or any select() clears tristate.
 */
public class TSComboBox extends Choice
{
	protected boolean tristate = false;
	/** An item is being added: the Choice's own select(0) keeps the tristate. */
	boolean adding;

	public void setTristate(boolean b)
	{
		if (b == tristate)
			return;
		tristate = b;
		if (!b)
		{
			if (getSelectedIndex() < 0 && getItemCount() > 0)
				super.select(0);
			return;
		}
		// an emptied Choice selects nothing: its items come back without a choice
		String[] items = new String[getItemCount()];
		for (int i = 0; i < items.length; i++)
			items[i] = getItem(i);
		removeAll();
		for (int i = 0; i < items.length; i++)
			add(items[i]);
	}

	public boolean isTristate()
	{
		return tristate;
	}

	public void addItem(String item)
	{
		insert(item, getItemCount());
	}

	public void insert(String item, int index)
	{
		adding = true;
		try {
			super.insert(item, index);
		} finally {
			adding = false;
		}
	}

	public void select(int index)
	{
		if (adding && tristate)
			return;
		tristate = false;
		super.select(index);
	}

	public void select(String item)
	{
		setTristate(false);
		super.select(item);
	}

	/** Index of the item with this text, -1 if none. */
	public int indexOf(String item)
	{
		if (item != null)
			for (int i = 0; i < getItemCount(); i++)
				if (item.equals(getItem(i)))
					return i;
		return -1;
	}

	// ---- primitives

	/**
	 * Shows a string table: an empty combo is filled with the table's display
	 * strings; a null table disables the combo.
	 */
	public void setValue(ConStringTable t)
	{
		if (t == null)
		{
			setEnabled(false);
			return;
		}
		if (getItemCount() == 0)
			for (int i = 0; i < t.size(); i++)
				add(t.elementAt(i).map());
		if (t.isTristate())
		{
			setTristate(true);
			return;
		}
		int i = indexOf(t.lookup());
		if (i < 0)
			i = t.getIndex();
		if (i >= 0 && i < getItemCount())
			select(i);
	}

	/** Writes the choice into the table; a tristate combo leaves it untouched. */
	public void getValue(ConStringTable t)
	{
		if (t == null || tristate || getSelectedIndex() < 0)
			return;
		String item = getSelectedItem();
		for (int i = 0; i < t.size(); i++)
			if (t.elementAt(i).map().equals(item))
			{
				t.setIndex(i);
				return;
			}
		t.setIndex(getSelectedIndex());
	}

	static int[] valuesOf(ConDiscretInt v)
	{
		int[] values = new int[v.size()];
		java.util.Enumeration e = v.values();
		for (int i = 0; i < values.length && e.hasMoreElements(); i++)
			values[i] = ((Integer)e.nextElement()).intValue();
		return values;
	}

	/** Shows one of the allowed values; labels (or the values) fill an empty combo. */
	public void setValue(ConDiscretInt v, String[] labels)
	{
		if (v == null)
		{
			setEnabled(false);
			return;
		}
		int[] values = valuesOf(v);
		if (getItemCount() == 0)
			for (int i = 0; i < values.length; i++)
				add((labels != null && i < labels.length) ? labels[i] : String.valueOf(values[i]));
		if (v.isTristate())
		{
			setTristate(true);
			return;
		}
		for (int i = 0; i < values.length; i++)
			if (values[i] == v.getValue() && i < getItemCount())
				select(i);
	}

	public void getValue(ConDiscretInt v)
	{
		if (v == null || tristate)
			return;
		int i = getSelectedIndex();
		int[] values = valuesOf(v);
		if (i >= 0 && i < values.length)
			v.setValue(values[i]);
	}
}
