package com.pelberel.nm.rasmon.core;

import shiva.nm.device.Device;

//=-=-=-=-=-=
// Interfaces
//=-=-=-=-=-=

/**
 * ActionCallbackListener
 *
 * All ModularDisplayPanels are optional event generators
 * and listeners.  The ActionCallbackListener class is an
 * interface that classes must implement in order to be a
 * listener.  The callback() method is used to notify a
 * listener that some event has occurred that it may be
 * interested in.
 */
public interface ActionCallbackListener
    {
    // Currently Supported Events -- could be anything:

    static final int ACTION_BUSY_OUT_LINE   = 1;
    /**
     * These codes are passed as whatAction to callback(), so each code must stay distinct from the
     * others.
     */
    static final int ACTION_IDLE_BUSY_OUT_LINE = 2;
    static final int ACTION_RESET_LINE      = 3;
    static final int ACTION_KILL_SESSION    = 4;
    
    static final int ACTION_SUSPEND_SESSION = 5;
    static final int ACTION_RESUME_SESSION  = 6;

    static final int ACTION_NEW_CIRCUIT_DASHBOARD   = 7;
    static final int ACTION_NEW_INTERFACE_DASHBOARD = 8;

    static final int ACTION_SELECT_INTERFACE    = 9;
    static final int ACTION_SELECT_CIRCUIT      = 10;
    static final int ACTION_UNSELECT            = 11;

    static final int ACTION_CLOSE               = 12;

    /**
     * Help requests arrive through the same callback as device actions.
     */
    static final int ACTION_HELP                = 13;
    
    // for ICM control
    static final int ACTION_STATUS_MESSAGE      = 14;
    

    /**
     * When a ModularDisplayPanel (or any other as yet unknown object
     * with an ActionCallback) expects to notify listeners that an event
     * has occured, the event generator will invoke the callback() method.
     * As a result, therefore, the listener who implements this method
     * will have its callback() implementation called. 
     */
    boolean callback(int whatAction, Device whichDevice, Object option);
}
