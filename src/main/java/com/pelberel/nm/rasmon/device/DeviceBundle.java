/*
 * Supplies English display strings for the device dashboards as key/value pairs, plus one image
 * path. getContents hands out the static table and getIncludes names one further resource bundle
 * alongside it.
 */
package com.pelberel.nm.rasmon.device;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class DeviceBundle extends ListBundleWithInclude
{
    public Object[][] getContents()
    {
        // Returns the shared static array itself, so any change a caller makes affects every later
        // lookup.
        return contents;
    }

    static final String[] includes = 
        {"com.pelberel.nm.rasmon.RASMonResources"};

    public final String[] getIncludes()
    {
        return includes;
    }

    /**
     * IDS_ keys map to display text and the IDR_ key to an image file path; the numbered markers
     * group entries by panel, and IDS_VersionInformation, IDS_Image, IDS_VROM, IDS_Bootstrap and
     * IDS_NotApplicable are among the keys DevVersionDash passes to ResUtil.get.
     */
    static final Object[][] contents =
    {
        /* 0 */ {"IDS_DevGeneral", "Device Information"},  // Dashboard name
        {"IDS_DeviceIconLabel", "Device Information"},
        {"IDS_DeviceProperties", "Device Information"},   // Dashboard title
        {"IDS_TimesAndDates", "Times and Dates"},    // Panel title
        {"IDS_DateAndTime", "Date and Time"},
        {"IDS_GMTOffsetVariable", "GMT Offset"},
        {"IDS_LastRestartedAt", "Last restarted at: "},
        {"IDS_LastConfigChangeAt", "Last Config change at: "},
        {"IDS_LastUserlistChange", "Last userlist change at: "},
        {"IDS_NoKnownTime", "No change"},
        /* 1 */ {"IDS_Addresses", "Addresses"},         // Panel title
        {"IDS_IP", "IP"},                            // Row title
        {"IDS_IPXNetwork", "IPX Network"},                     // Row title
        {"IDS_AppleTalk", "AppleTalk"},                       // Row title
        {"IDS_Ethernet", "Ethernet"},                        // Row title
        {"IDS_NoAddress", "(no address)"},                  // Value, if there is no address in the particular field.

        /* 2 */{"IDS_VersionInformation", "Version Information"},        // Panel title                       
        {"IDS_SoftwareArch", "Software Architecture"},
        {"IDS_Image", "Image"},
        {"IDS_VROM", "VROM"},      
        {"IDS_Bootstrap", "Bootstrap"},
        {"IDS_NotApplicable", "(not applicable)"},      

        /* 3 */{"IDS_MemoryInformation", "Memory Information (in bytes)"},     // Panel title
        {"IDS_TotalDRAM", "Total DRAM"},
        {"IDS_FreeDRAM", "Free DRAM"},
        {"IDS_TotalFlash", "Total flash memory"},
        {"IDS_FreeFlash", "Free flash memory"},
        {"IDS_Refresh", "Refresh"},

        {"IDR_DevGen32", "rasmon/DevGeneral32.gif"},
           };
}
