/*
 * Supplies the English display text for the phone group dialogs, keyed by string IDs that start
 * with "IDS_". The superclass is handed two things: the table of key/text pairs from getContents
 * and, from getIncludes, the name of one further bundle class. Many labels come in pairs, one key
 * without and one with a trailing colon, the second mapping to the field-label form ending in "
 * :". A few keys differ from their text, such as "IDS_Dial-backPool:" giving "Dial-back Pool Name
 * :" and "IDS_Timeslots:" giving "Attached Timeslots :".
 */
package shiva.nm.dialogs.cards.lan;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Resource bundle for the LAN card phone group dialogs; it defines only the two accessors the
 * superclass needs and holds no per-instance state.
 */
public class PhoneGroupBundle extends ListBundleWithInclude {
	/**
	 * Returns the shared static table itself, so every instance and caller sees the same array
	 * rather than a copy.
	 */
	public Object[][] getContents() { return contents; }
	
	/**
	 * Holds one fully qualified class name, "shiva.nm.resources.AllCoreBundle", which getIncludes
	 * passes on to the superclass.
	 */
	private static String[] includes = { "shiva.nm.resources.AllCoreBundle" };
	/**
	 * Declared final so subclasses cannot swap out the included bundle name.
	 */
	public final String[] getIncludes() { return includes; }

