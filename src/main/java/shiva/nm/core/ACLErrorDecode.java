/*
 * Turns the status code of a device response into an error report for the ACL. decode ignores any
 * status whose first character is 0; for any other status it asks lookup for a message. lookup
 * uses the first digit to pick one of two static tables, drops that digit, and matches the rest
 * against each row's code. Column 2 of the matching row decides between two outcomes: its resource
 * ID from column 1 is returned and signalled to the ACL as an ACLErrorCBO, or it is only written
 * to the debug trace. Both tables are shared, unchanging class data, so decode and lookup keep no
 * state of their own.
 */
package shiva.nm.core;

import shiva.nm.utilities.Trace;

/* Stores 
  1) unique error number (as seen in ACL ERROR response)
  2) resource ID which relates to an error string
  3) boolean that says whether or not the error should be displayed
  (some errors are assumed to be ok)
*/
class ACLErrorDecode {
	/**
	 * Called with the status extracted from a response, for example by ACLResponse.isSuccess once
	 * the status is neither 0 nor 3; cmnd is the command that produced the response.
	 */
	static void decode(ACL acl, String status, ACLCommand cmnd) {
		// Only the first character is tested, so any status starting with 0 counts as success. An
		// empty status makes substring throw StringIndexOutOfBoundsException.
		if (!status.substring(0, 1).equals("0")) { // if status = success then response is ok - no error
			String strMsg = lookup(status);
			// A null result covers both a row marked FALSE and a code found in neither table, so
			// in either case nothing is signalled.
			if (strMsg != null) { //it's null if error is to be suppressed
				// The error object carries the resource ID string from the table together with the
				// text of the failed command, and goes to the ACL through its signal method.
				acl.signal(new ACLErrorCBO(acl, strMsg, cmnd.get()));
			}
		}
	}

	/**
	 * Returns the resource ID of a displayable error, or null when the code is suppressed or
	 * unknown. Example: 21040 goes to fatalLookup with key 1040, which matches IDP_CHECKSUM_ERROR
	 * marked TRUE, so that ID is returned.
	 */
	static String lookup(String strErrNumber) {
		// Holds a reference to one of the two shared static arrays; the table itself is not
		// copied.
		String[][] decodeTable;

		// check the first digit of strErrNumber
		// if it's a '1' then we use the retry lookup table
		// otherwise it's a fatal so use fatal lookup table
		if (strErrNumber.substring(0, 1).equals("1")) 
			decodeTable = retryLookup;
		else 
			decodeTable = fatalLookup;

		// The table keys omit the leading digit. A one-digit status such as 5 leaves an empty key
		// here, which matches no row and ends as not found.
		strErrNumber = strErrNumber.substring(1); //discard first digit
		// This is a linear scan in table order, so the first row whose code matches decides the
		// outcome.
		for (int i = 0; i < decodeTable.length; i++) {
			if (decodeTable[i][0].equals(strErrNumber)) {
				// The flag must be exactly the string TRUE; any other value suppresses the
				// message.
				if (decodeTable[i][2].equals("TRUE")) {
					return decodeTable[i][1];
				}
				// For example, status 15130 reaches this line through retryLookup key 5130
				// (IDS_IN_ADMIN_MODE, marked FALSE), so the user sees nothing.
				Trace.debug("ACL error not displayed: " + strErrNumber + ":"+ decodeTable[i][1]);
				return null;
			}
		}
		// Reached when no row matches, such as a code missing from the chosen table.
		Trace.debug("ACL error not found: " + strErrNumber);
		return null;
	}
	// "Retry" meaning that the resource required retry before it succeeds

