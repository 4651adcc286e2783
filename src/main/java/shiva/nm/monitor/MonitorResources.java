/*
 * English text for the monitor views as a ListResourceBundle: each row of contents pairs a key,
 * such as the IDS_OpenView that MonitorDialogPanel looks up or the IDS_ShowChartsAs3DObjects of
 * IFGPropPanel, with the string shown, and includes names four further bundles. With no locale
 * suffix in its name it is the base bundle, the one ResourceBundle falls back to when no variant
 * exists for the selected locale. FRMonitorSNMU registers it by this class name through ResUtil.
 */
package shiva.nm.monitor;

import java.util.ListResourceBundle;

/**
 * getContents hands ListResourceBundle the shared static array; a null key or value makes loading
 * throw NullPointerException, and the order of rows has no effect on lookups. A key written twice
 * keeps only one of its values, so each key must appear once. Values ending in a colon or a space,
 * such as IDS_DiagnosticsReport and IDS_NoEntriesFound, carry that into the text they are joined
 * with. IDS_ChartName takes two arguments: with Pie and x it reads "Pie chart : [ x ]".
 */
public class MonitorResources extends ListResourceBundle {
    /**
     * ListResourceBundle reads this array and caches the pairs. Keys are case-sensitive and must
     * match exactly, punctuation included. So "IDS_CurrentlyDisplayingValue:" needs its colon, and
     * "IDS_Close" is a different key from the "IDS_CLOSE" of the panel's close button.
     * Values with {0} or {1} are templates: "IDS_Dlci" with 16 reads "dlci_16". A \n in the
     * "Broken" variants splits the label onto two lines.
     */
    public Object[][] getContents() { return contents; }

    // include these bundles when we're used
    static final String[] includes = new String[] {
	"shiva.nm.resources.CoreBundle",
	"shiva.nm.resources.CommonMsgBundle",
	"com.pelberel.resources.DialogBundle",
	"com.pelberel.resources.ButtonIconsBundle"
    };
    /**
     * Returns the shared includes array itself, not a copy: final fixes only the reference, so a
     * caller writing into it would change the list for every later caller.
     */
    static final String[] getIncludes() { return includes; }
    
