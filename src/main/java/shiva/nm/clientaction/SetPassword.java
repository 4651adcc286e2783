package shiva.nm.clientaction;

import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;

/**
 * Sets the administration password of the device to "NewPassword" (a
 * String); the current password is one of the "PasswordCache" (a
 * PasswordCache). "DialogParent" is the frame of any message.
 */
public class SetPassword extends ActionObject
{
	public SetPassword(Actionable container)
	{
		super(container);
		init();
	}

	public SetPassword()
	{
		init();
	}

	private void init()
	{
		addParam("NewPassword", null);
		addParam("PasswordCache", null);
		addParam("DialogParent", null);
	}
}
