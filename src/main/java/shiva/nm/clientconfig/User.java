package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.EncryptedConfigPassword;
import shiva.nm.primitives.IPAddress;

/**
 * A user of the user list: password, permissions, dial-back and IP filters.
 */
public class User extends ConfigObject
{
	/** number of links a user may bundle: 1 or 2 */
	static final int[] LINKS = {1, 2};

	public User(DeviceObject container)
	{
		super(container);
		addParam("UserName", new ConString(null, 1, 32));
		addParam("UserPassword", new EncryptedConfigPassword((String)null));
		addParam("AllowDialIn", new Bool((String)null));
		addParam("AllowDialOut", new Bool((String)null));
		addParam("AllowLanToLan", new Bool((String)null));
		addParam("AllowShell", new Bool((String)null));
		addParam("AllowTelnetPing", new Bool((String)null));
		addParam("AllowL2F", new Bool((String)null));
		addParam("AllowChangePassword", new Bool((String)null));
		addParam("IsLocked", new Bool((String)null));
		addParam("FailedLogins", new ConInt(null, 0, 255));
		addParam("MaxConnectionTime", new ConInt(null, 0, 65535));
		addParam("DialBackType", new ConString((String)null) {
			// a user without a dial-back type has dial-back disabled
			public String getValue() { return isAssigned() ? super.getValue() : "disabled"; }
		});
		addParam("DialBackNumber", new ConString(null, 0, 32));
		addParam("DialBackNumber2", new ConString(null, 0, 32));
		addParam("IPAddress", new IPAddress((String)null));
		addParam("NumberOfLinks", new ConDiscretInt(null, LINKS));
		addParam("IPFilters", new UserIPFilterList(ConfigUtil.listable(container)));
	}

	public User()
	{
		this(null);
	}

	/** The name of a user is its UserName. */
	public String getName()
	{
		String n = ConfigUtil.text(this, "UserName");
		return n.length() == 0 ? super.getName() : n;
	}

	/**
	 * A user allowed to dial in whose dial-back is "required" needs a
	 * dial-back number: IDS_DIAL_BACK_REQUIRED_INCONSISTENCE.
	 */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		if (ConfigUtil.isTrue(this, "AllowDialIn") && "required".equalsIgnoreCase(ConfigUtil.text(this, "DialBackType"))
				&& ConfigUtil.text(this, "DialBackNumber").length() == 0)
			ConfigUtil.add(l, "IDS_DIAL_BACK_REQUIRED_INCONSISTENCE");
		return ConfigUtil.result(l);
	}

	/** Two users are the same when their names are equal (case ignored). */
	public boolean isSameEntry(ConfigObject e)
	{
		return e instanceof User && ConfigUtil.same(this, e, new String[] {"UserName"});
	}
}
