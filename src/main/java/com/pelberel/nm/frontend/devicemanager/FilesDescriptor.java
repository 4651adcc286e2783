/*
 * Describes a device backed by a local file, keeping its short display name and full path as the
 * "name" and "path" values of its config section and opening the file device only when first asked
 * for. The path drives equality and device creation, while the section header serves as the unique
 * identifier. At most one FileDevice is held at a time, and the previous one is closed when a
 * different one is set.
 */
package com.pelberel.nm.frontend.devicemanager;

import com.pelberel.resources.manager.ResUtil;

import shiva.nm.core.ConfigSection;
import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.files.IPFileDevice;

public class FilesDescriptor extends Descriptor
{

    public FilesDescriptor()
    {
    }

    public FilesDescriptor(ConfigSection section)
    {
        super(section);
    }

    public FilesDescriptor(IPFileDevice ipfiledevice)
    {
        String filename = ipfiledevice.getFilename();
        // The full path is kept apart because filename is cut down below and setPath needs the
        // original.
        String pathName = new String(filename);
        int index;
        // strip the directory and the extension to get the display name
        if((index = filename.lastIndexOf(System.getProperty("file.separator"))) > -1)
        {
            filename = filename.substring(index + 1);
            int dotIndex = filename.lastIndexOf('.');
            // The extension is only stripped when a separator was found, so a bare "unit.cfg"
            // keeps its extension, while "/data/unit.cfg" with a "/" separator becomes "unit".
            if(dotIndex != -1)
                filename = filename.substring(0, dotIndex);
        }
        // The section is named after the short name, which getUniqueIdentifier later returns as
        // the section header.
        setConfigSection(new ConfigSection(filename));
        setPath(pathName);
        setName(filename);
    }

    public FilesDescriptor(String name, String path)
    {
        super(name);
        setPath(path);
    }

    public boolean equals(Object other)
    {
        // Equality rests on the path alone, so two descriptors with different names but the same
        // file are equal.
        return other != null && (other instanceof FilesDescriptor) && ((FilesDescriptor)other).getPath().equals(getPath());
    }

    public String getUniqueIdentifier()
    {
        return getSectionHeader();
    }

    public String getName()
    {
        return getValue("name");
    }

    public void setName(String name)
    {
        setValue("name", name);
    }

    public String getPath()
    {
        return getValue("path");
    }

    public void setPath(String path)
    {
        setValue("path", path);
    }

    public boolean isYourDevice(Device otherDevice)
    {
        // Identity check: true only when this descriptor has already opened a device and it is the
        // very object passed in.
        return device != null && otherDevice != null && device == otherDevice;
    }

    public boolean isInstantiated()
    {
        return device != null;
    }

    public Device getDevice(String community)
    {
        // The community string is ignored; a file device opens the same way either way.
        return getDevice();
    }

    public Device getDevice()
    {
        // The first call builds an IPFileDevice from the stored path and keeps the device it
        // yields; later calls return that cached device.
        if(device == null)
        {
            IPFileDevice ipfiledevice = new IPFileDevice(getPath());
            setDevice(ipfiledevice.getDevice());
        }
        return device;
    }

    public void setDevice(Device device)
    {
        // A non-null value that is not a FileDevice is ignored and the current device stays, while
        // null releases the current one.
        if(device == null || (device instanceof FileDevice))
        {
            // The old device is closed only when replaced by a different object, so setting the
            // same device twice does not close it.
            if(this.device != null && this.device != device)
                ((Device)this.device).close();
            this.device = (FileDevice)device;
        }
    }

    public void addDescriptorListener(DescriptorListener descriptorlistener)
    {
        super.addDescriptorListener(descriptorlistener);
        // A listener that ends up registered is told of this descriptor's current state at once.
        if(getDescriptorListener() != null)
            getDescriptorListener().descriptorUpdate(this);
    }

    public String getProperties()
    {
        return (new StringBuffer(String.valueOf(ResUtil.get("IDS_PROPERTIESFILEDEVICE", getName())))).append("\n    ").append(ResUtil.get("IDS_PROPLOCALFILE", getPath())).toString();
    }

    public String getDescription()
    {
        return (new StringBuffer(String.valueOf(getName()))).append(": ").append(getPath()).append("\n").toString();
    }

    final String strPath = "path";
    final String strName = "name";
    protected FileDevice device;
}