    // this contains the text for the package
    static final Object[][] contents = {
         /**
          * General Purpose: These could be applied to all dialogs
          */
 
         { "IDS_ABORT", "Abort" } ,
         { "IDS_RETRY", "Retry" } ,
         { "IDS_DETACH", "Detach" } ,
         { "IDS_DISMISS", "Dismiss" } ,
         { "IDS_CLOSE", "Close" } ,
         { "IDS_OK", "OK" } ,
         { "IDS_CANCEL", "Cancel" } ,
         /**
          * Charting Information
          **/
         { "IDS_ChartName", "{0} chart : [ {1} ]" } ,
         { "IDS_Circuit", "Circuit" } ,
         { "IDS_CircuitDiagnostics", "Circuit Diagnostics" } ,
         { "IDS_Circuits", "Circuits" } ,
         { "IDS_CircuitView", "Circuit View" } ,
         { "IDS_Clear", "Clear" } ,
         { "IDS_Close", "Close" } ,
         { "IDS_CommittedBurstSize", "Committed Burst Size" } ,
         { "IDS_CommittedInfoRate", "Committed Info Rate" } ,
         { "IDS_CommittedInfoRateBroken", "Committed\nInfo Rate" } ,
         { "IDS_CommunicationError", "Communication Error" } ,
         { "IDS_CouldntGetKeyImage", "Couldn\'t get key image {0}!" } ,
         { "IDS_Current", "Current" } ,
         { "IDS_CurrentlyDisplayingValue:", "Currently Displaying Value:" } ,
         { "IDS_DeviceInformation", "Device Information" } ,
         { "IDS_Diagnostics", "Diagnostics" } ,
         { "IDS_DiagnosticsReport", "Diagnostics report : " } ,
         { "IDS_DisplayingResultsOfAllPollsReceivedSince", "Displaying results of all polls received since {0}" } ,
         { "IDS_DisplayingResultsOfPollsInLastXMinutes", "Displaying results of polls received in the last {0} minutes" } ,
         { "IDS_Dlci", "dlci_{0}" } ,
         { "IDS_ExcessBurstSize", "ExcessBurstSize" } ,
         { "IDS_ExcessInfoRate", "Excess Info Rate" } ,
         { "IDS_ExcessInfoRateBroken", "Excess\nInfo Rate" } ,
         { "IDS_FrameRelay", "Frame Relay" } ,
         { "IDS_FrameRelayDiagnostics", "Frame Relay Diagnostics " } ,
         { "IDS_FrameRelayDiagosticsAndIndepthStatsView", "Frame Relay Diagnostics and In-depth stats View" } ,
         { "IDS_FrameRelayGraphicalCircuitComparison", "Frame Relay Graphical Circuit Comparison" } ,
         { "IDS_FrameRelayGraphicalCircuitComparisonTitle", "Frame Relay Graphical Circuit Comparison : {0}" } ,
         { "IDS_FrameRelayInterfaceView", "Frame Relay Interface View" } ,
         { "IDS_FrameRelayOverviewTitle", "Frame Relay Overview : {0}" } ,
         { "IDS_FrameRelayThroughputAnalysisTitle", "Frame Relay Throughput Analysis: {0}" } ,
         { "IDS_General", "General" } ,
         { "IDS_GettingStatusInformationFromTheDevice", "Getting status information from the device..." } ,
         { "IDS_GettingTheDiagnosticsFromTheDevice", "Getting the diagnostics from the device" } ,
         { "IDS_GraphicalCircuitComparison", "Graphical Circuit Comparison" } ,
         { "IDS_Help", "Help" } ,
         { "IDS_History", "History" } ,
         { "IDS_InformationRatesForThisCircuit", "Information Rates for this circuit" } ,
         { "IDS_Interface", "Interface" } ,
         { "IDS_InterfaceDiagnostics", "Interface Diagnostics" } ,
         { "IDS_InterfaceView", "Interface View" } ,
         { "IDS_LastPollReceivedAt", "Last poll received at {0}" } ,
         { "IDS_LastRefreshedAt", "Last Refreshed at: {0}" } ,
         { "IDS_LastThroughputValueBits", "Last Throughput Value (bits)" } ,
         { "IDS_MeanThroughput", "Mean Throughput" } ,
         { "IDS_MedianThroughput", "Median Throughput" } ,
         { "IDS_Name", "Name" } ,
         { "IDS_NewImageIsNull", "New image is NULL - can\'t draw onto it" } ,
         { "IDS_NoEntriesFound", " ( no entries found ) " } ,
         { "IDS_NoPollsReceivedYet", "No polls received yet" } ,
         { "IDS_OpenView", "Open View" } ,
         { "IDS_Overview", "Overview" } ,
         { "IDS_PieChartCurrent", "Pie Chart Current" } ,
         { "IDS_PieChartSummary", "Pie Chart Summary" } ,
         { "IDS_PollingThisInterfaceForData", "Polling this interface for data..." } ,
         { "IDS_Refresh", "Refresh" } ,
         { "IDS_SelectAView", "Select a Monitor View" } ,
         { "IDS_Settings", "Settings" } ,
         { "IDS_ShowChartsAs3DObjects", "Show charts as 3D objects" } ,
         { "IDS_Summary", "Summary" } ,
         { "IDS_ThroughputAnalysis", "Throughput Analysis" } ,
         { "IDS_ThroughputBits", "Throughput (bits)" } ,
         { "IDS_Time", "Time" } ,
         { "IDS_Total", "Total" } ,
         { "IDS_UnexpectedDialogDismissEvent", "Unexpected dialog dismiss event:" } ,
         { "IDS_UnknownDialogDismiss", "Unknown Dialog Dismiss : {0}" } ,
         { "IDS_UnexpectedErrorLookingUpIFIndex", "Unexpected error looking up interface index '{0}'" } ,
         { "IDS_Value", "Value" }
	};	
}
