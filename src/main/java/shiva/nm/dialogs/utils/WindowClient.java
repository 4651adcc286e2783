package shiva.nm.dialogs.utils;

import java.awt.Window;

/**
 * Told when a window it opened has been closed.
 */
public interface WindowClient
{
	public void windowDismissed(Window w);
}
