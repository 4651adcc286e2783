package shiva.nm.dialogs.lantolan;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogClient;

public class BRIRoverLanToLanSiteList extends LanToLanSiteList implements DialogClient , ActionListener, ItemListener
{
	BRIRoverSiteTab siteTab;

	/**
	 *  Creates an instance and populates it.
	 */
	public BRIRoverLanToLanSiteList(Device d)
	{
		super(d);
	}

	/**
	 * Create a Dialog to edit an LtoLSite
	 */
	protected SiteTab getNewSiteTab()
	{
		// Overrides the base factory so that editing a site opens the BRI Rover tab and its
		// protocol page.
		return (new BRIRoverSiteTab(dev, ltoLSiteList, ltoLSite));
	}

}
