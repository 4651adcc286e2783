/*
 * Copies a WAN interface list into an object array, which T1AutoDetectModel passes to its
 * superclass as the lockables to detect.
 */
package com.pelberel.nm.frontend.dialogs.views.t1autodetect;

import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.core.Disposable;

final class LockableWANInterfaceListAdapter implements Disposable {

	private Object[] _lockables;

	public LockableWANInterfaceListAdapter(WANInterfaceList infList) {
		super();
		initLockables(infList);
	}
	
	private void initLockables(WANInterfaceList infList) {
		
		_lockables = new Object[infList.size()];
		for(int i = 0; i < infList.size(); i++) _lockables[i] = infList.elementAt(i);		
		
	}
	
	public Object[] getLockables() {
		return _lockables;
	}

	
	public boolean dispose(){ 
		
		// After dispose, getLockables returns null instead of the array.
		_lockables = null;
		
		return true;
	}
	
}
