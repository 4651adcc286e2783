/*
 * Resource bundle for the accounting dialog. getContents returns key/value pairs for the dialog's
 * size, title, icon, field labels, list headers and error texts. getIncludes names three further
 * bundles to be included alongside these entries.
 */
package shiva.nm.dialogs.accounting;

import com.pelberel.resources.manager.ListBundleWithInclude;

import java.awt.Dimension;

public class AccountingBundle extends ListBundleWithInclude
{

    public Object[][] getContents() { return contents; }

    private static String[] includes={
        "com.pelberel.resources.DialogBundle",
        "shiva.nm.resources.CommonMsgBundle",
        "shiva.nm.resources.CoreBundle",
    };

    public final String[] getIncludes() { return includes; }

    /**
     * Most values are strings. IDS_AccountingDialog_Size is a Dimension, which AccountingPlugin
     * reads with getObject and casts. IDS_ServerList_Headers is split on commas by AccountingTab,
     * giving the three server-list column titles.
     */
    static final Object[][] contents = {
        { "IDS_AccountingDialog_Size",     new Dimension(480, 500) },
        { "IDS_AccountingDialog_Title",    "Accounting" },
        { "IDR_AccountingIcon_32",         "accounting32.gif" },
        { "IDS_AccountingIcon_Text",       "Specify where you would like accounting details to be recorded. If RADIUS, add or remove a RADIUS server." },
        { "IDS_UdpPort",                   "UDP Port :" },
        { "IDS_Secret",                    "Secret :" },
        { "IDS_SaveToLog",                 "Save to activity log" },
        { "IDS_SaveToRADIUS",              "Save to RADIUS server" },
        { "IDS_AccountingRecords",         "Accounting Records" },
        { "IDS_ServerInformation",         "Server Information" },
        { "IDS_ServerList_Headers",        "IP Address,UDP Port,Secret" },
        {"IDS_YouHaveEnteredAnInvalidIPAddress", "You have entered an invalid IP Address."},
        {"IDS_YouHaveEnteredAnInvalidPortNumber", "You have entered an invalid Port Number."},
        {"IDS_DuplicateIPAddress", "This IP address already exists.  Ignoring this error will cause the existing entry to be overwritten."},
    };

}
