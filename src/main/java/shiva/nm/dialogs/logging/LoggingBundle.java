/*
 * Supplies the display strings and one image file name for the logging dialogs as key/value pairs
 * from getContents, and names two further bundles through getIncludes. For example, LoggingGeneral
 * looks up IDR_LOGGING32 to load its tab picture, and IDS_LogMessagesOfPriority: to label both of
 * its priority combo boxes.
 */
package shiva.nm.dialogs.logging;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class LoggingBundle extends ListBundleWithInclude {

    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Fully qualified names of the bundles listed as includes for this one; getIncludes hands back
     * this same array rather than a copy.
     */
    private static String[] includes = { "shiva.nm.resources.AllCoreBundle", 
                                         "com.pelberel.resources.DateTimeBundle"
                                        };

    public final String[] getIncludes() {
        return includes;
    }

    /**
     * Each row is a two-element {key, text} pair. Keys ending in ":" are the label form of a plain
     * key, so IDS_Log_Port gives "Port" and IDS_Log_Port: gives "Port :". The {0} in
     * IDS_DuplicateSyslogHost is a placeholder that callers fill with the conflicting IP address.
     */
    final static Object[][] contents = {
        { "IDS_LoggingDialogTitle", "Logging" },
        { "IDR_LOGGING32", "logging32.gif" },
        { "IDS_DuplicateSyslogHost", "A Syslog host with the IP address \"{0}\" already exists. Ignoring this error will cause the existing entry to be overwritten." },
        { "IDS_General", "General" },
        { "IDS_InternalLoggingEnabled", "Enable Internal Logging" },
        { "IDS_Log_IPAddress", "IP Address" },
        { "IDS_Log_IPAddress:", "IP Address :" },
        { "IDS_Log_Format", "Format" },
        { "IDS_Log_Format:", "Format :" },
        { "IDS_Log_InvalidAddr", "You have entered an invalid IP Address." },
        { "IDS_Log_Port", "Port" },
        { "IDS_Log_Port:", "Port :" },
        { "IDS_Log_Priority", "Priority" },
        { "IDS_Log_Priority:", "Priority :" },
        { "IDS_LoggingSyslogTabBlurb", "Add or remove a host that receives Syslog messages." },
        { "IDS_LogMessagesOfPriority:", "Log Messages of Priority :" },
        { "IDS_TrapsEnabled", "Enable Traps and Syslog Messages" },
        { "IDS_LoggingGeneralTabBlurb", "Select general logging options." },
        { "IDS_Hosts", "Hosts" },
        { "IDS_HostEntry", "Trap Host Entry" },
        { "IDS_HostTabBlurb", "Add or remove a host that receives traps." },
        { "IDS_IPAddress:", "Address :" },
        { "IDS_IPXNetwork:", "Network :" },
        { "IDS_IPXNode:", "Node :" },
        { "IDS_IPXSocket:", "Socket :" },
        { "IDS_HostType", "Host Type" },
        { "IDS_HostAddress", "Host Address" },
        { "IDS_RemoveHost", "Are you sure you want to remove the selected trap host entry?" },
        { "IDS_RemoveSyslogHost?", "Are you sure you want to remove the selected Syslog host entry?" },
        { "IDS_SL_SyslogMessageAddition:", "Extra Syslog Message Info :" },
        { "IDS_Syslog", "Syslog" },
        { "IDS_SyslogHostEntry", "Syslog Host Entry" },
        { "IDS_Traps", "Traps" },
        { "IDS_YouHaveEnteredAnInvalidIPXNetwork", "You have entered an invalid IPX Network" },
        { "IDS_YouHaveEnteredAnInvalidIPXNode", "You have entered an invalid IPX Node" },
        { "IDS_YouHaveEnteredAnInvalidIPXSocket", "You have entered an invalid IPX Socket" },
        { "IDS_TooManyTrapHosts", "Too many trap hosts" },
        {"IDS_IP", "IP"},
        {"IDS_IPX", "IPX"},
        {"IDS_YouHaveEnteredAnInvalidIPAddress", "You have entered an invalid IP Address."},
    };
}
