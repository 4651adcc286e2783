/*
 * Property panel that exposes a time span from a spin box and a store-all radio choice, and checks
 * them through the ValueChecker hook.
 */
package shiva.nm.monitor;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Panel;

import shiva.nm.dialogs.utils.SpinBox;
import shiva.nm.dialogs.utils.ValueChecker;
import shiva.nm.utilities.Trace;

public class MonitorPropPanel extends Panel implements ValueChecker {
	SpinBox			sbSpan;

	CheckboxGroup		storeGroup = new CheckboxGroup();
	Checkbox		rStoreAll;
	Checkbox		rStoreSince;

	// cancel values
	int			oldTimespan;
	boolean			oldThreeD;
	boolean			oldAllValues;


	public boolean getAllValues() {
		return rStoreAll.getState();
	}

	public int getTimeSpan() {
		Trace.warning(this, "timeSpan = " + sbSpan.getCurrent() );
		return sbSpan.getValue();
	}

	/**
	 * Returns false when the spin box rejects its value, true otherwise.
	 */
	public boolean checkValues() {
		boolean ok = true;

		if( !sbSpan.checkValue() )
			ok = false;

		return ok;
	}
}
