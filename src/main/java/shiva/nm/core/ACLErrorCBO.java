/*
 * Error callback that shows a modal message box built from one to four string-table resource IDs.
 */
package shiva.nm.core;

import java.applet.Applet;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.MessageBox;

public class ACLErrorCBO extends ACLResIDCBO
{
	public ACLErrorCBO( ACL acl, String resID1 )
	{
		super( acl, resID1 );
	}

	public ACLErrorCBO( ACL acl, String resID1, String resID2 )
	{
		super( acl, resID1, resID2 );
	}

	public ACLErrorCBO( ACL acl, String resID1, String resID2, String resID3 )
	{
		super( acl, resID1, resID2, resID3 );
	}

	public ACLErrorCBO( ACL acl, String resID1, String resID2, String resID3,
			            String resID4 )
	{
		super( acl, resID1, resID2, resID3, resID4 );
	}

	public int action( Applet applet, String title )
	{
		return(MessageBox.DoModal(applet,
							   getMessage(),
							   title,
							   8193));
	}


	/**
	 * Each later ID is looked up if present, and the overload is then chosen by the
	 * highest-numbered message that came back non-null. For example, with resID2 and resID3 set
	 * but not resID4, resID1's text is fetched with message2 and message3 as its arguments.
	 */
	public String getMessage()
	{
		String message2 = null,
		       message3 = null,
			   message4 = null;

		if ( resID4 != null )
			message4 = StringTable.get( resID4 );

		if ( resID3 != null )
			message3 = StringTable.get( resID3 );

		if ( resID2 != null )
			message2 = StringTable.get( resID2 );

		if ( message4 != null )
			return StringTable.get( resID1, message2, message3, message4 );

		else if ( message3 != null )
			return StringTable.get( resID1, message2, message3 );

		else if ( message2 != null )
			return StringTable.get( resID1, message2 );

		else
			return StringTable.get( resID1 );
	}


	public String toString()
	{
        // Includes the resolved message and all four IDs, printing null for any ID not given.
        return new String( "\n" +
						   getMessage() + "\n" +
						   "   resID1: " + resID1 + "\n" +
						   "   resID2: " + resID2 + "\n" +
						   "   resID3: " + resID3 + "\n" +
						   "   resID4: " + resID4 );
	}

}
