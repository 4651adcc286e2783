package shiva.nm.iniparser;

import java.applet.Applet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Parser for Init file format files.
 * IniParserURL is a class that holds all method as static. To use it, the user should make the call Initialize.
 * Wrongly formatted ini files will halt the loading process.<BR>
 * Blank lines are ignored, and lines starting with // or ; are also ignored.<BR>
 */
public class IniParserURL extends IniParserURLBase
{
	/**
	 * Not created by callers; all access goes through the static methods.
	 */
	IniParserURL() {}

	/**
	 * Initialize method. Must be called before getting entries.
	 * @param app The applet whose code base and class name locate the ini file.
	 */
	public static void Initialize(Applet app)
	{
		// A fresh vector is published before loading, so a repeated call discards earlier
		// sections, and a failed load leaves only the sections parsed before the failure.
		IniFile.sections = new Vector();
		// A null file name means the applet's simple class name plus ".ini", resolved against its
		// code base.
		IniParserURLBase.ConstructSectionsVector(app, null, IniFile.sections);
	}

	/**
	 * Return a string from the default Vector. If the entry is not found, a default value is passed into
	 * the function which is returned instead. Note that IniParserURL is a class that wraps all method as static
	 * so that the Initialize call need only be made once and all methods called automatically.
	 * @param strSection Section to search in
	 * @param strEntry Entry to search for
	 * @param strDefault Default value that is returned if strEntry cannot be found
	 * @return String returned, if the supplied string could not be found then strDefault is returned
	 */
	public static String GetProfileString(String strSection, String strEntry, String strDefault)
	{
		// Before Initialize, the default comes back unchanged.
		if (IniFile.sections != null)
		{
			return IniFile.getString(strSection, strEntry, strDefault, IniFile.sections);
		}
		else
			return strDefault;
	}

	/**
	 * Return an int from the default Vector. If the entry is not found, a default value is passed into
	 * the function which is returned instead. Note that IniParserURL is a class that wraps all method as static
	 * so that the Initialize call need only be made once and all methods called automatically.
	 * @param strSection Section to search in
	 * @param strEntry Entry to search for
	 * @param iDefault Default value returned if no int can be matched
	 * @return int converted from the string found in the ini file - if this cannot be done then default is returned
	 */
	public static int GetProfileInt(String strSection, String strEntry, int iDefault)
	{
		if (IniFile.sections != null)
		{
			return IniFile.getInt(strSection, strEntry, iDefault, IniFile.sections);
		}
		else
			return iDefault;
	}

	/**
	 * Return an entire section from the default Vector
	 * @param strSection Section to search in
	 * @return Hashtable returned
	 */
	public static Hashtable GetProfileSection(String strSection)
	{
		// Returns null before Initialize or when the section is absent.
		return IniFile.getSection(strSection, IniFile.sections);
	}
}
