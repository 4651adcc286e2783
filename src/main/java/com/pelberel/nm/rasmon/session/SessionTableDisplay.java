package com.pelberel.nm.rasmon.session;

import com.pelberel.nm.rasmon.controls.SortedMultiColumnList;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Color;
import java.lang.reflect.Array;
import java.util.StringTokenizer;
import java.util.Vector;

import jclass.bwt.JCComponent;
import jclass.bwt.JCContainer;
import jclass.bwt.JCMultiColumnList;
import jclass.bwt.JCMultiColumnWindow;
import jclass.util.JCSortInterface;

import shiva.nm.clientstats.DMCModemEntry;
import shiva.nm.clientstats.DMCModemTable;
import shiva.nm.clientstats.SerialLineEntry;
import shiva.nm.clientstats.SerialLineTable;
import shiva.nm.clientstats.SessionEntry;
import shiva.nm.clientstats.SessionLineEntry;
import shiva.nm.clientstats.SessionLineTable;
import shiva.nm.clientstats.SessionTable;
import shiva.nm.core.ClientObject;
import shiva.nm.core.StatsList;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.OctetString;
import shiva.nm.primitives.lr.LRDataCompr;
import shiva.nm.primitives.lr.LRErrorCorr;
import shiva.nm.primitives.lras.SessionActivityStates;
import shiva.nm.primitives.lras.SessionStatusStates;
import shiva.nm.utilities.Trace;

/**************************************************************************/
/** This is a class that displays the sessions in the sessions list.    **/
/** That is, it takes the values from the database and turns them into  **/
/** strings to display.                                                 **/
/**************************************************************************/

public class SessionTableDisplay extends SortedMultiColumnList {

    Vector virtualSessions;
    public static final char DELIMETER = ',';

    /** This class implements the same sort of functionality as the
     *  default sorting class, but also compares strings that are in
     *  the form of serial numbers, i.e. 1/2/5, etc.
     */

    class SessionTableDisplaySorter implements JCSortInterface  {

        /**
         * Registering here is enough to activate the sorter, which is why the constructor discards
         * the new instance.
         */
        public SessionTableDisplaySorter(JCMultiColumnList LIST) {
            ((JCMultiColumnWindow)LIST).setColumnLabelSortMethod(this);
        }

        /** Returns whether or not this string consists only of numbers */
        protected boolean isNumber(String STR) {

            int LEN = STR.length();
            char[] CHARS = new char[LEN];
            STR.getChars(0, LEN, CHARS, 0);
            for (int i = 0; i < LEN; i++) {
                if (!Character.isDigit(CHARS[i])) {
                    return false;
                }
            }
            return true;
        }

        /** Compare two strings.  This is used as a fall through, if the
         *  strings are not both numbers and are not both serial numbers.
         */
        protected boolean compareStrings(String A, String B) {
            return A.compareTo(B) > 0;
        }

        /** Compares two objects and returns true if object A is
         *  "greater than" object B.
         */

