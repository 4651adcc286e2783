/*
 * Device-specific model that builds its work set from a Device, a MultiDevice or a DeviceList. It
 * keeps its own DeviceList and creates a default view that both observes the model and reports
 * view events back to it as its ViewListener.
 */
package com.pelberel.nm.frontend.dialogs.views;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;

import shiva.nm.clientstats.StateListener;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;

public abstract class MultiThreadedModel 
		extends LockableMultiThreadedModel
		implements ViewListener 
{
	public MultiThreadedModel(Frame parentObject, Device d, String groupName)
	{
		this(parentObject, d, groupName, null);
	}

	/**
	 * The main lockable is set to d even for a MultiDevice, replacing the superclass choice, so
	 * the final state is reported against the device that was passed in.
	 */
	public MultiThreadedModel(Frame parentObject, Device d, String groupName, StateListener sl)
	{
		super( parentObject, new MTMLockableDeviceAdapter(d).getLockables(), groupName, sl);
		
		if (d instanceof MultiDevice)
			_deviceList = ((MultiDevice)d).getDeviceList();
		else
		{
			_deviceList = new DeviceList();	
			_deviceList.addElement(d);
		}
		
		setMainLockable(d);
		initViews();
	}

	public MultiThreadedModel(Frame parentObject, DeviceList list, String groupName)
	{
		this(parentObject, list, groupName, null);
	}

	/**
	 * A list gives no main lockable, so processTimerEvent reports nothing at the end. The clone
	 * keeps later changes to the caller's list out of this model.
	 */
	public MultiThreadedModel(Frame parentObject, DeviceList list, String groupName, StateListener sl)
	{
		super( parentObject, new MTMLockableDeviceAdapter(list).getLockables(), groupName, sl);
		setMainLockable(null);
		_deviceList = (DeviceList)list.clone();
		initViews();
	}

	protected DeviceList getDeviceList()
	{
		return _deviceList;
	}
	
	/**
	 * The view is wired both ways: its events come here, and model changes go to it. The current
	 * states are then sent again, because the constructor-time notices had no observer. Without a
	 * default view, neither link is made.
	 */
	protected void initViews()
	{
		AbstractView	view;

		view = newView("default");

		if (view == null)
			return;

		view.addViewListener( this );
		this.addObserver( view );

        for( int i=0; i<_states.length; i++ )
			fireStateChange( _lockables[i], _states[i] );
    }

	protected abstract AbstractView newDefaultView();
    
    /**
     * Only the "default" ID yields a view. Any other ID gives null.
     */
    protected AbstractView newView(String viewID)
	{
		if ( "default".equals(viewID))
			return newDefaultView();

        return null;
    }
    
	/**
	 * Every lockable here must be a Device, or the cast fails.
	 */
	protected StateUpdate newStateUpdate(Object lockable, int stateUpdate) 
	{
		return new DeviceStateUpdate((Device)lockable,stateUpdate);
	}
	
	public Enumeration devices()
	{
		return this.getDeviceList().elements();
	}
	
    public abstract void viewEventOccurred(ViewControlEvent event);
    public abstract void propertyChange(PropertyChangeEvent event);

	private DeviceList			_deviceList;
}
