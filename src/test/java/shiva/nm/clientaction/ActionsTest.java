/*
 * Drives client actions of an LRAS5p2Device against a device server on the local address, plus
 * ApplyChanges on a device read from a file. The server starts once for the class, and its
 * configuration bytes are captured at that point. After every test the password and that
 * configuration are put back, so each test starts from the same device. Actions are looked up by
 * name through the device's get, configured through set, and run by apply. Several tests use a
 * second device object on the same host to read back what the first one sent.
 */
package shiva.nm.clientaction;

import static org.junit.Assert.*;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import shiva.nm.clientconfig.SystemConf;
import shiva.nm.clientstats.DeviceState;
import shiva.nm.clientstats.LiveStatsTest;
import shiva.nm.clientstats.RebootFlag;
import shiva.nm.core.ConfigFile;
import shiva.nm.device.Device;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.device.files.IPFileDevice;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.PasswordCache;
import standin.device.StandinDevice;

/**
 * Actions of a live device against the stand-in device on 127.0.0.1, and
 * ApplyChanges of a file device.
 */
public class ActionsTest
{
	static final String HOST = "127.0.0.1";
	static final String TEMPLATE = "config_templates/accessswitch/factory_def_v6_e.config";
	static StandinDevice standin;
	/**
	 * Configuration as fetched at class start-up; restore pushes it back after each test.
	 */
	static byte[] original;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startStandin() throws Exception
	{
		// Fetching the configuration here proves the server answers with this password and
		// captures the state that restore returns to.
		standin = LiveStatsTest.start("secret");
		LRAS5p2Device d = new LRAS5p2Device(HOST, "secret");
		assertTrue(d.fetchConfig());
		original = d.getConfigFile().getFileAsByte();
	}

	@AfterClass
	public static void stopStandin()
	{
		standin.stop();
	}

	@After
	public void restore()
	{
		// The password goes back first, since a test may have changed it and the putConfig below
		// is made with the start-up password.
		standin.setPassword("secret");
		new LRAS5p2Device(HOST, "secret").putConfig(original, false);
	}

