/*
 * Provides the English strings and the single image path for the IP routing table monitor as
 * key/value pairs, and names one further bundle for the base class to include. IPRouteMDP
 * registers this bundle by its full class name, and IPRoutePlugin returns that same name, so the
 * keys resolve through ResUtil.
 */
package com.pelberel.nm.rasmon.iproute;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class IPRouteBundle extends ListBundleWithInclude {
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Lists one more bundle whose keys this one pulls in, so the route screens can also look up
     * keys that are not defined here.
     */
    static final String[] includes = {
        "com.pelberel.nm.rasmon.RASMonResources"
    };
    public final String[] getIncludes() {
        return includes;
    }

    /**
     * Each row is {key, value}: IDS_ keys are display text and IDR_IPRoute32 is an image path.
     * Several keys share the text "IP Routing Table" but are looked up separately: the title, the
     * settings dialog, the icon label and the search message box. The six heading keys must stay
     * in step with TABLE_HEADINGS in IPRouteDash.
     */
    static final Object[][] contents = {
        {"IDS_BBNSPFIGP", "BBN SPF IGP"},
        {"IDS_BGP", "BGP"},
        {"IDS_CiscoIGRP", "Cisco IGRP"},
        {"IDS_Direct", "Direct"},
        {"IDS_EGP", "EGP"},
        {"IDS_ES-IS", "ES-IS"},
        {"IDS_GettingRouteTable", "Retrieving routing table ..."},
        {"IDS_GGP", "GGP"},
        {"IDS_Hello", "Hello"},
        {"IDS_ICMP", "ICMP"},
        {"IDS_Indirect", "Indirect"},
        {"IDS_Invalid", "Invalid"},
        {"IDS_IPRouteTable", "IP Routing Table"},
        {"IDS_IPRouteTableIconLabel", "IP Routing Table"},
        {"IDS_IPRouteTableProperties", "IP Routing Table"},
        {"IDS_IS-IS", "IS-IS"},
        {"IDS_Local", "Local"},
        {"IDS_Netmgmt", "Netmgmt"},
        {"IDS_NothingFoundMessage", "String not found."},
        {"IDS_OSPF", "OSPF"},
        {"IDS_Other", "Other"},
        {"IDS_RIP", "RIP"},
        {"IDS_RouteAgeHeading", "Age"},
        {"IDS_RouteDestHeading", "Network"},
        {"IDS_RouteInterfaceHeading", "Interface"},
        {"IDS_RouteLearnedViaHeading", "Learned Via"},
        {"IDS_RouteMaskHeading", "Mask"},
        {"IDS_RouteMetricHeading", "Metric"},
        {"IDS_RouteNextHopHeading", "Via Node"},
        {"IDS_RouteTypeHeading", "Type"},
        {"IDS_Settings", "Settings"},
        {"IDS_Title", "IP Routing Table"},
        {"IDS_TotalNumberOfRouteEntries", "Total number of entries: "},
        {"IDS_IPRouteIconLabel", "IP Routing Table"},
        {"IDR_IPRoute32", "rasmon/iproute/iproute32.gif"},
    };
}
