package shiva.nm.dialogs.slotman;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

import com.pelberel.nm.core.SortedModemFile;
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
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.NoTabDialogPanel;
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

	/** The button labelled label, or null. */
	static Button findButton(Container c, String label)
	{
		Component[] k = c.getComponents();
		for (int i = 0; i < k.length; i++) {
			if (k[i] instanceof Button && label.equals(((Button)k[i]).getLabel()))
				return (Button)k[i];
			if (k[i] instanceof Container) {
				Button b = findButton((Container)k[i], label);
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

		LRAS5p2File again = new LRAS5p2File(f.getPath());
		Slot slot = ((SlotList)again.get("SlotList")).findEntry(3);
		assertNotNull(slot);
		assertEquals("shiva_t1_v1", ((ConStringTable)slot.get("Card")).getKey());
		WANInterface line = (WANInterface)((WANInterfaceList)((Card)slot.get("CardObject")).get("Lines")).elementAt(0);
		assertTrue(((Bool)line.get("Enabled")).getValue() == 1);
	}

	/** A port card of the LR series, added with the slot manager, opens its dialog with its tabs. */
	@Test(timeout = 20000)
	public void lrPortCardDialogShowsItsTabs() throws Exception
	{
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManLRBundle");
		LRFile dev = new LRFile(template("config_templates/lanrover/factory_def_v5_e.config").getPath());
		SlotList sl = (SlotList)dev.get("SlotList");
		addCardDialog add = new addCardDialog(dev, sl, new int[] {0}, ((shiva.nm.primitives.ConInt)sl.get("Adjuster")).getValue());
		add.CreateControls();
		add.InitialiseControls();
		for (int i = 0; i < add.cardList.countItems(); i++)
			if ("8-port async card".equals(add.cardList.getItem(i).getCellValue(0)))
				add.cardList.select(i);
		assertTrue(add.checkControls());
		assertTrue(add.OKClicked());
		Slot slot = sl.findEntry(1);
		assertEquals("lr_async8", ((ConStringTable)slot.get("Card")).getKey());

		String name = new shiva.nm.clientresource.CardsBundle().getDialogClassName("lr_async8");
		NoTabDialogPanel tab = new NoTabDialogPanel();
		tab.addPanel("", (DialogPanel)ClassHelpers.createFromName(name, dev, slot));
		assertTrue(tab.create());
		assertNotNull(findButton(tab, ResUtil.get("IDS_PERMISSION_TAB")));
		assertNotNull(findButton(tab, ResUtil.get("IDS_IPFILTER_TAB")));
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
}
