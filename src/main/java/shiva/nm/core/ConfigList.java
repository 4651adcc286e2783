package shiva.nm.core;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.primitives.Primitive;

/**
 * A list of configuration objects of one kind (the entries), with fields
 * of its own. In its section the entries are stored 1-based as
 * <code>&lt;n&gt;.Field</code> (top-level list) or
 * <code>X.&lt;n&gt;.Field</code> (list X embedded in an object),
 * renumbered densely on write.
 * A subclass names its entry class (<code>setEntryClass</code> or
 * <code>createEntry</code> overridden) and may name the field that gives
 * an entry its name (<code>setNameField</code>).
 */
public class ConfigList extends ConfigObject
{
	/** fields that give an entry its name when no name field is set */
	static final String[] NAME_FIELDS = {"Name", "UserName", "SiteName", "CommunityName",
			"PhoneGroupName", "Address", "IPAddress"};

	protected Vector entries = new Vector();
	protected Class entryClass;
	protected String nameField;
	/** set when entries are added, removed or moved */
	protected boolean listModified;

	public ConfigList()
	{
	}

	public ConfigList(ConfigListable container)
	{
		super((DeviceObject)container);
	}

	protected void setEntryClass(Class c)
	{
		entryClass = c;
	}

	protected void setNameField(String field)
	{
		nameField = field;
	}

	/**
	 * Builds a blank entry; by default an instance of the entry class, on
	 * the container when it has such a constructor.
	 */
	protected ConfigObject createEntry()
	{
		if (entryClass == null)
			return new ConfigObject(getContainer());
		try {
			java.lang.reflect.Constructor[] cs = entryClass.getConstructors();
			DeviceObject c = getContainer();
			java.lang.reflect.Constructor none = null;
			for (int i = 0; i < cs.length; i++) {
				Class[] t = cs[i].getParameterTypes();
				if (t.length == 1 && (c == null ? !t[0].isPrimitive() : t[0].isInstance(c))) {
					if (c != null)
						return (ConfigObject)cs[i].newInstance(new Object[] {c});
					none = cs[i];
				}
			}
			try {
				ConfigObject o = (ConfigObject)entryClass.getConstructor(new Class[0]).newInstance(new Object[0]);
				o.setContainer(c);
				return o;
			}
			catch (NoSuchMethodException x) {
				if (none == null)
					throw x;
				return (ConfigObject)none.newInstance(new Object[] {null});
			}
		}
		catch (Exception e) {
			throw new RuntimeException("ConfigList: cannot build " + entryClass.getName() + ": " + e);
		}
	}

	/**
	 * @return a new entry with default values, not added to the list; a
	 * "Number" field is preset to a free number
	 */
	public ConfigObject newEntry()
	{
		ConfigObject e = createEntry();
		e.owner = this;
		Object n = e.get("Number");
		if (n instanceof Primitive && !((Primitive)n).isAssigned())
			((Primitive)n).init(String.valueOf(findFree()));
		// a new entry's choices start at their defaults, as its dialogs show them
		for (int i = 0; i < e.params.size(); i++) {
			Object p = ((ParamObject)e.params.elementAt(i)).getParam();
			if (p instanceof shiva.nm.primitives.ConStringTable && !((Primitive)p).isAssigned())
				((Primitive)p).setDefault();
		}
		return e;
	}

	/** @return the smallest number from 1 not used by an entry's name or Number */
	public int findFree()
	{
		for (int n = 1;; n++)
			if (findEntry(n) == null)
				return n;
	}

	/** @return the entry whose Number field or name is n, null if none */
	public ConfigObject findEntry(int n)
	{
		String s = String.valueOf(n);
		for (int i = 0; i < entries.size(); i++) {
			ConfigObject e = (ConfigObject)entries.elementAt(i);
			Object num = e.get("Number");
			if (num instanceof Primitive && ((Primitive)num).isAssigned()) {
				if (s.equals(num.toString().trim()))
					return e;
			}
			else if (s.equals(e.getName()))
				return e;
		}
		return null;
	}

