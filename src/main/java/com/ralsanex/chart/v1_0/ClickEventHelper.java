package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.events.ChartClickEvent;
import com.ralsanex.chart.v1_0.events.ChartClickListener;

import java.util.Vector;

/** Helper class for data models that notify listeners about clicks
    on chart cells. */
class ClickEventHelper {

    /** Constructor.  A pointer to the dataModel is required for use
	in constructing the ChartClickEvent.
    */
    public ClickEventHelper(DataModel data)
    {
	data_ = data;
    }

    /** Notify all listeners that the cells at (row,column) have been
	clicked.  Notice that row and column are int[] types, so one
	or many cells may be reported.
     */
    public void click(int[] row, int[] column)
    {
	// With no listeners, no event object is built.
	if (listeners_.size() == 0)
	    return;
	Vector snapshot;
	synchronized (this) {
	    // Listeners are called on a copy, so one that adds or removes listeners during chartClick
	    // does not disturb the loop below.
	    snapshot = (Vector) listeners_.clone();
	}
	// One event object is shared by every listener.
	ChartClickEvent cce = new ChartClickEvent(data_, row, column);
	for (int i = 0; i < snapshot.size(); i++) 
	    ((ChartClickListener) snapshot.elementAt(i)).chartClick(cce);
    }

    /** Used by clients to register a listener that wants to be
	notified when the user clicks particular cells.  */
    public void addChartClickListener(ChartClickListener listener)
    {
	listeners_.addElement(listener);
    }
    /** Unregisters a listener that no longer wants to be notified.
    */
    public void removeChartClickListener(ChartClickListener listener)
    {
	listeners_.removeElement(listener);
    }

    //-------------------------------------------------
    Vector listeners_ = new Vector();
    DataModel data_;
    
}
