package com.pelberel.nm.frontend;

import static org.junit.Assert.*;

import com.pelberel.nm.deviceviews.fileview.FilePanel;
import com.pelberel.nm.deviceviews.iconview.IconPanel;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.frontend.devicemanager.DeviceTreeView;
import com.pelberel.nm.frontend.dialogs.preferences.PreferencesHolder;
import com.pelberel.nm.frontend.panes.device.DeviceView;
import com.pelberel.nm.hypergraphics.HyperGraphicPanel;
import com.pelberel.nm.plugins.IconDefinition;
import com.pelberel.nm.plugins.PluginManager;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.treeview.TreeNode;
import shiva.nm.dialogs.treeview.TreeNodeFolder;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.OCHPanel;

/**
 * The main window's jobs on a configuration file, through NetManager as SNMJ builds it (needs a
 * display: run under xvfb-run). The runtime files of the working directory (snmj.ini, snm.dev)
 * are kept aside and put back afterwards.
 */
public class MainWindowTest
{
	static final String[] RUNTIME = { "snmj.ini", "snm.dev" };
	static File saved;
	static File dir;
	static SNMJ snmj;
	static NetManager nm;
	static DeviceManager dm;
	static DeviceTreeView tree;

	@BeforeClass
	public static void start() throws Exception
	{
		saved = Files.createTempDirectory("snmjsaved").toFile();
		dir = Files.createTempDirectory("snmjfiles").toFile();
		for (int i = 0; i < RUNTIME.length; i++) {
			File f = new File(RUNTIME[i]);
			if (f.exists())
				Files.move(f.toPath(), new File(saved, RUNTIME[i]).toPath());
		}
		Files.write(new File("snmj.ini").toPath(),
				"[Settings]\r\nGettingStarted=false\r\nTipOfTheDay=false\r\n".getBytes());
		snmj = new SNMJ();
		nm = snmj.getNetManager();
		dm = nm.getDeviceManager();
		tree = dm.getDeviceTreeView();
		idle();
	}