	/** @return the entry named name (case ignored), null if none */
	public ConfigObject findEntry(String name)
	{
		for (int i = 0; i < entries.size(); i++) {
			ConfigObject e = (ConfigObject)entries.elementAt(i);
			if (e.getName() != null && e.getName().equalsIgnoreCase(name))
				return e;
		}
		return null;
	}

	/** @return this list's entry of e's Number when e has one, else of e's name; null if none */
	public ConfigObject findEntry(ConfigObject e)
	{
		Object n = e.get("Number");
		if (n instanceof Primitive && ((Primitive)n).isAssigned()) {
			for (int i = 0; i < entries.size(); i++) {
				Object m = ((ConfigObject)entries.elementAt(i)).get("Number");
				if (m instanceof Primitive && ((Primitive)m).sameValue((Primitive)n))
					return (ConfigObject)entries.elementAt(i);
			}
			return null;
		}
		return e.getName() == null ? null : findEntry(e.getName());
	}

	/** @return a blank entry of e's number (else name), standing for a member that does not hold e */
	ConfigObject blankOf(ConfigObject e)
	{
		ConfigObject b = createEntry();
		b.setName(e.getName());
		Object n = e.get("Number");
		String f = n instanceof Primitive && ((Primitive)n).isAssigned() ? "Number" : nameField;
		for (int k = 0; f == null && k < NAME_FIELDS.length; k++)
			if (e.get(NAME_FIELDS[k]) instanceof Primitive && ((Primitive)e.get(NAME_FIELDS[k])).isAssigned())
				f = NAME_FIELDS[k];
		if (f != null && b.get(f) instanceof Primitive && e.get(f) instanceof Primitive)
			((Primitive)b.get(f)).assign((Primitive)e.get(f));
		return b;
	}

	/** @return whether a field of o, or of an object it embeds, is mixed */
	static boolean isMixed(ClientObject o)
	{
		for (int i = 0; i < o.params.size(); i++) {
			Object p = ((ParamObject)o.params.elementAt(i)).getParam();
			if (p instanceof Primitive ? ((Primitive)p).isTristate() : p instanceof ClientObject && p != o && isMixed((ClientObject)p))
				return true;
		}
		return false;
	}

	//
	// entries
	//

	public int size()
	{
		return entries.size();
	}

	public boolean isEmpty()
	{
		return entries.isEmpty();
	}

	public ConfigObject elementAt(int i)
	{
		return (ConfigObject)entries.elementAt(i);
	}

	public Enumeration elements()
	{
		return entries.elements();
	}

	public int indexOf(Object e)
	{
		for (int i = 0; i < entries.size(); i++)
			if (entries.elementAt(i) == e)
				return i;
		return -1;
	}

	/** Appends e; an entry already held is moved, as the list holds an entry once. */
	public void addElement(Object e)
	{
		removeElement(e);
		((ConfigObject)e).owner = this;
		entries.addElement(e);
		listModified = true;
	}

	/** Inserts e at i; an entry already held is moved. */
	public void insertElementAt(Object e, int i)
	{
		removeElement(e);
		((ConfigObject)e).owner = this;
		entries.insertElementAt(e, i);
		listModified = true;
	}

	public boolean removeElement(Object e)
	{
		int i = indexOf(e);
		if (i < 0)
			return false;
		removeElementAt(i);
		return true;
	}

	public void removeElementAt(int i)
	{
		entries.removeElementAt(i);
		listModified = true;
	}

	public void removeAllElements()
	{
		entries.removeAllElements();
		listModified = true;
	}

	/** Exchanges the entries at i and j. */
	public void swap(int i, int j)
	{
		Object a = entries.elementAt(i);
		entries.setElementAt(entries.elementAt(j), i);
		entries.setElementAt(a, j);
		listModified = true;
	}

	/** Removes every entry other than e that is the same entry as e; e itself stays where it is. */
	public void removeDuplicates(ConfigObject e)
	{
		for (int i = entries.size() - 1; i >= 0; i--) {
			ConfigObject x = (ConfigObject)entries.elementAt(i);
			if (x != e && x.isSameEntry(e))
				removeElementAt(i);
		}
	}

