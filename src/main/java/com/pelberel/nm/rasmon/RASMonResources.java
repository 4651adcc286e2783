/*
 * Supplies the text and icon paths used by the monitor's Frame Relay, diagnostics, chart and slot
 * summary views, as a table of keys and values built on the ListBundleWithInclude base class. The
 * table is exposed through getContents, and a list of other bundle class names to combine with it
 * is exposed through getIncludes. Both methods return static arrays that are filled once, when the
 * class is loaded. Keys starting with IDS_ give display text, some of it with numbered
 * placeholders, and keys starting with IDR_ give relative GIF paths for the up, down and warning
 * icons of interfaces and circuits. The class keeps no per-instance state, so every instance hands
 * back the same two arrays.
 */
package com.pelberel.nm.rasmon;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * The class declares only the two static tables and the two methods that return them, so it needs
 * no constructor logic. Any number of instances created by the resource machinery share the same
 * data.
 */
public class RASMonResources extends ListBundleWithInclude {

	/**
	 * Returns the static table itself on every call. Because contents is static, it is fully built
	 * when the class initializes, so declaring it further down the file does not leave this method
	 * returning null. This method is not final, so a subclass could supply a different table.
	 */
	public Object[][] getContents() { return contents; }

	/**
	 * The included bundles are listed by fully qualified class name, as plain strings. A misspelt
	 * name therefore compiles without complaint and only shows up when something tries to resolve
	 * it. The names span packages outside this one, including the shared core, message, GIF,
	 * dialog and button icon bundles, plus the Frame Relay and help bundles beside this class.
	 */
	final static String[] includes = {
		"shiva.nm.resources.CoreBundle",
		"shiva.nm.resources.CommonMsgBundle",
		"shiva.nm.resources.GifBundle",
		"com.pelberel.resources.DialogBundle",
		"com.pelberel.resources.ButtonIconsBundle",
		"com.pelberel.nm.rasmon.fr.FRBundle",
		"com.pelberel.nm.rasmon.HelpBundle"
	};

	/**
	 * This method is declared final, so subclasses cannot change the include list through it. It
	 * returns the same static array on every call rather than building a new one.
	 */
	final public String[] getIncludes() {
		return includes;
	}

