/*
 * Gives each image key used by the program a GIF file name, as one static table returned for
 * ListResourceBundle lookups. Several keys point at the same file, but each is its own string, so
 * swapping the image for one key means editing only that key's entry while the others keep the old
 * file.
 */
package shiva.nm.resources;

import java.util.ListResourceBundle;

/**
 * Maps IDR_ image keys to GIF file names. IDR_GIFS_PATH holds the folder name "gifs". The other
 * values come in two forms, bare names and paths starting with /, so keep each entry in its own
 * form when changing it. IDR_MBICONQUESTION is read against the code base, so it names gifs/ itself.
 */
public class GifBundle extends ListResourceBundle
{
	/**
	 * Returns the shared static table itself rather than a copy, so nothing may write into it.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	
	/**
	 * Entries are grouped by use with comments; keys are plain strings, so a lookup with a
	 * misspelt key finds nothing and getString throws MissingResourceException.
	 */
	static final Object[][] contents = {
		{ "IDR_GIFS_PATH"						, "gifs" },
		{ "IDR_ShivaLogo"						, "/netmanager/aboutbox.gif" },

		{ "IDR_SCIcon"						, "general.gif" },
		{ "IDR_ADDCARD_16GIF"				, "/cards/addcrd16.gif" },
		{ "IDR_ADDCARD_32GIF"				, "/cards/addcrd32.gif" },								
		{ "IDR_CARD32"						, "card32.gif" },
		{ "IDR_CARD16"						, "card16.gif" },

		{ "IDR_CARD16GIF"					, "card16.gif" },
		{ "IDR_CARD32GIF"					, "card32.gif" },
		{ "IDR_CARDGIF"						, "card32.gif" },
		{ "IDR_CPUCARD_16GIF"				, "/cards/cpu16.gif" },
		{ "IDR_CPUCARD_32GIF"				, "/cards/cpu32.gif" },
		{ "IDR_EMPTYCARD_16GIF"				, "/cards/empty16.gif" },
		{ "IDR_EMPTYCARD_32GIF"				, "/cards/empty32.gif" },
		{ "IDR_LANCARD_16GIF"				, "/cards/lan16.gif" },
		{ "IDR_LANCARD_32GIF"				, "/cards/lan32.gif" },
		{ "IDR_MODEMCARD_16GIF"				, "/cards/modem16.gif" },
		{ "IDR_MODEMCARD_32GIF"				, "/cards/modem32.gif" },
		{ "IDR_NORMALCARD_16GIF"			, "/cards/normal16.gif" },
		{ "IDR_NORMALCARD_32GIF"			, "/cards/normal32.gif" },
		{ "IDR_UNKNOWNCARD_16GIF"			, "/cards/unknow16.gif" },
		{ "IDR_UNKNOWNCARD_32GIF"			, "/cards/unknow32.gif" },
		// message box icons
		{ "IDR_MBICONEXCLAMATION"			, "mbiconexclamation.gif" },
		{ "IDR_MBICONQUESTION"				, "gifs/mbiconquestion.gif" },

		// menu icons
		{ "IDR_DATETIMEICON"				, "datetime.gif" },
		{ "IDR_DISCOVERY"					, "discover.gif" },
		{ "IDR_GeneralConfig_GIF"			, "general.gif" },
		{ "IDR_FRInterface32"				, "frint32.gif" },
		{ "IDR_FRInterface16"				, "frint16.gif" },
        { "IDR_FRCircuit32"					, "frcirc32.gif" },
        { "IDR_FRCircuit16"					, "frcirc16.gif" },
		{ "IDR_FRGroup32"					, "frgroup32.gif" },
		{ "IDR_FRGroup16"					, "frgroup16.gif" },
		{ "IDR_FR32"						, "framerelay32.gif" },
        { "IDR_FRMonitor32"					, "framerelay32.gif" },
		{ "IDR_IP32"						, "ip32.gif" },
		{ "IDR_CONNECT"						, "connect.gif" },
		{ "IDR_DENYIN"						, "deny_in.gif" },
		{ "IDR_DENYOUT"						, "deny_out.gif" },
		{ "IDR_IPFILT16"					, "ipfilt16.gif" },
		{ "IDR_IPFILTEL"					, "ipfiltel.gif" },
		{ "IDR_IPFILTER"					, "ipfilter.gif" },
		{ "IDR_PERFOM"						, "perform.gif" },
		{ "IDR_PERMITIN"					, "permit_in.gif" },
		{ "IDR_PERMITOUT"					, "permit_out.gif" },
		{ "IDR_POWER"						, "power.gif" },
		{ "IDR_RIP32"						, "rip32.gif" },
		{ "IDR_SECURITY"					, "security.gif" },
		{ "IDR_IPX32"						, "ipx32.gif" },
		{ "IDR_LANTOLAN32"					, "lantolan32.gif" },
		{ "IDR_LANTOLAN16"					, "lantolan16.gif" },
		{ "IDR_WEEKLY16"					, "weekly16.gif" },
		{ "IDR_WEEKLY32"					, "weekly32.gif" },
		{ "IDR_SPECIAL16"					, "special16.gif" },
		{ "IDR_SPECIAL32"					, "special32.gif" },
		{ "IDR_NEWFILE32"					, "newfile32.gif" },
		{ "IDR_NEWFOLDER32"					, "newfolder32.gif" },
		{ "IDR_CHECKPASSWORDICON"			, "enterpass32.gif" },
		{ "IDR_SETPASSWORDICON"				, "setpass32.gif" },
		{ "IDR_InPool32"					, "inpool32.gif" },
		{ "IDR_InPool16"					, "inpool16.gif" },
		{ "IDR_OutPool32"					, "outpool32.gif" },
		{ "IDR_OutPool16"					, "outpool16.gif" },
		{ "IDR_TSlot32"						, "tslot32.gif" },
		{ "IDR_TSlot16"						, "tslot16.gif" },
		{ "IDR_PGroup32"					, "pgroup32.gif" },
		{ "IDR_PGroup16"					, "pgroup16.gif" },
		{ "IDR_Preferences32"   			, "preferences32.gif" },
		{ "IDR_SetConfig32"   				, "setconfig32.gif" },
		{ "IDR_USERLISTICON"				, "userlist.gif" },
		{ "IDR_FIRMUPGRADEICON"				, "upgrade32.gif" },


		// Context Sensitive Help icons
		{ "IDR_CTHGeneralIcon"				, "cth.gif" },
		{ "IDR_CLIAuthenticationIcon"		, "cth.gif" },
		{ "IDR_DialOnDemandIcon"			, "cth.gif" },
		{ "IDR_TwoWayAuthenticationIcon"	, "cth.gif" },
		{ "IDR_IPXStaticRoutesSAPSIcon"		, "cth.gif" },
		{ "IDR_IPXSAPFiltersIcon"			, "cth.gif" },
		{ "IDR_L2FHomeGatewayIcon"			, "cth.gif" },
		{ "IDR_L2FNASIcon"					, "cth.gif" },
		{ "IDR_MultiChassisMLPIcon"			, "cth.gif" },
		{ "IDR_PseudoBridgingIcon"			, "cth.gif" },
		{ "IDR_PIAFSIcon"					, "cth.gif" },
		{ "IDR_AccessPortAppleTalkIcon"		, "cth.gif" },
		{ "IDR_AppleTalkIcon"				, "cth.gif" },
		{ "IDR_UserListIcon"				, "cth.gif" }
	};
}
