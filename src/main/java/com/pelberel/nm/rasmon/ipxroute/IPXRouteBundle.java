/*
 * Holds the English strings and the icon path for the IPX routing table monitor as key/value
 * pairs, and names RASMonResources through getIncludes for inclusion by the ListBundleWithInclude
 * base.
 */
package com.pelberel.nm.rasmon.ipxroute;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class IPXRouteBundle extends ListBundleWithInclude {
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Names the shared resource bundle, so keys such as IDS_NA need not be repeated here.
     */
    static final String[] includes = {"com.pelberel.nm.rasmon.RASMonResources"};

    public final String[] getIncludes() {
        return includes;
    }

    /**
     * Keys are looked up through ResUtil.get and DialogUtil.getImage. For example, IDR_IPXRoute32
     * is the image path for the dashboard header, and IDS_Title captions the "String not found."
     * box.
     */
    static final Object[][] contents = {
            {"IDS_Direct", "Direct"},
            {"IDS_GettingRouteTable", "Retrieving routing table ..."},
            {"IDS_Indirect", "Indirect"},
            {"IDS_Invalid", "Invalid"},
            {"IDS_IPXRouteTable", "IPX Routing Table"},
            {"IDS_IPXRouteTableIconLabel", "IPX Routing Table"},
            {"IDS_IPXRouteTableProperties", "IPX Routing Table"},
            {"IDS_NothingFoundMessage", "String not found."},
            {"IDS_Other", "Other"},
            {"IDS_RIP", "RIP"},
            {"IDS_RouteAgeHeading", "Age"},
            {"IDS_RouteDestHeading", "Network"},
            {"IDS_RouteInterfaceHeading", "Interface"},
            {"IDS_RouteLearnedViaHeading", "Learned Via"},
            {"IDS_RouteNextHopHeading", "Via Node"},
            {"IDS_RouteNumberOfHopsHeading", "Hops"},
            {"IDS_RouteTimeHeading", "Time"},
            {"IDS_RouteTypeHeading", "Type"},
            {"IDS_RouteUsesHeading", "Packets Sent"},
            {"IDS_Settings", "Settings"},
            {"IDS_Title", "IPX Routing Table"},
            {"IDS_TotalNumberOfRouteEntries", "Total number of entries: "},
            {"IDS_IPXRouteIconLabel", "IPX Routing Table"},
            {"IDR_IPXRoute32", "rasmon/ipxroute/ipxroute32.gif"}
    };
}