        public boolean compare(Object OA, Object OB) {

            // check for null objects:

            if (OA == null || OB == null) {
                return false;
            }

            // cast them as strings:

            String A = OA.toString();
            String B = OB.toString();
            String ATOK, BTOK;
            // Plain digit strings are compared as integers, so "10" sorts above "9". Digits too
            // long for an int make parseInt throw, and the pair is then treated as not greater.
            if (isNumber(A) && isNumber(B)) {
                try {
                    return Integer.parseInt(A) > Integer.parseInt(B);
                } catch (Exception e) {
                    return false;
                }
            }

            // see if item is really a serial number:

            StringTokenizer TA = new StringTokenizer(A, "/");
            StringTokenizer TB = new StringTokenizer(B, "/");
            int AC = TA.countTokens();
            int BC = TB.countTokens();

            // zero tokens:

            if (AC == 0 || BC == 0) {
               return false;
            }

            // more than one token & unequal number of tokens:

            if ((AC > 1 || BC > 1) && (AC != BC)) {
                return compareStrings(A, B);
            }

            // for each token, see if is a number.
            // if so, compare it.  if not, compare whole string.
            // return quick if we find that A>B or A<B,
            // otherwise, loop until the end, and assume false.

            int ANUM[];
            int BNUM[];
            try {
                ANUM = new int[AC];
                for (int i = 0; i < AC; i++) {
                    // Tokens are trimmed so the " / " separators produced by getWANItems still
                    // parse as numbers.
                    ATOK = TA.nextToken().trim();
                    if (!isNumber(ATOK)) {
                        return compareStrings(A, B);
                    }
                    ANUM[i] = Integer.parseInt(ATOK);
                }
                BNUM = new int[BC];
                for (int i = 0; i < BC; i++) {
                    BTOK = TB.nextToken().trim();
                    if (!isNumber(BTOK)) {
                        return compareStrings(A, B);
                    }
                    BNUM[i] = Integer.parseInt(BTOK);
                }
            } catch (Exception e) {
                return compareStrings(A, B);
            }
            // Compares element by element as numbers, so "1 / 2 / 10" is greater than "1 / 2 / 9",
            // whereas a plain string compare would say the opposite. Equal sequences return false.
            for (int i = 0; i < AC; i++) {
                if (ANUM[i] > BNUM[i]) {
                    return true;
                }
                if (ANUM[i] < BNUM[i]) {
                    return false;
                }
            }
            return false;
        }
    }


    /** Constructor, initializes everything together. */

    public SessionTableDisplay(String SHEAD[]) {

        getList().setBackground(Color.white);
        setColumnButtons(SHEAD);

        new SessionTableDisplaySorter(this);

        getList().setHighlightThickness(0);
        setSelectedForeground(Color.white);
        setSelectedBackground(Color.blue);

        ((JCContainer)getHeader()).setPreferredSize(-999, 20);
        setAllowMultipleSelections(true);
        firstSort();
    }

    /**************************************************************************/

    /** Returns the trimmed value of the given (1-based) column of a
     *  delimited session string.
     */
    public String getSessionElement(String SESS, int SNUM)
    {
        int SINDEX = 0, EINDEX = 0;
        // Skips SNUM-1 delimiters, so SNUM is 1-based: for "a,b,c" and SNUM 2 the start lands just
        // past the first comma. Column positions only hold while no field value itself contains
        // DELIMETER.
        for (int i=0; i < SNUM-1; i++, SINDEX = EINDEX+1)
        {   EINDEX = SESS.indexOf(DELIMETER, SINDEX);
        }

        EINDEX = SESS.indexOf(DELIMETER, SINDEX);
        if (-1 == EINDEX)
        {   EINDEX = SESS.length();
        }

        return SESS.substring(SINDEX, EINDEX).trim();
    }

    /** Gets the status out of a session string. */
    public String getSessionStatus(String SESS)
    {   return getSessionElement(SESS, SessionDash.SESSION_STATUS_COLUMN);  // column number for 'Status'
    }

    /** Gets the session id out of a session string. */
    public String getSessionID(String SESS)
    {   return getSessionElement(SESS, SessionDash.SESSION_ID_COLUMN); // column number for 'Session Id'
    }

    /** Gets the device out of a session string. */
    public String getSessionDevice(String SESS)
    {   return getSessionElement(SESS, SessionDash.SESSION_DEVICE_COLUMN);  // column number for 'Device'
    }

    /**************************************************************************/

    /** This is used for getting a vector full of the ids in the list. */

    public Vector getVectorOfAllIDs() {
        Vector IDs = new Vector();
        String SESS;
        // One id per list row, in display order.
        for (int i = 0; i < countItems(); i++) {
            SESS = getItem(i).toString();
            IDs.addElement(getSessionID(SESS));
        }
        return IDs;
    }

    /** This is used for getting a vector full of the ids in the
     *  selected sessions.
     */

