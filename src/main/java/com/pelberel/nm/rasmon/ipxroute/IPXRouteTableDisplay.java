/*
 * Shows an IPX routing table as a sortable multi-column list in which each row is one
 * comma-delimited string. getRouteList turns each IPXRoutingEntry into a row of seven fields
 * (destination, hops, next hop, type, protocol, age, uses) through the formatting helpers. update
 * passes those rows to updateDisplay, which rebuilds the list in one batch and reselects rows
 * whose destination was selected before. The destination is read back out of a row by
 * getRouteEntryElement, and the methods that rebuild the list are synchronized.
 */
package com.pelberel.nm.rasmon.ipxroute;

import com.pelberel.nm.rasmon.controls.SortedMultiColumnList;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Color;
import java.sql.Time;
import java.util.Vector;

import jclass.bwt.JCComponent;
import jclass.bwt.JCContainer;
import jclass.bwt.JCMultiColumnList;
import jclass.bwt.JCMultiColumnWindow;

import shiva.nm.clientstats.IPXRoutingEntry;
import shiva.nm.clientstats.IPXRoutingTable;
import shiva.nm.core.ClientObject;
import shiva.nm.core.StatsList;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

public class IPXRouteTableDisplay extends SortedMultiColumnList 
{
    /**
     * Separates the fields in each row string; a field value that contains a comma shifts the
     * columns that getRouteEntryElement reads.
     */
    public static final char DELIMETER = ',';
    
    public IPXRouteTableDisplay( String[] headings)
    {
        super();
        getList().setBackground( Color.white);
        
        setColumnButtons( headings);
        
        getList().setHighlightThickness(0);
        setSelectedForeground( Color.white);
        setSelectedBackground( Color.blue);
        
        ( (JCContainer) getHeader()).setPreferredSize(-999, 20);
        // Several rows can be selected, so updateDisplay restores a set of destinations.
        setAllowMultipleSelections( true);
    }
    
    /**
     * columnNumber starts at 1; the loop skips columnNumber-1 delimiters and the field runs to the
     * next one. For "X1,2,Direct" and column 2, start becomes 3, end becomes 4, and the result is
     * "2".
     */
    public String getRouteEntryElement( String routeEntry, int columnNumber)
    {
        int start = 0;
        for ( int i=0; i < columnNumber-1; i++)
        {
            start = routeEntry.indexOf( DELIMETER, start) + 1;
        }
        
        int end = routeEntry.indexOf( DELIMETER, start);
        // The last field has no delimiter after it, so it runs to the end of the string.
        if ( end == -1)
            end = routeEntry.length();
            
        // Trimming removes padding such as the trailing space that getRouteNextHop leaves.
        return routeEntry.substring( start, end).trim();
    }
    
    public String getRouteEntryDest( String entry)
    {
        // The destination is the first field and serves as the key for restoring the selection.
        return getRouteEntryElement( entry, 1);
    }
 
    public synchronized void update( IPXRoutingTable routeTable)
    {
    	String[] newList = getRouteList( routeTable);
    	if (newList != null)
    		updateDisplay(newList);
    }
 
    public synchronized void updateDisplay()
    {
         // Rebuilds the list from the strings getItemsStrings returns, restoring the selection the
         // same way.
         updateDisplay(getItemsStrings());
    }
    
    public synchronized void updateDisplay(String[] newRouteEntries)
    {
        final char DELIM = DELIMETER;
        
        // Read before clear, which drops the current selection.
        Vector selectedEntries = getVectorOfSelectedEntries();
        
        // Batching groups the clear, the adds and the selects so the list is refreshed once, when
        // batching is turned off at the end.
        setBatched( true);
        clear();        
        
        if (newRouteEntries != null)
        {
        	for (int i=0; i < newRouteEntries.length; i++)
        		addItem( newRouteEntries[i], DELIM);
        }
        
        // restore the previous selection by route destination
        if ( selectedEntries != null)
        {
        	// Rows are matched by destination rather than by the whole string because hops, age
        	// and uses change between refreshes; every row with a matching destination is
        	// selected.
        	for ( int i=0; i < countItems(); i++)
	        {
	             String s = getItem( i).toString();
	             if ( selectedEntries.contains( getRouteEntryDest( s)))
	             {
	                select( i); 
	             }
	        }
        }
        
        setBatched( false);
    }
    
    public Vector getVectorOfSelectedEntries()
    {
        Vector IDs = new Vector(); 
        
        // With no selection array the method returns null, and updateDisplay then skips the
        // restore.
        Object[] selectedEntries = getSelectedObjects();
    
        if (selectedEntries != null)
        {
	        for (int i=0; i < selectedEntries.length; i++)
	        {
	            String s = selectedEntries[i].toString();
	            IDs.addElement( getRouteEntryDest( s));
	        }
	
	        return IDs;
       }
       else
       		return null;
    }
     
