package com.pelberel.nm.plugins;

/**
 * Decides whether a plugin module may be loaded
 */
public interface LicensingScheme
{
	/**
	 * @param module the licensing module named by a plugin definition
	 * @return true if the module is licensed
	 */
	public boolean isLicensed(String module);
}
