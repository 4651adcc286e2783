package com.pelberel.tools;

import java.lang.reflect.Constructor;

import shiva.nm.utilities.Trace;

/**
 * Creates objects from class names. The public constructor used is the one whose parameter types
 * accept the arguments given.
 */
public class ClassHelpers
{
	private ClassHelpers() {}

	public static Object createFromName(String className)
	{
		return create(className, new Object[0]);
	}

	public static Object createFromName(String className, Object arg)
	{
		return create(className, new Object[] { arg });
	}

	public static Object createFromName(String className, Object arg1, Object arg2)
	{
		return create(className, new Object[] { arg1, arg2 });
	}

	/** The new object, or null (reported) when the class or a fitting constructor is missing or fails. */
	private static Object create(String className, Object[] args)
	{
		try
		{
			Class cls = Class.forName(className);
			Constructor[] constructors = cls.getConstructors();
			for (int i = 0; i < constructors.length; i++)
			{
				if (accepts(constructors[i].getParameterTypes(), args))
					return constructors[i].newInstance(args);
			}
			Trace.error("ClassHelpers: no public constructor of " + className
						+ " takes " + args.length + " such argument(s)");
		}
		catch (Throwable t)
		{
			if (t instanceof java.lang.reflect.InvocationTargetException)
			{
				// The constructor itself failed: its trace tells where.
				t = ((java.lang.reflect.InvocationTargetException) t).getTargetException();
				t.printStackTrace();
			}
			Trace.error("ClassHelpers: cannot create " + className + " : " + t);
		}
		return null;
	}

	private static boolean accepts(Class[] types, Object[] args)
	{
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++)
		{
			if (args[i] != null && !types[i].isInstance(args[i]))
				return false;
			if (args[i] == null && types[i].isPrimitive())
				return false;
		}
		return true;
	}
}
