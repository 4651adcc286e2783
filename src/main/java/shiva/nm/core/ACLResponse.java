package shiva.nm.core;

import java.util.Vector;

import shiva.nm.primitives.CharSepList;
import shiva.nm.primitives.SemiColonSepList;

/** 
A ACLResponse is the result of a ACLCommand sent to the device.
The format of a response is
<i>ZZZxxx;yyyy;</i> ..<i><b>CRLF</b></i>
<ol>
<li>ZZZ = status code ==0 (success) or 5 character index into decode table ==Failure
<li>xxx is a 3 digit checksum corresponding to the ACLCommand sent
<li>yyyy;... are the parameters of the response
</ol>
This class has methods for processing any response.
@see ACL
@see ACLCommand
*/
public class ACLResponse {
	// prefix of every response - used to find the start of a response
	final static protected String header =  "#*";
	final static protected String success = "0"; 	// success code
	// process some errors at this level
	final static protected String isdntest = "3"; 	// success code for isdn test
	/**
	 * Decodes through the retry table as key 5130, a row whose message is suppressed.
	 */
	final static protected String inAdminMode = "15130";
	/**
	 * Decodes through the fatal table as key 1040, IDP_CHECKSUM_ERROR.
	 */
	final static protected String checksumError = "21040";

	// class where we store the construction string in parse format
	// ie semicolon separated..
	protected String 	response;	// the complete response
	// following extracted from 'response' - see extract() method
	protected String	status;
	protected String	data;

	/** construct a response from a (semicolon separated) response String
	*/
	public ACLResponse(String text) {
		set(text);
	}

	/** set creates the ACLResponse. If the response is unsuccessful then the ACL is signalled
	with an appropriate ACLErrorCBO
	*/
	ACLResponse(ACL acl, String text, ACLCommand c) {
		set(text);
		// signal any necessary errors
		isSuccess(acl, c);
	}

	/** status must be equal to "0" = success for the response to be successful.
	<p>Except for isdn test status may also equal "3" (see isdn test documentation)
	<p>The status returned by a response can be found using ACLResponse.getStatus
	@see ACLResponse#getStatus
	*/
	public boolean isSuccess(ACL acl, ACLCommand c) {
		// "3" counts as success only when the status is exactly "3", that is, when the digit is
		// followed by a non-digit (see extract).
		if (getStatus().equals(success) || getStatus().equals(isdntest))
			return true;
		// process error and give user some opportunity to retry/cancel
		ACLErrorDecode.decode(acl, getStatus(), c);
		return false;
	}

	/** set the result of the ACLCommand
	*/
	public void set(String text) {
		response = text;
		extract();

	}

	/** @return the response - usually terminated by CRLF
	*/
	public String get() {
		return response;
	}

	/** @return An object of type SemiColonSepList containing the parameters of the response
	*/
	public SemiColonSepList getFields() {
		// A new list on every call, so each caller starts at the first field.
		return new SemiColonSepList(data);
	}

	/** parse returns the response as an array of substrings required if not all substrings are numbers
	*/
	public String[] parse() {
		// Every call reparses data into a new array.
		SemiColonSepList  F	= getFields();
		int numFields = F.countTokens();
		String[] res = new String[numFields];
		for (int i=0; i < numFields; i++) {
			res[i] = F.nextToken();
		}
		return res;
    }

	/** getStatus returns the status of a parsed response- note that in some cases the status is merely
	errorcode without the checksum eg <i>518</i>
	@return the status field of a command as described above
	*/
	public String getStatus() {
		return status;
	}

	/** getData returns the parameter part of the response as a String. see ACLResponse.getFields()
	*/
	public String getData() {
		return data;
	}

	/**
	getTable parses the response for a table - it should be accompanied by shiva.nm.dialogs.utils.LookupListDialog
	that can display it in an table
	@return a vector full of rows in a String[] array
	@see shiva.nm.dialogs.utils.LookupListDialog
	*/
	public Vector getTable(int numCols) {
		Vector rowVector = new Vector();
		String[] row = null;
		SemiColonSepList	F = getFields();
		int numFields = F.countTokens();		//find # of params of response
		// Leftover fields that cannot fill a whole row are dropped: 7 fields with numCols 3 give 2
		// rows. numCols must be positive, or the loop never ends.
		while (numFields >= numCols) {			//don't run around empty (or is it full!) tank
			row = new String[numCols];

			for (int i=0; i < numCols; i++) {
				row[i] = F.nextToken();
			}
			rowVector.addElement(row);
			// adjust number of fields
			numFields -= numCols;
		}
		return rowVector;
    }

	/** extract takes the response and parses it into the <code>status</code> and <code>data</code> fields;
	*/
	void extract() {
		// A leading "0" gives status "0" and leaves every following character, including digits,
		// in data. Otherwise status takes all leading digits: "21040;x;" gives "21040" and ";x;".
		// A response with no leading digit gives an empty status.
		int pos;

		// normal case
		if (response.startsWith(success))
			pos = success.length();
		else // should be error
			for (pos=0; pos<response.length();pos++)
				if (!Character.isDigit(response.charAt(pos)))
					break;
		status = response.substring(0, pos);
		data = response.substring(pos);
	}
} //end ACLResponse
