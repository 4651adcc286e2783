/*
 * String table for the LAN card tabs, keyed by resource ID, with the bundles it draws on from
 * other modules. getContents hands out the static key and text pairs below, and getIncludes names
 * the further bundles to consult. The IPX panel takes its labels and error texts from here,
 * including the four invalid address messages that checkControls raises.
 */
package shiva.nm.dialogs.cards.lan;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * String table for the LAN card tabs. Keys such as IDS_IP and IDS_AppleTalk are not listed
 * here and have to come from another registered bundle, such as the included ones.
 */
public class LanCardBundle extends ListBundleWithInclude {

	/**
	 * Returns the shared static array itself, so every caller sees the same pairs.
	 */
	public Object[][] getContents() {
		return contents;
	}
	/**
	 * Fully qualified class names of bundles that getIncludes reports, among them the IPX bundle.
	 */
	public static String[] includes = {"com.pelberel.resources.DialogBundle","shiva.nm.resources.GifBundle","shiva.nm.resources.CoreBundle","shiva.nm.resources.CommonMsgBundle",
	"shiva.nm.resources.CardPrimitivesBundle","shiva.nm.resources.CardsBundle","shiva.nm.resources.IPXBundle"};


	public String[] getIncludes() {
		return includes;
	}
	/**
	 * Each entry is a two-element key and text pair. Keys with a trailing colon are separate
	 * entries from those without one, for example IDS_Network and IDS_Network:, and callers have
	 * to use the exact key.
	 */
	static final Object[][] contents = {
	{ "IDS_8022", "802.2" },
	{ "IDS_8023", "802.3" },
	{ "IDS_Broadcast:", "Broadcast :" },
	{ "IDS_DefaultZone:", "Default Zone :" },
	{ "IDS_EndNetwork:", "End Network :" },
	{ "IDS_EnterLanCardAppleTalkDetails", "Enter AppleTalk details for this LAN card." },
	{ "IDS_EnterLanCardIPDetails", "Enter IP details for this LAN card." },
	{ "IDS_EnterLanCardIPXDetails", "Enter IPX details for this LAN card." },
	{ "IDS_EnterLanCardRingNumbers", "Enter ring numbers." },
	{ "IDS_EthernetII", "Ethernet II" },
	{ "IDS_ExternalRingNumber:", "External Ring Number :" },
	{ "IDS_FrameTypes", "Frame types" },
	{ "IDS_InternalRingNumber:", "Internal Ring Number :" },
	{ "IDS_IPAddress:", "IP Address :" },
	{ "IDS_IPAddresses", "IP Addresses" },
	{ "IDS_IPX", "IPX" },
	{ "IDS_Locked", "Locked" },
	{ "IDS_MakeDefault", "Make Default" },
	{ "IDS_NetMask", "Net Mask :" },
	{ "IDS_Network", "Network" },
	{ "IDS_Network:", "Network :" },
	{ "IDS_RingNumbers", "Ring Numbers" },
	{ "IDS_SNAP", "SNAP" },
	{ "IDS_StartNetwork:", "Start Network :" },
	{ "IDS_YouAreAboutToRemoveAnAppletalkZone?", "You are about to remove this AppleTalk zone. Continue ?" },
	{ "IDS_YouAreAboutToRemoveTheDefaultZoneContinue?", "You are about to remove the default zone. Continue ?" },
	{ "IDS_YouHaveEnteredAnInvalidInternalRingNumber", "You have entered an invalid internal ring number." },
	{ "IDS_YouHaveEnteredAnInvalidExternalRingNumber", "You have entered an invalid external ring number." },
	{ "IDS_YouHaveEnteredAnInvalidStartNet", "You have entered an invalid start network." },
	{ "IDS_YouHaveEnteredAnInvalidEndNet", "You have entered and invalid end network." },
	{ "IDS_YouHaveEnteredAnInvalid8023IPXAddress", "You have entered an invalid 802.3 IPX address." },
	{ "IDS_YouHaveEnteredAnInvalidetherIIIPXAddress", "You have entered an invalid Ethernet II IPX address." },
	{ "IDS_YouHaveEnteredAnInvalidSnapIPXAddress", "You have entered an invalid SNAP IPX address." },
	{ "IDS_YouHaveEnteredAnInvalid8022IPXAddress", "You have entered an invalid 802.2 IPX address." },
	{ "IDS_IP", "IP" },
	{ "IDS_YouHaveEnteredAnInvalidIPAddress", "You have entered an invalid IP address." },
	{ "IDS_YouHaveEnteredAnInvalidNetMask", "You have entered an invalid net mask." },
	{ "IDS_Zone%1isalreadyinthiszonelist", "Zone {0} is already in this zone list." }, // {0} is replaced by the zone name
	{ "IDS_ZoneEntry", "Zone Entry" },
	{ "IDS_ZoneName", "Zone Name" },
	{ "IDS_ZoneName:", "Zone Name :" },
	};
}
