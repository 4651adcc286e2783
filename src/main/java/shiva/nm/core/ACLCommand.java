package shiva.nm.core;

import shiva.nm.primitives.Primitive;

public class ACLCommand
{
	// Characters used in ACL string construction

    public static final String  header           = "*#:";
	/**
	 * Counts the header and checksum, but not the "\r" added when the command is sent.
	 */
	public static final int     MAX_LINE_LENGTH  = 120;

	protected String command;

	//**************************************************************************
	// Constructor. No arg.
	//**************************************************************************
	public ACLCommand()
	{
	}

	//**************************************************************************
    // Constructor. Arg: command to send to ACL, in plain ascii. Checksum
	// is appended here.
	//**************************************************************************
    public ACLCommand(String cmnd)
	{
		set(cmnd);
	}

	//**************************************************************************
    // Returns the fully ACL formatted command, no responses.
	//**************************************************************************
    public String get()
	{
		return command;
	}

	//**************************************************************************
    // Sets the command and format it in ACL
	//**************************************************************************
    public void set(String cmnd)
	{

		command = formACL(cmnd);
	}

	//**************************************************************************
	// Sets the command and format it in ACL
	//**************************************************************************
	public boolean
	set(String command, ClientObject obj, String[] params)
	{
		boolean isModified = false;

		// Null entries in params are skipped. Each other parameter's value is appended, followed
		// by ";".
		for(int i = 0; i < params.length; i++)
			if(params[i] != null)
			{
				Primitive param = (Primitive)obj.get(params[i]);

				// True if any appended parameter reports a modification.
				isModified |= param.isModified();

				command = command + param.toString() + ";";
			}

			set( command );
			return isModified;
	}

	//////////////////////////////////////////////////////////////////
	// Computes the ACL checksum: the sum of all characters (each taken
	// as a byte), masked to the low 8 bits, as two hex digits.
	//////////////////////////////////////////////////////////////////
    public static String
	formChecksum(String cmnd)
	{
		int len = cmnd.length();
		long sum = 0;
		int i;

		for (i = 0; i < len ; i++)
			sum += (long)((byte)cmnd.charAt(i));

		sum &= 0xFF;

		// Pads to two lowercase hex digits, so a sum of 10 gives "0a".
		if (sum < 16)
			return ("0" + Long.toHexString(sum));
		else
			return (Long.toHexString(sum));
	}

	//////////////////////////////////////////////////////////////////
	// Formats the clean command to be sent to the ACL:
	// * prepends the *#: header
	// * appends the checksum
	// * checks length and breaks into lines of 120 chars max
	//
	// A line length is limited to 120 _characters_.  A line will be broken
	// into separate lines such that each line will fit within 120 characters.
	// To indicate that the line has been split into separate "lines," each
	// line will be terminated with:
	//     <string to fill current 120 character line><BACKSLASH> <CR>
	// The next "line" will then start over in column 1 and continue:
	//     <string continuing from previous line><BACKSLASH> <CR>
	//////////////////////////////////////////////////////////////////
    protected static String
	formACL(String cmnd)
	{
		// The checksum covers only the command text, not the header.
		String checkSum = formChecksum(cmnd);
		String command = header+cmnd+checkSum;
		String output = "";

		// max line length == 120, -2 for the "\" and the CR.
		while (command.length() > MAX_LINE_LENGTH)
		{
			// 118 characters plus the backslash and CR fill a 120-character line. A 250-character
			// formatted command becomes lines of 118, 118 and 14 characters.
			output = output+command.substring(0, MAX_LINE_LENGTH-2) + "\\\r";
			command = command.substring(MAX_LINE_LENGTH-2);
		}
		output = output+command;
		return output;
	}
}
