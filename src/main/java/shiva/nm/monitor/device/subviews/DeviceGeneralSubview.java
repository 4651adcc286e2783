/*
 * Builds a general device page from three child subviews (addresses, versions and times), each
 * wrapped in a titled GroupPanel, and forwards a poll's results to them. onDataReady relies on
 * createControls having created those children first. It checks each result with getStatus and
 * turns the two modification times from seconds into Dates. It calls a child only when at least
 * one of that child's inputs is usable, and it still passes the other inputs even when they are
 * null or failed.
 */
package shiva.nm.monitor.device.subviews;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;
import java.util.Vector;

import joltz.GroupPanel;

import shiva.nm.clientstats.ConfigEntry;
import shiva.nm.clientstats.IPAddressTable;
import shiva.nm.clientstats.MIB2SystemEntry;
import shiva.nm.clientstats.SystemVersionEntry;
import shiva.nm.clientstats.TimesEntry;
import shiva.nm.clientstats.UsersEntry;
import shiva.nm.core.StatsObject;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.DataSet;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConTime;
import shiva.nm.utilities.Trace;

public class DeviceGeneralSubview extends Subview
{

	NetAddressTreeSubview netAddrSV;
	DeviceVersionsSubview versionsSV;
	DeviceTimesSubview timesSV;

	public void createControls()
	{
		setLayout(new GridBagLayout());

		/* create the subview panels */
		netAddrSV = new NetAddressTreeSubview();
		versionsSV = new DeviceVersionsSubview();
		timesSV = new DeviceTimesSubview();

		GroupPanel gp = new GroupPanel("Addresses");
		gp.setAlignLeft();
		gp.setLayout(new BorderLayout());
		gp.add("Center", netAddrSV);

		GroupPanel gpVersions = new GroupPanel("Versions");
		gpVersions.setAlignLeft();
		gpVersions.setLayout(new BorderLayout());
		gpVersions.add("Center", versionsSV);

		GroupPanel gpTimes = new GroupPanel("Times");
		gpTimes.setAlignLeft();
		gpTimes.setLayout(new BorderLayout());
		gpTimes.add("Center", timesSV);

		/* Add netAddrSV to the left spanning two rows. */
		DialogUtil.constrain(this, gp,
			-1, -1,
			-1, GridBagConstraints.REMAINDER,
			GridBagConstraints.BOTH,
			GridBagConstraints.CENTER,
			1.0, 1.0,
			5, 5, 5, 5);

		/* Add versionsSV and timesSV to the right side */
		DialogUtil.constrain(this, gpVersions,
			-1, -1,
			GridBagConstraints.REMAINDER, -1,
			GridBagConstraints.BOTH,
			GridBagConstraints.WEST,
			0.0, 1.0,
			5, 5, 5, 5);
		DialogUtil.constrain(this, gpTimes,
			-1, -1,
			GridBagConstraints.REMAINDER, -1,
			GridBagConstraints.BOTH,
			GridBagConstraints.WEST,
			0.0, 1.0,
			5, 5, 5, 5);
	}

	/**
	 * Trivial method to collapse a bit of code copied several times.
	 * Returns true if the statsObject isn't null and if getStatus() returns
	 * true.
	 */
	public boolean getStatus(StatsObject object)
	{
		return ((object != null) && object.getStatus());
	}

	public void onDataReady(IPAddressTable ipAddressTable,
							Vector ipxAddresses,
							Vector vEthAddresses,
							DataSet pollApple,
							TimesEntry timesEntry,
							ConfigEntry configEntry,
							SystemVersionEntry verEntry,
							MIB2SystemEntry mib2SystemEntry,
							UsersEntry usersEntry)
	{

		// ipAddressTable is passed on as it is, even when it is null or its status is false, as
		// long as either address Vector is non-null.
		if (getStatus(ipAddressTable) ||
			(ipxAddresses != null) ||
			(vEthAddresses != null))
			netAddrSV.onDataReady(ipAddressTable,
				ipxAddresses,
				vEthAddresses,
				pollApple);
		/* Build the config modification time */
		Date configDate = null;
		if (getStatus(configEntry))
		{
			long dateLong = (new Long(((ConTime) configEntry.get(
				"confModificationTime")).
				toString()
				).longValue()
				);
			// The reading is in seconds, and Math.max keeps the result at least 1 ms, so 0 gives
			// Date(1) and 120 gives Date(120000); a non-numeric string makes new Long throw
			// NumberFormatException.
			configDate = new Date(Math.max(dateLong * 1000, 1));
		}

		/* Build the uptime */
		String upTime = null;
		if (getStatus(mib2SystemEntry))
		{
			upTime =
				((ConString) mib2SystemEntry.get("sysUpTime")).getValue();
			Trace.warning(this, "UP-TIME = " + upTime);
		}

		/* Build the users config modification time */
		Date userListConfDate = null;
		if (getStatus(usersEntry))
		{
			long dateLong = (new Long(((ConTime) usersEntry.get(
				"userListModificationTime")).
				toString()
				).longValue()
				);
			// Same seconds-to-Date conversion and clamping as the config modification time.
			userListConfDate = new Date(Math.max(dateLong * 1000, 1));
		}

		// timesEntry is passed through unchanged even when getStatus rejects it, so the times
		// subview may receive a failed or null entry.
		if (getStatus(timesEntry) ||
			(configDate != null) ||
			(upTime != null) ||
			(userListConfDate != null))
		{
			timesSV.onDataReady(timesEntry,
				configDate,
				upTime,
				userListConfDate);
		}

		if (getStatus(verEntry))
			versionsSV.onDataReady(verEntry);
	}

}
