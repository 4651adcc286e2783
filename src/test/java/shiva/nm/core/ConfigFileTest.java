/*
 * Tests the text configuration file: parsing sections and key/value lines, writing them back, and
 * stepping through a section's lines. It also tests making one file equal to another with revDiff,
 * and adding sections and keys with merge.
 */
package shiva.nm.core;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConfigFileTest
{
	/**
	 * Mixes CRLF and LF line ends, lines starting with a semicolon or "//", spaces around "=", a
	 * value that itself contains "=", and an empty value.
	 */
	static final String TEXT = "; comment\r\n[TCP/IP]\nDefaultRoute = 10.0.0.1\n// other comment\n"
			+ "Url=a=b\n[Ethernet:IP]\nAddress=\n";

	@Test
	public void parseAndWrite()
	{
		ConfigFile f = new ConfigFile(TEXT.getBytes());
		// Section and key lookups ignore case. Only the first "=" splits a line, so Url keeps
		// "a=b".
		assertEquals("10.0.0.1", f.getExistingSection("tcp/ip").getValue("defaultroute"));
		assertEquals("a=b", f.getSection("TCP/IP").getValue("Url"));
		assertEquals("", f.getExistingSection("Ethernet:IP").getValue("Address"));
		assertNull(f.getExistingSection("System"));
		assertFalse(f.isModified());
		String out = new String(f.getFileAsByte());
		// The output drops comment lines, removes the spaces around "=", and ends every line with
		// CRLF. Merely reading and writing does not set the modified flag.
		assertEquals("[TCP/IP]\r\nDefaultRoute=10.0.0.1\r\nUrl=a=b\r\n[Ethernet:IP]\r\nAddress=\r\n", out);

		ConfigSection s = f.getSection("TCP/IP");
		// getNextLine walks the section's lines, returns null once after the last, and then starts
		// again from the first.
		assertEquals("DefaultRoute", s.getNextLine().getEntry());
		assertEquals("Url", s.getNextLine().getEntry());
		assertNull(s.getNextLine());
		assertEquals("DefaultRoute", s.getNextLine().getEntry());
	}

	@Test
	public void revDiffAndMerge()
	{
		ConfigFile f = new ConfigFile(TEXT.getBytes());
		ConfigFile o = new ConfigFile("[TCP/IP]\nDefaultRoute=10.0.0.2\n[System]\nName=x\n".getBytes());
		// revDiff turns f into the same contents as o and marks f as modified.
		f.revDiff(o);
		assertTrue(f.isModified());
		assertEquals(new String(o.getFileAsByte()), new String(f.getFileAsByte()));

		f.merge("[System]\nContact=me\n[SNMP]\nsysName=n\n".getBytes());
		assertEquals("x", f.getExistingSection("System").getValue("Name"));
		assertEquals("me", f.getExistingSection("System").getValue("Contact"));
		// Three sections remain: TCP/IP and System from o, and SNMP from the merge. Ethernet:IP
		// was removed by revDiff. Contact was added to System without losing Name.
		assertEquals(3, f.getAllSections().size());
		// getSomeSections takes a prefix of the section name. "SN" matches only SNMP.
		assertEquals(1, f.getSomeSections("SN").size());
	}
}
