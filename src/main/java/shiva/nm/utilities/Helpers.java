package shiva.nm.utilities;

import com.pelberel.resources.manager.ResUtil;

import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;

/**
 * Helpers shared by the dialogs.
 */
public class Helpers
{
	private Helpers() {}

	/**
	 * Adds an error to the list: its resource key, and the key's text with the argument filled in
	 * ("{0}" or "%1").
	 */
	public static void addError(ErrorList errorList, Device device, String key, String arg)
	{
		errorList.addError(key, ResUtil.get(key, arg));
	}
}
