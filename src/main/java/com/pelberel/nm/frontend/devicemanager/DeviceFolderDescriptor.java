/*
 * Describes a folder entry whose identifier and name both come from its config section's name; it
 * holds no device, so getDevice returns null and setDevice ignores its argument.
 */
package com.pelberel.nm.frontend.devicemanager;

import shiva.nm.device.Device;

public class DeviceFolderDescriptor extends Descriptor
{
    
    public DeviceFolderDescriptor()
        {
            super();   
        }
    
    public DeviceFolderDescriptor(String name)
    {
        super(name);
    }
    
    public String getUniqueIdentifier()
    {
        return getName();
    }
    
    public String getName()
    {
        return getConfigSection().getSectionName();
    }
    
    public Device getDevice()
    {
        return null;
    }
    public void setDevice(Device d)
    {
        
    }
    
}
