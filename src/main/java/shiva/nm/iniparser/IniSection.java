package shiva.nm.iniparser;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import shiva.nm.dialogs.utils.Assert;

/**
 * Holds an ini file section
 * Note the parameter Vector v is only read whilst the constructor is progressing,
 * and on leaving the constructor, it is not stored, allowing a construction vector to be recycled by
 * the IniParserURLBase class
 */
class IniSection {
	/**
	 * Maps trimmed entry names to trimmed values; entry lookups are case-sensitive, unlike section
	 * names.
	 */
	Hashtable entries;
	String section;
	/**
	 * StringTokenizer treats each character of this string as a delimiter.
	 */
	final String strDelim = "=";

	/**
	 * Initialize the section object. If an illegal parameter is passed, immediate failure occurs.
	 * @param v Vector to parse from - cannot be null, must contain a string that forms a heading of the format [section].
	 * Each string must be formatted as <item=value>.
	 */
	IniSection(Vector v) {
		ParseSection(v);
	}

	String getSection() {
		return section;
	}

	String getEntry(String entry) {
		// The key is trimmed to match the stored names; a null entry throws NullPointerException.
		return (String)entries.get(entry.trim());
	}

	Hashtable getAllEntries()
	{
		// Returns the live table; IniFile.getSection copies it before handing it out.
		return entries;
	}

	/**
	 * Extract a section name from a string
	 * @param str String to parse from, must in the form "[section_name]"
	 * @return String containing only the section name (without the [ and ])
	 */
	String ExtractSection(String str)
	{
		Assert.notFalse((str != null) && (str.length() > 0),
				"parameter String str is invalid in ExtractSection: " + str);
		//Update this String str to contain only the section
		int iStart = str.indexOf("[");
		int iEnd = str.indexOf("]");
		Assert.notFalse((iStart >= 0) && (iEnd > (iStart + 1)),
				"Section heading empty or no square brackets found: " + str);
		// Headings from the parser start with '[', so iStart is 0 and the end index equals iEnd:
		// "[Net]" gives substring(1, 4), which is "Net".
		return str.substring(iStart + 1, iEnd - iStart).trim();
	}

	/**
	 * Extract an entry name from a string
	 * @param str String to parse from, must in the form "entry=value"
	 * @return String containing only the entry name (without the entry value)
	 */
	String ExtractEntry(String str)
	{
		Assert.notFalse( (str != null) && (str.length() > 0) &&
					    (str.indexOf(strDelim) != -1),
			"parameter String str is invalid in ExtractEntry: " + str);
		// "=" is the token delimiter for entry/value
		StringTokenizer tok = new StringTokenizer(str, strDelim);
		// Empty tokens are skipped: "a==b" parses as a and b, while "a=", "=b" and "a=b=c" fail
		// this count, so values can neither be empty nor contain '='.
		Assert.notFalse( tok.countTokens() == 2,
				"Wrongly formatted entry in ini file: " + str);
		return new String(tok.nextToken()).trim();
	}

	/**
	 * Extract an value type from a string
	 * @param str String to parse from, must in the form "entry=value"
	 * @return String containing only the value (without the entry name)
	 */
	String ExtractValue(String str)
	{
		Assert.notFalse(  (str != null) && (str.length() > 0) &&
						 (str.indexOf(strDelim) != -1),
			"parameter String str is invalid in ExtractValue: " + str);
		// "=" is the token delimiter for entry/value
		StringTokenizer tok = new StringTokenizer(str, strDelim);
		Assert.notFalse( tok.countTokens() == 2,
				"Wrongly formatted entry in ini file: " + str);
		tok.nextToken();	//Throw away the entry name
		return new String(tok.nextToken()).trim();
	}

	/**
	 * Parse a section from passed vector. If an invalid vector is passed in, the assertion fails
	 * @param v Vector to parse from - cannot be null or empty, the first line is the section heading
	 * and each further line an entry
	 */
	void ParseSection(Vector v)
	{
		//Check that we got a valid vector
		Assert.notFalse( (v != null) && (v.size() > 0),
				"Vector v is invalid in ParseSection: " + v);

		//Read the first item - it will contain the section heading
		section = ExtractSection((String)v.elementAt(0));

		//Create a new entry table - should be empty to start with
		entries = new Hashtable(v.size() - 1); //may resize, but generally keys < size
		// Index 0 is the heading, so entries start at 1.
		for (int i = 1; i < v.size(); i++)
		{
			String strBuffer = (String)v.elementAt(i);
			// A repeated entry name overwrites the earlier value.
			entries.put(ExtractEntry(strBuffer), ExtractValue(strBuffer));
		}
	}

}
