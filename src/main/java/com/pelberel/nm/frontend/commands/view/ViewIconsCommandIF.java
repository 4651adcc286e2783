/*
 * Contract a view supplies: whether icons view is possible, and applying it.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface ViewIconsCommandIF extends CommandIF {
	
	public boolean canViewIcons();
	
	public boolean viewIcons();
	
}
