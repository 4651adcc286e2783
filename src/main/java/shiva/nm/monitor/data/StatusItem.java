package shiva.nm.monitor.data;

import java.util.Date;

// A state together with the time it was first seen and the time it was last updated.
public class StatusItem {
    Date timeStamp;
    Date lastUpdate;
    boolean state;
    
    /**
     * Stamps the item with the current time.
     */
    public StatusItem(boolean state) {
	this(state, new Date());
    }
    
    /**
     * Both stamps start equal. update moves only lastUpdate, so timeStamp stays the start of the
     * run.
     */
    public StatusItem(boolean state, Date timeStamp) {
	this.state = state;
	this.lastUpdate = timeStamp;
	this.timeStamp = timeStamp;
    }
    
    public void update(Date updateTime) {
	lastUpdate = updateTime;
    }
    
    public boolean getState() {
	return state;
    }
    
    public Date getTimeStamp() {
	return timeStamp;
    }
}
