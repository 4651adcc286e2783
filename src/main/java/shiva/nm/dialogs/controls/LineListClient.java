package shiva.nm.dialogs.controls;

import shiva.nm.core.ConfigObject;

/**
 * The page showing the settings of the line(s) chosen in a LineListPanel.
 */
public interface LineListClient
{
	/** Shows a line (or the combined object of several lines). */
	public void selected(ConfigObject o);

	/** Saves the shown values into o; false keeps the selection where it is. */
	public boolean unselected(ConfigObject o);

	public void setLineListParent(LineListPanel panel);

	/** The Assist button was pressed for the shown line. */
	public void assistClicked(ConfigObject o);
}
