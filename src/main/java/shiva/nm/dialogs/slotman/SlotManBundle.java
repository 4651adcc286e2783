/*
 * Resource bundle with no entries of its own; getIncludes names three bundles to include: the
 * common slot manager strings, the ports resources and the WAN card resources.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class SlotManBundle extends ListBundleWithInclude {
	public Object[][] getContents ()
	{
		return contents;
	}
	static final String[] includes = 	{	
											"shiva.nm.dialogs.slotman.SlotManCommonBundle",
											"shiva.nm.dialogs.cards.ports.PortsBundle",
											"shiva.nm.dialogs.cards.wan.WANCardBundle"
											
			 							};

	public final String[] getIncludes ()
	{
		return includes;
	}

	static final Object[][] contents = {
	};

}
