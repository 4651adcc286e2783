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

import com.pelberel.controls.CachePanel;
import com.pelberel.nm.frontend.dialogs.about.AboutHolder;
import com.pelberel.nm.frontend.dialogs.backuptofile.BackupOptionsHolder;
import com.pelberel.nm.frontend.menus.AutoMenuCommand;
import com.pelberel.nm.hypergraphics.HyperGraphic;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.Vector;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.treeview.TreeNode;
import shiva.nm.dialogs.treeview.TreeNodeFolder;
import shiva.nm.dialogs.helpviewer.HelpView;
import shiva.nm.dialogs.utils.ModalBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.OCHPanel;

/**
 * The main window's jobs on a configuration file, through NetManager as SNMJ builds it (needs a
 * display: run under xvfb-run). The runtime files of the working directory (snmj.ini, snm.dev)
 * are kept aside and put back afterwards.
 */
public class MainWindowTest
{
	static File saved;
	static File dir;
	static SNMJ snmj;
	static NetManager nm;
	static DeviceManager dm;
	static DeviceTreeView tree;

	@BeforeClass
	public static void start() throws Exception
	{
		System.setProperty("sun.awt.disableGtkFileDialogs", "true");
		dir = Files.createTempDirectory("snmjfiles").toFile();
		saved = LaunchHarness.keepRuntimeAside("[Settings]\r\nGettingStarted=false\r\nTipOfTheDay=false\r\n");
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
		LaunchHarness.restoreRuntime(saved);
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

	/** @return the first component of the type after the given one among c's components */
	static Component find(Container c, Class type, Component after)
	{
		Component[] cs = c.getComponents();
		int i = 0;
		while (cs[i] != after)
			i++;
		for (i++; i < cs.length; i++)
			if (type.isInstance(cs[i]))
				return cs[i];
		return null;
	}

	/** The labels of the buttons and labels in c, each followed by '|' */
	static StringBuffer texts(Container c, StringBuffer sb)
	{
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component k = c.getComponent(i);
			if (k instanceof java.awt.Button)
				sb.append(((java.awt.Button)k).getLabel()).append('|');
			else if (k instanceof java.awt.Label)
				sb.append(((java.awt.Label)k).getText()).append('|');
			else if (k instanceof Container)
				texts((Container)k, sb);
		}
		return sb;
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
		return open(new TreeNode[] { node }, type);
	}

	/** Opens the files selected together (the first clicked, the others added) as open(node, type) does. */
	static Component open(TreeNode[] nodes, String type) throws Exception
	{
		if (dm.hasActiveDevices())
			assertTrue(dm.shutdownSelected(false));
		select(nodes[0]);
		for (int i = 1; i < nodes.length; i++)
			tree.getCanvas().addToSelection(nodes[i]);
		idle();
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

	/** The item of the main window's menu, by the labels of the menu and the item. */
	static AutoMenuCommand item(String menu, String label)
	{
		for (int i = 0; i < nm.getMenuBar().getMenuCount(); i++) {
			Menu m = nm.getMenuBar().getMenu(i);
			if (m.getLabel().equals(menu))
				return (AutoMenuCommand)findItem(m, label);
		}
		return null;
	}

	/** Runs the menu item as a click does, on a thread of its own (its dialogs are modal). */
	static Thread choose(String menu, String label)
	{
		final AutoMenuCommand c = item(menu, label);
		assertTrue(label, c.isEnabled());
		Thread t = new Thread() { public void run() { c.execute(); } };
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** @return the first showing window of the type that stays up (its modal loop has started) */
	static Window waitWindow(Class type) throws Exception
	{
		for (int i = 0; i < 100; i++) {
			Window[] w = Window.getWindows();
			for (int k = 0; k < w.length; k++)
				if (type.isInstance(w[k]) && shiva.nm.dialogs.LaunchHarness.Boxes.settled(w[k]))
					return w[k];
			Thread.sleep(50);
		}
		return null;
	}

	/** Answers the next file dialog with a name; the dialog keeps the working folder. */
	static void answerFileDialog(String name) throws Exception
	{
		FileDialog fd = (FileDialog)waitWindow(FileDialog.class);
		assertNotNull(fd);
		fd.setFile(name);
		fd.setVisible(false);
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
			// typed at the end of the Name line (where End puts the caret), and a new section
			String t = p.getText();
			int end = t.indexOf('\n', t.indexOf("Name=Device"));
			p.setText(t.substring(0, end) + "Lab" + t.substring(end) + "\n[Edited]\nKey=EditedValue\n");
		} });
		assertTrue(view.canSave());
		assertTrue(view.save());
		String text = new String(Files.readAllBytes(f.toPath()));
		assertTrue(text, text.indexOf("Key=EditedValue") >= 0 && text.indexOf("Name=DeviceLab\r\n") >= 0);
		// once saved, nothing is left to save
		assertFalse(view.isModified() || view.canSave());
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

