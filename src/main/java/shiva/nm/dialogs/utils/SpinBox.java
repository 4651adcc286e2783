package shiva.nm.dialogs.utils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A number field with up and down buttons, kept within min..max.
 */
public class SpinBox extends Panel implements ActionListener
{
	int min, max, step;
	TextField field;
	Button up, down;

	public SpinBox(int min, int max, int step, int initial)
	{
		this.min = min;
		this.max = max;
		this.step = step;
		setLayout(new BorderLayout());
		field = new TextField(String.valueOf(initial), Math.max(3, String.valueOf(max).length() + 1));
		Panel arrows = new Panel(new GridLayout(2, 1));
		arrows.add(up = new Button("+"));
		arrows.add(down = new Button("-"));
		up.addActionListener(this);
		down.addActionListener(this);
		add("Center", field);
		add("East", arrows);
	}

	public void actionPerformed(ActionEvent e)
	{
		int v = checkValue() ? getCurrent() : min;
		if (e.getSource() == up)
			v = Math.min(max, v + step);
		else
			v = Math.max(min, v - step);
		field.setText(String.valueOf(v));
	}

	/**
	 * The number typed, or min when the text is not a number.
	 */
	public int getCurrent()
	{
		try {
			return Integer.parseInt(field.getText().trim());
		}
		catch (NumberFormatException e) {
			return min;
		}
	}

	/**
	 * The value, brought within min..max.
	 */
	public int getValue()
	{
		return Math.max(min, Math.min(max, getCurrent()));
	}

	/**
	 * Is the text a number within min..max?
	 */
	public boolean checkValue()
	{
		try {
			int v = Integer.parseInt(field.getText().trim());
			return v >= min && v <= max;
		}
		catch (NumberFormatException e) {
			return false;
		}
	}
}
