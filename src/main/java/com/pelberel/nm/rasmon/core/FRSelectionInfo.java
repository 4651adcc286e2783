/*
 * Holds which interface and, optionally, which circuit are currently selected, plus slot and line
 * numbers worked out on request. The getters read live values from the selected entries and fall
 * back to cached fields when nothing is selected. selectIf, selectCirc and unselect only change
 * these fields and notify no one. The slot and line fields change only when calculateSlotAndLine
 * or setSlotAndLineNumbers is called.
 */
package com.pelberel.nm.rasmon.core;

import java.util.Vector;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ResourceClientObject;
import shiva.nm.core.ResourceDeviceObject;
import shiva.nm.primitives.ConInt;

/**
 * FRSelectionInfo
 */
public class FRSelectionInfo extends ResourceClientObject {

    public FRSelectionInfo(ResourceDeviceObject resourceDeviceObject) {
        super(resourceDeviceObject);
    }

    /**
     * These cached values start at 0 and are changed only by unselect, which sets them to -1 or
     * null; the getters return them whenever no entry is selected.
     */
    public int m_ifIndex = 0;
    public int m_cIndex = 0;
    public String m_ifName = null;
    public String m_cName = null;
    public boolean m_selected = false;

    public IfEntry m_selectedIf = null;
    public FRCircuitEntry m_selectedCirc = null;

    public int m_slot, m_line; // constructed on demand

    public boolean getSelected() { return( m_selected); }

    public int getIfIndex()
        {
        // Reads the index from the selected entry's ifIndex attribute through its ClientObject
        // view; the cast assumes that attribute holds a ConInt.
        if(m_selectedIf != null)
            return(((ConInt) ((ClientObject) m_selectedIf).get("ifIndex"))).getValue();
        else // keep returning last known value, even though outdated...
            return(m_ifIndex);
        }

    public String getIfName()
        {
        if(m_selectedIf != null)
            return(((ClientObject) m_selectedIf).get("ifDescr")).toString();
        else
            return(m_ifName);
        }

    public IfEntry getSelectedIf()
        {
        return(m_selectedIf);
        }

    public FRCircuitEntry getSelectedCircuit()
        {
        return(m_selectedCirc);
        }

    public int getCircIndex()
        {
        // The circuit index is the entry's frCircuitDlci attribute, read the same way as
        // getIfIndex reads ifIndex.
        if(m_selectedCirc != null)
            return(((ConInt) ((ClientObject) m_selectedCirc).get("frCircuitDlci"))).getValue();
        else // keep returning last known value, even though outdated...
            return(m_cIndex);
        }

    public String getCircName()
        {
        if(m_selectedCirc != null)
            return(m_selectedCirc.getFullName());
        else
            return(m_cName);
        }


    // NOTE: selectIf, selectCirc, and unselect don't notify obervers,
    // as this should really be done by LRASSelectionInfo, prior to
    // calling these guys...
    public void selectIf(IfEntry ifEntry)
        {
        m_selectedIf = ifEntry;
        // Selecting an interface drops any circuit, so getCircIndex and getCircName fall back to
        // the cached circuit values.
        m_selectedCirc = null;
        m_selected = true;
        }

    public void selectCirc(IfEntry ifEntry, FRCircuitEntry circEntry)
        {
        m_selectedIf = ifEntry;
        m_selectedCirc = circEntry;
        m_selected = true;
        }

    public void unselect()
        {
        // After unselect, getIfIndex and getCircIndex return -1, and the name getters return null.
        m_ifIndex = -1;
        m_cIndex = -1;
        m_ifName = null;
        m_cName = null;

        m_selectedCirc = null;
        m_selectedIf = null;
        m_selected = false;
        }


    // on demand functions
    public boolean calculateSlotAndLine()
        {
        // With no interface selected this returns false and leaves m_slot and m_line unchanged.
        if(m_selectedIf == null) return(false);

        return(setSlotAndLineNumbers(m_selectedIf.getSlotAndLine()));
        }

    public boolean setSlotAndLineNumbers(Vector v)
        {
        // A null vector marks slot and line as unknown (-1).
        if(v == null) {
            m_slot = -1;
            m_line = -1;
            return(false);
            }

        m_slot = new Integer((String) v.elementAt(0)).intValue();
        m_line = new Integer((String) v.elementAt(1)).intValue();
        return(true);
        }

    public int getSlot()
        {
        return(m_slot);
        }

    public int getLine()
        {
        return(m_line);
        }

    public String toString()
        {
        // Built from the getters, so it shows live entry values when there is a selection and
        // cached ones otherwise.
        String strReturn =
            new StringBuffer("  ")
                .append(getClass().getName())
                .append(", select state = ").append(m_selected)
                .append(", ifIndex = ").append(getIfIndex())
                .append(", ifName = '").append(getIfName()).append("'")
                .append(", cIndex = ").append(getCircIndex())
                .append(", cName = '").append(getCircName()).append("'")
                .toString();
        return(strReturn);
        }

    }
