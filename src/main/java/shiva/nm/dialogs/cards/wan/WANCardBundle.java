/*
 * Supplies the text and numeric ids for the WAN card dialogs as a key/value table. getContents
 * returns the static contents array and getIncludes returns, by fully qualified class name, five
 * more bundles this one declares as included. WANDialogTab registers this bundle by class name,
 * and the panels then read its keys through ResUtil.get.
 */
package shiva.nm.dialogs.cards.wan;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
	Contains all resource strings specific to the WAN Card dialogs
 */

public class WANCardBundle extends ListBundleWithInclude
{
	/**
	 * Returns the shared static array itself on every call.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	
	/**
	 * Bundles are named as strings, so the compiler does not check them; renaming or moving one of
	 * these classes leaves a name here that no longer matches.
	 */
	static final String[] includes = {"shiva.nm.resources.CardsBundle", "shiva.nm.resources.GifBundle",
													"com.pelberel.resources.DialogBundle", "com.pelberel.resources.CountriesBundle",
													"shiva.nm.dialogs.cards.assistant.WanLBOBundle"};
				
	/**
	 * Returns the same static array on each call, so its five names are fixed for the life of the
	 * class.
	 */
	public final String[] getIncludes()
	{
		return includes;
	}
	
	/**
	 * Each row is a key followed by its value. Most values are display strings; several hold {0}
	 * or {1} placeholders that the caller must fill, such as the switch variant and switch type in
	 * IDS_InvalidSwitchType. The ID_ rows hold Integer objects, numbered 0 to 6, so readers of
	 * those keys must treat the value as an Integer, not a String.
	 */
	static final Object[][] contents = {
//___IDS_________________________________________________________RESOURCE
{"IDS_ClearChannel",														"Frame Relay"},
{"IDS_Line_Enabled",														"Enable Line"},
{"IDS_Line",																	"Line"},
{"IDS_Framing_Type",														"Framing Type :"},				
{"IDS_Coding_Type",														"Coding Type :"},
{"IDS_Signalling",														"Signaling :"},
{"IDS_DataFormat",														"Data Format :"},
{"IDS_Switch_Type",														"Type :"},
{"IDS_Switch_Variant",													"Variant :"},
{"IDS_NotApplicable",													"Not applicable."},
{"IDS_UnknownSignalling_Title",									"Unknown signaling type"},
{"IDS_UnknownSignalling_Caption",								"Please check your configuration."},
{"IDS_Nothing_Title",														"{0}"},
{"IDS_Supervision:",														"Supervision :"},
{"IDS_NothingToConfigure",												"Nothing to configure."},
{"IDS_T1_AutoDetect",													"Auto-Detect"},
{"IDS_Perf_Monitoring",													"Performance Monitoring"},
{"IDS_Robbed_Bit_Settings",											"Robbed Bit"},
{"IDS_Robbed_Bit",														"Robbed Bit Supervision"},
{"IDS_LineBuildOut",														"Line Build Out :"},
{"IDS_Span_Parameters",													"Span Parameters"},
{"IDS_Dialog_Caption",													"Select line and enter line details or chose Assistant."},
{"IDS_Country",															"Country :"},
{"IDS_PRIPersonnality",													"PRI"},
{"IDS_PRI:",																"PRI :"},
{"IDS_PRI",																"PRI"},
{"IDS_R1",																	"R1"},
{"IDS_R2",																	"R2"},
{"IDS_INC",																	"INC"},
{"IDS_Tristate_Signalling",											"Multiple selection"},
{"IDS_FracLabel",															"Timeslots :"},
{"IDS_Fractional",														"Fractional Timeslot Range"},
{"IDS_AssignedTEI",														"Assigned TEI :"},
{"IDS_Channel1",															"Channel 1"},
{"IDS_Channel2",															"Channel 2"},
{"IDS_SPID",																"SPID :"},
{"IDS_DIRNO",																"Directory Number :"},
{"IDS_T1AutoDetect_Button",											"Auto-Detect Line(s)."},
{"IDS_T1AutoDetect_CannotUndo",									"This operation cannot be undone. Do you wish to continue anyway ?"},
{"IDS_T1AutoDetect_MsgBoxTitle",									"Auto-Detect Line(s)"},
//___NUMBERED ID_________________________________________________________RESOURCE
{"ID_RobbedBit",															new Integer(0)},
{"ID_PRI",															new Integer(1)},
{"ID_R1",															new Integer(2)},
{"ID_R2",															new Integer(3)},
{"ID_None",															new Integer(4)},
{"ID_INC",															new Integer(5)},
{"ID_UNKNOWN",														new Integer(6)},
{"IDS_MustHaveSwTypeIfVariantSelected",							"You must select a Switch Type according to your Switch Variant selection"},
{"IDS_InvalidSwitchType",											"The Switch Type \"{1}\" is not compatible with the Switch Variant \"{0}\"."},
{"IDS_MustChooseASwitchVariant",									"You must select a Switch Variant."},
{"IDS_PerfMonOnlyValidFor",																"Performance Monitoring can only be set for the Framing Type \"{0}\"."},
{"IDS_DMS100WillBeDMS250",																	"Your former Switch Type \"DMS100\" will be overwritten as \"DMS250\""},
{"IDS_INVALIDRANGE",																"You have entered an invalid Fractional Timeslot Range"},
{"IDS_MaxTimeslotIs",																"The maximum timeslot for this card type is {0}"},
};
}
