package com.pelberel.nm.frontend.devicemanager;

import com.pelberel.resources.manager.ResUtil;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.ConfigSection;
import shiva.nm.core.StatsObject;
import shiva.nm.device.Device;
import shiva.nm.device.discovery.DeviceType;
import shiva.nm.device.discovery.IPDevice;
import shiva.nm.device.event.StatsDeviceEvent;
import shiva.nm.device.event.StatsDeviceEventListener;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.lras.LRASSystemVersionString;

import java.util.Objects;

/**
 * Descriptor of a single device, holding its address, type, name and
 * version details.
 */
public class DeviceDescriptor
    extends Descriptor 
	implements StatsDeviceEventListener
{

	final String stripaddress = "IPAddress";
	final String strmacaddress = "MACAddress";
	final String strtype = "Type";     
	final String strtypeindex = "TypeIndex";
	final String strname = "Name";  	
	final String strfwversion = "FWVersion";
	final String strhwrevision = "HWRevision";   	
    
    protected Device device;	//The Device this DeviceDescriptor refers to.

    private boolean isVerified = false;
    private boolean typeChanged = false;

    
    /** empty constructor */
    public DeviceDescriptor
    ()
    {
        super();
    }
    
    
    /** 
     * constructor from an existing ConfigSection
     *
     * @param cs The ConfigSection of the device
     */
    public DeviceDescriptor
	(ConfigSection cs)
    {
        super(cs);
    }

	/**
	 * Builds a descriptor from a discovered device. The section header is the MAC address, else
	 * the IP address, else "uninitialised".
	 */
	public DeviceDescriptor
	(IPDevice d)
	{
    	super((d.getMACAddress() == null)?
            ((d.getIPAddress() == null)?"uninitialised":d.getIPAddress())
            :d.getMACAddress());
        
        setIPAddress(d.getIPAddress());
        
        setMACAddress(d.getMACAddress());
    	
        // A device without a DeviceType gets a null type and type index 0.
        setType(d.getDeviceType() == null? null : d.getDeviceType().toString());
        
        setTypeIndex(d.getDeviceType() == null? 0 : d.getDeviceType().getType());

        setName(d.getName());
    	
        setFWVersion(d.getVersion()); 
        
        setHWRevision(d.getHWRevision());

        // Clears the modified flag raised by the setters above, so a freshly built descriptor does
        // not count as changed.
        setModified(false);
    }

    /** 
     * Compare logically with another Object. Returns true if the argument is a
     * DeviceDescriptor object and has the same IP address as this one. 
     */
    public boolean equals(Object o)
    {
        // Equality rests on the IP address only, so descriptors with different MAC addresses but
        // the same IP compare equal.
        return o != null && o instanceof DeviceDescriptor
                && Objects.equals(((DeviceDescriptor) o).getIPAddress(), this.getIPAddress());            
    }

    /** Hash code consistent with equals, based on the IP address only. */
    public int hashCode()
    {
        return Objects.hashCode(getIPAddress());
    }

    
	/**
	* Translate hex string representations into
	* their binary equivalents. Turn a hex string back into bytes.
	*
	* @param str String representation in hex format
	* @return byte array of the hex string, or null if it is not valid hex
	*/
	public static byte[] hexToByte (String str)
	{
		// Strings shorter than two characters give null, and so does any pair that is not hex. An
		// odd trailing digit is ignored. Example: "0A1F" gives {0x0A, 0x1F}, and "ff" gives (byte)
		// -1.
		if (str != null && str.length() > 1)
		// until proven innocent ... i.e. invalid hex string
		try
		{
			byte[] result = new byte[str.length() / 2];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = (byte) (Integer.valueOf(str.substring(2*i,2*i+2), 16).intValue());
			}
			return result;
		}
		catch (NumberFormatException e) { }

		return null;
	}

    /** compulsary method for Descriptor subclasses */
    public String getUniqueIdentifier()
    {
        // This is the section header, which setMACAddress keeps in step with the MAC address.
        return getSectionHeader();
    }
    
    public String getIPAddress()
    {
        return getValue(stripaddress);    
    }
    
    
    public void setIPAddress(String ipaddress)
    {
        setValue(stripaddress,ipaddress);    
    }


    public String getMACAddress()
    {
        return getValue(strmacaddress);
    }

    /** updates MAC address and, where needed, the section header
     */   
    public void setMACAddress(String macaddress)
    {
        String oldmac = getMACAddress();
        
        // we change the section header if the MAC address is unset or the identifier differs from the old MAC address
        if (macaddress != null 
                && (oldmac == null 
                    || !oldmac.equalsIgnoreCase(getSectionHeader())
                 )
            )
        {
            // Reached only for a non-null MAC. Once the header equals the stored MAC it is left
            // alone, so the unique identifier stays stable when the MAC later changes.
            setSectionHeader(macaddress);   
        }
                
        setValue(strmacaddress,macaddress);    
    }


    public String getFWVersion()
    {
        return getValue(strfwversion);    
    }
    
    
    public void setFWVersion(String version)
    {
        setValue(strfwversion,version);    
    } 
    
    
    public String getHWRevision()
    {
        return getValue(strhwrevision);    
    }
    
    
    public void setHWRevision(String revision)
    {
        setValue(strhwrevision,revision);    
    }

    
    /** return the SapphireType as a human-readable User Interface-suitable string */
    public String getType()
    {
        return getValue(strtype);    
    }
    
    
    public void setType(String type)
    {
        setValue(strtype,type);    
    } 
    
    
    /** Return the SapphireType of this device as an int, as it appears in the DeviceInfo
     * ConString object. */
    public int getTypeIndex()
    {
        // Throws NumberFormatException if no type index is stored or it is not a decimal number.
        return Integer.valueOf(getValue(strtypeindex)).intValue();
    }


    /** set what type index the deviceinfo uses on this type of device. */
    public void setTypeIndex(int type)
    {
        setValue(strtypeindex,Integer.toString(type));    
    } 


    /** @return a formatted String User Interface-friendly representation of this Device,
    e.g. "<name> (<IP address>)" */
    public String getDisplayName()
    {
        return getName()+" ("+getIPAddress()+")";
    }
    
    
    /** Return just the name of the device, as defined by its DeviceInfo. */
    public String getName()
    {
        return getValue(strname);    
    }


    /** set the name of the device - typically when we verify its details. */
    public void setName(String name)
    {
        setValue(strname,name);    
    }
    
    
    protected void setTypeChanged(boolean b)
    {
	    typeChanged = b;    
    }

	/** does the parameter Device belong to this DeviceDescriptor? */
	public boolean isYourDevice(Device d)
	{
		// Compares by identity, not by equals.
		return device != null && d != null && device == d;
	}

	/** has this DeviceDescriptor an associated Device (i.e. has the user opened
	the device through the GUI)? */
	public boolean isInstantiated()
    {
        return device != null;
    } 


	/** Return the associated Device of this DeviceDescriptor or null if none. */
	public Device getDevice()
    {
        return device;
    } 

	/** Return whether the last verification found that the associated Device
	is not of the type this DeviceDescriptor describes.
	*/
	public boolean hasTypeChanged()
    {
        return typeChanged;
    } 
    

    /**
    Returns the associated (if none exists, a new Device associated with this
    DeviceDescriptor) Device.
    */
	public Device getDevice(String community)
    {
    	// An open Device is reused. A closed or absent one is replaced by one built from the
    	// stored fields, with the hex MAC and firmware strings turned back into bytes.
    	if (device == null || device.isClosed())
        {
        	// Cleared first so that setDevice does not close the already-closed device.
        	device = null;
				IPDevice ipd = new IPDevice (this.getName(),
											 new DeviceType(this.getTypeIndex(),this.getHWRevision()),
                                              this.getIPAddress(),
										 hexToByte(this.getMACAddress()),
										 hexToByte(this.getFWVersion()),
                                             this.getHWRevision()
			 					            );
				setDevice(ipd.getDevice(community));
				// Must follow setDevice, because verifyDetails reads the new device.
				verifyDetails();
        }
	
        return device;
    } 


    
	
    /** associate a Device with this DeviceDescriptor, closing any previously
    associated Device that differs from it. */
	public void setDevice(Device d)
    {
        
        if (device != null)
        {
            // Passing the current Device again keeps it open.
            if (device != d)
            {
                device.close();
            }
        }
        
        device = d;

    } 
    
    /**
     * Fills an unread DeviceInfo with this descriptor's stored values. Each named entry must exist
     * with the cast type.
     */
    private void setDefaults(DeviceInfo di)
    {
        // set defaults in DeviceInfo object.

        ((ConString) di.get("DeviceName")).setValue(getName());
        ((ConString) di.get("MACAddress")).setValue(getMACAddress());
        ((ConString) di.get("ImageVersion")).setValue(getFWVersion());
        ((ConLong) di.get("DeviceType")).setValue(getTypeIndex());
        ((ConString) di.get("IPAddress")).setValue(getIPAddress());
        ((ConString) di.get("HardwareVersion")).setValue(getHWRevision());
    }

    
    /** call this to set the field values to those checked from the Device */
    public void verifyDetails()
    {
        if (device != null) 
        {
            DeviceInfo di = (DeviceInfo) device.get("DeviceInfo");
            
            if (di != null)
            {
                // If DeviceInfo has been read, verify now. Otherwise show the stored values and
                // finish verification when the read event reaches processStatsDeviceEvent.
                if (di.getReadFlag())
                {
                    verifyDetailsImpl();
                }
                else
                {
                    setDefaults(di);
                    
                    ((StatsObject)di).addDeviceEventListener(this);
                }
            }        
        }        
    }
    
    
	public void processStatsDeviceEvent(StatsDeviceEvent event)
    {
        if (event.getClientObject() instanceof DeviceInfo)
        {
            DeviceInfo di = (DeviceInfo) ((StatsObject) event.getClientObject());            
            
            // The listener is removed first, so verification runs once per registration.
            di.removeDeviceEventListener(this);

            verifyDetailsImpl();
        }
    }
    
    /** call this to set the field values to those checked from the Device 
    @return true if successful
    @see #verifyDetails
    */
    boolean verifyDetailsImpl()
    {
        try
        {
        if (device != null) 
        {
            DeviceInfo di = (DeviceInfo) device.get("DeviceInfo");
            
            if (di != null)
            {
                // Not read yet: the stored values are pushed into DeviceInfo and nothing is
                // verified.
                if (!di.getReadFlag())
                {
                    setDefaults(di);
                    
                    return false;
                }
                
                
                ConString cv;
                
                cv = (ConString) di.get("DeviceName");
                if (cv != null && cv.getValue() != null)
                {
                    setName(cv.getValue());                
                }                    

                cv = (ConString) di.get("MACAddress");
                if (cv != null && cv.getValue() != null)
                {
                    // MAC and image version arrive as raw bytes in a string (one character a
                    // byte) and are stored as hex, the form that hexToByte reverses in getDevice.
                    // Setting the MAC may also change the section header.
                    setMACAddress(IPDevice.byteToHex(cv.getValue().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));                
                }                    

                cv = (ConString) di.get("ImageVersion");
                if (cv != null && cv.getValue() != null)
                {
                    setFWVersion(IPDevice.byteToHex(cv.getValue().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));                
                }                    

                cv = (ConString) di.get("HardwareVersion");
                if (cv != null && cv.getValue() != null)
                {
                    setHWRevision(cv.getValue());                
                }        
                
                
                ConLong cl = (ConLong) di.get("DeviceType");
                
                if (cl != null) 
                {
                    setTypeIndex((int) (cl.getValue()));
                    // The type name comes from the new index together with the hardware revision,
                    // so HardwareVersion must be applied before this.
                    setType(new DeviceType((int) cl.getValue(),getHWRevision()).toString());
                }                    

                cv = (ConString) di.get("IPAddress");
                if (cv != null && cv.getValue() != null)
                {
                    setIPAddress(cv.getValue());                
                }                    
            }
            
            // test here for type mismatch
            IPDevice ipd = new IPDevice (this.getName(),
										new DeviceType(this.getTypeIndex(),getHWRevision()),
                                         this.getIPAddress(),
										hexToByte(this.getMACAddress()),
										hexToByte(this.getFWVersion()),
                                        getHWRevision()
			 							);

            // The device is checked against a probe built from the updated fields, and typeChanged
            // is true when it is not of that type. With no DeviceInfo the stored fields are used
            // unchanged.
            setTypeChanged(!ipd.isOfType(device));   


            isVerified = true;
            
            return true;
        }        

        // With no device, nothing is verified.
        return false;
        }
        finally
        {
            // always tell the listener, whatever the outcome
            if (getDescriptorListener() != null)
            {
                // Runs on every exit, including the false returns and thrown exceptions.
                getDescriptorListener().descriptorUpdate(this);
            }
        }
    }
  
  
    /** return human readable multiline String of properties */
    public String getProperties()
    {
        // The firmware version is decoded from its stored hex form before formatting. getTypeIndex
        // throws if the index is unset.
        return 
            ResUtil.get("IDS_PROPERTIESDEVICE",getName())+"\n"+
            "    "+ResUtil.get("IDS_PROPIPADDRESS",getIPAddress())+"\n"+
            "    "+ResUtil.get("IDS_PROPMACADDRESS",this.getMACAddress())+"\n"+
            "    "+ResUtil.get("IDS_PROPDEVICETYPE",getType())+"\n"+
            "    "+ResUtil.get("IDS_PROPHWREVISION",getHWRevision())+"\n"+
            "    "+ResUtil.get("IDS_PROPDEVICESAPTYPE",Integer.toString(getTypeIndex()))+"\n"+
            "    "+ResUtil.get("IDS_PROPFIRMWAREVERSION",(new LRASSystemVersionString(IPDevice.hexToByte(getFWVersion()))).toString());
    }

    /** return human readable single-line String of properties */
    public String getDescription()
    {
        return 
            getName()+", "+
            getIPAddress()+", "+
            getMACAddress()+", "+
            getHWRevision()+", "+
            getType()+", "+
            Integer.toString(getTypeIndex())+", "+
            (new LRASSystemVersionString(IPDevice.hexToByte(getFWVersion()))).toString()+"\n"
            ;
    }
}
