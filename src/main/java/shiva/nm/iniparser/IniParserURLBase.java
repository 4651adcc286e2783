package shiva.nm.iniparser;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import shiva.nm.dialogs.utils.Assert;

/**
 * Base class for IniParserURL and IniParserURLObject.
 * Default extension functionality will append GetDefaultExtension to the class name if no file name is passed
 */
class IniParserURLBase extends IniFile
{
	/**
	 * Construct a vector of sections in an ini file, filling the supplied vector.
	 * Note that if this ini file is in a sub directory to the applet, then the subdir should be contained
	 * within the ini file name. eg, if the ini file is in subdir config/ and the ini file name
	 * is frobnicate.ini, then this should be called with strFileName set to config/frobnicate.ini
	 * If strFileName is not passed in, then the applet class name plus GetDefaultExtension is used
	 * @param applet Applet to construct name for URL access with - cannot be null
	 * @param strFileName Filename for the ini file - this may be null, or an empty string
	 * @param vSections Vector to construct - cannot be null
	 */
	static void ConstructSectionsVector(Applet applet, String strFileName, Vector vSections)
	{
		Assert.notNull(applet, "Parameter applet is null in IniParserURLBase.ConstructSectionsVector");
		Assert.notNull(vSections, "Parameter Vector vSections is null in IniParserURLBase.ConstructSectionsVector");

		// Construct string for file name
		String strName = applet.getClass().getName();
		// Keeps only the simple class name, e.g. "pkg.sub.Viewer" becomes "Viewer".
		strName = strName.substring(strName.lastIndexOf('.') + 1);
	
		// Check if valid strFileName was passed? If so, construct file name using supplied string
		if (null == strFileName) strFileName = new String();
		// A null name and an empty name are treated alike.
		if (strFileName.length() == 0) {
			strFileName = strName + GetDefaultExtension();
		} else {
			// strName holds no '/', so the prefix is empty and the given name, such as
			// config/frobnicate.ini, is used as is relative to the code base.
			strFileName = strName.substring(0, strName.lastIndexOf('/') + 1) + strFileName;
		}
	
		try {
			ConstructSectionsVector(new URL(applet.getCodeBase(), strFileName), vSections);
		} catch (Exception e) {
			// Reached mainly by a malformed URL, since loading errors are swallowed by the URL
			// overload.
			throw new IniParserException("Exception caught in ConstructSectionsVector: "+e.getClass().getName()+" - "+e.getMessage());
		}
	}

	/**
	 * Appends one IniSection per heading that has at least one entry; vSections must not be null.
	 */
	static void ConstructSectionsVector(URL urlFile, Vector vSections)
	{
		Assert.notNull(urlFile, "urlFile null in ConstructSectionsVector (URL)");

		// Open the file and get a BufferedReader
		URLConnection filOpen = null;
		BufferedReader tbfread = null;
		try
		{
			filOpen = urlFile.openConnection();
			if (filOpen.getInputStream() == null)
				throw new Exception("Ini file not found: "+filOpen.toString());
			String strLine = null;

			// No charset is given, so the platform default decodes the file.
			tbfread = new BufferedReader(new InputStreamReader(filOpen.getInputStream()));
			Vector vLines = new Vector();

			while ((strLine = tbfread.readLine()) != null)
			{
				// Trimmed first, so indented headings and comments are still recognised.
				strLine = strLine.trim();
				// Skip blank lines and comment lines starting with ; or //
				if ((strLine.length() == 0) || strLine.startsWith("//") || strLine.startsWith(";"))
					continue;
				// If this line starts with "[", it is a section heading
				if (strLine.startsWith("["))
				{
					// A heading with no entries yields no section. Lines before the first heading
					// are gathered too, and the first of them is then parsed as the heading.
					if (vLines.size() > 1)
						vSections.addElement(new IniSection(vLines));
					// Reusing vLines works because IniSection only reads it during construction.
					// If parsing fails, the partly gathered section is dropped while earlier
					// sections stay.
					vLines.removeAllElements();
				}
				// Add the heading or entry to the current section's lines
				vLines.addElement(strLine);
			}
			//Construct the last section - no more headings will be generated to do this
			if (vLines.size() > 1)
				vSections.addElement(new IniSection(vLines));
		} catch (Exception e) {
			//Load failures are ignored - vSections keeps the sections parsed so far
		} finally {
			try {
				if (tbfread != null)
					tbfread.close();
			} catch (Exception e) {
			}
		}
	}  //ConstructSectionsVector
}
