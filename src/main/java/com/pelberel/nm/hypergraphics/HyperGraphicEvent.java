package com.pelberel.nm.hypergraphics;

import java.awt.Point;
import java.util.EventObject;

/**
 * A click on a hotspot of a {@link HyperGraphic}: the hotspot's key (a HotspotBundle name such as
 * "general", "display" or "cpu"), where it happened on the graphic's panel, and whether it was a
 * single click of the right button.
 */
public class HyperGraphicEvent extends EventObject
{
	protected String key;
	protected Point location;
	protected boolean rightSingle;

	public HyperGraphicEvent(HyperGraphic source, String key, Point location, boolean rightSingle)
	{
		super(source);
		this.key = key;
		this.location = location;
		this.rightSingle = rightSingle;
	}

	public String getKey()
	{
		return key;
	}

	public Point getLocation()
	{
		return location;
	}

	public boolean isRightSingle()
	{
		return rightSingle;
	}
}
