/*
 * Holds the default authentication method, the administrator and server passwords, TACACS and
 * RADIUS server settings and the secure key type. whatsWrong checks one rule: for a radius or
 * tacacsplus default it reports an error when the matching server list is empty. It tests
 * emptiness through isEmpty, which treats a missing or non-list parameter as empty.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.EncryptedConfigPassword;
import shiva.nm.primitives.IPAddress;

/**
 * User authentication and secure key settings.
 */
public class Security extends ConfigObject
{
	/**
	 * whatsWrong compares keys without regard to case, and only radius and tacacsplus lead to a
	 * server list check.
	 */
	static final String[][] AUTH_TYPES = {
		{"local", "Local user list"}, {"bindery", "NetWare bindery"}, {"external", "External server"},
		{"slave", "Slave"}, {"otacacs", "TACACS"}, {"xtacacs", "Extended TACACS"},
		{"tacacsplus", "TACACS+"}, {"radius", "RADIUS"},
	};
	static final String[][] KEY_TYPES = {
		{"none", "None"}, {"securid", "SecurID"}, {"dpi", "Digital Pathways"},
	};

	public Security(DeviceObject container)
	{
		super(container);
		addParam("DefaultType", new ConStringTable(AUTH_TYPES, null));
		addParam("AdminUsersPass", new EncryptedConfigPassword((String)null));
		addParam("DefaultBinderyServer", new ConString(null, 0, 48));
		addParam("ShivaServerEnabled", new Bool((String)null));
		addParam("ShivaServerIPAddr", new IPAddress((String)null));
		addParam("ShivaServerEncPass", new EncryptedConfigPassword((String)null));
		addParam("TACACSServer1IPAddr", new IPAddress((String)null));
		addParam("TACACSServer1Port", new ConInt(null, 0, 65535));
		addParam("TACACSServer2IPAddr", new IPAddress((String)null));
		addParam("TACACSServer2Port", new ConInt(null, 0, 65535));
		// whatsWrong looks both server lists up by these parameter names, so renaming one silently
		// drops its check.
		addParam("TACACSPlusServerList", new ClientSecurityList(ConfigUtil.listable(container)));
		addParam("RadiusServerList", new ClientSecurityList(ConfigUtil.listable(container)));
		addParam("SecureKeyType", new ConStringTable(KEY_TYPES, null));
	}

	public Security()
	{
		this(null);
	}

	/**
	 * RADIUS or TACACS+ authentication needs at least one server of its
	 * list (IDS_MustHaveARadiusServer, IDS_MustHaveATACACSServer).
	 */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		ConStringTable type = (ConStringTable)get("DefaultType");
		// A tristate type has no single key, so no check runs and no error is reported.
		if (!type.isTristate()) {
			String t = type.getKey();
			// Example: DefaultType radius with an empty RadiusServerList gives
			// IDS_MustHaveARadiusServer; the else branch is skipped, so the TACACS+ list is not
			// looked at.
			if ("radius".equalsIgnoreCase(t) && isEmpty("RadiusServerList"))
				ConfigUtil.add(l, "IDS_MustHaveARadiusServer");
			else if ("tacacsplus".equalsIgnoreCase(t) && isEmpty("TACACSPlusServerList"))
				ConfigUtil.add(l, "IDS_MustHaveATACACSServer");
		}
		return ConfigUtil.result(l);
	}

	private boolean isEmpty(String list)
	{
		Object o = get(list);
		// A null or non-list parameter fails instanceof, so it counts as empty and raises the
		// error instead of throwing.
		return !(o instanceof ConfigList) || ((ConfigList)o).size() == 0;
	}
}
