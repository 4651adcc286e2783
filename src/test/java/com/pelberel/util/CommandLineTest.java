package com.pelberel.util;

import static org.junit.Assert.*;

import java.net.URL;

import org.junit.Test;

/**
 * Command line parsing as SNMJ uses it: the user's options from argv, then SNMJ's default line
 * parsed into them.
 */
public class CommandLineTest
{
	/** SNMJ's default command line. */
	static final String DEFAULTS = "-r shiva/nm/runtimefiles -p -resource com.pelberel.nm.frontend.NetManagerBundle";

	@Test
	public void userOptionsThenDefaults()
	{
		CommandLine cl = new CommandLine(new String[] {
			"-debug", "true", "-logfile", "nm.log", "-checkres", "-r", "/opt/runtime", "-appendlog", "false" });
		cl.parse(DEFAULTS);

		assertEquals(Boolean.TRUE, cl.valueOf("debug"));
		assertEquals("nm.log", cl.valueOf("logfile"));
		assertEquals(Boolean.TRUE, cl.valueOf("checkres"));
		assertEquals(Boolean.FALSE, cl.valueOf("appendlog"));
		// The user's runtime folder stays; the defaults fill the rest.
		assertEquals("/opt/runtime", cl.valueOf("r"));
		assertEquals(Boolean.TRUE, cl.valueOf("p"));
		assertEquals("com.pelberel.nm.frontend.NetManagerBundle", cl.valueOf("resource"));
		assertNull(cl.valueOf("out"));
		assertNull(cl.valueOf("ip"));
	}

	@Test
	public void defaultLineAloneAndAddedValues() throws Exception
	{
		CommandLine cl = new CommandLine(DEFAULTS);
		assertEquals("shiva/nm/runtimefiles", cl.valueOf("r"));
		assertEquals(Boolean.TRUE, cl.valueOf("p"));

		URL code = new URL("file:/opt/nm/");
		cl.add("codebase", code);
		assertSame(code, cl.valueOf("codebase"));
		// A value that is not a Boolean is reported by SNMJ as a bad option through this cast.
		cl.add("debug", "maybe");
		try
		{
			Boolean b = (Boolean) cl.valueOf("debug");
			fail("cast should fail: " + b);
		}
		catch (ClassCastException expected)
		{
		}
	}
}
