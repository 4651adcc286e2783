package shiva.nm.clientaction;

import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;

/**
 * Fetches the configuration of the device into its working configuration
 * and into "ConfigFileBackup", the state last fetched or committed (set by
 * the device). getStatus() is true once fetched.
 */
public class GetConfig extends ActionObject
{
	public GetConfig(Actionable container)
	{
		super(container);
	}

	public GetConfig()
	{
	}
}
