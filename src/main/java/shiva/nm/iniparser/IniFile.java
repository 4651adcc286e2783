package shiva.nm.iniparser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.dialogs.utils.Assert;

/**
 * Lookups over a Vector of IniSection objects; the static sections vector is the shared default,
 * and subclasses can pass their own vector instead.
 */
public class IniFile {
	/**
	 * Shared default sections; null until IniParserURL.Initialize runs, and replaced by each later
	 * call to it.
	 */
	static Vector sections = null;

	IniFile() {}

	/**
	 * Get an entry from the supplied or default Vector
	 * If sectionsIn is null, then default Vector is used
	 * @param strSection Section to search in
	 * @param strEntry Entry to search for
	 * @param sectionsIn Vector to use, or null to use default
	 * @return String returned
	 */
	static String get(String strSection, String strEntry, Vector sectionsIn)
	{
		//If sectionsIn is null, use the default - otherwise use the vector passed in
		if (sectionsIn == null)
			sectionsIn = sections;

		// With no vector passed and no default loaded, the lookup falls through to return null.
		if (sectionsIn != null)
		{
			// The lock is the vector itself, so writers holding the same lock cannot change size()
			// during the scan.
			synchronized (sectionsIn)
			{
				for (int iSectionCounter = 0; iSectionCounter < sectionsIn.size(); iSectionCounter++)
				{
					IniSection thisSection = (IniSection)sectionsIn.elementAt(iSectionCounter);
					//Get the current section
					Assert.notFalse((thisSection != null) && (thisSection instanceof IniSection),
							"Vector passed to get appears to be corrupt");
					// Section names match ignoring case, but only the first matching section is
					// searched; a later heading with the same name is never reached.
					if (thisSection.getSection().equalsIgnoreCase(strSection))
						return thisSection.getEntry(strEntry);
				}
			}
		}
		return null;
	}

	/**
	 * Get an entire section from the supplied or default Vector
	 * If sectionsIn is null, then default Vector is used
	 * @param strSection Section to search in
	 * @param sectionsIn Vector to use, or null to use default
	 * @return Hashtable returned
	 */
	static Hashtable getSection(String strSection, Vector sectionsIn)
	{
		//If sectionsIn is null, use the default - otherwise use the vector passed in
		if (sectionsIn == null)
			sectionsIn = sections;

		if (sectionsIn != null)
		{
			synchronized (sectionsIn)
			{
				for (int iSectionCounter = 0; iSectionCounter < sectionsIn.size(); iSectionCounter++)
				{
					IniSection thisSection = (IniSection)sectionsIn.elementAt(iSectionCounter);
					//Get the current section
					Assert.notFalse((thisSection != null) && (thisSection instanceof IniSection),
							"Vector passed to get appears to be corrupt");
					if (thisSection.getSection().equalsIgnoreCase(strSection))
					{
						// Return a copy of the hashtable so the caller cannot modify the stored entries.
						Hashtable htReturn = thisSection.getAllEntries();
						// Capacity equals the entry count with load factor 1, so copying exactly
						// that many entries never triggers a rehash.
						Hashtable htSectionReturn = new Hashtable(htReturn.size(), 1);
						Enumeration ekeys = htReturn.keys();
						while (ekeys.hasMoreElements())
						{
							// Keys are always Strings, as IniSection stores them.
							String strKey = (String)ekeys.nextElement();
							htSectionReturn.put(strKey, htReturn.get(strKey));
						}
						// Only the table is copied; Strings are immutable, so sharing the values
						// cannot change the stored entries.
						return htSectionReturn;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Return a string from the supplied or default Vector. If the entry is not found, a default value is passed into
	 * the function which is returned instead
	 * If sectionsIn is null, then default Vector is used
	 * @param strSection Section to search in
	 * @param strEntry Entry to search for
	 * @param strDefault Default value that is returned if strEntry cannot be found
	 * @param sectionsIn Vector to use, or null to use default
	 * @return String returned, if the supplied string could not be found then strDefault is returned
	 */
	static String getString(String strSection, String strEntry, String strDefault, Vector sectionsIn)
	{
		// A null here covers a missing vector, section or entry alike.
		String strReturn = get(strSection, strEntry, sectionsIn);
		if (strReturn == null)
			return strDefault;
		return strReturn;
	}

	/**
	 * Return an int from the supplied or default Vector. If the entry is not found, a default value is passed into
	 * the function which is returned instead
	 * If sectionsIn is null, then default Vector is used
	 * @param strSection Section to search in
	 * @param strEntry Entry to search for
	 * @param iDefault Default value returned if no int can be matched
	 * @param sectionsIn Vector to use, or null to use default
	 * @return int converted from the string found in the ini file - if this cannot be done then default is returned
	 */
	static int getInt(String strSection, String strEntry, int iDefault, Vector sectionsIn)
	{
		String strReturn = get(strSection, strEntry, sectionsIn);
		if (strReturn == null)
			return iDefault;
		try
		{
			int iReturn = iDefault;
			// The value is already trimmed, so "42" yields 42; "abc", "1.5" or a value beyond the
			// int range throws and returns the default.
			iReturn = Integer.valueOf(strReturn);
			return iReturn;
		}
		catch (Exception e)
		{
    		return iDefault;
		}
	}

	/**
	 * Default extension to use if no file name is supplied
	 * Allows this to be changed in one place if necessary to point to a different default extension
	 * @return The default extension to use
	 */
	static String GetDefaultExtension()
	{
		return ".ini";
	}
}
