package com.pelberel.tools;

import java.util.EventObject;

/**
 * One tick of a {@link TimerManager} timer; the source is the listener it is sent to.
 */
public class TimerEvent extends EventObject
{
	public TimerEvent(Object source)
	{
		super(source);
	}
}
