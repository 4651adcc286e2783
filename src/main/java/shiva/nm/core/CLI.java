package shiva.nm.core;

import java.io.IOException;
import java.util.Vector;

/**
 * A command line session with a device over a transport. Every character
 * read through it goes to the transport listeners.
 */
public class CLI
{
	protected ACLTransport transport;
	protected Vector listeners = new Vector();

	public ACLTransport getTransport()
	{
		return transport;
	}

	public void addTransportListener(CLITransportListener l)
	{
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public void removeTransportListener(CLITransportListener l)
	{
		listeners.removeElement(l);
	}

	/** Reads one character and tells the listeners. */
	public char readChar() throws IOException
	{
		char c = transport.readChar();
		fireCharReceived(c);
		return c;
	}

	/** Reads until text has been received; false when the line failed first. */
	public boolean lookFor(String text)
	{
		try {
			responseUntil(text);
			return true;
		}
		catch (IOException e) {
			return false;
		}
	}

	/** Reads until text has been received; returns what was read, text included. */
	public String responseUntil(String text) throws IOException
	{
		StringBuffer b = new StringBuffer();
		int n = text.length();
		for (;;) {
			b.append(readChar());
			int l = b.length();
			if (l >= n && b.toString().regionMatches(l - n, text, 0, n))
				return b.toString();
		}
	}

	protected void fireCharReceived(char c)
	{
		if (listeners.isEmpty())
			return;
		CLITransportEvent e = new CLITransportEvent(this, c);
		Vector v = (Vector)listeners.clone();
		for (int i = 0; i < v.size(); i++)
			((CLITransportListener)v.elementAt(i)).charReceived(e);
	}

	protected void fireSessionOpened(boolean result)
	{
		CLITransportEvent e = new CLITransportEvent(this, result);
		Vector v = (Vector)listeners.clone();
		for (int i = 0; i < v.size(); i++)
			((CLITransportListener)v.elementAt(i)).sessionOpened(e);
	}
}