    public Vector getVectorOfSelectedIDs() {
        Vector IDs = new Vector();
        // Returns null rather than an empty Vector when getSelectedObjects returns null, so
        // callers must check for null.
        Object[] SESS = getSelectedObjects();
        if (SESS != null) {
            String S;
            for (int i = 0; i < SESS.length; i++) {
                S = SESS[i].toString();
                IDs.addElement(getSessionID(S));
            }
            return IDs;
        }
        return null;
    }

    /** This is used for getting a vector full of the selected sessions.
     */

    public Vector getVectorOfSelectedObjects() {
        Vector SESSIONS = new Vector();
        // Same null rule as getVectorOfSelectedIDs.
        Object[] SESSIONS1 = getSelectedObjects();

        if (SESSIONS1 != null) {
            for (int i = 0; i < SESSIONS1.length; i++) {
                SESSIONS.addElement(SESSIONS1[i]);
            }
            return SESSIONS;
        }
        return null;
    }

    /***************************************************************************/

    /** Updates the strings in the sessions list for one device by taking
     *  the info out of the given tables.
     *
     *  Then, it calls updateDisplay to show what it's done.
     */

    public void update(String DEVICE_NAME,
                       SessionTable STABLE, SessionLineTable SLTABLE,
                       DMCModemTable DMC, SerialLineTable TT8) {

        String[] newSessions = getSessionEntries(DEVICE_NAME, STABLE, SLTABLE, DMC, TT8);
        if ( newSessions != null ) {
            updateDisplay(DEVICE_NAME, newSessions);
        }
    }


    /***************************************************************************/

    /** This is called to merely update without changing anything. */

    public void updateDisplay() {
        updateDisplay (null, null);
    }


    /** Re-populates the sessions list, replacing the rows of the given
     *  device with the new sessions and keeping the current selection.
     */

    public void updateDisplay(String deviceName, String[] newSessions) {

        // store the currently selected sessions:

        Vector selectedSessions = getSelectedRows();
        // The selection is captured before clear() empties the list, and redraws are batched until
        // every row has been re-added.
        setBatched(true);

        // store the current contents:

        String[] allSessions = getItemsStrings();

        // re-populate the list:

        clear();

        // first, add all the sessions other than those of the current device:
        for (int i=0; i < allSessions.length; i++) {
            // Rows of the given device are dropped and then re-added from newSessions at the end.
            // With a null deviceName, equals never matches, so every existing row is kept; that is
            // how updateDisplay() simply redraws.
            if ( !getSessionDevice(allSessions[i]).equals(deviceName) ) {// non-matching entry
                addItem(allSessions[i], ',');
            }
        }


        // then add the newly refreshed sessions ...

        if (newSessions != null) {
            for (int i=0; i < newSessions.length; i++) {
                addItem(newSessions[i], ',');
            }
        }

        // set back flag for redrawing, and re-select everything
        //  that was selected:

        setBatched(false);
        // Reselect only after batching is switched off and the rows are back in the list.
        reSelectRows(selectedSessions);
        repaint();

        if(null!=selectedSessions)
        {   selectedSessions.removeAllElements();
            selectedSessions = null;
        }

        newSessions = null;
        allSessions = null;
    }

    /***************************************************************************/
    
    // scan the virtual session vector for obsolete entries
    // i.e.: keep in synch with list contents
    
    public void synchVirtualSessions() {
        
        Vector vs = getVectorOfAllIDs();
        // Requires getSessionEntries to have created virtualSessions first, and must not run after
        // dispose().
        for ( int i=0; i < virtualSessions.size(); i++ ) {
            if ( !vs.contains( (String)virtualSessions.elementAt(i) ) ) {
                virtualSessions.removeElementAt(i); // it has to go
                // Step back so the element shifted into slot i is not skipped after a removal.
                i--;
            }
        }    	
    }

    /***************************************************************************/
    
    /** Builds one delimited row string for each entry of the session
     *  table, registering virtual sessions along the way.
     */

