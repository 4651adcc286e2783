/*
 * A resource bundle that supplies display text and a modem file name for the port dialogs as key
 * and value pairs. It also lists further bundles for its ListBundleWithInclude base to include.
 * Both getters return the static arrays themselves.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class PortsBundle extends ListBundleWithInclude
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Fully qualified class names of the bundles to include, returned by getIncludes.
	 */
	public static String[] includes =
	{
		//###################################################################
		//# Custom bundle include tree
		//###################################################################
		"com.pelberel.resources.DialogBundle",
		"shiva.nm.resources.GifBundle",
		"shiva.nm.resources.CoreBundle",
		"shiva.nm.resources.CommonMsgBundle",
		"shiva.nm.resources.CommonIPFilterBundle",
		"shiva.nm.resources.CardPrimitivesBundle",
		"shiva.nm.resources.CardsBundle",
	};

	public String[] getIncludes()
	{
		return includes;
	}

	/**
	 * Each row is a key followed by its English text. Lookups must match keys exactly, including
	 * punctuation such as the colon in "IDS_Pool_Name:". The IP filter duplicate message takes one
	 * argument through its {0} placeholder. The IP filter instruction text is two literals joined
	 * into a single string. IDS_MODEMFILE holds a file name rather than a label.
	 */
	static final Object[][] contents =
	{
		{ "IDS_INTERNAL_TAB","General" },
		{ "IDS_SERIAL_TAB","General" },
		{ "IDS_PERMISSION_TAB","Permissions" },
		{ "IDS_ISDN_TAB","General" },
		{ "IDS_ASYNC_TAB","General" },
		{ "IDS_IPFILTER_TAB","IP Filters" },
		{ "IDS_MODEMFILE","modems.snm" },
		{ "IDS_ISDNSettings","ISDN Settings" },
		{ "IDS_LINE","Line" },
		{ "IDS_Enable_Line","Enable Line" },
		{ "IDS_Pool_Name:","Pool Name :" },
		{ "IDS_Supported_Modems","Supported Modems" },
		{ "IDS_Modems","Modems" },
		{ "IDS_MODE","Mode :" },
		{ "IDS_SWITCH","Switch :" },
		{ "IDS_SPID","SPID :" },
		{ "IDS_SPEED","Speed :" },
		{ "IDS_Dial_Prefix:","Dial Prefix :" },
		{ "IDS_ANSWER_INIT","Answer Init. :" },
		{ "IDS_INIT_STRING","Init. String :" },
		{ "IDS_FLOW_CONTROL","Flow Control :" },
		{ "IDS_Virtual_Connection","Virtual Connection" },
		{ "IDS_Virtual_Connections","Virtual Connections" },
		{ "IDS_LeasedLine","Leased Line" },
		{ "IDS_NAME","Type :" },
		{ "IDS_MODEM_NAME","Modem Type :" },
		{ "IDS_INITIALISATION","Initialisation" },
		{ "IDS_USE_64K_DATA_TRANSFER","Use 64K Data Transfer" },
		{ "IDS_Rate_Adaptation","Rate Adaptation :" },
		{ "IDS_EnterDetailsForPorts","Enter line details." },
		{ "IDS_DEFAULT_BUTTON","Set Defaults" },
		{ "IDS_EnterGeneralSerialSettings","Enter general details for this line." },
		{ "IDS_EnterPermissionSerialSettings","Enter permission details for this line." },
		{ "IDS_EnterIPFilterSerialSettings","Add or Remove an IP filter on this line. Click Browse... for a list of existing filters. " +
		"Click Move Up and Move Down to change filter's priority." },
		{ "IDS_OnlyOneSwitchTypeForISDN","You must have the same Switch Type for each line." },
		{ "IDS_IPFilter%1isAlreadyinThisList","IP Filter {0} is already in this list." },
		{ "IDS_YouHaveEnteredAnInvalidIPFilter","You have entered an invalid IP filter." },
		{ "IDS_IP","IP" },
		{ "IDS_IPX","IPX" },
		{ "IDS_Settings","Settings" },
		{ "IDS_Line","Line" },
		{ "IDS_MoveUp","Move Up" },
		{ "IDS_MoveDown","Move Down" },
		{ "IDS_ERROR","Error" },
	};
}
