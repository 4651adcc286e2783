package shiva.nm.dialogs.controls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ItemEvent;

/**
 * Radio button of a TSRadioButtonGroup. Clicking an unchosen button chooses
 * it (the group unchooses the others) and fires SELECTED for it alone;
 * clicking the chosen button does nothing.
 */
public class TSRadioButton extends TSCheckbox
{
	protected TSRadioButtonGroup group;

	public TSRadioButton(String text)
	{
		super(text);
	}

	public TSRadioButton(String text, int state, TSRadioButtonGroup group)
	{
		super(text);
		setState(state == ON);
		if (group != null)
			group.add(this);
	}

	void setGroup(TSRadioButtonGroup group)
	{
		this.group = group;
	}

	public TSRadioButtonGroup getGroup()
	{
		return group;
	}

	public void setState(boolean b)
	{
		super.setState(b);
		if (b && group != null)
			group.chosen(this);
	}

	protected void userClick()
	{
		if (isTrue())
			return;
		setState(true);
		fireItemEvent(ItemEvent.SELECTED);
	}

	protected void paintIndicator(Graphics g, int x, int y)
	{
		g.setColor((tristate || !isEnabled()) ? Color.lightGray : Color.white);
		g.fillOval(x, y, BOX, BOX);
		g.setColor(Color.gray);
		g.drawOval(x, y, BOX - 1, BOX - 1);
		if (state && !tristate)
		{
			g.setColor(isEnabled() ? Color.black : Color.gray);
			g.fillOval(x + 4, y + 4, BOX - 8, BOX - 8);
		}
	}
}
