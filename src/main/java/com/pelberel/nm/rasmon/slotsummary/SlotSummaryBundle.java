/*
 * Supplies the slot summary's text and resource entries as key and value pairs, and names one
 * further bundle through getIncludes.
 */
package com.pelberel.nm.rasmon.slotsummary;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class SlotSummaryBundle extends ListBundleWithInclude {
	@Override
    public Object[][] getContents() {
        return contents;
    }

    static final String[] includes = { "com.pelberel.nm.rasmon.RASMonResources" };

    public final String[] getIncludes() {
        return includes;
    }

    /**
     * SlotInfo.createLabel turns an "alive" slot into IDS_NodeUp and any other status into
     * IDS_NodeDown. The column labels form one comma-separated string, and the IDR entry holds an
     * image path rather than display text.
     */
    static final Object[][] contents =
    {
//        LOCALIZE THIS
        {"IDS_BusyOut", "Busy Out"},
//        LOCALIZE THIS
        {"IDS_DownLine", "Down"},
//        LOCALIZE THIS
        {"IDS_ResetLine", "Reset"},
//        LOCALIZE THIS
        {"IDS_SlotSummary", "Slot Summary"},
//        LOCALIZE THIS
        {"IDS_SlotSummaryIconLabel", "Slot Summary"},
//        LOCALIZE THIS
        {"IDS_NodeUp", "up"},
//        LOCALIZE THIS
        {"IDS_NodeDown", "down"},
//        LOCALIZE THIS
        {"IDS_SlotSummary_ColumnLabels", "Slot #,Configured Card Type,Status"},

        {"IDR_SlotSummary32", "rasmon/slotsummary/slotsummary32.gif"}
    };

}
