package shiva.nm.dialogs.controls;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import shiva.nm.primitives.ConStringTable;

/**
 * A combo whose items follow the choice of a master combo: the table maps
 * the master's chosen text to this combo's items (a String[], a Vector, or a
 * String of items separated by '|', ',' or ';').
 */
public class LinkedTSComboBox extends TSComboBox
{
	protected TSComboBox master;
	protected Hashtable itemsByMaster;

	public LinkedTSComboBox(TSComboBox master, Hashtable itemsByMaster)
	{
		super();
		this.master = master;
		this.itemsByMaster = (itemsByMaster != null) ? itemsByMaster : new Hashtable();
		master.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e)
			{
				String old = getSelectedItem();
				refill();
				if (old != null && indexOf(old) >= 0)
					select(old);
			}
		});
		refill();
	}

	/** The items for the master's current choice. */
	protected Vector itemsFor(String masterItem)
	{
		Vector v = new Vector();
		Object o = (masterItem == null) ? null : itemsByMaster.get(masterItem);
		if (o instanceof String[])
		{
			String[] a = (String[])o;
			for (int i = 0; i < a.length; i++)
				v.addElement(a[i]);
		}
		else if (o instanceof Vector)
		{
			v = (Vector)((Vector)o).clone();
		}
		else if (o != null)
		{
			StringTokenizer tok = new StringTokenizer(o.toString(), "|,;");
			while (tok.hasMoreTokens())
				v.addElement(tok.nextToken().trim());
		}
		return v;
	}

	protected void refill()
	{
		boolean wasTristate = isTristate();
		setTristate(false);
		super.removeAll();
		Vector v = itemsFor(master.getSelectedItem());
		for (int i = 0; i < v.size(); i++)
			add(v.elementAt(i).toString());
		if (wasTristate)
			setTristate(true);
		// the list is laid out again as wide as its new items
		if (getParent() != null)
			getParent().validate();
	}

	/** Shows the table's current value among the items that follow the master. */
	public void setValue(ConStringTable t)
	{
		if (t == null)
		{
			setEnabled(false);
			return;
		}
		setEnabled(true);
		refill();
		if (t.isTristate() || master.isTristate())
		{
			setTristate(true);
			return;
		}
		int i = indexOf(t.lookup());
		if (i < 0)
			i = indexOf(t.getKey());
		if (i >= 0)
			select(i);
		else if (getItemCount() > 0)
			select(0);
	}

	public void getValue(ConStringTable t)
	{
		if (t == null || isTristate() || getSelectedItem() == null)
			return;
		t.setValue(getSelectedItem());
	}
}
