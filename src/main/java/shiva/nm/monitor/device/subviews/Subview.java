/*
 * Base AWT panel for the device subviews: the constructor records the device count, turns on
 * multi-device mode when it exceeds one, and then calls the subclass's createControls to build the
 * UI. SubViewEvents given to processEvent go to the registered SubViewListeners, which are added
 * and removed through the synchronized methods.
 */
package shiva.nm.monitor.device.subviews;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.Panel;
import java.util.Vector;

import shiva.nm.monitor.subviews.SubViewEvent;
import shiva.nm.monitor.subviews.SubViewListener;

public abstract class Subview extends Panel
{

	/**
	 * Shorthands for GridBagConstraints values, passed by subclasses to DialogUtil.constrain when
	 * laying out.
	 */
	public final int gbcREM		= GridBagConstraints.REMAINDER;
	public final int gbcREL		= GridBagConstraints.RELATIVE;
	public final int gbcS		= GridBagConstraints.SOUTH;
	public final int gbcN		= GridBagConstraints.NORTH;
	public final int gbcW		= GridBagConstraints.WEST;
	public final int gbcE		= GridBagConstraints.EAST;
	public final int gbcCentre	= GridBagConstraints.CENTER;
	public final int gbcBoth	= GridBagConstraints.BOTH;
	public final int gbcNone	= GridBagConstraints.NONE;
	public final int gbcHorz	= GridBagConstraints.HORIZONTAL;
	public final int gbcVert	= GridBagConstraints.VERTICAL;

	private boolean multiDeviceMode;
	protected int nDevices;

	/**
	 * Created on the first add and set back to null when the last listener is removed; being
	 * transient, it is left out of serialization.
	 */
	transient Vector SubViewListeners;

	public Subview()
	{
		this(1);
	}
	
	public Subview(int nDevices)
	{
		super();
		
		this.nDevices = nDevices;
		setMulti(nDevices > 1);

		// This runs before the subclass's own field initializers, so createControls must not rely
		// on them, and any field it sets must have none.
		createControls();
	}
	
	public boolean isMulti() { return multiDeviceMode; }
	public void setMulti(boolean newMode) { multiDeviceMode = newMode; }

	// Set up subview UI 
	public abstract void createControls();

	// SubViewEvents go to the registered listeners, everything else to AWT
	protected void processEvent(AWTEvent e)
	{

		if (e instanceof SubViewEvent)
		{
			processSubViewEvent((SubViewEvent)e);
			return;
		}

		super.processEvent(e);

	}
		
	/**
	 * Listeners are called in the order they were added, on the thread that raised the event.
	 */
	protected void processSubViewEvent(SubViewEvent e)
	{
		if(SubViewListeners != null)
		{
			for(int i = 0; i < SubViewListeners.size(); i++)
				((SubViewListener)SubViewListeners.elementAt(i)).subViewStateChanged(e);
		}
	}
	

	synchronized public void addSubViewListener(SubViewListener l)
	{
		if(SubViewListeners == null)
			SubViewListeners = new Vector();

		SubViewListeners.addElement(l);
	}

	synchronized public void removeSubViewListener(SubViewListener l) 
	{
		SubViewListeners.removeElement(l);
		if( SubViewListeners.isEmpty() )
			SubViewListeners = null;
	}
}
