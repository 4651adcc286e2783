/*
 * Supplies English text for a wait dialog. It covers a cancel button, the reboot dialog's progress
 * messages and state labels, a device-state check message, and a resource path stored under
 * IDS_REBOOT_GIFS.
 */
package com.pelberel.nm.resources;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle directly and names no included bundles, unlike the T1/E1 bundle.
 */
public class AnimBundle extends ListResourceBundle
{
  //-------------------------------------------------------------------------
  public Object[][] getContents() { return contents; }
  //-------------------------------------------------------------------------


  //---Strings---------------------------------------------------------------
  static final Object[][] contents = {

	{	"IDS_Checking_device_state", "Checking device state"},  

    //--- Dialog button ---------------------------------------------

    { "IDS_STOP_WAIT",				"Cancel" },  

    //--- Reboot Dialog ---------------------------------------------

    { "IDS_REBOOT_CHECK",			"Checking the device, please wait..."},  
    { "IDS_REBOOT_REBOOT",			"Attempting to communicate with the device, please wait..."},  
    { "IDS_REBOOT_INITIALIZE",		"The device is initializing, please wait..."},  

    { "IDS_REBOOT_CHECKING",		"Checking"},  
    { "IDS_REBOOT_REBOOTING",		"Rebooting"},  
    { "IDS_REBOOT_INITIALIZING",	"Initializing"},  
    { "IDS_REBOOT_RUNNING",			"Up and running"},  

    { "IDS_REBOOT_GIFS",			"netmanager/animations/reboot/reboot"},  

  };
}
