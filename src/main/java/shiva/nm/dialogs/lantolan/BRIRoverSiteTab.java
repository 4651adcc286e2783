package shiva.nm.dialogs.lantolan;

import shiva.nm.clientconfig.LtoLSite;
import shiva.nm.clientconfig.LtoLSiteList;
import shiva.nm.device.Device;

public class BRIRoverSiteTab extends SiteTab
{
	BRIRoverSiteProtocols protocolsDialog;

/**
 * Create a SiteTab to edit a new LtoLSite
 */
public BRIRoverSiteTab(Device device)
{
	// Passes a null list and a null site; used for a new site.
	this(device, null, null);
}
/**
 * Create a SiteTab to edit an LtoLSite
 * @param site		The LtoLSite object to be populated into the SiteTab
 */
public BRIRoverSiteTab(Device device, LtoLSiteList sList, LtoLSite site)
{
	super(device, sList, site);
}

protected SiteProtocols getNewSiteProtocols(Device d, LtoLSiteList siteList, LtoLSite s)
{
	// Factory override so that this tab's protocol page is the BRI Rover variant.
	return (new BRIRoverSiteProtocols(d, siteList, s));
}

}
