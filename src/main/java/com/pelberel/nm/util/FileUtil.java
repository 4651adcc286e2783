package com.pelberel.nm.util;

import com.pelberel.nm.core.ModemFile;

import java.applet.Applet;
import java.io.IOException;

import shiva.nm.clientconfig.DefaultModem;

/** Manage the NM configuration files */
public class FileUtil 
{
  /**
   * One modem file shared by all callers. null means none has been loaded yet or the last load
   * failed.
   */
  protected static ModemFile _modemFile = null;


//--------------------------------------------------------------------------
protected FileUtil() 
//--------------------------------------------------------------------------
{ }

/** Force a new loading of Modem file. Throws no exception
 * @param applet an applet instance
 */
//--------------------------------------------------------------------------
public static void setModemFile( Applet applet )
//--------------------------------------------------------------------------
{
    	// Unlike the filename version, this always replaces the current file, even one that is
    	// already loaded.
    	_modemFile = new ModemFile();

    	try
    	{
        	_modemFile.readFile( applet );
    	}
    	catch ( IOException e )
    	{
        	// A read failure leaves no modem file at all, because the previous one was already
        	// replaced.
        	_modemFile = null;
    	}
	}

/** Loads the Modem file if none is loaded or forceReplace is set. Throws no exception
 * @param filename Modem file name
 * @param forceReplace discard an already loaded Modem file
 */
//--------------------------------------------------------------------------
 public static void setModemFile(String filename, boolean forceReplace) 
//--------------------------------------------------------------------------
{
    	// Dropping the old file first means a failed forced reload leaves null, not the earlier
    	// file.
    	if( forceReplace == true )
        	_modemFile = null;

    	// When a file is already loaded and forceReplace is false, filename is ignored.
    	if ( _modemFile == null )
		{
        	_modemFile = new ModemFile();
        	
			try
	        {
				_modemFile.readFile(filename);
	        }
			catch (IOException e)
			{
				_modemFile = null;
	        }
		}
}

/** Loads the Modem file if none was loaded yet. Throws no exception
 * @param filename Modem file name
 */ 
//--------------------------------------------------------------------------
public static void setModemFile(String filename) 
//--------------------------------------------------------------------------
{
    setModemFile(filename, false);
}

/** Returns the Modem file or null if none was loaded */
//--------------------------------------------------------------------------
public final static ModemFile getModemFile()
//--------------------------------------------------------------------------
{
    return _modemFile;
}

/** Looks up the Modem matching the name passed as parameter
 *  in the Modem file.
 *  @return the Modem or null if none found
 *  @param modemName the name of the modem
 */
//--------------------------------------------------------------------------
public final static DefaultModem getDefaultModem(String modemName)
//--------------------------------------------------------------------------
{
    ModemFile mf = getModemFile();

    // When no file is loaded, the result is null and no lookup is attempted.
    return mf == null ? null : mf.getModemByName(modemName);
}
}
