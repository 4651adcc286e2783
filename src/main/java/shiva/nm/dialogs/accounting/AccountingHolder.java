/*
 * Single-panel dialog container that adds an AccountingTab for the given device under the
 * accounting title key. It then creates the controls and initialises the panels, printing to
 * standard error if either step returns false.
 */
package shiva.nm.dialogs.accounting;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.NoTabDialogPanel;

class AccountingHolder extends NoTabDialogPanel
{

	// Constructor.
	public AccountingHolder(Device device)
	{
		super();
		addPanel("IDS_AccountingDialog_Title", new AccountingTab(device));
		if (!CreateControls())
			System.err.println("AccountingTab CreateControls failed.");
		if (!InitialisePanels())
			System.err.println("AccountingTab InitialisePanels failed.");
	}

	public boolean OKClicked()
	{
		return super.OKClicked();
	}

}
