package com.pelberel.nm.frontend.devicemanager;

/**
 * <p>Title: Details Listener</p>
 * <p>Description: Notified by a DetailsPuller when device details have arrived.</p>
 */

public interface DetailsListener {
    /**
     * Called once per puller on success, possibly from inside the puller's constructor. It is
     * never called on timeout.
     */
    public void detailsArrived(DetailsPuller detailsPuller);
}
