/*
 * Builds the add/edit dialog for one IP filter element by placing an IPFilterElementPanel as the
 * only panel of a dialog without tabs.
 */
package shiva.nm.dialogs.ipfilter;

import shiva.nm.clientconfig.IPFilterElement;
import shiva.nm.clientconfig.IPFilterElementList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.NoTabDialogPanel;

/** Implement Add/Edit Filter Element Dialog Panel
 */
public class IPFilterElementDlg
   extends NoTabDialogPanel
{
	IPFilterElementPanel elementPanel;
	public IPFilterElementDlg(Device device, IPFilterElementList filterList,
                             IPFilterElement element)
	{
      elementPanel = new IPFilterElementPanel(device, filterList, element);
		// The panel's title comes from the IDC_ELEMENT key, which IPFilterBundle maps to
		// "Element".
		addPanel(StringTable.get("IDC_ELEMENT"), elementPanel);
		create();
	}
}
