package com.pelberel.nm.plugins;

import java.util.EventListener;

/**
 * Implemented by plugins whose icons can be clicked
 */
public interface IconListener extends EventListener
{
	public void iconClicked(IconEvent e);
}
