package com.pelberel.nm.frontend;

import static org.junit.Assert.*;

import java.applet.Applet;

import org.junit.Test;

/**
 * AppletLauncher creates an applet by class name, gives it its parameters, code base and context,
 * then initialises and starts it in its frame. Needs a display (run under xvfb-run).
 */
public class AppletLauncherTest
{
	public static class Probe extends Applet
	{
		boolean initialised;
		boolean started;
		String param;
		boolean activeDuringInit = true;

		public void init()
		{
			initialised = true;
			param = getParameter("device");
			activeDuringInit = isActive();
		}

		public void start()
		{
			started = true;
		}
	}

	@Test
	public void launchesAnAppletByClassName()
	{
		AppletLauncher launcher = new AppletLauncher(new String[] {
			Probe.class.getName(), "device=127.0.0.1", "name=probe", "bad" });
		try
		{
			Probe p = (Probe) launcher.applet;
			assertTrue(p.initialised);
			assertTrue(p.started);
			assertEquals("127.0.0.1", p.param);
			assertFalse(p.activeDuringInit);
			assertTrue(p.isActive());
			assertNotNull(p.getCodeBase());
			assertSame(p, p.getAppletContext().getApplet("probe"));
			assertSame(launcher, p.getParent());
		}
		finally
		{
			launcher.dispose();
		}
	}

	@Test
	public void unknownClassLeavesNoApplet()
	{
		AppletLauncher launcher = new AppletLauncher(new String[] { "no.such.AppletClass" });
		try
		{
			assertNull(launcher.applet);
			assertFalse(launcher.isVisible());
		}
		finally
		{
			launcher.dispose();
		}
	}
}
