package com.pelberel.nm.core;

import com.pelberel.io.IniFile;
import com.pelberel.io.IniSection;

import java.applet.Applet;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientconfig.DefaultModem;

/**
 *  This class is intended to manipulate modem INI files in an OOP fashion
 *
 */
public class ModemFile {

  // Applet paramater name
  public static final String  MODEM_APPLETPARAM = "modems";



  // Underlying m_iniFile class
  protected IniFile m_iniFile   = new IniFile();

  // Last modem found
  private DefaultModem        m_lastObject;
  /**
   * This is a one-entry cache of the last successful lookup by getModemByName.
   */
  private String              m_lastModemName;




  /**
   *  Constructor for the ModemFile object
   */
  public ModemFile() { ; }


  //--------------------------------------------------------------------------------------------
  /**
   *  Read the modem list from an INI file
   *
   * @param  filename       Filename
   * @exception  IOException  Exception if file doesn't exist
   */
  //--------------------------------------------------------------------------------------------
  public void readFile(String filename) throws IOException {
    m_lastModemName = null;
    m_lastObject    = null;
    m_iniFile.readFile( filename );
  }


  //--------------------------------------------------------------------------------------------
  /**
   *  Read the modem list from an applet
   *
   * @param  applet         Applet specifying modem list parameter name
   * @exception  IOException  On error
   */
  //--------------------------------------------------------------------------------------------
  public void readFile(Applet applet) throws IOException {
    String  filename  = applet.getParameter( MODEM_APPLETPARAM );

    // A missing applet parameter becomes an IOException instead of a null filename.
    if (filename == null)
      throw new IOException( "No \"" + MODEM_APPLETPARAM + "\" parameter specified in Applet parameter" );

    readFile( filename );
  }


  //--------------------------------------------------------------------------------------------
  /**
   *  Return vector of modem names
   *
   * @return    Vector of modem names
   */
  //--------------------------------------------------------------------------------------------
  public Vector getModemList() {
    return m_iniFile.getAllSectionNames();
  }


  //--------------------------------------------------------------------------------------------
  /**
   *  Return vector of modems by pattern
   *
   * @param  ignoreCase  Ignore case if true
   * @param  pattern     Pattern to match modem names against
   * @return             Vector of matching modem names
   */
  //--------------------------------------------------------------------------------------------
  public Vector getModemListByPattern(boolean ignoreCase, String pattern) {
    return m_iniFile.getSectionsByPattern(ignoreCase, pattern);
  }


  //--------------------------------------------------------------------------------------------
  /**
   *  Return dump of object
   *
   * @return    String representation of this object
   */
  //--------------------------------------------------------------------------------------------
  public String toString() {
    String        s     = new String("-- Modem File --\n");
    Enumeration   e     = getModemList().elements();

    while (e.hasMoreElements()) {
      String modemName = (String)e.nextElement();
      // Each name goes on its own line, so a blank line follows the header.
      s = new StringBuffer(s).append("\n").append(modemName).toString();
    }

    return s;
  }


  //--------------------------------------------------------------------------------------------
  /**
   *  Get modem by modem name
   *  This will return a DefaultModem if the modem is found, or null if not
   *
   * @param  name       Name of modem section
   * @return            modem  DefaultModem modem structure
   */
  //--------------------------------------------------------------------------------------------
  public DefaultModem getModemByName(String name) {
    DefaultModem  obj;

    // A null name throws NullPointerException. A repeated name returns the same DefaultModem
    // instance, so changes made by one caller are seen by the next. The cache is reset by
    // readFile.
    if (name.equals( m_lastModemName )) return(m_lastObject);

    // Modem not found
    IniSection section = m_iniFile.getSection(name);
    // Misses are not cached, and they leave the previous hit in place.
    if(section == null) return(null);

    // Instantiate new object
    m_lastModemName = name;
    obj = new DefaultModem();
    // Fields are filled from the INI section only when the name is first looked up.
    obj.setDefault( section );
    m_lastObject    = obj;
    return(obj);
  }


}
