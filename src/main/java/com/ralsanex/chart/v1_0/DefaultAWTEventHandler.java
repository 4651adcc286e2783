package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.events.AWTEventHandler;

import java.awt.Event;

class DefaultAWTEventHandler implements AWTEventHandler {
    /**
     * rot and tilt accumulate across clicks and are never bounded here.
     */
    double rot = Chart.defaultViewRotation;
    double tilt = Chart.defaultViewTilt;

    Chart chart_;
    int viewMode_;

    public DefaultAWTEventHandler(Chart chart, int viewMode)
    {
	chart_ = chart;
	viewMode_ = viewMode;
    }

    public boolean handleEvent(Event event)
    {
	switch (event.id) {
	case Event.MOUSE_DOWN:
	    return mouseDown(event, event.x, event.y);
	}
	return false;
    }
    
    /** The default event handler:

	If the chart handles the click itself, nothing else happens.

	A click with any modifier auto-scales the chart.

	Otherwise, in view mode 2, clicking near an edge of the chart
	rotates or tilts the view toward that edge.
	
    */
    public boolean mouseDown(Event evt, int x, int y)
    {
	// Is anybody on the callback list handling this click.  (Is
	// any.)
	if (chart_.mouseDown(evt, x, y))
	    return true;
	// This means "autoScale"
	if (evt.modifiers != 0) {
	    chart_.autoScale();
	    chart_.repaint();
	    return true;
	}
	if (viewMode_ == 2) {
	    int width = chart_.getSize().width;
	    int height = chart_.getSize().height;
	    // The edge zones are the outer quarters. With a 400-pixel width, x below 100 turns by -5
	    // and x above 300 by +5, and the middle half leaves rot alone.
	    if (x < width/4)
		rot -= 5;
	    else if (x > 3*width/4)
		rot += 5;
	    if (y < height/4)
		tilt -= 5.0;
	    else if (y > 3*height/4)
		tilt += 5;
	    chart_.setView(rot, tilt, Chart.defaultViewDistance);
	    chart_.repaint();
	}
	// Every click is reported as handled, even outside view mode 2 where nothing changes.
	return true;
    }		
}
