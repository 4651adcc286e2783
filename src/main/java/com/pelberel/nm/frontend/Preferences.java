/*
 * Keeps user settings as key–value pairs inside named sections of a config file. The constructor
 * and readFile load the file. The getEntry overloads read a value as text, a number or a boolean,
 * falling back to a caller-supplied default. The setEntry overloads store values as text, and
 * writeFile saves the whole file back under the name last read. Overloads without a section name
 * use the "Settings" section.
 */
package com.pelberel.nm.frontend;

import java.io.IOException;

import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigSection;

public class Preferences
{
	/* Class Constants */

	private static final String strDefaultSection = "Settings";
	String filename;
	ConfigFile configFile;
	boolean fileFound = true;

	public Preferences(String filename)
	{
		readFile(filename);
	}


	public void readFile(String filename)
	{
		this.filename = filename;
		fileFound = true;
		configFile = new ConfigFile();
		try
		{
			configFile.readFile(filename);
		}
		catch (IOException e)
		{
			// A read failure is not thrown; it only makes exists() return false.
			fileFound = false;
		}
	}


	public void writeFile()
	{
		try
		{
			configFile.writeFile(filename);
		}
		catch (IOException e) {}
	}


	public boolean exists()
	{
		return fileFound;
	}


	public String getEntry(String key, String defaultValue)
	{
		return getEntry(strDefaultSection, key, defaultValue);
	}


	public int getEntry(String key, int defaultValue)
			throws NumberFormatException
	{
		return getEntry(strDefaultSection, key, defaultValue);
	}


	public boolean getEntry(String key, boolean defaultValue)
	{
		return getEntry(strDefaultSection, key, defaultValue);
	}


	public boolean getEntry(String sectionName, String key, boolean defaultValue)
	{
		// Only the exact text "true" counts as true, so a stored "TRUE" or "yes" reads as false.
		return getEntry(sectionName, key, (defaultValue == true) ? "true" : "false").equals("true");
	}


	public int getEntry(String sectionName, String key, int defaultValue)
			throws NumberFormatException
	{
		// The default is turned into text and back, so a default of 5 yields 5. A stored value
		// such as "abc" throws NumberFormatException.
		return Integer.valueOf(
				getEntry(sectionName, key, Integer.toString(defaultValue))).intValue();
	}


	public String getEntry(String sectionName, String key, String defaultValue)
	{
		// A missing section and a missing key both give the default.
		ConfigSection section = configFile.getExistingSection(sectionName);
		if (section != null)
		{
			String strReturn = section.getValue(key);
			if (strReturn != null)
				return strReturn;
		}
		return defaultValue;
	}


	public void setEntry(String key, boolean value)
	{
		setEntry(strDefaultSection, key, value);
	}


	public void setEntry(String sectionName, String key, boolean value)
	{
		setEntry(sectionName, key, value ? "true" : "false");
	}


	public void setEntry(String key, int value)
	{
		setEntry(strDefaultSection, key, value);
	}


	public void setEntry(String sectionName, String key, int value)
	{
		setEntry(sectionName, key, Integer.toString(value));
	}


	public void setEntry(String key, String value)
	{
		setEntry(strDefaultSection, key, value);
	}


	public void setEntry(String sectionName, String key, String value)
	{
		ConfigSection section = configFile.getSection(sectionName);
		if (section != null)
		{
			section.addPair(key, value);
		}
	}
}
