/*
 * Tests file-backed devices end to end. A small configuration object, TestSystem, is registered
 * for the [System] section. Files written to a temporary folder are then opened, changed through
 * that object, saved and opened again. register() runs before any test, so every device built here
 * resolves the name TestSystem. The TemporaryFolder rule gives each test fresh files. The three
 * tests cover a single file, a MultiDevice over two files whose differing values read as tristate,
 * and a copy of a shipped template that is also opened as another version.
 */
package shiva.nm.device;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.pelberel.nm.util.DeviceLoader;

import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.device.files.ConfigFileHelper;
import shiva.nm.device.files.IPFileDevice;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

public class FileDeviceTest
{
	/** A configuration object kept in [System]. */
	public static class TestSystem extends ConfigObject
	{
		public TestSystem(DeviceObject c)
		{
			super(c);
			addParam("Name", new ConString(null, 0, 32));
			addParam("MaxConnections", new ConInt(null, 1, 255));
			addParam("VirtualConnections", new Bool((String)null));
		}
	}

	@BeforeClass
	public static void register()
	{
		// Registers TestSystem in the LRAS4p5p7 table with the section System. The 5p2 devices in
		// these tests also find it, as their assertions show.
		ConfigTables.LRAS4p5p7.addConfig("TestSystem", TestSystem.class.getName(), "System");
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	String write(String name, String text) throws IOException
	{
		File f = tmp.newFile(name);
		FileOutputStream out = new FileOutputStream(f);
		// ISO8859_1 writes each character of the text as one byte, so the CRLF line ends and the
		// section headers reach the file as written.
		out.write(text.getBytes("ISO8859_1"));
		out.close();
		return f.getPath();
	}

	/**
	 * DeviceType=22 with Version=5p2 makes IPFileDevice return an LRAS5p2File. VirtualConnections
	 * is absent, so it starts unassigned. [Other] is a section that no registered object reads,
	 * and it is used to show that a save keeps it.
	 */
	static final String FILE = "; saved\r\n[DeviceTypeInfo]\r\nDeviceType=22\r\nVersion=5p2\r\n"
			+ "[System]\r\nName=alpha\r\nMaxConnections=10\r\n[Other]\r\nKeep=1\r\n";

	@Test
	public void readChangeSaveReopen() throws IOException
	{
		String path = write("a.config", FILE);
		Device dev = new IPFileDevice(path).getDevice();
		assertTrue(dev instanceof LRAS5p2File);
		ClientObject sys = dev.get("TestSystem");
		// Asking twice returns the same instance, so changes made through one reference are seen
		// through the other.
		assertSame(sys, dev.get("TestSystem"));
		assertNull(dev.get("NoSuchObject"));
		assertEquals("alpha", ((ConString)sys.get("Name")).getValue());
		assertFalse(((Bool)sys.get("VirtualConnections")).isAssigned());

		((ConString)sys.get("Name")).setValue("beta");
		((Bool)sys.get("VirtualConnections")).setValue(true);
		// After writeDevice the device reports itself modified, but only saveDeviceAll below
		// writes the file.
		assertTrue(((ConfigObject)sys).writeDevice());
		assertTrue(dev.isModified());
		// the save path of DeviceManager.save: AddressInfo host is the file
		AddressInfo ai = (AddressInfo)dev.get("AddressInfo");
		assertTrue(ConfigFileHelper.saveDeviceAll(dev, ai.getHost()));

		Device again = DeviceLoader.newDeviceFile(path, "5p2", DeviceLoader.LRAS);
		ClientObject s2 = again.get("TestSystem");
		assertEquals("beta", s2.get("Name").toString());
		assertTrue(((Bool)s2.get("VirtualConnections")).isTrue());
		// MaxConnections was never changed, so its value 10 from the file must survive the save.
		assertEquals(10, ((ConInt)s2.get("MaxConnections")).getValue());
		// The unread [Other] section comes back with Keep=1, which shows that a save rewrites the
		// whole file and not only the sections of known objects.
		assertEquals("1", ((ConfigFile)again.get("ConfigFile")).getExistingSection("Other").getValue("Keep"));

		// readDevice takes the values of the working configuration again
		((ConString)s2.get("Name")).setValue("gamma");
		((ConfigObject)s2).readDevice();
		assertEquals("beta", s2.get("Name").toString());

		// A file without [DeviceTypeInfo] gives no device, and a missing path gives null from
		// DeviceLoader, instead of an exception in either case.
		assertNull(new IPFileDevice(write("b.config", "[System]\r\nName=x\r\n")).getDevice());
		assertNull(DeviceLoader.newDeviceFile(path + ".missing", "5p2", DeviceLoader.LRAS));
	}

	@Test
	public void multiDeviceCombinesAndWritesAll() throws IOException
	{
		String p1 = write("m1.config", FILE);
		String p2 = write("m2.config", FILE.replaceAll("alpha", "other"));
		MultiDevice m = (MultiDevice)DeviceLoader.newDeviceFile(new String[] {p1, p2}, "5p2", DeviceLoader.LRAS);
		ClientObject sys = m.get("TestSystem");
		assertSame(sys, m.get("TestSystem"));
		// Name is alpha in one file and other in the second, so the combined value is tristate.
		// MaxConnections is 10 in both files, so it is not tristate.
		assertTrue(((ConString)sys.get("Name")).isTristate());
		assertFalse(((ConInt)sys.get("MaxConnections")).isTristate());

		((ConInt)sys.get("MaxConnections")).setValue(20);
		assertTrue(((ConfigObject)sys).writeDevice());
		// Writing the combined object set the value on every member device. Each member is then
		// saved to its own path.
		for (java.util.Enumeration e = m.devices(); e.hasMoreElements();) {
			FileDevice d = (FileDevice)e.nextElement();
			assertTrue(ConfigFileHelper.saveDeviceAll(d, d.getPath()));
		}
		assertEquals("20", new LRAS5p2File(p1).get("TestSystem").get("MaxConnections").toString());
		ClientObject s2 = new LRAS5p2File(p2).get("TestSystem");
		assertEquals("20", s2.get("MaxConnections").toString());
		// Name keeps each file's own value, because only MaxConnections was set on the combined
		// object.
		assertEquals("other", s2.get("Name").toString());
	}

	@Test
	public void shippedTemplateOpensChangesAndReopens() throws IOException
	{
		File template = new File("config_templates/accessswitch/factory_def_v5_e.config");
		assertTrue(template.exists());
		ConfigFile t = new ConfigFile();
		// The template is read and written through ConfigFile into the temporary folder, so the
		// changes and the save touch only that copy and never the shipped file.
		t.readFile(template.getPath());
		String path = tmp.newFile("new.config").getPath();
		t.writeFile(path);

		Device dev = DeviceLoader.newDeviceFile(path, "5p2", DeviceLoader.LRAS);
		assertTrue(dev instanceof LRAS5p2File);
		ClientObject sys = dev.get("TestSystem");
		((ConString)sys.get("Name")).setValue("renamed");
		((ConfigObject)sys).writeDevice();
		assertTrue(((FileDevice)dev).save());

		Device again = new IPFileDevice(path).getDevice();
		assertTrue(again instanceof LRAS5p2File);
		assertEquals("renamed", again.get("TestSystem").get("Name").toString());
		// The same saved file also opens as an LRAS4p5p7File when version 4p5p7 is asked for.
		assertTrue(DeviceLoader.newDeviceFile(path, "4p5p7", DeviceLoader.LRAS) instanceof LRAS4p5p7File);
	}
}