    public String[] getRouteList(IPXRoutingTable table)
    {
    	// Produces one row per table element; an empty table gives an empty array, which leaves
    	// the list cleared.
    	String[] returnList = new String[table.size()];
        for ( int i=0; i < table.size(); i++)
    	{  
    	  IPXRoutingEntry entry = (IPXRoutingEntry)table.elementAt( i);
          // The field order must match the headings given to the constructor, with the destination
          // first; uses is the last field and has no delimiter after it.
          returnList[i] = new StringBuffer(getConStringEntry( entry, "ipxRouteDest") + DELIMETER).append(
          				  getConIntEntry( entry, "ipxRouteHops") + DELIMETER).append(
                          getRouteNextHop( entry) + DELIMETER).append(
          				  getRouteType( entry) + DELIMETER).append(
          				  getRouteProto( entry) + DELIMETER).append(
          				  getRouteAge( entry) + DELIMETER).append(
          				  getConIntEntry( entry, "ipxRouteUses")).toString();
    	}
    	return returnList;
    }
 
    public String getConStringEntry( IPXRoutingEntry entry, String entryName)
    {
        // A missing attribute yields the IDS_NA text instead of null.
        String returnString = ResUtil.get( "IDS_NA");
        ConString s = ( ConString) entry.get( entryName);
        if (s != null)
               returnString = s.toString();
        return returnString;
    }
        
    public String getConIntEntry( IPXRoutingEntry entry, String entryName)
    {
        String returnString = ResUtil.get( "IDS_NA");
        ConInt x = ( ConInt) entry.get( entryName);
        if (x != null)
        	returnString = x.toString();
        return returnString;
    }
    
    public String getRouteNextHop( IPXRoutingEntry entry)
    {
        String s = getConStringEntry( entry, "ipxRouteNextHop");
        // The IDS_NA text is passed through unsplit.
        if (s.equals( ResUtil.get( "IDS_NA")))
            return s;
            
        // split the address into space-separated byte pairs
        StringBuffer addressWithSpaces = new StringBuffer("");
        // Hex pairs are separated by spaces, so "0A1B2C" becomes "0A 1B 2C " with a trailing
        // space; with an odd length, integer division drops the last character.
        for ( int i=0; i < s.length()/2; i++)
            addressWithSpaces.append( s.substring( i*2, i*2+2) + " ");
            
        return addressWithSpaces.toString();
    }
    
    public String getRouteAge( IPXRoutingEntry entry)
    {
        // The age is in seconds and is shown as hh:mm:ss. 3725 gives 1 hour, 62 % 60 = 2 minutes
        // and 5 seconds, which is "01:02:05". Hours do not wrap, so 90000 gives "25:00:00".
        int sec = ( (ConInt)entry.get( "ipxRouteAge")).getValue();
        int hrs = sec / 3600;
        int min = (sec / 60) % 60;
        return (hrs < 10 ? "0" : "") + hrs + (min < 10 ? ":0" : ":") + min
               + (sec % 60 < 10 ? ":0" : ":") + (sec % 60);
    }
    
    public String getRouteType( IPXRoutingEntry entry)
    {
        String returnString = ResUtil.get( "IDS_NA");
        int x = ( ( ConInt)entry.get( "ipxRouteType")).getValue();
        // Codes 1 to 4 map to Other, Invalid, Direct and Indirect; any other value keeps IDS_NA.
        switch (x)
        {
        	case 1:
        		returnString = ResUtil.get( "IDS_Other");
        		break;
        	case 2:
        		returnString = ResUtil.get( "IDS_Invalid");
        	    break;
        	case 3:
        		returnString = ResUtil.get( "IDS_Direct");
        	    break;
            case 4:
        		returnString = ResUtil.get( "IDS_Indirect");
        	    break;
        }
        return returnString;
    }
    
    public String getRouteProto( IPXRoutingEntry entry)
    {
        String returnString = ResUtil.get( "IDS_NA");
        int x = ( ( ConInt)entry.get( "ipxRouteProto")).getValue();
        // Code 1 maps to Other and 2 to RIP; any other value keeps IDS_NA.
        switch (x)
        {
        	case 1:
        		returnString = ResUtil.get( "IDS_Other");
        		break;
        	case 2:
        		returnString = ResUtil.get( "IDS_RIP");
        	break;
        }
        return returnString;
    }
    
    
}
