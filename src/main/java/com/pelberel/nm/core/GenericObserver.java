package com.pelberel.nm.core;

/**
 * Told by a GenericObservable each time it has new data.
 */
public interface GenericObserver
{
    /**
     * @param what the observable that changed (a DataSet for the collector's observers)
     * @param arg what the observable passes along, may be null
     */
    void update(GenericObservable what, Object arg);
}
