/*
 * Runs a TFTPServer on a free loopback port and fetches files from it with the Commons Net
 * TFTPClient. The test class is itself the server's TftpParent. It allows only loopback clients
 * and only the temporary file's path, and records session start and end events and the last
 * progress numbers. Each test gets its own server and file from setUp, and tearDown stops the
 * server.
 */
package shiva.nm.core.tftp;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The TFTP server serves a file its parent allows to a client on loopback, and refuses the rest.
 */
public class TFTPServerTest implements TftpParent
{
	File file;
	TFTPServer server;
	int port;
	Vector events = new Vector();
	long lastSize, lastDone;

	@Before
	public void setUp() throws IOException
	{
		file = File.createTempFile("image", ".srec");
		// 512 * 3 + 100 = 1636 bytes: three full 512-byte blocks and a 100-byte last block, so the
		// transfer spans four data packets.
		byte[] b = new byte[512 * 3 + 100];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte)(i * 7);
		FileOutputStream out = new FileOutputStream(file);
		out.write(b);
		out.close();
		// Binding port 0 and closing it again yields a port that is free at this moment.
		DatagramSocket s = new DatagramSocket(0);
		port = s.getLocalPort();
		s.close();
		server = new TFTPServer(this);
		assertTrue(server.openSocket(port));
		server.start();
	}

	@After
	public void tearDown()
	{
		server.stop();
		file.delete();
	}

	@Test
	public void servesAnAllowedFileAndReportsProgress() throws IOException
	{
		byte[] got = fetch(file.getPath());
		assertArrayEquals(java.nio.file.Files.readAllBytes(file.toPath()), got);
		assertEquals("starts " + file.getPath(), events.firstElement());
		// The end callback can arrive after the client already holds every byte, so the test waits
		// up to 2 seconds for it.
		long deadline = System.currentTimeMillis() + 2000;
		while (!events.lastElement().toString().startsWith("ends") && System.currentTimeMillis() < deadline)
			Thread.yield();
		assertEquals("ends " + file.getPath(), events.lastElement());
		assertEquals(file.length(), lastSize);
		assertEquals(file.length(), lastDone);
	}

	@Test
	public void refusesAFileTheParentDoesNotAllow() throws IOException
	{
		File other = File.createTempFile("other", ".conf");
		try {
			fetch(other.getPath());
			fail("an unlisted file was served");
		}
		catch (IOException e) {
			// The request is refused before tftpSessionStarts runs, so no event is recorded.
			assertTrue(events.isEmpty());
		}
		finally {
			other.delete();
		}
	}

	@Test
	public void aSecondServerCannotTakeTheSamePort()
	{
		assertFalse(new TFTPServer(this).openSocket(port));
	}

	byte[] fetch(String name) throws IOException
	{
		TFTPClient c = new TFTPClient();
		// A 1-second timeout with at most 2 timeouts makes a refused or unanswered request fail
		// quickly with IOException.
		c.setDefaultTimeout(java.time.Duration.ofMillis(1000));
		c.setMaxTimeouts(2);
		c.open();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			c.receiveFile(name, TFTP.BINARY_MODE, out, InetAddress.getByName("127.0.0.1"), port);
			return out.toByteArray();
		}
		finally {
			c.close();
		}
	}

	public boolean isIPAddressCorrect(InetAddress a)
	{
		return a.isLoopbackAddress();
	}

	public boolean tftpValidFileRequest(String reqFile)
	{
		// Compares the full path, so the name the client requests must match file.getPath()
		// exactly.
		return reqFile.equals(file.getPath());
	}

	public void tftpSessionStarts(String address, String f)
	{
		events.addElement("starts " + f);
	}

	public void tftpSessionUpdate(long size, long done)
	{
		lastSize = size;
		lastDone = done;
	}

	public void tftpSessionEnds(String address, String f)
	{
		events.addElement("ends " + f);
	}
}
