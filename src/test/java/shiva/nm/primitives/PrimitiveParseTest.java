/*
 * Tests how primitives read their file text into values, write them back with toString, and
 * enforce their limits through isValid. Most cases build a primitive from text and compare
 * getValue, toString or a lookup with the expected form. Out-of-range or malformed text is probed
 * both through isValid and through init, which leaves the value unassigned.
 */
package shiva.nm.primitives;

import static org.junit.Assert.*;

import java.util.Enumeration;

import org.junit.Test;

import shiva.nm.primitives.lras.LRASSlotLineOperStates;
import shiva.nm.primitives.lras.LRASWanSwitchDependencies;

/**
 * File text parse and format, and the limits, of the primitives.
 */
public class PrimitiveParseTest
{
    @Test
    public void conIntParsesTextAndChecksLimits()
    {
        // The spaces around 42 are trimmed; the range is 1 to 100 and the default is 5.
        ConInt i = new ConInt(" 42 ", 1, 100, 5);
        assertTrue(i.isAssigned());
        assertEquals(42, i.getValue());
        assertEquals("42", i.toString());
        // Both limits are inclusive: 100 passes, while 101 and 0 lie just outside.
        assertTrue(i.isValid("100"));
        assertFalse(i.isValid("101"));
        assertFalse(i.isValid("0"));
        assertFalse(i.isValid("abc"));

        // text that is no number (and a missing key) leaves it unassigned: written as ""
        i.init("abc");
        assertFalse(i.isAssigned());
        assertEquals("", i.toString());
        i.init(null);
        assertFalse(i.isAssigned());

        // "*" is the wildcard for a number
        i.init("*");
        assertTrue(i.isInStar());
        assertEquals("*", i.toString());
        // Storing a number replaces the wildcard.
        i.setValue(3);
        assertFalse(i.isInStar());
        assertEquals("3", i.toString());
    }

    @Test
    public void boolReadsWordsAndWritesDigits()
    {
        // "yes" reads as true and is written as "1"; "off" below reads as false and is written as
        // "0".
        Bool b = new Bool("yes");
        assertTrue(b.isTrue());
        assertEquals("1", b.toString());
        b.init("off");
        assertFalse(b.isTrue());
        assertEquals("0", b.toString());
        // Any nonzero value is stored as 1.
        b.setValue(5);
        assertEquals(1, b.getValue());
        // a mixed value is not "true"
        b.setTristate(true);
        assertFalse(b.isTrue());

        // An unassigned BoolOn reports true.
        assertTrue(new BoolOn(null).isTrue());
        assertFalse(new BoolOn(null).isAssigned());
    }

    @Test
    public void stringTableChoosesByKeyOrDisplayAndKeepsUnknownKeys()
    {
        // Rows are key/display pairs; "ipx" is at position 1, toString gives the key and lookup
        // gives the display text.
        ConStringTable t = new ConStringTable(new String[][] {{"ip", "IP"}, {"ipx", "IPX"}}, "ipx");
        assertEquals(1, t.getIndex());
        assertEquals("ipx", t.toString());
        assertEquals("IPX", t.lookup());

        // "IP" matches a display text and so picks the key "ip".
        t.setValue("IP");                   // by display text
        assertEquals("ip", t.getKey());
        assertFalse(t.select("atalk"));     // unknown key: nothing changes
        // index() returns the chosen key here, not a position.
        assertEquals("ip", t.index());

        t.setValue(null);                   // clears
        assertEquals(-1, t.getIndex());
        assertFalse(t.isAssigned());

        // a key from the file that the table lacks is written back unchanged
        t.init("token");
        assertEquals(-1, t.getIndex());
        assertEquals("token", t.toString());

        // removing an entry keeps the current choice on its entry
        t.select("ipx");
        // Removing "ip" moves "ipx" from position 1 to 0, and the choice moves with it.
        t.remove("ip");
        assertEquals(0, t.getIndex());
        assertEquals("ipx", t.getKey());

        // constants of the state tables are positions whose key is the same number
        LRASSlotLineOperStates s = new LRASSlotLineOperStates();
        s.setIndex(LRASSlotLineOperStates.DORMANT);
        // DORMANT is used as a position, and the key at that position parses to the same number.
        assertEquals(LRASSlotLineOperStates.DORMANT, Integer.parseInt(s.getKey()));
    }

