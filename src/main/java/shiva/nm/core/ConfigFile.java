package shiva.nm.core;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import com.pelberel.util.RuntimeFolder;

/**
 * A configuration file in INI form: <code>[Section]</code> headers followed by
 * <code>key=value</code> lines. Lines starting with ';' or '//' are comments
 * and are dropped; other lines without '=' are kept verbatim. Section names
 * match case-insensitively and keep their order. Written with CR LF.
 * Serves device configurations, templates, user lists, the device tree and
 * the preferences.
 */
public class ConfigFile extends ClientObject
{
	static final String ENCODING = "ISO8859_1";

	protected Vector sections = new Vector();
	/** set when a section is removed */
	protected boolean modified;

	public ConfigFile()
	{
	}

	public ConfigFile(byte[] data)
	{
		parse(data);
	}

	/** Replaces the whole content by the text in data. */
	public void parse(byte[] data)
	{
		sections = read(data);
		modified = false;
	}

	/** Adds or replaces the lines of data, keeping the rest. */
	public void merge(byte[] data)
	{
		Vector v = read(data);
		for (int i = 0; i < v.size(); i++) {
			ConfigSection from = (ConfigSection)v.elementAt(i);
			ConfigSection to = getSection(from.getSectionName());
			Vector lines = from.getLines();
			for (int j = 0; j < lines.size(); j++)
				to.addLine((ConfigLine)lines.elementAt(j));
		}
	}

	/**
	 * Makes this file equal to o, in place: new and changed lines are set,
	 * lines and sections absent from o are removed.
	 */
	public void revDiff(ConfigFile o)
	{
		for (int i = sections.size() - 1; i >= 0; i--) {
			ConfigSection s = (ConfigSection)sections.elementAt(i);
			if (o.getExistingSection(s.getSectionName()) == null)
				removeSection(s.getSectionName());
		}
		for (int i = 0; i < o.sections.size(); i++) {
			ConfigSection from = (ConfigSection)o.sections.elementAt(i);
			ConfigSection to = getSection(from.getSectionName());
			Vector old = to.getAllEntries();
			for (int j = 0; j < old.size(); j++) {
				ConfigLine l = (ConfigLine)old.elementAt(j);
				if (from.getEntry(l.getEntry()) == null)
					to.removeLine(l.getEntry());
			}
			Vector lines = from.getAllEntries();
			for (int j = 0; j < lines.size(); j++) {
				ConfigLine l = (ConfigLine)lines.elementAt(j);
				to.addPair(l.getEntry(), l.getValue());
			}
		}
	}

	public void readFile(String path) throws IOException
	{
		FileInputStream in = new FileInputStream(RuntimeFolder.file(path));
		try {
			byte[] buf = new byte[4096];
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			parse(out.toByteArray());
		}
		finally {
			in.close();
		}
	}

	public void writeFile(String path) throws IOException
	{
		FileOutputStream out = new FileOutputStream(RuntimeFolder.file(path));
		try {
			out.write(getFileAsByte());
		}
		finally {
			out.close();
		}
	}

	/** @return the section, created and appended when absent */
	public ConfigSection getSection(String name)
	{
		ConfigSection s = getExistingSection(name);
		if (s == null) {
			s = new ConfigSection(name);
			sections.addElement(s);
		}
		return s;
	}

	/** @return the section, null when absent */
	public ConfigSection getExistingSection(String name)
	{
		for (int i = 0; i < sections.size(); i++) {
			ConfigSection s = (ConfigSection)sections.elementAt(i);
			if (s.getSectionName().equalsIgnoreCase(name))
				return s;
		}
		return null;
	}

	/** Replaces the section of the same name, or appends it. */
	public void addSection(ConfigSection section)
	{
		for (int i = 0; i < sections.size(); i++) {
			ConfigSection s = (ConfigSection)sections.elementAt(i);
			if (s.getSectionName().equalsIgnoreCase(section.getSectionName())) {
				sections.setElementAt(section, i);
				section.setModified(true);
				return;
			}
		}
		sections.addElement(section);
		section.setModified(true);
	}

	public void removeSection(String name)
	{
		ConfigSection s = getExistingSection(name);
		if (s != null) {
			sections.removeElement(s);
			modified = true;
		}
	}

	/** @return the sections, in a new Vector */
	public Vector getAllSections()
	{
		return (Vector)sections.clone();
	}

	/** @return the names of the sections starting with prefix (case-insensitive) */
	public Vector getSomeSections(String prefix)
	{
		Vector v = new Vector();
		String p = prefix.toLowerCase();
		for (int i = 0; i < sections.size(); i++) {
			String n = ((ConfigSection)sections.elementAt(i)).getSectionName();
			if (n.toLowerCase().startsWith(p))
				v.addElement(n);
		}
		return v;
	}

	/** @return the text of one section, empty when absent */
	public byte[] getSectionAsByte(String name)
	{
		ConfigSection s = getExistingSection(name);
		return toBytes(s == null ? "" : s.toString());
	}

	/** @return the text of the whole file */
	public byte[] getFileAsByte()
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < sections.size(); i++)
			b.append(sections.elementAt(i).toString());
		return toBytes(b.toString());
	}

	public void setAllModified(boolean b)
	{
		modified = b;
		for (int i = 0; i < sections.size(); i++)
			((ConfigSection)sections.elementAt(i)).setModified(b);
	}

	public boolean isModified()
	{
		if (modified)
			return true;
		for (int i = 0; i < sections.size(); i++)
			if (((ConfigSection)sections.elementAt(i)).isModified())
				return true;
		return false;
	}

	/** A copy with copies of every section. */
	public Object clone()
	{
		ConfigFile f = (ConfigFile)super.clone();
		f.sections = new Vector();
		for (int i = 0; i < sections.size(); i++)
			f.sections.addElement(((ConfigSection)sections.elementAt(i)).clone());
		return f;
	}

	public ClientObject copy()
	{
		return (ClientObject)clone();
	}

	public String toString()
	{
		return new String(getFileAsByte(), 0);
	}

	static byte[] toBytes(String s)
	{
		try {
			return s.getBytes(ENCODING);
		}
		catch (UnsupportedEncodingException e) {
			return s.getBytes();
		}
	}

	/** Reads the sections of data; lines before the first header are dropped. */
	static Vector read(byte[] data)
	{
		Vector v = new Vector();
		if (data == null)
			return v;
		try {
			InputStream in = new ByteArrayInputStream(data);
			BufferedReader r = new BufferedReader(new InputStreamReader(in, ENCODING));
			ConfigSection current = null;
			String line;
			while ((line = r.readLine()) != null) {
				String t = line.trim();
				if (t.length() == 0 || t.startsWith(";") || t.startsWith("//"))
					continue;
				if (t.startsWith("[") && t.endsWith("]")) {
					String name = t.substring(1, t.length() - 1).trim();
					current = null;
					for (int i = 0; i < v.size(); i++)
						if (((ConfigSection)v.elementAt(i)).getSectionName().equalsIgnoreCase(name))
							current = (ConfigSection)v.elementAt(i);
					if (current == null) {
						current = new ConfigSection(name);
						v.addElement(current);
					}
				}
				else if (current != null)
					current.addLine(new ConfigLine(t));
			}
		}
		catch (IOException e) {
		}
		for (int i = 0; i < v.size(); i++)
			((ConfigSection)v.elementAt(i)).setModified(false);
		return v;
	}
}
