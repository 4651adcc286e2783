package shiva.nm.autoregistration;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.pelberel.controls.RolloverButton;
import com.pelberel.io.IniFile;

/**
 * The registration prompt of the software (as the main window starts it): the first run asks,
 * the answer is written to AutoReg.dat, and after "No" later runs don't ask again.
 */
public class AutoRegistrationTest
{
	static final File FILE = new File("AutoReg.dat");
	File saved;

	@Before
	public void save() throws Exception
	{
		if (FILE.exists()) {
			saved = File.createTempFile("autoreg", ".dat");
			Files.move(FILE.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	@After
	public void restore() throws Exception
	{
		FILE.delete();
		if (saved != null)
			Files.move(saved.toPath(), FILE.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Runs the registration on its own thread (the prompt is modal); the prompt shown, or null. */
	static ARegDlgPrompt run(Thread[] t) throws Exception
	{
		t[0] = new Thread() {
			public void run() {
				new AutoRegistration("sw", "Configurator", false);
			}
		};
		t[0].setDaemon(true);
		t[0].start();
		while (t[0].isAlive()) {
			Window[] ws = Window.getWindows();
			for (int i = 0; i < ws.length; i++)
				if (ws[i] instanceof ARegDlgPrompt && shiva.nm.dialogs.LaunchHarness.Boxes.settled(ws[i]))
					return (ARegDlgPrompt)ws[i];
			Thread.sleep(20);
		}
		return null;
	}

	/** Presses the prompt's Yes on the event thread and waits for the registration browser it opens. */
	static ARegBrowser yes(final ARegDlgPrompt prompt)
	{
		Component[] cs = prompt.getComponents();
		for (int i = 0; i < cs.length; i++)
			if (cs[i] instanceof Button && ((Button)cs[i]).getLabel().equals("Yes")) {
				final ActionEvent yes = new ActionEvent(cs[i], ActionEvent.ACTION_PERFORMED, "Yes");
				EventQueue.invokeLater(new Runnable() {
					public void run() { prompt.actionPerformed(yes); }
				});
			}
		ARegBrowser browser = null;
		while (browser == null) {
			Window[] ws = Window.getWindows();
			for (int i = 0; i < ws.length; i++)
				if (ws[i] instanceof ARegBrowser && shiva.nm.dialogs.LaunchHarness.Boxes.settled(ws[i]))
					browser = (ARegBrowser)ws[i];
		}
		return browser;
	}

	@Test(timeout = 20000)
	public void firstRunAsksAndNoStopsTheQuestion() throws Exception
	{
		Thread[] t = new Thread[1];
		ARegDlgPrompt prompt = run(t);
		assertNotNull(prompt);
		assertEquals("Register 'Configurator'", prompt.getTitle());
		Button no = null;
		Component[] cs = prompt.getComponents();
		for (int i = 0; i < cs.length; i++)
			if (cs[i] instanceof Button && ((Button)cs[i]).getLabel().equals("No"))
				no = (Button)cs[i];
		prompt.actionPerformed(new ActionEvent(no, ActionEvent.ACTION_PERFORMED, "No"));
		t[0].join();
		// the answer ends the registration: its window and the prompt are disposed whole
		Window[] ws = Window.getWindows();
		for (int i = 0; i < ws.length; i++)
			assertFalse(ws[i].toString(), ws[i] instanceof AutoRegistration && ws[i].isDisplayable());

		IniFile f = new IniFile();
		f.readFile(FILE.getPath());
		assertEquals("yes", f.getSection("Initialization").getValue("Enabled"));
		assertEquals("no", f.getSection("Configurator").getValue("PromptUser"));
		assertEquals("no", f.getSection("Configurator").getValue("Registered"));

		// the next start does not ask
		assertNull(run(t));
	}

	/** "Yes" opens the registration browser; its Exit ends the registration with the browser disposed once. */
	@Test(timeout = 30000)
	public void yesThenTheBrowsersExitEndsTheRegistration() throws Exception
	{
		Thread[] t = new Thread[1];
		final ARegBrowser b = yes(run(t));
		Component[] cs = b.getComponents();
		for (int i = 0; i < cs.length; i++)
			if (cs[i] instanceof RolloverButton && "Exit".equals(((RolloverButton)cs[i]).getLabel())) {
				final ActionEvent exit = new ActionEvent(cs[i], ActionEvent.ACTION_PERFORMED, null);
				EventQueue.invokeAndWait(new Runnable() {
					public void run() { b.actionPerformed(exit); }
				});
			}
		t[0].join();
		assertFalse(b.isDisplayable());
		Window[] ws = Window.getWindows();
		for (int i = 0; i < ws.length; i++)
			assertFalse(ws[i].toString(), ws[i] instanceof AutoRegistration && ws[i].isDisplayable());
		IniFile f = new IniFile();
		f.readFile(FILE.getPath());
		assertEquals("yes", f.getSection("Configurator").getValue("Registered"));
	}

	/** A product code that does not fit the constructor ends the registration without asking or writing. */
	@Test(timeout = 20000)
	public void aCodeOfTheOtherKindRegistersNothing()
	{
		new AutoRegistration("hw", "Configurator", false);
		new AutoRegistration("sw", "10.0.0.1", "020000000001", "Lab1", "Configurator", false);
		assertFalse(FILE.exists());
	}

	/** "Never show again" checked and then unchecked leaves the prompting enabled. */
	@Test(timeout = 20000)
	public void neverShowAgainUncheckedKeepsPromptingEnabled() throws Exception
	{
		Thread[] t = new Thread[1];
		ARegDlgPrompt prompt = run(t);
		Component[] cs = prompt.getComponents();
		Button no = null;
		for (int i = 0; i < cs.length; i++)
			if (cs[i] instanceof Checkbox) {
				Checkbox c = (Checkbox)cs[i];
				c.setState(true);
				c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
				c.setState(false);
				c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.DESELECTED));
			}
			else if (cs[i] instanceof Button && ((Button)cs[i]).getLabel().equals("No"))
				no = (Button)cs[i];
		prompt.actionPerformed(new ActionEvent(no, ActionEvent.ACTION_PERFORMED, "No"));
		t[0].join();
		IniFile f = new IniFile();
		f.readFile(FILE.getPath());
		assertEquals("yes", f.getSection("Initialization").getValue("Enabled"));
	}

	/** A registration file without proxy entries still opens the registration browser. */
	@Test(timeout = 30000)
	public void yesOpensTheBrowserWithoutProxyEntries() throws Exception
	{
		IniFile f = new IniFile();
		f.addSection("Initialization");
		f.getSection("Initialization").addPair("Enabled", "yes");
		f.writeFile(FILE.getPath());
		Thread[] t = new Thread[1];
		final ARegBrowser b = yes(run(t));
		EventQueue.invokeAndWait(new Runnable() {
			public void run() { b.exitButton_Action(null); }
		});
		t[0].join();
		assertFalse(b.isDisplayable());
	}
}