	/**
	 * The tree, longer than the window grown to the screen, takes folders in and out on one
	 * thread (as the discoveries of the names the network-map link hands over add devices)
	 * while a folder is selected over and over on another (a selection paints at once, on the
	 * thread that makes it): no paint throws.
	 */
	@Test(timeout = 60000)
	public void theTreePaintsWhileAnotherThreadAddsAndRemovesItsNodes() throws Exception
	{
		LaunchHarness.Thrown thrown = new LaunchHarness.Thrown();
		final java.awt.Rectangle bounds = snmj.getBounds();
		final TreeNodeFolder site = tree.addFolder(tree.getDevicesTreeNode(), "Painted");
		final boolean[] done = {false};
		try {
			for (int i = 0; i < 60; i++)
				tree.addFolder(site, "Floor " + i);
			EventQueue.invokeAndWait(new Runnable() { public void run() {
				snmj.setBounds(0, 0, 1280, 1024);
				snmj.validate();
			} });
			Thread painter = new Thread() { public void run() {
				while (!done[0])
					tree.getCanvas().selectNode(site);
			} };
			painter.start();
			for (int i = 0; i < 300 && thrown.isEmpty(); i++) {
				Vector gone = new Vector();
				gone.addElement(tree.addFolder(site, "Room " + i));
				tree.removeNodes(gone);
			}
			done[0] = true;
			painter.join();
			idle();
			assertEquals("thrown: " + thrown, 0, thrown.size());
		}
		finally {
			done[0] = true;
			thrown.finish();
			Vector gone = new Vector();
			gone.addElement(site);
			tree.removeNodes(gone);
			EventQueue.invokeAndWait(new Runnable() { public void run() { snmj.setBounds(bounds); } });
		}
	}

	/** Scrolled to the end of a long tree, collapsing the last folder still shows the rows above it. */
	@Test(timeout = 60000)
	public void collapsingTheFolderScrolledToKeepsTheTreeShown() throws Exception
	{
		TreeNodeFolder upper = tree.addFolder(tree.getDevicesTreeNode(), "Upper");
		TreeNodeFolder lower = tree.addFolder(tree.getDevicesTreeNode(), "Lower");
		try {
			TreeNode last = null;
			for (int i = 0; i < 60; i++) {
				tree.addFolder(upper, "Floor " + i);
				last = tree.addFolder(lower, "Room " + i);
			}
			tree.scrollIntoView(last);
			tree.collapse(lower);
			idle();
			java.lang.reflect.Field display = shiva.nm.dialogs.treeview.TreeViewCanvas.class.getDeclaredField("display");
			display.setAccessible(true);
			assertFalse(((Vector)display.get(tree.getCanvas())).isEmpty());
		}
		finally {
			Vector gone = new Vector();
			gone.addElement(upper);
			gone.addElement(lower);
			tree.removeNodes(gone);
		}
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
		// the tabs and labels read as words
		String texts = texts(d, new StringBuffer()).toString();
		assertTrue(texts, texts.indexOf("General|Password|") >= 0 && texts.indexOf("|Seconds|") >= 0 && texts.indexOf("IDS_") < 0);
		// Help shows the page of the tab shown
		final OCHDialog prefs = d;
		EventQueue.invokeAndWait(new Runnable() { public void run() { prefs.HelpClicked(); } });
		assertTrue(((HelpView)waitWindow(HelpView.class)).getPage().toString().endsWith("/html/sj1041.htm"));
		EventQueue.invokeAndWait(new Runnable() { public void run() { hideHelp(); } });
		nm.getPreferences().setEntry("Views", "Default", "com.pelberel.nm.deviceviews.fileview.FilePanel");
		final OCHDialog dialog = d;
		EventQueue.invokeAndWait(new Runnable() { public void run() { dialog.OKClicked(); } });
		String ini = new String(Files.readAllBytes(new File("snmj.ini").toPath()));
		assertTrue(ini, ini.indexOf("[Views]") >= 0);
		assertTrue(ini, ini.indexOf("CommunityName=public") >= 0);
	}

