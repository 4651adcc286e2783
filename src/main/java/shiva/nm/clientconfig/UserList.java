package shiva.nm.clientconfig;

import java.util.Vector;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The users of the device: section [Users].
 */
public class UserList extends ConfigList
{
	public UserList(ConfigListable container)
	{
		super(container);
		setEntryClass(User.class);
		setNameField("UserName");
	}

	public UserList()
	{
		this(null);
	}

	/** @return whether another user (not u) has the name of u */
	public boolean isDuplicateName(User u)
	{
		for (int i = 0; i < size(); i++) {
			ConfigObject x = elementAt(i);
			if (x != u && x.isSameEntry(u))
				return true;
		}
		return false;
	}

	/** A user whose name is taken: IDS_DUPLICATE_NAME (tag = that user), with the user's own errors. */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DUPLICATE_NAME", null);
	}

	/**
	 * Reads the users again from the device's configuration; with append
	 * the users the list held before and the configuration lacks are kept.
	 */
	public boolean readUserList(boolean append)
	{
		Vector old = new Vector();
		for (int i = 0; i < size(); i++)
			old.addElement(elementAt(i));
		boolean ok = readDevice();
		if (append) {
			for (int i = 0; i < old.size(); i++) {
				User u = (User)old.elementAt(i);
				if (!isDuplicateName(u))
					addElement(u);
			}
		}
		return ok;
	}
}