	@Test
	public void setPasswordThenCheckPassword()
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST);
		CheckPassword check = (CheckPassword)dev.get("CheckPassword");
		check.set("Password", "wrong");
		check.set("PasswordCache", null);
		assertFalse(check.apply());
		assertEquals(CheckPassword.WRONG_PASSWORD, check.getErrorCode());
		assertFalse(((Bool)check.get("OK")).isTrue());

		// the current password reaches SetPassword only through the cache
		PasswordCache current = new PasswordCache();
		current.add("secret");
		SetPassword set = (SetPassword)dev.get("SetPassword");
		set.set("PasswordCache", current);
		set.set("NewPassword", "fresh");
		assertTrue(set.apply());

		LRAS5p2Device other = new LRAS5p2Device(HOST);
		CheckPassword check2 = (CheckPassword)other.get("CheckPassword");
		check2.set("Password", "secret");
		// After the change the old password alone fails; with the new one in the cache the check
		// succeeds and writes it into both Password and the device's address info.
		assertFalse(check2.apply());
		PasswordCache cache = new PasswordCache();
		cache.add("fresh");
		check2.set("PasswordCache", cache);
		assertTrue(check2.apply());
		assertEquals(CheckPassword.OK, check2.getErrorCode());
		assertEquals("fresh", check2.get("Password"));
		assertEquals("fresh", other.getAddressInfo().getPassword());
	}

	@Test
	public void applyChangesSendsOnlyChangedSectionsAndAsksForAReboot()
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST, "secret");
		GetConfig get = (GetConfig)dev.get("GetConfig");
		assertFalse(get.getStatus());
		assertTrue(get.apply());
		assertTrue(get.getStatus());
		// A successful GetConfig exposes the device's own backup config file object, not a copy,
		// as ConfigFileBackup.
		assertSame(dev.getBackupConfigFile(), get.get("ConfigFileBackup"));
		RebootFlag flag = (RebootFlag)dev.get("RebootFlag");
		assertFalse(flag.getRebootFlag());

		// meanwhile another manager changes another section on the device
		LRAS5p2Device other = new LRAS5p2Device(HOST, "secret");
		assertTrue(other.fetchConfig());
		other.getConfigFile().getSection("SNMP").addPair("sysContact", "Somebody");
		// Only the SNMP section is pushed, so dev's copy of the configuration is now behind the
		// device's.
		assertTrue(other.putConfig(other.getConfigFile().getSectionAsByte("SNMP"), true));

		dev.getConfigFile().getSection("System").addPair("Name", "Renamed");
		ApplyChanges apply = (ApplyChanges)dev.get("ApplyChanges");
		apply.setSendUserList(false);
		// Apply must send only System: the checks after it find both the rename and the other
		// manager's SNMP contact, which sending dev's whole older copy would have overwritten.
		assertTrue(apply.apply());
		assertTrue(((Bool)apply.get("Success")).isTrue());
		assertTrue(flag.getRebootFlag());
		// the flags are back to their defaults after each apply
		assertTrue(apply.getSendUserList());

		assertTrue(other.fetchConfig());
		assertEquals("Renamed", other.getConfigFile().getExistingSection("System").getValue("Name"));
		assertEquals("Somebody", other.getConfigFile().getExistingSection("SNMP").getValue("sysContact"));

		// a user list change alone does not ask for a reboot
		flag.setRebootFlag(false);
		dev.getConfigFile().removeSection("UserOptions");
		assertTrue(apply.apply());
		// Removing UserOptions is sent to the device, yet the reboot flag stays down.
		assertFalse(flag.getRebootFlag());
		assertTrue(other.fetchConfig());
		assertNull(other.getConfigFile().getExistingSection("UserOptions"));
	}

	@Test(timeout = 20000)
	public void aConfigurationObjectChangeIsAppliedAndFetchedBack()
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST, "secret");
		assertTrue(((GetConfig)dev.get("GetConfig")).apply());
		SystemConf sys = (SystemConf)dev.get("SystemConf");
		assertEquals("Device", sys.get("Name").toString());
		((ConString)sys.get("Name")).setValue("Applied");
		// writeDevice puts the changed name into the device's configuration before ApplyChanges
		// sends it; a second device fetching afresh then reads it back.
		sys.writeDevice();
		ApplyChanges apply = (ApplyChanges)dev.get("ApplyChanges");
		assertTrue(apply.apply());
		assertTrue(((Bool)apply.get("Success")).isTrue());

		LRAS5p2Device other = new LRAS5p2Device(HOST, "secret");
		assertTrue(((GetConfig)other.get("GetConfig")).apply());
		assertEquals("Applied", other.get("SystemConf").get("Name").toString());
	}

	@Test(timeout = 40000)
	public void rebootSystemThenTheDeviceAnswersAgain() throws Exception
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST, "secret");
		DeviceState state = (DeviceState)dev.get("DeviceState");
		assertEquals(DeviceState.RUNNING, state.getState());
		RebootSystem reboot = (RebootSystem)dev.get("RebootSystem");
		reboot.setCheck(false);
		// silent long enough that a state read, which waits for its time-out, sees it down
		standin.setRebootMillis(5000);
		assertTrue(reboot.apply());
		// as the reboot view does: the state until the device runs again
		boolean down = false;
		int s;
		// Leaves the loop only after a non-running state has been seen and the device then reports
		// RUNNING again; the test's time-out bounds the wait.
		while ((s = state.getState()) != DeviceState.RUNNING || !down) {
			if (s != DeviceState.RUNNING)
				down = true;
			Thread.sleep(100);
		}
		standin.setRebootMillis(1500);
		// A new fetch succeeding shows the device serves its configuration again after the reboot.
		assertTrue(((GetConfig)dev.get("GetConfig")).apply());
	}

	@Test
	public void rebootWhenCheckedOnlyIfTheDeviceAsksForIt()
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST, "secret");
		RebootSystem reboot = (RebootSystem)dev.get("RebootSystem");
		reboot.setCheck(true);
		assertTrue(reboot.apply());
		// With the check on, apply still returns true and the device's SNMP session remains in
		// place.
		assertTrue(dev.getSnmpSession().hasSession());
	}

	@Test
	public void aVetoedUnlockKeepsTheRebootLocked()
	{
		RebootSystem reboot = new RebootSystem();
		reboot.setLocked(true);
		VetoableChangeListener monitor = new VetoableChangeListener() {
			public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
				if ("reboot.lock".equals(e.getPropertyName()) && !((Boolean)e.getNewValue()).booleanValue())
					throw new PropertyVetoException("monitor open", e);
			}
		};
		reboot.addVetoableChangeListener(monitor);
		// The monitor's veto does not reach the caller as an exception; setLocked(false) just
		// leaves the lock on.
		reboot.setLocked(false);
		assertTrue(reboot.isLocked());
		reboot.removeVetoableChangeListener(monitor);
		// Without a listener to object, the same call unlocks.
		reboot.setLocked(false);
		assertFalse(reboot.isLocked());
	}

	@Test
	public void applyChangesOfAFileDeviceWritesTheFile() throws Exception
	{
		File f = tmp.newFile("device.config");
		ConfigFile t = new ConfigFile();
		t.readFile(TEMPLATE);
		t.writeFile(f.getPath());
		Device dev = new IPFileDevice(f.getPath()).getDevice();
		dev.getConfigFile().getSection("System").addPair("Name", "OnDisk");
		// Marks the device changed; a successful apply writes the file and clears the mark.
		dev.setModified(true);
		ApplyChanges apply = (ApplyChanges)dev.get("ApplyChanges");
		assertTrue(apply.apply());
		assertTrue(((Bool)apply.get("Success")).isTrue());
		assertFalse(dev.isModified());
		ConfigFile back = new ConfigFile();
		back.readFile(f.getPath());
		assertEquals("OnDisk", back.getExistingSection("System").getValue("Name"));
	}
}
