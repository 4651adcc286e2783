/*
 * Builds the frame's menu bar from string-table entries and keeps its command items current.
 * initialise reads a ';'-separated list of menu IDs; each menu's entry holds a title resource key
 * followed by command names or 'sep'. Commands are loaded by name, with the command manager as
 * their first argument. swapCommand, updateCommands and disableAllCommands scan only the direct
 * items of the top-level menus.
 */
package com.pelberel.nm.frontend.menus;

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandLoader;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.util.StringTokenizer;

import shiva.nm.dialogs.locale.StringTable;

/**
 *	Menu bar whose menus and commands are read from the string table.
 */
public class NMMenuBar extends MenuBar
{
	NetManager netManager;

	public NMMenuBar(NetManager netManager)
	{
		this.netManager = netManager;
	}

	/**
	 * Puts c into the first AutoMenuCommand whose command class equals c's class and returns true,
	 * or returns false if no item matches. Submenus are not searched.
	 */
	public boolean swapCommand(Command c)
	{
		Class commandClass = c.getClass();
		for (int i = 0; i < getMenuCount(); i++)
		{
			Menu m = getMenu(i);
			for (int j = 0; j < m.getItemCount(); j++)
			{
				MenuItem mi = m.getItem(j);
				if (mi instanceof AutoMenuCommand)
				{
					AutoMenuCommand amc = (AutoMenuCommand)mi;
					if (amc.isYourCommand(commandClass))
						{
							amc.setCommand(c);
							return true;
						}
				}
	         }
		}
		
		return false;
	}

	public void updateCommands()
	{
		for (int i = 0; i < getMenuCount(); i++)
		{
			Menu m = getMenu(i);
			for (int j = 0; j < m.getItemCount(); j++)
			{
				MenuItem mi = m.getItem(j);
				if (mi instanceof AutoMenuCommand)
					((AutoMenuCommand)mi).update();
	         }
		}
	}

	/**
	 * Disables every direct item, including separators and non-command items, whatever canExecute
	 * says; a later updateCommands re-enables only the AutoMenuCommand items, from their commands.
	 */
	public void disableAllCommands()
	{
		for (int i = 0; i < getMenuCount(); i++)
		{
			Menu m = getMenu(i);
			for (int j = 0; j < m.getItemCount(); j++)
				m.getItem(j).setEnabled(false);
		}
	}

	public boolean initialise()
	{
		// For example, if IDM_FRAMEBAR holds 'M1;M2' and M1's entry is 'TITLE;CmdA;sep;CmdB', the
		// first menu gets the TITLE resource as its title, then CmdA, a separator and CmdB.
		String barMenus = StringTable.get("IDM_FRAMEBAR");

		for (StringTokenizer tokBarMenus = new StringTokenizer(barMenus,";"); tokBarMenus.hasMoreTokens();)
		{
			String strIDMenu = StringTable.get(tokBarMenus.nextToken());

			StringTokenizer tokMenuItems = new StringTokenizer(strIDMenu,";");
			int count = 0;
			Menu menu = null;
			while (tokMenuItems.hasMoreTokens())
				{
					// First entry is the local menu title
					if (count++ == 0)
					{
						// The first token of each menu entry is a resource key for the title;
						// every later token becomes an item.
						menu = new Menu(ResUtil.get(tokMenuItems.nextToken()));
						continue;
					}

					// Create a menu item resource
					if (menu != null)
					{
						// Three-slot argument array in which only slot 0, the command manager, is
						// filled; the other slots stay null.
						Object[] initArgs = new Object[3];
						initArgs[0] = netManager.getCommandManager();

						String str = tokMenuItems.nextToken();
						if (str.equalsIgnoreCase("sep"))
							menu.addSeparator();
						else
						{
							// Names that the loader does not turn into a command are skipped, so
							// the menu simply leaves them out.
							Command command   = CommandLoader.loadCommand(str,initArgs);
							if (command != null)
								menu.add(new AutoMenuCommand(command));
						}
					}
				}

			// A menu entry with no tokens creates no menu, so nothing is added for it.
			if (menu != null)
				add(menu);
		}

		return true;
	}
}
