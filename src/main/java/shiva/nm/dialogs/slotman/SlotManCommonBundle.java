/*
 * Key-to-text table for the slot manager's messages, warnings, titles and labels, plus a list of
 * shared bundles returned through getIncludes. Each contents row pairs a key with its English
 * text, and code looks texts up by key, as in ResUtil.get("IDS_Enabled"). Several texts carry a
 * {0} placeholder that a caller fills in: a slot number, a card name or a clock type. The
 * placeholder is in the style of java.text.MessageFormat.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class SlotManCommonBundle extends ListBundleWithInclude {
	public Object[][] getContents ()
	{
		return contents;
	}
	/**
	 * Shared bundles whose keys this bundle takes in, covering dialog and button resources,
	 * countries, core, cards, common messages, image paths and phone groups.
	 */
	static final String[] includes = {	"com.pelberel.resources.DialogBundle",
										"com.pelberel.resources.ButtonIconsBundle",
										"com.pelberel.resources.CountriesBundle",
										"shiva.nm.resources.CoreBundle",
										"shiva.nm.resources.CardsBundle",
										"shiva.nm.resources.CommonMsgBundle",
										"shiva.nm.resources.GifBundle",
										"shiva.nm.dialogs.cards.lan.PhoneGroupBundle",
			 						 };	

	public final String[] getIncludes ()
	{
		return includes;
	}

	/**
	 * Keys must match exactly what the code asks for, including characters such as "#" and "..."
	 * in key names. Texts with {0} expect one argument; for example, IDS_Slot#CannotHaveAClockType
	 * with 4 gives "Slot 4 cannot have a MVIP clocking setting." Adding a second placeholder would
	 * need every caller to pass a second argument.
	 */
	static final Object[][] contents = {
		{ "IDR_SlotIconLabel","Slots"},
		{ "IDS_UnknownCardMessage","You cannot configure an unknown card type." },
		{ "IDS_EmptyCardMessage","This card cannot be configured." },
		{ "IDS_Add_Card","Add Card" },
		{ "IDS_AddMisMatchWarning","The card has been added to the configuration, but will not appear in the backplane view until the actual card is present." },
		{ "IDS_EditOnlyCardOfSameType","You can only edit cards of the same type" },
		{ "IDS_MustHaveACPUCardInSlot1","Slot 1 must contain a CPU card. If you ignore this error the device may not function correctly." },
		{ "IDS_OnlyCPUToSlot1","Slot 1 can only contain a CPU card. If you ignore this error the device may not function correctly." },
		{ "IDS_CannotAddCardToSlot3","Slot 3 must remain empty. If you ignore this error the device may not function correctly." },
		{ "IDS_CannotUseAnUnknownCardType","Cannot use an unkown card type." },
		{ "IDS_CPUCardMustBeInSlot1","Only Slot 1 can contain a CPU Card. If you ignore this error the device may not function correctly." },
		{ "IDS_DualCardTitle","Dual Card Slot" },
		{ "IDS_DualCPU","CPU" },
		{ "IDS_DualEth","Ethernet" },
		{ "IDS_EtherCardMustBeInSlot2","Only Slot 2 can contain a LAN card. If you ignore this error the device may not function correctly." },
		{ "IDS_MisMatchWarning","The configuration of one of the cards you have selected does not match the card in the device. Would you like to launch the Slot Manager ?" },
		{ "IDS_OneOfTheSelectedSlotsIsNotEmpty","One of the selected slots is not Empty." },
		{ "IDS_OnlyEtherToSlot2","Slot 2 can only contain a LAN Card. If you ignore this error the device may not function correctly." },
		{ "IDS_OnlyOneMVIPClock","Only one slot can have its MVIP Clock set at a time." },
		{ "IDS_PickACard","The slot you have selected contains a dual card. Select the card you wish to configure." },
		{ "IDS_Slot#CannotHaveAClockType","Slot {0} cannot have a MVIP clocking setting." },
		{ "IDS_Slot_Manager...","Slot Manager..." },
		{ "IDS_SlotManDialog","Slots" },
		{ "IDS_SlotDiscoveryTimeout","Slot Discovery Timeout - please try again."},
		{ "IDS_BigTroubleWithWanInterface#","There is a problem with Slot {0}. Please retry its configuration."},
		{ "IDS_CardsStringTableCorrupted","The card Stringtable seems corrupted : Could not retrieve card informations for card \"{0}\"." },
		{ "IDS_WrongNumberOfLinesInCard","The card \"{0}\" has a wrong number of lines set. Please retry slot configuration." },
		{ "IDS_SomethingWrongInMVIPClock","The clock type \"{0}\" is invalid for a Wan Interface card" },
		{ "IDS_CannotHaveThisMVIPForDual", "MVIP clocking type \"{0}\" is not valid for a Dual Wan Interface card" },
		{ "IDS_CannotHaveThisMVIPForSingle", "MVIP clocking type \"{0}\" is not valid for a Single Wan Interface card" },
		{ "IDS_ThisCardCannotHaveClock", "\"{0}\" cannot have a MVIP clocking setting." },
		{ "IDS_RemoveWarningMessage", "Are you sure you want to remove the card from the selected slots ?" },
		{ "IDS_ARASetImpliesProtocolsDisabled","You have selected a modem that is for AppleTalk Remote Access v1 only. AppleTalk Remote Access disables compression. IP Dial-In, IPX Dial-In, and LAN-To-LAN answer parameters will not be used on this port." },
		{ "IDS_YouCanOnlyAddCardsToOneDev", "You can only add cards to one device or a combined device." },
		{ "IDS_MasterBridgeInSlot5", "You can only add a Master Bridge card to slot 5. If you ignore this error the device may not function correctly." },
		{ "IDS_SlaveBridgeInSlot10", "You can only add a Slave Bridge card to slot 10. If you ignore this error the device may not function correctly." },
		{ "IDS_AutoDiscovery_MSG", "Please wait while cards are being discovered." },
		{ "IDS_AutoDiscovery_TITLE", "Discovering Card Types" },
		{ "IDS_Enabled", "Enabled" },
		{ "IDS_Ethernet", "Ethernet" },
		{ "IDS_Edit", "Edit" },
	};

}
