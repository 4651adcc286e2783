/*
 * Tests ConfigList through a small Pool entry type. It covers free-number assignment in newEntry,
 * lookup by number and by name, duplicate detection and its edit-flag exception, removeDuplicates,
 * merging of error lists, and writing and reading entries in a ConfigSection under numbered keys.
 */
package shiva.nm.core;

import static org.junit.Assert.*;

import org.junit.Test;

import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

public class ConfigListTest
{
	/** An entry: a pool with a name and a number; an empty name is an error. */
	public static class Pool extends ConfigObject
	{
		public Pool(DeviceObject c)
		{
			super(c);
			addParam("Number", new ConInt(null, 1, 99));
			addParam("Name", new ConString(null));
		}

		public ErrorList whatsWrong()
		{
			ErrorList l = new ErrorList();
			if (get("Name").toString().length() == 0)
				l.addError("IDS_NoName", "no name");
			// Returns null rather than an empty list when nothing is wrong, as ErrorList users
			// expect.
			return l.size() == 0 ? null : l;
		}
	}

	public static class PoolList extends ConfigList
	{
		public PoolList(ConfigListable c)
		{
			super(c);
			// Tells newEntry which class to build, so its results can be cast to Pool.
			setEntryClass(Pool.class);
		}
	}

	/**
	 * Sets both the Name parameter and the entry name, because findEntry by name and the written
	 * section use both. Example: findEntry("A") finds the pool named "a".
	 */
	static Pool add(PoolList l, String name)
	{
		Pool p = (Pool)l.newEntry();
		((ConString)p.get("Name")).setValue(name);
		p.setName(name);
		l.addElement(p);
		return p;
	}

	@Test
	public void addFindAndDuplicates()
	{
		PoolList l = new PoolList(null);
		Pool a = add(l, "a");
		Pool b = add(l, "b");
		// newEntry presets a free number, not added until addElement
		assertEquals(1, ((ConInt)a.get("Number")).getValue());
		assertEquals(2, ((ConInt)b.get("Number")).getValue());
		assertSame(b, l.findEntry(2));
		assertSame(a, l.findEntry("A"));
		assertNull(l.findEntry("c"));
		// findFree gives the lowest unused number. With 1 and 2 taken it is 3. Once a is removed,
		// 1 is free again.
		assertEquals(3, l.findFree());
		l.removeElement(a);
		assertEquals(1, l.findFree());
		l.addElement(a);

		Pool c = (Pool)l.newEntry();
		((ConString)c.get("Name")).setValue("B");
		c.setName("B");
		assertEquals(2, l.size());
		ErrorList err = l.whatsWrongWithEntry(c);
		assertNotNull(err);
		assertEquals("IDS_DuplicateEntry", err.elementAt(0).getError().key());
		// The duplicate error is tagged with the entry already in the list, here b, because names
		// compare without case.
		assertSame(b, err.tag());

		// the entry being edited is not its own duplicate
		b.setEditFlag(true);
		assertNull(l.whatsWrongWithEntry(c));
		l.clearEditFlags();

		// removeDuplicates drops the entries that duplicate the one given
		l.removeDuplicates(c);
		assertEquals(1, l.size());
		assertSame(a, l.elementAt(0));
	}

	@Test
	public void whatsWrongCollectsEntryErrors()
	{
		PoolList l = new PoolList(null);
		add(l, "a");
		assertNull(l.whatsWrong());
		Pool bad = (Pool)l.newEntry();
		l.addElement(bad);
		ErrorList err = l.whatsWrong();
		// The list's whatsWrong gathers each entry's own errors, so the one unnamed entry gives
		// one error.
		assertEquals(1, err.size());
		assertEquals("IDS_NoName", err.elementAt(0).getError().key());
		assertEquals("no name", err.elementAt(0).getError().map());
		// newErrorList skips null lists and joins the rest, giving one error plus one. An array of
		// only nulls gives null.
		ErrorList all = ErrorList.newErrorList(new ErrorList[] {null, err, l.whatsWrongWithEntry(bad)});
		assertEquals(2, all.size());
		assertNull(ErrorList.newErrorList(new ErrorList[] {null}));
	}

	@Test
	public void listLayoutInSection()
	{
		PoolList l = new PoolList(null);
		add(l, "a");
		add(l, "b");
		ConfigSection s = new ConfigSection("Pools");
		s.addPair("3.Name", "stale");
		l.writeSection(s, "Pool.");
		// Writing without a prefix puts keys such as "2.Number" and removes the stale "3.Name".
		// Keys written with the "Pool." prefix stay alongside them.
		l.writeSection(s, "");
		assertEquals("b", s.getValue("Pool.2.Name"));
		assertEquals("2", s.getValue("2.Number"));
		assertNull(s.getValue("3.Name"));

		PoolList r = new PoolList(null);
		// Reading with the prefix rebuilds both entries with their names. A freshly read list is
		// not marked modified.
		r.readSection(s, "Pool.");
		assertEquals(2, r.size());
		assertEquals("b", r.elementAt(1).getName());
		assertEquals("b", r.elementAt(1).get("Name").toString());
		assertFalse(r.isModified());
	}
}
