package shiva.nm.core;

import java.util.EventObject;

/**
 * A character received by a CLI, or the outcome of opening its session.
 */
public class CLITransportEvent extends EventObject
{
	protected char receivedChar;
	protected boolean result;

	public CLITransportEvent(CLI source, char c)
	{
		super(source);
		receivedChar = c;
	}

	public CLITransportEvent(CLI source, boolean result)
	{
		super(source);
		this.result = result;
	}

	public char getReceivedChar()
	{
		return receivedChar;
	}

	public boolean getResult()
	{
		return result;
	}
}
