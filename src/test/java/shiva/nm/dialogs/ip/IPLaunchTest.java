/*
 * Opens IPLaunch through LaunchHarness on the file that accessSwitch returns, then reaches the
 * tabs through the launcher's OCHPanel. Each test sets fields, presses OK with LaunchHarness.ok
 * and reads the file text back. ok returns -1 when the dialog refuses and 0 when it writes. Boxes
 * collects the message boxes shown meanwhile, and its answer field sets the reply; finish and
 * close always run in finally.
 */
package shiva.nm.dialogs.ip;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;

import org.junit.Test;

import com.pelberel.nm.frontend.AppletLauncher;

import joltz.MultiColumnList;

import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.utils.ModalBox;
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
			// The file starts with no default router.
			assertEquals("", general.router.getText());

			// 300 is not a valid octet, so OK is refused, the error box shows, and the file never
			// receives the text.
			general.router.setText("10.1.300.4");
			assertEquals(-1, LaunchHarness.ok(och));
			assertEquals("You have entered an invalid address.", boxes.all().trim());
			assertFalse(LaunchHarness.read(f).contains("10.1.300.4"));

			general.router.setText("10.1.2.3");
			// Accepted this time, and the router is written as a DefaultRoute line.
			assertEquals(0, LaunchHarness.ok(och));
			assertTrue(LaunchHarness.read(f).contains("DefaultRoute=10.1.2.3"));
		}
		finally {
			boxes.finish();
			LaunchHarness.close(frame);
		}
	}

	/** Fills the fields, presses Add, then does so again: Ignore on the clash box. */
	static void addTwice(TextField[] fields, String[] values, Button add)
	{
		// Two rounds, so the second Add meets the clash box for an entry already present.
		for (int n = 0; n < 2; n++) {
			for (int i = 0; i < fields.length; i++)
				fields[i].setText(values[i]);
			// dispatchEvent delivers the ActionEvent to the button's listeners on this thread.
			add.dispatchEvent(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, add.getLabel()));
		}
	}

	/**
	 * An entry added twice, kept on the clash box, shows one row; removing that row takes it out of
	 * the file: DNS and time servers, DHCP servers, the address pool and the static routes.
	 */
	@Test
	public void entryAddedTwiceThenRemovedLeavesTheFile() throws Exception
	{
		File f = LaunchHarness.accessSwitch();
		AppletLauncher frame = LaunchHarness.launch("shiva.nm.dialogs.ip.IPLaunch",
			new String[] { "files=" + f, "versions=5.2", "resource=shiva.nm.dialogs.ip.IPBundle" });
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		try {
			OCHPanel och = LaunchHarness.panel(frame);
			IPTabHolder tabs = (IPTabHolder)och.getMyPanel();
			IPServers s = tabs.serversDialog;
			IPStaticRoutes r = tabs.routesDialog;
			addTwice(new TextField[] { s.dns }, new String[] { "10.9.9.1" }, s.dnsAdd);
			addTwice(new TextField[] { s.time }, new String[] { "10.9.9.2" }, s.timeAdd);
			addTwice(new TextField[] { tabs.dhcpDialog.address }, new String[] { "10.9.9.3" }, tabs.dhcpDialog.add);
			// The field and value arrays pair by index: the pool takes a start and an end, and the
			// route takes destination, mask and next hop.
			addTwice(new TextField[] { tabs.poolDialog.start, tabs.poolDialog.end }, new String[] { "10.9.9.10", "10.9.9.12" }, tabs.poolDialog.add);
			addTwice(new TextField[] { r.destination, r.netMask, r.nextHop }, new String[] { "10.8.0.0", "255.255.0.0", "10.9.9.4" }, r.add);
			// Lists and Remove buttons pair by index, in the same order as the adds above.
			MultiColumnList[] lists = { s.dnsList, s.timeList, tabs.dhcpDialog.list, tabs.poolDialog.list, r.list };
			Button[] removes = { s.dnsRemove, s.timeRemove, tabs.dhcpDialog.remove, tabs.poolDialog.remove, r.remove };
			// Every box shown while removing is answered with YES.
			boxes.answer = ModalBox.YES;
			for (int i = 0; i < lists.length; i++) {
				// Two adds of the same entry must have left a single row.
				assertEquals(1, lists[i].countItems());
				removes[i].dispatchEvent(new ActionEvent(removes[i], ActionEvent.ACTION_PERFORMED, "Remove"));
				assertEquals(0, lists[i].countItems());
			}
			assertEquals(0, LaunchHarness.ok(och));
			String text = LaunchHarness.read(f);
			// Any 10.9.9 address or the route destination still in the file fails the test, and
			// the failure message shows the file text.
			assertFalse(text, text.contains("10.9.9.") || text.contains("10.8.0.0"));
		}
		finally {
			boxes.finish();
			LaunchHarness.close(frame);
		}
	}
}
