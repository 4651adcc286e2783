package com.pelberel.nm.rasmon.core;

import com.pelberel.nm.core.Collector;

import shiva.nm.device.Device;

/**
 * Describes the interface to RASMonMiniframe which is common to all
 * other RASMonMiniframes.  We want to limit the amount of info
 * that this passes down the chain.
 */

public interface RASMonMiniframeInterface

    {
    /**
     @param clients Listens for Dismiss()'s on this Miniframe.
     */

    public RASMonMiniframe launchMiniframe(String title, RASMonClient clients, Device[] devices, String MDPToInitialize);
    /**
     * Same as the launch above, but no client is registered, so nothing is told when the frame is
     * dismissed.
     */
    public RASMonMiniframe launchMiniframe(String title, Device[] devices, String MDPToInitialize);

    public Collector getCollector(Device d);
    /*
     * the framework is actually expecting another applet to draw pieces.
     * return the top level as an Object. Cast this as needed.
     */
    public abstract Object getTopLevel();

    public void repack();
    public void dispose();    // free resources

    public boolean RequestNewMDP(ModularDisplayPanel currentMDP, ModularDisplayPanel nextMDP);
    public boolean MDPWantsToClose(ModularDisplayPanel briefcase);

 
    }