    public String[] getSessionEntries( final String DEVICE_NAME,
                                         final SessionTable STABLE, final SessionLineTable SLTABLE,
                                         final DMCModemTable DMC, final SerialLineTable TT8 )
    {
        final int SIZE = ((StatsList) STABLE).size();
        String[] allSessions = new String[SIZE];

        // vector contains string element values for virtual sessions
        //  to enable quick lookups (referenced by isVirtual() method)
        if ( null == virtualSessions ) {
            // Created once, on the first call, and sized to that first table. Entries are kept
            // across devices and removed only by synchVirtualSessions.
            virtualSessions = new Vector(SIZE);
        }

        for ( int i = 0; i < SIZE; i++ )
        {
            // get the next entry from the list:
            final SessionEntry SE = (SessionEntry) (Object) ((StatsList) STABLE).elementAt(i);
            final ConInt   SESS_IDENTIFIER = (ConInt)   ((ClientObject) SE).get("sessIdentifier");

            // if it's virtual and not already in register, store string in vector:
            if ( isVirtual(SE) && !virtualSessions.contains(SESS_IDENTIFIER.toString()) ) {
                virtualSessions.addElement(SESS_IDENTIFIER.toString());
            }

            // The column order here fixes the numbers used by getSessionStatus (4),
            // getSessionDevice (2) and getSessionID (20). Columns 10 to 19 come from
            // getNonSessionEntries, which always yields ten fields, and the session id is column
            // 20. Reordering or adding a field means updating those column numbers.
            allSessions[i] =
                getUserName(SE)    + DELIMETER +
                DEVICE_NAME        + DELIMETER +
                getActivity(SE)    + DELIMETER +
                getStatus(SE)      + DELIMETER +
                getConnectTime(SE) + DELIMETER +
                getIdleTime(SE)    + DELIMETER +
                getIPAddress(SE)   + DELIMETER +
                getIPXNode(SE)     + DELIMETER +
                getProtocols(SE)   + DELIMETER +
                getNonSessionEntries(SESS_IDENTIFIER, SLTABLE, DMC, TT8) + DELIMETER +
                SESS_IDENTIFIER.toString();
        }
        return allSessions;
    }

    /************************************************************************/

    public boolean isVirtual(final String SESS_IDENTIFIER) {
        // Throws if called before getSessionEntries has run or after dispose().
        return virtualSessions.contains(SESS_IDENTIFIER);
    }
    
    public boolean isVirtual(final SessionEntry SE) {
        final ConInt sessVirtual = (ConInt) ((ClientObject) SE).get("sessVirtual");

        // Only a sessVirtual value of exactly 2 counts as virtual.
        if (sessVirtual.getValue() == 2) return true;

        return false;
    }
    
    /** Used to get the status of a session. */

    public String getStatus(final SessionEntry SE) {
        final SessionStatusStates STAT = (SessionStatusStates)((ClientObject) SE).get("sessStatus");
        String ourReturnString = ResUtil.get("IDS_NoStatus");

        if (STAT!=null) {
            ourReturnString = ((ConStringTable)STAT).lookup();
        }
        return ourReturnString;
    }

    /** Used to get the user name of a session. */

    public String getUserName(final SessionEntry SE) {

        final ConString cn = (ConString)((ClientObject) SE).get("sessUser");
        String ourReturnString = ResUtil.get("IDS_NoUserName");

        if (cn==null) {
            return ourReturnString;
        } else {
            final String UN = cn.toString();
            // An empty name or one starting with a NUL character counts as not logged in. This is
            // distinct from a missing field, which gives IDS_NoUserName.
            if (UN.length() == 0 || UN.charAt(0) == (char)0) {
                ourReturnString = ResUtil.get("IDS_NotLoggedIn");
            } else {
                ourReturnString = UN;
            }
            return ourReturnString;
        }
    }

    /** Used to get the connect time of a session. */

