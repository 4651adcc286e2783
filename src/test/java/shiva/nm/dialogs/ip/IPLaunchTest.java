package shiva.nm.dialogs.ip;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import com.pelberel.nm.frontend.AppletLauncher;

import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.utils.OCHPanel;

/**
 * TCP/IP settings through IPLaunch on a template file (needs a display: xvfb-run).
 */
public class IPLaunchTest
{
	@Test
	public void defaultRouterIsCheckedThenWrittenToTheFile() throws Exception
	{
		File f = LaunchHarness.accessSwitch();
		AppletLauncher frame = LaunchHarness.launch("shiva.nm.dialogs.ip.IPLaunch",
			new String[] { "files=" + f, "versions=5.2", "resource=shiva.nm.dialogs.ip.IPBundle" });
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		try {
			OCHPanel och = LaunchHarness.panel(frame);
			IPGeneral general = ((IPTabHolder)och.getMyPanel()).generalDialog;
			assertEquals("", general.router.getText());

			general.router.setText("10.1.300.4");
			assertEquals(-1, LaunchHarness.ok(och));
			assertEquals("You have entered an invalid address.", boxes.all().trim());
			assertFalse(LaunchHarness.read(f).contains("10.1.300.4"));

			general.router.setText("10.1.2.3");
			assertEquals(0, LaunchHarness.ok(och));
			assertTrue(LaunchHarness.read(f).contains("DefaultRoute=10.1.2.3"));
		}
		finally {
			boxes.finish();
			LaunchHarness.close(frame);
		}
	}
}
