package shiva.nm.primitives.lras;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.primitives.ConStringTable;

/**
 * Which ISDN switch variants go with which switch type.
 */
public class LRASWanSwitchDependencies
{
    /** Switch type key, then the variant keys that go with it. */
    private static final String[][] DEPENDENCIES =
    {
        {"4ESS", "ATTCustom", "NAT2"},
        {"5ESS", "ATTCustom", "NAT2", "NAT1"},
        {"DMS100", "NTICustom", "NAT2", "NAT1"},
        {"DMS250", "NTICustom", "NAT2"},
        {"MD110T1", "NAT2", "CCITT"},
        {"MD110E1", "CCITT", "NET5"},
        {"EWSD", "NET5", "1TR6", "CCITT", "NET3", "1TR6BRI"},
        {"NTT", "JATE"},
        {"Other", "CCITT", "NET5", "VN3", "1TR6", "TS014", "Q933T123", "NET3", "TS013", "1TR6BRI"},
    };

    protected ConStringTable variants;
    protected ConStringTable types;

    public LRASWanSwitchDependencies(ConStringTable variants, ConStringTable types)
    {
        this.variants = variants;
        this.types = types;
    }

    /**
     * The variant keys (String) that go with the switch type, in the variant table's order
     * and only those the table holds. A type without known variants gives all of them.
     */
    public Vector crossedDependencies(String switchType)
    {
        Vector all = new Vector();
        if (variants != null)
            for (Enumeration e = variants.keys(); e.hasMoreElements();)
                all.addElement(e.nextElement());
        String[] dep = null;
        for (int i = 0; i < DEPENDENCIES.length; i++)
            if (DEPENDENCIES[i][0].equalsIgnoreCase(switchType))
                dep = DEPENDENCIES[i];
        if (dep == null)
            return all;
        Vector v = new Vector();
        for (int i = 0; i < all.size(); i++)
            for (int j = 1; j < dep.length; j++)
                if (dep[j].equalsIgnoreCase((String)all.elementAt(i)))
                {
                    v.addElement(all.elementAt(i));
                    break;
                }
        return v.isEmpty() ? all : v;
    }
}