	@AfterClass
	public static void stop() throws Exception
	{
		if (snmj != null)
			EventQueue.invokeAndWait(new Runnable() { public void run() { snmj.dispose(); } });
		for (int i = 0; i < RUNTIME.length; i++) {
			File f = new File(RUNTIME[i]);
			f.delete();
			File s = new File(saved, RUNTIME[i]);
			if (s.exists())
				Files.move(s.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	static void idle() throws Exception
	{
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
	}

	/** @return a copy of a template configuration file in the test folder */
	static File configFile(String name) throws Exception
	{
		return configFile(name, "vpac/factory_def.config");
	}

	static File configFile(String name, String template) throws Exception
	{
		File f = new File(dir, name);
		Files.copy(new File("config_templates/" + template).toPath(), f.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return f;
	}

	static MenuItem findItem(Menu m, String label)
	{
		for (int i = 0; i < m.getItemCount(); i++) {
			MenuItem item = m.getItem(i);
			if (label.equals(item.getLabel()))
				return item;
			if (item instanceof Menu && findItem((Menu)item, label) != null)
				return findItem((Menu)item, label);
		}
		return null;
	}

	static Component find(Container c, Class type)
	{
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component k = c.getComponent(i);
			if (type.isInstance(k))
				return k;
			if (k instanceof Container && find((Container)k, type) != null)
				return find((Container)k, type);
		}
		return null;
	}

	/** Adds the file under the Files folder, as File > Add File does once a file is chosen. */
	static TreeNode addFile(File f) throws Exception
	{
		select(tree.getFilesTreeNode());
		assertTrue(tree.addDevice(new IPFileDevice(f.getPath()), false));
		return findNode(tree.getFilesTreeNode(), f.getName().replaceAll("\\.config$", ""));
	}

	/** Makes node the only selected one, as a plain click does. */
	static void select(TreeNode node) throws Exception
	{
		tree.getCanvas().selectNode(node);
		idle();
	}

	static TreeNode findNode(TreeNodeFolder folder, String text)
	{
		for (java.util.Enumeration e = folder.children(); e.hasMoreElements();) {
			TreeNode n = (TreeNode)e.nextElement();
			if (n.getName().indexOf(text) >= 0)
				return n;
			if (n instanceof TreeNodeFolder) {
				TreeNode c = findNode((TreeNodeFolder)n, text);
				if (c != null)
					return c;
			}
		}
		return null;
	}

	static Component shownView()
	{
		DeviceView v = dm.getDeviceView();
		for (int i = v.getComponentCount() - 1; i >= 0; i--)
			if (v.getComponent(i).isVisible())
				return v.getComponent(i);
		return null;
	}

	/** Opens the selected file in the view type ("text", "icon", "graph") and waits for it. */
	static Component open(TreeNode node, String type) throws Exception
	{
		if (dm.hasActiveDevices())
			assertTrue(dm.shutdownSelected(false));
		select(node);
		if (type.equals("text"))
			assertTrue(dm.openAsText());
		else if (type.equals("icon"))
			assertTrue(dm.openAsIcon());
		else
			assertTrue(dm.openAsGraph());
		Class c = type.equals("text") ? FilePanel.class
				: type.equals("icon") ? (Class)IconPanel.class : HyperGraphicPanel.class;
		// the open ends when its tasks have run (the open lock is released)
		for (int i = 0; i < 100 && !(c.isInstance(shownView()) && dm.canOpen()); i++) {
			Thread.sleep(50);
			idle();
		}
		return shownView();
	}

	@Test
	public void startShowsMenusToolbarTreeAndStatusBar()
	{
		assertTrue(snmj.isShowing());
		assertEquals(7, nm.getMenuBar().getMenuCount());
		assertNotNull(nm.getToolBar());
		assertNotNull(nm.getInterfaceManager().getStatusbar());
		assertNotNull(tree.getFilesTreeNode());
	}

	@Test
	public void addsDeviceFolderAndFileFolder()
	{
		assertNotNull(tree.addFolder(tree.getDevicesTreeNode(), "Site A"));
		assertNotNull(tree.addFolder(tree.getFilesTreeNode(), "Backups"));
		assertNotNull(tree.getDevicesTreeNode().findNode("Site A"));
		assertNotNull(tree.getFilesTreeNode().findNode("Backups"));
	}

	@Test
	public void opensEditsAndSavesFileAndSwitchesViews() throws Exception
	{
		File f = configFile("edit.config");
		open(addFile(f), "text");
		final DeviceView view = dm.getDeviceView();
		if (!(shownView() instanceof FilePanel))
			EventQueue.invokeAndWait(new Runnable() { public void run() {
				assertTrue(view.canViewFile() && view.viewFile());
			} });
		final FilePanel p = (FilePanel)shownView();
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			p.setText(p.getText() + "\r\n[Edited]\r\nKey=EditedValue\r\n");
		} });
		assertTrue(view.canSave());
		assertTrue(view.save());
		assertTrue(new String(Files.readAllBytes(f.toPath())).indexOf("Key=EditedValue") >= 0);
		final boolean[] done = new boolean[2];
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			done[0] = view.canViewIcons() && view.viewIcons();
		} });
		assertTrue(done[0]);
		assertTrue(shownView() instanceof IconPanel);
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			done[1] = view.canViewGraphic() && view.viewGraphic();
		} });
		assertTrue(done[1]);
		assertTrue(shownView() instanceof HyperGraphicPanel);
		assertTrue(dm.shutdownSelected(false));
	}

	@Test
	public void cutsCopiesAndPastesInTree() throws Exception
	{
		TreeNode file = addFile(configFile("move"));
		TreeNodeFolder target = tree.addFolder(tree.getFilesTreeNode(), "Moved");
		select(file);
		assertTrue(tree.canCut());
		assertTrue(tree.cutSelected());
		select(target);
		assertTrue(tree.pasteOnSelected());
		assertNotNull(findNode(target, "move"));
		select(findNode(target, "move"));
		assertTrue(tree.copySelected());
		select(tree.getFilesTreeNode());
		assertTrue(tree.pasteOnSelected());
		assertNotNull(tree.getFilesTreeNode().findNode(file.getName()));
		assertNotNull(findNode(target, "move"));
	}

	@Test
	public void removesToBinRestoresAndEmpties() throws Exception
	{
		TreeNode file = addFile(configFile("bin"));
		select(file);
		assertTrue(tree.deleteSelected());
		assertFalse(tree.isBinEmpty());
		assertNull(tree.getFilesTreeNode().findNode(file.getName()));
		select(findNode(tree.getBinTreeNode(), "bin"));
		assertTrue(tree.restoreSelected());
		assertNotNull(findNode(tree.getFilesTreeNode(), "bin"));
		select(findNode(tree.getFilesTreeNode(), "bin"));
		assertTrue(tree.deleteSelected());
		assertTrue(tree.emptyBin());
		assertTrue(tree.isBinEmpty());
	}

	@Test
	public void preferencesAreWrittenToIniFile() throws Exception
	{
		new Thread() { public void run() { nm.preferences(); } }.start();
		OCHDialog d = null;
		for (int i = 0; i < 100 && d == null; i++) {
			Thread.sleep(50);
			Window[] w = Window.getWindows();
			for (int k = 0; k < w.length; k++)
				if (w[k] instanceof OCHDialog && shiva.nm.dialogs.LaunchHarness.Boxes.settled(w[k])
						&& ((OCHDialog)w[k]).getMyPanel() instanceof PreferencesHolder)
					d = (OCHDialog)w[k];
		}
		assertNotNull(d);
		nm.getPreferences().setEntry("Views", "Default", "com.pelberel.nm.deviceviews.fileview.FilePanel");
		final OCHDialog dialog = d;
		EventQueue.invokeAndWait(new Runnable() { public void run() { dialog.OKClicked(); } });
		String ini = new String(Files.readAllBytes(new File("snmj.ini").toPath()));
		assertTrue(ini, ini.indexOf("[Views]") >= 0);
		assertTrue(ini, ini.indexOf("CommunityName=public") >= 0);
	}

	/** Waits for the plug-in's dialog, checks that the plug-in is active and cancels it. */
	static void cancelPluginDialog(PluginManager pm, String title) throws Exception
	{
		Dialog d = null;
		for (int i = 0; i < 100 && d == null; i++) {
			Thread.sleep(50);
			Window[] w = Window.getWindows();
			for (int k = 0; k < w.length; k++)
				if (w[k] instanceof Dialog && shiva.nm.dialogs.LaunchHarness.Boxes.settled(w[k]) && title.equals(((Dialog)w[k]).getTitle()))
					d = (Dialog)w[k];
		}
		assertNotNull(d);
		assertTrue(pm.pluginsActive());
		final OCHPanel och = (OCHPanel)find(d, OCHPanel.class);
		EventQueue.invokeAndWait(new Runnable() { public void run() { och.CancelClicked(); } });
		assertFalse(d.isShowing());
		assertFalse(pm.pluginsActive());
	}

	@Test(timeout = 30000)
	public void pluginMenuAndIconsOfOpenedDeviceRunConfigurationPlugin() throws Exception
	{
		open(addFile(configFile("plugins.config", "accessswitch/factory_def_v6_e.config")), "icon");
		final IconPanel icons = (IconPanel)shownView();
		// the Configure menu holds the configuration plug-ins of the type, the Monitor menu its monitors
		final PluginManager pm = dm.getPluginManager();
		final PopupMenu configure = new PopupMenu();
		final PopupMenu monitor = new PopupMenu();
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			pm.populateMenu(configure, PluginManager.strConfigure);
			pm.populateMenu(monitor, PluginManager.strMonitor);
		} });
		assertNotNull(findItem(configure, "Slots"));
		assertNull(findItem(configure, "Slot Summary"));
		assertNotNull(findItem(monitor, "Slot Summary"));
		final MenuItem snmp = findItem(configure, "SNMP");
		assertTrue(snmp.isEnabled());
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			snmp.dispatchEvent(new ActionEvent(snmp, ActionEvent.ACTION_PERFORMED, snmp.getActionCommand()));
		} });
		cancelPluginDialog(pm, "SNMP");
		// the icon view offers the same plug-in; a click starts it
		IconDefinition[] defs = icons.getIcons();
		IconDefinition snmpIcon = null;
		for (int i = 0; i < defs.length; i++)
			if (defs[i].getPlugin() instanceof shiva.nm.dialogs.snmp.SNMPPlugIn)
				snmpIcon = defs[i];
		final IconDefinition clicked = snmpIcon;
		EventQueue.invokeAndWait(new Runnable() { public void run() { icons.iconClicked(clicked); } });
		cancelPluginDialog(pm, "SNMP");
	}
}
