/*
 * Tests the flags each primitive keeps beside its value (assigned, modified and tristate) and the
 * operations that change them: setValue, init, combine, assign, copy or clone, and setDefault. The
 * rules checked are these: a setValue to the same value does not set modified, combine sets
 * tristate when values or flags differ, an edit clears tristate, and a copy shares no entries or
 * selection with its original.
 */
package shiva.nm.primitives;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The assigned/modified/tristate flags and the multi-device rules (combine, assign, copy).
 */
public class PrimitiveFlagsTest
{
    @Test
    public void onlyAChangingSetValueMarksModified()
    {
        ConInt i = new ConInt("7", 0, 10);
        assertFalse(i.isModified());        // read from the file
        i.setValue(7);
        assertFalse(i.isModified());        // same value
        i.setValue(8);
        assertTrue(i.isModified());

        i.setModified(false);
        i.init("9");                        // a re-read is not an edit
        assertFalse(i.isModified());

        // A null text leaves the string unassigned.
        ConString s = new ConString(null);
        s.setValue("");                     // unassigned -> "" is a change: it gets written
        assertTrue(s.isModified());
        assertTrue(s.isAssigned());

        ConStringTable t = new ConStringTable(new String[][] {{"a"}, {"b"}}, null);
        t.setIndex(-1);                     // unassigned stays unassigned
        assertFalse(t.isModified());
    }

    @Test
    public void combineMarksDifferingValuesTristate()
    {
        Bool first = new Bool("1");
        // Both sides are "1", so combining them leaves the value decided.
        first.combine(new Bool("1"));
        assertFalse(first.isTristate());
        first.combine(new Bool(null));      // unassigned on the other device differs
        assertTrue(first.isTristate());
        assertEquals(1, first.getValue());  // the value itself stays

        ConString a = new ConString("x");
        ConString b = new ConString("x");
        // Tristate from the other side carries over, even though both hold "x".
        b.setTristate(true);
        a.combine(b);                       // already mixed elsewhere
        assertTrue(a.isTristate());

        // an edit decides the value
        a.setValue("y");
        assertFalse(a.isTristate());
        assertTrue(a.isModified());
    }

    @Test
    public void assignCopiesValueToAnotherDevice()
    {
        TimePart src = new TimePart("30");
        src.setValue(45);
        TimePart target = new TimePart("30");
        // The target changes from 30 to 45, so assign marks it modified.
        target.assign(src);
        assertEquals(45, target.getValue());
        assertTrue(target.isModified());

        TimePart same = new TimePart("45");
        // The target already holds 45, so assign, like setValue, leaves the flag clear.
        same.assign(src);
        assertFalse(same.isModified());

        ConStringTable t1 = new ConStringTable(new String[][] {{"a"}, {"b"}}, "a");
        ConStringTable t2 = new ConStringTable(new String[][] {{"a"}, {"b"}}, "a");
        // Chooses by key; assign then carries the key "b" across.
        t1.select("b");
        t2.assign(t1);
        assertEquals("b", t2.getKey());
    }

    @Test
    public void copyIsIndependent()
    {
        ConStringTable t = new ConStringTable(new String[][] {{"a"}, {"b"}}, "b");
        t.setTristate(true);
        ConStringTable c = (ConStringTable)t.copy();
        assertTrue(c.isTristate());
        assertEquals("b", c.getKey());
        // The copy has its own entry list: removing from it leaves the original with 2.
        c.remove("a");
        assertEquals(2, t.size());
        // After the removal "b" sits at position 0 in the copy, yet the original still reports
        // position 1.
        c.select("b");
        assertEquals(1, t.getIndex());

        OctetString o = new OctetString("0102");
        OctetString oc = (OctetString)o.clone();
        // Changing the clone's bytes leaves the original's text as it was.
        oc.setValue("FF");
        assertEquals("0102", o.toString());
    }

    @Test
    public void setDefaultReturnsToTheDefault()
    {
        // The fourth argument is the default, 5. Moving from 3 to 5 is a change, so setDefault
        // sets modified.
        ConInt i = new ConInt("3", 1, 10, 5);
        i.setDefault();
        assertEquals(5, i.getValue());
        assertTrue(i.isModified());
        ConString s = new ConString("x");
        s.setDefault();                     // no default: unassigned, dropped from the file
        assertFalse(s.isAssigned());
    }
}
