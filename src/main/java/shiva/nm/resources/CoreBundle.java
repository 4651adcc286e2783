/*
 * Supplies texts shared by monitors and views as key and text pairs: status words, placeholders
 * for a missing name or up time, and frame relay view titles.
 */
package shiva.nm.resources;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Texts shared by the monitors and views.
 */
public class CoreBundle extends ListBundleWithInclude {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * One key ends in a colon and a space, both part of it.
	 */
	static final Object[][] contents = {
		{"IDR_EthernetIconLabel", "Ethernet"},
		{"IDS_FrameRelayDiagnosticsAndIndepthStatsView", "Frame relay diagnostics and in-depth statistics"},
		{"IDS_FrameRelayThroughputAnalysis", "Frame relay throughput analysis"},
		{"IDS_NA", "N/A"},
		{"IDS_NoName", "No name"},
		{"IDS_NoUpTime", "No up time"},
		{"IDS_StatusDead", "Dead"},
		{"IDS_StatusNotOK", "Not OK"},
		{"IDS_StatusOK", "OK"},
		{"IDS_UnknownDialogDismiss: ", "Unknown dialog dismissed: "},
		{"IDS_UnknownDialogDismissed", "Unknown dialog dismissed"},
		{"Time", "Time"},
	};
}