    public String getConnectTime(final SessionEntry SE) {
        final ConInt ct = (ConInt)((ClientObject) SE).get("sessConnect");
        String totalTime = ResUtil.get("IDS_NoConnectTime");

        if (ct!=null) {
            final int connectTime = ct.getValue();

            // The value is taken as minutes: 135 gives "2hr 15min", 120 gives "2hr " with a
            // trailing space, 45 gives "45min", and 0 leaves the resource placeholder.
            if (connectTime / 60 != 0) {
                totalTime = Integer.toString(connectTime / 60) + "hr ";
            }
            if (connectTime % 60 != 0) {
                // == compares references, so this matches only if ResUtil.get returns the same
                // String instance it returned on line 458.
                if (totalTime == ResUtil.get("IDS_NoConnectTime")) {
                    totalTime = Integer.toString(connectTime % 60) + "min";
                } else {
                    totalTime += Integer.toString(connectTime % 60) + "min";
                }
            }
        }
        return totalTime;
    }

    /** Used to get the idle time of a session. */

    public String getIdleTime(final SessionEntry SE) {
        final ConInt idle = (ConInt)((ClientObject) SE).get("sessIdle");
        String totalTime = ResUtil.get("IDS_NoIdleTime");

        if (idle!=null) {
            final int idleTime = idle.getValue();
            // Same minute split as getConnectTime: 61 gives "1hr 1min".
            if (idleTime / 60 != 0) {
                totalTime = Integer.toString(idleTime / 60) + "hr ";
            }
            if (idleTime % 60 != 0) {
                // Reference comparison again; it depends on ResUtil.get returning the instance
                // used on line 481.
                if (totalTime == ResUtil.get("IDS_NoIdleTime")) {
                    totalTime = Integer.toString(idleTime % 60) + "min";
                } else {
                    totalTime += Integer.toString(idleTime % 60) + "min";
                }
            }
        }
        return totalTime;
    }

    /** Used to get the activity of a session. */

    public String getActivity(final SessionEntry SE) {
        final SessionActivityStates ACT = (SessionActivityStates)((ClientObject) SE).get("sessActivity");
        String returnActivity = ResUtil.get("IDS_NoActivity");

        if (ACT!=null) {
            returnActivity = ((ConStringTable)ACT).lookup();
        }
        return returnActivity;
    }

    /** Used to get the protocols of a session. */

    public String getProtocols(final SessionEntry SE) {
        final ConInt protocol = (ConInt)((ClientObject) SE).get("sessProtocols");
        final String masks[] = {
            "00000001", "00000002", "00000004", "00000008", "00000010", "00000020", "00000040",
            "00000080", "00000100", "00000200", "00000400", "00000800", "00001000"
        };
        final String protocols[] = {
            ResUtil.get("IDS_PPP"), ResUtil.get("IDS_IP"), ResUtil.get("IDS_IPX"),
            ResUtil.get("IDS_AppleTalk"), ResUtil.get("IDS_SLIP"), ResUtil.get("IDS_NetBEUI"),
            ResUtil.get("IDS_LLC"), ResUtil.get("IDS_AALAP"), ResUtil.get("IDS_ARA10"), ResUtil.get("IDS_ARA20"),
            ResUtil.get("IDS_MacIP"), ResUtil.get("IDS_L2FClient"), ResUtil.get("IDS_L2DDialin")
        };
        String ourReturnString = "";
        if (protocol == null) {
            ourReturnString = ResUtil.get("IDS_NoProtocols");
        } else if (protocol.getValue() == 0) {
            ourReturnString = ResUtil.get("IDS_NoProtocols");
        } else {
            final int arraySize = Array.getLength(masks);
            for (int i = 0; i < arraySize; i++) {
                // Bit i of the value selects protocols[i], so both arrays must keep the same
                // length and order. For example, value 3 lists the first two names, each followed
                // by a space. Bits above the last mask are ignored.
                final int currentProtocol = Integer.parseInt(masks[i], 16);
                if ((protocol.getValue() & currentProtocol) != 0) {
                    ourReturnString += protocols[i]+" ";
                }
            }
        }
        return ourReturnString;
    }

    /** Used to get the I.P. address of a session. */

