package com.pelberel.nm.util;

import java.io.IOException;
import java.util.Arrays;

import shiva.nm.clientaction.CheckPassword;
import shiva.nm.core.DeviceList;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.D566p0Device;
import shiva.nm.device.D56Device;
import shiva.nm.device.D56File;
import shiva.nm.device.Device;
import shiva.nm.device.LR4p5p4Device;
import shiva.nm.device.LR5p0Device;
import shiva.nm.device.LRAS4p5p7Device;
import shiva.nm.device.LRAS4p5p7File;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.device.LRAS5p2File;
import shiva.nm.device.LRFile;
import shiva.nm.device.MultiDevice;
import shiva.nm.device.VPAC5p5Device;
import shiva.nm.device.VPAC5p5File;
import shiva.nm.primitives.Bool;
import shiva.nm.utilities.Trace;

/** 
 *  Class DeviceLoader creates a Device (or a MultiDevice 
 * if multiple names are passed) from its name. Based on the device 
 * version and kind a Device subclass is instantiated and returned. 
 */
public class DeviceLoader 
{
  // Version id
  public static final String V4P5P7 = "4p5p7";
  /**
   * Versions are compared with String.compareTo, which is lexicographic, not numeric. "4p5p7"
   * sorts before "5p2", but "5p10" also sorts before "5p2" because '1' is less than '2'.
   */
  public static final String V5P2   = "5p2";
  
  public static final String V4P5P4 = "4p5p4";
  public static final String V5P0   = "5p0";
  public static final String V6P0   = "6p0";
  
  // Device type id
  public static final String LRAS   = "LRAS";
  public static final String LR     = "LR";
  public static final String AP     = "AP";
  public static final String VPAC	= "VPAC";
  public static final String D56	= "D56";
  public static final String XP16 	= "XP16";
  
