package shiva.nm.core.tftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPAckPacket;
import org.apache.commons.net.tftp.TFTPDataPacket;
import org.apache.commons.net.tftp.TFTPErrorPacket;
import org.apache.commons.net.tftp.TFTPPacket;
import org.apache.commons.net.tftp.TFTPPacketException;
import org.apache.commons.net.tftp.TFTPReadRequestPacket;

import shiva.nm.utilities.Trace;

/**
 * A read-only TFTP server (RFC 1350) that serves the boot files of an
 * upgrade or recovery. Its parent decides which device may read which
 * file and is told how each transfer goes. Each read request is served
 * from a port of its own on a thread of its own; the requested name is
 * the path of the file. The port it listens at is setting
 * shiva.nm.tftp.port (a system property; default 69), see port().
 */
public class TFTPServer implements Runnable
{
	public static final int DEFAULT_PORT = 69;
	/** ms to wait for an acknowledgement, and how often a block is sent */
	static final int TIMEOUT = 2000, TRIES = 5;

	protected TftpParent parent;
	protected TFTP socket;
	protected Thread thread;
	protected volatile boolean running;

	public TFTPServer(TftpParent parent)
	{
		this.parent = parent;
	}

	/** @return the port of setting shiva.nm.tftp.port, 69 when not set */
	public static int port()
	{
		return Integer.getInteger("shiva.nm.tftp.port", DEFAULT_PORT).intValue();
	}

	/** Binds the server's port; false when it cannot (in use or not allowed). */
	public synchronized boolean openSocket(int port)
	{
		if (socket != null && socket.isOpen())
			return true;
		TFTP t = new TFTP();
		try {
			t.open(port);
			t.setSoTimeout(500);
		}
		catch (IOException e) {
			Trace.warning(this, "TFTP port " + port + ": " + e.getMessage());
			return false;
		}
		socket = t;
		return true;
	}

	/** Serves read requests until stop(). */
	public synchronized void start()
	{
		if (socket == null || running)
			return;
		running = true;
		thread = new Thread(this, "TFTP server");
		thread.setDaemon(true);
		thread.start();
	}

	/** Stops serving and frees the port. */
	public synchronized void stop()
	{
		running = false;
		if (socket != null)
			socket.close();
		socket = null;
	}

	public boolean isRunning()
	{
		return running;
	}

	public void run()
	{
		TFTP s = socket;
		while (running && s != null && s.isOpen()) {
			TFTPPacket p;
			try {
				p = s.receive();
			}
			catch (InterruptedIOException e) {
				continue;
			}
			catch (TFTPPacketException e) {
				continue;
			}
			catch (IOException e) {
				break;
			}
			if (p instanceof TFTPReadRequestPacket)
				serve((TFTPReadRequestPacket)p);
			else if (p.getType() == TFTPPacket.WRITE_REQUEST)
				error(s, p.getAddress(), p.getPort(), TFTPErrorPacket.ILLEGAL_OPERATION, "read only");
		}
	}

	/** Starts the transfer asked for, on a port and thread of its own. */
	protected void serve(final TFTPReadRequestPacket req)
	{
		Thread t = new Thread("TFTP transfer") {
			public void run() {
				transfer(req);
			}
		};
		t.setDaemon(true);
		t.start();
	}

	protected void transfer(TFTPReadRequestPacket req)
	{
		InetAddress to = req.getAddress();
		int port = req.getPort();
		String name = req.getFilename();
		TFTP s = new TFTP();
		try {
			s.open();
			s.setSoTimeout(TIMEOUT);
		}
		catch (IOException e) {
			return;
		}
		try {
			File f = new File(name);
			if (!parent.isIPAddressCorrect(to) || !parent.tftpValidFileRequest(name)) {
				error(s, to, port, TFTPErrorPacket.ACCESS_VIOLATION, "access denied");
				return;
			}
			if (!f.isFile()) {
				error(s, to, port, TFTPErrorPacket.FILE_NOT_FOUND, "file not found");
				return;
			}
			parent.tftpSessionStarts(to.getHostAddress(), name);
			parent.tftpSessionUpdate(f.length(), 0);
			try {
				send(s, to, port, f);
			}
			finally {
				parent.tftpSessionEnds(to.getHostAddress(), name);
			}
		}
		finally {
			s.close();
		}
	}

	/** Sends f block by block, each until acknowledged; progress goes to the parent. */
	protected void send(TFTP s, InetAddress to, int port, File f)
	{
		long size = f.length(), sent = 0;
		byte[] buf = new byte[TFTPPacket.SEGMENT_SIZE];
		try {
			FileInputStream in = new FileInputStream(f);
			try {
				int block = 1;
				for (;;) {
					int n = 0, r;
					while (n < buf.length && (r = in.read(buf, n, buf.length - n)) > 0)
						n += r;
					if (!sendBlock(s, to, port, block, buf, n))
						return;
					sent += n;
					parent.tftpSessionUpdate(size, sent);
					if (n < buf.length)
						return;
					block = (block + 1) & 0xffff;
				}
			}
			finally {
				in.close();
			}
		}
		catch (IOException e) {
			Trace.warning(this, "TFTP " + f + ": " + e.getMessage());
		}
	}

	boolean sendBlock(TFTP s, InetAddress to, int port, int block, byte[] buf, int n) throws IOException
	{
		for (int t = 0; t < TRIES && running; t++) {
			s.send(new TFTPDataPacket(to, port, block, buf, 0, n));
			long end = System.currentTimeMillis() + TIMEOUT;
			while (System.currentTimeMillis() < end) {
				TFTPPacket p;
				try {
					p = s.receive();
				}
				catch (InterruptedIOException e) {
					break;
				}
				catch (TFTPPacketException e) {
					continue;
				}
				if (!p.getAddress().equals(to) || p.getPort() != port) {
					error(s, p.getAddress(), p.getPort(), TFTPErrorPacket.UNKNOWN_TID, "unknown transfer");
					continue;
				}
				if (p.getType() == TFTPPacket.ERROR)
					return false;
				if (p instanceof TFTPAckPacket && ((TFTPAckPacket)p).getBlockNumber() == block)
					return true;
			}
		}
		return false;
	}

	static void error(TFTP s, InetAddress to, int port, int code, String text)
	{
		try {
			s.send(new TFTPErrorPacket(to, port, code, text));
		}
		catch (IOException e) {
		}
	}
}
