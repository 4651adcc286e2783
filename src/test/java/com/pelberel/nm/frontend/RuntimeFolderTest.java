package com.pelberel.nm.frontend;

import static org.junit.Assert.*;

import com.pelberel.util.CommandLine;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * SNMJ's "-r" option: the runtime files are found in that folder (needs a display: run under
 * xvfb-run).
 */
public class RuntimeFolderTest
{
	@Test(timeout = 60000)
	public void snmjReadsItsIniFileFromTheRuntimeFolder() throws Exception
	{
		File dir = Files.createTempDirectory("snmjr").toFile();
		Files.write(new File(dir, "snmj.ini").toPath(),
				"[Settings]\r\nGettingStarted=false\r\nTipOfTheDay=false\r\nNumberOfBackups=7\r\n".getBytes());
		String userDir = System.getProperty("user.dir");
		final SNMJ[] snmj = new SNMJ[1];
		try
		{
			snmj[0] = new SNMJ(new CommandLine(new String[] { "-r", dir.getPath() })) {};
			NetManager nm = snmj[0].getNetManager();
			assertEquals(7, nm.getPreferences().getEntry("NumberOfBackups", 1));
			// Images and help pages are found through the code base, which is the same folder.
			assertEquals(new File(dir.getAbsolutePath(), "gifs").getPath(),
					new File(new java.net.URL(nm.getCodeBase(), "gifs").getPath()).getPath());
		}
		finally
		{
			if (snmj[0] != null)
				EventQueue.invokeAndWait(new Runnable() { public void run() { snmj[0].dispose(); } });
			System.setProperty("user.dir", userDir);
		}
	}
}
