package shiva.nm.core;

/**
 * A CLITransportListener that does nothing; override what is needed.
 */
public class CLITransportListenerAdapter implements CLITransportListener
{
	public void charReceived(CLITransportEvent e)
	{
	}

	public void sessionOpened(CLITransportEvent e)
	{
	}
}
