package com.pelberel.resources.manager;

import java.util.ListResourceBundle;

/**
 * A list resource bundle that names further bundles through {@link #getIncludes}. Looked up
 * through {@link ResManager}, a key it does not hold itself is searched in its includes, in the
 * listed order, each with its own includes (depth first). An include that cannot be loaded is
 * skipped with a warning.
 */
public abstract class ListBundleWithInclude extends ListResourceBundle
{
	/** Class names of the bundles included; none by default. */
	public String[] getIncludes()
	{
		return new String[0];
	}

}
