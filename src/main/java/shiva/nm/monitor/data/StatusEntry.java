package shiva.nm.monitor.data;

import java.util.Date;

// A StatusEntry object tells us that at a specific time, the status changed
// to "state" e.g., true means "enabled" and false means "disabled".
public class StatusEntry {
    Date timeStamp;
    boolean state;      // true=enabled
    
    /**
     * State comes first and the time second.
     */
    public StatusEntry(boolean newState, Date newDate) {
	timeStamp = newDate;
	state = newState;
    }
    
    public boolean getState() {
	return state;
    }
    
    public Date getTimeStamp() {
	return timeStamp;
    }
}
