package com.pelberel.controls;

import java.awt.FlowLayout;
import java.awt.Menu;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A menu bar that lives inside a panel (a dialog has no MenuBar): each menu
 * added shows as a rollover button that drops its items down as a popup.
 * The items keep their own listeners and action commands.
 */
public class RolloverMenuBar extends Panel
{
	public RolloverMenuBar()
	{
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	}

	public Menu add(Menu menu)
	{
		final PopupMenu popup = new PopupMenu(menu.getLabel());
		// a menu item has one parent: the items move to the popup
		while (menu.getItemCount() > 0)
			popup.add(menu.getItem(0));
		final RolloverButton button = new RolloverButton(menu.getLabel());
		button.add(popup);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				popup.show(button, 0, button.getSize().height);
			}
		});
		add(button);
		return menu;
	}
}
