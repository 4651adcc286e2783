package com.pelberel.nm.frontend.dialogs.upgrade;

/**
 * The owner of a TftpProgressDialog, told when the user cancels the upgrade.
 */
public interface TftpProgressParent {
	public void UpgradeCancelled();
}
