package shiva.nm.dialogs.helpviewer;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Resources of the help viewer: the help folder and default page of HelpBundle, for the
 * applets that include this bundle without the core ones.
 */
public class HelpViewerBundle extends ListBundleWithInclude
{
	public Object[][] getContents() { return contents; }

	static final String[] includes = {
		"shiva.nm.resources.HelpBundle",
	};

	public final String[] getIncludes() { return includes; }

	static final Object[][] contents = {
	};
}
