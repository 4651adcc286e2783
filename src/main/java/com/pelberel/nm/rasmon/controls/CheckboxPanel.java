package com.pelberel.nm.rasmon.controls;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.Vector;

import joltz.GroupPanel;

import shiva.nm.utilities.Trace;

/**
 * CheckboxPanel.java
 *
 * This panel (derived from GroupPanel) shows a labeled set of checkboxes.
 */

public class CheckboxPanel extends GroupPanel {
    /**
     * Holds the checkboxes in label order, so index i here matches index i of every boolean array
     * taken or given by this panel.
     */
    Vector cVector;
    /**
     * Snapshot taken by saveState(); null until saveState() runs, so wasChanged() and
     * restoreState() need saveState() first.
     */
    boolean state[];
    public static String defaultTitle = "Column Selection";

    /**
     * Creates a CheckboxPanel with providing titles for the checkboxes. The list that
     * appears in this panel can be controlled by calling <code>unCheck()</code> to
     * uncheck elements.
     *
     * @param labels arrat of String values used to label the checkboxes.
     * @see #unCheck(String)
     *
     */
    public CheckboxPanel(String labels[])
    {
        this (labels, defaultTitle);
    }

    /**
     * Creates a CheckboxPanel with a specified title and providing titles for the checkboxes.
     * The list that appears in this panel can be controlled by calling <code>unCheck()</code>
     * to uncheck elements.
     *
     * @param labels array of String values used to label the checkboxes.
     * @param title identifies this group of checkboxes with String label.
     * @see #unCheck(String)
     */
    public CheckboxPanel(String labels[], String title)
    {
        super (title);
        setAlignLeft();
        setBackground (Color.lightGray);
        int numberOfHeadings= labels.length;

        cVector = new Vector(numberOfHeadings);
        int across = 2;
        // Rounds up over two columns, e.g. 5 labels give 5/2 + 5%2 = 2 + 1 = 3 rows.
        int down = (numberOfHeadings / across) + (numberOfHeadings % across);

        setLayout (new GridLayout (down, across));

        for (int i = 0; i < numberOfHeadings; i++) {
            Checkbox c = new Checkbox(labels[i]);
            // Every checkbox starts checked; callers narrow the set with unCheck().
            c.setState(true);
            cVector.addElement(c);
            add(c);
        }
    }


    /**
     * Sets the checkbox identified with the String <code>column</code> to be checked.
     * @param column the String name of the checkbox being checked
     * @see #unCheck(String)
     */
    public void check( String column)
    {
        // Every checkbox whose label equals column is checked; a label with no match changes
        // nothing.
        for(int i = 0; i < cVector.size(); i++) {
            if (((Checkbox)cVector.elementAt(i)).getLabel().equals(column))
                ((Checkbox)cVector.elementAt(i)).setState(true);
        }

    }

     /**
     * Sets the checkbox identified with the String <code>column</code> to be unchecked
     * @param column String the name of the checkbox being checked.
     * @see #check(String)
     */
    public void unCheck( String column)
    {
        // Every checkbox whose label equals column is unchecked; a label with no match changes
        // nothing.
        for(int i = 0; i < cVector.size(); i++) {
            if(((Checkbox)cVector.elementAt(i)).getLabel().equals(column))
                ((Checkbox)cVector.elementAt(i)).setState(false);
        }
    }

    /**
     * Reports back to the caller the current checked state of the checkboxes.
     * @return array of Boolean values representing checked state for respective checkboxes.
     * @see #unCheck(String)
     */
    public boolean[] getCheckedColumns()
    {
        // A new array on each call, so callers may keep it as a snapshot.
        boolean states[] = new boolean[cVector.size()];
        for( int i = 0; i < cVector.size(); i++) {
            states[i] = ((Checkbox)cVector.elementAt(i)).getState();
        }
        return states;
    }


    /**
     * Given an array of boolean values "checks" respective checkboxes in the panel.
     * @param states array of Boolean values used to turn respective checkboxes checked.
     * @see #unCheck(String)
     */
    public void setCheckedColumns ( boolean states[])
    {
        // states needs at least as many entries as there are checkboxes; any extra entries are
        // ignored.
        for(int i = 0; i < cVector.size(); i++) {
            ((Checkbox)cVector.elementAt(i)).setState(states[i]);
        }
    }

    /**
     * Caches the current state of the checkbox panel.
     *
     * @see #wasChanged()
     */
    public void saveState()
    {
        // Later calls replace the earlier snapshot.
        state = getCheckedColumns();
    }

    /**
     * Restores the cached state of the checkbox panel.
     * @see #wasChanged()
     */
    public void restoreState()
    {
        // The snapshot is reapplied as it is; it is not cleared, so restoring again gives the same
        // states.
        setCheckedColumns(state);
    }

    /**
     * Returns a boolean reflecting whether the checkbox array was changed after
     * <code>saveState()</code> was used.
     *
     * @return boolean true if modified.
     * @see #saveState()
     */
    public boolean wasChanged()
    {
        // Compared position by position against the snapshot; the first difference is enough to
        // report a change.
        boolean now[] = getCheckedColumns();
        boolean changed = false;

        for (int i = 0; i < now.length; i++)
            if (now[i] != state[i]) {
                changed = true;
                break;
            }

        if (changed)
            return true;

        return false;
    }

    /**
     *
     * Removes resources used by our checkbox panel.
     */

    public void dispose()
    {
        // After this the panel's lists are gone, so no other method here can be called on it.
        Trace.debug(this, "dispose()");
        cVector = null;
        state = null;
    }
}
