/*
 * Holds the user-visible text, image file names and panel-name lists for a set of device,
 * user-list and line configuration dialog panels, all in one static table of key/value rows.
 * getContents exposes that table, and getIncludes exposes the names of five further bundles. Both
 * methods return the same static arrays to every instance, so all instances share one table and
 * one include list. Keys starting with IDS_ carry display text, most IDR_ keys carry .gif file
 * names, and the *_PANEL_LIST keys carry panel names. Five package-visible integer constants sit
 * beside the table.
 */
package shiva.nm.d56.assistant.dialogs;

/**
 * Its behaviour comes entirely from overriding the two accessor methods. It declares no
 * constructor and no instance fields, so every instance answers the same way, and nothing here
 * changes after class initialization.
 */
public class D56AssistantBundle  extends com.pelberel.resources.manager.ListBundleWithInclude { 
    /**
     * Returns the static contents array itself rather than building a copy on each call, so
     * repeated calls and separate instances all see the same row objects. In each row the key sits
     * at index 0 and its value follows it.
     */
    public Object[][] getContents() {
		return contents;
    }
    
    /**
     * Fully qualified names of five other bundles, kept in the order written. This class only
     * hands the names out through getIncludes and does not load or read any of them itself. The
     * field is private and not final, and getIncludes is its only reader here.
     */
    private static String[] includes = new String [] { 
		"com.pelberel.resources.DialogBundle",
		"shiva.nm.resources.CommonMsgBundle",
	        "shiva.nm.dialogs.pg.PhoneGroupBundle",
		"shiva.nm.dialogs.ip.IPBundle",
        "com.pelberel.nm.frontend.dialogs.userlist.UserListBundle"
		};
	
	/**
	 * Returns the include array declared above. Because the method is final, a subclass cannot
	 * replace it, so any subclass reports these same five names.
	 */
	public final String[] getIncludes() {
		return includes;
    }

	/**
	 * K_Add is 1. The five K_ constants take the distinct values 1 through 5 with no gaps. Because
	 * each is a static final int with a constant initializer, the compiler copies its value into
	 * any class that uses it, so changing a value here takes effect only after those classes are
	 * recompiled.
	 */
	final static int K_Add = 1;
	/**
	 * K_Edit is 2, one above K_Add. These constants have default package access, so only classes
	 * in this same package can refer to them by name.
	 */
	final static int K_Edit = 2;
	/**
	 * K_Remove is 3. A code added alongside these needs a value not already taken, 6 or above, to
	 * keep all the codes distinct from one another.
	 */
	final static int K_Remove = 3;
	/**
	 * K_Done is 4. The table below has IDS_DONE_LABEL and IDS_DONE_LABEL0 texts describing a Done
	 * action, but nothing in this class ties this constant to those keys; the constant is only a
	 * number.
	 */
	final static int K_Done = 4;
	/**
	 * K_Copy is 5, the highest of the codes. Unlike Add, Remove and Done, which appear in the
	 * table's texts, the table has no key that supplies a Copy label.
	 */
	final static int K_Copy=5;

