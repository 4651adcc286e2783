package shiva.nm.monitor.subviews;

import java.awt.AWTEvent;

/**
 * Event that is passed when views are changing state.
 */
public class SubViewEvent extends AWTEvent
{
	/**
	 * The id is passed unchanged to AWTEvent; NEW_VIEW and SUBVIEW_STATE_CHANGED are the two ids
	 * defined for it.
	 */
	public static final int NEW_VIEW = 1;
	public static final int SUBVIEW_STATE_CHANGED = 10;

	int newView;
	int stateChange;
	
	public SubViewEvent(Object source, int id, int newView, int stateChange)
	{
		super(source,id);
		this.newView = newView;
		this.stateChange = stateChange;
	}
	
	/** return the state that is required for the view */
	public int getStateChange(){ return stateChange; }
	
	/** return type of new view required */
	public int getNewView() { return newView; }
}
