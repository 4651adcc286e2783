package shiva.nm.dialogs.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.primitives.Bool;

/**
 * A control (spin box or combo) guarded by check boxes or radio buttons: the
 * control is usable only while the guard it is attached to is checked or chosen.
 * The guards are laid out one a row; the control (and its label) follows the
 * attached guard on its row.
 */
public abstract class TSGuidedComponent extends Panel implements JCItemListener
{
	protected Vector guards = new Vector();
	protected TSRadioButtonGroup group = new TSRadioButtonGroup();
	protected int attached = -1;
	protected boolean usePanel = true;
	protected boolean checkBoxGroup = false;
	protected String label;

	protected TSGuidedComponent(String label)
	{
		this.label = label;
		group.dontUsePanel();
	}

	/** The guarded control. */
	protected abstract Component getGuarded();

	public void useThisPanel(boolean b)
	{
		usePanel = b;
	}

	/** true: check boxes added are exclusive like radio buttons. */
	public void setAsCheckBoxGroup(boolean b)
	{
		checkBoxGroup = b;
	}

	public void add(TSCheckbox guard)
	{
		guards.addElement(guard);
		if (guard instanceof TSRadioButton)
			group.add((TSRadioButton)guard);
		guard.addItemListener(this);
	}

	public TSRadioButtonGroup getGroup()
	{
		return group;
	}

	TSCheckbox guard(int i)
	{
		return (i >= 0 && i < guards.size()) ? (TSCheckbox)guards.elementAt(i) : null;
	}

	/** The control follows guard i. */
	public void attach(int i)
	{
		attached = i;
		if (usePanel)
			layoutInContainer(this, 0, 0);
		follow();
	}

	/** Chooses guard i. */
	public void select(int i)
	{
		TSCheckbox g = guard(i);
		if (g != null)
		{
			if (checkBoxGroup)
				for (int j = 0; j < guards.size(); j++)
					if (guards.elementAt(j) != g && !(guards.elementAt(j) instanceof TSRadioButton))
						((TSCheckbox)guards.elementAt(j)).setState(false);
			g.setState(true);
			follow();
		}
	}

	public void itemStateChanged(JCItemEvent e)
	{
		if (checkBoxGroup && e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
			for (int i = 0; i < guards.size(); i++)
				if (guards.elementAt(i) != e.getSource() && !(guards.elementAt(i) instanceof TSRadioButton))
					((TSCheckbox)guards.elementAt(i)).setState(false);
		follow();
	}

	/** Enables the control while its guard is checked (or undecided). */
	protected void follow()
	{
		TSCheckbox g = guard(attached);
		if (g != null)
			getGuarded().setEnabled(g.isTrue() || guardTristate());
	}

	boolean guardTristate()
	{
		TSCheckbox g = guard(attached);
		if (g instanceof TSRadioButton)
			return group.isTristate();
		return g != null && g.isTristate();
	}

	/** Whether the control is usable. */
	public boolean isEnabled()
	{
		return getGuarded().isEnabled();
	}

	public void setEnabled(boolean b)
	{
		getGuarded().setEnabled(b);
	}

	/** The attached guard's state into enable; left alone while undecided. */
	protected void getGuard(Bool enable)
	{
		TSCheckbox g = guard(attached);
		if (enable == null || g == null || guardTristate())
			return;
		enable.setValue(g.isTrue());
	}

	/** Lays the guards and the control into a grid bag container from (col, row). */
	public void layoutInContainer(Container c, int col, int row)
	{
		if (!(c.getLayout() instanceof GridBagLayout))
			c.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new java.awt.Insets(0, 0, 0, 5);
		for (int i = 0; i < guards.size(); i++)
		{
			gc.gridx = col;
			gc.gridy = row + i;
			c.add((Component)guards.elementAt(i), gc);
			if (i == attached)
			{
				gc.gridx = col + 1;
				c.add(getGuarded(), gc);
				if (label != null && label.length() > 0)
				{
					gc.gridx = col + 2;
					c.add(new GrayLabel(label), gc);
				}
			}
		}
		if (guards.size() == 0)
		{
			gc.gridx = col;
			gc.gridy = row;
			c.add(getGuarded(), gc);
		}
	}
}
