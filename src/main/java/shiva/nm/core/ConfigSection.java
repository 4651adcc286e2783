package shiva.nm.core;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A named section of a configuration file (<code>[name]</code>) holding
 * its lines in file order. Keys match case-insensitively.
 */
public class ConfigSection
{
	protected String name;
	protected Vector lines = new Vector();
	protected boolean modified;
	/** position of getNextLine */
	private int next;

	public ConfigSection(String name)
	{
		this.name = name;
	}

	public String getSectionName()
	{
		return name;
	}

	/** @return the line holding key, null if none */
	public ConfigLine getEntry(String key)
	{
		for (int i = 0; i < lines.size(); i++) {
			ConfigLine l = (ConfigLine)lines.elementAt(i);
			if (l.isPair() && l.getEntry().equalsIgnoreCase(key))
				return l;
		}
		return null;
	}

	/** @return the value of key, null if none */
	public String getValue(String key)
	{
		ConfigLine l = getEntry(key);
		return l == null ? null : l.getValue();
	}

	/** Adds the pair, or replaces the value of an existing key. */
	public void addPair(String key, String value)
	{
		addLine(new ConfigLine(key, value == null ? "" : value));
	}

	/** Adds the line, or replaces the value of the line with the same key. */
	public void addLine(ConfigLine line)
	{
		if (line.isPair()) {
			ConfigLine old = getEntry(line.getEntry());
			if (old != null) {
				if (old != line) {
					String v = old.getValue();
					old.setValue(line.getValue());
					if (!v.equals(line.getValue()))
						modified = true;
				}
				return;
			}
		}
		lines.addElement(line);
		line.setModified(true);
		modified = true;
	}

	/** Removes the line of key. */
	public void removeLine(String key)
	{
		ConfigLine l = getEntry(key);
		if (l != null) {
			lines.removeElement(l);
			modified = true;
		}
	}

	/** Removes every pair whose key starts with prefix (case-insensitive). */
	public void removeLines(String prefix)
	{
		String p = prefix.toLowerCase();
		for (int i = lines.size() - 1; i >= 0; i--) {
			ConfigLine l = (ConfigLine)lines.elementAt(i);
			if (l.isPair() && l.getEntry().toLowerCase().startsWith(p)) {
				lines.removeElementAt(i);
				modified = true;
			}
		}
	}

	/** true when a pair's key starts with prefix (case-insensitive). */
	public boolean hasEntries(String prefix)
	{
		String p = prefix.toLowerCase();
		for (int i = 0; i < lines.size(); i++) {
			ConfigLine l = (ConfigLine)lines.elementAt(i);
			if (l.isPair() && l.getEntry().toLowerCase().startsWith(p))
				return true;
		}
		return false;
	}

	/** @return the key/value lines of this section (a new Vector) */
	public Vector getAllEntries()
	{
		Vector v = new Vector();
		for (int i = 0; i < lines.size(); i++) {
			ConfigLine l = (ConfigLine)lines.elementAt(i);
			if (l.isPair())
				v.addElement(l);
		}
		return v;
	}

	/** @return all lines, comments included (the Vector itself) */
	public Vector getLines()
	{
		return lines;
	}

	/**
	 * Iterates over the key/value lines: the next one on each call, null at the
	 * end, after which the iteration starts again.
	 */
	public ConfigLine getNextLine()
	{
		while (next < lines.size()) {
			ConfigLine l = (ConfigLine)lines.elementAt(next++);
			if (l.isPair())
				return l;
		}
		next = 0;
		return null;
	}

	public boolean isModified()
	{
		if (modified)
			return true;
		for (int i = 0; i < lines.size(); i++)
			if (((ConfigLine)lines.elementAt(i)).isModified())
				return true;
		return false;
	}

	public void setModified(boolean b)
	{
		modified = b;
		for (int i = 0; i < lines.size(); i++)
			((ConfigLine)lines.elementAt(i)).setModified(b);
	}

	/** true when both hold the same pairs with the same values. */
	public boolean sameEntries(ConfigSection o)
	{
		Vector a = getAllEntries();
		Vector b = o.getAllEntries();
		if (a.size() != b.size())
			return false;
		for (Enumeration e = a.elements(); e.hasMoreElements();) {
			ConfigLine l = (ConfigLine)e.nextElement();
			String v = o.getValue(l.getEntry());
			if (v == null || !v.equals(l.getValue()))
				return false;
		}
		return true;
	}

	public Object clone()
	{
		ConfigSection s = new ConfigSection(name);
		for (int i = 0; i < lines.size(); i++)
			s.lines.addElement(((ConfigLine)lines.elementAt(i)).clone());
		s.modified = modified;
		return s;
	}

	/** The file text of the section, header first, lines ended by CR LF. */
	public String toString()
	{
		StringBuffer b = new StringBuffer();
		b.append('[').append(name).append("]\r\n");
		for (int i = 0; i < lines.size(); i++)
			b.append(lines.elementAt(i).toString()).append("\r\n");
		return b.toString();
	}
}
