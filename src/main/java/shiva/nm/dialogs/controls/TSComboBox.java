package shiva.nm.dialogs.controls;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConStringTable;

/**
 * Choice with a tristate ("the devices differ") state that shows no choice.
 * While tristate a blank entry is shown at the top; the methods below hide it
 * (getSelectedIndex() is -1, getItem/getItemCount count only real items).
 * A user pick or any select() clears tristate.
 */
public class TSComboBox extends Choice implements ItemListener
{
	protected boolean tristate = false;

	public TSComboBox()
	{
		super();
		// registered first, so the blank is gone before the callers' listeners run
		super.addItemListener(this);
	}

	int offset()
	{
		return tristate ? 1 : 0;
	}

	public void setTristate(boolean b)
	{
		if (b == tristate)
			return;
		if (b)
		{
			super.insert("", 0);
			super.select(0);
			tristate = true;
		}
		else
		{
			int raw = super.getSelectedIndex();
			tristate = false;
			super.remove(0);
			if (raw > 0)
				super.select(raw - 1);
		}
	}

	public boolean isTristate()
	{
		return tristate;
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (tristate && super.getSelectedIndex() > 0)
			setTristate(false);
	}

	// ---- item access without the blank

	public int getItemCount()
	{
		return countItems();
	}

	/** The peer counts with countItems() before it asks getItem(i), so it hides the blank too. */
	public int countItems()
	{
		return super.countItems() - offset();
	}

	public String getItem(int index)
	{
		return super.getItem(index + offset());
	}

	public int getSelectedIndex()
	{
		return tristate ? -1 : super.getSelectedIndex();
	}

	public String getSelectedItem()
	{
		return tristate ? null : super.getSelectedItem();
	}

	public Object[] getSelectedObjects()
	{
		return tristate ? null : super.getSelectedObjects();
	}

	public void select(int index)
	{
		setTristate(false);
		super.select(index);
	}

	public void select(String item)
	{
		setTristate(false);
		super.select(item);
	}

	public void remove(int index)
	{
		super.remove(index + offset());
	}

	public void removeAll()
	{
		super.removeAll();
		if (tristate)
			super.add("");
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
