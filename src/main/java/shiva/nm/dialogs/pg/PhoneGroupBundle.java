/*
 * Supplies the English text for the phone group dialogs as a table of key and string pairs.
 * getContents returns the static contents array, and getIncludes returns the names of three
 * further bundles; both are handed to the ListBundleWithInclude base. The keys match the literal
 * strings that PoolIn passes to StringTable.get, such as "IDS_PoolName:" and
 * "IDS_EnterInPoolDetailsForThisPhoneGroup".
 */
package shiva.nm.dialogs.pg;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Holds only data: no lookup logic is defined here, so how a key is searched across this table and
 * the included bundles is decided by ListBundleWithInclude.
 */
public class PhoneGroupBundle extends ListBundleWithInclude
{

  /**
   * Returns the shared static array itself, not a copy, so every instance and every caller sees
   * the same rows; each row is a two-element {key, text} pair.
   */
  public Object[][] getContents()
  {
      return contents;
  }
  /**
   * Fully qualified names of the bundles listed alongside this table. Keys that other classes look
   * up but this table does not define, such as "IDR_GIFS_PATH" in PhoneGroupLaunch and
   * "IDR_InPool32" in PoolIn, do not appear in contents.
   */
  private static String [] includes = { "com.pelberel.resources.DialogBundle" ,"shiva.nm.resources.GifBundle","shiva.nm.resources.CommonMsgBundle"};
  /**
   * Final, so subclasses cannot change which bundles are listed; it returns the static array
   * directly, so all instances share the same list.
   */
  public final String[] getIncludes()
  {
	       return includes;
  }
  /**
   * Each key must be unique in the table and must match the caller's string exactly, including
   * trailing colons, question marks and "%1" markers. A key ending in ":" gives the field label
   * form, usually the plain text followed by " :": "IDS_FilterName" yields "Filter Name" while
   * "IDS_FilterName:" yields "Filter Name :". The label form is not always the plain text plus a
   * colon: "IDS_Timeslots:" yields "Attached Timeslots :" and "IDS_Dial-backPool:" yields
   * "Dial-back Pool Name :". Keys ending in "?" hold confirmation questions for the matching
   * remove actions.
   */
  static final Object[][] contents = {

		{ "IDS_PGIconLabel" ,"Phone Groups" },
		{ "IDS_56KAnswerInit:" ,"56K Answer Init. :" },
		{ "IDS_56KInitString:" ,"56K Init. String :" },
		{ "IDS_AddIncomingPool" ,"Add Incoming Pool" },
		{ "IDS_%1:AddIncomingPool" ,"{0}: Add Incoming Pool" },
		{ "IDS_AddOutgoingPool" ,"Add Outgoing Pool" },
		{ "IDS_%1:AddOutgoingPool" ,"{0}: Add Outgoing Pool" },
		{ "IDS_AddEditOrRemoveAPhoneGroup" ,"Add, edit or remove a phone group." },
		{ "IDS_AddPhoneGroup:%1" ,"Add Phone Group: Phone Group {0}" },
		{ "IDS_AddTimeslotEntry" ,"Add Slot/Line Entry" },
		{ "IDS_All" ,"All" },
		{ "IDS_AnswerInit:" ,"Answer Init. :" },
		{ "IDS_AttachAllTimeslots" ,"Attach All Timeslots" },
		{ "IDS_AttachedSlot/Line:" ,"Attached Slot/Line :" },
		{ "IDS_AttachTimeslotRange:" ,"Attach Timeslot Range:" },
		{ "IDS_Autoshell" ,"Autoshell" },
		{ "IDS_AutoshellDelay:" ,"Autoshell Delay :" },
		{ "IDS_CantFindModemFile" ,"Can't find modem file \"dmcards.ini\" or \"modems.snm\"" },
		{ "IDS_CallType:" ,"Call Type :" },
		{ "IDS_CantHaveMoreThanARAV1" ,"If ARAV1 is on, all other data link types must be off." },
		{ "IDS_CantHaveNumberRange" ,"A phone number entry must be a single number, not a range." },
		{ "IDS_CanOnlyHaveOneNumber" ,"A phone group must only have one phone number entry." },
		{ "IDS_CardType" ,"Card Type" },
		{ "IDS_DataLink" ,"Data Link" },
		{ "IDS_Dial-backPool" ,"Dial-back Pool" },
		{ "IDS_Dial-backPool:" ,"Dial-back Pool Name :" },
		{ "IDS_Dial-in" ,"Dial-in" },
		{ "IDS_Dial-out" ,"Dial-out" },
		{ "IDS_DialType" ,"Dial Type" },
		{ "IDS_DuplicateFilterName" ,"This IP filter already exists.  Ignoring this error will cause a duplicate to be added." },
        { "IDS_DuplicateNumberRange" ,"This phone number entry already exists.  Ignoring this error will cause the existing entry to be overwritten." },
		{ "IDS_DuplicatePoolName" ,"This pool name already exists, ignoring this error will cause the existing entry to be overwritten." },
		{ "IDS_DuplicateTimeslotEntry" ,"An entry with this slot/line combination already exists.  Ignoring this error will cause the existing entry to be overwritten." },
		{ "IDS_E1DChannelMissing" ,"The timeslot range for a E1 card must include number {0}" },
		{ "IDS_EditIncomingPool:%1" ,"Edit Incoming Pool: {0}" },
		{ "IDS_EditOutgoingPool:%1" ,"Edit Outgoing Pool: {0}" },
		{ "IDS_EditPhoneGroup:%1" ,"Edit Phone Group: Phone Group {0}" },
		{ "IDS_EditTimeslotEntry:%1%2" ,"Edit Slot/Line Entry: {0}/{1}" },
		{ "IDS_EndMustBeBiggerThanStart" ,"The End Phone Number must be greater than or equal to the Start Phone Number." },
		{ "IDS_EndNumber:" ,"End Phone Number :" },
        { "IDS_EndNumber" ,"End Phone Number" },
        { "IDS_EnterGeneralDetailsForThisPhoneGroup" ,"Enter general details for this phone group." },
		{ "IDS_EnterIPFiltersForThisPhoneGroup" ,"Add or remove an IP filter for this phone group.  Click Browse... for a list of existing filters.  Click Move Up or Move Down to change a filter's priority." },
		{ "IDS_EnterInPoolDetailsForThisPhoneGroup" ,"Select an existing incoming pool, or enter a pool name.  Existing incoming pools are assigned to at least one phone group, but not necessarily this one." },
		{ "IDS_EnterModemDetailsForThisPhoneGroup" ,"Select a modem type for this phone group.  Click Browse... for a list of modem types.  The fields in the Modem Settings frame are filled with default values for the modem." },
		{ "IDS_EnterOutPoolDetailsForThisPhoneGroup" ,"Select an existing outgoing pool, or enter a pool name.  Existing outgoing pools are assigned to at least one phone group, but not necessarily this one." },
		{ "IDS_EnterPhoneNumbersForThisPhoneGroup" ,"Add or remove a phone number entry for this phone group.  If it is a single number, there is no need to enter anything in the End Phone Number field." },
		{ "IDS_EnterPoolDetailsForThisPhoneGroup" ,"Add, edit or remove an incoming pool.  Add edit or remove an outgoing pool.  Select a dial-back pool, click Browse... for a list of possible Dial-back pools." },
		{ "IDS_EnterProtocolDetailsForThisPhoneGroup" ,"Enter protocol, LAN-to-LAN, and virtual connection details for this phone group." },
		{ "IDS_EnterTimeslotsForThisPhoneGroup" ,"Add, edit or remove a slot/line entry for this phone group." },
		{ "IDS_EnterTimeslotEntryDetailsForThisPhoneGroup" ,"Select a slot/line, then specify timeslots.  If the radio buttons are greyed out, there is no need to specify timeslots.  An example of a timeslot range would be 1,4,8-24" },
		{ "IDS_ExistingIncomingPools:" ,"Existing Incoming Pools :" },
		{ "IDS_ExistingOutgoingPools:" ,"Existing Outgoing Pools :" },
		{ "IDS_FilterName" ,"Filter Name" },
		{ "IDS_FilterName:" ,"Filter Name :" },
		{ "IDS_FlowControl:" ,"Flow Control :" },
		{ "IDS_GroupName" ,"Group Name" },
		{ "IDS_IgnoreSwitchsCallType" ,"Force Call Type" },
		{ "IDS_IncomingPool" ,"Incoming Pool" },
		{ "IDS_IncomingPoolName" ,"Incoming Pool Name" },
		{ "IDS_IncomingPools" ,"Incoming Pools" },
		{ "IDS_IncomingPools:" ,"Incoming Pools :" },
		{ "IDS_InitString:" ,"Init. String :" },
		{ "IDS_IPFilters" ,"IP Filters" },
		{ "IDS_IPFilterEntry" ,"IP Filter Entry" },
		{ "IDS_IPFilterName" ,"IP Filter Name" },
		{ "IDS_LAN-to-LAN" ,"LAN-to-LAN" },
		{ "IDS_Modems" ,"Modems" },
		{ "IDS_ModemSettings" ,"Modem Settings" },
		{ "IDS_ModemType" ,"Modem Type" },
		{ "IDS_ModemType:" ,"Modem Type :" },
		{ "IDS_MustHave17PhoneGroups" ,"You must have exactly 17 phone groups, one per line." },
		{ "IDS_MustHaveATimeslotEntry" ,"A phone group must have a slot/line entry." },
		{ "IDS_MustHaveAPhoneNumber" ,"A phone group must have a phone number." },
		{ "IDS_MustHaveAtLeastOnePhoneNumber" ,"A phone group must have at least one phone number entry." },
		{ "IDS_MustOnlyHaveOneTimeslotEntry" ,"A phone group must only have one slot/line entry." },
		{ "IDS_OutgoingPool" ,"Outgoing Pool" },
		{ "IDS_OutgoingPoolName" ,"Outgoing Pool Name" },
		{ "IDS_OutgoingPools" ,"Outgoing Pools" },
		{ "IDS_OutgoingPools:" ,"Outgoing Pools :" },
        { "IDS_OverlappingPhoneNumber" ,"This phone number entry overlaps an existing entry, ignoring this error will cause it to be added." },
		{ "IDS_Permissions" ,"Permissions" },
		{ "IDS_PG_BACP" ,"BACP" },
		{ "IDS_PG_EnableBACP" ,"Enable BACP" },
		{ "IDS_PG_EnableGroup" ,"Enable Group" },
		{ "IDS_PG_EnableMicrosoftPPP" ,"Enable Microsoft PPP Compression" },
		{ "IDS_PG_Other" ,"Other" },
		{ "IDS_PG_PPP" ,"PPP" },
		{ "IDS_PG_SyslogMessageAddition:" ,"Extra Syslog Message Info :" },
		{ "IDS_PhoneGroup" ,"Phone Group" },
		{ "IDS_PhoneGroup%1" ,"Phone Group {0}" },
		{ "IDS_PhoneGroups" ,"Phone Groups" },
		{ "IDS_PhoneNumbers" ,"Phone Numbers" },
		{ "IDS_PhoneNumberEntry" ,"Phone Number Entry" },
		{ "IDS_PleaseSelectACallType" ,"You must select a Call Type." },
		{ "IDS_PoolName:" ,"Pool Name :" },
		{ "IDS_Pools" ,"Pools" },
		{ "IDS_PulseDialing" ,"Pulse Dialing" },
		{ "IDS_RemoveIPFilter?" ,"Are you sure you want to remove the selected IP filter?" },
		{ "IDS_RemovePhoneNumber?" ,"Are you sure you want to remove the selected phone number entry?" },
		{ "IDS_RemoveSelectedIncomingPool?" ,"Are you sure you want to remove the selected incoming pool?" },
		{ "IDS_RemoveSelectedOutgoingPool?" ,"Are you sure you want to remove the selected outgoing pool?" },
		{ "IDS_RemoveSelectedTimeslotEntry?" ,"Are you sure you want to remove the selected slot/line entry?" },
		{ "IDS_RemoveSelectedGroup?" ,"Are you sure you want to remove the selected phone group?" },
		{ "IDS_Seconds" ,"Seconds" },
		{ "IDS_SetDefaults" ,"Set Defaults" },
		{ "IDS_Shell" ,"Shell" },
		{ "IDS_Slots/Lines:" ,"Slots/Lines :" },
		{ "IDS_SlotLineEntriesMustBeUnique" ,"Phone group {0} also has the slot/line entry \"{1}\"." },
		{ "IDS_Speed:" ,"Speed :" },
		{ "IDS_StartAndEndMustBeSameLength" ,"The Start Phone Number and End Phone Number must be the same length." },
		{ "IDS_StartNumber" ,"Start Phone Number" },
		{ "IDS_StartNumber:" ,"Start Phone Number :" },
		{ "IDS_T1DChannelMissing" ,"The timeslot range for a T1 card must include number {0}" },
		{ "IDS_TimeslotTooBigForE1" ,"The largest possible timeslot number for an E1 card is {0}, and the smallest is {1}." },
		{ "IDS_TimeslotTooBigForT1" ,"The largest possible timeslot number for a T1 card is {0}, and the smallest is {1}." },
		{ "IDS_TimeslotTooBigForBRI" ,"The largest possible timeslot number for a BRI card is {0}, and the smallest is {1}." },
		{ "IDS_Timeslots" ,"Timeslots" },
		{ "IDS_Timeslots:" ,"Attached Timeslots :" },
		{ "IDS_TimeslotEntry" ,"Slot/Line Entry" },
		{ "IDS_ToneDialing" ,"Tone Dialing" },
		{ "IDS_VirtualConnections" ,"Virtual Connections" },
		{ "IDS_YouHaveEnteredAnInvalidAutoShellDelay" ,"You have entered an invalid Autoshell Delay." },
		{ "IDS_YouHaveEnteredAnInvalidGroupName" ,"You have entered an invalid Group Name." },
        { "IDS_YouHaveEnteredAnInvalidEndNumber" ,"You have entered an invalid End Phone Number." },
		{ "IDS_YouHaveEnteredAnInvalidIPFilter" ,"You have entered an invalid Filter Name." },
		{ "IDS_YouHaveEnteredAnInvalidPoolName" ,"You have entered an invalid Pool Name." },
		{ "IDS_YouHaveEnteredAnInvalidStartNumber" ,"You have entered an invalid Start Phone Number." },
		{ "IDS_YouHaveEnteredAnInvalidTimeslotRange" ,"You have entered an invalid Timeslot Range." },
		{ "IDS_YouMustSelectAFlowControl" ,"You must select a Flow Control." },
		{ "IDS_YouMustSelectASlotLine" ,"You must select a Slot/Line." },
		{ "IDS_YouMustSelectASpeed" ,"You must select a Speed." },
		{ "IDS_ARAV1" ,"ARA V1" },
		{ "IDS_ARAV2" ,"ARA V2" },
		{ "IDS_Answer" ,"Answer" },
		{ "IDS_AppleTalk" ,"AppleTalk" },
		{ "IDS_General" ,"General" },
		{ "IDS_HDLC" ,"HDLC" },
		{ "IDS_IP" ,"IP" },
		{ "IDS_IPX" ,"IPX" },
		{ "IDS_Line#" ,"Line #" },
		{ "IDS_MoveDown" ,"Move Down" },
		{ "IDS_MoveUp" ,"Move Up" },
		{ "IDS_Name" ,"Name" },
		{ "IDS_NetBEUI" ,"NetBEUI" },
		{ "IDS_Originate" ,"Originate" },
		{ "IDS_Protocols" ,"Protocols" },
		{ "IDS_Slot#" ,"Slot #" },

  }
  ;

}
