package com.pelberel.util;

/**
 * An action that can be run by name through a {@link CommandProvider}, or bound to a button
 * through an {@link ActionListenerCommandAdapter}.
 */
public interface Command
{
	public void execute();
}
