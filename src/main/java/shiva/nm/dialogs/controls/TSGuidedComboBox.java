package shiva.nm.dialogs.controls;

import java.awt.Component;

import shiva.nm.primitives.ConStringTable;

/**
 * A combo guarded by a check box (or radio buttons). The entry of the table at
 * offIndex stands for "off" (guard unchecked); the combo lists the others.
 */
public class TSGuidedComboBox extends TSGuidedComponent
{
	protected TSComboBox comboBox = new TSComboBox();

	public TSGuidedComboBox()
	{
		super(null);
	}

	protected Component getGuarded()
	{
		return comboBox;
	}

	public TSComboBox getComboBox()
	{
		return comboBox;
	}

	public boolean isTristate()
	{
		return comboBox.isTristate() || guardTristate();
	}

	public void setValue(ConStringTable t, int offIndex)
	{
		if (t == null)
		{
			comboBox.setEnabled(false);
			return;
		}
		comboBox.setTristate(false);
		comboBox.removeAll();
		for (int i = 0; i < t.size(); i++)
			if (i != offIndex)
				comboBox.add(t.elementAt(i).map());
		if (t.isTristate())
		{
			comboBox.setTristate(true);
			return;
		}
		int i = t.getIndex();
		if (i >= 0 && i != offIndex)
			comboBox.select(i > offIndex ? i - 1 : i);
		else if (comboBox.getItemCount() > 0)
			comboBox.select(0);
	}

	public void getValue(ConStringTable t, int offIndex)
	{
		if (t == null || comboBox.isTristate())
			return;
		int i = comboBox.getSelectedIndex();
		if (i < 0)
			return;
		t.setIndex(i >= offIndex ? i + 1 : i);
	}
}
