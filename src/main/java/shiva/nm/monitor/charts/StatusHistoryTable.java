/*
 * Lists timestamped up/down reports for interfaces and Frame Relay circuits, sorted by time, with
 * down reports coloured red. It keeps the last interface and circuit history Vectors handed to
 * onDataReady, and select picks what to show: one circuit, one interface with its circuits, or
 * everything. The add methods collect rows through buildEntry; onDataReady sorts them and refills
 * the list. select, or the no-argument onDataReady, re-renders from the stored Vectors, and does
 * nothing until histories have been given once.
 */
package shiva.nm.monitor.charts;

import java.awt.Color;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import jclass.util.JCqsort;
import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.monitor.data.StatusEntry;
import shiva.nm.monitor.data.StatusList;

public class StatusHistoryTable
	extends MultiColumnList
{
    /**
     * StatusLists whose getObject is an IfEntry.
     */
    Vector ifHistory;
    /**
     * StatusLists whose getObject is an FRCircuitEntry.
     */
    Vector cHistory;
    String currentCirc;
    String currentIF;
    boolean active = true;

	static String[] listHeadings = {"Time", "Report"};    
    
    public StatusHistoryTable()
    {
		super(listHeadings, false);
        setPreferredWidth(250);
    }

    public void select(String iface, String circ)
    {
		// References are compared with !=, so an equal string in a different object still counts
		// as a change and rebuilds the list.
		if (currentIF != iface || currentCirc != circ)
		{
			currentIF = iface;
			currentCirc = circ;
            // The list is cleared first, so before any history exists the table ends up empty.
            this.clear();
			onDataReady();
		}
    }

    public StatusList findIFStatusList(String ident)
    {
        StatusList sList = null;
        Enumeration e = ifHistory.elements();
        while (e.hasMoreElements())
        {
            sList = (StatusList)e.nextElement();
            IfEntry ifEntry = (IfEntry)sList.getObject();
                
                // The ident's text is compared with the given string. The first match wins, and
                // null means no match.
                if (ifEntry.getIdent().toString().equals(ident))
                {
                    return sList;
                }
        }
        return null;
    }
        
        public StatusList findCircStatusList(String ident)
        {
            StatusList sList = null;
            Enumeration e = cHistory.elements();
            while (e.hasMoreElements())
            {
                sList = (StatusList)e.nextElement();
                FRCircuitEntry cEntry = (FRCircuitEntry)sList.getObject();
                
                // The same first-match rule applies to circuits, matched by their own ident text.
                if (cEntry.getIdent().toString().equals(ident))
                {
                        return sList;
                }
            }
            return null;
        }

        public void onDataReady()
        {
                onDataReady(ifHistory, cHistory);
        }
       

        /* entry: time, report, fail/pass */

        public void onDataReady(Vector ifHistory, Vector cHistory)
        {
                // If either Vector is null, nothing changes: the stored histories and the current
                // rows stay as they were.
                if (ifHistory == null || cHistory == null)
                        return;
                
                this.ifHistory = ifHistory;
                this.cHistory = cHistory;                

                Vector entries = new Vector();

                // A selected circuit wins over a selected interface. If the selected ident is
                // absent, no rows are added.
                if (currentCirc != null)
                {
                        StatusList cList = findCircStatusList(currentCirc);
                        if (cList != null)
                                addCircuitEntries(entries, cList, null);
                }
                else if (currentIF != null)
                {
                        StatusList ifList = findIFStatusList(currentIF);
                        if (ifList != null)
                                addInterfaceEntries(entries, ifList);
                }
                else
                {
                        // With nothing selected, every interface is added together with the
                        // circuits that point at it.
                        addAllEntries(entries);
                }

                // Each entry is a Vector of time text, report text, a Boolean state and a sort
                // key. The sort is given index 3, the zero-padded time in milliseconds.
                JCqsort qsorter = new JCqsort(entries, null);
                // Because the keys are equal-length digit strings, ordering them as text matches
                // ordering the times.
                qsorter.sort(3);

                this.clear();
                
                Enumeration e = entries.elements();
                while (e.hasMoreElements())
                {
                    Vector row = (Vector)e.nextElement();
                    String[] s = new String[2];
                    s[0] = (String)row.elementAt(0);
                    s[1] = (String)row.elementAt(1);
                    ListItem li = new ListItem(s, null);
                        // Element 2 is the Boolean state that buildEntry stored.
                        boolean status = ((Boolean)row.elementAt(2)).booleanValue();

                        if (status == false) // down entries are shown in red
                                li.setCellColour(1, Color.red);
                        
                        this.addItem(li);
                }
        }

        public void addCircuitEntries(Vector entries, StatusList history,
                                      String ifName)
        {
                FRCircuitEntry cEntry = (FRCircuitEntry)history.getObject();
                // A null ifName means the circuit was selected directly. Its interface is then
                // found through frCircuitIfIndex, and if that interface is not in the history, the
                // circuit adds no rows.
                if (ifName == null)
                {
                        String ident = ((ClientObject)cEntry).get("frCircuitIfIndex").toString(); 
                        StatusList ifStatusList = findIFStatusList(ident);

                        if (ifStatusList == null)
                                return;
                        else
                        {
                                IfEntry ifEntry = (IfEntry)ifStatusList.getObject();
                                ifName = ifEntry.get("ifDescr").toString();
                        }
                }

                Enumeration e;

                e = history.elements();
                while (e.hasMoreElements())
                {
                        StatusEntry sEntry = (StatusEntry)e.nextElement();
                        // For an interface described as "wan1" and a circuit whose full name is
                        // "100", the report reads "Circuit wan1_100 reported down".
                        String name = new StringBuffer("Circuit ").
                                append(ifName).
                                append("_").
                                append(cEntry.getFullName()).toString();
                        Vector entry = 
                                buildEntry(name,
                                           sEntry.getState(),
                                           sEntry.getTimeStamp());
                        entries.addElement(entry);
                }
        }

        public void addInterfaceEntries(Vector entries, StatusList history)
        {
                IfEntry ifEntry = (IfEntry)history.getObject();
                Enumeration e;

                e = history.elements();
                while (e.hasMoreElements())
                {
                        StatusEntry sEntry = (StatusEntry)e.nextElement();
                        Vector entry =
                                buildEntry(new StringBuffer("Interface ").
                                           append(ifEntry.get("ifDescr")).toString(),
                                           sEntry.getState(),
                                           sEntry.getTimeStamp());
                        entries.addElement(entry);
                }

                // Also gathers every circuit whose frCircuitIfIndex text equals this interface's
                // ident text. The interface description is passed on, so no second lookup is
                // needed.
                e = cHistory.elements();
                while (e.hasMoreElements())
                {
                        StatusList cStatusList = (StatusList)e.nextElement();
                        FRCircuitEntry cEntry = (FRCircuitEntry)cStatusList.getObject();

                        // String.valueOf turns a missing index into "null", which then matches no
                        // ident.
                        String strIFIdent = new String(String.valueOf(((ClientObject)cEntry).get("frCircuitIfIndex")));

                        if (strIFIdent.equals(String.valueOf(ifEntry.getIdent())))
                        {
                                addCircuitEntries(entries, cStatusList,
                                                  ifEntry.get("ifDescr").toString());
                        }
                }
        }

        public void addAllEntries(Vector entries)
        {
                Enumeration e;

                // Circuits are reached only through their interface, so a circuit whose interface
                // is absent from ifHistory never appears in this view.
                e = ifHistory.elements();
                while (e.hasMoreElements())
                {
                        StatusList statusList = (StatusList)e.nextElement();
                        addInterfaceEntries(entries, statusList);
                }
        }

        /**
         * Returns [short date-time in the default locale, "<name> reported up|down", Boolean
         * state, zero-padded time in milliseconds]. onDataReady reads the elements in this order.
         */
        public Vector buildEntry(String strName,
                                 boolean state,
                                 Date timeStamp)
        {
                String strReport = strName;

                // String.valueOf turns a null name into "null".
                strReport = new StringBuffer(String.valueOf(strReport)).append(" reported ").
                        append(state?"up":"down").toString();

                Vector entry = new Vector();

                DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                               DateFormat.SHORT);
                entry.addElement(df.format(timeStamp));
                entry.addElement(strReport);
                entry.addElement(new Boolean(state));
                entry.addElement(sortKey(timeStamp));
                return entry;
        }

        private static String sortKey(Date timeStamp)
        {
                // A timestamp of 1000 ms becomes sixteen zeros followed by "1000". Nineteen is the
                // digit count of Long.MAX_VALUE, so every non-negative time fits.
                StringBuffer key = new StringBuffer(String.valueOf(timeStamp.getTime()));
                while (key.length() < 19)
                        key.insert(0, '0');
                return key.toString();
        }
}
