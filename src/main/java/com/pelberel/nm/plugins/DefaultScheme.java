package com.pelberel.nm.plugins;

/**
 * Default licensing scheme
 * <p>
 * Always returns false, so no key is reported as licensed
 */
public class DefaultScheme implements LicensingScheme
{
	/**
	 * The key is ignored, so null or empty keys also give false.
	 */
	public boolean isLicensed(String key)
	{
		return false;
	}
}
