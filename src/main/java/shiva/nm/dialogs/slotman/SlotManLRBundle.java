/*
 * Resource bundle with no entries of its own, including the common slot manager strings and the
 * ports resources but not the WAN card resources that SlotManBundle adds.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class SlotManLRBundle extends ListBundleWithInclude	{
	public Object[][] getContents ()
	{
		return contents;
	}
	static final String[] includes = 	{	
											"shiva.nm.dialogs.slotman.SlotManCommonBundle",
											"shiva.nm.dialogs.cards.ports.PortsBundle"											
			 							};

	public final String[] getIncludes ()
	{
		return includes;
	}

	static final Object[][] contents = {
	};

}
