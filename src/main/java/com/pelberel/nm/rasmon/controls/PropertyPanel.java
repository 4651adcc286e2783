package com.pelberel.nm.rasmon.controls;

import com.pelberel.nm.rasmon.dashboard.SettingsPanel;

import java.awt.BorderLayout;
import java.awt.Container;

/**
 * PropertyPanel
 *
 * The settings of a table monitor: the refresh interval (seconds, as in
 * SettingsPanel) above a CheckboxPanel choosing the columns shown.
 */
public class PropertyPanel extends Container {
    protected SettingsPanel settings;
    protected CheckboxPanel columns;

    /**
     * @param columnHeadings one checkbox per column, all checked
     * @param refreshInterval seconds
     */
    public PropertyPanel(String columnHeadings[], int refreshInterval) {
	setLayout(new BorderLayout());
	settings = new SettingsPanel(refreshInterval);
	columns = new CheckboxPanel(columnHeadings);
	add("North", settings);
	add("Center", columns);
    }

    /** @return seconds, clamped to the allowed range */
    public int getRefreshInterval() {
	return settings.getRefreshInterval();
    }

    /** @param interval seconds */
    public void setRefreshInterval(int interval) {
	settings.setRefreshInterval(interval);
    }

    /** @return per column whether it is shown */
    public boolean[] getColumnsStates() {
	return columns.getCheckedColumns();
    }

    public void saveCheckboxPanelState() {
	columns.saveState();
    }

    public void restoreCheckboxPanelState() {
	columns.restoreState();
    }

    public boolean checkboxPanelWasChanged() {
	return columns.wasChanged();
    }

    public void dispose() {
	removeAll();
	settings = null;
	columns = null;
    }
}