	/**
	 * @return the errors of candidate e against the list (its own, and
	 * "IDS_DuplicateEntry" with the tag set to the entry it duplicates),
	 * null when there are none. The entry with the edit flag and e itself
	 * are not compared.
	 */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		ErrorList l = new ErrorList();
		l.addErrorList(e.whatsWrong());
		ConfigObject d = findDuplicate(e);
		if (d != null) {
			l.addError("IDS_DuplicateEntry");
			l.setTag(d);
		}
		return l.size() == 0 ? null : l;
	}

	/** @return an entry other than e and the edited one that is the same entry as e */
	protected ConfigObject findDuplicate(ConfigObject e)
	{
		for (int i = 0; i < entries.size(); i++) {
			ConfigObject x = (ConfigObject)entries.elementAt(i);
			if (x != e && !x.getEditFlag() && x.isSameEntry(e))
				return x;
		}
		return null;
	}

	/** @return the errors of every entry, null when there are none */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		for (int i = 0; i < entries.size(); i++)
			l.addErrorList(((ConfigObject)entries.elementAt(i)).whatsWrong());
		return l.size() == 0 ? null : l;
	}

	public void clearEditFlags()
	{
		for (int i = 0; i < entries.size(); i++)
			((ConfigObject)entries.elementAt(i)).setEditFlag(false);
	}

	public boolean isModified()
	{
		if (listModified || super.isModified())
			return true;
		for (int i = 0; i < entries.size(); i++)
			if (((ConfigObject)entries.elementAt(i)).isModified())
				return true;
		return false;
	}

	public void setAllModified(boolean b)
	{
		super.setAllModified(b);
		listModified = b;
		for (int i = 0; i < entries.size(); i++)
			((ConfigObject)entries.elementAt(i)).setAllModified(b);
	}

	/** @return the lists among objects, this one left out */
	Vector otherLists(Vector objects)
	{
		Vector lists = new Vector();
		for (int j = 0; objects != null && j < objects.size(); j++)
			if (objects.elementAt(j) instanceof ConfigList && objects.elementAt(j) != this)
				lists.addElement(objects.elementAt(j));
		return lists;
	}

	/**
	 * Combines this list (a copy of the first device's) with the same list
	 * of the others: it holds the entries any of them holds (found as
	 * findEntry finds them), each combined with theirs; where one holds
	 * none, with a blank entry of its number or name, so its fields are mixed.
	 */
	public void combineMultiEntry(Vector objects)
	{
		super.combineMultiEntry(objects);
		Vector lists = otherLists(objects);
		for (int j = 0; j < lists.size(); j++) {
			ConfigList l = (ConfigList)lists.elementAt(j);
			for (int i = 0; i < l.size(); i++)
				if (findEntry(l.elementAt(i)) == null) {
					ConfigObject c = (ConfigObject)l.elementAt(i).copy();
					c.setContainer(getContainer());
					c.setAllModified(false);
					c.owner = this;
					entries.addElement(c);
				}
		}
		for (int i = 0; i < entries.size(); i++) {
			ConfigObject e = (ConfigObject)entries.elementAt(i);
			Vector v = new Vector();
			for (int j = 0; j < lists.size(); j++) {
				ConfigObject m = ((ConfigList)lists.elementAt(j)).findEntry(e);
				v.addElement(m == null ? blankOf(e) : m);
			}
			e.combineMultiEntry(v);
		}
	}

	/**
	 * Changes the same list of each target as this one (combined from
	 * theirs) was changed: an entry of a target that this list no longer
	 * holds is removed; an entry none holds, or one only some hold that was
	 * changed in every field, is added to each (in place of its same entry
	 * there); the others store their modified fields into the targets that
	 * hold them, so each keeps its own. An unmodified list changes nothing.
	 */
	public void updateMultiEntry(Vector targets)
	{
		if (targets == null || !isModified())
			return;
		super.updateMultiEntry(targets);
		Vector lists = otherLists(targets);
		for (int j = 0; j < lists.size(); j++) {
			ConfigList t = (ConfigList)lists.elementAt(j);
			for (int i = t.size() - 1; i >= 0; i--)
				if (findEntry(t.elementAt(i)) == null)
					t.removeElementAt(i);
		}
		for (int i = 0; i < entries.size(); i++) {
			ConfigObject e = (ConfigObject)entries.elementAt(i);
			Vector same = new Vector();
			for (int j = 0; j < lists.size(); j++) {
				ConfigObject m = ((ConfigList)lists.elementAt(j)).findEntry(e);
				if (m != null)
					same.addElement(m);
			}
			if (same.isEmpty() || (same.size() < lists.size() && e.isModified() && !isMixed(e))) {
				for (int j = 0; j < lists.size(); j++) {
					ConfigList t = (ConfigList)lists.elementAt(j);
					ConfigObject c = (ConfigObject)e.copy();
					c.setContainer(t.getContainer());
					t.removeDuplicates(c);
					t.addElement(c);
				}
			}
			else
				e.updateMultiEntry(same);
		}
	}

	//
	// file form
	//

	public void readSection(ConfigSection section, String prefix)
	{
		super.readSection(section, prefix);
		entries.removeAllElements();
		for (int n = 1; section != null && section.hasEntries(prefix + n + "."); n++) {
			ConfigObject e = createEntry();
			e.readSection(section, prefix + n + ".");
			e.setName(entryName(e, n));
			e.owner = this;
			entries.addElement(e);
		}
		listModified = false;
	}

	/** The name of an entry read from the file: its name field, else its position. */
	protected String entryName(ConfigObject e, int n)
	{
		if (nameField != null) {
			Object o = e.get(nameField);
			return o == null ? null : o.toString();
		}
		for (int i = 0; i < NAME_FIELDS.length; i++) {
			Object o = e.get(NAME_FIELDS[i]);
			if (o instanceof Primitive && ((Primitive)o).isAssigned())
				return o.toString();
		}
		return String.valueOf(n);
	}

	public void writeSection(ConfigSection section, String prefix)
	{
		super.writeSection(section, prefix);
		// the entries are written whole, renumbered from 1
		Vector lines = section.getAllEntries();
		for (int i = 0; i < lines.size(); i++) {
			String k = ((ConfigLine)lines.elementAt(i)).getEntry();
			if (k.length() > prefix.length() && k.regionMatches(true, 0, prefix, 0, prefix.length())
					&& Character.isDigit(k.charAt(prefix.length())))
				section.removeLine(k);
		}
		boolean only = writeModifiedOnly;
		writeModifiedOnly = false;
		try {
			for (int i = 0; i < entries.size(); i++)
				((ConfigObject)entries.elementAt(i)).writeSection(section, prefix + (i + 1) + ".");
		}
		finally {
			writeModifiedOnly = only;
		}
	}

	//
	// copies
	//

	public Object clone()
	{
		ConfigList c = (ConfigList)super.clone();
		c.entries = (Vector)entries.clone();
		return c;
	}

	/** A deep copy: the entries are copied too. */
	public ClientObject copy()
	{
		ConfigList c = (ConfigList)super.copy();
		c.entries = new Vector();
		for (int i = 0; i < entries.size(); i++) {
			ConfigObject e = (ConfigObject)((ConfigObject)entries.elementAt(i)).copy();
			e.owner = c;
			c.entries.addElement(e);
		}
		return c;
	}

	/** Copies the fields and the entries of src into this list. */
	public void copy(ClientObject src)
	{
		super.copy(src);
		if (src instanceof ConfigList && src != this) {
			ConfigList l = (ConfigList)src;
			entries.removeAllElements();
			for (int i = 0; i < l.entries.size(); i++) {
				ConfigObject e = (ConfigObject)((ConfigObject)l.entries.elementAt(i)).copy();
				e.setContainer(getContainer());
				e.owner = this;
				entries.addElement(e);
			}
			listModified = true;
		}
	}

	public String toString()
	{
		StringBuffer b = new StringBuffer(super.toString());
		for (int i = 0; i < entries.size(); i++)
			b.append("\n").append(i + 1).append(": {").append(entries.elementAt(i)).append('}');
		return b.toString();
	}
}
