package com.pelberel.nm.core;

import java.util.Vector;

/**
 * Something observers can watch: it keeps a list of GenericObservers and
 * tells each of them in turn when notifyObservers() is called.
 */
public class GenericObservable
{
    protected Vector observers = new Vector();

    public synchronized void addObserver(GenericObserver o)
    {
        if (o != null && !observers.contains(o))
            observers.addElement(o);
    }

    public synchronized void deleteObserver(GenericObserver o)
    {
        observers.removeElement(o);
    }

    public synchronized void deleteObservers()
    {
        observers.removeAllElements();
    }

    public synchronized int countObservers()
    {
        return observers.size();
    }

    /**
     * Tells every observer, in the order they were added. The list is copied first, so an
     * observer may remove itself while it is told.
     */
    public void notifyObservers(Object arg)
    {
        Vector v;
        synchronized (this) {
            v = (Vector)observers.clone();
        }
        for (int i = 0; i < v.size(); i++)
            ((GenericObserver)v.elementAt(i)).update(this, arg);
    }

    public void notifyObservers()
    {
        notifyObservers(null);
    }
}
