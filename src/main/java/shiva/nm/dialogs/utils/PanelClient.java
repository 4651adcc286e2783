package shiva.nm.dialogs.utils;

import java.awt.Panel;

/**
 * Told when an OCHPanel (or another panel host) it owns has been closed.
 */
public interface PanelClient
{
	public void panelDismissed(Panel p);
}
