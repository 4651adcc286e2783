/*
 * Supplies the English text for the device discovery dialogs as key and value pairs, and names
 * three further bundles as includes for the base class.
 */
package com.pelberel.nm.frontend.dialogs.discovery;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class DiscoveryBundle extends ListBundleWithInclude {
       
    public DiscoveryBundle() {
	super();
	
    }
    
    /**
   * Returns the contents of this <code>ResourceBundle</code>.
   * <p>
   * 
   * @return the contents of this <code>ResourceBundle</code>.
   */
    public Object[][] getContents() { return contents; }
    
    /**
     * Bundle class names are given as fully qualified strings, and the array is static, so every
     * instance reports the same list.
     */
    private static String includes[] = {
	"shiva.nm.resources.GifBundle",
	"com.pelberel.resources.DialogBundle",
	"shiva.nm.resources.ProductBundle"
    };
    
    
    /**
     * It is final, so subclasses cannot swap in other included bundles, and it returns the shared
     * static array itself.
     */
    public final String[] getIncludes() {
	return includes;
    }
    
    
    /**
     * Keys are matched exactly, so "IDS_BroadcastAddress" and "IDS_BroadcastAddress:" are separate
     * entries, as are "IDS_Disc_IPAddress", the list column heading, and "IDS_IPAddress:", a field
     * label. Values with {0} are patterns: DiscoveredList asks for IDS_SelectDevicesToAdd with the
     * IDS_ShivaNetManager text as the argument that fills the placeholder. The spaces inside the
     * IDC_SET value are part of the Set button label, and IDS_INCONSISTENTDEVICE is the question
     * asked before firmware recovery.
     */
    static final Object[][] contents = {
	{"IDS_AllOnes", "All Devices"},
	{ "IDS_BroadcastAddress", "Options" },
	{ "IDS_BroadcastAddress:", "Broadcast Address:" },
	{ "IDS_DiscoverNoIPAddress", "Discover Devices with No IP Address. Timeout in Minutes:" },
	{ "IDS_DiscoverVROMDevicesOnly", "Discover Devices in VROM Mode Only" },
	{ "IDS_DeviceDetails", "Device Details" },
	{ "IDS_DNSName:", "DNS Name :" },
	{ "IDS_EnterDeviceDetails", "Enter the IP address, or the name in the domain name server list, of the device you want to add." },
	{ "IDS_EnterSearchCriteria", "A Broadcast Address can be entered to limit discovery to a particular subnet.  If in doubt, select the All Devices option." },
	{ "IDS_FWVersion", "F/W Version" },
        { "IDS_Disc_IPAddress", "IP Address" },
        { "IDS_IPAddress:", "IP Address :" },
	{ "IDS_MACAddress", "MAC Address" },
        { "IDS_Name", "Name" },
	{ "IDS_Name:", "Name :" },
	{ "IDS_Type", "Type" },
        { "IDS_SelectDevicesToAdd", "Select the devices you want to add to {0}." },
	{ "IDS_SelectAll","Select All"},
	{"IDS_YouHaveEnteredAnInvalidBroadcastAddress", "You have entered an invalid Broadcast Address."},
	{"IDP_DEVNOTFOUND", "Could not discover device \"{0}\"."},
        {"IDP_NODEVFOUND", "No devices found on local network."},
        {"IDP_NODEVFOUNDONSUBNET", "No devices found using the broadcast address \"{0}\"."},
	{ "IDP_DISCOVERYWAIT","Discovering devices. One moment please..."},
	{ "ID_DISCOVERYGIF","gifs/netmanager/animations/discovery/disc"},
	{ "IDS_SETIPSETTINGS","Device Settings"},
	{"IDS_SETADDRESSPROMPT","IP Address :"},
	{ "IDS_SETNETMASKPROMPT","Net Mask :"},
	{"IDS_SETDEFAULTGATEWAYPROMPT","Default Gateway :"},
	{"IDC_SET","  Set  "},
	{"IDS_SOCKETERROR","{0} cannot access the socket it needs to use this option. You need to have root permissions and disable any BOOTP servers."},
	{"IDS_ERRORSETTINGADDRESS","Error setting IP Address. Please check your network connections and try again."},
	{"IDS_INVALIDIP","Invalid IP Address."},
	{"IDS_INCONSISTENTDEVICE","The device you have selected cannot be assigned any IP Address. The reason is that it still requires one or more boot files to run properly. Do you want to start a device recovery procedure to fix this problem?"},
	{"IDS_INVALIDNETMASK","Invalid Net Mask."},
	{"IDS_INVALIDGATEWAY","Invalid Default Gateway."},
	{"IDS_SetIPAddress","Set the IP Address, Net Mask, and Default Gateway for this Device."},

    };

}
