package shiva.nm.core;

import java.util.EventListener;

/**
 * Hears what a command line session (CLI) receives.
 */
public interface CLITransportListener extends EventListener
{
	/** One character was read from the device. */
	public void charReceived(CLITransportEvent e);

	/** The session was opened (getResult() true) or could not be opened. */
	public void sessionOpened(CLITransportEvent e);
}
