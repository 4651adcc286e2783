/*
 * Supplies the text that names each WAN line setting and each of its allowed choices, as a
 * resource bundle of key and text pairs. Keys follow a pattern: a bare key such as AS_Coding holds
 * a setting's label, and a key such as AS_Coding_B8ZS holds the text for one choice of that
 * setting, usually ending with the short code in parentheses. Some keys stand outside that
 * pattern. AS_Unassigned is generic, the R2 region names carry no setting prefix, and the PRI
 * personality keys put slash-separated parts after the prefix. ListResourceBundle turns the table
 * into lookups, and the class adds no logic of its own.
 */
package shiva.nm.dialogs.cards.assistant;

import java.util.ListResourceBundle;

/**
 * Because it derives from ListResourceBundle, the class only has to hand over its table. Key
 * search, caching and fallback to a parent bundle are done by the standard base class.
 */
public final class HelpStringsBundle extends ListResourceBundle
{
	/**
	 * Returns the shared static table itself, not a copy, so a caller that changes an entry
	 * changes it for every later lookup through this bundle. ListResourceBundle calls this to
	 * build its key map. There, each row must hold a non-null key at index 0 and a non-null value
	 * at index 1, and if a key appeared twice only the later row's text would be found.
	 */
	public Object[][] getContents() { return contents; }