	@Test(timeout = 30000)
	public void printGoesToThePlatformPrintJob() throws Exception
	{
		open(addFile(configFile("print.config")), "text");
		assertTrue(dm.getDeviceView().canPrint());
		Thread t = choose("File", "Print...");
		// no printer here: the platform says so, and the print ends with no job
		Window box = waitWindow(javax.swing.JDialog.class);
		assertNotNull(box);
		final javax.swing.JButton ok = (javax.swing.JButton)find(box, javax.swing.JButton.class);
		EventQueue.invokeAndWait(new Runnable() { public void run() { ok.doClick(); } });
		t.join(5000);
		assertFalse(t.isAlive());
		assertFalse(nm.getCommandManager().commandActive());
		assertTrue(dm.shutdownSelected(false));
	}

	@Test(timeout = 30000)
	public void saveAsWritesTheNewFileAndAddsItToTheTree() throws Exception
	{
		open(addFile(configFile("original.config")), "text");
		choose("File", "Save As...");
		final OCHDialog options = (OCHDialog)waitWindow(OCHDialog.class);
		assertTrue(options.getMyPanel() instanceof BackupOptionsHolder);
		EventQueue.invokeLater(new Runnable() { public void run() { options.OKClicked(); } });
		// configuration and user list (the default option) go to a .all file
		File saved = new File("savedas-test.all");
		try {
			answerFileDialog("savedas-test");
			for (int i = 0; i < 100 && findNode(tree.getFilesTreeNode(), "savedas-test") == null; i++)
				Thread.sleep(50);
			assertNotNull(findNode(tree.getFilesTreeNode(), "savedas-test"));
			assertTrue(new String(Files.readAllBytes(saved.toPath())).indexOf("[DeviceTypeInfo]") >= 0);
		}
		finally {
			saved.delete();
		}
		assertTrue(dm.shutdownSelected(false));
	}

	@Test(timeout = 30000)
	public void addFileAddsAConfigurationAndRefusesAnotherType() throws Exception
	{
		File config = new File("added-test.config");
		File text = new File("added-test.txt");
		shiva.nm.dialogs.LaunchHarness.Boxes boxes = null;
		try {
			Files.copy(new File("config_templates/vpac/factory_def.config").toPath(), config.toPath());
			Files.write(text.toPath(), "not a configuration\n".getBytes());
			select(tree.getFilesTreeNode());
			Thread t = choose("File", "Add File...");
			answerFileDialog(config.getName());
			t.join(5000);
			assertNotNull(findNode(tree.getFilesTreeNode(), "added-test"));
			boxes = new shiva.nm.dialogs.LaunchHarness.Boxes();
			t = choose("File", "Add File...");
			answerFileDialog(text.getName());
			t.join(5000);
			assertTrue(boxes.all(), boxes.all().indexOf("is not a recognized config file type") >= 0);
		}
		finally {
			if (boxes != null)
				boxes.finish();
			config.delete();
			text.delete();
		}
	}

	@Test(timeout = 30000)
	public void helpPagesAndAboutBox() throws Exception
	{
		String[][] pages = { { "Getting Started", "index2.htm" }, { "Help Topics", "" },
				{ "Help Directory", "modules.htm" }, { "Glossary", "" } };
		for (int i = 0; i < pages.length; i++) {
			choose("Help", pages[i][0]).join(5000);
			HelpView help = (HelpView)waitWindow(HelpView.class);
			assertTrue(help.getPage().toString(), help.getPage().toString().endsWith("/html/" + pages[i][1])
					|| pages[i][1].length() == 0);
			assertTrue(new File(new java.net.URI(help.getPage().toString())).exists());
		}
		// the toolbar's Help gives the help topics
		choose("Help", "Help Topics").join(5000);
		java.net.URL topics = ((HelpView)waitWindow(HelpView.class)).getPage();
		choose("Help", "Glossary").join(5000);
		assertTrue(nm.getToolBar().getButton(16).execute());
		assertEquals(topics, ((HelpView)waitWindow(HelpView.class)).getPage());
		// every page the help keys name is there (the Help buttons, configuration through help)
		final HelpView view = (HelpView)waitWindow(HelpView.class);
		for (java.util.Enumeration e = java.util.ResourceBundle.getBundle("shiva.nm.resources.HelpBundle").getKeys(); e.hasMoreElements();) {
			final String key = (String)e.nextElement();
			if (key.equals("IDH_HelpPath"))
				continue;
			EventQueue.invokeAndWait(new Runnable() { public void run() { shiva.nm.dialogs.utils.DialogUtil.LaunchHelp(key); } });
			view.getPage().openStream().close();
		}
		EventQueue.invokeAndWait(new Runnable() { public void run() { hideHelp(); } });

		choose("Help", "About...");
		final OCHDialog about = (OCHDialog)waitWindow(OCHDialog.class);
		assertTrue(about.getMyPanel() instanceof AboutHolder);
		EventQueue.invokeAndWait(new Runnable() { public void run() { about.OKClicked(); } });
		assertFalse(about.isShowing());
	}