	/**
	 * Each row has exactly two elements: a String key and its value. Lookups must match a key
	 * exactly, including any spaces, colons, parentheses or dots it contains, as in "IDS_Circuit
	 * (Name)", "IDS_DisplayChartsBasedOn:" or "IDS_PollingInterface...". Values with numbered
	 * placeholders need their arguments supplied by position. For example, filling
	 * "IDS_TimeSinceRestart" with 3, 4 and 5 gives "(3 days, 4 hours, 5 minutes )", and filling
	 * "IDS_Circuit (Name)" with 2 and 16 gives "Circuit 2_16". Values ending in Broken contain a
	 * newline, so the same label takes two lines, for instance "Committed" above "Info Rate". IDR_
	 * values are paths relative to a resource root, with no leading slash, under
	 * gifs/rasmon/framerelay. The rows after the Slot Summary marker serve that view: its refresh
	 * interval label, the confirmation prompts for resetting, disabling and busying out lines, and
	 * the short progress words for those actions.
	 */
	final static Object[][] contents = {
		{ "IDS_Settings", "Settings" },
		{ "IDR_FrameRelayIf16_UP", "gifs/rasmon/framerelay/FRIF16_UP.gif" },
		{ "IDR_FrameRelayIf16_DOWN", "gifs/rasmon/framerelay/FRIF16_DOWN.gif" },
		{ "IDR_FrameRelayIf16_WARN", "gifs/rasmon/framerelay/FRIF16_WARN.gif" },
		{ "IDR_FrameRelayCirc16_UP", "gifs/rasmon/framerelay/FRCIRC16_UP.gif" },
		{ "IDR_FrameRelayCirc16_DOWN", "gifs/rasmon/framerelay/FRCIRC16_DOWN.gif" },

		{ "IDS_AllTheDataCollectedSoFar", "All the data collected so far" },
		{ "IDS_AllInterfaces", "All Interfaces" },
		{ "IDS_allzero", "all zero" },
		{ "IDS_ABORT", "Abort" },
		{ "IDS_Appletalk", "AppleTalk" },
		{ "IDS_Addresses", "Addresses" },
		{ "IDS_BECNs", "BECNs" },
		{ "IDS_FECNs", "FECNs" },
		{ "IDS_Bytes(In)", "Bytes (In)" },
		{ "IDS_Bytes(Out)", "Bytes (Out)" },
		{ "IDS_Bootstrap", "Bootstrap" },
		{ "IDS_RETRY", "Retry" },
		{ "IDS_ChartDisplay", "Chart Display" },
		{ "IDS_DataCollectedInThePastNumberOfMinutes:", "Data collected in the past number of minutes:" },
		{ "IDS_DataCollection", 	"Data Collection" },
		{ "IDS_Description",		"Description" },
		{ "IDS_DETACH", "Detach" },
		{ "IDS_DISMISS", "Dismiss" },
		{ "IDS_DiscoveredUP", "{0} discovered in state UP" },
		{ "IDS_DiscoveredDOWN", "{0} discovered in state DOWN" },
		{ "IDS_DisplayChartsBasedOn:", "Display the charts based on:" },
		{ "IDS_BitsPerSec", "{0} bits/sec" },
		{ "IDS_XBits", "{0} bits" },
		{ "IDS_Bytes", "Bytes" },
		{ "IDS_XBytes", "{0} bytes" },
		{ "IDS_ChartName", "{0} chart : [ {1} ]" },
		{ "IDS_Circuit", "Circuit" },
		{ "IDS_Circuit (Name)", "Circuit {0}_{1}" },
		{ "IDS_CircuitDiagnostics", "Circuit Diagnostics" },
		{ "IDS_CircuitThroughputAnalysis", "Circuit Throughput Analysis" },
		{ "IDS_Circuits", "Circuits" },
		{ "IDS_CircuitView", "Circuit View" },
		{ "IDS_Clear",		"Clear" },
		{ "IDS_Close",		"Close" },
		{ "IDS_CommittedBurstSizeBits", "Committed Burst Size (bits)" },
		{ "IDS_CommittedInfoRateBitsSec", "Committed Info Rate (bits/sec)" },
		{ "IDS_CommittedInfoRateBroken", "Committed\nInfo Rate" },
		{ "IDS_CommunicationError", "Communication Error" },
		{ "IDS_ConfirmDisconnectSession", "Are you sure you want to disconnect the selected sessions?" },
		{ "IDS_ConfirmResumeSession", "Are you sure you want to resume the selected sessions?" },
		{ "IDS_ConfirmSuspendSession", "Are you sure you want to suspend the selected sessions?" },
		{ "IDS_CouldntGetKeyImage", "Couldn't get key image {0}!" },
		{"IDS_CIR", "CIR"},
		{"IDS_CommittedInfoRate", "Committed Info Rate"},
		{"IDS_Current", "Current"},
		{"IDS_CurrentState", "Current State"},
		{"IDS_CurrentlyDisplaying:", "Currently Displaying:"},
		{"IDS_DateAndTime", "Date and Time"},
		{"IDS_DeviceInformation", "Device Information"},
		{"IDS_Diagnostics", "Diagnostics"},
		{"IDS_DiagnosticsReport", "Diagnostics report : "},
		{"IDS_Discards", "Discards"},
		{"IDS_DisplayingResultsOfAllPollsReceived", "Displaying results of all polls received"},
		{"IDS_since", "since {0}."},
		{"IDS_DisplayingResultsOfPollsReceived", "Displaying results of polls received"},
		{"IDS_inLastXMinutes", "in the last {0} minutes"},
		{"IDS_Dlci", "dlci_{0}"},
		{"IDS_EIR", "EIR"},
		{"IDS_ExcessInfoRate", "Excess Info Rate"},
		{"IDS_Errors", "Errors"},
		{"IDS_Ethernet", "Ethernet"},
		{"IDS_ExcessBurstSizeBits", "ExcessBurstSize (bits)"},
		{"IDS_ExcessInfoRateBitsSec", "Excess Info Rate (bits/sec)"},
		{"IDS_ExcessInfoRateBroken", "Excess\nInfo Rate"},
		{"IDS_FrameRelay", "Frame Relay"},
		{"IDS_FrameRelayDiagnostics", "Frame Relay Diagnostics "},
		{"IDS_FrameRelayDiagosticsAndIndepthStatsView", "Frame Relay Diagnostics and In-depth stats View"},
		{"IDS_FrameRelayGraphicalCircuitComparison", "Frame Relay Graphical Circuit Comparison"},
		{"IDS_FrameRelayGraphicalCircuitComparisonTitle", "Frame Relay Graphical Circuit Comparison : {0}"},
		{"IDS_FrameRelayInterfaceView", "Frame Relay Interface View"},
		{"IDS_FrameRelayLines", "Frame Relay lines"},
		{"IDS_FrameRelayOverviewTitle", "Frame Relay Overview : {0}"},
		{"IDS_FrameRelayThroughputAnalysisTitle", "Frame Relay Throughput Analysis: {0}"},
		{"IDS_Frames(In)", "Frames (In)"},
		{"IDS_Frames(Out)", "Frames (Out)"},
		{"IDS_General", "General"},
		{"IDS_GettingStatusInformationFromTheDevice", "Getting status information from the device..."},
		{"IDS_GettingTheDiagnosticsFromTheDevice", "Getting the diagnostics from the device"},
		{"IDS_GMTOffset", "{0} hours"},			
		{"IDS_GMTOffsetVariable", "GMT Offset"},
		{"IDS_GraphicalCircuitComparison", "Graphical Circuit Comparison"},
		{"IDS_Help", "Help"},
		{"IDS_History", "History"},
		{"IDS_Image", "Image"},
		{"IDS_In", "In"},
		{"IDS_InformationRatesForThisCircuit", "Information Rates for this circuit"},
		{"IDS_Interface", "Interface"},
		{"IDS_InterfaceDiagnostics", "Interface Diagnostics"},
		{"IDS_Interface (Name)", "Interface {0}"},
		{"IDS_InterfaceView", "Interface View"},
		{"IDS_FrameRelay - Interface details", "Frame Relay - Interface details"},
		{"IDS_FrameRelayCircuitComparison - Interface", "Frame Relay Circuit Comparison - interface {0}"},
		{"IDS_IP", "IP"},
		{"IDS_IPX", "IPX"},
		{"IDS_LastConfigChange", "Last config change at:"},
		{"IDS_LastPollReceivedAt", "Last poll received at {0}"},
		{"IDS_LastRefreshedAt", "Last Refreshed at: {0}"},
		{"IDS_LastRestart", "Last restarted at:"},
		{"IDS_LastUserlistChange", "Last userlist change at:"},
		{"IDS_LatestThroughputBitsSec", "Latest Throughput (bits/sec)"},
		{"IDS_LengthOfOutQueue", "Length of Out queue"},
		{"IDS_MeanThroughputBitsSec", "Mean Throughput (bits/sec)"},
		{"IDS_MedianThroughputBitsSec", "Median Throughput (bits/sec)"},
		{"IDS_MTUValue", "MTU value"},
		{"IDS_MulticastPackets", "Multicast packets"},
		{"IDS_Name", "Name"},
		{"IDS_NewImageIsNull", "New image is NULL - can't draw onto it"},
		{"IDS_NoEntriesFound", " ( no entries found ) "},
		{"IDS_NoPollsReceivedYet", "No polls received yet"},
		{"IDS_NoDataYet", "( No data yet )"},
		{"IDS_NotFound", "{0} Not Found"},
		{"IDS_OpenView", "Open View"},
		{"IDS_OperatingStatus", "Operating Status"},
		{"IDS_Out", "Out"},
		{"IDS_Overview", "Overview"},
		{"IDS_PieChartCurrent", "Pie Chart Current"},
		{"IDS_PieChartSummary", "Pie Chart Summary"},		
		{"IDS_PollingThisInterfaceForData", "Polling this interface for data..."},
		{"IDS_PollingInterface...", "Polling interface..."},
		{"IDS_Refresh", "Refresh"},
		{"IDS_Report", "Report"},
		{"IDS_ReportedUP", "{0} reported UP"},
		{"IDS_ReportedDOWN", "{0} reported DOWN"},
		{"IDS_RequestedAdminStatus", "Requested (admin) status"},
		{"IDS_SelectAView", "Select a Monitor View"},
		{"IDS_ShowChartsIn3D", "Show the charts in 3D"},
		{"IDS_ShowLabelsOnPieCharts", "Show labels on the pie charts"},		
		{"IDS_Speed", "Speed"},
		{"IDS_StatusReport", "Status Report"},
		{"IDS_Summary", "Summary"},
		{"IDS_ThroughputAnalysis", "Throughput Analysis"},
		{"IDS_ThroughputBitsSec", "Throughput (bits/sec)"},
		{"IDS_Time", "Time"},
		{"IDS_TimesInformation", "Times and Dates"},
		{"IDS_TimeSinceLastStateChange", "Time since last state change"},		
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
		{"IDS_VersionInformation", "Version Information"},
		{"IDS_VROM", "VROM"},
		{"IDS_Waiting", "Waiting..."},
		{"IDS_WaitingForCircuitPoll", "Waiting for the circuit poll to return..."},
		{"IDS_WaitingForResponseFromDevice", "(waiting for response from device)"},

		
		// For Slot Summary view
		{ "IDS_SlotSummary",	"Slot Summary" },
		{ "IDR_SlotSummaryIconLabel", "Slot Summary" },
		{ "IDS_LastRefreshTime", "Screen last refreshed at " },
		{ "IDS_RefreshInterval", "Refresh Interval" },
		{ "IDS_Seconds", "seconds" },
		{ "IDS_ResetLineConfirm", "Are you sure you want to reset the selected lines?" },
		{ "IDS_DisableLineConfirm", "Are you sure you want to disable the selected lines?" },
		{ "IDS_BusyOutLineConfirm", "Are you sure you want to busy out the selected lines?" },
		{ "IDS_DeviceConn", "" },
		{ "IDS_DeviceNotResponding", "Device not responding" },
		{ "IDS_ResettingLines", "Resetting" },
		{ "IDS_BusyingOutLines", "Busying out" },
		{ "IDS_DisablingLines", "Disabling" },
		{ "IDS_ResetLines", "Reset Lines" },
		{ "IDS_BusyOutLines", "Busy Out Lines" },
		{ "IDS_DisableLines", "Disable Lines" },
	};
}
