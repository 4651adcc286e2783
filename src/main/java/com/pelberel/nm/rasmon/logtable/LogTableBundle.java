/*
 * Supplies the English display strings for the activity log screens as key/value pairs, including
 * an icon label and an icon image path. It also names a shared RASMon resource bundle through
 * getIncludes, while getContents returns the local table.
 */
package com.pelberel.nm.rasmon.logtable;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class LogTableBundle extends ListBundleWithInclude
{
    public Object[][] getContents() { return contents; }
    
    /**
     * The shared RASMon resources bundle that getIncludes returns next to this table.
     */
    final static String[] includes =
    {
    	"com.pelberel.nm.rasmon.RASMonResources"      
    };
    
    public final String[] getIncludes() { return includes; }
    
    /**
     * IDS_ keys hold display text, and IDR_LogTable32 holds a relative image path, like the IDR_
     * key that IPXRoutePlugin uses for its icon.
     */
    final static Object[][] contents = 
    {
        { "IDS_Title",                              "Activity Log"},
        { "IDS_LogTable",                           "Activity Log"},
        { "IDS_GettingLogTable",                    "Retrieving activity log ..."},
        { "IDS_LogTableProperties",                 "Activity Log Settings"},
        { "IDS_TotalNumberOfLogEntries",            "Total number of log entries: "},
        { "IDS_NothingFoundMessage",                "String not found."},
        { "IDS_MessageID",                          "Message ID"},
        { "IDS_Priority",                           "Priority"},
        { "IDS_Source",                          	"Source"},
        { "IDS_Time",                               "Time"},
        { "IDS_Text",                               "Text"},
        { "IDS_Port",                               "Port"},
        { "IDS_User",                               "User"},
       	{ "IDS_LogTableIconLabel",                  "Activity Log"},
       	{ "IDR_LogTable32",							"rasmon/logtable/logtable32.gif"}        
    };
}
