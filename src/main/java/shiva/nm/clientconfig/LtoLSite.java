/*
 * Describes one LAN-to-LAN site as named parameters plus four nested lists (numbers, DIRDO routes,
 * weekly and special connections), all created on the container's listable form. whatsWrong reads
 * switches, text, waits and list sizes to collect cross-field errors into one ErrorList, and
 * isSameEntry identifies a site by its name alone, which LtoLSiteList uses when it looks for a
 * site of the same name.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.EncryptedConfigPassword;
import shiva.nm.primitives.HexAddress;

/**
 * A LAN-to-LAN site: how it is reached (numbers, dial-back), connection
 * attempts, protocols, DIRDO routes and timed connections.
 */
public class LtoLSite extends ConfigObject
{
	/**
	 * Only the site name identifies a site, so two sites that differ in every other setting still
	 * count as the same entry.
	 */
	static final String[] KEY = {"SiteName"};

	public LtoLSite(DeviceObject container)
	{
		super(container);
		// Computed once so all four nested lists are built on the same listable container.
		ConfigListable c = ConfigUtil.listable(container);
		addParam("SiteName", new ConString(null, 1, 32));
		addParam("Enabled", new Bool((String)null));
		addParam("ConnectOnStartup", new Bool((String)null));
		addParam("Persistent", new Bool((String)null));
		addParam("Virtual", new Bool((String)null));
		addParam("RoamingDialback", new Bool((String)null));
		addParam("DialBackNumber", new ConString(null, 0, 40));
		addParam("SingleDialNumber", new Bool((String)null));
		addParam("NumberOfLinks", new ConInt(null, 1, 30, 1));
		addParam("UserName", new ConString(null, 0, 32));
		addParam("UserPassword", new EncryptedConfigPassword(null));
		addParam("ConnectTries", new ConInt(null, 1, 255, 3));
		addParam("InitialConnectTryWait", new ConInt(null, 1, 3600, 5));
		addParam("MaxConnectTryWait", new ConInt(null, 1, 3600, 300));
		addParam("MaxConnect", new ConInt(null, 0, 65535, 0));
		addParam("NeverRetry", new Bool((String)null));
		addParam("EnableIP", new Bool((String)null));
		addParam("IPDefaultRoute", new Bool((String)null));
		addParam("IPDefaultRouteMetric", new ConInt(null, 1, 15, 1));
		addParam("EnableIPX", new Bool((String)null));
		addParam("SuggestIPXNetEnabled", new Bool((String)null));
		addParam("SuggestedIPXNetNumber", new HexAddress(null, 8, ""));
		addParam("EnableATalk", new Bool((String)null));
		addParam("DIRDOEnabled", new Bool((String)null));
		addParam("EnableTimed", new Bool((String)null));
		addParam("PortAndPhoneNumberList", new LtoLPortAndPhoneNumberList(c));
		addParam("DIRDORoutes", new LtoLDirdoRouteList(c));
		addParam("WeeklyConnections", new LtoLWeeklyConnectionList(c));
		addParam("SpecialConnections", new LtoLSpecialConnectionList(c));
	}

	public LtoLSite()
	{
		this(null);
	}

	/**
	 * Counts the entries of a parameter expected to be a list; any other value, null included,
	 * counts as 0, so whatsWrong never casts a missing or wrongly typed parameter.
	 */
	static int size(Object list)
	{
		return list instanceof ConfigList ? ((ConfigList)list).size() : 0;
	}

	/**
	 * IDS_MustHaveDialBackNumber (virtual or roaming dial-back without a
	 * dial-back number), IDS_NoPhoneNumberEntries, IDS_InitialMustBeLessThanMax,
	 * IDS_MustHaveAtLeastOneTimedConnection (timed without a weekly or
	 * special connection), IDS_MustHaveAtLeastOneRoute (DIRDO without a
	 * route), IDS_DIRDONeedsOnlyOnePhoneNumber (DIRDO with several numbers).
	 */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		// Either switch alone is enough: a virtual or roaming dial-back site with an empty
		// dial-back number is reported.
		if ((ConfigUtil.isTrue(this, "Virtual") || ConfigUtil.isTrue(this, "RoamingDialback"))
				&& ConfigUtil.text(this, "DialBackNumber").length() == 0)
			ConfigUtil.add(l, "IDS_MustHaveDialBackNumber");
		// The number count is kept because the DIRDO check below uses it again.
		int phones = size(get("PortAndPhoneNumberList"));
		if (phones == 0)
			ConfigUtil.add(l, "IDS_NoPhoneNumberEntries");
		// Equal waits pass; only an initial wait larger than the maximum, such as 600 against 300,
		// is reported.
		if (ConfigUtil.intValue(this, "InitialConnectTryWait") > ConfigUtil.intValue(this, "MaxConnectTryWait"))
			ConfigUtil.add(l, "IDS_InitialMustBeLessThanMax");
		// The two list sizes are summed, so a single entry in either the weekly or the special
		// list satisfies a timed site.
		if (ConfigUtil.isTrue(this, "EnableTimed")
				&& size(get("WeeklyConnections")) + size(get("SpecialConnections")) == 0)
			ConfigUtil.add(l, "IDS_MustHaveAtLeastOneTimedConnection");
		// With DIRDO on, both checks run independently, so a site with no routes and two numbers
		// gets two errors.
		if (ConfigUtil.isTrue(this, "DIRDOEnabled")) {
			if (size(get("DIRDORoutes")) == 0)
				ConfigUtil.add(l, "IDS_MustHaveAtLeastOneRoute");
			if (phones > 1)
				ConfigUtil.add(l, "IDS_DIRDONeedsOnlyOnePhoneNumber");
		}
		return ConfigUtil.result(l);
	}

	/** The same site: same name (case ignored). */
	public boolean isSameEntry(ConfigObject e)
	{
		return ConfigUtil.same(this, e, KEY);
	}
}
