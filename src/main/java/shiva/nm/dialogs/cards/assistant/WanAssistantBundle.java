/*
 * Holds the text, flags, dialog size and page wiring for the WAN line-provisioning assistant as a
 * static table of key and value pairs. Keys are grouped by prefix. IDS_ rows hold page text and
 * settings, IDR_..._Panel rows name a panel class, IDR_..._GIF rows give an image path, and NXT_
 * rows list the pages that may follow a page. When WanAssistantManager is built it reads
 * IDS_ConfigurablePrimitives_List, registers one panel per name and stores a table of successors
 * for each. It also looks up IDS_MustSelectAValueFirst and IDS_WanAssistant_Title when the user
 * tries to leave a page without choosing a value.
 */
package shiva.nm.dialogs.cards.assistant;

import com.pelberel.resources.manager.ListBundleWithInclude;

import java.awt.Dimension;

/**
 * The class only overrides the two accessors of its base and holds no other logic. Each accessor
 * hands back one of the static arrays below, so the arrays are the whole of its data and are
 * shared by every instance.
 */
public class WanAssistantBundle extends ListBundleWithInclude {
	/**
	 * Returns the static array itself, not a copy. A caller that writes into it changes the table
	 * for every later lookup in the process, so callers must treat it as read-only.
	 */
	public Object[][] getContents() {
		// Each row is a pair of key and value. Most values are String, but the two SwitchVariant
		// checkbox flags are Boolean and IDS_WanAssistant_DialogSize is a 400 by 400 Dimension. A
		// caller must cast each value according to its key, and a String cast on one of those
		// three rows would throw ClassCastException.
		return contents;
	}					
	
	/**
	 * The three fully qualified class names are plain strings, not class references. Renaming or
	 * moving one of those classes is therefore not caught at compile time and shows up only when
	 * the names are resolved at run time. The order written here is the order getIncludes returns.
	 */
	static final String[] includes = {
		"com.pelberel.resources.DialogBundle",
		"shiva.nm.dialogs.cards.assistant.HelpStringsBundle",
		"shiva.nm.dialogs.cards.assistant.WanLBOBundle"
	};
	
	/**
	 * The final modifier keeps subclasses from replacing the include list. Like getContents, this
	 * returns the same shared array on every call rather than a copy.
	 */
	public final String[] getIncludes() {
		return includes;
	}
	 
