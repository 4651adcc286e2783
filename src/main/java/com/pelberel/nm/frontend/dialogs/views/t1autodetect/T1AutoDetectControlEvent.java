/*
 * Defines the view control code for aborting detection, 16 + 1 = 17, which T1AutoDetectModel sends
 * after its view's action fires.
 */
package com.pelberel.nm.frontend.dialogs.views.t1autodetect;

import com.pelberel.nm.frontend.dialogs.views.ViewControlEvent;

final class T1AutoDetectControlEvent extends ViewControlEvent {

	private static final int BASE = 16;

        public static final int ABORT_DETECTION = BASE + 1;

	
	public T1AutoDetectControlEvent(int index) {
		super(index);
	}

}
