/*
 * Shows an IP routing table as a sortable, multi-column list and converts routing entries into its
 * rows. getRouteList turns each IPRoutingEntry into one comma-joined string, using the format
 * helpers for addresses, type, protocol and age. updateDisplay loads those strings into the list.
 * Selection survives a reload because it is keyed by the destination column, which
 * getRouteEntryElement cuts back out of a row string. The update methods are synchronized, so a
 * refresh and a redisplay of the current rows cannot interleave.
 */
package com.pelberel.nm.rasmon.iproute;

import com.pelberel.nm.rasmon.controls.SortedMultiColumnList;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Color;
import java.sql.Time;
import java.util.Vector;

import jclass.bwt.JCComponent;
import jclass.bwt.JCContainer;

import shiva.nm.clientstats.IPRoutingEntry;
import shiva.nm.clientstats.IPRoutingTable;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.IPAddress;

public class IPRouteTableDisplay extends SortedMultiColumnList {
    /**
     * Field separator inside each row string; getRouteList joins fields with it and
     * getRouteEntryElement splits on it, so no field value may contain it.
     */
    static public final char DELIMETER = ',';

    /**
     * Sets up the list's look: the caller's headings become the column buttons, and white on blue
     * marks selected rows.
     */
    public IPRouteTableDisplay(String[] headings) {
        super();

        getList().setBackground(Color.white);
        setColumnButtons(headings);
        //---- turn off focus rectangle
        getList().setHighlightThickness(0);
        setSelectedForeground(Color.white);
        setSelectedBackground(Color.blue);
        ((JCContainer) getHeader()).setPreferredSize(-999, 20);
        // Several rows may be selected, which updateDisplay relies on when it reselects every row
        // whose destination was selected before a reload.
        setAllowMultipleSelections(true);
    }

    public String getRouteEntryElement(String routeEntry, int columnNumber) {
        /**
         * Search through the routeEntry string
         * for the DELIMETER that precedes the wanted column.
         *
         *
         * Column number is 1-based, that is 1 is the first
         * column.  Therefore 1 is subtracted from
         * columnNumber in the for loop below.
         */

        int start = 0;
        for (int i = 0; i < columnNumber - 1; i++)
            start = routeEntry.indexOf(DELIMETER, start) + 1;

        /**
         * Pull out that particular element of the route entry.
         * Location of columns is given by columnNumber. If columnNumber
         * is 1 then the route dest is pulled out of the string.
         * The route dest gets pulled out from the begining of the
         * string to the next delim.
         */

        int end = routeEntry.indexOf(DELIMETER, start);
        // The last column has no delimiter after it, so it runs to the end of the string.
        if (end == -1)
            end = routeEntry.length();
        return routeEntry.substring(start, end).trim();
    }

    public String getRouteEntryDest(String entry) {
        // The destination, the first field, serves as the row's identity when selection is
        // restored.
        return getRouteEntryElement(entry, 1);
    }

    /**
     * Builds the row strings first, then redraws the list from them under this object's lock.
     */
    public synchronized void update(IPRoutingTable routeTable) {
        String[] newList = getRouteList(routeTable);

        if (newList != null)
            updateDisplay(newList);
    }

    public synchronized void updateDisplay() {
        // Rebuilds the list from its own current strings, for example after column widths change.
        updateDisplay(getItemsStrings());
    }

    /**
     * Update table with a new supply of string information.
     * This method assumes the headings won't change.
     * Any selected items will remain selected.
     * The selection is based on the destination parameter
     * of the route table list box.
     */

    public synchronized void updateDisplay(String[] newRouteEntries) {
        // Saved before clear(), which would otherwise drop the selection.
        Vector selectedEntries = getVectorOfSelectedEntries();

        // Holds the list in batch mode while it is cleared, refilled and reselected; the matching
        // setBatched(false) must come after the reselection loop.
        setBatched(true);

        clear();
        if (newRouteEntries != null) {
            for (int i = 0; i < newRouteEntries.length; i++) {
                // Uses the same ',' that getRouteList joins with, so each field lands in its own
                // column.
                addItem(newRouteEntries[i], ',');
            }
        }

        if (selectedEntries != null) {
            for (int i = 0; i < countItems(); i++) {
                String s = getItem(i).toString();

                // Rows are matched by destination string, not by index, so a selected route stays
                // selected even if sorting or the new data moves it.
                if (selectedEntries.contains(getRouteEntryDest(s))) {
                    select(i);
                }
            }
        }

        setBatched(false);
    }

    /**
     * Returns null when getSelectedObjects gives null; otherwise returns one destination string
     * per selected row, possibly none.
     */
    public Vector getVectorOfSelectedEntries() {
        Vector IDs = new Vector();
        Object[] selectedEntries = this.getSelectedObjects();

        if (selectedEntries != null) {
            for (int i = 0; i < selectedEntries.length; i++) {
                String s = selectedEntries[i].toString();
                IDs.addElement(getRouteEntryDest(s));
            }
        }
        else
            return null;

        return IDs;
    }

