/*
 * Shows device addresses, versions and times in three child subviews, arranged with splitters
 * under light-gray title bars. createControls must run before onDataReady, because it creates the
 * three children that onDataReady calls. onDataReady checks each poll result with getStatus and
 * converts the two modification times from seconds to Dates. It forwards each group only when one
 * of its inputs is usable.
 */
package shiva.nm.monitor.device.subviews;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Date;
import java.util.Vector;

import shiva.nm.clientstats.ConfigEntry;
import shiva.nm.clientstats.IPAddressTable;
import shiva.nm.clientstats.MIB2SystemEntry;
import shiva.nm.clientstats.SystemVersionEntry;
import shiva.nm.clientstats.TimesEntry;
import shiva.nm.clientstats.UsersEntry;
import shiva.nm.core.StatsObject;
import shiva.nm.dialogs.controls.SplitterPanel;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.DataSet;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConTime;
import shiva.nm.utilities.Trace;

public class DeviceGeneralSubview2 extends Subview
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

		// Only the versions and times subviews get a white background; the address subview keeps
		// its own.
		versionsSV.setBackground(Color.white);
		timesSV.setBackground(Color.white);

		Font f = new Font("Dialog", Font.PLAIN, 10);

		Panel pVersions = createTitledPanel("Versions", f, versionsSV);
		Panel pTimes = createTitledPanel("Times", f, timesSV);
		Panel pAddresses = createTitledPanel("Addresses", f, netAddrSV);

		SplitterPanel spHorz = new SplitterPanel(1);
		SplitterPanel spVert = new SplitterPanel(2);

		// Versions and times share one splitter, which is then nested beside the address panel
		// inside the second splitter.
		spHorz.add(pVersions);
		spHorz.add(pTimes);

		spVert.add(pAddresses);
		spVert.add(spHorz);

		BorderPanel bpMain = new BorderPanel();
		bpMain.add("Center", spVert);

		/* Let the main panel fill the whole view. */
		DialogUtil.constrain(this, bpMain,
			0, 0,
			1, 1,
			GridBagConstraints.BOTH,
			GridBagConstraints.CENTER,
			1.0, 1.0,
			5, 5, 5, 5);

	}

	/**
	 * Creates a panel with a lightGray title bar above the given
	 * container.
	 */
	public Panel createTitledPanel(String title, Font f, Container child)
	{
		Panel pTitle = new Panel();
		pTitle.setBackground(Color.lightGray);
		pTitle.setLayout(new BorderLayout());

		// The leading space keeps the title text off the bar's left edge.
		Label lTitle = new Label(" " + title);
		lTitle.setFont(f);

		pTitle.add("West", lTitle);

		Panel p = new Panel();
		p.setLayout(new BorderLayout());
		// The title bar sits North, so the child in Center gets all the remaining height.
		p.add("North", pTitle);
		p.add("Center", child);
		return p;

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

		// ipAddressTable is forwarded without its own check whenever either address Vector exists.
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
			// Seconds times 1000 gives milliseconds, and Math.max turns a reading of 0 or less
			// into Date(1) while 60 becomes Date(60000); new Long throws NumberFormatException on
			// a non-numeric string.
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
			// Same conversion and clamping as configDate.
			userListConfDate = new Date(Math.max(dateLong * 1000, 1));
		}

		// timesEntry is passed even when its own status check failed, along with whichever of the
		// three derived values are null.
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

		// The versions subview is called only for an entry whose getStatus is true.
		if (getStatus(verEntry))
			versionsSV.onDataReady(verEntry);
	}

}
