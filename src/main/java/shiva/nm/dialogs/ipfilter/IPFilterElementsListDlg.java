/*
 * Wraps an IPFilterElementsListPanel, built from the device, filters and element list, as the only
 * page of a dialog without tabs, and creates the dialog at once.
 */
package shiva.nm.dialogs.ipfilter;

import shiva.nm.clientconfig.IPFilterElementList;
import shiva.nm.clientconfig.IPFiltersList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class IPFilterElementsListDlg extends NoTabDialogPanel
{

	IPFilterElementsListPanel listPanel;

	public IPFilterElementsListDlg(Device dev,IPFiltersList filters, IPFilterElementList elementList)
	{
    	super();
	    listPanel = new IPFilterElementsListPanel(dev,filters,elementList);
    	addPanel(StringTable.get("IDC_FILTER"),listPanel);
		create();
	}

	/**
	 * Hands the duplicate check to the list panel.
	 */
	public boolean isDuplicateFilter()
	{
		return listPanel.isDuplicateFilter();
	}

}
