package shiva.nm.core;

/**
 * One line of a configuration file section: <code>key=value</code>.
 * A line without '=' (a comment or free text) is kept verbatim; its
 * entry is then the whole line and its value is null.
 */
public class ConfigLine
{
	protected String entry;
	protected String value;
	protected boolean modified;

	/**
	 * @param line the text of the line, split at the first '='; key and
	 * value are trimmed
	 */
	public ConfigLine(String line)
	{
		int i = line.indexOf('=');
		if (i < 0) {
			entry = line;
			value = null;
		}
		else {
			entry = line.substring(0, i).trim();
			value = line.substring(i + 1).trim();
		}
	}

	public ConfigLine(String entry, String value)
	{
		this.entry = entry;
		this.value = value;
	}

	public String getEntry()
	{
		return entry;
	}

	public String getValue()
	{
		return value;
	}

	/** Sets the value; the line is marked modified when the value changes. */
	public void setValue(String v)
	{
		if (value == null ? v != null : !value.equals(v))
			modified = true;
		value = v;
	}

	/** true for a line holding a key and a value. */
	public boolean isPair()
	{
		return value != null;
	}

	public boolean isModified()
	{
		return modified;
	}

	public void setModified(boolean b)
	{
		modified = b;
	}

	public Object clone()
	{
		ConfigLine l = new ConfigLine(entry, value);
		l.modified = modified;
		return l;
	}

	/** The file text of the line. */
	public String toString()
	{
		return value == null ? entry : entry + "=" + value;
	}
}
