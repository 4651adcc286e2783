/*
 * Supplies the English wording for the firmware upgrade, manual recovery and module upgrade
 * dialogs as one fixed table of key and text pairs, together with the class names of three further
 * bundles that getIncludes reports. Both tables are static, so getContents and getIncludes return
 * the same arrays on every call and for every instance, and nothing is built per lookup.
 * FirmUpgHolder registers this class through a string holding its full name before it reads any
 * text, so moving or renaming the class must be matched in that string.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Holds no instance state: all of its data lives in the two static arrays, and its two methods
 * only hand those arrays out. The final on each array fixes the reference, not the rows, so the
 * text can still be changed at run time by any code that gets hold of an array.
 */
public class FirmUpgBundle extends ListBundleWithInclude {
    /**
     * Returns the contents array itself rather than a copy. Each row is a two-element pair with
     * the key first and the display text second. Keys are matched as exact strings, so those
     * carrying an ampersand, dots or mixed case, such as IDC_IMAG&CONF, IDS_SpecifyFiles... or
     * IDS_loadingtable..., have to be requested exactly as written. Some texts end with their own
     * colon, as in IDS_GETTINGFILE or IDS_TFTPDIRECTORY, so a caller that places a value after
     * them should not add another. The IDR_GIFS_PATH key that FirmUpgHolder reads straight after
     * registering this bundle is not in this table.
     */
    public Object[][] getContents() {
        return contents;
    }
    /**
     * Some keys appear more than once. IDS_UPGRADE and IDS_INVALIDCONFFILE each appear twice with
     * different text, and IDW_DEVICES and IDS_INVALIDSLOTFILE appear twice with the same text. A
     * lookup yields one value per key, so reword both copies together. Some entries rely on their
     * spaces: the trailing spaces in IDS_UPGRADING, IDS_UPGRADINGDEVICE and IDS_Downloadingto, the
     * space ending IDS_DEVICEONDIFFERENTSUBNET1 and the space starting
     * IDS_DEVICEONDIFFERENTSUBNET2. These spaces separate the text from whatever is placed beside
     * it. The two SUBNET parts only read as one sentence with text placed between them.
     * IDS_MEMWARNING and IDS_WRONG_DEV carry a {0} placeholder that must survive any rewording.
     * The IDS_*File_33 values are file names rather than sentences, so editing them changes the
     * names used, not just wording.
     */
    final static Object[][] contents = {
          {"IDC_DEVICE_NAME", "Name"},
          {"IDC_IPADDRESS", "IP Address"},
          {"IDC_FILENAME", "Image File"},
          {"IDW_DEVICES", "Devices"},
          {"IDW_EDIT", "Edit"},
          {"IDC_UPGRADEALLDEVICESATONCE", "Upgrade All Devices At Once"},
          {"IDC_UPGRADESEQUENTIALLY", "Upgrade Devices One At a Time"},
          {"IDW_TIMEOFUPGRADE", "Time Of Upgrade"},
          {"IDW_UPGRADENOW", "Upgrade Now"},
          {"IDW_UPGRADELATER", "Upgrade Later"},
          {"IDC_BROWSE", "Browse"},
          {"IDC_NAME", "Device"},
          {"IDW_DEVICES", "Devices"},
          {"IDW_DETAILS", "File Details"},
          {"IDW_VROMFILENAME", "VROM File :"},
          {"IDW_IMAGFILENAME", "Image File :"},
          {"IDW_CONFFILENAME", "Configuration File :"},
          {"IDW_SLOTFILENAME", "Slot File :"},
          {"IDW_NAMEPROMPT", "Name :"},
          {"IDW_IPADDRESSPROMPT", "IP Address :"},
          {"IDW_MACADDRESSPROMPT", "MAC Address :"},
          {"IDW_EDITENTRY", "Edit File Entry"},
          {"IDS_FIRMWAREUPGRADES", "Upgrade the firmware on the devices across the local network."},
          {"IDS_EDITTABLEENTRY", "Specify the upgrade files for the device."},
          {"IDW_UPGRADE", "Upgrade"},
          {"IDW_UPGRADEORDER", "Upgrade Order"},
          
          {"IDC_IMAGEONLY", "Image and Slot File Only"},
          {"IDC_IMAGEONLY_NOSLOTS", "Image File Only"},
          {"IDC_IMAG&CONF", "Image, Slot File and Config"},
          {"IDC_IMAGCONF&VROM", "Image, Slot File, Config and VROM"},
          {"IDC_IMAG&VROM", "Image, Slot File and VROM"},
          {"IDC_IMAG&VROM_NOSLOTS", "Image File and VROM"},
          {"IDW_UPGRADETYPE", "Upgrade Files"},
         
          {"IDS_FIRMWAREPROGRESS", "Upgrade in progress."},
          {"IDS_RECOVERPROGRESS", "Upgrade in progress.  Pin reset the device now if you have not already done so."},
          { "IDS_GETTINGFILE", "Downloading file :"},
          {"IDS_DEVREBOOT", "Waiting for Device to Reboot"},
          {"IDS_CANNOTOPENTFTPSERVER", "Cannot open socket for TFTP server. Please check your permissions and that no other TFTP servers are running."},
          {"IDS_TFTP", "TFTP Server warning"},
          {"IDS_CONFWILLBESENT", "The device configuration has been changed. This new configuration will be sent to the device during the Upgrade. Do you want to continue?"},
          {"IDS_NORESPONSETOUPGRADEREQ", "Device did not respond to upgrade request."},
          {"IDS_UPGRADEERRORS", "Upgrade Errors"},
          {"IDS_DIDNOTREQUESTFILES", "Device did not request files."},
          {"IDS_TFTPDIRECTORY", "TFTP Directory :"},
          {"IDS_BOOTPTABFILE", "bootptab file :"},
          {"IDC_USESNMJSERVERS", "Use Internal BOOTP and TFTP Servers"},
          {"IDC_USEEXISTINGSERVERS", "Use External BOOTP and TFTP Servers"},
          {"IDW_UPGRADESERVERS", "Upgrade Servers"},
          {"IDS_FILENOTFOUND", "Upgrade File Not Found:"},
          {"IDS_FILENOTCOMPATIBLE", "Upgrade File Not Compatible:"},
          {"IDS_FILENOTVALID", "Upgrade File Not Valid:"},
          {"IDS_UPGRADE", "Upgrade"},
          {"IDS_UPGRADING", "Upgrading "},
          {"IDS_TFTPDIRECTORYDOESNOTEXIST", "Specified TFTP Directory Does Not Exist"},
          {"IDS_BOOTPTABFILEDOESNOTEXIST", "Bootptab File Does Not Exist"},
          {"IDS_UPGRADINGDEVICE", "Upgrading device : "},
        
		{"IDC_DEVICENAME", "Device"},
		{"IDC_PORT", "Slot #"},
		{"IDC_MODULE", "Card Type"},
         	{"IDC_FIRMWARE", "F/W Version"},
		{"IDC_STATUS", "Status"},
		{"IDS_MODULEUPGRADES", "Upgrade Modem and Card Firmware"},
		{"IDC_NAMEPROMPT", "File Name:"},
		{"IDC_DOWNLOAD", "Download"},
		{"IDC_CLOSE", "Close"},
		{"IDC_CODEFILE", "Firmware File"},	
		{"IDS_DEVICENAMELABEL", "Device :"},
		{"IDS_TRANSFERRINGDATA", "Transferring Data"},
		{"IDS_TRANSFERRINGFILE", "Transferring File :"},
		{"IDS_AppletToInitialise...", "Waiting for Applet to Initialize..."},
		{"IDS_loadingtable...", "Loading Card Table..."},
		{"IDS_WaitingforCardstoinitialize...", "Waiting for Cards to Initialize..."},
		{"IDS_Downloadingto", "Downloading to "},
		{"IDW_UPGRADEMODULES", "Upgrade Modules"},	 
		
		{"IDS_INVALIDCONFFILE", "The configuration file is invalid. Please select another file."},
		{"IDS_INVALIDSLOTFILE", "The slot file is invalid or not for this type of device. Please select another file."},
		{"IDS_NOADDRESSINFORMATION", "Unknown Device Name"},
		{"IDS_UPGRADE", "Firmware Upgrade"},
		{"IDS_UNKNOWNHOST", "Unknown Host Name"},
		{"IDS_CannotCommunicateWithDevice", "Cannot communicate with the device. Please check your network connections and try again."},
		{"IDS_SELECTDEVICETOEDIT", "Please select a device to edit."},
		{"IDS_WAITINGFORDEVICETOUPGRADE", "Waiting for Device to upgrade"},
		{"IDS_SOCKWARNING", "Cannot access the sockets needed for the servers. Make sure you have the correct permissions and that no TFTP and BOOTP servers are running."},
		
		{"IDS_WARNINGNOCONFIG", "Are you sure you want to upgrade the device ?"},
		{"IDS_WARNINGMAYLOSECONFIG", "This action will erase the current configuration and replace it with the one chosen for upgrade. Are you sure you want to continue with the upgrade ?"},
		{"IDS_RECOVERUPGRADE", "Manual Upgrade"},
		{"IDS_MACADDRESSPROMPT", "Device's MAC Address :"},
		{"IDS_DEVICETYPEPROMPT", "Device Type :"},
		{"IDS_SERVERSPROMPT", "BOOTP and TFTP Servers :"},
		{"IDC_START", "Start"},
		{"IDC_STOP", "Stop"},
		{"IDC_EDIT", "Edit..."},
		{"IDS_SpecifyFiles...", "Specify Files..."},
		{"IDS_MANUALUPGRADE", "Manual Upgrade"},
        {"IDS_INVALIDNAME", "Please enter a name for the device."},
        {"IDS_INVALIDIPADDRESS", "Please enter a valid IP address."},
        {"IDS_MANUALFIRMWAREUPGRADES", "Recover a device across the local network by carrying out a manual upgrade.  Specify the device's MAC address and files to use, click Start, then pin reset the device."},
        {"IDS_INVALIDHWADDRESS", "You have entered an invalid MAC Address.  Please enter the MAC address of the device you wish to upgrade. A MAC address consists of twelve hex digits e.g. 0080d3576ea0."},
		{"IDS_DEVICEONDIFFERENTSUBNET1", "The device you are upgrading "}, 
		{"IDS_DEVICEONDIFFERENTSUBNET2", " is on a different subnet. The upgrade process uses BOOTP so you must make sure that any routers to the device act as BOOTP relay agents."},
		{"IDS_CANCELUPGRADE", "Cancelling may leave the device in an inconsistent state if it has not upgraded fully. If this occurs use the Recover Device option on the upgrade menu. Are you sure you want to cancel the upgrade ?"},
		{"IDS_NOUPGRADEOCCURED", "The device has rebooted but no files were downloaded. The most likely cause is another BOOTP server on the network."},
	{"IDS_SLOTFILEWARN", "If you are upgrading an Access Switch or LanRover/D56 device, you will require a slot file."},
	 {"IDS_INVALIDCONFFILE", "Invalid configuration file. Please enter the location of a valid file."}, 
	 {"IDS_INVALIDIMAGFILE", "Invalid Image file. Please enter the location of a valid file."}, 
	 {"IDS_INVALIDVROMFILE", "Invalid VROM file. Please enter the location of a valid file."}, 
	 {"IDS_INVALIDSLOTFILE", "The slot file is invalid or not for this type of device. Please select another file."}, 	{"IDS_VROMFile_33", "rp112.vrom"},
{"IDS_IMAGFile_33", "rp112.image"},
        {"IDS_CONFFile_33", "rp112.conf"},
        {"IDS_SLOTFile_33", "rp112.slot"},
        {"IDS_MEMWARNING", "{0} has less than 12MB memory. This will be insufficient if downloading version 5.2 of firmware or later. Do you want to continue with the upgrade?"},
        {"IDS_WRONG_DEV", "File Request from device {0}"},
{"IDS_NO_SEND", "Incorrect device: not downloading"},
{"IDS_CouldNotCompress", "The was a problem producing VROM and Images file from the Package file"},
{"IDS_Converting", "Creating file"},
{"IDS_INVALIDCONFIG", "A configuration for this device could not be found. Please specify which files to send to Device"},
{"IDS_CONFIGFILEMISSING", "A configuration file is missing. Please specify which files to send to Device"}
        };
	
    /**
     * Class names of three further bundles, held as plain strings, so a moved or renamed class is
     * not caught at compile time. Two of them sit under com.pelberel.resources and one sits under
     * a shiva.nm package.
     */
    final static String [] includes = {
	"com.pelberel.resources.DateTimeBundle",
	"com.pelberel.resources.DialogBundle",
	"shiva.nm.resources.GifBundle"
    };
    
    /**
     * Declared final, so a subclass cannot substitute its own list of included bundles. It returns
     * the shared includes array without copying it, so writing into the returned array would
     * change the includes for every instance of this bundle.
     */
    public final String[] getIncludes() {
	return includes;
    }
}
