package com.pelberel.nm.rasmon.core;

/**
 * The RASMonClient interface is used by any client who wishes to
 * listen to frame-related events.  Currently, there is only one
 * supported event:  frameDismissed() that should be called by
 * any RASMonMiniframe when you dismiss the frame.  This is a broadcast
 * event, so if you implement this interface and register as a client
 * object with a RASMonMiniframe, frameDismissed() will be called back
 * upon a frame dismissal.
 */

public interface RASMonClient {

    /**
     * This should get called by the currently dismissing RASMonMiniframe upon any
     * dismissal of the frame.  This gives any syncronized clients a chance to dispose
     * of their resources before the miniframe is dismissed and garbage collected.
     */
    void frameDismissed(RASMonMiniframe whichFrame);
    
}
