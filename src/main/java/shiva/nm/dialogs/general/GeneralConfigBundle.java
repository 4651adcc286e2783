/*
 * Supplies the text strings and the dialog size for the general configuration dialog as key/value
 * pairs. The pairs live in a static table, and a list of other resource bundle class names is
 * returned alongside it for the base class. Message entries such as the invalid-timeout text carry
 * a {0} placeholder that callers fill when they look the key up.
 */
package shiva.nm.dialogs.general;

import com.pelberel.resources.manager.ListBundleWithInclude;

import java.awt.Dimension;

public class GeneralConfigBundle extends ListBundleWithInclude {

	/**
	 * Returns the shared static array itself, so a caller that changes an element changes it for
	 * every later lookup.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Fully qualified class names of further bundles, handed to the base class through
	 * getIncludes.
	 */
	static final String includes[] = {
		"shiva.nm.resources.CommonMsgBundle",
		"shiva.nm.resources.HelpBundle",
		"shiva.nm.resources.GifBundle",
		"com.pelberel.resources.DialogBundle",
		"com.pelberel.resources.DateTimeBundle"
	};

	/**
	 * Returns the shared static array, not a copy.
	 */
	public String[] getIncludes()
	{
		return includes;
	}
	
	/**
	 * Each row is a key followed by its value. Nearly all values are strings, but
	 * IDR_GENERALCONFIG_SIZE holds a Dimension of 610 by 560, so a caller fetching that key must
	 * cast to Dimension rather than String.
	 */
	static final Object[][] contents = {
		{"IDR_GeneralConfig_IconLabel","General"},
		{"IDR_GENERALCONFIG_SIZE", new Dimension(610,560)},

		{"IDS_GeneralConfig_Dialog","General"},
		{"IDS_GeneralConfig_MultiDialog","General (Multiple Devices)"},

		{"IDS_GeneralTab_Text","Enter general details that apply to the whole device."},
		{"IDS_AccelerationTab_Text","Enter details to accelerate performance."},
		{"IDS_TimeoutTab_Text","Enter timeout details that apply to the whole device."},
		{"IDS_VirtualConnectionTab_Text","Enter virtual connection details that apply to the whole device."},

		{"IDS_DeviceName","Device Name :"},

		{"IDS_TCP_IP","IP"},
		{"IDS_LLC","LLC"},
		{"IDS_LanToLan_Answer","LAN-to-LAN Answer"},
		{"IDS_LanToLan_Originate","LAN-to-LAN Originate"},

		{"IDS_Compression_Title","Compression"},
		{"IDS_Compression_Checkbox","Enable Compression for Dial-in and LAN-to-LAN Connections."},

		{"IDS_EnablePPP_Title","Enable PPP Multilink Protocol"},
		{"IDS_PPP_RadioDontFragment","Do not Fragment Packets"},
		{"IDS_PPP_RadioFragment","Fragment Packets Larger Than "},

		{"IDS_EnablePowerBurst_Title","Enable PowerBurst"},
		{"IDS_PowerBurst_Label","License Key :"},

		{"IDS_EnablePowerSurf_Title","Enable PowerSurf"},
		{"IDS_EnableSurf_Label","License Key :"},
		{"IDS_SurfRefresh_Count","Refresh Count :"},
		{"IDS_SurfRefresh_Interval","Refresh Interval :"},

		{"IDS_NeverDisconnectUser","Never Disconnect User"},
		{"IDS_DisconnectIfInactiveMoreThan","Disconnect User if Inactive for More Than"},

		{"IDS_EnableVirtualConnections","Enable Virtual Connections"},
		{"IDS_MaxOfVirtualConnections","Maximum Number of Virtual Connections :"},
		{"IDS_SuspendDialIn","Suspend Dial-in User if Inactive More Than"},
		{"IDS_SuspendLanToLan","Suspend LAN-to-LAN Link if Inactive More Than"},
		{"IDS_ResumeLanToLanCondition","LAN-to-LAN"},

		{"IDS_ReconnToUpdateRoutingTable","Temporarily Reconnect to Update Routing Tables every"},
		{"IDS_ReconnForRoutingTable","Temporarily Reconnect for Routing Table"},

		{"IDS_InvalidTimeOut","You have entered an invalid {0} timeout."},
		{"IDS_InvalidPPPFramentSize","You have entered an invalid PPP Fragment Size."},
		{"IDS_InvalidMaxConnections","You have entered an invalid Maximum Number of Virtual Connections."},
		{"IDS_InvalidResumeInterval","You have entered an invalid LAN-to-LAN Resume Interval."},
		{"IDS_InvalidVirtualSuspendTimeout","You have entered an invalid LAN-to-LAN Suspend Timeout."},
		{"IDS_InvalidSuspendDialTime","You have entered an invalid number of seconds for Dial-in."},
		{"IDS_AppleTalk", "AppleTalk"},
		{"IDS_Bytes", "Bytes"},
		{"IDS_General", "General"},
		{"IDS_IPX", "IPX"},
		{"IDS_NetBEUI", "NetBEUI"},
		{"IDS_Protocols", "Protocols"},
		{"IDS_Seconds", "Seconds"},
		{"IDS_VirtualConnections", "Virtual Connections"},
	};
}
