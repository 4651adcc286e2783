/*
 * Joins listeners into an immutable binary tree: add() nests pairs, each node forwards every event
 * to a then b, and remove() rebuilds only the branches that held the old listener.
 */
package com.pelberel.nm.plugins.event;

/**
 * Chains plugin event listeners in the manner of AWTEventMulticaster
 */
public class PluginEventMulticaster implements PluginEventListener
{
	protected final PluginEventListener a, b;

	protected PluginEventMulticaster(PluginEventListener a, PluginEventListener b)
	{
		this.a = a;
		this.b = b;
	}

	public static PluginEventListener add(PluginEventListener a, PluginEventListener b)
	{
		if (a == null)
			return b;
		if (b == null)
			return a;
		return new PluginEventMulticaster(a, b);
	}

	public static PluginEventListener remove(PluginEventListener l, PluginEventListener old)
	{
		// Removing the listener itself, or removing from null, leaves no listener.
		if (l == old || l == null)
			return null;
		if (l instanceof PluginEventMulticaster)
			return ((PluginEventMulticaster)l).remove(old);
		return l;
	}

	protected PluginEventListener remove(PluginEventListener old)
	{
		if (old == a)
			return b;
		if (old == b)
			return a;
		PluginEventListener a2 = remove(a, old);
		PluginEventListener b2 = remove(b, old);
		// Returns this unchanged when old was in neither branch, so no new node is made.
		if (a2 == a && b2 == b)
			return this;
		return add(a2, b2);
	}

	public void pluginEntry(PluginEvent e)
	{
		a.pluginEntry(e);
		b.pluginEntry(e);
	}

	public void pluginExit(PluginEvent e)
	{
		a.pluginExit(e);
		b.pluginExit(e);
	}
}
