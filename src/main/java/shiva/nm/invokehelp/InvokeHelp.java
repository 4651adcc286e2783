package shiva.nm.invokehelp;

import java.applet.Applet;
import java.applet.AppletContext;
import java.net.URL;

import shiva.nm.dialogs.utils.Assert;
import shiva.nm.utilities.Trace;

/**
 * Static class providing help services, such as popping up a HTML page in a browser from an applet
 */
public class InvokeHelp {

	/**
	 * Pop up a page of help information
	 * @param urlFileName URL of the page to pop up
	 * @param callingApplet Applet whose context shows the page. May be null
	 * to indicate client program
	 */
	public static boolean showHelp(URL urlFileName, Applet callingApplet) {
		// Without an applet there is no AppletContext, so the URL-only overload handles it.
		if (callingApplet == null)
			return showHelp(urlFileName);

		Trace.warning("Invoking html help \""+urlFileName.toString()+"\" for applet \""+callingApplet.getClass().getName()+"\"");
		// False means no context was available; true only means the URL was handed to
		// showDocument, which the browser may ignore.
		AppletContext ac = callingApplet.getAppletContext();
		if (ac != null) {
			ac.showDocument(urlFileName);
			return true;
		}
		else
			return false;
	}

	/**
	 * Pop up a page of help information
	 * @param strFileName Filename to pop up, may be empty to pop the class name + default extension
	 * @param callingApplet Applet, if available, with details to construct a valid filename. May be null
	 * to indicate client program
	 */
	public static boolean showHelp(String strFileName, Applet callingApplet) {
		if (callingApplet == null)
			return showHelp(strFileName);
		return showHelp(urlFromFileNameAndApplet(strFileName, callingApplet), callingApplet);
	}

	/**
	 * Pop up a page of help information
	 * @param strFileName Filename to pop up, may be empty to pop the default name + default extension
	 */
	public static boolean showHelp(String strFileName) {
		// With no applet, the URL is built from the user.dir directory.
		return showHelp(urlFromFileNameAndApplet(strFileName, null));
	}

	/**
	 * Pop up a page of help information without an applet. Not implemented yet
	 * @param urlFileName URL of the page to pop up
	 */
	public static boolean showHelp(URL urlFileName) {
		Assert.notNull(null, "Not implemented yet");
		return false;
	}

	private static URL urlFromFileNameAndApplet(String strFileName, Applet callingApplet) {
		String strName;
		if (callingApplet != null) {
			// Construct string for file name
			strName = callingApplet.getClass().getName();
			// The full class name becomes a path, e.g. "pkg.Help" gives "pkg/Help.html" relative
			// to the code base, unlike the ini parser, which drops the package.
			strName = strName.replace('.','/');
		}
		else
			strName = "core.class";  // Default base name when there is no applet
		
		// strFileName must not be null.
		if (strFileName.length() == 0) {
			strFileName = strName + GetDefaultExtension();
		} else {
			strFileName = strName.substring(0, strName.lastIndexOf('/') + 1) + strFileName;
		}
	
		URL urlFile = null;
		if (callingApplet != null) {

			URL codeBase = callingApplet.getCodeBase();
			try {
				urlFile = new URL(codeBase, strFileName);
			} catch (Exception e) {
				throw new RuntimeException("Exception caught: "+e.getClass().getName()+" - "+e.getMessage());
			}
		} else {
			try {
				// For example, user.dir "/opt/app" and an empty name give
				// "file:/opt/app/core.class.html".
				urlFile = new URL("file:"+System.getProperty("user.dir")+"/"+strFileName);
			} catch (Exception e) {
				throw new RuntimeException("Exception caught: "+e.getClass().getName()+" - "+e.getMessage());
			}
		}
		return urlFile;
	}

	/**
	 * Default extension to use if no file name is supplied
	 * Allows this to be changed in one place if necessary to point to a different default extension
	 * @return The default extension to use
	 */
	static private String GetDefaultExtension()
	{
		// Kept apart from IniFile's ".ini" default.
		return ".html";
	}
}
