/*
 * Builds a two-tab dialog for one device: its IP filters and its user-list IP filters. Both lists
 * are read from the device, and the user list is fetched first if needed. Each list goes into its
 * own IPFiltersPanel with a separate help topic, and the tabs are added before create() is called.
 */
package shiva.nm.dialogs.ipfilter;

import com.pelberel.resources.manager.ResUtil;

import shiva.nm.clientaction.GetUserList;
import shiva.nm.clientconfig.IPFiltersList;
import shiva.nm.core.ActionObject;
import shiva.nm.core.ConfigList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.TabDialogPanel;

/**
  Tabbed dialog with the device's IP filters and user list IP filters.
*/


public class IPFiltersDlg extends TabDialogPanel
{
    Device 		dev;
    IPFiltersPanel  listPanel, userListPanel;

    public IPFiltersDlg(Device d)
    {
        // Read data
        dev = d;
        IPFiltersList ipFiltersList = (IPFiltersList) d.get("IPFiltersList");

        // A missing list skips the read, but a panel is still built with the null list.
        if( ipFiltersList != null )
            ipFiltersList.readDevice();

        // fetch the user list if it hasn't been read yet
        GetUserList  userList = (GetUserList) dev.get("GetUserList");
        if(userList != null)
        {
            // apply runs only when getStatus reports false, so an already fetched user list is not
            // fetched again.
            if(!userList.getStatus())
                userList.apply();
        }

        IPFiltersList  userIPFiltersList = (IPFiltersList) d.get("UserListIPFiltersList");

        if( userIPFiltersList != null )
            userIPFiltersList.readDevice();

        listPanel		 = new IPFiltersPanel(d, ipFiltersList);
        listPanel.setHelpID("IDH_IPFilters");

        userListPanel     = new IPFiltersPanel(d, userIPFiltersList);
        userListPanel.setHelpID("IDH_UserIPFilters");

        // Add panels
        addPanel(ResUtil.get("IDC_FILTERS"),      	    listPanel);
        addPanel(ResUtil.get("IDC_USER_FILTERS"),       userListPanel);

        // Runs after both addPanel calls so that both tabs exist when the dialog is built.
        create();
    }

    // overrides
    public boolean  OKClicked()
    {
        // Adds nothing to the base class's handling.
        return super.OKClicked();
    }

}
