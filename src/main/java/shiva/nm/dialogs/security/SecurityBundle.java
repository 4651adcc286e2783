/*
 * Holds the text for the security dialogs: tab titles, field labels, validation messages, removal
 * prompts and the icon's file name, each stored under a key. getContents returns the static table
 * and getIncludes lists five other bundles to include alongside it. SecurityPlugIn names this
 * bundle in getBundleName, and SecurityTabHolder uses its keys both to title its tabs and to
 * choose which tab to show after an error.
 */
package shiva.nm.dialogs.security;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Some keys carry rules other code depends on: the three IDS_MustHave entries are compared by
 * literal key in SecurityTabHolder.crossCheck, so renaming one stops its tab from being selected;
 * IDS_TooManyIPEntries, IDS_TooManyIPXEntries and IDS_UserListServerSettings hold a {0}
 * placeholder that needs an argument; IDR_SecurityChest is an image file name returned as the
 * icon; and IDS_Security serves as the dialog title, the icon text and the error box title.
 */
public class SecurityBundle extends ListBundleWithInclude
{
    //****************************************************
    public Object[][] getContents() {return contents;}
    //****************************************************
    //****************************************************
    static final String[] includes = { 
        "shiva.nm.resources.CommonMsgBundle",
        "shiva.nm.resources.CoreBundle",
        "shiva.nm.resources.HelpBundle",
        "com.pelberel.resources.DialogBundle",
        "shiva.nm.resources.ProductBundle",       
    };
    //****************************************************
    public final String[] getIncludes() { return includes; }
    //****************************************************
    final static Object[][] contents = { 
	{"IDR_SecurityChest","chest32.gif"},
	{"IDS_AgentID:","Agent ID :"},
	{"IDS_AgentKey:","Agent Key :"},
	{"IDS_BackupServerIPAddress:","Backup Server's IP Address :"},
	{"IDS_BinderyServerName:","Bindery Server Name :"},
	{"IDS_BinderyServerSettings","Bindery Server Settings"},
	{"IDS_ConfirmAccessPassword:","Confirm Access Password :"},
	{"IDS_DataEncryptionType:","Data Encryption Type :"},
	{"IDS_DES","DES"},
	{"IDS_DigitalPathwaysServerEntry","Digital Pathways Server Entry"},
	{"IDS_DigitalPathwaysSettings","Digital Pathways Settings"},
	{"IDS_DuplicateDPEntry","This digital pathways server entry already exists.  Ignoring this error will cause the existing entry to be overwritten."},
	{"IDS_DuplicateIPAddress","This IP address already exists.  Ignoring this error will cause the existing entry to be overwritten."},
	{"IDS_InternalUserListSettings","Internal User List Settings"},
	{"IDS_InvalidAgentID","You have entered an invalid Agent ID."},
	{"IDS_InvalidAgentKey","You have entered an invalid Agent Key."},
	{"IDS_InvalidBackupAddress","You have entered an invalid Backup Server's IP Address."},
	{"IDS_InvalidBackupPort","You have entered an invalid UDP Port for the backup server."},
	{"IDS_InvalidBinderyServer","You have entered an invalid Bindery Server Name."},
	{"IDS_InvalidMainAddress","You have entered an invalid Main Server's IP Address."},
	{"IDS_InvalidMainPort","You have entered an invalid UDP Port for the main server."},
	{"IDS_InvalidSlaveAddress","You have entered an invalid Slave Server's IP Address."},
	{"IDS_InvalidSlavePort","You have entered an invalid UDP Port for the slave server."},
	{"IDS_IPServerEntry","IP Server Entry"},
	{"IDS_IPXServerEntry","IPX Server Entry"},
	{"IDS_MainServerIPAddress:","Main Server's IP Address :"},
	{"IDS_MustHaveADPServer","If Digital Pathways is selected, you must have at least one Digital Pathways server."},
	{"IDS_MustHaveARadiusServer","If RADIUS is selected, you must have at least one RADIUS server."},
	{"IDS_MustHaveATACACSServer","If TACACS+ is selected, you must have at least one TACACS+ server."},
	{"IDS_RadiusServerEntry","RADIUS Server Entry"},
	{"IDS_RadiusServerSettings","RADIUS Server Settings"},
	{"IDS_RemoveDigPathServer?","Are you sure you want to remove the selected Digital Pathways server entry?"},
	{"IDS_RemoveRadiusServer?","Are you sure you want to remove the selected RADIUS server entry?"},
	{"IDS_RemoveTACACSServer?","Are you sure you want to remove the selected TACACS+ server entry?"},
	{"IDS_SDI","SDI"},
	{"IDS_Sec_Confirm:","Confirm :"},
	{"IDS_Sec_ConfirmDoesNotMatch","The Password and Confirm entries do not match."},
	{"IDS_Sec_InvalidIPAddress","You have entered an invalid IP Address."},
	{"IDS_Sec_InvalidNetwork","You have entered an invalid Network."},
	{"IDS_Sec_InvalidNode","You have entered an invalid Node."},
	{"IDS_Sec_InvalidSocket","You have entered an invalid Socket."},
	{"IDS_Sec_InvalidServerAccessPassword","You have entered an invalid Server Access Password."},
	{"IDS_Sec_InvalidServerAddress","You have entered an invalid Server's IP Address."},
	{"IDS_Sec_InvalidTCPPort","You have entered an invalid TCP Port."},
	{"IDS_Sec_InvalidUDPPort","You have entered an invalid UDP Port."},
	{"IDS_Sec_InvalidSecret", "You have entered an invalid Secret."},
	{"IDS_Sec_IP","IP"},
	{"IDS_Sec_IPAddress","IP Address"},
	{"IDS_Sec_IPAddress:","IP Address :"},
	{"IDS_Sec_IPX","IPX"},
	{"IDS_Sec_Network:","Network :"},
	{"IDS_Sec_Node:","Node :"},
	{"IDS_Sec_NotApplicable","Not Applicable"},
	{"IDS_Sec_Password:","Password :"},
	{"IDS_Sec_Secret", "Secret"},
	{"IDS_Sec_Secret:", "Secret :"},
	{"IDS_Sec_Settings","Settings"},
	{"IDS_Sec_Socket:","Socket :"},
	{"IDS_Sec_TCPPort","TCP Port"},
	{"IDS_Sec_TCPPort:","TCP Port :"},
	{"IDS_Sec_UDPPort","UDP Port"},
	{"IDS_Sec_UDPPort:","UDP Port :"},
	{"IDS_SecurIDSettings","SecurID Settings"},
	{"IDS_SecureKey","Secure Key"},
	{"IDS_SecureKeyIntro","Specify which type of secure key you would like to use."},
	{"IDS_SecureKeyType:","Secure Key Type :"},
	{"IDS_Security","Security"},
	{"IDS_ServerAccessPassword:","Server Access Password :"},
	{"IDS_ServerAddress","Server Address"},
	{"IDS_ServerIPAddress:","Server's IP Address :"},
	{"IDS_ServerType","Server Type"},
	{"IDS_ServerTypeToUse:","Server Type to Use :"},
	{"IDS_SlaveServerIPAddress:","Slave Server's IP Address :"},
	{"IDS_TACACSPlusServerEntry","TACACS+ Server Entry"},
	{"IDS_TACACSPlusServerSettings","TACACS+ Server Settings"},
	{"IDS_TACACSServerSettings","TACACS Server Settings"},
	{"IDS_TooManyIPEntries","The maximum number of IP servers is {0}."},
	{"IDS_TooManyIPXEntries","The maximum number of IPX servers is {0}."},
	{"IDS_ThisDeviceIsServer", "Use This Device as a User List Server"},
	{"IDS_UserAuthentication","User Authentication"},
	{"IDS_UserListServerSettings", "{0} User List Server Settings"},
	{"IDS_UserAuthenticationIntro","Specify which type of authentication you would like to use for users of this device."},
	{"IDS_UserAuthenticationType:","User Authentication Type :"},
	{"IDS_Sec_InvalidPassword", "You have entered an invalid Password."},
    };
}
