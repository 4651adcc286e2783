/*
 * Starts the main window once for the class and checks its command layer against the resource
 * strings. The menu bar must hold exactly the menus, separators and command classes the string
 * table lists, and the help button must carry the class and label of its resource keys. A command
 * bound with swapCommand must also run through its menu item or toolbar button. snmj and
 * netManager are shared by both tests.
 */
package com.pelberel.nm.frontend.commands;

import static org.junit.Assert.*;

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.SNMJ;
import com.pelberel.nm.frontend.commands.devicetree.bin.EmptyBin;
import com.pelberel.nm.frontend.commands.devicetree.bin.EmptyBinIF;
import com.pelberel.nm.frontend.commands.devicetree.devices.RebootCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.SaveCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.SaveCommandIF;
import com.pelberel.nm.frontend.commands.view.ViewFileCommand;
import com.pelberel.nm.frontend.commands.view.ViewFileCommandIF;
import com.pelberel.nm.frontend.menus.AutoMenuCommand;
import com.pelberel.nm.frontend.toolbar.ToolbarButton;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.CommandLine;

import java.awt.Menu;
import java.awt.MenuItem;
import java.io.File;
import java.io.FileWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import shiva.nm.dialogs.locale.StringTable;

/**
 * The command layer of the main window as SNMJ builds it: menus and toolbar from the
 * resource keys, commands bound with swapCommand and run through the CommandManager.
 * Needs a display (run under xvfb-run).
 */
public class CommandWiringTest
{
	static SNMJ snmj;
	static NetManager netManager;

	@BeforeClass
	public static void start() throws Exception
	{
		// The unique name of a temporary file becomes a folder: the file is deleted and a
		// directory made at its path, then passed with -userdir.
		File dir = File.createTempFile("h13b", "");
		dir.delete();
		dir.mkdirs();
		FileWriter w = new FileWriter(new File(dir, "snmj.ini"));
		w.write("[Settings]\nGettingStarted=false\nTipOfTheDay=false\n");
		w.close();
		snmj = new SNMJ(new CommandLine(new String[] { "-userdir", dir.getPath() })) {};
		netManager = snmj.getNetManager();
	}

	@AfterClass
	public static void stop()
	{
		// snmj stays null when start threw before the main window was made, so nothing is disposed
		// then.
		if (snmj != null)
			snmj.dispose();
	}

	static AutoMenuCommand item(Class commandClass)
	{
		// Scans the direct items of each top-level menu in order and returns the first
		// AutoMenuCommand whose isYourCommand accepts the class; submenus are not searched, and
		// null means no item matched.
		for (int i = 0; i < netManager.getMenuBar().getMenuCount(); i++)
		{
			Menu m = netManager.getMenuBar().getMenu(i);
			for (int j = 0; j < m.getItemCount(); j++)
				if (m.getItem(j) instanceof AutoMenuCommand
						&& ((AutoMenuCommand) m.getItem(j)).isYourCommand(commandClass))
					return (AutoMenuCommand) m.getItem(j);
		}
		return null;
	}

	@Test
	public void menusAndToolbarAreBuiltFromTheResourceKeys()
	{
		Vector menuKeys = new Vector();
		// IDM_FRAMEBAR lists one menu key per menu in menu bar order, separated by ';'.
		for (StringTokenizer t = new StringTokenizer(StringTable.get("IDM_FRAMEBAR"), ";"); t.hasMoreTokens();)
			menuKeys.addElement(t.nextToken());
		assertEquals(menuKeys.size(), netManager.getMenuBar().getMenuCount());

		for (int i = 0; i < menuKeys.size(); i++)
		{
			Menu menu = netManager.getMenuBar().getMenu(i);
			// A menu key's string is its label id, then its entries. For "A;sep;B" the label is
			// ResUtil.get("A"), item 0 is the separator "-" and item 1 holds a command of class B.
			StringTokenizer t = new StringTokenizer(StringTable.get((String) menuKeys.elementAt(i)), ";");
			assertEquals(ResUtil.get(t.nextToken()), menu.getLabel());
			int j = 0;
			while (t.hasMoreTokens())
			{
				String entry = t.nextToken();
				MenuItem mi = menu.getItem(j++);
				if (entry.equalsIgnoreCase("sep"))
					assertEquals("-", mi.getLabel());
				else
				{
					Command c = ((AutoMenuCommand) mi).getCommand();
					assertEquals(entry, c.getClass().getName());
					assertEquals(ResUtil.get(c.getStringResources().getMenuStringID()), mi.getLabel());
				}
			}
			// j counts the listed entries, so items the string does not list also fail the test.
			assertEquals(j, menu.getItemCount());
		}

		// NetManager binds Exit to itself; Reboot has no open device
		assertTrue(item(ExitCommand.class).isEnabled());
		assertFalse(item(RebootCommand.class).isEnabled());

		// toolbar button 16 is HELP, its command class read from IDR_TBBC_HELP
		ToolbarButton help = netManager.getToolBar().getButton(16);
		assertEquals(ResUtil.get("IDR_TBBC_HELP"), help.getCommand().getClass().getName());
		assertEquals(ResUtil.get("IDR_TBBL_HELP"), help.getLabel());
	}

	@Test
	public void swappedCommandRunsItsTargetThroughTheCommandManager()
	{
		final CommandManager cm = netManager.getCommandManager();
		// Flags set by the anonymous targets: [0] save ran, [1] the manager's state during the
		// save matched, [2] viewFile ran.
		final boolean[] seen = new boolean[3];
		final EmptyBinIF bin = new EmptyBinIF() {
			public boolean canEmptyBin() { return true; }
			public boolean emptyBin() { return true; }
		};
		SaveCommandIF target = new SaveCommandIF() {
			public boolean canSave() { return true; }
			public boolean save() {
				seen[0] = true;
				// while a command runs the manager refuses others, the menus are disabled and the
				// bin's popup offers no Empty Bin
				seen[1] = cm.commandActive() && !item(ExitCommand.class).isEnabled()
						&& !new EmptyBin(cm, bin).canExecute();
				return true;
			}
		};
		// The menu item is looked up after swapCommand, so it reflects the new binding.
		cm.swapCommand(new SaveCommand(cm, target, null));
		AutoMenuCommand save = item(SaveCommand.class);
		assertTrue(save.isEnabled());
		assertTrue(save.execute());
		assertTrue(seen[0]);
		assertTrue(seen[1]);
		// After execute the manager is idle, the menus are enabled again and the bin can be
		// emptied; numUndo of 0 shows the save left no undo entry.
		assertFalse(cm.commandActive());
		assertTrue(item(ExitCommand.class).isEnabled());
		assertTrue(new EmptyBin(cm, bin).canExecute());
		assertEquals(0, cm.numUndo());

		// a class on the menu bar and the toolbar is bound in both
		ViewFileCommandIF view = new ViewFileCommandIF() {
			public boolean canViewFile() { return true; }
			public boolean viewFile() { seen[2] = true; return true; }
		};
		assertTrue(cm.swapCommand(new ViewFileCommand(cm, view, null)));
		// The test relies on button 11 being bound to the ViewFileCommand class.
		ToolbarButton text = netManager.getToolBar().getButton(11);
		assertTrue(text.isEnabled());
		assertTrue(text.execute());
		assertTrue(seen[2]);
	}
}
