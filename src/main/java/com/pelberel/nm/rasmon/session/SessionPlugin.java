/*
 * Configures the generic monitor plugin for the session table: it supplies the bundle name, the
 * localized title and icon text through ResUtil, a fixed dialog size and stack-view support, and
 * builds the monitor frame for the selected devices.
 */
package com.pelberel.nm.rasmon.session;

import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

public class SessionPlugin extends BaseMonitorPlugin
{
	protected String getBundleName()
	{
		return "com.pelberel.nm.rasmon.session.SessionBundle";
	}

	protected String getDialogTitle()
	{
		return(ResUtil.get("IDS_SessionTable"));
	}

	protected RASMonMiniframe createRASMonFrame(Device[] selectedTargets)
	{
		// The frame reuses getDialogTitle and names SessionMDP only as a string, so renaming that
		// class means changing this literal too.
		return(new RASMonMiniframe(getDialogTitle(), this, selectedTargets, "com.pelberel.nm.rasmon.session.SessionMDP"));
	}

	protected boolean canHandleStackView()
	{
		return true;
	}

	protected Dimension getDialogSize()
	{
		return(new Dimension(630, 525));
	}

	protected String getIconImage()
	{
		return(ResUtil.get("IDR_Session32"));
	}

	protected String getIconString()
	{
		return(ResUtil.get("IDS_SessionIconLabel"));
	}
}
