package com.pelberel.nm.frontend.commands;

import java.lang.reflect.Constructor;

import shiva.nm.utilities.Trace;

/**
 * Creates commands from their class names, as the menu and toolbar resources
 * list them.
 */
public class CommandLoader {

	/**
	 * Creates the command named by className with the constructor that takes
	 * (CommandManager, &lt;target&gt;, MementoImplementor), passing initArgs.
	 * @return the command, or null when the name is empty or no such command can be made
	 */
	public static Command loadCommand(String className, Object[] initArgs) {
		if (className == null || className.trim().length() == 0)
			return null;
		try {
			Class cls = Class.forName(className.trim());
			if (!Command.class.isAssignableFrom(cls))
				return null;
			Constructor[] constructors = cls.getConstructors();
			for (int i = 0; i < constructors.length; i++) {
				Class[] types = constructors[i].getParameterTypes();
				if (types.length == initArgs.length && fits(types, initArgs))
					return (Command) constructors[i].newInstance(initArgs);
			}
		} catch (Exception e) {
			Trace.debug("CommandLoader: cannot load " + className + ": " + e);
		}
		return null;
	}

	private static boolean fits(Class[] types, Object[] args) {
		for (int i = 0; i < types.length; i++)
			if (args[i] != null && !types[i].isInstance(args[i]))
				return false;
		return true;
	}
}