	static void hideHelp()
	{
		Window[] w = Window.getWindows();
		for (int k = 0; k < w.length; k++)
			if (w[k] instanceof HelpView)
				w[k].setVisible(false);
	}

	@Test(timeout = 30000)
	public void propertiesOfAFileAndOfAFolder() throws Exception
	{
		TreeNode file = addFile(configFile("props.config"));
		shiva.nm.dialogs.LaunchHarness.Boxes boxes = new shiva.nm.dialogs.LaunchHarness.Boxes();
		try {
			com.pelberel.nm.frontend.devicemanager.adapters.command.PropertiesCommandAdapter properties =
					new com.pelberel.nm.frontend.devicemanager.adapters.command.PropertiesCommandAdapter(dm);
			select(file);
			assertTrue(properties.properties());
			select(tree.getFilesTreeNode());
			assertTrue(properties.properties());
			String texts = boxes.all();
			assertTrue(texts, texts.indexOf(new File(dir, "props.config").getPath()) >= 0);
			assertTrue(texts, texts.indexOf("\"Files\"") >= 0);
		}
		finally {
			boxes.finish();
		}
	}

	@Test(timeout = 30000)
	public void graphicViewTurnsCombinesAndStacks() throws Exception
	{
		TreeNode a = addFile(configFile("chassis1.config", "accessswitch/factory_def_v6_e.config"));
		TreeNode b = addFile(configFile("chassis2.config", "accessswitch/factory_def_v6_e.config"));
		if (dm.hasActiveDevices())
			assertTrue(dm.shutdownSelected(false));
		select(a);
		tree.getCanvas().addToSelection(b);
		idle();
		assertTrue(dm.openAsGraph());
		for (int i = 0; i < 100 && !(shownView() instanceof HyperGraphicPanel && dm.canOpen()); i++) {
			Thread.sleep(50);
			idle();
		}
		HyperGraphic graphic = ((HyperGraphicPanel)shownView()).getHyperGraphic();
		// the rear is shown first (GraphicalViewFront unset), the two files as one chassis
		assertTrue(graphic.isSingle());
		assertTrue(item("View", "Front").execute());
		assertFalse(graphic.canRotateToFront());
		assertTrue(item("View", "Rear").execute());
		assertTrue(graphic.canRotateToFront());
		assertTrue(item("View", "Stacked").execute());
		assertFalse(graphic.isSingle());
		assertFalse(item("View", "Stacked").isEnabled());
		assertTrue(item("View", "Combined").execute());
		assertTrue(graphic.isSingle());
		assertTrue(dm.shutdownSelected(false));
	}

