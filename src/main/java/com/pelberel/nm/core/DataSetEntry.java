package com.pelberel.nm.core;

import java.util.Vector;

/**
 * One object of a data set: the name the device registers it under, and
 * optionally which row of a table is meant. The index is an Integer (one
 * index, e.g. an ifIndex), a Vector of Integers (a compound index such as
 * {ifIndex, dlci}) or null (the whole object). Parameters are set on the
 * object before each read (e.g. the slot and line of a diagnostics report).
 * <p>
 * An entry is also the key its data is filed under in a DataSet, so the
 * dashboard keeps the instance it registered.
 */
public class DataSetEntry
{
    protected String name;
    protected Object index;
    /** {String name, Object value} pairs, in the order added */
    protected Vector parameters = new Vector();

    public DataSetEntry(String name)
    {
        this(name, null);
    }

    public DataSetEntry(String name, Object index)
    {
        this.name = name;
        this.index = index;
    }

    public String getName()
    {
        return name;
    }

    public Object getIndex()
    {
        return index;
    }

    /**
     * @return the SNMP instance suffix the index stands for ("3", "3.16"), null without index
     */
    public String getInstance()
    {
        if (index == null)
            return null;
        if (index instanceof Vector) {
            Vector v = (Vector)index;
            StringBuffer b = new StringBuffer();
            for (int i = 0; i < v.size(); i++) {
                if (i > 0)
                    b.append('.');
                b.append(v.elementAt(i));
            }
            return b.toString();
        }
        return index.toString();
    }

    public void addParameter(String param, String value)
    {
        parameters.addElement(new Object[] {param, value});
    }

    public void addParameter(String param, boolean value)
    {
        parameters.addElement(new Object[] {param, Boolean.valueOf(value)});
    }

    /** @return the parameters as {String name, Object value} pairs */
    public Vector getParameters()
    {
        return parameters;
    }

    public String toString()
    {
        String s = getInstance();
        return s == null ? name : name + "[" + s + "]";
    }
}
