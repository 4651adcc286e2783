package shiva.nm.dialogs.logging;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import com.pelberel.nm.frontend.AppletLauncher;

import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.utils.OCHPanel;

/**
 * Logging settings through LoggingLaunch on a template file (needs a display: xvfb-run).
 */
public class LoggingLaunchTest
{
	@Test
	public void internalPriorityIsWrittenToTheFile() throws Exception
	{
		File f = LaunchHarness.accessSwitch();
		String before = LaunchHarness.read(f);
		AppletLauncher frame = LaunchHarness.launch("shiva.nm.dialogs.logging.LoggingLaunch",
			new String[] { "files=" + f, "versions=5.2", "resource=shiva.nm.dialogs.logging.LoggingBundle" });
		try {
			OCHPanel och = LaunchHarness.panel(frame);
			LoggingGeneral general = ((LoggingLaunchTab)och.getMyPanel()).loggingGeneralTab;
			int old = general.internalPriority.getSelectedIndex();
			general.internalPriority.select(old == 0 ? 1 : 0);

			assertEquals(0, LaunchHarness.ok(och));
			String after = LaunchHarness.read(f);
			assertTrue(before.contains("InternalPrio=5"));
			assertTrue(after, after.contains("InternalPrio=") && !after.contains("InternalPrio=5"));
		}
		finally {
			LaunchHarness.close(frame);
		}
	}
}
