package com.pelberel.nm.core;

import shiva.nm.core.ClientObject;

/**
 * Shows how far a collection has got.
 */
public interface ProgressIndicator
{
    /** Progress of reading the object co. */
    void updateProgress(ClientObject co, ProgressParams pp);

    /** Progress of the whole collection. */
    void updateProgress(ProgressParams pp);
}
