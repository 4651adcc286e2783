package com.pelberel.nm.hypergraphics;

import com.pelberel.nm.deviceviews.CreateTitle;
import com.pelberel.nm.frontend.panes.device.DeviceViewPanel;
import com.pelberel.nm.plugins.PluginManagerIF;

import java.awt.Container;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;

/**
 * The graphic view of a device: its chassis seen from the front or the rear, with hotspots
 * (HotspotBundle names) that a right click turns into a {@link HyperGraphicEvent}. A
 * MultiDevice is shown combined (one chassis) or stacked (one chassis a member); the chassis
 * is drawn flat (2D) or with depth (3D). The graphic holds no configuration changes.
 */
public class HyperGraphic implements DeviceViewPanel
{
	protected Device device;
	protected HyperGraphicPanel panel;
	protected Vector listeners = new Vector();

	protected boolean showingRear;
	protected boolean single = true;
	protected boolean threeD;
	protected int num3DImages = 9;

	public HyperGraphic(Device device)
	{
		this.device = device;
	}

	public Device getDevice()
	{
		return device;
	}

	boolean isMulti()
	{
		return device instanceof MultiDevice;
	}

	/** @return the devices drawn, one chassis each: the members when stacked, else the device */
	Vector getShownDevices()
	{
		Vector v = new Vector();
		if (isMulti() && !single) {
			for (Enumeration e = ((MultiDevice)device).devices(); e.hasMoreElements();)
				v.addElement(e.nextElement());
		}
		else
			v.addElement(device);
		return v;
	}

	String getTitle(Device d)
	{
		return new CreateTitle().getTitle(d);
	}

	//------------------------------------------------------------------------
	// DeviceViewPanel

	public Container getPanel(PluginManagerIF pluginManager)
	{
		if (panel == null)
			panel = new HyperGraphicPanel(this);
		return panel;
	}

	public void paintNow()
	{
		if (panel != null)
			panel.repaint();
	}

	public boolean panelDismissed()
	{
		return true;
	}

	public boolean deviceDismissed()
	{
		return true;
	}

	public void mergeChanges()
	{
	}

	public boolean reset()
	{
		refresh();
		return false;
	}

	//------------------------------------------------------------------------
	// Views

	/**
	 * @param stack a MultiDevice is shown stacked
	 * @param threeD the chassis is drawn with depth
	 * @param front the front is shown, else the rear
	 */
	public void setDefaultViewParams(boolean stack, boolean threeD, boolean front)
	{
		single = !(stack && isMulti());
		this.threeD = threeD;
		showingRear = !front;
		refresh();
	}

	public boolean isSingle()
	{
		return single;
	}

	public boolean isShowingRear()
	{
		return showingRear;
	}

	public boolean is3D()
	{
		return threeD;
	}

	public boolean canRotateToFront()
	{
		return showingRear;
	}

	public boolean canRotateToRear()
	{
		return !showingRear;
	}

	public boolean rotateToFront()
	{
		if (!canRotateToFront())
			return false;
		showingRear = false;
		refresh();
		return true;
	}

	public boolean rotateToRear()
	{
		if (!canRotateToRear())
			return false;
		showingRear = true;
		refresh();
		return true;
	}

	public boolean canViewStack()
	{
		return isMulti() && single;
	}

	public boolean canViewSingle()
	{
		return isMulti() && !single;
	}

	public boolean viewStack()
	{
		if (!canViewStack())
			return false;
		single = false;
		refresh();
		return true;
	}

	public boolean viewSingle()
	{
		if (!canViewSingle())
			return false;
		single = true;
		refresh();
		return true;
	}

	public boolean canToggle2D3D()
	{
		return true;
	}

	public boolean toggle2D3D()
	{
		threeD = !threeD;
		refresh();
		return true;
	}

	/** The number of depth steps of the 3D drawing (Num3DImages). */
	public void setNum3DImages(int n)
	{
		num3DImages = (n < 1) ? 1 : n;
	}

	public int getNum3DImages()
	{
		return num3DImages;
	}

	/** Draws the graphic again. */
	public void refresh()
	{
		if (panel != null)
			panel.repaint();
	}

	/** Draws the slots again (they show on the rear). */
	public void refreshCards()
	{
		refresh();
	}

	//------------------------------------------------------------------------
	// Listeners

	public void addHyperGraphicListener(HyperGraphicListener l)
	{
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public void removeHyperGraphicListener(HyperGraphicListener l)
	{
		listeners.removeElement(l);
	}

	protected void fireHotspotAction(HyperGraphicEvent e)
	{
		Vector v = (Vector)listeners.clone();
		for (int i = 0; i < v.size(); i++)
			((HyperGraphicListener)v.elementAt(i)).hotspotAction(e);
	}
}
