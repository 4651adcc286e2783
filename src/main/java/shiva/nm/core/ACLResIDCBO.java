package shiva.nm.core;

import java.applet.Applet;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.MessageBox;

/** 
ACLResIDCBO displays a message box with a message taken from the StringTable,
with optional parameter insertions
@see ACL
*/
public class ACLResIDCBO extends ACLCallbackDialogObject {
	/**
	 * resID2 to resID4 are resource IDs themselves; they are looked up, not inserted as literal
	 * text.
	 */
	String resID1;
	String resID2;
	String resID3;
	String resID4;

	/**
	For messages with no parameter insertions
	*/
	public ACLResIDCBO(ACL acl, String resId1) {
		super(acl);
		this.resID1 = resId1;
	}

	/**
	For messages with 1 parameter insertion
	*/
	public ACLResIDCBO(ACL acl, String resId1, String resId2) {
		// The constructors chain, so every later ID is set only when all the earlier ones are.
		this(acl, resId1);
		this.resID2 = resId2;
	}

	/**
	For messages with 2 parameter insertions
	*/
	public ACLResIDCBO(ACL acl, String resId1, String resId2, String resId3) {
		this(acl, resId1, resId2);
		this.resID3 = resId3;
	}

	/**
	For messages with 3 parameter insertions
	*/
	public ACLResIDCBO(ACL acl, String resId1, String resId2, String resId3, String resId4) {
		this(acl, resId1, resId2, resId3);
		this.resID4 = resId4;
	}

	public int action(Applet parent, String name){
		return MessageBox.DoModal(parent, getMessage(), name, 4097);
	}

	/**
	@return the String found in the <code>StringTable</code> referred to by the resID fields.
	@see shiva.nm.dialogs.locale.StringTable
	*/
	public String getMessage() {
		String str2=null;
		String str3=null;
		String str4=null;

		// The highest ID whose lookup is not null decides how many insertions are used.
		if (resID4 != null)
			str4 = StringTable.get(resID4);
		if (resID3 != null)
			str3 = StringTable.get(resID3);
		if (resID2 != null)
			str2 = StringTable.get(resID2);

		// The lower insertion strings can be null here if their IDs were never set.
		if (str4 != null)
			return StringTable.get(resID1, str2, str3, str4); //3-insertion message
		if (str3 != null)
			return StringTable.get(resID1, str2, str3); //2-insertion message
		if (str2 != null)
			return StringTable.get(resID1, str2); //1-insertion message
		// finally
		return StringTable.get(resID1); //no insertions required

	}

	/**
	 * Each call repeats all the StringTable lookups through getMessage.
	 */
	public String toString() {
		return new String("\n" + getMessage() + "\n" +
						  "   resID1: "+resID1 + "\n" +
						  "   resID2: "+resID2 + "\n" +
						  "   resID3: "+resID3 + "\n" +
						  "   resID4: "+resID4);
	}


}
