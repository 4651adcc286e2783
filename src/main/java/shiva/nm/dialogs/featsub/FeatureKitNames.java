package shiva.nm.dialogs.featsub;

import com.pelberel.resources.manager.ResUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import shiva.nm.utilities.Trace;

/**
 * Static kit lookup keyed by full kit name. Each row holds the full name, the abbreviation, the
 * icon file and then the feature names.
 */
public class FeatureKitNames
{
	private FeatureKitNames(String initFile)
	{
	}

	private static Hashtable table = new Hashtable();

	/**
	 * Registers the bundle so ResUtil can find IDS_KITLIST. A failure is only printed, and
	 * parseKits then falls back to the hard coded rows.
	 */
	static
	{
		try
		{
			ResUtil.registerBundle("shiva.nm.dialogs.featsub.FeatureKitNamesBundle");
		}
		catch (RuntimeException e)
		{
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Each token in IDS_KITLIST names another key whose value is one comma-separated kit row. Any
	 * exception, such as a missing key, clears the table and uses hardCodedContents in full.
	 * Always returns true.
	 */
	public static boolean parseKits()
	{
		String[][] allKits=null;

		try
		{
			//First find out how many kits we have
			StringTokenizer IDSTokens = new StringTokenizer(ResUtil.get("IDS_KITLIST"), ",");

			int nbIDS = IDSTokens.countTokens();

			allKits = new String[nbIDS][];

			for (int i = 0; i < nbIDS; i++)
			{
				StringTokenizer kitToken = new StringTokenizer(ResUtil.get(IDSTokens.nextToken()), ",");
				allKits[i] = new String[kitToken.countTokens()];
				for (int j = 0; j < allKits[i].length; j++)
				{
					allKits[i][j] = kitToken.nextToken();
				}
			}
		}
		catch (Exception e)
		{
			table.clear();
			allKits=hardCodedContents;
			Trace.debug("Unable to parse Kit descriptions from resources - using hard coded names");
		}

		for (int i = 0; i < allKits.length; i++)
		{
			// A later row with the same full name replaces the earlier one. A row with no tokens
			// would throw here, outside the try.
			table.put(allKits[i][0], allKits[i]);
		}
		return true;
	}


	/*
	* This method returns an Enumeration containing the names of all known Kits.
	*/
	public static Enumeration getFeatureKitNames()
	{
		return table.keys();
	}
	
	public static String getAbbreviatedName(String fullName)
	{
		// An unknown name causes a NullPointerException here, whereas getFeatureNames returns an
		// empty Vector.
		return ((String[])table.get(fullName))[1];
	}
	
	public static String getIconFileName(String fullName)
	{
		return ((String[])table.get(fullName))[2];
	}

	public static Vector getFeatureNames(String fullName)
	{
		Vector names = new Vector();
		String[] kitRow = ((String[])table.get(fullName));

		if (kitRow!=null)
		{
			// Index 3 skips the full name, abbreviation and icon fields.
			for (int i=3; i < kitRow.length; i++)
			{
				names.addElement(kitRow[i]);
			}
			return names;
		}
		else
		{
			return names;
		}
	}
	
	/*
	* This method is the reverse of getFeatureNames(): for a given feature, it returns
	* a list of all kits from which that feature is available.
	* We build up a feature->kits relationship here.
	*/
	private static Hashtable featureTable = null;
	/**
	 * Built once on first use and not rebuilt if parseKits later changes the table. The kit order
	 * for each feature follows the Hashtable's key enumeration.
	 */
	private static void buildFeatureTable()
	{
		featureTable = new Hashtable();
		
		Enumeration kits = getFeatureKitNames();
		while (kits.hasMoreElements())
		{
			String kit = (String)kits.nextElement();
			Vector features = getFeatureNames(kit);
			Enumeration f = features.elements();
			while (f.hasMoreElements())
			{
				String feature = (String)f.nextElement();
				Vector thisFeatsKits = (Vector)featureTable.get(feature);
				if (thisFeatsKits==null)
				{
					thisFeatsKits = new Vector();
					featureTable.put(feature, thisFeatsKits);
				}
				thisFeatsKits.addElement(kit);
			}
		}
	}
	
	public static Vector getKitsForFeature(String featureName)
	{
		if (featureTable==null)
			buildFeatureTable();
		
		Vector kits = (Vector)featureTable.get(featureName);
		if (kits==null)
			kits = new Vector();
		return kits;
	}

	/*
	*	The following is used if the kit descriptions can't be read from the resource bundle.
	*	This information is reproduced in the FeatureKitNamesBundle.java file. If it is
	*	changed here then it should also be changed there.
	*/
	private static final String[][]  hardCodedContents =
	{
		{"ConnectivityKit", "cnkt", "connect.gif", "Dialout", "LanToLan", "LLC", "NetBEUI"},

		{"PerformanceKit", "pfkt", "perform.gif", "PowerBurst"},

		{"PowerSuite", "pwst", "power.gif", "Dialout", "LanToLan", "LLC", "NetBEUI", "PowerBurst", "DigitalPathways","RADIUSAuth", "SecurID", "TACACS", "TACACSPlus"},

		{"SecurityKit", "sckt", "security.gif", "DigitalPathways", "RADIUSAuth", "SecurID", "TACACS", "TACACSPlus"}
	};
}