	/**
	 * Each row is a two-element array of key and text. The comma after the text is legal Java and
	 * adds no third element. Keys are matched as exact strings, so a lookup must agree in case and
	 * punctuation, including the slashes in the PRI personality keys. Different keys may share
	 * identical text, as the two TS014 personality rows do. Rows are grouped by setting with the
	 * label row first, but that grouping is only for readers, since row order does not affect
	 * lookup. Existing choice keys join the setting key and the choice name with an underscore, so
	 * AS_DataFormat and Raw give AS_DataFormat_Raw.
	 */
	static final Object[][] contents = {

		{ "AS_Framing",	"Framing Type", },
		{ "AS_Framing_T1SF","T1 with Super Frame framing (SF or D4)", },
		{ "AS_Framing_T1ESF","T1 with Extended Super Frame framing (ESF)", },
		{ "AS_Framing_T1ESFZBTSI","T1 with Extended BTSI framing (ESFZBTSI)", },
		{ "AS_Framing_T1SFSLC96","T1 with Super Framing SLC96 framing (SFSLC96)", },
		{ "AS_Framing_None","No Framing (None)", },
		{ "AS_Framing_E1CRC4MFFEBE","E1 with CRC-4 Multiframing with the Si bit set for Far End Block Error checking (E1CRC4MFFEBE)", },
		{ "AS_Framing_E1CRC4MF1","E1 with CRC-4 Mulitframing with the Si bit set to 1 (E1CRC4MF1)", },
		{ "AS_Framing_E1BF1","E1 with Basic Framing without CRC-4 and the Si bit set to 1 (E1BF1)", },

		{ "AS_Signaling","Signaling", },
		{ "AS_Signaling_None","No signaling type - also known as Clear Channel (None)", },

		{ "AS_SignalingTypes","Signaling Type", },
		{ "AS_SignalingTypes_RobbedBit","Robbed Bit supervision (Channelized T1)", },
		{ "AS_SignalingTypes_PRI","Primary Rate ISDN (PRI)", },
		{ "AS_SignalingTypes_R1","R1 (ITU-T Recommendations Q.310 - Q.311)", },
		{ "AS_SignalingTypes_R2","R2 (ITU-T Recommendations Q.400 - Q.490)", },
		{ "AS_SignalingTypes_INC","INC (SS7)", },
		{ "AS_SignalingTypes_None","Frame Relay - also known as Clear Channel (or No Signaling)", },

		{ "AS_ToneDialing","Dial Tone", },
		{ "AS_ToneDialing_0","Pulse (0)", },
		{ "AS_ToneDialing_1","Tone (1)", },

		{ "AS_SwitchType","Switch Type", },
		{ "AS_SwitchType_4ESS","AT&T/Lucent 4ESS (4ESS)", },
		{ "AS_SwitchType_5ESS","AT&T/Lucent 5ESS (5ESS)", },
		{ "AS_SwitchType_DMS100","Northern Telecom DMS-100 (DMS100)", },
		{ "AS_SwitchType_DMS250","Northern Telecom DMS-100/DMS-250 (DMS250)", },
		{ "AS_SwitchType_MD110T1","Ericsson MD110 T1 switch - United States (MD110T1)", },
		{ "AS_SwitchType_MD110E1","Ericsson MD110 E1 switch - International (MD110E1)", },
		{ "AS_SwitchType_EWSD","Siemens EWSD (EWSD)", },
		{ "AS_SwitchType_NTT","NTT - Japan (NTT)", },
		{ "AS_SwitchType_Other","Generic switch type that conforms to CCITT standard (CCITT)", },
		{ "AS_SwitchType_None","No switch type (None)", },

		{ "AS_SwitchVariant","Switch Variant", },
		{ "AS_SwitchVariant_NAT2","National ISDN-2 - per Bellcore TR-NWT-001268 (NAT2)", },
		{ "AS_SwitchVariant_ATTCustom","AT&T Custom - per AT&T PUB 41449 (ATTCustom)", },
		{ "AS_SwitchVariant_NTICustom","Northern Telecom Custom - per NIS A211-1 or NIS A211-4 (NTICustom)", },
		{ "AS_SwitchVariant_CCITT","Generic CCITT/ITU-T Q.931 conformance (CCITT)", },
		{ "AS_SwitchVariant_NET5","European NET 5 - per ETSI ETS 300 156 (NET5)", },
		{ "AS_SwitchVariant_VN3","French VN-3 (VN3)", },
		{ "AS_SwitchVariant_1TR6","German 1TR6 (1TR6)", },
		{ "AS_SwitchVariant_JATE","JATE-compatible as defined for INS-1500 for Japan (JATE)", },
		{ "AS_SwitchVariant_TS014","Australia AUSTEL Technical Standard 014 for PRI (TS014)", },
		{ "AS_SwitchVariant_Q933T123","CCITT Q.933 supporting T.123 subset of D-Channel messages (Q933T123)", },
		{ "AS_SwitchVariant_NAT1","National ISDN-1 for BRI (per Bellcore SR-NWT-001937)", },
		{ "AS_SwitchVariant_NET3","European NET 3 for BRI (per ETSI ETS 300 153 & ETS 300 104)", },
		{ "AS_SwitchVariant_TS013","Australia AUSTEL Technical Standard 013 for BRI(TS013)", },
		{ "AS_SwitchVariant_1TR6BRI","Deutsche Telecom for BRI (1TR6BRI)", },

		{ "AS_DataFormat","Data Format", },
		{ "AS_DataFormat_HDLC","High-level Data Link Control (HDLC)", },
		{ "AS_DataFormat_InvertedHDLC","High-level Data Link Control - inverted (InvertedHDLC)", },
		{ "AS_DataFormat_Raw","Do not frame the bytes, don't send the data to an HDLC controller (RAW)", },

		{ "AS_PerfMonitoring","Perf. Monitoring", },
		{ "AS_PerfMonitoring_0","Performance monitoring is disabled (0).", },
		{ "AS_PerfMonitoring_1","Performance monitoring is enabled (1).", },

		{ "AS_Coding","Coding Type", },
		{ "AS_Coding_AMI","Alternate Mark Inversion (AMI)", },
		{ "AS_Coding_JBZS","Jammed Bit Zero Suppression (JBZS)", },
		{ "AS_Coding_ZBTSI","Zero Byte Time Slot Interchange (ZBTSI)", },
		{ "AS_Coding_B8ZS","Bipolar 8 Zero Substitution (B8ZS)", },
		{ "AS_Coding_B7ZS","Bit 7 Zero Substitution (B7ZS)", },
		{ "AS_Coding_HDB3","High Density Bipolar 3 - E1 only (HDB3)", },
		{ "AS_Coding_ESFZBTSI","Extended Super Frame Zero Byte Time Slot Interchange - Xircom T1 (ESFZBTSI)", },

		{ "AS_LBO","Line Build Output", },

		{ "AS_RobbedBits_WinkStart","Wink Start (E&M)", },
		{ "AS_RobbedBits_DelayDial","Delay Dial (E&M)", },
		{ "AS_RobbedBits_ImmediateStart","Immediate Start (E&M)", },

		{ "AS_RobbedBits_4ESSLoopStartWink","Station End - 4ESS - Loop Start - Wink (4ESSLoopStartWink)", },
		{ "AS_RobbedBits_4ESSLoopStartNoWink","Station End - 4ESS - Loop Start - No Wink (4ESSLoopStartNoWink)", },
		{ "AS_RobbedBits_4ESSGroundStartWink","Station End - 4ESS - Ground Start - Wink (4ESSGroundStartWink)", },
		{ "AS_RobbedBits_4ESSGroundStartNoWink","Station End - 4ESS - Ground Start - No Wink (4ESSGroundStartNoWink)", },

		{ "AS_RobbedBits_5ESSLoopStart","Loop Start (FXS)", },
		{ "AS_RobbedBits_5ESSGroundStart","Ground Start (FXS)", },

		{ "AS_RobbedBits_FXSLoopStart","Station End - FXS  - Loop Start (FXSLoopStart)", },
		{ "AS_RobbedBits_FXSGroundStart","Station End - FXS  - Ground Start (FXSGroundStart)", },

		{ "AS_RobbedBits_FXOLoopStart","Office End  - FXO  - Loop Start (FXOLoopStart)", },
		{ "AS_RobbedBits_FXOGroundStart","Office End  - FXO  - Ground Start (FXOGroundStart)", },

		{ "AS_R1Protocols","Region", },
		{ "AS_R1Protocols_CCITT","CCITT", },

		{ "AS_R2Protocols","Region", },
		{ "AS_R2Protocols_CCITT","CCITT", },
		{ "AS_R1Protocols_Taiwan","Taiwan", },

		/*
		 * Next elements are generic
		 */

		{ "AS_Unassigned","(Unassigned)", },

		/*
		 * R2 Region Names
		 */

		{ "AS_ARGENTINA_Q421","Argentina (Q.421)", },
		{ "AS_CHILE_Q421","Chile (Q.421)", },
		{ "AS_INDONESIA_ERICSSON","Indonesia (Ericsson)", },
		{ "AS_ARGENTINA_EM","Argentina (E&M)", },
		{ "AS_CHILE_EM","Chile (E&M", },
		{ "AS_INDONESIA_EM","Indonesia (E&M)", },

		/*
		 * PRI Personnality Names
		 */

		{ "AS_PRIPersonnality_OTHER/NET5","European NET 5 - per ETSI ETS 300 156 (NET5)", },
		{ "AS_PRIPersonnality_OTHER/TS038","Australia AUSTEL Technical Standard 038 (TS038)", },
		{ "AS_PRIPersonnality_OTHER/TS014","Australia AUSTEL Technical Standard 014 (TS014)", },
		{ "AS_PRIPersonnality_OTHER/TS014/SWITCHOFFSET","Australia AUSTEL Technical Standard 014 (TS014)", },
		{ "AS_PRIPersonnality_OTHER/CCITT","ITU Q.931 / Taiwan (CCITT)", },
		{ "AS_PRIPersonnality_5ESS/ATTCUSTOM","AT&T/Lucent (5ESS/ATTCustom)", },
		{ "AS_PRIPersonnality_DMS250/NTICUSTOM","Nortel DMS-100/250 (DMS250/NTICustom)", },
		{ "AS_PRIPersonnality_DMS250/NTICUSTOM/MERIDIAN","Nortel Meridian (DMS250/NTICustom + Meridian)", },
		{ "AS_PRIPersonnality_5ESS/NAT2","National ISDN-2 - per Bellcore TR-NWT-001268 (5ESS/NAT2)", },
		{ "AS_PRIPersonnality_NTT/JATE","JATE-compatible as defined for INS-1500 for Japan (JATE)", },
	};
}
