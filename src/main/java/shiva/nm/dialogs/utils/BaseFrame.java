package shiva.nm.dialogs.utils;

import java.awt.Frame;

/**
 * Base of the stand-alone main windows: it is the owner DialogUtil falls back to for boxes.
 * Window events are left to subclasses.
 */
public class BaseFrame extends Frame
{
	public BaseFrame(String title)
	{
		super(title);
		DialogUtil.setMainComponent(this);
	}
}
