/*
 * Tests that drive the SNMPLaunch program through LaunchHarness on template files from
 * accessSwitch. Each test edits fields on the SNMPLaunchTab sub-tabs, presses OK through the
 * harness, then reads the file back to check which keys were written. The window is closed in
 * finally so a failed assertion leaves none open. The missing-file case instead checks the exit
 * status of its own run.
 */
package shiva.nm.dialogs.snmp;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.io.File;

import org.junit.Test;

import com.pelberel.nm.frontend.AppletLauncher;

import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.dialogs.utils.TabDialogPanel;

/**
 * SNMP agent settings through SNMPLaunch on a template file (needs a display: xvfb-run).
 */
public class SNMPLaunchTest
{
	/**
	 * Callers pass "files=" and "versions=" already prefixed, as comma-separated lists paired by
	 * position, such as two files with "versions=5.2,5.2".
	 */
	static AppletLauncher launch(String files, String versions)
	{
		return LaunchHarness.launch("shiva.nm.dialogs.snmp.SNMPLaunch",
			new String[] { files, versions, "resource=shiva.nm.dialogs.snmp.SNMPBundle" });
	}

	@Test
	public void contactIsWrittenToTheFile() throws Exception
	{
		File f = LaunchHarness.accessSwitch();
		AppletLauncher frame = launch("files=" + f, "versions=5.2");
		try {
			OCHPanel och = LaunchHarness.panel(frame);
			SNMPGeneral general = ((SNMPLaunchTab)och.getMyPanel()).snmpGeneralTab;
			// The template's name reads "Device", so any other value means the file was not
			// loaded.
			assertEquals("Device", general.name.getText());

			general.contact.setText("Network Desk");
			assertEquals(0, LaunchHarness.ok(och));
			assertTrue(LaunchHarness.read(f).contains("sysContact=Network Desk"));
		}
		finally {
			LaunchHarness.close(frame);
		}
	}

	/** A file that cannot be opened ends the program at start. */
	@Test
	public void missingFileEndsTheProgram() throws Exception
	{
		// The run is expected to end with status 0 rather than stay open on an unreadable file.
		assertEquals(0, LaunchHarness.exitStatus("shiva.nm.dialogs.snmp.SNMPLaunch", new String[] {
			"files=" + new File("no-such.config").getAbsolutePath(), "versions=5.2", "resource=shiva.nm.dialogs.snmp.SNMPBundle" }));
	}

	/** A trusted host added again and let through the clash box (in words) replaces the one listed. */
	@Test
	public void reAddedTrustedHostReplacesTheListedOne() throws Exception
	{
		File f = LaunchHarness.accessSwitch();
		AppletLauncher frame = launch("files=" + f, "versions=5.2");
		// Boxes is created before the try so that finish always runs in finally; all() returns the
		// text of the message boxes that were shown.
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		try {
			OCHPanel och = LaunchHarness.panel(frame);
			((TabDialogPanel)och.getMyPanel()).selectPanel("Trusted Hosts");
			SNMPTrusted trusted = ((SNMPLaunchTab)och.getMyPanel()).snmpTrustedTab;
			// The second press adds an address already listed, which brings up the clash message
			// asserted below.
			for (int i = 0; i < 2; i++) {
				trusted.ipAddress.setText("10.0.0.8");
				trusted.add.dispatchEvent(new ActionEvent(trusted.add, ActionEvent.ACTION_PERFORMED, "Add"));
			}
			assertTrue(boxes.all(), boxes.all().startsWith("This IP address already exists."));
			assertEquals(0, LaunchHarness.ok(och));
			String text = LaunchHarness.read(f);
			assertTrue(text.contains("SNMPTrustedHostList.1.IPAddress=10.0.0.8"));
			// With no second list entry, the re-added host replaced the first one instead of being
			// appended.
			assertFalse(text.contains("SNMPTrustedHostList.2."));
		}
		finally {
			boxes.finish();
			LaunchHarness.close(frame);
		}
	}

	/** Two files: a community only one holds stays in that one alone when OK stores an edit. */
	@Test
	public void communityOfOneFileStaysInThatFile() throws Exception
	{
		File a = LaunchHarness.accessSwitch(), b = LaunchHarness.accessSwitch();
		// The search text uses \r\n line ends, so it matches only if the template has them;
		// otherwise b stays unchanged and the bprivate checks fail.
		java.nio.file.Files.write(b.toPath(), LaunchHarness.read(b).replace("SNMPCommList.1.CommunityName=public\r\nSNMPCommList.1.CommunityAccess=read",
			"SNMPCommList.1.CommunityName=bprivate\r\nSNMPCommList.1.CommunityAccess=write").getBytes("ISO-8859-1"));
		AppletLauncher frame = launch("files=" + a + "," + b, "versions=5.2,5.2");
		try {
			OCHPanel och = LaunchHarness.panel(frame);
			((SNMPLaunchTab)och.getMyPanel()).snmpGeneralTab.location.setText("Lab");
			assertEquals(0, LaunchHarness.ok(och));
			String textA = LaunchHarness.read(a), textB = LaunchHarness.read(b);
			// The location is shared by both files, so it is written to each.
			assertTrue(textA.contains("sysLocation=Lab") && textB.contains("sysLocation=Lab"));
			assertTrue(textA.contains("CommunityName=public") && !textA.contains("bprivate"));
			assertTrue(textB.contains("CommunityName=bprivate") && !textB.contains("public"));
		}
		finally {
			LaunchHarness.close(frame);
		}
	}
}