	/**
	 * Each of the 20 names in IDS_ConfigurablePrimitives_List has an IDR_..._Panel row and an NXT_
	 * row here, so these three places must stay in step when a page is added or renamed. RecapInfo
	 * is not in the list. The manager registers it separately as its final page, and NXT_Coding
	 * and NXT_LBO name it directly. An NXT_ row only lists candidates. The manager takes the one
	 * the current selection returns from getNextPanel, and it passes over a candidate whose info
	 * reports canSkipPanel. One path through the table is SwitchType, then SwitchVariant, then
	 * Framing, then Coding, then LBO, and finally RecapInfo. With 20 names, the manager sizes its
	 * successor Hashtable at 40 entries.
	 */
	static final Object[][] contents = {
	    {"IDS_MustSelectAValueFirst",		    "You must select a value before going any further."},

	    {"IDS_WanAssistant_Title", 		  	    "WAN Assistant"},
	    
	    {"IDS_SwitchVariant_HeaderList",	    "Switch Variant"},
	    {"IDS_SwitchVariant_Title",	  	        "Switch Variant"}, 
	    {"IDS_SwitchVariant_Label", 	  	    "Select the Switch Variant for the Switch Type identified on the preceding page."},
	    {"IDS_SwitchVariant_Line2",			    ""},
	    {"IDS_SwitchVariant_Click", 			"" },
	    {"IDS_SwitchVariant_CheckboxShow",      new Boolean ( false ) },
	    {"IDS_SwitchVariant_ShowAllVariants",   new Boolean ( false ) }, 	    
	    {"IDS_SwitchVariant_CheckboxLabel",	    "Show all available Switch Variants."}, 

 	    {"IDS_SwitchType_HeaderList",   	    "Switch Type"},
	    {"IDS_SwitchType_Title",			    "Switch Type"},
	    {"IDS_SwitchType_Label",			    "Select the Switch Type for your PRI line."},
	    {"IDS_SwitchType_Line2",			    ""},
	    {"IDS_SwitchType_Click",			    ""},
	 
	    {"IDS_SignalingTypes_Label",			"Specify the protocol by which calls will be initiated and terminated on this line."},
	    {"IDS_SignalingTypes_Title",			"Signaling type"},
	    {"IDS_SignalingTypes_Line2",			"Note: You service provider can provide all of the information"
	                                            +" required in this Line Provision section."},
	    {"IDS_SignalingTypes_Click",			"> Click Cancel at any time to discard your changes and "
	                                            +"return to the line selection window."},	

	    {"IDS_ChooseRobbed_HeaderList",	    "Robbed Bit Supervision"},
	    {"IDS_ChooseRobbed_Title",			    "Robbed Bit Supervision"},
	    {"IDS_ChooseRobbed_Label",			    "Select the family of Robbed Bit supervision signaling used on this line."},
	    {"IDS_ChooseRobbed_Line2",			    ""},
	    {"IDS_ChooseRobbed_Click",			    ""},
	    {"AS_ChooseRobbed_EM",				    "E&M"},
	    {"AS_ChooseRobbed_FXS",				    "FXS - Station End"},
	    {"AS_ChooseRobbed_FXS4ESS",			    "FXS - Station End, 4ESS switch"},
	    {"AS_ChooseRobbed_FXS5ESS",			    "FXS - Station End, 5ESS switch"},
	    {"AS_ChooseRobbed_FXO",				    "FXO - Office End"},
	    {"IDS_EMRobbedBits_Title",			    "E&M Robbed Bit Supervision"},
	    {"IDS_FXSRobbedBits_Title",			    "FXS Robbed Bit Supervision"},
	    {"IDS_FXS4ESSRobbedBits_Title",		    "FXS (4ESS) Robbed Bit Supervision"},
	    {"IDS_FXS5ESSRobbedBits_Title",		    "FXS (5ESS) Robbed Bit Supervision"},
	    {"IDS_FXORobbedBits_Title",			    "FXO Robbed Bit Supervision"},

	    {"IDS_RobbedBits_Title",			    "Robbed Bit Supervision"},
	    {"IDS_RobbedBits_Label",			    "Select the type of Robbed Bit supervision signaling."},
	    {"IDS_RobbedBits_Line2",			    ""},
	    {"IDS_RobbedBits_Click",			    ""},		    

	    {"IDS_R2Protocols_HeaderList",		    "Regions"},
	    {"IDS_R2Protocols_Title",			    "R2 Protocol"},
	    {"IDS_R2Protocols_Label",			    "Select the Region for the R2 Signaling Type."},
	    {"IDS_R2Protocols_Line2",			    ""},
	    {"IDS_R2Protocols_Click",			    ""},

	    {"IDS_R1Protocols_HeaderList",		    "Regions"},
	    {"IDS_R1Protocols_Title",			    "R1 Protocol"},
	    {"IDS_R1Protocols_Label",			    "Select the Region for the R1 Signaling Type."},
	    {"IDS_R1Protocols_Line2",			    ""},
	    {"IDS_R1Protocols_Click",			    ""},

	    {"IDS_Framing_HeaderList",   		    "Framing Type"},
	    {"IDS_Framing_Title",   		        "Framing Type"},
	    {"IDS_Framing_Label",   		        "Select the Framing Type appropriate for your particular settings."},
	    {"IDS_Framing_Line2",	   		        "The Framing Type specifies the service provider's method of formatting"
	                                            +" data bits on the Time Division Multiplexed (TDM) stream."},
	    {"IDS_Framing_Click",  	                ""},

	    {"IDS_LBO_HeaderList",	  		        "Line Build Out"},
	    {"IDS_LBO_Title",	  	                "Line Build Out compensation."},
	    {"IDS_LBO_Label",	  	                "Select the Line Build Out requied for your line configuration."},
	    {"IDS_LBO_Line2",		  	            "Line Build Out allows the interface to compensate for the length of the wire"
	                                            +" that connects the Channel Service Unit (CSU) to the service provider's line."
                                                +" It is measured in 133 foot/40.5 meter"
	                                            +" increments which are equivalent to increments of -7.5 decibels."},
	    {"IDS_LBO_Click",		 	            ""},

	    {"IDS_DataFormat_HeaderList",	  		"Data Format"},
	    {"IDS_DataFormat_Title",	  	        "Data Format for Clear Channel."},
	    {"IDS_DataFormat_Label",	  	        "Select the Data Format to be used for the Frame Relay signaling type."},
	    {"IDS_DataFormat_Line2",		  	    "The Data Format specifies how the data bytes on the line are framed when there"
	                                            +" is no signaling."},
	    {"IDS_DataFormat_Click",		 	    ""},

	    {"IDS_PerfMonitoring_Title",	 	    "Performance Monitoring"},
	    {"IDS_PerfMonitoring_Label",   	        "Select an option to enable or disable performance monitoring."},
	    {"IDS_PerfMonitoring_Line2",   	        "If performance monitoring is enabled, performance monitoring information"
	                                            +" is sent from this line to the other end of the ESF framing stream."
	                                            +" It does not effect how the information is handled when recieved at the other"
	                                            +" end."},
	    {"IDS_PerfMonitoring_Click",	 	    ""},

	    {"IDS_ToneDialing_Title",	   		    "Dial Type"},
	    {"IDS_ToneDialing_Label",		  	    "Select the Dial Type for your analog line."},
	    {"IDS_ToneDialing_Line2",		 	    ""},
	    {"IDS_ToneDialing_Click",	 	        ""},

	    {"IDS_Coding_HeaderList",			    "Coding Type"},
	    {"IDS_Coding_Title",			        "Coding Type"},
	    {"IDS_Coding_Label",			        "Select the Coding Type that is relevant to your configuration."},
	    {"IDS_Coding_Line2",			        "The Coding Type represents the compression coding scheme used on the line."
	                                            +" The coding option you select must be the same coding used by the"
	                                            +" service provider, the repeaters and by the device on the other end"
	                                            +" of the line."},
	    {"IDS_Coding_Click",   		            ""},

	    {"IDS_PRIPersonnality_HeaderList",      "PRI Personnality"},
	    {"IDS_PRIPersonnality_Label",	  	    "The PRI Personnality represents the Switch Type and Variant usable on the PRI line (Your service provider will tell you what Switch Type is used on your line). Select the PRI Personnality that is relevant to your configuration."},
	    {"IDS_PRIPersonnality_Title",     	    "PRI Personnality"},
	    {"IDS_PRIPersonnality_Line2",	  	    ""},
	    {"IDS_PRIPersonnality_Click",	        ""},

	    {"IDS_DS0List_Title",   			    "Fractional T1/E1"},
	    {"IDS_DS0List_Label",  	                "Enter the timeslot or sequential range of the timeslots to be enabled for the fractional T1/E1 line."},
	    {"IDS_DS0List_Line2",  		            "A single timeslot would be specified as 8, a range of timeslots would be specified as 0-15."},
	    {"IDS_DS0List_Click", 		            "Leave the field blank to enable all timeslots."},
	    			    
 	    {"IDS_RecapInfo_Title",				    "Parameter"},
	    {"IDS_RecapInfo_Label",				    "You have successfully completed this portion of the configuration."},

 	    {"IDS_RecapInfo_Line2",				    "Please review the parameters that you have selected."},
	    {"IDS_RecapInfo_Click",				    "> Click Done to confirm your Line Provisioning selection."},
  	    {"IDS_RecapInfo_HeaderList",		    "Parameter,Value"},

	    {"IDS_HELP",		  	                "WAN Assistant Help"},
	    {"IDS_WanAssistant_DialogSize",		    new Dimension (400, 400)},

  	    {"IDS_ConfigurablePrimitives_List",		"SignalingTypes,RobbedBits,R1Protocols,R2Protocols,DataFormat,PRIPersonnality,SwitchVariant,SwitchType,ToneDialing,Framing,Coding,LBO,PerfMonitoring,DS0List,ChooseRobbed,EMRobbedBits,FXSRobbedBits,FXS4ESSRobbedBits,FXS5ESSRobbedBits,FXORobbedBits"},

	    {"IDR_SignalingTypes_Panel",  		    "AsSignalingPanel"},
	    {"IDR_RobbedBits_Panel",  		        "AsRobbedBitPanel"},
	    {"IDR_R1Protocols_Panel",  		        "AsR1TypePanel"},
	    {"IDR_SwitchVariant_Panel",  		    "AsSwitchVariantPanel"},
	    {"IDR_SwitchType_Panel",  		        "AsSwitchTypePanel"},
	    {"IDR_Framing_Panel",			        "AsFramingTypePanel"},
	    {"IDR_Coding_Panel",			        "AsCodingTypePanel"},
	    {"IDR_LBO_Panel",			            "AsLBOPanel"},
	    {"IDR_R2Protocols_Panel",			    "AsRegionPanel"},
	    {"IDR_DataFormat_Panel",			    "AsDataFormatPanel"},
	    {"IDR_PerfMonitoring_Panel",		    "AsPerfMonitoringPanel"},
	    {"IDR_ToneDialing_Panel",	  		    "AsDialTypePanel"},
 	    {"IDR_RecapInfo_Panel",				    "AsRecapPanel"},
	    {"IDR_PRIPersonnality_Panel",  		    "AsPRIPersonnalityPanel"},
	    {"IDR_DS0List_Panel", 		            "AsFractionalT1Panel"},
	    {"IDR_ChooseRobbed_Panel",		        "AsChooseRobbedPanel"},
	    {"IDR_EMRobbedBits_Panel",		        "AsEMRobbedBitsPanel"},
	    {"IDR_FXSRobbedBits_Panel",		        "AsFXSRobbedBitsPanel"},
	    {"IDR_FXS4ESSRobbedBits_Panel",	        "AsFXS4ESSRobbedBitsPanel"},
	    {"IDR_FXS5ESSRobbedBits_Panel",	        "AsFXS5ESSRobbedBitsPanel"},
	    {"IDR_FXORobbedBits_Panel",		        "AsFXORobbedBitsPanel"},

  	    {"NXT_SignalingTypes",	  		        "PRIPersonnality,SwitchType,RobbedBits,R1Protocols,R2Protocols,DataFormat,Framing"},
	    {"NXT_RobbedBits",				        "ToneDialing,Framing,DS0List"},
	    {"NXT_ToneDialing",				        "Framing,DS0List"},
	    {"NXT_R1Protocols",				        "Framing,DS0List"},
	    {"NXT_R2Protocols",				        "Framing"},
	    {"NXT_Framing",					        "Coding,PerfMonitoring"},
	    {"NXT_SwitchVariant",			        "Framing"},
	    {"NXT_SwitchType",				        "SwitchVariant"},
	    {"NXT_Coding",					        "LBO,RecapInfo"},
	    {"NXT_LBO",						        "RecapInfo"},
	    {"NXT_DataFormat",				        "Framing"},
	    {"NXT_PerfMonitoring",			        "Coding"},
	    {"NXT_PRIPersonnality",			        "Framing"},
	    {"NXT_DS0List",			    	        "Framing"},
	    {"NXT_ChooseRobbed",			        "EMRobbedBits,FXSRobbedBits,FXS4ESSRobbedBits,FXS5ESSRobbedBits,FXORobbedBits"},
	    {"NXT_EMRobbedBits",			        "ToneDialing,Framing,DS0List"},
	    {"NXT_FXSRobbedBits",			        "ToneDialing,Framing,DS0List"},
	    {"NXT_FXS4ESSRobbedBits",		        "ToneDialing,Framing,DS0List"},
	    {"NXT_FXS5ESSRobbedBits",		        "ToneDialing,Framing,DS0List"},
	    {"NXT_FXORobbedBits",			        "ToneDialing,Framing,DS0List"},

	    {"IDR_SignalingTypes_GIF",	  		    "gifs/cards/WzFlag.gif"},
	    {"IDR_RobbedBits_GIF",	  		        "gifs/cards/WzWan.gif"},
	    {"IDR_ChooseRobbed_GIF",	  		    "gifs/cards/WzWan.gif"},
	    {"IDR_R1Protocols_GIF",	  		        "gifs/cards/WzWorld.gif"},
	    {"IDR_R2Protocols_GIF",	  		        "gifs/cards/WzWorld.gif"},
	    {"IDR_DataFormat_GIF",			        "gifs/cards/WzWan.gif"},
	    {"IDR_SwitchType_GIF",			        "gifs/cards/WzISDN.gif"},
	    {"IDR_SwitchVariant_GIF",  		        "gifs/cards/WzISDN.gif"},
	    {"IDR_PRIPersonnality_GIF",  		    "gifs/cards/WzISDN.gif"},
	    {"IDR_Framing_GIF",			          	"gifs/cards/WzWan.gif"},
 	    {"IDR_Coding_GIF",		          	   	"gifs/cards/WzWan.gif"},
 	    {"IDR_RecapInfo_GIF",  		            "gifs/cards/WzRecap.gif"},
 	    {"IDR_LBO_GIF",		               	    "gifs/cards/WzWan.gif"},
 	    {"IDR_ToneDialing_GIF", 			    "gifs/cards/WzPhone.gif"},
 	    {"IDR_PerfMonitoring_GIF",			    "gifs/cards/WzWan.gif"},
 	    {"IDR_DS0List_GIF",			            "gifs/cards/WzWan.gif"}	    
	};
}
