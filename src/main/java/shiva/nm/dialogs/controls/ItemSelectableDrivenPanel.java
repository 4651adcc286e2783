package shiva.nm.dialogs.controls;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows one of its panels, chosen by the selected item (its text) of an
 * ItemSelectable such as a combo box.
 */
public class ItemSelectableDrivenPanel extends Panel implements ItemListener
{
	protected CardLayout cards = new CardLayout();

	public ItemSelectableDrivenPanel(ItemSelectable driver)
	{
		setLayout(cards);
		driver.addItemListener(this);
	}

	/** Adds the panel shown while item is selected. */
	public void addPanel(String item, Component panel)
	{
		add(item, panel);
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED && e.getItem() != null)
			cards.show(this, e.getItem().toString());
	}
}
