package shiva.nm.dialogs.controls;

import java.awt.Component;

import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

/**
 * A spin box guarded by a check box or radio buttons, with a label on its right.
 */
public class TSGuidedSpinBox extends TSGuidedComponent
{
	protected TSSpinBox spinBox = new TSSpinBox(5);

	public TSGuidedSpinBox(String label)
	{
		super(label);
	}

	protected Component getGuarded()
	{
		return spinBox;
	}

	public TSSpinBox getSpinBox()
	{
		return spinBox;
	}

	/** Tristate while the guard is undecided. */
	public boolean isTristate()
	{
		return guardTristate();
	}

	public void setTristate(boolean b)
	{
		if (guard(attached) instanceof TSRadioButton)
			group.setTristate(b);
		else if (guard(attached) != null)
			guard(attached).setTristate(b);
		if (b)
			spinBox.setTristate(true);
		follow();
	}

	/** Shows the value within its limits; null disables the spin box. */
	public void setValue(ConInt v)
	{
		if (v == null)
		{
			spinBox.setEnabled(false);
			return;
		}
		spinBox.setLimits(v.getLimits());
		if (v.isTristate())
			spinBox.setTristate(true);
		else
			spinBox.setValue(v.getValue());
	}

	public void getValue(ConInt v)
	{
		if (v != null && !spinBox.isTristate())
			v.setValue(spinBox.getIntValue());
	}

	/** The guard into enable, and the number into val while the spin box is usable. */
	public void getValue(Bool enable, ConInt val)
	{
		if (val != null && spinBox.isEnabled())
			getValue(val);
		getGuard(enable);
	}

	public boolean checkValue(ConInt v)
	{
		if (v == null || spinBox.isTristate() || !spinBox.isEnabled())
			return true;
		return DialogUtil.checkValue(v, spinBox);
	}
}
