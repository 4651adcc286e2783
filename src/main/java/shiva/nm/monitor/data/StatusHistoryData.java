package shiva.nm.monitor.data;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.utilities.Trace;

/**
 * Status history for one named interface or circuit. A poll with the same state as the last item
 * only extends that item; a change of state starts a new StatusItem.
 */
public class StatusHistoryData {
    Vector history;
    Date lastUpdate;
    String name;
    boolean current = false;            // initial value
    boolean currentStatus = false;      // initial value
    
    public StatusHistoryData(String name) {
	history = new Vector();
	// A null name throws here.
	this.name = new String(name);
	// Holds the construction time until the first event arrives.
	lastUpdate = new Date();
    }
    
    public void setCurrent(boolean newState) {
	current = newState;
    }
    
    public boolean getCurrent() {
	return current;
    }
    
    public boolean getCurrentStatus() {
	return currentStatus;
    }
    
    public void addEvent(boolean newState, Date timeStamp) {
	// Both fields are set before the history lookup, so they change even if that lookup fails.
	lastUpdate = timeStamp;			// keep last update
	currentStatus = newState;
	// See if we need to add or update an event
	// i.e, if the state has changed (from true to false), or
	// if this is the first entry, then add a new entry
	int n = history.size();
	
	if (n == 0)
	    history.addElement(new StatusItem(newState, timeStamp));
	else {
	    --n;
	    try {
		Trace.warning("getting history entry " + n);
		StatusItem item = (StatusItem) history.elementAt(n);
		// Compares only with the most recent item, so adjacent items in the history always differ
		// in state.
		if (item.getState() != newState) {
		    Trace.warning("State has changed\n");
		    history.addElement(new StatusItem(newState, timeStamp));
		}
		else {
		    Trace.warning("State has not changed\n");
		    item.update(timeStamp);
		}
	    }
	    catch (Exception e) {
		// The exception is logged and swallowed. The event is then missing from the history,
		// though currentStatus already holds it.
		Trace.error(this, "Exception in addEvent");
	    }
	}
    }
    
    public Enumeration getHistory() {
	return history.elements();
    }
    
    public String getName() {
	return name;
    }
}