    public String getIPAddress(final SessionEntry SE) {
        final ConString ipAddr = (ConString)((ClientObject) SE).get("sessIpaddr");
        String ourReturnString = ResUtil.get("IDS_NoIPAddress");

        if (ipAddr!=null) {
            final String IP = ipAddr.toString();
            // The all-zero address is displayed as "no address" rather than as a number.
            if (IP.equals(ResUtil.get("IDS_ZeroIPAddress"))) {
                ourReturnString = ResUtil.get("IDS_NoIPAddress");
            } else {
                ourReturnString = IP;
            }
        }
        return ourReturnString;
    }

    /** Used to get the I.P.X. node of a session. */

    public String getIPXNode(final SessionEntry SE) {
        final OctetString ipxNode = (OctetString)((ClientObject) SE).get("sessIpxNode");
        String ourReturnString = ResUtil.get("IDS_NoIPXNode");

        if (ipxNode!=null) {
            final String IPX = ipxNode.toString(" ");
            // A node string starting with NUL is shown the same way as the zero node.
            if (IPX.equals(ResUtil.get("IDS_ZeroIPXNode")) || IPX.charAt(0)==(char)0) {
                ourReturnString = ResUtil.get("IDS_NoIPXNode");
            } else {
                ourReturnString = IPX;
            }
        }
        return ourReturnString;
    }

    /** This is used to get all the info that is in the line table, DMC, and serial. */

    public String getNonSessionEntries(final ConInt SESS_IDENTIFIER,
    final SessionLineTable SLTABLE, final DMCModemTable DMC, final SerialLineTable TT8)
    {
        int j = -1;

        // default return string:

        String returnString =
            ResUtil.get("IDS_NoLineSpeed") + DELIMETER +
            ResUtil.get("IDS_NoWANItems") + DELIMETER +
            ResUtil.get("IDS_NoDMCItems") + DELIMETER +
            ResUtil.get("IDS_NoPacketsIn") + DELIMETER +
            ResUtil.get("IDS_NoPacketsOut") + DELIMETER +
            ResUtil.get("IDS_NoDialBackNumber") + DELIMETER +
            ResUtil.get("IDS_NoDMCItems") + DELIMETER +
            ResUtil.get("IDS_NoDMCItems") + DELIMETER +
            ResUtil.get("IDS_NoDMCItems") + DELIMETER +
            ResUtil.get("IDS_NoDMCItems");

        // No break: when several line entries reference the same session, the last match wins.
        for (int i = 0; i < ((StatsList) SLTABLE).size(); i++) {

            SessionLineEntry SLE = null;
            SLE = (SessionLineEntry)(Object)((StatsList) SLTABLE).elementAt(i);
            ConInt SIND = null;
            SIND = (ConInt)((ClientObject) SLE).get("sessLineSession");

            if (SIND.equals(SESS_IDENTIFIER)) {
                j = i;
            }
        }

        if (j != -1) {
            DMCModemEntry DME = null;
            SerialLineEntry T8E = null;
            SessionLineEntry SLE = null;

            SLE = (SessionLineEntry)(Object)((StatsList) SLTABLE).elementAt(j);

            ConInt IFIND = null;
            IFIND = (ConInt)((ClientObject) SLE).get("sessLineIfIndex");
            int ifIndex = IFIND.getValue();

            DME = (DMC == null) ?
                null : getDMCModemEntryFromIfIndex(DMC, ifIndex);

            T8E = (TT8 == null) ?
                null : getSerialLineEntryFromIfIndex(TT8, ifIndex);

            // These ten fields must keep this order and count, matching the default string above,
            // so the session id stays at column 20 in every row.
            returnString =
                getLineSpeed(SLE, T8E) + DELIMETER +
                getWANItems(SLE) + DELIMETER +
                getDMCItems(SLE) + DELIMETER +
                getPacketsIn(SLE) + DELIMETER +
                getPacketsOut(SLE) + DELIMETER +
                getDialBackNumber(SLE).replace(DELIMETER, ' ') + DELIMETER +
                getErrorCorr(DME, T8E) + DELIMETER +
                getDataCompr(DME, T8E) + DELIMETER +
                getEQM(DME, T8E) + DELIMETER +
                getReceiveLevel(DME, T8E);
        }

        return returnString;

    }