	/**
	 * Each row is a two-element pair of key and display text, and keys are looked up by exact
	 * match, colons included. "IDS_EditTimeslotEntry:%1" marks its argument as %1 in the key but
	 * uses a {0} placeholder in the text. "IDS_EmptyString" maps to an empty string. Long help
	 * sentences are built from several literals joined with +, so the spaces at the end of each
	 * piece are needed between words.
	 */
	static final Object[][] contents = {
	{ "IDS_56KAnswerInit:" , "56K Answer Init. :" }, 
	{ "IDS_56KInitString:" , "56K Init. String :" }, 
	{ "IDS_AddEditOrRemoveAPhoneGroup" , "Add, edit or remove a phone group." }, 
	{ "IDS_AddIncomingPool" , "Add Incoming Pool" }, 
	{ "IDS_AddOutgoingPool" , "Add Outgoing Pool" }, 	
	{ "IDS_AddPhoneGroup" , "Add Phone Group" }, 
	{ "IDS_AddTimeslotEntry" , "Add Timeslot Entry" }, 	
	{ "IDS_Answer" , "Answer" }, 
	{ "IDS_AnswerInit:" , "Answer Init. :" }, 
	{ "IDS_AppleTalk" , "AppleTalk" }, 	
	{ "IDS_ARAV1" , "ARAV1" }, 
	{ "IDS_ARAV2" , "ARAV2" }, 	
	{ "IDS_AttachAllTimeslots" , "Attach All Timeslots" }, 
	{ "IDS_AttachedSlot/Line:" , "Attached Slot/Line :" }, 
	{ "IDS_AttachTimeslotRange:" , "Attach Timeslot Range:" }, 
	{ "IDS_Autoshell" , "Autoshell" }, 
	{ "IDS_AutoshellDelay:" , "Autoshell Delay :" }, 
	{ "IDS_CallType:" , "Call Type :" }, 
	{ "IDS_CardType" , "Card Type" }, 
	{ "IDS_DataLink" , "Data Link" }, 
	{ "IDS_Dial-backPool" , "Dial-back Pool" }, 
	{ "IDS_Dial-backPool:" , "Dial-back Pool Name :" }, 	
	{ "IDS_Dial-in" , "Dial-in" }, 
	{ "IDS_Dial-out" , "Dial-out" }, 
	{ "IDS_DialType" , "Dial Type" }, 
	{ "IDS_EditTimeslotEntry:%1" , "Edit Timeslot Entry: {0}" }, 
	{ "IDS_EmptyString" , "" }, 
	{ "IDS_EndNumber:" , "End Phone Number :" }, 
	{ "IDS_EndNumber" , "End Phone Number" }, 
	{ "IDS_EnterGeneralDetailsForThisPhoneGroup" , "Enter general details for this phone group." }, 
	{ "IDS_EnterIPFiltersForThisPhoneGroup" , "Add, edit or remove an IP filter for this phone group.  " + 
									 "Click Browse... for a list of existing filters.  Click Move Up or " + 
									 "Move Down to change a filter's priority." },
	{ "IDS_EnterInPoolDetailsForThisPhoneGroup", "Select an existing incoming pool, or enter " + 
	"a pool name." }, 
	{ "IDS_EnterModemDetailsForThisPhoneGroup" , "Select a modem type for this phone group.  " + 
									 "Click Browse... for a list of modem types.  The fields " +
									 "in the Modem Settings frame are filled with default values for " +
									  "the modem." },
	{ "IDS_EnterOutPoolDetailsForThisPhoneGroup", "Select an existing outgoing pool, or enter " + 
	"a pool name." },
	{ "IDS_EnterPhoneNumbersForThisPhoneGroup" , "Add, edit or remove a phone number range for this phone group.  " + 
									 "If it is a single number, there is no need to enter " + 
									 "anything in the End Phone Number field." }, 
	{ "IDS_EnterPoolDetailsForThisPhoneGroup" , "Add, edit or remove an incoming pool.  " +					 
									  "Add edit or remove an outgoing pool.  " +
									  "Select a dial-back pool, " + "click Browse... for " +
									  "a list of possible Dial-back pools." }, 
	{ "IDS_EnterProtocolDetailsForThisPhoneGroup" , "Enter protocol, LAN-to-LAN, and virtual connection " +
									 "details for this phone group." },
	{ "IDS_EnterTimeslotsForThisPhoneGroup" , "Add, edit or remove a timeslot entry for this phone group." },
	{ "IDS_EnterTimeslotEntryDetailsForThisPhoneGroup" , "Select a slot/line, then specify timeslots.  " + 
									 "An example of a timeslot range would be 1,4,8-20." }, 
	{ "IDS_ExistingIncomingPools:" , "Existing Incoming Pools :" }, 

	{ "IDS_ExistingOutgoingPools:" , "Existing Outgoing Pools :" }, 
	{ "IDS_FilterName" , "Filter Name" }, 		
	{ "IDS_FilterName:" , "Filter Name :" }, 
	{ "IDS_FlowControl:" , "Flow Control :" }, 
	{ "IDS_General" , "General" }, 
	{ "IDS_GroupEnabled" , "Group Enabled" }, 
	{ "IDS_GroupName" , "Group Name" }, 
	{ "IDS_HDLC" , "HDLC" }, 
	{ "IDS_IgnoreSwitchsCallType" , "Ignore Switch's Call Type" }, 
	{ "IDS_IncomingPool" , "Incoming Pool" }, 
	{ "IDS_IncomingPoolName" , "Incoming Pool Name" }, 
	{ "IDS_IncomingPools:" , "Incoming Pools :" }, 
	{ "IDS_InitString:" , "Init. String :" }, 
	{ "IDS_IPFilters" , "IP Filters" }, 
	{ "IDS_IPFilterEntry" , "IP Filter Entry" }, 
	{ "IDS_IPFilterName" , "IP Filter Name" }, 
	{ "IDS_LAN-to-LAN" , "LAN-to-LAN" }, 
	{ "IDS_Line#" , "Line #" }, 
	{ "IDS_Modems" , "Modems" }, 
	{ "IDS_ModemSettings" , "Modem Settings" }, 
	{ "IDS_ModemType" , "Modem Type" }, 
	{ "IDS_ModemType:" , "Modem Type :" }, 
	{ "IDS_Name" , "Name" }, 		
	{ "IDS_NetBEUI" , "NetBEUI" }, 
	{ "IDS_Originate" , "Originate" }, 
	{ "IDS_OutgoingPool" , "Outgoing Pool" }, 
	{ "IDS_OutgoingPoolName" , "Outgoing Pool Name" }, 
	{ "IDS_OutgoingPools" , "Outgoing Pools" }, 
	{ "IDS_OutgoingPools:" , "Outgoing Pools :" }, 
	{ "IDS_Permissions" , "Permissions" }, 
	{ "IDS_PhoneGroup" , "Phone Group" }, 
	{ "IDS_PhoneGroups" , "Phone Groups" }, 
	{ "IDS_PhoneNumbers" , "Phone Numbers" }, 
	{ "IDS_PhoneNumberEntry" , "Phone Number Entry" }, 
	{ "IDS_PoolName:" , "Pool Name :" }, 
	{ "IDS_Pools" , "Pools" }, 
	{ "IDS_Protocols" , "Protocols" }, 
	{ "IDS_PulseDialing" , "Pulse Dialing" }, 
	{ "IDS_Seconds" , "Seconds" }, 
	{ "IDS_SetDefaults" , "Set Defaults" }, 
	{ "IDS_Shell" , "Shell" }, 
	{ "IDS_Slot#" , "Slot #" }, 
	{ "IDS_Slots/Lines:" , "Slots/Lines :" }, 
	{ "IDS_Speed:" , "Speed :" }, 
	{ "IDS_StartNumber" , "Start Phone Number" }, 
	{ "IDS_StartNumber:" , "Start Phone Number :" }, 
	{ "IDS_Timeslots" , "Timeslots" }, 	
	{ "IDS_Timeslots:" , "Attached Timeslots :" }, 
	{ "IDS_TimeslotEntry" , "Timeslot Entry" }, 
	{ "IDS_ToneDialing" , "Tone Dialing" }, 
	{ "IDS_VirtualConnections" , "Virtual Connections" }
	};
}
