package shiva.nm.dialogs.controls;

import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Vector;

/**
 * Keeps its radio buttons exclusive, and by default also lays them out
 * (vertically unless setOrientation(HORIZONTAL)). After dontUsePanel() the
 * caller lays the buttons out itself. The group is tristate while no button
 * is chosen.
 */
public class TSRadioButtonGroup extends Panel
{
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	protected Vector buttons = new Vector();
	protected boolean usePanel = true;
	protected int orientation = VERTICAL;

	public TSRadioButtonGroup()
	{
		setLayout(new GridLayout(0, 1));
	}

	public void dontUsePanel()
	{
		usePanel = false;
	}

	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
		if (orientation == HORIZONTAL)
			setLayout(new GridLayout(1, 0, 10, 0));
		else
			setLayout(new GridLayout(0, 1));
		invalidate();
	}

	public void add(TSRadioButton b)
	{
		if (buttons.contains(b))
			return;
		buttons.addElement(b);
		b.setGroup(this);
		if (usePanel)
			super.add(b);
		if (b.isTrue())
			chosen(b);
	}

	public void removeAll()
	{
		for (int i = 0; i < buttons.size(); i++)
			((TSRadioButton)buttons.elementAt(i)).setGroup(null);
		buttons.removeAllElements();
		super.removeAll();
	}

	/** Called by a button that has just been chosen. */
	void chosen(TSRadioButton b)
	{
		for (int i = 0; i < buttons.size(); i++)
		{
			TSRadioButton o = (TSRadioButton)buttons.elementAt(i);
			if (o != b && (o.state || o.tristate))
			{
				o.state = false;
				o.tristate = false;
				o.repaint();
			}
			else if (o != b)
				o.tristate = false;
		}
	}

	public int numCheckboxes()
	{
		return buttons.size();
	}

	public TSRadioButton getRadioButton(int i)
	{
		return (i >= 0 && i < buttons.size()) ? (TSRadioButton)buttons.elementAt(i) : null;
	}

	/** The chosen button, or null. */
	public TSRadioButton getCurrent()
	{
		int i = getCurrentIndex();
		return (i < 0) ? null : getRadioButton(i);
	}

	/** Index of the chosen button, -1 when none is. */
	public int getCurrentIndex()
	{
		for (int i = 0; i < buttons.size(); i++)
			if (((TSRadioButton)buttons.elementAt(i)).isTrue())
				return i;
		return -1;
	}

	/** Chooses (or unchooses) button i. */
	public void setIndex(int i, boolean on)
	{
		TSRadioButton b = getRadioButton(i);
		if (b != null)
			b.setState(on);
	}

	public void setTristate()
	{
		setTristate(true);
	}

	/** true unchooses every button; false only clears their tristate flags. */
	public void setTristate(boolean b)
	{
		for (int i = 0; i < buttons.size(); i++)
			((TSRadioButton)buttons.elementAt(i)).setTristate(b);
	}

	public boolean isTristate()
	{
		return getCurrentIndex() < 0;
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		for (int i = 0; i < buttons.size(); i++)
			((TSRadioButton)buttons.elementAt(i)).setEnabled(b);
	}
}
