package shiva.nm.device.event;

import java.util.EventListener;

/**
 * Hears of the reads of a statistics object.
 */
public interface StatsDeviceEventListener extends EventListener
{
	public void processStatsDeviceEvent(StatsDeviceEvent event);
}
