package shiva.nm.core;

import com.pelberel.resources.manager.ResUtil;

import shiva.nm.primitives.StringMap;

/**
 * One error found by a validation: its resource key and its text.
 */
public class ErrorEntry
{
	protected StringMap error;

	public ErrorEntry(StringMap error)
	{
		this.error = error;
	}

	public ErrorEntry(String key, String text)
	{
		this(new StringMap(key, text));
	}

	/** The text is looked up in the resources by key. */
	public ErrorEntry(String key)
	{
		this(key, lookup(key));
	}

	static String lookup(String key)
	{
		String s = null;
		try {
			s = ResUtil.get(key);
		}
		catch (Exception e) {
		}
		catch (LinkageError e) {
		}
		return s == null ? key : s;
	}

	/** @return key() the resource id, map() the text */
	public StringMap getError()
	{
		return error;
	}

	public String toString()
	{
		return error.map();
	}
}
