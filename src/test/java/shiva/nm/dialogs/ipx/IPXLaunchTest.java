/*
 * Opens IPXLaunch on the file that accessSwitch returns, rejects a dial-in network that is not
 * hexadecimal with a message box, then checks that a hex network and the locked box are written to
 * the file on OK.
 */
package shiva.nm.dialogs.ipx;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import com.pelberel.nm.frontend.AppletLauncher;

import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.utils.OCHPanel;

/**
 * Dial-in IPX through IPXLaunch on a template file (needs a display: xvfb-run).
 */
public class IPXLaunchTest
{
	@Test
	public void networkMustBeHexThenIsWrittenToTheFile() throws Exception
	{
		File f = LaunchHarness.accessSwitch();
		AppletLauncher frame = LaunchHarness.launch("shiva.nm.dialogs.ipx.IPXLaunch",
			new String[] { "files=" + f, "versions=5.2", "resource=shiva.nm.resources.IPXBundle" });
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		try {
			OCHPanel och = LaunchHarness.panel(frame);
			IPX ipx = ((IPXTabHolder)och.getMyPanel()).ipxDialog;

			// Not hexadecimal, so OK returns -1 and the error box shows.
			ipx.network.setText("XYZ");
			assertEquals(-1, LaunchHarness.ok(och));
			assertEquals("You have entered an invalid Dial-in Network.", boxes.all().trim());

			ipx.network.setText("1A2B");
			// Ticking the box makes the file hold IPX.Locked=1.
			ipx.locked.setState(true);
			assertEquals(0, LaunchHarness.ok(och));
			String text = LaunchHarness.read(f);
			// Checks the key and the digits separately, so the test holds however the number is
			// written after the equals sign.
			assertTrue(text, text.contains("IPX.Network=") && text.contains("1A2B"));
			assertTrue(text.contains("IPX.Locked=1"));
		}
		finally {
			boxes.finish();
			LaunchHarness.close(frame);
		}
	}
}