    /** Searches for a particular index on a list. */

    public DMCModemEntry getDMCModemEntryFromIfIndex(final DMCModemTable DMC, final int index)
    {
        DMCModemEntry dm1 = null;
        ConInt temp = null;
        // Returns the first entry whose ifIndex matches, or null when none does. dm1 is reset
        // after each miss, so the dm1 == null condition never ends the loop early.
        for (int i=0; i < ((StatsList) DMC).size() && dm1 == null; i++) {
            dm1 = (DMCModemEntry)(Object)((StatsList) DMC).elementAt(i);
            temp = (ConInt)((ClientObject) dm1).get("dmcModemIfIndex");
            if (temp.getValue() == index) {
                return dm1;
            } else {
                dm1 = null;
            }
        }
        return dm1;
    }

    /** Searches for a particular index on a list. */

    public SerialLineEntry getSerialLineEntryFromIfIndex(final SerialLineTable TT8, final int index)
    {
        SerialLineEntry dm1 = null;
        ConInt temp = null;
        // Same search as getDMCModemEntryFromIfIndex, keyed on serialLineIfIndex.
        for (int i=0; i < ((StatsList) TT8).size() && dm1 == null; i++) {
            dm1 = (SerialLineEntry)(Object)((StatsList) TT8).elementAt(i);
            temp = (ConInt)((ClientObject) dm1).get("serialLineIfIndex");
            if (temp.getValue() == index) {
                return dm1;
            } else {
                dm1 = null;
            }
        }
        return dm1;
    }

    /** This is used to get the line speed from the line table. */

    public String getLineSpeed(final SessionLineEntry SLTE, final SerialLineEntry TT8E)
    {
        String returnString = ResUtil.get("IDS_NoLineSpeed");
        // Opposite precedence to the modem fields: a serial line entry's connect speed wins over
        // the session line speed. A speed of 0 counts as no speed.
        final ConInt speed = (TT8E==null) ?
            (SLTE==null) ? null : (ConInt)((ClientObject) SLTE).get("sessLineSpeed") :
            (ConInt)((ClientObject) TT8E).get("serialLineConnSpeed");

        if (speed!=null && speed.getValue()!=0) {
            returnString = speed.toString();
        }
        return returnString;
    }

    /** This is used to get the number of packets sent in. */

    public String getPacketsIn(final SessionLineEntry SLTE) {
        final ConLong pk = (ConLong)((ClientObject) SLTE).get("sessLinePktsIn");
        if (pk!=null) {
            return pk.toString();
        } else {
            return ResUtil.get("IDS_NoPacketsIn");
        }
    }

    /** This is used to get the number of packets sent out. */

    public String getPacketsOut(final SessionLineEntry SLTE) {
        final ConLong pk = (ConLong)((ClientObject) SLTE).get("sessLinePktsOut");
        if (pk!=null) {
            return pk.toString();
        } else {
            return ResUtil.get("IDS_NoPacketsOut");
        }
    }

    /** This is used to get the error correction method. */

    public String getErrorCorr(final DMCModemEntry DM, final SerialLineEntry TT8) {

        // A DMC modem entry takes precedence; the serial line entry is used only when there is
        // none. The same precedence applies in getDataCompr, getEQM and getReceiveLevel.
        final LRErrorCorr errorCorr = (DM==null) ?
                (TT8==null) ? null : (LRErrorCorr)((ClientObject) TT8).get("serialLineErrorCorr") :
                (LRErrorCorr)((ClientObject) DM).get("dmcModemErrorCorrection");

        return (errorCorr!=null) ? ((ConStringTable)errorCorr).lookup() : ResUtil.get("IDS_NoDMCItems");
    }

    /** This is used to get the data compression method. */

    public String getDataCompr(final DMCModemEntry DM, final SerialLineEntry TT8) {

        final LRDataCompr dataCompr = (DM==null) ?
                (TT8==null) ? null : (LRDataCompr)((ClientObject) TT8).get("serialLineDataCompr") :
                (LRDataCompr)((ClientObject) DM).get("dmcModemDataCompression");

        return (dataCompr!=null) ? ((ConStringTable)dataCompr).lookup() : ResUtil.get("IDS_NoDMCItems");
    }

