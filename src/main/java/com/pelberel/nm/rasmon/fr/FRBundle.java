/*
 * Supplies the Frame Relay monitor's English display text and image paths as a key/value table,
 * and names the shared monitor bundle to be included with it. getContents returns the pairs and
 * getIncludes returns the include list, both straight from static arrays. Keys beginning IDS_ map
 * to display strings, and keys beginning IDR_ map to image paths under rasmon/framerelay. Lookups
 * such as those in FRCircuitDash use the exact key text, so spaces, colons and trailing dots
 * inside a key must match character for character.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Both tables are static and built once when the class initializes, so every instance returns the
 * very same arrays.
 */
public class FRBundle extends ListBundleWithInclude {
    /**
     * The monitor's common strings come along with these.
     */
    static final String[] includes = {"com.pelberel.nm.rasmon.RASMonResources"};

    /**
     * Declared final so subclasses cannot replace the include list; it always returns the one
     * shared-resources bundle name.
     */
    public final String[] getIncludes() {
	return includes;
    }
    public Object[][] getContents() {
	// Returns the static table itself rather than building a new one per call.
	return contents;
    }
    /**
     * Several keys differ only by a suffix and carry separate text. Examples are IDS_Diagnostics
     * and IDS_Diagnostics..., IDS_DiagnosticsReport: and IDS_DiagnosticsReport, and
     * IDS_FrameRelayCircuitComparison next to its two "Interface" variants with different spacing,
     * so a lookup must use the exact spelling. IDS_DisplayingResultsOfAllPollsReceived is listed
     * twice with identical text, so either entry yields the same string. IDS_TimeSinceRestart
     * takes three numbers: {0}=3, {1}=4, {2}=15 gives "(3 days, 4 hours, 15 minutes )".
     */
    static final Object[][] contents = {

		{"IDS_GeneralInformation" ,"General Information" },

		{"IDS_FrameRelayIconLabel" ,"Frame Relay" },

		{"IDS_BytesInOut" ,"Bytes (in/out)" },
		{"IDS_FramesInOut" ,"Frames (in/out)" },
		{"IDS_FECNs Received" ,"FECNs received" },
		{"IDS_BECNs Received" ,"BECNs received" },

		{"IDS_Data" ,"Data" },
		{"IDS_CurrentState" ,"Current State" },
		{"IDS_TimeSinceLastStateChange" ,"Last State Change" },

		{"IDS_Status" ,"Status" },
		{"IDS_CIR" ,"CIR" },
		{"IDS_CommittedBurstSizeBits" ,"Committed Burst Size (bits)" },
		{"IDS_CommittedInfoRateBitsSec" ,"Committed Info Rate (bits/sec)" },

		{"IDS_EIR" ,"EIR" },
		{"IDS_ExcessBurstSizeBits" ,"Excess Burst Size (bits)" },
		{"IDS_ExcessInfoRateBitsSec" ,"Excess Info Rate (bits/sec)" },

		{"IDS_ThroughputAnalysis" ,"Throughput Analysis" },

		{"IDS_FrameRelayCircuitProperties:" ,"Frame Relay Circuit Properties : {0}" },

		{"IDS_CircuitDetails" ,"Circuit Details" },
		{"IDS_FrameRelayInterfaceProperties" ,"Frame Relay Interface Properties" },

		{"IDS_Diagnostics" ,"Diagnostics" },

		{"IDS_DiagnosticsReport:" ,"Diagnostics Report: {0}" },
		{"IDS_GeneralStatistics" ,"General Statistics" },
		{"IDS_MFEStatistics" ,"MFE Statistics" },
		{"IDS_LMIStatistics" ,"LMI Statistics" },

		{"IDS_FrameRelayCircuitDiagnostics:" ,"Frame Relay Circuit Diagnostics: {0}" },

		{"IDS_FrameRelayInterfaceDiagnosticsSlotLine" ,"Frame Relay Interface Diagnostics - Slot {0}, Line {1}" },

		{"IDS_CircuitComparison" ,"Circuit Comparison" },
		{"IDS_HistoryChart" ,"History Chart" },

		{"IDS_FrameRelayCircuitComparison-Interface" ,"Frame Relay Circuit Comparison - Interface: {0}" },

		{"IDS_FrameRelayCircuitComparison" ,"Frame Relay Circuit Comparison" },
		{"IDS_FrameRelayComparisonSettings" ,"Frame Relay Comparison Settings" },
		{"IDS_CurrentlyDisplaying:" ,"Currently Displaying:" },

		{"IDS_RefreshIntervalSeconds" ,"Refresh Interval (seconds)" },

		{"IDS_Dlci_" ,"Dlci_{0}" },

		{"IDS_Time" ,"Time" },
		{"IDS_allzero" ,"all zero" },

		{"IDS_DisplayingResultsOfAllPollsReceived" ,"Displaying results of all polls received" },
		{"IDS_DisplayingResultsWithinTimespan" ,"Displaying results within timespan" },

		{"IDS_TimespanMinutes" ,"Timespan (minutes): {0}" },
		{"IDS_DashboardStartedAt" ,"Dashboard started at: {0}" },
		{"IDS_WaitingForUpdate" ,"Waiting for update..." },

		{"IDS_LastUpdateReceived:" ,"Last update received at: {0}" },

		{"IDS_GettingCircuitEntries" ,"Getting Circuit Entries..." },
		{"IDS_GettingInterfaceEntries" ,"Getting Interface Entries..." },

		{"IDS_FrameRelayOverview" ,"Frame Relay Overview" },

		{"IDR_FRDiag32" ,"rasmon/framerelay/FRDIAG32.gif" },

		{"IDR_FrameRelayIf16_UP" ,"rasmon/framerelay/FRIF16_UP.gif" },
		{"IDR_FrameRelayIf16_DOWN" ,"rasmon/framerelay/FRIF16_DOWN.gif" },
		{"IDR_FrameRelayIf16_WARN" ,"rasmon/framerelay/FRIF16_WARN.gif" },

		{"IDR_FrameRelayCirc16_UP" ,"rasmon/framerelay/FRCIRC16_UP.gif" },
		{"IDR_FrameRelayCirc16_DOWN" ,"rasmon/framerelay/FRCIRC16_DOWN.gif" },

		{"IDR_FRThroughput32" ,"rasmon/framerelay/FRThroughput32.gif" },

		{"IDR_FRComparison32" ,"rasmon/framerelay/FRComparison32.gif" },

		{"IDS_Properties...", "Properties..."},
		{"IDS_CircuitComparison...", "Circuit Comparison..."},
		{"IDS_ThroughputAnalysis...", "Throughput Analysis..."},
		{"IDS_Diagnostics...", "Diagnostics..."},

		{"IDS_AllInterfaces", "All Interfaces"},

		{"IDS_BECNs", "BECNs"},
		{"IDS_FECNs", "FECNs"},

		{"IDS_Bytes(In)", "Bytes (In)"},
		{"IDS_Bytes(Out)", "Bytes (Out)"},

		{"IDS_DataCollectedInThePastNumberOfMinutes", "Data collected in the past number of minutes:"},

		{"IDS_DataCollection", "Data Collection"},

		{"IDS_DiscoveredUP", "{0} discovered in state UP" },
		{"IDS_DiscoveredDOWN", "{0} discovered in state DOWN" },

		{"IDS_DisplayChartsBasedOn:", "Display the charts based on:"},

		{"IDS_BitsPerSec", "{0} bits/sec"},

		{"IDS_Bytes", "Bytes"},

		{"IDS_ChartName", "{0} chart : [ {1} ]"},

		{"IDS_Circuit", "Circuit"},
		{"IDS_Circuit (Name)", "Circuit {0}_{1}" },
		{"IDS_CircuitDiagnostics", "Circuit Diagnostics"},
		{"IDS_CircuitThroughputAnalysis", "Circuit Throughput Analysis"},

		{"IDS_Circuits", "Circuits"},
		{"IDS_CircuitView", "Circuit View"},

		{"IDS_Clear", "Clear"},
		{"IDS_CommunicationError", "Communication Error"},
		{"IDS_Current", "Current"},

		{"IDS_DateAndTime", "Date and Time"},
		{"IDS_DeviceInformation", "Device Information"},
		{"IDS_DiagnosticsReport", "Diagnostics report : "},
		{"IDS_Discards", "Discards"},

		{"IDS_DisplayingResultsOfAllPollsReceived", "Displaying results of all polls received"},
		{"IDS_since", "since {0}."},
		{"IDS_DisplayingResultsOfPollsReceived", "Displaying results of polls received"}, 
		{"IDS_inLastXMinutes", "in the last {0} minutes"},

		{"IDS_Errors", "Errors"},
		{"IDS_FrameRelay", "Frame Relay"},
		{"IDS_FrameRelayDiagnostics", "Frame Relay Diagnostics "},
		{"IDS_FrameRelayDiagosticsAndIndepthStatsView", "Frame Relay Diagnostics and In-depth stats View"},
		{"IDS_FrameRelayGraphicalCircuitComparison", "Frame Relay Graphical Circuit Comparison"},
		{"IDS_FrameRelayGraphicalCircuitComparisonTitle", "Frame Relay Graphical Circuit Comparison : {0}"},

		{"IDS_FrameRelayLines", "Frame Relay lines"},
		{"IDS_FrameRelayOverviewTitle", "Frame Relay Overview : {0}"},
		{"IDS_FrameRelayThroughputAnalysisTitle", "Frame Relay Throughput Analysis: {0}"},
		{"IDS_Frames(In)", "Frames (In)"},
		{"IDS_Frames(Out)", "Frames (Out)"},

		{"IDS_General", "General"},

		{"IDS_GettingStatusInformationFromTheDevice", "Getting status information from the device..."} ,
		{"IDS_GettingTheDiagnosticsFromTheDevice", "Getting the diagnostics from the device"} ,
		{"IDS_GMTOffset", "{0} hours"} ,
		{"IDS_GMTOffsetVariable", "GMT Offset"},
		{"IDS_GraphicalCircuitComparison", "Graphical Circuit Comparison"} ,
		{"IDS_History", "History"},
		{"IDS_Image", "Image"},
		{"IDS_In", "In"},
		{"IDS_InformationRatesForThisCircuit", "Information Rates for this circuit"},
		{"IDS_Interface", "Interface"},
		{"IDS_InterfaceDiagnostics", "Interface Diagnostics"},
		{"IDS_Interface (Name)", "Interface {0}" } ,

		{"IDS_InterfaceView", "Interface View"},
		{"IDS_FrameRelayCircuitComparison - Interface", "Frame Relay Circuit Comparison - interface {0}"},

		{"IDS_LastPollReceivedAt", "Last poll received at {0}"},
		{"IDS_LastRefreshedAt", "Last Refreshed at: {0}"},
		{"IDS_LatestThroughputBitsSec", "Latest Throughput (bits/sec)"},
		{"IDS_LengthOfOutQueue", "Length of Out queue"},
		{"IDS_MeanThroughputBitsSec",  "Mean Throughput (bits/sec)"},
		{"IDS_MedianThroughputBitsSec", "Median Throughput (bits/sec)"},
		{"IDS_MTUValue", "MTU value"},
		{"IDS_MulticastPackets", "Multicast packets"},
		{"IDS_Name", "Name"},
		{"IDS_NoEntriesFound", " ( no entries found ) " } ,
		{"IDS_NoPollsReceivedYet", "No polls received yet"} ,
		{"IDS_NoDataYet", "( No data yet )"} ,
		{"IDS_OperatingStatus", "Operating Status"},
		{"IDS_Out", "Out"},
		{"IDS_Overview", "Overview"},
		{"IDS_PieChartCurrent", "Pie Chart Current"},
		{"IDS_PieChartSummary", "Pie Chart Summary"},
		{"IDS_PollingThisInterfaceForData", "Polling this interface for data..."},
		{"IDS_PollingInterface...", "Polling interface..."},
		{"IDS_Properties", "Properties"},
		{"IDS_Refresh", "Refresh"},
		{"IDS_Report", "Report"},
		{"IDS_ReportedUP", "{0} reported UP"},
		{"IDS_ReportedDOWN", "{0} reported DOWN"},
		{"IDS_RequestedAdminStatus", "Requested (admin) status"},
		{"IDS_SelectAView", "Select a Monitor View"},
		{"IDS_Settings", "Settings"},
		{"IDS_ShowChartsIn3D", "Show the charts in 3D"},
		{"IDS_ShowLabelsOnPieCharts", "Show labels on the pie charts"},
		{"IDS_Speed", "Speed"},
		{"IDS_StatusReport", "Status Report"},
		{"IDS_Summary", "Summary"},
		{"IDS_ThroughputBitsSec", "Throughput (bits/sec)"},

		{"IDS_TimesInformation", "Times and Dates"},
		{"IDS_TimeSinceRestart", "({0} days, {1} hours, {2} minutes )"},
		{"IDS_Total", "Total"},
		{"IDS_UnexpectedDialogDismissEvent", "Unexpected dialog dismiss event:"},
		{"IDS_UnknownDialogDismiss", "Unknown Dialog Dismiss : {0}"}, 
		{"IDS_UnexpectedErrorLookingUpIFIndex", "Unexpected error looking up interface index '{0}'"},
		{"IDS_UnicastPackets", "Unicast packets"},
		{"IDS_UnknownProtocolFrames", "Unknown protocol frames"},
		{"IDS_UP", "Up"},
		{"IDS_DOWN", "Down"},
		{"IDS_Value", "Value"},
		{"IDS_WaitingForCircuitPoll", "Waiting for the circuit poll to return..."},
		{"IDS_WaitingForResponseFromDevice", "(waiting for response from device)"},
	};
}