    public String[] getRouteList(IPRoutingTable table) {
        String[] returnList = new String[table.size()];

        for (int i = 0; i < table.size(); i++) {
            IPRoutingEntry entry = (IPRoutingEntry) table.elementAt(i);
            // Row layout: dest, next hop, mask, type, protocol, age. The order must match the
            // headings given to the constructor and the 1-based column numbers.
            returnList[i] = new StringBuffer(
                    String.valueOf(getIPAddressEntry(entry, "ipRouteDest")))
                    .append(DELIMETER)
                    .append(getIPAddressEntry(entry, "ipRouteNextHop"))
                    .append(DELIMETER)
                    .append(getIPAddressEntry(entry, "ipRouteMask"))
                    .append(DELIMETER)
                    .append(getRouteType(entry))
                    .append(DELIMETER)
                    .append(getRouteProto(entry))
                    .append(DELIMETER)
                    .append(getRouteAge(entry))
                    .toString();
        }
        return returnList;
    }

    public String getRouteAge(IPRoutingEntry entry) {
        // ipRouteAge is read as a whole number of seconds.
        int sec = ((ConInt) entry.get("ipRouteAge")).getValue();
        int hrs = sec / 3600;
        int min = (sec / 60) % 60;
        // Only minutes and seconds go into the Time, so hours above 23 cannot wrap; the hour part
        // is printed separately.
        Time t = new Time(0, min, sec % 60);
        // Time.toString gives "hh:mm:ss", and substring(2) keeps ":mm:ss". Example: 3725 s gives
        // hrs 1, min 2, sec 5, so the result is "01" + ":02:05" = "01:02:05".
        return (hrs < 10 ? "0" : "") + hrs + t.toString().substring(2);
    }

    public String getIPAddressEntry(IPRoutingEntry entry, String entryName) {
        // The resource text IDS_NA is kept when the address prints as an empty string.
        String returnString = ResUtil.get("IDS_NA");
        String s = ((IPAddress) entry.get(entryName)).toString();
        if (s != null && !s.equals(""))
            returnString = s.toString();

        return returnString;
    }

    public String getConIntEntry(IPRoutingEntry entry, String entryName) {
        String returnString = ResUtil.get("IDS_NA");

        ConInt x = (ConInt) entry.get(entryName);

        // An absent value leaves the IDS_NA text.
        if (x != null)
            returnString = x.toString();

        return returnString;
    }

    public String getRouteType(IPRoutingEntry entry) {
        String returnString = ResUtil.get("IDS_NA");

        int x = ((ConInt) entry.get("ipRouteType")).getValue();
        // Codes 1 to 4 map to localized names; any other code keeps IDS_NA.
        switch (x) {
            case 1:
                returnString = ResUtil.get("IDS_Other");
                break;
            case 2:
                returnString = ResUtil.get("IDS_Invalid");
                break;
            case 3:
                returnString = ResUtil.get("IDS_Direct");
                break;
            case 4:
                returnString = ResUtil.get("IDS_Indirect");
                break;
            default:
        }
        return returnString;
    }

    public String getRouteProto(IPRoutingEntry entry) {
        String returnString = ResUtil.get("IDS_NA");

        int x = ((ConInt) entry.get("ipRouteProto")).getValue();
        // Codes 1 to 14 map to localized protocol names; any other code keeps IDS_NA.
        switch (x) {
            case 1:
                returnString = ResUtil.get("IDS_Other");
                break;
            case 2:
                returnString = ResUtil.get("IDS_Local");
                break;
            case 3:
                returnString = ResUtil.get("IDS_Netmgmt");
                break;
            case 4:
                returnString = ResUtil.get("IDS_ICMP");
                break;
            case 5:
                returnString = ResUtil.get("IDS_EGP");
                break;
            case 6:
                returnString = ResUtil.get("IDS_GGP");
                break;
            case 7:
                returnString = ResUtil.get("IDS_Hello");
                break;
            case 8:
                returnString = ResUtil.get("IDS_RIP");
                break;
            case 9:
                returnString = ResUtil.get("IDS_IS-IS");
                break;
            case 10:
                returnString = ResUtil.get("IDS_ES-IS");
                break;
            case 11:
                returnString = ResUtil.get("IDS_CiscoIGRP");
                break;
            case 12:
                returnString = ResUtil.get("IDS_BBNSPFIGP");
                break;
            case 13:
                returnString = ResUtil.get("IDS_OSPF");
                break;
            case 14:
                returnString = ResUtil.get("IDS_BGP");
                break;
            default:
        }
        return returnString;
    }
}
