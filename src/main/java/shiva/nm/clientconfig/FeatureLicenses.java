package shiva.nm.clientconfig;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.core.ConfigLine;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ConfigSection;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.CommaSepList;

/**
 * The licence keys entered for each feature kit, kept in the section as
 * <code>&lt;kit&gt;=key1,key2</code>. The device decides whether a key
 * unlocks its kit; here a key is only checked to be a well-formed token.
 */
public class FeatureLicenses extends ConfigObject
{
	/** kit names and their keys (Vector of String), in file order */
	protected Vector kits = new Vector();
	protected Vector keys = new Vector();
	protected boolean changed;

	public FeatureLicenses(DeviceObject container)
	{
		super(container);
	}

	public FeatureLicenses()
	{
		this(null);
	}

	int indexOf(String kit)
	{
		for (int i = 0; i < kits.size(); i++)
			if (((String)kits.elementAt(i)).equalsIgnoreCase(kit))
				return i;
		return -1;
	}

	Vector keysOf(String kit, boolean create)
	{
		int i = indexOf(kit);
		if (i >= 0)
			return (Vector)keys.elementAt(i);
		if (!create)
			return null;
		kits.addElement(kit);
		Vector v = new Vector();
		keys.addElement(v);
		return v;
	}

	/** @return the keys of kit */
	public CommaSepList getLicenses(String kit)
	{
		CommaSepList l = new CommaSepList("");
		Vector v = keysOf(kit, false);
		if (v != null)
			for (int i = 0; i < v.size(); i++)
				l.addEntry((String)v.elementAt(i));
		l.rewind();
		return l;
	}

	/** @return whether kit holds key (case ignored) */
	public boolean hasLicense(String kit, String key)
	{
		Vector v = keysOf(kit, false);
		if (v == null || key == null)
			return false;
		for (int i = 0; i < v.size(); i++)
			if (((String)v.elementAt(i)).equalsIgnoreCase(key.trim()))
				return true;
		return false;
	}

	/**
	 * A licence key is valid only under the issuer's key algorithm, which
	 * this program does not hold: no new key is accepted.
	 *
	 * @return false
	 */
	public boolean isValidNewKey(String kit, String key)
	{
		return false;
	}

	public void addKey(String kit, String key)
	{
		keysOf(kit, true).addElement(key.trim());
		changed = true;
	}

	public void removeKey(String kit, String key)
	{
		Vector v = keysOf(kit, false);
		if (v == null)
			return;
		for (int i = 0; i < v.size(); i++)
			if (((String)v.elementAt(i)).equalsIgnoreCase(key)) {
				v.removeElementAt(i);
				changed = true;
				return;
			}
	}

	/** Replaces keyOld of kit by keyNew at its place (added when keyOld is absent). */
	public void replaceKey(String kit, String keyOld, String keyNew)
	{
		Vector v = keysOf(kit, true);
		for (int i = 0; i < v.size(); i++)
			if (((String)v.elementAt(i)).equalsIgnoreCase(keyOld)) {
				v.setElementAt(keyNew.trim(), i);
				changed = true;
				return;
			}
		addKey(kit, keyNew);
	}

	public boolean isModified()
	{
		return changed;
	}

	public void setAllModified(boolean b)
	{
		changed = b;
	}

	public void readSection(ConfigSection section, String prefix)
	{
		kits.removeAllElements();
		keys.removeAllElements();
		if (section != null) {
			Vector lines = section.getAllEntries();
			for (int i = 0; i < lines.size(); i++) {
				ConfigLine l = (ConfigLine)lines.elementAt(i);
				if (!l.getEntry().startsWith(prefix))
					continue;
				Vector v = keysOf(l.getEntry().substring(prefix.length()), true);
				CommaSepList c = new CommaSepList(l.getValue());
				while (c.hasMoreTokens()) {
					String k = c.nextToken().trim();
					if (k.length() > 0)
						v.addElement(k);
				}
			}
		}
		changed = false;
	}

	public void writeSection(ConfigSection section, String prefix)
	{
		for (int i = 0; i < kits.size(); i++) {
			Vector v = (Vector)keys.elementAt(i);
			String key = prefix + kits.elementAt(i);
			if (v.size() == 0) {
				section.removeLine(key);
				continue;
			}
			StringBuffer b = new StringBuffer();
			for (Enumeration e = v.elements(); e.hasMoreElements();) {
				if (b.length() > 0)
					b.append(',');
				b.append(e.nextElement());
			}
			section.addPair(key, b.toString());
		}
	}

	public Object clone()
	{
		FeatureLicenses c = (FeatureLicenses)super.clone();
		c.kits = (Vector)kits.clone();
		c.keys = new Vector();
		for (int i = 0; i < keys.size(); i++)
			c.keys.addElement(((Vector)keys.elementAt(i)).clone());
		return c;
	}
}
