package shiva.nm.core;

import java.io.IOException;

import shiva.nm.device.AddressInfo;

/**
 * A telnet session with a device's command shell: connects to the host of
 * the AddressInfo at the telnet port (setting shiva.nm.telnet.port),
 * answers the password prompt with the AddressInfo's password, then sends
 * commands and reads the shell's output through the CLI. Telnet option
 * requests are refused and not passed on.
 */
public class ShivOSTelnet extends CLI
{
	static final char IAC = (char)255, DONT = (char)254, DO = (char)253, WONT = (char)252, WILL = (char)251,
		SB = (char)250, SE = (char)240;
	/** ms to open the session when startSession gets no time */
	static final int OPEN_TIMEOUT = 20000;

	protected AddressInfo addressInfo;
	protected boolean exceptionEnabled = true;
	protected boolean opened;

	public ShivOSTelnet(AddressInfo addressInfo)
	{
		this.addressInfo = addressInfo;
		transport = new ACLTransport(addressInfo.getHost(), DevicePorts.telnet());
	}

	/** Whether a failed read throws (true) or answers a NUL character. */
	public void setExceptionEnabled(boolean b)
	{
		exceptionEnabled = b;
	}

	public boolean isOpened()
	{
		return opened;
	}

	/**
	 * Opens the session (timeout ms, -1 for the default) and logs in; tells
	 * the listeners whether it did.
	 */
	public boolean startSession(int timeout)
	{
		opened = transport.open(timeout < 0 ? OPEN_TIMEOUT : timeout);
		if (opened) {
			Timeout t = new Timeout(timeout < 0 ? OPEN_TIMEOUT : timeout, Thread.currentThread());
			try {
				t.start();
				opened = lookForPrompt("assword:");
				String pw = addressInfo.getPassword();
				opened = opened && transport.send((pw == null ? "" : pw) + "\r\n");
				t.stop();
			}
			catch (ThreadDeath d) {
				opened = false;
			}
			if (!opened)
				transport.close();
		}
		fireSessionOpened(opened);
		return opened;
	}

	boolean lookForPrompt(String text)
	{
		try {
			StringBuffer b = new StringBuffer();
			for (;;) {
				b.append(nextChar());
				if (b.toString().toLowerCase().endsWith(text))
					return true;
			}
		}
		catch (IOException e) {
			return false;
		}
	}

	/** Logs out and closes. */
	public void endSession()
	{
		if (opened)
			transport.send("exit\r\n");
		transport.close();
		opened = false;
	}

	/** Sends text as it is. */
	public boolean send(String text)
	{
		return transport.send(text);
	}

	public char readChar() throws IOException
	{
		char c;
		try {
			c = nextChar();
		}
		catch (IOException e) {
			if (exceptionEnabled)
				throw e;
			try { Thread.sleep(100); } catch (InterruptedException x) {}
			return 0;
		}
		fireCharReceived(c);
		return c;
	}

	/** The next character of the shell's output, telnet commands skipped. */
	protected char nextChar() throws IOException
	{
		for (;;) {
			char c = transport.readChar();
			if (c != IAC)
				return c;
			char cmd = transport.readChar();
			if (cmd == IAC)
				return c;
			if (cmd == DO || cmd == DONT || cmd == WILL || cmd == WONT) {
				char opt = transport.readChar();
				if (cmd == DO)
					transport.send("" + IAC + WONT + opt);
				else if (cmd == WILL)
					transport.send("" + IAC + DONT + opt);
			}
			else if (cmd == SB) {
				char p = 0, q;
				while (!((q = transport.readChar()) == SE && p == IAC))
					p = q;
			}
		}
	}
}
