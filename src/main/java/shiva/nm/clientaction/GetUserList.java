package shiva.nm.clientaction;

import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;

/**
 * Fetches the user list of the device into its configuration. getStatus()
 * is true once fetched.
 */
public class GetUserList extends ActionObject
{
	public GetUserList(Actionable container)
	{
		super(container);
	}

	public GetUserList()
	{
	}
}
