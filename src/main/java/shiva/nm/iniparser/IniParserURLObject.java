package shiva.nm.iniparser;

import java.applet.Applet;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.dialogs.utils.Assert;

/**
 * Parser for Init file format files.
 * IniParserURLObject is a class that provides the basis for a per-object ini parsing system, by not having any static methods.
 * The class makes methods inherited from the IniFile base class accessible by objects without the need for global overheads.
 * Wrongly formatted ini files will halt the loading process.<BR>
 * Blank lines are ignored, and lines starting with // or ; are also ignored.<BR>
 */
public class IniParserURLObject extends IniParserURLBase
{
	/**
	 * Created at declaration, so it is never null, and IniFile.get never falls back to the shared
	 * static sections.
	 */
	Vector m_sections = new Vector();

	/**
	 * Class constructor. Constructor for a local ini file class, requiring an applet, and optionally a filename, that will
	 * be used with the code base to load and parse an ini file from a remote host. If an ini file is not found, then
	 * the sections vector will be empty, and a subsequent Get operation will return the specified defaults
	 * @param applet The Applet that owns this parser - its code base will be used and its profile name will be searched for
	 * @param fileName The ini file name, or null to use the default name
	 */
	public IniParserURLObject(Applet applet, String fileName)
	{
		// A null or empty fileName means the applet's simple class name plus ".ini"; a malformed
		// URL throws IniParserException.
		IniParserURLBase.ConstructSectionsVector(applet, fileName, m_sections);
	}

	/**
	 * Class constructor. Construct a parser from the URL of an ini file.
	 * @param urlFileName URL of the ini file - cannot be null
	 */
	public IniParserURLObject(URL urlFileName)
	{
		// A missing or unreadable file leaves m_sections empty, so each lookup returns its
		// default.
		IniParserURLBase.ConstructSectionsVector(urlFileName, m_sections);
	}

	/**
	 * Return a string from this object's sections. If the entry is not found, a default value is passed into
	 * the function which is returned instead.
	 * Note that a default Vector should not be used with this class 
	 * @param strSection Section to search in
	 * @param strEntry Entry to search for
	 * @param strDefault Default value that is returned if strEntry cannot be found
	 * @return String returned, if the supplied string could not be found then strDefault is returned
	 */
	public String GetProfileString(String strSection, String strEntry, String strDefault)
	{
		Assert.notNull(m_sections, "Ini file not initialized properly");
		// Lookups search only this object's sections, independent of any other parser.
		return IniFile.getString(strSection, strEntry, strDefault, m_sections);
	}

	/**
	 * Return an int from this object's sections. If the entry is not found, a default value is passed into
	 * the function which is returned instead.
	 * Note that a default Vector should not be used with this class 
	 * @param strSection Section to search in
	 * @param strEntry Entry to search for
	 * @param iDefault Default value returned if no int can be matched
	 * @return int converted from the string found in the ini file - if this cannot be done then default is returned
	 */
	public int GetProfileInt(String strSection, String strEntry, int iDefault)
	{
		Assert.notNull(m_sections, "Ini file not initialized properly");
		return IniFile.getInt(strSection, strEntry, iDefault, m_sections);
	}

	/**
	 * Return an entire section from this object's sections
	 * Note that a default Vector should not be used with this class 
	 * @param strSection Section to search in
	 * @return Hashtable returned
	 */
	public Hashtable GetProfileSection(String strSection)
	{
		Assert.notNull(m_sections, "Ini file not initialized properly");
		// Returns a copy of the section, or null when it is absent.
		return IniFile.getSection(strSection, m_sections);
	}
}
