package shiva.nm.dialogs.snmp;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import com.pelberel.nm.frontend.AppletLauncher;

import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.utils.OCHPanel;

/**
 * SNMP agent settings through SNMPLaunch on a template file (needs a display: xvfb-run).
 */
public class SNMPLaunchTest
{
	@Test
	public void contactIsWrittenToTheFile() throws Exception
	{
		File f = LaunchHarness.accessSwitch();
		AppletLauncher frame = LaunchHarness.launch("shiva.nm.dialogs.snmp.SNMPLaunch",
			new String[] { "files=" + f, "versions=5.2", "resource=shiva.nm.dialogs.snmp.SNMPBundle" });
		try {
			OCHPanel och = LaunchHarness.panel(frame);
			SNMPGeneral general = ((SNMPLaunchTab)och.getMyPanel()).snmpGeneralTab;
			assertEquals("Device", general.name.getText());

			general.contact.setText("Network Desk");
			assertEquals(0, LaunchHarness.ok(och));
			assertTrue(LaunchHarness.read(f).contains("sysContact=Network Desk"));
		}
		finally {
			LaunchHarness.close(frame);
		}
	}
}
