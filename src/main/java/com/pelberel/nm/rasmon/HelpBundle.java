/*
 * Resource bundle that maps help topic IDs to HTML page file names. It holds only the static table
 * and the getContents accessor that ListResourceBundle requires.
 */
package com.pelberel.nm.rasmon;

import java.util.ListResourceBundle;

public class HelpBundle extends ListResourceBundle
{;
    public Object[][] getContents() {return contents;}

    /**
     * Each row pairs an IDH_ topic key with its page, so a lookup of IDH_MemCPU yields rm1603.htm.
     * Adding a topic means adding a row here, because looking up an unlisted key throws
     * MissingResourceException unless a parent bundle holds it.
     */
    static final Object[][] contents =
	{
        {"IDH_DeviceGeneral","rm1606.htm"},
        {"IDH_SessionsMonSettings","rm1613.htm"},
        {"IDH_LogTableMonSettings","rm1614.htm"},
        {"IDH_MonSettings","rm1615.htm"},
        {"IDH_FRComparisonMonSettings","rm1672.htm"},
        {"IDH_IPRouteTableMonSettings","rm1616.htm"},
        {"IDH_IPXRouteTableMonSettings","rm1617.htm"},
        {"IDH_SlotSummary","rm1601.htm"},
        {"IDH_SessionTable","rm1602.htm"},
        {"IDH_IPRouteTable","rm1604.htm"},
        {"IDH_IPXRouteTable","rm1605.htm"},
        {"IDH_MemCPU","rm1603.htm"},
        {"IDH_CallCapacity","rm1604.htm"},
        {"IDH_DeviceSummary","rm1607.htm"},
        {"IDH_PortSummary","rm1608.htm"},
        {"IDH_ActivityLog","rm1609.htm"},
        {"IDH_T1E1","rm1610.htm"},
        {"IDH_Ethernet","rm1611.htm"},
        {"IDH_DMC","rm1612.htm"},
        {"IDH_FROverview","rm1661.htm"},
        {"IDH_FRCircuit","rm1663.htm"},
        {"IDH_FRCircuitComparison","rm1671.htm"},
        {"IDH_FRThroughput","rm1681.htm"},
        {"IDH_FRDiagnostics","rm1683.htm"},
        {"IDH_DefaultSettings","rm4001.htm"},
    };
}
