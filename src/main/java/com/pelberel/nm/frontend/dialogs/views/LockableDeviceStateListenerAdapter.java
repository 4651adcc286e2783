/*
 * Wraps either an old-style StateListener or an ObjectStateListener behind both interfaces,
 * passing each stateReached call to whichever kind it holds.
 */
package com.pelberel.nm.frontend.dialogs.views;

import com.pelberel.util.ObjectStateListener;

import java.awt.Frame;

import shiva.nm.clientstats.StateListener;
import shiva.nm.device.Device;

public class LockableDeviceStateListenerAdapter 
	implements StateListener, ObjectStateListener 
{
	/**
	 * Typed as Object so either listener kind fits. A null here turns every call into a no-op.
	 */
	private Object _listener;
	
	public LockableDeviceStateListenerAdapter(StateListener older)
	{
		_listener = older;
	}

	public LockableDeviceStateListenerAdapter(ObjectStateListener older)
	{
		_listener = older;
	}

	/**
	 * Only a StateListener can supply a frame. An ObjectStateListener or null gives null.
	 */
	public Frame getFrame()
	{
		if (_listener instanceof StateListener)
			return ((StateListener)_listener).getFrame();
			
		return null;
	}
	
	public void stateReached(Device d, boolean b)
	{
		if (_listener instanceof StateListener)
		{
			((StateListener)_listener).stateReached( d, b );
			return;
		}

		if (_listener instanceof ObjectStateListener)
		{
			((ObjectStateListener)_listener).stateReached( d, b );
			return;
		}
		
	}

	/**
	 * A StateListener takes only Devices, so a non-Device object makes this throw
	 * ClassCastException.
	 */
	public void stateReached(Object o, boolean b)
	{
		if (_listener instanceof StateListener)
		{
			((StateListener)_listener).stateReached( (Device)o, b );
			return;
		}

		if (_listener instanceof ObjectStateListener)
		{
			((ObjectStateListener)_listener).stateReached( o, b );
			return;
		}
	}
}
