/*
 * Wraps a Device in a resource object and makes a new FRSelectionInfo, also kept in selectionInfo,
 * its client object.
 */
package com.pelberel.nm.rasmon.core;

import shiva.nm.core.ResourceDeviceObject;
import shiva.nm.device.Device;

/**
 * LRASFRSelectionInfo
 */
public class LRASFRSelectionInfo extends ResourceDeviceObject {

    public
        LRASFRSelectionInfo(Device device)
        {
        super(device);
        setClientObject(selectionInfo = new FRSelectionInfo(this));
        }


    protected FRSelectionInfo selectionInfo;
    }