    @Test
    public void switchVariantsFollowTheSwitchType()
    {
        ConStringTable variants = new ConStringTable(new String[][] {{"NAT2"}, {"ATTCustom"}, {"NET5"}, {"JATE"}}, null);
        LRASWanSwitchDependencies dep = new LRASWanSwitchDependencies(variants, null);
        // "4ESS" offers two of the four variants, and "NTT" offers "JATE" first.
        assertEquals(2, dep.crossedDependencies("4ESS").size());
        assertEquals("JATE", dep.crossedDependencies("NTT").elementAt(0));
        // a type without known variants offers them all
        assertEquals(4, dep.crossedDependencies("unknown").size());
    }

    @Test
    public void addressesAndHexValidate()
    {
        // The octets are packed high byte first: 10 shifted left by 24, plus 1, gives 0x0A000001.
        // Any octet above 255 or an empty octet gives -1.
        assertEquals(0x0A000001L, IPAddress.inetaddr("10.0.0.1"));
        assertEquals(-1L, IPAddress.inetaddr("10.0.0.256"));
        assertEquals(-1L, IPAddress.inetaddr("10.0..1"));
        // The plain address accepts empty text, but the mandatory one rejects it.
        assertTrue(new IPAddress().isValid(""));
        assertFalse(new IPAddressMandatory().isValid(""));
        IPNetMask m = new IPNetMask();
        assertTrue(m.isValid("255.255.255.0"));
        assertTrue(m.isValid("0.0.0.0"));
        assertFalse(m.isValid("255.0.255.0"));

        HexAddress h = new HexAddress("0x1f");
        // trimAndRemovePrefix strips the "0x" that was read from "0x1f".
        assertEquals("1f", h.trimAndRemovePrefix(h.toString()));
        assertFalse(h.isValid("0xG1"));
        // "1a" is padded to eight uppercase digits with the 0x prefix; nine digits below is one
        // too many.
        assertEquals("0x0000001A", new Hex8DigitAddressWithPrefix("1a").toString());
        assertFalse(new Hex8DigitAddressWithPrefix().isValid("123456789"));
    }

    @Test
    public void listsRangesAndOctets()
    {
        ConDiscretInt d = new ConDiscretInt("3", new int[] {1, 2, 5, 6});
        assertEquals(4, d.size());
        assertEquals(-1, d.rank());         // 3 is not one of 1,2,5,6
        assertFalse(d.isValid("3"));
        d.setValue(5);
        // rank is the position in the list: 5 is third, at position 2. values enumerates the list
        // in the order given.
        assertEquals(2, d.rank());
        Enumeration e = d.values();
        assertEquals(new Integer(1), e.nextElement());

        NumberRangeString r = new NumberRangeString("1-5,24");
        // 24 is larger than 23 but not larger than itself; "5-1" runs backwards and is rejected.
        assertTrue(r.containsLargerThan(23));
        assertFalse(r.containsLargerThan(24));
        assertFalse(r.isValid("5-1"));
        // The one-range form rejects a comma-separated list.
        assertFalse(new OneNumberRangeString().isValid("1-2,4"));

        OctetString o = new OctetString("0:a0:c9-1|2");
        // ':', '-' and '|' all separate bytes, and single digits are padded: "0" becomes 00, "1"
        // becomes 01 and "2" becomes 02.
        assertEquals("00A0C90102", o.toString());
        assertEquals("00|A0|C9|01|02", o.toString("|"));
        // toInt gives one int per byte, so position 2 is 0xC9.
        assertEquals(0xC9, o.toInt()[2]);

        // Compared as numbers: 100 >= 99 and 1000 > 999, even though "0100" and "1000" sort before
        // "99" and "999" as text.
        assertTrue(DigitsOnlyString.greaterThanOrEqual("0100", "99"));
        assertFalse(DigitsOnlyString.lessThanOrEqual("1000", "999"));

        SemiColonSepList f = new SemiColonSepList("a;b;;c;");
        // "a;b;;c;" gives a, b, an empty token and c. The empty pair counts as a token; the
        // trailing separator adds none.
        assertEquals(4, f.countTokens());
        f.nextToken();
        f.nextToken();
        assertEquals("", f.nextToken());
    }

    @Test
    public void timeTicksSplitIntoParts()
    {
        // 1 day, 2 hours, 3 minutes, 4 seconds
        ConTime t = new ConTime(Long.toString((((86400L + 2 * 3600) + 3 * 60) + 4) * 100));
        // Ticks are hundredths of a second: 93784 s times 100 gives 9378400 ticks. The array runs
        // seconds, minutes, hours, days, and getTime returns milliseconds, 93784000.
        int[] a = t.getTimeArray();
        assertArrayEquals(new int[] {4, 3, 2, 1}, a);
        assertEquals(93784000L, t.getTime());
    }
}
