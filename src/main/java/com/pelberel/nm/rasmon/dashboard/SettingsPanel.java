/*
 * Builds one row (label, spin box, seconds label) for editing a refresh interval and keeps the
 * value within 30 to 900 seconds. The constructor clamps the starting value and sets the spin box
 * limits. getRefreshInterval clamps again when it reads the spin box.
 */
package com.pelberel.nm.rasmon.dashboard;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;

import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConInt;

// A generic panel for the refresh interval setting of a dashboard.

public class SettingsPanel extends Container implements GridBagShortcuts{
	TSSpinBox sb;
	static final int MAX_REFRESH_INTERVAL = 900;
	static final int MIN_REFRESH_INTERVAL = 30;
	final int SPINBOX_COLUMNS = 3;

	public SettingsPanel(int refreshInterval){
		// The following two controls are used to enter the refresh interval
		Label lbl = new Label(ResUtil.get("IDS_RefreshInterval"),Label.RIGHT);
		Label unitsLbl = new Label(ResUtil.get("IDS_Seconds"));
		// Clamp to the allowed range
		if (refreshInterval > MAX_REFRESH_INTERVAL)
			refreshInterval = MAX_REFRESH_INTERVAL;
		if (refreshInterval < MIN_REFRESH_INTERVAL)
			refreshInterval = MIN_REFRESH_INTERVAL;
		sb = new TSSpinBox(SPINBOX_COLUMNS);
		sb.setValue(refreshInterval);
		sb.setMinimum(MIN_REFRESH_INTERVAL);
		sb.setMaximum(MAX_REFRESH_INTERVAL);
		this.setLayout(new GridBagLayout());
		DialogUtil.constrain(this,lbl,
					  0,0,1,1,
					  GridBagConstraints.NONE,
					  GridBagConstraints.WEST,0,0,
					  0,0,0,0);
    	//-- Spinbox ---
		DialogUtil.constrain(this,sb,
							1, 0, 1, 1,
							GridBagConstraints.NONE,
							GridBagConstraints.WEST,0, 0,
							0, 5, 0, 5);
		DialogUtil.constrain(this,unitsLbl,
							2,0,1,1,
							GridBagConstraints.NONE,
							GridBagConstraints.WEST,0,0,
							0,0,0,0);
	}

	public int getRefreshInterval(){
		// The value is read through DialogUtil into a ConInt and clamped again, so callers always
		// get a number from 30 to 900.
		ConInt refreshInterval = new ConInt();
	    // Get the refresh interval
		DialogUtil.getValue(refreshInterval,sb);

	    // Clamp to the allowed range
		int refresh = refreshInterval.getValue();
	    if (refresh < MIN_REFRESH_INTERVAL)
			refresh = MIN_REFRESH_INTERVAL;
	    if (refresh > MAX_REFRESH_INTERVAL)
			refresh = MAX_REFRESH_INTERVAL;
	    return refresh;
	}

	/**
	 * Passes the value unchanged; the range is only applied when getRefreshInterval reads it back.
	 */
	public void setRefreshInterval(int interval){
		sb.setValue(interval);
	}
}