	/*          unique    resource id          | display?
	 err 0=ok	  -# ----------------------------- | ------   */
	static String[][] retryLookup = {	{ "5000", "IDP_UNSPECIFIED_ERROR", "TRUE" },
		{ "5100", "IDP_NOT_IN_ADMIN_MODE", "TRUE" },
		{ "5110", "IDP_PASSWORD_INCORRECT", "FALSE" },
		{ "5120", "IDP_ADMIN_BUSY", "TRUE" },
		{ "5130", "IDS_IN_ADMIN_MODE", "FALSE" },
		{ "6100", "IDP_ADDRESS_IN_USE", "TRUE" },
		{ "6105", "IDS_NO_IP_ADDRESS", "TRUE" },
		{ "6110", "IDP_ADDRESS_NOT_ALLOWED", "TRUE" },
		{ "6115", "IDS_NETWORK_NOT_REMOTE", "TRUE" },
		{ "6120", "IDP_INVALID_IPADDR", "TRUE" },
		{ "6125", "IDS_ROUTE_TO_LOOPBACK", "TRUE" },
		{ "6130", "IDP_INVALID_SUBNET", "TRUE" },
		{ "6135", "IDS_ROUTE_ALREADY_EXISTS", "TRUE" },
		{ "6136", "IDS_ROUTE_IS_DUPLICATE", "TRUE" },
		{ "6137", "IDS_ROUTE_DOES_NOT_EXIST", "TRUE" },
		{ "6140", "IDP_IP_NOT_EXIST", "TRUE" },
		{ "6150", "IDP_IP_IN_USE", "TRUE" },
		{ "6160", "IDP_CIRCUIT_ASSOCIATED", "TRUE" },
		{ "6165", "IDS_CIRCUIT_NOT_ON_INTERFACE", "TRUE" },
		{ "6170", "IDP_CIRCUIT_IN_USE", "TRUE" },
		{ "6175", "IDS_CIRCUIT_DISABLED", "TRUE" },
		{ "6180", "IDS_CIRCUIT_NOT_FOUND", "TRUE" },
		{ "6181", "IDS_CIRCUIT_NOT_VOICE", "TRUE" },
		{ "6182", "IDS_CIRCUIT_VOICE", "TRUE" },
		{ "6183", "IDS_CIRCUIT_NO_DELETE", "TRUE" },
		{ "6184", "IDS_PAP_ID_NOT_UNIQUE", "TRUE" },
		{ "6185", "IDS_NO_CURRENT_VCS", "TRUE" },
		{ "6190", "IDP_ISDN_NUM_IN_USE", "TRUE" },
		{ "6195", "IDP_NOT_UNIQUE_NUMS", "TRUE" },
		{ "6200", "IDS_ASSOC_ON_OTHER_NET", "TRUE" },
		{ "6210", "IDP_ISDN_NUM_IS_LOCAL", "TRUE" },
		{ "6220", "IDP_ISDN_NUM_IS_SAME", "TRUE" },
		{ "6230", "IDP_ALREADY_UNNUMBERED", "TRUE" },
		{ "6240", "IDS_NO_CIRCUITS", "TRUE" },
		{ "6250", "IDS_IP_ASSOC_NOT_FOUND", "TRUE" },
		{ "6260", "IDP_SPID_INVALID", "TRUE" },
		{ "6270", "IDP_SPID_IN_USE", "TRUE" },
		{ "6280", "IDS_ISDN_INVALID", "TRUE" },
		{ "6290", "IDS_STREAM_FAILED", "TRUE" },
		{ "6300", "IDP_IPX_ADDR_IN_USE", "TRUE" },
		{ "6310", "IDP_MAC_ADDR_IN_USE", "TRUE" },
		{ "6320", "IDS_IPX_ROUTE_CONNECTED", "TRUE" },
		{ "6330", "IDS_IPX_ROUTE_NOT_CONNECTED", "TRUE" },
		{ "6340", "IDS_IPX_ROUTE_NODE", "TRUE" },
		{ "6350", "IDS_IPX_IDENTICAL_ROUTE", "TRUE" },
		{ "6360", "IDS_IPX_DEFAULT_ROUTE", "TRUE" },
		{ "6370", "IDS_IPX_NO_ROUTES", "TRUE" },
		{ "6380", "IDS_NO_IPX_ROUTE_FOUND", "TRUE" },
		{ "6400", "IDS_IPX_SERVICE_EXISTS", "TRUE" },
		{ "6410", "IDS_IPX_SRVC_NOT_FOUND", "TRUE" },
		{ "6420", "IDS_IPX_SERVICE_EXISTS", "TRUE" },
		{ "6500", "IDS_TEST_INTERFACE_DISABLED", "TRUE" },
		{ "6510", "IDS_INTERFACE_NEEDS_SPIDS", "TRUE" },
		{ "6600", "IDS_INTERFACE_DISABLED", "TRUE" },
		{ "6610", "IDS_MUST_BRIDGE_OR_ROUTE", "TRUE" },
		{ "6620", "IDS_CANT_ENABLE_IFACE", "TRUE" },
		{ "6630", "IDS_NO_ADDRESS_NO_ENABLE", "TRUE" },
		{ "6700", "IDS_MUST_BOOT_MINIMAL", "TRUE" },
		{ "6710", "IDS_INVALID_UPGRADE_IMAGE", "TRUE" },
		{ "6720", "IDS_FILE_TRANSFER_FAILED", "TRUE" },
		{ "6730", "IDS_NO_FILE_TRANSFERRED", "TRUE" },
		{ "6800", "IDS_PING_FAILED", "TRUE" },
		{ "6900", "IDS_GENERIC_EXISTS", "TRUE" },
		{ "6910", "IDS_GENERIC_NOT_EXIST", "TRUE" },
		{ "6920", "IDS_GENERIC_DUPLICATE", "TRUE" },
		{ "6930", "IDS_GENERIC_NOT_FOUND", "TRUE" },
		{ "6940", "IDS_GENERIC_ALREADY_ENABLED", "TRUE" },
		{ "6950", "IDS_GENERIC_ALREADY_DISABLED", "TRUE" },
		// the following relate to Authentication
		{ "2010", "IDS_INVALID_USERNAME_PASSCODE", "TRUE" },
		{ "2020", "IDS_INVALID_PASSCODE", "TRUE" },
		{ "2030", "IDS_ABORTING_NEW_PIN_MODE", "TRUE" },
		{ "2040", "IDS_SYSTEM_PIN", "TRUE" },
		{ "2050", "IDS_SERVER_UNREACHABLE", "TRUE" },
		{ "2060", "IDS_USER_AUTHENTICATED", "TRUE" },
		{ "2070", "IDS_ACCESS_DENIED", "TRUE" },
		{ "2080", "IDS_WAIT_CARDCODE_CHANGE", "TRUE" },
		{ "2090", "IDS_NEW_PIN_REJECTED", "TRUE" },
		{ "8100", "IDS_AUTH_SERVER_BUSY", "TRUE" },
		// isdn
		{ "7000", "IDS_NO_CABLE", "TRUE" },
		{ "7001", "IDS_UNASSIGNED_NUMBER", "TRUE" },
		{ "7002", "IDS_NO_TRANSIT_ROUTE", "TRUE" },
		{ "7003", "IDS_NO_DEST_ROUTE", "TRUE" },
		{ "7016", "IDS_NORMAL_CLEAR", "TRUE" },
		{ "7017", "IDS_USER_BUSY", "TRUE" },
		{ "7018", "IDS_NO_RESPONSE", "TRUE" },
		{ "7019", "IDS_NO_ANSWER", "TRUE" },
		{ "7021", "IDS_CALL_REJECTED", "TRUE" },
		{ "7027", "IDS_OUT_OF_ORDER", "TRUE" },
		{ "7028", "IDS_INVALID_NUMBER", "TRUE" },
		{ "7031", "IDS_NORMAL_UNSPECIFIED", "TRUE" },
		{ "7034", "IDS_NO_B_CHANNEL", "TRUE" },
		{ "7038", "IDS_NET_OUT_OF_ORDER", "TRUE" },
		{ "7044", "IDS_NO_B_CHANNEL", "TRUE" },
		{ "7088", "IDS_INCOMPAT_DEST", "TRUE" },
		{ "7102", "IDS_TIMER_EXPIRY", "TRUE" },
		{ "7111", "IDS_INCORRECT_ISDN_VARIANT", "TRUE" },
		{ "7127", "IDS_INTERWORKING", "TRUE" } };

