/*
 * Tests a package file made of a "PKG" header line and then, for each member, a line of kind,
 * device types and byte length followed by that many bytes. decodeFiles(22) writes the members
 * meant for type 22 or "*" next to the package as name.kind and returns how many it wrote. A
 * package with a bad header or a negative length returns -1.
 */
package shiva.nm.core.tftp;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

/**
 * A firmware package splits into the files of one device type; a file that is no package is refused.
 */
public class PKGSplitterTest
{
	@Test
	public void splitsTheMembersOfTheDeviceType() throws IOException
	{
		File dir = Files.createTempDirectory("pkg").toFile();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		b.write("PKG\n".getBytes());
		member(b, "vrom", "22,23", "VROM-22");
		// "*" matches any device type, and the embedded newline is kept because the member is read
		// by its length, not line by line.
		member(b, "imag", "*", "IMAGE\nALL");
		// Listed for type 31 only, so it is skipped for type 22: 2 files written, not 3.
		member(b, "conf", "31", "CONF-31");
		FileOutputStream out = new FileOutputStream(new File(dir, "fw.pkg"));
		out.write(b.toByteArray());
		out.close();

		assertEquals(2, new PKGSplitter(dir.getPath() + File.separator, "fw.pkg").decodeFiles(22));
		assertEquals("VROM-22", new String(Files.readAllBytes(new File(dir, "fw.pkg.vrom").toPath())));
		assertEquals("IMAGE\nALL", new String(Files.readAllBytes(new File(dir, "fw.pkg.imag").toPath())));
		assertFalse(new File(dir, "fw.pkg.conf").exists());
		assertTrue(new PKGFilter().accept(dir, "fw.pkg"));

		File bad = new File(dir, "bad.pkg");
		Files.write(bad.toPath(), "not a package".getBytes());
		assertEquals(-1, new PKGSplitter(dir.getPath(), "bad.pkg").decodeFiles(22));
	}

	@Test
	public void aNegativeMemberLengthIsABadPackage() throws IOException
	{
		File dir = Files.createTempDirectory("pkg").toFile();
		// A member header whose length is -1.
		Files.write(new File(dir, "neg.pkg").toPath(), "PKG\nvrom * -1\n".getBytes());
		assertEquals(-1, new PKGSplitter(dir.getPath(), "neg.pkg").decodeFiles(22));
	}

	static void member(ByteArrayOutputStream b, String kind, String types, String data) throws IOException
	{
		// The length is data.length(), which equals the byte count only because the test data is
		// ASCII.
		b.write((kind + " " + types + " " + data.length() + "\n").getBytes());
		b.write(data.getBytes());
	}
}
