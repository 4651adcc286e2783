package com.pelberel.nm.frontend.devicemanager;

import com.pelberel.nm.frontend.commands.devicetree.bin.EmptyBinIF;

/**
 * adapter class used to enable and disable gui-components depending on 
 * whether the Bin contains treenodes or not.
 */
public class EmptyBinAdapter implements EmptyBinIF
{
    DeviceManager deviceManager;
    
    public EmptyBinAdapter(DeviceManager dm)
    {
        deviceManager = dm;
    }
    
    /** check whether some devices are in the bin */
    public boolean canEmptyBin()
    {
        // With no tree view yet, the bin reports nothing to empty.
        return deviceManager.getDeviceTreeView() != null && !(deviceManager.getDeviceTreeView().isBinEmpty());
    }


    /** empty the bin */    
    public boolean emptyBin()
    {
        // Without a tree view nothing is emptied and false is returned. Otherwise the tree view's
        // own result is returned.
        return deviceManager.getDeviceTreeView() != null && deviceManager.getDeviceTreeView().emptyBin();
    }

   
}