  // Read community
  public static final String CMNTY_PUBLIC = "public";


/** Private constructor. The methods are static. */
private DeviceLoader()
//======================
{}


/** 
 *  Same as <code>newDeviceFile(name, version, LRAS)</code>        
 */
public static Device newDeviceFile(String nameStr, String versionStr)
//==================================================================
{
	return newDeviceFile(nameStr, versionStr, LRAS);
}

/** 
 * Creates a new Device (<code>LRASFile</code> or sub-class) from
 * a configuration file.
 * @param nameStr The path to the file
 * @param versionStr The version of the LAN Rover (4p5p5, 4p5p6...) 
 * @param deviceType Device type id
 */
public static Device newDeviceFile(String nameStr, String versionStr, String deviceType)
//======================================================================================
{
	Object device = null;
	
	try
	{
		// deviceType must not be null. A type other than LRAS, LR, D56 or VPAC leaves device null.
		if( deviceType.equals(LRAS) )
	  	{
	  	    // versionStr is used only for LRAS here and must be non-null on that path. The
	  	    // resulting NullPointerException is not caught by the IOException handler below.
	  	    if (versionStr.compareTo(V5P2) >= 0)
				device = new LRAS5p2File(nameStr);
	  		else
	  	    	device = new LRAS4p5p7File(nameStr);
	  	}
		else if( deviceType.equals(LR) )
	  		device = new LRFile(nameStr);
		else if( deviceType.equals(D56) )
	  		device = new D56File( nameStr );
		else if( deviceType.equals(VPAC) )
			device = new VPAC5p5File( nameStr );
	}
	catch(IOException x)
	{
		// A file that cannot be opened is logged, and the method then returns null.
		Trace.error("DeviceLoader.newDeviceFile - Error opening file '"+nameStr+"'." );
	}
  
	// null is returned for an unknown type or a failed file open.
	return (Device)device;
}
/**
 * Calls newDevice with no version, the public community and no password for a D56
 * @see #newDevice(String, String, String, String, String)
 * */
public static final Device newD56Device( String host )
{
	return newDevice(null, host,CMNTY_PUBLIC,null,D56);
}
/**
 * Calls newDevice with no version, the public community and no password for an XP16
 * @see #newDevice(String, String, String, String, String)
 * */
public static final Device newXP16Device( String host )
{
	return newDevice(null, host,CMNTY_PUBLIC,null,XP16);
}

/** 
 *  Same as <code>newDevice(name, host, "public", null, LRAS)</code>
 */
public static Device newDevice(String versionStr, String host)
//============================================================
{
	// versionStr must be non-null because the LRAS path compares it.
	return newDevice(versionStr, host, CMNTY_PUBLIC, null, LRAS);
}

/** 
 *  Same as <code>newDevice(name, host, "public", password, LRAS)</code>        
 */
public static Device newDevice(String versionStr, String host, String password)
//==============================================================================
{
	return newDevice(versionStr, host, CMNTY_PUBLIC, password, LRAS);
}

/** 
 * Calls newDevice(String, String, String, String, String)
 */
public static Device newDevice(String versionStr, String host, String password, String devType)
//===============================================================================================
{
	return newDevice(versionStr, host, CMNTY_PUBLIC, password, devType);
}

/** 
 * Creates a new Device (<code>LRAS</code> or subclass) from 
 * a host name passed as parameter.
 * @param versionStr The version of the LAN Rover (4p5p5, 4p5p6...) 
 * @param host The host name of the Lan Rover
 * @param community The read community
 * @param password The managed admin password
 * @param deviceType Device type id
 */
public static Device newDevice(String versionStr, String host, String community, String password, String deviceType)
//==================================================================================================================
{
	Object device = null;
	if( deviceType.equals(LRAS) )
	{
	    // The two constructors take their arguments in different orders. 5p2 takes host, password,
	    // community, then null. 4p5p7 takes host, community, password.
	    if (versionStr.compareTo(V5P2) >= 0)
			device = new LRAS5p2Device(host, password, community, null);
	  	else
	        device = new LRAS4p5p7Device(host, community, password);
	}
	else if( deviceType.equals(LR) )
	{
		if (versionStr == null)
			System.out.println("WARNING : LRDevice was replaced by " +
				"LR4p5p4Device and LR5p0Device, you must specify a version, DeviceLoader.V5P0 or V4P5P4");
		if (versionStr != null && versionStr.compareTo(V5P0) >= 0)
	        device = new LR5p0Device(host, password);
		else
	        device = new LR4p5p4Device(host, password);
	}
	else if( deviceType.equals(D56) )
	{
		if (versionStr != null && versionStr.compareTo(V6P0) >= 0)
			device = new D566p0Device( host, password, community, null );
		else
			device = new D56Device( host, password, community, null );
	}
	else if( deviceType.equals(VPAC) )
		device = new VPAC5p5Device( host, password, community, null );

	// An unknown type returns null before any device properties are read.
	if ( device == null ) return null;

	// addressInfo is used only to name the host in the password message.
	AddressInfo addressInfo = (AddressInfo)((Device)device).get("AddressInfo");
	CheckPassword chkPass = (CheckPassword)((Device)device).get("CheckPassword");
	
	if( chkPass != null )
	{
		// A null password is sent as an empty string.
		chkPass.set("Password", password == null ? "" : password);
		chkPass.apply();
		
		Bool ok = (Bool)chkPass.get("OK");
		// A failed password check is only printed. The device is still returned.
		if (!ok.isTrue())
			System.out.println( "Password incorrect for " + addressInfo.getHost() );
	}
	return (Device)device;
}

/** 
 * Creates a new Device or a MultiDevice (if name.length > 1)
 * from configuration files. 
 * @param names The array of file names.
 * @param versionStr The version of the LAN Rover (4p5p5, 4p5p6...)
 * @return A MultiDevice containing <code>LRASFile</code> objects
 *         or a single <code>LRASFile</code> if there's only one.  
 * @return <code>null</code> if name is null or length is zero
 */
public static Device newDeviceFile(String[] names, String versionStr)
//============================================================
{
	return newDeviceFile(names, versionStr, LRAS);
}

/** 
 * Creates a new Device or a MultiDevice (if name.length > 1)
 * from configuration files. 
 * @param names The array of file names.
 * @param versionStr The version of the LAN Rover (4p5p5, 4p5p6...)
 * @param deviceType Device type id
 * @return A MultiDevice containing <code>LRASFile</code> objects or
 *         a single <code>LRASFile</code> if there's only one.  
 * @return <code>null</code> if name is null or length is zero
 */
public static Device newDeviceFile(String names[], String versionStr, String deviceType)
//===========================================================================
{
	// A null or empty array gives null, not an empty MultiDevice.
	if (names == null || names.length == 0) return null;
 
	// A single name returns the plain device, not a MultiDevice with one entry.
	if( names.length == 1 ) 
		return newDeviceFile(names[0], versionStr, deviceType);

	MultiDevice newMultiDevice = new MultiDevice();
	DeviceList   deviceList = newMultiDevice.getDeviceList();
  
	// A file that fails to load adds a null entry, so the list keeps one slot per name, in order.
	for (int i = 0; i < names.length; i++)
		deviceList.addElement(newDeviceFile(names[i], versionStr, deviceType));

	return newMultiDevice;
}

/** 
 * Creates a new Device or a MultiDevice (if name.length > 1)
 * from names passed as parameter.
 * Calls newDevice(String[], String, String)
 */   
public static Device newDevice(String[] names, String host)
{
	return newDevice(names, host, null);
}

/** 
 * Creates a new Device or a MultiDevice (if name.length > 1)
 * from names passed as parameter.
 * Calls newDevice(String[], String[], String[], String[], String[]).
 */   
public static Device newDevice(String[] names, String host, String password)
//==========================================================================
{
	int n = (names == null || names.length == 0) ? 1 : names.length;
	String[] h = new String[n];
	Arrays.fill(h, host);
	
	String[] p = new String[n];
	Arrays.fill(p, password);
	
	String[] c = new String[n];
	Arrays.fill(c, CMNTY_PUBLIC);
	
	String[] t = new String[n];
	Arrays.fill(t, LRAS);
	
	return newDevice(names, h, c, p, t);
}

/** 
 * Creates a new Device or a MultiDevice (if name.length > 1)
 * from names passed as parameter.
 * @param names The array of network host names.
 * @param host The host name of each Lan Rover
 * @param community The read community of each Lan Rover
 * @param password The managed admin password
 * @param deviceType Device type id for each Lan Rover
 * @return A MultiDevice containing <code>LRASDevice</code> objects or
 *         a single <code>LRASDevice</code> if there's only one. 
 * @return <code>null</code> if name is null or length is zero      
 */
public static Device newDevice(String[] names, String[] host, String[] community, String[] password, String[] deviceType)
//======================================================================================================
{
	// host, community, password and deviceType must each be at least as long as names.
	if (names == null || names.length == 0) return null;
	
	// Each names entry is passed as the versionStr argument of the single-device newDevice.
	if( names.length == 1 ) 
		return newDevice(names[0], host[0], community[0], password[0], deviceType[0]);

	MultiDevice newMultiDevice = new MultiDevice();
	DeviceList   deviceList = newMultiDevice.getDeviceList();
	// An unknown type at index i adds a null entry in that position.
	for (int i = 0; i < names.length; i++)
		deviceList.addElement(newDevice(names[i], host[i], community[i], password[i], deviceType[i]));

	return newMultiDevice;
}
}
