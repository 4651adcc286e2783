package shiva.nm.dialogs.utils;

import java.awt.Dialog;

/**
 * Told when a dialog it opened has been closed (OK or Cancel).
 */
public interface DialogClient
{
	public void dialogDismissed(Dialog d);
}
