/*
 * Drives the WAN assistant through its manager without showing it on screen. setUp registers the
 * assistant's bundle and makes a Frame, and start then builds an AssistantDialog with this test as
 * its PanelClient, puts it in the frame and starts a WanAssistantManager on the given
 * WANInterface. Each test sets choices on the current page, presses Next with nextClicked, reaches
 * the recap, presses OK and reads the results back from the same WANInterface. The manager field
 * is shared by start, toRecap and tearDown, so start has to run before toRecap.
 */
package shiva.nm.dialogs.cards.assistant;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Panel;

import joltz.MultiColumnList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.assistant.AssistantUtil;
import shiva.nm.dialogs.cards.assistant.panels.AsRecapPanel;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

/**
 * The WAN assistant from its first page to the recap, then Done: the choices reach the line.
 */
public class WanAssistantTest implements PanelClient
{
	/**
	 * Holds the assistant dialog added in start; disposed after every test.
	 */
	Frame frame;
	/**
	 * Set only by start, so it stays null in a test that never calls start.
	 */
	WanAssistantManager manager;

	/**
	 * The PanelClient callback; these tests have nothing to do when a panel is dismissed.
	 */
	public void panelDismissed(Panel p)
	{
	}

	@Before
	public void setUp()
	{
		// Registered in setUp so it is in place before start builds any page.
		AssistantUtil.registerBundle("shiva.nm.dialogs.cards.assistant.WanAssistantBundle");
		frame = new Frame();
	}

	@After
	public void tearDown()
	{
		// Cleans up the manager before the frame holding its dialog is disposed.
		if (manager != null)
			manager.cleanup();
		frame.dispose();
	}

	void start(WANInterface wi)
	{
		AssistantDialog dialog = new AssistantDialog(this, false);
		frame.add(dialog);
		manager = new WanAssistantManager(dialog, wi);
		// From here on, getCurrentPage is the assistant's first page.
		manager.start();
	}

	/** Selects the row of a list page whose value is key. */
	static void choose(WanAssistantPanel page, String key)
	{
		MultiColumnList list = page.getList();
		// Compares each row's tagalong value with key, selects the first match and returns at
		// once; if no row matches, the test fails and the message names the page.
		for (int i = 0; i < list.countItems(); i++)
			if (key.equals(list.getItem(i).getTagalong())) {
				list.select(i);
				return;
			}
		fail(key + " not offered on " + page.getName());
	}

	/** Goes on with the defaults of every page until the recap. */
	AsRecapPanel toRecap()
	{
		// Presses Next at most 20 times and requires each press to succeed; if the recap is still
		// not reached after 20 presses, the assertion below fails.
		for (int i = 0; i < 20 && !(manager.getCurrentPage() instanceof AsRecapPanel); i++)
			assertTrue("Next on " + manager.getCurrentPage().getName(), manager.nextClicked());
		assertTrue(manager.getCurrentPage() instanceof AsRecapPanel);
		return (AsRecapPanel)manager.getCurrentPage();
	}

