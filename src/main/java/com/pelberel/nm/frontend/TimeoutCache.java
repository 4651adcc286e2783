/*
 * Holds a password cache that is cleared on a timer. preferencesUpdate, which also runs from the
 * constructor, drops any earlier timer registration and, unless the "Never" preference is true,
 * registers with TimerManager for the "Timeout" minutes. Each timer event empties the cache.
 */
package com.pelberel.nm.frontend;

import com.pelberel.tools.TimerEvent;
import com.pelberel.tools.TimerListener;
import com.pelberel.tools.TimerManager;

import shiva.nm.primitives.PasswordCache;

/**
 * This class is used for "forgetting" IPs/passwords
 * once they have timed out.
 *
 */

class TimeoutCache implements TimerListener {
	static final int defaultMinutes = 30;
	NetManager netManager;
	PasswordCache passwordCache;
	private boolean _registered = false;

	TimeoutCache(NetManager nm){
		passwordCache = new PasswordCache();
		netManager = nm;
		preferencesUpdate();
	}


	public void run(){
	}

	public synchronized PasswordCache getPasswordCache(){
		return passwordCache;
	}

	public synchronized void clearCache(){
		passwordCache.clear();
	}

	public void preferencesUpdate(){
		if (_registered){
			TimerManager.removeTimerListener(this);
			_registered = false;
		}
		if (!netManager.getPreferences().getEntry("PasswordCache",
						   				"Never",
						   				false)){
			// The timeout is at least one minute; for example the default 30 gives 1,800,000 ms,
			// and 0 gives 60,000.
			TimerManager.addTimerListener(this, Math.max(
											 1, // min 1 minute timeout
											 netManager.getPreferences().getEntry(
			 									"PasswordCache",
			 									"Timeout",
			 									defaultMinutes)
			 								)*60000 // convert to millis
			 	);
			_registered = true;
		}
	}

	public void processTimerEvent(TimerEvent timerEvent){
		clearCache();
	}
}
