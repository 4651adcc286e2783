/*
 * Hosts the map-entry editor as a single untabbed panel and picks the editor variant by comparing
 * the device type string with resource strings: BriRover gets EditMapFileEntryDialogNoVROM,
 * LanRover or LanRoverXP16 get EditMapFileEntryDialogNoSlot, and any other type gets the full
 * editor. Controls are created before initialiseControls fills them from the MAC, and
 * initialisedOK reports its result.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Container;
import java.awt.Frame;

import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class EditAllMapFileEntryHolder extends NoTabDialogPanel
{
	String		entryName;
	int			deviceType;
	EditAllMapFileEntryDialog entryPanel;
	boolean		initialised;

	public EditAllMapFileEntryHolder(String mac, String deviceTypeString, Frame parent)
	{
		super();
		this.parent = parent;

		boolean BriRover, LanRover;
		BriRover = (deviceTypeString.compareTo(ResUtil.get("Recover_BriRover")) == 0);
		LanRover = (deviceTypeString.compareTo(ResUtil.get("Recover_LanRover")) == 0) |
					(deviceTypeString.compareTo(ResUtil.get("Recover_LanRoverXP16")) == 0 );

		if (BriRover)
			entryPanel = new EditMapFileEntryDialogNoVROM(this);
		else if (LanRover)
			entryPanel = new EditMapFileEntryDialogNoSlot(this);
		else
			entryPanel = new EditAllMapFileEntryDialog(this);

		addPanel("", entryPanel);
		create();

		initialised = entryPanel.initialiseControls(mac);
	}

	/**
	 * Always uses the full editor and does not set parent.
	 */
	public EditAllMapFileEntryHolder(String mac)
	{
		super();

		entryPanel = new EditAllMapFileEntryDialog(this);

		addPanel("", entryPanel);
		create();

		initialised = entryPanel.initialiseControls(mac);
	}

	public boolean OKClicked()
	{
		return super.OKClicked();
	}

	public boolean initialisedOK()
	{
		return initialised;
	}

	public Container getParent()
	{
		return super.parent;
	}
}
