/*
 * open starts LoggingLaunch on a file with the logging bundle. The tests change one control on the
 * general or traps tab, press OK through LaunchHarness.ok, and look for the stored key in the file
 * text. One test checks only the exit status when the file does not exist.
 */
package shiva.nm.dialogs.logging;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.io.File;

import org.junit.Test;

import com.pelberel.nm.frontend.AppletLauncher;

import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.dialogs.utils.TabDialogPanel;

/**
 * Logging settings through LoggingLaunch on a template file (needs a display: xvfb-run).
 */
public class LoggingLaunchTest
{
	/**
	 * Shared by every test that needs the launcher on a real file.
	 */
	static AppletLauncher open(File f)
	{
		return LaunchHarness.launch("shiva.nm.dialogs.logging.LoggingLaunch",
			new String[] { "files=" + f, "versions=5.2", "resource=shiva.nm.dialogs.logging.LoggingBundle" });
	}

	@Test
	public void internalPriorityIsWrittenToTheFile() throws Exception
	{
		File f = LaunchHarness.accessSwitch();
		// Read before the launcher opens, so it holds the template's own value.
		String before = LaunchHarness.read(f);
		AppletLauncher frame = open(f);
		try {
			OCHPanel och = LaunchHarness.panel(frame);
			LoggingGeneral general = ((LoggingLaunchTab)och.getMyPanel()).loggingGeneralTab;
			int old = general.internalPriority.getSelectedIndex();
			// Picks 1 if the current index is 0 and 0 otherwise, so the selection always changes.
			general.internalPriority.select(old == 0 ? 1 : 0);

			assertEquals(0, LaunchHarness.ok(och));
			String after = LaunchHarness.read(f);
			// The template stores 5; after the change the key must stay but with a different
			// value.
			assertTrue(before.contains("InternalPrio=5"));
			assertTrue(after, after.contains("InternalPrio=") && !after.contains("InternalPrio=5"));
		}
		finally {
			LaunchHarness.close(frame);
		}
	}

	/** A file that cannot be opened ends the launcher, as a missing file name does. */
	@Test
	public void unreadableFileEndsTheLauncher() throws Exception
	{
		// exitStatus runs the launcher until it exits, and a file name that does not exist must
		// end it with status 0.
		assertEquals(0, LaunchHarness.exitStatus("shiva.nm.dialogs.logging.LoggingLaunch", new String[] {
			"files=" + new File("no-such.config"), "versions=5.2", "resource=shiva.nm.dialogs.logging.LoggingBundle" }));
	}

	/** Traps enabled with a priority of the shortened combo store that priority, not the combo position. */
	@Test
	public void trapPriorityChosenIsStored() throws Exception
	{
		File f = LaunchHarness.accessSwitch();
		AppletLauncher frame = open(f);
		try {
			OCHPanel och = LaunchHarness.panel(frame);
			LoggingGeneral general = ((LoggingLaunchTab)och.getMyPanel()).loggingGeneralTab;
			// The trap priority starts at Fatal.
			assertEquals("Fatal", general.externalPriority.getSelectedItem());
			// External logging is enabled so that the chosen priority is stored.
			general.externalLoggingPanel.setState(true);
			general.externalPriority.select("Error");

			assertEquals(0, LaunchHarness.ok(och));
			// Error is stored as 4, its priority, not its position in the combo.
			assertTrue(LaunchHarness.read(f).contains("ExternalPrio=4"));
		}
		finally {
			LaunchHarness.close(frame);
		}
	}

	/** A trap host added again meets a clash box in words, not its text key. */
	@Test
	public void reAddedTrapHostIsReportedInWords() throws Exception
	{
		AppletLauncher frame = open(LaunchHarness.accessSwitch());
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		try {
			OCHPanel och = LaunchHarness.panel(frame);
			((TabDialogPanel)och.getMyPanel()).selectPanel("Traps");
			LoggingHosts hosts = ((LoggingLaunchTab)och.getMyPanel()).loggingHostsTab;
			// The second Add of the same address meets the clash box.
			for (int i = 0; i < 2; i++) {
				hosts.ipAddress.setText("10.0.0.8");
				hosts.add.dispatchEvent(new ActionEvent(hosts.add, ActionEvent.ACTION_PERFORMED, "Add"));
			}
			// The collected box text is the failure message, so a wrong message is shown in full.
			assertTrue(boxes.all(), boxes.all().startsWith("This trap host already exists."));
		}
		finally {
			boxes.finish();
			LaunchHarness.close(frame);
		}
	}
}