    static final Object[][] contents = new Object[][] {
		
		{ "IDS_DONE_LABEL",  "> Click Done at any time to save your changes and return to the Device Configuration main window." }, 	
		{ "IDS_DONE_LABEL0", "> Click Done at any time to save your changes and return to the line selection window."}, 		
		{ "IDS_CANCEL_LABEL",  "> Click Cancel at any time to discard your changes and return to the Device Configuration main window." }, 	
		{ "IDS_CANCEL_LABEL0",  "> Click Cancel at any time to discard your changes and return to the line selection window." }, 	
	
		{ "IDS_YES",	"Yes" },
		{ "IDS_NO",		"No" },

		{ "IDS_D56_GEN_PANEL_LIST", 	
        	"D56DeviceNamePanel," +
        	"D56DeviceAdminPasswordPanel," +
       		"D56FunctionsPanel," +
    		"D56ProtocolsPanel," +
    		"Set56KModemPanel," +
    		"D56IPAddressesPanel," +
    		"D56IPAssignmentPanel," +
    		"D56IPPoolsPanel," +
    		"D56DHCPPanel," +
    		"D56DNSPanel," +    
    		"D56CfgDonePanel"


		},
 
       	{ "IDS_D56_UL_PANEL_LIST", 	

        	"D56UserNamePasswordlPanel," +
        	"D56UserConnectionTimePanel," +
       		"D56UserDialInPermissionsPanel," +
    		"D56UserOtherPermissionsPanel," +
    		"D56ULDonePanel"
   		},
   		
		{ "IDS_QUADBRI_PANEL_LIST",
			"QuadBriSwitchTypePanel," +
			"QuadBriSwitchVariantPanel," +
			"QuadBriSpidPanel," +
			"QuadBriDonePanel"
		},
		{ "IDS_STINGER_WAN_PANEL_LIST",
			"WanConfigInfoPanel",
			"StingerBriSelectLinePanel",
			"StingerSwitchTypePanel",
			"StingerBriSwitchVariantPanel",
			"StingerSpidPanel",
			"StingerBriDonePanel",
			"StingerYesNoPanel"
		},
    	
       	{ "IDS_IPGENERAL_LABEL",  "Enter the a IP address and subnet mask for the device and click 'Next' to continue." }, 
    	{ "IDS_IPGENERAL_TITLE", "IP Addresses" },
     	{ "IDS_DEVNAME_TITLE", "Device Name" },
       	{ "IDS_DEVNAME_PROMPT1", "Specify a name for the device with IP address {0}." },
      	{ "IDS_DEVNAME_PROMPT2", "Use up to 47 alphanumeric characters. A default name typically includes the device type followed by a unique number. For example, DeviceType_XXXXXX, where XXXXXX is the last three bytes of the physical address in hexadecimal notation." },
    	{ "IDS_DEVNAME_LENGTH_TOO_SHORT", "The length of the name is too short.\nPlease enter a name that has at least one and no more than 47 alpha or numeric characters." },
    	{ "IDS_DEVNAME_LENGTH_TOO_LONG", "The length of the name is too long.\nPlease enter a name that has at least one and no more than 47 alpha or numeric characters." },

    	{ "IDR_DEVNAME_IMAGE", "generalconfig.gif" },
     
    	{ "IDS_DEVADMIN_PW_TITLE", "Device Administrator Password" },
      	{ "IDS_DEVADMIN_PW_PROMPT1", "Specify a password to prevent unauthorized configuration of the device." },
       	{ "IDS_DEVADMIN_PW_PROMPT2", "Use up to 16 alphanumeric characters and spaces. The password is casesensitive; upper-case and lower-case letters are allowed." },
       	{ "IDS_DEVADMIN_PW_PROMPT3", "Enter an administrator's password for this device." },
       	{ "IDS_DEVADMIN_PW_PROMPT4", "Confirm password." },
       	{ "IDS_DEVADMIN_PW_LENGTH_TOO_LONG",
       		"The length of the administrator's password is too long.\n" +
        	"The password should contain no more than 16 alpha or numeric characters.  " +
        	"It is case sensitive and can contain both upper and lower case letters." },
  
    	{ "IDR_DEVADMIN_PW_IMAGE", "generalconfig.gif" },
     
		{ "IDS_FUNCTIONS_TITLE", "Functions" },
    	{ "IDS_FUNCTIONS_PROMPT1", "Select the functions to enable on this device." },
      	{ "IDS_FUNCTIONS_PROMPT2", "Dial-In allows remote users to dial in to this device and access services (such as file, mail, and print services) on the local network to which this device is connected." },
     	{ "IDS_FUNCTIONS_PROMPT3", "Dial-Out allows remote and local users to use this device to connect to remote locations and services, including fax and other online services and Bulletin Board Services (BBS)." },

    	{ "IDR_FUNCTIONS_IMAGE", "generalconfig.gif" },
    	
        { "IDS_PROTOCOLS_TITLE", "Protocols" },
       	{ "IDS_PROTOCOLS_PROMPT1", "Select the protocols that this device can accept." },
       	{ "IDS_PROTOCOLS_PROMPT7", "To improve performance, disable any protocol that you do not intend to use." },
		{ "IDS_PROTOCOLS_IP", "IP - Internet Protocol (TCP/IP standard)" },
		{ "IDS_PROTOCOLS_IPX", "IPX - Internetwork Packet Exchange (Novell standard)" },
		{ "IDS_PROTOCOLS_APPLE", "AppleTalk - (Apple standard)" },
		{ "IDS_PROTOCOLS_NETBEUI", "NetBEUI - NetBIOS Extended User Interface (IBM)" },
		{ "IDS_PROTOCOLS_LLC", "LLC - Logical Link Control (IBM SNA)" },

    	{ "IDR_PROTOCOLS_IMAGE", "generalconfig.gif" },
    	
		{ "IDS_IPADDR_TITLE", "IP Addresses" },
		{ "IDS_IPADDR_PROMPT1", "Provide the TCP/IP addresses for the device." },
		{ "IDS_IPADDR_PROMPT2", "Verify all addresses before continuing." },
     	{ "IDS_IPADDR_IP_PROMPT", "Enter the IP address of the device" },
      	{ "IDS_IPADDR_SUBNET_PROMPT", "Enter the subnet mask (Optional)" },
      	{ "IDS_IPADDR_BROADCAST_PROMPT", "Enter the broadcast address (Optional)" },
       	{ "IDS_IPADDR_DEFROUTE_PROMPT", "Enter the default gateway (Optional)" },
    	{ "IDS_IPADDR_TIMESERVER_PROMPT", "Enter the IP address of the time server (Optional)" },
       	{ "IDS_IPADDR_IP", "A unique address by which this device is identified on the IP network." },
     	{ "IDS_IPADDR_SUBNET", "Used with IP address to identify a subset of the IP network for use by this device." },
       	{ "IDS_IPADDR_BROADCAST", "Address used by this device to communicate with all hosts on the local network." },
       	{ "IDS_IPADDR_DEFROUTE", "Identifies the IP address of a local router to which this device sends packets addressed for devices not on the local network." },

    	{ "IDR_IPADDR_IMAGE", "generalconfig.gif" },
     
		{ "IDS_IPPOOLS_TITLE", "Dial-in User IP Addresses" },
  		{ "IDS_IPPOOLS_PROMPT1", "Specify an IP address pool from which users will be assigned an IP address." },
  		{ "IDS_IPPOOLS_PROMPT2", "You may enter:" },
		{ "IDS_IPPOOLS_PROMPT3", "*  A range of consecutive addresses, by providing a starting address and an ending address." },
		{ "IDS_IPPOOLS_PROMPT4", "*  Individual addresses, by entering each address as a starting address." },
        { "IDS_IPPOOLS_PROMPT5", "Once you have entered an address, click Add." },
        { "IDS_IPPOOLS_PROMPT6", "To delete, select the address and click Remove." },

		{ "IDR_IPPOOLS_IMAGE", "generalconfig.gif" },

		{ "IDS_IP_Addresses", "IP Addresses" },
        { "IDS_StartIP:", "Starting IP Address" },
        { "IDS_EndIP:", "Ending IP Address" },
        { "IDS_StartIP", "Starting IP Address" },
        { "IDS_EndIP", "Ending IP Address" },
        { "IDS_IPRangeTooLarge", "The IP address pool range that you have specified is too large.  " +
       		"Please restrict your range entry with only the last number in the end IP address increased." },
      
        { "IDS_DHCP_TITLE", "DHCP" },
        { "IDS_DHCP_PROMPT1", "Specify the DHCP(Dynamic Host Configuration Protocol) server" +
                " to be used to assign IP addresses to users when they dial in to the network." },
        { "IDS_DHCP_PROMPT2", "Enter the IP address of each DHCP, then click Add." },
        { "IDS_DHCP_PROMPT3", "To delete, select the address and click Remove." },
        { "IDS_DHCP_PROMPT4", "Lease time is the amount of time that the assigned IP address is " +
                 "dedicated to the user before it expires." },
        { "IDS_DHCP_IPADDR", "DHCP Server IP Address:" },
		{ "IDS_DHCP_LEASE", "Lease Time:" },
		{ "IDS_DHCP_HOURS", "Hours" },
		{ "IDS_DHCP_RECON", "Reassign the same IP address to the user if the user reconnects " +
                "before the lease time expires." },
		{ "IDS_DHCP_ADD", "Add" },
		{ "IDS_DHCP_REMOVE", "Remove" },
		{ "IDS_DHCP_HEADING", "DHCP Servers" },

	    { "IDR_DHCP_IMAGE", "generalconfig.gif" },        
        
        { "IDS_DNS_TITLE", "Domain Name Server (DNS)" },
  		{ "IDS_DNS_PROMPT1", "Specify the Domain Name Server (DNS) to be used by this device. A DNS translates a device name into a specific IP address." },
        { "IDS_DNS_PROMPT2", "To delete, select the address and click Remove." },
        { "IDS_DNS_PROMPT3", "If there is a DNS on the internetwork, enter the domain containing the DNS.  This generally uses the format: mycompany.com." },
        { "IDS_DNS_PROMPT4", "Enter the IP address of each DNS, then click Add." },
        { "IDS_DNS_ENTRY", "DNS Entry:" },
		{ "IDS_DNS_IPADDR", "IP Address:" },
		{ "IDS_DNS_ADD", "Add" },
		{ "IDS_DNS_REMOVE", "Remove" },
		{ "IDS_DNS_HEADING", "DNS Servers" },
		{ "IDS_DNS_NAMESUFFIX", "Domain:" },

	    { "IDR_DNS_IMAGE", "generalconfig.gif" },

		{ "IDS_IPASSIGNMENT_TITLE", "Dial-in User IP Addresses" },
		{ "IDS_IPASSIGNMENT_PROMPT1", "Select the methods to be used for assigning an IP address " +
                "to a dial-in user.  The device will attempt the methods you select in the order they appear below." },
		{ "IDS_IPASSIGNMENT_PROMPT3", "IP address is supplied:" },
		{ "IDS_IPASSIGNMENT_IPPOOL", "Note: You must create an IP address pool on this device." },
		{ "IDS_IPASSIGNMENT_DHCP", "Note: You must configure a DHCP server on this device." },
		{ "IDS_IPASSIGNMENT_OPTIONS", "By the dial-in user.," +
 					"On a per user basis from the user list.," +
					"From the IP address pool.," +
					"By a DHCP Server on this network." },

		{ "IDR_IPASSIGNMENT_IMAGE", "generalconfig.gif" },

		{ "IDR_PG_IMAGE", "phonegroups.gif" },

		{ "IDS_DONE_TITLE", "Done" },
 		{ "IDS_DONE_TEXT1",
 				"You have successfully completed this portion of the configuration." },
 			 		
 		{ "IDR_GENCFG_DONE_IMAGE", "generalconfig-circle.gif" },      

		{ "IDS_UL_NAME_PASSWORD", "Specify a user name and password for the user." },
		{ "IDS_UL_NAME_CONFIRMPASSWORD", "Confirm Password :" },
		{ "IDS_UL_CONNECTIONTIME", 
			"Specify the maximum amount of time that this user can stay connected on any one call." },

		{ "IDS_UL_DIALIN_PERMISSION", "Specify dial-in permissions for this user. Dial-in allows this user to connect " +
			"to this device and gain access to the local network." },
		{ "IDS_UL_DIALIN_IPADDRESS", "If desired, specify a dedicated IP address by which this user will be " +
			"identified when connected to the network." },
		{ "IDS_UL_DIALBACK_TYPE", "Specify whether the device, when this user initiates a call, will disconnect and " +
					"re-initiate a call to the user. If Roaming, the user " +
					"specifies the phone number to call back at the time of the call. " +
					"If Required, specify the number to call back below." },

		{ "IDS_UL_OTHER_PERMISSION", "Specify additional functions that this user can perform." },
 		{ "IDS_UL_ALLOW_DIALOUT", "Check if this user is allowed to initiate calls from this device." },
		{ "IDS_UL_ALLOW_CHANGEPASSWORD", "Check if this user is allowed to change his/her password." },
		{ "IDS_UL_ALLOW_SHELLACCESS", "Check if this user is allowed to establish command shell access " +
			"when connected (allowing the user to manage the device)." },

		{ "IDR_UL_DONE_IMAGE", "userpermissions-circle.gif" },    
		{ "IDR_UL_PERMS_IMAGE", "userpermissions.gif" },

        { "IDS_WELCOME_TITLE",
            "Welcome!" },

        { "IDS_CARD_TYPE",
            "Card Type" },

        { "IDS_CARD_SLOTNO",
            "Slot No." },

        { "IDS_CARD_NUMLINES",
            "Number of Lines" },

        { "IDS_EDIT_BTN",
            "Edit..." },

        { "IDS_ENABLE_BTN",
            "Enable" },

        { "IDS_DISABLE_BTN",
            "Disable" },

        { "IDS_ENABLED_LBL",
            "Enabled" },

        { "IDS_DISABLED_LBL",
            "Disabled" },

        { "IDS_HELP_BTN",
            " Help " },

        { "IDS_OK_BTN",
            "  OK  " },

        { "IDS_PROVISION_BTN",
            "Provision..." },

        { "IDS_PROVISION_TITLE",
            "Line selection for card in slot:" },

        { "IDS_PROVISION_LBL",
	    "Click on a line you would like to enable, disable or " +
	    "provision and press the corresponding button. Note: Pressing " +
	    "Provision... automatically enables a line. It can always " +
	    "be disabled later, if desired." },

        { "IDS_UNRECOGNIZED_DEV-TITLE",
            "Device not configurable" },
	    
        { "IDS_UNRECOGNIZED_DEV-LONG",
	    "Device can not be configured using the Wizard due to the presence of an " +
	    "unsupported card: " },

        { "IDS_NOCARDS_FOUND-TITLE",
            "Nothing to configure" },
	    
        { "IDS_NOCARDS_FOUND-LONG",
	    "This device does not have any cards configurable " +
	    "with this Wizard" },

        { "IDS_SwitchType",
            "Switch Type" },

        { "IDS_SwitchVariant",
            "Switch Variant" },

        { "IDS_Parameter",
            "Parameter" },                      
        
        { "IDS_Value",
            "Value" },                      
        
        { "IDS_QUADBRI_TITLE",
            "Quad BRI Configuration" },

		{ "IDR_QUADBRI_IMAGE",
			"lineprovisioning.gif" },
           
		{ "IDR_QUADBRI_IMAGE2",
			"lineprovisioning-circle.gif" },
           
        { "IDS_QUADBRI_SWITCHVARIANT_TITLE", 
            "Line {0}: Select Switch Variant" },

        { "IDS_QUADBRI_SWITCHVARIANT_PROMPT",
            "Select the Switch Variant of the Switch Type identified on the " +
	    "preceding page." },

        { "IDS_QUADBRI_SWITCHVARIANT_DESCR",
            "Select the switch variant for this WAN interface.  " +
	    "To determine the switch variant, consult the information that you " +
	    "received from your service provider." },

        { "IDS_QUADBRI_SWITCHTYPE_TITLE",
            "Line {0}: Select Switch Type" },

        { "IDS_QUADBRI_SWITCHTYPE_PROMPT",
            "Select the switch type for your BRI line." },

        { "IDS_QUADBRI_SWITCHTYPE_DESCR",
            "Note: Your service provider can provide all of the information " +
	    "required in this section of the Example Configuration Wizard." },

        { "IDS_QUADBRI_SWITCHTYPE_ERROR",
            "You must select a Switch Type." },

        { "IDS_QUADBRI_SPID_TITLE",
            "Line {0}: SPID and Directory Numbers" },

        { "IDS_QUADBRI_SPID_PROMPT",
            "Specify the Directory Number and Service Profile Identifier (SPID) for " +
	    "each B-Channel of this BRI line." },

        { "IDS_QUADBRI_SPID_DESCR",
            "The SPID uniquely identifies the service capabilities of an ISDN " +
	    "terminal." },

        { "IDS_Spid",
            "SPID" },

        { "IDS_BChannel1",
            "B-Channel 1" },

        { "IDS_BChannel2",
            "B-Channel 2" },

        { "IDS_DirNo",
            "Directory Number" },

        { "IDS_QUADBRI_DONE_TITLE",
            "Line {0}: Configuration Complete" },

        { "IDS_QUADBRI_DONE_PROMPT",
            "The following table is the modified configuration for BRI line {0}." },

        { "IDS_QUADBRI_DONE_DESCR",
            "You have successfully completed this portion of the configuration.  " +
	    "Review the above BRI line parameters.  " +
	    "Click Done to return to the main window where you can apply " +
	    "the current changes or select another configuration category.  " +
	    "Click Cancel to ignore all changes and return to the main window." },

        { "IDS_STINGER_YESNO_PROMPT",
            "Would you like to configure another line?" },

        { "IDS_STINGER_YESNO_DESCR",
            "Select Yes and click Next to configure another BRI line." },
        
		{ "IDS_STINGER_DISPLAY_DESCR",
			"Click Next to confirm the parameters that you have " +
		    "specified for this BRI line." },
            
        { "IDS_SELECT_LINE_PROMPT",
        	"Select the BRI line to configure and click Enable or Disable." },
                        
        { "IDS_SELECT_LINE_DESCR",        
        	"NOTE: When you select a line and clicking Next, the line is automatically enabled." },
        	
        { "IDS_ErrorCaption", "Error" },
        
        { "IDS_InvalidSpidForChan1", "You have entered an invalid SPID for Channel 1" },

        { "IDS_InvalidSpidForChan2", "You have entered an invalid SPID for Channel 2" },
        
        { "IDS_InvalidDirNoForChan1", "You have entered an invalid directory number for Channel 1" },

        { "IDS_InvalidDirNoForChan2", "You have entered an invalid directory number for Channel 2" },
    
        { "IDR_WANCONFIG_MAINTEXT", "WAN Configuration..." },
        
        { "IDS_STINGERBRI_CONFIG_DESCR",
        	"\n\nThe following screens will be " +
            "step you through configuring:\n\n" +
            "\tSwitch Type\n" +
            "\tSwitch Variant\n" +
            "\tSPIDs (if applicable)\n" +
            "\tDirectory Numbers"
        },

        { "IDS_WANCONFIG_DETECTED_CARD", "The following WAN cards were detected:\n\n" },
    
        { "IDS_SELECT_DMC56K_SIGNALING_PROMPT", "Select the appropriate signal encoding for the {0}." },
        
        { "IDS_SELECT_DMC56K_MULAW", "Mu-Law" },
        
        { "IDS_SELECT_DMC56K_ALAW", "A-Law" },
        
        { "IDS_SELECT_DMC56K_SIGNALING", "Signal Encoding" },
        
        { "IDS_SELECT_DMC56K_SIGNALING_DESCR1",
        	"Mu-Law is primarily used in the United States, Canada, and Japan, " +
        	"while A-Law is used throughout the rest of the world." },
        	
        { "IDS_SELECT_DMC56K_SIGNALING_DESCR2",
       		"A corresponding modem string will be configured for the DMC depending on the selection." },
        { "IDS_VERSION_PROMPT",
       		"Version " },

        { "IDS_ABOUT",
       		"About" },
       		
       	{ "IDS_TECHINFO_STR1", 
       		"The latest technical information, frequently asked questions, and file updates can" +
       		" be acquired from:\n\n" },
        
        { "IDS_TECHINFO_STR2",
       		"Web Server: www.vendor.example\n" },
       		
        { "IDS_TECHINFO_STR3",
       		"FTP Server: ftp.vendor.example\n\n" },

        { "IDS_SHIVA_ADDRESS",
       		"Example Corporation\n1 Example Road, Exampletown\n\n" },

		{ "IDS_COPYRIGHT1", "Copyright 1999 Example Corporation\n" },
		
		{ "IDS_COPYRIGHT2",
       		"ALL RIGHTS RESERVED." },
	}; 
	
}