    /** This is used to get the eqm. */

    public String getEQM(final DMCModemEntry DM, final SerialLineEntry TT8) {

        final ConInt eqm = (DM==null) ?
                (TT8==null) ? null : (ConInt)((ClientObject) TT8).get("serialLineEQM") :
                (ConInt)((ClientObject) DM).get("dmcModemEQM");

        return (eqm!=null) ? eqm.toString() : ResUtil.get("IDS_NoDMCItems");
    }

    /** This is used to get the receive level. */

    public String getReceiveLevel(final DMCModemEntry DM, final SerialLineEntry TT8) {

        final ConInt receiveLevel = (DM==null) ?
                (TT8==null) ? null : (ConInt)((ClientObject) TT8).get("serialLineAGC") :
                (ConInt)((ClientObject) DM).get("dmcModemReceiveLevel");

        if (receiveLevel!=null) {
            int temp = receiveLevel.getValue();
            // Forces the level to zero or below: 30 becomes -30, while -30 stays as it is.
            // setValue writes back into the entry object itself, so the table entry holds the
            // negated value afterwards. Repeating the call gives the same result.
            temp = (temp>0) ? -temp : temp;
            receiveLevel.setValue(temp);
        }

        return (receiveLevel!=null) ? receiveLevel.toString() : ResUtil.get("IDS_NoDMCItems");
    }

    /** This is used to get the slot / port / channel out of the line table. */

    public String getWANItems(final SessionLineEntry SLE)
    {
        String returnString = ResUtil.get("IDS_NoWANItems");

        final ConInt slot = (ConInt)((ClientObject) SLE).get("sessLineSlot");
        final ConInt port = (ConInt)((ClientObject) SLE).get("sessLinePhysPort");

        final ConInt timeSlot = (ConInt)((ClientObject) SLE).get("sessLineChan");

        // Produces "slot / port / channel". A missing port or channel leaves an empty gap, as in
        // "1 /  / 3", so the column keeps two separators whenever a slot exists.
        if (slot!=null) {
            returnString = slot.toString();
            if (port!=null) {
                returnString += " / "+port.toString();
            } else {
                returnString += " / ";
            }
            if (timeSlot!=null) {
                returnString += " / "+timeSlot.toString();
            } else {
                returnString += " / ";
            }
        }

        return returnString;
    }

    /** This is used to get the dmc stuff out of the line table. */

    public String getDMCItems(final SessionLineEntry SLE)
    {
        String returnString = ResUtil.get("IDS_NoWANItems");

        // only line type 10 has logical slot / channel values:

        final ConInt callType = (ConInt)((ClientObject) SLE).get("sessLineType");

        // Any other line type gets the IDS_NoWANItems text.
        if (callType.getValue() != 10) {
            return returnString;
        }

        final ConInt slot = (ConInt)((ClientObject) SLE).get("sessLineLogSlot");
        final ConInt modem = (ConInt)((ClientObject) SLE).get("sessLineLogChan");

        // Produces "slot / channel"; a missing channel leaves a trailing " / ".
        if (slot!=null) {
            returnString = slot.toString();
            if (modem!=null) {
                returnString += " / "+modem.toString();
            } else {
                returnString += " / ";
            }
        }

        return returnString;
    }

    /** This is used to get the dial back number out of the line table. */

    public String getDialBackNumber(final SessionLineEntry SLE) {
        final ConString dbn = (ConString)((ClientObject) SLE).get("sessLineDialBackNumber");
        if (dbn!=null) {
            return dbn.toString();
        } else {
            return ResUtil.get("IDS_NoDialBackNumber");
        }
    }


/**+************************************************************************+**/

    public void dispose() {
        Trace.debug(this, "dispose()");
        // After this, isVirtual(String) and synchVirtualSessions throw until getSessionEntries
        // creates the vector again.
        virtualSessions=null;
    }

}
