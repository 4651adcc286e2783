package shiva.nm.dialogs.slotman;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

import com.pelberel.nm.core.SortedModemFile;
import com.pelberel.nm.frontend.AppletLauncher;
import com.pelberel.nm.frontend.SNMJ;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.frontend.devicemanager.DeviceTreeView;
import com.pelberel.nm.plugins.PluginManager;
import com.pelberel.nm.util.FileUtil;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.ClassHelpers;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.device.LRAS5p2File;
import shiva.nm.device.LRFile;
import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.cards.ports.IPFilterPanel;
import shiva.nm.dialogs.cards.ports.PortPermissions;
import shiva.nm.dialogs.cards.assistant.WanAssistant;
import shiva.nm.dialogs.cards.assistant.panels.AsRecapPanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.NoTabDialogPanel;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConStringTable;

/**
 * Slot manager on a template device: add a T1 card to slot 3, edit its line in the card's own
 * dialog, OK, and find both in the file reopened.
 */
public class SlotManTest
{
	static File template() throws Exception
	{
		return template("config_templates/accessswitch/factory_def_v6_e.config");
	}

	static File template(String path) throws Exception
	{
		File f = File.createTempFile("slotman", ".config");
		f.deleteOnExit();
		Files.copy(new File(path).toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return f;
	}

	/** The button or box labelled label, or null. */
	static Component findButton(Container c, String label)
	{
		Component[] k = c.getComponents();
		for (int i = 0; i < k.length; i++) {
			if ((k[i] instanceof Button && label.equals(((Button)k[i]).getLabel()))
					|| (k[i] instanceof TSCheckbox && label.equals(((TSCheckbox)k[i]).getLabel())))
				return k[i];
			if (k[i] instanceof Container) {
				Component b = findButton((Container)k[i], label);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** The line's "enabled" box of the card dialog. */
	static TSCheckBoxPanel findCheckBoxPanel(Container c)
	{
		Component[] k = c.getComponents();
		for (int i = 0; i < k.length; i++) {
			if (k[i] instanceof TSCheckBoxPanel)
				return (TSCheckBoxPanel)k[i];
			if (k[i] instanceof Container) {
				TSCheckBoxPanel b = findCheckBoxPanel((Container)k[i]);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	@Test
	public void addCardEditLineAndSave() throws Exception
	{
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");
		File f = template();
		LRAS5p2File dev = new LRAS5p2File(f.getPath());
		SlotMan slotMan = new SlotMan(dev);
		Frame frame = new Frame();
		frame.add(slotMan);
		frame.pack();
		try {
			SlotList sl = (SlotList)dev.get("SlotList");
			// Add: the card chooser of the slot manager, third row selected.
			addCardDialog add = new addCardDialog(dev, sl, new int[] {2}, ((shiva.nm.primitives.ConInt)sl.get("Adjuster")).getValue());
			add.CreateControls();
			add.InitialiseControls();
			int row = -1;
			for (int i = 0; i < add.cardList.countItems(); i++)
				if ("T1/PRI".equals(add.cardList.getItem(i).getCellValue(0)))
					row = i;
			assertTrue(row >= 0);
			add.cardList.select(row);
			assertTrue(add.checkControls());
			assertTrue(add.OKClicked());
			Slot slot = sl.findEntry(3);
			assertEquals("shiva_t1_v1", ((ConStringTable)slot.get("Card")).getKey());

			// Edit: the card's dialog by name, its line enabled.
			String name = new shiva.nm.clientresource.CardsBundle().getDialogClassName("shiva_t1_v1");
			DialogPanel tab = (DialogPanel)ClassHelpers.createFromName(name, dev, slot);
			frame.add(tab);
			assertTrue(tab.CreateControls());
			assertTrue(tab.InitialiseControls());
			TSCheckBoxPanel enabled = findCheckBoxPanel(tab);
			assertNotNull(enabled);
			enabled.setState(true);
			assertTrue(tab.OKClicked());

			// OK in the slot manager, then the device's apply writes the file.
			assertTrue(slotMan.OKClicked());
			((ApplyChanges)dev.get("ApplyChanges")).apply();
		} finally {
			frame.dispose();
		}

		// the slot list's helper for new cards is no setting of the device
		assertFalse(shiva.nm.dialogs.LaunchHarness.read(f).contains("NewCardType"));
		LRAS5p2File again = new LRAS5p2File(f.getPath());
		Slot slot = ((SlotList)again.get("SlotList")).findEntry(3);
		assertNotNull(slot);
		assertEquals("shiva_t1_v1", ((ConStringTable)slot.get("Card")).getKey());
		WANInterface line = (WANInterface)((WANInterfaceList)((Card)slot.get("CardObject")).get("Lines")).elementAt(0);
		assertTrue(((Bool)line.get("Enabled")).getValue() == 1);
	}

	/**
	 * The Quad BRI card's dialog, shown: the switch type picked as the user does (its variants follow,
	 * one item each) and the variant picked are the ones OK stores.
	 */
	@Test(timeout = 20000)
	public void quadBriStoresTheSwitchTypePicked() throws Exception
	{
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");
		LRAS5p2File dev = new LRAS5p2File(template().getPath());
		SlotList sl = (SlotList)dev.get("SlotList");
		addCardDialog add = new addCardDialog(dev, sl, new int[] {2}, 0);
		add.CreateControls();
		add.InitialiseControls();
		for (int i = 0; i < add.cardList.countItems(); i++)
			if ("Quad BRI".equals(add.cardList.getItem(i).getCellValue(0)))
				add.cardList.select(i);
		assertTrue(add.checkControls() && add.OKClicked());
		Slot slot = sl.findEntry(3);
		final DialogPanel tab = (DialogPanel)ClassHelpers.createFromName(new shiva.nm.clientresource.CardsBundle().getDialogClassName("shiva_quadbri"), dev, slot);
		final Frame frame = new Frame();
		frame.add(tab);
		try {
			assertTrue(tab.CreateControls() && tab.InitialiseControls());
			frame.pack();
			frame.setVisible(true);
			final boolean[] ok = new boolean[1];
			EventQueue.invokeAndWait(new Runnable() { public void run() {
				findCheckBoxPanel(tab).setState(true);
				TSComboBox type = (TSComboBox)LaunchHarness.find(tab, TSComboBox.class);
				int i = type.indexOf("DMS100");
				type.select(i);
				type.dispatchEvent(new ItemEvent(type, ItemEvent.ITEM_STATE_CHANGED, type.getItem(i), ItemEvent.SELECTED));
				TSComboBox variant = (TSComboBox)LaunchHarness.find(tab, shiva.nm.dialogs.controls.LinkedTSComboBox.class);
				variant.select("NTICustom");
				// laid out again as wide as its new items
				assertTrue(variant.getSize().width > variant.getFontMetrics(variant.getFont()).stringWidth("NTICustom"));
				ok[0] = tab.OKClicked();
			} });
			assertTrue(ok[0]);
		} finally {
			frame.dispose();
		}
		WANInterface line = (WANInterface)((WANInterfaceList)((Card)slot.get("CardObject")).get("Lines")).elementAt(0);
		assertEquals("DMS100", ((ConStringTable)line.get("SwitchType")).getKey());
		assertEquals("NTICustom", ((ConStringTable)line.get("SwitchVariant")).getKey());
	}

	/** The Quad BRI card's dialog, shown: its line list is as wide as a line's name and icon. */
	@Test(timeout = 20000)
	public void quadBriLineListShowsTheLineNames() throws Exception
	{
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");
		NoTabDialogPanel tab = cardDialog(new LRAS5p2File(template().getPath()), 2, "Quad BRI");
		Frame frame = new Frame();
		frame.add(tab);
		try {
			frame.pack();
			frame.setVisible(true);
			shiva.nm.dialogs.controls.table.Table list = (shiva.nm.dialogs.controls.table.Table)LaunchHarness.find(tab,
				shiva.nm.dialogs.controls.table.Table.class);
			String name = list.getCellValue(3, 0);
			assertEquals("Line 4", name);
			assertTrue(list.getSize().width > list.getFontMetrics(list.getFont()).stringWidth(name) + 16);
		} finally {
			frame.dispose();
		}
	}

	/** The dialog of the card added with the slot manager's chooser to slot index at, built as the slot manager builds it. */
	static NoTabDialogPanel cardDialog(shiva.nm.device.Device dev, int at, String card) throws Exception
	{
		SlotList sl = (SlotList)dev.get("SlotList");
		addCardDialog add = new addCardDialog(dev, sl, new int[] {at}, ((shiva.nm.primitives.ConInt)sl.get("Adjuster")).getValue());
		add.CreateControls();
		add.InitialiseControls();
		for (int i = 0; i < add.cardList.countItems(); i++)
			if (card.equals(add.cardList.getItem(i).getCellValue(0)))
				add.cardList.select(i);
		assertTrue(add.checkControls());
		assertTrue(add.OKClicked());
		return cardDialog(dev, sl.findEntry(at + 1));
	}

	/** The dialog of the card of slot, built as the slot manager builds it. */
	static NoTabDialogPanel cardDialog(shiva.nm.device.Device dev, Slot slot) throws Exception
	{
		String name = new shiva.nm.clientresource.CardsBundle().getDialogClassName(((ConStringTable)slot.get("Card")).getKey());
		NoTabDialogPanel tab = new NoTabDialogPanel();
		tab.addPanel("", (DialogPanel)ClassHelpers.createFromName(name, dev, slot));
		assertTrue(tab.create());
		return tab;
	}

	/** The slot list of the device written to its file as the slot manager's OK does; the file's text. */
	static String save(shiva.nm.device.Device dev, File f) throws Exception
	{
		((SlotList)dev.get("SlotList")).writeDevice();
		((ApplyChanges)dev.get("ApplyChanges")).apply();
		return LaunchHarness.read(f);
	}

	/**
	 * The 8-port async and modem cards' dialogs: the line enabled, a permission and an IP filter
	 * added on their tabs reach the file.
	 */
	@Test(timeout = 30000)
	public void eightPortCardTabsStoreTheirInput() throws Exception
	{
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");
		String[] cards = { "8-port async card", "8-port modem card" };
		for (int c = 0; c < cards.length; c++) {
			File f = template();
			LRAS5p2File dev = new LRAS5p2File(f.getPath());
			final NoTabDialogPanel tab = cardDialog(dev, 2, cards[c]);
			final IPFilterPanel filters = (IPFilterPanel)LaunchHarness.find(tab, IPFilterPanel.class);
			final boolean[] ok = new boolean[1];
			EventQueue.invokeAndWait(new Runnable() { public void run() {
				findCheckBoxPanel(tab).setState(true);
				// the permissions' first box: IP dial-out
				((TSCheckbox)LaunchHarness.find((Container)LaunchHarness.find(tab, PortPermissions.class), TSCheckbox.class)).setState(true);
				((java.awt.TextField)LaunchHarness.find(filters, java.awt.TextField.class)).setText("f1");
				filters.actionPerformed(new ActionEvent(findButton(filters, "Add"), ActionEvent.ACTION_PERFORMED, "Add"));
				ok[0] = tab.OKClicked();
			} });
			assertTrue(ok[0]);
			String text = save(dev, f);
			assertTrue(text, text.contains("1.CardObject.SerialLines.1.Enabled=1"));
			assertTrue(text.contains("1.CardObject.SerialLines.1.IP.DialOut=1"));
			assertTrue(text.contains("1.CardObject.SerialLines.1.IP.IPFilter.1.Filter=f1"));
		}
	}

	/** The 8-port async card's IP filter tab: a filter added again (Ignore) and then removed is gone from the file. */
	@Test(timeout = 30000)
	public void reAddedFilterRemovedIsGoneFromTheFile() throws Exception
	{
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");
		File f = template();
		LRAS5p2File dev = new LRAS5p2File(f.getPath());
		final NoTabDialogPanel tab = cardDialog(dev, 2, "8-port async card");
		final IPFilterPanel filters = (IPFilterPanel)LaunchHarness.find(tab, IPFilterPanel.class);
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		boxes.answer = shiva.nm.dialogs.utils.ModalBox.YES;
		final boolean[] ok = new boolean[1];
		try {
			EventQueue.invokeAndWait(new Runnable() { public void run() {
				for (int i = 0; i < 2; i++) {
					((java.awt.TextField)LaunchHarness.find(filters, java.awt.TextField.class)).setText("f1");
					filters.actionPerformed(new ActionEvent(findButton(filters, "Add"), ActionEvent.ACTION_PERFORMED, "Add"));
				}
				joltz.MultiColumnList list = (joltz.MultiColumnList)LaunchHarness.find(filters, joltz.MultiColumnList.class);
				list.select(0);
				filters.itemStateChanged(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(0), ItemEvent.SELECTED));
				filters.actionPerformed(new ActionEvent(findButton(filters, ResUtil.get("IDS_Remove")), ActionEvent.ACTION_PERFORMED, "Remove"));
				ok[0] = tab.OKClicked();
			} });
		} finally {
			boxes.finish();
		}
		assertTrue(ok[0]);
		String text = save(dev, f);
		assertFalse(text, text.contains("IPFilter.1.Filter=f1"));
	}

	/** The 8-port ISDN card's dialog: the 64K tick of its first line is stored and reopens as it was left. */
	@Test(timeout = 30000)
	public void isdnCardStoresTheSixtyFourKTick() throws Exception
	{
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");
		File f = template();
		LRAS5p2File dev = new LRAS5p2File(f.getPath());
		NoTabDialogPanel tab = cardDialog(dev, 2, "8-port ISDN card");
		for (int tick = 0; tick < 2; tick++) {
			final TSCheckbox box = (TSCheckbox)findButton(tab, ResUtil.get("IDS_USE_64K_DATA_TRANSFER"));
			final boolean on = tick == 1;
			final NoTabDialogPanel t = tab;
			final boolean[] ok = new boolean[1];
			EventQueue.invokeAndWait(new Runnable() { public void run() {
				box.setState(on);
				ok[0] = t.OKClicked();
			} });
			assertTrue(ok[0]);
			assertTrue(save(dev, f).contains("1.CardObject.SerialLines.1.ISDNTransferCap=" + (on ? "UDI" : "RDI")));
			tab = cardDialog(dev, ((SlotList)dev.get("SlotList")).findEntry(3));
			assertEquals(on, ((TSCheckbox)findButton(tab, ResUtil.get("IDS_USE_64K_DATA_TRANSFER"))).isTrue());
		}
	}

	/** Port cards (LR series async, access switch CPU) added with the slot manager open their dialogs with their tabs. */
	@Test(timeout = 20000)
	public void portCardDialogsShowTheirTabs() throws Exception
	{
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManLRBundle");
		NoTabDialogPanel tab = cardDialog(new LRFile(template("config_templates/lanrover/factory_def_v5_e.config").getPath()), 0, "8-port async card");
		assertNotNull(findButton(tab, ResUtil.get("IDS_PERMISSION_TAB")));
		assertNotNull(findButton(tab, ResUtil.get("IDS_IPFILTER_TAB")));

		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");
		tab = cardDialog(new LRAS5p2File(template().getPath()), 0, "CPU");
		assertNotNull(findButton(tab, ResUtil.get("IDS_SERIAL_TAB")));
		assertNotNull(findButton(tab, ResUtil.get("IDS_PERMISSION_TAB")));
	}

	/** The CPU card's serial tab: Default for a modem name the modem file lacks leaves the strings as they were. */
	@Test(timeout = 20000)
	public void cpuSerialDefaultForAnUnknownModemKeepsTheStrings() throws Exception
	{
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");
		FileUtil.setModemFile("modems.snm", true);
		NoTabDialogPanel tab = cardDialog(new LRAS5p2File(template().getPath()), 0, "CPU");
		final Container serial = (Container)LaunchHarness.find(tab, shiva.nm.dialogs.cards.ports.LRASSerialTab.class);
		final Button dflt = (Button)findButton(serial, ResUtil.get("IDS_DEFAULT_BUTTON"));
		final shiva.nm.dialogs.controls.TSTextField answer = (shiva.nm.dialogs.controls.TSTextField)LaunchHarness.find(
			dflt.getParent(), shiva.nm.dialogs.controls.TSTextField.class);
		final String[] was = new String[1];
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			((java.awt.TextField)LaunchHarness.find(serial, shiva.nm.dialogs.controls.TSLtdTextField.class)).setText("No such modem");
			was[0] = answer.getText();
			((java.awt.event.ActionListener)serial).actionPerformed(new ActionEvent(dflt, ActionEvent.ACTION_PERFORMED, dflt.getLabel()));
		} });
		assertEquals(was[0], answer.getText());
	}

	/** Modems are filed under the vendor their name starts with; the rest under the unknown vendor. */
	@Test
	public void modemDatabaseByVendor() throws Exception
	{
		SortedModemFile mf = new SortedModemFile("vendors.ini");
		mf.readFile("modems.snm");
		java.util.Vector hayes = new java.util.Vector();
		for (java.util.Enumeration e = mf.modems("Hayes"); e.hasMoreElements(); )
			hayes.addElement(e.nextElement());
		assertEquals(2, hayes.size());
		assertTrue(hayes.contains("Optima 28800"));
		assertTrue(mf.modems(ResUtil.get("IDS_UNKNOWN_MODEMVENDOR")).hasMoreElements());

		FileUtil.setModemFile("modems.snm", true);
		assertEquals("57600", ((ConStringTable)FileUtil.getDefaultModem("Hayes Optima 28800").get("BPSRate")).getKey());
		assertNull(FileUtil.getDefaultModem("No such modem"));
	}

	/** A modem goes under the longest vendor its name starts with; reading another file shows its values. */
	@Test
	public void modemDatabaseTakesTheLongestVendorAndTheFileReadLast() throws Exception
	{
		File dir = Files.createTempDirectory("modems").toFile();
		File vendors = new File(dir, "vendors.ini"), first = new File(dir, "first.snm"), second = new File(dir, "second.snm");
		Files.write(vendors.toPath(), "[Vendors]\nZoom=\nZoom Telephonics=\n".getBytes());
		Files.write(first.toPath(), "[Zoom Telephonics 2949]\nBPSRate=38400\n".getBytes());
		Files.write(second.toPath(), "[Zoom Telephonics 2949]\nBPSRate=57600\n".getBytes());
		SortedModemFile mf = new SortedModemFile(vendors.getPath());
		mf.readFile(first.getPath());
		assertEquals("2949", mf.modems("Zoom Telephonics").nextElement());
		assertFalse(mf.modems("Zoom").hasMoreElements());

		assertEquals("38400", ((ConStringTable)mf.getModemByName("Zoom Telephonics 2949").get("BPSRate")).getKey());
		mf.readFile(second.getPath());
		assertEquals("57600", ((ConStringTable)mf.getModemByName("Zoom Telephonics 2949").get("BPSRate")).getKey());
	}

	static boolean recapShown(AssistantDialog d)
	{
		Component recap = LaunchHarness.find(d, AsRecapPanel.class);
		return recap != null && recap.isShowing();
	}

	/** A copy of the access switch template with a digital modem card in slot 3 and a T1 card in slot 4, added by the slot manager's chooser. */
	static File withCards() throws Exception
	{
		return withCards(new String[] { "Digital modem card (12 x 56K)", "T1/PRI" }, 2);
	}

	/** A copy of the access switch template with the cards added by the slot manager's chooser from slot index first on. */
	static File withCards(String[] cards, int first) throws Exception
	{
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");
		File f = template();
		LRAS5p2File dev = new LRAS5p2File(f.getPath());
		SlotList sl = (SlotList)dev.get("SlotList");
		for (int c = 0; c < cards.length; c++) {
			addCardDialog add = new addCardDialog(dev, sl, new int[] {first + c}, 0);
			add.CreateControls();
			add.InitialiseControls();
			for (int i = 0; i < add.cardList.countItems(); i++)
				if (cards[c].equals(add.cardList.getItem(i).getCellValue(0)))
					add.cardList.select(i);
			assertTrue(add.checkControls() && add.OKClicked());
		}
		((WANInterfaceList)dev.get("WANInterfaceList")).writeDevice();
		sl.writeDevice();
		((ApplyChanges)dev.get("ApplyChanges")).apply();
		return f;
	}

	static void idle() throws Exception
	{
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
	}

	/** The dialog with this title once its modal loop runs. */
	static Dialog dialog(String title) throws Exception
	{
		for (int i = 0; i < 100; i++) {
			Window[] w = Window.getWindows();
			for (int k = 0; k < w.length; k++)
				if (w[k] instanceof Dialog && title.equals(((Dialog)w[k]).getTitle()) && LaunchHarness.Boxes.settled(w[k]))
					return (Dialog)w[k];
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	/**
	 * Makes the row the only one selected, as a click does (on the event thread): the list's first
	 * paint may have selected row 0 already.
	 */
	static void selectRow(SlotListPanel p, int row)
	{
		int[] was = p.slotList.getSelectedIndexes();
		for (int i = 0; i < was.length; i++)
			p.slotList.deselect(was[i]);
		p.slotList.select(row);
	}

	/** Selects the row of the slot and presses Edit, as the user does; the card dialog it opens. */
	static Dialog editRow(final SlotListPanel p, final int row, String title) throws Exception
	{
		EventQueue.invokeLater(new Runnable() { public void run() {
			selectRow(p, row);
			p.globSlot = null;
			p.actionPerformed(new ActionEvent(p.buttonEdit, ActionEvent.ACTION_PERFORMED, "Edit"));
		} });
		return dialog(title);
	}

	/** OK or Cancel on a card dialog (an OCHDialog) or on the dialog of a plug-in (its OCHPanel). */
	static void press(final Dialog d, final boolean ok) throws Exception
	{
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			if (d instanceof OCHDialog) {
				if (ok)
					((OCHDialog)d).OKClicked();
				else
					((OCHDialog)d).CancelClicked();
			}
			else if (ok)
				((OCHPanel)LaunchHarness.find(d, OCHPanel.class)).OKClicked();
			else
				((OCHPanel)LaunchHarness.find(d, OCHPanel.class)).CancelClicked();
		} });
	}

	/** The button labelled label of the modal dialog d pressed, as the user does. */
	static void pick(final Dialog d, String label) throws Exception
	{
		final Button b = (Button)findButton(d, label);
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			((java.awt.event.ActionListener)d).actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
		} });
	}

	/**
	 * The CPU-and-Ethernet card, Edit in the slot manager on a file, twice: its Ethernet half
	 * opens each time and the address given last reaches the file on OK.
	 */
	@Test(timeout = 60000)
	public void cpuAndEthernetCardEditsItsEthernetHalf() throws Exception
	{
		File f = withCards(new String[] { "CPU and Ethernet" }, 0);
		AppletLauncher launcher = LaunchHarness.launch("shiva.nm.dialogs.slotman.SlotManApplet", new String[] { "files=" + f,
			"modems=modems.snm", "resource=shiva.nm.dialogs.slotman.SlotManBundle" });
		try {
			SlotListPanel list = ((SlotMan)LaunchHarness.find(launcher, SlotMan.class)).slotListPanel;
			for (int i = 0; i < 2; i++) {
				pick(editRow(list, 0, ResUtil.get("IDS_DualCardTitle")), ResUtil.get("IDS_DualEth"));
				Dialog card = dialog("CPU and Ethernet");
				final java.awt.TextField address = (java.awt.TextField)LaunchHarness.find(card, java.awt.TextField.class);
				final String a = "192.168.9." + (9 + i);
				EventQueue.invokeAndWait(new Runnable() { public void run() { address.setText(a); } });
				press(card, true);
				assertFalse(card.isShowing());
			}
			assertEquals(0, LaunchHarness.ok(LaunchHarness.panel(launcher)));
		} finally {
			LaunchHarness.close(launcher);
		}
		assertTrue(LaunchHarness.read(f).contains("Address=192.168.9.10"));
	}

	/**
	 * The slot manager on a file with an Ethernet card in slot 1 and an 8-port async card in slot 2:
	 * the Ethernet address edited and the async card's line enabled, OK: the file holds both. An
	 * Ethernet card added then to slot 3, its dialog cancelled: the address stays.
	 */
	@Test(timeout = 60000)
	public void ethernetEditIsKeptBesideAsyncCardAndANewEthernetCard() throws Exception
	{
		File f = withCards(new String[] { "Ethernet", "8-port async card" }, 0);
		AppletLauncher launcher = LaunchHarness.launch("shiva.nm.dialogs.slotman.SlotManApplet", new String[] { "files=" + f,
			"modems=modems.snm", "resource=shiva.nm.dialogs.slotman.SlotManBundle" });
		try {
			SlotListPanel list = ((SlotMan)LaunchHarness.find(launcher, SlotMan.class)).slotListPanel;
			Dialog card = editRow(list, 0, "Ethernet");
			final java.awt.TextField address = (java.awt.TextField)LaunchHarness.find(card, java.awt.TextField.class);
			EventQueue.invokeAndWait(new Runnable() { public void run() { address.setText("10.47.0.9"); } });
			press(card, true);
			card = editRow(list, 1, "8-port async card");
			findCheckBoxPanel(card).setState(true);
			press(card, true);
			assertEquals(0, LaunchHarness.ok(LaunchHarness.panel(launcher)));
		} finally {
			LaunchHarness.close(launcher);
		}
		String text = LaunchHarness.read(f);
		assertTrue(text, text.contains("Address=10.47.0.9"));
		assertTrue(text.contains("2.CardObject.SerialLines.1.Enabled=1"));
		LRAS5p2File dev = new LRAS5p2File(f.getPath());
		cardDialog(dev, 2, "Ethernet").CancelClicked();
		assertTrue(save(dev, f).contains("Address=10.47.0.9"));
	}

	/** The Ethernet card's AppleTalk tab: a zone added again meets the zone list's clash box in words. */
	@Test(timeout = 60000)
	public void reAddedZoneIsReportedInWords() throws Exception
	{
		File f = withCards(new String[] { "Ethernet" }, 0);
		AppletLauncher launcher = LaunchHarness.launch("shiva.nm.dialogs.slotman.SlotManApplet", new String[] { "files=" + f,
			"modems=modems.snm", "resource=shiva.nm.dialogs.slotman.SlotManBundle" });
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		try {
			Dialog card = editRow(((SlotMan)LaunchHarness.find(launcher, SlotMan.class)).slotListPanel, 0, "Ethernet");
			Button add = (Button)findButton((Container)LaunchHarness.find(card, shiva.nm.dialogs.cards.lan.AppleTalk.class), "Add");
			// the zone's field, in the group beside its Add button
			java.awt.TextField zone = (java.awt.TextField)LaunchHarness.find((Container)add.getParent().getComponent(1), java.awt.TextField.class);
			for (int i = 0; i < 2; i++) {
				zone.setText("ZoneA");
				add.dispatchEvent(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, "Add"));
			}
			assertTrue(boxes.all(), boxes.all().startsWith("Zone ZoneA is already in this zone list."));
			press(card, false);
		} finally {
			boxes.finish();
			LaunchHarness.close(launcher);
		}
	}

	/**
	 * The slot manager from the Configure menu of a file device opened in the main window (its
	 * icon view shows every configure icon): the
	 * modem card's dialog has nothing to configure, the T1 card's line is enabled; OK, the
	 * file saved and reopened holds the change. The runtime files snmj.ini and snm.dev are kept
	 * aside meanwhile (run from a copy of the root).
	 */
	@Test(timeout = 60000)
	public void slotManagerFromTheMainWindowEditsALine() throws Exception
	{
		File saved = LaunchHarness.keepRuntimeAside("[Settings]\r\nGettingStarted=false\r\nTipOfTheDay=false\r\n");
		final SNMJ snmj = new SNMJ();
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		try {
			File f = withCards();
			DeviceManager dm = snmj.getNetManager().getDeviceManager();
			DeviceTreeView tree = dm.getDeviceTreeView();
			tree.getCanvas().selectNode(tree.getFilesTreeNode());
			assertTrue(tree.addDevice(new IPFileDevice(f.getPath()), false));
			tree.getCanvas().selectNode(tree.getFilesTreeNode().findNode(f.getName().replaceAll("\\.config$", "")));
			idle();
			assertTrue(dm.openAsIcon());
			for (int i = 0; i < 100 && !(dm.canOpen() && LaunchHarness.find(dm.getDeviceView(), com.pelberel.nm.deviceviews.iconview.IconPanel.class) != null); i++) {
				Thread.sleep(50);
				idle();
			}
			// every configure icon lies within its row of the icon view
			Container icons = (Container)LaunchHarness.find((Container)LaunchHarness.find(dm.getDeviceView(), com.pelberel.nm.deviceviews.iconview.IconPanel.class), com.pelberel.nm.frontend.panes.device.EmptyView.BackgroundPanel.class);
			assertTrue(icons.getComponentCount() > 10);
			for (int i = 0; i < icons.getComponentCount(); i++) {
				java.awt.Rectangle r = icons.getComponent(i).getBounds();
				assertTrue(r.toString(), r.x + r.width <= icons.getWidth() && r.y + r.height <= icons.getHeight());
			}
			final PluginManager pm = dm.getPluginManager();
			final PopupMenu configure = new PopupMenu();
			EventQueue.invokeAndWait(new Runnable() { public void run() { pm.populateMenu(configure, PluginManager.strConfigure); } });
			MenuItem slots = null;
			for (int i = 0; i < configure.getItemCount(); i++)
				if ("Slots".equals(configure.getItem(i).getLabel()))
					slots = configure.getItem(i);
			final MenuItem item = slots;
			EventQueue.invokeLater(new Runnable() { public void run() {
				item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
			} });
			Dialog manager = dialog("Slots");
			SlotListPanel list = ((SlotMan)LaunchHarness.find(manager, SlotMan.class)).slotListPanel;

			Dialog modem = editRow(list, 2, "Digital modem card (12 x 56K)");
			assertNotNull(LaunchHarness.find(modem, EmptyCardDialog.class));
			press(modem, false);

			Dialog card = editRow(list, 3, "T1/PRI");
			findCheckBoxPanel(card).setState(true);
			press(card, true);
			assertFalse(card.isShowing());
			press(manager, true);
			assertFalse(manager.isShowing());
			assertFalse(pm.pluginsActive());
			assertEquals("", boxes.all());
			assertTrue(dm.getDeviceView().canSave());
			assertTrue(dm.getDeviceView().save());

			Slot slot = ((SlotList)new LRAS5p2File(f.getPath()).get("SlotList")).findEntry(4);
			WANInterface line = (WANInterface)((WANInterfaceList)((Card)slot.get("CardObject")).get("Lines")).elementAt(0);
			assertEquals(1, ((Bool)line.get("Enabled")).getValue());
		} finally {
			boxes.finish();
			EventQueue.invokeAndWait(new Runnable() { public void run() { snmj.dispose(); } });
			LaunchHarness.restoreRuntime(saved);
		}
	}

	/**
	 * The slot manager launcher on a live device (the stand-in, free ports) shows the device's
	 * cards; OK leaves them on the device.
	 */
	@Test(timeout = 60000)
	public void launcherOnADeviceShowsAndKeepsItsCards() throws Exception
	{
		standin.device.StandinDevice device = shiva.nm.clientstats.LiveStatsTest.start("secret");
		shiva.nm.device.LRAS5p2Device live = new shiva.nm.device.LRAS5p2Device("127.0.0.1");
		assertTrue(live.putConfig(Files.readAllBytes(withCards().toPath()), false));
		AppletLauncher launcher = LaunchHarness.launch("shiva.nm.dialogs.slotman.SlotManAppletRD", new String[] { "devices=127.0.0.1",
			"versions=5p2", "devtypes=LRAS", "passwords=secret", "modems=modems.snm", "resource=shiva.nm.dialogs.slotman.SlotManBundle" });
		try {
			SlotMan slotMan = (SlotMan)LaunchHarness.find(launcher, SlotMan.class);
			assertEquals("T1/PRI", slotMan.slotListPanel.slotList.getItem(3).getCellValue(1));
			assertEquals(0, LaunchHarness.ok(LaunchHarness.panel(launcher)));
			assertTrue(live.fetchConfig());
			assertEquals("shiva_t1_v1", ((ConStringTable)((SlotList)live.get("SlotList")).findEntry(4).get("Card")).getKey());
		} finally {
			LaunchHarness.close(launcher);
			device.stop();
		}
	}

	/**
	 * The slot manager launcher on two stand-ins with different cards: a slot whose cards differ,
	 * or that only one holds, shows "?" and has no Edit or Add; a card added to a slot free on both and a card removed from a
	 * slot of both reach both, and each device keeps its own other cards.
	 */
	@Test(timeout = 90000)
	public void launcherOnTwoDevicesKeepsEachDevicesCards() throws Exception
	{
		standin.device.StandinDevice one = shiva.nm.clientstats.LiveStatsTest.start("alpha");
		standin.device.StandinDevice two = LaunchHarness.secondStandin(new int[] { Integer.getInteger("shiva.nm.snmp.port"),
			Integer.getInteger("shiva.nm.acl.port"), Integer.getInteger("shiva.nm.sftp.port"), Integer.getInteger("shiva.nm.telnet.port") }, "bravo");
		try {
		shiva.nm.device.LRAS5p2Device a = new shiva.nm.device.LRAS5p2Device("127.0.0.1"), b = new shiva.nm.device.LRAS5p2Device("127.0.0.2");
		assertTrue(a.putConfig(Files.readAllBytes(new File("samples/wan_assistant_t1.config").toPath()), false));
		assertTrue(b.putConfig(("[SlotList]\r\n1.Number=1\r\n1.Card=shiva_cpu060_v1\r\n2.Number=2\r\n2.Card=shiva_ethernet_v1\r\n"
			+ "3.Number=3\r\n3.Card=shiva_duale1\r\n4.Number=4\r\n4.Card=shiva_hdmc\r\n5.Number=5\r\n5.Card=shiva_tokenring_v1\r\n").getBytes(), false));
		AppletLauncher launcher = LaunchHarness.launch("shiva.nm.dialogs.slotman.SlotManAppletRD", new String[] { "devices=127.0.0.1,127.0.0.2",
			"versions=5p2,5p2", "devtypes=LRAS,LRAS", "passwords=alpha,bravo", "modems=modems.snm", "resource=shiva.nm.dialogs.slotman.SlotManBundle" });
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		boxes.answer = shiva.nm.dialogs.utils.ModalBox.YES;
		try {
			final SlotListPanel p = ((SlotMan)LaunchHarness.find(launcher, SlotMan.class)).slotListPanel;
			assertEquals("CPU", p.slotList.getItem(0).getCellValue(1));
			assertEquals("?", p.slotList.getItem(3).getCellValue(1));
			assertEquals("?", p.slotList.getItem(4).getCellValue(1));
			for (int r = 4; r >= 3; r--) {
				final int row = r;
				EventQueue.invokeAndWait(new Runnable() { public void run() {
					selectRow(p, row);
					p.itemStateChanged(new ItemEvent(p.slotList, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(row), ItemEvent.SELECTED));
				} });
				assertFalse(row + "", p.buttonEdit.isEnabled() || p.buttonAdd.isEnabled());
			}
			EventQueue.invokeAndWait(new Runnable() { public void run() {
				p.actionPerformed(new ActionEvent(p.buttonRemove, ActionEvent.ACTION_PERFORMED, "Remove"));
			} });
			addCardDialog add = new addCardDialog(p.dev, p.sl, new int[] {5}, 0);
			add.CreateControls();
			add.InitialiseControls();
			for (int i = 0; i < add.cardList.countItems(); i++)
				if ("Dual synchronous serial".equals(add.cardList.getItem(i).getCellValue(0)))
					add.cardList.select(i);
			assertTrue(add.checkControls() && add.OKClicked());
			assertEquals(0, LaunchHarness.ok(LaunchHarness.panel(launcher)));
		} finally {
			boxes.finish();
			LaunchHarness.close(launcher);
		}
		String[][] cards = { { "shiva_cpu060_v1", "shiva_ethernet_v1", "shiva_dmc12_56k", null, null, "shiva_dualserial" },
			{ "shiva_cpu060_v1", "shiva_ethernet_v1", "shiva_duale1", null, "shiva_tokenring_v1", "shiva_dualserial" } };
		shiva.nm.device.LRAS5p2Device[] devs = { a, b };
		for (int d = 0; d < 2; d++) {
			assertTrue(devs[d].fetchConfig());
			SlotList sl = (SlotList)devs[d].get("SlotList");
			for (int n = 1; n <= 6; n++)
				assertEquals(d + ":" + n, cards[d][n - 1], sl.findEntry(n) == null ? null : ((ConStringTable)sl.findEntry(n).get("Card")).getKey());
		}
		} finally {
			one.stop();
			two.stop();
		}
	}

	/** The slot manager launchers on a file that cannot be opened end at start. */
	@Test(timeout = 60000)
	public void launchersOnAMissingFileEnd() throws Exception
	{
		String missing = "files=" + new File("no-such.config").getAbsolutePath();
		String[][] starts = {
			{ "shiva.nm.dialogs.slotman.SlotManApplet", missing, "modems=modems.snm", "resource=shiva.nm.dialogs.slotman.SlotManBundle" },
			{ "shiva.nm.dialogs.slotman.SlotManAppletRD", missing, "versions=5p2", "devtypes=LRAS", "modems=modems.snm", "resource=shiva.nm.dialogs.slotman.SlotManBundle" },
			{ "shiva.nm.dialogs.slotman.SlotManLR", missing, "modems=modems.snm", "resource=shiva.nm.dialogs.slotman.SlotManLRBundle" } };
		for (int i = 0; i < starts.length; i++) {
			String[] params = new String[starts[i].length - 1];
			System.arraycopy(starts[i], 1, params, 0, params.length);
			assertEquals(starts[i][0], 0, LaunchHarness.exitStatus(starts[i][0], params));
		}
	}

	/**
	 * The slot manager launchers as their command lines start them show the file's slots and end
	 * on OK; the WAN assistant launcher runs from its first page to the recap and ends on Done.
	 */
	@Test(timeout = 60000)
	public void launchersShowTheSlotsAndRunTheAssistant() throws Exception
	{
		String cards = withCards().getPath();
		String[][] starts = {
			{ "shiva.nm.dialogs.slotman.SlotManApplet", "files=" + cards, "modems=modems.snm", "resource=shiva.nm.dialogs.slotman.SlotManBundle" },
			{ "shiva.nm.dialogs.slotman.SlotManAppletRD", "files=" + cards, "versions=5p2", "devtypes=LRAS", "modems=modems.snm", "resource=shiva.nm.dialogs.slotman.SlotManBundle" },
			{ "shiva.nm.dialogs.slotman.SlotManLR", "files=" + template("config_templates/lanrover/factory_def_v5_e.config"), "modems=modems.snm", "resource=shiva.nm.dialogs.slotman.SlotManLRBundle" } };
		for (int i = 0; i < starts.length; i++) {
			String[] params = new String[starts[i].length - 1];
			System.arraycopy(starts[i], 1, params, 0, params.length);
			AppletLauncher launcher = LaunchHarness.launch(starts[i][0], params);
			try {
				SlotMan slotMan = (SlotMan)LaunchHarness.find(launcher, SlotMan.class);
				assertNotNull(starts[i][0], slotMan);
				assertTrue(starts[i][0], slotMan.slotListPanel.slotList.countItems() > 0);
				if (i < 2)
					assertEquals("T1/PRI", slotMan.slotListPanel.slotList.getItem(3).getCellValue(1));
				assertEquals(starts[i][0], 0, LaunchHarness.ok(LaunchHarness.panel(launcher)));
			} finally {
				LaunchHarness.close(launcher);
			}
		}

		final File sample = new File("samples/wan_assistant_t1.config");
		final Object[] end = new Object[1];
		Thread run = new Thread() { public void run() {
			try {
				LaunchHarness.launch("shiva.nm.dialogs.cards.assistant.WanAssistantApplet", new String[] { "files=" + sample });
			} catch (LaunchHarness.Exit e) {
				end[0] = Integer.valueOf(e.status);
			}
		} };
		run.start();
		try {
			final AssistantDialog assistant = (AssistantDialog)LaunchHarness.find(dialog("WAN Assistant"), AssistantDialog.class);
			for (int i = 0; i < 20 && !recapShown(assistant); i++)
				EventQueue.invokeAndWait(new Runnable() { public void run() { assistant.nextClicked(); } });
			assertTrue(recapShown(assistant));
			EventQueue.invokeAndWait(new Runnable() { public void run() { assistant.DoneClicked(); } });
			run.join(10000);
		} finally {
			LaunchHarness.close(null);
			Frame[] frames = Frame.getFrames();
			for (int i = 0; i < frames.length; i++)
				if (frames[i] instanceof AppletLauncher)
					frames[i].dispose();
		}
		assertEquals(Integer.valueOf(0), end[0]);
	}
}
