package com.pelberel.tools;

/**
 * Receives the ticks of a timer registered with {@link TimerManager}.
 */
public interface TimerListener
{
	public void processTimerEvent(TimerEvent event);
}
