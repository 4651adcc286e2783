package shiva.nm.dialogs.utils;

import java.awt.Component;

/**
 * A bad value in a dialog: the message is a resource key or already resolved text, and the
 * component is the control that gets the focus after the error box.
 */
public class UserException extends Exception
{
	Component component;

	public UserException(String keyOrText, Component component)
	{
		super(keyOrText);
		this.component = component;
	}

	public Component getComponent()
	{
		return component;
	}
}
