/*
 * A command-line entry point that turns name=value arguments into device objects and opens a
 * RASMon miniframe showing FROverviewMDP for them. main creates an instance and calls go. go
 * registers resource bundles, parses the arguments into parameters, builds one Device for each
 * "devices" token using the matching "passwords" token, picks the device class from the first
 * "devicetype" token, and shows the frame. Closing the frame ends the process.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.rasmon.core.RASMonClient;
import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Frame;
import java.util.Hashtable;

import shiva.nm.device.Device;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.device.VPAC5p5Device;
import shiva.nm.device.discovery.DeviceType;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.CharSepList;
import shiva.nm.primitives.CommaSepList;
import shiva.nm.utilities.Trace;

//-------------------------------------------------------------------
//  SNMUFROverview
//
/**
 *  Entry point for frame relay overview rasmon.
 */
public class SNMUFROverview
{
	
	protected Device[]		devices;
	protected Hashtable		parameters;

	public void go( String[] args )
	{
		ResUtil.registerBundle( "com.pelberel.nm.frontend.NetManagerBundle" );		
		// Created after the first bundle is registered; it is used only for the frame title.
		FROverviewPlugin plug = new FROverviewPlugin();

		ResUtil.registerBundle( "com.pelberel.nm.rasmon.RASMonResources" );
		
		DialogUtil.setImageDirectory( StringTable.get( "IDR_GIFS_PATH" ) );

		// Save the parameters being passed to the application.
		parseArgs( args );
		
		// Parse the passed parameters.
		new CommaSepList( getParameter( "files" ) );
		CharSepList cslDevTypes = 
			new CommaSepList( getParameter( "devicetype" ) );  
		CharSepList cslDeviceAddrs = 
			new CommaSepList( getParameter( "devices" ) );
		CharSepList cslPasswords = 
			new CommaSepList( getParameter( "passwords" ) );
		
		// Only the first type token is read, so every device in the list gets the same type.
		DeviceType dt = new DeviceType( Integer.parseInt( cslDevTypes.nextToken() ) );
		
		// Generate device array.
		int nDevices = cslDeviceAddrs.countTokens();
		devices = new Device[ nDevices ];
		
		for ( int i = 0; i < nDevices; ++i )
		{
			String deviceAddr = cslDeviceAddrs.nextToken().trim();
			// Passwords are read in step with addresses, so "passwords" needs at least as many
			// tokens as "devices"; "<NONE>" stands for an empty password.
			String password = cslPasswords.nextToken().trim();
			
			if ( password.equals( "<NONE>" ) )
			{
				password = "";
			}
			
			// Types 22 and 23 give an LRAS5p2Device and 32 gives a VPAC5p5Device; any other type
			// leaves that array slot null, and the array is still passed to the frame.
			switch( dt.getType() )
			{
				case 22:
				case 23:
					Trace.debug( "Adding LRAS '" + 
						deviceAddr + "'" );
					devices[ i ] = new LRAS5p2Device( deviceAddr, password );
					break;

				case 32:
					Trace.debug( "Adding VPAC '" + 
						deviceAddr + "'" );
					devices[ i ] = new VPAC5p5Device( deviceAddr, password );
					break;
					
				default:
					Trace.debug( "Unsupported device type passed from SNMU: " + dt.getType() );
					break;
			}
		}
		
		// Create the RASMon miniframe
   		Frame fr = new RASMonMiniframe(
   			plug.getDialogTitle(), 
   			new RASMonClient()
 			{
				public void frameDismissed( RASMonMiniframe frame )
				{
					// Closing the frame exits the whole JVM.
					System.exit( 0 );
				}
			},
			devices,
			"com.pelberel.nm.rasmon.fr.FROverviewMDP"
   		);
   				
		fr.show();
		fr.setVisible( true );
	}
	
	public static void main( String[] args )
	{
		SNMUFROverview o = new SNMUFROverview();
		o.go( args );
	}
	
	//---------------------------------------------------------------
	//  parseArgs
	private void parseArgs( String[] args )
	{
		// Store name=value arguments, skipping the first one.
		parameters = new Hashtable( args.length );
		
		// Starts at index 1, so args[0] is never read. Each argument is split at its first '=',
		// e.g. "a=b=c" gives key "a" and value "b=c". Arguments with no '=' or a leading '=' are
		// dropped, and a repeated key keeps its last value.
		for ( int i = 1; i < args.length; ++i )
		{
			String param = args[ i ];
			if ( param != null )
			{
				int index = param.indexOf( "=" );		
				if ( index > 0 )
				{
					parameters.put(
							param.substring( 0, index ),
							param.substring( index + 1 ) );
				}
			}
		}
	}
	
	//---------------------------------------------------------------
	//  getParameter
	private String getParameter( String name )
	{
		// A missing name returns null, which go passes straight to CommaSepList.
		if ( parameters.containsKey( name ) )
		{
			return (String)parameters.get( name );
		}
		
		return null;
	}

}
