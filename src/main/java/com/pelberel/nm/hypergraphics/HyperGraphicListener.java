package com.pelberel.nm.hypergraphics;

import java.util.EventListener;

/**
 * Receives the clicks on the hotspots of a {@link HyperGraphic}.
 */
public interface HyperGraphicListener extends EventListener
{
	public void hotspotAction(HyperGraphicEvent e);
}
