package com.pelberel.nm.rasmon.fr;

import java.util.Date;
import java.util.Vector;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;

/**
 * FROverviewData
 *
 * One look at a device's frame relay: its interfaces (by ifDescr), each
 * with its circuits, and whether each is up, taken at one time.  The tree
 * and the status report of the overview are built from it.
 */
public class FROverviewData
    {
    protected Vector interfaces = new Vector();
    protected Date timestamp = new Date();

    /** An interface or circuit: its name, whether it is up, and what a view keeps with it. */
    public static class NodeData
        {
        protected String name;
        protected boolean status;
        protected Object tagalong;

        public String getName()
            {
            return name;
            }

        /** @return true when the node is up */
        public boolean getStatus()
            {
            return status;
            }

        public void setStatus(boolean status)
            {
            this.status = status;
            }

        public Object getTagalong()
            {
            return tagalong;
            }

        public void setTagalong(Object o)
            {
            tagalong = o;
            }
        }

    /** A frame relay interface: up when its ifOperStatus is 1 (up). */
    public static class IfNode extends NodeData
        {
        protected IfEntry ifEntry;
        protected int index;
        protected Vector circuits = new Vector();

        public IfNode(IfEntry entry)
            {
            ifEntry = entry;
            ClientObject co = (ClientObject) entry;
            Object descr = co.get("ifDescr");
            index = intOf(co.get("ifIndex"));
            name = descr == null || descr.toString().length() == 0 ? String.valueOf(index) : descr.toString();
            status = "1".equals(keyOf(co.get("ifOperStatus")));
            }

        public IfEntry getIfEntry()
            {
            return ifEntry;
            }

        /** @return the ifIndex */
        public int getIndex()
            {
            return index;
            }

        /** @return the CircuitNodes of this interface */
        public Vector getCircuits()
            {
            return circuits;
            }

        public CircuitNode addCircuitNode(FRCircuitEntry entry)
            {
            CircuitNode c = new CircuitNode(entry);
            circuits.addElement(c);
            return c;
            }

        /** @return the circuit named name, null when none */
        public CircuitNode findCircuitFromName(String name)
            {
            for (int i = 0; i < circuits.size(); i++)
                {
                CircuitNode c = (CircuitNode) circuits.elementAt(i);
                if (c.getName().equals(name))
                    return c;
                }
            return null;
            }
        }

    /** A circuit (named "DLCI n"): up when its state is active. */
    public static class CircuitNode extends NodeData
        {
        protected FRCircuitEntry entry;

        public CircuitNode(FRCircuitEntry entry)
            {
            this.entry = entry;
            name = entry.getFullName();
            Object state = ((ClientObject) entry).get("frCircuitState");
            status = state instanceof ConStringTable && "Active".equals(((ConStringTable) state).lookup());
            }

        public FRCircuitEntry getStatsObject()
            {
            return entry;
            }
        }

    static int intOf(Object o)
        {
        if (o instanceof ConInt)
            return ((ConInt) o).getValue();
        try
            {
            return o == null ? 0 : Integer.parseInt(o.toString().trim());
            }
        catch (NumberFormatException e)
            {
            return 0;
            }
        }

    static String keyOf(Object o)
        {
        if (o instanceof ConStringTable)
            return ((ConStringTable) o).getKey();
        return o instanceof Primitive ? o.toString() : null;
        }

    /** @return the IfNodes, in the order added */
    public Vector getInterfaces()
        {
        return interfaces;
        }

    /** @return when this look was taken */
    public Date getTimestamp()
        {
        return timestamp;
        }

    public IfNode addInterface(IfEntry entry)
        {
        IfNode n = new IfNode(entry);
        interfaces.addElement(n);
        return n;
        }

    public void addIfNode(IfNode node)
        {
        interfaces.addElement(node);
        }

    /** @return the interface named name, null when none */
    public IfNode findInterfaceFromName(String name)
        {
        for (int i = 0; i < interfaces.size(); i++)
            {
            IfNode n = (IfNode) interfaces.elementAt(i);
            if (n.getName().equals(name))
                return n;
            }
        return null;
        }
    }