	/**
	 * Fatal-table rows use the same code, resource ID and display layout as retryLookup. This
	 * table is used for every leading digit other than 1, so 21000 and 91000 both map to the
	 * suppressed IDP_UNSPECIFIED_ERROR row.
	 */
	static String[][] fatalLookup = {	{ "1000", "IDP_UNSPECIFIED_ERROR", "FALSE" },
		{ "1010", "IDP_RESPONSE_BUFFER_FULL", "TRUE" },
		{ "1020", "IDP_COMMAND_NOT_RECOGNISED", "TRUE" },
		{ "1030", "IDP_UNKNOWN_INTERFACE", "TRUE" },
		{ "1040", "IDP_CHECKSUM_ERROR", "TRUE" },
		{ "1050", "IDP_INVALID_PARAMETER", "TRUE" },
		{ "1060", "IDP_TOO_FEW_PARAMETERS", "TRUE" },
		{ "1070", "IDP_TOO_MANY_PARAMETERS", "TRUE" },
		{ "1080", "IDP_COMMAND_TOO_LONG", "TRUE" },
		{ "1090", "IDP_COMMAND_INCOMPLETE", "TRUE" },
		{ "1100", "IDP_OUT_OF_MEMORY", "TRUE" },
		{ "1120", "IDS_BUFFER_TOO_LONG", "TRUE" },
		{ "2100", "IDP_CIRCUIT_TABLE_FULL", "TRUE" },
		{ "2110", "IDP_IP_ADDR_COUNT", "TRUE" },
		{ "2120", "IDS_ROUTE_TABLE_FULL", "TRUE" },
		{ "2130", "IDS_ROUTE_TABLE_EMPTY", "TRUE" },
		{ "2140", "IDS_IPX_SRVC_TBL_FULL", "TRUE" },
		{ "2200", "IDS_IPX_MAX_ALT_ROUTE", "TRUE" },
		{ "2210", "IDS_IPX_ROUTE_TBL_FULL", "TRUE" },
		{ "2300", "IDS_GENERIC_TABLE_EMPTY", "FALSE" },
		{ "2310", "IDS_GENERIC_TABLE_FULL", "TRUE" },
		{ "3100", "IDS_AUTH_DISABLED", "TRUE" },
		{ "3110", "IDS_AUTH_ACTIVE", "TRUE" },
		{ "3120", "IDS_AUTH_INACTIVE", "TRUE" },
		{ "3130", "IDS_AUTH_BAD_PASSWD", "TRUE" },
		{ "4100", "IDS_UNKNOWN_CIRCUIT", "TRUE" },
		{ "4110", "IDS_CIRCUIT_ACTIVE", "TRUE" },
		{ "4120", "IDS_CIRCUIT_INACTIVE", "TRUE" },
		{ "4130", "IDS_ILLEGAL_CIRCUIT_TYPE", "TRUE" },
		{ "4140", "IDS_CIRCUIT_DISABLED", "TRUE" }
	};
}
