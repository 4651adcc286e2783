/*
 * Contract a view supplies: whether combined viewing is possible, and doing it.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface ViewCombinedCommandIF extends CommandIF {
	
	public boolean canViewCombined();
	
	public boolean viewCombined();
	
}
