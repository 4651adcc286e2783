/*
 * Shows a status row of a wait indicator and a text label, with a cache indicator in front when
 * the bar is built with an interface manager. Text set through setText is cleared by a one-shot
 * timer. setText registers the bar with the timer manager using displayTime, and the timer
 * callback unregisters it and empties the label.
 */
package com.pelberel.nm.frontend.statusbar;

import com.pelberel.controls.CachePanel;
import com.pelberel.controls.LabelPanel;
import com.pelberel.controls.WaitPanel;
import com.pelberel.nm.frontend.interfacemanager.InterfaceManager;
import com.pelberel.tools.TimerEvent;
import com.pelberel.tools.TimerListener;
import com.pelberel.tools.TimerManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import shiva.nm.dialogs.utils.DialogUtil;

public class Statusbar extends Panel
	implements TimerListener
{
	LabelPanel		labelPanel;
	WaitPanel		waitPanel;
	CachePanel		cachePanel;
	/**
	 * Milliseconds handed to the timer manager by setText; the default is 3000, and a change
	 * affects only later setText calls.
	 */
	int			displayTime = 3000;

	public Statusbar() {
		labelPanel= new LabelPanel(true, false);
		waitPanel= new WaitPanel(true, false);

		// Layout
		setLayout(new GridBagLayout());

		// The wait panel keeps its natural size in column 0, while the label's weightx of 1.0 and
		// horizontal fill give it all remaining width.
		DialogUtil.constrain(this, waitPanel, 0 ,0,1,1, GridBagConstraints.NONE,
				GridBagConstraints.NORTHWEST, 0.0,1.0,0,0,0,0);
		DialogUtil.constrain(this, labelPanel, 1 ,0,1,1, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.NORTHWEST,1.0,1.0,0,0,0,0);
	}

	public Statusbar(InterfaceManager man) {
		labelPanel= new LabelPanel(true, false);
		waitPanel= new WaitPanel(true, false);
		cachePanel = new CachePanel(true, false);
		cachePanel.setNetManager( man.getNetManager() );

		// Layout
		setLayout(new GridBagLayout());

		// This is the same row shifted right by one: the cache panel is in column 0, the wait
		// panel in column 1 and the stretching label in column 2.
		DialogUtil.constrain(this, cachePanel, 0 ,0,1,1, GridBagConstraints.NONE,
				GridBagConstraints.NORTHWEST, 0.0,1.0,0,0,0,0);
		DialogUtil.constrain(this, waitPanel, 1 ,0,1,1, GridBagConstraints.NONE,
				GridBagConstraints.NORTHWEST, 0.0,1.0,0,0,0,0);
		DialogUtil.constrain(this, labelPanel, 2 ,0,1,1, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.NORTHWEST,1.0,1.0,0,0,0,0);

	}

	public void processTimerEvent(TimerEvent event) {
		// Unregistering first makes the timer fire only once per setText call.
		TimerManager.removeTimerListener(this);
		labelPanel.setText("");
	}

	public void setDisplayTime(int milliSeconds) {
		displayTime = milliSeconds;
	}

	public void setText(String text) {
		// Removing before re-adding restarts the countdown, so a newer message is not cleared
		// early by the timer of the previous one.
		TimerManager.removeTimerListener(this);
		labelPanel.setText(text);
		TimerManager.addTimerListener(this, displayTime);	
	}

	public String getText() {
		return labelPanel.getText();
	}

	public void setWait(boolean wait) {
		waitPanel.setWait(wait);
	}

	public boolean getWait() {
		return waitPanel.getWait();
	}
	
	public void setSecure(boolean secure) {
		// the no-argument constructor builds no cache panel
		if (cachePanel != null) {
			cachePanel.setSecure(secure);
		}
	}
	
}
