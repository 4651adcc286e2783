/*
 * Turns a single Device, a MultiDevice or a DeviceList into the flat Object array a
 * LockableMultiThreadedModel works over.
 */
package com.pelberel.nm.frontend.dialogs.views;

import shiva.nm.core.DeviceList;
import shiva.nm.core.Disposable;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;

class MTMLockableDeviceAdapter implements Disposable
{
	public MTMLockableDeviceAdapter(Device d)
	{
		// A MultiDevice is expanded into its member devices. Any other device becomes a
		// one-element array.
		if (d instanceof MultiDevice)
		{
			initLockables( ((MultiDevice)d).getDeviceList() );
		} else {
			_lockables = new Object[1];
			_lockables[0] = d;
		}
	}
	
	public MTMLockableDeviceAdapter(DeviceList list)
	{
		initLockables( list );
	}
	
	/**
	 * Sizes the array from list.size() before copyInto, so the list must not change in between.
	 */
	private void initLockables( DeviceList list )
	{
		_lockables = new Object[list.size()];
		list.copyInto( _lockables );
	}

	public Object[] getLockables()
	{
		return _lockables;
	}
	
	/**
	 * Always reports success. getLockables returns null afterwards.
	 */
	public boolean  dispose()
	{
		_lockables = null;
		return true;
	}
	
	private Object[]	_lockables;
}