	@Test(timeout = 30000)
	public void editMenuCutsPastesAndUndoesInTheText() throws Exception
	{
		open(addFile(configFile("cut.config")), "text");
		final FilePanel p = (FilePanel)shownView();
		final String text = p.getText();
		// a selection made with the mouse enables Cut
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			p.getTextArea().select(0, 16);
			p.getTextArea().dispatchEvent(new MouseEvent(p.getTextArea(), MouseEvent.MOUSE_RELEASED,
					0, InputEvent.BUTTON1_MASK, 2, 2, 1, false));
		} });
		assertTrue(item("Edit", "Cut").isEnabled());
		assertTrue(item("Edit", "Cut").execute());
		assertEquals(text.substring(16), p.getText());
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			p.getTextArea().setCaretPosition(p.getText().length());
		} });
		assertTrue(item("Edit", "Paste").execute());
		assertTrue(p.getText().endsWith(text.substring(0, 16)));
		assertTrue(item("Edit", "Undo").execute());
		assertEquals(text.substring(16), p.getText());
		assertTrue(item("Edit", "Undo").execute());
		assertEquals(text, p.getText());
		assertFalse(dm.getDeviceView().isModified());
	}

	@Test(timeout = 30000)
	public void newOpensItsDialogEachTime() throws Exception
	{
		for (int i = 0; i < 2; i++) {
			select(tree.getFilesTreeNode());
			Thread t = choose("File", "New...");
			final OCHDialog d = (OCHDialog)waitWindow(OCHDialog.class);
			assertNotNull("New " + (i + 1), d);
			assertTrue(d.getMyPanel() instanceof com.pelberel.nm.frontend.dialogs.newfile.NewFileHolder);
			EventQueue.invokeAndWait(new Runnable() { public void run() { d.CancelClicked(); } });
			t.join(5000);
		}
	}

	@Test(timeout = 30000)
	public void newFileNamedWithAnExtensionKeepsItsName() throws Exception
	{
		select(tree.getFilesTreeNode());
		Thread t = choose("File", "New...");
		final OCHDialog d = (OCHDialog)waitWindow(OCHDialog.class);
		EventQueue.invokeLater(new Runnable() { public void run() { d.OKClicked(); } });
		File lab = new File("lab-test.config");
		try {
			answerFileDialog(lab.getName());
			t.join(5000);
			assertTrue(LaunchHarness.read(lab).indexOf("[DeviceTypeInfo]") >= 0);
			assertFalse(new File(lab.getName() + ".all").exists());
			TreeNode node = findNode(tree.getFilesTreeNode(), "lab-test");
			assertEquals(lab.getAbsolutePath(), new File(((com.pelberel.nm.frontend.devicemanager.FilesDescriptor)node.getTagalong()).getPath()).getAbsolutePath());
		}
		finally {
			lab.delete();
			new File(lab.getName() + ".all").delete();
		}
	}

	@Test(timeout = 30000)
	public void findOfAMissingStringSaysSoWithAnOKButton() throws Exception
	{
		open(addFile(configFile("find.config")), "text");
		assertTrue(item("Edit", "Replace...").execute());
		final Dialog find = (Dialog)waitWindow(Dialog.class);
		final java.awt.TextField what = (java.awt.TextField)find(find, java.awt.TextField.class);
		EventQueue.invokeLater(new Runnable() { public void run() {
			what.setText("NoSuchText");
			what.dispatchEvent(new ActionEvent(what, ActionEvent.ACTION_PERFORMED, "NoSuchText"));
		} });
		final Window box = waitWindow(shiva.nm.dialogs.utils.ModalBox.class);
		final java.awt.Button ok = (java.awt.Button)find(box, java.awt.Button.class);
		assertNotNull("a button on the not-found box", ok);
		assertEquals("OK", ok.getLabel());
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			((shiva.nm.dialogs.utils.ModalBox)box).actionPerformed(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK"));
			find.dispose();
		} });
		assertTrue(dm.shutdownSelected(false));
	}

	@Test(timeout = 30000)
	public void cacheIndicatorClearsThePasswordCacheAndTheStatusLineClears() throws Exception
	{
		nm.getPasswordCache().add("secret");
		CachePanel indicator = (CachePanel)find(nm.getInterfaceManager().getStatusbar(), CachePanel.class);
		long start = System.currentTimeMillis();
		indicator.dispatchEvent(new MouseEvent(indicator, MouseEvent.MOUSE_PRESSED, 0,
				InputEvent.BUTTON1_MASK, 2, 2, 2, false));
		assertEquals(0, nm.getPasswordCache().size());
		String shown = nm.getInterfaceManager().getStatusbar().getText();
		assertTrue(shown.length() > 0);
		// the status text clears after 3 s
		while (nm.getInterfaceManager().getStatusbar().getText().length() > 0 && System.currentTimeMillis() - start < 15000)
			Thread.sleep(100);
		assertEquals("", nm.getInterfaceManager().getStatusbar().getText());
		assertTrue(System.currentTimeMillis() - start >= 2500);
	}

	@Test(timeout = 30000)
	public void exitWritesTheTreeAndTheSettings() throws Exception
	{
		addFile(configFile("kept.config"));
		nm.getPreferences().setEntry("Settings", "NumberOfBackups", 2);
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(java.security.Permission p) {}
			public void checkPermission(java.security.Permission p, Object context) {}
			public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			assertTrue(item("File", "Exit").isEnabled());
			nm.exit();
			fail("no exit");
		}
		catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		}
		finally {
			System.setSecurityManager(before);
		}
		String dev = LaunchHarness.read(new File("snm.dev"));
		assertTrue(dev.indexOf("name=kept") >= 0);
		// the header's first line whole, its last character included
		String source = ResUtil.get("ID_CFGENRATED", ResUtil.get("ID_APPLETINFO",
				new String[] { ResUtil.get("ID_PRODUCT"), ResUtil.get("ID_VERSION") }));
		assertTrue(dev, dev.startsWith(source + "\n"));
		assertTrue(new String(Files.readAllBytes(new File("snmj.ini").toPath())).indexOf("NumberOfBackups=2") >= 0);
	}

	/** The plug-in's dialog of the title, once shown. */
	static Dialog pluginDialog(String title) throws Exception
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
		return d;
	}

	/** Waits for the plug-in's dialog, checks that the plug-in is active and cancels it. */
	static void cancelPluginDialog(PluginManager pm, String title) throws Exception
	{
		Dialog d = pluginDialog(title);
		assertTrue(pm.pluginsActive());
		// no exit while a plug-in runs: closing the window says so and the window stays
		assertFalse(item("File", "Exit").isEnabled());
		shiva.nm.dialogs.LaunchHarness.Boxes boxes = new shiva.nm.dialogs.LaunchHarness.Boxes();
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			snmj.dispatchEvent(new WindowEvent(snmj, WindowEvent.WINDOW_CLOSING));
		} });
		boxes.finish();
		assertTrue(boxes.all(), boxes.all().indexOf("close all active windows") >= 0);
		assertTrue(snmj.isShowing());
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
		int cardMonitors = 0;
		for (int i = 0; i < defs.length; i++)
			if (defs[i].getPlugin() instanceof shiva.nm.dialogs.snmp.SNMPPlugIn)
				snmpIcon = defs[i];
			else if (defs[i].getPlugin() instanceof com.pelberel.nm.rasmon.t1e1.T1E1Plugin)
				cardMonitors++;
		// each monitor once, though every card's hotspot lists the card monitors
		assertEquals(1, cardMonitors);
		final IconDefinition clicked = snmpIcon;
		EventQueue.invokeAndWait(new Runnable() { public void run() { icons.iconClicked(clicked); } });
		cancelPluginDialog(pm, "SNMP");
	}

	/**
	 * The User List of two files opened together: a user only the second holds, given
	 * Telnet/Ping, gains that alone (its dial-back type, mixed with the first file's lack of the
	 * user, and its minutes, which neither file holds, stay as they are); the list goes on
	 * showing every user, and the first file is left as it was.
	 */
	@Test(timeout = 60000)
	public void userListOfTwoFilesChangesOnlyTheUserEdited() throws Exception
	{
		String[][] names = { { "userA" }, { "userB1", "userB2" } };
		String[] users = new String[2];
		File[] files = new File[2];
		TreeNode[] nodes = new TreeNode[2];
		for (int d = 0; d < 2; d++) {
			users[d] = "[Users]\r\n";
			for (int i = 1; i <= names[d].length; i++)
				users[d] += i + ".UserName=" + names[d][i - 1] + "\r\n" + i + ".AllowDialIn=1\r\n" + i + ".DialBackType=disabled\r\n";
			files[d] = configFile("u" + d + ".config", "accessswitch/factory_def_v5_e.config");
			String s = new String(Files.readAllBytes(files[d].toPath()), "ISO-8859-1").replace("[Users]\r\n", users[d]);
			Files.write(files[d].toPath(), s.getBytes("ISO-8859-1"));
			nodes[d] = addFile(files[d]);
		}
		open(nodes, "icon");
		final PopupMenu configure = new PopupMenu();
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			dm.getPluginManager().populateMenu(configure, PluginManager.strConfigure);
		} });
		choose(findItem(configure, "User List"));
		final OCHPanel och = (OCHPanel)find(pluginDialog("User List"), OCHPanel.class);
		final Component main = find(och, com.pelberel.nm.frontend.dialogs.userlist.UserListMainTab.class);
		joltz.MultiColumnList list = (joltz.MultiColumnList)MainWindowLiveTest.field(main, "jUserList");
		list.select(1);
		final Object edit = MainWindowLiveTest.field(main, "userEdit");
		EventQueue.invokeLater(new Runnable() { public void run() {
			((java.awt.event.ActionListener)main).actionPerformed(new ActionEvent(edit, ActionEvent.ACTION_PERFORMED, ""));
		} });
		final OCHDialog user = (OCHDialog)waitWindow(OCHDialog.class);
		Component permissions = find(user, Class.forName("com.pelberel.nm.frontend.dialogs.userlist.UserPermissionsTab"));
		((shiva.nm.dialogs.controls.TSCheckbox)MainWindowLiveTest.field(permissions, "allowTelnetPing")).setState(true);
		EventQueue.invokeAndWait(new Runnable() { public void run() { user.OKClicked(); } });
		assertEquals(3, list.countItems());
		EventQueue.invokeAndWait(new Runnable() { public void run() { och.OKClicked(); } });
		assertTrue(item("File", "Save").execute());
		users[1] = users[1].replace("1.AllowDialIn=1\r\n", "1.AllowDialIn=1\r\n1.AllowTelnetPing=1\r\n");
		for (int d = 0; d < 2; d++) {
			String s = new String(Files.readAllBytes(files[d].toPath()), "ISO-8859-1");
			assertEquals(users[d], s.substring(s.indexOf("[Users]"), s.indexOf("[Accelerators]")));
		}
		assertTrue(dm.shutdownSelected(false));
	}

	/** A D56 file whose slots hold its discovered cards: CPU, Ethernet, T1, digital modems. */
	static TreeNode d56(String name) throws Exception
	{
		return cardsFile(name, "d56/factory_def_v6.config", "");
	}

	/** A file of the template whose slots hold its discovered cards: those given, then the template's. */
	static TreeNode cardsFile(String name, String template, String cards) throws Exception
	{
		File f = configFile(name, template);
		String s = new String(Files.readAllBytes(f.toPath()), "ISO-8859-1").replace("[RealSlotList]\r\n", "[RealSlotList]\r\n" + cards);
		int real = s.indexOf("[RealSlotList]\r\n") + 16;
		s = s.replace("[SlotList]\r\nAdjuster=0\r\n", "[SlotList]\r\nAdjuster=0\r\n" + s.substring(real, s.indexOf('[', real)));
		Files.write(f.toPath(), s.getBytes("ISO-8859-1"));
		return addFile(f);
	}

	/**
	 * Clicks the hotspot of the shown graphic, once drawn, with the left button (its slot becomes
	 * the selection), and returns the menu of its level as a right click has DeviceManager fill it.
	 */
	static PopupMenu hotspotMenu(final String key) throws Exception
	{
		final HyperGraphicPanel panel = (HyperGraphicPanel)shownView();
		Point p = null;
		for (int i = 0; i < 100 && p == null; i++) {
			Thread.sleep(50);
			for (int x = 0; x < panel.getWidth() && p == null; x += 4)
				for (int y = 0; y < panel.getHeight() && p == null; y += 4)
					if (key.equals(panel.getHotspotAt(new Point(x, y))))
						p = new Point(x, y);
		}
		assertNotNull(key, p);
		final MouseEvent click = new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK, p.x, p.y, 1, false);
		final PopupMenu menu = new PopupMenu();
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			panel.dispatchEvent(click);
			dm.getPluginManager().populateMenu(menu, key);
		} });
		return menu;
	}

	/** Chooses the menu item as a click does, later on the event thread (its dialogs are modal). */
	static void choose(final MenuItem item)
	{
		EventQueue.invokeLater(new Runnable() { public void run() {
			item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()));
		} });
	}

	/** Waits until the boxes have answered n message boxes; then no plug-in runs. */
	static void answered(LaunchHarness.Boxes boxes, int n) throws Exception
	{
		for (int i = 0; i < 100 && boxes.texts.size() < n; i++)
			Thread.sleep(50);
		boxes.finish();
		assertEquals(boxes.all(), n, boxes.texts.size());
		idle();
		assertFalse(dm.getPluginManager().pluginsActive());
	}

	@Test(timeout = 30000)
	public void theLanConnectorIsOnEveryDeviceWithALanAndItsEditNeverThrows() throws Exception
	{
		// the access switch's LAN is no card it lists: Edit asks the mismatch question
		open(addFile(configFile("builtin.config", "accessswitch/factory_def_v6_e.config")), "graph");
		PopupMenu lan = hotspotMenu("ether");
		assertTrue(findItem(lan, "Ethernet").isEnabled());
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		boxes.answer = ModalBox.NO;
		choose(findItem(lan, "Edit..."));
		answered(boxes, 1);
		assertTrue(boxes.all(), boxes.all().indexOf("does not match the card in the device") >= 0);
		// the CPU and Ethernet card is the LAN connector's card: Edit asks which half to edit
		open(cardsFile("cpueth.config", "accessswitch/factory_def_v6_e.config", "1.Number=1\r\n1.Card=shiva_cpu_eth\r\n"), "graph");
		boxes = new LaunchHarness.Boxes();
		choose(findItem(hotspotMenu("ether"), "Edit..."));
		final Window chooser = waitWindow(shiva.nm.dialogs.slotman.DualCardChooser.class);
		assertNotNull(chooser);
		EventQueue.invokeAndWait(new Runnable() { public void run() { chooser.dispose(); } });
		answered(boxes, 1);
		assertTrue(dm.shutdownSelected(false));
	}

	@Test(timeout = 30000)
	public void lanConnectorEditsTheEthernetCardAndItsOKIsStored() throws Exception
	{
		open(d56("lan.config"), "graph");
		editLanAndSave("Edit...", "lan.config", "255.255.0.0");
		assertTrue(dm.shutdownSelected(false));
	}

	/**
	 * Chooses the item of the shown graphic's LAN connector, gives the LAN an address and the
	 * mask, OK, and saves the file: the mask is stored.
	 */
	static void editLanAndSave(String item, String file, String mask) throws Exception
	{
		OCHDialog d = cardDialog("ether", item);
		// the IP tab: address, mask and broadcast fields (the template leaves them empty)
		TextField address = (TextField)find(d, TextField.class);
		address.setText("10.1.1.1");
		((TextField)find(address.getParent(), TextField.class, address)).setText(mask);
		ok(d);
		assertTrue(dm.getDeviceView().save());
		String text = new String(Files.readAllBytes(new File(dir, file).toPath()));
		assertTrue(text, text.indexOf("NetMask=" + mask) >= 0);
	}

	/** Chooses the item of the hotspot's menu and waits for the card dialog it opens. */
	static OCHDialog cardDialog(String key, String item) throws Exception
	{
		choose(findItem(hotspotMenu(key), item));
		OCHDialog d = (OCHDialog)waitWindow(OCHDialog.class);
		assertNotNull(key, d);
		return d;
	}

	/** OK on the card dialog: the plug-in ends. */
	static void ok(final OCHDialog d) throws Exception
	{
		EventQueue.invokeAndWait(new Runnable() { public void run() { d.OKClicked(); } });
		assertFalse(dm.getPluginManager().pluginsActive());
	}

	@Test(timeout = 60000)
	public void theBriRoversUartLanConnectorAndBriCardEditTheirCards() throws Exception
	{
		open(cardsFile("bri.config", "lraserver/factory_def.config", ""), "graph");
		editLanAndSave("Edit", "bri.config", "255.255.255.0");
		OCHDialog d = cardDialog("cpu", "Edit");
		assertEquals("Shiva 860 CPU", d.getTitle());
		ok(d);
		assertTrue(item("View", "Front").execute());
		d = cardDialog("card3led", "Edit");
		assertEquals("Shiva Six Port BRI", d.getTitle());
		ok(d);
		assertTrue(dm.getDeviceView().save());
		assertTrue(dm.shutdownSelected(false));
	}

	@Test(timeout = 30000)
	public void theXP16sLanConnectorEditsItsEthernetAndItsOKIsStored() throws Exception
	{
		open(addFile(configFile("xp16.config", "xp16/factory_def.config")), "graph");
		editLanAndSave("Edit", "xp16.config", "255.255.0.0");
		// and again: the slot edited is the one the device holds now
		editLanAndSave("Edit", "xp16.config", "255.0.0.0");
		assertTrue(dm.shutdownSelected(false));
	}

	@Test(timeout = 30000)
	public void theGraphicsLanConnectorAndCardsOpenTheirMonitors() throws Exception
	{
		open(d56("cards.config"), "graph");
		assertTrue(findItem(hotspotMenu("ether"), "Ethernet").isEnabled());
		assertTrue(item("View", "Front").execute());
		// each card monitor on its own card: T1 in slot 3, digital modems in slot 4
		PopupMenu card = hotspotMenu("card3led");
		assertTrue(findItem(card, "T1/E1 Card").isEnabled());
		assertFalse(findItem(card, "DMC Card").isEnabled());
		card = hotspotMenu("card4led");
		assertFalse(findItem(card, "T1/E1 Card").isEnabled());
		assertTrue(findItem(card, "DMC Card").isEnabled());
		assertTrue(dm.shutdownSelected(false));
	}
}
