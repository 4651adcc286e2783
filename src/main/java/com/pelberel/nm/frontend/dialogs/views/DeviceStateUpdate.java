/*
 * StateUpdate for a Device, with the state keys used for devices.
 */
package com.pelberel.nm.frontend.dialogs.views;

import shiva.nm.device.Device;

public class DeviceStateUpdate extends StateUpdate
{
    /**
     * Same value as StateUpdate.DEFAULT, so both classes agree on the initial state.
     */
    public static final int DEFAULT = StateUpdate.DEFAULT;
    public static final int INIT = 4;
    public static final int RUN = 1;
    public static final int NOT_RESPONDING = 2;
    
    
	/**
	 * Error states kept apart from the low-numbered run states.
	 */
	public final static int	ERROR_PASSWORD_NEEDED	    = 512;
    public final static int ERROR_AUTHENTICATION_FAILED = 513;

    public DeviceStateUpdate( Device device, int stateKey)
    {
        super( device, stateKey );
    }
    
    /**
     * Throws ClassCastException if the update was built around something other than a Device.
     */
    public Device getDevice()
    {
        return (Device)super.getLockable();
    }
}
