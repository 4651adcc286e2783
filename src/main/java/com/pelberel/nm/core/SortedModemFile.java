package com.pelberel.nm.core;

import com.pelberel.io.IniFile;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.sort.QuickSort;
import com.pelberel.tools.sort.SortContainer;
import com.pelberel.tools.sort.StringSortVector;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* SortedModemFile
* <p>
* <b>Description:</b><br>
* This class is inherited from ModemFile, and its main purpose is
* to categorize modem files by vendor names
* </p>
*/

public class SortedModemFile extends ModemFile {

	// "Unknown" vendor
	private final String UNKNOWN_VENDOR = ResUtil.get("IDS_UNKNOWN_MODEMVENDOR");

	// Hashtable of vendors keys, containing list of modems (vector of strings)
	protected Hashtable  m_modemByVendor;

	protected Vector     m_fileList;


	//--------------------------------------------------------------------------------------------
	/**
	* SortedModemFile Constructor
	* 
	* @param	vendorFile		Filename of vendor list
	*/
	//--------------------------------------------------------------------------------------------
	public SortedModemFile(String vendorFile) throws IOException {
		IniFile			inifile;

		// Read names
		inifile = new IniFile();
		inifile.readFile( vendorFile );
		// Only the entry names under "Vendors" are used, as vendor keys.
		Vector allnames = inifile.getSection("Vendors").getAllEntryNames();

		// Create a hashtable with the list of vendors
		m_modemByVendor = new Hashtable();
		Enumeration e = allnames.elements();
		while( e.hasMoreElements() ) {
			// Each vendor starts with an empty list, so modems(vendor) works even for a vendor
			// with no modems.
			m_modemByVendor.put((String)e.nextElement(), new Vector());
		}

	}


	//--------------------------------------------------------------------------------------------
	/**
	* Read a modem file
	*
	* @param	filename		Modem file name
	*/
	//--------------------------------------------------------------------------------------------
	public void readFile( String filename ) throws IOException {
		String 	modem;
		Vector	list;
		String	vendor;
		Vector 	unknownVector = new Vector();
		int		size;

		//----- Read descriptions file and create list of all modems by vendor
		super.readFile( filename );
		list = getModemList();

		// Need sorted list
		( (SortContainer) new StringSortVector(list, new QuickSort()) ).blockingSort();

		size = list.size();
		// Each modem is filed under the vendor whose name is its prefix, the stored name
		// dropping the prefix and trimmed ("Acme 56K" under "Acme" becomes "56K"); a name
		// that matches no vendor is kept whole in the unknown list.
		for( int i = 0; i < size; i++ ) {
			modem = (String)list.elementAt(i);
			Enumeration vendors = m_modemByVendor.keys();
			String best = null;
			while( vendors.hasMoreElements() ) {
				vendor = (String)vendors.nextElement();
				if( modem.startsWith(vendor) && ( best == null || vendor.length() > best.length() ) )
					best = vendor;
			}
			if( best != null )
				( (Vector)m_modemByVendor.get(best) ).addElement(modem.substring(best.length()).trim());
			else
				unknownVector.addElement(modem);
		}
		// Add "unknown" vendor if there were any unknown modems
		if( unknownVector.size() > 0 ) {
			// The unknown vendor appears in vendors() only if it has at least one modem.
			m_modemByVendor.put(UNKNOWN_VENDOR, unknownVector);
		}
	}


	//--------------------------------------------------------------------------------------------
	/**
	* Return list of vendors
	* 
	* @return		Vendor list
	*/
	//--------------------------------------------------------------------------------------------
	public Enumeration vendors() {
		return( m_modemByVendor.keys() );
	}


	//--------------------------------------------------------------------------------------------
	/**
	* Return list of modems
	* 
	* @return		Modem list
	*/
	//--------------------------------------------------------------------------------------------
	public Enumeration modems() {
		// These are full section names, not the vendor-stripped names held per vendor.
		return( getModemList().elements() );
	}


	//--------------------------------------------------------------------------------------------
	/**
	* Return list of modems for specified vendor
	* 
	* @param	vendor		Name of vendor
	* @return				Modem list
	*/
	//--------------------------------------------------------------------------------------------
	public Enumeration modems( String vendor ) {
		Vector			v;

		v = (Vector)m_modemByVendor.get(vendor);
		// An unknown vendor yields an empty enumeration, never null.
		if(v == null)
			v = new Vector();
		return(v.elements());
	}


}
