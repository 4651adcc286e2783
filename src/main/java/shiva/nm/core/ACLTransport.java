package shiva.nm.core;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import shiva.nm.utilities.Trace;

/**
 * The line to a device's command interface: a TCP connection to host:port
 * carrying characters one byte each. Reads wait in short slices so that a
 * Timeout can end them.
 */
public class ACLTransport
{
	/** ms a blocked read waits before it looks again */
	static final int SLICE = 200;

	protected String host;
	protected int port;
	protected Socket socket;
	protected InputStream in;
	protected OutputStream out;
	/** ms a read may wait in all, 0 for no limit */
	protected long readTimeout;

	public ACLTransport(String host, int port)
	{
		this.host = host;
		this.port = port;
	}

	/** A transport to the ACL port (setting shiva.nm.acl.port) of host. */
	public ACLTransport(String host)
	{
		this(host, DevicePorts.acl());
	}

	/** A read waiting longer than ms (0: no limit) fails with SocketTimeoutException. */
	public void setReadTimeout(long ms)
	{
		readTimeout = ms;
	}

	public String getHost()
	{
		return host;
	}

	public int getPort()
	{
		return port;
	}

	/**
	 * Connects, trying again until timeout ms have passed (a device that is
	 * starting refuses connections); true when connected.
	 */
	public synchronized boolean open(int timeout)
	{
		close();
		long end = System.currentTimeMillis() + Math.max(timeout, 0);
		for (;;) {
			Socket s = new Socket();
			try {
				int left = (int)Math.max(end - System.currentTimeMillis(), 1);
				s.connect(new InetSocketAddress(host, port), left);
				s.setSoTimeout(SLICE);
				s.setTcpNoDelay(true);
				socket = s;
				in = new BufferedInputStream(s.getInputStream());
				out = s.getOutputStream();
				return true;
			}
			catch (IOException e) {
				try { s.close(); } catch (IOException x) {}
				if (System.currentTimeMillis() + 500 >= end) {
					Trace.warning(this, "open " + host + ":" + port + ": " + e.getMessage());
					return false;
				}
				try {
					Thread.sleep(500);
				}
				catch (InterruptedException x) {
					return false;
				}
			}
		}
	}

	public synchronized boolean isOpen()
	{
		return socket != null;
	}

	public synchronized boolean close()
	{
		if (socket == null)
			return true;
		try {
			socket.close();
		}
		catch (IOException e) {
			return false;
		}
		finally {
			socket = null;
		}
		return true;
	}

	/** Sends s (one byte a character); true when sent. */
	public boolean send(String s)
	{
		OutputStream o = out;
		if (o == null || socket == null)
			return false;
		try {
			byte[] b = new byte[s.length()];
			for (int i = 0; i < b.length; i++)
				b[i] = (byte)s.charAt(i);
			o.write(b);
			o.flush();
			return true;
		}
		catch (IOException e) {
			Trace.warning(this, "send: " + e.getMessage());
			return false;
		}
	}

	/** Reads the next character, waiting for it; IOException when the line is closed. */
	public char readChar() throws IOException
	{
		InputStream i = in;
		if (i == null || socket == null)
			throw new SocketException("not connected");
		long start = System.currentTimeMillis();
		for (;;) {
			try {
				int c = i.read();
				if (c < 0)
					throw new SocketException("connection closed by " + host);
				return (char)c;
			}
			catch (SocketTimeoutException e) {
				if (socket == null)
					throw new SocketException("closed");
				if (Thread.interrupted())
					throw new InterruptedIOException();
				if (readTimeout > 0 && System.currentTimeMillis() - start > readTimeout)
					throw e;
			}
		}
	}
}
