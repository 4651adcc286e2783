/*
 * Dialog plugin for accounting: it supplies the bundle name, title, size, icon image and icon text
 * from AccountingBundle keys. It builds its panel by wrapping the given object in an
 * AccountingHolder.
 */
package shiva.nm.dialogs.accounting;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class AccountingPlugin extends BasePlugin
{

	protected String getBundleName()
		{ return "shiva.nm.dialogs.accounting.AccountingBundle"; }

	protected String getDialogTitle()
		{ return ResUtil.get("IDS_AccountingDialog_Title"); }

	/**
	 * bigObject must be a Device; any other type makes the cast throw ClassCastException.
	 */
	protected TabDialogPanel createPanel(Object bigObject)
		{ return new AccountingHolder((Device)bigObject); }

	protected Dimension getDialogSize()
		{ return (Dimension)ResUtil.getObject("IDS_AccountingDialog_Size"); }

	protected String getIconImage()
		{ return ResUtil.get("IDR_AccountingIcon_32"); }

	protected String getIconString()
		{ return ResUtil.get("IDS_AccountingDialog_Title"); }

}