	@Test
	public void robbedBitLineFromSignalingToRecap()
	{
		WANInterface wi = new WANInterface();
		start(wi);
		AssistantPanel page = manager.getCurrentPage();
		assertEquals("AsSignalingPanel", page.getName());
		WanAssistantPanel signaling = (WanAssistantPanel)page;
		// Looks up the position of "RobbedBit" among the signaling primitive's values and selects
		// that radio button.
		signaling.getGroup().setIndex(WanHelp.getValues(signaling.getInfo().primitive()).indexOf("RobbedBit"), true);
		assertTrue(manager.nextClicked());

		assertEquals("AsRobbedBitPanel", manager.getCurrentPage().getName());
		choose((WanAssistantPanel)manager.getCurrentPage(), "FXSLoopStart");
		assertTrue(manager.nextClicked());
		assertEquals("AsDialTypePanel", manager.getCurrentPage().getName());
		((WanAssistantPanel)manager.getCurrentPage()).getGroup().setIndex(1, true);
		assertTrue(manager.nextClicked());
		assertEquals("AsFractionalT1Panel", manager.getCurrentPage().getName());
		((WanAssistantPanel)manager.getCurrentPage()).getRange().setText("1-12");

		// The fractional range stays as typed; the remaining pages keep their defaults up to the
		// recap.
		AsRecapPanel recap = toRecap();
		assertTrue(recap.getList().countItems() >= 4);
		// OK writes every choice into wi, which the assertions below read back.
		assertTrue(manager.OKClicked());

		assertEquals("RobbedBit", ((ConStringTable)wi.get("SignalingTypes")).getKey());
		assertEquals("FXSLoopStart", ((ConStringTable)wi.get("RobbedBits")).getKey());
		// The stored signaling joins the two keys, so "RobbedBit" followed by "FXSLoopStart" gives
		// "RobbedBitFXSLoopStart".
		assertEquals("RobbedBitFXSLoopStart", ((ConString)wi.get("Signaling")).getValue());
		// Index 1 on the dial type page is the one that leaves ToneDialing at 1.
		assertEquals(1, ((Bool)wi.get("ToneDialing")).getValue());
		assertEquals("1-12", ((ConString)wi.get("DS0List")).getValue());
		// No page set framing here, yet OK still leaves it assigned.
		assertTrue(((ConStringTable)wi.get("Framing")).isAssigned());
	}

	/** Next pressed and the pointer released off it leaves the page; released on it, the page turns. */
	@Test
	public void releaseOffTheNextButtonKeepsThePage()
	{
		start(new WANInterface());
		// Packing gives the Next button real bounds, so a release point can land inside or outside
		// it.
		frame.pack();
		java.awt.Button next = ((AssistantDialog)frame.getComponent(0)).getNextButton();
		// The release at (-5, -5) lies outside the button, so the page must not change.
		next.dispatchEvent(new java.awt.event.MouseEvent(next, java.awt.event.MouseEvent.MOUSE_RELEASED, 0,
			java.awt.event.InputEvent.BUTTON1_MASK, -5, -5, 1, false));
		assertEquals("AsSignalingPanel", manager.getCurrentPage().getName());
		// The release at (1, 1) lies inside the button, so the page turns.
		next.dispatchEvent(new java.awt.event.MouseEvent(next, java.awt.event.MouseEvent.MOUSE_RELEASED, 0,
			java.awt.event.InputEvent.BUTTON1_MASK, 1, 1, 1, false));
		assertFalse("AsSignalingPanel".equals(manager.getCurrentPage().getName()));
	}

	/** A line that only has robbed bit signaling starts on the family page. */
	@Test
	public void robbedBitOnlyLineStartsWithTheFamily()
	{
		WANInterface wi = new WANInterface();
		// The same table object is read back after OK.
		ConStringTable types = (ConStringTable)wi.get("SignalingTypes");
		// Taking out PRI, R1 and R2 leaves robbed bit as the only signaling, so the assistant
		// skips the signaling page.
		types.remove("PRI");
		types.remove("R1");
		types.remove("R2");
		start(wi);
		assertEquals("AsChooseRobbedPanel", manager.getCurrentPage().getName());
		choose((WanAssistantPanel)manager.getCurrentPage(), "FXO");
		assertTrue(manager.nextClicked());
		assertEquals("AsFXORobbedBitsPanel", manager.getCurrentPage().getName());
		// The FXO family offers exactly two robbed bit variants.
		assertEquals(2, ((WanAssistantPanel)manager.getCurrentPage()).getList().countItems());
		choose((WanAssistantPanel)manager.getCurrentPage(), "FXOGroundStart");

		toRecap();
		assertTrue(manager.OKClicked());
		assertEquals("RobbedBit", types.getKey());
		assertEquals("FXOGroundStart", ((ConStringTable)wi.get("RobbedBits")).getKey());
		assertEquals("RobbedBitFXOGroundStart", ((ConString)wi.get("Signaling")).getValue());
	}
}
