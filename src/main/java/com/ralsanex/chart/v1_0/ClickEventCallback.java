package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.util.Callback;

/** Callback used with the chartClicked() method.  This lets data models
    separate the mapping functions from the event notification calling
    service. */
class ClickEventCallback implements Callback {
    /** Constructor.  Notice that row and column are arrays.  This is
        because we can't know in advance whether one or many cells are
        being selected.
    */
    public ClickEventCallback(ClickEventHelper ceh, int[] row, int[] column)
    {
	ceh_ = ceh;
	row_ = row;
	column_ = column;
    }
    public void callback()
    {
	// The arrays are kept by reference, so changes a caller makes to them before this runs reach
	// the listeners.
	ceh_.click(row_, column_);
    }
    //-------------------------------------------------
    ClickEventHelper ceh_;
    int[] row_, column_;
}
